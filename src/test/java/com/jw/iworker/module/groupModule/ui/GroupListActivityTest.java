package com.jw.iworker.module.groupModule.ui;

import static com.jw.iworker.AppTestSupport.waitFor;
import static com.jw.iworker.AppTestSupport.waitForStartedActivity;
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

/** Job B11: the user's work groups are listed and one is opened for its feed and members. */
@RunWith(RobolectricTestRunner.class)
public class GroupListActivityTest {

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
    public void groupIsListedAndOpens() throws Exception {
        AppTestSupport.seed(server, "groups/create.json", "name", "Design Crew", "description", "UI work", "company_id", 1);
        long id = (long) server.records("groups").get(0).get("id");
        GroupListActivity activity = Robolectric.buildActivity(GroupListActivity.class).setup().visible().get();
        waitFor("the group row", () -> AppTestSupport.rowOf(AppTestSupport.firstList(activity), "Design Crew") != null);
        AppTestSupport.rowOf(AppTestSupport.firstList(activity), "Design Crew").performClick();
        Intent opened = waitForStartedActivity(activity);
        assertEquals(GroupDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(id, opened.getLongExtra("extra.param.type.key", 0));
        assertEquals("Design Crew", opened.getStringExtra("name"));
    }
}
