/*
 * Shows a paged list of profit statement rows for the current company, each a card with a title
 * and four rows of debit and credit amounts, loaded through getAccountBalanceFromSheetIncome with
 * the map built by getRequestParams. The filter icon in the title bar opens
 * ProfitStatementFilterActivity. Its result sets levelType and isDetailItem, which the next
 * request reads, and then the list reloads from page 1. Tapping the title of a row that has an
 * account number opens ProfitStatementSecondDetailActivity, passing that account number as a
 * default condition along with the current filter conditions. Every amount goes through
 * getAmountFormat, which turns a numeric zero into an empty cell.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.finance;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.ToolsFilterHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsFilterParamsBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsListBaseBean;
import com.jw.iworker.commonModule.iWorkerTools.custom.finance.customView.ProfitStatementItemView;
import com.jw.iworker.commonModule.iWorkerTools.custom.finance.customView.ThreeRowsLayout;
import com.jw.iworker.commonModule.iWorkerTools.custom.finance.model.ProfitStatementItemDetailModel;
import com.jw.iworker.commonModule.iWorkerTools.model.ToolsListModel;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsListActivity;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProfitStatementItemDetailActivity extends ToolsListActivity  {
    /**
     * Intent extra key whose string value becomes the middle title-bar text.
     */
    public static String DETAIL_TITLE = "profit_statement_item_detail_title";
    /**
     * Request code that onActivityResult checks to recognise the result of the filter screen.
     */
    public static int FILTER_REQUEST = 293;
    /**
     * Sent as "level" in each request; it starts at ACCOUNTING_ONE and is replaced by the filter
     * result, which can be null, and then the key is left out.
     */
    private String levelType = ProfitStatementFilterActivity.ACCOUNTING_ONE;
    /**
     * Sent as is_detail_item (ACCOUNTING_ONE when true, ACCOUNTING_ZERO when false) and also
     * forwarded to the second detail screen when a row is opened.
     */
    private boolean isDetailItem = false;

    /**
     * Builds the fixed column header above the list: an empty left column, with the middle and
     * right titles taken from string resources, on a white strip inset 12dp on each side.
     */
    @Override
    protected View addFixedHeadView() {
        mFlFixedHeaderContainer.setBackgroundColor(getResources().getColor(R.color.customer_tabLayout_color));
        ThreeRowsLayout itemView = new ThreeRowsLayout(activity).setTextContent("",getString(R.string.profit_statement_item_title_middle),getString(R.string.profit_statement_item_title_right));

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = ViewUtils.dip2px(12);
        layoutParams.leftMargin = ViewUtils.dip2px(12);
        itemView.setLayoutParams(layoutParams);
        itemView.setBackgroundColor(getResources().getColor(R.color.white));
        return itemView;
    }

    @Override
    protected void initData() {
        super.initData();
        mPullRecycler.setBackgroundColor(getResources().getColor(R.color.customer_tabLayout_color));
        // The title-bar filter icon is the only way into filtering here, because getFilterBtnShow
        // returns false.
        setRightImageRes(R.drawable.action_filter_btn, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(activity, ProfitStatementFilterActivity.class),FILTER_REQUEST);
            }
        });
    }

    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent) {
        // Every row uses the same holder type; the holder builds its four amount rows once in its
        // constructor and only changes their text on each bind.
        return new ProfitViewItemHolder(new ProfitStatementItemView(getApplication()));
    }

    @Override
    protected String getMiddleTitleText() {
        return getIntent().getStringExtra(DETAIL_TITLE);
    }

    /**
     * Later puts overwrite earlier ones that share a key, so a filterParams entry replaces an
     * otherParams entry for the same field, and either can replace a fixed key such as level. Any
     * bean for which allParamsIsNotNull is false is skipped.
     */
    @Override
    protected Map<String, Object> getRequestParams() {
        Map<String,Object> params = new HashMap<>();
        params.put("company_id",PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        // start_index is the page counter kept by the base list activity; onRefresh(1) resets it
        // after a filter change.
        params.put("start_index",page);
        params.put("page_size",20);
        params.put("object_key",objectKey);
        if (levelType != null) {
            params.put("level", levelType);
        }
        params.put("is_detail_item",isDetailItem ? ProfitStatementFilterActivity.ACCOUNTING_ONE:ProfitStatementFilterActivity.ACCOUNTING_ZERO);
        //框架中默认条件
        if (CollectionUtils.isNotEmpty(otherParams)) {
            for (ToolsFilterParamsBean paramsBean : otherParams) {
                if (paramsBean.allParamsIsNotNull()) {
                    params.put(paramsBean.getFields(), paramsBean.getVal());
                }
            }
        }
        //筛选框中的条件
        if (CollectionUtils.isNotEmpty(filterParams)) {
            for (ToolsFilterParamsBean paramsBean : filterParams) {
                if(paramsBean.allParamsIsNotNull()){
                    params.put(paramsBean.getFields(), paramsBean.getVal());
                }
            }
        }
        return params;
    }

    @Override
    protected void getListData() {
        // A non-empty array is parsed into list beans and shown; a null or empty response shows
        // nothing new. onRefreshCompleted runs on success, on an empty response and on error, so
        // the refresh state always ends.
        NetworkLayerApi.getAccountBalanceFromSheetIncome(getRequestParams(),
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        if (CollectionUtils.isNotEmpty(response)){
                            ArrayList<String> titlesUnique = new ArrayList<>();
                            List<ToolsListBaseBean> dataList = ToolsListModel.getInstance().parseToolsListData(response, titlesUnique);
                            showBillToolsData(dataList);
                        }
                        onRefreshCompleted();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ToastUtils.showNetErrorToast();
                        onRefreshCompleted();
                    }
                });
    }

    /**
     * Parses the text so that any numeric zero, such as "0" or "0.00", returns "" and the cell
     * stays blank. Any other number, for example "1234.5", goes to ErpUtils.getThousands with 2
     * decimals. Text that cannot be parsed, including null (parseDouble throws on null and the
     * catch handles it), is also passed to getThousands as it is.
     */
    private String getAmountFormat(String amountString){
        try {
            double amountValue = Double.parseDouble(amountString);
            if (amountValue == 0){
                return "";
            }
        }catch (Exception e){
            return ErpUtils.getThousands(amountString, 2);
        }
        return ErpUtils.getThousands(amountString, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(RESULT_OK != resultCode){
            return;
        }
        if(FILTER_REQUEST == requestCode){
            if (data != null) {
                isDetailItem = data.getBooleanExtra(ProfitStatementFilterActivity.DISPLAY_AUXILIARY_ACCOUNTING,false);
                // When the LEVEL_CHOOSE extra is missing this stores null, and the next request
                // then has no level key.
                levelType = data.getStringExtra(ProfitStatementFilterActivity.LEVEL_CHOOSE);
                onRefresh(1);
            }
        }
    }

    @Override
    protected RecyclerView.ItemDecoration addItemDecoration() {
        return null;
    }

    @Override
    protected int getActivityTag() {
        return R.integer.ProfitStatementItemDetailActivity;
    }

    @Override
    public boolean getAddBtnShow() {
        return false;
    }

    @Override
    public boolean getFilterBtnShow() {
        return false;
    }

    /**
     * A card holds the title layout of ProfitStatementItemView and four ThreeRowsLayout rows with
     * fixed left labels. On bind, each row gets a debit amount in its middle column and a credit
     * amount in its right column.
     */
    protected class ProfitViewItemHolder extends BaseViewHolder{
        private ProfitStatementItemView statementItemView;
        private ThreeRowsLayout firstView;
        private ThreeRowsLayout secondView;
        private ThreeRowsLayout threeView;
        private ThreeRowsLayout fourView;
        public ProfitViewItemHolder(View itemView) {
            super(itemView);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            layoutParams.rightMargin = ViewUtils.dip2px(10.0F);
            layoutParams.leftMargin = ViewUtils.dip2px(10.0F);
            layoutParams.topMargin = ViewUtils.dip2px(10.0F);
            statementItemView = (ProfitStatementItemView) itemView;
            statementItemView.setLayoutParams(layoutParams);
            // The content area is cleared before the rows are added, so the card holds exactly
            // these four rows.
            statementItemView.cleanContentView();
            //创建四行
            firstView = new ThreeRowsLayout(activity);
            statementItemView.addContentView(firstView.setLeftText(getString(R.string.profit_statement_item_first)));
            secondView = new ThreeRowsLayout(activity);
            statementItemView.addContentView(secondView.setLeftText(getString(R.string.profit_statement_item_second)));
            threeView = new ThreeRowsLayout(activity);
            statementItemView.addContentView(threeView.setLeftText(getString(R.string.profit_statement_item_three)));
            fourView = new ThreeRowsLayout(activity);
            statementItemView.addContentView(fourView.setLeftText(getString(R.string.profit_statement_item_four)));
        }

        /**
         * Left empty because navigation is handled by the title click listener set in
         * onBindViewHolder.
         */
        @Override
        protected void onItemClick(View view, int position) {
        }

        @Override
        protected void onBindViewHolder(final int position) {
            ToolsListBaseBean baseBean = mListData.get(position);
            // Each list bean carries its row JSON in initial_data, which is parsed into the model
            // again on every bind.
            final ProfitStatementItemDetailModel itemDetailModel =  JSONObject.parseObject(baseBean.getInitial_data(), ProfitStatementItemDetailModel.class);
            ContentRelativeLayout layout = statementItemView.getTitleLayout();
            layout.setLeftTextViewText(itemDetailModel.getProfitItemString(false)).setMaxEms(20);
            // Without an account number the title is disabled and shows no arrow; the listener
            // also checks the account number again before it navigates.
            boolean isCanClick = StringUtils.isNotBlank(itemDetailModel.getAccount_number());
            layout.setEnabled(isCanClick);
            layout.setShowArrow(isCanClick);
            // A new listener is set on every bind so that a recycled holder captures the model of
            // the row it now shows.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (StringUtils.isNotBlank(itemDetailModel.getAccount_number())){
                        Intent intent = new Intent(activity, ProfitStatementSecondDetailActivity.class);
                        intent.putExtra("object_key","account_detail");
                        intent.putExtra(ProfitStatementSecondDetailActivity.DETAIL_TITLE,itemDetailModel.getProfitItemString(true));
                        intent.putExtra(ProfitStatementSecondDetailActivity.SHOW_DETAIL_ITEM,isDetailItem);
                        //框架默认传递的条件
                        List<ToolsFilterParamsBean> otherParams = new ArrayList<>();
                        ToolsFilterParamsBean paramsBean1 = new ToolsFilterParamsBean
                                .Build()
                                .setFields("account_number")
                                .setWhere(ToolsFilterHelper.getFilterWhereParams(1))
                                .build();
                        paramsBean1.setRelation("AND");
                        paramsBean1.setVal(itemDetailModel.getAccount_number());
                        otherParams.add(paramsBean1);
                        intent.putExtra("other_params", (Serializable) otherParams);
                        //筛选框中的条件
                        intent.putExtra("filter_params", (Serializable) filterParams);
                        startActivity(intent);
                    }
                }
            });
            //四行显示数据
            firstView.setMiddleText(getAmountFormat(itemDetailModel.getBegin_debit_balance())).setRightText(getAmountFormat(itemDetailModel.getBegin_credit_balance()));
            secondView.setMiddleText(getAmountFormat(itemDetailModel.getDebit())).setRightText(getAmountFormat(itemDetailModel.getCredit()));
            threeView.setMiddleText(getAmountFormat(itemDetailModel.getYtd_debit())).setRightText(getAmountFormat(itemDetailModel.getYtd_credit()));
            fourView.setMiddleText(getAmountFormat(itemDetailModel.getEnd_debit_balance())).setRightText(getAmountFormat(itemDetailModel.getEnd_credit_balance()));
        }
    }
}
