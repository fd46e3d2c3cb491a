/*
 * These Robolectric tests check an order board, its filter sheet, a stock-out list total and a
 * route-card drawing screen. Most tests first make orders and stock-outs through the real form
 * screens, using the `orderOnItsForm` and `shipOnItsForm` helpers against a stub server. They then
 * open the screen under test and check both the requests the server received and what the screen
 * shows. The `server` field is the one piece of state shared between setup, the tests and
 * teardown. Tests that need a logged-in session swap it for a new server. `typeQuantity` and
 * `onScreen` are the lowest helpers: one presses number-pad keys, the other searches a view tree
 * for visible text.
 */
package com.jw.iworker.module.reportFroms;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.form.view.formWidgets.FormGoodPickerView;
import com.jw.iworker.commonModule.iWorkerTools.custom.customerVerify.ToolsCustomerVerifyBillAddActivity;
import com.jw.iworker.commonModule.iWorkerTools.custom.saleStockOut.ToolsSaleStockOutAddActivity;
import com.jw.iworker.commonModule.iWorkerTools.custom.selectGoods.NewToolsGoodsListActivity;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsAllTemplateDetailActivity;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsEntryTemplateActivity;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsListActivity;
import com.jw.iworker.module.publicModule.statusAction.ActionIds;
import com.jw.iworker.stubserver.AppServerStandIn;
import com.jw.iworker.util.PreferencesUtils;
import com.kelin.scrollablepanel.library.ScrollablePanel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.Map;

/** The order board builds its columns from the template, shows them side by side on screen, and shows the kept customer orders with their delivery state; a remark is added to an order; a route card's drawings are listed. */
@RunWith(RobolectricTestRunner.class)
public class MesFromActivityTest {

    /**
     * Tests may replace this server with a logged-in one, so it always holds whichever server is
     * current, and `tearDown` stops only that one.
     */
    private AppServerStandIn server;

    @Before
    public void setUp() throws Exception {
        // A fresh stub server is started before every test, even for tests that replace it at
        // once.
        server = AppTestSupport.startServer();
        // The company id preference is stored as a long, 1L, before any screen is built.
        PreferencesUtils.putPreferenceValue("iworker.company_id", 1L);
    }

    @After
    public void tearDown() {
        // Stops the server the field holds at the end, which is the logged-in server when a test
        // swapped it in.
        server.stop();
    }

    @Test
    public void showsTheOrdersUnderTheTemplatesColumns() throws Exception {
        // The server from `setUp` is stopped before being replaced; otherwise nothing would stop
        // it, because `tearDown` sees only the new one.
        server.stop();
        server = AppTestSupport.loggedIn();
        AppTestSupport.homeLoaded();
        // The goods record G-01 Crate at price 20 is what the order forms later pick from the
        // catalogue.
        AppTestSupport.saveRecord("base_sku", "name", "Crate", "number", "G-01", "unit", "pcs", "price", "20");
        AppTestSupport.makeCustomerOnItsForm("ACME");
        AppTestSupport.makeCustomerOnItsForm("Beta");
        // two customer orders made on their form, ACME's of 3 crates and Beta's of 1; 1 of ACME's shipped on a stock-out made from its order
        orderOnItsForm("ACME", R.id.btn_3);
        orderOnItsForm("Beta");
        shipOnItsForm("ACME", R.id.btn_1);
        // The template's second `view_items` list holds four columns whose sort values (2, 1, 3,
        // 4) are not in list order. The checks below look for the column names "customer" and
        // "note", and for "项目号/订单号" rather than "order".
        server.answer("erp_template/get_template_by_root_view_key.json", "{\"id\":9,\"view_key\":\"lseyrjim\","
                + "\"object_key\":\"order_board\",\"info\":{},\"view_items\":[[],["
                + "{\"name\":\"customer\",\"db_field_name\":\"customer_name\",\"sort\":2},"
                + "{\"name\":\"order\",\"db_field_name\":\"b_bill_no\",\"sort\":1},"
                + "{\"name\":\"status\",\"db_field_name\":\"b_status\",\"sort\":3},"
                + "{\"name\":\"note\",\"db_field_name\":\"b_note\",\"sort\":4}]]}");
        // The board is opened through an application intent built from these keys, not a bare
        // class intent.
        Intent intent = AppTestSupport.applicationIntent("dingdankanban", "board", "order_board", "");
        MesFromActivity activity = Robolectric.buildActivity(MesFromActivity.class, intent).setup().visible().get();

        // `waitFor` keeps polling until both orders are loaded, since the list request is answered
        // asynchronously.
        waitFor("the orders", () -> activity.getData().size() == 2);
        // newest first: Beta's not shipped, ACME's shipped in part
        assertEquals("ACME", activity.getData().get(1).getCustomer_name());
        assertEquals("1", activity.getData().get(1).getB_ship());
        assertEquals("Beta", activity.getData().get(0).getCustomer_name());
        assertEquals("0", activity.getData().get(0).getB_ship());
        // Exactly one list request is expected after opening; the filter tests rely on the next
        // request being number two.
        assertEquals(1, server.received("client/get_order_from_list_data.json").size());
        View root = activity.getWindow().getDecorView();
        // `onScreen` requires each header to be shown and to have a visible area in the window, so
        // a column laid out off screen would fail.
        for (String column : new String[]{"项目号/订单号", "customer", "note"}) {
            assertTrue(column + " on screen", onScreen(root, column));
        }

        // the first order's note cell opens its remarks; a remark added there shows when the list reloads
        RecyclerView rows = (RecyclerView) ((ViewGroup) AppTestSupport.firstShown(root, ScrollablePanel.class).getChildAt(0)).getChildAt(1);
        // The panel's first child holds the row list at index 1, and each row's child 1 is its own
        // list of cells; row 0 is the newest order, Beta's.
        RecyclerView cells = (RecyclerView) ((ViewGroup) AppTestSupport.row(rows, 0)).getChildAt(1);
        // The note column has the highest sort value (4), so the last cell of the row is the one
        // clicked to open the remarks.
        AppTestSupport.clickRow(cells, cells.getAdapter().getItemCount() - 1);
        // The remarks screen is built from the intent the board started, so it receives whatever
        // order data the board put in it.
        MesFromNoteActivity notes = Robolectric.buildActivity(MesFromNoteActivity.class, AppTestSupport.waitForStartedActivity(activity)).setup().visible().get();
        // The icon at `right_iv` opens the screen for adding a remark.
        notes.findViewById(R.id.right_iv).performClick();
        MesNoteCreatedActivity add = Robolectric.buildActivity(MesNoteCreatedActivity.class, AppTestSupport.waitForStartedActivity(notes)).setup().visible().get();
        ((EditText) add.findViewById(R.id.edit_note)).setText("Call the customer on Monday");
        // `right_text_tv` submits the remark; the remarks list is then expected to reload with it.
        add.findViewById(R.id.right_text_tv).performClick();
        waitFor("the remark in the reloaded list", () -> AppTestSupport.rowShowing(notes.getWindow().getDecorView(), "Call the customer on Monday") != null);
        // its writer is the account
        assertTrue(AppTestSupport.showsText(AppTestSupport.rowShowing(notes.getWindow().getDecorView(), "Call the customer on Monday"), AppTestSupport.ACCOUNT));
    }

    /** The filter sheet's 订单状态 and 交货日期 offer their choices; 确定 asks the board for the picked ones. */
    @Test
    public void theFilterAsksForThePickedStatusAndDeliveryRange() throws Exception {
        // As in the first test, the setup server is stopped before the logged-in one replaces it.
        server.stop();
        server = AppTestSupport.loggedIn();
        AppTestSupport.homeLoaded();
        AppTestSupport.saveRecord("base_sku", "name", "Crate", "number", "G-01", "unit", "pcs", "price", "20");
        // two customer orders made on their form, both due today: Acme's shipped whole on a stock-out made from it, Beta's not shipped
        AppTestSupport.makeCustomerOnItsForm("Acme");
        orderOnItsForm("Acme");
        shipOnItsForm("Acme");
        AppTestSupport.makeCustomerOnItsForm("Beta");
        orderOnItsForm("Beta");
        // `tapCompanyApp` gives the same intent a user would get by tapping the board in the
        // company's app list.
        MesFromActivity activity = Robolectric.buildActivity(MesFromActivity.class, AppTestSupport.tapCompanyApp("订单看板")).setup().visible().get();
        waitFor("the orders", () -> activity.getData().size() == 2);

        // The filter icon opens a dialog, which is then taken as the latest dialog.
        activity.findViewById(R.id.right_filter_iv).performClick();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // 订单状态: 已完成
        sheet.findViewById(R.id.order_status).performClick();
        // Each filter field opens a popup window; its choices are found by text in the latest
        // popup's content view.
        AppTestSupport.rowShowing(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "已完成").performClick();
        assertTrue(AppTestSupport.showsText(sheet.findViewById(R.id.tv_order_status), "已完成"));
        // 交货日期: 本月
        sheet.findViewById(R.id.order_time).performClick();
        AppTestSupport.rowShowing(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "本月").performClick();
        assertTrue(AppTestSupport.showsText(sheet.findViewById(R.id.tv_order_time), "本月"));
        // Confirming the sheet is what sends the second list request.
        sheet.findViewById(R.id.tv_sure).performClick();

        // The count reaches 2 only once the filtered request arrives; request one was the board's
        // first load.
        waitFor("the filtered board", () -> server.received("client/get_order_from_list_data.json").size() == 2);
        // Index 1 picks the filtered request out of the two received.
        Map<String, String> asked = server.received("client/get_order_from_list_data.json").get(1);
        // The 已完成 choice is expected to go out as status "0".
        assertEquals("0", asked.get("status"));
        // `deliver_date` is sent as a JSON object with `start` and `end` strings.
        JSONObject range = JSON.parseObject(asked.get("deliver_date"));
        // For 本月, `start` is day 1 of the current month and `end` is today, so both orders, due
        // today, fall inside the range.
        assertEquals(LocalDate.now().withDayOfMonth(1).toString(), range.getString("start"));
        assertEquals(LocalDate.now().toString(), range.getString("end"));
        // the board shows the order finished and due this month alone
        waitFor("the finished order due this month", () -> activity.getData().size() == 1);
        assertEquals("Acme", activity.getData().get(0).getCustomer_name());
    }

    /** A 客户订单 made on its form, its 交货日期 picked this month, is found by 交货日期 本月. */
    @Test
    public void anOrderMadeOnItsFormIsFoundByItsDeliveryMonth() throws Exception {
        // The setup server is again replaced by a logged-in one, and the old one is stopped first.
        server.stop();
        server = AppTestSupport.loggedIn();
        AppTestSupport.homeLoaded();
        AppTestSupport.makeCustomerOnItsForm("华东五金");
        // 客户订单 → "+": its customer picked, 交货日期 picked on its wheel (today), submitted
        ToolsListActivity list = Robolectric.buildActivity(ToolsListActivity.class, AppTestSupport.tapCompanyApp("客户订单")).setup().visible().get();
        // The add button is polled until shown, because the list screen shows it only after
        // loading.
        waitFor("the add button", () -> list.findViewById(R.id.right_iv).isShown());
        list.findViewById(R.id.right_iv).performClick();
        ToolsCustomerVerifyBillAddActivity form = Robolectric.buildActivity(ToolsCustomerVerifyBillAddActivity.class,
                AppTestSupport.waitForStartedActivity(list)).setup().visible().get();
        View formRoot = form.getWindow().getDecorView();
        // `clickShowing` returns false until the 客户 field is drawn, so `waitFor` keeps retrying it
        // until the click happens.
        waitFor("the order's form", () -> AppTestSupport.clickShowing(formRoot, "客户"));
        View customers = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitFor("the kept customer", () -> AppTestSupport.rowShowing(customers, "华东五金") != null);
        AppTestSupport.rowShowing(customers, "华东五金").performClick();
        // Tapping 交货日期 opens a wheel picker in a popup.
        assertTrue(AppTestSupport.clickShowing(formRoot, "交货日期"));
        // `sure_layout` confirms the wheel's preset value without turning it, which is today.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.sure_layout).performClick();
        form.findViewById(R.id.right_text_tv).performClick();
        // The form finishing is taken as the sign that the order was saved.
        waitFor("the order made", form::isFinishing);

        // The board is opened on a fresh activity after the order exists, so its first load
        // includes the order.
        MesFromActivity board = Robolectric.buildActivity(MesFromActivity.class, AppTestSupport.tapCompanyApp("订单看板")).setup().visible().get();
        waitFor("the order", () -> board.getData().size() == 1);
        board.findViewById(R.id.right_filter_iv).performClick();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        sheet.findViewById(R.id.order_time).performClick();
        AppTestSupport.rowShowing(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "本月").performClick();
        sheet.findViewById(R.id.tv_sure).performClick();
        // As before, request two is the filtered one, and the board's data is checked only after
        // it is sent.
        waitFor("the filtered board", () -> server.received("client/get_order_from_list_data.json").size() == 2);
        waitFor("the order due this month", () -> board.getData().size() == 1);
        assertEquals("华东五金", board.getData().get(0).getCustomer_name());
    }

    /** A 销售出库 pushed from a 客户订单 of 3 crates (60.00), shipping 1 of them, is kept at its line's 20.00, as its list shows. */
    @Test
    public void aStockOutPushedFromAnOrderIsKeptAtItsLinesTotal() throws Exception {
        // The logged-in server replaces the setup one, as in the other order tests.
        server.stop();
        server = AppTestSupport.loggedIn();
        AppTestSupport.homeLoaded();
        AppTestSupport.saveRecord("base_sku", "name", "Crate", "number", "G-01", "unit", "pcs", "price", "20");
        AppTestSupport.makeCustomerOnItsForm("ACME");
        // Three crates at 20 make the order's total 60.00.
        orderOnItsForm("ACME", R.id.btn_3);
        // Pressing `btn_1` ships one crate, so the stock-out line is 1 × 20 = 20.00.
        shipOnItsForm("ACME", R.id.btn_1);

        ToolsListActivity list = Robolectric.buildActivity(ToolsListActivity.class, AppTestSupport.tapCompanyApp("销售出库")).setup().visible().get();
        View root = list.getWindow().getDecorView();
        waitFor("the stock-out", () -> AppTestSupport.rowShowing(root, "ACME") != null);
        // The row must show 20.00, the line's own total, rather than the order's 60.00.
        assertTrue(AppTestSupport.showsTextContaining(AppTestSupport.rowShowing(root, "ACME"), "20.00"));
    }

    /**
     * This test runs on the server started in `setUp`, without logging in.
     */
    @Test
    public void aRouteCardsDrawingsAreListedAndCounted() {
        // the drawings the design system holds for a route card: one picture and a PDF
        server.answer("mes/get_drawing_list.json", "{\"pic_url\":[\"" + server.getBaseUrl() + "/uploads/part.png\"],"
                + "\"attachment\":[{\"title\":\"plan.pdf\",\"url\":\"" + server.getBaseUrl() + "/uploads/plan.pdf\",\"file_type\":\"pdf\"}]}");
        // The report screen is opened through its entry in the company's apps.
        Intent intent = AppTestSupport.tapCompanyApp("工艺检验报告");
        com.jw.iworker.module.mes.ui.query.MesScanCheckFileActivity activity = Robolectric.buildActivity(
                com.jw.iworker.module.mes.ui.query.MesScanCheckFileActivity.class, intent).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        // The route card number goes into the first `EditText` on the screen, which is taken to be
        // the search field.
        AppTestSupport.firstShown(root, EditText.class).setText("RC-1");
        // The search icon sends the drawing-list request for the typed number.
        activity.findViewById(R.id.mes_serch_image_hint_iv).performClick();
        // the PDF is listed and the pictures counted
        waitFor("the card's PDF", () -> AppTestSupport.rowShowing(root, "plan.pdf") != null);
        // The typed number is sent as the `rc_no` parameter of the first drawing-list request.
        assertEquals("RC-1", server.received("mes/get_drawing_list.json").get(0).get("rc_no"));
        // `pic_url` has one entry, so the picture label shows the count 1.
        assertTrue(AppTestSupport.showsText(activity.findViewById(R.id.label_pic), "1"));
        // the PDF opens in the file viewer
        AppTestSupport.clickShowing(root, "plan.pdf");
        // Clicking the PDF row starts `FileViewActivity`, checked by the class name in the started
        // intent.
        assertEquals(com.jw.iworker.module.documenCenter.ui.FileViewActivity.class.getName(),
                AppTestSupport.waitForStartedActivity(activity).getComponent().getClassName());
    }

    @Test
    public void aScanAfterTheUserLeftTheReportScreenIsNotSearched() {
        // The device model is set before the screen is built, so the screen sees that model from
        // its creation.
        ShadowBuild.setModel("PDT-90P");
        ActivityController<com.jw.iworker.module.mes.ui.query.MesScanCheckFileActivity> screen = Robolectric.buildActivity(
                com.jw.iworker.module.mes.ui.query.MesScanCheckFileActivity.class, AppTestSupport.tapCompanyApp("工艺检验报告")).setup().visible();
        // the user leaves the screen; the handheld then scans a card
        screen.pause();
        // The broadcast carries the scanned card in the `scannerdata` extra and is sent only after
        // `pause()`.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.android.server.scannerservice.broadcast").putExtra("scannerdata", "RC-1"));
        // Idling the main looper lets any registered receiver run before the field is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The barcode field must still be empty, so the scan was not taken into the search.
        assertEquals("", ((EditText) screen.get().findViewById(R.id.et_barcode)).getText().toString());
    }

    /**
     * The user makes a 客户订单 on its form (客户订单 → "+"), due today (its 交货日期 as the form fills it): its customer picked,
     * a line of the goods G-01 Crate added from the catalogue, its 数量 typed on the number pad (keys) when given.
     */
    private static void orderOnItsForm(String customer, int... quantity) {
        // Each call opens a fresh order list, so the helper can be called several times in a row.
        ToolsListActivity list = Robolectric.buildActivity(ToolsListActivity.class, AppTestSupport.tapCompanyApp("客户订单")).setup().visible().get();
        waitFor("the add button", () -> list.findViewById(R.id.right_iv).isShown());
        list.findViewById(R.id.right_iv).performClick();
        ToolsCustomerVerifyBillAddActivity form = Robolectric.buildActivity(ToolsCustomerVerifyBillAddActivity.class,
                AppTestSupport.waitForStartedActivity(list)).setup().visible().get();
        View formRoot = form.getWindow().getDecorView();
        waitFor("the order's form", () -> AppTestSupport.clickShowing(formRoot, "客户"));
        View customers = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitFor("the kept customer", () -> AppTestSupport.rowShowing(customers, customer) != null);
        AppTestSupport.rowShowing(customers, customer).performClick();
        // 明细 opens the line-entry screen; `clickShowing` must find it, or the assertion fails.
        assertTrue(AppTestSupport.clickShowing(formRoot, "明细"));
        ToolsEntryTemplateActivity entry = Robolectric.buildActivity(ToolsEntryTemplateActivity.class, AppTestSupport.waitForStartedActivity(form)).setup().visible().get();
        View entryRoot = entry.getWindow().getDecorView();
        // The goods picker is polled for, because the entry screen builds its fields after
        // starting.
        waitFor("the line's goods field", () -> AppTestSupport.firstShown(entryRoot, FormGoodPickerView.class) != null);
        AppTestSupport.firstShown(entryRoot, FormGoodPickerView.class).performClick();
        NewToolsGoodsListActivity catalogue = Robolectric.buildActivity(NewToolsGoodsListActivity.class, AppTestSupport.waitForStartedActivity(entry)).setup().visible().get();
        View catalogueRoot = catalogue.getWindow().getDecorView();
        waitFor("the goods", () -> AppTestSupport.rowShowing(catalogueRoot, "G-01 Crate") != null);
        // The row's add icon selects the goods, and `erp_to_send_goods_tv` sends the selection
        // back to the entry screen.
        AppTestSupport.rowShowing(catalogueRoot, "G-01 Crate").findViewById(R.id.erp_add_goods_iv).performClick();
        catalogue.findViewById(R.id.erp_to_send_goods_tv).performClick();
        // The line is ready only once the entry screen shows the goods name.
        waitFor("the goods line", () -> AppTestSupport.showsTextContaining(entryRoot, "Crate"));
        // With no keys this call does nothing, and the line keeps its default quantity.
        typeQuantity(entry, quantity);
        // The line is saved first, then the order is submitted on its own form.
        entry.findViewById(R.id.right_text_tv).performClick();
        form.findViewById(R.id.right_text_tv).performClick();
        // The form finishing marks the order as saved.
        waitFor("the order made", form::isFinishing);
    }

    /**
     * The customer's order, opened from its row on 客户订单, is shipped: its detail's 关联 → 销售出库 opens the sale stock-out
     * form with the order's customer and line; its line's 数量 typed on the number pad (keys) when only part is shipped; submitted.
     */
    private static void shipOnItsForm(String customer, int... quantity) {
        // The order is found on the customer-order list by the customer's name, so each name must
        // match only one row.
        ToolsListActivity list = Robolectric.buildActivity(ToolsListActivity.class, AppTestSupport.tapCompanyApp("客户订单")).setup().visible().get();
        View listRoot = list.getWindow().getDecorView();
        waitFor("the customer's order", () -> AppTestSupport.rowShowing(listRoot, customer) != null);
        AppTestSupport.rowShowing(listRoot, customer).performClick();
        ToolsAllTemplateDetailActivity order = Robolectric.buildActivity(ToolsAllTemplateDetailActivity.class,
                AppTestSupport.waitForStartedActivity(list)).setup().visible().get();
        // The 关联 action may not exist until the detail has loaded, so it is checked for null
        // before `isShown`.
        waitFor("the order's 关联", () -> order.findViewById(ActionIds.ASSOCIATED) != null && order.findViewById(ActionIds.ASSOCIATED).isShown());
        order.findViewById(ActionIds.ASSOCIATED).performClick();
        View pushes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // 销售出库 is picked from the popup of pushes, which opens the stock-out form from this order.
        waitFor("关联's 销售出库", () -> AppTestSupport.clickShowing(pushes, "销售出库"));
        ToolsSaleStockOutAddActivity form = Robolectric.buildActivity(ToolsSaleStockOutAddActivity.class,
                AppTestSupport.waitForStartedActivity(order)).setup().visible().get();
        View root = form.getWindow().getDecorView();
        // The form is ready once it shows the order's customer.
        waitFor("the order's customer on the stock-out", () -> AppTestSupport.showsText(root, customer));
        // Only a partial shipment edits the line; with no keys the stock-out keeps the order's
        // quantity and ships it whole.
        if (quantity.length > 0) {
            assertTrue(AppTestSupport.clickShowing(root, "明细"));
            ToolsEntryTemplateActivity entry = Robolectric.buildActivity(ToolsEntryTemplateActivity.class, AppTestSupport.waitForStartedActivity(form)).setup().visible().get();
            waitFor("the order's line", () -> AppTestSupport.showsTextContaining(entry.getWindow().getDecorView(), "Crate"));
            typeQuantity(entry, quantity);
            entry.findViewById(R.id.right_text_tv).performClick();
        }
        // Submitting the stock-out; its finishing marks it as saved.
        form.findViewById(R.id.right_text_tv).performClick();
        waitFor("the stock-out made", form::isFinishing);
    }

    /** The line's 数量 typed on the number pad, when keys are given. */
    private static void typeQuantity(Activity entry, int... keys) {
        // An empty key list means the quantity is left as the form set it.
        if (keys.length == 0) {
            return;
        }
        // Tapping 数量 opens the number pad in a popup, taken as the latest popup.
        assertTrue(AppTestSupport.clickShowing(entry.getWindow().getDecorView(), "数量"));
        View keypad = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The key ids are pressed in the order given.
        for (int key : keys) {
            keypad.findViewById(key).performClick();
        }
        // `btn_sure` confirms the typed value into the line.
        keypad.findViewById(R.id.btn_sure).performClick();
    }

    /**
     * Searches depth-first and returns true at the first matching view that is visible. A view
     * with matching text that is hidden, or has no visible area, gives false, and the search then
     * goes on to its siblings.
     */
    private static boolean onScreen(View view, String text) {
        // `contentEquals` compares the characters, whatever `CharSequence` type the `TextView`
        // holds.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.isShown() && view.getGlobalVisibleRect(new Rect());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (onScreen(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
