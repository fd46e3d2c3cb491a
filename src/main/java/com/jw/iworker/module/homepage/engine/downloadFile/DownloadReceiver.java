/*
 * Receives download progress results and shows them in a dialog. It opens the installer only when
 * no update dialog was supplied and progress reaches 100.
 */
package com.jw.iworker.module.homepage.engine.downloadFile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.jw.iworker.util.PromptManager;
import com.jw.iworker.widget.MyUpdateDialog;

import java.io.File;

public class DownloadReceiver extends ResultReceiver {
    private Activity activity;
    private MyUpdateDialog myUpdateDialog;
    public DownloadReceiver(Handler handler,Activity activity){
        super(handler);
        this.activity = activity;
    }

    public DownloadReceiver(Handler handler, Activity activity, MyUpdateDialog myUpdateDialog){
        super(handler);
        this.activity = activity;
        this.myUpdateDialog = myUpdateDialog;
    }


    /**
     * Only result code 8344 is handled; any other code is ignored. For that code the Bundle must
     * carry an int under progress, where 100 marks completion.
     */
    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        super.onReceiveResult(resultCode, resultData);
        int progress = 0;
        //下载进度更新
        if (resultCode == 8344){
            progress = resultData.getInt("progress");
            // When a MyUpdateDialog is present, this receiver only forwards progress and never
            // opens the installer, even at 100.
            if (myUpdateDialog != null){
                myUpdateDialog.setProgress(progress);
            }else {
                ProgressDialog progressDialog = PromptManager.getDownloadDialogIntence();
                progressDialog.setIndeterminate(false);
                PromptManager.getDownloadDialogIntence().setProgress(progress);
                // At 100, the shared dialog is dismissed and the static
                // PromptManager.downloadDialog reference is cleared. The fixed file
                // /sdcard/new.apk is then handed to the package installer.
                if (progress == 100){
                    progressDialog.dismiss();
                    PromptManager.downloadDialog = null;
                    File file = new File("/sdcard/new.apk");
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (Build.VERSION.SDK_INT < 24) {
                        intent.setDataAndType(Uri.fromFile(file), "application/vnd" +
                                ".android" + "" + ".package-archive");
                    } else {
                        intent.setDataAndType(Uri.parse("file://" + file.toString()), "application/vnd.android.package-archive");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    activity.startActivity(intent);
                }
            }

        }
    }
}
