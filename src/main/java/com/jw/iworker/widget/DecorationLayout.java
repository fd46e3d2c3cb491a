/*
 * Overlays a download control on an image pager: it follows the pager's current page and scroll
 * offset, and fades out while a swipe is in progress. A tap saves the URL for the current page on
 * a background pool thread through ImageUtils.saveImage. That call is given a SavePicHandler bound
 * to the main looper, whose messages drive a progress dialog, toasts and the isEnable flag that
 * blocks repeat taps. Taps do nothing until the view is registered as the pager's page change
 * listener and URLs are set through setBigUrls.
 */
package com.jw.iworker.widget;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.jw.iworker.R;
import com.jw.iworker.device.thread.ThreadPoolManager;
import com.jw.iworker.util.ImageUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import java.io.File;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 图片查看布局
 */
public class DecorationLayout extends FrameLayout implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private View vDownload;
    private Context mContext;
    private ProgressDialog progressDialog;
    /**
     * Full-size image URLs indexed by pager position; currentPosition picks the one to save.
     */
    private String[] bigUrls;
    private int currentPosition;
    /**
     * Only the array reference is stored; a null or empty array makes download taps do nothing.
     */
    public void setBigUrls(String[] bigUrls) {
        this.bigUrls = bigUrls;
    }
    private boolean isEnable = true;

    public DecorationLayout(Context context) {
        this(context, null);
    }

    public DecorationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root attaches the layout's views to this FrameLayout and returns
        // this view, so f is the view itself.
        FrameLayout f = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.layout_watcher_decoration, this);
        this.mContext = context;
        vDownload = f.findViewById(R.id.vDownload);
        vDownload.setOnClickListener(this);
        // Bound to the context's main looper so messages posted from the worker thread are handled
        // on the UI thread, where the dialog and toasts may be touched.
        mSavePicHandler = new SavePicHandler(this.mContext.getMainLooper());
    }

    @Override
    public void onClick(View v) {
        // A non-zero pixel offset means the pager is between pages, so currentPosition may not
        // match the visible image and the tap is ignored.
        if (mPagerPositionOffsetPixels != 0) {
            return;
        }

        if (v.getId() == R.id.vDownload) {
            //正在下载时不响应
            if (!isEnable) {
                return;
            }
            //没有图片地址时不响应
            if (bigUrls == null || bigUrls.length == 0) {
                return;
            }
            // Captured now so a page change during the background save cannot change which URL is
            // read.
            final int clickPosition = currentPosition;
            // Clears any cancel left over from the previous save before the new one starts.
            mSavePicHandler.setCancel(false);
            progressDialog = null;
            // The dialog's button only flags cancellation and dismisses; isEnable is restored only
            // by a TYPE_CANCEL or TYPE_END message.
            progressDialog = PromptManager.showProcessDialog(mContext, StringUtils.getString(R.string.is_download), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (mSavePicHandler != null) {
                        mSavePicHandler.setCancel(true);
                    }

                    dialog.dismiss();
                }
            });

            ThreadPoolManager.getLongRunThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Runs off the main thread; progress and completion come back as messages
                        // to mSavePicHandler.
                        ImageUtils.saveImage(bigUrls[clickPosition], mSavePicHandler);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Switches back to the main thread because the toast and dialog must not
                        // be touched from the pool thread.
                        Observable.just(null)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<Object>() {
                                    @Override
                                    public void call(Object o) {
                                        ToastUtils.showShort("保存失败,请检查SD是否被挂载");

                                        if (progressDialog != null) {
                                            progressDialog.dismiss();
                                        }
                                    }
                                });
                    }
                }
            });
        }
    }

    private SavePicHandler mSavePicHandler;

    public class SavePicHandler extends Handler{
        public static final int TYPE_START = 1;
        public static final int TYPE_START_DOWNLOAD = 2;
        public static final int TYPE_DOWNLOAD_PROCESS = 3;
        public static final int TYPE_SAVE_COMPLATE = 4;
        public static final int TYPE_END = 5;
        public static final int TYPE_CANCEL = 6;

        /**
         * Volatile because it is written on the main thread and may be read through isCancel()
         * from the save's worker thread.
         */
        private volatile boolean isCancel = false;
        private int length;

        public SavePicHandler(Looper looper){
            super(looper);
        }

        public boolean isCancel() {
            return isCancel;
        }

        public void setCancel(boolean start) {
            this.isCancel = start;
        }

        @Override
        public void handleMessage(Message msg) {
            int progress;
            switch (msg.what){
                case TYPE_START:

                    // Blocks further download taps until TYPE_END or TYPE_CANCEL arrives.
                    isEnable = false;

                    break;
                case TYPE_START_DOWNLOAD:
                    // msg.obj must be an Integer here and for TYPE_DOWNLOAD_PROCESS; any other
                    // type throws ClassCastException.
                    length = (int) msg.obj;
                    if (progressDialog != null) {
                        progressDialog.setMax(length);
                    }

                    break;
                case TYPE_DOWNLOAD_PROCESS:
                    progress = (int) msg.obj;
                    if (progressDialog != null) {
                        progressDialog.setProgress(progress);
                    }

                    break;
                case TYPE_SAVE_COMPLATE:
                    ToastUtils.showShort("图片已保存在" + (String) msg.obj + "文件夹");

                    break;
                case TYPE_END:
                    // Assumes the view was created with an Activity context; otherwise this cast
                    // throws.
                    Activity activity = (Activity) mContext;

                    // Activity.isDestroyed exists only from API 17, so older versions check
                    // isFinishing alone; if the activity is going away, isEnable stays false and
                    // the dialog is left as is.
                    if (Build.VERSION.SDK_INT >= 17) {
                        if (!activity.isFinishing() && !activity.isDestroyed()) {
                            isEnable = true;

                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                        }
                    } else {
                        if (!activity.isFinishing()) {
                            isEnable = true;

                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                        }
                    }

                    break;
                case TYPE_CANCEL:

                    isEnable = true;
                    ToastUtils.showShort("已取消下载");

                    // obj is read as a String path, which may be null or empty.
                    String path = (String) msg.obj;
                    if (!TextUtils.isEmpty(path)) {
                        File file = new File(path);
                        if (file.exists() && file.isFile()) {
                        }
                    }

                    break;
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Kept for onClick, which ignores taps while this is non-zero.
        this.mPagerPositionOffsetPixels = positionOffsetPixels;
        notifyAlphaChanged(positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        this.currentPosition = position;
    }

    /**
     * Fades over the first and last 20% of a swipe. For example, offset 0.1 gives (0.2 - 0.1) * 5
     * = 0.5, offset 0.9 gives (0.9 - 0.8) * 5 = 0.5, offsets from above 0.2 to below 0.8 give 0,
     * and a pager at rest (0) gives full opacity.
     */
    private void notifyAlphaChanged(float positionOffset) {
        if (positionOffset > 0 && positionOffset <= 0.2f) {
            setAlpha((0.2f - positionOffset) * 5);
        } else if (positionOffset >= 0.8f && positionOffset < 1) {
            setAlpha((positionOffset - 0.8f) * 5);
        } else if (positionOffset == 0) {
            setAlpha(1);
        } else {
            setAlpha(0);
        }
    }

    /**
     * Last positionOffsetPixels from onPageScrolled; zero when the pager rests on a page.
     */
    private int mPagerPositionOffsetPixels;

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
