/*
 * Drives the stocktaking create screen, ErpStoreTakingActivity, end to end under Robolectric. Each
 * test builds the screen from an Intent carrying a bill type and its object key, opens the
 * warehouse or store picker and builds that picker itself. It then hands the picker's result back
 * with receiveResult and scans an item by giving the kept controller a new Intent. setUp logs in
 * and loads company data, and tearDown stops the server, so each test reads the requests and
 * records of its own server. The goods-count tests follow the count dialog into rows, totals, the
 * list and the detail; the store-count tests check name search in the pickers.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.stockTaking;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.ToolsHelper;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsAllTemplateDetailActivity;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsEntryTemplateActivity;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsListActivity;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.ui.baseActivity.ErpBaseActivity;
import com.jw.iworker.module.erpGoodsOrder.ui.query.StockSelectActivity;
import com.jw.iworker.module.erpGoodsOrder.ui.query.StoreSelectActivity;
import com.jw.iworker.stubserver.AppServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * A goods stocktaking picks its warehouse, asks the server for that warehouse's open count and counts a scanned item (its stock shown) with + and −;
 * the kept bill's lines show the goods, their book quantity and the count made.
 */
@RunWith(RobolectricTestRunner.class)
public class ErpStoreTakingActivityTest {

    /**
     * Set in setUp and stopped in tearDown; the assertions read it for the requests it received,
     * by path, and for the records it keeps.
     */
    private AppServerStandIn server;

    @Before
    public void setUp() throws Exception {
        // The server returned here is the one every later assertion queries, so it is held in the
        // field until tearDown stops it.
        server = AppTestSupport.loggedIn();
        AppTestSupport.companyDataLoaded();
    }

    @After
    public void tearDown() {
        // Stopped after every test, so the next setUp starts from a server with no received
        // requests.
        server.stop();
    }

    @Test
    public void countsTheChosenWarehouse() {
        // The bill type's object key picks the create class and is also sent as the "object_key"
        // extra, so the screen and the later list and server records all use the same key.
        String objectKey = ErpCommonEnum.BillType.GOODS_TAKING_BILL.getObject_key();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ToolsHelper.getToolsCreateClass(objectKey));
        intent.putExtra("object_key", objectKey);
        intent.putExtra(ErpBaseActivity.ERP_BILL_TYPE, ErpCommonEnum.BillType.GOODS_TAKING_BILL);
        // setup() takes the activity through create, start and resume, and visible() attaches its
        // window so findViewById and clicks work; the controller is kept because newIntent on it
        // later delivers the scanned barcode.
        ActivityController<ErpStoreTakingActivity> controller = Robolectric.buildActivity(ErpStoreTakingActivity.class, intent).setup().visible();
        ErpStoreTakingActivity activity = controller.get();

        // Tapping the warehouse row starts the picker; getNextStartedActivity only returns the
        // Intent it was started with, so the test must build StockSelectActivity from that Intent
        // itself.
        activity.findViewById(R.id.erp_stock_taking_warehouse_layout).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(StockSelectActivity.class.getName(), pick.getComponent().getClassName());
        // the picker lists the user's warehouses: the company's default warehouse
        StockSelectActivity picker = Robolectric.buildActivity(StockSelectActivity.class, pick).setup().visible().get();
        ListView warehouses = picker.findViewById(R.id.erp_store_list);
        // A count of exactly 1 proves the user sees only the default warehouse, not just that it
        // is somewhere in the list.
        waitFor("the user's warehouses", () -> warehouses.getCount() == 1 && AppTestSupport.showsText(warehouses, "默认仓库"));
        // Picking position 0 makes the picker set its result and finish; the finish is asserted
        // next, before its result Intent is read.
        warehouses.performItemClick(warehouses.getChildAt(0), 0, 0);
        assertTrue(picker.isFinishing());
        // receiveResult delivers the picker's result to the screen's onActivityResult for the same
        // request Intent, as the system would after the picker closes.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        View root = activity.getWindow().getDecorView();
        waitFor("the chosen warehouse", () -> AppTestSupport.showsText(root, "默认仓库"));
        // This is the request path of the screen's open-count query; the asserts below read its
        // first received request.
        String path = "users/get_erp_stock_taking_bill_by_user.json";
        // the screen asks the warehouse's open count (there is none, so it shows nothing new) before an item is scanned
        waitFor("the open count request", () -> !server.received(path).isEmpty());
        // The first request must carry the picked warehouse as stock_id and the bill's own object
        // key, so the open count is looked up for this warehouse and this bill type.
        assertEquals("1", server.received(path).get(0).get("stock_id"));
        assertEquals(objectKey, server.received(path).get(0).get("object_key"));

        // a scanned item opens the count dialog: + + − then 完成 counts 2
        long pen = AppTestSupport.saveRecord("base_sku", "name", "Blue Pen", "number", "G-01", "unit", "pcs", "stripe_code", "6901234");
        // its book stock: 5 stocked into the default warehouse
        AppTestSupport.saveRecord("bill_stock_in_other", "save_data", "[{\"structure\":\"header\",\"data\":{\"stock_name\":\"默认仓库\"}},"
                + "{\"structure\":\"entry1\",\"data\":[{\"sku_id\":\"" + pen + "\",\"qty\":\"5\"}]}]");
        // The "capture_activity" extra delivers the scanned code through onNewIntent; it matches
        // the stripe_code saved for the pen just above, so the screen finds that SKU and opens the
        // count dialog.
        controller.newIntent(new Intent().putExtra("capture_activity", "6901234"));
        // The condition checks for goods_count_add, not just any dialog, because the latest dialog
        // could be a different one shown earlier.
        waitFor("the count dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.goods_count_add) != null);
        Dialog count = ShadowDialog.getLatestDialog();
        View plus = count.findViewById(R.id.goods_count_add);
        // The + button must be shown and at least 40 dp tall: pixel height is compared with 40 ×
        // density, so at density 1.5 it needs at least 60 px.
        assertTrue(plus.isShown() && plus.getHeight() >= 40 * activity.getResources().getDisplayMetrics().density);
        // The dialog starts at 1; this is the count that the other tests keep when they press 完成
        // without changes. Here +, + and − step it 1 → 2 → 3 → 2.
        plus.performClick();
        plus.performClick();
        count.findViewById(R.id.goods_count_minus).performClick();
        assertEquals("2", ((TextView) count.findViewById(R.id.goods_count_edit)).getText().toString());
        TextView finish = count.findViewById(R.id.goods_stock_finish);
        assertEquals("完成", finish.getText().toString());
        finish.performClick();
        // 完成 must close the dialog at once, with no wait, after it hands the count to the screen.
        assertFalse(count.isShowing());
        // the row shows the goods' stock in the warehouse while counting: 5
        waitFor("the counted row and its stock", () -> AppTestSupport.showsText(root, "2") && AppTestSupport.showsText(root, "库存数量：5"));

        // submitted (the screen has no 单据编号 or 单据日期), it closes; its list shows it numbered and dated the day it was kept
        activity.findViewById(R.id.right_text_tv).performClick();
        // Finishing shows that the submit was answered and handled; a request that was only sent
        // would leave the screen open.
        waitFor("the submitted count", activity::isFinishing);
        // The expected bill number is "PD" followed by the id the server gave the first record
        // under "erp_client_tools:" plus the object key.
        String number = "PD" + server.records("erp_client_tools:" + objectKey).get(0).get("id");
        // A fresh list screen for the same object key is built so that it loads the bill just
        // kept.
        Intent toList = new Intent(RuntimeEnvironment.getApplication(), ToolsHelper.getToolsListClass(objectKey)).putExtra("object_key", objectKey);
        ToolsListActivity list = Robolectric.buildActivity(ToolsListActivity.class, toList).setup().visible().get();
        waitFor("the numbered count in its list", () -> AppTestSupport.rowShowing(list.getWindow().getDecorView(), number) != null);
        View row = AppTestSupport.rowShowing(list.getWindow().getDecorView(), number);
        // Today's date in the default time zone, formatted yyyy-MM-dd, must appear somewhere in
        // the bill's row.
        assertTrue(AppTestSupport.showsTextContaining(row, new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date())));

        // its detail's lines show the goods, their book quantity (5) and the count made (2)
        row.performClick();
        // The row click starts the detail screen; its Intent is taken and built by hand, like
        // every other screen in these tests.
        Intent toDetail = AppTestSupport.waitForStartedActivity(list);
        assertEquals(ToolsAllTemplateDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        ToolsAllTemplateDetailActivity bill = Robolectric.buildActivity(ToolsAllTemplateDetailActivity.class, toDetail).setup().visible().get();
        waitFor("the count's detail", () -> AppTestSupport.showsText(bill.getWindow().getDecorView(), number));
        // 明细 opens the bill's entry lines; clickShowing must find and tap it, or the assert fails.
        assertTrue(AppTestSupport.clickShowing(bill.getWindow().getDecorView(), "明细"));
        Intent toLines = AppTestSupport.waitForStartedActivity(bill);
        View lines = Robolectric.buildActivity(ToolsEntryTemplateActivity.class, toLines).setup().visible().get().getWindow().getDecorView();
        // The lines must show the goods' name, the 账面数量 label, the book quantity 5 and the counted
        // 2 that was entered in the dialog.
        assertTrue(AppTestSupport.showsText(lines, "Blue Pen") && AppTestSupport.showsText(lines, "账面数量")
                && AppTestSupport.showsText(lines, "5") && AppTestSupport.showsText(lines, "2"));
    }

    /** In 门店盘点's 门店选择, part of the store's name typed and Enter pressed still lists the store. */
    @Test
    public void storePickerSearchesByName() {
        String objectKey = ErpCommonEnum.BillType.STOCK_TAKING_BILL.getObject_key();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ToolsHelper.getToolsCreateClass(objectKey));
        intent.putExtra("object_key", objectKey);
        intent.putExtra(ErpBaseActivity.ERP_BILL_TYPE, ErpCommonEnum.BillType.STOCK_TAKING_BILL);
        ErpStoreTakingActivity activity = Robolectric.buildActivity(ErpStoreTakingActivity.class, intent).setup().visible().get();
        // tapUntilStarted is used for this tap, and the store bill type must lead to
        // StoreSelectActivity rather than the warehouse picker.
        Intent pick = AppTestSupport.tapUntilStarted(activity, activity.findViewById(R.id.erp_stock_taking_warehouse_layout));
        assertEquals(StoreSelectActivity.class.getName(), pick.getComponent().getClassName());
        StoreSelectActivity picker = Robolectric.buildActivity(StoreSelectActivity.class, pick).setup().visible().get();
        ListView stores = picker.findViewById(R.id.erp_store_list);
        waitFor("the user's stores", () -> AppTestSupport.showsText(stores, "默认门店"));

        EditText search = picker.findViewById(R.id.search_et);
        search.requestFocus();
        // "门店" is only part of "默认门店"; the cursor is set at its end, index 2.
        search.setText("门店");
        search.setSelection(2);
        // A full press is sent, Enter down and then up, to the focused search field.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // After the search exactly one store must remain, and it must be 默认门店.
        waitFor("the store found", () -> stores.getCount() == 1 && AppTestSupport.showsText(stores, "默认门店"));
    }

    /** In 门店盘点, after a store is picked, 仓库选择 searches the store's warehouses by the name typed. */
    @Test
    public void storesWarehousePickerSearchesByName() {
        String objectKey = ErpCommonEnum.BillType.STOCK_TAKING_BILL.getObject_key();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ToolsHelper.getToolsCreateClass(objectKey));
        intent.putExtra("object_key", objectKey);
        intent.putExtra(ErpBaseActivity.ERP_BILL_TYPE, ErpCommonEnum.BillType.STOCK_TAKING_BILL);
        ErpStoreTakingActivity activity = Robolectric.buildActivity(ErpStoreTakingActivity.class, intent).setup().visible().get();
        Intent pick = AppTestSupport.tapUntilStarted(activity, activity.findViewById(R.id.erp_stock_taking_warehouse_layout));
        StoreSelectActivity storePicker = Robolectric.buildActivity(StoreSelectActivity.class, pick).setup().visible().get();
        ListView stores = storePicker.findViewById(R.id.erp_store_list);
        waitFor("the user's stores", () -> AppTestSupport.showsText(stores, "默认门店"));
        // Picking the store returns a result; the screen then starts the warehouse picker on its
        // own, without another tap.
        stores.performItemClick(stores.getChildAt(0), 0, 0);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(storePicker).getResultIntent());

        Intent toStock = AppTestSupport.waitForStartedActivity(activity);
        // The second started screen must be StockSelectActivity, built from the Intent the screen
        // started after the store result.
        assertEquals(StockSelectActivity.class.getName(), toStock.getComponent().getClassName());
        StockSelectActivity picker = Robolectric.buildActivity(StockSelectActivity.class, toStock).setup().visible().get();
        ListView warehouses = picker.findViewById(R.id.erp_store_list);
        waitFor("the store's warehouse", () -> AppTestSupport.showsText(warehouses, "默认仓库"));
        EditText search = picker.findViewById(R.id.search_et);
        search.requestFocus();
        // Letters are appended one at a time, so the field's text changes once per letter, as with
        // typing, and the search has to follow each change.
        for (char letter : "Nowhere".toCharArray()) {
            search.append(String.valueOf(letter));
        }
        // No warehouse matches "Nowhere", so the list must become empty rather than keep its
        // earlier rows.
        waitFor("no warehouse named so", () -> warehouses.getCount() == 0);
        // Clearing and then appending "默认" checks that the search recovers from an empty result
        // and matches on part of the name.
        search.setText("");
        search.append("默认");
        waitFor("the warehouse found", () -> warehouses.getCount() == 1 && AppTestSupport.showsText(warehouses, "默认仓库"));
    }

    /** A count typed into a counted row and then cleared no longer counts in the stocktaking's 盘点数量 total. */
    @Test
    public void aClearedCountLeavesTheTotal() {
        String objectKey = ErpCommonEnum.BillType.GOODS_TAKING_BILL.getObject_key();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ToolsHelper.getToolsCreateClass(objectKey));
        intent.putExtra("object_key", objectKey);
        intent.putExtra(ErpBaseActivity.ERP_BILL_TYPE, ErpCommonEnum.BillType.GOODS_TAKING_BILL);
        ActivityController<ErpStoreTakingActivity> controller = Robolectric.buildActivity(ErpStoreTakingActivity.class, intent).setup().visible();
        ErpStoreTakingActivity activity = controller.get();
        Intent pick = AppTestSupport.tapUntilStarted(activity, activity.findViewById(R.id.erp_stock_taking_warehouse_layout));
        StockSelectActivity picker = Robolectric.buildActivity(StockSelectActivity.class, pick).setup().visible().get();
        ListView warehouses = picker.findViewById(R.id.erp_store_list);
        waitFor("the user's warehouses", () -> AppTestSupport.showsText(warehouses, "默认仓库"));
        warehouses.performItemClick(warehouses.getChildAt(0), 0, 0);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        View root = activity.getWindow().getDecorView();
        waitFor("the chosen warehouse", () -> AppTestSupport.showsText(root, "默认仓库"));

        AppTestSupport.saveRecord("base_sku", "name", "Blue Pen", "number", "G-01", "unit", "pcs", "stripe_code", "6901234");
        controller.newIntent(new Intent().putExtra("capture_activity", "6901234"));
        waitFor("the count dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.goods_count_add) != null);
        Dialog count = ShadowDialog.getLatestDialog();
        // 完成 with the dialog untouched keeps its starting count of 1, so the total shows 1.0.
        count.findViewById(R.id.goods_stock_finish).performClick();
        View total = activity.findViewById(R.id.erp_taking_number_layout);
        waitFor("the counted row in the total", () -> AppTestSupport.showsText(root, "Blue Pen") && AppTestSupport.showsText(total, "1.0"));

        // the row's 盘点数量 typed over with 3, then cleared: the total reads 3, then 0
        EditText counted = (EditText) activity.findViewById(R.id.tv_rightEditText);
        counted.requestFocus();
        counted.setText("3");
        // The check runs right away, with no waitFor, so the total must update as each edit of the
        // text is made.
        assertTrue(AppTestSupport.showsText(total, "3.0"));
        counted.setText("");
        // An empty field must count as 0, taking the total from 3.0 to 0.0.
        assertTrue(AppTestSupport.showsText(total, "0.0"));
    }

    /** A count whose field the user cleared, then 完成: the dialog closes and the stocktaking stays open (no crash). */
    @Test
    public void aClearedCountFinishesTheDialog() {
        String objectKey = ErpCommonEnum.BillType.GOODS_TAKING_BILL.getObject_key();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ToolsHelper.getToolsCreateClass(objectKey));
        intent.putExtra("object_key", objectKey);
        intent.putExtra(ErpBaseActivity.ERP_BILL_TYPE, ErpCommonEnum.BillType.GOODS_TAKING_BILL);
        ActivityController<ErpStoreTakingActivity> controller = Robolectric.buildActivity(ErpStoreTakingActivity.class, intent).setup().visible();
        ErpStoreTakingActivity activity = controller.get();
        activity.findViewById(R.id.erp_stock_taking_warehouse_layout).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        StockSelectActivity picker = Robolectric.buildActivity(StockSelectActivity.class, pick).setup().visible().get();
        ListView warehouses = picker.findViewById(R.id.erp_store_list);
        waitFor("the user's warehouses", () -> AppTestSupport.showsText(warehouses, "默认仓库"));
        warehouses.performItemClick(warehouses.getChildAt(0), 0, 0);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The wait for the open-count request lets the warehouse step finish before the scan
        // arrives.
        waitFor("the open count request", () -> !server.received("users/get_erp_stock_taking_bill_by_user.json").isEmpty());

        AppTestSupport.saveRecord("base_sku", "name", "Blue Pen", "number", "G-01", "unit", "pcs", "stripe_code", "6901234");
        controller.newIntent(new Intent().putExtra("capture_activity", "6901234"));
        waitFor("the count dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.goods_count_add) != null);
        Dialog count = ShadowDialog.getLatestDialog();
        ((EditText) count.findViewById(R.id.goods_count_edit)).setText("");
        count.findViewById(R.id.goods_stock_finish).performClick();
        assertFalse(count.isShowing());
        // The stocktaking screen must still be open after the dialog closes on the empty count.
        assertFalse(activity.isFinishing());
    }
}
