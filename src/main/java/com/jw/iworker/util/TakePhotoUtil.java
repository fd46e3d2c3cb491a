/*
 * Keeps one static photo path shared by the capture intent and its readers. takePictureIntent
 * names a new timestamped JPEG in the image folder, stores its path and hands a file Uri to the
 * camera app. When the result comes back, getPath and CameraPicker read that same path. Each new
 * capture request overwrites it, so it must be read before the next dispatch. The Boxing picker
 * and the sampled preview loader do not use the path.
 */
package com.jw.iworker.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.jw.iworker.R;
import com.jw.iworker.module.photo.MyPhotoActivity;

import java.io.File;

/**
 * Taking a photo with the camera app (the photo goes to a file whose path getPath gives) and
 * choosing photos with the Boxing picker (result under request code 1001).
 */
public class TakePhotoUtil {

    /**
     * The caller's onActivityResult must check this code to receive the picker's result.
     */
    private static final int REQUEST_CODE_BOXING = 1001;
    private static final int PREVIEW_SIZE = 480;

    /**
     * Null until the first capture request.
     */
    private static String path;

    /** The file of the photo last taken. */
    public static class CameraPicker {
        public String getSourceFilePath() {
            return path;
        }
    }

    public static String getPath() {
        return path;
    }

    public static CameraPicker getCameraPicker() {
        return new CameraPicker();
    }

    public static void dispatchTakePictureIntent(Activity activity, int requestCode) {
        Intent intent = takePictureIntent();
        // The folder is made and path is set before this check, even when no camera app is found.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            ToastUtils.showShort("没有可用的相机");
        }
    }

    public static void dispatchTakePictureIntent(Fragment fragment, int requestCode) {
        Intent intent = takePictureIntent();
        // A fragment not attached to an activity has no package manager to ask, so it gets the
        // same no-camera toast.
        if (fragment.getActivity() != null && intent.resolveActivity(fragment.getActivity().getPackageManager()) != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            ToastUtils.showShort("没有可用的相机");
        }
    }

    private static Intent takePictureIntent() {
        File dir = new File(FileUtils.BASE_DISK_IMAGE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The millisecond timestamp gives each capture its own file name.
        File photo = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        path = photo.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
        return intent;
    }

    /** Opens the photo picker, with a camera entry when needCamera, for at most maxCount photos. */
    public static void getPhotoByBoxing(Activity activity, boolean needCamera, int maxCount) {
        BoxingConfig config = new BoxingConfig(BoxingConfig.Mode.MULTI_IMG).withMaxCount(maxCount);
        if (needCamera) {
            config.needCamera(R.drawable.ic_boxing_camera_white, true);
        }
        Boxing.of(config)
                .withIntent(activity, MyPhotoActivity.class)
                .start(activity, REQUEST_CODE_BOXING);
    }

    /** Shows a reduced copy of the photo file in the view. */
    public static void setPictureIntoImageview(String picPath, ImageView imageView) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // First pass reads only the size, without pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picPath, options);
        int sample = 1;
        // Doubles the sample until both sides fit in 480 px: 1920x1080 gives 960x540 at 2 and
        // 480x270 at 4, so the sample is 4. If the bounds pass fails, the loop stops at 1, and the
        // null bitmap leaves the view unchanged.
        while (options.outWidth / sample > PREVIEW_SIZE || options.outHeight / sample > PREVIEW_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(picPath, options);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
