/*
 * Base receiver for customer list broadcasts. The parent sync receiver handles each broadcast
 * first. If the intent then carries SYNC_ACTION_DATA_ID, its value goes to detailToId, and a
 * finished sync calls onResh; subclasses supply both hooks.
 */
package com.jw.iworker.module.ppc.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jw.iworker.module.member.receiver.SyncListDataChangeReceiver;

import java.util.List;

abstract public class CustomerDataChangeReceiver<T> extends SyncListDataChangeReceiver<T> {

    public static final String SYNC_ACTION_DATA_ID = "sync_action_data_id";
    public CustomerDataChangeReceiver(List<T> mList) {
        super(mList);
    }


    /**
     * Reports every pair of objects as unequal, whatever their contents.
     */
    @Override
    public boolean compare(Object obj, Object object) {
        return false;
    }

    @Override
    public void onFinish(int syncActionType) {
        onResh();
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        Bundle bundle = intent.getExtras();
        if(bundle != null) {
            if (bundle.containsKey(SYNC_ACTION_DATA_ID)) {
                // Bundle.getLong yields 0 if the stored value is not a long.
                detailToId(bundle.getLong(SYNC_ACTION_DATA_ID));
            }
        }
    }

    public abstract void onResh();

    public abstract void detailToId(long id);

}
