/*
 * Reads and writes store-scoped cashier configuration entries on the server. The single shared
 * instance builds each request map from the company id in preferences, plus type "store" and the
 * current store id from CashierConfigManager. Both calls therefore depend on that manager already
 * knowing the store. saveConfig passes the raw JSON reply to the listener, while getConfig parses
 * the reply into a CashierConfigBean. Volley errors become HttpResponseException failures carrying
 * the error message.
 */
package com.jw.iworker.module.erpSystem.cashier.mvp.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.io.HttpResponseListener;
import com.jw.iworker.io.exception.HttpResponseException;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierConfigBean;
import com.jw.iworker.module.erpSystem.cashier.dataRepertory.CashierConfigManager;
import com.jw.iworker.module.erpSystem.cashier.mvp.model.interfaces.ICashierConfigModel;
import com.jw.iworker.module.erpSystem.cashier.net.CashierApiService;
import com.jw.iworker.util.PreferencesUtils;

import java.util.HashMap;

public class CashierConfigModel implements ICashierConfigModel {
    private static CashierConfigModel model;

    private CashierConfigModel() {
    }

    /**
     * Lazily creates the shared instance; the second null check inside the class lock keeps two
     * racing threads from each building one.
     */
    public static CashierConfigModel getInstance() {
        if (null == model) {
            synchronized (CashierConfigModel.class) {
                if (null == model) {
                    model = new CashierConfigModel();
                }
            }
        }
        return model;
    }

    @Override
    public void saveConfig(String id, String key, String value, HttpResponseListener<JSONObject> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        params.put("key", key);
        params.put("value", value);
        // type_id is the store id read from CashierConfigManager at call time, and it is paired
        // with type "store".
        params.put("type_id", CashierConfigManager.getInstance().getStoreId());
        params.put("type", "store");
        // id is sent only when non-empty; a null or empty id leaves the key out of the request
        // entirely.
        if (!TextUtils.isEmpty(id)) {
            params.put("id", id);
        }
        CashierApiService.setConfigData(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                listener.onSuccess(jsonObject);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onFailure(new HttpResponseException(error.getMessage()));
            }
        });
    }

    @Override
    public void getConfig(String keys, final HttpResponseListener<CashierConfigBean> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        // keys goes through unchanged as the single "key" parameter.
        params.put("key", keys);
        params.put("type_id", CashierConfigManager.getInstance().getStoreId());
        params.put("type", "store");
        CashierApiService.getConfigData(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A null response is passed on as onSuccess(null) rather than as a failure, so
                // callers must null-check the bean.
                if (response != null){
                    CashierConfigBean configBean = JSON.parseObject(response.toJSONString(),CashierConfigBean.class);
                    listener.onSuccess(configBean);
                } else {
                    listener.onSuccess(null);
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
