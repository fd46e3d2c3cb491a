/*
 * Declares the asynchronous contract for reading one cashier configuration entry by key and for
 * saving a key, type and value together, with each result delivered through an
 * HttpResponseListener.
 */
package com.jw.iworker.module.erpSystem.cashier.mvp.model.interfaces;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.io.HttpResponseListener;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierConfigBean;

public interface ICashierConfigModel {

    void getConfig(String key, HttpResponseListener<CashierConfigBean> responseListener);

    void saveConfig(String configKey, String configType, String configValue, HttpResponseListener<JSONObject> responseListener);
}
