/*
 * Downloads the app's installation package through the system DownloadManager and opens the
 * package installer once the download succeeds. A static helper also decides when to re-announce a
 * cached new version. getInstance(context, url) builds a shared instance, and its constructor
 * registers the inner Downreceiver for download-complete broadcasts. startDownApk then enqueues
 * the request. On a successful status, the receiver launches the installer for the same fixed file
 * name. tipVersionUpgrade works only from stored preferences and hands any parsed Version to
 * listeners by broadcast.
 */
package com.jw.iworker.module.homepage.engine.downloadFile;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.io.parse.Version;
import com.jw.iworker.util.FileUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import java.io.File;
import java.net.URLEncoder;

/**
 * 下载管理器
 */

public class DownApkManager {

    /**
     * Shared instance. It is kept across getInstance calls until its downloadManager is found
     * null, which happens when construction stopped early.
     */
    private static DownApkManager mDownApkManager;

    private DownloadManager downloadManager;
    //下载要存储的盘符名
    private String savePath = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator.concat(FileUtils.APK_SAVE_PATH)
            .concat("/").concat(String.valueOf(System.currentTimeMillis()));
    private Context mContext;
    //要下载的路径
    private String mDownUrl;
    //存储diretory,file
    private File mDir;

    //文件名
    private String fileName = "iworker_android.apk";
    private Uri mResource;
    private Downreceiver mDownreceiver;

    //一天的毫秒数
    private static long ONE_DAY_TIME = 24 * 60 * 60 * 1000;

    /**
     * Returns early, leaving downloadManager null, when context is null or the URL is blank. That
     * null field is what makes getInstance build a fresh instance next time. It also creates the
     * timestamped directory under savePath, which is not the app-specific Downloads folder that
     * startDownApk writes to.
     */
    private DownApkManager(Context context, String downUrl) {
        if (context == null) {
            return;
        }
        mContext = context;
        if (StringUtils.isBlank(downUrl)) {
            return;
        }

        mDownUrl = downUrl;
        //设置下载管理器对象
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

        mDir = new File(savePath);
        if (!mDir.exists()) {
            mDir.mkdirs();
        }
        //设置广播接收器
        if (mDownreceiver == null) {
            mDownreceiver = new Downreceiver();
            // The receiver gets its own reference to the manager so it can look up the finished
            // download by id.
            mDownreceiver.setManager(downloadManager, savePath);
            IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            context.registerReceiver(mDownreceiver, intentFilter);
        }
    }

    public static DownApkManager getInstance() {
        return mDownApkManager;
    }

    /**
     * When an instance is reused, the context argument is ignored. The URL is replaced only when
     * the new one is non-blank; a blank URL keeps the previous one.
     */
    public static DownApkManager getInstance(Context context, String downUrl) {
        if (mDownApkManager == null || mDownApkManager.downloadManager == null) {
            mDownApkManager = new DownApkManager(context, downUrl);
        } else if (!StringUtils.isBlank(downUrl)) {
            mDownApkManager.mDownUrl = downUrl;
        }
        return mDownApkManager;
    }

    /**
     * Requires an instance built with a non-blank URL, because otherwise downloadManager is null.
     * The returned cursor belongs to the caller, who must close it.
     */
    public Cursor query(long aid) {
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(aid);
        return downloadManager.query(query);
    }

    /**
     * Requires non-null mContext and mDownUrl, which hold only on an instance whose construction
     * did not stop early.
     */
    public void startDownApk() {
        ToastUtils.showLong("正在后台进行下载");
        //创建下载任务,mDownUrl就是下载链接
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(mDownUrl));
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE); //指定下载网络
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE); //显示下载界面
        }
        request.setVisibleInDownloadsUi(true);                                           //设置下载页面可见
        // The destination always has the fixed name iworker_android.apk, and the receiver installs
        // whatever file has that name. Removing the previous copy first keeps an old package from
        // being picked up.
        File oldFile = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
        if (oldFile.exists()) {
            oldFile.delete();
        }
        request.setDestinationInExternalFilesDir(mContext, Environment.DIRECTORY_DOWNLOADS, fileName);   //存放在应用外部文件目录的Download下
        //开始下载
        downloadManager.enqueue(request);
    }

    //对url进行编码
    public String encodeGB(String string) {
        return URLEncoder.encode(string);
    }


    /**
     * Reacts to each ACTION_DOWNLOAD_COMPLETE it receives and checks only the status of the
     * reported id. Any successful download it is told about leads to installing the fixed-name
     * file, provided that file exists.
     */
    class Downreceiver extends BroadcastReceiver {

        private Context context;
        private DownloadManager downloadManager;
        private String mSavePath;

        @Override
        public void onReceive(Context context, Intent intent) {
            this.context = context;
            if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                queryDownloadStatus(intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1));

            }
        }

        /**
         * Builds the path from the outer class's mContext, but starts the activity with the
         * context stored in onReceive. FLAG_ACTIVITY_NEW_TASK is required when an activity is
         * started from a non-Activity context such as a receiver's.
         */
        private void installApk() {
            File path = mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            File file = new File(path.getAbsolutePath() + "/".concat(fileName));
            if (file.exists()) {
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                context.startActivity(install);
            }

        }

        private void queryDownloadStatus(long id) {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(id);


            if (downloadManager == null) {
                return;
            }
            Cursor c = downloadManager.query(query);
            if (c.moveToFirst()) {
                int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                // Only STATUS_SUCCESSFUL leads to an action; failed, paused, pending or running
                // statuses fall through with no effect.
                switch (status) {
                    case DownloadManager.STATUS_SUCCESSFUL:
                        installApk();
                        break;
                }


            }
            // The cursor is closed whether or not a row was found.
            if (c != null) {
                c.close();
            }
        }

        public void setManager(DownloadManager downloadManager, String savePath) {
            this.downloadManager = downloadManager;
            mSavePath = savePath;
        }
    }

    /**
     * 检查新版本提示时间间隔
     */
    public static void tipVersionUpgrade(Context context){
        //是否开启新版本提示
        boolean newVersionTips = (boolean) PreferencesUtils.getPreferenceValue("new_version_tips", false);
        // Example: the default interval is 3 × 86,400,000 = 259,200,000 ms. With the default
        // timestamp of 0, the check passes at any current clock time. A timestamp 100,000,000 ms
        // old would not pass, because the gap must strictly exceed the interval. This method never
        // writes the timestamp itself.
        if (newVersionTips){
            //提示间隔，默认三天
            long newVersionTipsTime = (long) PreferencesUtils.getPreferenceValue("new_version_tips_frequency", ONE_DAY_TIME * 3);
            long newVersionTipsTimeStamp = (long) PreferencesUtils.getPreferenceValue("new_version_tips_time_stamp", 0l);
            long nowTime = System.currentTimeMillis();
            if (nowTime - newVersionTipsTimeStamp > newVersionTipsTime){
                String newVersionJson = (String) PreferencesUtils.getPreferenceValue("new_version_json", "");
                Version version = Version.parse(JSONObject.parseObject(newVersionJson));
                if (version != null){
                    versionUpdate(context, version);
                }
            }
        }

    }

    /**
     * Sends a broadcast with action version_upgrade_tips and the Version under the key version.
     * Whichever receiver is registered for that action decides how to prompt.
     */
    private static void versionUpdate(Context context, Version version) {
        Intent tipsIntent = new Intent();
        tipsIntent.setAction("version_upgrade_tips");
        tipsIntent.putExtra("version", version);
        context.sendBroadcast(tipsIntent);
    }
}
