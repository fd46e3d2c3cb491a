/*
 * Prepares pictures for showing and sending. It decodes files, resources and content URIs with a
 * power-of-two sample size, turns photos upright from their EXIF orientation, and re-encodes them
 * as JPEG. For compression, the stored quality setting picks the decode size; compress, save and
 * compressedItem then run on a background thread, and results reach callers through MainHandler on
 * the main thread. Uploading is handed to IUploadAttachmentServer. saveImage downloads a picture
 * over HTTP and reports each stage to the caller's Handler as a numbered Message.
 */
package com.jw.iworker.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;

import com.jw.iworker.R;
import com.jw.iworker.io.base.FileItem;
import com.jw.iworker.module.documenCenter.ui.bean.IUpLoadModel;
import com.jw.iworker.module.more.ui.PictureSetActivity;
import com.jw.iworker.module.publicModule.ui.ImageShowActivity;
import com.jw.iworker.service.IUploadAttachmentServer;
import com.jw.iworker.widget.BaseWidget.CallBack;
import com.jw.iworker.widget.BaseWidget.CallBack2;
import com.jw.iworker.widget.DecorationLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Pictures: decoding at a suitable size, rotation, compression before upload, saving, uploading.
 */
public class ImageUtils {

    /** The compression levels of the picture settings, stored under "picture_type". */
    private static final String KEY_PICTURE_TYPE = "picture_type";

    /**
     * Target side for getSuitableBitmap. Sampling keeps each side at or above this size when the
     * picture is larger, so a 4000x3000 photo decodes at 2000x1500.
     */
    private static final int SUITABLE_SIZE = 1280;
    /**
     * Decode targets for the high, middle and low compression settings, chosen by compressMaxSide.
     */
    private static final int COMPRESS_MAX_SIDE_HIGH = 1920;
    private static final int COMPRESS_MAX_SIDE_MIDDLE = 1280;
    private static final int COMPRESS_MAX_SIDE_LOW = 800;
    /**
     * Read buffer of the download loop; progress is sent once per read of up to 8192 bytes.
     */
    private static final int BUFFER_SIZE = 8 * 1024;

    // ---- options ----

    /** The display options of a user's head picture. */
    public static DisplayImageOptions initUserImageOption() {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.img_default_head)
                .showImageForEmptyUri(R.mipmap.img_default_head)
                .showImageOnFail(R.mipmap.img_default_head)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    /**
     * Stores the type under the same key that compressMaxSide reads, so later compressions use the
     * new level.
     */
    public static void setCompressQualityType(String type) {
        PreferencesUtils.putPreferenceValue(KEY_PICTURE_TYPE, type);
    }

    /**
     * Maps the stored level to a decode size: the high type gives 1920 and the low type gives 800.
     * Any other value, including the empty default of an unset preference, gives 1280.
     */
    private static int compressMaxSide() {
        String type = (String) PreferencesUtils.getPreferenceValue(KEY_PICTURE_TYPE, "");
        if (PictureSetActivity.PIC_LEAVE_H.equals(type)) {
            return COMPRESS_MAX_SIDE_HIGH;
        } else if (PictureSetActivity.PIC_LEAVE_L.equals(type)) {
            return COMPRESS_MAX_SIDE_LOW;
        }
        return COMPRESS_MAX_SIDE_MIDDLE;
    }

    // ---- decoding ----

    private static int sampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int sample = 1;
        // A zero or negative request means no sampling, so the full picture is decoded.
        if (reqWidth <= 0 || reqHeight <= 0) {
            return sample;
        }
        // Doubles the sample while one more halving still leaves both sides at or above the
        // request. Example: 4000x3000 against 1280x1280 reaches 2 (2000x1500); at 4 the width
        // would be 1000, below 1280, so the loop stops. A source already smaller than the request
        // keeps sample 1.
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        return sample;
    }

    public static Bitmap decodeSampledBitmapFromResource(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size into options and allocates no pixels; the second pass
        // decodes with the sample size derived from that size. An unreadable file leaves the sizes
        // at -1 and the sample at 1, and the second decode returns null.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap decodeSampledBitmapFromResource(Context context, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Same two-pass decode as the file version, against an app resource.
        BitmapFactory.decodeResource(context.getResources(), resId, options);
        options.inSampleSize = sampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(context.getResources(), resId, options);
    }

    /** The picture file decoded at most about 1280 pixels a side. */
    public static Bitmap getSuitableBitmap(String path) {
        return decodeSampledBitmapFromResource(path, SUITABLE_SIZE, SUITABLE_SIZE);
    }

    public static Bitmap getSuitableBitmap(ContentResolver resolver, Uri uri) {
        InputStream in = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            in = resolver.openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            FileUtils.closeQuietly(in);
            options.inSampleSize = sampleSize(options, SUITABLE_SIZE, SUITABLE_SIZE);
            options.inJustDecodeBounds = false;
            in = resolver.openInputStream(uri);
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            // An unreadable URI ends as null rather than an exception, and the finally closes
            // whichever stream is still open.
            e.printStackTrace();
            return null;
        } finally {
            FileUtils.closeQuietly(in);
        }
    }

    public static byte[] bitmap2Bytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality-100 JPEG of the whole bitmap; compressedItem uses these bytes as the item's
        // data.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }

    /** The rotation (0, 90, 180, 270) recorded in the photo's EXIF data. */
    public static int getBigMapRotation(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            // A missing tag and orientations other than the three plain rotations, such as
            // mirrored ones, fall to 0; a file that cannot be read also gives 0.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    public static Bitmap rotateBitmapByDegree(Bitmap bitmap, int degree) {
        // A null bitmap or zero degrees returns the input object itself, not a copy.
        if (bitmap == null || degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // Builds a new bitmap from the rotated pixels, and the filter flag smooths the resampling.
        // For 90 or 270 degrees the sides swap, so 2000x1500 becomes 1500x2000.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    // ---- camera ----

    public static String getPhotoFileName() {
        // The name follows local time to the second, so two calls within the same second give the
        // same name.
        return "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + ".jpg";
    }

    /** An intent of the camera app that saves the photo into the file. */
    public static Intent getPicFromCapture(Activity activity, File photo) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full photo to this file instead of returning a small image in the
        // result intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
        return intent;
    }

    // ---- compression ----

    /** Compresses the picture into the cache folder; the result comes back on the main thread. */
    public static void LuBanCompress(Context context, String path, CallBack2<File, Bitmap> callBack) {
        // With no error callback, a failure posts nothing to the caller.
        LuBanCompress(context, path, callBack, null);
    }

    public static void LuBanCompress(final Context context, final String path, final CallBack2<File, Bitmap> callBack, final CallBack<Throwable> errorBack) {
        // Decoding, rotation and JPEG writing run on a new thread, and each outcome is posted to
        // MainHandler so callbacks can touch views.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // compress throws IOException when the file cannot be decoded, and the catch
                    // turns that into an errorBack call.
                    final Bitmap bitmap = compress(path);
                    final File file = save(context, bitmap);
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            if (callBack != null) {
                                callBack.callBack(file, bitmap);
                            }
                        }
                    });
                } catch (final Throwable t) {
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            if (errorBack != null) {
                                errorBack.callBack(t);
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /** Compresses each picture; each result comes back on its own, on the main thread. */
    public static void LuBanCompress(Context context, List<FileItem> items, final CallBack<FileItem> callBack) {
        // A null list does nothing and calls no callback.
        if (items == null) {
            return;
        }
        // Each item gets its own thread, so results may arrive in any order, one callback per
        // item.
        for (final FileItem item : items) {
            LuBanCompress(context, item.getmFilePath(), new CallBack2<File, Bitmap>() {
                @Override
                public void callBack(File file, Bitmap bitmap) {
                    if (callBack != null) {
                        callBack.callBack(compressedItem(item, file, bitmap));
                    }
                }
            }, new CallBack<Throwable>() {
                @Override
                public void callBack(Throwable t) {
                    // On failure the caller gets the original item unchanged, so a failed item
                    // still produces a callback.
                    t.printStackTrace();
                    if (callBack != null) {
                        callBack.callBack(item);
                    }
                }
            });
        }
    }

    /** Compresses all pictures; the list comes back once, on the main thread. */
    public static void LuBanCompresses(final Context context, final List<FileItem> items, final CallBack<List<FileItem>> callBack) {
        // Compresses the items one after another on a single thread and posts the collected list
        // once, after all are done.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<FileItem> result = new ArrayList<>();
                if (items != null) {
                    for (FileItem item : items) {
                        try {
                            Bitmap bitmap = compress(item.getmFilePath());
                            result.add(compressedItem(item, save(context, bitmap), bitmap));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            callBack.callBack(result);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Builds a new item instead of changing the source. Its data are the quality-100 JPEG bytes,
     * its thumbnail points to the saved quality-80 file, and its path and name stay those of the
     * original picture.
     */
    private static FileItem compressedItem(FileItem source, File file, Bitmap bitmap) {
        FileItem item = new FileItem(bitmap2Bytes(bitmap));
        item.setThumbnailsUrl(Uri.fromFile(file).toString());
        item.setmFilePath(source.getmFilePath());
        item.setName(source.getName());
        item.setType("image");
        item.setTypeUpdate(0);
        return item;
    }

    private static Bitmap compress(String path) throws IOException {
        // Decodes at the size of the current setting, then turns the pixels upright by the EXIF
        // rotation read from the same file, so the rotation is in the pixels before re-encoding.
        Bitmap bitmap = decodeSampledBitmapFromResource(path, compressMaxSide(), compressMaxSide());
        if (bitmap == null) {
            throw new IOException("cannot decode " + path);
        }
        return rotateBitmapByDegree(bitmap, getBigMapRotation(path));
    }

    private static File save(Context context, Bitmap bitmap) throws IOException {
        // The nanoTime suffix gives each result its own file in the app's cache folder.
        File file = new File(context.getCacheDir(), "compress_" + System.nanoTime() + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } finally {
            // The stream is closed even if compress throws; a failure to open the file reaches the
            // caller as an IOException.
            FileUtils.closeQuietly(out);
        }
        return file;
    }

    // ---- upload and save ----

    /**
     * Uploads the photo through IUploadAttachmentServer; its progress and key arrive as
     * IUpLoadStateModel events for the path, tagged with the request code.
     */
    public static void uploadPicture(Activity activity, String path, int requestCode) {
        FileItem item = new FileItem();
        item.setmFilePath(path);
        item.setName(new File(path).getName());
        item.setType("image");
        IUpLoadModel model = new IUpLoadModel();
        // The request code tags the upload's events so the caller can match them; the callback
        // flag asks for those events to be reported.
        model.setAttachmentTag(requestCode);
        model.setCallback(true);
        model.setFileItem(item);
        IUploadAttachmentServer.startServer(activity, model);
    }

    /** Downloads the picture into the app's image folder, reporting to the screen's handler. */
    public static void saveImage(String url, final ImageShowActivity.SavePicHandler handler) throws IOException {
        // Both public forms wrap the screen handler's isCancel in a Cancel, so the shared download
        // loop can poll it between reads.
        saveImage(url, handler, new Cancel() {
            @Override
            public boolean isCancel() {
                return handler.isCancel();
            }
        });
    }

    public static void saveImage(String url, final DecorationLayout.SavePicHandler handler) throws IOException {
        saveImage(url, handler, new Cancel() {
            @Override
            public boolean isCancel() {
                return handler.isCancel();
            }
        });
    }

    private interface Cancel {
        boolean isCancel();
    }

    /**
     * Message codes in the order they are sent: START; START_DOWNLOAD with the content length;
     * DOWNLOAD_PROCESS with the bytes so far after each read; then SAVE_COMPLATE with the folder
     * path or CANCEL with the file path. END is sent last, from the finally.
     */
    private static final int TYPE_START = 1;
    private static final int TYPE_START_DOWNLOAD = 2;
    private static final int TYPE_DOWNLOAD_PROCESS = 3;
    private static final int TYPE_SAVE_COMPLATE = 4;
    private static final int TYPE_END = 5;
    private static final int TYPE_CANCEL = 6;

    private static void saveImage(String url, Handler handler, Cancel cancel) throws IOException {
        // START goes out before any file or network work, and the whole download then blocks the
        // calling thread.
        send(handler, TYPE_START, null);
        File dir = new File(FileUtils.BASE_DISK_IMAGE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File target = new File(dir, getPhotoFileName());
        HttpURLConnection connection = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // getContentLength gives -1 when the server sends no length, so the receiver may get
            // -1 as the total.
            send(handler, TYPE_START_DOWNLOAD, connection.getContentLength());
            in = connection.getInputStream();
            out = new FileOutputStream(target);
            byte[] buffer = new byte[BUFFER_SIZE];
            int total = 0;
            int read;
            while ((read = in.read(buffer)) != -1) {
                // Cancellation is checked after each read and before writing. It returns at once,
                // and the finally still closes the streams, disconnects and sends END.
                if (cancel.isCancel()) {
                    send(handler, TYPE_CANCEL, target.getAbsolutePath());
                    return;
                }
                out.write(buffer, 0, read);
                total += read;
                // The running total is the number of bytes written so far; with full reads it goes
                // 8192, then 16384.
                send(handler, TYPE_DOWNLOAD_PROCESS, total);
            }
            // On success the folder path is reported, not the file path.
            send(handler, TYPE_SAVE_COMPLATE, dir.getAbsolutePath());
        } finally {
            FileUtils.closeQuietly(in);
            FileUtils.closeQuietly(out);
            if (connection != null) {
                connection.disconnect();
            }
            send(handler, TYPE_END, null);
        }
    }

    private static void send(Handler handler, int what, Object obj) {
        // obtainMessage takes a pooled Message with what and obj set, and sendMessage queues it
        // for the handler's thread.
        Message message = handler.obtainMessage(what, obj);
        handler.sendMessage(message);
    }
}
