/*
 * Hosts work bench lists as tabs over a ViewPager, with subclasses supplying the fragments and
 * optionally the create action and tab titles. initData reads the optional task_type extra, builds
 * the adapter from the titles and fragments, and binds the tabs to the pager, so initView must
 * have found both views first. Results for request codes 20001, 20002 and 20003 reload every
 * fragment.
 */
package com.jw.iworker.module.task.ui;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jw.iworker.R;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.base.BaseAllFragment;
import com.jw.iworker.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class WorkBeachListActivity extends BaseActivity {
    protected TabLayout tabLayout;
    protected ViewPager viewPager;
    protected WorkBeachViewPagerAdapter viewPagerAdapter;
    private List<BaseAllFragment> fragments;
    /**
     * Null unless the launching intent carries task_type; it is set before getFragments is called,
     * so subclasses can use it there.
     */
    protected String taskType;

    @Override
    protected void initView() {
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
    }

    @Override
    protected void initEvent() {
        setLeftDefault();
        // The title bar's right image starts creation through the jumpCreateActivity hook.
        setRightImageRes(R.drawable.ttitle_create_select, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpCreateActivity();
            }
        });

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent.hasExtra(TaskWorkBeachListFragment.TASK_TYPE)) {
            taskType = intent.getStringExtra(TaskWorkBeachListFragment.TASK_TYPE);
        }
        List<String> tabTitles = getTabTitles();
        fragments = getFragments();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        viewPagerAdapter = new WorkBeachViewPagerAdapter(supportFragmentManager, tabTitles, fragments);
        viewPager.setAdapter(viewPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabsFromPagerAdapter(viewPagerAdapter);
    }

    protected abstract List<BaseAllFragment> getFragments();

    protected List<String> getTabTitles() {
        List<String> list = new ArrayList<>();
        list.add("待我处理的");
        list.add("我发起的");
        return list;
    }

    /**
     * Positions with no tab are ignored.
     */
    protected void setTabTitle(int position, String title) {
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        if (tab == null) {
            return;
        }
        tab.setText(title);
    }

    /**
     * Empty by default, so the create button does nothing unless a subclass overrides this.
     */
    protected void jumpCreateActivity() {
        //for son.
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.work_beach_list_layout;
    }

    @Override
    protected int getActivityTag() {
        return R.integer.OtherTage;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three codes lead to the same reload; other codes are ignored once super has handled
        // them.
        if (requestCode == 20003) {
            refreshFragment();
        } else if (requestCode == 20001) {
            refreshFragment();
        } else if (requestCode == 20002) {
            refreshFragment();
        }
    }

    /**
     * Calls activeDropDown on each fragment, which clears and refetches every tab, not only the
     * visible one; a null or empty list does nothing.
     */
    public void refreshFragment() {
        if (CollectionUtils.isNotEmpty(fragments)) {
            for (BaseAllFragment fragment : fragments) {
                fragment.activeDropDown();
            }
        }
    }
}
