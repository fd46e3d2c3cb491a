/*
 * Tracks open activities on one static stack so that screens can be finished in bulk or by class.
 * pushActivity wraps each activity in a SoftReference tied to a shared queue. Each pop method
 * walks the stack from bottom to top, finishes live matches and removes their entries. Entries
 * whose activity was already cleared are skipped and stay on the stack. All callers share this
 * state through the instance returned by getScreenManager.
 */
package com.jw.iworker.commons;

import android.app.Activity;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.Iterator;
import java.util.Stack;

/**
 *         ActivityManager 管理所有Activity<br>
 * 		   使用示例如下Activity
 * 		   //将当前Activity推入栈中
 * 		   ActivityManager.getScreenManager().pushActivity(this);
 */
public final class ActivityManager {
	private static ReferenceQueue<Activity> rq = new ReferenceQueue<Activity>();
	private static Stack<SoftReference<Activity>> activityStack = new Stack<SoftReference<Activity>>();
	private static final ActivityManager instance = new ActivityManager();

	private ActivityManager() {
	}

	public static ActivityManager getScreenManager() {
		return instance;
	}

	// 将Activity推入栈中
	public void pushActivity(Activity activity) {
		SoftReference<Activity> reference = new SoftReference<Activity>(
				activity, rq);
		activityStack.push(reference);
	}

	/**
	 * 弹出所有Activity除了cls
	 * 
	 * @param cls
	 *            除去的Activity类
	 */
	@SuppressWarnings("rawtypes")
	public void popAllActivityExceptOne(Class cls) {
		if (activityStack.isEmpty())
			return;
		Iterator<SoftReference<Activity>> iter = activityStack.iterator();
		while (iter.hasNext()) {
			Activity act = iter.next().get();
			// Compares the exact runtime class, so a subclass of cls does not count as cls and is
			// finished too.
			if (act != null && !act.getClass().equals(cls)) {
				act.finish();
				// Removing through the iterator rather than the stack keeps the loop free of
				// ConcurrentModificationException.
				iter.remove();
			}
		}
	}

	public void popOneActy(Class<? extends Activity> cls){
		if (activityStack.isEmpty())return;
		Iterator<SoftReference<Activity>> iter = activityStack.iterator();
		while(iter.hasNext()){
			Activity act = iter.next().get();
			if(act!=null&&act.getClass().equals(cls)){
				iter.remove();
				act.finish();
			}
		}
	}

	// 弹出所有Activity
	public void popAllActivity() {
		if (activityStack.isEmpty())
			return;
		Iterator<SoftReference<Activity>> iter = activityStack.iterator();
		while (iter.hasNext()) {
			Activity act = iter.next().get();
			if (act != null) {
				act.finish();
				iter.remove();
			}
		}
	}
}
