/*
 * Declares the reservation operations of the cashier: listing reservations and loading their
 * details, loading the data to convert a reservation into an order, fetching current product
 * prices, and refunding. It also posts gift and related sales bills, both of which answer with a
 * TradeOrderBean. Network methods report through an HttpResponseListener. searchProductForKeywords
 * and converCartGoodBean return their result directly, and updateProductPrice and
 * markResevreStatus take no callback at all.
 */
package com.jw.iworker.module.erpSystem.cashier.mvp.model.interfaces;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.io.HttpResponseListener;
import com.jw.iworker.module.erpSystem.cashier.bean.CartProductBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierGoodPriceBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierMemberBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierReserveConverOrderBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierReserveOrderBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierReseverGoodActionBean;
import com.jw.iworker.module.erpSystem.cashier.bean.ProductBean;
import com.jw.iworker.module.erpSystem.cashier.bean.TradeOrderBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface ICashierReserveOrderModel {

    void getReserveOrderList(Map<String, Object> params, HttpResponseListener<List<CashierReserveOrderBean>> callback);

    void getReserveOrderDetail(Map<String, Object> params, HttpResponseListener<CashierReserveOrderBean> callback);

    /**
     * Returns a ProductBean synchronously for a search string instead of through a listener.
     */
    ProductBean searchProductForKeywords(String search);

    CartProductBean converCartGoodBean(CashierReseverGoodActionBean mResevreGood);

    void getReserveOrderConverDetail(Map<String, Object> paramsMap, HttpResponseListener<CashierReserveConverOrderBean> callback);

    /**
     * Like reserveRefundAction, this takes a HashMap, not a Map.
     */
    void getLatestProductPrice(HashMap<String,Object> paramsMap, HttpResponseListener<List<CashierGoodPriceBean>> callback);

    /**
     * Takes the member, the reserved good and the new price as a string, and returns nothing and
     * takes no callback, so callers get no completion signal.
     */
    void updateProductPrice(CashierMemberBean mMember, CashierReseverGoodActionBean mCurrentResevreGood, String price);

    void reserveRefundAction(HashMap<String,Object> paramsMap, HttpResponseListener<JSONObject> callback);

    void postGiftBoundData(Map<String, Object> paramsMap, HttpResponseListener<TradeOrderBean> callback);

    void postRelationSalesBill(Map<String, Object> paramsMap, HttpResponseListener<TradeOrderBean> callback);

    void markResevreStatus(CashierReserveOrderBean cashierResererveOrder);

}
