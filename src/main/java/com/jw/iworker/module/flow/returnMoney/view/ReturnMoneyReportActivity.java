/*
 * Shows a returned-money report as two tabbed pages, a monthly page and a yearly page. Both pages
 * are built from the org id and org type carried by the launching Intent. The Intent can also
 * supply a title, which replaces the default, and a tab type that chooses the page shown first.
 * The right toolbar image opens a new actual-returned-money bill template.
 */
package com.jw.iworker.module.flow.returnMoney.view;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.ToolsHelper;
import com.jw.iworker.commons.Constants;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.base.BaseMvpFragment;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.flow.ui.adapter.TabLayoutPageAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 回款汇报和目标任务完成情况统计Activity
 */

public class ReturnMoneyReportActivity extends BaseActivity {

    /**
     * Intent keys that callers use to configure this screen, including the fragment's drill-down
     * on a list row.
     */
    public static final String REPORT_TITLE = "report_title";//标题
    public static final String REPORT_ORG_ID = "report_org_id";//部门或者员工id
    public static final String TAB_TYPE = "tab_type";//标记月汇报还是年汇报
    public static final String ORG_TYPE = "org_type";//标记部门或个人

    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    private View mSearchLayout;
    private TabLayoutPageAdapter tabLayoutPageAdapter;
    private List<BaseMvpFragment> mFragmentList;
    private ReturnMoneyReportFragment mMonthFragment;
    private ReturnMoneyReportFragment mYearFragment;

    @Override
    protected int getActivityTag() {
        return R.integer.ReturnMoneyReportActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_tablayout;
    }

    @Override
    protected void initView() {

        mTabLayout = (TabLayout) getViewById(R.id.tab_layout);
        mViewPager = (ViewPager) getViewById(R.id.viewpager);
        mSearchLayout = getViewById(R.id.search);
        mSearchLayout.setVisibility(View.GONE);

        Intent intent = getIntent();
        String title = "";
        if (intent.hasExtra(REPORT_TITLE)) {
            title = intent.getStringExtra(REPORT_TITLE);
        } else {
            title = getString(R.string.return_money_report);
        }
        setText(title);

        // Missing extras fall back to org id 0, tab 0 (monthly) and org type 1, which makes the
        // fragment show its org/user list rather than the detail list.
        long orgId = intent.getLongExtra(REPORT_ORG_ID, 0);
        int type = intent.getIntExtra(TAB_TYPE, 0);
        int orgType = intent.getIntExtra(ORG_TYPE, 1);
        // The second argument is the report type: 0 gives the monthly page and 1 the yearly page,
        // and each fragment uses it for its labels and requests.
        mMonthFragment = ReturnMoneyReportFragment.newInstance(orgId, 0, orgType);
        mYearFragment = ReturnMoneyReportFragment.newInstance(orgId, 1, orgType);

        mFragmentList = new ArrayList<>();
        mFragmentList.add(mMonthFragment);
        mFragmentList.add(mYearFragment);

        List<String> titles = new ArrayList<String>();
        // The tab titles are matched to pages by position, so their order must follow
        // mFragmentList, with the month page first and the year page second.
        titles.addAll(Arrays.asList(Constants.TARGET_ACT_REPORT_TAB));

        tabLayoutPageAdapter = new TabLayoutPageAdapter(getSupportFragmentManager(),
                titles, mFragmentList);
        mViewPager.setAdapter(tabLayoutPageAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(tabLayoutPageAdapter);

        // The Intent's tab type picks the page shown on entry, so a tab type of 1 opens the yearly
        // page.
        mViewPager.setCurrentItem(type);
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

        setLeftDefault();
        // The right icon opens a new-template screen for the actual-returned-money bill type,
        // whatever tab is showing.
        setRightImageRes(R.drawable.new_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolsHelper.jumpToolsNewTemplate(activity,
                        ErpCommonEnum.BillType.BILL_ACTUAL_RETURNED_MONEY.getObject_key());
            }
        });
    }
}
