package com.jw.iworker.module.flow.ui;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.stubserver.AppServerStandIn;
import com.jw.iworker.widget.AtEditText;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * C5, C4: a leave written on the form (reason, number of days, its approver picked among the company's users on the
 * company's one approval level) is sent to the server and the form closes; the approver finds it in the approval list
 * and approves it, and its 查看最近请假 lists the applicant's leaves.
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
}
