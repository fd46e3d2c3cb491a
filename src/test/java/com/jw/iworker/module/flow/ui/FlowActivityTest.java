package com.jw.iworker.module.flow.ui;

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

/** C4: the approval-flow list shows the flows the server holds (all of those fetched at once); tapping one opens its detail, where its approver can approve (the flow is approved) or send it back. */
@RunWith(RobolectricTestRunner.class)
public class FlowActivityTest {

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
    public void listsFlowsAndOpensTheDetail() throws Exception {
        // three flows, fetched at once, are all listed
        String[] flows = {"Home leave 5 days", "Sick leave 1 day", "Annual leave 3 days"};
        for (String text : flows) {
            AppTestSupport.seed(server, "workflow/create.json", "text", text, "apptype", 7,
                    "wf_name", "Leave", "source", "web", "created_at", 1700000000, "lastreply", 1700000000,
                    "user", "{\"id\":1,\"name\":\"demo\"}", "audit_user", "[{\"level_no\":1,\"user_id\":1}]");
        }
        long id = Long.parseLong(String.valueOf(server.records("workflow").get(0).get("id")));
        FlowActivity activity = Robolectric.buildActivity(FlowActivity.class, new Intent()).setup().visible().get();
        for (String text : flows) {
            waitFor("the flow row " + text, () -> AppTestSupport.rowOf(AppTestSupport.firstList(activity), text) != null);
        }

        AppTestSupport.rowOf(AppTestSupport.firstList(activity), "Annual leave 3 days").performClick();
        Intent detail = AppTestSupport.waitForStartedActivity(activity);
        assertEquals(FlowDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(id, detail.getLongExtra("postid", 0));

        // the user is the flow's approver: its detail is under review and offers approve and send back
        FlowDetailsActivity details = Robolectric.buildActivity(FlowDetailsActivity.class, detail).setup().visible().get();
        View detailRoot = details.getWindow().getDecorView();
        waitFor("the approver's actions", () -> AppTestSupport.showsText(detailRoot, "审核中")
                && AppTestSupport.showsText(detailRoot, "同意") && AppTestSupport.showsText(detailRoot, "退回"));
        AppTestSupport.clickShowing(detailRoot, "同意");
        waitFor("the approved leave at the server", () -> "1".equals(String.valueOf(server.records("workflow").get(0).get("state"))));
    }
}
