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

/** C3: the calendar shows the chosen day's counts of tasks, task flows, sign-ins, plans and leaves; a row opens that list with the day's posts. */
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
    public void showsTheDayCountsAndOpensTheTasks() throws Exception {
        AppTestSupport.seed(server, "task/create.json", "text", "Call the supplier");
        AppTestSupport.seed(server, "workplan/create.json", "text", "Today's plan");
        AppTestSupport.seed(server, "workplan/create.json", "text", "Week plan");
        CalendarActivity activity = Robolectric.buildActivity(CalendarActivity.class, new Intent()).setup().visible().get();
        ContentRelativeLayout tasks = activity.findViewById(R.id.calendar_task_layout);
        ContentRelativeLayout plans = activity.findViewById(R.id.calendar_workplan_layout);
        waitFor("the day's counts", () -> "1".equals(tasks.getText()) && "2".equals(plans.getText()));

        tasks.performClick();
        Intent dayTasks = AppTestSupport.waitForStartedActivity(activity);
        assertEquals(TaskCaleandarSnapShotListActivity.class.getName(), dayTasks.getComponent().getClassName());
        // the day's task list shows the day's task
        TaskCaleandarSnapShotListActivity list = Robolectric.buildActivity(TaskCaleandarSnapShotListActivity.class, dayTasks).setup().visible().get();
        android.view.View root = list.getWindow().getDecorView();
        waitFor("the day's task", () -> AppTestSupport.rowShowing(root, "Call the supplier") != null);
    }
}
