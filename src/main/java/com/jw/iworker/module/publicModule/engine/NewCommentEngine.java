/*
 * Posts a reply, with optional file attachments, to the REPLAY_STATUSES endpoint and closes the
 * calling screen when it succeeds. replay and replayComment each build a parameter list of the
 * text, the target id and the at-user ids, then share netRequest. replay sends its target as
 * in_reply_to_status_id and replayComment sends its target as in_reply_to_comment_id. On failure a
 * toast is shown and the screen stays open so the user can retry.
 */
package com.jw.iworker.module.publicModule.engine;

import android.app.Activity;

import com.jw.iworker.R;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.homepage.engine.BaseEngine;
import com.jw.iworker.net.FileItem;
import com.jw.iworker.net.HttpRequestHandler;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Add New Comment
 */
public class NewCommentEngine extends BaseEngine {

    public NewCommentEngine(BaseActivity activity) {
        super(activity);
    }

    /**
     * postId is the status being answered; mAtUser is passed through unchanged as at_user_ids.
     */
    public void replay(long postId,String content, List<FileItem>items,String mAtUser){
        List<PostParameter> params=new ArrayList<>();
        params.add(new PostParameter("status",content));
        params.add(new PostParameter("in_reply_to_status_id",postId));
        params.add(new PostParameter("at_user_ids",mAtUser));
        netRequest(items, params);
    }

    private void netRequest(List<FileItem> items, List<PostParameter> params) {
        HttpRequestHandler.updateCreateData(activity, URLConstants.getUrl(URLConstants.REPLAY_STATUSES ),params,items, new HttpRequestHandler.IResponse() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // Success means the response JSON holds a data object; any other response counts
                // as a failed send.
                if(jsonObject.optJSONObject("data")!=null){
                    ToastUtils.showShort(R.string.is_sending_success);
                    // setResult comes before finish so the screen that started this activity
                    // receives RESULT_OK when it closes.
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }else{
                    ToastUtils.showShort(R.string.is_sending_failed);
                }
            }

            @Override
            public void onErrorResponse(String errorMessage) {
                ToastUtils.showShort(R.string.is_sending_failed);
            }
        });
    }

    /**
     * replayId is the comment being answered and is sent as in_reply_to_comment_id over the same
     * endpoint.
     */
    public void replayComment(long replayId,long postId,String content,List<FileItem>items,String mAtUser){
        List<PostParameter> params=new ArrayList<>();
        params.add(new PostParameter("status",content));
        params.add(new PostParameter("in_reply_to_comment_id",replayId));
        params.add(new PostParameter("at_user_ids",mAtUser));
        netRequest(items, params);
    }


}
