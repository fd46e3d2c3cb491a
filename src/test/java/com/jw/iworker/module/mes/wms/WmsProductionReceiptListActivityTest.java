package com.jw.iworker.module.mes.wms;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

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

/** H5: finished-goods out lists the transfer tools to ship and opens the tapped one. */
@RunWith(RobolectricTestRunner.class)
public class WmsProductionReceiptListActivityTest {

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
        server.answer("wms_client_tools/handler_wms_out_request_produce_receive_list.json", "{\"total\":2,\"data_list\":[{\"id\":\"701\",\"transfer_tool_number\":\"TT-1\",\"bill_date\":1700000000},{\"id\":\"702\",\"transfer_tool_number\":\"TT-2\",\"bill_date\":1700000000}]}");
        Intent intent = AppTestSupport.applicationIntent("fbhoetphtlq", "finished goods out", "wms_out", "");
        assertEquals(WmsProductionReceiptListActivity.class.getName(), intent.getComponent().getClassName());
        WmsProductionReceiptListActivity activity = Robolectric.buildActivity(WmsProductionReceiptListActivity.class, intent).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        waitFor("two bills", () -> list.getAdapter().getItemCount() == 2);

        AppTestSupport.row(list, 1).findViewById(R.id.content).performClick();

        Intent opened = AppTestSupport.waitForStartedActivity(activity);
        assertEquals(WmsProductionReceiptDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("702", opened.getStringExtra("id"));
        assertEquals("wms_out_transfer_tool", opened.getStringExtra("object_key"));
    }
}
