/*
 * Defines the analytics operations the app calls: lifecycle hooks for init, pause and resume,
 * account sign-in and sign-out, paired page start and end tracking, and event recording with
 * optional properties, a numeric value or an event list. Each implementation decides whether and
 * where anything is recorded.
 */
package com.jw.iworker.util.appAnalytics;

import android.content.Context;

import java.util.HashMap;
import java.util.List;

public interface AppAnalyticsAbs {
    //初始化 analytics
    void initAppAnalytics(Context ctx);
    //挂起 analytics
    void pauseAnalytics(Context ctx);
    //恢复 analytics
    void resumeAnalyticsresumeAnalytics(Context ctx);
    // 登入统计 默认服务提供商
    void accountLoginAnalytics(Context ctx, String loginId);
    // 登入统计
    void accountLoginAnalytics(Context ctx, String provider, String loginId);
    // 登出统计
    void accountLoginOutAnalytics(Context ctx);
    // fragment 页面统计
    void fragmentPageStartAnalytics(Context ctx, String pageName);
    /**
     * Paired with fragmentPageStartAnalytics; UMengAnalytics forwards both page names straight to
     * its page start and end calls.
     */
    void fragmentPageEndAnalytics(Context ctx, String pageName);
    // 事件统计
    void eventAnalytics(Context ctx, String eventId);
    void eventPropertiesAnalytics(Context ctx, String eventId, HashMap properties);
    void eventPropertiesValueRangeAnalytics(Context ctx, String eventId, HashMap properties, int value);
    void eventStructAnalytics(Context cxt, List events, int duration, String pageName);
}
