/*
 * Sizes chat image views: the setChatBitmap pair fits a bitmap into a box between 80 and 120 dp
 * per side, roughly keeping the given aspect ratio, and setAnotherChatBitmap applies exact
 * dimensions. Both write into the caller's LayoutParams before setting the bitmap and scale type
 * on the ImageView. The WindowManager is obtained once in the constructor and reused by the
 * screen-size getters.
 */
package com.jw.iworker.module.imchat.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.jw.iworker.util.ViewUtils;

public class ChatBitmapUtils {

    private static final String TAG = ChatBitmapUtils.class.getSimpleName();
    /**
     * Taken from the Context given to the constructor; each screen getter reads the default
     * display through it on every call.
     */
    private WindowManager windowManager;
    private int screenWidth;
    private int screenHeight;

    public ChatBitmapUtils(Context context) {
        windowManager = (WindowManager) context.getSystemService(android.content.Context.WINDOW_SERVICE);
    }

    /**
     * 获取屏幕宽
     */
    public int getScreenWidth() {
        screenWidth = windowManager.getDefaultDisplay().getWidth();
        return screenWidth;
    }

    /**
     * 获取屏幕高
     */
    public int getScreenHeight() {
        screenHeight = windowManager.getDefaultDisplay().getHeight();
        return screenHeight;
    }

    /**
     * 按比例调整显示图片
     *
     * @param bitmap   处理后的图片
     * @param imageView 要显示的图片视图
     * @param params LayoutParams params = bitmapImg.getLayoutParams();
     */
    public void setChatBitmap(Bitmap bitmap, ImageView imageView, LayoutParams params,int WIDTH,int HEIGHT){

        // Delegates with CENTER_CROP, so the bitmap fills the computed box and any overflow is
        // cropped.
        setChatBitmap(bitmap, imageView, params, WIDTH, HEIGHT, ScaleType.CENTER_CROP);
    }

    /**
     * 按比例调整显示图片
     *
     * @param bitmap   处理后的图片
     * @param imageView 要显示的图片视图
     * @param params LayoutParams params = bitmapImg.getLayoutParams();
     */
    public void setChatBitmap(Bitmap bitmap, ImageView imageView, LayoutParams params,int WIDTH,int HEIGHT,ScaleType scaleType){
        int MIN_PIC = ViewUtils.dip2px(80);
        int MAX_PIC = ViewUtils.dip2px(120);
        // Aspect ratio of the requested size, e.g. 100x50 gives 2.0; a zero HEIGHT gives an
        // infinite or NaN ratio, which the clamps below still bring into range.
        float scale = (float) WIDTH / HEIGHT;
        // Sizes that already fit within MAX_PIC are scaled up so the longer side becomes MAX_PIC;
        // larger sizes set the shorter side to MIN_PIC. With MIN_PIC 240 and MAX_PIC 360 px,
        // 100x50 becomes 360x180 and then 360x240 after clamping; 1000x500 becomes 480x240 and
        // then 360x240.
        if (WIDTH <= MAX_PIC && HEIGHT <= MAX_PIC) {

            //横图
            if (WIDTH >= HEIGHT) {
                WIDTH = MAX_PIC;
                HEIGHT = (int) (MAX_PIC / scale);
                //竖图
            } else {

                WIDTH = (int) (MAX_PIC * scale);
                HEIGHT = MAX_PIC;
            }
            //大于MAX
        } else {

            //横图
            if (WIDTH >= HEIGHT) {
                WIDTH = (int) (MIN_PIC * scale);
                HEIGHT = MIN_PIC;
                //竖图
            } else {
                WIDTH = MIN_PIC;
                HEIGHT = (int) (MIN_PIC / scale);
            }
        }

        // These four checks keep both sides within MIN_PIC..MAX_PIC whatever the branch above
        // produced, so even a 10:1 image ends in a box no wider than MAX_PIC and no shorter than
        // MIN_PIC.
        if (WIDTH >  MIN_PIC) {
            WIDTH = WIDTH;
        } else {
            WIDTH = MIN_PIC;
        }

        if (WIDTH >  MAX_PIC) {
            WIDTH = MAX_PIC;
        } else {
            WIDTH = WIDTH;
        }

        if (HEIGHT >  MIN_PIC) {
            HEIGHT = HEIGHT;
        } else {
            HEIGHT = MIN_PIC;
        }

        if (HEIGHT >  MAX_PIC) {
            HEIGHT = MAX_PIC;
        } else {
            HEIGHT = HEIGHT;
        }

        params.width = WIDTH;
        params.height = HEIGHT;

        imageView.setLayoutParams(params);
        imageView.setImageBitmap(bitmap);
        imageView.setScaleType(scaleType);

    }


    /**
     * 按指定宽高显示图片
     *
     * @param bitmap   处理后的图片
     * @param imageView 要显示的图片视图
     * @param params LayoutParams params = bitmapImg.getLayoutParams();
     */
    public void setAnotherChatBitmap(Bitmap bitmap, ImageView imageView, LayoutParams params,int WIDTH,int HEIGHT){

        // No ratio handling or clamping here: the given width and height are applied as they are,
        // with CENTER_CROP filling the box.
        params.width = WIDTH;
        params.height = HEIGHT;

        imageView.setLayoutParams(params);
        imageView.setScaleType(ScaleType.CENTER_CROP);
        imageView.setImageBitmap(bitmap);

    }

}
