/*
 * Sizes an ImageView for a chat picture and shows a bitmap in it, clamping the requested size
 * against fractions of the display size. Both setters read the screenWidth and screenHeight
 * fields, which only getScreenWidth and getScreenHeight fill in. Those getters must be called
 * first; otherwise both limits stay 0 and the view is sized 0 by 0.
 */
package com.jw.iworker.module.chat.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.jw.iworker.R;

/**
 * 聊天页面的图片的缩放加载
 */
public class ChatBitmapUtils {
    private int screenWidth, screenHeight;
    private WindowManager windowManager;
    private int minWidth;

    public ChatBitmapUtils(Context context) {
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Pixel floor used for both the width and the height in setChatBitmap, but not in
        // setAnotherChatBitmap.
        this.minWidth = context.getResources().getDimensionPixelOffset(R.dimen.numeric_button_width);
    }

    public int getScreenWidth() {
        // Caches the current display width for the setters, so this must run before them.
        screenWidth = windowManager.getDefaultDisplay().getWidth();
        return screenWidth;
    }

    public int getScreenHeight() {
        screenHeight = windowManager.getDefaultDisplay().getHeight();
        return screenHeight;
    }

    /**
     * 设置宽高属性
     *
     * @param bitmap  待展示的图片
     * @param image   要展示的imageView控件
     * @param params  图片布局属性
     * @param expectW 期望的宽度
     * @param expectH 期望的高度
     */
    public void setChatBitmap(Bitmap bitmap, ImageView image, ViewGroup.LayoutParams params, int expectW, int expectH) {
        // Floors each side at minWidth and caps the width at half the screen and the height at a
        // third; with minWidth 120 on a 1080-wide screen, expectW 80 gives 120 and expectW 900
        // gives 540.
        int settingW = Math.min(screenWidth / 2, Math.max(minWidth, expectW));
        int settingH = Math.min(screenHeight / 3, Math.max(minWidth, expectH));

        params.width = settingW;
        params.height = settingH;

        image.setLayoutParams(params);
        image.setImageBitmap(bitmap);
        // FIT_START scales the bitmap to fit inside the box, aligned to its top-left corner, so
        // nothing is cropped.
        image.setScaleType(ImageView.ScaleType.FIT_START);
    }

    /**
     * 按限制后的宽高展示bitmap
     *
     * @param bitmap  待展示的图片
     * @param image   要显示在的控件
     * @param params  参数
     * @param expectW 展示宽度
     * @param expectH 展示高度
     */
    public void setAnotherChatBitmap(Bitmap bitmap, ImageView image,
                                     ViewGroup.LayoutParams params, int expectW, int expectH) {
        // No floor here; only caps of a third of the width and a quarter of the height apply, and
        // CENTER_CROP fills the box and trims the overflowing edges.
        int settingW = Math.min(screenWidth / 3, expectW);
        int settingH = Math.min(screenHeight / 4, expectH);

        params.width = settingW;
        params.height = settingH;

        image.setLayoutParams(params);

        image.setScaleType(ImageView.ScaleType.CENTER_CROP);

        image.setImageBitmap(bitmap);

    }
}
