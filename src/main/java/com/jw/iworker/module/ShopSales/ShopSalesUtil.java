/*
 * Static helpers for the shop sales code. Null-tolerant readers pull a typed value out of a
 * fastjson JSONObject or fall back to the caller's default, and a parser returns null instead of
 * throwing. Two Android screen helpers sit beside the entry point that starts a negative stock
 * query, which reads wait_service through getWaitService and hands the caller's listener to a
 * ToolsResidualStockLooper.
 */
package com.jw.iworker.module.ShopSales;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.commonModule.iWorkerTools.custom.residualStock.ToolsResidualStockLooper;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.StringUtils;

public class ShopSalesUtil {
    /**
     * Adds no methods, so implementing it means implementing
     * ToolsResidualStockLooper.ResidualStockLooperBack.
     */
    public interface StockQueryListener extends ToolsResidualStockLooper.ResidualStockLooperBack{

    }

    /**
     * The default comes back for a null object, a key StringUtils.isBlank rejects, a missing key,
     * or a key mapped to null.
     */
    public static boolean getBooleanValue(JSONObject object, String key, boolean defaultValue) {
        if (null == object || StringUtils.isBlank(key)) {
            return defaultValue;
        }
        if (object.containsKey(key)) {
            Boolean value = object.getBoolean(key);
            if (null != value) {
                return value;
            }
        }
        return defaultValue;
    }

    /**
     * Reads the value as text, so 15 and "15" both give 15. A missing or blank value gives
     * defaultValue, and text such as "1.5" makes Long.valueOf throw NumberFormatException.
     */
    public static long getLongValue(JSONObject object, String key, long defaultValue) {
        if (null == object || StringUtils.isBlank(key)) {
            return defaultValue;
        }
        String temp = object.containsKey(key) ? object.getString(key) : null;
        if (StringUtils.isBlank(temp)) {
            return  defaultValue;
        }
        return Long.valueOf(temp);
    }

    public static double getDoubleValue(JSONObject object, String key,double defaultValue) {
        if (null == object || StringUtils.isBlank(key)) {
            return defaultValue;
        }
        String temp = object.containsKey(key) ? object.getString(key) : null;
        if (StringUtils.isBlank(temp)) {
            return defaultValue;
        }
        return Double.valueOf(temp);
    }

    /**
     * Same text-based path as getLongValue; a decimal part or an out-of-range value makes
     * Integer.valueOf throw NumberFormatException.
     */
    public static int getIntValue(JSONObject object, String key, int defaultValue) {
        if (null == object || StringUtils.isBlank(key)) {
            return defaultValue;
        }
        String temp = object.containsKey(key) ? object.getString(key) : null;
        if (StringUtils.isBlank(temp)) {
            return defaultValue;
        }
        return Integer.valueOf(temp);
    }

    /**
     * Blank text is treated like a missing key and replaced by defaultValue.
     */
    public static String getStringValue(JSONObject object, String key, String defaultValue) {
        if (null == object || StringUtils.isBlank(key)) {
            return defaultValue;
        }
        String temp = object.containsKey(key) ? object.getString(key) : null;
        if (StringUtils.isBlank(temp)) {
            return defaultValue;
        }
        return temp;
    }


    /**
     * 关闭键盘
     * @param activity
     */
    public static void closeSofrInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        // With no focused view there is no window token to pass, so the keyboard is left
        // untouched.
        if (null == focus) {
            return;
        }
        imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }


    /**
     * 获取屏幕高度
     * @param context
     * @return 屏幕高度
     */
    public static int getDisplayHeight(Activity context) {
        return  context. getResources().getDisplayMetrics().heightPixels;
    }


    /**
     * Returns null, never blank text, when the object is empty, lacks wait_service, or holds a
     * blank value there.
     */
    public static String getWaitService(JSONObject object) {
        if (CollectionUtils.isEmpty(object)) {
            return null;
        }
        if (!object.containsKey("wait_service")) {
            return null;
        }
        String waitService = object.getString("wait_service");
        if (StringUtils.isBlank(waitService)) {
            return null;
        }

        return waitService;
    }

    /**
     * 发起负库存查询
     * @param data 数据内容 bill_id的优先级高于id
     */
    public static void queryNegativeStock(JSONObject data, StockQueryListener listener) {
        ///wait_service
        String waitService = ShopSalesUtil.getWaitService(data);

        // bill_id wins over id, and 0 is used when neither exists; for {"id":7,"bill_id":9} the
        // query uses 9.
        long bilID = data.containsKey("bill_id") ? data.getLongValue("bill_id") : (data.containsKey("id") ? data.getLongValue("id"): 0);
        ToolsResidualStockLooper looper = new ToolsResidualStockLooper(listener);
        looper.startLooper("bill_order_sale", bilID, waitService);
    }



    /**
     * Returns null for blank input or when parsing throws; the exception is only printed, so
     * callers must check for null.
     */
    public static JSONObject parseJsonObject(String sourceStr) {
        if (StringUtils.isBlank(sourceStr)) {
            return null;
        }
        JSONObject result = null;
        try {
            result = JSONObject.parseObject(sourceStr);

        } catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }
}
