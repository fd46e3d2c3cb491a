/*
 * Declares the trades list view on top of the temp order list view, adding a selected-order
 * refresh, clearing, cancelling and refresh completion.
 */
package com.jw.iworker.module.erpSystem.cashier.mvp.contract;

import com.jw.iworker.module.erpSystem.cashier.bean.TradeOrderBean;

public interface TradesListContract {

    interface ITradesListView extends TempOrderListContrat.ITempOrderListView{
        void refreshSelectedOrderAttachInfo(TradeOrderBean curSaleOrder);

        void clearAllData();

        void cancelOrderAction();

        void onRefreshComplete();
    }
}
