/*
 * Lists the workflows related to one document, fetched once from the server. initData reads the
 * post id, a flow type string, an app type and the title from the intent, then maps the app type
 * to a relation endpoint. It sends the request only when the id is non-zero and an endpoint
 * matched. Each JSON object in the response becomes a MyFlow appended to mListData and drawn by
 * FlowViewHolder. Pull-to-refresh and load-more are off, and onRefresh only redraws data already
 * loaded.
 */
package com.jw.iworker.module.flow.ui.secondary;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commons.viewHolder.FlowViewHolder;
import com.jw.iworker.db.Helper.FlowHelper;
import com.jw.iworker.db.model.New.MyFlow;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseGrayListActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.util.HashMap;

/**
 * 一个单据关联的 所有单据列表界面
 */
public class RelationWorkflowResultActivity extends BaseGrayListActivity<MyFlow> {
    /**
     * Document whose relations are listed; 0 means none, and then no request is sent.
     */
    private long postId;
    /**
     * Passed through unchanged as the "type" request parameter.
     */
    private String flowType;
    /**
     * Relative endpoint chosen from the app type; stays empty for unmapped types.
     */
    private String urlRequest;
    @Override
    protected int getActivityTag() {
        return R.integer.RelationWorkflowResultActivity;
    }

    @Override
    protected String getMiddleTitleText() {
        return "关联";
    }

    @Override
    protected void initView() {
        super.initView();
        enableLoadMore(false);
        enablePullToRefresh(false);
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        postId = intent.getLongExtra("post_id", 0);
        flowType = intent.getStringExtra("flow_type");
        int appType = intent.getIntExtra("app_type",0);
        setText(intent.getStringExtra("title_name"));
        urlRequest = "";
        // App types 12, 7, 3, 14 and 11 each have their own relation endpoint; any other type
        // leaves urlRequest empty, so the list stays empty.
        switch (appType){
            case 12:
                urlRequest = "back/relation_workflows_list.json";
                break;
            case 7:
                urlRequest = "leave/relation_workflows_list.json";
                break;
            case 3:
                urlRequest = "expenses/relation_workflows_list.json";
                break;
            case 14:
                urlRequest = "feeapply/relation_workflows_list.json";
                break;
            case 11:
                urlRequest = "workflow/relation_workflows_list.json";
                break;
            default:
                break;
        }
        if(postId != 0 && StringUtils.isNotBlank(urlRequest)){
            getNetworkData();
        }
    }

    private void getNetworkData(){
        HashMap<String ,Object> paramsMap = new HashMap<String ,Object>();
        // The company id comes from preferences and defaults to 0 when it is not stored.
        paramsMap.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id",0l));
        paramsMap.put("post_id",postId);
        paramsMap.put("type",flowType);
        NetworkLayerApi.getRelationWorkFlowsList(urlRequest,paramsMap, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // Null entries in the response are skipped; an empty response still reaches the
                // status check below, so the empty state can show.
                if(CollectionUtils.isNotEmpty(response)){
                    for (int i = 0 ;i <response.size();i++){
                        JSONObject object = response.getJSONObject(i);
                        if(object != null){
                            MyFlow flow = FlowHelper.singleInfoWithDictionary(object);
                            mListData.add(flow);
                        }
                    }
                }
                notifyDataSetChanged();
                onRefreshCompleted();
                mListStatusLayout.checkListDataSetStatus(mListData, 1);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onRefreshCompleted();
                // On a network error no rows are added, and the status layout decides what to show
                // from the error and the current list.
                mListStatusLayout.checkListDataIsException(error, mListData);
            }
        });
    }
    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent) {
        View view = View.inflate(this, R.layout.list_item_card_layout, null);
        return new FlowViewHolder(this, view, mListData);
    }

    @Override
    public void onRefresh(int tag) {
        // Nothing is reloaded here; data arrives only from the single request in initData.
        onRefreshCompleted();
        notifyDataSetChanged();
    }
}
