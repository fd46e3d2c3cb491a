/*
 * Declares the reserve order list view on top of the temp order list view, adding a refresh of the
 * selected order's attached info and a completion callback.
 */
package com.jw.iworker.module.erpSystem.cashier.mvp.contract;

import com.jw.iworker.module.erpSystem.cashier.bean.CashierReserveOrderBean;

public class CashierReserveOrderListContrat {

    public interface ICashierReserveOrderListView extends TempOrderListContrat.ITempOrderListView{

        /**
         * @param cashierReserveOrder 当前选中预定订单
         */
        void refreshSelectedOrderAttachInfo(CashierReserveOrderBean cashierReserveOrder);

        /**
         * 列表刷新完成
         */
        void onRefreshComplete();

    }
}
