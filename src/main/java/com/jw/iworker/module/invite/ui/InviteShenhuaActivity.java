/*
 * Hosts a two-tab pager for invitations, with InviteGroupUserFragment on the first tab and
 * InviteOutUserFrament on the second. Tab titles come from a constant string array and are matched
 * to fragments by list position, so the array's order must follow the fragment list. initData
 * depends on the tab layout and pager that initView looks up.
 */
package com.jw.iworker.module.invite.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jw.iworker.R;
import com.jw.iworker.commons.Constants;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.flow.ui.adapter.TabLayoutPageAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InviteShenhuaActivity extends BaseActivity {


    private ViewPager mInciteViewPage;
    private TabLayout mInciteTabLayout;
    private InviteOutUserFrament mOutUserFrament;
    private InviteGroupUserFragment mGroupUserFragment;
    private TabLayoutPageAdapter mTabPageAdapter;
    private TabLayoutPageAdapter mTableFragAdatper;

    @Override
    protected void initView() {

        setText("邀请");
        mInciteTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        mInciteViewPage = (ViewPager) findViewById(R.id.incite_viewpager);
        // With only two pages, this limit keeps both fragments attached while the other tab is
        // shown.
        mInciteViewPage.setOffscreenPageLimit(2);

    }

    @Override
    protected int getActivityTag() {
        return R.integer.InviteShenhuaActivity;
    }

    @Override
    protected void initData() {

        mOutUserFrament = new InviteOutUserFrament();
        mGroupUserFragment = new InviteGroupUserFragment();

        // Insertion order sets the page order: index 0 is the group tab and index 1 the outside
        // tab.
        List fragmentList = new ArrayList<>();
        fragmentList.add(mGroupUserFragment);
        fragmentList.add(mOutUserFrament);

        List<String> mTagList = new ArrayList<>();
        String[] strings = Constants.SHENHUA_INVITR;
        mTagList.addAll(Arrays.asList(strings));
        mTabPageAdapter = new TabLayoutPageAdapter(getSupportFragmentManager(),
                mTagList, fragmentList);
        // The tab layout is filled from the adapter and then bound to the pager, which keeps tab
        // selection and page swipes in step.
        mInciteTabLayout.setTabsFromPagerAdapter(mTabPageAdapter);
        mInciteViewPage.setAdapter(mTabPageAdapter);
        mInciteTabLayout.setupWithViewPager(mInciteViewPage);
    }

    @Override
    protected void initEvent() {
        // The back arrow in the title bar simply closes this screen.
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_shenhua_incite_layout;
    }
}
