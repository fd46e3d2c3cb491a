/*
 * Implements every analytics operation as an empty method, so calls through it record nothing and
 * have no side effects. AppAnalyticsUtil creates this class when it has no instance yet, which
 * lets callers invoke analytics at any time without null checks.
 */
package com.jw.iworker.util.appAnalytics;

import android.content.Context;

import java.util.HashMap;
import java.util.List;

/**
 * 默认的统计接口实现
 */

public class AppAnalyticsAbsImpl implements AppAnalyticsAbs {

    /**
     * Does nothing, so no context is retained and any Context, even null, is accepted.
     */
    @Override
    public void initAppAnalytics(Context ctx) {

    }

    @Override
    public void pauseAnalytics(Context ctx) {
    }

    @Override
    public void resumeAnalyticsresumeAnalytics(Context ctx) {
    }

    @Override
    public void accountLoginAnalytics(Context ctx, String loginId) {
    }

    @Override
    public void accountLoginAnalytics(Context ctx, String provider, String loginId) {
    }

    @Override
    public void accountLoginOutAnalytics(Context ctx) {
    }

    @Override
    public void fragmentPageStartAnalytics(Context ctx, String pageName) {
    }

    @Override
    public void fragmentPageEndAnalytics(Context ctx, String pageName) {
    }

    @Override
    public void eventAnalytics(Context ctx, String eventId) {
    }

    @Override
    public void eventPropertiesAnalytics(Context ctx, String eventId, HashMap properties) {
    }

    @Override
    public void eventPropertiesValueRangeAnalytics(Context ctx, String eventId, HashMap properties, int value) {

    }

    /**
     * Ignores the event list entirely, so an empty or null list is accepted as well.
     */
    @Override
    public void eventStructAnalytics(Context cxt, List events, int duration, String pageName) {

    }
}
