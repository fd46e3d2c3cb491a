package com.jw.iworker.module.flow.ui;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.stubserver.AppServerStandIn;
import com.jw.iworker.widget.AtEditText;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A leave written on the form (reason, number of days, its approver picked among the company's users on the
 * company's one approval level) is sent to the server and the form closes; the approver finds it in the approval list
 * and approves it, and its 查看最近请假 lists the applicant's leaves. A leave whose start and end are picked on the
 * form's time wheels is sent with the server's count of its days.
 */
@RunWith(RobolectricTestRunner.class)
public class NewLeaveActivityTest {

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
    public void sendsTheLeave() {
        AppTestSupport.homeLoaded();
        NewLeaveActivity activity = Robolectric.buildActivity(NewLeaveActivity.class, new Intent()).setup().visible().get();
        ((AtEditText) activity.findViewById(R.id.at_edit)).getEditTextView().setText("Family matters");
        activity.findViewById(R.id.leave_days_layout).performClick();
        PopupWindow keyPad = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View keys = keyPad.getContentView();
        keys.findViewById(R.id.btn_2).performClick();
        keys.findViewById(R.id.btn_sure).performClick();
        // the company's approval setting: one level whose approver the applicant picks among the company's users
        assertEquals("1", AppTestSupport.pickApprover(activity, 1L, AppTestSupport.ACCOUNT));
        activity.findViewById(R.id.right_text_tv).performClick();

        // the leave answered and handled by the form (it closes), not only received, before its record is read
        waitFor("the form to close", activity::isFinishing);
        assertEquals(1, server.records("leave").size());
        Map<String, Object> leave = server.records("leave").get(0);
        assertEquals("Family matters", leave.get("status"));
        assertEquals(2.0, Double.parseDouble(String.valueOf(leave.get("days"))), 0.001);
        assertEquals("1", leave.get("leavetype"));

        // the approver sees it waiting in the approval list, opens it and approves it
        Intent approvals = AppTestSupport.applicationIntent("flow", "审批", null, null);
        FlowActivity flows = Robolectric.buildActivity(FlowActivity.class, approvals).setup().visible().get();
        waitFor("the leave in the approval list", () -> AppTestSupport.rowShowing(flows.getWindow().getDecorView(), "Family matters") != null);
        AppTestSupport.rowShowing(flows.getWindow().getDecorView(), "Family matters").performClick();
        Intent detail = AppTestSupport.waitForStartedActivity(flows);
        FlowDetailsActivity details = Robolectric.buildActivity(FlowDetailsActivity.class, detail).setup().visible().get();
        View detailRoot = details.getWindow().getDecorView();
        waitFor("the approver's approval", () -> AppTestSupport.showsText(detailRoot, "同意"));
        AppTestSupport.clickShowing(detailRoot, "同意");
        // the approval answered and handled by the detail (it shows the flow passed), not only received
        waitFor("the approved leave", () -> AppTestSupport.showsTextContaining(detailRoot, "已通过"));
        assertEquals("1", String.valueOf(server.records("leave").get(0).get("state")));

        // 查看最近请假 lists the applicant's leaves
        AppTestSupport.clickShowing(detailRoot, "查看最近请假");
        Intent recent = AppTestSupport.waitForStartedActivity(details);
        assertEquals(LeaveEverListActivity.class.getName(), recent.getComponent().getClassName());
        LeaveEverListActivity leaves = Robolectric.buildActivity(LeaveEverListActivity.class, recent).setup().visible().get();
        waitFor("the leave among the recent ones", () -> AppTestSupport.rowShowing(leaves.getWindow().getDecorView(), "Family matters") != null);
    }

    @Test
    public void leaveWrittenFromACalendarDayStartsOnThatDay() {
        AppTestSupport.homeLoaded();
        long day = System.currentTimeMillis() + 10L * 24 * 3600 * 1000;
        Intent calendarDay = new Intent()
                .putExtra(LeaveCaleandarSnapShotListActivity.USER_ID, 1L)
                .putExtra(LeaveCaleandarSnapShotListActivity.CALEANDAR_TIME, day);
        LeaveCaleandarSnapShotListActivity dayLeaves = Robolectric.buildActivity(LeaveCaleandarSnapShotListActivity.class, calendarDay).setup().visible().get();
        Intent newLeave = AppTestSupport.tapUntilStarted(dayLeaves, dayLeaves.findViewById(R.id.right_iv));
        NewLeaveActivity activity = Robolectric.buildActivity(NewLeaveActivity.class, newLeave).setup().visible().get();
        ((AtEditText) activity.findViewById(R.id.at_edit)).getEditTextView().setText("Dentist");
        activity.findViewById(R.id.leave_days_layout).performClick();
        View keys = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        keys.findViewById(R.id.btn_1).performClick();
        keys.findViewById(R.id.btn_sure).performClick();
        AppTestSupport.pickApprover(activity, 1L, AppTestSupport.ACCOUNT);
        activity.findViewById(R.id.right_text_tv).performClick();

        waitFor("the form to close", activity::isFinishing);
        long start = Long.parseLong(String.valueOf(server.records("leave").get(0).get("startdate")));
        java.text.SimpleDateFormat date = new java.text.SimpleDateFormat("yyyy-MM-dd");
        assertEquals(date.format(new java.util.Date(day)), date.format(new java.util.Date(start * 1000)));
    }

    @Test
    public void leaveOfPickedDaysCarriesTheirCount() {
        AppTestSupport.homeLoaded();
        NewLeaveActivity activity = Robolectric.buildActivity(NewLeaveActivity.class, new Intent()).setup().visible().get();
        ((AtEditText) activity.findViewById(R.id.at_edit)).getEditTextView().setText("Moving house");
        // whole days (the form's default): the start a day on, the end two days after it, each on its day wheel
        pickDay(activity, R.id.leave_start_time_layout, 1);
        pickDay(activity, R.id.leave_end_time_layout, 2);
        AppTestSupport.pickApprover(activity, 1L, AppTestSupport.ACCOUNT);
        activity.findViewById(R.id.right_text_tv).performClick();

        waitFor("the form to close", activity::isFinishing);
        Map<String, Object> leave = server.records("leave").get(0);
        long count = ChronoUnit.DAYS.between(day(leave.get("startdate")), day(leave.get("enddate"))) + 1;
        assertEquals(count, Double.parseDouble(String.valueOf(leave.get("days"))), 0.001);
        assertEquals(count + ".00天", ((TextView) activity.findViewById(R.id.leave_days_tv)).getText().toString());
    }

    @Test
    public void deletingBackToAnAtOpensNoColleaguePicker() {
        AppTestSupport.homeLoaded();
        NewLeaveActivity activity = Robolectric.buildActivity(NewLeaveActivity.class, new Intent()).setup().visible().get();
        android.widget.EditText reason = ((AtEditText) activity.findViewById(R.id.at_edit)).getEditTextView();
        reason.setText("Mail ann@x");
        // the last letter deleted: the reason now ends in @, but no @ was typed
        reason.getText().delete(reason.length() - 1, reason.length());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // an @ typed at the end opens the picker
        reason.append("@");
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * The user taps the time row, drags its day wheel up by that many rows (it shows five), taps 确定 and waits for
     * the form to show the days the server counts for the new range (the days text set anew, whatever it says).
     */
    private static void pickDay(NewLeaveActivity form, int timeRow, int rows) {
        form.findViewById(timeRow).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        View wheel = picker.findViewById(R.id.third_wheelview);
        int y = wheel.getHeight() / 2;
        int to = y - rows * wheel.getHeight() / 5;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 10, to, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 10, to, 0));
        TextView days = form.findViewById(R.id.leave_days_tv);
        CharSequence before = days.getText();
        picker.findViewById(R.id.sure_layout).performClick();
        waitFor("the count of the picked days", () -> days.getText() != before);
    }

    private static LocalDate day(Object seconds) {
        return Instant.ofEpochSecond(Long.parseLong(String.valueOf(seconds))).atZone(ZoneId.systemDefault()).toLocalDate();
    }
}
