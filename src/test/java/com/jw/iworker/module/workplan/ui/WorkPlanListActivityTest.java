package com.jw.iworker.module.workplan.ui;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.stubserver.AppServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** C2: the work-plan timeline shows the plans (daily logs) the server holds; "+" opens the write form, where a plan is written and sent. */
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
    public void timelineShowsThePlansAndANewOneIsWritten() throws Exception {
        AppTestSupport.seed(server, "workplan/create.json", "text", "Visited two stores, wrote the orders",
                "plan_type", 1, "start_date", 1700000000000L, "created_at", 1700000000, "lastreply", 1700000000,
                "user", "{\"id\":1,\"name\":\"demo\"}");
        WorkPlanListActivity activity = Robolectric.buildActivity(WorkPlanListActivity.class, new Intent()).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        waitFor("the plan row", () -> AppTestSupport.rowShowing(root, "Visited two stores, wrote the orders") != null);

        activity.findViewById(R.id.right_iv).performClick();
        Intent toWrite = AppTestSupport.waitForStartedActivity(activity);
        assertEquals(CreateWorkPlanActivity.class.getName(), toWrite.getComponent().getClassName());

        // the form asks the company's day template (from the server's work-plan setting); the plan goes to the chosen user
        CreateWorkPlanActivity write = Robolectric.buildActivity(CreateWorkPlanActivity.class, toWrite).setup().visible().get();
        View questions = write.findViewById(R.id.content_ll);
        waitFor("the day template's questions", () -> AppTestSupport.showsText(questions, "今日工作总结"));
        AppTestSupport.firstShown(questions, EditText.class).setText("Closed the Hangzhou order");
        write.findViewById(R.id.send_to_user_crl).performClick();
        Intent toPick = AppTestSupport.waitForStartedActivity(write);
        shadowOf(write).receiveResult(toPick, Activity.RESULT_OK,
                new Intent().putExtra("extra.param.user.id.key", "1").putExtra("extra.param.user.name.key", "demo"));
        write.findViewById(R.id.right_text_tv).performClick();
        waitFor("the plan at the server", () -> server.received("workplan/create.json").size() == 2 && write.isFinishing());
        assertTrue(server.received("workplan/create.json").get(1).get("questions").contains("Closed the Hangzhou order"));
    }
}
