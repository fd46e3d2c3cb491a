/*
 * Shows a work-plan screen in one of two modes, chosen by the WORK_PLAN_TYPE_KEY extra and
 * defaulting to timeline. initEvent reads the mode. updateUI then fills the ViewPager with
 * WorkPlanListFragment pages, updateTitle sets the title bar, and titleClick opens the
 * user/department picker straight away. The picker answers through onActivityResult with request
 * code 161. That handler stores the chosen id in mScheduleUserId and isOrg, rewrites the title,
 * and pushes the id into every page before refreshing it. mViewPagerFragments is the list that
 * both the adapter and the result handler walk.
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

/**
 * 日志 计划 活动
 * 融合 时间线 、应用
 */

public class WorkPlanOtherActivity extends BaseActivity {
    /**
     * Intent extra holding a WorkPlanListActivity.WorkPlanType; it selects which of the two page
     * layouts updateUI builds.
     */
    public static final String WORK_PLAN_TYPE_KEY = "work_plan_type_key";
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private View mSearchView;


    private TabLayoutPageAdapter mTabLayoutPageAdapter;
    /**
     * Pages given to the adapter; onActivityResult loops over this same list to re-target and
     * refresh each page.
     */
    private List<WorkPlanListFragment> mViewPagerFragments = new ArrayList<>();

    private WorkPlanListActivity.WorkPlanType mWorkPlanType = WorkPlanListActivity.WorkPlanType.WORK_PLAN_TIMELINE;
    String workPlanTitleName;
    /**
     * Tells the pages whether mScheduleUserId is an org id (true) or a user id (false); only
     * picker results change it.
     */
    private boolean isOrg = false;

    /**
     * Starts at -1; application mode replaces it with the logged-in user id, and a picker result
     * replaces it with the chosen user or org id.
     */
    long mScheduleUserId = -1;

    @Override
    protected int getActivityTag() {
        return R.integer.WorkPlanListActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_tablayout;
    }

    @Override
    protected void initView() {
        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mSearchView = findViewById(R.id.search);
        // This screen has no search box, so the shared layout's search view is hidden.
        mSearchView.setVisibility(View.GONE);

    }

    @Override
    protected void initEvent() {

        Intent intent = getIntent();
        // With no intent or no extra, the timeline default from the field initializer stays in
        // effect.
        if (intent != null && intent.hasExtra(WORK_PLAN_TYPE_KEY)) {
            mWorkPlanType = (WorkPlanListActivity.WorkPlanType) intent.getSerializableExtra(WorkPlanOtherActivity.WORK_PLAN_TYPE_KEY);
        }

        // Only the timeline mode gets the right-hand filter button, which opens the work-plan
        // filter screen.
        if (mWorkPlanType == WorkPlanListActivity.WorkPlanType.WORK_PLAN_TIMELINE) {
            setRightFilter(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewFilterActivity.goToFilterActivity(WorkPlanOtherActivity.this, NewFilterType.WORKPLAN.getPost_type());
                }
            });
        }

        // Pages are built before the title is set, and titleClick runs last in either mode, so the
        // picker opens as soon as the screen is ready.
        updateUI(mWorkPlanType);
        updateTitle();

        titleClick();
    }

    @Override
    protected void initData() {

    }

    private void updateUI(WorkPlanListActivity.WorkPlanType workPlanType) {
        // A null mode, possible when the extra holds null, leaves the pager with no pages.
        if (workPlanType == null) {
            return;
        }
        switch (workPlanType) {
            case WORK_PLAN_TIMELINE:
                updateTimeLineUI(workPlanType);
                break;
            case WORK_PLAN_APPLICATION:
                this.updateAppWorkPlanUI(workPlanType);
                break;

        }
    }

    private void updateTimeLineUI(WorkPlanListActivity.WorkPlanType workPlanType) {
        // Timeline mode shows one page with the tabs hidden; the page is created in application
        // mode with -1 as its index, and the adapter gets null titles.
        mTabLayout.setVisibility(View.GONE);

        WorkPlanListFragment fragment2 = WorkPlanListFragment.newInstance(WorkPlanListActivity.WorkPlanType.WORK_PLAN_APPLICATION, -1);
        mViewPagerFragments.add(fragment2);
        mTabLayoutPageAdapter = new TabLayoutPageAdapter(getSupportFragmentManager(), null, mViewPagerFragments);
        mViewPager.setAdapter(mTabLayoutPageAdapter);

    }

    private void updateAppWorkPlanUI(WorkPlanListActivity.WorkPlanType workPlanType) {
        mTabLayout.setVisibility(View.VISIBLE);
        // Keeps up to three pages on each side alive, so swiping between tabs does not rebuild
        // them.
        mViewPager.setOffscreenPageLimit(3);
        // Creates one page per index from 1 to getCount(). Each page starts with the logged-in
        // user id from preferences (0 when unset) and isOrg false.
        for (int i = 1; i <= workPlanType.getCount(); i++) {
            WorkPlanListFragment fragment = WorkPlanListFragment.newInstance(WorkPlanListActivity.WorkPlanType.WORK_PLAN_APPLICATION, i);
            mScheduleUserId = (Long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L);
            fragment.setmScheduleUserId(mScheduleUserId, false);
            mViewPagerFragments.add(fragment);
        }


        // Tab titles come from Constants.TABLE_TRAVEL and are matched by position to the pages
        // added above.
        mTabLayoutPageAdapter = new TabLayoutPageAdapter(getSupportFragmentManager(), Arrays.asList(Constants.TABLE_TRAVEL), mViewPagerFragments);
        mViewPager.setAdapter(mTabLayoutPageAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(mTabLayoutPageAdapter);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 161 is the request code titleClick passes, so only picker results are read here. A user
        // result carries a name map plus an id list, and an org result carries the
        // is_select_resout flag with id and name.
        if (requestCode == 161 && resultCode == RESULT_OK) {
            if (data != null) {
                if (data.hasExtra("extra.param.obj1.key")) {
                    isOrg = false;
                    HashMap<Long, String> names = (HashMap<Long, String>) data.getSerializableExtra("extra.param.obj1.key");
                    List ids = (List) data.getSerializableExtra("extra.param.obj.key");
                    if (CollectionUtils.isNotEmpty(ids)) {
                        // Only the first selected id is used; for example ids [42] with names {42:
                        // "A"} sets the id to 42 and the title to "A" followed by the log suffix.
                        mScheduleUserId = (Long) ids.get(0);
                        String name = names.get(mScheduleUserId);
                        TextView titleView = (TextView) findViewById(R.id.title_tv);
                        titleView.setText(name.concat("的日志"));
                    }
                } else if (data.hasExtra("is_select_resout")) {
                    isOrg = true;
                    mScheduleUserId = data.getLongExtra("resout_orgID", 0);
                    String orgName = data.getStringExtra("resout_orgName");
                    TextView titleView = (TextView) findViewById(R.id.title_tv);
                    titleView.setText(orgName.concat("的日志"));
                }
            }
        }

        // Runs for every result, including a cancelled picker, re-sending the current id and org
        // flag and reloading each page from its first page (type 1).
        for (int i = 0; i < mViewPagerFragments.size(); i++) {
            WorkPlanListFragment fragment = mViewPagerFragments.get(i);
            fragment.setmScheduleUserId(mScheduleUserId, isOrg);
            fragment.onRefresh(1);
        }


    }

    /**
     * Timeline mode gets a fixed title. In application mode, external users get a plain title;
     * everyone else gets a clickable title that reopens the picker.
     */
    private void updateTitle() {
        switch (mWorkPlanType) {
            case WORK_PLAN_TIMELINE:
                setText(R.string.is_workplan);
                break;
            case WORK_PLAN_APPLICATION:
                workPlanTitleName = UserHelper.getLoginUserName().concat("的日志");
                boolean is_external = PermissionUtils.isExternal((Long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L));
                if (is_external) {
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
    }

    private void updateUIByPermission() {
        setText(workPlanTitleName, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                titleClick();
            }
        });
    }

    private void titleClick() {
        // Looks up which user ids and org ids the logged-in user may view. These are sent to the
        // picker as a comma-joined string and as a list, and single_user limits the choice to one
        // user.
        Set<Long> userIds = PermissionUtils.getPermissionUsers(((Long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L)).longValue(), true);
        Set<Long> orgIds = PermissionUtils.getPermissionOrgs(((Long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L)).longValue(), Boolean.valueOf(true));

        Intent intent = new Intent(this, SelectDGOUserActivity.class);
        intent.putExtra("user_id_can_view", StringUtils.join(userIds, ","));
        intent.putExtra("user_id_can_view_boolean", true);
        intent.putExtra("select_holder_layout", -1);
        intent.putExtra("single_user", true);
        List orgList = new ArrayList();
        orgList.addAll(orgIds);
        intent.putExtra("select_org_value", (Serializable) orgList);
        startActivityForResult(intent, 161);
    }


}
