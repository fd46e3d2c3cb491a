/*
 * Hosts five MemberDashBoardFragment pages, one for each date type from 1 to 5, in a ViewPager
 * linked to a TabLayout. Every page gets a MemberReportModel that carries the same id and id_type
 * from the Intent. The date_type extra picks the first tab shown. The title is a fixed default
 * when no id is given, or otherwise the first non-empty title a fragment reports through
 * onUpdateTitle.
 */
package com.jw.iworker.module.member.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.material.tabs.TabLayout;
import com.jw.iworker.R;
import com.jw.iworker.commons.Constants;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.base.BaseAllFragment;
import com.jw.iworker.module.erpSystem.dashBoard.adapter.TabLayoutFragmentAdapter;
import com.jw.iworker.module.member.model.dashboard.MemberDashBoardCommonModel;
import com.jw.iworker.module.member.model.dashboard.MemberReportModel;
import com.jw.iworker.module.member.ui.fragment.MemberDashBoardFragment;
import com.jw.iworker.widget.logWidget.LogViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MemberDashBoardActivity extends BaseActivity implements MemberDashBoardFragment.OnUpdateTitleListener {

    private String mTitle;

    @Override
    protected int getLayoutResId() {
        return R.layout.dash_board_activity;
    }

    private LogViewPager mViewPager;
    private TabLayout mTabLayout;
    private TabLayoutFragmentAdapter mTabLayoutPageAdapter;
    private List<BaseAllFragment> mViewPagerFragments = new ArrayList<>();

    @Override
    protected void initView() {
        setLeftDefault();
        long id = getIntent().getLongExtra("id", 0);
        int idType = getIntent().getIntExtra("id_type", 0);
        int dateType = getIntent().getIntExtra("date_type", 0);
        // Both extras default to 0, so a launch without them shows the generic member dashboard
        // title.
        if (id == 0 && idType == 0) {
            setText("会员仪表盘");
        }
        // Page i-1 gets date type i, which is why the selected tab below is dateType - 1.
        for (int i = 1; i <= 5; i++) {
            MemberDashBoardCommonModel model = new MemberDashBoardCommonModel();
            model.setId_type(idType);
            model.setId(id);
            model.setDate_type(i);
            MemberReportModel reportModel = new MemberReportModel();
            reportModel.setCommonInfo(model);
            MemberDashBoardFragment fragment = new MemberDashBoardFragment();
            Bundle bundle = new Bundle();
            // Each fragment reads its id, id_type and date type from this serialized model under
            // the report_model_info key.
            bundle.putSerializable("report_model_info", reportModel);
            fragment.setArguments(bundle);
            fragment.enableLazyLoad();
            // Every page reports back to this activity, but only the first non-empty title it
            // sends is used.
            fragment.setUpdateTitleCallback(this);
            mViewPagerFragments.add(fragment);
        }
        mViewPager = (LogViewPager) findViewById(R.id.viewpager);
        mViewPager.setNoScroll(true);
        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        // Tab titles come from Constants.mFragmentTitle and are paired with the five fragments in
        // list order.
        mTabLayoutPageAdapter = new TabLayoutFragmentAdapter(getSupportFragmentManager(), Arrays.asList(Constants.mFragmentTitle), mViewPagerFragments);

        mViewPager.setAdapter(mTabLayoutPageAdapter);

        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(mTabLayoutPageAdapter);
        // For example, date_type 3 opens the tab at index 2; a value of 0 or less keeps the first
        // tab.
        if (dateType > 0) {
            mViewPager.setCurrentItem(dateType - 1);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int getActivityTag() {
        return R.integer.MemberBoardDashActivity;
    }

    @Override
    public void onUpdateTitle(String title) {
        // Once a title has been stored, later titles from other pages are ignored, so switching
        // tabs does not change the heading.
        if (TextUtils.isEmpty(mTitle) && !TextUtils.isEmpty(title)) {
            setText(title);
            mTitle = title;
        }
    }
}
