/*
 * Loads settings for a return-money form and hands them to the CreateReturnMoneyInterface receiver
 * given to the constructor. getFinanceModelAuth and getBasicCurrency each post the company id
 * stored in preferences (0 when unset) through NetworkLayerApi, and they answer asynchronously in
 * Volley listeners. initBaseAllConfig reads the locally stored MyBaseAll synchronously. No method
 * depends on another, so they can be called in any order.
 */
package com.jw.iworker.module.flow.returnMoney.presenter;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.New.MyBaseAll;
import com.jw.iworker.db.model.New.SendBackConfig;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.BaseWidget.CallBack;

import io.realm.RealmList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreateReturnMoneyPresenter {

    private CreateReturnMoneyInterface moneyInterface;
    public CreateReturnMoneyPresenter(CreateReturnMoneyInterface moneyInterface) {
        this.moneyInterface = moneyInterface;
    }

    /**
     * Passes the boolean under "data" to openFinanceModel. A null response produces no callback,
     * while a network error reports false and shows the network-error toast.
     */
    public void getFinanceModelAuth() {
        long company_id = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        Map<String, Object> params = new HashMap<>();
        params.put("company_id", company_id);
        NetworkLayerApi.getFinanceModelAuth(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    boolean modelAuth = response.getBooleanValue("data");
                    moneyInterface.openFinanceModel(modelAuth);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                moneyInterface.openFinanceModel(false);
                ToastUtils.showNetErrorToast();
            }
        });

    }

    /**
     * Uses only the first stored MyBaseAll, and returns silently if none exists or its
     * back_section list is null.
     */
    public void initBaseAllConfig(){
        List<MyBaseAll> myBaseAllList = DbHandler.findAll(MyBaseAll.class);
        if (CollectionUtils.isEmpty(myBaseAllList)) return;
        MyBaseAll myBaseAll = myBaseAllList.get(0);
        if (null == myBaseAll) return;

        RealmList<SendBackConfig> backConfigRealmList = myBaseAll.getBack_section();
        if(null == backConfigRealmList) return;
        for (int i = 0; i < backConfigRealmList.size(); i++) {
            SendBackConfig backConfig = backConfigRealmList.get(i);
            if (null == backConfig) continue;
            //普通回款审批配置
            if (backConfig.getType().equals("backsection")) {
                // setBackConfig fires once per entry of type backsection, so with two matching
                // entries the receiver is called twice, in list order.
                moneyInterface.setBackConfig(backConfig);
            }
        }
    }

    /**
     * get basic currency
     * @param moneyType callback for the currency response
     */
    public static void getBasicCurrency(final CallBack<JSONObject> moneyType) {
        // Static, so no presenter is needed. The whole response goes to the callback, but on a
        // null response or a network error the callback is never invoked; an error only shows a
        // toast.
        long company_id = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        Map<String, Object> params = new HashMap<>();
        params.put("company_id", company_id);
        NetworkLayerApi.getBasicCurrency(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    moneyType.callBack(response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showNetErrorToast();
            }
        });
    }
}
