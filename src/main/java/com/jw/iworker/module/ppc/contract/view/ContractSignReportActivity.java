/*
 * Hosts the contract signing report as two swipeable tabs, a month fragment and a year fragment
 * built from the same intent extras. The extras set the title, the organisation id, whether the
 * pages list organisations or one person's contracts, and which tab opens first. The fragment
 * reopens this activity with new extras when a row is tapped, so each drill-down level is a new
 * instance. The toolbar's right icon opens the new-template tool for the contract bill type.
 */
package com.jw.iworker.module.ppc.contract.view;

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
 * 合同签约
 */

public class ContractSignReportActivity extends BaseActivity{
    private ContractSignReportFragment mMonthFragment, mYearFragment;
    private TabLayoutPageAdapter tabLayoutPageAdapter;
    private List<BaseMvpFragment> mFragmentList;

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private View mSearchLayout;

    /**
     * These are the extra keys read in initView; callers, including the fragment's row click, must
     * use these names.
     */
    public static final String REPORT_TITLE = "report_title";
    public static final String TAB_TYPE = "tab_type";
    public static final String ORG_TYPE = "org_type";
    public static final String REPORT_ORG_ID = "report_org_id";

    @Override
    protected int getLayoutResId() {
        return R.layout.view_tablayout;
    }

    @Override
    protected void initView() {
        mTabLayout = (TabLayout) getViewById(R.id.tab_layout);
        mViewPager = (ViewPager) getViewById(R.id.viewpager);
        mSearchLayout = getViewById(R.id.search);

        // The search box that comes with the shared tab layout is hidden on this screen.
        mSearchLayout.setVisibility(View.GONE);

        Intent intent = getIntent();
        String title;
        if(intent.hasExtra(REPORT_TITLE)){
            title = intent.getStringExtra(REPORT_TITLE);
        }else{
            title = getString(R.string.contract_sign_report);
        }
        setText(title);

        // Defaults are org id 0, first tab 0 and org type 1, so launching with no extras shows the
        // organisation list for org id 0.
        long org_id = intent.getLongExtra(REPORT_ORG_ID, 0l);
        int tab_type = intent.getIntExtra(TAB_TYPE, 0);
        int org_type = intent.getIntExtra(ORG_TYPE, 1);

        // The second argument is the report type, 0 for the month fragment and 1 for the year
        // fragment; org id and org type are shared.
        mMonthFragment = ContractSignReportFragment.newInstance(org_id, 0, org_type);
        mYearFragment = ContractSignReportFragment.newInstance(org_id, 1, org_type);

        mFragmentList = new ArrayList<BaseMvpFragment>();
        mFragmentList.add(mMonthFragment);
        mFragmentList.add(mYearFragment);

        // Tab names are paired with fragments by position, so the order of TARGET_ACT_REPORT_TAB
        // must follow the fragment list order.
        List<String> nameList=new ArrayList<>();
        nameList.addAll(Arrays.asList(Constants.TARGET_ACT_REPORT_TAB));
        tabLayoutPageAdapter = new TabLayoutPageAdapter(getSupportFragmentManager(), nameList, mFragmentList);
        mViewPager.setAdapter(tabLayoutPageAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(tabLayoutPageAdapter);
        // tab_type indexes the fragment list, so a drill-down started from the year tab opens
        // again on the year tab.
        mViewPager.setCurrentItem(tab_type);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        setLeftDefault();
        setRightImageRes(R.drawable.new_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolsHelper.jumpToolsNewTemplate(activity, ErpCommonEnum.BillType.BILL_CONTRACT.getObject_key());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getActivityTag() {
        return R.integer.ContractSignReportActivity;
    }
}
