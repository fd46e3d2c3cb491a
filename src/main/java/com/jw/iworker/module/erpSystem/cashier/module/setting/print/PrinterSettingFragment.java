/*
 * Hosts the printer settings as two swipeable tabs, USB and serial, in a ViewPager driven by this
 * fragment's child fragment manager. initView creates both child fragments with lazy loading
 * enabled, pairs them with the titles " USB " and " 串口 " in a TabLayoutFragmentAdapter, and links
 * the TabLayout to the pager. The page-change callbacks are registered but do nothing.
 */
package com.jw.iworker.module.erpSystem.cashier.module.setting.print;

import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jw.iworker.R;
import com.jw.iworker.module.base.BaseAllFragment;
import com.jw.iworker.module.erpSystem.dashBoard.adapter.TabLayoutFragmentAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PrinterSettingFragment extends BaseAllFragment implements ViewPager.OnPageChangeListener {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    protected List<BaseAllFragment> mViewPagerFragments;
    private TabLayoutFragmentAdapter mTabLayoutPageAdapter;
    private PrintUsbSettingFragment printUsbSettingFragment;
    private PrintSerialSettingFragment printSerialSettingFragment;

    @Override
    protected void initView(View view) {
        mTabLayout = (TabLayout) findViewById(R.id.cashier_setting_tab_tablayout);
        mViewPager = (ViewPager) findViewById(R.id.cashier_setting_tab_vp);
        // The fragment order must match the title order passed to the adapter: index 0 is USB,
        // index 1 is serial.
        mViewPagerFragments = getFragments();
        FragmentManager childFragmentManager = getChildFragmentManager();
        // The child fragment manager is used because the pages are nested inside this fragment.
        mTabLayoutPageAdapter = new TabLayoutFragmentAdapter(childFragmentManager, Arrays.asList(" USB ", " 串口 "), mViewPagerFragments);
        // The first colour is for unselected tabs, the second for the selected tab.
        mTabLayout.setTabTextColors(getResources().getColor(R.color.homepage_new_text_color), getResources().getColor(R.color.colorPrimary));
        mTabLayout.setBackgroundColor(Color.TRANSPARENT);
        mViewPager.addOnPageChangeListener(this);
        mViewPager.setAdapter(mTabLayoutPageAdapter);
        // The adapter is set before setupWithViewPager so the tabs are built from its pages and
        // titles.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(mTabLayoutPageAdapter);
    }

    private List<BaseAllFragment> getFragments() {
        printUsbSettingFragment = new PrintUsbSettingFragment();
        printSerialSettingFragment = new PrintSerialSettingFragment();
        printUsbSettingFragment.enableLazyLoad();
        printSerialSettingFragment.enableLazyLoad();
        List<BaseAllFragment> fragments = new ArrayList<>();
        fragments.add(printUsbSettingFragment);
        fragments.add(printSerialSettingFragment);
        return fragments;
    }

    @Override
    protected int getFragmentTag() {
        return R.integer.PrinterSettingFragment;
    }

    @Override
    protected int getResourceId() {
        return R.layout.frg_cashier_printer_setting;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
