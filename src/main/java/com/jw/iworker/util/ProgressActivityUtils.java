/*
 * Switches one ProgressActivity widget between its content, loading, empty and error states. It
 * keeps the context used to load the state icons and the click listener attached to the retry
 * button. Each method does nothing when the widget is null, so callers can call them without
 * checking.
 */
package com.jw.iworker.util;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.jw.iworker.R;
import com.jw.iworker.widget.ProgressActivity;

public class ProgressActivityUtils  {
    private  Context context;
    private ProgressActivity progressActivity;
    private View.OnClickListener clickListener;
    /**
     * The same listener is attached to the retry button of every error view this helper shows, and
     * it cannot be replaced after construction.
     */
    public ProgressActivityUtils(Context context, ProgressActivity progressActivity, View.OnClickListener clickListener) {
        this.context = context;
        this.progressActivity = progressActivity;
        this.clickListener = clickListener;
    }

    public void showContent() {
        if(progressActivity != null) {
            progressActivity.showContent();
        }
    }
    public void showNoWifiError(String title) {
        if(progressActivity != null) {
            // Shows a fixed network-error title and hint with the no-network icon and a retry
            // button.
            progressActivity.showError(
                    ContextCompat.getDrawable(context, R.mipmap.no_wife),
                    "网络不给力啊!再试试吧~", //title
                    "可能是您的网络信号弱,\n找不到请求页面或网络未开启", //content
                    "重试", clickListener);
        }
    }
    /**
     * Both error overloads show an empty content line. This one uses the default retry label, and
     * the two-argument form lets the caller set the label.
     */
    public void showErrorView(String title) {
        if(progressActivity != null) {
            progressActivity.showError(
                    ContextCompat.getDrawable(context, R.mipmap.no_wife),
                    title,
                    "",
                    "重试", clickListener);
        }
    }
    public void showErrorView(String title,String reTryText) {
        if(progressActivity != null) {
            progressActivity.showError(
                    ContextCompat.getDrawable(context, R.mipmap.no_wife),
                    title,
                    "",
                    reTryText, clickListener);
        }
    }

    /**
     * Empty state with the no-data icon, a default no-records title and empty content; the
     * overload below takes the title from the caller.
     */
    public void showEmptyView() {
        if(progressActivity != null) {
            progressActivity.showEmpty(ContextCompat.getDrawable(context, R.mipmap.no_info),
                    "暂无记录",
                    ""); //content
        }
    }
    public void showEmptyView(String title) {
        if(progressActivity != null) {
            progressActivity.showEmpty(ContextCompat.getDrawable(context, R.mipmap.no_info),
                    title,
                    ""); //content
        }
    }

    public void showLoading() {
        if(progressActivity != null) {
            progressActivity.showLoading();
        }
    }

}
