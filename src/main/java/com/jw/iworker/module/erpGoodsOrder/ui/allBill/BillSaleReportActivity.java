/*
 * A bill list that switches between sale bills and sale return bills, loading ten per page with
 * extra parameters passed in through ReportHybridAction.HASH_MAP_PARAM. Tapping the title opens a
 * chooser. Picking a different entry updates curSelectIndex and the title, then refreshes with 1.
 * getBillObjectKey turns the index into the object key sent with each request. Responses and
 * errors go to the inherited showBillToolsData and errorNet.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.allBill;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.hybrid.action.business.ReportHybridAction;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;

import java.util.HashMap;
import java.util.Map;

/**
 *  销售报表 列表（销售单 退货单 进入）
 */

public class BillSaleReportActivity extends ErpBillListActivity {

    /**
     * Optional request parameters from the launching intent. They are merged last, so they
     * override the fixed keys.
     */
    private HashMap mParam;

    /**
     * 0 selects sale bills and 1 selects sale return bills. It starts at 0 to match the initial
     * title.
     */
    private int curSelectIndex=0;

    @Override
    protected int getActivityTag() {
        return R.integer.ErpBillListActivity;
    }

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        if (intent.hasExtra(ReportHybridAction.HASH_MAP_PARAM)) {
            mParam = (HashMap) intent.getSerializableExtra(ReportHybridAction.HASH_MAP_PARAM);
        }
        // Order matters: each title's index is the value getBillObjectKey maps to an object key.
        final String[] titles = new String[]{getString(R.string.BILL_TYPE_NAME_FOR_SALE),getString(R.string.BILL_TYPE_NAME_FOR_SALE_RETURN)};
        setText(getString(R.string.BILL_TYPE_NAME_FOR_SALE), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PromptManager.showListNoTitle(BillSaleReportActivity.this, titles, new PromptManager.OnListItemSelectedInvoke() {
                    @Override
                    public void onListItemSelected(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // Picking the entry already shown does nothing, which avoids a reload.
                        if (position==curSelectIndex){
                            return;
                        }else {
                            curSelectIndex = position;
                            setText(titles[position]);
                            // Example: choosing the return title sets index 1, so the next request
                            // sends bill_return_sale.
                            onRefresh(1);
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // A name extra replaces the default title text that initView set.
        if (getIntent().hasExtra("name")){
            setText(getIntent().getStringExtra("name"));
        }
        setLeftDefault();
    }

    @Override
    protected void getListData() {
        getBillListData(page);
    }

    private void getBillListData(int page) {
        long company_id = (long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        Map requestMap = new HashMap();
        requestMap.put("company_id", company_id);
        requestMap.put("start_index", page);
        requestMap.put("page_size", 10);
        // Uses the current chooser index, so a reload after switching queries the other bill kind.
        requestMap.put("object_key", getBillObjectKey());
        if (mParam != null && mParam.size() > 0) {
            requestMap.putAll(mParam);
        }
        NetworkLayerApi.getHandlerSelectList(requestMap, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                showBillToolsData(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                errorNet(error)
                ;
            }
        });
    }

    /**
     * Sets only the parameter map, so the screen opens on sale bills under the default title.
     */
    public static Intent jumpBillSaleReportActivity(Context context, HashMap<String,Object> params){
        Intent intent = new Intent(context,BillSaleReportActivity.class);
        intent.putExtra(ReportHybridAction.HASH_MAP_PARAM,params);
        return intent;
    }

    /**
     * Maps index 0 to bill_order_sale and 1 to bill_return_sale. Any other index leaves the key
     * empty.
     */
    private String getBillObjectKey(){
        String object_key = "";
        if (curSelectIndex == 0) {
            object_key = "bill_order_sale";
        } else if (curSelectIndex == 1) {
            object_key = "bill_return_sale";
        }
        return object_key;
    }
}
