/*
 * Declares the settlement view: pay type setup, numeric keyboard state, display of a paused order,
 * an inventory warning, hand-off to a pay status query, and an automatic pay submission hook.
 */
package com.jw.iworker.module.erpSystem.cashier.mvp.contract;

import android.widget.EditText;

import com.jw.iworker.module.base.baseInterface.ILoadViewInterface;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierPayParamsBean;
import com.jw.iworker.module.erpSystem.cashier.bean.OrderPayStatusBean;
import com.jw.iworker.module.erpSystem.cashier.bean.TradeOrderBean;

public interface CashierSettleContrat {

    interface ICashierSettleView extends ILoadViewInterface{
        void autoSubmitPayHandle();
        void setPayType();

        void refreshNumKeyBoardStatus();

        //展示暂停订单详细信息
        void showTempOrderInfo(TradeOrderBean paramsBean);

        /**
         * 商品超库存警告弹窗
         * @param msg
         */
        void showInventoryWarningDialog(String msg);
        //跳转查看支付状态页面
        void goQueryOrderStatusActivity(OrderPayStatusBean paramsBean,CashierPayParamsBean localPaySuccessRequestParams);

        /**
         * Checks an EditText together with a message and returns a boolean, so callers can stop a
         * submission on the result.
         */
        boolean checkEtInputIsEmpty(EditText et, String msg);
    }
}
