/*
 * Holds one Volley RequestQueue for the process, plus a list of every request added through it, so
 * requests can be cancelled by the screen that issued them. add gives each request a
 * single-attempt timeout and tags it with the current activity's simple class name before queueing
 * and recording it. cancelRequest cancels and drops the recorded requests whose tag equals a given
 * activity's simple class name. cancelAll cancels and drops all of them. Entries leave the list
 * only through these two cancel methods.
 */
package com.jw.iworker.io.base;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MySingletonQueue {

    /**
     * Created lazily by getRequestQueue. The first caller's context builds the Volley queue, and
     * contexts passed later are ignored.
     */
    private static MySingletonQueue sMySingletonQueue = null;

    private RequestQueue mRequestQueue;
    //获得 进程信息系统服务
    private ActivityManager lActivityManager;

    /**
     * A CopyOnWriteArrayList lets cancelAll iterate over a snapshot while other calls add or
     * remove entries.
     */
    private List<Request> mLinkedList;

    private MySingletonQueue(Context context){
        lActivityManager = (ActivityManager) context.getSystemService("activity");

        mRequestQueue = Volley.newRequestQueue(context);

        mLinkedList = new CopyOnWriteArrayList<Request>();
    }

    public static MySingletonQueue getRequestQueue(Context context){
        if (sMySingletonQueue == null) {
            sMySingletonQueue = new MySingletonQueue(context);
        }
        return sMySingletonQueue;
    }

    public void add(Request request){
       add(request, 30*1000);
    }
    public void add(Request request, int time){
        if (request != null) {
        	// The timeout is in milliseconds with zero retries, so the one-argument overload gives
        	// one attempt of 30000 ms.
        	request.setRetryPolicy(new DefaultRetryPolicy(time, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            if (BaseActivity.mCurrentFragmentActivity != null) {
                // cancelRequest compares this tag with an activity's simple class name. When no
                // current activity is set, the request keeps whatever tag it already had.
                request.setTag(BaseActivity.mCurrentFragmentActivity.getSimpleName());
            }

            // Splitting on ? logs the URL without its query string.
            Log.d("print", "log:  " + request.getTag() + "    url:  " +  request.getUrl().split("\\?")[0] + "\r\n");

            mRequestQueue.add(request);

            mLinkedList.add(request);
        }
    }

    private void printLog(String log){
        // Appends the text to i_url_log.txt at the external storage root, creating the folder and
        // file first. Any failure is only printed.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        try{
            File file = new File(path, "i_url_log.txt");
            if (!file.exists()) {
                new File(file.getParent()).mkdirs();
                file.createNewFile();
            }

            FileOutputStream fos = new FileOutputStream(file, true);
            fos.write(log.getBytes());
            fos.close();

        }catch ( Exception e ){
            e.printStackTrace();
        }
    }

    /**
     *  通过 FragmentActivity 标记 取消 volley 响应
     *  @param context
     */
    public void cancelRequest(FragmentActivity context){
        synchronized(this) {
            if (mLinkedList != null) {
                Request request = null;
                for (int i = 0; i < mLinkedList.size(); i++) {
                    request = mLinkedList.get(i);

                    // Requests with a null tag, and every request when context is null, stay in
                    // the list.
                    if (context != null) {
                        if (request.getTag() != null && request.getTag().equals(context.getClass().getSimpleName())) {
                            if (!request.isCanceled()) {
                                request.cancel();
                            }
                            mLinkedList.remove(i);
                            // After a removal the next element shifts into index i, so stepping
                            // back keeps the loop from skipping it.
                            i--;
                        }
                    }
                }
                Logger.v("after cancel with remain [%d]", mLinkedList.size());
            }
        }
    }

    /**
     * 全部取消
     */
    public void cancelAll(){
        if (mLinkedList != null) {
            for (Request request : mLinkedList) {
                if (!request.isCanceled()) {
                    request.cancel();
                }
            }
            mLinkedList.clear();
        }
        Logger.v("after cancel with remain [%d]", mLinkedList.size());
    }
}
