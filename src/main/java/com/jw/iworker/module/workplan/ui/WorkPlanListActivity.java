/*
 * Hosts one or more WorkPlanListFragment pages in a ViewPager, chosen by the WorkPlanType passed
 * in the intent, with TIMELINE as the default. In TIMELINE mode there is a single page with no
 * tabs, plus a filter button. In APPLICATION mode there are getCount() tabbed pages, each scoped
 * to the logged-in user id read from preferences. The title then reads "<name>的日志"; when
 * permissions allow, tapping it opens a single-user or organization picker. Every activity result
 * pushes the current mScheduleUserId and isOrg to all fragments, and a return from the create
 * screen (request 193) also refreshes them.
 */
package com.jw.iworker.module.workplan.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jw.iworker.R;
import com.jw.iworker.commons.Constants;
import com.jw.iworker.db.Helper.UserHelper;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.flow.ui.adapter.TabLayoutPageAdapter;
import com.jw.iworker.module.newFilter.NewFilterActivity;
import com.jw.iworker.module.newFilter.NewFilterType;
import com.jw.iworker.module.publicModule.ui.SelectDGOUserActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PermissionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class WorkPlanListActivity extends BaseActivity {

    /**
     * The extra must hold a WorkPlanType; without it mWorkPlanType stays WORK_PLAN_TIMELINE.
     */
    public final static String WORK_PLAN_TYPE_KEY = "work_plan_type_key";

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private TabLayoutPageAdapter mTabLayoutPageAdapter;

    /**
     * Pages in order; the adapter shows this list and onActivityResult walks it to update every
     * page.
     */
    private List<WorkPlanListFragment> mViewPagerFragments = new ArrayList<>(); //存放多个Fragment的ViewPager的集合
    private WorkPlanType mWorkPlanType = WorkPlanType.WORK_PLAN_TIMELINE;

    private View mSearchView;

    @Override
    protected void initView() {
        mTabLayout = findViewById(R.id.tab_layout);
        mViewPager = findViewById(R.id.viewpager);
        mSearchView = findViewById(R.id.search);
        mSearchView.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void initEvent() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra(WORK_PLAN_TYPE_KEY)) {
                // If the key maps to null, mWorkPlanType becomes null and updateUI returns without
                // adding pages.
                mWorkPlanType = (WorkPlanType) intent.getSerializableExtra(WORK_PLAN_TYPE_KEY);
            }
        }

        // Only timeline mode gets the filter button.
        if (mWorkPlanType == WorkPlanType.WORK_PLAN_TIMELINE) {
            setRightFilter(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewFilterActivity.goToFilterActivity(WorkPlanListActivity.this, NewFilterType.WORKPLAN.getPost_type());
                }
            });
        }

        // updateTitle runs after updateUI, so its title calls come after those made in updateUI.
        updateUI(mWorkPlanType);
        updateTitle();
    }


    private void updateUI(WorkPlanType workPlanType) {
        if (workPlanType == null) {
            return;
        }
        switch (workPlanType) {
            case WORK_PLAN_TIMELINE:
                updateTimeLineUI(workPlanType);
                setText(workPlanTitleName, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(WorkPlanListActivity.this, WorkPlanOtherActivity.class);
                        intent.putExtra(WorkPlanListActivity.WORK_PLAN_TYPE_KEY, WorkPlanType.WORK_PLAN_APPLICATION);
                        startActivity(intent);
                    }
                });
                break;
            case WORK_PLAN_APPLICATION:
                updateAppWorkPlanUI(workPlanType);

                break;
            default:
                break;
        }
    }

    private void updateTimeLineUI(WorkPlanType workPlanType) {
        mTabLayout.setVisibility(View.GONE);
        // The single timeline page gets index -1, unlike the 1-based tab indices in application
        // mode.
        WorkPlanListFragment workPlanListFragment = WorkPlanListFragment.newInstance(workPlanType, -1);
        mViewPagerFragments.add(workPlanListFragment);
        // No titles are passed because the tab bar is hidden in this mode.
        mTabLayoutPageAdapter = new TabLayoutPageAdapter(getSupportFragmentManager(), null, mViewPagerFragments);
        mViewPager.setAdapter(mTabLayoutPageAdapter);
    }

    private void updateAppWorkPlanUI(WorkPlanType workPlanType) {
        mTabLayout.setVisibility(View.VISIBLE);
        // With three pages and an offscreen limit of 3, every page is kept alive while switching
        // tabs.
        mViewPager.setOffscreenPageLimit(3);

        int count = workPlanType.getCount();
        // Indices run from 1 to count; with WORK_PLAN_APPLICATION's count of 3, that is 1, 2 and
        // 3.
        for (int index = 1; index <= count; ++index) {
            WorkPlanListFragment workPlanListFragment = WorkPlanListFragment.newInstance(workPlanType, index);
            // The logged-in user id is read from preferences, defaulting to 0L. The false flag
            // marks it as a user rather than an organization.
            mScheduleUserId = (Long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L);
            workPlanListFragment.setmScheduleUserId(mScheduleUserId, false);
            mViewPagerFragments.add(workPlanListFragment);
        }

        // Tab titles come from Constants.TABLE_TRAVEL and are paired with the fragments by
        // position.
        mTabLayoutPageAdapter = new TabLayoutPageAdapter(getSupportFragmentManager(), Arrays.asList(Constants.TABLE_TRAVEL), mViewPagerFragments);
        mViewPager.setAdapter(mTabLayoutPageAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(mTabLayoutPageAdapter);
    }


    @Override
    protected int getActivityTag() {
        return R.integer.WorkPlanListActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_tablayout;
    }

    /**
     * Set only in the APPLICATION case of updateTitle.
     */
    String workPlanTitleName;

    private void updateTitle() {
        switch (mWorkPlanType) {
            case WORK_PLAN_TIMELINE:
                setText(R.string.is_workplan);
                break;
            case WORK_PLAN_APPLICATION:
                workPlanTitleName = UserHelper.getLoginUserName().concat("的日志");
                // External users get a plain title with no picker.
                if (PermissionUtils.isExternal((Long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L))) {
                    setText(workPlanTitleName);
                } else {
                    updateUIByPermission();
                }
                break;
            default:
                break;
        }

        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setRightImageRes(R.drawable.ttitle_create_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WorkPlanListActivity.this, CreateWorkPlanActivity.class);
                // Request 193 makes onActivityResult call onRefresh(1) on every page.
                startActivityForResult(intent, 193);
            }
        });
    }

    private void updateUIByPermission() {
        Set<Long> permissionUsers = PermissionUtils.getPermissionUsers((Long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L), true);
        Set<Long> permissionOrgs = PermissionUtils.getPermissionOrgs((Long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L), true);
        // The picker is offered when more than one user is viewable or any organization is;
        // otherwise the title is plain text.
        if (permissionUsers.size() > 1 || permissionOrgs.size() > 0) {
            setText(workPlanTitleName, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(WorkPlanListActivity.this, SelectDGOUserActivity.class);
                    // Viewable user ids are passed as one comma-joined string, and the
                    // organization ids are passed as a serializable list.
                    intent.putExtra("user_id_can_view", StringUtils.join(permissionUsers, ","));
                    intent.putExtra("user_id_can_view_boolean", true);
                    intent.putExtra("select_holder_layout", 1);
                    intent.putExtra("single_user", true);
                    List<Long> orgList = new ArrayList<>();
                    orgList.addAll(permissionOrgs);
                    intent.putExtra("select_org_value", (Serializable) orgList);
                    startActivityForResult(intent, 161);
                }
            });
        } else {
            setText(workPlanTitleName);
        }
    }

    /**
     * Stays -1 until application mode or a picker result sets it.
     */
    long mScheduleUserId = -1;
    private boolean isOrg = false;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are handled only when they come back OK with data.
        if (requestCode == 161 && resultCode == RESULT_OK && data != null) {
            // A user pick returns an id-to-name map and an id list. An organization pick returns
            // "is_select_resout" with the organization's id and name.
            if (data.hasExtra("extra.param.obj1.key")) {
                isOrg = false;
                HashMap<Long, String> fields = (HashMap<Long, String>) data.getSerializableExtra("extra.param.obj1.key");
                List<Long> itemIds = (List<Long>) data.getSerializableExtra("extra.param.obj.key");
                if (CollectionUtils.isNotEmpty(itemIds)) {
                    // Only the first id is used, matching the single_user flag sent to the picker.
                    mScheduleUserId = itemIds.get(0);
                    String title = fields.get(mScheduleUserId);
                    ((TextView) findViewById(R.id.title_tv)).setText(title.concat("的日志"));
                }
            } else if (data.hasExtra("is_select_resout")) {
                isOrg = true;
                mScheduleUserId = data.getLongExtra("resout_orgID",0);
                String title = data.getStringExtra("resout_orgName");
                ((TextView) findViewById(R.id.title_tv)).setText(title.concat("的日志"));
            }
        }
        // This loop runs for every result, including cancelled ones. It pushes the current id and
        // isOrg to each page, but only request 193 also reloads the pages.
        for(int index = 0;index < mViewPagerFragments.size();index++){
            WorkPlanListFragment tmp = mViewPagerFragments.get(index);
            tmp.setmScheduleUserId(mScheduleUserId,isOrg);
            if(requestCode == 193){
                tmp.onRefresh(1);
            }
        }
    }

    //日志类型
    public enum WorkPlanType {
        /**
         * Each constant carries the number of pages it creates: one for the timeline and three
         * tabs for the application view.
         */
        WORK_PLAN_TIMELINE(1), //日志，时间线方式
        WORK_PLAN_APPLICATION(3); //日志，日志应用，默认有3个页签

        private int fragmentCount;

        WorkPlanType(int fragmentCount) {
            this.fragmentCount = fragmentCount;
        }

        public int getCount() {
            return fragmentCount;
        }
    }
}
