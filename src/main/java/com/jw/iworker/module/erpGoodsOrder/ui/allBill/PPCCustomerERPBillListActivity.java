/*
 * Loads a paged ERP bill list through the general select-list endpoint and forwards a
 * caller-supplied other_params string unchanged. initView reads that string from the
 * ERP_OTHER_PARAMS extra. getListData then sends the current page, plus objectKey when it is set,
 * and renders the result with showBillToolsData.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.allBill;

import com.alibaba.fastjson.JSONArray;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class PPCCustomerERPBillListActivity extends ErpBillListActivity {


    public static final String ERP_OTHER_PARAMS = "erp_other_params";
    private String otherParams;


    @Override
    protected void initView() {
        super.initView();
        // Without the extra, otherParams stays null, and that null is still put into the request
        // map.
        if (getIntent().hasExtra(ERP_OTHER_PARAMS))
            otherParams = getIntent().getStringExtra(ERP_OTHER_PARAMS);
    }
    @Override
    protected void getListData() {
        getErpBillListData(page);
    }

    private void getErpBillListData(int pageNo) {
        long company_id = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        Map<String, Object> params = new HashMap<>();
        params.put("company_id", company_id);
        params.put("start_index", pageNo);
        params.put("page_size", 10);
        // object_key is left out of the request when objectKey is null or blank.
        if (StringUtils.isNotBlank(objectKey)){
            params.put("object_key", objectKey);
        }
        params.put("other_params",otherParams);
        // A success response goes to showBillToolsData, and a Volley error goes to errorNet.
        NetworkLayerApi.getHandlerSelectList(params, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                showBillToolsData(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                errorNet(error);
            }
        });
    }

}
