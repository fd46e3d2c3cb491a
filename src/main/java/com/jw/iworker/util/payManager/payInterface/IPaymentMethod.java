/*
 * Contract for a payment method working on a PayParam: it returns a String check result and a
 * JSONObject of parameters, and offers a submit call whose outcome goes to an IPayCallBack.
 */
package com.jw.iworker.util.payManager.payInterface;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.util.payManager.bean.PayParam;

public interface IPaymentMethod {
    String checkPayParam(PayParam bean);
    JSONObject getPayParam(PayParam bean);
    void submitPay(final PayParam bean, IPayCallBack callBack);
}
