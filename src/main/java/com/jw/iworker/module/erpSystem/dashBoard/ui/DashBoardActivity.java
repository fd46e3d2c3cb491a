/*
 * Hosts the dashboard as five tabs in a pager that cannot be swiped. Each tab is a lazily loaded
 * DashBoardAllFragment with its own ErpReportModel for date types 1 to 5, all sharing the id and
 * id_type from the intent. Tab titles come from Constants.mFragmentTitle, matched by position. The
 * pager opens on the tab for the intent's date_type. The screen title is taken from the first
 * fragment that reports one.
 */
package com.jw.iworker.module.erpSystem.dashBoard.ui;

import android.os.Bundle;

import com.google.android.material.tabs.TabLayout;
import com.jw.iworker.R;
import com.jw.iworker.commons.Constants;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.base.BaseAllFragment;
import com.jw.iworker.module.erpSystem.dashBoard.adapter.TabLayoutFragmentAdapter;
import com.jw.iworker.module.erpSystem.dashBoard.model.ErpReportModel;
import com.jw.iworker.module.erpSystem.dashBoard.model.ErpStatisticsCommonInfo;
import com.jw.iworker.widget.logWidget.LogViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DashBoardActivity extends BaseActivity implements DashBoardAllFragment.OnUpdateTitleListener {
    private LogViewPager mViewPager;
    private TabLayout mTabLayout;
    private TabLayoutFragmentAdapter mTabLayoutPageAdapter;
    private List<BaseAllFragment> mViewPagerFragments = new ArrayList<>();
    private String mTitle;

    @Override
    protected int getLayoutResId() {
        return R.layout.dash_board_activity;
    }

    @Override
    protected int getActivityTag() {
        return R.integer.DashBoardActivity;
    }

    @Override
    protected void initView() {
        // Missing extras default to 0.
        int id = getIntent().getIntExtra("id", 0);
        int idType = getIntent().getIntExtra("id_type", 0);
        int dateType = getIntent().getIntExtra("date_type", 0);
        // The generic dashboard title is set only when both id and id_type are 0; otherwise the
        // title waits for onUpdateTitle.
        if (id == 0 && idType == 0) {
            setText(R.string.erp_dash_board);
        }
        // i is the date type and i - 1 is its tab position, so date type 1 is the first tab.
        for (int i = 1; i <= 5; i++) {
            ErpStatisticsCommonInfo commonInfo = new ErpStatisticsCommonInfo();
            commonInfo.setDate_type(i);
            commonInfo.setId(id);
            commonInfo.setId_type(idType);
            ErpReportModel erpReportModel = new ErpReportModel();
            erpReportModel.setCommonInfo(commonInfo);
            DashBoardAllFragment fragment = new DashBoardAllFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("report_model_info", erpReportModel);
            fragment.setArguments(bundle);
            // Each fragment gets its own model instance, so tabs do not share loaded data.
            fragment.enableLazyLoad();
            fragment.setUpdateTitleCallback(this);
            mViewPagerFragments.add(fragment);
        }
        mViewPager = (LogViewPager) findViewById(R.id.viewpager);
        //让其不可滑动
        mViewPager.setNoScroll(true);
        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        mTabLayoutPageAdapter = new TabLayoutFragmentAdapter(getSupportFragmentManager(), Arrays.asList(Constants.mFragmentTitle), mViewPagerFragments);
        mViewPager.setAdapter(mTabLayoutPageAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(mTabLayoutPageAdapter);
        // For example, date_type 3 opens tab index 2, while 0 or a missing extra leaves the first
        // tab selected.
        if(dateType>0) {
            mViewPager.setCurrentItem(dateType - 1);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        setLeftDefault();
    }

    @Override
    public void onUpdateTitle(String title) {
        // Only the first reported title is kept, and later reports from other tabs are ignored.
        if (mTitle == null) {
            mTitle = title;
            setText(title);
        }
    }
}
