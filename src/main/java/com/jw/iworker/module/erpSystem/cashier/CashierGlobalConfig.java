/*
 * Process-wide mutable cashier switches, both off until code sets them.
 */
package com.jw.iworker.module.erpSystem.cashier;

/**
 * 收银全局配置
 */

public class CashierGlobalConfig {
    /**    收银必须选中会员开关 **/
    public static boolean orderMustBindMemberFlag = false;

    public static boolean autoFillPaidInAmountFlag = false;

}
