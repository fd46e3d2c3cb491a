/*
 * Loads one page of flow items of a given tab type from the server, merges it into the list of the
 * given refresh layout, saves it to the local database and reports the server's update time back
 * to the caller. The caller chooses paging by passing either a positive maxTime for older items or
 * a sinceTime for newer ones. Request failures only stop the refresh animation.
 */
package com.jw.iworker.module.myFlow.engine;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.AppFlowModel;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.flow.ui.FlowActivity;
import com.jw.iworker.module.homepage.engine.BaseEngine;
import com.jw.iworker.module.myFlow.ui.AppFlowActivity;
import com.jw.iworker.net.MySingletonQueue;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.parse.AppFlowParse;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.widget.MySwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public  class MyFlowEngine extends BaseEngine {
    public MyFlowEngine(BaseActivity activity) {
        super(activity);
    }

    /**
     * Sends count 10 plus exactly one paging key: max_time when maxTime > 0, otherwise since_time.
     * The type must be 0..2 because the response handler indexes AppFlowActivity.TYPE with it. On
     * success, parsed items replace any adapter items with the same id before the layout is
     * notified. The String listener then receives the response's update_time.
     */
    public void loadDataFromServer(final long sinceTime, final long maxTime, final int type, final MySwipeRefreshLayout mySwipeRefreshLayout, final Response.Listener<String> pUpdateTime) {
        List<PostParameter> postParameters = new ArrayList<>();
        postParameters.add(new PostParameter("count", 10));
        if (maxTime > 0) {
            postParameters.add(new PostParameter("max_time", String.valueOf(maxTime)));
        } else {
            postParameters.add(new PostParameter("since_time", String.valueOf(sinceTime)));
        }
        if (StringUtils.isNotBlank(String.valueOf(type))) {
            postParameters.add(new PostParameter("type", type));
        }
        iNetService.getStringRequest(URLConstants.getUrl(URLConstants.MY_FLOW_URL), postParameters, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                JSONObject data = jsonObject.optJSONObject("data");
                List<AppFlowModel> flowModels = AppFlowParse.parseFlow(FlowActivity.Type.ALL, data);
                List<AppFlowModel> models = mySwipeRefreshLayout.getAdapter().getData();
                if (CollectionUtils.isNotEmpty(flowModels)) {
                    for (int i = 0; i < flowModels.size(); i++) {
                        flowModels.get(i).setType(AppFlowActivity.TYPE[type]);
                        // Walks the current list from the end, so removing a match does not shift
                        // indices that are still to be visited. For example, with ids [5, 9, 5]
                        // and an incoming id 5, positions 2 and 0 are both removed.
                        for (int j = models.size() - 1; j >= 0; j--) {
                            if (models.get(j).getId() == flowModels.get(i).getId()) {
                                models.remove(models.get(j));
                            }
                        }
                    }
                }
                DbHandler.addAll(flowModels);
                // The second argument is true only for a max_time (older page) request, so the
                // layout can tell a load-more result from a refresh.
                mySwipeRefreshLayout.notifyDataSetChanged(flowModels, maxTime > 0);
                if (pUpdateTime != null) {
                    pUpdateTime.onResponse(data.optString("update_time"));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Only the spinner is dismissed on failure. The list and the caller's update time
                // stay as they were.
                mySwipeRefreshLayout.disMissRefreshAnimation();
            }
        });
    }

    /**
     * Cancels the requests still pending for this engine's screen.
     */
    public void cancleRequest() {
        MySingletonQueue.getRequestQueue(activity).cancelRequest(activity);
    }
}
