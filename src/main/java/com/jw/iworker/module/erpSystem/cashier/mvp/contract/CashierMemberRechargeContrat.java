/*
 * Declares the view side of member recharge: pay buttons built from the store's enabled pay
 * configs, a submit dialog chosen by ErpCommonEnum.PayType, the member's current balance, and two
 * outcomes for a payment status, either handing off to an order query screen or refreshing as
 * successful.
 */
package com.jw.iworker.module.erpSystem.cashier.mvp.contract;

import com.jw.iworker.module.base.baseInterface.IView;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierMemberBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierPayParamsBean;
import com.jw.iworker.module.erpSystem.cashier.bean.OrderPayStatusBean;
import com.jw.iworker.module.erpSystem.cashier.bean.StoreBaseInfoBean;

import java.util.List;

public interface CashierMemberRechargeContrat {

    interface ICashierMemberRechargeView extends IView{
        void showLoadDialog(String msg);

        /**
         * Overload that adds an isTouchOutside flag for the dialog, while the one-argument form
         * leaves that choice to the implementation.
         */
        void showLoadDialog(String msg, boolean isTouchOutside);

        void hideLoadDialog();

        void initPayBtn(List<StoreBaseInfoBean.StoreItemPayConfig> storeEnablePays);

        /**
         * Takes both the status bean and the locally built CashierPayParamsBean, so both are
         * available at the hand-off.
         */
        void goQueryOrderActivity(OrderPayStatusBean paramsBean, CashierPayParamsBean localPaySuccessRequestParams);

        void rechargeSuccessViewRefresh(OrderPayStatusBean paramsBean);

        void hideRechargeSubmitDialog();

        void showRechargeSubmitDialog(ErpCommonEnum.PayType payType);

        void showCurrentMemberBalance(CashierMemberBean bean);
    }

}
