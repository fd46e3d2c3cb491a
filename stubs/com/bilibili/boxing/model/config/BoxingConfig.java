// Stand-in for boxing 1.0.x (com.bilibili.boxing), the media picker, which no served artifact provides.
package com.bilibili.boxing.model.config;

/** What the picker offers: one or several images, a camera tile, cropping, the most images to pick. */
public class BoxingConfig {
    public enum Mode {
        SINGLE_IMG, MULTI_IMG
    }

    private static final int DEFAULT_MAX_COUNT = 9;

    private final Mode mMode;
    private BoxingCropOption mCropOption;
    private int mMediaPlaceHolderRes;
    private int mCameraRes;
    private boolean mNeedCamera;
    private int mMaxCount = DEFAULT_MAX_COUNT;

    public BoxingConfig(Mode mode) {
        mMode = mode;
    }

    /** Offers a camera tile with this icon. */
    public BoxingConfig needCamera(int cameraRes) {
        mCameraRes = cameraRes;
        mNeedCamera = true;
        return this;
    }

    /** Offers a camera tile with this icon, or none. */
    public BoxingConfig needCamera(int cameraRes, boolean needCamera) {
        mCameraRes = cameraRes;
        mNeedCamera = needCamera;
        return this;
    }

    public BoxingConfig withCropOption(BoxingCropOption cropOption) {
        mCropOption = cropOption;
        return this;
    }

    public BoxingConfig withMediaPlaceHolderRes(int mediaPlaceHolderRes) {
        mMediaPlaceHolderRes = mediaPlaceHolderRes;
        return this;
    }

    public BoxingConfig withMaxCount(int count) {
        if (count > 0) {
            mMaxCount = count;
        }
        return this;
    }

    public Mode getMode() {
        return mMode;
    }

    public boolean isNeedCamera() {
        return mNeedCamera;
    }

    public int getCameraRes() {
        return mCameraRes;
    }

    public int getMediaPlaceHolderRes() {
        return mMediaPlaceHolderRes;
    }

    public int getMaxCount() {
        return mMode == Mode.SINGLE_IMG ? 1 : mMaxCount;
    }

    public BoxingCropOption getCropOption() {
        return mCropOption;
    }

    /** Cropping applies to single-image picking with a crop option. */
    public boolean isNeedCrop() {
        return mMode == Mode.SINGLE_IMG && mCropOption != null;
    }
}
