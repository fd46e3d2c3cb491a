package com.jw.iworker.module.publicModule.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jw.iworker.R;
import com.jw.iworker.device.thread.ThreadPoolManager;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.util.ImageUtils;
import com.jw.iworker.util.Logger;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.PhotoView;
import com.jw.iworker.widget.PhotoViewPager;

import java.io.File;

public class ImageShowActivity extends BaseActivity {

    private final static String TAG = "ImageShowActivity";

    @BindView(R.id.viewpage)
    PhotoViewPager viewPager;

    @BindView(R.id.page)
    TextView mPageTextView;

    @BindView(R.id.download)
    TextView downloadTv;

    /**
     * One pre-built view per URL, at the same index as its URL; the pager reuses these instead of
     * creating views.
     */
    private PhotoView[] mImageViews;


    private String[] bigUrls;
    private int position;
    /**
     * Updated by onPageSelected and read both by getPageString and by the save task when it runs.
     */
    private int mCurrentPosition = 0;

    private ProgressDialog progressDialog;

    private SavePicHandler mSavePicHandler;

    /**
     * Scratch field shared by the build loop and instantiateItem; it only points at the last view
     * handled.
     */
    private PhotoView imageView;

    @Override
    public void onBackPressed() {
        finish();
    }


    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.image_show_act;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        // Bound to the main looper so that messages sent from the worker thread are handled on the
        // UI thread.
        mSavePicHandler = new SavePicHandler(getMainLooper());
        bigUrls = getIntent().getStringArrayExtra("url");
        // For example, position 2 with five URLs shows "3/5".
        mCurrentPosition = position = getIntent().getIntExtra("position", 0);
        mPageTextView.setText(getPageString());
        // With no "url" extra the array is empty, the adapter reports zero pages and the counter
        // shows an empty string.
        if (bigUrls != null) {
            mImageViews = new PhotoView[bigUrls.length];
        } else {
            mImageViews = new PhotoView[0];
        }

        for (int i = 0; i < mImageViews.length; i++) {
            imageView = new PhotoView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // 启用图片缩放功能
            imageView.enable();
            imageView.setMaxScale(5f);
            imageView.enableRotate();
            imageView.setImageResource(R.drawable.image_show_default);
            // 设置ImageView宽高
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setLayoutParams(params);
            mImageViews[i] = imageView;
        }
        viewPager.setAdapter(new MyAdapter());
        // Keeps every page attached, so the views are not torn down while swiping; five URLs give
        // a limit of 4. ViewPager raises values below 1 to its default of 1.
        viewPager.setOffscreenPageLimit(mImageViews.length - 1);

        // The first page is set before the listener is added, so onPageSelected does not fire for
        // it; its image is loaded by instantiateItem instead.
        viewPager.setCurrentItem(position);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int index) {
                mCurrentPosition = index;
                Logger.v("position[%d]", mCurrentPosition);
                mPageTextView.setText(getPageString());
                String value0 = bigUrls[index % mImageViews.length];
                if (value0.startsWith("file://")) {
                    value0 = value0.substring(6);
                }
                Glide.with(ImageShowActivity.this)
                        .asBitmap()
                        .load(value0)
                        .into(mImageViews[index]);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void setStatusBarDefault() {

    }

    /**
     * Builds a 1-based counter from the 0-based mCurrentPosition.
     */
    private String getPageString() {
        if (bigUrls != null) {
            return (mCurrentPosition + 1) + "/" + bigUrls.length;
        } else {
            return "";
        }
    }

    @Override
    protected int getActivityTag() {
        return R.integer.ImageShowActivity;
    }

    /**
     * Serves the pre-built views, so isViewFromObject can compare them by identity.
     */
    public class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return bigUrls == null ? 0 : bigUrls.length;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        /**
         * Detaches the view but keeps it in mImageViews, so instantiateItem can add the same
         * instance again.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(mImageViews[position % mImageViews.length]);
        }

        /**
         * Starts a Glide load each time a page is added, which is in addition to the load in
         * onPageSelected.
         */
        @Override
        public Object instantiateItem(View container, int position) {
            imageView = mImageViews[position % mImageViews.length];

            String value0 = bigUrls[position % mImageViews.length];
            if (value0.startsWith("file://")) {
                value0 = value0.substring(6);
            }
            Log.e(TAG, "instantiateItem: " + value0);
            Glide.with(ImageShowActivity.this)
                    .asBitmap()
                    .load(value0)
                    .into(imageView);
            ((ViewPager) container).addView(imageView);
            return mImageViews[position % mImageViews.length];
        }
    }


    /**
     * Turns save progress messages into UI updates. The obj must be an Integer for
     * TYPE_START_DOWNLOAD (total) and TYPE_DOWNLOAD_PROCESS (progress), and a String path for
     * TYPE_SAVE_COMPLATE and TYPE_CANCEL; any other type throws ClassCastException.
     */
    public class SavePicHandler extends Handler {

        public static final int TYPE_START = 1;
        public static final int TYPE_START_DOWNLOAD = 2;
        public static final int TYPE_DOWNLOAD_PROCESS = 3;
        public static final int TYPE_SAVE_COMPLATE = 4;
        public static final int TYPE_END = 5;
        public static final int TYPE_CANCEL = 6;
        /**
         * Last total received with TYPE_START_DOWNLOAD; it is only stored here.
         */
        private int length;
        /**
         * Set from the progress dialog's button and cleared again when the next save is tapped.
         */
        private volatile boolean isCancel = false;

        public SavePicHandler(Looper looper) {
            super(looper);
            isCancel = false;
        }


        public boolean isCancel() {
            return isCancel;
        }

        public void setCancel(boolean isCancel) {
            this.isCancel = isCancel;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Disables download so a second save cannot start while one is running.
                case TYPE_START:
                    downloadTv.setEnabled(false);
                    break;
                case TYPE_START_DOWNLOAD:

                    length = (Integer) msg.obj;
                    if (progressDialog != null) {
                        progressDialog.setMax(length);
                    }
                    break;

                case TYPE_DOWNLOAD_PROCESS:
                    int process = (Integer) msg.obj;

                    if (progressDialog != null) {
                        progressDialog.setProgress(process);
                    }

                    break;
                case TYPE_SAVE_COMPLATE:
                    String path = (String) msg.obj;

                    ToastUtils.showShort("图片已保存在" + path + "文件夹");
                    break;
                // Only touches the views and the dialog while the activity is still alive.
                // isDestroyed exists only from API 17, hence the version split.
                case TYPE_END:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        if (!isFinishing() && !isDestroyed()) {
                            downloadTv.setEnabled(true);
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                        }
                    } else {
                        if (!isFinishing()) {
                            downloadTv.setEnabled(true);
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                        }
                    }

                    break;
                // Re-enables download and reports the cancel. A file at the given path is checked
                // but left in place.
                case TYPE_CANCEL:
                    downloadTv.setEnabled(true);
                    ToastUtils.showShort("已取消下载");
                    String savePath = (String) msg.obj;
                    if (!TextUtils.isEmpty(savePath)) {
                        File file = new File(savePath);
                        if (file.exists()) {
                            if (file.isFile()) {
                                // TODO: 要删除文件么
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    ;

    /**
     * Starts a save of the page showing when the worker runs. The cancel flag is cleared first
     * because the previous dialog's button may have set it. A failure is reported and the dialog
     * dismissed on the UI thread.
     */
    @Override
    @OnClick(R.id.download)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.download:
                mSavePicHandler.setCancel(false);
                // Drops the reference to any earlier dialog before a new one is shown.
                progressDialog = null;
                progressDialog = PromptManager.showProcessDialog(ImageShowActivity.this, getString(R.string.is_download), new DialogInterface.OnClickListener() {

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
                            ImageUtils.saveImage(bigUrls[mCurrentPosition], mSavePicHandler);
                        } catch (Exception e) {
                            e.printStackTrace();
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    ToastUtils.showShort("保存失败,请检查SD是否被挂载");
                                    if (progressDialog != null) {
                                        progressDialog.dismiss();
                                    }
                                }
                            });
                        }
                    }
                });
                break;
            default:
                // Only the download view is bound to this method, so this branch finishes the
                // activity for any other view id.
                finish();
        }
    }

    /**
     * Clears the array slots so the PhotoViews are no longer referenced; the array itself stays.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mImageViews != null) {
            for (int i = 0; i < mImageViews.length; i++) {
                mImageViews[i] = null;
            }
        }
    }


}
