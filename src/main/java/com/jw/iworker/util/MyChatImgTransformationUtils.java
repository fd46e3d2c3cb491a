/*
 * A Glide target that shows a loaded bitmap in an ImageView and then resizes the view to match the
 * bitmap's aspect ratio. Each side is kept between 80 and 120 dp, converted to pixels by
 * ViewUtils.dip2px, and center crop trims any overflow.
 */
package com.jw.iworker.util;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

public class MyChatImgTransformationUtils extends ImageViewTarget<Bitmap> {
    private ImageView target;

    public MyChatImgTransformationUtils(ImageView target) {
        super(target);
        this.target = target;
    }

    @Override
    protected void setResource(Bitmap resource) {
        view.setImageBitmap(resource);
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        super.onResourceReady(resource, transition);

        int w = resource.getWidth();
        int h = resource.getHeight();
        int min = ViewUtils.dip2px(80f);
        int max = ViewUtils.dip2px(120f);
        int reW = 0;
        int reH = 0;
        float ratio = (float) w / h;
        // A bitmap with a side larger than max fits its shorter side to min, and any other bitmap
        // fits its longer side to max. Example with min 80 and max 120: 400x200 gives 160x80,
        // clamped to 120x80, while 50x100 gives 60x120, clamped to 80x120.
        if (w > max || h > max) {
            if (w >= h) {
                reH = min;
                reW = (int) (min * ratio);
            } else {
                reW = min;
                reH = (int) (min / ratio);
            }
        } else {
            if (w >= h) {
                reW = max;
                reH = (int) (max / ratio);
            } else {
                reH = max;
                reW = (int) (max * ratio);
            }
        }

        // keep both sides within [min, max]
        reW = reW <= min ? min : reW;
        reW = reW >= max ? max : reW;
        reH = reH <= min ? min : reH;
        reH = reH >= max ? max : reH;

        ViewGroup.LayoutParams para = target.getLayoutParams();
        para.width = reW;
        para.height = reH;
        target.setScaleType(ImageView.ScaleType.CENTER_CROP);
        target.setLayoutParams(para);
    }
}
