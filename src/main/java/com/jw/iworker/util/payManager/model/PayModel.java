/*
 * Sends payment requests to the server through NetworkLayerApi and turns each JSON reply into a
 * bean for a caller's callback. The public methods choose an endpoint and delegate to getPayResult
 * or a postPay overload. Those methods parse the reply into a PayBackBean and report either
 * success with the bean or an error. getPayBasicInfo instead parses store pay settings and
 * rebuilds their pay method list through handlePayConfigList before the callback sees them. Every
 * member is static and no state is kept between calls.
 */
package com.jw.iworker.util.payManager.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.io.HttpResponseListener;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.io.exception.HttpResponseException;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.JSONParseUtils;
import com.jw.iworker.util.payManager.PayConst;
import com.jw.iworker.util.payManager.bean.PayBackBean;
import com.jw.iworker.util.payManager.bean.PayConfig;
import com.jw.iworker.util.payManager.bean.StorePaySettingInfo;
import com.jw.iworker.util.payManager.payInterface.IPayCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PayModel {

    /**
     * The callback's static type is IPayCallBack, so this method and the next two resolve to the
     * postPay overload that reports errors as plain strings.
     */
    public static void submitPay(Map<String, Object> paramsMap, IPayCallBack callBack) {
        postPay("erp_client_tools/submit_pay.json", paramsMap, callBack);
    }

    public static void cancelPay(Map<String, Object> paramsMap, IPayCallBack callBack) {
        postPay("erp_client_tools/handler_dispose_bill_status.json", paramsMap, callBack);
    }

    public static void closePay(Map<String, Object> paramsMap, IPayCallBack callBack) {
        postPay("", paramsMap, callBack);
    }

    public static void queryPayResult(Map<String, Object> paramsMap, IPayCallBack callBack) {
        getPayResult("erp_client_tools/get_bill_payment_status.json", paramsMap, callBack);
    }

    /**
     * Any network failure is reported with one fixed message, and the VolleyError's details are
     * dropped.
     */
    private static void getPayResult(String tag, Map<String, Object> params, final IPayCallBack callBack) {
        NetworkLayerApi.getPayResult(tag, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                PayBackBean bean = JSON.parseObject(response.toJSONString(), PayBackBean.class);
                // If parseObject returns null, the result is reported as a server error and is not
                // passed to onSuccess.
                if (bean != null) {
                    callBack.onSuccess(bean);
                } else {
                    callBack.onError("服务器请求错误");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.onError("服务器请求错误");
            }
        });
    }

    private static void postPay(String tag, Map<String, Object> params, final IPayCallBack callBack) {
        NetworkLayerApi.postPay(tag, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Parse failures are caught, so a malformed reply reaches onError with a
                // parse-specific message instead of escaping from the Volley listener.
                try {
                    PayBackBean bean = JSON.parseObject(response.toJSONString(), PayBackBean.class);
                    if (bean != null) {
                        callBack.onSuccess(bean);
                    } else {
                        callBack.onError("服务器请求错误");
                    }
                } catch (Exception e) {
                    callBack.onError("支付结果解析错误");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Passes Volley's own message through, whereas getPayResult substitutes a fixed
                // text.
                callBack.onError(error.getMessage());
            }
        });
    }

    /**
     * Follows the same flow as the IPayCallBack overload, but every failure is wrapped in an
     * HttpResponseException and delivered via onFailure.
     */
    private static void postPay(String tag, Map<String, Object> params, final HttpResponseListener<PayBackBean> callBack) {
        NetworkLayerApi.postPay(tag, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    PayBackBean bean = JSON.parseObject(response.toJSONString(), PayBackBean.class);
                    if (bean != null) {
                        callBack.onSuccess(bean);
                    } else {
                        callBack.onFailure(new HttpResponseException("服务器请求错误"));
                    }
                } catch (Exception e) {
                    callBack.onFailure(new HttpResponseException("支付结果解析错误"));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.onFailure(new HttpResponseException("支付结果解析错误"));
            }
        });
    }

    public static void getPayBasicInfo(Map<String, Object> paramsMap, final IPayCallBack callBack) {
        NetworkLayerApi.getStorePaySettingInfo(paramsMap, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    StorePaySettingInfo settingInfo = JSON.parseObject(response.toJSONString(), StorePaySettingInfo.class);
                    if (settingInfo != null) {
                        // Runs before onSuccess, so the caller receives settings whose pay_info
                        // already holds the filtered list.
                        handlePayConfigList(settingInfo);
                        callBack.onSuccess(settingInfo);
                    } else {
                        callBack.onError("支付配置请求错误");
                    }
                } catch (JSONException e) {
                    callBack.onError("支付配置解析错误");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.onError(error.getMessage());
            }
        });
    }

    private static void handlePayConfigList(StorePaySettingInfo settingInfo) {
        // Only settings of the PAY_RECORD_TYPE_ID_FOR_ONLY_SAVE record type are rebuilt. For any
        // other type, pay_info is left as received.
        if (settingInfo != null && settingInfo.getRecord_type_id() == PayConst.PAY_RECORD_TYPE_ID_FOR_ONLY_SAVE) {
            List<PayConfig> payConfigList = new ArrayList<>();
            // pay_info_json holds the payment methods as a JSON array string. The loop condition
            // also covers parsing that yields null, which leaves the list empty.
            JSONArray jsonArray = (JSONArray) JSONArray.parse(settingInfo.getPay_info_json());
            for (int i = 0; jsonArray != null && i < jsonArray.size(); i++) {
                JSONObject jsonObj = (JSONObject) jsonArray.get(i);
                // Keeps an entry only if the status read with the keys value and status equals
                // ACTIVE in any letter case. For example, of entries with the statuses ACTIVE,
                // active and DISABLED, the first two become PayConfig objects.
                if ("ACTIVE".equalsIgnoreCase(JSONParseUtils.getJsonObjString(jsonObj, "value", "status"))) {
                    String payName = JSONParseUtils.getJsonObjString(jsonObj, "name");
                    String payKey = JSONParseUtils.getJsonObjString(jsonObj, "pay_type_name");
                    PayConfig payConfig = new PayConfig();
                    payConfig.setName(payName);
                    payConfig.setPay_type_name(payKey);
                    payConfigList.add(payConfig);
                }
            }
            // An empty result, such as no active entries, leaves the existing pay_info untouched
            // rather than clearing it.
            if (CollectionUtils.isNotEmpty(payConfigList)) {
                settingInfo.setPay_info(payConfigList);
            }
        }
    }
}
