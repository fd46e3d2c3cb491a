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
        // the regions' rows, drawn in the list below the figures on a screen laid out at a phone's size
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        ListView regions = AppTestSupport.firstShown(root, ListView.class);
        assertTrue(AppTestSupport.showsTextContaining(regions, "East region"));
    }
}
