/*
 * Starts activities from any Context. The class-and-bundle overloads build an explicit intent and
 * all reach toActivity(Context, Intent). That last overload adds FLAG_ACTIVITY_NEW_TASK when the
 * context is not an Activity, because Android refuses to start an activity from such a context
 * without a new task.
 */
package com.jw.iworker.hybrid.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts activities from any context (a web view's context may not be an activity).
 */
public class ActivityUtil {

    public static void toActivity(Context context, Class<?> cls) {
        // Same as the bundle overload with no extras.
        toActivity(context, cls, null);
    }

    public static void toActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        // A null bundle adds no extras instead of failing.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        toActivity(context, intent);
    }

    public static void toActivity(Context context, Intent intent) {
        // Web views and application contexts are not Activities, so they take this branch. A plain
        // Activity starts the screen in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
