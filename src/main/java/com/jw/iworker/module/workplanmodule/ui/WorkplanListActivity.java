/*
 * Shows the current user's work-plan log list as three tabbed WorkPlanDayFragment pages, and lets
 * the title switch the list to another user or a department. initView builds the tabs and starts a
 * background lookup of the users and orgs the current user may view. The handler receives those
 * sets on its looper thread and, if more than one user is allowed, makes the title open
 * SelectDGOUserActivity. That activity's result comes back with request code 193 in
 * onActivityResult, which retitles the page and passes an id string to every fragment through
 * loadData. Every result is also forwarded to each fragment.
 */
package com.jw.iworker.module.workplanmodule.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.commons.Constants;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.DepartmentModel;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.BaseFragment;
import com.jw.iworker.module.myFlow.ui.adapter.TabLayoutPageAdapter;
import com.jw.iworker.module.publicModule.ui.SelectDGOUserActivity;
import com.jw.iworker.module.workplanmodule.engine.WorkplanListEngine;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.Logger;
import com.jw.iworker.util.PermissionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class WorkplanListActivity extends BaseActivity {
    /**
     * Holds the three day fragments in tab order; loadData and onActivityResult iterate over it,
     * so initView must have filled it first.
     */
    List<BaseFragment> mFragmentList;
    TabLayout mTabLayout;
    ViewPager mViewPager;
    String workplanListTitleName;
    /**
     * After initView this refers to the last of the three fragments created, the one whose "type"
     * argument is "3".
     */
    public WorkPlanDayFragment workPlanDayFragment;
    private TabLayoutPageAdapter tabLayoutPageAdapter;
    public WorkplanListEngine engine;
    /**
     * Ids returned by the user selector, kept from the most recent result with request code 193.
     */
    List<Long> mHasSelectUserId;
    @Override
    protected void initView() {
        // Default title, reused by the handler when it makes the title clickable.
        workplanListTitleName = PreferencesUtils.getUserName(getApplicationContext()).concat("的日志");
        setText(workplanListTitleName);
        // The permission lookups run off the UI thread, and both sets travel in one message as a
        // two-element list: users at index 0, orgs at index 1, the order handleMessage reads them
        // in.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Set<Long> permissionUsers = PermissionUtils.getPermissionUsers(PreferencesUtils.getUserID(getApplicationContext()));
                Set<Long> permissionOrgs = PermissionUtils.getPermissionOrgs(PreferencesUtils.getUserID(getApplicationContext()));
                ArrayList<Set<Long>> mArray = new ArrayList<>(2);
                mArray.add(permissionUsers);
                mArray.add(permissionOrgs);
                Message message = new Message();
                message.obj = mArray;
                handler.sendMessage(message);
            }
        }).start();
        setLeftDefault();
        setRightImageRes(R.drawable.ttitle_create_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                engine.jumpToOtherActivity(CreateWorkPlanActivity.class);
            }
        });

        mTabLayout = (TabLayout)findViewById(R.id.tab_layout);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        // With three pages, a limit of 3 keeps every fragment alive, so loadData can refresh all
        // of them even when they are not on screen.
        mViewPager.setOffscreenPageLimit(3);

        List<String> titles = new ArrayList<>();
        titles.addAll(Arrays.asList(Constants.TABLE_TRAVEL));

        mFragmentList = new ArrayList<>();
        engine = new WorkplanListEngine(this);
        // Each fragment gets its tab position as the string argument "type": i = 2 gives "2".
        for (int i = 1; i <= 3; i++) {
            workPlanDayFragment = new WorkPlanDayFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", 1 * i + "");
            workPlanDayFragment.setArguments(bundle);
            mFragmentList.add(workPlanDayFragment);
        }

        // Tab titles come from Constants.TABLE_TRAVEL and are paired by position with the three
        // fragments.
        tabLayoutPageAdapter = new TabLayoutPageAdapter(getSupportFragmentManager(), titles, mFragmentList);
        mViewPager.setAdapter(tabLayoutPageAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(tabLayoutPageAdapter);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_tablayout;
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void initData() {

    }

    /**
     * Passes the same id string to every fragment; each entry is cast to WorkPlanDayFragment, so
     * the list must hold only that type.
     */
    public void loadData(String id) {
        for (BaseFragment mFragment : mFragmentList) {
            WorkPlanDayFragment mpFragment = (WorkPlanDayFragment) mFragment;
            mpFragment.refresh(id);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // 193 is the code used when the clickable title starts the user selector in handleMessage.
        if (requestCode == 193 && resultCode == RESULT_OK) {
            mHasSelectUserId = (List<Long>) data.getSerializableExtra("extra.param.obj.key");
            HashMap<Long, String> mHasSelectUser = (HashMap<Long, String>) data.getSerializableExtra("extra.param.obj1.key");
            if (CollectionUtils.isNotEmpty(mHasSelectUserId) && mHasSelectUser != null) {
                // The title and list change only when exactly one user is returned; with two or
                // more ids nothing here reloads.
                if (mHasSelectUser != null && mHasSelectUser.size() == 1) {
                    // The name is looked up by the first id in the id list, so both extras must
                    // describe the same user.
                    String titleName = mHasSelectUser.get(mHasSelectUserId.get(0)).concat("的日志");
                    TextView titleTv = ((TextView) findViewById(R.id.title_tv));
                    titleTv.setText(titleName);
                    loadData(StringUtils.getUserIds(mHasSelectUserId));
                }
            }
            // A department choice is read separately from the user choice, and both can arrive in
            // the same result.
            boolean mHasResoutOrg = data.getBooleanExtra("is_select_resout", false);
            if (mHasResoutOrg) {
                final long mResoutOrgId = data.getLongExtra("resout_orgID", 0L);
                DbHandler<DepartmentModel> userModelDbHandler = new DbHandler<>(DepartmentModel.class);
                final DepartmentModel departmentModel = userModelDbHandler.findById(mResoutOrgId);
                String titleName = departmentModel.getName().concat("的日志");
                TextView titleTv = ((TextView) findViewById(R.id.title_tv));
                titleTv.setText(titleName);
                userModelDbHandler.close();
                // The department's managers and members are collected on a worker thread, and the
                // reload is posted back with runOnUiThread so the fragments are refreshed on the
                // UI thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        long startTime = SystemClock.currentThreadTimeMillis();
                        final String userids = PermissionUtils.getOtherManagerAndMember(mResoutOrgId).toString();
                        Logger.d("加载人时间：%d", SystemClock.currentThreadTimeMillis() - startTime);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadData(userids);
                            }
                        });
                    }
                }).start();
            }
        }
        // Every result, whatever its request code, is also passed on to all three fragments.
        for (int i = 0; i < mFragmentList.size(); i++) {
            mFragmentList.get(i).onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Created while the activity is constructed, so handleMessage runs on that thread's looper,
     * even though the message is sent from the worker thread started in initView.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            final ArrayList<Set<Long>> values = (ArrayList<Set<Long>>) msg.obj;
            final Set<Long> permissionUsers = values.get(0);
            final Set<Long> permissionOrgs = values.get(1);
            // With a single permitted user, the title stays plain and not clickable.
            if (permissionUsers.size() > 1) {
                setText(workplanListTitleName, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(WorkplanListActivity.this, SelectDGOUserActivity.class);
                                // The selector is limited to the permitted user ids joined with
                                // commas and opened in single-user mode. The org ids are copied
                                // into an ArrayList so they can be sent as a Serializable extra.
                                intent.putExtra("user_id_can_view", StringUtils.join(permissionUsers, ","));
                                intent.putExtra("user_id_can_view_boolean", true);
                                intent.putExtra("select_holder_layout", 1);
                                intent.putExtra("single_user", true);
                                List<Long> longs = new ArrayList<Long>();
                                longs.addAll(permissionOrgs);
                                intent.putExtra("select_org_value", (Serializable) longs);
                                startActivityForResult(intent, 193);
                            }
                        }
                );
            }
            super.handleMessage(msg);
        }
    };
}
