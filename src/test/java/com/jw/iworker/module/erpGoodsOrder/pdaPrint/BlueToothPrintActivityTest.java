/*
 * Runs a cash store sale end to end against a stub server, then opens its saved bill from the 门店销售
 * list and checks that the Bluetooth print preview shows the goods before and after the activity
 * is recreated. Robolectric does not launch screens on its own, so each step builds the next
 * activity from the intent the previous one started. The server's stored records supply the sale's
 * id, which the list row label is built from.
 */
package com.jw.iworker.module.erpGoodsOrder.pdaPrint;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.custom.storeSale.ToolsStoreSaleDetailActivity;
import com.jw.iworker.module.ShopSales.CartGoodModel;
import com.jw.iworker.module.ShopSales.ShopSalesActivity;
import com.jw.iworker.module.ShopSales.ShopSalesListActivity;
import com.jw.iworker.module.ShopSales.ShopsSalesStockModel;
import com.jw.iworker.module.ShopSales.pay.ShopSalesCollectMoneyActivity;
import com.jw.iworker.module.ShopSales.pay.ShopSalesPayActivity;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel;
import com.jw.iworker.stubserver.AppServerStandIn;
import com.jw.iworker.util.PreferencesUtils;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A paid store sale's 蓝牙打印 (on its bill in the 门店销售 list) previews the bill and its goods, still after the phone is turned. */
@RunWith(RobolectricTestRunner.class)
public class BlueToothPrintActivityTest {

    /**
     * A fresh stub server per test; its records are read back later to find the id the saved sale
     * was given.
     */
    private AppServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        // The company id is stored as a preference before any activity is built.
        PreferencesUtils.putPreferenceValue("iworker.company_id", 1L);
    }

    @After
    public void tearDown() {
        // Running in @After stops the server even when an assertion fails.
        server.stop();
    }

    @Test
    public void previewsAStoreSaleStillAfterTheScreenIsTurned() {
        // a store sale of 2 Green tea paid in cash
        ShopSalesActivity sale = Robolectric.buildActivity(ShopSalesActivity.class,
                AppTestSupport.applicationIntent("store_cash", "门店销售", null, null)).setup().visible().get();
        // The add button is tapped only once the store name shows, that is, once the sale screen
        // has loaded its store.
        waitFor("the sale's store", () -> AppTestSupport.showsText(sale.getWindow().getDecorView(), "默认门店"));
        sale.findViewById(R.id.add_good_img).performClick();
        // The goods picker screen is never built; its result is handed back through receiveResult
        // instead.
        Intent goods = AppTestSupport.waitForStartedActivity(sale);
        ErpGoodsModel tea = new ErpGoodsModel();
        tea.setName("Green tea");
        ArrayList<CartGoodModel> picked = new ArrayList<>();
        picked.add(new CartGoodModel(tea, new ShopsSalesStockModel()));
        picked.get(0).setSelectCount(2);
        picked.get(0).setCurrentPrice(6);
        shadowOf(sale).receiveResult(goods, android.app.Activity.RESULT_OK, new Intent().putExtra("has_selected_goods", picked));
        waitFor("the cart line", () -> AppTestSupport.rowShowing(sale.getWindow().getDecorView(), "Green tea") != null);
        // The intent started by tapping the total becomes the pay screen.
        ShopSalesPayActivity paying = Robolectric.buildActivity(ShopSalesPayActivity.class,
                AppTestSupport.tapUntilStarted(sale, sale.findViewById(R.id.total_amount_text))).setup().visible().get();
        LinearLayout ways = paying.findViewById(R.id.pay_way_container);
        // Pay ways arrive asynchronously, so the container is empty until they load.
        waitFor("the store's pay ways", () -> ways.getChildCount() > 0);
        assertTrue(AppTestSupport.clickShowing(ways, "现金"));
        ShopSalesCollectMoneyActivity cash = Robolectric.buildActivity(ShopSalesCollectMoneyActivity.class,
                AppTestSupport.waitForStartedActivity(paying)).setup().visible().get();
        ((EditText) cash.findViewById(R.id.collect_money_edit)).setText("20");
        // 20 is more than the cart's 2 × 6 = 12.
        cash.findViewById(R.id.submit_text).performClick();
        // The collect screen finishing is what signals that the sale was paid.
        waitFor("the sale paid", cash::isFinishing);

        // its bill, opened from the 门店销售 list, prints by Bluetooth
        Object saleId = server.records("erp_client_tools:bill_order_sale").get(0).get("id");
        ShopSalesListActivity list = Robolectric.buildActivity(ShopSalesListActivity.class, AppTestSupport.tapCompanyApp("门店销售")).setup().visible().get();
        // List rows are labelled "XS" plus the record id, so an id of 5 is shown as "XS5".
        waitFor("the sale in the list", () -> AppTestSupport.rowShowing(list.getWindow().getDecorView(), "XS" + saleId) != null);
        AppTestSupport.rowShowing(list.getWindow().getDecorView(), "XS" + saleId).performClick();
        ToolsStoreSaleDetailActivity detail = Robolectric.buildActivity(ToolsStoreSaleDetailActivity.class,
                AppTestSupport.waitForStartedActivity(list)).setup().visible().get();
        waitFor("the bill's print row", () -> AppTestSupport.showsText(detail.getWindow().getDecorView(), "蓝牙打印"));
        AppTestSupport.clickShowing(detail.getWindow().getDecorView(), "蓝牙打印");
        Intent print = AppTestSupport.waitForStartedActivity(detail);
        // Confirms that the print row leads to BlueToothPrintActivity and not to another print
        // screen.
        assertEquals(BlueToothPrintActivity.class.getName(), print.getComponent().getClassName());
        // The controller is kept, not just the activity, so that it can be recreated later.
        ActivityController<BlueToothPrintActivity> preview = Robolectric.buildActivity(BlueToothPrintActivity.class, print).setup().visible();
        assertTrue(AppTestSupport.showsText(preview.get().getWindow().getDecorView(), "Green tea"));

        // the phone turned: the preview is made anew and still shows the bill
        preview.recreate();
        // After recreate, get() returns the new instance, so the decor view must be fetched again;
        // the earlier reference belongs to the destroyed activity.
        View turned = preview.get().getWindow().getDecorView();
        assertTrue(AppTestSupport.showsText(turned, "Green tea"));
    }
}
