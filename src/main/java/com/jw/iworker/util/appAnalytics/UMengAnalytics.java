/*
 * Sends the app's analytics calls to the Umeng MobclickAgent SDK. initAppAnalytics must run first
 * to configure the agent with an app key and a channel, and the other methods then forward to the
 * matching agent calls. Event methods drop a call whose event id is blank, whose properties map is
 * null or whose event list is empty, rather than passing it on.
 */
package com.jw.iworker.util.appAnalytics;

import android.content.Context;

import com.jw.iworker.util.AppUtils;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

/**
 * 友盟统计
 */

public class UMengAnalytics implements AppAnalyticsAbs {

    @Override
    public void initAppAnalytics(Context ctx) {
        // The key and channel are looked up by name through AppUtils.getMetaDataValue rather than
        // hard-coded here.
        final String UMENG_APPKEY = AppUtils.getMetaDataValue("UMENG_APPKEY");
        final String UMENG_CHANNEL = AppUtils.getMetaDataValue("UMENG_CHANNEL");
        MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(ctx, UMENG_APPKEY,
                UMENG_CHANNEL, MobclickAgent.EScenarioType.E_UM_NORMAL, false));
        // Turns off the SDK's own uncaught-exception capture, so crashes are not reported through
        // Umeng.
        MobclickAgent.setCatchUncaughtExceptions(false);
    }

    @Override
    public void pauseAnalytics(Context ctx) {
        MobclickAgent.onPause(ctx);
    }

    /**
     * Not part of the interface; resumeAnalyticsresumeAnalytics delegates here, so either name
     * resumes the agent.
     */
    public void resumeAnalytics(Context ctx) {
        MobclickAgent.onResume(ctx);
    }

    @Override
    public void resumeAnalyticsresumeAnalytics(Context ctx) {
        resumeAnalytics(ctx);
    }

    @Override
    public void accountLoginAnalytics(Context ctx, String loginId) {
        // Default provider name used when the caller gives none; for example, loginId "42" is
        // reported with provider "iworker" and id "42".
        final String IWORKER = "iworker";
        accountLoginAnalytics(ctx,IWORKER,loginId);
    }

    @Override
    public void accountLoginAnalytics(Context ctx, String provider, String loginId) {
        MobclickAgent.onProfileSignIn(provider, loginId);
    }

    @Override
    public void accountLoginOutAnalytics(Context ctx) {
        MobclickAgent.onProfileSignOff();
    }

    @Override
    public void fragmentPageStartAnalytics(Context ctx, String pageName) {
        MobclickAgent.onPageStart(pageName);
    }

    @Override
    public void fragmentPageEndAnalytics(Context ctx, String pageName) {
        MobclickAgent.onPageEnd(pageName);
    }

    @Override
    public void eventAnalytics(Context ctx, String eventId) {
        if (StringUtils.isNotBlank(eventId)) {
            MobclickAgent.onEvent(ctx, eventId);
        }
    }

    @Override
    public void eventPropertiesAnalytics(Context ctx, String eventId, HashMap properties) {
        if (StringUtils.isNotBlank(eventId) && properties != null) {
            MobclickAgent.onEvent(ctx, eventId, properties);
        }
    }
    @Override
    public void eventPropertiesValueRangeAnalytics(Context ctx, String eventId, HashMap properties, int value) {
        if (StringUtils.isNotBlank(eventId) && properties != null) {
            MobclickAgent.onEventValue(ctx, eventId, properties, value);
        }
    }

    @Override
    public void eventStructAnalytics(Context cxt, List events, int duration, String pageName) {
        if (CollectionUtils.isNotEmpty(events)) {
            MobclickAgent.onEvent(cxt, events, duration, pageName);
        }
    }
}
