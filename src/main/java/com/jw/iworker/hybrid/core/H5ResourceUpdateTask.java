/*
 * Downloads one module's zip into the internal web directory, unzips it there, deletes the zip and
 * reports the result to the listener. DownloadFileTask reports back through a Handler. A message
 * with what 0 starts the unzip, and ERROR_CODE passes its exception in obj to onFailure. Set the
 * listener before run, because the callbacks read it when they fire.
 */
package com.jw.iworker.hybrid.core;

import android.os.Handler;
import android.os.Message;

import com.jw.iworker.hybrid.config.HybridConfig;
import com.jw.iworker.hybrid.param.H5ResourceVersionParam;
import com.jw.iworker.module.documenCenter.ui.download.DownloadFileTask;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.ZipUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Description : H5资源更新任务
 * <br/>
 */

public class H5ResourceUpdateTask implements Runnable{

    /**
     * The zip is saved as <name>.zip in the same directory it is unpacked into.
     */
    private String webPath = HybridConfig.INTERNAL_STORAGE_WEB_PATH;
    private H5ResourceVersionParam module;
    private H5UpdateListener listener;

    public H5ResourceUpdateTask(H5ResourceVersionParam module){
        this.module = module;
    }
    public void setListener(H5UpdateListener listener){
        this.listener = listener;
    }

    interface H5UpdateListener{
        void onSuccess(H5ResourceVersionParam param);
        void onFailure(Exception e);
    }

    /**
     * Both a false return and an IOException from unzipping are reported as the same failure.
     */
    public void unzipResource(String resourceZipPath){
        try {
            boolean unziped = ZipUtils.unzipFile(resourceZipPath,webPath);
            if (unziped){
                //解压完成,并删除zip文件
                updateLocalH5VersionStatus();
                ToastUtils.showShort("更新包解压完成");
            } else if (listener != null){
                listener.onFailure(new IOException("更新包解压失败"));
            }
        } catch (IOException e) {
            if (listener != null){
                IOException exception = new IOException("更新包解压失败");
                listener.onFailure(exception);
            }
        }
    }

    /**
     * Deleting the zip and calling onSuccess both depend on a listener being set; without one, the
     * zip stays on disk and no one is told.
     */
    private void updateLocalH5VersionStatus(){
        if (listener != null){
            String resourceZipPath = webPath + module.getName() + ".zip";
            File file = new File(resourceZipPath);
            if (file.exists()){
                file.delete();
            }
            listener.onSuccess(module);
        }
    }

    private void downloadH5ResourceZip(){
        final String zipUrl = module.getUrl();
        // The no-argument Handler binds to the current thread's Looper, so this method must run on
        // a thread that has one. Messages are then handled back on that thread.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                if (msg.what == 0){
                    //解压
                    unzipResource(webPath + module.getName() + ".zip");

                }else if (msg.what == DownloadFileTask.ERROR_CODE){
                    //下载失败
                    if (listener != null){
                        listener.onFailure((Exception) msg.obj);
                    }
                }
            }
        };

        try {
            // Calling shutdown right after submit lets the queued download finish and then
            // releases the pool's thread.
            ExecutorService executorService = Executors.newCachedThreadPool();
            executorService.submit(new DownloadFileTask(zipUrl , webPath, module.getName() + ".zip", handler));
            executorService.shutdown();
        } catch (Exception e) {
        }
    }

    @Override
    public void run() {
        downloadH5ResourceZip();
    }
}
