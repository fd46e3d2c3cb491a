/*
 * Drives the 物料转移 screen through its two code fields against a server seeded in each test with
 * locations (wms_bs_stockplace) and material units (wms_material_unit). Each unit is tied to a
 * location by the id that saveRecord returns. Every scan goes through the private type helper,
 * which fills a field and fires Done so the screen's own confirm path runs. Assertions read three
 * things: the (n) suffix on the finish button, the screen's getData rows and the latest toast. The
 * test waits for each scan's answer before the next one, because each step depends on the previous
 * one being handled.
 */
package com.jw.iworker.module.mes.wms;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.module.mes.ui.weight.MesCommonListItemView;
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

/** 物料转移: a location typed into the second field and confirmed from the keyboard is the target location, not a material; a unit scanned then moves there. A location scanned as material lists its units and counts as one scanned code. */
@RunWith(RobolectricTestRunner.class)
public class WMSMaterialTransferActivityTest {

    /**
     * Set in setUp before each test and stopped in tearDown after it.
     */
    private AppServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        // Stored before any activity is built, so every screen in these tests starts with company
        // 1 in its preferences.
        PreferencesUtils.putPreferenceValue("iworker.company_id", 1L);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aLocationConfirmedFromTheKeyboardIsTheTarget() {
        // The returned id is kept so that MU-71 below can name this location as its stockplace_id;
        // LOC-7 gets no unit and serves only as the target.
        long from = AppTestSupport.saveRecord("wms_bs_stockplace", "number", "LOC-6", "name", "库位6");
        AppTestSupport.saveRecord("wms_bs_stockplace", "number", "LOC-7", "name", "库位7");
        // MU-71 holds 4 washers on LOC-6 and is the only unit this test moves.
        AppTestSupport.saveRecord("wms_material_unit", "bill_no", "MU-71", "sku_no", "S-7", "sku_name", "washer", "uqty", "4", "stockplace_id", from);
        Intent intent = AppTestSupport.tapCompanyApp("物料转移");
        // Confirms that the 物料转移 tile routes to this activity, then builds the activity from that
        // same intent.
        assertEquals(WMSMaterialTransferActivity.class.getName(), intent.getComponent().getClassName());
        WMSMaterialTransferActivity activity = Robolectric.buildActivity(WMSMaterialTransferActivity.class, intent).setup().visible().get();
        Button finish = activity.findViewById(R.id.btn_finish);
        // label1 shows the target location's number and label2 its name once a target is accepted.
        MesCommonListItemView target = activity.findViewById(R.id.label1);

        // a location that is not kept is refused; the kept one, confirmed from the keyboard, is the target and no material
        type(activity, R.id.edit_code2, "LOC-70");
        // LOC-70 was never saved, so the refusal toast embeds the typed code; String.valueOf turns
        // a missing toast into "null", so the check stays false instead of throwing.
        waitFor("the refusal", () -> "条码LOC-70不存在".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        type(activity, R.id.edit_code2, "LOC-7");
        // contentEquals compares directly with the CharSequence that getTvValue returns.
        waitFor("the target location", () -> "LOC-7".contentEquals(target.getTvValue()));
        assertEquals("库位7", ((MesCommonListItemView) activity.findViewById(R.id.label2)).getTvValue().toString());
        // The count stays at 0 after the target is set, which shows LOC-7 was not taken as a
        // scanned material.
        assertEquals("物料转移(0)", finish.getText().toString());

        // a unit scanned, 物料转移 moves it there
        type(activity, R.id.edit_code1, "MU-71");
        // The count moves from 0 to 1 only after MU-71's lookup is answered.
        waitFor("the unit", () -> "物料转移(1)".equals(finish.getText().toString()));
        finish.performClick();
        // Both conditions are needed: the toast shows the submit was answered, and the empty list
        // shows the screen handled that answer.
        waitFor("the transfer", () -> "提交成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())) && activity.getData().isEmpty());
        // Scanning the target as material now lists what it holds, which shows the move was stored
        // and not only sent.
        type(activity, R.id.edit_code1, "LOC-7");
        // Exactly one row, MU-71, means LOC-7 holds the moved unit and nothing else.
        waitFor("the unit at the target", () -> activity.getData().size() == 1 && "MU-71".equals(activity.getData().get(0).getString("bill_no")));
    }

    @Test
    public void aLocationScannedListsItsUnitsAsOneCode() {
        // Both locations share stock_id 5, so LOC-3 belongs to the same warehouse as LOC-1 when it
        // is scanned second.
        long loc1 = AppTestSupport.saveRecord("wms_bs_stockplace", "number", "LOC-1", "name", "库位1", "stock_id", "5");
        long loc3 = AppTestSupport.saveRecord("wms_bs_stockplace", "number", "LOC-3", "name", "库位3", "stock_id", "5");
        // LOC-1 holds two units (MU-11, MU-12) and LOC-3 one (MU-31), so the two scans should give
        // 3 rows.
        AppTestSupport.saveRecord("wms_material_unit", "bill_no", "MU-11", "sku_no", "S-1", "sku_name", "bolt", "uqty", "4", "stockplace_id", loc1);
        AppTestSupport.saveRecord("wms_material_unit", "bill_no", "MU-12", "sku_no", "S-2", "sku_name", "nut", "uqty", "6", "stockplace_id", loc1);
        AppTestSupport.saveRecord("wms_material_unit", "bill_no", "MU-31", "sku_no", "S-3", "sku_name", "pin", "uqty", "2", "stockplace_id", loc3);
        WMSMaterialTransferActivity activity = Robolectric.buildActivity(WMSMaterialTransferActivity.class, AppTestSupport.tapCompanyApp("物料转移")).setup().visible().get();
        Button finish = activity.findViewById(R.id.btn_finish);

        // the button counts scanned codes: a location's two units are one code; a second location of its warehouse is taken too
        type(activity, R.id.edit_code1, "LOC-1");
        // Two rows but a count of 1: the button counts scanned codes, not the units they bring in.
        waitFor("LOC-1's units", () -> activity.getData().size() == 2 && "物料转移(1)".equals(finish.getText().toString()));
        type(activity, R.id.edit_code1, "LOC-3");
        // Rows are 2 + 1 = 3, while codes are 1 + 1 = 2.
        waitFor("LOC-3's unit", () -> activity.getData().size() == 3 && "物料转移(2)".equals(finish.getText().toString()));
    }

    @Test
    public void aUnitOfTheSecondScannedLocationIsDeleted() {
        // Same seed as the previous test: two locations of stock 5, with two units on LOC-1 and
        // one on LOC-3.
        long loc1 = AppTestSupport.saveRecord("wms_bs_stockplace", "number", "LOC-1", "name", "库位1", "stock_id", "5");
        long loc3 = AppTestSupport.saveRecord("wms_bs_stockplace", "number", "LOC-3", "name", "库位3", "stock_id", "5");
        AppTestSupport.saveRecord("wms_material_unit", "bill_no", "MU-11", "sku_no", "S-1", "sku_name", "bolt", "uqty", "4", "stockplace_id", loc1);
        AppTestSupport.saveRecord("wms_material_unit", "bill_no", "MU-12", "sku_no", "S-2", "sku_name", "nut", "uqty", "6", "stockplace_id", loc1);
        AppTestSupport.saveRecord("wms_material_unit", "bill_no", "MU-31", "sku_no", "S-3", "sku_name", "pin", "uqty", "2", "stockplace_id", loc3);
        WMSMaterialTransferActivity activity = Robolectric.buildActivity(WMSMaterialTransferActivity.class, AppTestSupport.tapCompanyApp("物料转移")).setup().visible().get();
        Button finish = activity.findViewById(R.id.btn_finish);
        type(activity, R.id.edit_code1, "LOC-1");
        waitFor("LOC-1's units", () -> activity.getData().size() == 2);
        type(activity, R.id.edit_code1, "LOC-3");
        waitFor("LOC-3's unit", () -> activity.getData().size() == 3 && "物料转移(2)".equals(finish.getText().toString()));

        // the third row, LOC-3's pin, deleted: LOC-3 is no longer counted, LOC-1's two units stay
        AppTestSupport.rowOf(activity.findViewById(R.id.recyclerView), "pin").performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Read without waiting, so the delete confirmed in the dialog must update the rows at
        // once: 3 becomes 2.
        assertEquals(2, activity.getData().size());
        // With MU-31 gone, LOC-3 has no row left and its code drops out of the count, so 2 becomes
        // 1.
        assertEquals("物料转移(1)", finish.getText().toString());
    }

    /**
     * Sets the code and sends IME_ACTION_DONE to that field, as a keyboard confirm would; it does
     * not wait for the answer, so each caller follows it with waitFor.
     */
    private static void type(android.app.Activity activity, int field, String code) {
        EditText edit = activity.findViewById(field);
        edit.setText(code);
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }
}
