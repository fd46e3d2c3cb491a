/*
 * The page count comes from the fragment list alone; a title list that is null or shorter than the
 * fragment list just yields empty titles.
 */
package com.jw.iworker.module.erpSystem.dashBoard.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jw.iworker.module.base.BaseAllFragment;

import java.util.List;

/**
 * Pager over a fixed list of tab fragments; the tab titles are read by the same position.
 */
public class TabLayoutFragmentAdapter extends FragmentPagerAdapter {

    private List<String> mTitles;
    private List<BaseAllFragment> mFragments;

    public TabLayoutFragmentAdapter(FragmentManager fm, List<String> titles, List<BaseAllFragment> fragments) {
        super(fm);
        this.mTitles = titles;
        this.mFragments = fragments;
    }

    @Override
    public BaseAllFragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list gives 0 pages, so the pager has no positions to request from
        // getItem.
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Example: 3 fragments and 2 titles give titles for positions 0 and 1, and "" for position
        // 2.
        return mTitles != null && position < mTitles.size() ? mTitles.get(position) : "";
    }
}
