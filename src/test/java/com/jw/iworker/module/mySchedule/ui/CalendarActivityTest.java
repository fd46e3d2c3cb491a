package com.jw.iworker.module.mySchedule.ui;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.module.task.ui.CreateTaskActivity;
import com.jw.iworker.module.task.ui.TaskCaleandarSnapShotListActivity;
import com.jw.iworker.module.workplan.ui.CreateWorkPlanActivity;
import com.jw.iworker.stubserver.AppServerStandIn;
import com.jw.iworker.widget.AtEditText;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.DateWidgetDayCell;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The calendar marks the days of the month with their posts and shows the chosen day's counts of tasks, task flows, sign-ins, plans and leaves; a row opens that list with the day's posts. */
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
        // the user's own task and plans, made on their forms
        CreateTaskActivity task = Robolectric.buildActivity(CreateTaskActivity.class, new Intent()).setup().visible().get();
        ((AtEditText) task.findViewById(R.id.header_content_layout)).getEditTextView().setText("Call the supplier");
        task.findViewById(R.id.right_text_tv).performClick();
        waitFor("the task at the server", () -> server.records("task").size() == 1 && task.isFinishing());
        writePlanOnItsForm("Today's plan");
        writePlanOnItsForm("Tomorrow's plan");
        CalendarActivity activity = Robolectric.buildActivity(CalendarActivity.class, new Intent()).setup().visible().get();
        ContentRelativeLayout tasks = activity.findViewById(R.id.calendar_task_layout);
        ContentRelativeLayout plans = activity.findViewById(R.id.calendar_workplan_layout);
        waitFor("the day's counts", () -> "1".equals(tasks.getText()) && "2".equals(plans.getText()));
        // the month view marks today's cell with its task and its plans
        waitFor("today's marks", () -> today(activity.getWindow().getDecorView()) != null
                && today(activity.getWindow().getDecorView()).getSchduleInex().getTask() == 1);
        assertEquals(2, today(activity.getWindow().getDecorView()).getSchduleInex().getDay());

        tasks.performClick();
        Intent dayTasks = AppTestSupport.waitForStartedActivity(activity);
        assertEquals(TaskCaleandarSnapShotListActivity.class.getName(), dayTasks.getComponent().getClassName());
        // the day's task list shows the day's task
        TaskCaleandarSnapShotListActivity list = Robolectric.buildActivity(TaskCaleandarSnapShotListActivity.class, dayTasks).setup().visible().get();
        android.view.View root = list.getWindow().getDecorView();
        waitFor("the day's task", () -> AppTestSupport.rowShowing(root, "Call the supplier") != null);
    }

    @Test
    public void marksTodaysWholeDayTaskUnfinished() throws Exception {
        // a whole-day task (the form's default) made today: its enddate is the moment it is made, its day not yet over
        CreateTaskActivity task = Robolectric.buildActivity(CreateTaskActivity.class, new Intent()).setup().visible().get();
        ((AtEditText) task.findViewById(R.id.header_content_layout)).getEditTextView().setText("Call the supplier");
        task.findViewById(R.id.right_text_tv).performClick();
        waitFor("the task at the server", () -> server.records("task").size() == 1 && task.isFinishing());
        assertEquals("true", String.valueOf(server.records("task").get(0).get("is_whole")));
        CalendarActivity activity = Robolectric.buildActivity(CalendarActivity.class, new Intent()).setup().visible().get();
        waitFor("today's marks", () -> today(activity.getWindow().getDecorView()) != null
                && today(activity.getWindow().getDecorView()).getSchduleInex().getTask() == 1);
        assertEquals(DateWidgetDayCell.TASK_STATE_HAS_UNCOMPLETE, today(activity.getWindow().getDecorView()).getSchduleInex().getAll_task_state());
    }

    /** Writes a day plan answering its first question with text, sent to the user, on the plan's form. */
    private void writePlanOnItsForm(String text) {
        int before = server.records("workplan").size();
        CreateWorkPlanActivity write = Robolectric.buildActivity(CreateWorkPlanActivity.class, new Intent()).setup().visible().get();
        View questions = write.findViewById(R.id.content_ll);
        waitFor("the day template's questions", () -> AppTestSupport.showsText(questions, "今日工作总结"));
        AppTestSupport.firstShown(questions, EditText.class).setText(text);
        write.findViewById(R.id.send_to_user_crl).performClick();
        Intent toPick = AppTestSupport.waitForStartedActivity(write);
        shadowOf(write).receiveResult(toPick, Activity.RESULT_OK, new Intent()
                .putExtra("extra.param.user.id.key", "1").putExtra("extra.param.user.name.key", "demo"));
        write.findViewById(R.id.right_text_tv).performClick();
        waitFor("the plan at the server", () -> server.records("workplan").size() == before + 1 && write.isFinishing());
    }

    /** The month view's cell of the selected day (today when opened), once it holds the month's marks, or null. */
    private static DateWidgetDayCell today(android.view.View view) {
        if (view instanceof DateWidgetDayCell && ((DateWidgetDayCell) view).getSelected() && ((DateWidgetDayCell) view).getSchduleInex() != null) {
            return (DateWidgetDayCell) view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            DateWidgetDayCell found = today(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
