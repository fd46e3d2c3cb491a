/*
 * Relays a plain broadcast to a callback. A component creates a TaskReceiver with a listener and
 * registers it, and a broadcast of getIntent() later calls onTaskResultBack. The intent has no
 * extras, so the listener learns only that the event happened.
 */
package com.jw.iworker.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class TaskReceiver extends BroadcastReceiver {

    /**
     * Plain action with no package-name suffix, unlike the socket actions.
     */
    private static final String ACTION = "TASK_RECEIVER";

    private OnTaskResultBackListener mOnTaskResultBackListener;
    public TaskReceiver(OnTaskResultBackListener onTaskResultBackListener){
        this.mOnTaskResultBackListener=onTaskResultBackListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With a null listener the receiver still registers but does nothing.
        if (mOnTaskResultBackListener != null) {
            mOnTaskResultBackListener.onTaskResultBack();
        }
    }

    public void registerTaskReceiver(Context context){
        context.registerReceiver(this, getIntentFilter());
    }

    public void unRegisterTaskReceiver(Context context){
        // Must pair with registerTaskReceiver on the same context; Android throws
        // IllegalArgumentException when unregistering a receiver that is not registered.
        context.unregisterReceiver(this);
    }

    private IntentFilter getIntentFilter(){
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION);
        return filter;
    }

    public static Intent getIntent(){
        Intent intent = new Intent();
        intent.setAction(ACTION);
        return intent;
    }
    public interface OnTaskResultBackListener{
        void onTaskResultBack();
    }

}
