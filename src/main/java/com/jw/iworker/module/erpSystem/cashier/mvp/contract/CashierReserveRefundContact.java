/*
 * Declares a view for refunding a reserve order: it shows a CashierReserveOrderBean and offers
 * load dialogs, one overload taking an isTouchOutSide flag.
 */
package com.jw.iworker.module.erpSystem.cashier.mvp.contract;

import com.jw.iworker.module.base.baseInterface.IView;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierReserveOrderBean;

public interface CashierReserveRefundContact {

    interface CashierReserveRefundIView extends IView{
        void showReserveOrderInfo(CashierReserveOrderBean paramsBean);

        void showLoadDialog(String msg);

        void hideLoadDialog();

        void showLoadDialog(String msg, boolean isTouchOutSide);
    }
}
