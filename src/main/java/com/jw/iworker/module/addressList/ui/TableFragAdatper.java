/*
 * Feeds a ViewPager with fragments from an internal list and with page titles from a separate
 * string array, both indexed by page position. The page count comes from the fragment list only,
 * so the title array must hold at least as many entries or getPageTitle will throw.
 */
package com.jw.iworker.module.addressList.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jw.iworker.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class TableFragAdatper extends FragmentPagerAdapter {
    private List<Fragment> mFragsList = new ArrayList<>();
    private String[] mTitles;

    public TableFragAdatper(FragmentManager fm, List<Fragment> pFrags, String[] pContactOutsideCategoryTables) {
        super(fm);
        if(CollectionUtils.isNotEmpty(pFrags)) {
            mFragsList.clear();
            mFragsList.addAll(pFrags);
        }
        mTitles = pContactOutsideCategoryTables;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragsList.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

    @Override
    public int getCount() {
        return mFragsList.size();
    }

    public void setData(List<Fragment> pFrags) {
        // A null or empty list is ignored, so the previous fragments stay in place; the list
        // cannot be emptied through this method.
        if(CollectionUtils.isNotEmpty(pFrags)) {
            mFragsList.clear();
            mFragsList.addAll(pFrags);
        }
    }
}
