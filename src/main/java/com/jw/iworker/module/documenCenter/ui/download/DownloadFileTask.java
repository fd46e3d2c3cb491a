/*
 * Downloads one URL over HTTP GET into the file savepath + filename on whatever thread runs this
 * Callable. It reports only through the Handler: what -3 with a BigDecimal percentage while
 * reading, 0 when finished, -1 or -5 on failure, and ERROR_CODE when an exception is caught.
 * setContinue(false) from another thread stops the read loop, after which call deletes the partial
 * file and sends no completion message.
 */
package com.jw.iworker.module.documenCenter.ui.download;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.jw.iworker.R;
import com.jw.iworker.util.FileUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

public class DownloadFileTask implements Callable<Integer> {
    private static final String TAG = "DownloadFileTask";
    private String url;
    private String savepath;
    private String filename;
    private Handler handler;
    /**
     * volatile so a value written by setContinue on another thread is seen by the read loop.
     */
    private volatile boolean isContinu = true;
    /**
     * msg.obj for this code is an Exception when sent from call but a String when sent from
     * downloadFile, so the handler must accept both.
     */
    public static final int ERROR_CODE = 0x14;
    private boolean isOOM;

    public DownloadFileTask(String url, String savepath, String filename, Handler handler) {
        super();
        this.url = url;
        this.savepath = savepath;
        this.filename = filename;
        this.handler = handler;

        // Blank arguments only show a toast and the task is still built; a blank url then makes
        // new URL throw inside downloadFile, which leads to ERROR_CODE followed by -1.
        if (StringUtils.isBlank(url)) {
            ToastUtils.showShort(R.string.file_url_is_null);
        }

        if (StringUtils.isBlank(savepath)) {
            ToastUtils.showShort("文件存储路径为空");
        }

        if (StringUtils.isBlank(filename)) {
            ToastUtils.showShort("文件文件名为空");
        }
    }

    @Override
    public Integer call() throws Exception {
        try {

            /**
             *  创建存储文件夹
             */
            File file = new File(savepath);
            //如果项目根据文件不存在，则创建这个文件夹
            if (!file.exists()) {
                file.mkdirs();
            }

            // downloadFile also returns true when the loop ended because isContinu went false, so
            // isContinu decides between a finished and a stopped download.
            if (downloadFile()) {
                if (isContinu) {
                    handler.sendEmptyMessage(0);
                } else {
                    // The parts are joined with no separator, so savepath must end with one:
                    // "dir/" and "a.pdf" give "dir/a.pdf".
                    File f = new File(savepath + filename);
                    if (f.exists()) {
                        f.delete();
                    }
                }
            } else {
                // A stopped download that also failed sends nothing and leaves the file in place.
                if (isContinu) {
                    int state = isOOM ? -5 : -1;
                    handler.sendEmptyMessage(state);

                    File f = new File(savepath + filename);

                    if (f.exists()) {
                        f.delete();
                    }
                }
            }


        } catch (Exception e) {
            Log.e(TAG, String.valueOf(e.getMessage()));
            Message msg = Message.obtain();
            msg.what = ERROR_CODE;
            msg.obj = new Exception("更新包下载失败");
            handler.sendMessage(msg);
        }
        // Always null; callers learn the outcome only from Handler messages.
        return null;
    }

    private boolean downloadFile() {
        FileOutputStream fos = null;
        InputStream is = null;
        BufferedOutputStream bos = null;
        HttpURLConnection conn = null;
        try {

            URL url1 = new URL(this.url);
            conn = (HttpURLConnection) url1.openConnection();

            conn.setRequestMethod("GET");
            conn.setReadTimeout(20 * 1000);
            conn.setUseCaches(false);//不缓存
            conn.connect();
            is = new BufferedInputStream(conn.getInputStream());

            // -1 when the server sends no length; progress messages are then skipped but the bytes
            // are still saved.
            int filesize = conn.getContentLength();
            File file = new File(savepath);
            //如果项目根据文件不存在，则创建这个文件夹
            if (!file.exists()) {
                file.mkdir();
            }

            file = new File(savepath + filename);
            //当文件已经存在的时候，则删除这个文件

            if (file.exists()) {

                file.delete();
            } else {

                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            byte[] buffer = new byte[10 * 1024];// 文件分块大小
            int len = 0; // 本次读取的分块大小
            int totallen = 0;// 已下载大小累加
            BigDecimal cp = null;
            Message s = null;// 传到更新下载读条消息


            //开始读取文件
            while ((len = is.read(buffer)) != -1 && isContinu) {
                totallen += len;
                bos.write(buffer, 0, len);
                if (filesize > 0) {
                    // Ratio rounded half-up to 4 decimals, then scaled by 100: 5120 of 20480 bytes
                    // gives 0.2500 and a message carrying 25.0000.
                    cp = BigDecimal.valueOf(totallen).divide(
                            BigDecimal.valueOf(filesize), 4,
                            BigDecimal.ROUND_HALF_UP).multiply(
                            BigDecimal.valueOf(100));
                    s = handler.obtainMessage(-3, cp);
                    handler.sendMessage(s);
                }

            }
            // Needed because finally closes fos before bos, so bytes still buffered in bos would
            // not otherwise reach the file.
            bos.flush();

            return true;
        } catch (Exception e) {
            // After this message call still sends -1 when isContinu is set, so one failure gives
            // the handler two messages.
            Message msg = Message.obtain();
            msg.what = ERROR_CODE;
            msg.obj = "更新包下载失败";
            handler.sendMessage(msg);
            e.printStackTrace();
        } finally {
            FileUtils.closeQuietly(fos);
            FileUtils.closeQuietly(is);
            FileUtils.closeQuietly(bos);
            if (conn!=null){
                conn.disconnect();
            }
        }
        return false;
    }

    public void setContinue(boolean isContinu) {
        this.isContinu = isContinu;
    }

}
