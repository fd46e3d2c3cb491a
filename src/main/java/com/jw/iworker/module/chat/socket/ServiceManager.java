/*
 * Wires the chat publish-subscribe pieces to the application and controls the socket service. The
 * constructor attaches one ChatGlobalObserver to a new Subject and gives the same observer to
 * activity lifecycle callbacks registered on the application, so both paths share it. startService
 * and stopService build the SocketService intent on each call. release clears cached observer data
 * without stopping the service.
 */
package com.jw.iworker.module.chat.socket;

import android.content.Intent;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.module.chat.socket.pubAsub.ChatGlobalObserver;
import com.jw.iworker.module.chat.socket.pubAsub.Observer;
import com.jw.iworker.module.chat.socket.pubAsub.Subject;

public class ServiceManager {
    private IworkerApplication mContext;
    private Intent intent;
    private Subject mSubject;
    private Observer mChatMessageObserver;
    private OnActivityLifecycleCallbacks mOnActivityLifecycleCallbacks;

    public  ServiceManager(IworkerApplication jwApplication) {
        mContext = jwApplication;

        mSubject = new Subject();
        mChatMessageObserver = new ChatGlobalObserver(jwApplication.getApplicationContext());
        mSubject.attach(mChatMessageObserver);

        mOnActivityLifecycleCallbacks = new OnActivityLifecycleCallbacks();
        mContext.registerActivityLifecycleCallbacks(mOnActivityLifecycleCallbacks);
        mOnActivityLifecycleCallbacks.setmObserver(mChatMessageObserver);
    }

    public Subject getmSubject() {
        return mSubject;
    }

    public void setmSubject(Subject mSubject) {
        this.mSubject = mSubject;
    }

    public Observer getmChatMessageObserver() {
        return mChatMessageObserver;
    }

    public void setmChatMessageObserver(Observer mChatMessageObserver) {
        this.mChatMessageObserver = mChatMessageObserver;
    }

    public void startService() {
        // The running check uses the application context; stopService has no such check and always
        // sends the stop.
        if(!checkServiceRunning()) {
            intent = SocketService.getIntent(IworkerApplication.getContext());
            mContext.startService(intent);
        }
    }

    public void stopService() {
        IworkerApplication.getInstance();
        intent = SocketService.getIntent(IworkerApplication.getContext());
        mContext.stopService(intent);
    }

    public boolean checkServiceRunning() {
        // Matches on the service's class name, so it must equal the running service's name.
        return Utils.isServiceRunning(mContext.getApplicationContext(),SocketService.class.getName());
    }

    /**
     * Recreates only the subject or observer that is null, then links the observer again to both
     * the subject and the lifecycle callbacks. The lifecycle callbacks object must already exist
     * from the constructor.
     */
    public void reInitParams() {
        if(mSubject==null){
            mSubject = new Subject();
        }
        if(mChatMessageObserver ==null){
            mChatMessageObserver = new ChatGlobalObserver(mContext);

        }
        mSubject.attach(mChatMessageObserver);
        mOnActivityLifecycleCallbacks.setmObserver(mChatMessageObserver);
    }

    public void release() {
        mChatMessageObserver.clearCacheData();
        mSubject.setmRecivedOrmMessage(null);
    }
}
