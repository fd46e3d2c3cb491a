/*
 * Shows the ERP bills linked to a return-money record as a paged list. The JSON string passed in
 * the "source_bill_data" extra is read once in initData and sent back to the server with each page
 * request. onRefresh picks the page, getDataForNet fetches it, and the response callback parses
 * the rows into mListData and advances the page counter. A first-page result replaces the list,
 * and later pages are appended to it.
 */
package com.jw.iworker.module.flow.returnMoney.view;

import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseListActivity;
import com.jw.iworker.module.flow.returnMoney.view.adpter.ReturnMoneyErpBillHolder;
import com.jw.iworker.module.flow.returnMoney.view.adpter.ReturnMoneyErpBillModel;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.BaseWidget.ItemChooseLayout;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReturnMoneyDetailErpBillActivity extends BaseListActivity<ReturnMoneyErpBillModel>{
    /**
     * Raw source_bill_data JSON string from the launching intent, forwarded unchanged as a request
     * parameter.
     */
    private String sourceBiilData;
    /**
     * Next page to request; starts at 1 and is advanced only after a non-empty response.
     */
    private int page = 1;
    @Override
    protected void initData() {
        super.initData();
        sourceBiilData = getIntent().getStringExtra("source_bill_data");
    }

    private void getDataForNet(){
        // The company id stored in preferences, or 0 when none is stored.
        long company_id = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        final Map<String, Object> params = new HashMap<String, Object>();
        params.put("company_id", company_id);
        params.put("page", page);
        // Page size is fixed at 10 rows per request.
        params.put("rows", 10);
        params.put("source_bill_data", sourceBiilData);
        NetworkLayerApi.getDetailByBacksection(params, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // A first-page response replaces the list instead of appending to it, so a refresh
                // does not duplicate rows.
                if (page == 1) {
                    mListData.clear();
                }
                onRefreshCompleted();
                // The counter advances only when rows arrive, so an empty page leaves it unchanged
                // and the next load asks for the same page again.
                if (null != response && response.size() > 0) {
                    page = page + 1;
                    // Round-trips through a JSON string so fastjson can bind each element to
                    // ReturnMoneyErpBillModel.
                    List<ReturnMoneyErpBillModel> list = JSON.parseArray(response.toJSONString(),ReturnMoneyErpBillModel.class);
                    mListData.addAll(list);
                }
                notifyDataSetChanged();
                mListStatusLayout.checkListDataSetStatus(mListData, 1);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure only a first-page load empties the list; rows from earlier pages stay
                // visible when a later page fails.
                if (page == 1) {
                    mListData.clear();
                    notifyDataSetChanged();
                }
                onRefreshCompleted();
                ToastUtils.showNetErrorToast();
                mListStatusLayout.checkListDataIsException(error,mListData);
            }
        });
    }

    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent) {
        // Every row is an ItemChooseLayout inflated from erp_order_list_item; the holder gets the
        // shared mListData list.
        ItemChooseLayout item = new ItemChooseLayout(activity, R.layout.erp_order_list_item, false);
        return new ReturnMoneyErpBillHolder(activity, item, mListData);
    }

    @Override
    public void onRefresh(int status) {
        // Status 1 restarts from the first page; any other status fetches the page held in the
        // counter.
        if (status == 1) {
            page = 1;
        }
        getDataForNet();
    }

    @Override
    protected int getActivityTag() {
        return R.integer.ReturnMoneyDetailErpBillActivity;
    }

    @Override
    protected String getMiddleTitleText() {
        return "关联单据";
    }
}
