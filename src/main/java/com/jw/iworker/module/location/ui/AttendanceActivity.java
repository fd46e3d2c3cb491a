/*
 * Hosts the attendance home screen: a view pager holds an inside-attendance fragment and an
 * outside-attendance fragment, and a two-sided title switch moves between them. mAttendState
 * tracks the selected side. Each switch handler acts only when the other side is active, then
 * pages the pager and swaps the image and text colour of both halves. Two title-bar icons open the
 * schedule screen and the location record list, and the record icon also logs an analytics event.
 * Location permissions are requested when data is initialised.
 */
package com.jw.iworker.module.location.ui;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.jw.iworker.R;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.base.BaseFragment;
import com.jw.iworker.module.location.ui.adapter.AttendanceViewPagerAdapter;
import com.jw.iworker.module.location.ui.fragment.NewAttendanceFragment;
import com.jw.iworker.module.location.ui.fragment.OutAttendanceFragment;
import com.jw.iworker.util.KeyBoardUtils;
import com.jw.iworker.util.appAnalytics.AppAnalyticsUtil;
import com.jw.iworker.widget.TitleSwithStateLayout;
import com.jw.iworker.widget.logWidget.LogImageView;
import com.jw.iworker.widget.logWidget.LogViewPager;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

public class AttendanceActivity extends BaseActivity {

    /**
     * These values double as pager indexes, so they must keep matching the order in which
     * fragments are added in initView.
     */
    public static int INSIDE_ATTEND = 0;
    public static int OUTSIDE_ATTEND = 1;

    private LogViewPager viewPager;
    private AttendanceViewPagerAdapter viewPagerAdapter;
    private LogImageView scheduleImg;
    private LogImageView recordImg;
    /**
     * Starts on the inside side, which matches the pager's first page and the switch's initial
     * left-selected images.
     */
    private int mAttendState = INSIDE_ATTEND;

    private List<BaseFragment> fragments = new ArrayList<>();

    private TitleSwithStateLayout switchLayout;

    @Override
    protected void initView() {

        viewPager = (LogViewPager) findViewById(R.id.attendance_view_pager);
        switchLayout = (TitleSwithStateLayout) findViewById(R.id.title_swith_state_layout);
        switchLayout.setVisibility(View.VISIBLE);
        scheduleImg = (LogImageView) findViewById(R.id.right_filter_iv);
        scheduleImg.setVisibility(View.VISIBLE);
        recordImg = (LogImageView) findViewById(R.id.right_iv);
        recordImg.setVisibility(View.VISIBLE);
        scheduleImg.setImageResource(R.mipmap.attendance__schedule_icon);
        recordImg.setImageResource(R.mipmap.attendance__record_icon);

        // The order sets the page indexes: index 0 is inside attendance and index 1 is outside
        // attendance.
        fragments.add(new NewAttendanceFragment());
        fragments.add(new OutAttendanceFragment());
        viewPagerAdapter = new AttendanceViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(viewPagerAdapter);
    }

    @Override
    protected void initData() {
        AndPermission
                .with(this)
                .runtime()
                .permission(Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION)
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                    }
                })
                .start();
    }

    @Override
    protected void initEvent() {

        setLeftDefault();
        // The left half starts highlighted: white image with primary-colour text, while the right
        // half starts blue with white text.
        switchLayout.setSwitchStateLeftTitle(R.mipmap.work_attend_title_white_left, getString(R.string.worker_attend_inside_string), R.color.colorPrimary, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden before changing pages, so input opened in one fragment
                // doesn't stay over the other.
                KeyBoardUtils.hideInputManager(activity);
                // Tapping the already selected side is a no-op, so the images are never swapped
                // twice.
                if (mAttendState==OUTSIDE_ATTEND){
                    mAttendState = INSIDE_ATTEND;
                    viewPager.setCurrentItem(0);
                    switchLayout.setSwitchStateLeft(R.mipmap.work_attend_title_white_left, R.color.colorPrimary);
                    switchLayout.setSwitchStateright(R.mipmap.work_attend_title_blue_right, R.color.white);
                }
            }
        });
        switchLayout.setSwitchStateRightTitle(R.mipmap.work_attend_title_blue_right, getString(R.string.worker_attend_outside_string), R.color.white, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyBoardUtils.hideInputManager(activity);
                // Mirror of the left handler: moves to page 1 and inverts both halves' images and
                // colours.
                if (mAttendState==INSIDE_ATTEND){
                    mAttendState = OUTSIDE_ATTEND;
                    viewPager.setCurrentItem(1);
                    switchLayout.setSwitchStateLeft(R.mipmap.work_attend_title_blue_left, R.color.white);
                    switchLayout.setSwitchStateright(R.mipmap.work_attend_title_white_right, R.color.colorPrimary);

                }
            }
        });

        scheduleImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(AttendanceActivity.this,NewScheduleActivity.class);
                startActivity(intent);

            }
        });
        recordImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event name is the activity's simple class name, a hyphen, then the
                // view-event string resource.
                AppAnalyticsUtil.eventAnalytics(activity, (activity.getClass().getSimpleName() + "-" + getString(R.string.event_view)));
                Intent intent = new Intent(activity,LocationListActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.attendance_activity_layout;
    }

    @Override
    protected int getActivityTag() {
        return R.integer.OtherTage;
    }



}
