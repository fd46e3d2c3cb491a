/*
 * Shows one group as three tabs built from the group id and name in the intent: dynamic, members
 * and detail fragments. initEvent reads the extras before getFragments creates the fragments,
 * because each fragment receives the id. When PermissionUtils allows it, a compose button opens a
 * new-message screen for this group. A RESULT_OK from that screen refreshes the dynamic and detail
 * fragments.
 */
package com.jw.iworker.module.groupModule.ui;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jw.iworker.R;
import com.jw.iworker.commons.Constants;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.dynamicState.ui.CreateNewMessageActivity;
import com.jw.iworker.module.flow.ui.adapter.TabLayoutPageAdapter;
import com.jw.iworker.util.PermissionUtils;
import com.jw.iworker.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GroupDetailActivity extends BaseActivity {
    /**
     * This is the request code for the compose screen and is checked in onActivityResult.
     */
    public static int RESULR_MWSSAGE_TAG = 1;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private long mGroupId;
    private String groupName;
    /**
     * The fragment fields are kept so onActivityResult can call refresh on them.
     */
    public GroupDynamicFragment groupDynamicFragment;
    public GroupMemberFragment groupMemberFragment;
    public GroupDetailFragment groupDetailFragment;

    public long getGroupId() {
        return mGroupId;
    }

    @Override
    protected int getActivityTag() {
        return R.integer.GroupDetailActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_tablayout;
    }

    @Override
    protected void initData() {}

    @Override
    public void initView() {
        findViewById(R.id.search).setVisibility(View.GONE);
        // The compose button is added only when isModuleVisible returns true for this key.
        if (PermissionUtils.isModuleVisible("post.message.disable")) {
            setRightImageRes(R.drawable.new_select, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(GroupDetailActivity.this, CreateNewMessageActivity.class);
                    // mGroupId is read at click time, so it holds the value set in initEvent.
                    intent.putExtra("apptype_groupid", mGroupId);
                    intent.putExtra("apptype_name", groupName);
                    startActivityForResult(intent, RESULR_MWSSAGE_TAG);
                }
            });
        }
        setLeftDefault();
        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        // initEvent later sets this again to the fragment count, which is also 3.
        mViewPager.setOffscreenPageLimit(3);
    }

    @Override
    public void initEvent() {
        groupName = getIntent().getStringExtra("name");
        if (StringUtils.isBlank(groupName)) {
            // A missing or blank name extra falls back to a default title.
            groupName = "我的群组";
        }
        setText(groupName);
        // The id must be read before getFragments, since newInstance receives it. A missing extra
        // gives 0.
        mGroupId = getIntent().getLongExtra("extra.param.type.key", 0);
        List fragmentList = getFragments();
        mViewPager.setOffscreenPageLimit(fragmentList.size());
        // Titles from Constants.GROUP_TABLES pair with the fragments by list position.
        TabLayoutPageAdapter mFragmentPagerAdapter = new TabLayoutPageAdapter(getSupportFragmentManager(), getTableTitles(), fragmentList);
        mViewPager.setAdapter(mFragmentPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(mFragmentPagerAdapter);
    }


    private List getFragments() {
        List fragments = new ArrayList<>();
        groupDynamicFragment = GroupDynamicFragment.newInstance(mGroupId);
        groupMemberFragment = GroupMemberFragment.newInstance(mGroupId);
        groupDetailFragment = GroupDetailFragment.newInstance(mGroupId);

        fragments.add(groupDynamicFragment);
        fragments.add(groupMemberFragment);
        fragments.add(groupDetailFragment);

        return fragments;
    }

    private List<String> getTableTitles() {
        List<String> titles = new ArrayList<>();
        titles.addAll(Arrays.asList(Constants.GROUP_TABLES));
        return titles;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == RESULR_MWSSAGE_TAG) && (resultCode == RESULT_OK)) {
            // Both fragments are refreshed only when both fields are non-null.
            if (null != groupDetailFragment) {
                if (null != groupDynamicFragment) {
                    groupDynamicFragment.refresh();
                    groupDetailFragment.refresh();
                }
            }
        }
    }

}
