/*
 * Shows a paged ranking of best-selling goods that can switch between a sales-count view and a
 * sales-amount view using two fixed tabs in the list header. initView reads the store, date, data
 * and id types from the launching intent, addFixedHeadView builds the tabs, and initData picks the
 * starting tab. Each tab selection sets dataType and calls onRefresh(1), which clears the list and
 * requests the first page. Each response appends its rows and records the server's page and page
 * count, which set the next start_index and decide when load-more stops. A generation counter
 * drops replies that belong to a list already cleared by a newer reset.
 */
package com.jw.iworker.module.erpSystem.dashBoard.ui;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.jw.iworker.R;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseListActivity;
import com.jw.iworker.module.erpSystem.dashBoard.ErpDashBoardConstant;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.module.erpSystem.dashBoard.model.ErpPopularGoodInfo;
import com.jw.iworker.module.erpSystem.dashBoard.model.ErpPopularGoodListResponseInfo;
import com.jw.iworker.module.erpSystem.dashBoard.parse.PopularGoodListParse;
import com.jw.iworker.util.BoardDashUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 热销商品排行榜
 */

public class PopularGoodsRankingListActivity extends BaseListActivity<ErpPopularGoodInfo> implements TabLayout.OnTabSelectedListener{

    /**
     * Chosen ranking metric. It starts from the intent extra and the tab listener replaces it; it
     * feeds the request's data_type and the label shown before each item's figure.
     */
    private int dataType;
    private int dateType;
    private int storeId;
    private int idType;
    private TabLayout tabLayout;
    private TabLayout.Tab saleNumTab;
    private TabLayout.Tab saleVolumeTab;
    /**
     * Page number reported by the last response, or 0 before any page has loaded; the next request
     * asks for page + 1.
     */
    private int page;
    /**
     * Total page count from the last response; together with page it decides when load-more is
     * turned off.
     */
    private long pages;
    /**
     * Incremented on every reset. A response whose captured value no longer matches is ignored, so
     * a late reply for the previous tab can't be appended to the new tab's list.
     */
    private int requestGeneration;

    @Override
    protected void initView(){
        super.initView();
        Intent intent = getIntent();
        dataType = intent.getIntExtra("data_type", 0);
        dateType = intent.getIntExtra("date_type", 0);
        storeId = intent.getIntExtra("store_id", 0);
        idType = intent.getIntExtra("id_type",0);

        // Pull-to-refresh is off; reloads come from tab selection through onRefresh(1).
        mPullRecycler.enablePullToRefresh(false);
    }

    @Override
    protected int getListDataCount() {
        return mListData.size();
    }

    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent) {
        View itemView = View.inflate(this,R.layout.item_erp_statistics_popular_good,null);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,RecyclerView.LayoutParams.WRAP_CONTENT);
        // The 5dp bottom margin gives the gap between ranking cards.
        layoutParams.bottomMargin = ViewUtils.dip2px(this, 5);
        itemView.setLayoutParams(layoutParams);
        return new PopularGoodViewHolder(itemView);
    }

    class PopularGoodViewHolder extends BaseViewHolder{
        private final ImageView mIvRankNum;
        private TextView mTvRankNum;
        private ImageView mIvGoodPic;
        private TextView mTvGoodName;
        private TextView mTvSalesVolume;
        private TextView mTvSalesRate;

        public PopularGoodViewHolder(View itemView) {
            super(itemView);
            mTvRankNum = (TextView) itemView.findViewById(R.id.erp_statistics_popular_good_rank_num_tv);
            mIvRankNum = (ImageView) itemView.findViewById(R.id.erp_statistics_popular_good_rank_num_iv);
            mIvGoodPic = (ImageView) itemView.findViewById(R.id.erp_statistics_popular_good_pic_iv);
            mTvGoodName = (TextView) itemView.findViewById(R.id.erp_statistics_popular_good_name_tv);
            mTvSalesVolume = (TextView) itemView.findViewById(R.id.erp_statistics_popular_good_sales_volume_tv);
            mTvSalesRate = (TextView) itemView.findViewById(R.id.erp_statistics_popular_good_sales_rate_tv);
        }

        @Override
        protected void onBindViewHolder(int position) {
            ErpPopularGoodInfo goodInfo = mListData.get(position);

            // Rank is the 1-based adapter position written back into the model, so row 0 shows
            // rank 1.
            goodInfo.setPosition(position+1);
            setRankInfo(goodInfo.getPosition());
            // The old bitmap is cleared before the Glide load so a recycled row doesn't show the
            // previous good's picture while the new one loads.
            mIvGoodPic.setImageBitmap(null);
            Glide.with(PopularGoodsRankingListActivity.this).load(goodInfo.getImg_url()).into(mIvGoodPic);
            mTvGoodName.setText(goodInfo.getSku_name());
            mTvSalesVolume.setText(ErpNumberHelper.amountFormatParse(goodInfo.getData()));
            mTvSalesRate.setText(ErpNumberHelper.getFloatPercentString(goodInfo.getPercent_data(),2,"%"));
            // The figure is prefixed by the label for the current dataType, so switching tabs
            // changes the label as well as the data.
            mTvSalesVolume.setText(getSalesDataName(dataType) + ErpNumberHelper.amountFormatParse(goodInfo.getData()));
            mTvSalesRate.setText(getString(R.string.erp_dashboard_popular_good_sale_proportion)
                    + "："
                    + ErpNumberHelper.getFloatPercentString(goodInfo.getPercent_data(),2,"%"));
        }

        /**
         * Ranks above 3 show the number as text and hide the image; ranks 1 to 3 show the image
         * from getMedalMipmapResId instead. The image is cleared first, so a top-3 rank with no
         * resource (id 0 or less) shows an empty image rather than a stale medal. Example: rank 4
         * shows "4", while rank 2 shows whatever getMedalMipmapResId(2) returns.
         */
        private void setRankInfo(int rankNum){
            mIvRankNum.setImageBitmap(null);
            if(rankNum > 3){
                mTvRankNum.setText(rankNum + "");
                mTvRankNum.setVisibility(View.VISIBLE);
                mIvRankNum.setVisibility(View.GONE);
            }else{
                if(BoardDashUtils.getMedalMipmapResId(rankNum) > 0){
                    mIvRankNum.setImageResource(BoardDashUtils.getMedalMipmapResId(rankNum));
                }

                mIvRankNum.setVisibility(View.VISIBLE);
                mTvRankNum.setVisibility(View.GONE);
            }

        }

        /**
         * Returns the metric label followed by a full-width colon, or an empty string for any
         * other dataType.
         */
        private String getSalesDataName(int dataType){
            String dataName ="";
            if(dataType == ErpDashBoardConstant.REPORT_POPULAR_QUERY_TYPE_SALES_NUM){
                dataName = getString(R.string.erp_dashboart_sales_nums) + "：";
            }else if(dataType == ErpDashBoardConstant.REPORT_POPULAR_QUERY_TYPE_SALES_VOLUME){
                dataName = getString(R.string.erp_dashboart_sales_volume) + "：";
            }
            return dataName;
        }

        @Override
        protected void onItemClick(View v, int position) {

        }
    }

    @Override
    protected String getMiddleTitleText() {
        return getString(R.string.erp_dashboard_popular_goods_ranking_list);
    }

    @Override
    public void onRefresh(int id) {
        // Id 1 means a full reset: a new generation, page back to 0, an emptied list and load-more
        // re-enabled, all before the first page is requested.
        if(id == 1){
            requestGeneration++;
            page = 0;
            mListData.clear();
            notifyDataSetChanged();
            enableLoadMore(true);
        }

        // Load-more is switched off once a page has loaded and the stored page number reaches the
        // page count from the last response.
        if (page > 0 && page >= pages){
            // Example: with page 3 and pages 3 the call stops here without sending a request.
            // Right after a reset page is 0, so the first request is never blocked.
            enableLoadMore(false);
            return;
        }

        // Captures the generation current at send time for the stale-response check in onResponse.
        final int generation = requestGeneration;
        NetworkLayerApi.getErpDashboardPopularGoodList(getRequestParamsMap(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (generation != requestGeneration) {
                    return;
                }
                ErpPopularGoodListResponseInfo responseInfo = new PopularGoodListParse().parse(response);

                mListData.addAll(responseInfo.getRows());
                notifyDataSetChanged();
                onRefreshCompleted();

                // page and pages are updated after the rows are added; the next request then uses
                // start_index page + 1, e.g. 2 after page 1 has loaded.
                page = responseInfo.getPage();
                pages = responseInfo.getPages();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures only call onRefreshCompleted; page and the list stay unchanged, so the
                // next call retries the same start_index.
                onRefreshCompleted();
            }
        });
    }

    @Override
    protected void initData() {
        mListData = new ArrayList<>();

        // The first tab is already selected when it is added, so select() on it reports a
        // reselect, which does nothing here; that's why this branch calls onRefresh(1) itself.
        // Selecting the second tab fires onTabSelected, which does the load. Any other dataType
        // selects no tab and loads nothing from here.
        if(dataType == ErpDashBoardConstant.REPORT_POPULAR_QUERY_TYPE_SALES_NUM){
            saleNumTab.select();
            onRefresh(1);
        }else if(dataType == ErpDashBoardConstant.REPORT_POPULAR_QUERY_TYPE_SALES_VOLUME){
            saleVolumeTab.select();
        }

    }

    /**
     * Only positive ids and types are sent, so a 0 from a missing extra leaves that key out.
     * company_id comes from preferences (0 if unset), with 10 rows per page and start_index one
     * past the last loaded page.
     */
    private Map<String,Object> getRequestParamsMap(){
        Map<String,Object> paramsMap = new HashMap<>();
        if(storeId > 0){
            paramsMap.put("id",storeId);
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

        paramsMap.put("company_id",PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        paramsMap.put("page_size",10);
        paramsMap.put("start_index",page + 1);
        return paramsMap;
    }


    @Override
    protected View addFixedHeadView() {

        tabLayout = new TabLayout(this);

        saleNumTab = tabLayout.newTab();
        saleNumTab.setText(getString(R.string.erp_dashboard_sales_num_ranking_list));
        saleVolumeTab = tabLayout.newTab();
        saleVolumeTab.setText(getString(R.string.erp_dashboard_sales_volume_ranking_list));

        tabLayout.addTab(saleNumTab);
        tabLayout.addTab(saleVolumeTab);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);


        // The listener is attached after both tabs are added, so the automatic selection of the
        // first tab when it is added triggers no load.
        tabLayout.setOnTabSelectedListener(this);
        tabLayout.setBackgroundColor(Color.parseColor("#f1f1f1"));
        tabLayout.setTabTextColors(Color.parseColor("#666666"),Color.parseColor("#5785BE"));
        return tabLayout;
    }

    /**
     * Maps the tab position to the metric (0 for count, 1 for amount) and reloads from the first
     * page.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        switch (tab.getPosition()){
            case 0:
                dataType = ErpDashBoardConstant.REPORT_POPULAR_QUERY_TYPE_SALES_NUM;
                onRefresh(1);
                break;
            case 1:
                dataType = ErpDashBoardConstant.REPORT_POPULAR_QUERY_TYPE_SALES_VOLUME;
                onRefresh(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    protected int getActivityTag() {
        return R.integer.PopularGoodsRankingListActivity;
    }
}
