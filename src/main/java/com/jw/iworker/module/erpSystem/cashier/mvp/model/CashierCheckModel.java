/*
 * Fetches reconciliation data for printing. getReconciliationData adds the company id from
 * preferences to the caller's parameter map and calls CashierApiService. It parses the JSON reply
 * into a CashierCheckPrintBean, stamps it with the store and cashier account names held by
 * CashierConfigManager, and hands it to the listener. Network errors and JSON parse errors both
 * reach the listener as HttpResponseException failures.
 */
package com.jw.iworker.module.erpSystem.cashier.mvp.model;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.io.HttpResponseListener;
import com.jw.iworker.io.exception.HttpResponseException;
import com.jw.iworker.module.erpSystem.cashier.dataRepertory.CashierConfigManager;
import com.jw.iworker.module.erpSystem.cashier.device.printer.printBean.CashierCheckPrintBean;
import com.jw.iworker.module.erpSystem.cashier.mvp.contract.CashierCheckContrat;
import com.jw.iworker.module.erpSystem.cashier.net.CashierApiService;
import com.jw.iworker.util.PreferencesUtils;

import java.util.Map;

public class CashierCheckModel implements CashierCheckContrat.ICashierCheckModel {
    @Override
    public void getReconciliationData(Map<String, Object> params, final HttpResponseListener<CashierCheckPrintBean> listener) {
        // The caller's map is changed in place, so it must be mutable; the company id falls back
        // to 0 when the preference is absent.
        params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        CashierApiService.getReconciliationData(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // The whole response is serialized to a string and parsed again; a
                    // JSONException here becomes the localized parse-error failure below.
                    CashierCheckPrintBean checkPrintBean = JSONObject.parseObject(response.toJSONString(), CashierCheckPrintBean.class);
                    if (checkPrintBean != null){
                        // Store and cashier account names come from local CashierConfigManager
                        // state and replace whatever the parsed bean held.
                        checkPrintBean.setShopName(CashierConfigManager.getInstance().getStoreName());
                        checkPrintBean.setCashierAccountName(CashierConfigManager.getInstance().getCurCashierAccountName());
                        listener.onSuccess(checkPrintBean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onFailure(new HttpResponseException(IworkerApplication.getContext().getString(R.string.http_tip_data_parse_error)));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onFailure(new HttpResponseException(error.getMessage()));
            }
        });
    }

}
