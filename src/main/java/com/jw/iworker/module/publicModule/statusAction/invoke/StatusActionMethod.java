/*
 * Handles actions on a single status post shown in StatusDetailsActivity, all keyed by mPostId.
 * Reply opens NewCommentActivity for a result. Delete calls deleteStatus, removes the cached
 * MyPost row and finishes the screen with RESULT_OK. Praise and cancelPraise send the same post_id
 * map from preparams, parse the returned post with MyPostHelper, store it through DbHandler.add
 * and pass it to refresh. A toast reports success or failure for each request.
 */
package com.jw.iworker.module.publicModule.statusAction.invoke;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.MyPostHelper;
import com.jw.iworker.db.model.New.MyPost;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.dynamicState.ui.StatusDetailsActivity;
import com.jw.iworker.module.publicModule.ui.NewCommentActivity;
import com.jw.iworker.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class StatusActionMethod extends ActionMethod {
    private StatusDetailsActivity mStatusDetailsActivity;
    private long mPostId;

    public StatusActionMethod(StatusDetailsActivity activity, long post_id) {
        super();
        this.mStatusDetailsActivity = activity;
        mPostId = post_id;
    }

    @Override
    public void replayInvoke() {
        Intent intent = new Intent(mStatusDetailsActivity, NewCommentActivity.class);
        intent.putExtra("extra.param.id.key", mPostId);
        // 193 is the request code the detail activity receives back in onActivityResult when the
        // comment screen returns.
        mStatusDetailsActivity.startActivityForResult(intent, 193);
    }

    @Override
    public void deleteInvoke() {
        Map<String, Object> params = new HashMap<>();
        params.put("post_id", mPostId);
        NetworkLayerApi.deleteStatus(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                ToastUtils.showShort(mStatusDetailsActivity.getString(R.string.is_delete_success));
                // Unlike the praise handlers, this runs on any success callback, a null response
                // included, because nothing here reads the response.
                DbHandler.delete(MyPost.class, "id", mPostId);
                // An empty Intent is passed along with RESULT_OK, so the caller receives non-null
                // data.
                mStatusDetailsActivity.setResult(Activity.RESULT_OK, new Intent());
                mStatusDetailsActivity.finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showShort(R.string.is_delete_failed);
            }
        });
    }

    @Override
    public void praise() {
        NetworkLayerApi.requestPraiseStatus(preparams(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    // The server answers with the whole updated post; it replaces the cached copy,
                    // and the screen is redrawn from it.
                    MyPost post = MyPostHelper.postWithDictionary(response);
                    DbHandler.add(post);
                    mStatusDetailsActivity.refresh(post);
                    ToastUtils.showShort("点赞成功");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showShort("点赞失败");
            }
        });
    }

    @Override
    public void cancelPraise() {
        NetworkLayerApi.requestUnPraiseStatus(preparams(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    // This follows the same store-then-refresh order as praise, so the cache and
                    // the screen show the same post.
                    MyPost post = MyPostHelper.postWithDictionary(response);
                    DbHandler.add(post);
                    mStatusDetailsActivity.refresh(post);
                    ToastUtils.showShort("取消赞成功");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showShort("取消赞失败");
            }
        });
    }

    /**
     * A new map is built on each call, so the praise and unpraise requests share no mutable state.
     */
    private Map<String, Object> preparams() {
        Map<String, Object> params = new HashMap<>();
        params.put("post_id", mPostId);
        return params;
    }
}
