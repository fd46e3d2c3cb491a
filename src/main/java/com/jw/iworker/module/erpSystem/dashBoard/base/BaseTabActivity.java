/*
 * Hosts fragments in a view pager with a tab strip and a loading overlay that can hide the tabs.
 * initView finds the views and sets the back button and title. initData lets the subclass set up
 * the tab strip, builds the pager adapter from getTitles and getFragments, and links the tab strip
 * to the pager. setImageView and setImageViewGone switch between the overlay and the tabs.
 */
package com.jw.iworker.module.erpSystem.dashBoard.base;

import android.view.View;
import android.widget.ImageView;

import com.jw.iworker.R;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.base.BaseAllFragment;
import com.jw.iworker.module.erpSystem.dashBoard.adapter.TabLayoutFragmentAdapter;
import com.jw.iworker.widget.NewTabLayout;
import com.jw.iworker.widget.logWidget.LogViewPager;

import java.util.List;

public abstract class BaseTabActivity extends BaseActivity {
    private NewTabLayout mTabLayout;
    protected LogViewPager mViewPager;
    private TabLayoutFragmentAdapter mTabLayoutPageAdapter;
    protected List<BaseAllFragment> mViewPagerFragments;
    protected ImageView imageViewPermission;
    protected View layoutLoading;

    @Override
    protected abstract int getActivityTag();

    @Override
    protected int getLayoutResId() {
        return R.layout.act_base_tab_layout;
    }

    @Override
    protected void initView() {
        mTabLayout = (NewTabLayout) findViewById(R.id.base_tab_tablayout);
        mViewPager = (LogViewPager) findViewById(R.id.base_tab_vp);
        mViewPager.setNoScroll(false);
        imageViewPermission = (ImageView) findViewById(R.id.load_img);
        layoutLoading = findViewById(R.id.layout_loading);
        setLeftDefault();
        setText(getMiddleTitleText());
    }



    protected void setImageView(int type, boolean isShowTips) {
        imageViewPermission.setImageResource(type);
        imageViewPermission.setVisibility(View.VISIBLE);
        layoutLoading.setVisibility(View.VISIBLE);
        // isShowTips only toggles the load_text view inside the overlay; the image shows in both
        // cases.
        if (isShowTips) {
            layoutLoading.findViewById(R.id.load_text).setVisibility(
                    View.VISIBLE);
        } else {
            layoutLoading.findViewById(R.id.load_text).setVisibility(
                    View.GONE);
        }
        // The tabs stay hidden until setImageViewGone shows them again.
        mTabLayout.setVisibility(View.GONE);
        // An empty listener makes the overlay clickable, so taps on it are consumed and do not
        // reach the pager underneath.
        layoutLoading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    protected void setImageViewGone() {
        layoutLoading.setVisibility(View.GONE);
        imageViewPermission.setVisibility(View.GONE);
        mTabLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initEvent() {

    }

    protected abstract int getMiddleTitleText();

    protected abstract List<String> getTitles();

    @Override
    protected void initData() {
        // The subclass prepares the tab strip before the adapter and pager are attached.
        initTabLayout(mTabLayout);
        // The fragments are kept in mViewPagerFragments for subclasses and passed to the adapter
        // alongside the titles.
        mViewPagerFragments = getFragments();
        mTabLayoutPageAdapter = new TabLayoutFragmentAdapter(getSupportFragmentManager(), getTitles(), mViewPagerFragments);
        mViewPager.setAdapter(mTabLayoutPageAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(mTabLayoutPageAdapter);
    }

    protected abstract List<BaseAllFragment> getFragments();

    protected abstract void initTabLayout(NewTabLayout tabLayout);

}
