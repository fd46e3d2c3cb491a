/*
 * Watches one path through Android's FileObserver and calls SocketConfig.putAll with the stored
 * context whenever the path itself, or an entry inside it, is deleted or moved away.
 */
package com.jw.iworker.module.globeNetwork;

import android.content.Context;
import android.os.FileObserver;

public class FileWatch extends FileObserver {
    private Context mContext;
    public FileWatch(String path, Context mContext) {
        super(path);
        this.mContext = mContext;
    }
    @Override
    public void onEvent(int event, String path) {
        if (event == FileObserver.MOVED_FROM || event == FileObserver.DELETE
                || event == FileObserver.DELETE_SELF || event == FileObserver.MOVE_SELF) {
            SocketConfig.putAll(mContext);
        }
    }
}
