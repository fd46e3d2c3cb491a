/*
 * Fetches a company's outside users from the server, removes duplicates, and hands them to a
 * callback while the database write runs on a separate thread. The ids of users whose state is 0,
 * 1 or 2 are joined with commas and saved in preferences. An empty result either shows the server
 * message or clears the saved ids. A network error is reported through getBackFail.
 */
package com.jw.iworker.module.addressList.engine;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.UserModel;
import com.jw.iworker.entity.SelectListUserEntity;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class OutSideEngine {
    private Context mContext;

    private INetService<SelectListUserEntity> service;
    public OutSideEngine(Context mContext) {
        this.mContext = mContext;
        service=new NetService<>(mContext);
    }

    /**
     * The callback is not called when the response body is null or holds no users. Only a network
     * error reaches getBackFail.
     */
    public void getOutSideForSrever(int comPanyId,final CallBackOutSideData mCallBackOutSideData){

        service.getRequest(URLConstants.getUrl(URLConstants.SELECT_OUT_USER_URL),
                SelectListUserEntity.class, getParcelable(comPanyId), new Response
                        .Listener<SelectListUserEntity>() {
                    @Override
                    public void onResponse(SelectListUserEntity mSelectOutUserEntity ) {
                        if(mSelectOutUserEntity!=null){
                            if(CollectionUtils.isNotEmpty(mSelectOutUserEntity.getData())){
                                final List<UserModel> tmpUsers=new ArrayList<UserModel>();
                                List<Long> mOutUserId=new ArrayList<Long>();
                                for(UserModel mUserModel:mSelectOutUserEntity.getData()){
                                    if(mUserModel!=null){
                                        // Duplicates are dropped with List.contains, so they
                                        // depend on UserModel's equals, and the first occurrence
                                        // wins.
                                        if(mUserModel!=null&&!tmpUsers.contains(mUserModel)){
                                            tmpUsers.add(mUserModel);
                                            // Example: users 7, 8 and 9 with states 0, 3 and 1
                                            // keep ids 7 and 9, which are stored as "7,9".
                                            if(mUserModel.getState()==0||
                                                    mUserModel.getState()==1||
                                                    mUserModel.getState()==2){
                                                mOutUserId.add(Long.valueOf(mUserModel.getId()));
                                            }
                                        }
                                    }
                                }
                                String mOutSideUserId=StringUtils.join(mOutUserId,",");
                                PreferencesUtils.setOutSideUserId(mContext,mOutSideUserId);
                                // The database insert starts on its own thread and is not awaited,
                                // so the callback below may run before the users are stored.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        DbHandler.addAll(tmpUsers);
                                    }
                                }).start();
                                mCallBackOutSideData.backOutSideData(tmpUsers);
                            }else {
                                // A non-blank message is shown and the saved ids are kept. Only an
                                // empty message clears them.
                                String msg=mSelectOutUserEntity.getMsg();
                                if(StringUtils.isNotBlank(msg)){
                                    ToastUtils.showShort(msg);
                                }else {
                                    PreferencesUtils.setOutSideUserId(mContext,"");
                                }
                            }
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        mCallBackOutSideData.getBackFail();
                    }
                });

    }

    /**
     * Builds the single company_id request parameter.
     */
    private List<PostParameter> getParcelable(int comPanyId){
        List<PostParameter> mParameter=new ArrayList<PostParameter>();
        mParameter.add(new PostParameter("company_id",comPanyId));
        return mParameter;
    }


    /**
     * backOutSideData receives the deduplicated users. getBackFail is called only on a network
     * error.
     */
    public interface CallBackOutSideData{
        void backOutSideData(List<UserModel> mUserModel);
        void getBackFail();
    }
}
