/*
 * Hosts two child fragments, a message page and a today page, in one container and switches
 * between them from two title tabs. onCreateView inflates the layout. initFindView then reuses any
 * children the child FragmentManager already holds or adds a new message page, and initEvent wires
 * the tabs and the right-hand icon. changeToFragment hides both children, shows or adds the
 * requested one, records it in mCurrenType and redraws the tabs, so the today page is created only
 * on its first selection. refreshIntent forwards a refresh to each child that exists.
 */
package com.jw.iworker.module.homepage.ui;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jw.iworker.R;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.util.PopupWindowUtils;
import com.jw.iworker.widget.logWidget.LogTextView;

public class HomePageParentFragment extends Fragment{
    private View mView;
    private LogTextView mMessageTv;
    private LogTextView mToDayTv;
    private View mTitleView;
    ImageView rightIv;
    /**
     * Created when the class loads; newInstance() returns a new object each time.
     */
    private static HomePageParentFragment ourInstance = new HomePageParentFragment();
    private final int HOME_PAGE_MESSAGE_TYPE = 0x00;
    private final int HOME_PAGE_TODAY_TYPE = 0x01;
    /**
     * Holds one of the two type constants and starts on the message page. The tab listeners read
     * it so that tapping the tab already shown does nothing.
     */
    private int mCurrenType = HOME_PAGE_MESSAGE_TYPE;
    private HomePageMessageFragment mHomeMessageFragment = null;
    private HomePageToDayFragment mHomePageToDayFragment = null;
    public HomePageParentFragment() {
    }

    public static HomePageParentFragment newInstance() {
        return new HomePageParentFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.home_page_parent_fragment,null);
        initFindView();
        initEvent();
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initValue();
    }

    public void initFindView(){
        mTitleView = mView.findViewById(R.id.home_title_layout);
        mMessageTv = (LogTextView) mView.findViewById(R.id.center_left_tv);
        mToDayTv = (LogTextView) mView.findViewById(R.id.center_right_tv);
        rightIv = (ImageView)mView.findViewById(R.id.right_iv);
        // The message child is added right away unless it already exists. The today child is
        // created only on its first selection in changeToFragment.
        FragmentManager mFragentManager = getChildFragmentManager();
        // Reset and then filled from the manager's current children. After recreation this reuses
        // the restored fragments instead of adding a second copy to the container.
        mHomeMessageFragment = null;
        mHomePageToDayFragment = null;
        for (Fragment f : mFragentManager.getFragments()) {
            if (f instanceof HomePageMessageFragment) {
                mHomeMessageFragment = (HomePageMessageFragment) f;
            } else if (f instanceof HomePageToDayFragment) {
                mHomePageToDayFragment = (HomePageToDayFragment) f;
            }
        }
        // On restore, this always selects the message tab and hides a restored today page, even if
        // the today page was showing before.
        if (mHomeMessageFragment != null) {
            changeToFragment(HOME_PAGE_MESSAGE_TYPE);
            return;
        }
        FragmentTransaction ft = mFragentManager.beginTransaction();
        mHomeMessageFragment = HomePageMessageFragment.newInstance();
        ft.add(R.id.home_page_prant_layout,mHomeMessageFragment);
        // This path skips changeToFragment, so the current type and the tab backgrounds are set
        // here directly.
        mCurrenType = HOME_PAGE_MESSAGE_TYPE;
        changeTitleType(mCurrenType);
        ft.commit();
    }

    public void initEvent(){
        mMessageTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrenType == HOME_PAGE_TODAY_TYPE){
                    changeToFragment(HOME_PAGE_MESSAGE_TYPE);
                }
            }
        });

        mToDayTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrenType == HOME_PAGE_MESSAGE_TYPE){
                    changeToFragment(HOME_PAGE_TODAY_TYPE);
                }
            }
        });

        rightIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The cast requires the host activity to be a BaseActivity; any other host throws
                // ClassCastException on tap.
                PopupWindowUtils.showHomePageGridView(0,(BaseActivity) getActivity(),mView);
            }
        });

    }

    public void initValue(){

    }

    public void changeToFragment(int mType){
        FragmentManager mFragentManager = getChildFragmentManager();
        FragmentTransaction ft = mFragentManager.beginTransaction();
        // Both children are hidden first, so only the one shown below is visible once the
        // transaction commits.
        if (mHomeMessageFragment != null){
            ft.hide(mHomeMessageFragment);
        }
        if (mHomePageToDayFragment != null){
            ft.hide(mHomePageToDayFragment);
        }

        // Any other value shows neither child, leaves mCurrenType unchanged and redraws the tabs
        // for the previous selection.
        switch (mType) {
            case HOME_PAGE_MESSAGE_TYPE:
                if (mHomeMessageFragment != null) {
                    ft.show(mHomeMessageFragment);
                }else {
                    mHomeMessageFragment = HomePageMessageFragment.newInstance();
                    ft.add(R.id.home_page_prant_layout, mHomeMessageFragment);
                }
                mTitleView.setVisibility(View.VISIBLE);
                mCurrenType = HOME_PAGE_MESSAGE_TYPE;
                break;
            case HOME_PAGE_TODAY_TYPE:
                mTitleView.setVisibility(View.VISIBLE);
                if (mHomePageToDayFragment != null){
                    ft.show(mHomePageToDayFragment);
                }else {
                    mHomePageToDayFragment = HomePageToDayFragment.newInstance();
                    ft.add(R.id.home_page_prant_layout, mHomePageToDayFragment);
                }
                mCurrenType = HOME_PAGE_TODAY_TYPE;
                break;
        }
        changeTitleType(mCurrenType);
        ft.commit();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    /**
     * The message type marks the left tab as pressed, and any other value marks the right one.
     * Both texts stay white, so only the backgrounds change.
     */
    public void changeTitleType(int mCurren){
        if (mCurren == HOME_PAGE_MESSAGE_TYPE){
            mMessageTv.setBackgroundResource(R.mipmap.icon_homepage_title_left_prs);
            mMessageTv.setTextColor(getResources().getColor(R.color.white));
            mToDayTv.setBackgroundResource(R.mipmap.icon_homepage_title_right_nor);
            mToDayTv.setTextColor(getResources().getColor(R.color.white));
        }else {
            mMessageTv.setBackgroundResource(R.mipmap.icon_homepage_title_left_nor);
            mMessageTv.setTextColor(getResources().getColor(R.color.white));
            mToDayTv.setBackgroundResource(R.mipmap.icon_homepage_title_right_prs);
            mToDayTv.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * The today page exists only after its first selection, so until then only the message page is
     * refreshed.
     */
    public void refreshIntent(){
        if (mHomeMessageFragment != null)
            mHomeMessageFragment.refreshIntent();//消息刷新
        if (mHomePageToDayFragment != null)
            mHomePageToDayFragment.refreshIntent();//今日刷新
    }
}
