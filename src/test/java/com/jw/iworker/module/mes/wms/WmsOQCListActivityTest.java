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

/** H6: outgoing quality control lists the sale outs to check and opens a check of the tapped one. */
@RunWith(RobolectricTestRunner.class)
public class WmsOQCListActivityTest {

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
        server.answer("wms_client_tools/handler_wms_out_request_sale_oqc_list.json", "{\"total\":2,\"data_list\":[{\"id\":\"801\",\"bill_no\":\"OQ-1\",\"bill_date\":1700000000},{\"id\":\"802\",\"bill_no\":\"OQ-2\",\"bill_date\":1700000000}]}");
        Intent intent = AppTestSupport.applicationIntent("fwericnkrtua", "OQC", "bill_wms_oqc", "");
        assertEquals(WmsOQCListActivity.class.getName(), intent.getComponent().getClassName());
        WmsOQCListActivity activity = Robolectric.buildActivity(WmsOQCListActivity.class, intent).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        waitFor("two bills", () -> list.getAdapter().getItemCount() == 2);

        AppTestSupport.row(list, 1).findViewById(R.id.content).performClick();

        Intent opened = AppTestSupport.waitForStartedActivity(activity);
        assertEquals(WmsOQCCreatedActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("802", opened.getStringExtra("data_id"));
    }
}
