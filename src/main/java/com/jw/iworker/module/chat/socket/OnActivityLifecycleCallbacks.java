/*
 * Keeps the observer's mActivityClassName equal to the class name of the foreground activity: it
 * is set on resume and cleared on pause. Until setmObserver supplies an observer, every callback
 * does nothing, and the other lifecycle events are ignored.
 */
package com.jw.iworker.module.chat.socket;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.jw.iworker.module.chat.socket.pubAsub.Observer;

/**
 * Tells the chat observer which activity is in front: the class name of the resumed activity, and
 * null once it is paused.
 */
public class OnActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    private Observer mObserver;

    public void setmObserver(Observer observer) {
        this.mObserver = observer;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (mObserver != null) {
            mObserver.mActivityClassName = activity.getClass().getName();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Clears only when the paused activity is the recorded one, so a pause that arrives after
        // another activity has already resumed does not wipe the newer name.
        if (mObserver != null && activity.getClass().getName().equals(mObserver.mActivityClassName)) {
            mObserver.mActivityClassName = null;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
