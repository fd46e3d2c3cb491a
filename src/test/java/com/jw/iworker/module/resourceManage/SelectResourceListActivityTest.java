package com.jw.iworker.module.resourceManage;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsListBaseBean;
import com.jw.iworker.module.resourceManage.view.MutilResourceTimeSelectLayout;
import com.jw.iworker.module.resourceManage.view.SingleResourceTimeSelectLayout;
import com.jw.iworker.module.resourceManage.view.SingleTargetTimeView;
import com.jw.iworker.stubserver.AppServerStandIn;
import com.jw.iworker.util.PreferencesUtils;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The meeting-room application lists the company's rooms; picking one shows its day's time column, where a time
 * dragged on the column opens the booking form with the room and the time; the booking sent is shown on the room's day,
 * and on all the rooms' timetable (全部).
 */
@RunWith(RobolectricTestRunner.class)
public class SelectResourceListActivityTest {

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
    @SuppressWarnings("unchecked")
    public void listsTheRoomsAndGoesOnWithThePickedOne() {
        Intent intent = AppTestSupport.applicationIntent("meeting_room", "Meeting rooms", null, null);
        assertEquals(SelectResourceListActivity.class.getName(), intent.getComponent().getClassName());
        SelectResourceListActivity activity = Robolectric.buildActivity(SelectResourceListActivity.class, intent).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        waitFor("the room", () -> AppTestSupport.rowShowing(root, "第一会议室") != null);

        AppTestSupport.rowShowing(root, "第一会议室").performClick();
        Intent next = AppTestSupport.waitForStartedActivity(activity);
        assertEquals(ResourceTargetDateSelectActivity.class.getName(), next.getComponent().getClassName());
        List<ToolsListBaseBean> picked = (List<ToolsListBaseBean>) next.getSerializableExtra("select_data");
        assertEquals(1, picked.size());
        assertEquals("第一会议室", picked.get(0).getToolsCustomeFileds().get("name"));

        // the picked room's day shows as a time column, and a booking starts from it
        PreferencesUtils.putPreferenceValue("is_first_enter_resouce_manage", false);
        ResourceTargetDateSelectActivity day = Robolectric.buildActivity(ResourceTargetDateSelectActivity.class, next).setup().visible().get();
        waitFor("the room's time column", () -> AppTestSupport.firstShown(day.getWindow().getDecorView(), SingleResourceTimeSelectLayout.class) != null);
        day.getWindow().getDecorView().measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        // the strip of days to pick from is drawn above the column
        day.getWindow().getDecorView().layout(0, 0, 480, 800);
        assertTrue(day.findViewById(R.id.selectDateRecyclerView).getHeight() > 0);
        // the user holds 10:00 on the room's column (its 24 hour rows), drags down to 11:00 and lets go
        View column = AppTestSupport.firstShown(day.getWindow().getDecorView(), SingleTargetTimeView.class);
        int hour = column.getHeight() / 24;
        long t = SystemClock.uptimeMillis();
        column.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, hour * 10 + 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        column.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_MOVE, 20, hour * 10 + hour * 3 / 4, 0));
        column.dispatchTouchEvent(MotionEvent.obtain(t, t + 800, MotionEvent.ACTION_UP, 20, hour * 10 + hour * 3 / 4, 0));
        Intent book = AppTestSupport.waitForStartedActivity(day);
        assertEquals(ResourceSubmitActivity.class.getName(), book.getComponent().getClassName());

        // the booking form is the company's booking template, the picked room and the dragged time filled in; the booking is sent
        ResourceSubmitActivity form = Robolectric.buildActivity(ResourceSubmitActivity.class, book).setup().visible().get();
        View formRoot = form.getWindow().getDecorView();
        waitFor("the booking form", () -> AppTestSupport.showsText(formRoot, "资源") && AppTestSupport.showsTextContaining(formRoot, "第一会议室"));
        assertTrue(AppTestSupport.showsTextContaining(formRoot, " 10:00 ") && AppTestSupport.showsTextContaining(formRoot, " 11:00 "));
        AppTestSupport.formField(formRoot, "备注").setText("Weekly sync");
        form.findViewById(R.id.right_text_tv).performClick();
        // the commit answered and handled by the form (it closes), not only received
        waitFor("the booking kept", form::isFinishing);
        assertEquals(1, server.records("erp_client_tools:bill_apply_source").size());

        // the room's day shows the booking
        ResourceTargetDateSelectActivity again = Robolectric.buildActivity(ResourceTargetDateSelectActivity.class, next).setup().visible().get();
        waitFor("the booking on the room's day", () -> AppTestSupport.showsTextContaining(again.getWindow().getDecorView(), "Weekly sync"));

        // 全部: every room's day side by side, each column under its room's name, the booking in its room's column
        SelectResourceListActivity rooms = Robolectric.buildActivity(SelectResourceListActivity.class, intent).setup().visible().get();
        View roomsRoot = rooms.getWindow().getDecorView();
        waitFor("the all-rooms choice", () -> AppTestSupport.rowShowing(roomsRoot, "全部") != null);
        AppTestSupport.rowShowing(roomsRoot, "全部").performClick();
        Intent allRooms = AppTestSupport.waitForStartedActivity(rooms);
        assertTrue(allRooms.getBooleanExtra("is_select_all", false));
        ResourceTargetDateSelectActivity all = Robolectric.buildActivity(ResourceTargetDateSelectActivity.class, allRooms).setup().visible().get();
        View allRoot = all.getWindow().getDecorView();
        waitFor("the rooms' timetable", () -> AppTestSupport.firstShown(allRoot, MutilResourceTimeSelectLayout.class) != null
                && AppTestSupport.showsText(allRoot, "第一会议室") && AppTestSupport.showsText(allRoot, "第二会议室")
                && AppTestSupport.showsTextContaining(allRoot, "Weekly sync"));
    }
}
