package com.jw.iworker.module.task.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jw.iworker.module.base.BaseAllFragment;

import java.util.List;

/**
 * Pages of a work bench list screen: one fragment per tab, titled by the title at the same
 * position.
 */
public class WorkBeachViewPagerAdapter extends FragmentPagerAdapter {

    private List<String> titles;
    private List<BaseAllFragment> fragments;

    public WorkBeachViewPagerAdapter(FragmentManager fm, List<String> titles, List<BaseAllFragment> fragments) {
        super(fm);
        this.titles = titles;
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

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
