/*
 * Hosts one AppFlowFragment per entry of Constants.FLOW_TABLES in a ViewPager with a linked
 * TabLayout. Each fragment gets an index in its "type" argument, which it uses for requests and to
 * pick a label from TYPE. The title bar's right icon opens a popup grid bound to the pager.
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
import com.jw.iworker.util.PopupWindowUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AppFlowActivity extends BaseActivity {
    /**
     * Labels indexed by a fragment's "type" argument. MyFlowEngine stamps them on downloaded
     * models, and AppFlowFragment queries cached rows by them, so the order must match the indices
     * passed to the fragments.
     */
    public static final String[] TYPE = {"应用全部", "应用待处理", "应用我发起"};
    TabLayout mTabLayout;
    ViewPager mViewPager;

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
                PopupWindowUtils.showHomePageGridView(1, AppFlowActivity.this, mViewPager);
            }
        });
        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        // 设置最大缓存
        mViewPager.setOffscreenPageLimit(2);
        List<String> titles = new ArrayList<String>();
        titles.addAll(Arrays.asList(Constants.FLOW_TABLES));

        List<BaseFragment> mFragmentList = new ArrayList<>();
        // add tab fragment.
        for (int i = Constants.FLOW_TABLES.length - 1; i >= 0; i--) {
            AppFlowFragment mFlowAllFragment = new AppFlowFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", i); // 全部 待处理 我发起的标志
            mFlowAllFragment.setArguments(bundle);
            mFragmentList.add(mFlowAllFragment);
        }
        // The adapter pairs titles and fragments by list position.
        TabLayoutPageAdapter tabLayoutPageAdapter = new TabLayoutPageAdapter(getSupportFragmentManager(), titles, mFragmentList);
        mViewPager.setAdapter(tabLayoutPageAdapter);

        mTabLayout.setupWithViewPager(mViewPager);
        // 关联 TabLayout 和 ViewPager，在适配器 getPageTitle 方法中定义标题
        mTabLayout.setTabsFromPagerAdapter(tabLayoutPageAdapter);
        // 设置最大缓存
        mViewPager.setOffscreenPageLimit(Constants.FLOW_TABLES.length);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }
}
