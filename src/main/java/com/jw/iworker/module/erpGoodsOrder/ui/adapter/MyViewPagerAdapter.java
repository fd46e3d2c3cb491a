package com.jw.iworker.module.erpGoodsOrder.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages over a list of views (goods pictures, or the goods introduction and parameters), with an
 * optional title per page for the tab bar. The lists are kept by reference, so a caller that
 * changes them calls notifyDataSetChanged.
 */
public class MyViewPagerAdapter extends PagerAdapter {
    private Context mContext;
    private List<View> mViews;
    private List<String> mTitles;

    public MyViewPagerAdapter(Context context, List<View> views, List<String> titles) {
        this.mContext = context;
        this.mViews = views;
        this.mTitles = titles;
    }

    public void setTitle(List<String> titles) {
        this.mTitles = titles;
    }

    @Override
    public int getCount() {
        return mViews == null ? 0 : mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViews.get(position);
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (mTitles != null && position < mTitles.size()) {
            return mTitles.get(position);
        }
        return super.getPageTitle(position);
    }
}
