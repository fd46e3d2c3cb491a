/*
 * Counts the company's team members by state and writes the totals into four TextViews. getData
 * first fills the views from users already stored in the local database. It then requests the user
 * list and, on success, fills the same views again from the server data, so the cached figures
 * show until the network answer replaces them. initUserNumber does the counting for both passes.
 */
package com.jw.iworker.module.homepage.engine;

import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.UserModel;
import com.jw.iworker.entity.AtPeopleEntity;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 公司人员管理Engine
 */
public class CompanyManagementEngine extends BaseEngine {
    /**
     * Replaced by a new NetService on each getData call.
     */
    protected INetService<AtPeopleEntity> service;

    public CompanyManagementEngine(BaseActivity pBaseActivity) {
        super(pBaseActivity);
    }

    /**
     * @param vOrNumber  已验证人数 文本
     * @param unVerify   未验证人数 文本
     * @param stopNumber 已停用人数 文本
     * @param nubNumber  团队成员总数 文本
     * @param count
     * @param since_time
     */
    public void getData(final TextView vOrNumber, final TextView unVerify, final TextView stopNumber,
                        final TextView nubNumber, int count, long since_time) {
        // The instance is only used to supply the UserModel class to findAll.
        UserModel mUserModel = new UserModel();
        //1、获取所有的用户信息
        List<UserModel> mUserDatas = (List<UserModel>) DbHandler.findAll(mUserModel.getClass());
        //2、初始化用户信息
        initUserNumber(mUserDatas, vOrNumber, unVerify, stopNumber, nubNumber);
        //3、网络获取最新用户信息
        service = new NetService(activity);
        // The listener writes straight into the TextViews passed to getData, so those views must
        // still be valid when the response arrives.
        service.getRequest(URLConstants.getUrl(URLConstants.USER_LIST_URL),
                AtPeopleEntity.class,
                preTreatedData(count,since_time),
                new Response.Listener<AtPeopleEntity>() {
                    @Override
                    public void onResponse(AtPeopleEntity userEntity) {
                        // Null or empty server data leaves the cached counts on screen, because
                        // initUserNumber returns without writing in that case.
                        initUserNumber(userEntity.getData(), vOrNumber, unVerify, stopNumber, nubNumber);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        ToastUtils.showNetErrorToast();
                    }
                });

    }

    /**
     * 初始化人员显示信息
     */
    private void initUserNumber(List<UserModel> mUserDatas, TextView vOrNumber, TextView unVerify,
                                TextView stopNumber, TextView nubNumber) {
        // Null or empty input skips all four setText calls, so the views keep their previous text.
        if (mUserDatas != null && !CollectionUtils.isEmpty(mUserDatas)) {
            int num = 0;
            int mUserNotifyNum = 0;
            int mUserNotifyActiveNum = 0;
            int mStopUserNum = 0;

            List<UserModel> mStopUsersData = new ArrayList<UserModel>();
            List<UserModel> mUnVerifyUsersData = new ArrayList<UserModel>();
            List<UserModel> mVerifyUsersData = new ArrayList<UserModel>();
            for (UserModel user : mUserDatas) {
                // Only users whose id is 50 or more are counted. Lower ids are skipped entirely.
                if (user.getId() >= 50) {
                    // State -1 counts as stopped, 0 and 2 as unverified, and 1 as verified. Any
                    // other state matches no case and is not counted. Example: ids 10/state 1,
                    // 60/state 1, 70/state -1, 80/state 2, 90/state 5 gives verified 1, stopped 1,
                    // unverified 1 and a total of 3.
                    switch (user.getState()) {
                        case -1:
                            mStopUserNum++;
                            mStopUsersData.add(user);
                            break;
                        case 0:
                        case 2:
                            mUserNotifyNum++;
                            mUnVerifyUsersData.add(user);
                            break;
                        case 1:
                            mUserNotifyActiveNum++;
                            mVerifyUsersData.add(user);
                            break;
                    }
                }
            }

            // The total is the sum of the three buckets, so skipped ids and unmatched states are
            // left out of it.
            num = mUserNotifyNum + mUserNotifyActiveNum + mStopUserNum;

            nubNumber.setText(String.valueOf(num) + "位同事");

            stopNumber.setText(String.valueOf(mStopUserNum) + "人");
            unVerify.setText(String.valueOf(mUserNotifyNum) + "人");//未验证
            vOrNumber.setText(String.valueOf(mUserNotifyActiveNum) + "人");//已验证
        }
    }

    /**
     * Builds the user-list query with count set to Integer.MAX_VALUE and the given since_time.
     */
    List<PostParameter> preTreatedData(int count,long since_time) {
        List<PostParameter> postParametes = new ArrayList<>();
        postParametes.add(new PostParameter("count", Integer.MAX_VALUE));
        postParametes.add(new PostParameter("since_time", since_time));
        return postParametes;
    }
}
