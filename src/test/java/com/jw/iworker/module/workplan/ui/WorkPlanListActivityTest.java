package com.jw.iworker.module.workplan.ui;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.stubserver.AppServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** C2: the work-plan timeline shows the plans (daily logs) the server holds; "+" opens the write form. */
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
    public void timelineShowsThePlans() throws Exception {
        AppTestSupport.seed(server, "workplan/create.json", "text", "Visited two stores, wrote the orders",
                "plan_type", 1, "start_date", 1700000000000L, "created_at", 1700000000, "lastreply", 1700000000,
                "user", "{\"id\":1,\"name\":\"demo\"}");
        WorkPlanListActivity activity = Robolectric.buildActivity(WorkPlanListActivity.class, new Intent()).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        waitFor("the plan row", () -> AppTestSupport.rowShowing(root, "Visited two stores, wrote the orders") != null);

        activity.findViewById(R.id.right_iv).performClick();
        assertEquals(CreateWorkPlanActivity.class.getName(),
                AppTestSupport.waitForStartedActivity(activity).getComponent().getClassName());
    }
}
