/*
 * Drives the stock-out, sale return and put-away screens end to end under Robolectric against a
 * local test server. After a commit, some tests check stock through 库存搜索. Each test seeds records
 * with AppTestSupport.saveRecord, launches a screen from a company app intent, builds each next
 * activity from the intent the previous one started, and polls with waitFor while server replies
 * arrive. saveOnCar and saveOut write out bills as save_data JSON. scan types a code into
 * mes_serch_et and taps its 确定 image, and oneScanField asserts that field is the detail's only
 * shown EditText. A change committed by one screen, such as a unit's quantity or location, is what
 * the next screen in the same test reads, so the steps depend on their order.
 */
package com.jw.iworker.module.mes.wms;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.stubserver.AppServerStandIn;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.widget.MesListSearchTitleLayout;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Finished-goods out lists the confirmed bills on their cars, takes the tapped one's load into the line-side warehouse (out of the WMS stock and off its location) and drops it; a sale return takes the scanned units it is given back into stock; semi-finished out lists only its bills to send, found by either number, and drops the one sent, whose unit leaves stock; a unit partly sent out comes back by sale return as what went out, and put-away offers that part. */
@RunWith(RobolectricTestRunner.class)
public class WmsProductionReceiptListActivityTest {

    /**
     * A new server for each test; tests read back its records and the requests it received.
     */
    private AppServerStandIn server;

    /**
     * Runs before every test: a fresh server and company id 1 stored before any screen is built.
     */
    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        PreferencesUtils.putPreferenceValue("iworker.company_id", 1L);
    }

    /**
     * JUnit runs this after each test even when it fails, so no server outlives its test.
     */
    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aProductionReceiptListsTheConfirmedBillOnItsCarAndDropsItWhenReceived() {
        // saveRecord returns the new record's id. The car, location and unit ids are passed on as
        // the references in the bills and units below.
        long car = AppTestSupport.saveRecord("wms_bs_transfer_tool", "number", "CAR-2", "name", "转运车2");
        long place = AppTestSupport.saveRecord("wms_bs_stockplace", "number", "LOC-P3", "name", "成品库P3");
        long unit = AppTestSupport.saveRecord("wms_material_unit", "bill_no", "MU-31", "sku_no", "S-3", "sku_name", "bolt", "uqty", "2", "in_stock_uqty", "2", "stockplace_id", place);
        // MU-33 also sits on LOC-P3 and is never taken, so after MU-31 leaves, the location shows
        // only MU-33's 5.
        AppTestSupport.saveRecord("wms_material_unit", "bill_no", "MU-33", "sku_no", "S-3", "sku_name", "bolt", "uqty", "5", "in_stock_uqty", "5", "stockplace_id", place);
        // The same unit and car serve two bills. Only SC-31 is confirmed ("2"), so it is the one
        // bill the list must show.
        saveOnCar("SC-31", car, unit, "2");
        saveOnCar("SC-32", car, unit, "0");
        Intent intent = AppTestSupport.tapCompanyApp("成品出库");
        assertEquals(WmsProductionReceiptListActivity.class.getName(), intent.getComponent().getClassName());
        WmsProductionReceiptListActivity activity = Robolectric.buildActivity(WmsProductionReceiptListActivity.class, intent).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        waitFor("the confirmed bill on its car", () -> activity.getMData().size() == 1 && AppTestSupport.showsText(list, "SC-31")
                && AppTestSupport.showsText(list, "CAR-2"));

        AppTestSupport.row(list, 0).findViewById(R.id.content).performClick();
        Intent opened = AppTestSupport.waitForStartedActivity(activity);
        assertEquals(WmsProductionReceiptDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The detail is opened for the out bill's object, which the intent must name.
        assertEquals("wms_out_transfer_tool", opened.getStringExtra("object_key"));
        WmsProductionReceiptDetailActivity detail = Robolectric.buildActivity(WmsProductionReceiptDetailActivity.class, opened).setup().visible().get();
        // Polled until both the 0/1 count and the unit MU-31 in the form have loaded.
        waitFor("its load to take", () -> AppTestSupport.showsText(detail.findViewById(R.id.tv_count), "0/1")
                && AppTestSupport.showsText(detail.findViewById(R.id.myformview), "MU-31"));

        // a warehouse that is none is not taken; the line-side warehouse and the unit are
        scan(detail, "CK404");
        // The test checks only that some toast appeared, not its wording.
        waitFor("no such warehouse", () -> ShadowToast.getTextOfLatestToast() != null);
        scan(detail, "CK001");
        // The warehouse is accepted when the stock field shows its name, 默认仓库, for the code CK001.
        waitFor("the warehouse", () -> "默认仓库".equals(((EditText) detail.findViewById(R.id.edit_stock)).getText().toString()));
        scan(detail, "MU-31");
        // 1/1 once MU-31, the bill's one load line, is scanned.
        waitFor("the unit taken", () -> AppTestSupport.showsText(detail.findViewById(R.id.tv_count), "1/1"));
        detail.findViewById(R.id.btn_commit).performClick();
        waitFor("the bill received", detail::isFinishing);
        // The list activity reloads after the commit and drops SC-31, leaving it empty since SC-32
        // was never listed.
        waitFor("the list without it", () -> activity.getMData().isEmpty());

        // 库存搜索: the unit received is out of stock and off its location, which holds only the other one
        WmsSearchActivity stock = Robolectric.buildActivity(WmsSearchActivity.class, AppTestSupport.tapCompanyApp("库存搜索")).setup().visible().get();
        // A search by the unit's number must now find nothing, since the unit is out of stock.
        MesListSearchTitleLayout field = stock.findViewById(R.id.search_view);
        field.getEditText().setText("MU-31");
        field.getEditText().onEditorAction(EditorInfo.IME_ACTION_DONE);
        // String.valueOf turns a missing toast into "null", so the comparison fails instead of
        // throwing.
        waitFor("the unit not found", () -> "查询数据不存在".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        field.getEditText().setText("LOC-P3");
        field.getEditText().onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor("the location", () -> AppTestSupport.showsText(stock.findViewById(R.id.ll_info), "成品库P3"));
        // The 5 shown is MU-33's quantity; MU-31's 2 has gone from the location.
        assertTrue(AppTestSupport.showsText(stock.findViewById(R.id.ll_info), "5"));
    }

    /** Keeps a production out bill picked onto the car with the unit as its load, confirmed ("2") or not. */
    private static void saveOnCar(String number, long car, long unit, String confirmed) {
        // The header's pick status is always "2"; only the confirm status varies. The car is
        // referenced by its id, while the car number and name text are fixed. The entry1 line
        // always names MU-31 with 2, whatever unit id is passed.
        AppTestSupport.saveRecord("wms_out_transfer_tool", "save_data", "[{\"structure\":\"header\",\"data\":{\"bill_no\":\"" + number
                + "\",\"erp_no\":\"" + number + "\",\"source_object_key\":\"bill_mes_rc_pick\",\"req_type_name\":\"生产领料\","
                + "\"pick_status_id\":\"2\",\"confirm_status_id\":\"" + confirmed + "\",\"transfer_tool_id\":\"" + car
                + "\",\"transfer_tool_number\":\"CAR-2\",\"transfer_tool_name\":\"转运车2\",\"bill_date\":\"1700000000\"}},"
                + "{\"structure\":\"entry1\",\"data\":[{\"id\":\"31\",\"mu_id\":\"" + unit + "\",\"mu_no\":\"MU-31\",\"sku_no\":\"S-3\","
                + "\"sku_name\":\"bolt\",\"uqty\":\"2\",\"status_id\":\"2\",\"is_locked\":\"0\"}]}]");
    }

    @Test
    public void aSaleReturnTakesTheScannedUnits() {
        // A return bill of type 销售退货 against the sale XS-1.
        AppTestSupport.saveRecord("wms_in_recode_header", "bill_no", "XT-1", "type_name", "销售退货", "source_bill_id", "77",
                "source_bill_no", "XS-1", "dept_name", "销售部", "bill_date", "1700000000");
        // the unit sold: gone out of stock and off its location
        AppTestSupport.saveRecord("wms_material_unit", "bill_no", "MU-7", "sku_no", "S-7", "sku_name", "bolt", "uqty", "4",
                "in_stock_uqty", "0", "out_at", "1700000000");
        // The return list is launched from an intent built from its app name and object keys
        // rather than by a tap.
        Intent intent = AppTestSupport.applicationIntent("bmgjfobg", "销售退货", "wms_in_recode_header", "wms_sale_return_scan");
        assertEquals(WmsSaleReturnListActivity.class.getName(), intent.getComponent().getClassName());
        WmsSaleReturnListActivity returns = Robolectric.buildActivity(WmsSaleReturnListActivity.class, intent).setup().visible().get();
        RecyclerView list = returns.findViewById(R.id.recyclerview);
        waitFor("the return to receive", () -> AppTestSupport.rowCount(list) == 1);
        AppTestSupport.row(list, 0).findViewById(R.id.content).performClick();
        WmsSaleReturnDetailActivity detail = Robolectric.buildActivity(WmsSaleReturnDetailActivity.class,
                AppTestSupport.waitForStartedActivity(returns)).setup().visible().get();
        // The scan field is used only once the template views have loaded.
        waitFor("the scan view", () -> detail.getFromTemplateViews() != null);
        oneScanField(detail);

        // an unknown code is refused and not counted; a unit's code shows its goods
        scan(detail, "RT-404");
        // The refusal names the scanned code in full.
        waitFor("the refusal", () -> "条码RT-404不存在".equals(ShadowToast.getTextOfLatestToast()));
        scan(detail, "MU-7");
        waitFor("the scanned unit", () -> AppTestSupport.showsText(detail.findViewById(R.id.myformview), "bolt"));
        // The refused RT-404 was not added; only MU-7 is held as scanned.
        assertEquals(Collections.singletonList("MU-7"), detail.getScanCode());

        detail.findViewById(R.id.commit_btn).performClick();
        waitFor("the return received", detail::isFinishing);
        // The receipt drops the return from the list, which had only this one.
        waitFor("the list without it", () -> returns.getMData().isEmpty());

        // 库存搜索: the unit returned is in stock again, its whole quantity
        WmsSearchActivity stock = Robolectric.buildActivity(WmsSearchActivity.class, AppTestSupport.tapCompanyApp("库存搜索")).setup().visible().get();
        MesListSearchTitleLayout field = stock.findViewById(R.id.search_view);
        field.getEditText().setText("MU-7");
        field.getEditText().onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Found again with its full 4, although it was seeded with in_stock_uqty 0 and out_at set.
        waitFor("the unit in stock", () -> AppTestSupport.showsText(stock.findViewById(R.id.ll_info), "bolt")
                && AppTestSupport.showsText(stock.findViewById(R.id.ll_info), "4"));
    }

    @Test
    public void aUnitPartlySentOutComesBackAsWhatWentOutAndIsPutAwayAgain() {
        // LOC-S8 is the put-away target. MU-81 holds 5 on LOC-S9 with no in_stock_uqty given.
        AppTestSupport.saveRecord("wms_bs_stockplace", "number", "LOC-S8", "name", "成品库S8");
        AppTestSupport.saveRecord("wms_material_unit", "bill_no", "MU-81", "sku_no", "S-6", "sku_name", "bolt", "uqty", "5",
                "stockplace_id", AppTestSupport.saveRecord("wms_bs_stockplace", "number", "LOC-S9", "name", "成品库S9"));
        AppTestSupport.saveRecord("wms_in_recode_header", "bill_no", "XT-8", "type_name", "销售退货", "source_bill_id", "78",
                "source_bill_no", "XS-8", "dept_name", "销售部", "bill_date", "1700000000");

        // 半成品出库 sends 2 of its 5
        saveOut("BC-8", "SC-8", "606", "1", "MU-81");
        // saveOut sets every line's uqty to "2", so the bill BC-8 sends 2 of MU-81's 5.
        WmsProductionReturnSTListActivity outs = Robolectric.buildActivity(WmsProductionReturnSTListActivity.class,
                AppTestSupport.tapCompanyApp("半成品出库")).setup().visible().get();
        // The one bill BC-8 is listed, with out type 606 and status "1".
        waitFor("the bill to send out", () -> outs.getData().size() == 1);
        AppTestSupport.row(outs.findViewById(R.id.recyclerview), 0).findViewById(R.id.content).performClick();
        WmsProductionReturnStDetailActivity out = Robolectric.buildActivity(WmsProductionReturnStDetailActivity.class,
                AppTestSupport.waitForStartedActivity(outs)).setup().visible().get();
        waitFor("its line to check", () -> AppTestSupport.showsText(out.findViewById(R.id.scan_count), "0/1"));
        ((EditText) out.findViewById(R.id.mes_serch_et)).setText("MU-81");
        out.findViewById(R.id.mes_serch_image_hint_iv).performClick();
        // Scanning MU-81 checks the bill's only line.
        waitFor("its line checked", () -> AppTestSupport.showsText(out.findViewById(R.id.scan_count), "1/1"));
        out.findViewById(R.id.commit_btn).performClick();
        waitFor("the bill sent", out::isFinishing);

        // 销售退货: its scan reads the 2 that went out
        WmsSaleReturnListActivity returns = Robolectric.buildActivity(WmsSaleReturnListActivity.class,
                AppTestSupport.applicationIntent("bmgjfobg", "销售退货", "wms_in_recode_header", "wms_sale_return_scan")).setup().visible().get();
        waitFor("the return to receive", () -> AppTestSupport.rowCount(returns.findViewById(R.id.recyclerview)) == 1);
        AppTestSupport.row(returns.findViewById(R.id.recyclerview), 0).findViewById(R.id.content).performClick();
        WmsSaleReturnDetailActivity back = Robolectric.buildActivity(WmsSaleReturnDetailActivity.class,
                AppTestSupport.waitForStartedActivity(returns)).setup().visible().get();
        waitFor("the scan view", () -> back.getFromTemplateViews() != null);
        scan(back, "MU-81");
        waitFor("the scanned unit", () -> AppTestSupport.showsText(back.findViewById(R.id.myformview), "bolt"));
        // The returned unit shows the 2 that went out, and the next line asserts its full 5 is not
        // shown.
        assertTrue(AppTestSupport.showsText(back.findViewById(R.id.myformview), "2"));
        assertTrue(!AppTestSupport.showsText(back.findViewById(R.id.myformview), "5"));
        back.findViewById(R.id.commit_btn).performClick();
        waitFor("the return received", back::isFinishing);

        // 组装入成品库 offers the 2 returned (in no location), not the 3 still on LOC-S9, and puts them on LOC-S8
        WMSWarehousingActivity putAway = Robolectric.buildActivity(WMSWarehousingActivity.class, AppTestSupport.tapCompanyApp("组装入成品库")).setup().visible().get();
        // Its text ends with the number of scanned units in parentheses, which the waits below
        // read.
        android.widget.Button finish = putAway.findViewById(R.id.btn_finish);
        putAway(putAway, R.id.edit_code1, "MU-81");
        // (1): MU-81 has been scanned and is waiting for a location.
        waitFor("the unit", () -> finish.getText().toString().endsWith("(1)"));
        RecyclerView rows = putAway.findViewById(R.id.recyclerView);
        // The row offers 2, the returned part, not the 3 (5 − 2) still on LOC-S9.
        assertEquals("2", ((android.widget.TextView) AppTestSupport.row(rows, 0).findViewById(R.id.qty1)).getText().toString());
        // Scanning the location commits the put-away. Success shows as the 提交成功 toast, and the
        // count drops back to (0).
        putAway(putAway, R.id.edit_code2, "LOC-S8");
        waitFor("the put-away", () -> "提交成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())) && finish.getText().toString().endsWith("(0)"));

        // 库存搜索: LOC-S8 holds the 2 returned
        WmsSearchActivity stock = Robolectric.buildActivity(WmsSearchActivity.class, AppTestSupport.tapCompanyApp("库存搜索")).setup().visible().get();
        // A search by location shows LOC-S8's name and the 2 just put there.
        MesListSearchTitleLayout field = stock.findViewById(R.id.search_view);
        field.getEditText().setText("LOC-S8");
        field.getEditText().onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor("the location with the 2", () -> AppTestSupport.showsText(stock.findViewById(R.id.ll_info), "成品库S8")
                && AppTestSupport.showsText(stock.findViewById(R.id.ll_info), "2"));
    }

    /**
     * Sets the text, then fires the done editor action that the put-away fields act on.
     */
    private static void putAway(WMSWarehousingActivity activity, int field, String code) {
        EditText edit = activity.findViewById(field);
        edit.setText(code);
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    @Test
    public void aSemiFinishedOutListsItsBillsFoundByEitherNumberAndDropsTheOneSent() {
        // LOC-S1 holds MU-61 (3) and MU-62 (2). After MU-62 is sent, only the 3 should remain.
        long place = AppTestSupport.saveRecord("wms_bs_stockplace", "number", "LOC-S1", "name", "半成品库S1");
        AppTestSupport.saveRecord("wms_material_unit", "bill_no", "MU-61", "sku_no", "S-6", "sku_name", "bolt", "uqty", "3", "stockplace_id", place);
        AppTestSupport.saveRecord("wms_material_unit", "bill_no", "MU-62", "sku_no", "S-6", "sku_name", "bolt", "uqty", "2", "stockplace_id", place);
        // Only BC-1 and BC-2, with out type 606 and status "1", are expected in the list. BC-3
        // differs by type and BC-4 by status. BC-2's source number SC-9 differs from its own.
        saveOut("BC-1", "SC-1", "606", "1", "MU-61");
        saveOut("BC-2", "SC-9", "606", "1", "MU-62");
        saveOut("BC-3", "SC-3", "999", "1", "MU-63");
        saveOut("BC-4", "SC-4", "606", "9", "MU-64");
        Intent intent = AppTestSupport.tapCompanyApp("半成品出库");
        assertEquals(WmsProductionReturnSTListActivity.class.getName(), intent.getComponent().getClassName());
        WmsProductionReturnSTListActivity outs = Robolectric.buildActivity(WmsProductionReturnSTListActivity.class, intent).setup().visible().get();
        RecyclerView list = outs.findViewById(R.id.recyclerview);
        // Exactly 2 bills, the two matching both type and status.
        waitFor("the bills to send out", () -> outs.getData().size() == 2);
        assertTrue(AppTestSupport.showsText(list, "BC-1") && AppTestSupport.showsText(list, "BC-2"));

        // the passed-in number finds its bill, though its own number does not hold it
        MesListSearchTitleLayout search = outs.findViewById(R.id.search_view);
        // SC-9 is only BC-2's source number, so a match shows the search also covers that field.
        search.getEditText().setText("SC-9");
        // The search runs on the image tap, not on an editor action.
        search.mSearchHntIv.performClick();
        waitFor("the searched bill only", () -> outs.getData().size() == 1 && AppTestSupport.showsText(list, "BC-2"));

        AppTestSupport.row(list, 0).findViewById(R.id.content).performClick();
        WmsProductionReturnStDetailActivity detail = Robolectric.buildActivity(WmsProductionReturnStDetailActivity.class,
                AppTestSupport.waitForStartedActivity(outs)).setup().visible().get();
        waitFor("its line to check", () -> AppTestSupport.showsText(detail.findViewById(R.id.scan_count), "0/1"));
        oneScanField(detail);
        ((EditText) detail.findViewById(R.id.mes_serch_et)).setText("MU-62");
        detail.findViewById(R.id.mes_serch_image_hint_iv).performClick();
        // 1/1 once MU-62, the bill's one line, is scanned.
        waitFor("its line checked", () -> AppTestSupport.showsText(detail.findViewById(R.id.scan_count), "1/1"));
        detail.findViewById(R.id.commit_btn).performClick();
        waitFor("the bill sent", detail::isFinishing);
        // The sent bill's server id is found by its number. The commit request's requst_id must be
        // that id as a string.
        Object sent = server.records("erp_client_tools:wms_out_transfer_tool").stream().filter(bill -> "BC-2".equals(bill.get("bill_no"))).findFirst().get().get("id");
        assertEquals(String.valueOf(sent), server.received("wms_client_tools/wms_common_out_commit.json").get(0).get("requst_id"));

        // the refreshed list no longer holds it, searched or not
        waitFor("the search without it", () -> outs.getData().isEmpty());
        // An empty search brings back the unfiltered list, which now holds only BC-1.
        search.getEditText().setText("");
        search.mSearchHntIv.performClick();
        waitFor("the other bill only", () -> outs.getData().size() == 1 && AppTestSupport.showsText(list, "BC-1"));

        // 库存搜索: the unit sent is out of stock and off its location, which holds only the other one
        WmsSearchActivity stock = Robolectric.buildActivity(WmsSearchActivity.class, AppTestSupport.tapCompanyApp("库存搜索")).setup().visible().get();
        MesListSearchTitleLayout field = stock.findViewById(R.id.search_view);
        field.getEditText().setText("MU-62");
        field.getEditText().onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The sent unit is no longer found by its number.
        waitFor("the unit not found", () -> "查询数据不存在".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        field.getEditText().setText("LOC-S1");
        field.getEditText().onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor("the location", () -> AppTestSupport.showsText(stock.findViewById(R.id.ll_info), "半成品库S1"));
        // The 3 shown is MU-61's; MU-62's 2 left with the bill.
        assertTrue(AppTestSupport.showsText(stock.findViewById(R.id.ll_info), "3"));
    }

    /** Keeps an out bill (as the ERP makes it) of the type and status, not yet out, with one unit's line to check. */
    private static void saveOut(String billNo, String sourceBillNo, String outType, String status, String unit) {
        // The line id is the unit number without its first three characters, so "MU-62" gives
        // "62". Every line asks for 2, whatever the unit holds, and out_status_id "0" marks the
        // bill as not yet out.
        AppTestSupport.saveRecord("wms_out_transfer_tool", "save_data", "[{\"structure\":\"header\",\"data\":{\"bill_no\":\"" + billNo
                + "\",\"source_bill_no\":\"" + sourceBillNo + "\",\"out_type_id\":\"" + outType + "\",\"out_type_name\":\"半成品出库\","
                + "\"status_id\":\"" + status + "\",\"out_status_id\":\"0\",\"dept_name\":\"装配车间\",\"bill_date\":\"1700000000\"}},"
                + "{\"structure\":\"entry2\",\"data\":[{\"id\":\"" + unit.substring(3) + "\",\"mu_no\":\"" + unit
                + "\",\"sku_no\":\"S-6\",\"sku_name\":\"bolt\",\"uqty\":\"2\"}]}]");
    }

    /** The detail shows one scan field: the one a code is typed into and scanned from with 确定 (mes_serch_et). */
    private static void oneScanField(Activity detail) {
        // The count of shown EditTexts must be exactly 1, and assertSame requires that one to be
        // mes_serch_et itself.
        View screen = detail.getWindow().getDecorView();
        assertEquals(1, AppTestSupport.shownCount(screen, EditText.class));
        assertSame(detail.findViewById(R.id.mes_serch_et), AppTestSupport.firstShown(screen, EditText.class));
    }

    /**
     * The 确定 image must be shown first, so a layout where it is hidden fails the test rather than
     * being clicked anyway.
     */
    private static void scan(Activity activity, String code) {
        assertTrue(activity.findViewById(R.id.mes_serch_image_hint_iv).isShown());
        ((EditText) activity.findViewById(R.id.mes_serch_et)).setText(code);
        activity.findViewById(R.id.mes_serch_image_hint_iv).performClick();
    }
}
