/*
 * Queries the MediaStore image table on a new thread, newest modification first, and posts the
 * list of FileItems to the caller through MainHandler. A single instance is kept, and it holds the
 * application context so it can outlive the screen that asked. Each call runs its own query and
 * delivers a new list.
 */
package com.jw.iworker.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.jw.iworker.io.base.FileItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the pictures on the phone, newest first; the list comes back on the main thread.
 */
public class LocalImageObtain {

    public interface ResultInvoke {
        void invoke(List<FileItem> resultList);
    }

    private static LocalImageObtain instance;
    private final Context context;

    private LocalImageObtain(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized LocalImageObtain getInstance(Context context) {
        if (instance == null) {
            instance = new LocalImageObtain(context);
        }
        return instance;
    }

    public void getImage(final ResultInvoke invoke) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<FileItem> list = query();
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (invoke != null) {
                            invoke.invoke(list);
                        }
                    }
                });
            }
        }).start();
    }

    private List<FileItem> query() {
        List<FileItem> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            // The projection order fixes the column indexes read below: 0 is the path, 1 the
            // display name and 2 the size in bytes.
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.SIZE},
                    null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            if (cursor == null) {
                return list;
            }
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows with no path, or whose file is gone from disk, are skipped, so the list may
                // be shorter than the table.
                if (path == null || !new File(path).exists()) {
                    continue;
                }
                FileItem item = new FileItem();
                item.setmFilePath(path);
                item.setName(cursor.getString(1));
                item.setFileSize(cursor.getLong(2));
                item.setType("image");
                item.setThumbnailsUrl(Uri.fromFile(new File(path)).toString());
                list.add(item);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }
}
