/*
 * Drives the picking screens end to end under Robolectric against a local test server. Each test
 * seeds records with AppTestSupport.saveRecord, gets a launch intent by tapping a company app, and
 * builds each next activity from the intent the previous one started. It then polls with waitFor
 * until the asynchronous server replies appear on screen or in the server's records. Steps within
 * a test run in the order a user would follow, because each screen reads what the one before it
 * committed. saveBill writes an out request whose pick status decides which list shows it, and
 * enter fires a field's done action the way the pick screen expects a scan.
 */
package com.jw.iworker.module.mes.wms;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.stubserver.AppServerStandIn;
import com.jw.iworker.util.PreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Production picking lists the kept pick requests of its source, picks the tapped one's guide onto a car and drops
 * it, and out confirmation then lists it on its car, shows its load and drops it when confirmed; the sale out lists the
 * picked sale bills, shows its guides and drops the one sent; a unit holding more than its guide is unpacked and both
 * parts labelled before it is picked; a unit code typed on the pick and Enter pressed is looked up as typed and leaves no
 * newline in the field.
 */
@RunWith(RobolectricTestRunner.class)
public class WmsPickingListActivityTest {

    /**
     * A new server for each test; the assertions read its stored records and the requests it
     * received.
     */
    private AppServerStandIn server;

    /**
     * Runs before every test: a fresh server so no records carry over from another test, and
     * company id 1 stored before any screen is built.
     */
    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        PreferencesUtils.putPreferenceValue("iworker.company_id", 1L);
    }

    /**
     * JUnit runs this after each test even when it fails, so the next test's startServer does not
     * meet a running server.
     */
    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aPickListIsAnsweredFromKeptBillsAndEmptiedByItsPick() {
        // Only CAR-1 is kept as a car, so CAR-404 below finds none. MU-9 holds 3, exactly its
        // guide's 3, so its scan picks the guide with no unpack question, unlike the unit of 10 in
        // the unpack test.
        AppTestSupport.saveRecord("wms_bs_transfer_tool", "number", "CAR-1", "name", "转运车1");
        AppTestSupport.saveRecord("wms_material_unit", "bill_no", "MU-9", "sku_no", "S-1", "sku_name", "bolt", "uqty", "3", "in_stock_uqty", "3");
        // Two production picks and one sale bill, all unpicked ("0"). The list opened from 生产拣货
        // must show only the two of source bill_mes_rc_pick, which the count of 2 checks.
        saveBill("PK-1", "bill_mes_rc_pick", "MU-8", "81", "0");
        saveBill("PK-2", "bill_mes_rc_pick", "MU-9", "71", "0");
        saveBill("XS-1", "bill_consignment_note", "MU-7", "61", "0");
        Intent intent = AppTestSupport.tapCompanyApp("生产拣货");
        assertEquals(WmsPickingListActivity.class.getName(), intent.getComponent().getClassName());
        WmsPickingListActivity activity = Robolectric.buildActivity(WmsPickingListActivity.class, intent).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // The list fills from an asynchronous reply, so both the row count and PK-2's text are
        // polled rather than asserted at once.
        waitFor("the two production picks", () -> list.getAdapter().getItemCount() == 2 && AppTestSupport.showsText(list, "PK-2"));

        // rowOf finds the row by its text, so the test does not depend on the order the two picks
        // are listed in.
        AppTestSupport.rowOf(list, "PK-2").findViewById(R.id.content).performClick();
        Intent opened = AppTestSupport.waitForStartedActivity(activity);
        assertEquals(WmsPickingCreatedActivity.class.getName(), opened.getComponent().getClassName());
        // The tapped row's source travels in the intent, so the pick screen opens for a production
        // pick.
        assertEquals("bill_mes_rc_pick", opened.getStringExtra("source_object_key"));
        WmsPickingCreatedActivity pick = Robolectric.buildActivity(WmsPickingCreatedActivity.class, opened).setup().visible().get();
        waitFor("the guide to scan", () -> AppTestSupport.showsText(pick.findViewById(R.id.myformview), "bolt"));
        // 0/1 means none of the bill's one guide has been picked yet.
        assertTrue(AppTestSupport.showsText(pick.getWindow().getDecorView(), "0/1"));

        // an unknown car is not taken; the unit and then a kept car are
        enter(pick, R.id.edit_transfer, "CAR-404");
        // The toast is the only sign of the refusal; the car is not selected.
        waitFor("no such car", () -> "未查询到可用转运车".equals(ShadowToast.getTextOfLatestToast()));
        // The unit is scanned before a car is chosen, so the pick screen accepts the unit without
        // a selected car.
        enter(pick, R.id.edit_code1, "MU-9");
        waitFor("the guide picked", () -> AppTestSupport.showsText(pick.getWindow().getDecorView(), "1/1"));
        enter(pick, R.id.edit_transfer, "CAR-1");
        // Commit is pressed only after the car lookup has set the selected car.
        waitFor("the car", () -> pick.getSelectCar() != null);
        pick.findViewById(R.id.commit_btn).performClick();
        // Committing finishes the pick screen. The list activity then reloads without PK-2, and
        // PK-1 is its one remaining row.
        waitFor("the pick made", pick::isFinishing);
        waitFor("the list without it", () -> list.getAdapter().getItemCount() == 1 && AppTestSupport.showsText(list, "PK-1"));

        // out confirmation lists it on its car with the unit picked onto it, and drops it once confirmed
        Intent toConfirm = AppTestSupport.tapCompanyApp("成品出库确认");
        // The confirmation list is built fresh and should hold just the bill picked above, shown
        // on CAR-1 as chosen.
        WmsPickingConfirmListActivity confirms = Robolectric.buildActivity(WmsPickingConfirmListActivity.class, toConfirm).setup().visible().get();
        RecyclerView confirmList = confirms.findViewById(R.id.recyclerview);
        waitFor("the picked bill on its car", () -> confirms.getMData().size() == 1 && AppTestSupport.showsText(confirmList, "CAR-1"));
        AppTestSupport.row(confirmList, 0).findViewById(R.id.content).performClick();
        WmsPickingConfirmDetailActivity detail = Robolectric.buildActivity(WmsPickingConfirmDetailActivity.class,
                AppTestSupport.waitForStartedActivity(confirms)).setup().visible().get();
        // The load shown is MU-9, the unit scanned on the pick.
        waitFor("its load", () -> AppTestSupport.showsText(detail.findViewById(R.id.recyclerview), "MU-9"));
        detail.findViewById(R.id.btn_commit).performClick();
        waitFor("the bill confirmed", detail::isFinishing);
        waitFor("the confirmation list without it", () -> confirms.getMData().isEmpty());
    }

    @Test
    public void aSaleOutListsItsPickedBillsAndDropsTheOneSent() {
        // MU-7 exists so the picked bill XS-1 can show its unit. XS-2 is unpicked ("0") and must
        // stay off the sale out list.
        AppTestSupport.saveRecord("wms_material_unit", "bill_no", "MU-7", "sku_no", "S-7", "sku_name", "nut", "uqty", "2", "in_stock_uqty", "2");
        saveBill("XS-1", "bill_consignment_note", "MU-7", "61", "2");
        saveBill("XS-2", "bill_consignment_note", "MU-6", "62", "0");
        Intent intent = AppTestSupport.tapCompanyApp("销售出库拣货");
        assertEquals(WmsSalePickListActivity.class.getName(), intent.getComponent().getClassName());
        WmsSalePickListActivity outs = Robolectric.buildActivity(WmsSalePickListActivity.class, intent).setup().visible().get();
        RecyclerView list = outs.findViewById(R.id.recyclerview);
        // A size of 1 means only XS-1, whose pick status is "2", is listed.
        waitFor("the picked sale bill", () -> outs.getMData().size() == 1 && AppTestSupport.showsText(list, "XS-1"));

        AppTestSupport.row(list, 0).findViewById(R.id.content).performClick();
        WmsSalePickingConfirmDetailActivity detail = Robolectric.buildActivity(WmsSalePickingConfirmDetailActivity.class,
                AppTestSupport.waitForStartedActivity(outs)).setup().visible().get();
        waitFor("its picked unit", () -> AppTestSupport.showsText(detail.findViewById(R.id.recyclerview), "MU-7"));
        detail.findViewById(R.id.btn_commit).performClick();
        waitFor("the bill sent", detail::isFinishing);
        // Sending the bill removes it, leaving the sale out list empty.
        waitFor("the list without it", () -> outs.getMData().isEmpty());
    }

    @Test
    public void aUnitHoldingMoreThanItsGuideIsUnpackedLabelledAndPicked() {
        // MU-5 holds 10 while the bill's one guide asks for 3 and carries is_unpacking "1". Its
        // scan should therefore ask to unpack, and 10 − 3 leaves 7 for a new unit.
        AppTestSupport.saveRecord("wms_material_unit", "bill_no", "MU-5", "sku_no", "S-1", "sku_name", "bolt", "uqty", "10", "in_stock_uqty", "10");
        AppTestSupport.saveRecord("wms_out_transfer_tool", "save_data", "[{\"structure\":\"header\",\"data\":{\"bill_no\":\"XS-5\","
                + "\"erp_no\":\"XS-5\",\"source_object_key\":\"bill_consignment_note\",\"pick_status_id\":\"0\"}},"
                + "{\"structure\":\"entry2\",\"data\":[{\"id\":\"51\",\"mu_no\":\"MU-5\",\"sku_no\":\"S-1\",\"sku_name\":\"bolt\","
                + "\"uqty\":\"3\",\"is_unpacking\":\"1\",\"pick_status_id\":\"0\"}]}]");
        // 销售拣货 opens the same list class as 生产拣货, here showing the sale bill XS-5.
        WmsPickingListActivity activity = Robolectric.buildActivity(WmsPickingListActivity.class, AppTestSupport.tapCompanyApp("销售拣货")).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        waitFor("the sale pick", () -> AppTestSupport.showsText(list, "XS-5"));
        AppTestSupport.row(list, 0).findViewById(R.id.content).performClick();
        WmsPickingCreatedActivity pick = Robolectric.buildActivity(WmsPickingCreatedActivity.class, AppTestSupport.waitForStartedActivity(activity)).setup().visible().get();
        waitFor("the guide to scan", () -> AppTestSupport.showsText(pick.findViewById(R.id.myformview), "bolt"));

        // the unit of 10 for a guide of 3: its scan names the list's source and asks to unpack it
        enter(pick, R.id.edit_code1, "MU-5");
        // The dialog appears only after the server replies, so the latest dialog is read again on
        // each poll until it is a showing MaterialDialog with the unpack question.
        waitFor("the unpack question", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing()
                && AppTestSupport.showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是否提交拆包"));
        // The first pick-up code request must carry the list's source, bill_consignment_note, not
        // the production source.
        assertEquals("bill_consignment_note", server.received("wms_client_tools/get_pick_up_code.json").get(0).get("source_object_key"));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();

        // the labels of both parts: the unit keeps the guide's 3, the rest (7) is a new unit
        WmsStampActivity labels = Robolectric.buildActivity(WmsStampActivity.class, AppTestSupport.waitForStartedActivity(pick)).setup().visible().get();
        // Two label rows are expected: MU-5 keeping the guide's 3 and the new unit holding the
        // remaining 7.
        RecyclerView parts = labels.findViewById(R.id.recyclerview);
        waitFor("the two labels", () -> AppTestSupport.rowCount(parts) == 2);
        assertTrue(AppTestSupport.showsText(AppTestSupport.rowOf(parts, "MU-5"), "3"));
        // The server makes the new unit's number, so it is found as the material unit record that
        // is not MU-5. get() fails the test with NoSuchElementException if no such record exists.
        Object rest = server.records("erp_client_tools:wms_material_unit").stream().filter(unit -> !"MU-5".equals(unit.get("bill_no"))).findFirst().get().get("bill_no");
        assertTrue(AppTestSupport.showsText(AppTestSupport.rowOf(parts, String.valueOf(rest)), "7"));

        pick.findViewById(R.id.commit_btn).performClick();
        waitFor("the pick made", pick::isFinishing);
        // Once the pick is made, the sale bill leaves the list and no rows remain.
        waitFor("the list without it", () -> AppTestSupport.rowCount(list) == 0);
    }

    @Test
    public void aUnitCodeTypedAndEnteredIsLookedUpAsTypedAndLeavesNoNewline() {
        // the unit: a packed box (made by production) received on 采购收货
        AppTestSupport.saveRecord("bill_mes_pack_box", "code", "BX-E5", "sku_no", "S-1", "sku_name", "bolt", "uqty", "3", "verification_status_id", "1");
        // Receiving a packed box makes a material unit whose number the server assigns, so the
        // pick below is built for a unit that came in through 采购收货.
        WmsReceivingActivity receiving = Robolectric.buildActivity(WmsReceivingActivity.class, AppTestSupport.tapCompanyApp("采购收货")).setup().visible().get();
        // The box code is typed only once the scan template's views are loaded.
        waitFor("the scan template", () -> receiving.getFromTemplateViews() != null);
        ((EditText) receiving.findViewById(R.id.mes_serch_et)).setText("BX-E5");
        receiving.findViewById(R.id.mes_serch_image_hint_iv).performClick();
        waitFor("the scanned box", () -> receiving.getMData().size() == 1);
        receiving.findViewById(R.id.btn_commit).performClick();
        // A single material unit record is the sign that the box was received, and its bill_no is
        // the code typed on the pick.
        waitFor("the box received", () -> server.records("erp_client_tools:wms_material_unit").size() == 1);
        String unit = String.valueOf(server.records("erp_client_tools:wms_material_unit").get(0).get("bill_no"));
        // The pick request is built for the received unit's number, so the pick only succeeds if
        // the typed code is sent unchanged.
        saveBill("PK-E", "bill_mes_rc_pick", unit, "91", "0");

        WmsPickingListActivity activity = Robolectric.buildActivity(WmsPickingListActivity.class, AppTestSupport.tapCompanyApp("生产拣货")).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        waitFor("the pick", () -> AppTestSupport.showsText(list, "PK-E"));
        AppTestSupport.rowOf(list, "PK-E").findViewById(R.id.content).performClick();
        WmsPickingCreatedActivity pick = Robolectric.buildActivity(WmsPickingCreatedActivity.class, AppTestSupport.waitForStartedActivity(activity)).setup().visible().get();
        waitFor("the guide to scan", () -> AppTestSupport.showsText(pick.findViewById(R.id.myformview), "bolt"));

        // the unit's code typed and Enter pressed as a keyboard or a scanner does it (key down, then key up)
        EditText code = pick.findViewById(R.id.edit_code1);
        // Focus and a caret at the end of the text make the Enter events below act on the field as
        // a keyboard would.
        code.requestFocus();
        code.setText(unit);
        code.setSelection(unit.length());
        // Both key down and key up are sent, as a keyboard or scanner sends them. The screen must
        // look the code up once and add no newline.
        code.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        code.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        waitFor("the guide picked", () -> AppTestSupport.showsText(pick.getWindow().getDecorView(), "1/1"));
        // The code sent to the server equals the typed unit exactly, with no trailing newline.
        assertEquals(unit, server.received("wms_client_tools/get_pick_up_code.json").get(0).get("code"));
        assertEquals(unit, code.getText().toString());
    }

    /** Keeps an out request (as the ERP makes it) of the source, with one guide to the unit, picked ("2") or not. */
    private static void saveBill(String number, String source, String unit, String guideId, String picked) {
        // The header and its one entry2 guide share the same pick status, so a bill is either
        // wholly picked or not. erp_no repeats the bill number, and the guide id keeps each test's
        // guides apart.
        AppTestSupport.saveRecord("wms_out_transfer_tool", "save_data", "[{\"structure\":\"header\",\"data\":{\"bill_no\":\"" + number
                + "\",\"erp_no\":\"" + number + "\",\"source_object_key\":\"" + source + "\",\"out_type_name\":\"出库\","
                + "\"req_type_name\":\"生产领料\",\"pick_status_id\":\"" + picked + "\",\"customer_number\":\"KH-01\","
                + "\"customer_name\":\"华东客户\",\"supplier_name\":\"华东客户\",\"bill_date\":\"1700000000\"}},"
                + "{\"structure\":\"entry2\",\"data\":[{\"id\":\"" + guideId + "\",\"mu_no\":\"" + unit + "\",\"sku_no\":\"S-1\","
                + "\"sku_name\":\"bolt\",\"uqty\":\"3\",\"pick_status_id\":\"" + picked + "\",\"is_locked\":\"0\"}]}]");
    }

    /**
     * Sets the text, then fires the done editor action. Unlike the Enter test, no key events are
     * sent.
     */
    private static void enter(WmsPickingCreatedActivity activity, int field, String code) {
        EditText edit = activity.findViewById(field);
        edit.setText(code);
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }
}
