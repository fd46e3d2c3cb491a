/*
 * Schedules and cancels the repeating alarms for the company-version check and the socket service.
 * A lazily created shared instance keeps both scheduled PendingIntents so that cancelPolling can
 * cancel the same alarms later. startPolling cancels any earlier alarms before storing and
 * scheduling the new ones.
 */
package com.jw.iworker.module.globeNetwork;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;

import com.jw.iworker.util.Logger;

public class PollingManager {
    private static PollingManager mPollingManager = null;
    private PendingIntent mCompanyVersionPendingIntent = null;
    private PendingIntent mSocketServicePendingIntent = null;
    /**
     * With RTC_WAKEUP this is a wall-clock time one second after the epoch, already past, so the
     * first alarm fires right away.
     */
    private final static int TRIGGER_TIME = 1000;

    public static PollingManager NewInstance(){
        if(mPollingManager == null){
            mPollingManager = new PollingManager();
        }
        return mPollingManager;
    }

    /**
     * 发送广播提交检测根据实际情况
     * @param context 上下文对象
     * @param companyVersionTask 公司版本变更检测时间
     */
    public void startPolling(Context context, PollingTask companyVersionTask, PollingTask socketServiceTask){
        Logger.v("startPolling[%s]", "startPolling");
        if(context == null){
            // A null context is rejected before any alarm work.
            throw new IllegalStateException("context can not be null");
        }
        AlarmManager mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Cancels previously stored alarms before replacing the stored intents, so old schedules
        // do not keep running alongside new ones.
        if (mCompanyVersionPendingIntent != null || socketServiceTask != null){
            cancelPolling(context);
        }
        // Both tasks must be non-null, because their fields are read here.
        mCompanyVersionPendingIntent = companyVersionTask.pendingIntent;
        mSocketServicePendingIntent = socketServiceTask.pendingIntent;

        // The task's second field is used as the repeat interval in milliseconds.
        mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, TRIGGER_TIME, companyVersionTask.second, mCompanyVersionPendingIntent);
        mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, TRIGGER_TIME, socketServiceTask.second, mSocketServicePendingIntent);
    }

    /**
     * 取消检测
     */
    public void cancelPolling(Context context){
        AlarmManager mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // If no AlarmManager is returned, the stored intents are left untouched.
        if(mAlarmManager != null){
            if(mCompanyVersionPendingIntent != null){
                mAlarmManager.cancel(mCompanyVersionPendingIntent);
                mCompanyVersionPendingIntent = null;
            }
            if(mSocketServicePendingIntent != null){
                mAlarmManager.cancel(mSocketServicePendingIntent);
                mSocketServicePendingIntent = null;
            }
        }
    }
}
