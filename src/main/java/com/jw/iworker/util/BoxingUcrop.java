/*
 * Connects the Boxing picker's crop step to UCrop. onStartCrop opens UCrop with the picker's crop
 * options and request code, and onCropFinish reads the result Intent back into the output Uri.
 */
package com.jw.iworker.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.bilibili.boxing.loader.IBoxingCrop;
import com.bilibili.boxing.model.config.BoxingCropOption;
import com.yalantis.ucrop.UCrop;

public class BoxingUcrop implements IBoxingCrop {


    @Override
    public void onStartCrop(Context context, Fragment fragment, BoxingCropOption option, String path, int reqCode) {
        // Builds a file-scheme Uri from the path, used as the crop source.
        Uri mSourceUri = new Uri.Builder().scheme("file")
                .appendPath(path)
                .build();
        UCrop.Options mOptions = new UCrop.Options();
        // Output is saved as PNG, within the option's maximum width and height and its X:Y aspect
        // ratio.
        mOptions.setCompressionFormat(Bitmap.CompressFormat.PNG);
        mOptions.withMaxResultSize(option.getMaxWidth(), option.getMaxHeight());
        mOptions.withAspectRatio(option.getAspectRatioX(), option.getAspectRatioY());
        mOptions.setAllowedGestures(1, 1, 1);
        UCrop.of(mSourceUri, option.getDestination())
                .withOptions(mOptions)
                .start(context, fragment, reqCode);
    }

    /**
     * Returns null when there is no result Intent or UCrop reports an error. Otherwise it returns
     * the cropped image's output Uri.
     */
    @Override
    public Uri onCropFinish(int reqCode, Intent data) {
        if (data == null) {
            return null;
        }
        final Throwable cropError = UCrop.getError(data);
        if (cropError != null) {
            return null;
        }
        return UCrop.getOutput(data);
    }

}
