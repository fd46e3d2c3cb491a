/*
 * Wraps the cashier's server calls for orders, bills, returns and payments, plus local conversions
 * of order data. Each request method adds the company id (some also add store data or fixed object
 * keys) to the caller's map. It passes the map to CashierApiService with a Volley success listener
 * and an error listener, parses the JSON reply with fastjson into a bean, and reports through the
 * caller's HttpResponseListener with onSuccess or onFailure. Methods typed to return T return
 * null, so results arrive only through the listener. The converters turn a TradeOrderBean into
 * printer beans, sum a cart's deposits and build the pay request map. One shared instance is
 * created lazily by getInstance and cleared by destory.
 */
package com.jw.iworker.module.erpSystem.cashier.mvp.model;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.io.HttpResponseListener;
import com.jw.iworker.io.base.ResponseCodeHandler;
import com.jw.iworker.io.exception.HttpResponseException;
import com.jw.iworker.module.ShopSales.ShopSalesUtil;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpSystem.cashier.bean.CartBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CartProductBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierOrderActionResponseBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierPayParamsBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierReserveRefundListBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierReturnOrderConverDetailBean;
import com.jw.iworker.module.erpSystem.cashier.bean.MemberRechargeBillBean;
import com.jw.iworker.module.erpSystem.cashier.bean.MemberRefundRechangeBillBean;
import com.jw.iworker.module.erpSystem.cashier.bean.OrderPayStatusBean;
import com.jw.iworker.module.erpSystem.cashier.bean.RelatedReturnOrderDetailBean;
import com.jw.iworker.module.erpSystem.cashier.bean.ReturnOrderBean;
import com.jw.iworker.module.erpSystem.cashier.bean.StoreBaseInfoBean;
import com.jw.iworker.module.erpSystem.cashier.bean.TradeOrderBean;
import com.jw.iworker.module.erpSystem.cashier.dataRepertory.CashierConfigManager;
import com.jw.iworker.module.erpSystem.cashier.device.printer.printBean.CashierOrderReturnPrintBean;
import com.jw.iworker.module.erpSystem.cashier.device.printer.printBean.CashierPreSalePrintBillBean;
import com.jw.iworker.module.erpSystem.cashier.device.printer.printBean.CashierSaleBillSettlePrintBean;
import com.jw.iworker.module.erpSystem.cashier.device.printer.printBean.CashierSettlePrintGoodBean;
import com.jw.iworker.module.erpSystem.cashier.mvp.model.interfaces.ICashierOrderModel;
import com.jw.iworker.module.erpSystem.cashier.net.CashierApiService;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单操作model
 */

public class CashierOrderModel implements ICashierOrderModel {

    /**
     * The shared instance that getInstance hands out; it is null until the first getInstance call,
     * and null again after destory until the next one.
     */
    private static CashierOrderModel model;

    /**
     * Protected, so code outside the package gets the model through getInstance, while subclasses
     * can still construct it.
     */
    protected CashierOrderModel(){

    }

    /**
     * Lazily creates the shared model. The outer null check skips the lock once the model exists;
     * the inner check, made while holding the class lock, stops two threads that both saw null
     * from each creating an instance. After destory the next call builds a fresh one.
     */
    public static CashierOrderModel getInstance(){
        if (model == null){
            synchronized (CashierOrderModel.class){
                if (model == null){
                    model = new CashierOrderModel();
                }
            }
        }
        return model;
    }

    /**
     * 新建、修改订单并获取订单信息
     */
    @Override
    public <T> T postOrderInfo(Map<String, Object> param, HttpResponseListener<TradeOrderBean> responseListener) {
        // The caller's map is changed in place, so the keys added here stay in that map after the
        // call. "update" is set to 0 on every call, replacing any value the caller put.
        param.put("update",0);
        // Store id and name come from CashierConfigManager's current store and overwrite any store
        // values the caller supplied.
        param.put("store_id", CashierConfigManager.getInstance().getStoreId());
        param.put("store_name",CashierConfigManager.getInstance().getStoreName());
        // Company id is read from preferences and falls back to 0 when none is saved; every
        // request method below adds it the same way.
        param.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        // The request runs asynchronously; this method returns before either listener runs, and
        // the listeners fire later when Volley delivers the reply or the error.
        CashierApiService.postOrderInfo(param, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // A null reply body is reported as a data back error and never reaches the parser.
                if(jsonObject != null){
                    try{
                        // The reply is written back to text and parsed into TradeOrderBean; a
                        // fastjson parse error becomes an onFailure with the parse error text
                        // instead of escaping the listener.
                        TradeOrderBean orderBean = JSON.parseObject(jsonObject.toJSONString(),TradeOrderBean.class);
                        responseListener.onSuccess(orderBean);
                    }catch (JSONException e){
                        e.printStackTrace();
                        responseListener.onFailure(new HttpResponseException(IworkerApplication.getContext()
                                .getString(R.string.http_tip_data_parse_error)));
                    }

                }else{
                    responseListener.onFailure(new HttpResponseException(IworkerApplication.getContext()
                            .getString(R.string.http_tip_data_back_error)));
                }
            }
        }, new Response.ErrorListener() {
            // A network or server error is passed on with the VolleyError message as the failure
            // text.
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                volleyError.printStackTrace();
                responseListener.onFailure(new HttpResponseException(volleyError.getMessage()));
            }
        });
        // Always null; the order arrives only through responseListener.
        return null;
    }

    @Override
    public <T> T postOrderPay(Map<String, Object> param, HttpResponseListener<OrderPayStatusBean> responseListener) {
        // Every pay request is sent with is_pos set to 1, overwriting any value the caller put
        // under that key.
        param.put("is_pos", 1);
        param.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));

        CashierApiService.postOrderPay(param, new Response.Listener<JSONObject>() {
            // Same null check and parse pattern as postOrderInfo, but the reply becomes an
            // OrderPayStatusBean.
            @Override
            public void onResponse(JSONObject jsonObject) {
                if (jsonObject != null){
                    try{
                        OrderPayStatusBean orderPayStatusBean = JSON.parseObject(jsonObject.toJSONString(),OrderPayStatusBean.class);
                        responseListener.onSuccess(orderPayStatusBean);
                    }catch (JSONException e){
                        e.printStackTrace();
                        responseListener.onFailure(new HttpResponseException(IworkerApplication.getContext()
                                .getString(R.string.http_tip_data_parse_error)));
                    }

                }else{
                    responseListener.onFailure(new HttpResponseException(IworkerApplication.getContext()
                            .getString(R.string.http_tip_data_back_error)));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Unlike the other error handlers, this one also stores ResponseCodeHandler's
                // current code on the exception, so the caller can branch on a code as well as on
                // the message.
                HttpResponseException exception = new HttpResponseException(volleyError.getMessage());
                exception.setErrorCode(ResponseCodeHandler.getCurrentCode());
                responseListener.onFailure(exception);
            }
        });
        return null;
    }

    @Override
    public <T> T queryOrderStatus(Map<String, Object> param, HttpResponseListener<OrderPayStatusBean> responseListener) {
        param.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        CashierApiService.queryOrderStatus(param, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // A null reply is reported with a message that says the query is being retried;
                // any retry is up to the caller, since nothing here sends the request again.
                if (jsonObject == null){
                    responseListener.onFailure(new HttpResponseException("查询结果异常,重试中..."));
                }else{
                    try{
                        OrderPayStatusBean orderPayStatusBean = JSON.parseObject(jsonObject.toJSONString(),OrderPayStatusBean.class);
                        responseListener.onSuccess(orderPayStatusBean);
                    }catch (JSONException e){
                        // The parse failure is reported without printing the stack trace, unlike
                        // the create and pay handlers.
                        responseListener.onFailure(new HttpResponseException(IworkerApplication.getContext()
                                .getString(R.string.http_tip_data_parse_error)));
                    }

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                responseListener.onFailure(new HttpResponseException(volleyError.getMessage()));
            }
        });
        return null;
    }

    @Override
    public <T> T cancelOrderRequest(Map<String,Object> param,HttpResponseListener<CashierOrderActionResponseBean> responseListener) {
        param.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        CashierApiService.postCancelOrderRequest(param, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                if (jsonObject == null){
                    responseListener.onFailure(new HttpResponseException(IworkerApplication.getContext()
                            .getString(R.string.http_tip_data_back_error)));
                }else{
                    try{
                        CashierOrderActionResponseBean orderActionResponseBean = JSON.parseObject(jsonObject.toJSONString(),CashierOrderActionResponseBean.class);
                        responseListener.onSuccess(orderActionResponseBean);
                    }catch (JSONException e){
                        responseListener.onFailure(new HttpResponseException(IworkerApplication.getContext()
                                .getString(R.string.http_tip_data_parse_error)));
                    }

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                responseListener.onFailure(new HttpResponseException(volleyError.getMessage()));
            }
        });
        return null;
    }

    @Override
    public <T> T closeOrderRequest(Map<String,Object> param, HttpResponseListener<CashierOrderActionResponseBean> responseListener) {
        param.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        CashierApiService.postCloseOrderRequest(param, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                if (jsonObject == null){
                    responseListener.onFailure(new HttpResponseException(IworkerApplication.getContext()
                            .getString(R.string.http_tip_data_back_error)));
                }else{
                    try{
                        CashierOrderActionResponseBean orderActionResponseBean = JSON.parseObject(jsonObject.toJSONString(),CashierOrderActionResponseBean.class);
                        responseListener.onSuccess(orderActionResponseBean);
                    }catch (JSONException e){
                        responseListener.onFailure(new HttpResponseException(IworkerApplication.getContext()
                                .getString(R.string.http_tip_data_parse_error)));
                    }


                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                responseListener.onFailure(new HttpResponseException(volleyError.getMessage()));
            }
        });
        return null;
    }

    /**
     * 删除订单
     */
    @Override
    public <T> T delOrderRequest(Map<String, Object> param, HttpResponseListener<Boolean> responseListener) {
        param.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        CashierApiService.postDeleteOrderRequest(param, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                if (jsonObject == null){
                    responseListener.onFailure(new HttpResponseException(IworkerApplication.getContext()
                            .getString(R.string.http_tip_data_back_error)));
                }else{
                    try{
                        // Success needs a "data" key whose string value equals "true" in any
                        // letter case. For example {"data":true} gives "true" and calls
                        // onSuccess(true), while {"data":false}, {"data":"1"} or a reply without
                        // the key is reported as a back error.
                        if (jsonObject.containsKey("data") && "true".equalsIgnoreCase(jsonObject.getString("data"))){
                            responseListener.onSuccess(true);
                        }else{
                            responseListener.onFailure(new HttpResponseException(IworkerApplication.getContext()
                                    .getString(R.string.http_tip_data_back_error)));
                        }

                    }catch (JSONException e){
                        responseListener.onFailure(new HttpResponseException(IworkerApplication.getContext()
                                .getString(R.string.http_tip_data_parse_error)));
                    }

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                responseListener.onFailure(new HttpResponseException(volleyError.getMessage()));
            }
        });
        return null;
    }

    /**
     * 订单列表
     */
    @Override
    public <T> T getOrderListData(Map<String, Object> param, final HttpResponseListener<List<TradeOrderBean>> responseListener) {
        param.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        // getMemberRechargeBillListData, getReserveRefundBillListData and
        // getMemberRefundRechargeBillListData send their maps to this same endpoint; the four
        // methods differ only in how each row of the array is parsed.
        CashierApiService.getTransactionOrderList(param, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray jsonArray) {
                // A null or empty array gives an empty list through onSuccess, not a failure.
                List<TradeOrderBean> orderBeans = new ArrayList<>();
                if (CollectionUtils.isNotEmpty(jsonArray)){
                    for (int i=0;i<jsonArray.size();i++){
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        try{
                            // Each row is parsed on its own, and a row that fails to parse is
                            // logged and dropped. For example, three rows with the second
                            // malformed give a list of two, in the original order.
                            orderBeans.add(getTradeOrderBean(jsonObject.toString()));
                        }catch (JSONException e){
                            Log.e(CashierOrderModel.class.getSimpleName(),IworkerApplication.getContext()
                                    .getString(R.string.http_tip_data_parse_error));
                        }
                    }
                }
                // onSuccess is called even when every row was dropped, so an empty list can mean
                // no orders or only bad rows.
                responseListener.onSuccess(orderBeans);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                responseListener.onFailure(new HttpResponseException(volleyError.getMessage()));
            }
        });
        return null;
    }

    /**
     * Parses one order row, given as JSON text, into a TradeOrderBean; fastjson parse errors
     * propagate to the caller's loop.
     */
    private TradeOrderBean getTradeOrderBean(String string){
        return JSON.parseObject(string,TradeOrderBean.class);
    }

    /**
     * 会员充值单据列表
     * @param param param
     * @param responseListener
     */
    @Override
    public void getMemberRechargeBillListData(Map<String, Object> param, final HttpResponseListener<List<MemberRechargeBillBean>> responseListener) {
        // Fills the caller's map with the company id before sending it to the shared list
        // endpoint.
        param.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        CashierApiService.getTransactionOrderList(param, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray jsonArray) {
                // An empty or null array again produces an empty list rather than a failure.
                List<MemberRechargeBillBean> orderBeans = new ArrayList<>();
                if (CollectionUtils.isNotEmpty(jsonArray)){
                    for (int i = 0;i < jsonArray.size(); i++){
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        try{
                            // Rows are built field by field by parseMemberRechargeBillBean; a row
                            // that throws a JSONException is logged and skipped.
                            orderBeans.add(parseMemberRechargeBillBean(jsonObject));
                        }catch (JSONException e){
                            Log.e(CashierOrderModel.class.getSimpleName(),IworkerApplication.getContext()
                                    .getString(R.string.http_tip_data_parse_error));
                        }
                    }
                }
                // Reports the rows that parsed; callers cannot tell how many rows were skipped.
                responseListener.onSuccess(orderBeans);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                responseListener.onFailure(new HttpResponseException(volleyError.getMessage()));
            }
        });
    }

    /**
     * Reserve refund bills come from the shared list endpoint; each row goes through
     * parserCashierReserveRefundListBean, which fills defaults instead of skipping fields.
     */
    @Override
    public void getReserveRefundBillListData(Map<String, Object> param,
                                             final HttpResponseListener<List<CashierReserveRefundListBean>> responseListener) {
        param.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        CashierApiService.getTransactionOrderList(param, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                List<CashierReserveRefundListBean> orderBeans = new ArrayList<>();
                // Null or empty response means an empty list is delivered.
                if (CollectionUtils.isNotEmpty(response)) {
                    for (int i = 0; i < response.size(); i++) {
                        JSONObject jsonObject = response.getJSONObject(i);
                        try {
                            // A row that fails with a JSONException is logged and left out,
                            // keeping the others.
                            orderBeans.add(parserCashierReserveRefundListBean(jsonObject));
                        } catch (JSONException e) {
                            Log.e(CashierOrderModel.class.getSimpleName(), IworkerApplication.getContext()
                                    .getString(R.string.http_tip_data_parse_error));
                        }
                    }
                }
                responseListener.onSuccess(orderBeans);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                responseListener.onFailure(new HttpResponseException(error.getMessage()));
            }
        });

    }

    @Override
    public void getMemberRefundRechargeBillListData(Map<String, Object> param,
                                                    final HttpResponseListener<List<MemberRefundRechangeBillBean>> responseListener) {
        param.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        CashierApiService.getTransactionOrderList(param, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray jsonArray) {
                List<MemberRefundRechangeBillBean> orderBeans = new ArrayList<>();
                if (CollectionUtils.isNotEmpty(jsonArray)){
                    for (int i = 0;i < jsonArray.size(); i++){
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        try{
                            // Bad rows are logged and skipped, as in the other list methods.
                            orderBeans.add(parseMemberRefundRechargeBillBean(jsonObject));
                        }catch (JSONException e){
                            Log.e(CashierOrderModel.class.getSimpleName(),IworkerApplication.getContext()
                                    .getString(R.string.http_tip_data_parse_error));
                        }
                    }
                }
                responseListener.onSuccess(orderBeans);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                responseListener.onFailure(new HttpResponseException(volleyError.getMessage()));
            }
        });
    }

    /**
     * Every field is set, using the ShopSalesUtil helpers with defaults: a missing date becomes 0,
     * a missing amount 0.0 and a missing text "".
     */
    private CashierReserveRefundListBean parserCashierReserveRefundListBean(JSONObject jsonObject) {
        CashierReserveRefundListBean bean = new CashierReserveRefundListBean();

        // bill_date and build_date are read as long values, default 0 when the key is missing.
        bean.setBill_date(ShopSalesUtil.getLongValue(jsonObject,"bill_date", 0L));
        bean.setBuild_date(ShopSalesUtil.getLongValue(jsonObject,"build_date",0L));
        bean.setBill_amount(ShopSalesUtil.getDoubleValue(jsonObject,"bill_amount",0.0));

        // Deposit and donation amounts default to 0.0 when the key is missing.
        bean.setDeposit_amt(ShopSalesUtil.getDoubleValue(jsonObject,"deposit_amt",0.0));
        bean.setDonation_amount(ShopSalesUtil.getDoubleValue(jsonObject,"donation_amount",0.0));
        bean.setPay_type_name(ShopSalesUtil.getStringValue(jsonObject,"pay_type_name",""));
        bean.setBill_no(ShopSalesUtil.getStringValue(jsonObject,"bill_no",""));


        return bean;
    }

    /**
     * 充值退款单据
     * @param object
     * @return
     */
    private MemberRefundRechangeBillBean parseMemberRefundRechargeBillBean(JSONObject object){

        // Only keys present in the row are copied; absent keys leave the bean's own default
        // values.
        MemberRefundRechangeBillBean model = new MemberRefundRechangeBillBean();
        if (object.containsKey("bill_no")){
            model.setBill_no(object.getString("bill_no"));
        }
        // Each amount is read inside its own try, so a value that cannot be read as a double
        // leaves only that amount unset and the later amounts are still read.
        try{

            if (object.containsKey("bill_amount")){
                model.setBill_amount(object.getDouble("bill_amount"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try{
            if (object.containsKey("refund_amount")){
                model.setRefund_amount(object.getDouble("refund_amount"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try{
            if (object.containsKey("refund_donation_amount")){
                model.setRefund_donation_amount(object.getDouble("refund_donation_amount"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The date, status and pay type reads below are outside any try here, so an exception from
        // them leaves this method and reaches the calling loop.
        if (object.containsKey("build_date")){
            model.setBuild_date(object.getLongValue("build_date"));
        }
        if (object.containsKey("payment_status_id")){
            // payment_status_id is read through getInteger, the only integer field of this bean.
            model.setPayment_status_id(object.getInteger("payment_status_id"));
        }
        if (object.containsKey("payment_status_name")){
            model.setPayment_status_name(object.getString("payment_status_name"));
        }
        if (object.containsKey("pay_type_code")){
            model.setPay_type_code(object.getString("pay_type_code"));
        }
        if (object.containsKey("pay_type_name")){
            model.setPay_type_name(object.getString("pay_type_name"));
        }
        return model;
    }
    /**
     * 会员充值单据
     * @param object
     * @return
     */
    private MemberRechargeBillBean parseMemberRechargeBillBean(JSONObject object){
        // Builds one recharge bill from a row; text fields are copied only when their keys exist.
        MemberRechargeBillBean model = new MemberRechargeBillBean();
        if (object.containsKey("bill_no")){
            model.setBill_no(object.getString("bill_no"));
        }
        if (object.containsKey("data_id")){
            model.setData_id(object.getString("data_id"));
        }
        if (object.containsKey("customer_id")){
            model.setCustomer_id(object.getString("customer_id"));
        }
        if (object.containsKey("customer_name")){
            model.setCustomer_name(object.getString("customer_name"));
        }
        if (object.containsKey("store_id")){
            model.setStore_id(object.getString("store_id"));
        }
        if (object.containsKey("store_name")){
            model.setStore_name(object.getString("store_name"));
        }
        if (object.containsKey("pay_type_code")){
            model.setPay_type_code(object.getString("pay_type_code"));
        }
        if (object.containsKey("pay_type_name")){
            model.setPay_type_name(object.getString("pay_type_name"));
        }
        // bill_amount is read outside any try, unlike the refund amounts below.
        if (object.containsKey("bill_amount")){
            model.setBill_amount(object.getDouble("bill_amount"));
        }

        // The two refund amounts share one try, so if refund_amount cannot be read,
        // refund_donation_amount is skipped as well.
        try{
            if (object.containsKey("refund_amount")){
                model.setRefund_amount(object.getDouble("refund_amount"));
            }
            if (object.containsKey("refund_donation_amount")){
                model.setRefund_donation_amount(object.getDouble("refund_donation_amount"));
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

        if (object.containsKey("donation_amount")){
            model.setDonation_amount(object.getDouble("donation_amount"));
        }
        // The total is set only when both amounts exist; for example bill_amount 100 and
        // donation_amount 20 give a total of 120. If either key is missing, the total keeps the
        // bean's default.
        if (object.containsKey("bill_amount") && object.containsKey("donation_amount")){
            model.setTotal_amount(object.getDouble("bill_amount") + object.getDouble("donation_amount"));
        }
        if (object.containsKey("build_date")){
            // build_date is read as a double and stored as the recharge time.
            model.setRecharge_time(object.getDouble("build_date"));
        }
        return model;
    }

    /**
     * 获取订单详情
     * @param param param
     * @param responseListener 回调
     * @return 空返回
     */
    @Override
    public <T> T getOrderDetail(Map<String, Object> param, final HttpResponseListener<TradeOrderBean> responseListener) {
        // object_key is fixed to bill_order_sale for every detail request, overwriting any caller
        // value.
        param.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        param.put("object_key","bill_order_sale");
        CashierApiService.getTransactionOrderDetail(param, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                if (jsonObject == null){
                    // A null reply is reported with a fixed message that the order detail could
                    // not be fetched.
                    responseListener.onFailure(new HttpResponseException("订单详情获取失败"));
                }else{
                    try{
                        // The detail reply parses into the same TradeOrderBean used for create and
                        // list results.
                        TradeOrderBean orderBean = JSON.parseObject(jsonObject.toJSONString(),TradeOrderBean.class);
                        responseListener.onSuccess(orderBean);
                    }catch (JSONException e){
                        e.printStackTrace();
                        responseListener.onFailure(new HttpResponseException(IworkerApplication.getContext()
                                .getString(R.string.http_tip_data_parse_error)));
                    }

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                responseListener.onFailure(new HttpResponseException(volleyError.getMessage()));
            }
        });
        return null;
    }

    /**
     * 提交退货数据
     */
    @Override
    public <T> T postOrderReturnBill(Map<String, Object> param, final HttpResponseListener<TradeOrderBean> responseListener) {
        // Submits a return bill; the reply is parsed into a TradeOrderBean with the same handling
        // as postOrderInfo.
        param.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        CashierApiService.postReturnedBill(param, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                if (jsonObject != null){
                    try{
                        TradeOrderBean orderBean = JSON.parseObject(jsonObject.toJSONString(),TradeOrderBean.class);
                        responseListener.onSuccess(orderBean);
                    }catch (JSONException e){
                        e.printStackTrace();
                        responseListener.onFailure(new HttpResponseException(IworkerApplication.getContext()
                                .getString(R.string.http_tip_data_parse_error)));
                    }

                }else{
                    responseListener.onFailure(new HttpResponseException(IworkerApplication.getContext()
                            .getString(R.string.http_tip_data_back_error)));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                responseListener.onFailure(new HttpResponseException(volleyError.getMessage()));
            }
        });
        return null;
    }

    /**
     * 获取关联退货单列表
     */
    @Override
    public <T> T getOrderReturnListData(Map<String, Object> param, final HttpResponseListener<List<ReturnOrderBean>> responseListener) {
        param.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        // Lists the return bills related to an order and parses the whole array at once.
        CashierApiService.getRelatedOrderReturnList(param, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray jsonArray) {
                // A null array is reported as onSuccess(null), not a failure, so the listener must
                // accept a null list.
                if (jsonArray != null){
                    try{
                        // The array is parsed in one step, so a single malformed element fails the
                        // whole reply, unlike the row-by-row order list.
                        List<ReturnOrderBean> list = JSON.parseArray(jsonArray.toJSONString(),ReturnOrderBean.class);
                        responseListener.onSuccess(list);
                    }catch (JSONException e){
                        e.printStackTrace();
                        responseListener.onFailure(new HttpResponseException(IworkerApplication.getContext()
                                .getString(R.string.http_tip_data_parse_error)));
                    }

                }else{
                    responseListener.onSuccess(null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                responseListener.onFailure(new HttpResponseException(volleyError.getMessage()));
            }
        });
        return null;
    }

    /**
     * 销售单转换为退货单
     * @param param 参数要求
     * @param httpResponseListener 响应监听
     */
    @Override
    public void getConverOrderReturnDetail(Map<String, Object> param, final HttpResponseListener<CashierReturnOrderConverDetailBean> httpResponseListener) {
        // The three fixed keys below ask the server to convert a bill_order_sale into a
        // bill_return_sale under the named rule; they overwrite any caller values.
        param.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        param.put("object_key", "bill_order_sale");
        param.put("rule_key", "bill_order_sale_to_bill_return_sale");
        param.put("to_object_key", "bill_return_sale");
        CashierApiService.postConverOrderReturnDetail(param, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                if (jsonObject != null){
                    try{
                        CashierReturnOrderConverDetailBean detailBean = JSON.parseObject(jsonObject.toJSONString(),CashierReturnOrderConverDetailBean.class);
                        httpResponseListener.onSuccess(detailBean);
                    }catch (JSONException e){
                        e.printStackTrace();
                        httpResponseListener.onFailure(new HttpResponseException(IworkerApplication.getContext()
                                .getString(R.string.http_tip_data_parse_error)));
                    }

                }else{
                    // A null reply is reported with a fixed message that the bill could not be
                    // read.
                    httpResponseListener.onFailure(new HttpResponseException("单据读取失败"));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                httpResponseListener.onFailure(new HttpResponseException(volleyError.getMessage()));
            }
        });
    }

    /**
     * 关联退货单详情
     * @param param param
     * @param httpResponseListener 回调
     */
    @Override
    public void getOrderReturnDetail(HashMap<String, Object> param, final HttpResponseListener<RelatedReturnOrderDetailBean> httpResponseListener) {
        param.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        // object_key is fixed to bill_return_sale, so this fetches a return bill's detail.
        param.put("object_key", "bill_return_sale");
        CashierApiService.getRelatedOrderReturnDetail(param, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                if (jsonObject != null){
                    try{
                        // The reply is parsed into RelatedReturnOrderDetailBean; parse errors
                        // become onFailure with the parse error text.
                        RelatedReturnOrderDetailBean detailBean = JSON.parseObject(jsonObject.toJSONString(),RelatedReturnOrderDetailBean.class);
                        httpResponseListener.onSuccess(detailBean);
                    }catch (JSONException e){
                        e.printStackTrace();
                        httpResponseListener.onFailure(new HttpResponseException(IworkerApplication.getContext()
                                .getString(R.string.http_tip_data_parse_error)));
                    }

                }else{
                    httpResponseListener.onFailure(new HttpResponseException(IworkerApplication.getContext()
                            .getString(R.string.http_tip_data_back_error)));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                httpResponseListener.onFailure(new HttpResponseException(volleyError.getMessage()));
            }
        });
    }

    /**
     * 单据详情-->购物车打印
     * @param tradeOrderBean
     * @return
     */
    @Override
    public CashierSaleBillSettlePrintBean converSaleOrderSettlePrintBean(TradeOrderBean tradeOrderBean) {
        // Returns null for a null order; otherwise a fully built sale settlement print bean.
        CashierSaleBillSettlePrintBean printBean = null;
        if (tradeOrderBean != null){
            printBean = new CashierSaleBillSettlePrintBean();
            // Header values are copied one to one; the receivable amount is the header's
            // discount_total_amt and the discount line is discount_amt.
            printBean.setTopTitle(tradeOrderBean.getHeader().getBill_type_name());
            printBean.setShopName(CashierConfigManager.getInstance().getStoreName());
            printBean.setBillAmount(tradeOrderBean.getHeader().getBill_amount());
            printBean.setCashierName(tradeOrderBean.getHeader().getOperator_name());
            printBean.setSalerName(tradeOrderBean.getHeader().getSaler_name());
            printBean.setMemebrName(tradeOrderBean.getHeader().getCustomer_name());
            printBean.setOrderNo(tradeOrderBean.getHeader().getBill_no());
            printBean.setAmountReceivable(tradeOrderBean.getHeader().getDiscount_total_amt());
            printBean.setDiscountTotal(tradeOrderBean.getHeader().getDiscount_amt());
            printBean.setBillQty(tradeOrderBean.getHeader().getBill_qty());
            printBean.setAvailableDepositAmt(tradeOrderBean.getHeader().getAvailable_deposit_amt());
            // Pay type, time and cash figures share one try: if operate_date is missing or not
            // numeric, parseLong throws and the order time and cash fields stay unset, while the
            // fields set above remain.
            try {
                ErpCommonEnum.PayType payType = ErpCommonEnum.getPayTypeForCode(tradeOrderBean.getHeader().getPay_type_code());
                // A pay code that getPayTypeForCode does not recognise prints as "--".
                printBean.setSettleType(payType != null ? payType.getName() : "--");
                String operatedate = tradeOrderBean.getHeader().getOperate_date();
                // operate_date holds seconds as text and is multiplied by 1000 for milliseconds
                // before formatting; for example "60" becomes 60000 ms.
                String orderTime = DateUtils.format(Long.parseLong(operatedate)*1000,"yyyy-MM-dd HH:mm:ss");
                printBean.setOrderTime(orderTime);
                // Only cash payment gets paid-in, change and shortfall figures; every other type
                // just marks the bill as non-cash.
                if (payType != null && payType == ErpCommonEnum.PayType.CASH) {//现金支付需要计算找零和少付
                    printBean.setCash(true);
                    double paidInAmount = tradeOrderBean.getHeader().getPaid_in_amount();
                    double amountReceivable = tradeOrderBean.getHeader().getDiscount_total_amt();
                    printBean.setPaidInAmount(paidInAmount);
                    // Overpayment gives change and underpayment a negative difference. Paid 100
                    // against 85.5 gives change 14.5 and difference 0; paid 80 gives change 0 and
                    // difference -5.5; an exact payment gives 0 for both.
                    double changeAmount = paidInAmount > amountReceivable ? paidInAmount - amountReceivable:0;
                    double differAmount = paidInAmount < amountReceivable ? paidInAmount - amountReceivable : 0;
                    printBean.setChangeAmount(changeAmount);
                    printBean.setDifferAmount(differAmount);

                }else {
                    printBean.setCash(false);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            List<CashierSettlePrintGoodBean> goods = new ArrayList<>();
            // Lines come only from the combined entries; null or empty entries leave an empty
            // goods list, which is still set on the bean.
            if (CollectionUtils.isNotEmpty(tradeOrderBean.getCombinEntrys())) {
                for (TradeOrderBean.TradeOrderEntryGoodBean goodBean : tradeOrderBean.getCombinEntrys()) {
                    CashierSettlePrintGoodBean printGoodBean = new CashierSettlePrintGoodBean();
                    printGoodBean.setGoodName(goodBean.getSku_name());
                    printGoodBean.setWeighing(goodBean.is_weighing());
                    printGoodBean.setQty(goodBean.getQty());

                    String qtyStr = null;
                    // Weighed lines print the quantity followed directly by the measure unit name
                    // from the weight config; other lines format the quantity through
                    // ErpNumberHelper.subZeroAndDot.
                    if (goodBean.is_weighing()){
                        qtyStr = goodBean.getQty()+ CashierConfigManager.getInstance().
                                getWeightConfigInfo().getMeasure_unit_name();
                    }else {

                        qtyStr = ErpNumberHelper.subZeroAndDot(goodBean.getQty());
                    }

                    printGoodBean.setQtyStr(qtyStr);
                    printGoodBean.setPrice(goodBean.getPrice());
                    printGoodBean.setAmount(goodBean.getAmount());
                    // The free flag is carried per line so the printer bean can mark gift items.
                    printGoodBean.setFree(goodBean.is_free());
                    goods.add(printGoodBean);
                }
            }

            printBean.setGoods(goods);
        }
        return printBean;
    }

    /**
     * 退货单打印bean转换
     */
    @Override
    public CashierOrderReturnPrintBean converOrderReturnPrintBean(TradeOrderBean tradeOrderBean) {
        // Returns null for a null order; otherwise a return receipt bean.
        CashierOrderReturnPrintBean printBean = null;
        if (tradeOrderBean != null){
            printBean = new CashierOrderReturnPrintBean();
            printBean.setShopName(CashierConfigManager.getInstance().getStoreName());
            printBean.setOrderReturnNo(tradeOrderBean.getHeader().getBill_no());
            String salerName = tradeOrderBean.getHeader().getSaler_name();
            String memberName = tradeOrderBean.getHeader().getCustomer_name();
            String operatorName = tradeOrderBean.getHeader().getOperator_name();
            // An empty saler name on the bill falls back to the saler currently selected in
            // CashierConfigManager.
            printBean.setSalerName(TextUtils.isEmpty(salerName) ? CashierConfigManager.getInstance().getSelectedSaler().getName() : salerName);
            printBean.setMemberName(memberName);
            printBean.setOperatorName(operatorName);
            printBean.setAllTotal(tradeOrderBean.getHeader().getBill_amount());
            printBean.setAllQty(tradeOrderBean.getHeader().getBill_qty());
            // The source bill number is printed as the related order number.
            printBean.setRelatedOrderNo(tradeOrderBean.getHeader().getSource_bill_no());
            // The pay type and bill time share one try; an unparseable operate_date leaves the
            // bill time unset while the pay type is already set.
            try {
                ErpCommonEnum.PayType payType = ErpCommonEnum.getPayTypeForCode(tradeOrderBean.getHeader().getPay_type_code());
                // An unrecognised pay code prints as "-" on return receipts.
                printBean.setReturnPayType(payType != null ? payType.getName() : "-");
                String operatedate = tradeOrderBean.getHeader().getOperate_date();
                String orderTime = DateUtils.format(Long.parseLong(operatedate)*1000,"yyyy-MM-dd HH:mm:ss");
                printBean.setBillTime(orderTime);
            }catch (Exception e){
                e.printStackTrace();
            }

            List<CashierOrderReturnPrintBean.CashierOrderReturnGoodItemPrintBean> returnGoodsList = new ArrayList<>();
            // Each combined entry becomes one return line: its quantity is the returned quantity
            // and its amount the returned amount.
            for (TradeOrderBean.TradeOrderEntryGoodBean goodBean : tradeOrderBean.getCombinEntrys()){
                CashierOrderReturnPrintBean.CashierOrderReturnGoodItemPrintBean endrtyGoodsBean = new CashierOrderReturnPrintBean.CashierOrderReturnGoodItemPrintBean();
                endrtyGoodsBean.setWeighing(goodBean.is_weighing());
                endrtyGoodsBean.setGoodName(goodBean.getSku_name());
                endrtyGoodsBean.setBackQty(goodBean.getQty());
                endrtyGoodsBean.setPrice(goodBean.getPrice());
                endrtyGoodsBean.setReturnAmount(goodBean.getAmount());
                returnGoodsList.add(endrtyGoodsBean);
            }
            printBean.setReturnGoods(returnGoodsList);

        }

        return printBean;
    }

    /**
     * 预付款购物车打印
     * @param tradeOrderBean
     * @return
     */
    @Override
    public CashierPreSalePrintBillBean converPreSaleOrderSettlePrintBean(TradeOrderBean tradeOrderBean) {
        // Returns null for a null order; otherwise a pre-sale receipt bean that adds deposit and
        // donation amounts to the sale fields.
        CashierPreSalePrintBillBean printBean = null;
        if (tradeOrderBean != null){
            printBean = new CashierPreSalePrintBillBean();
            printBean.setTopTitle(tradeOrderBean.getHeader().getBill_type_name());
            printBean.setShopName(CashierConfigManager.getInstance().getStoreName());
            printBean.setBillAmount(tradeOrderBean.getHeader().getBill_amount());
            printBean.setCashierName(tradeOrderBean.getHeader().getOperator_name());
            printBean.setSalerName(tradeOrderBean.getHeader().getSaler_name());
            printBean.setMemebrName(tradeOrderBean.getHeader().getCustomer_name());
            printBean.setOrderNo(tradeOrderBean.getHeader().getBill_no());
            printBean.setAmountReceivable(tradeOrderBean.getHeader().getDiscount_total_amt());
            // The deposit comes from the header's deposit_amt and the deposit donation from its
            // donation_amount.
            printBean.setDepositAmt(tradeOrderBean.getHeader().getDeposit_amt());
            printBean.setDiscountTotal(tradeOrderBean.getHeader().getDiscount_amt());
            printBean.setBillQty(tradeOrderBean.getHeader().getBill_qty());
            printBean.setDepositDonationAmt(tradeOrderBean.getHeader().getDonation_amount());
            try {
                ErpCommonEnum.PayType payType = ErpCommonEnum.getPayTypeForCode(tradeOrderBean.getHeader().getPay_type_code());
                printBean.setSettleType(payType != null ? payType.getName() : "--");
                String operatedate = tradeOrderBean.getHeader().getOperate_date();
                String orderTime = DateUtils.format(Long.parseLong(operatedate)*1000,"yyyy-MM-dd HH:mm:ss");
                printBean.setOrderTime(orderTime);
                // Only the cash flag is set here; no change or shortfall is computed for pre-sale
                // receipts.
                if (payType != null && payType == ErpCommonEnum.PayType.CASH) {
                    printBean.setCash(true);
                }else {
                    printBean.setCash(false);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            List<CashierSettlePrintGoodBean> goods = new ArrayList<>();
            // Goods lines are built the same way as in converSaleOrderSettlePrintBean, including
            // the weighed quantity text.
            if (CollectionUtils.isNotEmpty(tradeOrderBean.getCombinEntrys())) {
                for (TradeOrderBean.TradeOrderEntryGoodBean goodBean : tradeOrderBean.getCombinEntrys()) {
                    CashierSettlePrintGoodBean printGoodBean = new CashierSettlePrintGoodBean();
                    printGoodBean.setGoodName(goodBean.getSku_name());
                    printGoodBean.setWeighing(goodBean.is_weighing());
                    printGoodBean.setQty(goodBean.getQty());

                    String qtyStr = null;
                    if (goodBean.is_weighing()){
                        qtyStr = goodBean.getQty()+ CashierConfigManager.getInstance().
                                getWeightConfigInfo().getMeasure_unit_name();
                    }else {

                        qtyStr = ErpNumberHelper.subZeroAndDot(goodBean.getQty());
                    }

                    printGoodBean.setQtyStr(qtyStr);
                    printGoodBean.setFree(goodBean.is_free());
                    printGoodBean.setPrice(goodBean.getPrice());
                    printGoodBean.setAmount(goodBean.getAmount());
                    goods.add(printGoodBean);
                }
            }

            printBean.setGoods(goods);
        }
        return printBean;
    }

    /**
     * 存款-->计算存款总金额
     * @param cartBean
     * @return
     */
    @Override
    public double calculateDepositTotalForCart(CartBean cartBean) {
        // Sums getDespositTotal over products that are not free; a null cart or an empty product
        // list gives 0. For example, paid items of 30 and 50 with a free item of 20 give 80.
        double despositTotal = 0;
        if (cartBean != null && CollectionUtils.isNotEmpty(cartBean.getProducts())){
            for (CartProductBean productBean : cartBean.getProducts()){
                if (!productBean.isFree()){
                    despositTotal = despositTotal + productBean.getDespositTotal();
                }
            }
        }
        return despositTotal;
    }

    /**
     * 从支付参数bean获取支付接口数据
     */
    @Override
    public Map<String, Object> getParamsFromPayParamsBean(String authCode,CashierPayParamsBean bean) {
        // All pay fields are collected in one JSON object that is sent as a single string under
        // "data".
        JSONObject data = new JSONObject();
        String payTypeCode = bean.getPayType();//支付方式
        data.put("pay_type_code", payTypeCode);
        // Store pay config for this pay type; when none exists, the three config keys are left out
        // of the data.
        StoreBaseInfoBean.StoreItemPayConfig payConfig = CashierConfigManager.getInstance().getPayConfig(payTypeCode);//获取支付配置信息
        if (payConfig != null) {
            data.put("pay_key", payConfig.getPay_key());
            data.put("pay_secret", payConfig.getPay_secret());
            data.put("pay_pattern", payConfig.getPay_pattern());
        }
        //获取设备信息
        data.put("device_no", CashierConfigManager.getInstance().
                getDeviceNo());
        data.put("device_info", CashierConfigManager.
                getInstance().getDeviceInfo());

        data.put("paid_in_amount", bean.getPaidInAmount());
        // Cash and bank card send no auth code, WeChat and Alipay send the given authCode, and any
        // other pay code also sends none.
        if (ErpCommonEnum.PayType.CASH.getType().equals(payTypeCode) || ErpCommonEnum.PayType.BANKCARD.getType().equals(payTypeCode)) {
            // 现金和银行卡无需授权码
        } else if (ErpCommonEnum.PayType.WEIXIN.getType().equals(payTypeCode)) {
            data.put("auth_code", authCode);
        } else if (ErpCommonEnum.PayType.ALIPAY.getType().equals(payTypeCode)) {
            data.put("auth_code", authCode);
        }

        // Text fields are added only when not blank, so the server never gets empty strings for
        // them.
        if (StringUtils.isNotBlank(bean.getMemberName())){
            data.put("member_name",bean.getMemberName());
        }
        if (StringUtils.isNotBlank(bean.getCardNo())){
            data.put("card_no",bean.getCardNo());
        }
        if (StringUtils.isNotBlank(bean.getStoreId())){
            data.put("store_id",bean.getStoreId());
        }
        if (StringUtils.isNotBlank(bean.getStoreName())){
            data.put("store_name",bean.getStoreName());
        }
        if (StringUtils.isNotBlank(bean.getSalerName())){
            data.put("saler_name",bean.getSalerName());
        }
        if (StringUtils.isNotBlank(bean.getSalerId())){
            data.put("saler_id",bean.getSalerId());
        }
        if (StringUtils.isNotBlank(bean.getBillAmount())){
            data.put("bill_amount",bean.getBillAmount());
        }
        if (StringUtils.isNotBlank(bean.getDonationAmount())){
            data.put("donation_amount",bean.getDonationAmount());
        }
        // The member pay password is added only when non-empty.
        if (!TextUtils.isEmpty(bean.getMemberPayPwd())){
            data.put("member_pay_pwd",bean.getMemberPayPwd());
        }
        // A nonzero member id is sent twice, as member_id and as customer_id.
        if (bean.getMemberId() != 0){
            data.put("member_id",bean.getMemberId());
        }
        if (bean.getMemberId() != 0){
            data.put("customer_id",bean.getMemberId());
        }
        if (bean.getDepositAmt() != 0){
            data.put("deposit_amt",bean.getDepositAmt());
        }
        // A nonzero deposit donation is put under donation_amount, replacing any donation amount
        // added above, because a later put on the same key overwrites.
        if (bean.getDepositDonationAmt() != 0){
            data.put("donation_amount",bean.getDepositDonationAmt());
        }

        Map<String,Object> param = new HashMap<>();
        // The outer map holds the JSON text plus the bill id and object key as top-level params.
        param.put("data", data.toJSONString());
        // bill_id is added only when not blank, while object_key is always put, even when it is
        // null.
        if (StringUtils.isNotBlank(bean.getBillId())){
            param.put("bill_id",bean.getBillId());
        }
        param.put("object_key",bean.getObjectKey());
        return param;
    }


    /**
     * Clears the shared instance so the next getInstance builds a new one; references that callers
     * already hold keep working.
     */
    public static void destory(){
        model = null;
    }
}
