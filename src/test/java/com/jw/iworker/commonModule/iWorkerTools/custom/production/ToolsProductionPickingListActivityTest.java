/*
 * Drives a production order's detail screen under Robolectric against the stub server, which is
 * logged in before each test and stopped after it. Each test saves records on the server, builds
 * the detail from ToolsHelper's detail intent, and then follows every started intent by hand:
 * Robolectric never launches the next screen, so each one is built from the intent the previous
 * screen started. Assertions poll the screens with waitFor and then read what the server received
 * or kept. feedingList and makeFeeding chain the order list to its detail, its 投料清单 and a feeding
 * form, and makeFeeding calls feedingList first.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.production;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.ToolsHelper;
import com.jw.iworker.commonModule.iWorkerTools.view.NewTemplateActivity;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsEntryTemplateActivity;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsListActivity;
import com.jw.iworker.module.erpGoodsOrder.ui.query.ErpProductInventorySelectActivity;
import com.jw.iworker.stubserver.AppServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A production order's detail offers picking, which lists the order's materials and sends the picked ones to a picking bill, which is kept;
 * and stocking in, which opens the order's production stock-in with its lines (submitted with no warehouse, it counts in
 * the default one, as 库存查询 shows); and its 投料清单, the feeding lists made from it (a feeding's form picks its order); the
 * detail is titled 生产订单.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolsProductionPickingListActivityTest {

    /**
     * Material rows tie to an order through parentid, and the picking list loads them by that
     * link.
     */
    private static final String OBJECT_KEY = "bill_order_produce_material";
    /**
     * Endpoint whose received requests show which material ids a pick sent.
     */
    private static final String PICKING = "erp_client_tools/post_tools_to_bill_picking.json";

    private AppServerStandIn server;

    @Before
    public void setUp() throws Exception {
        // Login comes first because the company data load in the next line runs against this
        // server.
        server = AppTestSupport.loggedIn();
        AppTestSupport.companyDataLoaded();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void picksTheChosenMaterial() {
        // The order carries one entry1 line, Oak Table with qty 4; its stock-in's lines must later
        // show this line.
        long order = AppTestSupport.saveRecord("bill_order_produce", "save_data", "[{\"structure\":\"header\",\"data\":{\"bill_no\":\"MO-88\"}},"
                + "{\"structure\":\"entry1\",\"data\":[{\"product_name\":\"Oak Table\",\"qty\":\"4\"}]}]");
        // The sku's number and name make up the stock query row text "G-10 Steel Rod" checked
        // below.
        AppTestSupport.saveRecord("base_sku", "name", "Steel Rod", "number", "G-10", "unit", "pcs");
        // Linked to the order by parentid; its data_id 501 is the id the pick must send, as
        // ["501"].
        AppTestSupport.saveRecord(OBJECT_KEY, "sku_name", "Steel Rod", "qty", 3, "data_id", "501", "parentid", String.valueOf(order));
        // the order's detail offers picking (领料, id 57), which opens its materials
        Intent toOrder = ToolsHelper.getToolsErpDetailIntent(RuntimeEnvironment.getApplication(), order, "bill_order_produce");
        // setup().visible() runs the lifecycle through resume and attaches the window, so isShown
        // and performClick behave as on a device.
        ToolsProductionOrderDetailActivity detail = Robolectric.buildActivity(ToolsProductionOrderDetailActivity.class, toOrder).setup().visible().get();
        // The action view is added only after the detail has loaded, so the test polls until it is
        // there and shown.
        waitFor("the picking action", () -> detail.findViewById(57) != null && detail.findViewById(57).isShown());
        detail.findViewById(57).performClick();
        // The picking list is started for a result, so its intent is taken from that queue and
        // used to build the list.
        Intent intent = shadowOf(detail).getNextStartedActivityForResult().intent;
        ToolsProductionPickingListActivity activity = Robolectric.buildActivity(ToolsProductionPickingListActivity.class, intent).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        // Rows read "货品: <name>\n数量: <qty>", and the qty saved as the int 3 shows as "3".
        waitFor("the material row", () -> AppTestSupport.rowShowing(root, "货品: Steel Rod\n数量: 3") != null);
        // The list's select request carries the order id in other_params, which shows the
        // materials are filtered to this order.
        assertTrue(server.received("erp_client_tools/handler_select_list.json").get(0).get("other_params").contains(String.valueOf(order)));

        // Ticking the row and then tapping right_text_tv submits only the ticked material.
        AppTestSupport.rowShowing(root, "货品: Steel Rod\n数量: 3").performClick();
        activity.findViewById(R.id.right_text_tv).performClick();
        waitFor("the picking request", () -> !server.received(PICKING).isEmpty());
        // ids is a JSON array of the ticked rows' data_id strings: one tick on 501 gives ["501"].
        assertEquals("[\"501\"]", server.received(PICKING).get(0).get("ids"));
        // The list closes only after the picking request has been answered.
        waitFor("the list to close", activity::isFinishing);
        // the picked material is kept as a picking bill of the order
        assertEquals(1, server.records("erp_client_tools:bill_picking_produce").size());
        assertTrue(String.valueOf(server.records("erp_client_tools:bill_picking_produce").get(0).get("entrys")).contains("Steel Rod"));
        // and what is picked leaves the stock, as 库存查询 shows
        Intent toQuery = AppTestSupport.applicationIntent("stockquery", "stock", null, null);
        View stock = Robolectric.buildActivity(ErpProductInventorySelectActivity.class, toQuery).setup().visible().get().getWindow().getDecorView();
        // Nothing put Steel Rod into stock earlier in this test, so picking 3 leaves an actual qty
        // of 0 - 3 = -3.
        waitFor("the picked goods' stock", () -> AppTestSupport.rowShowing(stock, "G-10 Steel Rod") != null
                && "-3".equals(((TextView) AppTestSupport.rowShowing(stock, "G-10 Steel Rod").findViewById(R.id.erp_goods_actual_qty_tv)).getText().toString()));

        // 入库 (id 56) opens the order's production stock-in with the order's lines
        while (shadowOf(detail).getNextStartedActivity() != null) {
            // the picking list, started before
        }
        // The loop before this line empties the started-activity queue, so the wait below returns
        // the stock-in's intent and not the picking list started earlier.
        detail.findViewById(56).performClick();
        Intent toStockIn = AppTestSupport.waitForStartedActivity(detail);
        // The object_key extra names the bill the form opens; the form shows its lines only after
        // 明细 is tapped.
        assertEquals("bill_stock_in_produce", toStockIn.getStringExtra("object_key"));
        NewTemplateActivity stockIn = Robolectric.buildActivity(NewTemplateActivity.class, toStockIn).setup().visible().get();
        View form = stockIn.getWindow().getDecorView();
        // The 单据编号 field appears only once the template has loaded, so its presence marks a ready
        // form.
        waitFor("the stock-in's form", () -> AppTestSupport.formField(form, "单据编号") != null);
        AppTestSupport.clickShowing(form, "明细");
        Intent toLines = AppTestSupport.waitForStartedActivity(stockIn);
        // 明细 opens the generic entry screen, not a custom one.
        assertEquals(ToolsEntryTemplateActivity.class.getName(), toLines.getComponent().getClassName());
        View lines = Robolectric.buildActivity(ToolsEntryTemplateActivity.class, toLines).setup().visible().get().getWindow().getDecorView();
        // The stock-in lines come from the order's entry1: Oak Table with 4.
        waitFor("the order's product as the stock-in's goods", () -> AppTestSupport.showsText(lines, "Oak Table") && AppTestSupport.showsText(lines, "4"));
    }

    @Test
    public void aTickedMaterialStaysTheOnlyOneTicked() {
        // The order has no lines of its own; the 20 materials below are what the list shows.
        long order = AppTestSupport.saveRecord("bill_order_produce", "save_data", "[{\"structure\":\"header\",\"data\":{\"bill_no\":\"MO-92\"}}]");
        for (int i = 1; i <= 20; i++) {
            // Part i gets qty i and data_id 600 + i, so each row's text is unique, from "Part 1 /
            // 1" to "Part 20 / 20".
            AppTestSupport.saveRecord(OBJECT_KEY, "sku_name", "Part " + i, "qty", i, "data_id", String.valueOf(600 + i), "parentid", String.valueOf(order));
        }
        Intent toOrder = ToolsHelper.getToolsErpDetailIntent(RuntimeEnvironment.getApplication(), order, "bill_order_produce");
        ToolsProductionOrderDetailActivity detail = Robolectric.buildActivity(ToolsProductionOrderDetailActivity.class, toOrder).setup().visible().get();
        waitFor("the picking action", () -> detail.findViewById(57) != null && detail.findViewById(57).isShown());
        detail.findViewById(57).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivityForResult().intent;
        ToolsProductionPickingListActivity activity = Robolectric.buildActivity(ToolsProductionPickingListActivity.class, intent).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        // Part 20, saved last, is expected to be visible without scrolling; it is the only row
        // ticked.
        waitFor("the newest material", () -> AppTestSupport.rowShowing(root, "货品: Part 20\n数量: 20") != null);
        AppTestSupport.rowShowing(root, "货品: Part 20\n数量: 20").performClick();
        // the user scrolls down the materials: none but the ticked one shows ticked
        RecyclerView list = AppTestSupport.firstList(activity);
        // The loop is capped at 100 steps of 50 px and stops early once the list cannot scroll
        // further down.
        for (int step = 0; step < 100 && list.canScrollVertically(1); step++) {
            list.scrollBy(0, 50);
            // Idling the main looper lets the scroll lay out and bind the rows it brings in before
            // they are checked.
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                // Rows are reused as the list scrolls, so any row shown ticked must be Part 20;
                // the trailing newline ends the name so only that row matches.
                if (((CheckBox) row.findViewById(R.id.item_select_cb)).isChecked()) {
                    assertTrue("a material not ticked shows ticked", AppTestSupport.showsTextContaining(row, "货品: Part 20\n"));
                }
            }
        }
        // Part 1 is last in the list, so it showing proves the scroll reached the end.
        assertTrue(AppTestSupport.rowShowing(root, "货品: Part 1\n数量: 1") != null);
    }

    @Test
    public void stockInWithoutWarehouseCountsInTheDefaultOne() {
        // homeLoaded is called here only; the other tests run without it.
        AppTestSupport.homeLoaded();
        // saveRecord returns the sku's id, used as product_id so the stock query can count the
        // line against this sku.
        String good = String.valueOf(AppTestSupport.saveRecord("base_sku", "name", "Oak Table", "number", "G-09", "unit", "pcs"));
        // One line of qty 6, the count the stock query must show after the stock-in.
        long order = AppTestSupport.saveRecord("bill_order_produce", "save_data", "[{\"structure\":\"header\",\"data\":{\"bill_no\":\"MO-89\"}},"
                + "{\"structure\":\"entry1\",\"data\":[{\"product_id\":\"" + good + "\",\"product_name\":\"Oak Table\",\"qty\":\"6\"}]}]");
        // the order's 入库 (id 56) opens its production stock-in, submitted with 仓库 left blank
        Intent toOrder = ToolsHelper.getToolsErpDetailIntent(RuntimeEnvironment.getApplication(), order, "bill_order_produce");
        ToolsProductionOrderDetailActivity detail = Robolectric.buildActivity(ToolsProductionOrderDetailActivity.class, toOrder).setup().visible().get();
        waitFor("the stock-in action", () -> detail.findViewById(56) != null && detail.findViewById(56).isShown());
        detail.findViewById(56).performClick();
        NewTemplateActivity stockIn = Robolectric.buildActivity(NewTemplateActivity.class, AppTestSupport.waitForStartedActivity(detail)).setup().visible().get();
        View form = stockIn.getWindow().getDecorView();
        waitFor("the stock-in's form", () -> AppTestSupport.formField(form, "单据编号") != null);
        // The form is submitted as opened, with 仓库 never filled in.
        stockIn.findViewById(R.id.right_text_tv).performClick();
        waitFor("the kept stock-in", () -> server.records("erp_client_tools:bill_stock_in_produce").size() == 1);
        // The kept stock-in has an empty stock_name, so the stock below is counted with no
        // warehouse named.
        assertEquals("", server.records("erp_client_tools:bill_stock_in_produce").get(0).get("stock_name"));

        // 库存查询 counts its 6 (in the default warehouse)
        Intent toQuery = AppTestSupport.applicationIntent("stockquery", "stock", null, null);
        ErpProductInventorySelectActivity query = Robolectric.buildActivity(ErpProductInventorySelectActivity.class, toQuery).setup().visible().get();
        View list = query.getWindow().getDecorView();
        // Only this stock-in moved G-09, so the actual qty is exactly 6.
        waitFor("the goods' stock", () -> AppTestSupport.rowShowing(list, "G-09 Oak Table") != null
                && "6".equals(((TextView) AppTestSupport.rowShowing(list, "G-09 Oak Table").findViewById(R.id.erp_goods_actual_qty_tv)).getText().toString()));
    }

    @Test
    public void opensTheFeedingListsMadeFromTheOrder() {
        long order = AppTestSupport.saveRecord("bill_order_produce", "save_data", "[{\"structure\":\"header\",\"data\":{\"bill_no\":\"MO-90\"}}]");
        long other = AppTestSupport.saveRecord("bill_order_produce", "save_data", "[{\"structure\":\"header\",\"data\":{\"bill_no\":\"MO-91\"}}]");
        // Each feeding list points at its order through parentid in its header: TL-7 to MO-90,
        // TL-8 to MO-91.
        AppTestSupport.saveRecord("bill_staging_produce", "save_data", "[{\"structure\":\"header\",\"data\":{\"bill_no\":\"TL-7\",\"parentid\":\"" + order + "\"}}]");
        AppTestSupport.saveRecord("bill_staging_produce", "save_data", "[{\"structure\":\"header\",\"data\":{\"bill_no\":\"TL-8\",\"parentid\":\"" + other + "\"}}]");
        Intent toOrder = ToolsHelper.getToolsErpDetailIntent(RuntimeEnvironment.getApplication(), order, "bill_order_produce");
        ToolsProductionOrderDetailActivity detail = Robolectric.buildActivity(ToolsProductionOrderDetailActivity.class, toOrder).setup().visible().get();
        View root = detail.getWindow().getDecorView();
        waitFor("the feeding list entry", () -> AppTestSupport.showsText(root, "投料清单"));
        // the detail is titled with the bill's name
        assertEquals("生产订单", ((TextView) detail.findViewById(R.id.title_tv)).getText().toString());
        AppTestSupport.clickShowing(root, "投料清单");
        Intent toList = AppTestSupport.waitForStartedActivity(detail);
        // 投料清单 opens the feeding list screen, started as a plain activity.
        assertEquals(ToolsFeedingListActivity.class.getName(), toList.getComponent().getClassName());
        View list = Robolectric.buildActivity(ToolsFeedingListActivity.class, toList).setup().visible().get().getWindow().getDecorView();
        waitFor("the order's feeding list", () -> AppTestSupport.showsTextContaining(list, "TL-7"));
        // TL-8 belongs to the other order, so its absence shows the list is filtered by the opened
        // order.
        assertFalse(AppTestSupport.showsTextContaining(list, "TL-8"));
    }

    @Test
    public void eachOrderListsOnlyTheFeedingsMadeForIt() {
        // Opens the company's order list the way tapping its app does, and keeps it open for every
        // later step.
        ToolsListActivity orders = Robolectric.buildActivity(ToolsListActivity.class, AppTestSupport.tapCompanyApp("生产订单")).setup().visible().get();
        for (String number : new String[]{"PO-66", "PO-67"}) {
            // each order made on its form, from the list's add button
            waitFor("the add button", () -> orders.findViewById(R.id.right_iv).isShown());
            orders.findViewById(R.id.right_iv).performClick();
            NewTemplateActivity form = Robolectric.buildActivity(NewTemplateActivity.class, AppTestSupport.waitForStartedActivity(orders)).setup().visible().get();
            waitFor("the order's form", () -> AppTestSupport.formField(form.getWindow().getDecorView(), "单据编号") != null);
            AppTestSupport.formField(form.getWindow().getDecorView(), "单据编号").setText(number);
            form.findViewById(R.id.right_text_tv).performClick();
            // The form closes only after the save is answered, and then the list shows the new
            // order.
            waitFor("the kept order", form::isFinishing);
            waitFor("the order in its list", () -> AppTestSupport.rowShowing(orders.getWindow().getDecorView(), number) != null);
        }
        // a feeding made from each order's 投料清单, on the feeding form, which picks its order
        makeFeeding(orders, "PO-66", "TL-68");
        makeFeeding(orders, "PO-67", "TL-69");
        // A fresh detail and feeding list are built for each check, so each list loads anew after
        // both feedings exist.
        View po66 = feedingList(orders, "PO-66").getWindow().getDecorView();
        waitFor("PO-66's feeding", () -> AppTestSupport.showsTextContaining(po66, "TL-68"));
        // PO-66's list must hold TL-68 and not TL-69; the next lines check the reverse for PO-67.
        assertFalse(AppTestSupport.showsTextContaining(po66, "TL-69"));
        View po67 = feedingList(orders, "PO-67").getWindow().getDecorView();
        waitFor("PO-67's feeding", () -> AppTestSupport.showsTextContaining(po67, "TL-69"));
        assertFalse(AppTestSupport.showsTextContaining(po67, "TL-68"));
    }

    /** The order's 投料清单, opened from its detail, which its row of the order list opens. */
    private static ToolsFeedingListActivity feedingList(ToolsListActivity orders, String number) {
        // The order's row must already be showing in the list, or rowShowing returns null and the
        // click fails.
        AppTestSupport.rowShowing(orders.getWindow().getDecorView(), number).performClick();
        ToolsProductionOrderDetailActivity detail = Robolectric.buildActivity(ToolsProductionOrderDetailActivity.class,
                AppTestSupport.waitForStartedActivity(orders)).setup().visible().get();
        waitFor("the feeding list entry", () -> AppTestSupport.showsText(detail.getWindow().getDecorView(), "投料清单"));
        AppTestSupport.clickShowing(detail.getWindow().getDecorView(), "投料清单");
        // Builds the feeding list from the intent the detail started after 投料清单 was tapped.
        return Robolectric.buildActivity(ToolsFeedingListActivity.class, AppTestSupport.waitForStartedActivity(detail)).setup().visible().get();
    }

    /** A feeding numbered feeding made on its form from the order's 投料清单, its 生产订单 picked. */
    private static void makeFeeding(ToolsListActivity orders, String order, String feeding) {
        // Goes through the order's detail to its feeding list, whose add button opens the feeding
        // form.
        ToolsFeedingListActivity list = feedingList(orders, order);
        waitFor("the add button", () -> list.findViewById(R.id.right_iv).isShown());
        list.findViewById(R.id.right_iv).performClick();
        NewTemplateActivity form = Robolectric.buildActivity(NewTemplateActivity.class, AppTestSupport.waitForStartedActivity(list)).setup().visible().get();
        View root = form.getWindow().getDecorView();
        waitFor("the feeding's form", () -> AppTestSupport.formField(root, "单据编号") != null);
        AppTestSupport.formField(root, "单据编号").setText(feeding);
        // Tapping the 生产订单 field opens a popup picker of kept orders, not a new activity.
        AppTestSupport.clickShowing(root, "生产订单");
        // The picker is the application's latest popup window, so this must run right after the
        // tap that opened it.
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitFor("the kept orders", () -> AppTestSupport.rowShowing(picker, order) != null);
        AppTestSupport.rowShowing(picker, order).performClick();
        // The form shows the picked order's number once the pick is taken in.
        waitFor("the picked order", () -> AppTestSupport.showsText(root, order));
        form.findViewById(R.id.right_text_tv).performClick();
        // The form closes only after the feeding is kept, so the caller's next list load includes
        // it.
        waitFor("the kept feeding", form::isFinishing);
    }
}
