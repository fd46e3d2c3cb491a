/*
 * Requests the camera permission at runtime and, once it is granted, starts CaptureActivity for a
 * result with the boolean extra changeUser set to true; a denial does nothing. The calling
 * activity receives the result under request code SCAN_RESULT.
 */
package com.jw.iworker.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.jw.iworker.widget.scans.CaptureActivity;
import com.yanzhenjie.permission.AndPermission;

public class ScanUtils {
    public static final int SCAN_RESULT = 40000;

    public static void scanChangeUser(Activity context) {
        AndPermission.with(context)
                .runtime()
                .permission(Manifest.permission.CAMERA)
                .onDenied(permissions -> {})
                .onGranted(permissions -> {
                    Intent intent = new Intent(context, CaptureActivity.class);
                    intent.putExtra("changeUser", true);
                    context.startActivityForResult(intent, SCAN_RESULT);
                }).start();
    }
}
