/*
 * Static entry point that callers use instead of holding an analytics object: each forwarding
 * method fetches the shared instance and passes its arguments through unchanged. The instance is
 * created lazily on first use. The private field is assigned nowhere else, so it is always an
 * AppAnalyticsAbsImpl, and every forwarded call records nothing.
 */
package com.jw.iworker.util.appAnalytics;

import android.content.Context;

import java.util.HashMap;
import java.util.List;

public class AppAnalyticsUtil {

    /**
     * Shared by all static methods; null until the first getAppAnalyticsInstance call.
     */
    private static AppAnalyticsAbs appAnalytics;

    /**
     * Creates the default no-op implementation on the first call and returns that same object
     * afterwards, so callers never receive null.
     */
    public static AppAnalyticsAbs getAppAnalyticsInstance(){
        if(appAnalytics == null){
            appAnalytics = new AppAnalyticsAbsImpl();
        }
        return appAnalytics;
    }

    public static void initAppAnalytics(Context ctx){
        getAppAnalyticsInstance().initAppAnalytics(ctx);
    }

    public static void pauseAnalytics(Context ctx){
        getAppAnalyticsInstance().pauseAnalytics(ctx);
    }

    public static void resumeAnalytics(Context ctx) {
    }

    /**
     * The two-argument form leaves the provider to the implementation; UMengAnalytics fills in its
     * own default name.
     */
    public static void accountLoginAnalytics(Context ctx,String loginId){
        getAppAnalyticsInstance().accountLoginAnalytics(ctx,loginId);
    }

    public static void accountLoginAnalytics(Context ctx,String provider,String loginId){
        getAppAnalyticsInstance().accountLoginAnalytics(ctx,provider,loginId);
    }
    public static void accountLoginOutAnalytics(Context ctx){
        getAppAnalyticsInstance().accountLoginOutAnalytics(ctx);
    }
    public static void fragmentPageStartAnalytics(Context ctx, String pageName){
        getAppAnalyticsInstance().fragmentPageStartAnalytics(ctx, pageName);
    }
    public static void fragmentPageEndAnalytics(Context ctx, String pageName){
        getAppAnalyticsInstance().fragmentPageEndAnalytics(ctx, pageName);
    }
    public static void eventAnalytics(Context ctx, String eventId){
        getAppAnalyticsInstance().eventAnalytics(ctx,eventId);
    }
    public static void eventPropertiesAnalytics(Context ctx, String eventId, HashMap properties){
        getAppAnalyticsInstance().eventPropertiesAnalytics(ctx,eventId,properties);
    }

    public static void eventPropertiesValueRangeAnalytics(Context ctx, String eventId, HashMap properties, int value){
        getAppAnalyticsInstance().eventPropertiesValueRangeAnalytics(ctx, eventId, properties, value);
    }

    public static void eventStructAnalytics(Context cxt, List event, int duration, String pageName){
        getAppAnalyticsInstance().eventStructAnalytics(cxt, event,duration, pageName);
    }



}
