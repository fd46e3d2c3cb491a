/*
 * Static gateway from cashier code to the server: each method resolves one CashierUrlConstans path
 * through URLConstants.getUrl and hands the caller's params and both listeners to RequestHandler
 * unchanged. GET calls use getJsonObjectRequest or getJsonArrayRequest and POST calls use
 * postJsonObjectRequest, so the listener type a caller passes must match what the endpoint
 * returns. The methods keep no state and return nothing, so results reach the caller only through
 * the listener or error listener. Several methods share one path under different names; for those,
 * only the params the caller builds differ.
 */
package com.jw.iworker.module.erpSystem.cashier.net;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.io.base.RequestHandler;

import java.util.Map;

/**
 * The cashier's requests to the server, on the paths of CashierUrlConstans; each answer's "data"
 * goes to the listener.
 */
public class CashierApiService {

    /**
     * Private so the class is used only through its static methods and never instantiated.
     */
    private CashierApiService() {
    }

    public static void addOrUpdateMember(Map<String, Object> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl(CashierUrlConstans.POST_MEMBER_ADD_OR_EDIT_REQUEST_URL), params, listener, errorListener);
    }

    /**
     * Posts to POST_BILL_NEW_URL, the same path postReturnedBill uses, so the two calls differ
     * only in the params their callers pass.
     */
    public static void commintToolsBill(Map<String, Object> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl(CashierUrlConstans.POST_BILL_NEW_URL), params, listener, errorListener);
    }

    public static void getAllowedStoreListData(Map<String, Object> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl(CashierUrlConstans.ERP_BASIC_GET_ALLOWED_VIEW_STROE_LIST), params, listener, errorListener);
    }

    /**
     * Uses the array request, so the listener receives a JSONArray; passing a JSONObject listener
     * does not compile.
     */
    public static void getCategoryProducts(Map<String, Object> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl(CashierUrlConstans.GET_STORE_CATEGORY_AND_PRODUCT_URL), params, listener, errorListener);
    }

    /**
     * Reads config through COMMON_CONFIG_DATA_GET_URL, while setConfigData writes through a
     * separate POST path, so changing one path does not move the other.
     */
    public static void getConfigData(Map<String, Object> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl(CashierUrlConstans.COMMON_CONFIG_DATA_GET_URL), params, listener, errorListener);
    }

    /**
     * Another array request: the listener gets a JSONArray rather than an object.
     */
    public static void getLatestProductPrice(Map<String, Object> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl(CashierUrlConstans.GET_GOODS_LATEST_PRODUCT_PRICE), params, listener, errorListener);
    }

    public static void getMemberDetail(Map<String, Object> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl(CashierUrlConstans.GET_MEMBER_DETAIL_URL), params, listener, errorListener);
    }

    public static void getMemberInfo(Map<String, Object> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl(CashierUrlConstans.GET_MEMBER_INFO_DATA_URL), params, listener, errorListener);
    }

    public static void getMemberLevelConfig(Map<String, Object> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl(CashierUrlConstans.GET_MEMBER_LEVEL_CONFIG), params, listener, errorListener);
    }

    /**
     * Paired with postPosBindConfig, which posts to its own path; this one only sends a GET.
     */
    public static void getPosBindConfig(Map<String, Object> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl(CashierUrlConstans.GET_POS_BIND_CONFIG), params, listener, errorListener);
    }

    public static void getReconciliationData(Map<String, Object> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl(CashierUrlConstans.GET_CASHIER_RECONCILIATION_DATA_URL), params, listener, errorListener);
    }

    /**
     * Same path as getTransactionOrderDetail (GET_SINGLE_BUSINESS_DATA), so the params alone
     * decide which record comes back.
     */
    public static void getRelatedOrderReturnDetail(Map<String, Object> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl(CashierUrlConstans.GET_SINGLE_BUSINESS_DATA), params, listener, errorListener);
    }

    /**
     * Shares GET_RELATED_ORDER_RETURN_LIST with getRelatedRechargeRefundBillList; both deliver a
     * JSONArray.
     */
    public static void getRelatedOrderReturnList(Map<String, Object> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl(CashierUrlConstans.GET_RELATED_ORDER_RETURN_LIST), params, listener, errorListener);
    }

    /**
     * Same path and listener type as getRelatedOrderReturnList; only the caller's params set the
     * two apart.
     */
    public static void getRelatedRechargeRefundBillList(Map<String, Object> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl(CashierUrlConstans.GET_RELATED_ORDER_RETURN_LIST), params, listener, errorListener);
    }

    public static void getStoreBaseInfo(Map<String, Object> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl(CashierUrlConstans.GET_STORE_BASE_INFO_URL), params, listener, errorListener);
    }

    public static void getStoreMemberPrice(Map<String, Object> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl(CashierUrlConstans.GET_STORE_MEMBER_PRICE), params, listener, errorListener);
    }

    /**
     * Requests GET_AFR_MORE_DATA as an array, so promotion results arrive as a JSONArray.
     */
    public static void getStorePromotionInfo(Map<String, Object> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl(CashierUrlConstans.GET_AFR_MORE_DATA), params, listener, errorListener);
    }

    /**
     * Same path as getRelatedOrderReturnDetail; only the params differ.
     */
    public static void getTransactionOrderDetail(Map<String, Object> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl(CashierUrlConstans.GET_SINGLE_BUSINESS_DATA), params, listener, errorListener);
    }

    /**
     * Array request; the transaction list arrives as a JSONArray.
     */
    public static void getTransactionOrderList(Map<String, Object> params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonArrayRequest(URLConstants.getUrl(CashierUrlConstans.GET_TRANSACTION_LIST_URL), params, listener, errorListener);
    }

    /**
     * Posts to POST_HANDLER_BILL_CONVERT_AND_COMMIT_URL, a different constant from the
     * POST_HANDLER_BILL_CONVER_URL that postRelationSalesBill uses, so the two must be kept apart
     * when either is edited.
     */
    public static void gitfOut(Map<String, Object> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl(CashierUrlConstans.POST_HANDLER_BILL_CONVERT_AND_COMMIT_URL), params, listener, errorListener);
    }

    /**
     * Cancel and close both post to POST_CANCEL_ORDER_REQUEST_URL; the params are all that tells
     * them apart.
     */
    public static void postCancelOrderRequest(Map<String, Object> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl(CashierUrlConstans.POST_CANCEL_ORDER_REQUEST_URL), params, listener, errorListener);
    }

    /**
     * Same path as postCancelOrderRequest.
     */
    public static void postCloseOrderRequest(Map<String, Object> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl(CashierUrlConstans.POST_CANCEL_ORDER_REQUEST_URL), params, listener, errorListener);
    }

    /**
     * Posts to GET_SALE_ORDER_CONVER_URL even though the constant name starts with GET;
     * postConverResevreOrderDetail uses the same path.
     */
    public static void postConverOrderReturnDetail(Map<String, Object> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl(CashierUrlConstans.GET_SALE_ORDER_CONVER_URL), params, listener, errorListener);
    }

    /**
     * Same POST path as postConverOrderReturnDetail.
     */
    public static void postConverResevreOrderDetail(Map<String, Object> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl(CashierUrlConstans.GET_SALE_ORDER_CONVER_URL), params, listener, errorListener);
    }

    public static void postDeleteOrderRequest(Map<String, Object> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl(CashierUrlConstans.POST_DELETE_ORDER_REQUEST_URL), params, listener, errorListener);
    }

    public static void postMemberRechargeBill(Map<String, Object> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl(CashierUrlConstans.POST_MEMBER_RECHARGE_REQUEST_URL), params, listener, errorListener);
    }

    /**
     * Submits to a path separate from postOrderPay's; the class keeps no state, so any order
     * between the two calls is left to callers.
     */
    public static void postOrderInfo(Map<String, Object> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl(CashierUrlConstans.POST_CASHIER_TEMP_ORDER_SUBMIT_URL), params, listener, errorListener);
    }

    public static void postOrderPay(Map<String, Object> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl(CashierUrlConstans.POST_CASHIER_ORDER_PAY_URL), params, listener, errorListener);
    }

    public static void postPosBindConfig(Map<String, Object> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl(CashierUrlConstans.POST_POS_BIND_CONFIG), params, listener, errorListener);
    }

    /**
     * Uses POST_HANDLER_BILL_CONVER_URL, not the convert-and-commit path gitfOut uses.
     */
    public static void postRelationSalesBill(Map<String, Object> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl(CashierUrlConstans.POST_HANDLER_BILL_CONVER_URL), params, listener, errorListener);
    }

    /**
     * Same path as commintToolsBill.
     */
    public static void postReturnedBill(Map<String, Object> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl(CashierUrlConstans.POST_BILL_NEW_URL), params, listener, errorListener);
    }

    /**
     * Shares GET_ORDER_PAY_STATUS_URL with queryRechargePayBillSatatus.
     */
    public static void queryOrderStatus(Map<String, Object> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl(CashierUrlConstans.GET_ORDER_PAY_STATUS_URL), params, listener, errorListener);
    }

    /**
     * Same GET path as queryOrderStatus; only the params differ.
     */
    public static void queryRechargePayBillSatatus(Map<String, Object> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl(CashierUrlConstans.GET_ORDER_PAY_STATUS_URL), params, listener, errorListener);
    }

    public static void setConfigData(Map<String, Object> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl(CashierUrlConstans.COMMON_CONFIG_DATA_POST_URL), params, listener, errorListener);
    }

    /**
     * Writes through POST_CASHIER_LOCK_PWD_URL, while validLockPwd checks through a separate GET
     * path.
     */
    public static void updateLockPwd(Map<String, Object> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.postJsonObjectRequest(URLConstants.getUrl(CashierUrlConstans.POST_CASHIER_LOCK_PWD_URL), params, listener, errorListener);
    }

    public static void validLockPwd(Map<String, Object> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestHandler.getJsonObjectRequest(URLConstants.getUrl(CashierUrlConstans.GET_CASHIER_LOCK_PWD_URL), params, listener, errorListener);
    }
}
