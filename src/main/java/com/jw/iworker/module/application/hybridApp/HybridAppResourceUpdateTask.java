/*
 * Downloads the resource zip of one hybrid app module, unzips it into that module's web folder,
 * deletes the zip and saves the version record to the database. run() only submits a
 * DownloadFileTask to the long-running thread pool. The Handler built in downloadWebResourceZip
 * receives that task's messages and drives the unzip and every listener callback. cancel() clears
 * the pending task's continue flag. The listener is optional and is null-checked at each call, so
 * it should be set before run().
 */
package com.jw.iworker.module.application.hybridApp;

import android.os.Handler;
import android.os.Message;

import com.jw.iworker.db.DbHandler;
import com.jw.iworker.device.thread.ThreadPoolManager;
import com.jw.iworker.module.application.hybridApp.bean.WebResourceVersionParam;
import com.jw.iworker.module.documenCenter.ui.download.DownloadFileTask;
import com.jw.iworker.util.ZipUtils;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;

/**
 * 功能：混合应用资源文件更新任务
 * 1、负责下载最新资源包并解压
 **/
public class HybridAppResourceUpdateTask implements Runnable {
    /**
     * Optional callback; with none set, progress, success and failure are dropped without notice.
     */
    private WebResUpdateListener listener;
    /**
     * Null until run() creates it and null again after cancel().
     */
    private DownloadFileTask downloadFileTask;
    /**
     * Supplies the download url, the id used as the zip file name and the path used as the unzip
     * target; on success this same object is the record written to the database.
     */
    private WebResourceVersionParam module;

    public void setListener(WebResUpdateListener listener) {
        this.listener = listener;
    }

    public HybridAppResourceUpdateTask(WebResourceVersionParam module) {
        this.module = module;
    }

    /**
     * 解压更新包
     */
    public boolean unzipResource(String zipFilePath) {
        try {
            // The target folder is the web storage root plus the module path, e.g. path "crm"
            // unzips into root + "crm". Only a true result deletes the zip and saves the version,
            // so a failed unzip leaves the database untouched.
            if (ZipUtils.unzipFile(zipFilePath, HybridAppConstants.INTERNAL_STORAGE_WEB_PATH + module.getPath())) {
                clearTempFile();
                saveVersionInfoToDb();
                return true;
            }
            // Reached when unzipFile returns false; the caller still gets false.
            if (listener != null) {
                listener.onFailure(new IOException("更新包解压失败"));
            }
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException gets its own message, which asks the user to check the
            // archive for Chinese or garbled entry names.
            e.printStackTrace();
            if (listener != null) {
                listener.onFailure(new IllegalArgumentException("解压失败，请尝试检查压缩包内是否含有中文及其他特殊乱码文件名."));
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onFailure(new IOException("更新包解压失败"));
            }
        }
        return false;
    }

    /**
     * 保存混合应用版本信息到数据库
     */
    private void saveVersionInfoToDb() {
        DbHandler.add(module);
    }

    /**
     * 解压完成后清除临时zip文件
     */
    private void clearTempFile() {
        // Must match the name and folder given to DownloadFileTask (root + id + ".zip"), or the
        // zip is left behind.
        String filePath = HybridAppConstants.INTERNAL_STORAGE_WEB_PATH + module.getId() + ".zip";
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
    }


    /**
     * 下载更新包
     */
    private void downloadWebResourceZip() {
        final String url = module.getUrl();

        // The no-argument Handler binds to the Looper of the thread that calls run(), so run()
        // needs a thread with a Looper; the unzip and all callbacks then run on that thread.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Code 0 means the download finished. onSuccess fires only if the unzip returns
                // true, because unzipResource has already reported its own failures.
                if (msg.what == 0) {
                    // 成功
                    if (unzipResource(HybridAppConstants.INTERNAL_STORAGE_WEB_PATH + module.getId() + ".zip")) {
                        if (listener != null)
                            listener.onSuccess(module);
                    }
                } else if (msg.what == 20 || msg.what == -1|| msg.what == -5) {
                    // Codes 20, -1 and -5 are treated as errors; a null obj, or one that is not an
                    // Exception, is dropped with no callback.
                    if (msg.obj == null)
                        return;
                    //  异常回调
                    if (listener != null && (msg.obj instanceof Exception))
                        listener.onFailure((Exception) msg.obj);
                } else if (msg.what == -3) {
                    //进度回调
                    if (listener != null && msg.obj != null) {
                        // Code -3 carries progress as a BigDecimal, which is passed on as a float.
                        // Any other code is ignored.
                        BigDecimal progress = (BigDecimal) msg.obj;
                        listener.onProgress(progress.floatValue());
                    }
                }
            }
        };

        try {
            downloadFileTask = new DownloadFileTask(
                    url
                    , HybridAppConstants.INTERNAL_STORAGE_WEB_PATH
                    , module.getId() + ".zip"
                    , handler
            );
            // This only queues the download, and results arrive later through the handler. An
            // exception from building or submitting the task goes straight to onFailure.
            ThreadPoolManager.getLongRunThreadPool().getExecutor().submit(downloadFileTask);
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onFailure(e);
            }
        }
    }

    @Override
    public void run() {
        downloadWebResourceZip();
    }

    /**
     * 取消任务
     */
    public void cancel() {
        if (downloadFileTask != null) {
            // Dropping the reference after clearing the flag makes a second cancel() do nothing.
            downloadFileTask.setContinue(false);
            downloadFileTask = null;
        }
    }

    /**
     * onProgress gets the value from code -3 messages, onSuccess gets the constructor's module
     * after it is saved, and onFailure gets download errors or the wrapped unzip errors.
     */
    public interface WebResUpdateListener {
        void onProgress(float progress);

        void onSuccess(WebResourceVersionParam module);

        void onFailure(Exception e);
    }
}
