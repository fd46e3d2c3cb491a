/*
 * Declares the reserve-order edit view, which reuses the temp order list view's headers, view
 * holders and progress layout and adds load dialogs, a refresh of header info, and two exits:
 * straight to settlement with a chosen PayType, or to pay type selection.
 */
package com.jw.iworker.module.erpSystem.cashier.mvp.contract;

import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierReserveConverOrderBean;
import com.jw.iworker.module.erpSystem.cashier.bean.TradeOrderBean;

public interface CashierReserveOrderEditContrat {



    /**
     * Extending ITempOrderListView means an implementor must also supply every list-view method
     * declared in TempOrderListContrat.
     */
    interface CashierReserveOrderEditView extends TempOrderListContrat.ITempOrderListView{

        void showLoadDialog(String msg);

        void showLoadDialog(String msg, boolean isTouchOutSide);

        void hideLoadDialog();

        /**
         * 刷新订单其他头部非商品和价格信息
         * @param cashierReserveConverOrderBean
         */
        void refreshOrderOtherInfo(CashierReserveConverOrderBean cashierReserveConverOrderBean);

        /**
         * 结算订单
         *
         * @param payType
         * @param saleOrderBean
         */
        void toOrderSettleActivity(ErpCommonEnum.PayType payType, TradeOrderBean saleOrderBean);

        /**
         * 跳转至支付方式选择页面
         *
         * @param paySuccessRequestData
         */
        void toSelectedPayTypeActivity(TradeOrderBean paySuccessRequestData);


    }
}
