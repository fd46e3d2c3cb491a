/*
 * Hosts the month and year collection tabs for one organisation. initData reads the title, id and
 * tab index from the intent, sets up the title bar, and builds MonthReturnMoneyFragment and
 * YearReturnMoneyFragment. It places both in a ViewPager whose tab titles come from
 * Constants.RETURN_MONEY_TABLES. onResume asks each attached fragment to reload, and the fragments
 * use _MONEY_FORMAT and getProgress for formatting.
 */
package com.jw.iworker.module.returnMoney.ui;

import android.content.Intent;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import com.jw.iworker.R;
import com.jw.iworker.commons.Constants;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.BaseFragment;
import com.jw.iworker.module.flow.ui.NewReturnMoneyActivity;
import com.jw.iworker.module.myFlow.ui.adapter.TabLayoutPageAdapter;
import com.jw.iworker.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReturnMoneyOrgDetailsActivity extends BaseActivity {

    TabLayout mTabLayout;
    ViewPager mViewPager;

    private int orgId = -1;
    private String title = "回款情况";
    /**
     * Only ORG is ever used here, and it is passed to both fragments.
     */
    private ReturnMoneyActionType mReturnMoneyActionType = ReturnMoneyActionType.ORG;
    private List<BaseFragment> mFragmentList;
    private int type = 0;
    private TabLayoutPageAdapter tabLayoutPageAdapter;
    /**
     * Two decimals with rounding, so 3.5f formats as "3.50".
     */
    public final static String _MONEY_FORMAT = "%1$.2f";

    @Override
    public void initData() {
        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);

        if (getIntent().hasExtra("title")) {
            title = getIntent().getStringExtra("title");
        }

        if (getIntent().hasExtra("id")) {
            // The id extra is read as a String and parsed; a non-numeric value throws
            // NumberFormatException.
            orgId = Integer.parseInt(getIntent().getStringExtra("id"));
        }
        if (getIntent().hasExtra("type")) {
            // Index of the tab to open, where 0 is the month fragment and 1 the year fragment,
            // following the order of mFragmentList.
            type = getIntent().getIntExtra("type", 0);
        }

        setText(title);
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Opens NewReturnMoneyActivity in creation mode; when the user comes back, onResume
        // reloads both tabs.
        setRightImageRes(R.drawable.new_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent lIntent = new Intent(ReturnMoneyOrgDetailsActivity.this, NewReturnMoneyActivity.class);
                lIntent.putExtra("new", true);
                startActivity(lIntent);
            }
        });
        mMonthReturnMoneyFragment = MonthReturnMoneyFragment.newInstance(orgId, mReturnMoneyActionType);
        mYearReturnMoneyFragment = YearReturnMoneyFragment.newInstance(orgId, mReturnMoneyActionType);

        mFragmentList = new ArrayList<>();
        mFragmentList.add(mMonthReturnMoneyFragment);
        mFragmentList.add(mYearReturnMoneyFragment);

        List<String> titles = new ArrayList<>();
        titles.addAll(Arrays.asList(Constants.RETURN_MONEY_TABLES));
        tabLayoutPageAdapter = new TabLayoutPageAdapter(getSupportFragmentManager(), titles, mFragmentList);

        mViewPager.setAdapter(tabLayoutPageAdapter);

        mTabLayout.setupWithViewPager(mViewPager);

        mTabLayout.setTabsFromPagerAdapter(tabLayoutPageAdapter);

        mViewPager.setCurrentItem(type);
    }

    private MonthReturnMoneyFragment mMonthReturnMoneyFragment;
    private YearReturnMoneyFragment mYearReturnMoneyFragment;

    @Override
    public void initEvent() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The getActivity check skips fragments that are not yet attached, because initData writes
        // to views they have not bound; those fragments load through their own lifecycle later.
        if (mMonthReturnMoneyFragment != null && mMonthReturnMoneyFragment.getActivity() != null) {
            mMonthReturnMoneyFragment.initData();
        }
        if (mYearReturnMoneyFragment != null && mYearReturnMoneyFragment.getActivity() != null) {
            mYearReturnMoneyFragment.initData();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_tablayout;
    }

    @Override
    protected void initView() {

    }

    // Maps a rate percentage string to the wave progress value
    public static int  getProgress(String data) {
        // 10 is returned for blank input and also when parsing fails, because the exception is
        // thrown before mFpercent changes.
        int mFpercent = 10;
        if(StringUtils.isBlank(data)){
            return 10;
        }
        try {
            float mPercent = Float.parseFloat(data);
             mFpercent = (int)mPercent;
            // The fraction is dropped first, then the value is banded. 0 to 5 rises to 10, 6 to 92
            // is kept, 93 to 99 is capped at 92, and 100 or more becomes 100. For example "5.9"
            // gives 10, "45.8" gives 45 and "97" gives 92; negative values match no band and come
            // back truncated.
            if (mFpercent >= 0 && mFpercent <= 5) {
                mFpercent = 10;
            } else if (mFpercent > 5 && mFpercent <= 92) {
                mFpercent = (int) mPercent;
            } else if (mFpercent > 92 && mFpercent < 100) {
                mFpercent = 92;
            } else if (mFpercent >= 100) {
                mFpercent = 100;
            }
        } catch (Exception e) {
        }
        return mFpercent;
    }

}
