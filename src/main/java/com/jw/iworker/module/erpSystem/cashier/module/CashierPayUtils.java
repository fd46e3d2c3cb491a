/*
 * Classifies an integer payment status against the cashier status constants. The first check is
 * true only for trade success, the second for cancel or closed, and any other code fails both
 * checks.
 */
package com.jw.iworker.module.erpSystem.cashier.module;

import com.jw.iworker.module.erpSystem.cashier.CashierConstans;

public class CashierPayUtils {

    /**判断支付结果是否成功
     * @param payStatus
     * @return
     */
    public static boolean checkPayStatusIsSuccess(int payStatus){
        return payStatus == CashierConstans.PAY_STATUS_TRADE_SUCCESS;
    }

    /**判断当前支付结果是关闭或者取消
     * @param payStatus
     * @return
     */
    public static boolean checkPayStatusIsCancelOrClose(int payStatus){
        return payStatus == CashierConstans.PAY_STATUS_TRADE_CANCEL || payStatus == CashierConstans.PAY_STATUS_TRADE_CLOSED;
    }

}
