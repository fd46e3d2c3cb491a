/*
 * Shows one customer's receivable ledger for a fiscal year and period as a paged list under a
 * summary header. The header holds an amount passed in through TITLE_DATA, an opening balance plus
 * in and out totals fetched through FinanceDetailPresenter, and a year-and-period label.
 * getHeaderDataSun asks the presenter for the period range and loads both header figures; when an
 * ArPeriodRangeModel reaches refresh, it becomes the fiscal_year and period filters, the list
 * restarts at page 1 and the header figures are fetched again. Pages are built by getRequestParams
 * and appended by showBillToolsData; tapping a row opens its bill.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.finance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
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

public class ToolsCustomerBalanceDetailActivity extends ToolsListActivity {

    /**
     * Intent extra holding the amount shown in the header's middle text, formatted to 2 decimals.
     */
    public static String TITLE_DATA = "title_data";
    private TextView leftTitleText;
    private TextView middleTitleText;
    private TextView rightTitleText;
    private TextView topRightTitleText;
    private FinanceDetailPresenter detailPresenter;
    /**
     * Unit suffixes for the top-right label, keyed by filter field name.
     */
    private HashMap<String,String> otherStringMap=new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Filled before super.onCreate; getRequestParams concatenates these onto the filter
        // values, and a missing key would add the text null to the label.
        otherStringMap.put("period",getString(R.string.customer_balance_period));
        otherStringMap.put("fiscal_year",getString(R.string.customer_balance_fiscal_year));
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View addListHeadView() {
        View headerView = View.inflate(this, R.layout.tools_customer_balance_detail_header_layout, null);
        TextView titleMiddleText = (TextView) headerView.findViewById(R.id.customer_balance_header_middle_text);
        leftTitleText = (TextView) headerView.findViewById(R.id.text_left);
        middleTitleText = (TextView) headerView.findViewById(R.id.text_middle);
        rightTitleText = (TextView) headerView.findViewById(R.id.text_right);
        topRightTitleText = (TextView) headerView.findViewById(R.id.top_text_right_right);
        String initAmountDetail = getIntent().getStringExtra(TITLE_DATA);
        titleMiddleText.setText(ErpUtils.getThousands(initAmountDetail, 2));
        return headerView;
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Puts the tab-layout color behind the list, with the white row backgrounds set in
        // onBindViewHolder on top of it.
        mPullRecycler.setBackgroundColor(getResources().getColor(R.color.customer_tabLayout_color));
    }

    @Override
    protected void initData() {
        super.initData();
        // Starts the header requests; until refresh supplies filters, they go out without year and
        // period.
        getHeaderDataSun();
    }

    @Override
    protected Map<String, Object> getRequestParams() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        // Page number kept by the base class; showBillToolsData advances it only after a page that
        // returned rows, so an empty page is asked for again on the next load.
        maps.put("start_index", page);
        maps.put("page_size", 20);
        maps.put("object_key", objectKey);
        maps.put("view_key", "cxzlzeno");
        putOtherParams(maps);
        // Builds the top-right label as year text followed by period text whatever order the
        // filters are in: fiscal_year X and period Y give X plus the year suffix, then Y plus the
        // period suffix. The label is rewritten only when filters exist, so building the params
        // also updates the view.
        String tmpYear = "";
        String tmpPeriod = "";
        if (CollectionUtils.isNotEmpty(filterParams)) {
            for (ToolsFilterParamsBean bean : filterParams) {
                String fields = bean.getFields();
                if ("period".equals(fields)) {
                    tmpPeriod = bean.getVal() + otherStringMap.get(fields);
                } else if ("fiscal_year".equals(fields)) {
                    tmpYear = bean.getVal() + otherStringMap.get(fields);
                }
            }
            topRightTitleText.setText(tmpYear + tmpPeriod);
        }
        return maps;
    }

    @Override
    protected void showBillToolsData(List<ToolsListBaseBean> billModels) {
        // Rows are appended; the page counter moves only past a page that had rows.
        if (CollectionUtils.isNotEmpty(billModels)) {
            mListData.addAll(billModels);
            page++;
        }
        notifyDataSetChanged();
        // An empty page, including an empty first page, shows the no-more-data toast.
        if (CollectionUtils.isEmpty(billModels)) {
            toast(IworkerApplication.getContext().getString(R.string.cashier_toast_no_more_data));
        }
    }

    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent) {
        View itemView = View.inflate(activity, R.layout.tools_customer_balance_detail_item_layout, null);
        ToolsBaseViewHolder viewHolder = new ToolsBaseViewHolder(itemView);
        return viewHolder;
    }

    public void getHeaderDataSun() {
        // A new presenter is made on each call, and both header requests below use it, so it must
        // be assigned before they run.
        detailPresenter = new FinanceDetailPresenter();
        // The presenter gets this activity and the label to fill; refresh handles the
        // ArPeriodRangeModel it delivers.
        detailPresenter.getArPeriodRange(this, topRightTitleText);
        getCustomerBalanceListHeader();
        getCustomerReceiverAmount();
    }

    @Override
    public void refresh(Object data) {
        // Only an ArPeriodRangeModel is handled; any other data is ignored.
        if (data != null && data instanceof ArPeriodRangeModel) {
            ArPeriodRangeModel fileds = (ArPeriodRangeModel) data;
            List<ToolsFilterParamsBean> beans = new ArrayList<>();
            // Both filters use the same where value from ToolsFilterHelper.getFilterWhereParams(1)
            // and are joined with AND.
            ToolsFilterParamsBean fiscalYear = new ToolsFilterParamsBean.Build()
                    .setFields("fiscal_year")
                    .setWhere(ToolsFilterHelper.getFilterWhereParams(1))
                    .build();
            fiscalYear.setRelation("AND");
            fiscalYear.setVal(fileds.getFiscal_year());
            beans.add(fiscalYear);

            ToolsFilterParamsBean filedPeriod = new ToolsFilterParamsBean.Build()
                    .setFields("period")
                    .setWhere(ToolsFilterHelper.getFilterWhereParams(1))
                    .build();
            filedPeriod.setRelation("AND");
            filedPeriod.setVal(fileds.getPeriod());
            beans.add(filedPeriod);

            // Existing filters are replaced, not merged, so only this range's year and period
            // remain.
            if (filterParams == null) {
                filterParams = new ArrayList<>();
            } else {
                filterParams.clear();
            }
            filterParams.addAll(beans);
            // Reloads the list from page 1 with the new filters, then repeats the header requests
            // with them.
            onRefresh(1);
            getHeaderDataSun();
        }
    }

    private void getCustomerReceiverAmount() {
        HashMap<String, Object> participantMap = new HashMap<>();
        participantMap.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        // customer_id comes from the first otherParams entry with that field; without one, the
        // request omits it.
        if (CollectionUtils.isNotEmpty(otherParams)) {
            for (ToolsFilterParamsBean bean : otherParams) {
                if ("customer_id".equals(bean.getFields())) {
                    participantMap.put("customer_id", bean.getVal());
                    break;
                }
            }
        }
        // Before refresh has set filters, period and fiscal_year are left out of the request.
        if (CollectionUtils.isNotEmpty(filterParams)) {
            for (ToolsFilterParamsBean bean : filterParams) {
                String fields = bean.getFields();
                if ("period".equals(fields)) {
                    participantMap.put("period", bean.getVal());
                }
                if ("fiscal_year".equals(fields)) {
                    participantMap.put("fiscal_year", bean.getVal());
                }
            }
        }

        // Only a success listener is passed, and the left header text changes only when the reply
        // holds basic_receive_amount_start.
        detailPresenter.getCustomerReceiveAmount(participantMap, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    if (response.containsKey("basic_receive_amount_start")) {
                        double receive_amount_start = response.getDoubleValue("basic_receive_amount_start");
                        leftTitleText.setText(ErpUtils.getThousands(receive_amount_start, 2));
                    }
                }
            }
        });
    }

    private void getCustomerBalanceListHeader() {
        HashMap<String, Object> participantMap = new HashMap<>();
        participantMap.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        participantMap.put("object_key", objectKey);
        // Asks the server to sum the in and out columns; the reply carries each sum under the same
        // column name read below.
        JSONArray sum_col = ProfitStatementHelper.getJsonArray(new String[]{"receive_amount_in", "receive_amount_out"});
        participantMap.put("sum_col", sum_col.toString());
        participantMap.put("view_key", "cxzlzeno");
        // Shares the object_key, view key and other params with the list request.
        putOtherParams(participantMap);
        detailPresenter.getCustomerBalanceListHeader(participantMap, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    if (response.containsKey("receive_amount_in")) {
                        double receive_amount_in = response.getDoubleValue("receive_amount_in");
                        middleTitleText.setText(ErpUtils.getThousands(receive_amount_in, 2));
                    }
                    if (response.containsKey("receive_amount_out")) {
                        double receive_amount_out = response.getDoubleValue("receive_amount_out");
                        rightTitleText.setText(ErpUtils.getThousands(receive_amount_out, 2));
                    }
                }
            }
        });
    }

    @Override
    protected RecyclerView.ItemDecoration addItemDecoration() {
        return null;
    }

    /**
     * Holder for one ledger row showing date, name, bill number, amount and related status.
     */
    class ToolsBaseViewHolder extends BaseViewHolder {
        private TextView itemDate;
        private TextView itemName;
        private TextView itemNumber;
        private TextView itemAmount;
        private TextView itemState;

        public ToolsBaseViewHolder(View itemView) {
            super(itemView);
            itemDate = (TextView) itemView.findViewById(R.id.balance_detail_item_date);
            itemName = (TextView) itemView.findViewById(R.id.balance_detail_item_name);
            itemNumber = (TextView) itemView.findViewById(R.id.balance_detail_item_number);
            itemAmount = (TextView) itemView.findViewById(R.id.balance_detail_item_amount);
            itemState = (TextView) itemView.findViewById(R.id.balance_detail_item_state);
        }

        @Override
        protected void onItemClick(View itemView, int clickPosition) {
            // Rows with no bill number on screen do not respond to taps.
            if (StringUtils.isNotBlank(itemNumber.getText().toString())) {
                // The adapter maps the click position to an index in mListData.
                int position = getAdapter().getPosition(clickPosition);
                ToolsListBaseBean toolsListBaseBean = mListData.get(position);
                String bill_id_String = toolsListBaseBean.getToolsCustomeFileds().get("bill_id");
                Class objKeyClass = ToolsHelper.getToolsDetailClass(toolsListBaseBean.getObject_key());
                Intent intent = new Intent(ToolsCustomerBalanceDetailActivity.activity, objKeyClass);
                intent.putExtra("object_key", toolsListBaseBean.getObject_key());
                // data_id is added only when bill_id is present; the detail screen class is chosen
                // from the row's object_key.
                if(StringUtils.isNotBlank(bill_id_String)){
                    intent.putExtra("data_id", Long.parseLong(toolsListBaseBean.getToolsCustomeFileds().get("bill_id")));
                }
                startActivity(intent);
            }
        }

        @Override
        protected void onBindViewHolder(int position) {
            RecyclerView.LayoutParams params;
            // Every row gets 10dp left and right and 8dp bottom; the first row gets 16dp on top
            // and the rest 8dp, giving 16dp between neighbouring rows.
            if (position == 0) {
                params = new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                params.rightMargin = ViewUtils.dip2px(10.0F);
                params.leftMargin = ViewUtils.dip2px(10.0F);
                params.topMargin = ViewUtils.dip2px(16.0F);
                params.bottomMargin = ViewUtils.dip2px(8.0F);
                itemView.setLayoutParams(params);
            } else {
                params = new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                params.rightMargin = ViewUtils.dip2px(10.0F);
                params.leftMargin = ViewUtils.dip2px(10.0F);
                params.topMargin = ViewUtils.dip2px(8.0F);
                params.bottomMargin = ViewUtils.dip2px(8.0F);
                itemView.setLayoutParams(params);
            }
            ToolsListBaseBean toolsListBaseBean = mListData.get(position);
            Map<String, String> fields = toolsListBaseBean.getToolsCustomeFileds();
            double dateDl = 0.0;
            // A missing or non-numeric bill_date leaves dateDl at 0.0 instead of throwing.
            try {
                dateDl = Double.parseDouble(fields.get("bill_date"));
            } catch (NumberFormatException | NullPointerException mE) {
            }
            String formatDate = DateUtils.format(dateDl, "yyyy-MM-dd");
            itemDate.setText(formatDate);
            itemName.setText(fields.get("object_name"));
            String number = fields.get("bill_number");
            // bill_no is the fallback when bill_number is blank.
            if (StringUtils.isBlank(number)) {
                number = fields.get("bill_no");
            }
            itemNumber.setText(number);
            String billReceiveAmountOut = fields.get("receive_amount_out");
            String billReceiveAmountIn = fields.get("receive_amount_in");
            // The in amount takes precedence over the out amount, and a value counts as zero only
            // when it is exactly the string 0.00. For example, in 0.00 and out 150 show the out
            // label with 150 formatted to 2 decimals; when both are blank or 0.00 the
            // opening-amount label is shown.
            if (StringUtils.isNotBlank(billReceiveAmountIn) && !"0.00".equals(billReceiveAmountIn)) {
                String amount = getString(R.string.customer_balance_receive_amount_in) + ErpUtils.getThousands(billReceiveAmountIn, 2);
                itemAmount.setText(amount);
            } else if (StringUtils.isNotBlank(billReceiveAmountOut) && !"0.00".equals(billReceiveAmountOut)) {
                String amount = getString(R.string.customer_balance_receive_amount_out) + ErpUtils.getThousands(billReceiveAmountOut, 2);
                itemAmount.setText(amount);
            } else {
                String amount = getString(R.string.customer_balance_init_amount_show);
                itemAmount.setText(amount);
            }
            String state = fields.get("related_status");
            // The status line is empty when related_status is blank; otherwise the value is put
            // into the status format string.
            itemState.setText(StringUtils.isBlank(state) ? "" : String.format(getString(R.string.customer_balance_related_status), state));
            // The last row gets the bottom-card drawable and all others plain white; because
            // holders are reused, each bind sets one of the two.
            if (position == mListData.size() - 1) {
                itemView.setBackgroundResource(R.drawable.customer_balance_header_white_bottom_bg);
            } else {
                itemView.setBackgroundColor(getResources().getColor(R.color.white));
            }
        }
    }
}
