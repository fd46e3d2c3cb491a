/*
 * Declares the order operations of the cashier: paying, querying status, listing sale, return,
 * reserve-refund and member recharge or refund bills, creating, cancelling, closing and deleting
 * orders, and turning a TradeOrderBean into print beans. Request methods take a parameter map and
 * report through an HttpResponseListener. Several of them also return a generic T that is bound by
 * nothing in their parameters. getParamsFromPayParamsBean and calculateDepositTotalForCart are
 * local, synchronous helpers that return their value directly.
 */
package com.jw.iworker.module.erpSystem.cashier.mvp.model.interfaces;

import com.jw.iworker.io.HttpResponseListener;
import com.jw.iworker.module.erpSystem.cashier.bean.CartBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierOrderActionResponseBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierPayParamsBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierReserveRefundListBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierReturnOrderConverDetailBean;
import com.jw.iworker.module.erpSystem.cashier.bean.MemberRechargeBillBean;
import com.jw.iworker.module.erpSystem.cashier.bean.MemberRefundRechangeBillBean;
import com.jw.iworker.module.erpSystem.cashier.bean.OrderPayStatusBean;
import com.jw.iworker.module.erpSystem.cashier.bean.RelatedReturnOrderDetailBean;
import com.jw.iworker.module.erpSystem.cashier.bean.ReturnOrderBean;
import com.jw.iworker.module.erpSystem.cashier.bean.TradeOrderBean;
import com.jw.iworker.module.erpSystem.cashier.device.printer.printBean.CashierOrderReturnPrintBean;
import com.jw.iworker.module.erpSystem.cashier.device.printer.printBean.CashierPreSalePrintBillBean;
import com.jw.iworker.module.erpSystem.cashier.device.printer.printBean.CashierSaleBillSettlePrintBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface ICashierOrderModel {

    /**
     * Builds a request map from an order number and a CashierPayParamsBean; its Map type matches
     * the params that postOrderPay takes.
     */
    public Map<String, Object> getParamsFromPayParamsBean(String order_no, CashierPayParamsBean cashierPayParamsBean);

    /**
     * T appears only in the return type, so each caller fixes T through its assignment context;
     * the order result itself always comes through the callback.
     */
    public  <T> T postOrderPay(Map<String, Object> params, HttpResponseListener<OrderPayStatusBean> callback);

    public  <T> T queryOrderStatus(Map<String, Object> params, HttpResponseListener<OrderPayStatusBean> callback);

    public  <T> T getOrderListData(Map<String, Object> params, HttpResponseListener<List<TradeOrderBean>> callback);

    public  <T> T getOrderReturnListData(Map<String, Object> params, HttpResponseListener<List<ReturnOrderBean>> callback);

    public <T> T postOrderReturnBill(Map<String, Object> params, HttpResponseListener<TradeOrderBean> callback);

    public <T> T postOrderInfo(Map<String, Object> params, HttpResponseListener<TradeOrderBean> callback);

    public <T> T getOrderDetail(Map<String, Object> params, HttpResponseListener<TradeOrderBean> callback);

    public <T> T cancelOrderRequest(Map<String, Object> params, HttpResponseListener<CashierOrderActionResponseBean> callback);

    public <T> T closeOrderRequest(Map<String, Object> params, HttpResponseListener<CashierOrderActionResponseBean> callback);

    /**
     * Deletion reports a bare Boolean, while cancel and close report a
     * CashierOrderActionResponseBean.
     */
    public <T> T delOrderRequest(Map<String, Object> params, HttpResponseListener<Boolean> callback);

    /**
     * This parameter is declared as HashMap rather than Map, so callers holding a plain Map must
     * pass a HashMap.
     */
    public  void getOrderReturnDetail(HashMap<String,Object> paramsMap, HttpResponseListener<RelatedReturnOrderDetailBean> callback);

    public void getReserveRefundBillListData(Map<String, Object> params, HttpResponseListener<List<CashierReserveRefundListBean>> callback);

    /**
     * Returns the deposit total for a cart synchronously as a double; no callback is involved.
     */
    public  double calculateDepositTotalForCart(CartBean cartBean);

    public void getMemberRechargeBillListData(Map<String, Object> paramsMap, HttpResponseListener<List<MemberRechargeBillBean>> callback);

    public void getMemberRefundRechargeBillListData(Map<String, Object> paramsMap, HttpResponseListener<List<MemberRefundRechangeBillBean>> callback);

    public void getConverOrderReturnDetail(Map<String, Object> paramsMap, HttpResponseListener<CashierReturnOrderConverDetailBean> callback);

    /**
     * The three conver methods each turn one TradeOrderBean into a different receipt bean: sale
     * settlement, pre-sale and return.
     */
    public CashierSaleBillSettlePrintBean converSaleOrderSettlePrintBean(TradeOrderBean mTradeOrder);

    public CashierPreSalePrintBillBean converPreSaleOrderSettlePrintBean(TradeOrderBean mTradeOrder);

    public CashierOrderReturnPrintBean converOrderReturnPrintBean(TradeOrderBean mTradeOrder);
}
