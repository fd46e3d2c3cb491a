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

/** D2: the sales-opportunity screen lists the opportunities from the server; tapping one opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class PPCBussinessActivityTest {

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
    public void listsOpportunitiesAndOpensOne() throws Exception {
        AppTestSupport.seed(server, "business/create.json", "business_name", "Delta racks",
                "name", "Delta racks", "amount", "52000", "created_at", 1700000000, "lastreply", 1700000000,
                "user", "{\"id\":1,\"name\":\"demo\"}");
        long id = Long.parseLong(String.valueOf(server.records("business").get(0).get("id")));
        PPCBussinessActivity activity = Robolectric.buildActivity(PPCBussinessActivity.class, new Intent()).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        waitFor("the opportunity", () -> AppTestSupport.rowShowing(root, "Delta racks") != null);

        AppTestSupport.rowShowing(root, "Delta racks").performClick();
        Intent detail = AppTestSupport.waitForStartedActivity(activity);
        assertEquals(BussinessDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(id, detail.getLongExtra("id", 0));
    }
}
