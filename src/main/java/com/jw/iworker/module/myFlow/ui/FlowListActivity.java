/*
 * Builds a tabbed screen in which each tab hosts a FlowAllFragment, told apart by a "type"
 * argument. initView sets up the title bar, whose right icon opens a grid popup anchored on the
 * pager. It then creates one fragment per entry of Constants.FLOW_TABLES and wires pager and tabs
 * through TabLayoutPageAdapter. initEvent and initData do nothing.
 */
package com.jw.iworker.module.myFlow.ui;

import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import com.jw.iworker.R;
import com.jw.iworker.commons.Constants;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.BaseFragment;
import com.jw.iworker.module.myFlow.ui.adapter.TabLayoutPageAdapter;
import com.jw.iworker.module.myFlow.ui.fragment.FlowAllFragment;
import com.jw.iworker.util.PopupWindowUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FlowListActivity extends BaseActivity {
    TabLayout mTabLayout;
    ViewPager mViewPager;

    private TabLayoutPageAdapter tabLayoutPageAdapter;
    /**
     * Holds only the last fragment the loop built.
     */
    private FlowAllFragment mFlowAllFragment;
    @Override
    protected int getLayoutResId() {
        return R.layout.view_tablayout;
    }

    @Override
    protected void initView() {
        setLeftDefault();
        setText(R.string.is_flow);
        setRightImageRes(R.drawable.new_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupWindowUtils.showHomePageGridView(1, FlowListActivity.this, mViewPager);
            }
        });
        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mViewPager.setOffscreenPageLimit(2);

        Bundle bundle;
        List<String> titles = new ArrayList<>();
        titles.addAll(Arrays.asList(Constants.FLOW_TABLES));
        List<BaseFragment> mFragmentList = new ArrayList<>();
        // Fragments are built from the highest index down while titles stay in array order. With
        // three tables, the pages carry types "2", "1", "0" in order.
        for (int i = Constants.FLOW_TABLES.length - 1; i >= 0; i--) {
            mFlowAllFragment = new FlowAllFragment();
            bundle = new Bundle();
            bundle.putString("type", ""+i);
            mFlowAllFragment.setArguments(bundle);
            mFragmentList.add(mFlowAllFragment);
        }
        tabLayoutPageAdapter = new TabLayoutPageAdapter(getSupportFragmentManager(), titles, mFragmentList);
        mViewPager.setAdapter(tabLayoutPageAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(tabLayoutPageAdapter);
        // Replaces the earlier limit of 2 with the tab count, so each page's fragment is kept once
        // created.
        mViewPager.setOffscreenPageLimit(Constants.FLOW_TABLES.length);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }
}
