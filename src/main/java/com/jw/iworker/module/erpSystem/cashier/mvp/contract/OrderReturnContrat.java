/*
 * Declares the view for returning goods from an order on top of the temp order list view: it shows
 * the TradeOrderBean, refreshes actions from a CashierReturnOrderConverDetailBean, and alerts
 * before the return is submitted.
 */
package com.jw.iworker.module.erpSystem.cashier.mvp.contract;

import com.jw.iworker.module.erpSystem.cashier.bean.CashierReturnOrderConverDetailBean;
import com.jw.iworker.module.erpSystem.cashier.bean.TradeOrderBean;

/**
 * 订单退货
 */
public interface OrderReturnContrat {

    interface IOrderReturnView extends TempOrderListContrat.ITempOrderListView{
        void showLoadDialog(String msg);

        void showLoadDialog(String msg, boolean isTouchOutSide);

        void hideLoadDialog();

        void refreshActionView(CashierReturnOrderConverDetailBean bean);

        void showOrderInfo(TradeOrderBean data);

        void alertReturnSubmitInfo();
    }
    
}
