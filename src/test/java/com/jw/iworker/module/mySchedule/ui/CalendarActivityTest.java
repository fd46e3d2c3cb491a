package com.jw.iworker.module.mySchedule.ui;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.module.task.ui.TaskCaleandarSnapShotListActivity;
import com.jw.iworker.stubserver.AppServerStandIn;
import com.jw.iworker.widget.ContentRelativeLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** C3: the calendar shows the chosen day's counts of tasks, task flows, sign-ins, plans and leaves; a row opens that list. */
@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest {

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
    public void showsTheDayCountsAndOpensTheTasks() {
        server.answer("users/get_share_users.json", "[]");
        server.answer("schedule/post_number.json", "{\"schedule_lists\":{\"task\":{\"count\":3},\"taskflow\":{\"count\":1},"
                + "\"attend\":{\"count\":2},\"workplan\":{\"count\":4},\"leave\":{\"count\":0}}}");
        CalendarActivity activity = Robolectric.buildActivity(CalendarActivity.class, new Intent()).setup().visible().get();
        ContentRelativeLayout tasks = activity.findViewById(R.id.calendar_task_layout);
        ContentRelativeLayout plans = activity.findViewById(R.id.calendar_workplan_layout);
        waitFor("the day's counts", () -> "3".equals(tasks.getText()) && "4".equals(plans.getText()));

        tasks.performClick();
        assertEquals(TaskCaleandarSnapShotListActivity.class.getName(), AppTestSupport.waitForStartedActivity(activity).getComponent().getClassName());
    }
}
