/*
 * Backs the "my" page: it loads task-type data, loads and updates the user's profile, and shares
 * the app by WeChat or SMS. Each server call hands its result to a listener the caller supplies,
 * and only after the response passes its null and ret checks. updateUser also stores the returned
 * user in the local database before calling back. Sharing goes through showShare. For the WeChat
 * options, it checks that WeChat is installed, sets up the wxApi field, and then calls
 * wechatShare, which reads that field. The SMS option opens the messaging app directly.
 */
package com.jw.iworker.module.homepage.engine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commons.OnServerDataBack;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.MyselfTaskTypeModel;
import com.jw.iworker.db.model.UserModel;
import com.jw.iworker.entity.MyselfTaskTypeEntity;
import com.jw.iworker.entity.UserEntity;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.net.FileItem;
import com.jw.iworker.net.HttpRequestHandler;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.FileUtils;
import com.jw.iworker.util.GsonBuilder;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.ToastUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.mm.sdk.platformtools.Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 *
 * 我的页面engine
 *
 */
public class MySelfFragmentEngine extends BaseEngine {

    /**
     * Typed for the task-type response and rebuilt on each loadPreData call.
     */
    protected INetService<MyselfTaskTypeEntity> service;
    /**
     * Set in showShare just before wechatShare reads it. wechatShare does not create it itself.
     */
    private IWXAPI wxApi;
    /**
     * An untyped NetService used by getUser.
     */
    protected INetService mINetService;

    public MySelfFragmentEngine(BaseActivity activity) {
        super(activity);
        mINetService = new NetService(activity);
    }

    /**
     * The listener receives only the data part of the response. It is not called when the entity
     * or its data is null.
     */
    public void loadPreData(final Response.Listener<MyselfTaskTypeModel> pOnServerDataBack) {
        service = new NetService(activity);
        service.getRequest(
                URLConstants.getUrl(URLConstants.MYSELFTASKTYPE_URL),
                MyselfTaskTypeEntity.class,
                null,
                new Response.Listener<MyselfTaskTypeEntity>() {
                    @Override
                    public void onResponse(MyselfTaskTypeEntity myselfTaskTypeEntity) {

                        // The listener is optional, so a null listener just drops the result.
                        if (myselfTaskTypeEntity != null && myselfTaskTypeEntity.getData() != null
                                && pOnServerDataBack != null) {
                            pOnServerDataBack.onResponse(myselfTaskTypeEntity.getData());

                        }

                    }
                }, new Response.ErrorListener() {
                    // Errors are ignored here: no toast and no callback.
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                    }
                }
        );
    }
    /**
     * 显示分享方式
     */
    public void showShare(int shareid) {



        // check whether installed third-part application.
        //shareid：微信好友1，微信朋友圈2，短信转发3

        if (shareid == 3 || checkCanShare()) {
            // The check above short-circuits for id 3, so SMS works without WeChat installed. For
            // ids 1 and 2 the install check runs first and stops here if it fails. Any other id
            // does nothing.
            switch (shareid) {
                case 1:
                    // 分享：微信好友
                    wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
                    // Registration comes before wechatShare because sendReq goes through this
                    // newly created wxApi.
                    wxApi.registerApp("YOUR_WECHAT_APP_ID");
                    wechatShare(0);
                    break;
                case 2:
                    // 分享：微信朋友圈
                    wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
                    wxApi.registerApp("YOUR_WECHAT_APP_ID");
                    wechatShare(1);
                    break;
                case 3:
                    // 分享：短信
                    Uri smsToUri = Uri.parse("smsto:");
                    // ACTION_SENDTO with an empty smsto: URI opens the messaging app with no
                    // recipient and the body filled in.
                    Intent mIntent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                    mIntent.putExtra("sms_body", "这个iWorker有空可以试试，管理公司挺好的(www.teamapp.example)");
                    activity.startActivity(mIntent);
                    break;
            }
        }
    }

    /**
     * 检查是否已安装微信
     */
    private boolean checkCanShare() {
        // Returns false and shows the install prompt when the WeChat package is not found.
        boolean result = true;
        if (!FileUtils.isFoundApp(IworkerApplication.getContext(), "com.tencent.mm")) {
            PromptManager.showToast(IworkerApplication.getContext(), R.string.is_please_install_wx_app);
            result = false;
        }

        return result;
    }

    /**
     * 微信分享
     *
     * @param fal :0分享到朋友，1表示分享到朋友圈
     */
    private void wechatShare(int fal) {

        // Both share targets send the same web page object. Only title, description, thumbnail and
        // scene differ.
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "www.teamapp.example";
        WXMediaMessage msg = new WXMediaMessage(webpage);

        // 0 sends to a single chat with the full-size logo as thumbnail. 1 posts to Moments with a
        // scaled thumbnail.
        if (fal == 0) {
            msg.title = "iWorker,神器出没！";
            msg.description = "这个玩意，没点水平还真用不了。（已转发100万次，5万家公司正在使用！）";


            Bitmap thumb = BitmapFactory.decodeResource(activity.getResources(),   R.mipmap.iworker_more_wx_logo);
            msg.setThumbImage(thumb);


            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds serves as the transaction string that tags this
            // request.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;
            wxApi.sendReq(req);
        } else if (fal == 1) {


            Bitmap thumb = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.iworker_more_wx_logo);
            // Scaled to 150 by 150 pixels with filtering. The source bitmap is no longer needed
            // after this.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 150, 150, true);
            // Recycling the decoded logo right after scaling frees its pixel memory. Only thumbBmp
            // is used from here on.
            thumb.recycle();

            msg.setThumbImage(thumbBmp);
            // thumbData is set explicitly from the scaled bitmap, in addition to setThumbImage.
            msg.thumbData = Util.bmpToByteArray(thumbBmp, true);


            msg.title = "iWorker出没！（已转发100万次，5万家公司正在使用！）";
            msg.description = "";
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
            wxApi.sendReq(req);
        } else {
            PromptManager.showToast(IworkerApplication.getContext(), "短信");

        }
    }


    /**
     * 根据user_id 请求用户信息
     */
    public void getUser(String user_id, final Response.Listener<UserModel> pOnServerDataBack) {
        // user_id is sent as a string parameter.
        List<PostParameter> lPostParameters = new ArrayList<PostParameter>();
        lPostParameters.add(new PostParameter("user_id", user_id));


        mINetService.getRequest(
                URLConstants.getUrl(URLConstants.GET_USER_INFO_URL),
                UserEntity.class,
                lPostParameters,
                new Response.Listener<UserEntity>() {
                    @Override
                    public void onResponse(UserEntity userEntity) {
                        // Only ret 0 counts as success. Any other ret, or a null entity, calls no
                        // listener and shows no toast.
                        if (userEntity != null && userEntity.getRet() == 0 && pOnServerDataBack != null) {
                            pOnServerDataBack.onResponse(userEntity.getData());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError pVolleyError) {
                        ToastUtils.showNetErrorToast();
                    }
                }
        );


    }

    /**
     * 修改用户信息
     */
    public void updateUser(String name, String description, String location,
                           String gender, String mobliePhone, String position,
                           List<FileItem> pFileItems, final OnServerDataBack pOnServerDataBack) {
        // Sends the profile fields together with any file items through
        // HttpRequestHandler.updateCreateData, not through NetService.
        String api = URLConstants.UPDATE_USER_URL;

        HttpRequestHandler.updateCreateData(
                activity,
                URLConstants.getUrl(api),
                makeParamter(name, description, location, gender, mobliePhone, position),
                pFileItems,
                new HttpRequestHandler.IResponse() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {

                        // A null or empty JSON object shows the "update failed" toast. Non-empty
                        // JSON whose ret is not 0 falls through silently.
                        if (jsonObject != null && jsonObject.toString().length() > 0) {

                            UserEntity lBaseEntity =
                                    GsonBuilder.getGson().fromJson(jsonObject.toString(), UserEntity.class);

                            //修改成功
                            if (lBaseEntity != null && lBaseEntity.getRet() == 0) {
                                // The returned user is written to the local database before the
                                // caller is told, so reads made in the callback see the new data.
                                DbHandler.add(lBaseEntity.getData());

                                ToastUtils.showShort("修改成功");
                                // The callback receives null. The caller has to read the updated
                                // user from the database.
                                if (pOnServerDataBack != null) {
                                    pOnServerDataBack.onDataBack(null);
                                }
                            }
                        } else {
                            ToastUtils.showShort("修改失败");
                        }

                    }

                    @Override
                    public void onErrorResponse(String errorMessage) {
                        ToastUtils.showNetErrorToast();
                    }
                });
    }

    private List<PostParameter> makeParamter(String name, String description, String location,
                                             String gender, String mobliePhone, String position) {
        // Name, description, gender, phone and position are always added, even when null. Only
        // location is left out when it is null.
        List<PostParameter> lPostParameters = new ArrayList<PostParameter>();
        lPostParameters.add(new PostParameter("name", name));
        lPostParameters.add(new PostParameter("description", description));
        if (location != null) {
            lPostParameters.add(new PostParameter("location", location));
        }
        lPostParameters.add(new PostParameter("gender", gender));
        lPostParameters.add(new PostParameter("phone", mobliePhone));
        lPostParameters.add(new PostParameter("position", position));

        return lPostParameters;
    }

}
