package com.jw.iworker.module.location.ui;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.module.location.model.OutAttendanceRecordActivity;
import com.jw.iworker.module.location.ui.fragment.OutAttendanceFragment;
import com.jw.iworker.stubserver.AppServerStandIn;

import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.Config;

/**
 * Signing in at the office, then in the field. The office tab takes the phone's own last fix, turns it into
 * map coordinates, and posts the sign-in with them; the field tab gets the same place from the map SDK's location
 * client. Both sign-ins carry the place's address and are kept: the screen opened again shows them in its records,
 * and its schedule shows the month's days and the inside one on today.
 */
@RunWith(RobolectricTestRunner.class)
public class AttendanceActivityTest {

    private AppServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.loggedIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    @Config(shadows = AppTestSupport.PhoneGeocoder.class)
    public void signsInAtTheOfficeAndInTheField() {
        AppTestSupport.phoneIsAt(31.2304, 121.4737);
        AppTestSupport.phoneKnowsAddress(31.2304, 121.4737, "上海市黄浦区南京东路100号", "上海市", "上海市", "黄浦区");
        AttendanceActivity activity = Robolectric.buildActivity(AttendanceActivity.class, new Intent()).setup().visible().get();
        SwipeRefreshLayout refresh = activity.findViewById(R.id.attendance_address_refresh_layout);
        waitFor("the screen to finish loading", () -> !refresh.isRefreshing());
        int toasts = ShadowToast.shownToastCount();
        activity.findViewById(R.id.attendance_text).performClick();

        // the sign-in answered and handled by the screen (it says signed in), not only received, before the field tab is used
        waitFor("the sign-in at the server", () -> ShadowToast.shownToastCount() > toasts && "打卡成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, server.received("attend/attend_sign_action.json").size());
        Map<String, String> signIn = server.received("attend/attend_sign_action.json").get(0);
        double lat = Double.parseDouble(String.valueOf(signIn.get("lat")));
        double lng = Double.parseDouble(String.valueOf(signIn.get("lng")));
        // GCJ-02 shifts a Shanghai WGS-84 fix by a few hundred metres (about -0.002 lat, +0.0045 lng)
        assertTrue("lat " + lat, Math.abs(lat - 31.2304) > 0.0005 && Math.abs(lat - 31.2304) < 0.01);
        assertTrue("lng " + lng, Math.abs(lng - 121.4737) > 0.0005 && Math.abs(lng - 121.4737) < 0.01);
        assertEquals("上海市黄浦区南京东路100号", signIn.get("attend_address"));

        // the field tab locates through the map SDK's client, which reports the same fix in the map's frame
        AppTestSupport.clickShowing(activity.findViewById(R.id.title_swith_state_layout), "外勤");
        View field = fieldPage(activity);
        SwipeRefreshLayout fieldRefresh = field.findViewById(R.id.attendance_address_refresh_layout);
        waitFor("the field tab's location", () -> !fieldRefresh.isRefreshing());
        int fieldToasts = ShadowToast.shownToastCount();
        field.findViewById(R.id.attendance_text).performClick();
        // the field sign-in answered and handled by the field tab (it says signed in), not only received, before the screen is opened again
        waitFor("the field sign-in", () -> ShadowToast.shownToastCount() > fieldToasts && "打卡成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, server.received("attend/out_attend_sign_action.json").size());
        Map<String, String> fieldSignIn = server.received("attend/out_attend_sign_action.json").get(0);
        assertEquals(lat, Double.parseDouble(String.valueOf(fieldSignIn.get("lat"))), 1e-4);
        assertEquals(lng, Double.parseDouble(String.valueOf(fieldSignIn.get("lng"))), 1e-4);

        // opened again, the screen shows the day's sign-ins it kept
        AttendanceActivity again = Robolectric.buildActivity(AttendanceActivity.class, new Intent()).setup().visible().get();
        RecyclerView records = again.findViewById(R.id.attendance_record_recycler);
        waitFor("the inside sign-in in the records", () -> AppTestSupport.rowOf(records, "南京东路100号") != null);
        AppTestSupport.clickShowing(again.findViewById(R.id.title_swith_state_layout), "外勤");
        RecyclerView fieldRecords = fieldPage(again).findViewById(R.id.attendance_record_recycler);
        waitFor("the field sign-in in the records", () -> AppTestSupport.rowOf(fieldRecords, "南京东路100号") != null);

        // the attendance schedule (排班) shows today's inside sign-in at its time
        again.findViewById(R.id.right_filter_iv).performClick();
        Intent toSchedule = AppTestSupport.waitForStartedActivity(again);
        assertEquals(NewScheduleActivity.class.getName(), toSchedule.getComponent().getClassName());
        NewScheduleActivity schedule = Robolectric.buildActivity(NewScheduleActivity.class, toSchedule).setup().visible().get();
        RecyclerView today = schedule.findViewById(R.id.rule_recycler);
        String signedAt = com.jw.iworker.util.DateUtils.format(Long.parseLong(String.valueOf(server.records("attend").get(1).get("date"))) * 1000, "HH:mm");
        waitFor("today's sign-in on the schedule", () -> AppTestSupport.rowOf(today, "正常") != null
                && AppTestSupport.showsText(AppTestSupport.rowOf(today, "正常"), signedAt));
        // above it the month's days are laid out across the screen
        View days = schedule.findViewById(R.id.schedule_grid_layout);
        assertTrue(days.isShown() && days.getWidth() > schedule.getWindow().getDecorView().getWidth() / 2 && days.getHeight() > 0);
    }

    /** A field sign-in's map, dragged while it flies to the sign-in, still opens the sign-in's panel when its marker is tapped. */
    @Test
    @Config(shadows = AppTestSupport.PhoneGeocoder.class)
    public void aFieldSignInsMarkerOpensItsPanelAfterTheMapIsDraggedInFlight() {
        AppTestSupport.phoneIsAt(31.2304, 121.4737);
        AppTestSupport.phoneKnowsAddress(31.2304, 121.4737, "上海市黄浦区南京东路100号", "上海市", "上海市", "黄浦区");
        AttendanceActivity activity = Robolectric.buildActivity(AttendanceActivity.class, new Intent()).setup().visible().get();
        AppTestSupport.clickShowing(activity.findViewById(R.id.title_swith_state_layout), "外勤");
        View field = fieldPage(activity);
        SwipeRefreshLayout fieldRefresh = field.findViewById(R.id.attendance_address_refresh_layout);
        waitFor("the field tab's location", () -> !fieldRefresh.isRefreshing());
        field.findViewById(R.id.attendance_text).performClick();
        RecyclerView records = field.findViewById(R.id.attendance_record_recycler);
        waitFor("the field sign-in in the records", () -> AppTestSupport.rowOf(records, "南京东路100号") != null);
        AppTestSupport.rowOf(records, "南京东路100号").performClick();
        Intent toMap = AppTestSupport.waitForStartedActivity(activity);
        assertEquals(OutAttendanceRecordActivity.class.getName(), toMap.getComponent().getClassName());
        OutAttendanceRecordActivity map = Robolectric.buildActivity(OutAttendanceRecordActivity.class, toMap).setup().visible().get();

        // the map flies to the sign-in; the user drags it 100 px to the right before it arrives
        View mapView = map.findViewById(R.id.attend_map_view);
        float x = mapView.getWidth() / 2f;
        float y = mapView.getHeight() / 2f;
        touch(mapView, MotionEvent.ACTION_DOWN, x, y);
        touch(mapView, MotionEvent.ACTION_MOVE, x + 50, y);
        touch(mapView, MotionEvent.ACTION_MOVE, x + 100, y);
        touch(mapView, MotionEvent.ACTION_UP, x + 100, y);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // the sign-in's marker, now 100 px right of the centre, tapped
        touch(mapView, MotionEvent.ACTION_DOWN, x + 100, y);
        touch(mapView, MotionEvent.ACTION_UP, x + 100, y);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor("the sign-in's panel", () -> map.findViewById(R.id.record_layout).isShown());
    }

    private static void touch(View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, android.os.SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static View fieldPage(AttendanceActivity activity) {
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page instanceof OutAttendanceFragment) {
                return page.getView();
            }
        }
        throw new AssertionError("no field page");
    }
}
