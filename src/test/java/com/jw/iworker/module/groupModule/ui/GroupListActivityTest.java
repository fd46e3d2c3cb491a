package com.jw.iworker.module.groupModule.ui;

import static com.jw.iworker.AppTestSupport.waitFor;
import static com.jw.iworker.AppTestSupport.waitForStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.google.android.material.tabs.TabLayout;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.stubserver.AppServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job B11: the user's work groups are listed and one opens with its members listed. */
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
        AppTestSupport.seed(server, "groups/create.json", "name", "Design Crew", "description", "UI work", "company_id", 1,
                "admins", "[{\"id\":2,\"name\":\"Zhao Min\"}]");
        long id = (long) server.records("groups").get(0).get("id");
        GroupListActivity activity = Robolectric.buildActivity(GroupListActivity.class).setup().visible().get();
        waitFor("the group row", () -> AppTestSupport.rowOf(AppTestSupport.firstList(activity), "Design Crew") != null);
        AppTestSupport.rowOf(AppTestSupport.firstList(activity), "Design Crew").performClick();
        Intent opened = waitForStartedActivity(activity);
        assertEquals(GroupDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(id, opened.getLongExtra("extra.param.type.key", 0));
        assertEquals("Design Crew", opened.getStringExtra("name"));

        server.answer("groups/members.json", "{\"id\":" + id + ",\"name\":\"Design Crew\",\"memberCount\":2,"
                + "\"members\":[{\"id\":2,\"name\":\"Zhao Min\"},{\"id\":3,\"name\":\"Wang Li\"}],\"admins\":[{\"id\":2,\"name\":\"Zhao Min\"}]}");
        GroupDetailActivity group = Robolectric.buildActivity(GroupDetailActivity.class, opened).setup().visible().get();
        assertTrue(AppTestSupport.showsText(group.getWindow().getDecorView(), "Design Crew"));
        ((TabLayout) group.findViewById(R.id.tab_layout)).getTabAt(1).view.performClick();
        ListView members = group.findViewById(R.id.content_lv);
        waitFor("the members", () -> AppTestSupport.showsText(members, "Zhao Min") && AppTestSupport.showsText(members, "Wang Li"));
    }
}
