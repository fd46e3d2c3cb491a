/*
 * Pages through server results for a filter built by NewFilterActivity and shows each row as a
 * mobile card. The JSON filter string from the intent is sent as "data", along with the page
 * number, a page size of 10 and the company id. Each non-empty page is appended to the list and
 * advances currentPage. Binding and clicks both dispatch on the row's apptype to the same per-type
 * handler, so the two switches group the types identically. A SINGLE_REFRESH_REQUEST result with
 * RESULT_OK reloads the list from page 1.
 */
package com.jw.iworker.module.newFilter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseGrayListActivity;
import com.jw.iworker.module.listHold.MobileListCardViewBuild;
import com.jw.iworker.module.newFilter.bean.NewFilterResultBean;
import com.jw.iworker.module.newFilter.newFilterTypeHandle.FlowTypeHandle;
import com.jw.iworker.module.newFilter.newFilterTypeHandle.PostTypeHandle;
import com.jw.iworker.module.newFilter.newFilterTypeHandle.TaskFlowTypeHandle;
import com.jw.iworker.module.newFilter.newFilterTypeHandle.TaskTypeHandle;
import com.jw.iworker.module.newFilter.newFilterTypeHandle.WorkPlanTypeHandle;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.GlobalVariableUtils;
import com.jw.iworker.util.ListStatusLayoutUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全部类型搜索结果展示filter列表
 */

public class NewFilterAllResultListActivity extends BaseGrayListActivity<NewFilterResultBean> implements MobileListCardViewBuild.MobileCardOnItemClick, MobileListCardViewBuild.MobileCardBindViewHolder {
    private String filterParamsStr;
    public static final String  FILTER_PARAMS  = "filter_params";
    private static final int SINGLE_REFRESH_REQUEST = 17;
    /**
     * Names the next page to request: a page-1 refresh sets it to 1, and each non-empty response
     * increments it, so after pages 1 and 2 arrive it is 3.
     */
    private int currentPage = 0;

    @Override
    protected void initView() {
        super.initView();
        View view = ListStatusLayoutUtils.getNodataViewForMainSubTitleStyle(this ,  0, "没有符合筛选条件的结果","请返回尝试其他筛选项");
        mListStatusLayout.setEmptyPage(view);


    }

    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent) {
        MobileListCardViewBuild cardViewBuild = new MobileListCardViewBuild(getBaseContext() , true);
        cardViewBuild.setOnItemClick(this);
        cardViewBuild.setViewHolder(this);
        return cardViewBuild.getViewHold();
    }

    @Override
    protected void initData() {
        // Read before super.initData() so the filter string is already present for any load that
        // call starts.
        filterParamsStr = getIntent().getStringExtra(FILTER_PARAMS);
        super.initData();

    }

    @Override
    protected RecyclerView.ItemDecoration addItemDecoration() {
        return null;
    }

    @Override
    protected int getActivityTag() {
        return R.integer.OtherTage;
    }

    @Override
    protected String getMiddleTitleText() {
        return "筛选结果";
    }

    @Override
    public void onRefresh(int page) {

        // Page 1 clears the list and resets the counter; for other values the request uses
        // currentPage, not the page argument.
        if (page == 1) {
            mListData.clear();
            notifyDataSetChanged();
            currentPage = 1;
        }

        NetworkLayerApi.getNewFilterSearchResult(getNetParams(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response == null) {
                    return;
                }
                // A response without "rows" is treated the same as having no more data.
                if (response.containsKey("rows")) {
                    JSONArray jsonArray = response.getJSONArray("rows");
                    List<NewFilterResultBean> list = NewFilterParseUtils.parseListData(jsonArray);
                    if (CollectionUtils.isNotEmpty(list)) {
                        mListData.addAll(list);
                        currentPage++;
                    } else {
                        // An empty first result disables both load-more and pull-to-refresh so the
                        // empty page set in initView stays shown; an empty later page only shows a
                        // toast.
                        if (mListData.size() == 0) {
                            mPullRecycler.enableLoadMore(false);
                            mPullRecycler.enablePullToRefresh(false);
                        } else {
                            ToastUtils.showNoMoreListData();
                        }
                    }
                } else {
                    ToastUtils.showNoMoreListData();
                }

                notifyDataSetChanged();
                onRefreshCompleted();
                // Given the current list, this shows the empty page when nothing has loaded.
                mListStatusLayout.checkListDataSetStatus(mListData, 1);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On error the list and currentPage are left unchanged, so the next load asks for
                // the same page again.
                onRefreshCompleted();
                mListStatusLayout.checkListDataIsException(error, mListData);
            }
        });
    }

    public Map<String, Object> getNetParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", currentPage);
        map.put("page_size", 10);
        map.put("company_id", GlobalVariableUtils.getCompanyId());
        // A null filter string is sent as an empty string.
        map.put("data" ,  filterParamsStr!=null ? filterParamsStr.toString() :"");
        return map;
    }

    @Override
    public void onBindViewHolder(int position, MobileListCardViewBuild.MobileCardViewHold holder) {
        NewFilterResultBean resultBean = mListData.get(position);
        // Exceptions from a type handler are printed and stop here instead of propagating out of
        // binding.
        try {
            viewHolderHandle(this, resultBean, holder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * viewholder范型数据处理
     * @param context
     * @param resultBean
     * @param holdeView
     */
    private void viewHolderHandle(Activity context, NewFilterResultBean resultBean, MobileListCardViewBuild.MobileCardViewHold holdeView){
        if (resultBean == null) {
            return;
        }
        // Types 1, 6, 8 and 9 go to the post handler; 2 to task; 3, 7, 11, 12, 14 and 18 to flow;
        // 10 to work plan; 15 to task flow. Any other value leaves the holder as this method
        // received it.
        int apptype = resultBean.getApptype();
        switch (apptype) {
            case 1:
            case 6:
            case 8:
            case 9:
                PostTypeHandle.onBindViewHolder(context, resultBean, holdeView);
                break;
            case 2:
                TaskTypeHandle.onBindViewHolder(context, resultBean, holdeView);
                break;
            case 3:
            case 7:
            case 11:
            case 12:
            case 14:
            case 18:
                FlowTypeHandle.onBindViewHolder(context, resultBean, holdeView);
                break;
            case 10:
                WorkPlanTypeHandle.onBindViewHolder(context, resultBean, holdeView);
                break;
            case 15:
                TaskFlowTypeHandle.onBindViewHolder(context, resultBean, holdeView);
                break;
            default:
                break;
        }
    }


    @Override
    public void onItemClick(View view, int position, MobileListCardViewBuild.MobileCardViewHold holder) {

        NewFilterResultBean resultBean = mListData.get(position);
        try {
            jumpAction(resultBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void jumpAction(NewFilterResultBean resultBean){
        // Uses the same apptype grouping as viewHolderHandle, and unknown types do nothing on
        // click; a null bean throws here and is caught in onItemClick.
        int apptype = resultBean.getApptype();
        switch (apptype) {
            case 1:
            case 6:
            case 8:
            case 9:
                PostTypeHandle.itemClick(this ,resultBean);
                break;
            case 2:
                TaskTypeHandle.itemClick(this ,resultBean);
                break;
            case 3:
            case 7:
            case 11:
            case 12:
            case 14:
            case 18:
                FlowTypeHandle.itemClick(this ,resultBean);
                break;
            case 10:
                WorkPlanTypeHandle.itemClick(this ,resultBean);
                break;
            case 15:
                TaskFlowTypeHandle.itemClick(this ,resultBean);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // setSwipeRefreshing shows the indicator, then onRefresh(1) clears the list and fetches
        // again from the first page.
        if (requestCode == SINGLE_REFRESH_REQUEST) {
            if (resultCode == RESULT_OK) {
                setSwipeRefreshing(true);
                onRefresh(1);
            }
        }
    }
}
