/*
 * Lists the entries behind one account: debit, credit and balance per voucher line, loaded through
 * getAccountDetailFromAccountBalance. The request carries is_detail_item from the SHOW_DETAIL_ITEM
 * extra plus the otherParams and filterParams conditions. Each card's title shows the voucher word
 * and number in colour followed by the abstract, with the voucher date on the right. When the row
 * has a voucher word name, tapping the title opens VoucherDetailActivity for that voucher id.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.finance;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsFilterParamsBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsListBaseBean;
import com.jw.iworker.commonModule.iWorkerTools.custom.finance.customView.ProfitStatementItemView;
import com.jw.iworker.commonModule.iWorkerTools.custom.finance.customView.ProfitStatementSecondDetailItemView;
import com.jw.iworker.commonModule.iWorkerTools.custom.finance.helper.ProfitStatementHelper;
import com.jw.iworker.commonModule.iWorkerTools.custom.finance.model.ProfitStatementItemDetailSecondModel;
import com.jw.iworker.commonModule.iWorkerTools.model.ToolsListModel;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsListActivity;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProfitStatementSecondDetailActivity extends ToolsListActivity  {

    /**
     * Intent extra key whose string becomes the middle title-bar text.
     */
    public static String DETAIL_TITLE = "profit_statement_second_detail_title";
    /**
     * Intent extra key for the boolean that initData reads into isDetailItem.
     */
    public static String SHOW_DETAIL_ITEM = "profit_statement_item_detail_title";
    private boolean isDetailItem = false;

    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return new ProfitViewItemHolder(new ProfitStatementItemView(getApplication()));
    }

    @Override
    protected void initData() {
        super.initData();
        mPullRecycler.setBackgroundColor(getResources().getColor(R.color.customer_tabLayout_color));
        // Defaults to false when the extra is absent, which sends ACCOUNTING_ZERO as
        // is_detail_item.
        isDetailItem = getIntent().getBooleanExtra(SHOW_DETAIL_ITEM,false);
    }

    @Override
    protected String getMiddleTitleText() {
        return getIntent().getStringExtra(DETAIL_TITLE);
    }

    @Override
    protected Map<String, Object> getRequestParams() {
        Map<String,Object> params = new HashMap<>();
        params.put("company_id",PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        params.put("start_index",page);
        params.put("page_size",20);
        params.put("object_key",objectKey);
        params.put("is_detail_item",isDetailItem ? ProfitStatementFilterActivity.ACCOUNTING_ONE:ProfitStatementFilterActivity.ACCOUNTING_ZERO);
        //框架默认
        if (CollectionUtils.isNotEmpty(otherParams)) {
            for (ToolsFilterParamsBean paramsBean : otherParams) {
                if (paramsBean.allParamsIsNotNull()) {
                    params.put(paramsBean.getFields(), paramsBean.getVal());
                }
            }
        }
        //筛选框中筛选条件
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
        // A null or empty array leaves the list unchanged. Success and error both end with
        // onRefreshCompleted, and errors also show the network toast.
        NetworkLayerApi.getAccountDetailFromAccountBalance(getRequestParams(),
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
     * A non-blank value that already contains a comma, such as "1,234.50", is returned unchanged
     * as already grouped. Otherwise a numeric zero becomes "", and any other value, parseable or
     * not, is formatted by getThousands with 2 decimals, for example "1234.5".
     */
    private String getAmountFormat(String amountString){
        if (StringUtils.isNotBlank(amountString) && amountString.contains(",")){
            return amountString;
        }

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
    protected RecyclerView.ItemDecoration addItemDecoration() {
        return null;
    }

    @Override
    protected int getActivityTag() {
        return R.integer.ProfitStatementSecondDetailActivity;
    }

    @Override
    public boolean getAddBtnShow() {
        return false;
    }

    @Override
    public boolean getFilterBtnShow() {
        return false;
    }

    protected class ProfitViewItemHolder extends BaseViewHolder {
        private ProfitStatementItemView statementItemView;
        private ContentRelativeLayout titleLayout;
        private ProfitStatementSecondDetailItemView secondDetailItemView;
        public ProfitViewItemHolder(View itemView) {
            super(itemView);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            layoutParams.rightMargin = ViewUtils.dip2px(10.0F);
            layoutParams.leftMargin = ViewUtils.dip2px(10.0F);
            layoutParams.topMargin = ViewUtils.dip2px(10.0F);
            statementItemView = (ProfitStatementItemView) itemView;
            statementItemView.setLayoutParams(layoutParams);
            titleLayout = statementItemView.getTitleLayout();
            // The title's arrow and right image are hidden once here, so binding only has to set
            // its text, listener and enabled state.
            titleLayout.setShowArrow(false);
            titleLayout.setRightImageVisibility(false);
            //设置contentLayout
            statementItemView.cleanContentView();
            secondDetailItemView = new ProfitStatementSecondDetailItemView(activity);
            statementItemView.addContentView(secondDetailItemView);
        }

        /**
         * Opens the voucher only when the row has a voucher word name, which matches the rows
         * whose title onBindViewHolder enables.
         */
        @Override
        protected void onItemClick(View view, int position) {
            ToolsListBaseBean bean = mListData.get(position);
            ProfitStatementItemDetailSecondModel secondModel =  JSONObject.parseObject(bean.getInitial_data(), ProfitStatementItemDetailSecondModel.class);
            if (StringUtils.isNotBlank(secondModel.getVoucher_word_name())){
                Intent intent = new Intent(activity, VoucherDetailActivity.class);
                intent.putExtra(VoucherDetailActivity.VOUCHER_OBJECT_KEY,"base_voucher");
                intent.putExtra(VoucherDetailActivity.VOUCHER_ID,secondModel.getVoucher_id());
                startActivity(intent);
            }
        }

        @Override
        protected void onBindViewHolder(final int position) {
            ToolsListBaseBean baseBean = mListData.get(position);
            ProfitStatementItemDetailSecondModel secondModel =  ProfitStatementHelper.parseDetailSecondModel(baseBean.getInitial_data());
            String voucherName = secondModel.getVoucher_word_name();
            if (StringUtils.isNotBlank(voucherName)){
                // Builds HTML so that the voucher word and number, joined by "-", are drawn in
                // colour, followed by two spaces and the abstract text; Html.fromHtml turns the
                // font tag into styled text.
                String voucherTitle = "<font color=#4a90e2>"+ voucherName +"-"+ secondModel.getVoucher_number()+ "</font>"+"  "+ secondModel.getAbstractX();
                titleLayout.tvLeft.setText(Html.fromHtml(voucherTitle));
                // Title clicks go to onItemClick with the position bound to this row.
                titleLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onItemClick(view,position);
                    }
                });
                titleLayout.setEnabled(true);
            }else {
                // Rows without a voucher show only the abstract, and the title is disabled so taps
                // do not open a voucher.
                titleLayout.setLeftTextViewText(secondModel.getAbstractX());
                titleLayout.setEnabled(false);
            }
            // The voucher date is shown in yyyy-MM-dd form on the right side of the title.
            titleLayout.setRightTextViewText(DateUtils.format(secondModel.getVoucher_date(),"yyyy-MM-dd"));
            // Debit, credit and balance pass through getAmountFormat, so zero amounts show as
            // blank cells.
            secondDetailItemView.setViewText(getAmountFormat(secondModel.getDebit()),getAmountFormat(secondModel.getCredit()),getAmountFormat(secondModel.getBalance()));
        }
    }
}
