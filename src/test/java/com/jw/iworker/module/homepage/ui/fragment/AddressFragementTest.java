package com.jw.iworker.module.homepage.ui.fragment;

import static com.jw.iworker.AppTestSupport.waitFor;
import static com.jw.iworker.AppTestSupport.waitForStartedActivity;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.module.homepage.ui.HomePageActivity;
import com.jw.iworker.stubserver.AppServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job B6: the company directory lists the company's colleagues and opens a colleague's profile. */
@RunWith(RobolectricTestRunner.class)
public class AddressFragementTest {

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
    public void colleaguesLoadedOnFirstEntryAreListedAndOpenTheirProfile() throws Exception {
        AppTestSupport.seed(server, "users/create.json", "name", "Zhao Min", "state", 1, "is_external", false, "company_id", 1);
        long colleagueId = (long) server.records("users").get(0).get("id");
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().visible().get();
        home.findViewById(R.id.home_address_list_tv).performClick();
        waitFor("the colleague in the directory", () -> AppTestSupport.rowOf(home.findViewById(R.id.recylerView), "Zhao Min") != null);
        AppTestSupport.rowOf(home.findViewById(R.id.recylerView), "Zhao Min").performClick();
        Intent profile = waitForStartedActivity(home);
        assertEquals("com.jw.iworker.module.more.ui.UserViewActivity", profile.getComponent().getClassName());
        assertEquals(colleagueId, profile.getLongExtra("user_id", 0));
    }
}
