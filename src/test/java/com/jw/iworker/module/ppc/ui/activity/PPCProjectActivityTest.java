package com.jw.iworker.module.ppc.ui.activity;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.stubserver.AppServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** D3: the project screen lists the projects from the server; tapping one opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class PPCProjectActivityTest {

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
    public void listsProjectsAndOpensOne() throws Exception {
        AppTestSupport.seed(server, "project/create.json", "project_name", "River fit-out",
                "created_at", 1700000000, "lastreply", 1700000000,
                "user", "{\"id\":1,\"name\":\"demo\"}");
        long id = Long.parseLong(String.valueOf(server.records("project").get(0).get("id")));
        PPCProjectActivity activity = Robolectric.buildActivity(PPCProjectActivity.class, new Intent()).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        waitFor("the project", () -> AppTestSupport.rowShowing(root, "River fit-out") != null);

        AppTestSupport.rowShowing(root, "River fit-out").performClick();
        Intent detail = AppTestSupport.waitForStartedActivity(activity);
        assertEquals(ProjectDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(id, detail.getLongExtra("id", 0));
    }
}
