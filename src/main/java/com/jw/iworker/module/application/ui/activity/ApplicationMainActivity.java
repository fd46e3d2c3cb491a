/*
 * Hosts two tabs, the user's own apps and the app market, and runs an edit mode for the first tab.
 * The title-bar button, a long press in the first tab, a switch to another tab and the back key
 * all change the shared isEditApp flag. Each of these paths updates the button text, passes the
 * new mode to the first tab's fragment through setEditApp and passes the same flag to setNoScroll
 * on the pager. Leaving edit mode by tab switch or back key also asks that fragment to refresh.
 */
package com.jw.iworker.module.application.ui.activity;

import android.graphics.Color;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.jw.iworker.R;
import com.jw.iworker.module.application.ui.fragment.AllApplicationFragment;
import com.jw.iworker.module.application.ui.fragment.NewApplicationFragment;
import com.jw.iworker.module.base.BaseAllFragment;
import com.jw.iworker.module.erpSystem.dashBoard.base.BaseTabActivity;
import com.jw.iworker.widget.BaseWidget.CallBack;
import com.jw.iworker.widget.NewTabLayout;
import com.jw.iworker.widget.logWidget.LogTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有应用主页
 */

public class ApplicationMainActivity extends BaseTabActivity implements ViewPager.OnPageChangeListener {
    private String TAG = "ApplicationMainActivity";
    private LogTextView mTitleRightBtn;
    /**
     * True while the first tab is in edit mode; it starts false, so the button first shows the
     * edit label.
     */
    private boolean isEditApp = false;

    /**
     * String resource ids for the two button labels.
     */
    private int is_edit = R.string.is_edit;
    private int is_save = R.string.is_save;
    @Override
    protected int getActivityTag() {
        return R.integer.ApplicationMainActivity;
    }

    @Override
    protected int getMiddleTitleText() {
        return R.string.application_activity_title;
    }

    @Override
    protected void initView() {
        super.initView();
        mTitleRightBtn = findViewById(R.id.right_text_tv);
        mTitleRightBtn.setText(is_edit);
        mTitleRightBtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mTitleRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap toggles edit mode: the first tap enters it and shows the save label,
                // and the next tap leaves it. setNoScroll receives true only while edit mode is
                // on.
                isEditApp = !isEditApp;
                mTitleRightBtn.setText(isEditApp ? is_save : is_edit);
                getNewApplicationFragment().setEditApp(isEditApp,false);
                mViewPager.setNoScroll(isEditApp);

            }
        });
    }

    @Override
    protected List<String> getTitles() {
        List<String> titleList = new ArrayList<>();
        titleList.add(getString(R.string.home_my_app_test));
        titleList.add(getString(R.string.home_application_market));
        return titleList;
    }

    @Override
    protected void initTabLayout(NewTabLayout mTabLayout) {
        mTabLayout.setTabGravity(0);
        mTabLayout.setTabMode(1);
        mTabLayout.setTabTextColors(getResources().getColor(R.color.homepage_new_text_color), getResources().getColor(R.color.colorPrimary));
        mTabLayout.setBackgroundColor(Color.WHITE);
        mTabLayout.setDividerLine(true);
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    protected List<BaseAllFragment> getFragments() {
        NewApplicationFragment myAppFragment = new NewApplicationFragment();
        // Edit mode is entered only when not already editing and the fragment reports false; a
        // true value or an active edit leaves everything unchanged.
        myAppFragment.setLongClick(new CallBack<Boolean>() {
            @Override
            public void callBack(Boolean data) {
                if (!isEditApp && !data) {
                    isEditApp = true;
                    mTitleRightBtn.setText(is_save);
                    getNewApplicationFragment().setEditApp(isEditApp,false);
                    mViewPager.setNoScroll(isEditApp);
                }
            }
        });
        AllApplicationFragment appStoreFragment = new AllApplicationFragment();

        myAppFragment.enableLazyLoad();
        appStoreFragment.enableLazyLoad();

        // Order matters: getNewApplicationFragment casts index 0, so the apps fragment must stay
        // first in this list.
        List<BaseAllFragment> fragmentList = new ArrayList<>();
        fragmentList.add(myAppFragment);
        fragmentList.add(appStoreFragment);
        return fragmentList;
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Switching away from the first tab while editing cancels the edit: the button is hidden
        // and reset to the edit label, and the list is reloaded with refreshData(false). On any
        // other selection the button is shown again.
        if (position != 0 && isEditApp) {
            mTitleRightBtn.setVisibility(View.GONE);
            mTitleRightBtn.setText(is_edit);
            isEditApp = false;
            NewApplicationFragment application = getNewApplicationFragment();
            application.setEditApp(isEditApp,true);
            application.refreshData(false);
            mViewPager.setNoScroll(isEditApp);
        } else {
            mTitleRightBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private NewApplicationFragment getNewApplicationFragment() {
        return (NewApplicationFragment) mViewPagerFragments.get(0);
    }

    @Override
    public void onBackPressed() {
        // Back on the first tab during edit mode leaves edit mode the same way a tab switch does,
        // but keeps the button visible; only otherwise does the activity close.
        if(mViewPager.getCurrentItem() == 0 && isEditApp){
            mTitleRightBtn.setText(is_edit);
            isEditApp = false;
            NewApplicationFragment application = getNewApplicationFragment();
            application.setEditApp(isEditApp,true);
            application.refreshData(false);
            mViewPager.setNoScroll(isEditApp);
        }else {
            super.onBackPressed();
        }
    }
}
