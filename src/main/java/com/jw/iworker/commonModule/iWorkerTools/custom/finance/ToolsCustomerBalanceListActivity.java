/*
 * Shows a paged list of customers with their manager and end receivable amount, and a header total
 * that is fetched by a separate request. On the first refresh with no filters, it builds
 * fiscal_year and period filters from the template's header control values. It then runs the base
 * refresh and the header total request. A filter change keeps those two filters, replaces the rest
 * with the user's choices and reloads page 1. Tapping a row opens the detail screen with the
 * current filters plus a customer_id filter.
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
 * 客户往来
 */
public class ToolsCustomerBalanceListActivity extends ToolsListActivity {


    /**
     * Points into the header inflated by addListHeadView; getHeaderDataSun writes the formatted
     * total into it.
     */
    private TextView mCustomerBalanceMiddleText;
    @Override
    protected RecyclerView.ItemDecoration addItemDecoration() {
        // Returning null supplies no item decoration for this list.
        return null;
    }

    @Override
    protected View addListHeadView() {
        // Inflated without a parent; only the middle text view is kept, to show the summed total.
        final View itemView = View.inflate(this, R.layout.tools_customer_balance_header_layout, null);
        mCustomerBalanceMiddleText = (TextView) itemView.findViewById(R.id.customer_balance_header_middle_text);
        return itemView;
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Colors the area behind the rows; each row sets its own white or bottom-rounded
        // background in onBindViewHolder.
        mPullRecycler.setBackgroundColor(getResources().getColor(R.color.customer_tabLayout_color));
    }

    /**
     * A non-empty page is appended and advances page; an empty page leaves page unchanged. For
     * example, page 1 returns 20 rows and page becomes 2; if page 2 then returns nothing, page
     * stays 2 and the toast below is shown.
     */
    @Override
    protected void showBillToolsData(List<ToolsListBaseBean> listDatas) {
        if (CollectionUtils.isNotEmpty(listDatas)) {
            mListData.addAll(listDatas);
            page += 1;
        }
        notifyDataSetChanged();

        // The toast needs rows already on screen, so an empty first load shows no "no more data"
        // message.
        if (CollectionUtils.isNotEmpty(mListData) && CollectionUtils.isEmpty(listDatas)) {
            toast(IworkerApplication.getContext().getString(R.string.cashier_toast_no_more_data));
        }
    }

    /**
     * The parameter page shadows the field of the same name, and both branches pass the parameter
     * to the base refresh.
     */
    @Override
    public void onRefresh(int page) {
        // Filters are built from the template only while filterParams is null or empty; if the
        // template gives neither key, it stays empty and the next refresh takes this branch again.
        if(CollectionUtils.isEmpty(filterParams)){
            ToolsControlsConfigCenter.getViewConfig(JSON.parseObject(JSONObject.toJSONString(templateBean)), new CallBack<ToolsHeaderControlEntryModel>() {
                @Override
                public void callBack(ToolsHeaderControlEntryModel controlEntryModel) {
                    // Any exception while reading the controls is printed and swallowed, so the
                    // base refresh and the total request below still run with the filters added so
                    // far.
                    try {
                        List<ToolsItemValControlModel> toolsItemValControlModels = controlEntryModel.getToolsItemValControlModels();
                        for (ToolsItemValControlModel valControlModel : toolsItemValControlModels) {
                            String fieldName = "";
                            String itemKey = valControlModel.getItem_key();
                            // Only these two item keys map to a filter field; any other key leaves
                            // fieldName blank and is skipped.
                            if ("mvgjpo".equals(itemKey)) {
                                fieldName = "fiscal_year";
                            } else if ("febhsc".equals(itemKey)) {
                                fieldName = "period";
                            }
                            if (StringUtils.isNotBlank(fieldName)) {
                                // Each filter uses the where value from
                                // ToolsFilterHelper.getFilterWhereParams(1) and is joined with
                                // AND, with the control's current value as text.
                                ToolsFilterParamsBean paramsBean = new ToolsFilterParamsBean.Build().setFields(fieldName).setWhere(ToolsFilterHelper.getFilterWhereParams(1)).build();
                                paramsBean.setRelation("AND");
                                paramsBean.setVal(valControlModel.getValuesObject().toString());
                                if (filterParams == null) {
                                    filterParams = new ArrayList<>();
                                }
                                // fiscal_year goes to index 0, so it comes before period whatever
                                // order the controls arrive in.
                                if (fieldName.equals("fiscal_year")) {
                                    filterParams.add(0, paramsBean);
                                } else {
                                    filterParams.add(paramsBean);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The qualified super call reaches the base refresh from inside the anonymous
                    // class; calling onRefresh here would re-enter this override.
                    ToolsCustomerBalanceListActivity.super.onRefresh(page);
                    getHeaderDataSun();
                }
            });
        } else {
            super.onRefresh(page);
            // The total is requested again only for page 1, so loading further pages does not
            // repeat the sum request.
            if (page == 1) {
                getHeaderDataSun();
            }
        }
    }

    @Override
    protected void errorNet(VolleyError arg0) {
        // When ResponseCodeHandler reports code 1, the screen shows the network error toast and
        // closes; every other code gets the base error handling.
        if(ResponseCodeHandler.getCurrentCode() == 1){
            ToastUtils.showNetErrorToast();
            finish();
        }else{
            super.errorNet(arg0);
        }
    }

    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent) {
        View item_layout = View.inflate(activity, R.layout.tools_customer_balance_item_layout, null);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(mPullRecycler.getLayoutParams());
        lp.rightMargin = ViewUtils.dip2px(8);
        lp.leftMargin = ViewUtils.dip2px(8);
        // Row height is 56dp converted by ViewUtils.dip2px, plus one pixel, with 8dp side margins.
        lp.height = ViewUtils.dip2px(56) + 1;
        item_layout.setLayoutParams(lp);

        return new ToolsBaseViewHolder(item_layout);
    }

    class ToolsBaseViewHolder extends BaseViewHolder {

        private TextView itemLayoutLeft;
        private TextView itemLayoutMiddle;
        private TextView itemLayoutRight;
        public ToolsBaseViewHolder(View itemView) {
            super(itemView);

            itemLayoutLeft = (TextView) itemView.findViewById(R.id.balance_item_layout_left);
            itemLayoutLeft.setTextColor(getResources().getColor(R.color.colorPrimary));
            itemLayoutMiddle = (TextView) itemView.findViewById(R.id.balance_item_layout_middle);
            itemLayoutRight = (TextView) itemView.findViewById(R.id.balance_item_layout_right);
        }

        @Override
        protected void onItemClick(View view, int position) {
            // Position 0 is ignored and row data is read at position - 1, so a click on position 3
            // opens the customer at mListData index 2.
            if(position > 0){
                Map<String, String> toolsCustomeFileds = mListData.get(position - 1).getToolsCustomeFileds();
                Intent intent = new Intent();
                intent.setClass(activity, ToolsCustomerBalanceDetailActivity.class);
                intent.putExtra("object_key", "customer_balance_detail");
                intent.putExtra("tools_title", toolsCustomeFileds.get("customer_name"));
                // The detail screen gets the unformatted end receivable string; the list shows the
                // same value formatted with thousands separators.
                intent.putExtra(ToolsCustomerBalanceDetailActivity.TITLE_DATA, toolsCustomeFileds.get("receive_amount_end"));
                List<ToolsFilterParamsBean> otherParams = new ArrayList<>();
                ToolsFilterParamsBean paramsBean = new ToolsFilterParamsBean.Build().setFields("customer_id").setWhere(ToolsFilterHelper.getFilterWhereParams(1)).build();
                paramsBean.setRelation("AND");
                paramsBean.setVal(toolsCustomeFileds.get("customer_id"));
                otherParams.add(paramsBean);
                // The detail screen gets the list's filters (fiscal year, period and user filters)
                // unchanged; the customer restriction travels separately in other_params.
                intent.putExtra("filter_params", (Serializable) filterParams);
                intent.putExtra("other_params", (Serializable) otherParams);
                startActivity(intent);
            }
        }

        @Override
        protected void onBindViewHolder(int position) {
            // Binding reads mListData at position directly, unlike onItemClick, which subtracts
            // one.
            Map<String, String> toolsCustomeFileds = mListData.get(position).getToolsCustomeFileds();
            itemLayoutLeft.setText(toolsCustomeFileds.get("customer_name"));
            itemLayoutMiddle.setText(toolsCustomeFileds.get("customer_manager_name"));
            itemLayoutRight.setText(ErpUtils.getThousands(toolsCustomeFileds.get("receive_amount_end"), 2));
            // Only the last row gets the bottom background drawable; with 3 rows, position 2 gets
            // it and positions 0 and 1 are plain white.
            if (position == mListData.size() - 1) {
                itemView.setBackgroundResource(R.drawable.customer_balance_header_white_bottom_bg);
            } else {
                itemView.setBackgroundColor(getResources().getColor(R.color.white));
            }
        }
    }

    @Override
    protected Map<String, Object> getRequestParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        // start_index carries the page counter that showBillToolsData advances, and each request
        // asks for 20 rows.
        params.put("start_index", page);
        params.put("page_size", 20);
        params.put("object_key", objectKey);

        if(StringUtils.isNotBlank(viewKey)){
            params.put("view_key",viewKey);
        }
        if(StringUtils.isNotBlank(rootViewKey)){
            params.put("root_view_key", rootViewKey);
        }
        // When a template is present, its root view key overwrites any view_key set from viewKey
        // above, so this check must come after that one.
        if(templateBean != null){
            params.put("view_key", templateBean.getRoot_view_key());
        }
        putOtherParams(params);
        return params;
    }

    /**
     * Builds the new filter list from fiscal_year and period kept from the current filters, plus
     * every other field from the filter screen. For example, current [fiscal_year, period, status]
     * and returned [period, customer] give [fiscal_year, period, customer].
     */
    @Override
    protected void setFilterParamsAndRefresh(Intent filterData) {
        List<ToolsFilterParamsBean> filterResultModelList = (List<ToolsFilterParamsBean>) filterData.getSerializableExtra("tools_intent_filter_data");
        ArrayList<ToolsFilterParamsBean> tempFilterParams = new ArrayList<>();
        for (ToolsFilterParamsBean paramsBean : filterParams) {
            boolean fiscal_year = "fiscal_year".equals(paramsBean.getFields());
            boolean period = "period".equals(paramsBean.getFields());
            if(fiscal_year || period){
                tempFilterParams.add(paramsBean);
            }
        }
        if (CollectionUtils.isNotEmpty(filterResultModelList)) {
            for (ToolsFilterParamsBean filterParamsBean : filterResultModelList) {
                boolean fiscal_year = "fiscal_year".equals(filterParamsBean.getFields());
                boolean period = "period".equals(filterParamsBean.getFields());
                if(!fiscal_year && !period){
                    tempFilterParams.add(filterParamsBean);
                }
            }
        }
        // filterParams is replaced, not edited in place, so the detail screens already started
        // keep the list they were given.
        filterParams = tempFilterParams;


        // With filterParams now set, onRefresh takes its else branch, and page 1 triggers a new
        // total request.
        onRefresh(1);
    }

    /**
     * 获取表头合计的数据
     * */
    public void getHeaderDataSun() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        params.put("object_key", objectKey);
        // sum_col is a JSON array string made by ProfitStatementHelper.getJsonArray, here naming
        // the single column basic_receive_amount_end.
        params.put("sum_col", ProfitStatementHelper.getJsonArray(new String[]{"basic_receive_amount_end"}).toString());
        // The view key is fixed here, while the list request uses the template's root view key
        // when a template is present.
        params.put("view_key", "csztfivi");
        // putOtherParams runs as in getRequestParams, so the total and the list get the same extra
        // parameters.
        putOtherParams(params);

        NetworkLayerApi.getHandlerSelectListSum(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // The header changes only when the response contains the key; otherwise it keeps
                // its previous value. The total is shown with thousands separators and 2 decimals.
                if(jsonObject != null && jsonObject.containsKey("basic_receive_amount_end")){
                    mCustomerBalanceMiddleText.setText(ErpUtils.getThousands(jsonObject.getDoubleValue("basic_receive_amount_end"), 2));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On failure the header keeps its last total and only a network error toast is
                // shown.
                ToastUtils.showNetErrorToast();
            }
        });

    }
}
