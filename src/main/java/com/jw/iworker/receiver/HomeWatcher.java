/*
 * Reports Home key presses through the system's close-dialogs broadcast. setOnHomePressedListener
 * stores the listener and creates the receiver. startWatch registers it only if a receiver exists,
 * and stopWatch unregisters it. The receiver reads the broadcast's "reason" extra: "homekey"
 * reports a short press, and "recentapps" reports a long press.
 */
package com.jw.iworker.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Watches the Home key through the system's close-dialogs broadcast: a short press reports
 * onHomePressed, a long press (recent apps) onHomeLongPressed.
 */
public class HomeWatcher {

    private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
    private static final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";

    public interface OnHomePressedListener {
        void onHomePressed();

        void onHomeLongPressed();
    }

    private final Context mContext;
    private final IntentFilter mFilter;
    private OnHomePressedListener mListener;
    private InnerReceiver mReceiver;

    public HomeWatcher(Context context) {
        mContext = context;
        mFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    }

    /**
     * Call this before startWatch: until a receiver exists, startWatch registers nothing.
     */
    public void setOnHomePressedListener(OnHomePressedListener listener) {
        mListener = listener;
        mReceiver = new InnerReceiver();
    }

    public void startWatch() {
        if (mReceiver != null) {
            mContext.registerReceiver(mReceiver, mFilter);
        }
    }

    public void stopWatch() {
        if (mReceiver != null) {
            // Unregistering a receiver that is not registered throws IllegalArgumentException. It
            // is swallowed, so stopWatch can be called before startWatch or twice.
            try {
                mContext.unregisterReceiver(mReceiver);
            } catch (IllegalArgumentException e) {
                // not registered
            }
        }
    }

    private class InnerReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Other actions are ignored, and so is every broadcast while no listener is set.
            if (!Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction()) || mListener == null) {
                return;
            }
            String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
            // Reasons other than these two are ignored.
            if (SYSTEM_DIALOG_REASON_HOME_KEY.equals(reason)) {
                mListener.onHomePressed();
            } else if (SYSTEM_DIALOG_REASON_RECENT_APPS.equals(reason)) {
                mListener.onHomeLongPressed();
            }
        }
    }
}
