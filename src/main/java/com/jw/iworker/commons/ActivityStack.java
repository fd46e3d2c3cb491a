/*
 * Keeps a process-wide record of activities as soft references so that they can be finished later,
 * either all at once or by exact class. Callers register each activity with addActivity through
 * the lazily built singleton. clearActivity and clear then walk the stack from the oldest entry to
 * the newest.
 */
package com.jw.iworker.commons;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.SoftReference;
import java.util.Iterator;
import java.util.Stack;

public final class ActivityStack {
    private static ActivityStack mActivityStack;
    /**
     * This field is static, but it is created only in the private constructor. Every instance
     * method is reached through getActivityStack, so the stack already exists when those methods
     * use it.
     */
    private static Stack<SoftReference<Activity>> mActivityStacks;

    private ActivityStack() {
        mActivityStacks = new Stack<>();
    }

    public static ActivityStack getActivityStack() {
        if (mActivityStack == null) {
            mActivityStack = new ActivityStack();
        }
        return mActivityStack;
    }

    /**
     * Duplicates are not checked, so registering the same activity twice leaves two entries.
     */
    public void addActivity(Activity activity) {
        if (activity != null) {
            mActivityStacks.add(new SoftReference<>(activity));
        }
    }

    public void clearActivity(Class<? extends Activity> clz) {

        if (!mActivityStacks.isEmpty()) {
            Iterator<SoftReference<Activity>> iterator = mActivityStacks.iterator();
            Activity activity = null;
            while (iterator.hasNext()) {
                // A referent that the garbage collector has cleared is skipped, and its empty
                // reference stays in the stack.
                activity = iterator.next().get();
                if (activity == null) {
                    continue;
                }
                if (activity.getClass().equals(clz)) {
                    // Removing through the iterator, not through the stack, avoids a
                    // ConcurrentModificationException. Class equality matches the exact type only,
                    // not subclasses.
                    iterator.remove();
                    activity.finish();
                }
            }
        }
    }

    public void clear() {
        if (!mActivityStacks.isEmpty()) {
            Iterator<SoftReference<Activity>> iterator = mActivityStacks.iterator();
            Activity activity = null;
            while (iterator.hasNext()) {
                activity = iterator.next().get();
                if (activity == null) {
                    continue;
                }
                iterator.remove();
                activity.finish();

            }
        }
    }

    /**
     * Starts the target with a bare Intent and does not register the new activity in the stack.
     */
    public static void navigationToAnOtherActivity(FragmentActivity act, Class<? extends FragmentActivity> clazz) {
        Intent in = new Intent(act, clazz);
        act.startActivity(in);
    }
}
