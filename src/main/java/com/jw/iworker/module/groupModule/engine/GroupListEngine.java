/*
 * Fetches the group list of one user and sends the result to both the local database and the
 * activity. The refresh spinner is stopped on every response, success or error. A server message
 * is shown only when no data came back.
 */
package com.jw.iworker.module.groupModule.engine;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.GroupModel;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.homepage.engine.BaseEngine;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.GsonBuilder;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.MySwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupListEngine extends BaseEngine {
    public GroupListEngine(BaseActivity activity) {
        super(activity);
    }

    /**
     * pMySwipeRefreshLayout may be null, which is why each spinner call is guarded.
     */
    public void loadGroup(long userid,final MySwipeRefreshLayout pMySwipeRefreshLayout){
        INetService iNetService = new NetService(activity);
        iNetService.getStringRequest(URLConstants.getUrl(URLConstants.MY_GROUP_LIST_URL), getParameter(userid), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                if(pMySwipeRefreshLayout != null)pMySwipeRefreshLayout.disMissRefreshAnimation();
                try {
                    // data must be present and not an empty string. If it is present but not an
                    // array, getJSONArray throws, the exception is only printed, and nothing is
                    // cached or shown.
                    if (jsonObject.has("data") && !"".equals(jsonObject.get("data"))) {
                        List<GroupModel> groups = GsonBuilder.getGson().fromJson(jsonObject.getJSONArray("data").toString(),
                                new TypeToken<List<GroupModel>>(){}.getType());
                        // Groups are written to the cache before the activity is refreshed, so
                        // both see the same list.
                        DbHandler.addAll(groups);
                        activity.refresh(groups);
                    }else if (jsonObject.has("msg") && !"".equals(jsonObject.get("msg"))){
                        ToastUtils.showShort(jsonObject.get("msg").toString());
                    }
                } catch (JSONException pE) {
                    pE.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if(pMySwipeRefreshLayout != null)pMySwipeRefreshLayout.disMissRefreshAnimation();
            }
        });
    }

    /**
     * The request carries a single parameter, user_id.
     */
    private List<PostParameter> getParameter(long userid) {
        List<PostParameter> mListParameter = new ArrayList<>();
        mListParameter.add(new PostParameter("user_id",userid));
        return mListParameter;
    }
}
