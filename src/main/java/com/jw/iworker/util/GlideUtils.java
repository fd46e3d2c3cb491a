/*
 * Static helpers that start Glide loads into an ImageView, with placeholders, rounded or circle
 * crops and disk caching choices. Some overloads tie the request to a given or view context,
 * others to the application context. The circle loaders and the resource-based rounded loader
 * first clear any request already on the view, so a late earlier load cannot replace the new
 * image. The user avatar helpers go through loadCircle with the default portrait resource as
 * placeholder and error image.
 */
package com.jw.iworker.util;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.db.model.New.MyUser;

import java.io.File;

public class GlideUtils {

    public static String LOAD_GIF = "GLIDEUTILS_GLIDE_LOAD_GIF";
    public static String LOAD_BITMAP = "GLIDEUTILS_GLIDE_LOAD_BITMAP";

    public static void load(Context mContext, String url, int resId, ImageView imageView){
        Glide.with(mContext).load(url).placeholder(resId).into(imageView);
    }

    /**
     * Uses the view's own context; any exception while starting the load is caught and logged with
     * the url instead of being thrown.
     */
    public static void load(String url, int resId, ImageView imageView){
        try {
            Glide.with(imageView.getContext()).load(url).placeholder(resId).into(imageView);
        }catch (Exception e){
            Log.d("glide_utils_load","url:"+url);
        }

    }

    public static void load(String url, ImageView imageView){
        if (imageView == null){
            return;
        }
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    /**
     * Loads as a bitmap with corners rounded by round pixels, shows resId both while loading and
     * on failure, and keeps both the source and the transformed image in the disk cache.
     */
    public static void loadRoundImage(Context context,String url, int resId,int round, ImageView imageView){
        Glide.with(context).asBitmap().load(url).placeholder(resId).error(resId).diskCacheStrategy(DiskCacheStrategy.ALL).apply(RequestOptions.bitmapTransform(new RoundedCorners(round))).into(imageView);
    }

    /**
     * Same as above, but bound to the application context, so the request does not follow an
     * activity's lifecycle.
     */
    public static void loadRoundImage(String url, int resId, int round, ImageView imageView) {
        Glide.with(IworkerApplication.getContext()).asBitmap().load(url).placeholder(resId).error(resId).diskCacheStrategy(DiskCacheStrategy.ALL).apply(RequestOptions.bitmapTransform(new RoundedCorners(round))).into(imageView);
    }

    public static void loadRoundImage(int resId, int placeId, int round, ImageView imageView) {
        // Clearing first cancels any load still pending on the view, so it cannot overwrite this
        // one.
        if(imageView != null){
            Glide.with(IworkerApplication.getContext()).clear(imageView);
        }

        Glide.with(IworkerApplication.getContext()).asBitmap().load(resId).placeholder(placeId).error(placeId).diskCacheStrategy(DiskCacheStrategy.ALL).apply(RequestOptions.bitmapTransform(new RoundedCorners(round))).into(imageView);
    }



    /**
     * 加载用户头像里面的圆形图片
     * @param user
     * @param imageView
     */
    public static void loadUserCircle(MyUser user, ImageView imageView){
        loadUserCircle(user != null? user.getProfile_image_url() : "" , imageView);
    }

    /**
     * 加载用户头像里面的圆形图片
     * @param url
     * @param imageView
     */
    public static void loadUserCircle(String url, ImageView imageView){
        // Fixes both placeholder and error image to the default portrait resource.
        loadCircle(url,R.mipmap.icon_jw_portrait,imageView);
    }

    /**
     * 加载圆形头像
     * @param url 资源url
     * @param resId 占位图片
     * @param imageView
     */
    public static void loadCircle(String url, int resId, ImageView imageView){
        // A null view is ignored; otherwise the earlier request is cleared before the
        // circle-cropped bitmap load starts.
        if (imageView != null) {
            Glide.with(IworkerApplication.getContext()).clear(imageView);
            Glide.with(IworkerApplication.getContext()).asBitmap().load(url).placeholder(resId).error(resId).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imageView);
        }
    }


    public static void loadCircle(File file, int resId, ImageView imageView){
        if (imageView != null) {
            Glide.with(IworkerApplication.getContext()).clear(imageView);
            // This variant clears through the application context but starts the load with the
            // view's context.
            Glide.with(imageView.getContext()).asBitmap().load(file).placeholder(resId).error(resId).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imageView);
        }
    }
}
