package com.jw.iworker.module.announcement;

import static com.jw.iworker.AppTestSupport.waitFor;
import static com.jw.iworker.AppTestSupport.waitForStartedActivity;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.module.flow.ui.FlowDetailsActivity;
import com.jw.iworker.stubserver.AppServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job B9: company announcements are listed and one is opened to read. */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementListActivityTest {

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
    public void announcementIsListedAndOpensForReading() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        AppTestSupport.seed(server, "announcement/create.json", "text", "Office closed Friday", "apptype", 6,
                "source", "web", "created_at", now, "lastreply", now, "user", "{\"id\":1,\"name\":\"demo\"}");
        long id = (long) server.records("announcement").get(0).get("id");
        AnnouncementListActivity activity = Robolectric.buildActivity(AnnouncementListActivity.class).setup().visible().get();
        waitFor("the announcement row", () -> AppTestSupport.rowOf(AppTestSupport.firstList(activity), "Office closed Friday") != null);
        waitFor("the company admin's create button", () -> activity.findViewById(R.id.right_iv).isShown());
        AppTestSupport.rowOf(AppTestSupport.firstList(activity), "Office closed Friday").performClick();
        Intent opened = waitForStartedActivity(activity);
        assertEquals(FlowDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(id, opened.getLongExtra("postid", 0));
        FlowDetailsActivity detail = Robolectric.buildActivity(FlowDetailsActivity.class, opened).setup().visible().get();
        waitFor("the announcement text on its detail", () -> AppTestSupport.showsTextContaining(detail.getWindow().getDecorView(), "Office closed Friday"));
    }
}
