// Stand-in for the AMap search SDK (com.amap.api:search), whose servers cannot be had here: the SDK's settings.
package com.amap.api.services.core;

import android.content.Context;

/** The SDK's privacy consent: searches answered by the platform geocoder need none, so it is only taken. */
public class ServiceSettings {

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }
}
