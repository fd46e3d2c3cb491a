package com.jw.iworker.module.homepage.ui;

import static com.jw.iworker.AppTestSupport.waitForStartedActivity;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.ToolsHelper;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsAllTemplateDetailActivity;
import com.jw.iworker.stubserver.AppServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job B2: a scan from home opens the bill with that number, or starts a new bill from a form QR code. */
@RunWith(RobolectricTestRunner.class)
public class HomeMessageScanActivityTest {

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
    public void scannedBillNumberOpensThatBill() throws Exception {
        AppTestSupport.seed(server, "erp_client_tools/handler_save.json",
                "object_key", "bill_stock_out_sale", "bill_no", "XS-0001", "data_id", 555);
        HomeMessageScanActivity scan = Robolectric.buildActivity(HomeMessageScanActivity.class).setup().get();
        scan.onSuccess("XS-0001");
        Intent opened = waitForStartedActivity(scan);
        assertEquals(ToolsHelper.getToolsDetailClass("bill_stock_out_sale").getName(), opened.getComponent().getClassName());
        assertEquals("bill_stock_out_sale", opened.getStringExtra(ToolsAllTemplateDetailActivity.OBJECT_KEY));
        assertEquals(555L, opened.getLongExtra(ToolsAllTemplateDetailActivity.DATA_ID, 0));
        assertEquals("bill_stock_out_sale", server.received("erp_client_tools/handler_select_list.json").get(0).get("object_key"));
    }

    @Test
    public void formQrCodeStartsANewBillOfItsType() {
        HomeMessageScanActivity scan = Robolectric.buildActivity(HomeMessageScanActivity.class).setup().get();
        scan.findViewById(R.id.second_state_text).performClick();
        scan.onSuccess("{\"data\":{\"object_key\":\"bill_order_customer\",\"view_type\":21,\"qrcode_key\":\"qk-9\"}}");
        Intent started = waitForStartedActivity(scan);
        assertEquals(ToolsHelper.getToolsCreateClass("bill_order_customer").getName(), started.getComponent().getClassName());
        assertEquals("qk-9", started.getStringExtra("post_key"));
    }
}
