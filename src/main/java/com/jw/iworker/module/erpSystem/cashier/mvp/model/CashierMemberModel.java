/*
 * Member operations for the cashier: looking up and saving members, submitting recharge and refund
 * bills, fetching level config and refundable bills, and building print beans for recharge and
 * refund receipts. Each network method wraps a CashierApiService call, parses the JSON reply with
 * fastjson into a bean, and reports through an HttpResponseListener. Volley errors and
 * JSONException both become HttpResponseException failures. The print-bean converters run
 * synchronously and pull the store name, cashier and selected saler from CashierConfigManager, so
 * that manager must already hold store info and a selected saler. Several methods add keys to the
 * caller's parameter map in place.
 */
package com.jw.iworker.module.erpSystem.cashier.mvp.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.io.HttpResponseListener;
import com.jw.iworker.io.exception.HttpResponseException;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierMemberBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierMemberRecharegeRefundBean;
import com.jw.iworker.module.erpSystem.cashier.bean.MemberLevelConfig;
import com.jw.iworker.module.erpSystem.cashier.bean.MemberRefundRechangeBillBean;
import com.jw.iworker.module.erpSystem.cashier.bean.OrderPayStatusBean;
import com.jw.iworker.module.erpSystem.cashier.dataRepertory.CashierConfigManager;
import com.jw.iworker.module.erpSystem.cashier.device.printer.printBean.CashierMemberRechargePrintBean;
import com.jw.iworker.module.erpSystem.cashier.device.printer.printBean.CashierMemberRefundRechargePrintBean;
import com.jw.iworker.module.erpSystem.cashier.mvp.model.interfaces.ICashierMemberModel;
import com.jw.iworker.module.erpSystem.cashier.net.CashierApiService;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.List;
import java.util.Map;

public class CashierMemberModel implements ICashierMemberModel {
    private static CashierMemberModel model;

    private CashierMemberModel() {
    }

    /**
     * Lazy shared instance; the repeated null check under the class lock keeps racing threads from
     * creating two.
     */
    public static CashierMemberModel getInstance() {
        if (null == model) {
            synchronized (CashierMemberModel.class) {
                if (null == model) {
                    model = new CashierMemberModel();
                }
            }
        }
        return model;
    }


    /**
     * Searches with the caller's criteria in exact mode and yields at most one member.
     */
    @Override
    public void getMemberDetail(Map<String, Object> params, final HttpResponseListener<CashierMemberBean> httpResponseListener) {
        params.put("accurate", 1);  //精确搜索
        CashierApiService.getMemberInfo(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // Only the first row is used when several members match; a missing or empty rows
                // array is reported as onSuccess(null), meaning no member was found.
                if (jsonObject.containsKey("rows") && jsonObject.getJSONArray("rows").size() >= 1) {
                    JSONObject object = (JSONObject) jsonObject.getJSONArray("rows").get(0); //如果存在会员，则获取第一个
                    try {
                        CashierMemberBean cashierMemberBean = JSON.parseObject(object.toJSONString(), CashierMemberBean.class);
                        httpResponseListener.onSuccess(cashierMemberBean);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        httpResponseListener.onFailure(new HttpResponseException(IworkerApplication.getContext().getString(R.string.http_tip_data_parse_error)));
                    }
                }else {
                    httpResponseListener.onSuccess(null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                volleyError.printStackTrace();
                httpResponseListener.onFailure(new HttpResponseException(volleyError.getMessage()));
            }
        });
    }

    /**
     * Uses a different endpoint from getMemberDetail and reads a nested member object instead of a
     * rows list.
     */
    @Override
    public void queryMemberDetail(Map<String, Object> params, final HttpResponseListener<CashierMemberBean> httpResponseListener) {
        CashierApiService.getMemberDetail(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The member sits under the "member" key; a null response or one without that key
                // gives onSuccess(null), not a failure.
                if (response != null && response.containsKey("member")) {
                    try {
                        CashierMemberBean cashierMemberBean = JSON.parseObject(response.getString("member"), CashierMemberBean.class);
                        httpResponseListener.onSuccess(cashierMemberBean);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        httpResponseListener.onFailure(new HttpResponseException(IworkerApplication.getContext().getString(R.string.http_tip_data_parse_error)));
                    }
                }else {
                    httpResponseListener.onSuccess(null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                volleyError.printStackTrace();
                httpResponseListener.onFailure(new HttpResponseException(volleyError.getMessage()));
            }
        });
    }

    @Override
    public void addOrUpdateMember(Map<String, Object> params, final HttpResponseListener<CashierMemberBean> httpResponseListener) {
        CashierApiService.addOrUpdateMember(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null){
                    // Unlike the lookups, the whole response is parsed as the member bean, and a
                    // null response is passed on as onSuccess(null).
                    CashierMemberBean cashierMemberBean = JSON.parseObject(response.toJSONString(),CashierMemberBean.class);
                    httpResponseListener.onSuccess(cashierMemberBean);
                } else {
                    httpResponseListener.onSuccess(null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                httpResponseListener.onFailure(new HttpResponseException(error.getMessage()));
            }
        });
    }

    @Override
    public void queryRechargePaySatatus(Map<String, Object> params, HttpResponseListener<JSONObject> listener) {
        CashierApiService.queryRechargePayBillSatatus(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    @Override
    public void submitRechargePay(Map<String, Object> params, final HttpResponseListener<OrderPayStatusBean> httpResponseListener) {
        // Adds company_id to the caller's map in place; submitNoRelatedRechargeRefund relies on
        // this step too, because it routes through here.
        params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        CashierApiService.postMemberRechargeBill(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Here a null response is a failure with the data-back error text, unlike the
                // member lookups, which report null as success.
                if (response != null) {
                    try {
                        OrderPayStatusBean order = JSON.parseObject(response.toJSONString(), OrderPayStatusBean.class);
                        httpResponseListener.onSuccess(order);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        httpResponseListener.onFailure(new HttpResponseException(IworkerApplication.getContext().getString(R.string.http_tip_data_parse_error)));
                    }
                } else {
                    httpResponseListener.onFailure(new HttpResponseException(IworkerApplication.getContext().getString(R.string.http_tip_data_back_error)));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                httpResponseListener.onFailure(new HttpResponseException(volleyError.getMessage()));
            }
        });
    }

    @Override
    public void submitNoRelatedRechargeRefund(Map<String, Object> params, final HttpResponseListener<OrderPayStatusBean> httpResponseListener) {
        // Adds nothing of its own: it uses the recharge bill endpoint and the OrderPayStatusBean
        // result, so whatever marks the request as a refund must already be in params.
        submitRechargePay(params,httpResponseListener);
    }

    @Override
    public void submitRelatedRechargeRefund(Map<String, Object> params, final HttpResponseListener<CashierMemberRecharegeRefundBean> httpResponseListener) {
        CashierApiService.commintToolsBill(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null ) {
                    try {
                        if (response.containsKey("header")){
                            // Only the "header" object of the reply is read, and its payment
                            // status is forced to "1" regardless of the reply's content.
                            CashierMemberRecharegeRefundBean refundBean = JSONObject.parseObject(response.getString("header"),CashierMemberRecharegeRefundBean.class);
                            //表示支付成功
                            refundBean.setPayment_status_id("1");
                            httpResponseListener.onSuccess(refundBean);
                        }else {
                            // A reply without a header is reported as onSuccess(null); a null
                            // reply becomes the data-back error failure below.
                            httpResponseListener.onSuccess(null);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        httpResponseListener.onFailure(new HttpResponseException(IworkerApplication.getContext().getString(R.string.http_tip_data_parse_error)));
                    }
                } else {
                    httpResponseListener.onFailure(new HttpResponseException(IworkerApplication.getContext().getString(R.string.http_tip_data_back_error)));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                httpResponseListener.onFailure(new HttpResponseException(volleyError.getMessage()));
            }
        });
    }

    @Override
    public CashierMemberRechargePrintBean converMemberRechargePrintBean(String rechargeAmount, String donationAmount, String rechargePayStatus, CashierMemberBean cashierMemberBean,OrderPayStatusBean orderPayStatusBean) {
        // Returns null without touching CashierConfigManager when either the member bean or the
        // pay-status bean is null.
        if (cashierMemberBean == null || orderPayStatusBean == null){
            return null;
        }
        CashierMemberRechargePrintBean printBean = new CashierMemberRechargePrintBean();
        /**
         * 订单编号
         */
        printBean.setOrderNo(orderPayStatusBean.getOrder_no());
        /**
         * 门店名称
         */
        printBean.setShopName(CashierConfigManager.getInstance().getStoreName());
        /**
         * 收银员名称
         */
        printBean.setCashierName(CashierConfigManager.getInstance().getStoreBaseInfoBean().getStore_info().getName());
        /**
         * 销售员名称
         */
        printBean.setSalerName(CashierConfigManager.getInstance().getSelectedSaler().getName());
        /**
         * 充值金额
         */
        printBean.setRechargeAmount(rechargeAmount);
        /**
         * 充值账户
         */
        printBean.setRechargeAccount(cashierMemberBean.getName());
        /**
         * 赠送金额
         */
        printBean.setDonationAmount(TextUtils.isEmpty(donationAmount) ? "0" : donationAmount);
        // The try covers only the pay type, time and balance fields; if any of them throws, the
        // partly filled bean is still returned with the later fields unset.
        try {
            /**
             * 充值方式
             */
            ErpCommonEnum.PayType payType = ErpCommonEnum.getPayTypeForCode(orderPayStatusBean.getPay_way_code());
            // A pay way code that maps to no ErpCommonEnum.PayType prints as "--".
            printBean.setRechargeType(payType != null ? payType.getName() : "--");
            /**
             * 充值时间
             */
            printBean.setRechargeTime(orderPayStatusBean.getBuild_date());

            // The new balance is the stored balance plus the recharge plus the donation, each kept
            // to 2 decimals. For example, balance 100, recharge "50" and donation "5" give
            // "155.0", because a double is appended to an empty string.
            printBean.setCurrentAmount(ErpNumberHelper.getKeepDecimalNumDouble(cashierMemberBean.getBalance() + (ErpNumberHelper.getKeepDecimalNumDouble(rechargeAmount,2) + ErpNumberHelper.getKeepDecimalNumDouble(donationAmount,2)), 2) + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return printBean;
    }

    @Override
    public CashierMemberRefundRechargePrintBean converMemberRefundRechargePrintBean(double refundRechargeAmount, double refundDonationAmount, double currentAmount, CashierMemberBean cashierMemberBean, OrderPayStatusBean orderPayStatusBean) {
        // Same null guard as the recharge converter, but the amounts arrive as doubles and the
        // caller supplies the balance after the refund instead of it being computed.
        if (cashierMemberBean == null || orderPayStatusBean == null){
            return null;
        }
        CashierMemberRefundRechargePrintBean printBean = new CashierMemberRefundRechargePrintBean();
        /**
         * 订单编号
         */
        printBean.setOrderNo(orderPayStatusBean.getOrder_no());
        /**
         * 门店名称
         */
        printBean.setShopName(CashierConfigManager.getInstance().getStoreName());
        /**
         * 收银员名称
         */
        printBean.setCashierName(CashierConfigManager.getInstance().getStoreBaseInfoBean().getStore_info().getName());
        /**
         * 销售员名称
         */
        printBean.setSalerName(CashierConfigManager.getInstance().getSelectedSaler().getName());
        /**
         * 退充值金额
         */
        printBean.setRefundRechargeAmount(ErpNumberHelper.getKeepDecimalNumStr(refundRechargeAmount, 2));
        /**
         * 充值账户
         */
        printBean.setRechargeAccount(cashierMemberBean.getName());
        /**
         * 退赠送金额
         */
        printBean.setRefundDonationAmount(ErpNumberHelper.getKeepDecimalNumStr(refundDonationAmount, 2));
        try {
            /**
             * 充值方式
             */
            ErpCommonEnum.PayType payType = ErpCommonEnum.getPayTypeForCode(orderPayStatusBean.getPay_way_code());
            printBean.setRechargeType(payType != null ? payType.getName() : "--");
            /**
             * 充值时间
             */
            printBean.setRechargeTime(orderPayStatusBean.getBuild_date());
            // currentAmount is printed as given through string concatenation, without the
            // 2-decimal formatting that the refund amounts get.
            printBean.setCurrentAmount(currentAmount + "");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return printBean;
    }

    @Override
    public CashierMemberRefundRechargePrintBean converMemberRefundRechargePrintBean(CashierMemberRecharegeRefundBean memberRecharegeRefundBean, CashierMemberBean cashierMemberBean) {
        // Only the refund bean is required; a null member bean makes the balance below start from
        // 0.
        if (memberRecharegeRefundBean == null){
            return null;
        }
        // Order number, account name, amounts and pay type all come from the refund bill rather
        // than from the member bean.
        CashierMemberRefundRechargePrintBean printBean = new CashierMemberRefundRechargePrintBean();
        /**
         * 订单编号
         */
        printBean.setOrderNo(memberRecharegeRefundBean.getBill_no());
        /**
         * 门店名称
         */
        printBean.setShopName(CashierConfigManager.getInstance().getStoreName());
        /**
         * 收银员名称
         */
        printBean.setCashierName(CashierConfigManager.getInstance().getStoreBaseInfoBean().getStore_info().getName());
        /**
         * 销售员名称
         */
        printBean.setSalerName(CashierConfigManager.getInstance().getSelectedSaler().getName());
        /**
         * 退充值金额
         */
        printBean.setRefundRechargeAmount(ErpNumberHelper.getKeepDecimalNumStr(memberRecharegeRefundBean.getBill_amount(), 2));
        /**
         * 充值账户
         */
        printBean.setRechargeAccount(memberRecharegeRefundBean.getCustomer_name());
        /**
         * 退赠送金额
         */
        printBean.setRefundDonationAmount(ErpNumberHelper.getKeepDecimalNumStr(memberRecharegeRefundBean.getRefund_donation_amount(), 2));
        try {
            /**
             * 充值方式
             */
            ErpCommonEnum.PayType payType = ErpCommonEnum.getPayTypeForCode(memberRecharegeRefundBean.getPay_type_code());
            printBean.setRechargeType(payType != null ? payType.getName() : "--");
            /**
             * 充值时间
             */
            String buildDate = memberRecharegeRefundBean.getBuild_date();
            // build_date is parsed as seconds and multiplied by 1000 to get milliseconds. A
            // non-numeric value throws NumberFormatException, which the catch swallows, leaving
            // the time and balance fields unset. An empty value only leaves the time unset.
            if (!TextUtils.isEmpty(buildDate)){
                printBean.setRechargeTime(DateUtils.format(Long.parseLong(buildDate) * 1000, "yyyy-MM-dd HH:mm:ss"));
            }

            // The balance is reduced by refund_amount, not by bill_amount, which is the value
            // printed as the refund recharge amount.
            double refundRechargeAmount = ErpNumberHelper.getKeepDecimalNumDouble(memberRecharegeRefundBean.getRefund_amount(), 2);
            double currentAmount = cashierMemberBean != null ? cashierMemberBean.getBalance() : 0;

            // Example: a member balance of 80 and a refund_amount of 30 print "50.0" as the
            // current amount.
            printBean.setCurrentAmount(ErpNumberHelper.getKeepDecimalNumDouble(currentAmount - refundRechargeAmount,2) + "");
            // The caller's member bean is updated in place to the same reduced balance, so
            // repeated calls with the same bean subtract again.
            cashierMemberBean.setBalance(ErpNumberHelper.getKeepDecimalNumDouble(currentAmount - refundRechargeAmount,2));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return printBean;
    }

    @Override
    public void getMemberLevelConfig(Map<String, Object> params, final HttpResponseListener<MemberLevelConfig> httpResponseListener) {
        // company_id is added to the caller's map before the request is sent.
        params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        CashierApiService.getMemberLevelConfig(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    try {
                        // The whole reply maps onto MemberLevelConfig; parse errors become the
                        // localized parse-error failure.
                        MemberLevelConfig config = JSON.parseObject(response.toJSONString(), MemberLevelConfig.class);
                        httpResponseListener.onSuccess(config);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        httpResponseListener.onFailure(new HttpResponseException(IworkerApplication.getContext().getString(R.string.http_tip_data_parse_error)));
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                httpResponseListener.onFailure(new HttpResponseException(error.getMessage()));
            }
        });
    }

    @Override
    public void getRelatedRechargeRefundBillList(Map<String, Object> params, final HttpResponseListener<List<MemberRefundRechangeBillBean>> httpResponseListener) {
        params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        // This endpoint answers with a JSON array rather than an object, hence the JSONArray
        // listener.
        CashierApiService.getRelatedRechargeRefundBillList(params, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                if (response != null) {
                    try {
                        // Each array element becomes one MemberRefundRechangeBillBean; a null
                        // response gives onSuccess(null), and an empty array gives an empty list.
                        List<MemberRefundRechangeBillBean> refundRechangeType =  JSON.parseArray(response.toJSONString(),MemberRefundRechangeBillBean.class);
                        httpResponseListener.onSuccess(refundRechangeType);
                    }catch (JSONException e) {
                        e.printStackTrace();
                        httpResponseListener.onFailure(new HttpResponseException(IworkerApplication.getContext().getString(R.string.http_tip_data_parse_error)));
                    }

                }else {
                    httpResponseListener.onSuccess(null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                httpResponseListener.onFailure(new HttpResponseException(error.getMessage()));
            }
        });
    }
}
