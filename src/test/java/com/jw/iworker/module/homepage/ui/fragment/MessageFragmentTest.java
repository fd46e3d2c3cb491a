package com.jw.iworker.module.homepage.ui.fragment;

import static com.jw.iworker.AppTestSupport.waitFor;
import static com.jw.iworker.AppTestSupport.waitForStartedActivity;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.module.homepage.ui.HomePageActivity;
import com.jw.iworker.module.notification.MyNotificationActivity;
import com.jw.iworker.stubserver.AppServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job B1: the home message centre lists the server's message entries and opens their module. */
@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {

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
    public void serverMessageEntryIsListedAndOpensItsModule() {
        server.answer("home/messages.json", "{\"current_company\":{\"tabs\":[{\"type\":\"notifications\",\"number\":3,"
                + "\"message\":\"Server maintenance tonight\",\"date\":" + System.currentTimeMillis() / 1000 + "}]}}");
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().visible().get();
        RecyclerView list = home.findViewById(R.id.home_page_content).findViewById(R.id.recyclerview);
        waitFor("the message entry", () -> AppTestSupport.rowOf(list, "Server maintenance tonight") != null);
        View row = AppTestSupport.rowOf(list, "Server maintenance tonight");
        (row.findViewById(R.id.content) != null ? row.findViewById(R.id.content) : row).performClick();
        Intent opened = waitForStartedActivity(home);
        assertEquals(MyNotificationActivity.class.getName(), opened.getComponent().getClassName());
    }
}
