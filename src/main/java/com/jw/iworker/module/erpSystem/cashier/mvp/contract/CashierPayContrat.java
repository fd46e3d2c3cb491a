/*
 * Declares the view for a payment in progress: a countdown, QR code display, status query requests
 * with refresh hooks around them, a success refresh, and setResult to return the outcome.
 */
package com.jw.iworker.module.erpSystem.cashier.mvp.contract;

import android.content.Intent;

import com.jw.iworker.module.base.baseInterface.ILoadViewInterface;
import com.jw.iworker.module.erpSystem.cashier.bean.OrderPayStatusBean;

public interface CashierPayContrat {

    interface CashierPayView extends ILoadViewInterface{
        void startCountDownAction();
        void queryEndRefreshView();
        void startRefreshQueryView(OrderPayStatusBean bean);
        void setChangeScanBtnVisible();
        /**
         * 展示二维码
         */
        void showPayQrcode(OrderPayStatusBean bean);

        void sendQueryPayStatusRequest(OrderPayStatusBean bean);

        void refreshPayInfo(OrderPayStatusBean bean);

        void paySuccessRefreshView(OrderPayStatusBean bean);

        /**
         * Has the same signature as Activity.setResult(int, Intent), so an Activity that
         * implements this view satisfies it through the inherited method.
         */
        void setResult(int resultCode, Intent data);
    }
}
