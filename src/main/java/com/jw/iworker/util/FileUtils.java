/*
 * Handles the app's folders under the iWorker folder of external storage: checking and creating
 * paths, deleting recursively, writing the service log and reading assets. It also formats sizes
 * as text and lets an upload go ahead by network type and size. File types and their icons come
 * from the extension, and several file models are turned into PostFile attachments. Many helpers
 * return false, null, "" or 0 on blank paths or unreadable numbers instead of throwing.
 */
package com.jw.iworker.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.webkit.MimeTypeMap;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commons.OnDialogClickInvoke;
import com.jw.iworker.db.model.New.PostFile;
import com.jw.iworker.io.base.FileItem;
import com.jw.iworker.module.documenCenter.ui.bean.FileInfo;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;

/**
 * Files of the app on the SD card: its folders, sizes, types and their icons, closing streams.
 */
public class FileUtils {

    /**
     * Every folder below hangs off this root, which is fixed when the class is loaded;
     * deleteIworkerFile removes the whole root.
     */
    private static final String BASE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/iWorker";
    /**
     * Each folder constant ends with a slash so that file names can be appended directly, as
     * writeFile does with the log folder.
     */
    public static final String BASE_DISK_IMAGE_DIR = BASE_DIR + "/image/";
    public static final String BASE_VOICE_DISK_DIR = BASE_DIR + "/voice/";
    public static final String BASE_FILE_DISK_DIR = BASE_DIR + "/file/";
    public static final String BASE_SERVICE_LOG_DISK_DIR = BASE_DIR + "/log/";
    public static final String APK_SAVE_PATH = BASE_DIR + "/download/";
    /** Whether an SD card was mounted when the app started. */
    public static boolean isExistSDCard = checkSDCardExist();

    private static final String LOG_FILE_NAME = "service_log.txt";
    /** Uploads above this size on a mobile network are confirmed first. */
    private static final long MOBILE_UPLOAD_CONFIRM_SIZE = 10 * 1024 * 1024;
    /**
     * 10 * 1024 * 1024 = 10485760 bytes; free space at or below this makes
     * checkSdCardSpaceIsUseful report false.
     */
    private static final long MIN_FREE_SPACE = 10 * 1024 * 1024;

    /** The answer of detailFileUploadSize. */
    public interface DetailFileResult {
        /**
         * Called by detailFileUploadSize when the upload may go ahead, either at once or after the
         * user agrees.
         */
        void conformDownloadConditions();

        /**
         * Called when there is no network or the user declines.
         */
        void notConformConditions();
    }

    // ---- SD card ----

    public static boolean checkSDCardExist() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /** True when the card has room for the app's files. */
    public static boolean checkSdCardSpaceIsUseful() {
        if (!checkSDCardExist()) {
            return false;
        }
        StatFs stat = new StatFs(getSDCardPath());
        // Available blocks times block size gives the free bytes; the long variants keep large
        // cards from overflowing an int.
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong() > MIN_FREE_SPACE;
    }

    // ---- files and folders ----

    public static File getFileByPath(String path) {
        // A null or blank path gives null.
        return StringUtils.isBlank(path) ? null : new File(path);
    }

    public static boolean isFileExists(String path) {
        return StringUtils.isNotBlank(path) && new File(path).exists();
    }

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    public static boolean checkFileIsExist(String path) {
        // Unlike isFileExists, this returns false when the path is a folder.
        return StringUtils.isNotBlank(path) && new File(path).isFile();
    }

    /** True when the folder exists; a missing folder is created. */
    public static boolean checkDirIsExist(String path) {
        File dir = new File(path);
        // mkdirs also creates missing parents. False means the path is a plain file or the folder
        // could not be made.
        return dir.isDirectory() || dir.mkdirs();
    }

    public static boolean deleteFile(String path) {
        return StringUtils.isNotBlank(path) && deleteFile(new File(path));
    }

    public static boolean deleteFile(File file) {
        // Returns false when the file was already absent, the same answer as when the delete
        // fails.
        return file != null && file.exists() && file.delete();
    }

    /** Deletes the folder with all it holds. */
    public static boolean removeDir(String path) {
        return removeDir(new File(path));
    }

    private static boolean removeDir(File dir) {
        if (!dir.exists()) {
            return false;
        }
        // listFiles gives null for an I/O error or a path that is not a folder; then only the
        // delete of dir itself is tried.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    // The results of the inner deletes are not checked. If one fails, dir stays
                    // non-empty and the final delete returns false.
                    removeDir(child);
                } else {
                    child.delete();
                }
            }
        }
        return dir.delete();
    }

    /** Deletes the app's folder on the SD card (at log-out). */
    public static void deleteIworkerFile() {
        if (checkSDCardExist()) {
            removeDir(BASE_DIR);
        }
    }

    /** Appends (or with append false writes) a line to the service log. */
    public static void writeFile(String content, boolean append) {
        // The log folder is created on demand. Without a card, or when the folder can't be made,
        // the line is dropped.
        if (!checkSDCardExist() || !checkDirIsExist(BASE_SERVICE_LOG_DISK_DIR)) {
            return;
        }
        FileWriter writer = null;
        try {
            writer = new FileWriter(BASE_SERVICE_LOG_DISK_DIR + LOG_FILE_NAME, append);
            writer.write(content);
            writer.write("\n");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing in finally means a failed write does not leave the file open.
            closeQuietly(writer);
        }
    }

    public static String getStringFromAssets(Context context, String fileName) {
        StringBuilder builder = new StringBuilder();
        BufferedReader reader = null;
        try {
            InputStream in = context.getAssets().open(fileName);
            reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips the line breaks and none are added back, so a file with the
                // lines "a" and "b" gives "ab".
                builder.append(line);
            }
        } catch (IOException e) {
            // On a read error the text read so far is returned, or "" when the file could not be
            // opened.
            e.printStackTrace();
        } finally {
            closeQuietly(reader);
        }
        return builder.toString();
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // closing quietly
            }
        }
    }

    public static void closeIO(Closeable closeable) {
        closeQuietly(closeable);
    }

    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    // ---- sizes ----

    /** Bytes as text: "12B", "3.5K", "1.2M". */
    public static String getFileStrSize(double bytes) {
        if (bytes < 1024) {
            // Under 1024 bytes the fraction is cut off: 1023.9 gives "1023B".
            return (long) bytes + "B";
        }
        if (bytes < 1024 * 1024) {
            // The default locale may print a comma as the decimal mark. 1536 bytes gives "1.5K" in
            // a locale that uses a dot.
            return String.format(Locale.getDefault(), "%.1fK", bytes / 1024);
        }
        // Everything from 1 MiB up is shown in M, so 3 GiB shows as "3072.0M".
        return String.format(Locale.getDefault(), "%.1fM", bytes / (1024 * 1024));
    }

    /** A size in bytes as megabytes with two decimals. */
    public static String file2kbSize(String bytes) {
        try {
            // Divides by 1024 * 1024, so "1048576" gives "1.00"; a non-numeric value gives "0".
            return String.format(Locale.getDefault(), "%.2f", Double.parseDouble(bytes) / (1024 * 1024));
        } catch (NumberFormatException e) {
            return "0";
        }
    }

    /**
     * Large uploads on a mobile network are confirmed by the user; without a network nothing is
     * sent.
     */
    public static void detailFileUploadSize(Context context, long size, final DetailFileResult result) {
        int networkType = NetworkUtil.getNetworkType(context);
        if (networkType == NetworkUtil.NETWORK_NONE) {
            ToastUtils.showShort(context.getString(R.string.is_net_not_use));
            result.notConformConditions();
        } else if (networkType == NetworkUtil.NETWORK_WIFI || size < MOBILE_UPLOAD_CONFIRM_SIZE) {
            result.conformDownloadConditions();
        } else {
            PromptManager.showMessageWithBtnDialog(context, context.getString(R.string.app_name),
                    "在移动网络下是否确实上传" + (size / (1024 * 1024)) + "兆文件", new OnDialogClickInvoke() {
                        @Override
                        public void onPositiveInvoke() {
                            result.conformDownloadConditions();
                        }

                        @Override
                        public void onNegativeInvoke() {
                            result.notConformConditions();
                        }
                    });
        }
    }

    // ---- types ----

    /** The text after the last dot of the name, "" without one. */
    public static String getTypeByName(String fileName) {
        if (StringUtils.isNotBlank(fileName) && fileName.contains(".")) {
            // split takes a regex, so the dot is escaped. "a.tar.gz" gives "gz", while "a." gives
            // "a", because trailing empty pieces are dropped.
            String[] parts = fileName.split("\\.");
            return parts[parts.length - 1];
        }
        return "";
    }

    /** True for an image name. */
    public static boolean accept(String fileName) {
        // Lower-cased with a fixed locale so the comparison does not depend on the device
        // language.
        String type = getTypeByName(fileName).toLowerCase(Locale.ENGLISH);
        return type.equals("jpg") || type.equals("jpeg") || type.equals("png") || type.equals("gif") || type.equals("bmp") || type.equals("webp");
    }

    /** The icon of a file type. */
    public static int getThumbUrlRes(String type) {
        String t = type == null ? "" : type.toLowerCase(Locale.ENGLISH);
        if (t.equals("doc") || t.equals("docx")) {
            return R.mipmap.file_type_doc;
        } else if (t.equals("xls") || t.equals("xlsx")) {
            return R.mipmap.file_type_xls;
        } else if (t.equals("ppt") || t.equals("pptx")) {
            return R.mipmap.file_type_ppt;
        } else if (t.equals("pdf")) {
            return R.mipmap.file_type_pdf;
        } else if (t.equals("txt")) {
            return R.mipmap.file_type_txt;
        } else if (accept("x." + t)) {
            return R.mipmap.icon_jw_doc_file_img;
        }
        return R.mipmap.icon_jw_doc_file;
    }

    /** The icon of a file type as a resource address. */
    public static String getThumbUrl(String type) {
        // An android.resource URI built from the icon's numeric id, for code that takes a URI
        // rather than a resource id.
        return "android.resource://" + IworkerApplication.getContext().getPackageName() + "/" + getThumbUrlRes(type);
    }

    /** An intent that opens the file in an app that shows its type. */
    public static Intent getIntentOfFile(File file) {
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getTypeByName(file.getName()).toLowerCase(Locale.ENGLISH));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the intent be started from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(file), type == null ? "*/*" : type);
        return intent;
    }

    public static boolean isFoundApp(Context context, String packageName) {
        try {
            // Any installed package is found; NameNotFoundException means it is absent.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // ---- attachments ----

    public static PostFile translateFileToPostFile(FileItem item) {
        PostFile postFile = new PostFile();
        // Keeps the server id and URL of the item. The local-file variant below has no id and uses
        // the absolute path as the original.
        postFile.setId(item.getId());
        postFile.setFilename(item.getName());
        postFile.setFilesize(item.getFileSize());
        postFile.setFile_original(item.getUrl());
        return postFile;
    }

    /** The attachment of a local file. */
    public static PostFile translateFileToPostFile(File file) {
        PostFile postFile = new PostFile();
        postFile.setFilename(file.getName());
        // length is 0 for a file that does not exist.
        postFile.setFilesize(file.length());
        postFile.setFile_original(file.getAbsolutePath());
        return postFile;
    }

    /** The attachment a flow template's form file (the app's File model) describes. */
    public static PostFile translateFileToPostFile(com.jw.iworker.db.model.New.File file) {
        PostFile postFile = new PostFile();
        postFile.setFilename(file.getTitle());
        postFile.setFile_original(file.getFile_data_file_original());
        try {
            // The size arrives as text; a missing or non-numeric value becomes 0, because every
            // exception is caught.
            postFile.setFilesize(Float.parseFloat(file.getFile_data_filesize()));
        } catch (Exception e) {
            postFile.setFilesize(0);
        }
        return postFile;
    }

    public static PostFile translateFileToPostFile(FileInfo info) {
        PostFile postFile = new PostFile();
        postFile.setFilename(info.getName());
        postFile.setFile_original(info.getOriginal_url());
        try {
            // Same fallback as the File model variant: a size that can't be read becomes 0.
            postFile.setFilesize(Float.parseFloat(info.getFilesize()));
        } catch (Exception e) {
            postFile.setFilesize(0);
        }
        return postFile;
    }
}
