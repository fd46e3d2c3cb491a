// Stand-in for boxing 1.0.x (com.bilibili.boxing), the media picker, which no served artifact provides.
package com.bilibili.boxing.loader;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.bilibili.boxing.model.config.BoxingCropOption;

/** Crops a picked image (the app gives one backed by its crop library). */
public interface IBoxingCrop {
    void onStartCrop(Context context, Fragment fragment, BoxingCropOption cropConfig, String path, int requestCode);

    Uri onCropFinish(int resultCode, Intent data);
}
