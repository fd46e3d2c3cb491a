package com.jw.iworker.module.erpSystem.dashBoard.ui;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.stubserver.AppServerStandIn;
import com.jw.iworker.util.PreferencesUtils;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** E4: the sales dashboard shows the server's title for the store and asks for each module it lists. */
@RunWith(RobolectricTestRunner.class)
public class DashBoardActivityTest {

    private AppServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        PreferencesUtils.putPreferenceValue("iworker.company_id", 1L);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsTheStoreDashboard() {
        server.answer("erp_dashboard/get_erp_dashboard_common_data.json",
                "{\"id\":9,\"id_type\":2,\"date_type\":1,\"name\":\"East Store\",\"module\":[\"summary\"]}");
        server.answer("erp_dashboard/get_erp_dashboard_statistics_data_for_object.json", "{\"total_amount\":1200}");
        Intent intent = new Intent();
        intent.putExtra("id", 9);
        intent.putExtra("id_type", 2);
        intent.putExtra("date_type", 1);
        DashBoardActivity activity = Robolectric.buildActivity(DashBoardActivity.class, intent).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        waitFor("the store's title", () -> AppTestSupport.showsText(root, "East Store"));
        waitFor("the summary request", () -> !server.received("erp_dashboard/get_erp_dashboard_statistics_data_for_object.json").isEmpty());
        Map<String, String> asked = server.received("erp_dashboard/get_erp_dashboard_statistics_data_for_object.json").get(0);
        assertEquals("summary", asked.get("module"));
        assertEquals("9", asked.get("id"));
    }
}
