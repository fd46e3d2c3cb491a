package com.jw.iworker.module.mes.wms;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.stubserver.AppServerStandIn;
import com.jw.iworker.util.PreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** H4: production picking lists the pick requests and opens the tapped one for picking, its guides shown to scan. */
@RunWith(RobolectricTestRunner.class)
public class WmsPickingListActivityTest {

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
    public void tappingABillOpensIt() {
        server.answer("wms_client_tools/get_wms_pick_up_list.json", "[{\"id\":\"601\",\"erp_no\":\"PK-1\",\"operate_date\":1700000000},{\"id\":\"602\",\"erp_no\":\"PK-2\",\"operate_date\":1700000000}]");
        Intent intent = AppTestSupport.applicationIntent("sdfwetohsfh", "生产拣货", "wms_pick", "");
        assertEquals(WmsPickingListActivity.class.getName(), intent.getComponent().getClassName());
        WmsPickingListActivity activity = Robolectric.buildActivity(WmsPickingListActivity.class, intent).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        waitFor("two bills", () -> list.getAdapter().getItemCount() == 2);

        AppTestSupport.row(list, 1).findViewById(R.id.content).performClick();

        Intent opened = AppTestSupport.waitForStartedActivity(activity);
        assertEquals(WmsPickingCreatedActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("602", opened.getStringExtra("id"));
        assertEquals("bill_mes_rc_pick", opened.getStringExtra("source_object_key"));

        // the pick shows its guides to scan in the company's pick view
        server.answer("wms_client_tools/get_wms_pick_up_detail.json", "{\"entry2\":[{\"id\":71,\"mu_no\":\"MU-9\",\"sku_no\":\"S-1\",\"sku_name\":\"bolt\",\"uqty\":\"3\"}]}");
        WmsPickingCreatedActivity pick = Robolectric.buildActivity(WmsPickingCreatedActivity.class, opened).setup().visible().get();
        waitFor("the guide to scan", () -> AppTestSupport.showsText(pick.findViewById(R.id.myformview), "bolt"));
        assertTrue(AppTestSupport.showsText(pick.getWindow().getDecorView(), "0/1"));
    }
}
