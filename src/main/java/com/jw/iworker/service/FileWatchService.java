package com.jw.iworker.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * A background service of the logged-in session; log-out stops it.
 */
public class FileWatchService extends Service {

    public static void stop(Context context) {
        context.stopService(new Intent(context, FileWatchService.class));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
