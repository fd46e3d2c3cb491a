package com.jw.iworker.module.erpGoodsOrder.ui.query;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.stubserver.AppServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * E6: the stock query (application "stockquery") lists the goods and stock the server reports; a goods row opens its
 * stock per warehouse, worked out from the kept stock bills.
 */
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
        AppTestSupport.saveRecord("base_sku", "name", "Blue Pen", "number", "G-01", "unit", "pcs");
        // the stock bills: 12 stocked in (a line sent as the catalogue goods, its page never opened), 5 out of the default warehouse
        String good = String.valueOf(server.records("erp_client_tools:base_sku").get(0).get("id"));
        AppTestSupport.saveRecord("bill_stock_in_other", "save_data", "[{\"structure\":\"header\",\"data\":{\"stock_name\":\"默认仓库\"}},"
                + "{\"structure\":\"entry1\",\"data\":[{\"id\":" + good + ",\"name\":\"Blue Pen\",\"qty\":0,\"custom_params\":{\"qty\":\"12\"}}]}]");
        AppTestSupport.saveRecord("bill_stock_out_other", "save_data", "[{\"structure\":\"header\",\"data\":{\"stock_name\":\"默认仓库\"}},"
                + "{\"structure\":\"entry1\",\"data\":[{\"sku_id\":\"" + good + "\",\"qty\":\"5\"}]}]");
        Intent intent = AppTestSupport.applicationIntent("stockquery", "stock", null, null);
        assertEquals(ErpProductInventorySelectActivity.class.getName(), intent.getComponent().getClassName());
        ErpProductInventorySelectActivity activity = Robolectric.buildActivity(ErpProductInventorySelectActivity.class, intent).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        // the goods row with its stock, worked out from the stock bills
        waitFor("the goods row", () -> AppTestSupport.rowShowing(root, "G-01 Blue Pen") != null);
        assertEquals("1", server.received("erp_client_tools/get_erp_goods_sales_data.json").get(0).get("company_id"));
        assertEquals("7", ((TextView) AppTestSupport.rowShowing(root, "G-01 Blue Pen").findViewById(R.id.erp_goods_actual_qty_tv)).getText().toString());

        // the goods' stock spread: per warehouse
        AppTestSupport.rowShowing(root, "G-01 Blue Pen").performClick();
        View spread = Robolectric.buildActivity(ErpProductStockListInventoryAcitvity.class, AppTestSupport.waitForStartedActivity(activity))
                .setup().visible().get().getWindow().getDecorView();
        waitFor("the stock per warehouse", () -> AppTestSupport.showsText(spread, "默认仓库") && AppTestSupport.showsText(spread, "7pcs"));
    }
}
