/*
 * Shows toast messages on the main thread from any thread, reusing one Toast so that a new message
 * replaces the text of the current one. Every show call posts to a lazily created Handler on the
 * main Looper. The MainThread variants first move to the main thread through MainHandler when
 * called from another thread. The other helpers show fixed string resources or the message held by
 * ResponseCodeHandler.
 */
package com.jw.iworker.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.device.thread.ThreadPoolManager;
import com.jw.iworker.io.base.ResponseCodeHandler;

public class ToastUtils {
    private static Handler sMainThreadHandler;
    private static Toast toast;
    public static boolean isShow = true;

    /**
     * Creates the Handler on first use, under the class lock, and returns the same instance on
     * every later call.
     */
    public static Handler getMainThreadHandler() {
        if (sMainThreadHandler == null) {
            synchronized (ToastUtils.class) {
                if (sMainThreadHandler == null) {
                    sMainThreadHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return sMainThreadHandler;
    }

    private ToastUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 短时间显示 Toast
     *
     * @param message
     */
    public static void showShort(final CharSequence message) {
        // Posting defers the toast to the main thread, so the message appears after this method
        // returns, even when it is called on that thread.
        getMainThreadHandler().post(new Runnable() {
            @Override
            public void run() {
                // The Toast is built once with the application context; later calls only replace
                // its text and call show again.
                if (toast == null) {
                    toast = Toast.makeText(IworkerApplication.getContext(), message, Toast.LENGTH_SHORT);
                } else {
                    toast.setText(message);
                }
                toast.show();
            }
        });
    }

    /**
     * 短时间显示 Toast
     *
     */
    public static void showShort(int message) {
        // The resource id is resolved to text on the calling thread, before the post.
        showShort(IworkerApplication.getContext().getResources().getString(message));
    }


    /**
     * 长时间显示 Toast
     *
     * @param message
     */
    public static void showLong(final CharSequence message) {
        getMainThreadHandler().post(new Runnable() {
            @Override
            public void run() {
                if (toast == null) {
                    toast = Toast.makeText(IworkerApplication.getContext(), message, Toast.LENGTH_LONG);
                } else {
                    toast.setText(message);
                }
                toast.show();
            }
        });
    }

    /**
     * 主线程中ToastShort
     *
     * @param message
     */
    public static void showShortMainThread(final String message) {
        // Off the main thread the call is posted through MainHandler; on it, showShort runs
        // directly, and showShort posts once more through the main Handler.
        if (!ThreadPoolManager.isMainThread()) {
            MainHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    showShort(message);
                }
            });
        } else {
            showShort(message);
        }
    }


    /**
     * 主线程中ToastLong
     *
     * @param message
     */
    public static void showLongMainThread(final String message) {
        if (!ThreadPoolManager.isMainThread()) {
            MainHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    showLong(message);
                }
            });
        } else {
            showLong(message);
        }
    }

    /**
     * 长时间显示 Toast
     *
     */
    public static void showLong(int message) {
        showLong(IworkerApplication.getContext().getResources().getString(message));
    }


    public static void showNetErrorToast() {
        // Shows whatever text ResponseCodeHandler.message holds at the time of the call.
        showShort(ResponseCodeHandler.message);
    }

    public static void showDataEmpty() {
        ToastUtils.showShort(IworkerApplication.getContext().getString(R.string.is_data_empty));
    }

    /** The server's answer was missing or failed. */
    public static void showServerDataError() {
        ToastUtils.showShort(IworkerApplication.getContext().getString(R.string.http_tip_data_back_error));
    }

    public static void showNoMoreListData() {
        ToastUtils.showShort(IworkerApplication.getContext().getString(R.string.is_data_no_more));
    }
}
