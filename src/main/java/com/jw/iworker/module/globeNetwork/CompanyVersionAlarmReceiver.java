/*
 * Receives the company-version alarm broadcast and hands the work to CompanyVersionService through
 * startWakefulService, which keeps the device awake until the service calls completeWakefulIntent.
 */
package com.jw.iworker.module.globeNetwork;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.jw.iworker.util.Logger;

public class CompanyVersionAlarmReceiver extends WakefulBroadcastReceiver {
    /**
     * One string serves as action, MIME type and category, so the intent PollingTask builds
     * carries matching values for all three.
     */
    public static final String COMPANY_VERSION_ACTION = "com.jw.iworker.module.globeNetwork.CompanyVersionAlarmReceiver";
    public static final String COMPANY_VERSION_TYPE = COMPANY_VERSION_ACTION;
    public static final String COMPANY_VERSION_CATEGORY = COMPANY_VERSION_ACTION;

    @Override
    public void onReceive(Context context, Intent intent) {
        // CompanyVersionService handles the intent.
        Intent companyIntent = new Intent(context, CompanyVersionService.class);
        // Start the service, keeping the device awake while it is launching.
        Logger.v("onReceive[%s]", "onReceive");
        startWakefulService(context, companyIntent);
    }
}
