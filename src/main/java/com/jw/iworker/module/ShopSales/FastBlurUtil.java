package com.jw.iworker.module.ShopSales;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Blurs a snapshot of the screen to lay it under a dialog-like screen.
 */
public class FastBlurUtil {

    /**
     * Blurs the bitmap at an eighth of the given size and shows it, stretched back, in the view.
     */
    public static void blur(Context context, Bitmap bitmap, ImageView view, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return;
        }
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(width / 8, 1), Math.max(height / 8, 1), true);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        view.setImageBitmap(fastBlur(small, 1.0f, 8));
    }

    /**
     * Returns a blurred copy of the bitmap scaled by scale: each pixel becomes the mean of the
     * pixels within radius of it (a horizontal then a vertical box blur, run twice).
     */
    public static Bitmap fastBlur(Bitmap source, float scale, int radius) {
        if (source == null) {
            return null;
        }
        int width = Math.max(Math.round(source.getWidth() * scale), 1);
        int height = Math.max(Math.round(source.getHeight() * scale), 1);
        Bitmap bitmap = Bitmap.createScaledBitmap(source, width, height, false).copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return bitmap;
        }
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] temp = new int[pixels.length];
        for (int pass = 0; pass < 2; pass++) {
            boxBlur(pixels, temp, width, height, radius, true);
            boxBlur(temp, pixels, width, height, radius, false);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    private static void boxBlur(int[] in, int[] out, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int p = horizontal ? in[line * width + k] : in[k * width + line];
                    a += (p >>> 24) & 0xff;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    count++;
                }
                int index = horizontal ? line * width + i : i * width + line;
                out[index] = ((a / count) << 24) | ((r / count) << 16) | ((g / count) << 8) | (b / count);
            }
        }
    }
}
