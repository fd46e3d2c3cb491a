/*
 * Declares the view for settling an order against a member: it shows the member or a not-found
 * tip, shows the local cart, refreshes from the member plus a TradeOrderBean, and either hands off
 * to a pay status query or warns about inventory.
 */
package com.jw.iworker.module.erpSystem.cashier.mvp.contract;

import com.jw.iworker.module.base.baseInterface.ILoadViewInterface;
import com.jw.iworker.module.erpSystem.cashier.bean.CartBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierMemberBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierPayParamsBean;
import com.jw.iworker.module.erpSystem.cashier.bean.OrderPayStatusBean;
import com.jw.iworker.module.erpSystem.cashier.bean.TradeOrderBean;

public interface CashierMemberSettleContrat {

    interface ICashierMemberSettleView extends ILoadViewInterface{
        void showMemberInfo(CashierMemberBean bean);

        /**
         * The boolean lets one method both show and hide the tip.
         */
        void showNoFindMemberTip(boolean show);

        void showLocalOrderInfo(CartBean bean);

        void refreshOrderInfo(CashierMemberBean cashierMemberBean, TradeOrderBean responseBean);

        void goQueryOrderStatusActivity(OrderPayStatusBean paramsBean, CashierPayParamsBean localPaySuccessRequestParams);

        void showInventoryWarningDialog(String msg);
    }

}
