/*
 * Builds the CRM home screen: three counter rows (responsible, can view, followed) that open
 * customer lists, plus a tab pager over three CustomerDirectoryFragment instances for week, month
 * and year. initView finds the views and then builds the fragments, and initEvent afterwards wires
 * the click targets onto those views. The counters are filled through the public showNetToView.
 * onResume skips its first call and afterwards asks the visible tab's fragment to fetch its values
 * again.
 */
package com.jw.iworker.module.ppc.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jw.iworker.R;
import com.jw.iworker.commons.Constants;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.flow.ui.adapter.TabLayoutPageAdapter;
import com.jw.iworker.module.ppc.bean.CustomerNumberBean;
import com.jw.iworker.module.ppc.ui.fragment.CustomerDirectoryFragment;
import com.jw.iworker.widget.AttributeValuesLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 功能描述:CRM首页
 */
public class CustomerRelationManageActivity extends BaseActivity{
    /**
     * The list order week, month, year matches the pager positions used in onResume.
     */
    private List<CustomerDirectoryFragment> mViewPagerFragments = new ArrayList<>();
    private CustomerDirectoryFragment customerWeekDirectoryFragment;
    private CustomerDirectoryFragment customerMonthDirectoryFragment;
    private CustomerDirectoryFragment customerYearDirectoryFragment;
    private AttributeValuesLayout mResponsibleView;
    private AttributeValuesLayout mCanView;
    private AttributeValuesLayout mFocusView;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Makes the first onResume skip the refresh; every later resume refreshes the visible tab.
     */
    private boolean isFirstRequest = true;
    private TabLayoutPageAdapter mTabLayoutPageAdapter;

    @Override
    protected int getActivityTag() {
        return R.integer.CustomerRelationManageActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.customer_main_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setLeftDefault();
        setText(R.string.app_name_customer);
        mResponsibleView = ((AttributeValuesLayout)findViewById(R.id.responsible_layout));
        mCanView = ((AttributeValuesLayout)findViewById(R.id.can_view_layout));
        mFocusView = ((AttributeValuesLayout)findViewById(R.id.focus_layout));

        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        mTabLayout.setTabTextColors(getResources().getColor(R.color.no_read_text_color), getResources().getColor(R.color.colorPrimary));
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        initFragment();
    }

    @Override
    protected void initEvent() {
        setRightImageRes(R.drawable.new_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CustomerRelationManageActivity.this,NewCreateCustomerActivity.class);
                startActivity(intent);
            }
        });
        // Each counter row opens the customer list with its own management type: manager, can view
        // and attend.
        mResponsibleView.jumpCustomerListActivity(CustomerListActivity.Menagement_type.MANAGER);
        mCanView.jumpCustomerListActivity(CustomerListActivity.Menagement_type.CAN_VIEW);
        mFocusView.jumpCustomerListActivity(CustomerListActivity.Menagement_type.ATTEND);

    }
    @Override
    protected void onResume() {
        super.onResume();
        if (isFirstRequest){
            isFirstRequest = false;
        }else {
            // The current pager index picks the fragment directly from mViewPagerFragments,
            // relying on both lists having the same order.
            CustomerDirectoryFragment customerDirectoryFragment = mViewPagerFragments.get(mViewPager.getCurrentItem());
            customerDirectoryFragment.getTitleValueForNet();
        }
    }



    private void initFragment() {
        customerWeekDirectoryFragment = CustomerDirectoryFragment.getInstance(DirectoryDate.WEEK_DIRECTORY, "week");
        customerMonthDirectoryFragment = CustomerDirectoryFragment.getInstance(DirectoryDate.MONTH_DIRECTORY, "month");
        customerYearDirectoryFragment = CustomerDirectoryFragment.getInstance(DirectoryDate.YEAR_DIRECTORY, "year");

        mViewPagerFragments.add(customerWeekDirectoryFragment);
        mViewPagerFragments.add(customerMonthDirectoryFragment);
        mViewPagerFragments.add(customerYearDirectoryFragment);
        // A limit of 3 with three pages keeps every fragment alive while switching tabs.
        mViewPager.setOffscreenPageLimit(3);
        // Tab titles come from Constants.TABLE_CUSTOMER and are matched to the fragments by
        // position.
        mTabLayoutPageAdapter = new TabLayoutPageAdapter(getSupportFragmentManager(), Arrays.asList(Constants.TABLE_CUSTOMER), mViewPagerFragments);
        mViewPager.setAdapter(mTabLayoutPageAdapter);
        mTabLayout.setupWithViewPager(mViewPager);

        mTabLayout.setTabsFromPagerAdapter(mTabLayoutPageAdapter);
    }

    /**
     * Each constant carries a lowercase period name returned by getTime_type; initFragment passes
     * the same name next to each constant.
     */
    public enum DirectoryDate {
        WEEK_DIRECTORY("week"), MONTH_DIRECTORY("month"), YEAR_DIRECTORY("year");
        private String time_type;

        DirectoryDate(String time_type) {
            this.time_type = time_type;
        }

        public String getTime_type() {
            return time_type;
        }
    }

    /**
     * A null bean leaves the counters unchanged. The manager count goes to the responsible row,
     * the follow count to the can-view row and the attention count to the focus row.
     */
    public void showNetToView(CustomerNumberBean customerNumberBean){
        if(customerNumberBean != null){
            mResponsibleView.setAttributeValue(customerNumberBean.getManager_count());
            mCanView.setAttributeValue(customerNumberBean.getFollow_count());
            mFocusView.setAttributeValue(customerNumberBean.getAttention_count());
        }
    }

}
