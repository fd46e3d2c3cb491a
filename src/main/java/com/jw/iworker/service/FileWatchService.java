package com.jw.iworker.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.jw.iworker.module.globeNetwork.FileWatch;
import com.jw.iworker.module.globeNetwork.SocketConfig;

import java.io.File;

/**
 * A background service of the logged-in session; log-out stops it. It keeps the session values
 * that the socket and the notifications read (SocketConfig's cache): each start fills the cache
 * from the preferences, and FileWatch fills it again when a file of the preferences' folder, the
 * cache's own among them, is moved away or deleted.
 */
public class FileWatchService extends Service {

    private FileWatch mFileWatch;

    public static void start(Context context) {
        context.startService(new Intent(context, FileWatchService.class));
    }

    public static void stop(Context context) {
        context.stopService(new Intent(context, FileWatchService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mFileWatch = new FileWatch(new File(getApplicationInfo().dataDir, "shared_prefs").getPath(), getApplicationContext());
        mFileWatch.startWatching();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SocketConfig.putAll(getApplicationContext());
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        mFileWatch.stopWatching();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
