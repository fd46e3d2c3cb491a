package com.jw.iworker.module.location.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jw.iworker.module.base.BaseFragment;

import java.util.List;

/**
 * Pages of the attendance screen: one fragment per page, in list order (inside sign-in, then
 * outside sign-in).
 */
public class AttendanceViewPagerAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> fragments;

    public AttendanceViewPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
