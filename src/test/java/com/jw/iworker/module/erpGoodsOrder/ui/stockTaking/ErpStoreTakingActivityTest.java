package com.jw.iworker.module.erpGoodsOrder.ui.stockTaking;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.ToolsHelper;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.model.ErpStockInfoModel;
import com.jw.iworker.module.erpGoodsOrder.ui.baseActivity.ErpBaseActivity;
import com.jw.iworker.module.erpGoodsOrder.ui.query.StockSelectActivity;
import com.jw.iworker.stubserver.AppServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** E11: a goods stocktaking picks its warehouse and asks the server for that warehouse's open count. */
@RunWith(RobolectricTestRunner.class)
public class ErpStoreTakingActivityTest {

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
    public void countsTheChosenWarehouse() {
        String objectKey = ErpCommonEnum.BillType.GOODS_TAKING_BILL.getObject_key();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ToolsHelper.getToolsCreateClass(objectKey));
        intent.putExtra("object_key", objectKey);
        intent.putExtra(ErpBaseActivity.ERP_BILL_TYPE, ErpCommonEnum.BillType.GOODS_TAKING_BILL);
        ErpStoreTakingActivity activity = Robolectric.buildActivity(ErpStoreTakingActivity.class, intent).setup().visible().get();

        activity.findViewById(R.id.erp_stock_taking_warehouse_layout).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(StockSelectActivity.class.getName(), pick.getComponent().getClassName());
        ErpStockInfoModel stock = new ErpStockInfoModel();
        stock.setId(12);
        stock.setName("North Depot");
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("stock_model", stock));

        View root = activity.getWindow().getDecorView();
        waitFor("the chosen warehouse", () -> AppTestSupport.showsText(root, "North Depot"));
        String path = "users/get_erp_stock_taking_bill_by_user.json";
        waitFor("the open count request", () -> !server.received(path).isEmpty());
        assertEquals("12", server.received(path).get(0).get("stock_id"));
        assertEquals(objectKey, server.received(path).get(0).get("object_key"));
    }
}
