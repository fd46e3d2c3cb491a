/*
 * Backs a user list screen with two independent actions. One filters the locally stored users by
 * state into an adapter; the other posts a batch invitation for a set of user ids and reports the
 * outcome with a toast.
 */
package com.jw.iworker.module.addressList.engine;

import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.addressList.adapter.UserItemAdapter;
import com.jw.iworker.module.homepage.engine.BaseEngine;
import com.jw.iworker.net.HttpRequestHandler;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

public class UserItemDetailEngine extends BaseEngine {

    public UserItemDetailEngine(BaseActivity activity) {
        super(activity);
    }

    /**
     * Users with id below 50 are skipped. Flag 0 matches states 0 and 2, and any other flag must
     * equal the state exactly, e.g. flag 1 keeps only state 1. If the store has no users at all,
     * the adapter is not touched and keeps its old data.
     */
    public void getDataFromDatabase(int flag, UserItemAdapter adapter){
        List<MyUser> mUserDatas = (List<MyUser>) DbHandler.findAll(MyUser.class);
        if (!CollectionUtils.isEmpty(mUserDatas)) {
            List<MyUser> users = new ArrayList<>(1);
            for (MyUser user : mUserDatas) {
                if(user.getId()>=50){
                    int state = user.getState();
                    if(flag == 0){
                        if (state == flag || state == 2){
                            users.add(user);
                        }
                    }else{
                        if(state == flag){
                            users.add(user);
                        }
                    }
                }
            }
            adapter.setData(users);
            adapter.notifyDataSetChanged();
        }
    }

    public void invateUsers(LinkedList<Long> userids) {
        if (!CollectionUtils.isEmpty(userids)) {
            List<PostParameter> parameters = new ArrayList<>();
            // The ids are sent as the list's toString form, e.g. ids 3 and 7 become "[3, 7]".
            parameters.add(new PostParameter("user_ids", userids.toString()));
            // An empty id list sends no request and shows nothing.
            HttpRequestHandler.updateCreateData(activity,
                    URLConstants.getUrl(URLConstants.INVATE_UNACTIVE_USER_URL),
                    parameters, null, new HttpRequestHandler.IResponse() {
                        @Override
                        public void onResponse(JSONObject jsonObject) {
                            ToastUtils.showShort("邀请成功");
                        }

                        @Override
                        public void onErrorResponse(String errorMessage) {
                            ToastUtils.showNetErrorToast();
                        }
                    });
        }
    }
}
