/*
 * Loads images for the Boxing media picker through Glide from local file paths. It offers a
 * center-cropped thumbnail and a raw bitmap load that reports back through a callback.
 */
package com.jw.iworker.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bilibili.boxing.loader.IBoxingCallback;
import com.bilibili.boxing.loader.IBoxingMediaLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jw.iworker.R;

public class BoxingGlideLoader implements IBoxingMediaLoader {

    @Override
    public void displayThumbnail(ImageView img, String absPath,
                                 int width, int height) {
        String uri = "file://" + absPath;
        try {
            Glide.with(img.getContext())
                    .load(uri)
                    .placeholder(R.drawable.ic_boxing_default_image)
                    .centerCrop()
                    .override(width, height)
                    .into(img);
        } catch (IllegalArgumentException ignored){

        }
    }

    @Override
    public void displayRaw(ImageView img, String absPath,
                           int width, int height, final IBoxingCallback callback) {
        String loadPath;
        String uri = "file://" + absPath;
        loadPath = uri;


        RequestBuilder<Bitmap> builder = Glide.with(img.getContext())
                .asBitmap()
                .load(loadPath);
        // The size is overridden only when both dimensions are positive. Otherwise Glide keeps its
        // own sizing.
        if (width > 0 && height > 0) {
            builder.override(width, height);
        }
        builder.listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object o, Target<Bitmap> target, boolean b) {
                // Returning true tells Glide the failure was handled by the callback. Without a
                // callback, Glide handles the failure itself.
                if (callback != null) {
                    callback.onFail(e);
                    return true;
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object o, Target<Bitmap> target,
                                           DataSource dataSource, boolean b) {
                // When a callback exists, sets the bitmap on the view here and returns true, so
                // Glide does not set it a second time. Otherwise false lets Glide deliver the
                // bitmap to the view.
                if (resource != null && callback != null) {
                    img.setImageBitmap(resource);
                    callback.onSuccess();
                    return true;
                }
                return false;
            }
        }).into(img);
    }
}
