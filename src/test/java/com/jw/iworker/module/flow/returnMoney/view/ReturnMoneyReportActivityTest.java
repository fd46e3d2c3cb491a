package com.jw.iworker.module.flow.returnMoney.view;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertTrue;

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

/** D5: the return-money report shows the month's target, expected and actual collection and each region's row. */
@RunWith(RobolectricTestRunner.class)
public class ReturnMoneyReportActivityTest {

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
    public void showsTheCollectionFigures() {
        server.answer("back/back_money_details.json", "{\"total\":{\"plan\":120,\"expect\":90,\"act\":60,\"rate\":50},"
                + "\"orgs\":[{\"id\":2,\"name\":\"East region\",\"plan\":70,\"act\":35,\"rate\":50}]}");
        ReturnMoneyReportActivity activity = Robolectric.buildActivity(ReturnMoneyReportActivity.class, new Intent()).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        waitFor("the report", () -> AppTestSupport.showsTextContaining(root, "East region"));
        assertTrue(AppTestSupport.showsText(root, "50%"));
        assertTrue(AppTestSupport.showsTextContaining(root, "120"));
        assertTrue(AppTestSupport.showsTextContaining(root, "60"));
    }
}
