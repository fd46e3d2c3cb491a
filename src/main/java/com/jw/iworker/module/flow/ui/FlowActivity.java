/*
 * Shows a list of flows inside a ViewPager, in a mode taken from the POST_TYPE_KEY extra, which
 * defaults to ALL. In ALL and UN_FINISH the tabs are hidden and there is a single FlowFragment
 * built with the type's typeInt. In APP_POST there are three FlowFragments under tabs titled from
 * Constants.FLOW_TABLES. The right image opens FlowTypeListActivity for a result, and the filter
 * button is added only in ALL mode.
 */
package com.jw.iworker.module.flow.ui;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jw.iworker.R;
import com.jw.iworker.commons.Constants;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.base.BaseFragment;
import com.jw.iworker.module.flow.ui.adapter.TabLayoutPageAdapter;
import com.jw.iworker.module.newFilter.NewFilterActivity;
import com.jw.iworker.module.newFilter.NewFilterType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FlowActivity extends BaseActivity {
    public static final String POST_TYPE_KEY = "post_type_key";

    /**
     * This is the mode used when the intent carries no POST_TYPE_KEY extra.
     */
    private Type mType = Type.ALL;
    private TabLayout mTabLayout;
    private TabLayoutPageAdapter mTabLayoutPageAdapter;
    private ViewPager mViewPager;
    private List<BaseFragment> mViewPagerFragments = new ArrayList<>();

    @Override
    protected void initView() {
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setRightImageRes(R.drawable.new_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(FlowActivity.this, FlowTypeListActivity.class);
                // Request code 193 identifies this launch when its result comes back.
                startActivityForResult(intent, 193);
            }
        });
        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        findViewById(R.id.search).setVisibility(View.GONE);
    }

    @Override
    protected void initEvent() {

        Intent intent = getIntent();
        if (null != intent && intent.hasExtra(POST_TYPE_KEY)) {
            // A null value stored under the key makes mType null. The title then falls back to
            // is_flow, no filter is added, and updateUI builds no pages.
            mType = (Type) intent.getSerializableExtra(POST_TYPE_KEY);
        }
        setText(getString(mType == Type.UN_FINISH ? R.string.is_unfinsh_flow : R.string.is_flow));

        // Only the ALL mode gets a filter button.
        if (mType == Type.ALL) {
            setRightFilter(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewFilterActivity.goToFilterActivity(FlowActivity.this, NewFilterType.FLOW.getPost_type());
                }
            });
        }
        updateUI(mType);

    }

    private void updateUI(Type type) {
        if (null == type) {
            return;
        }

        switch (type) {
            /**
             * 所有或者未完成
             */
            case ALL:
            case UN_FINISH:
                updateSingleLineUI(type);
                break;
            /**
             * 应用
             */
            case APP_POST:
                updateAppLineUI(type);
                break;
            default:
                break;
        }

    }

    private void updateSingleLineUI(Type type) {
        mTabLayout.setVisibility(View.GONE);
        // The typeInt passed here is -1 for ALL and -2 for UN_FINISH.
        FlowFragment fg1 = FlowFragment.newInstance(type, type.typeInt);
        mViewPagerFragments.add(fg1);
        mTabLayoutPageAdapter = new TabLayoutPageAdapter(getSupportFragmentManager() , null , mViewPagerFragments);
        mViewPager.setAdapter(mTabLayoutPageAdapter);
    }

    private void updateAppLineUI(Type type) {
        mTabLayout.setVisibility(View.VISIBLE);
        // With three pages and a limit of 3, every page stays alive while the user swipes.
        mViewPager.setOffscreenPageLimit(3);
        // i runs 3, 2, 1, so the fragments are created with indices 2, 1, 0 in that order. Their
        // positions pair with FLOW_TABLES in the same order.
        for (int i = 3; i > 0; i--) {
            FlowFragment currentFragment = FlowFragment.newInstance(type, i - 1);
            mViewPagerFragments.add(currentFragment);
        }
        mTabLayoutPageAdapter = new TabLayoutPageAdapter(getSupportFragmentManager(), Arrays.asList(Constants.FLOW_TABLES), mViewPagerFragments);
        mViewPager.setAdapter(mTabLayoutPageAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(mTabLayoutPageAdapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getActivityTag() {
        return R.integer.FlowActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_tablayout;
    }

    public enum Type {

        /**
         * 所有
         * 未完成
         * app table
         */
        ALL(-1),
        /**
         * APP_POST shares -1 with ALL, but updateAppLineUI passes page indices instead of typeInt.
         */
        UN_FINISH(-2),
        APP_POST(-1);

        private int typeInt;

        private Type(int typeInt) {
            this.typeInt = typeInt;
        }

    }

}
