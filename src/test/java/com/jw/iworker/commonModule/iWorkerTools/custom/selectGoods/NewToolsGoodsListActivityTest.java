package com.jw.iworker.commonModule.iWorkerTools.custom.selectGoods;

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

/** E5: picking goods for a bill lists the server's goods and opens a good's detail for the bill. */
@RunWith(RobolectricTestRunner.class)
public class NewToolsGoodsListActivityTest {

    private AppServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.loggedIn();
        AppTestSupport.companyDataLoaded();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsTheGoodsAndOpensOne() {
        server.answer("erp_client_tools/get_erp_goods_sales_data.json",
                "{\"page\":1,\"pages\":1,\"total\":1,\"sku_list\":[{\"id\":5,\"number\":\"G-01\",\"name\":\"Blue Pen\",\"unit\":\"pcs\"}]}");
        Intent intent = new Intent();
        intent.putExtra(NewToolsGoodsListActivity.OBJECT_KEY, "bill_order_customer");
        NewToolsGoodsListActivity activity = Robolectric.buildActivity(NewToolsGoodsListActivity.class, intent).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        waitFor("the goods row", () -> AppTestSupport.rowShowing(root, "G-01 Blue Pen") != null);

        AppTestSupport.rowShowing(root, "G-01 Blue Pen").performClick();
        Intent detail = AppTestSupport.waitForStartedActivity(activity);
        assertEquals(ToolsGoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("bill_order_customer", detail.getStringExtra(NewToolsGoodsListActivity.OBJECT_KEY));
    }
}
