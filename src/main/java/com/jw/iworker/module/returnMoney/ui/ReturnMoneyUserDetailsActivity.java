/*
 * Hosts the month and year collection tabs for one user. initValue builds
 * MonthUserReturnMoneyFragment and YearUserReturnMoneyFragment from the intent's title, id and tab
 * index. initData is empty, so all loading happens inside the fragments. getProgress is a
 * double-based variant of the organisation screen's band mapping.
 */
package com.jw.iworker.module.returnMoney.ui;

import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import com.jw.iworker.R;
import com.jw.iworker.commons.Constants;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.BaseFragment;
import com.jw.iworker.module.myFlow.ui.adapter.TabLayoutPageAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReturnMoneyUserDetailsActivity extends BaseActivity{


    TabLayout mTabLayout;
    ViewPager mViewPager;

    /**
     * Stays 0 when the intent carries no "id".
     */
    private int orgId ;
    private String title = "回款情况";

    private List<BaseFragment> mFragmentList;
    private int type = 0;
    private TabLayoutPageAdapter tabLayoutPageAdapter;
    private MonthUserReturnMoneyFragment mMonthReturnMoneyFragment;
    private YearUserReturnMoneyFragment mYearReturnMoneyFragment;
    public final static String _MONEY_FORMAT = "%1$.2f";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initValue uses mViewPager and mTabLayout, which initView looks up, so it depends on
        // initView having run first.
        initValue();
        initEvent();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_tablayout;
    }

    @Override
    protected void initView() {

        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);

    }
    public void initValue(){
        if(getIntent().hasExtra("title")){
            title = getIntent().getStringExtra("title");
        }

        if(getIntent().hasExtra("id")){
            // Read as a String and parsed, as in ReturnMoneyOrgDetailsActivity; a non-numeric
            // value throws NumberFormatException.
            orgId = Integer.parseInt(getIntent().getStringExtra("id"));
        }
        if(getIntent().hasExtra("type")){
            type = getIntent().getIntExtra("type",0);
        }

        setText(title);
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The parsed id is handed to both fragments, which treat it as a user id.
        mMonthReturnMoneyFragment = MonthUserReturnMoneyFragment.newInstance(orgId);
        mYearReturnMoneyFragment = YearUserReturnMoneyFragment.newInstance(orgId);

        mFragmentList = new ArrayList<>();
        mFragmentList.add(mMonthReturnMoneyFragment);
        mFragmentList.add(mYearReturnMoneyFragment);

        List<String> titles = new ArrayList<>();
        titles.addAll(Arrays.asList(Constants.RETURN_MONEY_TABLES));
        tabLayoutPageAdapter = new TabLayoutPageAdapter(getSupportFragmentManager(),titles,mFragmentList);

        mViewPager.setAdapter(tabLayoutPageAdapter);

        mTabLayout.setupWithViewPager(mViewPager);

        mTabLayout.setTabsFromPagerAdapter(tabLayoutPageAdapter);

        mViewPager.setCurrentItem(type);
    }
    @Override
    public void initEvent() {

    }

    @Override
    protected void initData() {


    }
    public static int getProgress(double data){
        // Zero and negative rates give 0, and values up to 5 rise to 5 rather than 10. For example
        // 3.2 gives 5, 45.8 gives 45, 95 gives 92 and 120 gives 100.
        int mFpercent = 0;
        double mPercent =  data;
        if(mPercent > 0 && mPercent<= 5){
            mFpercent = 5;
        }else if(mPercent > 5 && mPercent<= 92){
            mFpercent = (int) mPercent;
        }else if(mPercent > 92 && mPercent< 100){
            mFpercent = 92;
        }else if(mPercent >=100){
            mFpercent = 100;
        }
        return mFpercent;
    }
}
