package com.jw.iworker.module.erpGoodsOrder.ui.query;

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

/** E6: the stock query (application "stockquery") lists the goods and stock the server reports. */
@RunWith(RobolectricTestRunner.class)
public class ErpProductInventorySelectActivityTest {

    private AppServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.loggedIn();
        AppTestSupport.homeLoaded();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listShowsGoodsWithTheirStock() {
        AppTestSupport.saveRecord("base_sku", "name", "Blue Pen", "number", "G-01", "actual_qty", "42");
        Intent intent = AppTestSupport.applicationIntent("stockquery", "stock", null, null);
        assertEquals(ErpProductInventorySelectActivity.class.getName(), intent.getComponent().getClassName());
        ErpProductInventorySelectActivity activity = Robolectric.buildActivity(ErpProductInventorySelectActivity.class, intent).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        waitFor("the goods row", () -> AppTestSupport.rowShowing(root, "G-01 Blue Pen") != null);
        assertEquals("1", server.received("erp_client_tools/get_erp_goods_sales_data.json").get(0).get("company_id"));
    }
}
