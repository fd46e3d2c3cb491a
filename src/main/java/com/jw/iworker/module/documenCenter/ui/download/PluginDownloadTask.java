/*
 * Downloads a plugin APK from the URL in params[0] to a fixed SD-card path while a MaterialDialog
 * shows progress, and reports the outcome through PlugDownloadStateInter. The download publishes a
 * percentage that onProgressUpdate stores in count; a polling thread, started when the dialog
 * appears, copies count into the dialog every 50 ms and cancels it at the maximum. The isLoading
 * flag is shared: the dialog buttons and the poller clear it to end the read loop, and
 * onPostExecute checks it with count before reporting success.
 */
package com.jw.iworker.module.documenCenter.ui.download;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.AsyncTask;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.jw.iworker.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PluginDownloadTask extends AsyncTask<String, Integer, Boolean> {
    /**
     * Set in onPreExecute; read by the download loop on the background thread and cleared from the
     * dialog callbacks and the poller.
     */
    private boolean isLoading;
    private String savePath;
    /**
     * Last percentage stored by onProgressUpdate; the poller reads it to move the dialog's bar.
     */
    private int count = 0;
    private Activity mActivity;
    private String fileName;
    private Thread mThread;
    /**
     * Assigned in doInBackground; onPostExecute and the positive button use it to delete the APK.
     */
    private File file;
    private PlugDownloadStateInter mPlugDownloadStateInter;


    public PluginDownloadTask(Activity activity, PlugDownloadStateInter plugDownloadStateInter) {
        mActivity = activity;
        savePath = FileUtils.getSDCardPath().concat(FileUtils.APK_SAVE_PATH);
        // Full APK path: the folder path, "/" and a fixed name, so each run replaces the same
        // file.
        fileName = savePath.concat("/").concat("iworker_doc_plugin.apk");
        mPlugDownloadStateInter = plugDownloadStateInter;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        isLoading = true;
        showDeterminateProgressDialog(mActivity);
    }

    /**
     * Interrupts any earlier poller first, so this method leaves at most one of its threads
     * running.
     */
    private void startThread(Runnable runnable) {
        if (mThread != null) {
            mThread.interrupt();
        }
        mThread = new Thread(runnable);
        mThread.start();
    }

    @Override
    protected Boolean doInBackground(String... params) {
        try {
            file = new File(fileName);
            if (file.exists()) {
                file.delete();
            }
            // A call with no parameter throws here and falls into the catch, which returns false.
            return downloadFile(params[0]);
        } catch (Exception e) {
            if (file.exists()) {
                file.delete();
            }
            return false;
        }

    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        count = values[0];
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        if (result) {
            // A stop through the dialog also returns true, but then isLoading is false and count
            // is below 100, so neither success nor failure is reported. When the poller reached
            // 100 it cleared isLoading itself, which is why count >= 100 also counts as success.
            if ((isLoading || count >= 100) && mPlugDownloadStateInter != null) {
                mPlugDownloadStateInter.downLoadSuccess(fileName);
            }
        } else {
            if (mPlugDownloadStateInter != null) {
                mPlugDownloadStateInter.downLoadFailed();
            }
            if (file.exists()) {
                file.delete();
            }
        }
        if (mThread != null) {
            mThread.interrupt();
        }
    }

    private boolean downloadFile(String url) {
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        FileOutputStream fOut = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.connect();
                /* This will be useful to display download percentage
                 * might be -1: server did not report the length */

            int fileLength = connection.getContentLength();

            // download the file
            inputStream = connection.getInputStream();

            File file = new File(savePath);
            //如果项目根据文件不存在，则创建这个文件夹
            if (!file.exists()) {
                file.mkdir();
            }

            file = new File(fileName);
            //当文件已经存在的时候，则删除这个文件
            if (file.exists()) {
                file.delete();
            }
            if (file.exists()) {
                file.createNewFile();
            }
            fOut = new FileOutputStream(file);

            byte data[] = new byte[1024];
            int total = 0;
            int count;
            // isLoading is tested after read, so the chunk read at the moment of stopping is
            // dropped; a stop still ends in return true.
            while ((count = inputStream.read(data)) != -1 && isLoading) {
                total += count;
                // publishing the progress....
                publishProgress((int) ((float) total / fileLength * 100f));
                fOut.write(data, 0, count);
            }
            return true;
        } catch (Exception e) {
        } finally {
            if (connection != null) {
                try {
                    if (fOut != null) {
                        fOut.close();
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    connection.disconnect();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }
        return false;
    }

    private void showDeterminateProgressDialog(final Activity mActivity) {
        // progress(false, 100, true) builds a determinate bar with maximum 100, the scale count is
        // measured on.
        new MaterialDialog.Builder(mActivity)
                .theme(Theme.LIGHT)
                .title("下载中...")
                .content("正在下载查看文档的插件,请稍等")
                .contentGravity(GravityEnum.CENTER)
                .progress(false, 100, true)
                .positiveText("")
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        // Positive button: stops the poller, deletes the partial APK, ends the
                        // read loop and reports a cancel.
                        if (mThread != null) {
                            mThread.interrupt();
                        }
                        if (file.exists()) {
                            file.delete();
                        }
                        isLoading = false;
                        if (mPlugDownloadStateInter != null) {
                            mPlugDownloadStateInter.downLoadCanceled();
                        }
                    }
                })
                .cancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        // Unlike the positive button, a cancel neither deletes the file nor calls
                        // downLoadCanceled.
                        if (mThread != null) {
                            mThread.interrupt();
                        }
                        isLoading = false;
                    }
                })
                .showListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialogInterface) {
                        final MaterialDialog dialog = (MaterialDialog) dialogInterface;
                        startThread(new Runnable() {
                            @Override
                            public void run() {
                                // poll the download progress until the dialog is done
                                while (dialog.getCurrentProgress() != dialog.getMaxProgress() && !Thread.currentThread().isInterrupted()
                                        && !dialog.isCancelled()) {
                                    try {
                                        Thread.sleep(50);
                                    } catch (InterruptedException e) {
                                        // Any interrupt of this thread, from startThread,
                                        // onPostExecute or the dialog callbacks, ends the poll
                                        // here.
                                        break;
                                    }
                                    dialog.setProgress(count);
                                }
                                mActivity
                                        .runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // mThread is cleared before cancel, so the cancel
                                                // listener that this cancel triggers finds no thread
                                                // to interrupt.
                                                mThread = null;
                                                isLoading = false;
                                                dialog.cancel();
                                            }
                                        });
                            }
                        });
                    }
                }).show();
    }


    /**
     * Results for the caller: downLoadSuccess gets the full APK path, downLoadFailed follows a
     * false result and downLoadCanceled follows the positive button.
     */
    public interface PlugDownloadStateInter {
        void downLoadSuccess(String filePath);

        void downLoadCanceled();

        void downLoadFailed();
    }


}
