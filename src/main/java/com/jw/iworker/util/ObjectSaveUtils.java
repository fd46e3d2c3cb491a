/*
 * Writes an object to a named file with Java serialization and reads it back, creating the folder
 * on save. Every failure is printed and swallowed: a failed save returns normally, and a failed
 * read gives null, the same answer as a missing file or a stored null.
 */
package com.jw.iworker.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps Serializable objects in files: in the given folder, or in the app's files folder.
 */
public class ObjectSaveUtils {

    public static void saveObject(Context context, String name, Object object) {
        saveObject(context, context.getFilesDir().getAbsolutePath() + File.separator, name, object);
    }

    public static void saveObject(Context context, String dir, String name, Object object) {
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        ObjectOutputStream out = null;
        try {
            // An existing file with the same name is overwritten, and the object and everything it
            // references must be Serializable.
            out = new ObjectOutputStream(new FileOutputStream(new File(folder, name)));
            out.writeObject(object);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            FileUtils.closeQuietly(out);
        }
    }

    /** The object saved under the name, null when there is none. */
    public static Object getObject(Context context, String name) {
        return getObject(context, context.getFilesDir().getAbsolutePath() + File.separator, name);
    }

    public static Object getObject(Context context, String dir, String name) {
        File file = new File(dir, name);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        FileInputStream fileIn = null;
        try {
            fileIn = new FileInputStream(file);
            in = new ObjectInputStream(fileIn);
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            FileUtils.closeQuietly(in);
            // If the ObjectInputStream constructor failed, for example on a file with no
            // serialization header, only the file stream is open, and it is closed here.
            if (in == null && fileIn != null) {
                try {
                    fileIn.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
