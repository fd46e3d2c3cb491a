package com.jw.iworker.module.homepage.ui.fragment;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

/**
 * C12: the home screen checks the report web bundle's version; its report tab lists the configured reports and
 * fills in their figures from the report data.
 */
@RunWith(RobolectricTestRunner.class)
public class NewReportFragmentTest {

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
    public void reportTabShowsTheReportsWithTheirFigures() {
        server.answer("client/get_json_arr_form_base_url.json", "[{\"title\":\"Sales\",\"key\":\"sales\",\"item\":["
                + "{\"type\":\"pie\",\"key\":\"target_rate\",\"text\":\"Target reached\",\"title\":\"This month\"}]}]");
        server.answer("client/get_json_obj_form_base_url.json", "{\"target_rate\":0.42}");
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, new Intent()).setup().visible().get();
        waitFor("the report bundle's version check", () -> !server.received("report/post_report_update.json").isEmpty());
        assertEquals("report_update", server.received("report/post_report_update.json").get(0).get("action"));
        home.findViewById(R.id.home_app_tv).performClick();
        View root = home.getWindow().getDecorView();

        waitFor("the report with its figure", () -> AppTestSupport.showsText(root, "Sales")
                && AppTestSupport.showsText(root, "42%"));
        assertTrue(AppTestSupport.showsText(root, "Target reached"));
        assertTrue(server.received("client/get_json_obj_form_base_url.json").get(0).get("params").contains("target_rate"));
    }
}
