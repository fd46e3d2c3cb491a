/*
 * Hosts the attendance screen: it asks PermissionUtils whether the logged-in user is external and
 * builds the pages to match. External users get a single outside-attendance page and no switch
 * header; other users get inside and outside pages in a pager that cannot be swiped, switched only
 * by the header's two buttons. Each switch first checks the fragment now shown and is refused
 * while its attendance is in progress. On start it may prompt, at most once per day, to open
 * system settings when GPS is off, and the right title button opens LocationListActivity.
 */
package com.jw.iworker.module.location.ui;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jw.iworker.R;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.location.AttendBaseDataUtils;
import com.jw.iworker.module.location.ui.fragment.AttendFragment;
import com.jw.iworker.module.location.ui.fragment.AttendOutsideFragment;
import com.jw.iworker.module.location.ui.fragment.NewInsideFragment;
import com.jw.iworker.util.KeyBoardUtils;
import com.jw.iworker.util.PermissionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.appAnalytics.AppAnalyticsUtil;
import com.jw.iworker.widget.TitleSwithStateLayout;
import com.jw.iworker.widget.logWidget.LogViewPager;

import java.util.ArrayList;

/**
 * 考勤主页面
 */

public class WorkerAttendActivity extends BaseActivity {

    public static final String IS_EXTERNAL = "is_external";

    public TitleSwithStateLayout titleSwithStateLayout;
    private RelativeLayout mBootemLayout;

    private NewInsideFragment insideFragment;
    private AttendOutsideFragment outsideFragment;
    private LogViewPager workerAttendViewPage;

    public static final int ATTEN_PIC_KEY = 32;

    //0为内勤,1为外勤
    public static int INSIDE_ATTEND = 0;
    /**
     * Equals 1, the pager index of the outside page when both pages exist.
     */
    public static int OUTSIDE_ATTEND = INSIDE_ATTEND + 1;

    /**
     * Tracks which page the header shows; for external users it is OUTSIDE_ATTEND although their
     * only page is index 0.
     */
    private int mAttendState = INSIDE_ATTEND;
    /**
     * List order is page order; the header handlers pick the shown fragment by
     * workerAttendViewPage.getCurrentItem().
     */
    private ArrayList<AttendFragment> mViewPagerFragments = new ArrayList<>();

    //是否是外勤人员
    private boolean external = true;
    //今天是否首次提示打开定位
    private boolean isFirstShow = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.act_work_attend_layout;
    }

    @Override
    protected void initView() {
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setRightText(R.string.is_work_attenance_to_view, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppAnalyticsUtil.eventAnalytics(activity,activity.getClass().getSimpleName() + "-" + getString(R.string.event_view));
                Intent intent = new Intent(activity, LocationListActivity.class);
                startActivity(intent);
            }
        });
        // Runs before the pages are built, so the GPS prompt can appear over this screen while it
        // loads.
        startWifiAndGps();
        external = PermissionUtils.isExternal((Long)PreferencesUtils.getPreferenceValue("iworker.userid", 0L));
        titleSwithStateLayout = (TitleSwithStateLayout) findViewById(R.id.title_swith_state_layout);
        titleSwithStateLayout.setVisibility(View.VISIBLE);

        if (external) {
            mAttendState = OUTSIDE_ATTEND;

            outsideFragment = AttendOutsideFragment.newInstance();
            //如果是外勤人员，隐藏切换头
            titleSwithStateLayout.setVisibility(View.GONE);
            setText(getString(R.string.worker_attend_title_attend_string));
            mViewPagerFragments.add(outsideFragment);
        } else {

            insideFragment = NewInsideFragment.newInstance();
            outsideFragment = AttendOutsideFragment.newInstance();

            mViewPagerFragments.add(insideFragment);
            mViewPagerFragments.add(outsideFragment);
        }

        workerAttendViewPage = (LogViewPager) findViewById(R.id.worker_attend_view_page);
        // Swiping is turned off, so pages change only through the header handlers.
        workerAttendViewPage.setNoScroll(true);
        workerAttendViewPage.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), mViewPagerFragments));
        workerAttendViewPage.setCurrentItem(0);

    }

    @Override
    protected void initEvent() {
        titleSwithStateLayout.setSwitchStateLeftTitle(R.mipmap.work_attend_title_white_left, getString(R.string.worker_attend_inside_string),
                R.color.colorPrimary, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        KeyBoardUtils.hideInputManager(activity);
                        // A fragment whose attendance has started blocks the switch; otherwise its
                        // location refresh is stopped before the other page is shown.
                        AttendFragment attendFragment = mViewPagerFragments.get(workerAttendViewPage.getCurrentItem());
                        if (attendFragment.getIsAttendStart()) {
                            return;
                        }
                        // Acts only when the state differs, so tapping the active side does
                        // nothing; the two header halves then swap icons and colours.
                        if (mAttendState == OUTSIDE_ATTEND) {
                            attendFragment.disRefreshLocation();
                            mAttendState = INSIDE_ATTEND;
                            workerAttendViewPage.setCurrentItem(0);
                            titleSwithStateLayout.setSwitchStateLeft(R.mipmap.work_attend_title_white_left, R.color.colorPrimary);
                            titleSwithStateLayout.setSwitchStateright(R.mipmap.work_attend_title_blue_right, R.color.white);
                        }
                    }
                });
        titleSwithStateLayout.setSwitchStateRightTitle(R.mipmap.work_attend_title_blue_right, getString(R.string.worker_attend_outside_string), R.color.white,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        KeyBoardUtils.hideInputManager(activity);
                        AttendFragment attendFragment = mViewPagerFragments.get(workerAttendViewPage.getCurrentItem());
                        if (attendFragment.getIsAttendStart()) {
                            return;
                        }
                        if (mAttendState == INSIDE_ATTEND) {
                            attendFragment.disRefreshLocation();
                            mAttendState = OUTSIDE_ATTEND;
                            workerAttendViewPage.setCurrentItem(1);
                            titleSwithStateLayout.setSwitchStateLeft(R.mipmap.work_attend_title_blue_left, R.color.white);
                            titleSwithStateLayout.setSwitchStateright(R.mipmap.work_attend_title_white_right, R.color.colorPrimary);
                        }
                    }
                });

    }

    /**
     * GPS未开启且今天首次进入时，提示打开系统设置
     */
    private void startWifiAndGps() {
        // True when the stored prompt time is not today; the default 0L makes the first run count
        // as not today.
        isFirstShow = (!AttendBaseDataUtils.isToday( (Long )PreferencesUtils.getPreferenceValue("first_attend_data",0L)));

        LocationManager locationManager = (LocationManager) activity.
                getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = false;
        try{
            gpsEnabled = locationManager
                    .isProviderEnabled(LocationManager.GPS_PROVIDER);
            // The time is stored before the dialog opens, so the prompt appears at most once per
            // day and only while GPS is off.
            if (!gpsEnabled  && isFirstShow) {
                PreferencesUtils.putPreferenceValue("first_attend_data",System.currentTimeMillis());
                String message = getString(R.string.worker_attend_start_wifi_and_gps);
                // Only the onNegative callback is overridden; it opens the system settings screen
                // and closes the dialog.
                AttendBaseDataUtils.dialogShow(activity,message, R.string.is_advise_cancel, R.string.is_advise_sure, new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        Intent intent = new Intent(Settings.ACTION_SETTINGS);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });
            }
        }catch (Exception e){
            // Any exception from the location service check shows a short location-permission
            // error toast and no dialog.
            ToastUtils.showShort(getString(R.string.worker_attend_location_promiss_error));
        }
    }


    /**
     * ViewPager Adapter
     */
    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        /**
         * Holds the fragment instances made in initView; getItem returns those same objects rather
         * than creating new ones.
         */
        ArrayList<AttendFragment > list;

        public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<AttendFragment > list) {
            super(fm);

            this.list = list;
        }

        @Override
        public int getCount() {

            return list.size();
        }

        @Override
        public Fragment getItem(int i) {
            return list.get(i);
        }
    }

    @Override
    protected int getActivityTag() {
        return R.integer.WorkerAttendActivity;
    }

    @Override
    protected void initData() {

    }

}
