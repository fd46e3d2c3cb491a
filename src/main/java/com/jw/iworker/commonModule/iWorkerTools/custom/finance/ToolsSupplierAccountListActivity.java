/*
 * Shows a paged list of suppliers with each one's ending payable balance, under a header that
 * shows the summed balance. When a refresh starts with no filters, it first reads the template's
 * view config and builds fiscal_year and period filters from it, then loads the list and the
 * header sum. Later refreshes reuse filterParams, and only action 1 also reloads the header sum.
 * Filters coming back from the filter screen replace everything except the year and period
 * filters. Tapping a row opens the detail screen with the current filters plus a filter for that
 * row's supplier.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.finance;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.ToolsFilterHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsFilterParamsBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsHeaderControlEntryModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsItemValControlModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsListBaseBean;
import com.jw.iworker.commonModule.iWorkerTools.custom.finance.helper.ProfitStatementHelper;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsControlsConfigCenter;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsListActivity;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.io.base.ResponseCodeHandler;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.BaseWidget.CallBack;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 供应商-欠款列表
 */
public class ToolsSupplierAccountListActivity extends ToolsListActivity {

    /**
     * Set by addListHeadView and written only by the getHeaderDataSun response, which formats the
     * summed balance into it.
     */
    private TextView mCustomerBalanceMiddleText;

    @Override
    protected RecyclerView.ItemDecoration addItemDecoration() {
        // No decoration is supplied; row spacing comes from the margins set in
        // onCreateItemViewHolder and row looks from the backgrounds set in onBindViewHolder.
        return null;
    }

    @Override
    protected View addListHeadView() {
        View headerView = View.inflate(this, R.layout.tools_supplier_account_header_layout, null);
        mCustomerBalanceMiddleText = (TextView) headerView.findViewById(R.id.customer_balance_header_middle_text);
        return headerView;
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Runs after super.initEvent so the colour is applied to the recycler once the base setup
        // has finished.
        mPullRecycler.setBackgroundColor(getResources().getColor(R.color.customer_tabLayout_color));
    }

    @Override
    public void onRefresh(final int action) {
        // With no filters yet, the refresh waits for the asynchronous view config so that the
        // first request already carries the year and period filters.
        if(CollectionUtils.isEmpty(filterParams)){
            // The template is turned into a JSON string and parsed back, giving getViewConfig a
            // fastjson JSONObject.
            ToolsControlsConfigCenter.getViewConfig(JSON.parseObject(JSONObject.toJSONString(templateBean)), new CallBack<ToolsHeaderControlEntryModel>() {
                @Override
                public void callBack(ToolsHeaderControlEntryModel itemKeyService) {
                    try {
                        List<ToolsItemValControlModel> itemValControlModels = itemKeyService.getToolsItemValControlModels();
                        for (ToolsItemValControlModel itemValControlModel : itemValControlModels) {
                            String itemKey = itemValControlModel.getItem_key();
                            String fields = "";
                            // Only these two item keys map to filter fields; any other control
                            // leaves fields blank and is skipped below.
                            if("bqnlrn".equals(itemKey)){
                                fields = "fiscal_year";
                            }else if("vxurxg".equals(itemKey)){
                                fields = "period";
                            }
                            if(StringUtils.isNotBlank(fields)){
                                ToolsFilterParamsBean filterParamsBean = new ToolsFilterParamsBean
                                        .Build().setFields(fields).setWhere(ToolsFilterHelper.getFilterWhereParams(1)).build();
                                filterParamsBean.setRelation("AND");
                                // The filter value is the control's values object as a string, so
                                // the request uses whatever year or period the template
                                // preselects.
                                filterParamsBean.setVal(itemValControlModel.getValuesObject().toString());
                                if(filterParams == null){
                                    filterParams = new ArrayList<>();
                                }
                                // Year goes to index 0 and period is appended, so controls
                                // arriving as [period, year] still give [fiscal_year, period].
                                if (fields.equals("fiscal_year")) {
                                    filterParams.add(0,filterParamsBean);
                                } else {
                                    filterParams.add(filterParamsBean);
                                }
                            }
                        }
                    }catch (Exception e){
                        // Any failure while reading the config is printed and ignored, so the list
                        // and header still load below with whatever filters were added before it.
                        e.printStackTrace();
                    }
                    // Qualified super is needed inside the anonymous callback, because a plain
                    // onRefresh call would re-enter this override.
                    ToolsSupplierAccountListActivity.super.onRefresh(action);
                    getHeaderDataSun();
                }
            });
        }else{
            super.onRefresh(action);
            // Other actions reload only the list and leave the header total as it was.
            if(action == 1){
                getHeaderDataSun();
            }
        }
    }

    @Override
    protected Map<String, Object> getRequestParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id",0L));
        // page is advanced in showBillToolsData, and each request asks for 20 rows starting there.
        params.put("start_index", page);
        params.put("page_size",20);
        params.put("object_key", objectKey);
        if (StringUtils.isNotBlank(viewKey)){
            params.put("view_key", viewKey);
        }
        if (StringUtils.isNotBlank(rootViewKey)){
            params.put("root_view_key", rootViewKey);
        }
        // When a template exists, its root view key overwrites any view_key set just above.
        if(templateBean != null){
            params.put("view_key",templateBean.getRoot_view_key());
        }
        putOtherParams(params);
        return params;
    }

    @Override
    protected void showBillToolsData(List<ToolsListBaseBean> toolsData) {
         // page advances only when rows arrive, so an empty response leaves the next request on
         // the same page.
         if(CollectionUtils.isNotEmpty(toolsData)){
            mListData.addAll(toolsData);
            page ++;
        }
        notifyDataSetChanged();
        // The no-more-data toast shows only when rows are already listed and the latest batch is
        // empty; an empty first load shows nothing.
        if(CollectionUtils.isNotEmpty(mListData) && CollectionUtils.isEmpty(toolsData)){
            toast(IworkerApplication.getContext().getString(R.string.cashier_toast_no_more_data));
        }
    }

    @Override
    protected void errorNet(VolleyError error) {
        // When the current response code is 1, the screen shows the network-error toast and closes
        // instead of using the base error handling.
        if(ResponseCodeHandler.getCurrentCode() == 1){
            ToastUtils.showNetErrorToast();
            finish();
            return;
        }
        super.errorNet(error);
    }

    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent) {
        View view = View.inflate(activity, R.layout.tools_supplier_item_layout, null);
        RecyclerView.LayoutParams listParams = new RecyclerView.LayoutParams(mPullRecycler.getLayoutParams());
        listParams.rightMargin = ViewUtils.dip2px(8);
        listParams.leftMargin = ViewUtils.dip2px(8);
        // Each row is 56dp converted to pixels plus one pixel high, with 8dp side margins; the
        // other layout values are copied from the recycler's params.
        listParams.height = ViewUtils.dip2px(56) + 1;
        view.setLayoutParams(listParams);
        return new ToolsSupplierAccountListActivity.ToolsBaseViewHolder(view);
    }

    @Override
    protected void setFilterParamsAndRefresh(Intent intent) {
        // Keeps the current year and period filters and adds every incoming filter except year and
        // period. For example, current [fiscal_year, period, supplier_id] and incoming [period,
        // type] give [fiscal_year, period, type]. A null or empty result keeps only year and
        // period.
        List<ToolsFilterParamsBean> filterDatas = (List<ToolsFilterParamsBean>) intent.getSerializableExtra("tools_intent_filter_data");
        List<ToolsFilterParamsBean> currentParamsBeans = new ArrayList<>();
        for (ToolsFilterParamsBean filterParams : filterParams) {
            boolean time = "fiscal_year".equals(filterParams.getFields());
            boolean time2 = "period".equals(filterParams.getFields());
            if(time || time2){
                currentParamsBeans.add(filterParams);
            }
        }
        if(CollectionUtils.isNotEmpty(filterDatas)){
            for (ToolsFilterParamsBean params_item : filterDatas) {
                boolean time = "fiscal_year".equals(params_item.getFields());
                boolean time2 = "period".equals(params_item.getFields());
                if(!time && !time2){
                    currentParamsBeans.add(params_item);
                }
            }
        }
        filterParams = currentParamsBeans;
        // Action 1 makes onRefresh reload the header sum as well as the list.
        onRefresh(1);
    }

    /**
     * Asks for the sum of basic_pay_amount_end over a fixed view key, with the same putOtherParams
     * extras the list request gets. The header is updated only when the response holds that key,
     * shown with thousands separators and two decimals; an error only shows a toast.
     */
    public void getHeaderDataSun(){
        HashMap<String, Object> params = new HashMap<>();
        params.put("company_id",PreferencesUtils.getPreferenceValue("iworker.company_id",0L));
        params.put("object_key",objectKey);
        params.put("sum_col", ProfitStatementHelper.getJsonArray(new String[]{"basic_pay_amount_end"}).toString());
        params.put("view_key", "csykdoaa");
        putOtherParams(params);
        NetworkLayerApi.getHandlerSelectListSum(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if(response != null && response.containsKey("basic_pay_amount_end")){
                    mCustomerBalanceMiddleText.setText(ErpUtils.getThousands(response.getDoubleValue("basic_pay_amount_end"),2));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showNetErrorToast();
            }
        });
    }

    class ToolsBaseViewHolder extends BaseViewHolder {

        /**
         * Left shows the supplier name in the primary colour, middle the manager name, and right
         * the formatted balance.
         */
        private TextView itemLayoutLeft,itemLayoutRight,itemLayoutMiddle;

        public ToolsBaseViewHolder(View itemView) {
            super(itemView);
            itemLayoutLeft = (TextView)itemView.findViewById(R.id.balance_item_layout_left);
            itemLayoutLeft.setTextColor(getResources().getColor(R.color.colorPrimary));
            itemLayoutMiddle = (TextView)itemView.findViewById(R.id.balance_item_layout_middle);
            itemLayoutRight = (TextView)itemView.findViewById(R.id.balance_item_layout_right);
        }

        @Override
        protected void onItemClick(View view, int position) {
            // Position 0 is the header view, so taps on it are ignored and tapping position 3
            // opens mListData.get(2).
            if(position > 0){
                position = position - 1;
                Map<String, String> dataFiled = mListData.get(position).getToolsCustomeFileds();
                Intent intent = new Intent();
                intent.setClass(activity,ToolsSupplierAccountDetailActivity.class);
                intent.putExtra("object_key","supplier_account_detail");
                intent.putExtra("tools_title",dataFiled.get("supplier_name"));
                // The row's balance string goes along as the detail screen's title data.
                intent.putExtra(ToolsSupplierAccountDetailActivity.TITLE_DATA,dataFiled.get("basic_pay_amount_end"));
                List<ToolsFilterParamsBean> other = new ArrayList<>();
                ToolsFilterParamsBean filterParams = new ToolsFilterParamsBean.Build()
                    .setFields("supplier_id")
                    .setWhere(ToolsFilterHelper.getFilterWhereParams(1))
                    .build();
                filterParams.setRelation("AND");
                filterParams.setVal(dataFiled.get("supplier_id"));
                other.add(filterParams);
                // Qualified with the outer instance because the local filterParams shadows the
                // field; the list filters and the supplier filter travel as separate extras.
                intent.putExtra("filter_params",(Serializable)ToolsSupplierAccountListActivity.this.filterParams);
                intent.putExtra("other_params",(Serializable)other);
                startActivity(intent);
            }
        }

        @Override
        protected void onBindViewHolder(int position) {
            // Each row's values are read by column key from getToolsCustomeFileds.
            Map<String, String> dataFiled = mListData.get(position).getToolsCustomeFileds();
            itemLayoutLeft.setText(dataFiled.get("supplier_name"));
            itemLayoutMiddle.setText(dataFiled.get("supplier_manager_name"));
            itemLayoutRight.setText(ErpUtils.getThousands(dataFiled.get("basic_pay_amount_end"),2));
            // Only the last row gets the bottom background drawable; every other row is plain
            // white, which also resets views recycled from the last row.
            if(position == mListData.size() -1){
                itemView.setBackgroundResource(R.drawable.customer_balance_header_white_bottom_bg);
            }else {
                itemView.setBackgroundColor(getResources().getColor(R.color.white));
            }
        }
    }
}
