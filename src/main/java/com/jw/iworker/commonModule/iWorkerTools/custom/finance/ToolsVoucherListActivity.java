/*
 * Shows a paged list of finance vouchers and the actions the list template allows.
 * initValidItemViews first reads the current period year and period from the template info, then
 * walks the template's view items: filter buttons set up the filter screen, and audit or callback
 * buttons become entries for the top-right popup. After a parse without error it loads page 1,
 * with getRequestParams adding a fixed sort order. Each row shows period, abstract, date, voucher
 * word and number, and debit total. Tapping a closed row opens the voucher detail, which can ask
 * for a refresh on return; swiping shows a delete action that sends a delete request and reloads
 * page 1.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.finance;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsListBaseBean;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsListActivity;
import com.jw.iworker.commonModule.iWorkerTools.view.adapter.VoucherListTopAdapter;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.RightTopPopupWindow;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;
import com.jw.iworker.widget.swipe.SwipeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 凭证列表;
 */
public class ToolsVoucherListActivity extends ToolsListActivity {

    /**
     * Request code for the voucher detail screen, 1<<12 = 4096, kept apart from the code 1 used by
     * the filter screen so onActivityResult can tell the two results apart.
     */
    private static final int DETAIL_REQUEST = 1<<12;

    /**
     * Filled by getOperateItems while template buttons are parsed; the popup window is handed this
     * list when it is first built.
     */
    private List<VoucherListTopAdapter.OperateItem> operateItems = new ArrayList<>();

    /**
     * Built lazily on the first tap of the more button, dismissed in onPause and released in
     * onDestroy.
     */
    private RightTopPopupWindow popupWindow;
    //当前期间的年份;
    private int periodYear;
    //当前期间;
    private int period;

    @Override
    protected void initView() {
        super.initView();
        findViewById(R.id.refresh_layout_container).setBackgroundResource(R.color.customer_tabLayout_color);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        addMoreButton();
    }

    @Override
    protected void initData() {
        super.initData();
        // Starts an empty list of popup actions for this screen.
        operateItems = new ArrayList<>();
    }

    private void addMoreButton() {
        setRightImageRes(R.mipmap.three_point_stydle_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The window is built on the first tap, with the operate items collected up to
                // that point.
                if (popupWindow == null) {
                    initPopWindow();
                }
                // When the template gave no audit or callback button, a toast is shown and no
                // popup opens.
                if (popupWindow.getOperateCount() == 0) {
                    ToastUtils.showShort(getString(R.string.base_voucher_no_operate_option));
                    return;
                }
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    popupWindow.showBlowTitle();
                }
            }
        });
    }



    @Override
    protected void initValidItemViews() {
        // Reset on every call so a new template parse starts empty; with no template the list
        // stays empty and nothing is loaded.
        validItemViews = new ArrayList<>();
        if (templateBean == null) return;
        // The period is read before the buttons so periodYear and period are set before any audit
        // screen can be opened.
        getCurrentPeriod();
        String view_items = templateBean.getView_items();
        if (TextUtils.isEmpty(view_items)) return;
        try {
            // view_items is a JSON array of rows, each row an array of item objects, e.g.
            // [[{"input_type":51,"item_config":{"button_type":"audit"}}]].
            JSONArray jsonArray = JSON.parseArray(view_items);
            if (jsonArray == null) return;
            for (int i = 0, size = jsonArray.size(); i < size; i++) {
                JSONArray tempDatas = jsonArray.getJSONArray(i);
                if (tempDatas == null) continue;
                for (int j = 0, tempSize = tempDatas.size(); j < tempSize; j++) {
                    JSONObject itemBean = tempDatas.getJSONObject(j);
                    if (itemBean == null) continue;
                    // An item needs both input_type and item_config to be looked at.
                    if (!itemBean.containsKey("input_type") || !itemBean.containsKey("item_config"))
                        continue;
                    // btnParseAction in this class always returns false, so this continue never
                    // skips anything.
                    if (btnParseAction(itemBean)) continue;
                }
            }
            // The first page is requested only after the template parsed without error; a
            // JSONException shows a toast and no request is made.
            onRefresh(1);
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils.showLong(R.string.tools_list_template_parse_data_error);
        }
    }

    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(this).inflate(R.layout.voucher_list_item_layout, parent, false);
        return new VCViewHolder(v);
    }

    @Override
    protected Map<String, Object> getRequestParams() {
        final Map<String, Object> params = new HashMap<>();
        // Company id comes from preferences, 0 when none is stored.
        params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        // page is kept by the base list; the page size is fixed at 10.
        params.put("start_index", page);
        params.put("page_size", 10);
        params.put("object_key", objectKey);
        if (StringUtils.isNotBlank(viewKey)) {
            params.put("view_key", viewKey);
        }
        if (StringUtils.isNotBlank(rootViewKey)) {
            params.put("root_view_key", rootViewKey);
        }
        // LinkedHashMap keeps insertion order, so the order_by JSON lists year, period, voucher
        // word and number in that order with the values given here.
        Map<String, Object> orderMap = new LinkedHashMap<>();
        orderMap.put("gl_year", "1");
        orderMap.put("gl_period", "1");
        orderMap.put("voucher_word_id", "0");
        orderMap.put("voucher_number", "1");
        params.put("order_by", new JSONObject(orderMap).toJSONString());
        // The base-class hook runs last, so any key it puts replaces the same key set above.
        putOtherParams(params);
        return params;
    }

    @Override
    protected String getMiddleTitleText() {
        return getString(R.string.base_voucher_list_title);
    }

    @Override
    protected boolean btnParseAction(JSONObject btnJsonObject) {
        // Only items whose input_type is 51 are treated as buttons; item_config must be an object.
        if (btnJsonObject.getIntValue("input_type") == 51) {
            JSONObject item_config = btnJsonObject.getJSONObject("item_config");
            if (item_config == null) return false;
            if (item_config.containsKey("button_type")) {
                String button_type = item_config.getString("button_type");
                if (!TextUtils.isEmpty(button_type)) {
                    // A button_type containing "filter" adds the filter button, but only when the
                    // base class allows it.
                    if (button_type.contains("filter")) {
                        if (getFilterBtnShow()) {
                            setFilterBtn(btnJsonObject.getString("lookup_root_view_key"));
                        }
                    }
                }
                // Every non-null button_type is passed on, filter ones too; getOperateItems keeps
                // only those containing audit or callback, with custom_btn_content as the title
                // when present.
                getOperateItems(button_type, item_config.containsKey("custom_btn_content") ? item_config.getString("custom_btn_content") : null);
            }
        }
        // Always false, so the caller keeps looking at every item.
        return false;
    }

    /**
     * 设置过滤按钮与点击事件;
     */
    @Override
    protected void setFilterBtn(String lookup_root_view_key) {
        // An empty key leaves the screen without a filter button.
        if (!TextUtils.isEmpty(lookup_root_view_key)) {
            // Stored in a field so the listener reads the key current at tap time.
            filterLookupRootViewKey = lookup_root_view_key;
            setRightFilter(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ToolsVoucherListActivity.this, VoucherListFilterActivity.class);
                    intent.putExtra("lookup_root_view_key", filterLookupRootViewKey);
                    // The filter screen uses request code 1, which onActivityResult here passes
                    // only to the base class.
                    startActivityForResult(intent, 1);
                }
            });
        }
    }

    /**
     * Matches on substrings: a key containing "audit" becomes an audit action and one containing
     * "callback" an anti-audit action; a blank title falls back to a string resource, e.g.
     * button_type "voucher_audit" with no custom_btn_content gives an item named by
     * base_voucher_audit.
     */
    private void getOperateItems(String btnKye, String btnTitle) {
        VoucherListTopAdapter.OperateItem item = new VoucherListTopAdapter.OperateItem();
        if (!TextUtils.isEmpty(btnKye) && btnKye.contains("audit")) {
            item.setOperateKey(btnKye);
            if (StringUtils.isNotBlank(btnTitle)) {
                item.setOperateName(btnTitle);
            } else {
                item.setOperateName(getString(R.string.base_voucher_audit));
            }
            operateItems.add(item);
        }
        if (!TextUtils.isEmpty(btnKye) && btnKye.contains("callback")) {
            item.setOperateKey(btnKye);
            if (StringUtils.isNotBlank(btnTitle)) {
                item.setOperateName(btnTitle);
            }  else {
                item.setOperateName(getString(R.string.base_voucher_anti_audit));
            }
            operateItems.add(item);
        }
    }

    /**
     * Blank values become "", so the row text built from them never shows "null".
     */
    private String getDisplayString(String value) {
        return StringUtils.isBlank(value) ? "" : value;
    }

    //截取到信息，获取到当前的期间信息。
    private void getCurrentPeriod() {
        // Expects info like {"voucher":{"finance_current_period":{"year":…,"period":…}}}; if any
        // level is missing the fields keep their previous values, 0 at start.
        if (templateBean == null) return;
        String templateBeanInfo = templateBean.getInfo();
        if (StringUtils.isBlank(templateBeanInfo)) return;
        // A malformed info string throws here, outside the local try; initValidItemViews catches
        // it as a JSONException and shows the parse-error toast.
        JSONObject info = JSONObject.parseObject(templateBeanInfo);
        if (info == null) return;
        JSONObject voucher = info.getJSONObject("voucher");
        if (voucher == null) return;
        try {
            JSONObject finance_current_period = voucher.getJSONObject("finance_current_period");
            if (finance_current_period == null) return;
            // fastjson's getIntValue gives 0 for a missing key.
            periodYear = finance_current_period.getIntValue("year");
            period = finance_current_period.getIntValue("period");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initPopWindow() {
        if (popupWindow == null) {
            // The popup keeps the operateItems list given here and the listener below.
            popupWindow = new RightTopPopupWindow(this);
            popupWindow.setOperateItems(operateItems);
            popupWindow.setOperateListener(new VoucherListTopAdapter.OperateListener() {
                @Override
                public void operate(VoucherListTopAdapter.OperateItem item, int position) {
                    Intent intent = new Intent(ToolsVoucherListActivity.this, ToolsVoucherAuditActivity.class);
                    // Keys are tested for "audit" before "callback", so a key containing both
                    // opens the audit screen; a blank key or one with neither does nothing.
                    String operateKey = item != null ? item.getOperateKey() : null;
                    if (StringUtils.isBlank(operateKey)) return;
                    if (operateKey.contains("audit")) {
                        intent.putExtra("voucher_audit_status", true);
                    } else if (operateKey.contains("callback")) {
                        intent.putExtra("voucher_audit_status", false);
                    } else {
                        return;
                    }
                    // The current period is passed as read from the template, 0 when it was never
                    // found.
                    intent.putExtra("voucher_current_period_year", periodYear);
                    intent.putExtra("voucher_current_period", period);
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the popup so it is not left open when the screen is left.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The popup is dismissed and dropped before the base class tears the activity down.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        super.onDestroy();
    }

    /**
     * 删除凭证
     * @param operateId 凭证ID;
     */
    private void deleteVoucher(long operateId) {
        Map<String, Object> params = new HashMap<>();
        params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0l));
        //delete_ids 为ID的JSON数组字符串;
        JSONArray ja = new JSONArray();
        ja.add(operateId);
        params.put("delete_ids", ja.toJSONString());
        params.put("object_key", objectKey);
        NetworkLayerApi.sendHandlerDeleteData(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Any non-null response counts as success; the list is reloaded from page 1.
                if (response != null) {
                    ToastUtils.showShort(getString(R.string.is_delete_success));
                    //刷新列表;
                    onRefresh(1);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The Volley error's message is shown as the toast text.
                ToastUtils.showShort(error.getMessage());
            }
        });
    }

    private void deleteFromListData(long id) {
        if (CollectionUtils.isEmpty(mListData)) return;
        for (int i = mListData.size() - 1; i > 0; i--) {
            ToolsListBaseBean bean = mListData.get(i);
            if (bean == null) continue;
            String data_id_str = bean.getData_id();
            if (StringUtils.isBlank(data_id_str)) continue;
            Long.valueOf(data_id_str);
        }
    }

    /**
     * 从详情返回且有操作时刷新列表;
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the detail screen's result is handled; no data or no voucher_detail_operate extra
        // means no refresh.
        if (requestCode == DETAIL_REQUEST) {
            if (data == null)   return;
            boolean showOperate = data.hasExtra("voucher_detail_operate") ? data.getBooleanExtra("voucher_detail_operate", false) : false;
            if (showOperate) {
                //返回时，刷新;
                onRefresh(1);
            }
        }
    }

    @Override
    protected RecyclerView.ItemDecoration addItemDecoration() {
        // Null means the list gets no item divider.
        return null;
    }

    /**
     * Row holder for one voucher; the row sits in a SwipeLayout whose main area opens details and
     * whose hidden delete text deletes the voucher.
     */
    protected class VCViewHolder extends BaseViewHolder {

        private TextView summaryTextv;
        private TextView dateTextv;
        private TextView moneyTextv;
        private TextView deleteTextv;
        private SwipeLayout swipeLayout;
        private LinearLayout mainLayout;

        public VCViewHolder(View itemView) {
            super(itemView);
            summaryTextv = itemView.findViewById(R.id.voucher_list_item_summary_tv);
            dateTextv  = itemView.findViewById(R.id.voucher_list_item_date_tv);
            moneyTextv = itemView.findViewById(R.id.voucher_list_item_money_tv);
            swipeLayout = itemView.findViewById(R.id.voucher_list_item_swipe);
            mainLayout = itemView.findViewById(R.id.voucher_list_item_main);
            // Tapping the swipe layout closes it when it is open.
            swipeLayout.setClickToClose(true);
            deleteTextv = itemView.findViewById(R.id.voucher_list_item_delete_tv);
        }

        /**
         * Left empty because clicks go through the listener set on mainLayout in onBindViewHolder.
         */
        @Override
        protected void onItemClick(View v, int position) {

        }

        @Override
        protected void onBindViewHolder(final int position) {
            final ToolsListBaseBean itemBean = mListData.get(position);
            if (itemBean == null) return;
            Map<String, String> customDatas = itemBean.getToolsCustomeFileds();
            if (customDatas == null)    return;
            //期间
            String gl_period = customDatas.get("gl_period");
            //日期
            String bill_date = customDatas.get("bill_date");
            String bill_date_string = null;
            if (StringUtils.isNotBlank(bill_date)) {
                // bill_date arrives as a numeric string, parsed as a double and formatted as
                // yyyy-MM-dd.
                double bill_date_double = Double.valueOf(bill_date);
                bill_date_string = DateUtils.format(bill_date_double, "yyyy-MM-dd");
            }
            //借方金额;
            String basic_debit_total = customDatas.get("basic_debit_total");
            //摘要
            String abstractString = customDatas.get("abstract");
            //字号
            String voucher_word_name = customDatas.get("voucher_word_name");
            //字号的编号;
            String voucher_number = customDatas.get("voucher_number");
            // Summary line: period tip one, the period, period tip two, two spaces, then the
            // abstract.
            summaryTextv.setText(getString(R.string.base_voucher_period_tip_one) + getDisplayString(gl_period)
                    + getString(R.string.base_voucher_period_tip_two) + "  " + getDisplayString(abstractString));
            // Date line: the formatted date, four spaces, then voucher word name and number joined
            // by a hyphen, e.g. word name W and number 5 give "W-5".
            dateTextv.setText(getDisplayString(bill_date_string) + "    "
                    + getDisplayString(voucher_word_name) + "-" + getDisplayString(voucher_number));
            if (StringUtils.isNotBlank(basic_debit_total)) {
                // The debit total goes through ErpUtils.getThousands with 2 as the decimal
                // argument; blank totals clear the text.
                moneyTextv.setText(ErpUtils.getThousands(basic_debit_total, 2));
            } else {
                moneyTextv.setText("");
            }
            mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Details open only when the swipe is closed, so a tap on a row with its
                    // delete action showing does not navigate.
                    if (swipeLayout.getOpenStatus() == SwipeLayout.Status.Close) {
                        mainLayoutOnClick(v, position);
                    }
                }
            });
            deleteTextv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A non-numeric id is caught and only printed; a blank id shows the wrong-id
                    // toast.
                    String data_id_str = itemBean.getData_id();
                    if (StringUtils.isNotBlank(data_id_str)) {
                        try {
                            long operateID = Long.valueOf(data_id_str);
                            deleteVoucher(operateID);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtils.showShort(getString(R.string.base_voucher_wrong_id));
                    }
                }
            });
        }

        private void mainLayoutOnClick(View v, int position) {
            // The base-class hook can stop the click by returning false.
            if (!handleReuseWay(v, position)) {
                return;
            }
            ToolsListBaseBean itemData = mListData.get(position);
            if (itemData == null)   return;
            String detailViewKey = itemData.getDetail_view_key();
            // Without a detail view key there is no detail template, so a toast is shown instead.
            if (StringUtils.isNull(detailViewKey)) {
                toast(getString(R.string.base_voucher_no_detail_template));
            } else {
                Intent intent = new Intent(ToolsVoucherListActivity.this, VoucherDetailActivity.class);
                intent.putExtra(VoucherDetailActivity.VOUCHER_OBJECT_KEY, objectKey);
                // The voucher id is taken from data_id, then from id, and stays 0 when both are
                // blank.
                long dataId = 0;
                String data_id_string = itemData.getData_id();
                if (StringUtils.isNotBlank(data_id_string)) {
                    dataId = Long.parseLong(data_id_string);
                } else {
                    String itemId_string = itemData.getId();
                    if (StringUtils.isNotBlank(itemId_string)) {
                        dataId = Long.parseLong(itemId_string);
                    }
                }
                intent.putExtra(VoucherDetailActivity.VOUCHER_ID, dataId);
                // Started for a result with DETAIL_REQUEST so onActivityResult can reload the
                // list.
                startActivityForResult(intent, DETAIL_REQUEST);
            }
        }

    }

    @Override
    protected int getActivityTag() {
        // Identifies this screen to the base class by a resource id.
        return R.integer.ToolsVoucherListActivity;
    }

}
