/*
 * Shows a supplier's account-detail list as cards under a summary header, with the opening
 * balance, total paid in, total paid out, and a fiscal-year/period label. The base list activity
 * pages through rows using getRequestParams, and showBillToolsData appends each batch.
 * getHeaderDataSun fills the header by sending three presenter requests. refresh takes an
 * ArPeriodRangeModel, replaces filterParams with fiscal_year and period filters, then reloads both
 * the list from page 1 and the header. The header TextViews are bound in addListHeadView and later
 * written by the request callbacks and by getRequestParams.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.finance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.ToolsFilterHelper;
import com.jw.iworker.commonModule.iWorkerTools.ToolsHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsFilterParamsBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsListBaseBean;
import com.jw.iworker.commonModule.iWorkerTools.custom.finance.helper.ProfitStatementHelper;
import com.jw.iworker.commonModule.iWorkerTools.custom.finance.model.ArPeriodRangeModel;
import com.jw.iworker.commonModule.iWorkerTools.custom.finance.presenter.FinanceDetailPresenter;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsListActivity;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ToolsSupplierAccountDetailActivity extends ToolsListActivity {
    /**
     * Intent extra key holding the amount shown in the header's middle text; it is formatted with
     * thousands separators and two decimals.
     */
    public static String TITLE_DATA="title_data";
    private FinanceDetailPresenter detailPresenter;
    private TextView leftTitleText;
    private TextView middleTitleText;
    private TextView rightTitleText;
    private TextView topRightTitleText;

    /**
     * Maps a filter field name to the localized suffix appended after its value in the top-right
     * period label.
     */
    private HashMap<String,String> otherStringMap=new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both keys are stored before super.onCreate, so they exist before any base-class setup
        // runs. A missing key would make getRequestParams append the text "null" to the label.
        otherStringMap.put("period",getString(R.string.customer_balance_period));
        otherStringMap.put("fiscal_year",getString(R.string.customer_balance_fiscal_year));
        super.onCreate(savedInstanceState);

    }

    @Override
    protected View addListHeadView() {
        // Inflates the header and keeps references to its four TextViews, which the request
        // callbacks and getRequestParams write to later.
        View view = View.inflate(this, R.layout.tools_supplier_account_detail_header_layout, null);
        TextView customerBalanceHeaderMiddleText = (TextView) view.findViewById(R.id.customer_balance_header_middle_text);
        leftTitleText = (TextView) view.findViewById(R.id.text_left);
        middleTitleText = (TextView) view.findViewById(R.id.text_middle);
        rightTitleText = (TextView) view.findViewById(R.id.text_right);
        topRightTitleText = (TextView) view.findViewById(R.id.top_text_right_right);
        customerBalanceHeaderMiddleText.setText(ErpUtils.getThousands(getIntent().getStringExtra(TITLE_DATA), 2));
        return view;
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Colours the list background so the white item cards and their margins stand out against
        // it.
        mPullRecycler.setBackgroundColor(getResources().getColor(R.color.customer_tabLayout_color));

    }

    @Override
    protected void initData() {
        super.initData();
        // After the base data setup, this sends the first round of header requests.
        getHeaderDataSun();
    }

    @Override
    public void refresh(Object bean) {
        // Any other object, including null, is ignored, so neither the list nor the header
        // reloads.
        if (bean != null && bean instanceof ArPeriodRangeModel) {
            ArPeriodRangeModel arPeriodRangeModel = (ArPeriodRangeModel) bean;
            List<ToolsFilterParamsBean> paramsBeans = new ArrayList<>();
           // Fiscal year comes first, then period. Each becomes an AND filter built with the
           // where-operator code 1 from ToolsFilterHelper.
           String[] fields= {"fiscal_year","period"};
            for (String filed : fields) {
                ToolsFilterParamsBean toolsFilterParamsBean = new ToolsFilterParamsBean.Build()
                        .setFields(filed)
                        .setWhere(ToolsFilterHelper.getFilterWhereParams(1))
                        .build();
                toolsFilterParamsBean.setRelation("AND");
                if("fiscal_year".equals(filed)){
                    toolsFilterParamsBean.setVal(arPeriodRangeModel.getFiscal_year());
                }else if("period".equals(filed)){
                    toolsFilterParamsBean.setVal(arPeriodRangeModel.getPeriod());
                }
                paramsBeans.add(toolsFilterParamsBean);
            }

            // The new filters replace all earlier filterParams rather than adding to them, so only
            // the latest period range applies.
            if (filterParams == null) {
                filterParams = new ArrayList<>();
            } else {
                filterParams.clear();
            }
            filterParams.addAll(paramsBeans);
            int pageIndex=1;
            // Reloads from page 1 and then refreshes the header, so the list and header totals
            // both follow the new range.
            onRefresh(pageIndex);
            getHeaderDataSun();
        }
    }

    @Override
    protected Map<String, Object> getRequestParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        // page advances only in showBillToolsData, so each call asks for the next batch of 20
        // rows.
        params.put("start_index", page);
        params.put("page_size", 20);
        params.put("object_key",objectKey);
        params.put("view_key", "cyagldtd");
        putOtherParams(params);

        // Builds the top-right label as a side effect. Fiscal year always comes before period,
        // whatever the filter order. For example, fiscal_year 2023 and period 5 give "2023" plus
        // the year suffix, then "5" plus the period suffix. A missing filter leaves its part
        // empty.
        if (CollectionUtils.isNotEmpty(filterParams)) {
            String fiscalYearName="";
            String periodName="";
            for (ToolsFilterParamsBean bean : filterParams) {
                String field = bean.getFields();
                if("period".equals(field)){
                    periodName=bean.getVal()+otherStringMap.get(field);
                }else if("fiscal_year".equals(field)){
                    fiscalYearName=bean.getVal()+otherStringMap.get(field);
                }
            }
            topRightTitleText.setText(fiscalYearName+periodName);
        }
        return params;
    }

    @Override
    protected void showBillToolsData(List<ToolsListBaseBean> toolsListBaseBeens) {
        // page is advanced only when the batch has rows, so an empty response asks for the same
        // page again next time.
        if (CollectionUtils.isNotEmpty(toolsListBaseBeens)) {
            this.mListData.addAll(toolsListBaseBeens);
            page++;
        }
        notifyDataSetChanged();
        // The "no more data" toast appears only when earlier rows exist and this batch is empty.
        // An empty first load shows no toast.
        if (CollectionUtils.isNotEmpty(this.mListData) && CollectionUtils.isEmpty(toolsListBaseBeens)) {
            toast(IworkerApplication.getContext().getString(R.string.cashier_toast_no_more_data));
        }
    }

    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent) {
        View view = View.inflate(activity, R.layout.tools_supplier_account_detail_item_layout, null);
        return new ToolsSupplierAccountDetailActivity.ToolsBaseViewHolder(view);
    }

    /**
     * Binds one account entry card, showing its date, counterpart name, bill number, signed amount
     * and related status.
     */
    class ToolsBaseViewHolder extends BaseViewHolder {
        private TextView itemDate;
        private TextView itemName;
        private TextView itemNumber;
        private TextView itemAmount;
        private TextView itemState;

        public ToolsBaseViewHolder(View view) {
            super(view);
            itemDate = (TextView) view.findViewById(R.id.balance_detail_item_date);
            itemName = (TextView) view.findViewById(R.id.balance_detail_item_name);
            itemNumber = (TextView) view.findViewById(R.id.balance_detail_item_number);
            itemAmount = (TextView) view.findViewById(R.id.balance_detail_item_amount);
            itemState = (TextView) view.findViewById(R.id.balance_detail_item_state);
        }

        @Override
        protected void onItemClick(View view, int position) {
            // Only rows showing a bill number open a detail screen. Opening-balance style rows
            // without a number do nothing when tapped.
            if(StringUtils.isNotBlank(itemNumber.getText().toString())){
                // The adapter position is mapped to a list index first, so the header row does not
                // shift the lookup into mListData.
                int actualPos = getAdapter().getPosition(position);
                ToolsListBaseBean toolsListBaseBean = mListData.get(actualPos);
                String id=toolsListBaseBean.getToolsCustomeFileds().get("bill_id");
                Intent intent = new Intent(ToolsSupplierAccountDetailActivity.activity, ToolsHelper.getToolsDetailClass(toolsListBaseBean.getObject_key()));
                intent.putExtra("object_key", toolsListBaseBean.getObject_key());
                // data_id is sent only when bill_id is present. It must be decimal text, because
                // Long.parseLong throws on anything else.
                if(StringUtils.isNotBlank(id)){
                    intent.putExtra("data_id", Long.parseLong(id));
                }
                startActivity(intent);
            }

        }

        @Override
        protected void onBindViewHolder(int position) {
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The first card gets a 16dp top margin and every later card gets 8dp. Together with
            // the 8dp bottom margins, cards end up 16dp apart.
            if(position==0){
                lp.rightMargin = ViewUtils.dip2px(10f);
                lp.leftMargin = ViewUtils.dip2px(10f);
                lp.topMargin = ViewUtils.dip2px(16f);
                lp.bottomMargin = ViewUtils.dip2px(8f);
                itemView.setLayoutParams(lp);
            }else{
                lp.rightMargin = ViewUtils.dip2px(10f);
                lp.leftMargin = ViewUtils.dip2px(10f);
                lp.topMargin = ViewUtils.dip2px(8f);
                lp.bottomMargin = ViewUtils.dip2px(8f);
                itemView.setLayoutParams(lp);
            }


            ToolsListBaseBean bean = mListData.get(position);
            Map<String, String> toolsCustomeFileds = bean.getToolsCustomeFileds();
            // bill_date is read as a number and passed to DateUtils.format. If the value is
            // missing or unparsable it stays 0.
            double billDate = 0.0;
            try {
                billDate = Double.parseDouble(toolsCustomeFileds.get("bill_date"));
            } catch (NumberFormatException | NullPointerException e) {
                // malformed or missing date keeps 0
            }
            itemDate.setText(DateUtils.format(billDate, "yyyy-MM-dd"));
            itemName.setText(toolsCustomeFileds.get("object_name"));
            String billNumber = toolsCustomeFileds.get("bill_number");
            // The code prefers bill_number and falls back to bill_no when bill_number is blank.
            String billNo = StringUtils.isBlank(billNumber) ? toolsCustomeFileds.get("bill_no") : billNumber;
            itemNumber.setText(billNo);
            String out_amount = toolsCustomeFileds.get("pay_amount_out");
            String in_amount = toolsCustomeFileds.get("pay_amount_in");
            // Paid-in takes priority over paid-out. Only the exact text "0.00" counts as zero
            // here, so "0" would still be shown as an amount. For example, in "0.00" and out
            // "1500" give the paid-out label followed by "1,500.00". If both are blank or "0.00",
            // the initial-balance label is shown.
            if (StringUtils.isNotBlank(in_amount)&&!"0.00".equals(in_amount)){
                String formatString=getString(R.string.supplier_account_pay_amount_in) +ErpUtils.getThousands(in_amount, 2);
                itemAmount.setText(formatString);
            }else if (StringUtils.isNotBlank(out_amount)&&!"0.00".equals(out_amount)){
                String formatString=getString(R.string.supplier_account_pay_amount_out) +ErpUtils.getThousands(out_amount, 2);
                itemAmount.setText(formatString);
            }else {
                String formatString=getString(R.string.supplier_account_init_pay_show) ;
                itemAmount.setText(formatString);
            }
            String related_status = toolsCustomeFileds.get("related_status");
            String related_status_content="";
            // A blank status leaves the state text empty. Otherwise the status is placed into the
            // localized template.
            if (StringUtils.isBlank(related_status)){
                related_status_content="";
            }else {
               related_status_content=String.format(getString(R.string.supplier_account_related_status),related_status);
            }
            itemState.setText(related_status_content);
            // The last card uses a drawable whose name marks it as the white bottom background.
            // Every other card gets a plain white fill.
            if(position==mListData.size()-1){
                itemView.setBackgroundResource(R.drawable.customer_balance_header_white_bottom_bg);
            }else {
                itemView.setBackgroundColor(getResources().getColor(R.color.white));
            }
        }


    }

    @Override
    protected RecyclerView.ItemDecoration addItemDecoration() {
        // No divider is added; spacing between cards comes from the margins set in
        // onBindViewHolder.
        return null;
    }

    public void getHeaderDataSun(){
        // A new presenter is created on every call and must be assigned before the two requests
        // below, because both use detailPresenter. Along with the period-range request, this sends
        // three requests whose callbacks fill the header independently.
        detailPresenter=new FinanceDetailPresenter();
        detailPresenter.getApPeriodRange(this,topRightTitleText);
        getSupplierAccountListHeader();
        getSupplierPayAmount();
    }
    private void getSupplierPayAmount(){
        HashMap<String, Object> params = new HashMap<>();
        params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));

        // Takes the first supplier_id found among otherParams as the supplier for the
        // opening-balance request.
        if(CollectionUtils.isNotEmpty(otherParams)){
            for (ToolsFilterParamsBean bean:otherParams){
                String  field=bean.getFields();
                if("supplier_id".equals(field)){
                    params.put("supplier_id",bean.getVal());
                    break;
                }
            }
        }
        // Copies the current fiscal_year and period values from filterParams, so the opening
        // balance follows the range chosen in refresh.
        if (CollectionUtils.isNotEmpty(filterParams)) {
            for (ToolsFilterParamsBean bean : filterParams) {
                String field = bean.getFields();
                if ("fiscal_year".equals(field)) {
                    params.put("fiscal_year", bean.getVal());
                } else if ("period".equals(field)) {
                    params.put("period", bean.getVal());
                }
            }
        }
        detailPresenter.getSupplierPayAmount(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    // The left header text changes only when the key is present. Otherwise it
                    // keeps its previous value.
                    if (response.containsKey("basic_pay_amount_start")) {
                        leftTitleText.setText(ErpUtils.getThousands(response.getDoubleValue("basic_pay_amount_start"), 2));
                    }
                }
            }
        });
    }

    private void getSupplierAccountListHeader() {
        Map<String, Object> params = new HashMap<>();
        params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        params.put("object_key", objectKey);
        // sum_col asks the server to total the pay_amount_in and pay_amount_out columns. These
        // parameters add no fiscal_year or period of their own; any extra filtering comes only
        // from putOtherParams.
        params.put("sum_col", ProfitStatementHelper.getJsonArray(new String[]{"pay_amount_in", "pay_amount_out"}).toString());
        params.put("view_key", "cyagldtd");
        putOtherParams(params);
        detailPresenter.getCustomerBalanceListHeader(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    // The paid-in total goes to the middle text and the paid-out total to the
                    // right. Each is set only when its key is in the response.
                    if (response.containsKey("pay_amount_in")) {
                        String ysqk = ErpUtils.getThousands(response.getDoubleValue("pay_amount_in"), 2);
                        middleTitleText.setText(ysqk);
                    }
                    if (response.containsKey("pay_amount_out")) {
                        String ysqk=ErpUtils.getThousands(response.getDoubleValue("pay_amount_out"),2);
                        rightTitleText.setText(ysqk);
                    }

                }
            }
        });
    }
}
