package com.jw.iworker.module.workplan.ui;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.New.MyOrganization;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.module.publicModule.ui.SelectAtPeopleActivity;
import com.jw.iworker.stubserver.AppServerStandIn;

import java.util.Collections;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** C2: the work-plan timeline shows the plans (daily logs) the server holds; "+" opens the write form, where a plan is written and sent to a manager picked from the company's tree. */
@RunWith(RobolectricTestRunner.class)
public class WorkPlanListActivityTest {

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
    public void timelineShowsThePlansAndANewOneIsSentToAColleague() throws Exception {
        AppTestSupport.seed(server, "workplan/create.json", "status", "Visited two stores, wrote the orders",
                "plantype", 2, "startdate", 1700000000, "enddate", 1700500000, "to_userid", 1);
        // a colleague who, as a company admin, manages the company: plans go to the managers up the writer's departments
        AppTestSupport.seed(server, "users/create.json", "name", "Li Na", "is_external", false, "company_id", 1, "org_id", 1,
                "is_company_admin", true);
        AppTestSupport.homeLoaded();
        waitFor("the company's tree and users kept", () -> DbHandler.findById(MyOrganization.class, 0L) != null
                && DbHandler.findById(MyUser.class, (long) server.records("users").get(0).get("id")) != null);
        WorkPlanListActivity activity = Robolectric.buildActivity(WorkPlanListActivity.class, new Intent()).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        waitFor("the plan row", () -> AppTestSupport.rowShowing(root, "Visited two stores, wrote the orders") != null);
        View row = AppTestSupport.rowShowing(root, "Visited two stores, wrote the orders");
        assertTrue(AppTestSupport.showsText(row, "周计划"));
        assertTrue(AppTestSupport.showsText(row, "来自：Android"));

        activity.findViewById(R.id.right_iv).performClick();
        Intent toWrite = AppTestSupport.waitForStartedActivity(activity);
        assertEquals(CreateWorkPlanActivity.class.getName(), toWrite.getComponent().getClassName());

        // the form asks the company's day template (from the server's work-plan setting); the plan goes to the colleague picked
        CreateWorkPlanActivity write = Robolectric.buildActivity(CreateWorkPlanActivity.class, toWrite).setup().visible().get();
        View questions = write.findViewById(R.id.content_ll);
        waitFor("the day template's questions", () -> AppTestSupport.showsText(questions, "今日工作总结"));
        AppTestSupport.firstShown(questions, EditText.class).setText("Closed the Hangzhou order");
        write.findViewById(R.id.send_to_user_crl).performClick();
        Intent toPick = AppTestSupport.waitForStartedActivity(write);
        SelectAtPeopleActivity picker = Robolectric.buildActivity(SelectAtPeopleActivity.class, toPick).setup().visible().get();
        ListView managers = picker.findViewById(R.id.select_user_gridview);
        waitFor("the colleague to send to", () -> position(managers, "Li Na") >= 0);
        managers.performItemClick(null, position(managers, "Li Na"), 0);
        shadowOf(write).receiveResult(toPick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        write.findViewById(R.id.right_text_tv).performClick();
        waitFor("the plan at the server", () -> server.records("workplan").size() == 2 && write.isFinishing());
        Map<String, Object> plan = server.records("workplan").get(0);
        assertEquals("Closed the Hangzhou order", plan.get("text"));
        assertEquals("Li Na", ((Map<?, ?>) plan.get("evaluate_user")).get("name"));
    }

    @Test
    public void theOlderPlanListShowsItsTabsWithoutASearchBar() {
        // the older generation's screens tag their requests with the top activity of the running task
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), com.jw.iworker.module.workplanmodule.ui.WorkplanListActivity.class);
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
        View root = Robolectric.buildActivity(com.jw.iworker.module.workplanmodule.ui.WorkplanListActivity.class, new Intent())
                .setup().visible().get().getWindow().getDecorView();
        // it reads only its tabs and pages: no 搜索 bar that does nothing
        assertTrue(AppTestSupport.showsText(root, "周计划"));
        assertFalse(AppTestSupport.showsText(root, "搜索"));
    }

    /** The list position of the user named name, or -1. */
    private static int position(ListView list, String name) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof MyUser && name.equals(((MyUser) item).getName())) {
                return i;
            }
        }
        return -1;
    }
}
