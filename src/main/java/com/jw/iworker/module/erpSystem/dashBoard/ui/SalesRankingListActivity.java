/*
 * Shows a paged ranking list whose metric, sales completion rate or sales volume, is fixed by the
 * data_type extra, together with the id, id type and date type it filters by. onRefresh builds the
 * request from those fields and the current page, appends non-empty results and advances page by
 * one; onRefresh(1) first clears the list and restarts at page 1. Tapping a row opens
 * DashBoardActivity for that row's id and id type, keeping the current date type.
 */
package com.jw.iworker.module.erpSystem.dashBoard.ui;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseListActivity;
import com.jw.iworker.module.erpSystem.dashBoard.ErpDashBoardConstant;
import com.jw.iworker.module.erpSystem.dashBoard.model.ErpSalesRankingInfo;
import com.jw.iworker.module.erpSystem.dashBoard.model.ErpSalesRankingListResponseInfo;
import com.jw.iworker.module.erpSystem.dashBoard.parse.SalesRankingInfoListParse;
import com.jw.iworker.module.erpSystem.dashBoard.view.SalesCompletionRankingItemView;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * Description:排行榜
 */

public class SalesRankingListActivity extends BaseListActivity<ErpSalesRankingInfo.SalesRankingItemInfo> {

    private int dateType;
    private int dataType;
    private int idType;
    private int id;
    private int pageSize = 10;
    /**
     * The start_index to request next; it starts at 1 and only advances after a response that
     * contains rows.
     */
    private int page = 1;
    private long pages;

    @Override
    protected void initView() {
        // The extras are read before super.initView(), so dataType is already set if the base
        // setup asks for the title.
        id = getIntent().getIntExtra("id",0);
        idType = getIntent().getIntExtra("id_type", 0);
        dateType = getIntent().getIntExtra("date_type", 0);
        dataType = getIntent().getIntExtra("data_type", 0);
        super.initView();
    }

    @Override
    protected int getListDataCount() {
        return mListData.size();
    }

    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent) {
        SalesCompletionRankingItemView itemView = new SalesCompletionRankingItemView(this);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,RecyclerView.LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = ViewUtils.dip2px(this, 5);
        itemView.setLayoutParams(layoutParams);
        return new RankingViewHolder(itemView);
    }

    class RankingViewHolder extends BaseViewHolder{
        private SalesCompletionRankingItemView view;
        public RankingViewHolder(View itemView) {
            super(itemView);
            this.view = (SalesCompletionRankingItemView) itemView;
        }

        @Override
        protected void onItemClick(View v, int position) {
            // Drills into the dashboard for the tapped entry: its own id and id_type replace the
            // list's filters, while date_type carries over so the same period is shown.
            ErpSalesRankingInfo.SalesRankingItemInfo item = mListData.get(position);
            int id = item.getId();
            int id_type = item.getId_type();
            Intent intent = new Intent(SalesRankingListActivity.this,DashBoardActivity.class);
            intent.putExtra("id",id);
            intent.putExtra("id_type",id_type);
            intent.putExtra("date_type",dateType);
            startActivity(intent);
        }

        @Override
        protected void onBindViewHolder(int position) {
            ErpSalesRankingInfo.SalesRankingItemInfo info = mListData.get(position);
            // 1-based rank from the adapter position. Completion-rate rankings use the status-bar
            // bottom style; any other dataType, sales volume included, uses the line style.
            info.setPosition( position + 1);
            int rankingType = dataType == ErpDashBoardConstant.REPORT_RANKING_TYPE_COMPLEION_RATE ? SalesCompletionRankingItemView.BOTTOM_TYPE_FOR_STATUS_BAR : SalesCompletionRankingItemView.BOTTOM_TYPE_FOR_LINE;
            view.setData(info,rankingType);
            resetClickCallback();
        }
    }

    /**
     * The title follows dataType and is empty when it matches neither ranking type.
     */
    @Override
    protected String getMiddleTitleText() {
        String titleHeader = "";
        if(dataType == ErpDashBoardConstant.REPORT_RANKING_TYPE_COMPLEION_RATE){
            titleHeader = getString(R.string.erp_dashboard_ranking_type_sale_completion_rate);
        }

        if(dataType == ErpDashBoardConstant.REPORT_RANKING_TYPE_SALES_VOLUME){
            titleHeader = getString(R.string.erp_dashboard_ranking_type_sales_volume);
        }

        return titleHeader;
    }

    @Override
    public void onRefresh(int id) {
        /**
         * 如果传入了刷新类型为 1 则把状态复位后再进行刷新
         * **/
        if(id == 1){
            mListData.clear();
            notifyDataSetChanged();
            // Reset to 1 because page here is the start_index itself, not the last loaded page.
            page = 1;
            enableLoadMore(true);
        }
        NetworkLayerApi.getErpDashboardSaleRankingList(getRequestParamsMap(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                SalesRankingInfoListParse infoListParse = new SalesRankingInfoListParse();
                ErpSalesRankingListResponseInfo responseInfo = infoListParse.parse(response);
                // A null response or an empty row list leaves the list and page untouched, so the
                // next load asks for the same page again. For example, after pages 1 and 2 have
                // loaded page is 3, and an empty reply keeps it at 3.
                if(responseInfo != null && responseInfo.getRows() != null && responseInfo.getRows().size() > 0){
                    mListData.addAll(responseInfo.getRows());
                    notifyDataSetChanged();
                    page ++;
                    pages = responseInfo.getPages();
                }
                // Reached whether or not rows arrived, and the error path calls it too.
                onRefreshCompleted();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onRefreshCompleted();
            }
        });
    }

    /**
     * Only positive filters are included. company_id comes from preferences with 0 as the default,
     * and start_index is page directly.
     */
    public Map<String,Object> getRequestParamsMap(){
        Map<String,Object> paramsMap = new HashMap<>();
        if(id > 0){
            paramsMap.put("id",id);
        }
        if(dateType > 0){
            paramsMap.put("date_type",dateType);
        }
        if(dataType > 0){
            paramsMap.put("data_type",dataType);
        }

        if(idType > 0){
            paramsMap.put("id_type",idType);
        }

        paramsMap.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        paramsMap.put("page_size",pageSize);
        paramsMap.put("start_index",page);
        return paramsMap;
    }

    /**
     * Returns null rather than a divider; row spacing comes from the 5dp bottom margin set on each
     * item view in onCreateItemViewHolder.
     */
    @Override
    protected RecyclerView.ItemDecoration addItemDecoration() {
        return null;
    }

    @Override
    protected int getActivityTag() {
        return R.integer.RankingListActivity;
    }
}
