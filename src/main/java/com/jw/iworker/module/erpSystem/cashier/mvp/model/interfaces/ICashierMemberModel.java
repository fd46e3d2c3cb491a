/*
 * Declares the member operations the cashier presenters call: looking up members, saving them,
 * loading member levels, running recharge and refund flows, and building receipt beans. Every
 * network-style method takes a parameter map and returns nothing, delivering its result or error
 * through an HttpResponseListener. The three conver methods instead return a print bean at once,
 * assembled from a member plus either a pay status or a refund result. A recharge or refund caller
 * gets its OrderPayStatusBean from a submit call before it can feed that bean to the matching
 * conver method.
 */
package com.jw.iworker.module.erpSystem.cashier.mvp.model.interfaces;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.io.HttpResponseListener;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierMemberBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierMemberRecharegeRefundBean;
import com.jw.iworker.module.erpSystem.cashier.bean.MemberLevelConfig;
import com.jw.iworker.module.erpSystem.cashier.bean.MemberRefundRechangeBillBean;
import com.jw.iworker.module.erpSystem.cashier.bean.OrderPayStatusBean;
import com.jw.iworker.module.erpSystem.cashier.device.printer.printBean.CashierMemberRechargePrintBean;
import com.jw.iworker.module.erpSystem.cashier.device.printer.printBean.CashierMemberRefundRechargePrintBean;

import java.util.List;
import java.util.Map;

public interface ICashierMemberModel {

    void getMemberDetail(Map<String, Object> paramsMap, HttpResponseListener<CashierMemberBean> responseListener);

    void queryMemberDetail(Map<String, Object> paramsMap, HttpResponseListener<CashierMemberBean> responseListener);

    void addOrUpdateMember(Map<String, Object> paramsMap, HttpResponseListener<CashierMemberBean> responseListener);

    void getRelatedRechargeRefundBillList(Map<String, Object> paramsMap, HttpResponseListener<List<MemberRefundRechangeBillBean>> responseListener);

    /**
     * Unlike the submit calls, this status query answers with a raw JSONObject, so the caller
     * reads the fields itself.
     */
    void queryRechargePaySatatus(Map<String, Object> paramsMap, HttpResponseListener<JSONObject> responseListener);

    /**
     * Refunds tied to an existing bill answer with a CashierMemberRecharegeRefundBean; the untied
     * variant and submitRechargePay answer with an OrderPayStatusBean instead.
     */
    void submitRelatedRechargeRefund(Map<String, Object> paramsMap, HttpResponseListener<CashierMemberRecharegeRefundBean> responseListener);

    void submitNoRelatedRechargeRefund(Map<String, Object> paramsMap, HttpResponseListener<OrderPayStatusBean> responseListener);

    void submitRechargePay(Map<String, Object> paramsMap, HttpResponseListener<OrderPayStatusBean> responseListener);

    CashierMemberRechargePrintBean converMemberRechargePrintBean(String mCardsOrderNo, String payTitle, String expiredTimeStr, CashierMemberBean mMember, OrderPayStatusBean mPayStatusBean);

    /**
     * Two overloads build the refund receipt: this one from explicit reserve, gift and total
     * balances plus a pay status, the next from a related-refund result bean and the member.
     */
    CashierMemberRefundRechargePrintBean converMemberRefundRechargePrintBean(double reserveBalance, double giftBalance, double totalBalance, CashierMemberBean mMember, OrderPayStatusBean mPayStatusBean);

    CashierMemberRefundRechargePrintBean converMemberRefundRechargePrintBean(CashierMemberRecharegeRefundBean result, CashierMemberBean member);

    void getMemberLevelConfig(Map<String, Object> paramsMap, HttpResponseListener<MemberLevelConfig> responseListener);
}
