/*
 * Keeps one process-wide Volley RequestQueue, plus its own list of every request it enqueued. Each
 * request is tagged with the class name of the top activity at enqueue time. That tag lets callers
 * cancel one activity's requests or all of them. The instance is built from the first context
 * passed to getRequestQueue, and later contexts are ignored. Requests leave the list only through
 * the two cancel methods, not on completion.
 */
package com.jw.iworker.net;

import android.app.ActivityManager;
import android.content.Context;
import androidx.fragment.app.FragmentActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.jw.iworker.util.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MySingletonQueue {
    private ActivityManager lActivityManager;
    private static MySingletonQueue sMySingletonQueue;
    private RequestQueue mRequestQueue;
    private List<Request> mLinkedList;
    private MySingletonQueue(Context pContext) {
        // "activity" is the value of Context.ACTIVITY_SERVICE.
        lActivityManager = ((ActivityManager) pContext.getSystemService("activity"));
        mRequestQueue = Volley.newRequestQueue(pContext);
        mLinkedList = new ArrayList<Request>();
    }

    public static MySingletonQueue getRequestQueue(Context context) {
        if (sMySingletonQueue == null) {
            sMySingletonQueue = new MySingletonQueue(context);
        }
        return sMySingletonQueue;
    }

    public void addToRequestQueue(Request pRequest) {
        if (pRequest != null) {
            // Uses a 5000 ms timeout and one retry. With a backoff multiplier of 1, Volley doubles
            // the timeout, so the retry waits 10000 ms.
            pRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1));
            // The tag is the class name of the top activity in the current task, empty with no
            // task. cancelRequest matches on this exact string.
            List<ActivityManager.RunningTaskInfo> tasks = lActivityManager.getRunningTasks(2);
            pRequest.setTag(tasks.isEmpty() ? "" : tasks.get(0).topActivity.getClassName());
            mRequestQueue.add(pRequest);
            mLinkedList.add(pRequest);//把正在进行web访问的对象放入一个链表，好以后做检测使用用。
            // Logs the list size, which counts every request not yet cancelled, including finished
            // ones.
            Logger.v("addRequest[%d][%s][%s]",mLinkedList.size(),pRequest.getUrl(),pRequest.getTag());
        }
    }

    public void cancelRequest(FragmentActivity pFragmentActivity) {
        if (mLinkedList != null) {
            Iterator<Request> lIterator = mLinkedList.iterator();
            while (lIterator.hasNext()) {
                Request lRequest = lIterator.next();
                // Matches only requests enqueued while this activity's class was on top; requests
                // tagged "" never match.
                if (lRequest.getTag().equals(pFragmentActivity.getClass().getName())) {
                    if (!lRequest.isCanceled()) {
                        lRequest.cancel();
                    }
                    // Removal goes through the iterator so the loop doesn't hit
                    // ConcurrentModificationException.
                    lIterator.remove();
                }
            }
            Logger.v("after cancel with remain [%d]", mLinkedList.size());
        }
    }

    /**
     * 释放网络资源
     */
    public void cancelAll() {
        if (mLinkedList != null) {
            Iterator<Request> lIterator = mLinkedList.iterator();
            while (lIterator.hasNext()) {
                Request lRequest = lIterator.next();
                // Already-cancelled requests are skipped but still dropped by the clear below.
                if (!lRequest.isCanceled()) {
                    lRequest.cancel();
                }
            }
            mLinkedList.clear();
        }
        Logger.v("after cancel with remain [%d]", mLinkedList.size());
    }
}
