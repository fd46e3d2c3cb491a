/*
 * Generic broadcast receiver that applies an update, remove or add to a list handed in by the
 * caller, then calls onFinish with the action type. The change arrives in the intent extras as an
 * int action type plus one Serializable object. Subclasses decide when two items match through
 * compare, and must be created with a concrete type argument so the object's class can be checked.
 */
package com.jw.iworker.module.member.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jw.iworker.util.CollectionUtils;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;

/**
 * 用于同步页面之间的数据变动的信息传输,以满足数据变动在页面间的无痛传输同步
 */
public abstract class SyncListDataChangeReceiver<T> extends BroadcastReceiver {
    public static final String SYNC_LIST_DATA_RECEIVER="com.jw.iworker.sync_list_data_receiver";
    public static final String SYNC_ACTION_TYPE="sync_action_type";
    public static final String SYNC_ACTION_DATA_OBJ="sync_action_data_obj";
    private int actionType;
    private List<T> mDataList;
    public static final int ACTION_TYPE_UPDATE=1;
    public static final int ACTION_TYPE_REMOVE=2;
    public static final int ACTION_TYPE_ADD=3;
    /**
     * The list is kept by reference and edited in place, so the caller sees each change.
     */
    public SyncListDataChangeReceiver(List<T> dataList){
        mDataList = dataList;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if(bundle!=null){
            // A missing action type reads as 0, which leads to a return before onFinish when a
            // data object is present.
            actionType = bundle.getInt(SYNC_ACTION_TYPE,0);
            if(bundle.containsKey(SYNC_ACTION_DATA_OBJ)){
                Serializable obj  = bundle.getSerializable(SYNC_ACTION_DATA_OBJ);
                if (null == obj||actionType ==0){
                    return;
                }
                // only accept objects of exactly the receiver's generic type
                Class clazz = getClassFirstGenericTypeClass();
                // An exact class match rejects subclasses of the type; when no class can be
                // resolved, clazz is null and every object is rejected.
                boolean isValidClass = obj.getClass() == clazz;
                if (!isValidClass){
                    return;
                }
                if(actionType > 0){
                    switch (actionType){
                        case ACTION_TYPE_UPDATE:
                            updateData((T) obj);
                            break;
                        case ACTION_TYPE_REMOVE:
                            delData((T) obj);
                            break;
                        case ACTION_TYPE_ADD:
                            addData((T) obj);
                            break;
                    }
                }
            }
            // Also reached when the extras carry no data object, in which case only onFinish runs;
            // the early returns above skip it.
            onFinish(actionType);
        }
    }

    /**
     * Resolves T only when this object's class directly extends this one with a class argument, as
     * in new SyncListDataChangeReceiver<Foo>(list){...}; a deeper subclass or a type variable
     * gives null.
     */
    private Class getClassFirstGenericTypeClass() {
        Type superClass = this.getClass().getGenericSuperclass();
        if(superClass instanceof ParameterizedType){
            Type[] params = ((ParameterizedType) superClass).getActualTypeArguments();
            if(params!=null&&params.length>0) {
                Type clazz = params[0];
                if (clazz instanceof Class) {
                    return (Class) clazz;
                }
            }
        }
        return null;
    }
    public abstract void onFinish(int actionType);
    public abstract boolean compare(T data1,T data2);
    private void addData(T obj) {
        // A null list is left unchanged. New items go to the front, or are the first item of an
        // empty list.
        if (mDataList!=null&&obj!=null){
           mDataList.add(0,obj);
        }
    }

    /**
     * Removes every item that compare matches, not just the first.
     */
    private void delData(T obj) {
        if (!CollectionUtils.isEmpty(mDataList)){
            Iterator<T> iterator = mDataList.iterator();
            while (iterator.hasNext()){
                if(compare(iterator.next(),obj)){
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Replaces only the first matching item; an object with no match is not added.
     */
    private void updateData(T obj) {
        if (!CollectionUtils.isEmpty(mDataList)){
             for (int i = 0;i<mDataList.size();i++){
                 if(compare(mDataList.get(i), obj)){
                     mDataList.set(i,obj);
                     break;
                 }
             }
        }
    }
}
