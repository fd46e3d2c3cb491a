/*
 * Treats the cashier as supported only when DeviceUtils reports a width greater than the height. A
 * square or portrait reading returns false.
 */
package com.jw.iworker.module.erpSystem.cashier.module;

import android.content.Context;

import com.jw.iworker.util.DeviceUtils;

public class CashierUtils {
    private static final String TAG = "CashierUtils";


    /**平板设备是否支持横屏显示
     * @param context
     * @return
     */
    public static boolean checkCashierSupport(Context context){
        float deviceWidth = DeviceUtils.getDeviceWidth(context);
        float deviceHeight = DeviceUtils.getDeviceHeight(context);
        return deviceWidth > deviceHeight;
    }
}
