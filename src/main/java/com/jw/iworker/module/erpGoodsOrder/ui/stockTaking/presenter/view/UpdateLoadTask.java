/*
 * Downloads a file from loadUrl into saveUrl on a background executor and can unpack it, reporting
 * progress, success and failure to an UpdateListener. run starts the download, and the
 * DownloadFileTask posts messages back through a Handler. The handler either unzips the saved file
 * or passes its path straight to the listener. The file name must be set before run, since the
 * download task receives it then.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.stockTaking.presenter.view;

import android.os.Handler;
import android.os.Message;

import com.jw.iworker.module.documenCenter.ui.download.DownloadFileTask;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.ZipUtils;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UpdateLoadTask implements Runnable {
    private final String loadUrl;
    private final String saveUrl;
    private String fileName;
    private boolean isNeedUnzip = false;
    private UpdateListener listener;
    private DownloadFileTask downloadFileTask;

    public UpdateLoadTask(final String loadUrl, final String saveUrl) {
        this.loadUrl = loadUrl;
        this.saveUrl = saveUrl;
        // The default name is the current time in milliseconds, which has no .zip or .rar ending,
        // so with unzip enabled setFileName must supply one or unzipResource reports a failure.
        fileName = String.valueOf(System.currentTimeMillis());
    }

    public void setListener(UpdateListener listener) {
        this.listener = listener;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setNeedUnzip(boolean needUnzip) {
        isNeedUnzip = needUnzip;
    }

    public void unzipResource(String zipFile) {
        try {
            // Only names ending in .zip or .rar are unzipped. Any other name, or a false unzip
            // result, is reported to the listener as a failure.
            if (zipFile.endsWith(".zip") || zipFile.endsWith(".rar")) {
                boolean unzipStatus = ZipUtils.unzipFile(zipFile, saveUrl);
                if (unzipStatus) {
                    updateLocalH5VersionStatus();
                    ToastUtils.showShort("更新包解压完成");
                } else if (listener != null) {
                    listener.onFailure(new IOException("更新包解压失败"));
                }
            } else if (listener != null) {
                listener.onFailure(new IOException("更新包解压失败"));
            }

        } catch (IOException e1) {
            if (listener != null) {
                IOException exception = new IOException("更新包解压失败");
                listener.onFailure(exception);
            }
        }

    }

    private void updateLocalH5VersionStatus() {
        if (listener != null) {
            // Reports the archive path, saveUrl followed directly by fileName with no separator
            // added.
            String path = saveUrl + fileName;
            listener.onSuccess(path);
        }
    }

    private void downloadH5ResourceZip() {
        final String url = loadUrl;
        // Created with no Looper argument, so run must be called on a thread that has a Looper,
        // and messages are handled on that thread.
        final Handler handler = new Handler() {
            public void handleMessage(Message msg) {
                int code = 0;
                // A what of 0 is handled as finished, 20 as a failure with the Exception in obj,
                // and -3 as progress with obj passed on; any other value is ignored.
                if (msg.what == code) {
                    if (isNeedUnzip) {
                        unzipResource(saveUrl + fileName);

                    } else {
                        if (listener != null) {
                            listener.onSuccess(saveUrl + fileName);
                        }
                    }
                } else if (msg.what == 20) {
                    if (listener != null) {
                        listener.onFailure((Exception) msg.obj);
                    }
                } else if (msg.what == -3) {
                    if (listener != null) {
                        listener.onLoading(msg.obj);

                    }
                }

            }
        };

        try {
            // A new pool is made on each run; shutdown lets the submitted download finish and then
            // lets its threads end.
            ExecutorService exec = Executors.newCachedThreadPool();
            downloadFileTask = new DownloadFileTask(url, saveUrl, fileName, handler);
            exec.submit(downloadFileTask);
            exec.shutdown();
        } catch (Exception e) {

        }
    }

    @Override
    public void run() {
        downloadH5ResourceZip();
    }

    public void stopLoading() {
        // Has no effect before run has created the download task.
        if (downloadFileTask != null) {
            downloadFileTask.setContinue(false);
        }

    }

    interface UpdateListener {
        void onSuccess(Object o);

        void onFailure(Exception e);

        void onLoading(Object obj);
    }
}
