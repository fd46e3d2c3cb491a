/*
 * Loads pages of flow items for the list screen from either the unfinished or the all-flows
 * endpoint and pushes them into the adapter of a MySwipeRefreshLayout. getFlow fetches newer
 * items, drops the adapter's old copies of them, sorts, saves to the database and refreshes the
 * list. getMoreFlow fetches older items, drops the ones the list already shows, sorts and hands
 * them over without saving. Both share getUrl, prepareParams and sort.
 */
package com.jw.iworker.module.flow.engine;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.FlowModel;
import com.jw.iworker.module.flow.ui.FlowActivity;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.parse.FlowParse;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.MySwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class FlowEngine {

    private INetService iNetService;
    private List<FlowModel> flowModels;

    public FlowEngine(Context context) {
        this.iNetService = new NetService(context);
    }

    /**
     * pTime goes out as since_time. A blank pTime makes prepareParams send max_time with a null
     * value instead.
     */
    public void getFlow(String pTime, final FlowActivity.Type pType, final MySwipeRefreshLayout pSwipeRefreshLayout) {
        iNetService.getStringRequest(getUrl(pType), prepareParams(pType, pTime,null), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {

                // optInt returns 0 for a missing ret, so a reply without ret also counts as
                // success.
                if (jsonObject.optInt("ret") == 0) {
                    List<FlowModel> flowModels = FlowParse.parseFlow(pType, jsonObject);
                    // The adapter's live list is edited in place, and the cast assumes it holds
                    // FlowModel items.
                    List<FlowModel> models = (List<FlowModel>) pSwipeRefreshLayout.getAdapter().getData();
                    if (CollectionUtils.isNotEmpty(flowModels)){
                        for (int i = 0; i < flowModels.size(); i++) {
                            flowModels.get(i).setType(pType.name());
                            // The loop walks backwards so the remaining indexes stay valid after a
                            // removal. For example, a fetched item with id 7 removes the adapter's
                            // older copy with id 7, so the fresh copy replaces it.
                            for (int j =  models.size() - 1; j >= 0; j--){
                                if(models.get(j).getId() == flowModels.get(i).getId()){
                                    models.remove(models.get(j));
                                }
                            }
                        }
                    }
                    sort(flowModels);
                    // Items are saved after type tagging and sorting. Only this refresh path
                    // writes to DbHandler.
                    DbHandler.addAll(flowModels);
                    pSwipeRefreshLayout.notifyDataSetChanged(flowModels, false);
                } else {
                    ToastUtils.showNetErrorToast();
                    pSwipeRefreshLayout.disMissRefreshAnimation();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtils.showNetErrorToast();
                pSwipeRefreshLayout.disMissRefreshAnimation();
            }
        });
    }

    private void sort(List<FlowModel> pFlowModels) {
        if (CollectionUtils.isNotEmpty(pFlowModels)) {
            Collections.sort(pFlowModels, new Comparator<FlowModel>() {
                @Override
                public int compare(FlowModel lhs, FlowModel rhs) {
                    // Comparing the sign of the difference orders items by newest reply first. For
                    // example, rhs 200 and lhs 150 give 50, which returns 1 and puts rhs ahead.
                    double ret = rhs.getLastreplyTime() - lhs.getLastreplyTime();
                    return ret > 0 ? 1 : ret < 0 ? -1 : 0;
                }
            });
        }
    }

    /**
     * The sinceTime argument lands in the maxtime slot of prepareParams with a null since value,
     * so it is sent as max_time. There is no ret check and nothing is stored.
     */
    public void getMoreFlow(final FlowActivity.Type pType,String sinceTime, final MySwipeRefreshLayout pSwipeRefreshLayout) {
        iNetService.getStringRequest(getUrl(pType), prepareParams(pType,null,sinceTime), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                List<FlowModel> flowModels = FlowParse.parseFlow(pType, jsonObject);
                List<FlowModel> models = (List<FlowModel>) pSwipeRefreshLayout.getAdapter().getData();
                if (CollectionUtils.isNotEmpty(flowModels)){
                    // Every fetched item whose id already sits in the list is removed so that
                    // appending does not duplicate it. Iterator.remove is used because the fetched
                    // list changes while it is being walked.
                    for (int i = 0; i < models.size(); i++) {
                        Iterator<FlowModel> userModelIterator = flowModels.iterator();
                        while (userModelIterator.hasNext()){
                            FlowModel flowModel = userModelIterator.next();
                            if(models.get(i).getId() == flowModel.getId()){
                                userModelIterator.remove();
                            }
                        }
                    }
                }
                sort(flowModels);
                pSwipeRefreshLayout.notifyDataSetChanged(flowModels, true);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Errors on this path only stop the refresh animation, without showing a toast.
                pSwipeRefreshLayout.disMissRefreshAnimation();
            }
        });
    }


    /**
     * FLOW_URL is the default, and only UN_FINISH switches to another endpoint.
     */
    public String getUrl(FlowActivity.Type pType) {
        String url = URLConstants.getUrl(URLConstants.FLOW_URL);
        switch (pType) {
            case UN_FINISH:
                url = URLConstants.getUrl(URLConstants.UN_FINISH_FLOW_URL);
                break;
            case ALL:
                url = URLConstants.getUrl(URLConstants.FLOW_URL);
                break;
        }
        return url;
    }

    private List<PostParameter> prepareParams(FlowActivity.Type pType, String sinceTime, String maxtime) {
        List<PostParameter> list = new ArrayList<>();
        // Exactly one of since_time or max_time is sent, with since_time used when it is
        // non-blank. The page size is fixed at 10.
        if(StringUtils.isBlank(sinceTime)){
            list.add(new PostParameter("max_time", maxtime));
        }else {
            list.add(new PostParameter("since_time", sinceTime));
        }
        list.add(new PostParameter("count", 10));
        if (pType == FlowActivity.Type.UN_FINISH) {
            // The UN_FINISH list also sends an empty ids parameter.
            list.add(new PostParameter("ids", ""));
        }
        return list;
    }

}
