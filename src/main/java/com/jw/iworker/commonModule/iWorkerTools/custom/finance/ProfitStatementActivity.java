/*
 * Shows the profit statement (object key sheet_income) as a three-column list: row name,
 * current-period amount and year-to-date amount. Each list request carries year and period
 * filters. On the first refresh these come from the template's default control values, and
 * afterwards the period menu on the title bar's right text replaces them. A clickable row opens
 * ProfitStatementItemDetailActivity for account_balance and passes those same filters along.
 * Because getRequestParams also writes the chosen year and period into the right text, every list
 * request refreshes that label.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.finance;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.ToolsFilterHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsFilterParamsBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsHeaderControlEntryModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsItemValControlModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsListBaseBean;
import com.jw.iworker.commonModule.iWorkerTools.custom.finance.model.ArPeriodRangeModel;
import com.jw.iworker.commonModule.iWorkerTools.custom.finance.model.ProfitStatementItemModel;
import com.jw.iworker.commonModule.iWorkerTools.model.ToolsListModel;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsControlsConfigCenter;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsListActivity;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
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

public class ProfitStatementActivity extends ToolsListActivity {
    /**
     * Maps each filter field to the label appended after its value in the title bar text. It is
     * filled before super.onCreate, ahead of anything the base class runs during creation.
     */
    private HashMap<String, String> otherStringMap = new HashMap<>();
    /**
     * Title bar text that shows the selected year and period. Once period ranges have loaded, it
     * also opens the period menu.
     */
    private TextView rightText;
    /**
     * Periods offered in the menu. Null until a response containing a period key arrives.
     */
    private List<ArPeriodRangeModel> arPeriodRangeModels;

    @Override
    protected void initView() {
        super.initView();
        // Sent as object_key with every list request.
        objectKey = "sheet_income";
    }

    @Override
    protected void initData() {
        super.initData();
        rightText = (TextView) findViewById(R.id.right_text_tv);
        // Requested alongside the list. The period menu is only attached if this call returns
        // periods.
        getArPeriodRange();
        getPullRecycler().setBackgroundColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        otherStringMap.put("gl_period", getString(R.string.customer_balance_period));
        otherStringMap.put("gl_year", getString(R.string.customer_balance_fiscal_year));
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View addFixedHeadView() {
        // The header reuses the row layout so its three titles line up with the row columns.
        View head = View.inflate(this, R.layout.profit_statement_list_item, null);
        TextView leftText = (TextView) head.findViewById(R.id.left_text);
        int textColor = Color.parseColor("#666666");
        leftText.setTextColor(textColor);
        leftText.setText(R.string.profit_statement_title_left);
        TextView middleText = (TextView) head.findViewById(R.id.middle_text);
        middleText.setTextColor(textColor);
        middleText.setText(R.string.profit_statement_title_middle);
        // This local rightText is the header's third column, not the title bar field of the same
        // name.
        TextView rightText = (TextView) head.findViewById(R.id.right_text);
        rightText.setTextColor(textColor);
        rightText.setText(R.string.profit_statement_title_right);
        View bottomLine = head.findViewById(R.id.bottom_line_view);
        bottomLine.setVisibility(View.GONE);
        head.setBackgroundColor(getResources().getColor(R.color.customer_tabLayout_color));
        return head;
    }

    @Override
    protected RecyclerView.ItemDecoration addItemDecoration() {
        return null;
    }

    @Override
    protected Map<String, Object> getRequestParams() {
        Map<String, Object> params = new HashMap<>();
        // company_id falls back to 0 when no preference is stored. The current page goes in as
        // start_index, with a fixed 20 rows per page.
        params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        params.put("start_index", page);
        params.put("page_size", 20);
        params.put("object_key", objectKey);
        if (templateBean != null) {
            params.put("view_key", templateBean.getRoot_view_key());
        }
        putOtherParams(params);
        // Only gl_year and gl_period filters are copied into the request. In the label, the year
        // always comes first whatever the filter order: year value Y and period value 3 give Y,
        // the year label, 3, then the period label. A missing filter contributes an empty string.
        if (CollectionUtils.isNotEmpty(filterParams)) {

            String year = "";
            String period = "";
            for (ToolsFilterParamsBean bean : filterParams) {
                String fields = bean.getFields();
                if ("gl_period".equals(fields)) {
                    period = bean.getVal() + otherStringMap.get(fields);
                    params.put("gl_period", bean.getVal());
                } else if ("gl_year".equals(fields)) {
                    year = bean.getVal() + otherStringMap.get(fields);
                    params.put("gl_year", bean.getVal());
                }
            }
            rightText.setText(year + period);
            if (rightText.getVisibility() == View.GONE) {
                rightText.setVisibility(View.VISIBLE);
            }
        }
        return params;
    }

    @Override
    protected void getListData() {
        // An empty response adds no rows but still ends the refresh. An error also ends the
        // refresh before the toast is shown.
        NetworkLayerApi.getSheetIncomeList(getRequestParams(), new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                if (CollectionUtils.isNotEmpty(response)) {
                    ArrayList<String> temp = new ArrayList<>();
                    List<ToolsListBaseBean> dataList = ToolsListModel.getInstance().parseToolsListData(response, temp);
                    showBillToolsData(dataList);
                }
                onRefreshCompleted();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onRefreshCompleted();
                ToastUtils.showNetErrorToast();
                error.printStackTrace();
            }
        });
    }

    /**
     * Neither the add button nor the filter button is shown; the year and period are picked from
     * the title bar menu instead.
     */
    @Override
    public boolean getAddBtnShow() {
        return false;
    }

    @Override
    public boolean getFilterBtnShow() {
        return false;
    }

    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent) {
        View view = View.inflate(this, R.layout.profit_statement_list_item, null);
        ProfitViewHolder holder = new ProfitViewHolder(view);
        return holder;
    }

    @Override
    protected String getMiddleTitleText() {
        return getString(R.string.profit_statement_title);
    }

    @Override
    protected int getActivityTag() {
        return R.integer.ProfitStatementActivity;
    }

    @Override
    public void onRefresh(int screen) {
        if (CollectionUtils.isEmpty(filterParams)) {
            // no filter yet: build the year/period filters from the template's default values
            ToolsControlsConfigCenter.getViewConfig(JSON.parseObject(JSONObject.toJSONString(templateBean)),
                    new CallBack<ToolsHeaderControlEntryModel>() {
                        @Override
                        public void callBack(ToolsHeaderControlEntryModel result) {
                            // Template item keys hgersa and cknmnm are read as the year and period
                            // fields. Each default value becomes one AND filter using the where
                            // clause from getFilterWhereParams(1). Any exception, such as a null
                            // value object, stops further filters from being added, but the
                            // refresh below still runs with whatever was added.
                            try {
                                for (ToolsItemValControlModel model : result.getToolsItemValControlModels()) {
                                    String fields = model.getItem_key();
                                    String fieldKey = "";
                                    if ("hgersa".equals(fields)) {
                                        fieldKey = "gl_year";
                                    } else if ("cknmnm".equals(fields)) {
                                        fieldKey = "gl_period";
                                    }
                                    if (StringUtils.isNotBlank(fieldKey)) {
                                        Object obj = model.getValuesObject();
                                        ToolsFilterParamsBean bean = new ToolsFilterParamsBean.Build().setFields(fieldKey).setWhere(ToolsFilterHelper
                                                .getFilterWhereParams(1)).build();
                                        bean.setRelation("AND");
                                        bean.setVal(obj.toString());
                                        if (filterParams == null) {
                                            filterParams = new ArrayList<>();
                                        }
                                        filterParams.add(bean);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Called inside the callback so that the first list request already
                            // carries the default filters.
                            ProfitStatementActivity.super.onRefresh(screen);
                        }
                    });
        } else {
            super.onRefresh(screen);
        }
    }

    /**
     * Binds each row from the item's initial_data JSON, parsed into ProfitStatementItemModel on
     * every bind and every click.
     */
    protected class ProfitViewHolder extends BaseViewHolder {
        private TextView leftText;
        private TextView middleText;
        private TextView rightText;

        public ProfitViewHolder(View itemView) {
            super(itemView);
            leftText = (TextView) itemView.findViewById(R.id.left_text);
            middleText = (TextView) itemView.findViewById(R.id.middle_text);
            rightText = (TextView) itemView.findViewById(R.id.right_text);
        }

        @Override
        protected void onItemClick(View v, int position) {
            ProfitStatementItemModel model = JSONObject.parseObject(mListData.get(position).getInitial_data(), ProfitStatementItemModel
                    .class);
            // Only rows with is_can_click == 1 open the detail screen. The row id travels as a
            // data_id filter in other_params, and the current year and period filters go along as
            // filter_params.
            if (model.getIs_can_click() == 1) {
                Intent intent = new Intent(activity, ProfitStatementItemDetailActivity.class);
                intent.putExtra("object_key", "account_balance");
                intent.putExtra(ProfitStatementItemDetailActivity.DETAIL_TITLE, model.getRow_item_name());
                List<ToolsFilterParamsBean> list = new ArrayList<>();
                ToolsFilterParamsBean bean = new ToolsFilterParamsBean.Build().setFields("data_id").setWhere(ToolsFilterHelper
                        .getFilterWhereParams(1)).build();
                bean.setRelation("AND");
                bean.setVal(model.getId());
                list.add(bean);
                intent.putExtra("other_params", (Serializable) list);
                intent.putExtra("filter_params", (Serializable) filterParams);
                startActivity(intent);
            }

        }

        @Override
        protected void onBindViewHolder(int position) {
            ProfitStatementItemModel model = JSONObject.parseObject(mListData.get(position).getInitial_data(), ProfitStatementItemModel.class);
            leftText.setText(model.getRow_item_name());
            middleText.setText(getAmountFormat(model.getCur_item_value()));
            rightText.setText(getAmountFormat(model.getYtd_item_value()));
            // Both branches set the colour because RecyclerView reuses holders. With only one
            // branch, a recycled clickable row's colour would carry over to a plain row.
            if (model.getIs_can_click() == 1) {
                middleText.setTextColor(getResources().getColor(R.color.colorPrimary));
                rightText.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                middleText.setTextColor(getResources().getColor(R.color.black1_666666));
                rightText.setTextColor(getResources().getColor(R.color.black1_666666));
            }
        }
    }

    @Override
    public void refresh(Object object) {
        // Only a period range object has any effect. Its year and period replace every current
        // filter, in the same list object.
        if (object != null && object instanceof ArPeriodRangeModel) {
            ArPeriodRangeModel rangeModel = (ArPeriodRangeModel) object;
            List<ToolsFilterParamsBean> list = new ArrayList<>();
            ToolsFilterParamsBean bean = new ToolsFilterParamsBean.Build().setFields("gl_year").setWhere(ToolsFilterHelper
                    .getFilterWhereParams(1)).build();
            bean.setRelation("AND");
            bean.setVal(rangeModel.getYear());
            list.add(bean);

            ToolsFilterParamsBean bean2 = new ToolsFilterParamsBean.Build().setFields("gl_period").setWhere(ToolsFilterHelper
                    .getFilterWhereParams(1)).build();
            bean2.setRelation("AND");
            bean2.setVal(rangeModel.getPeriod());
            list.add(bean2);

            if (filterParams == null) {
                filterParams = new ArrayList<>();
            } else {
                filterParams.clear();
            }
            filterParams.addAll(list);
            // filterParams is non-empty at this point, so onRefresh skips the template lookup and
            // goes straight to the base refresh. That rebuilds the params and the title label.
            onRefresh(1);
        }

    }

    /**
     * Zero amounts show as blank: "0.00" parses to 0 and returns "". Any other string, including
     * null or non-numeric text that makes parseDouble throw, goes to getThousands unchanged with 2
     * requested.
     */
    private String getAmountFormat(String number) {
        try {
            double amount = Double.parseDouble(number);
            if (amount == 0) {
                return "";
            }
        } catch (Exception e) {
            // non-numeric values are passed on to the formatter unchanged
        }
        return ErpUtils.getThousands(number, 2);
    }

    public void getArPeriodRange() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));

        NetworkLayerApi.getCurrentPeriodAndSubjectLevel(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Without a period key, arPeriodRangeModels keeps its previous value. Only a
                // non-empty list adds the down arrow and the click menu.
                if (CollectionUtils.isNotEmpty(response) && response.containsKey("period")) {
                    arPeriodRangeModels = JSONArray.parseArray(response.getString("period"), ArPeriodRangeModel.class);
                }
                if (CollectionUtils.isNotEmpty(arPeriodRangeModels)) {
                    rightText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_jw_arrowdown_nor, 0);
                    rightText.setCompoundDrawablePadding(ViewUtils.dip2px(4));
                    rightText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            PromptManager.showCustomMessage(activity, arPeriodRangeModels, new PromptManager.PopMenuCallback() {
                                @Override
                                public void onPopMenuItemClick(List list, int selectPosition) {
                                    // The menu is built from the same list, so selectPosition
                                    // indexes arPeriodRangeModels directly.
                                    ArPeriodRangeModel rangeModel = arPeriodRangeModels.get(selectPosition);
                                    refresh(rangeModel);
                                }
                            });
                        }
                    });
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the right text gets no menu, while the list still loads with its own
                // filters.
                ToastUtils.showNetErrorToast();
                error.printStackTrace();
            }
        });

    }


}
