package com.jw.iworker.module.ppc.ui.activity;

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

/** D3: the project screen lists the projects from the server; tapping one opens its detail, whose members row lists its members. */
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

        server.answer("statuses/show.json", "{\"id\":" + id + ",\"project_name\":\"River fit-out\",\"start_date\":\"1700000000\","
                + "\"end_date\":\"1900000000\",\"team_users\":[{\"id\":2,\"name\":\"Zhao Min\"},{\"id\":3,\"name\":\"Wang Li\"}]}");
        ProjectDetailActivity project = Robolectric.buildActivity(ProjectDetailActivity.class, detail).setup().visible().get();
        waitFor("the members row", () -> AppTestSupport.clickShowing(project.getWindow().getDecorView(), "成员"));
        Intent members = AppTestSupport.waitForStartedActivity(project);
        assertEquals(ProjectMemberListActivity.class.getName(), members.getComponent().getClassName());
        ProjectMemberListActivity team = Robolectric.buildActivity(ProjectMemberListActivity.class, members).setup().visible().get();
        View list = team.findViewById(R.id.company_members_lv);
        waitFor("the members", () -> AppTestSupport.showsText(list, "Zhao Min") && AppTestSupport.showsText(list, "Wang Li"));
    }
}
