/*
 * Shows one attached file and lets the user download it to local storage and then open it in an
 * external viewer app. initData takes the file record from a serialized intent extra or from the
 * application-wide files model, sends image files to ImageShowActivity, and labels the button by
 * whether a local copy exists. A button click reaches startOpenFile, which either submits a
 * DownloadFileTask to a background executor or launches a viewer intent for mTempFile. The task
 * reports progress, failure and success through MyHandler, which updates the button and the
 * is_file_complete flag. If no viewer app is found, a dialog offers a plugin installer, and
 * returning from the install screen retries opening the file.
 */
package com.jw.iworker.module.documenCenter.ui;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.db.model.New.PostFile;
import com.jw.iworker.device.thread.ThreadPoolManager;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.documenCenter.ui.download.DownloadFileTask;
import com.jw.iworker.module.documenCenter.ui.download.PluginDownloadTask;
import com.jw.iworker.module.h5.ui.WebViewActivity;
import com.jw.iworker.module.publicModule.ui.ImageShowActivity;
import com.jw.iworker.util.FileUtils;
import com.jw.iworker.util.NetworkUtil;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FileViewActivity extends BaseActivity implements View.OnClickListener {

    public static final String FILE_PATH_STRING = "file_path_string";
    public static final String IS_FILES_MODEL = "is_files_model";
    public static final String IS_WILL_TO_CHANG = "is_Will_To_Chang";
    /**
     * Message.what codes matched in MyHandler.handleMessage: success, failure and in-progress;
     * in-progress messages carry a BigDecimal in obj that is shown on the donut progress ring.
     */
    public static final int FILE_LOAD_SUCCESS_FLAG = 0;
    //加载失败
    public static final int FILE_LOAD_FAIL_FLAG = -1;
    public static final int FILE_LOAD_ING_FLAG = -3;
    public static final int FILE_LOAD_OOM_FLAG = -5;
    public static final String PARAM_IN = "fileInfo";
    /**
     * Static, so it is shared by every instance; the constructor fills it with the nine
     * extensions.
     */
    public static final List<String> FILE_TYPES = new ArrayList<>();
    /**
     * Request code for the installer intent; onActivityResult checks it to reopen the file after
     * the plugin install screen returns.
     */
    public static final int RESULT_CODE_PLUGIN_INSTALL = 0x01;
    /**
     * Static so the static MyHandler can read it: when true, the download runs behind the loading
     * dialog instead of the progress ring, and on success the handler clicks the button again so
     * the file opens straight away.
     */
    private static boolean isMesCheckFile = false;
    @BindView(R.id.iv_file_icon)
    ImageView ivFileIcon;
    @BindView(R.id.tv_filename)
    TextView tvFilename;
    @BindView(R.id.down_progress)
    DonutProgress downProgress;
    @BindView(R.id.btn_download)
    Button btnDownload;
    private PostFile mFileInfo;
    private MyHandler mMyHandler;
    private DownloadFileTask mDownloadFileTask;
    /**
     * Set by fileIsExists on each call, even when the file is missing, so after the first check it
     * holds the path that the viewer intent opens.
     */
    private File mTempFile;
    private String mStriName;
    private String mDownUrl;
    private String savepath;
    private Thread mThread;
    private MaterialDialog materialDialog;
    /**
     * Value copied into the determinate dialog's progress bar on each 50 ms poll.
     */
    private int dalogValue = 0;
    private MaterialDialog materialDialog1;
    private MaterialDialog materialDialog2;
    private PluginDownloadTask mPluginDownloadTask;
    private MaterialDialog loadView;
    /**
     * Set true by MyHandler on a successful download; it lets startOpenFile take the open branch
     * without another existence check.
     */
    private boolean is_file_complete = false;
    String downTypeStr = "";

    public FileViewActivity() {
        FILE_TYPES.add("pdf");
        FILE_TYPES.add("doc");
        FILE_TYPES.add("docx");
        FILE_TYPES.add("xls");
        FILE_TYPES.add("xlsx");
        FILE_TYPES.add("ppt");
        FILE_TYPES.add("pptx");
        FILE_TYPES.add("PNG");
        FILE_TYPES.add("JPG");
    }


    @Override
    protected int getActivityTag() {
        return R.integer.FileViewActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_file_down_view_layout;
    }

    @Override
    protected void initView() {
        setText("文件查看");
        setLeftDefault();
        isMesCheckFile = getIntent().getBooleanExtra("mes_check_file", false);
    }

    @Override
    protected void initEvent() {
        // The loading dialog is created and then dismissed at once, so it already exists when
        // startOpenFile calls show() in mes-check mode; MyHandler gets the same instance to
        // dismiss it on failure or success.
        loadView = PromptManager.showMaterialLoadView(this, "");
        PromptManager.dismissDialog(loadView);
        mMyHandler = new MyHandler(this, loadView);
    }

    @Override
    protected void initData() {
        downTypeStr = getResources().getString(R.string.file_loading);
        Intent intent = getIntent();
        // For a PDF opened from the web view, the record comes from the serialized extra, and the
        // name, icon and image-redirect steps are skipped, so mStriName stays null until
        // startDownLoadFile fills it from the filename.
        if (intent.getIntExtra("pdfdowntag", -1) == WebViewActivity.PDF_DOWN_TAG) {
            mFileInfo = (PostFile) intent.getSerializableExtra("pdfdown");
        } else {
            mFileInfo = IworkerApplication.getInstance().getFilesModel();
            if (mFileInfo == null) {
                mStriName = "文件";
            } else {
                mStriName = mFileInfo.getFilename();
            }
            // Names accepted by FileUtils.accept open in the image viewer with the original URL,
            // and this activity ends without showing its own layout.
            if (FileUtils.accept(mStriName)) {
                Intent intent1 = new Intent(this, ImageShowActivity.class);
                intent1.putExtra("url", new String[]{mFileInfo.getFile_original()});
                startActivity(intent1);
                finish();
                return;
            }
            tvFilename.setText(mStriName);
            ivFileIcon.setImageResource(FileUtils.getThumbUrlRes(FileUtils.getTypeByName(mStriName)));
        }

        // All downloads go to a "down" folder under the base disk directory, created here if it is
        // missing.
        savepath = FileUtils.BASE_FILE_DISK_DIR + "down" + File.separator;
        File file = new File(savepath);
        if (!file.exists()) {
            file.mkdirs();

        }

        // With no record there is nothing to download, so only a toast appears and the button
        // keeps its layout text.
        if (mFileInfo == null) {
            ToastUtils.showShort("读取文件信息错误");
            return;
        }
        // The button reads "open" when a non-empty local copy exists, or in mes-check mode, where
        // a click downloads first and then opens.
        if (fileIsExists() || isMesCheckFile) {
            btnDownload.setText("打开文件");
        } else {
            btnDownload.setText("下载文件");
        }

    }


    /**
     * 展示可以下载的 提示弹窗
     */
    public void aleartLoadDown() {
        if (mFileInfo != null) {
            materialDialog1 = PromptManager.showAleartLoadDown(this, mFileInfo.getFilename(), "是否下载该文档?", new PromptManager.DocumentDownFile() {
                @Override
                public void onSureClick() {
                    startDownLoadFile();
                }


                @Override
                public void onCloseClick() {
                    closeDownView();
                }
            });
        }
    }


    /**
     * 关闭当前 viewAcitivty 界面
     */
    public void closeDownView() {
        finish();
    }


    /***
     * 点击下载 和打开 的状态变换
     */

    public void startOpenFile() {
        // fileIsExists also refreshes mTempFile. In mes-check mode the download starts behind the
        // loading dialog with no network check. Otherwise it needs a connection, and the button
        // stays disabled with the ring showing until MyHandler re-enables it.
        if (!fileIsExists() && !is_file_complete) {
            if (isMesCheckFile) {
                loadView.show();
                startDownLoadFile();
            } else {
                if (NetworkUtil.isNetworkConnected(getBaseContext())) {
                    btnDownload.setText(StringUtils.getString(R.string.file_loading));
                    btnDownload.setBackgroundResource(R.drawable.btn_fileshow);
                    btnDownload.setClickable(false);
                    downProgress.setVisibility(View.VISIBLE);
                    startDownLoadFile();
                } else {
                    ToastUtils.showShort(R.string.is_noNetwork);
                }
            }
        } else {
            // The open branch; if no installed app handles the file's intent, the plugin download
            // dialog is shown instead.
            try {
                startActivityForResult(FileUtils.getIntentOfFile(mTempFile), 1002);
            } catch (ActivityNotFoundException anfe) {
                anfe.printStackTrace();
                showDownLoadDialog();
            }
        }
    }

    /***
     * 开启文件下载
     */
    private void startDownLoadFile() {
        // Each download gets its own cached pool, and shutdown right after submit still lets the
        // submitted task finish; the pool's thread then ends.
        ExecutorService service = Executors.newCachedThreadPool();
        // Fills the name for the PDF path, where initData left it unset.
        if (StringUtils.isBlank(mStriName)) {
            mStriName = mFileInfo.getFilename();
        }
        // The task saves to savepath + mStriName and reports through mMyHandler, the same path the
        // failure branch deletes.
        mDownloadFileTask = new DownloadFileTask(mFileInfo.getFile_original(),
                savepath, mStriName, mMyHandler);
        service.submit(mDownloadFileTask);
        service.shutdown();
    }

    @OnClick({R.id.btn_download})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_download:
                // The first click flips the first-entry preference to false; later clicks leave it
                // as it is.
                Boolean firstEnterActivity = (Boolean) PreferencesUtils.getPreferenceValue("key.first.enter.docments.activity", true);
                if (firstEnterActivity) {
                    PreferencesUtils.putPreferenceValue("key.first.enter.docments.activity", false);
                }
                startOpenFile();
                break;
        }
    }

    /**
     * Static with a weak reference, so queued download messages do not keep a finished activity
     * alive; once the activity is collected, messages are ignored.
     */
    private static class MyHandler extends Handler {
        private WeakReference<FileViewActivity> mFileViewActivity;
        private MaterialDialog loadView;

        public MyHandler(FileViewActivity fileViewActivity) {
            mFileViewActivity = new WeakReference<FileViewActivity>(fileViewActivity);
        }

        public MyHandler(FileViewActivity fileViewActivity, MaterialDialog v) {
            this.loadView = v;
            mFileViewActivity = new WeakReference<FileViewActivity>(fileViewActivity);
        }


        @Override
        public void handleMessage(Message msg) {
            FileViewActivity activity = mFileViewActivity.get();
            if (activity != null) {
                // Progress is ignored in mes-check mode because the ring is only made visible in
                // the other mode.
                if (msg.what == FILE_LOAD_ING_FLAG) {
                    if (!isMesCheckFile) {
                        BigDecimal fileLength = (BigDecimal) msg.obj;
                        // intValue drops the fraction, e.g. 42.5 becomes 42.50 after setScale and
                        // 42 on the ring.
                        activity.downProgress.setProgress(fileLength.setScale(2).intValue());
                    }
                } else if (msg.what == FILE_LOAD_FAIL_FLAG) {
                    // On failure, any partial file is deleted and the button becomes clickable
                    // again with the download label, so the user can retry.
                    PromptManager.dismissDialog(loadView);
                    activity.is_file_complete = false;
                    FileUtils.deleteFile(activity.savepath + activity.mStriName);
                    activity.btnDownload.setClickable(true);
                    activity.btnDownload.setText("下载文件");
                    ToastUtils.showShort(R.string.file_loading_failure);
                } else if (msg.what == FILE_LOAD_SUCCESS_FLAG) {
                    // mTempFile is non-null once fileIsExists has run, because it assigns the path
                    // even for a missing file.
                    if (activity.mTempFile != null) {
                        activity.is_file_complete = true;
                        try {
                            if (isMesCheckFile) {
                                PromptManager.dismissDialog(loadView);
                                // Re-enters onClick and startOpenFile, which now takes the open
                                // branch because is_file_complete is true.
                                activity.btnDownload.callOnClick();
                            } else {
                                ToastUtils.showShort("下载完成");
                                activity.btnDownload.setClickable(true);
                                activity.btnDownload.setText("打开文件");
                                activity.btnDownload.setBackgroundResource(R.drawable.btn_fileshow);
                            }
                        } catch (ActivityNotFoundException anfe) {
                            anfe.printStackTrace();
                            PromptManager.dismissDialog(loadView);
                            activity.showDownLoadDialog();
                            activity.is_file_complete = false;
                        } catch (Exception e) {
                            PromptManager.dismissDialog(loadView);
                            activity.is_file_complete = false;
                            ToastUtils.showShort("查看失败");
                        }
                    } else {
                        activity.is_file_complete = false;
                    }
                }
            }
        }
    }

    /**
     * A non-blank file_original that does not start with "http" is treated as a local path:
     * "/sdcard/a.pdf" is checked as it is, while an http URL for "report.pdf" is checked as
     * savepath + "report.pdf". Both cases count only when the file exists and its length is above
     * zero.
     */
    private boolean fileIsExists() {
        if (mFileInfo != null) {
            if (StringUtils.isNotBlank(mFileInfo.getFile_original()) && !mFileInfo.getFile_original().startsWith("http")) {
                mTempFile = new File(mFileInfo.getFile_original());
                if (mTempFile.exists() && mTempFile.length() > 0) {
                    return true;
                }
            } else {
                String filename = mFileInfo.getFilename();
                String fileName = savepath + filename;
                mTempFile = new File(fileName);
                if (mTempFile.exists() && mTempFile.length() > 0) {
                    return true;
                }
            }

        }
        return false;
    }


    /**
     * Modal dialog with a progress bar capped at 100. Its "cancel" button and its cancel listener
     * both interrupt mThread, stop the task and delete the partial file unless it has completed,
     * and only the button also finishes the activity.
     */
    private void showDeterminateProgressDialog() {

        materialDialog = new MaterialDialog.Builder(this)
                .theme(Theme.LIGHT)
                .title(mStriName)
                .content(downTypeStr)
                .contentGravity(GravityEnum.CENTER)
                .progress(false, 100, false)
                .progressNumberFormat("3434")
                .cancelable(false)
                .callback(new MaterialDialog.ButtonCallback() {

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        if (mThread != null) {
                            mThread.interrupt();
                        }
                        mDownloadFileTask.setContinue(false);
                        if (!is_file_complete) {
                            FileUtils.deleteFile(savepath + mStriName);
                        }
                        finish();
                    }
                }).cancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (mThread != null) {
                            mThread.interrupt();
                        }
                        mDownloadFileTask.setContinue(false);
                        if (!is_file_complete) {
                            FileUtils.deleteFile(savepath + mStriName);
                        }
                    }
                }).positiveText("取消").
                        showListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialogInterface) {
                                final MaterialDialog dialog = (MaterialDialog) dialogInterface;
                                // Every 50 ms the poller copies dalogValue into the bar until the
                                // bar reaches its maximum, the thread is interrupted, or the
                                // dialog is cancelled. Completion stops the task and cancels the
                                // dialog, and the isCancelled check then ends the loop.
                                ThreadPoolManager.getLongRunThreadPool().execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            while (dialog.getCurrentProgress() != dialog.getMaxProgress() && !Thread.currentThread().isInterrupted()) {
                                                if (is_file_complete) {
                                                    if (mThread != null) {
                                                        mThread.interrupt();
                                                    }
                                                    if (mDownloadFileTask != null) {
                                                        mDownloadFileTask.setContinue(false);
                                                    }
                                                    if (dialog != null) {
                                                        dialog.cancel();
                                                    }
                                                }
                                                if (dialog.isCancelled()) {
                                                    break;
                                                }
                                                try {
                                                    Thread.sleep(50);
                                                } catch (InterruptedException e) {
                                                    break;
                                                }
                                                dialog.setProgress(dalogValue);
                                            }
                                        } catch (Exception e) {
                                        }

                                        // Clears mThread and closes the dialog on the UI thread
                                        // once polling ends.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    mThread = null;
                                                    if (dialog != null) {
                                                        dialog.cancel();
                                                    }
                                                } catch (Exception e) {

                                                }

                                            }
                                        });
                                    }
                                });
                            }
                        }).show();
    }

    /**
     * Any earlier thread is interrupted first, so mThread, which the dialog handlers interrupt,
     * only ever refers to the newest one.
     */
    private void startThread(Runnable runnable) {
        if (mThread != null) {
            mThread.interrupt();
        }
        mThread = new Thread(runnable);
        mThread.start();
    }

    /**
     * "Sure" starts PluginDownloadTask for the viewer installer, with results going to
     * mPlugDownloadStateInter; "close" finishes this activity.
     */
    private void showDownLoadDialog() {
        materialDialog2 = PromptManager.showAleartLoadDown(this, getResources().getString(R.string.file_show_prompt),
                getResources().getString(R.string.is_Friendlydialogtext), new PromptManager.DocumentDownFile() {
                    @Override
                    public void onSureClick() {
                        mPluginDownloadTask = new PluginDownloadTask(FileViewActivity.this, mPlugDownloadStateInter);
                        mPluginDownloadTask.execute("http://files.example/download/moffice_cn00563.apk");
                    }

                    @Override
                    public void onCloseClick() {
                        closeDownView();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from the install screen triggers a retry of opening mTempFile, and a toast
        // names the file if no viewer handles it.
        if (requestCode == RESULT_CODE_PLUGIN_INSTALL) {
            try {
                startActivity(FileUtils.getIntentOfFile(mTempFile));
            } catch (Exception e) {
                ToastUtils.showShort("文件[" + mFileInfo.getFilename() + "]" + "查看失败");
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses any of the three dialogs that may still be attached to this activity's window.
        super.onDestroy();
        PromptManager.dismissDialog(materialDialog);
        PromptManager.dismissDialog(materialDialog1);
        PromptManager.dismissDialog(materialDialog2);
    }

    /**
     * On success, if the downloaded package exists, the system installer is opened with
     * RESULT_CODE_PLUGIN_INSTALL so that returning reopens the file. Failure and cancel only show
     * a toast.
     */
    private PluginDownloadTask.PlugDownloadStateInter mPlugDownloadStateInter = new PluginDownloadTask.PlugDownloadStateInter() {
        @Override
        public void downLoadSuccess(String filePath) {
            File file = new File(filePath);
            if (file.exists()) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                startActivityForResult(intent, RESULT_CODE_PLUGIN_INSTALL);
            }
        }

        @Override
        public void downLoadFailed() {
            ToastUtils.showShort("插件下载失败");
        }

        @Override
        public void downLoadCanceled() {
            ToastUtils.showShort("插件下载取消");
        }
    };
}
