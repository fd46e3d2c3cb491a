/*
 * Downloads the member list changed since a given time, stores it locally and reports it to the
 * caller. The Volley success callback starts a new thread. That thread computes each user's first
 * letter for alphabetical grouping, records the response time as the last member update, writes
 * the users to the database and then calls the callback. The callback therefore runs on that
 * background thread, not on the main thread.
 */
package com.jw.iworker.module.addressList.engine;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.manager.UserManager;
import com.jw.iworker.db.model.UserModel;
import com.jw.iworker.entity.AtPeopleEntity;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class UserListEngine {

    private Context mContext;
    private INetService<AtPeopleEntity> iNetService;
    private int code = 0;
    private ArrayList<PostParameter> params;
    private  List<UserModel> lUserModels;

    public interface CallBackUserData {
        void callBackUserList(List<UserModel> mDepartmentModels);
    }

    public UserListEngine(Context mContext) {
        this.mContext = mContext;
        iNetService = new NetService<>(mContext);
    }

    public void loadListUsers(long sinceTime, final CallBackUserData mCallBackUserData) {
        params = new ArrayList<>();
        // A count of Integer.MAX_VALUE asks for every changed member in one response instead of a
        // page.
        params.add(new PostParameter("count",Integer.MAX_VALUE));
        params.add(new PostParameter("since_time", sinceTime));
        iNetService.getRequest(URLConstants.getUrl(URLConstants.USER_LIST_URL),
                AtPeopleEntity.class, params,
                new Response.Listener<AtPeopleEntity>(){

                    @Override
                    public void onResponse(final AtPeopleEntity atPeopleEntity) {
                        // A null data list shows a "no new data" toast, and the callback is never
                        // invoked.
                        if (atPeopleEntity.getData()==null){
                            ToastUtils.showShort("暂时无最新数据");
                            return;
                        }
                        else{
                            final List<UserModel> lUserModels=atPeopleEntity.getData();
                        // The letter conversion and database writes run off the main thread.
                        // Letters are set before addAll so that the stored rows carry them.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                for (UserModel lUserModel : lUserModels){
                                    lUserModel.setFirstLetter(
                                            StringUtils.getChinesModel(UserManager.getName(lUserModel)).getFirstLetter());
                                }
                                // The stored update time comes from the server's time in the
                                // response, not from the device clock.
                                PreferencesUtils.setLastMembersUpdateTime(IworkerApplication.getContext(),
                                        DateUtils.getDateTime(atPeopleEntity.getTime()));
                                DbHandler.addAll(lUserModels);
                                // A null callback is allowed, in which case the users are only
                                // saved.
                                if (mCallBackUserData != null) {
                                    mCallBackUserData.callBackUserList(lUserModels);
                                }

                            }
                        }).start();}
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // On failure only a toast is shown; nothing is stored and the callback is
                        // not invoked.
                        ToastUtils.showNetErrorToast();
                    }
                });
    }
}
