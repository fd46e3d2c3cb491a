package com.jw.iworker.module.flow.returnMoney.view;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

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
        waitFor("the month's figures", () -> AppTestSupport.showsText(root, "50%"));
        assertTrue(AppTestSupport.showsText(root, "120万"));
        assertTrue(AppTestSupport.showsText(root, "90万"));
        assertTrue(AppTestSupport.showsText(root, "60万"));
        // the regions' rows (the list is laid out at screen size, as on a device)
        ListView regions = AppTestSupport.firstShown(root, ListView.class);
        regions.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        regions.layout(0, 0, 1080, 1920);
        assertTrue(AppTestSupport.showsTextContaining(regions, "East region"));
    }
}
