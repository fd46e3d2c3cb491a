/*
 * Shares a web link to QQ or WeChat using a title, summary and cover image taken from a
 * MyPlatform. For WeChat, the cover is first downloaded by returnBitMap on a new thread. The
 * bitmap then comes back through the Url2BitMap callback on that same thread, where the message is
 * finished and sent. If the download or decode fails, the app icon is used instead, so the
 * callback gets a bitmap in every case.
 */
package com.jw.iworker.module.h5.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.db.model.New.MyPlatform;
import com.jw.iworker.util.Configuration;
import com.jw.iworker.util.FileUtils;
import com.jw.iworker.util.ToastUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.mm.sdk.platformtools.Util;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ShareUtils {
    private Tencent mTencent;
    private String APP_ID = "YOUR_QQ_APP_ID";

    /**
     * A new Tencent instance is created on each call and stored in mTencent. The share bundle
     * passes the cover as an image URL, so no download is needed here. The instance is returned to
     * the caller.
     */
    public Tencent qqShare(Activity activity, MyPlatform platform, String url) {
        mTencent = Tencent.createInstance(APP_ID, activity.getApplicationContext());
        Bundle bundle = new Bundle();
        bundle.putString("targetUrl", url);
        bundle.putString("title", platform.getTitle());
        bundle.putString("imageUrl", platform.getCover_url());
        bundle.putString("summary", platform.getSumary());
        bundle.putString("appName", "IWorker工作家");
        mTencent.shareToQQ(activity, bundle, new IUiListener() {
            @Override
            public void onComplete(Object o) {

            }

            @Override
            public void onError(UiError uiError) {

            }

            @Override
            public void onCancel() {

            }
        });
        return mTencent;
    }

    /**
     * Reports whether an app with this package name is found on the device.
     */
    public boolean checkCanShare(String packageName) {
        return FileUtils.isFoundApp(IworkerApplication.getContext(), packageName);
    }


    /**
     * flag selects the target: 0 sends to a WeChat chat, 1 to the WeChat timeline, and any other
     * value only shows a short toast. The share stops with a toast when the WeChat app is not
     * installed.
     */
    public void wechatShare(Activity activity, int flag, MyPlatform myPlatform, String url) {
        if (!checkCanShare("com.tencent.mm")) {
            ToastUtils.showLong(R.string.is_please_install_wx_app);
            return;
        }
        final IWXAPI api = WXAPIFactory.createWXAPI(activity.getApplicationContext(), Configuration.getWxAppId());
        api.registerApp(Configuration.getWxAppId());
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        final WXMediaMessage msg = new WXMediaMessage(webpage);
        if (flag == 0) {
            // Android does not allow network access on the main thread, so the cover download and
            // sendReq run on a new thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    returnBitMap(myPlatform.getCover_url(), new Url2BitMap() {
                        @Override
                        public void OnFine(Bitmap bmp) {
                            // In the chat path the downloaded bitmap is used as the thumbnail at
                            // full size, without scaling.
                            msg.setThumbImage(bmp);
                            msg.title = myPlatform.getTitle();
                            msg.description = myPlatform.getSumary();
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            // The current time in milliseconds gives each request its own
                            // transaction string.
                            req.transaction = String.valueOf(System.currentTimeMillis());
                            req.message = msg;
                            req.scene = SendMessageToWX.Req.WXSceneSession;
                            api.sendReq(req);
                        }
                    });
                }
            }).start();
        } else if (flag == 1) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    returnBitMap(myPlatform.getCover_url(), new Url2BitMap() {
                        @Override
                        public void OnFine(Bitmap bmp) {
                            // For the timeline, the cover is scaled to 150 by 150 pixels. For
                            // example, a 600 by 400 image becomes 150 by 150 with filtering, and
                            // the original is recycled once the copy exists.
                            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
                            bmp.recycle();
                            msg.setThumbImage(thumbBmp);
                            msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
                            msg.title = myPlatform.getTitle();
                            msg.description = myPlatform.getSumary();
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = String.valueOf(System.currentTimeMillis());
                            req.message = msg;
                            req.scene = SendMessageToWX.Req.WXSceneTimeline;
                            api.sendReq(req);
                        }
                    });
                }
            }).start();
        } else {
            ToastUtils.showShort("短信");
        }
    }

    /**
     * Runs on the caller's thread and blocks there until the download ends, then calls OnFine
     * synchronously. Only a 5000 ms read timeout is set, with no connect timeout.
     */
    public static void returnBitMap(String url, Url2BitMap url2BitMap) {
        Bitmap bitmap = null;
        HttpURLConnection conn = null;
        InputStream is = null;
        try {
            URL myFileUrl = new URL(url);
            conn = (HttpURLConnection) myFileUrl
                    .openConnection();
            conn.setRequestMethod("GET");
            conn.setReadTimeout(5000);
            is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            // decodeStream returns null for data it cannot decode, so the app icon is used as the
            // fallback.
            if (bitmap == null) {
                bitmap = BitmapFactory.decodeResource(IworkerApplication.getContext().getResources(), R.mipmap.icon_jw_app_icon);
            }
            url2BitMap.OnFine(bitmap);
            is.close();
        } catch (Exception e) {
            // Any failure, such as a malformed URL, a network error or a bad response, also falls
            // back to the app icon, so the callback is still called.
            bitmap = BitmapFactory.decodeResource(IworkerApplication.getContext().getResources(), R.mipmap.icon_jw_app_icon);
            url2BitMap.OnFine(bitmap);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Receives the downloaded bitmap, or the app icon when the download failed.
     */
    public interface Url2BitMap {
        void OnFine(Bitmap bitmap);
    }
}
