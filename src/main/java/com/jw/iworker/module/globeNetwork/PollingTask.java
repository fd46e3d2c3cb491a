/*
 * Pairs a repeat interval with the PendingIntent an alarm should fire, and builds the two tasks
 * PollingManager schedules. The company-version task broadcasts to CompanyVersionAlarmReceiver
 * every 600000 ms (ten minutes). The socket task starts the socket service every 300000 ms (five
 * minutes). getPollingTask returns a one-element array holding only the company-version task.
 */
package com.jw.iworker.module.globeNetwork;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 一个检测的实体类,包括要检测的频率，和对应的PendingIntent对象
 */
public class PollingTask {
    /**
     * Passed to AlarmManager as milliseconds despite the name, so 600000 means ten minutes.
     */
    public int second;
    public PendingIntent pendingIntent;

    public PollingTask(int second, PendingIntent pendingIntent) {
        this.second = second;
        this.pendingIntent = pendingIntent;
    }

    public static PollingTask getCompanyVersionTask(Context context) {
        Intent intent = new Intent(context, CompanyVersionAlarmReceiver.class);
        // Data and type are part of intent matching, so they help decide which existing
        // PendingIntent getBroadcast returns.
        intent.setDataAndType(Uri.parse("wwww.baidu.com"), CompanyVersionAlarmReceiver.COMPANY_VERSION_TYPE);
        intent.setAction(CompanyVersionAlarmReceiver.COMPANY_VERSION_ACTION);
        intent.addCategory(CompanyVersionAlarmReceiver.COMPANY_VERSION_CATEGORY);
        // With request code 0 and no flags, an equal existing PendingIntent is reused, so a
        // freshly built task still matches an alarm set earlier.
        PendingIntent mPendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
        return new PollingTask(600000, mPendingIntent);
    }

    public static PollingTask getSocketTask(Context context){
        Intent intent = SocketService.getIntent(context);
        PendingIntent mPendingIntent = PendingIntent.getService(context, 0, intent, 0);
        return new PollingTask(300000, mPendingIntent);
    }

    public static PollingTask[] getPollingTask(Context context) {
        // Sized for one task, so the socket task is not included here.
        PollingTask[] pollingTasks = new PollingTask[1];
        pollingTasks[0] = PollingTask.getCompanyVersionTask(context);
        return pollingTasks;
    }
}
