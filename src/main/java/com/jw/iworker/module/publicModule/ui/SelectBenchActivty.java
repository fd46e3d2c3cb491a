/*
 * Shows the users who fall under the current user in the organization tree, as a list with no
 * selection marks. initData reads the organization data from the launching Intent and loads every
 * user whose state is 1 from the database. getBeachUserList then keeps only the users whose ids
 * OrgHelper returns for the current user's id. notifyDataChanged pushes that result into the
 * adapter, and it needs initView to have run first, since it uses the adapter created there.
 */
package com.jw.iworker.module.publicModule.ui;

import android.content.Intent;
import android.widget.ListView;

import com.jw.iworker.R;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.DepartmentModel;
import com.jw.iworker.db.model.UserModel;
import com.jw.iworker.help.OrgHelper;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.publicModule.ui.adapter.SelectDGOUserAdapter1;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectBenchActivty extends BaseActivity {

    private static final String TAG = SelectBenchActivty.class.getSimpleName();
    /**
     * 控制是否显示组织列表的标示KEY
     */
    public static final String IS_CAN_SELECT_ORG = "is_can_select_org";
    public static final String SELECT_ORG_DATA = "select_org_data";//选中人返回的数据值
    public static final String SELECT_ALL_ROG_LIST_DATA = "select_all_rog_list_data";//组织架构总的数据值
    public static final String Select_ORG_LIST_Data = "select_rog_list_data";//选中的返回的数据值

    private ListView mUserLv;
    private List<DepartmentModel> mAllOrgSelect = new ArrayList<>();//当前所有的组织架构列表
    private SelectDGOUserAdapter1 mSelectDGOUserAdapter;
    private OrgHelper mOrgHelper;//人员管理的辅助类
    private List<DepartmentModel> mOrgList;
    private List<UserModel> mSelectUser = new ArrayList<>();//选择的人员
    /**
     * This initial empty list is replaced by the query result in initData; if the query throws, it
     * stays empty.
     */
    private List<UserModel> mAllUsers = Collections.synchronizedList(new ArrayList<UserModel>());//员工数据集合
    private boolean isShowOrgView = false;//是否显示组织列表

    @Override
    protected int getLayoutResId() {
        return R.layout.select_dgo_user_layout;
    }

    @Override
    protected void initView() {
        mUserLv = (ListView) findViewById(R.id.recyclerview);
        mSelectDGOUserAdapter = new SelectDGOUserAdapter1(getBaseContext());
        mUserLv.setAdapter(mSelectDGOUserAdapter);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        Intent mIntent = getIntent();
        if (null != mIntent) {
            // The value is null when the extra is absent, and then no users are matched.
            mAllOrgSelect = (List<DepartmentModel>) mIntent.getSerializableExtra(SELECT_ALL_ROG_LIST_DATA);
            isShowOrgView = mIntent.getBooleanExtra(IS_CAN_SELECT_ORG, false);
            if (isShowOrgView) {
                mOrgList = (ArrayList<DepartmentModel>) mIntent.getSerializableExtra(Select_ORG_LIST_Data);
            }
        }
        // The first refresh shows the still-empty mSelectUser before the database query runs.
        notifyDataChanged();
        DbHandler<UserModel> mDbHandler = null;
        try {
            mDbHandler = new DbHandler<>(UserModel.class);
            // Only rows whose "state" column equals 1L are loaded.
            mAllUsers = mDbHandler.findResultByNameValue("state", 1L);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the handler even when the query throws.
            if (mDbHandler != null) {
                mDbHandler.close();
            }
        }
        getBeachUserList();
        notifyDataChanged();
    }

    /**
     * 通知数据变化
     */
    public void notifyDataChanged() {
        mSelectDGOUserAdapter.setData(mSelectUser);
        mSelectDGOUserAdapter.setDataSelect(null);
        mSelectDGOUserAdapter.notifyDataSetChanged();
    }

    
    /**
     * 获取分支成员列表
     */
    private void getBeachUserList() {
        // If either list is empty, mSelectUser keeps its previous, initially empty, contents.
        if (CollectionUtils.isNotEmpty(mAllOrgSelect) && CollectionUtils.isNotEmpty(mAllUsers)) {
            //根据组织架构的最新名单更新其中的成员名称
            CollectionUtils.buildOrgData(mAllOrgSelect, mAllUsers, false);
            //创建当前分支的组织名单内容
            mOrgHelper = new OrgHelper(mAllOrgSelect);
            //获取当前用户所在组织信息和跟随组织内容
            List<Long> subUserIds = mOrgHelper.getSubUsers(PreferencesUtils.getUserID(getBaseContext()));
            // The result keeps database order. For example, with subUserIds [3, 7] and users with
            // ids 1, 3 and 7, mSelectUser holds users 3 and 7. contains is a linear scan, so the
            // cost grows with users times ids.
            mSelectUser = new ArrayList<>();
            for (UserModel user : mAllUsers) {
                if (subUserIds.contains(user.getId())) {
                    mSelectUser.add(user);
                }
            }
        }
    }


}
