/*
 * Pages over a private list of fragments that the constructor or setData fills. Null or empty
 * inputs leave the current list untouched. setData replaces the list and increments dataVersion.
 * The version makes getItemId produce new ids, so the pager builds fresh fragments instead of
 * reusing ones it kept under old ids, and getItemPosition reports fragments that are no longer in
 * the list as POSITION_NONE.
 */
package com.jw.iworker.module.myFlow.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jw.iworker.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class FlowTableAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragList = new ArrayList<Fragment>();

    private long dataVersion = 0;

    public FlowTableAdapter(FragmentManager fm , List<Fragment> mFragList) {
        super(fm);
        if(CollectionUtils.isNotEmpty(mFragList)) {
            fragList.clear();
            fragList.addAll(mFragList);
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragList.get(position);
    }

    @Override
    public int getCount() {
        return fragList.size();
    }

    @Override
    public long getItemId(int position) {
        // Puts the version in the high 32 bits and the position in the low bits. For example,
        // version 1 at position 2 gives 4294967296 + 2 = 4294967298, which differs from every id
        // used under version 0.
        return (dataVersion << 32) + position;
    }

    @Override
    public int getItemPosition(Object object) {
        int index = fragList.indexOf(object);
        // Fragments still in the list keep their current index. Any other fragment returns
        // POSITION_NONE so the pager removes it after notifyDataSetChanged.
        return index >= 0 ? index : POSITION_NONE;
    }

    public void setData(List<Fragment> mFragsList) {
        if(CollectionUtils.isNotEmpty(mFragsList)) {
            fragList.clear();
            fragList.addAll(mFragsList);
            // The version is bumped before notifyDataSetChanged, so the pager already sees the new
            // ids when it rebuilds its pages.
            dataVersion++;
            notifyDataSetChanged();
        }
    }
}
