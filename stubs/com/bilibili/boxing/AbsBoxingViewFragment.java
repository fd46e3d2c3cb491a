// Stand-in for boxing 1.0.x (com.bilibili.boxing), the media picker, which no served artifact provides.
package com.bilibili.boxing;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.bilibili.boxing.utils.BoxingFileHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The picker fragment's workings: loads the device's images, takes a photo with the camera, crops a
 * single pick through BoxingCrop when the config asks, and reports the picked media to the host.
 */
public abstract class AbsBoxingViewFragment extends Fragment {
    private static final int REQUEST_CODE_CAMERA = 0x2001;
    private static final int REQUEST_CODE_CROP = 0x2002;
    private static final int REQUEST_CODE_PERMISSION = 0x2003;

    private BoxingConfig mConfig;
    private OnFinishListener mOnFinishListener;
    protected final ArrayList<BaseMedia> mSelectedMedias = new ArrayList<>();
    private String mCameraPath;

    interface OnFinishListener {
        void onBoxingFinish(Intent intent, List<BaseMedia> medias);
    }

    void setPickerConfig(BoxingConfig config) {
        mConfig = config;
    }

    void setOnFinishListener(OnFinishListener listener) {
        mOnFinishListener = listener;
    }

    protected BoxingConfig getBoxingConfig() {
        return mConfig;
    }

    /** The media already picked, shown as selected. */
    public AbsBoxingViewFragment setSelectedBundle(ArrayList<BaseMedia> selectedMedias) {
        mSelectedMedias.clear();
        if (selectedMedias != null) {
            mSelectedMedias.addAll(selectedMedias);
        }
        return this;
    }

    /** Shows the images found, newest first. */
    protected abstract void showMedia(List<BaseMedia> medias);

    /** Loads the images of the device, asking for the storage permission first when needed. */
    protected void loadMedias() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE_PERMISSION);
            return;
        }
        final Context context = requireContext().getApplicationContext();
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<BaseMedia> medias = queryImages(context);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded()) {
                            showMedia(medias);
                        }
                    }
                });
            }
        }, "boxing-load").start();
    }

    private static List<BaseMedia> queryImages(Context context) {
        List<BaseMedia> medias = new ArrayList<>();
        // Only images are read, as one list with no albums or paging, where the library also
        // offers albums and a video mode.
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE};
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                columns, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(1);
                if (path == null || !new File(path).isFile()) {
                    continue;
                }
                ImageMedia media = new ImageMedia(cursor.getString(0), path);
                media.setSize(cursor.getLong(2));
                medias.add(media);
            }
        } catch (RuntimeException e) {
            // No readable media store: the picker stays empty.
        }
        return medias;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A denied request only reaches super and nothing is reported, unlike the library, which
        // reports it through onRequestPermissionError.
        if (requestCode == REQUEST_CODE_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadMedias();
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /** Opens the camera, which writes the photo into the picker's cache folder. */
    protected void startCamera() {
        Context context = requireContext();
        String dir = BoxingFileHelper.getCacheDir(context);
        if (dir == null) {
            return;
        }
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        mCameraPath = file.getAbsolutePath();
        Uri output = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".file.provider", file)
                : Uri.fromFile(file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_CODE_CAMERA);
        }
    }

    /** Ends picking with these media: crops a single image first when the config asks. */
    protected void onFinish(List<BaseMedia> medias) {
        if (mConfig != null && mConfig.isNeedCrop() && BoxingCrop.getInstance().isReady() && medias.size() == 1) {
            BoxingCrop.getInstance().onStartCrop(requireContext(), this, mConfig.getCropOption(),
                    medias.get(0).getPath(), REQUEST_CODE_CROP);
            return;
        }
        deliver(medias);
    }

    private void deliver(List<BaseMedia> medias) {
        ArrayList<BaseMedia> result = new ArrayList<>(medias);
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra(Boxing.EXTRA_RESULT, result);
        if (mOnFinishListener != null) {
            mOnFinishListener.onBoxingFinish(intent, result);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_CAMERA) {
            if (resultCode == Activity.RESULT_OK && mCameraPath != null && new File(mCameraPath).isFile()) {
                List<BaseMedia> medias = new ArrayList<>();
                if (mConfig == null || mConfig.getMode() != BoxingConfig.Mode.SINGLE_IMG) {
                    medias.addAll(mSelectedMedias);
                }
                medias.add(new ImageMedia(String.valueOf(System.currentTimeMillis()), mCameraPath));
                onFinish(medias);
            }
        } else if (requestCode == REQUEST_CODE_CROP) {
            Uri output = BoxingCrop.getInstance().onCropFinish(resultCode, data);
            if (resultCode == Activity.RESULT_OK && output != null) {
                List<BaseMedia> medias = new ArrayList<>();
                medias.add(new ImageMedia(String.valueOf(System.currentTimeMillis()), output.getPath()));
                deliver(medias);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
