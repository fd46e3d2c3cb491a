/*
 * Exercises the put-away screen WMSWarehousingActivity and the stock search WmsSearchActivity
 * against a seeded server whose received calls the tests read back. Units or a box scanned into
 * the first field each raise the (n) count on the finish button. A location typed into the second
 * field then sends client/combination.json, and success resets the count to (0). Tapping a row
 * opens a quantity dialog that changes how much of a unit is put away. Results are checked from
 * the posted forms, the code-info lookups, and a later 库位转移 or 库存搜索 lookup of the same location.
 */
package com.jw.iworker.module.mes.wms;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.stubserver.AppServerStandIn;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.widget.MesListSearchTitleLayout;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Units put away on a typed location are held there, part of a unit only its part; a box goes only onto a location of its plan (or of any); one Enter on 库存搜索 leaves no dialog showing. */
@RunWith(RobolectricTestRunner.class)
public class WMSWarehousingActivityTest {

    /**
     * Path of the code lookup; the tests count its calls and read the structure parameter of one
     * of them.
     */
    private static final String CODE_INFO = "wms_client_tools/get_wms_code_info.json";

    private AppServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        PreferencesUtils.putPreferenceValue("iworker.company_id", 1L);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void unitsPutAwayOnALocationAreHeldThere() {
        // The location's id is kept so each unit's stockplace_id can be matched against it after
        // the put-away.
        long location = AppTestSupport.saveRecord("wms_bs_stockplace", "number", "LOC-B2", "name", "成品库B2");
        // Both units are saved with no location, so any stockplace_id they show later can only
        // come from the put-away.
        for (String unit : new String[]{"MU-401", "MU-402"}) {
            AppTestSupport.saveRecord("wms_material_unit", "bill_no", unit, "sku_no", "S-4", "sku_name", "bolt", "uqty", "5");
        }
        Intent intent = AppTestSupport.tapCompanyApp("组装入成品库");
        assertEquals(WMSWarehousingActivity.class.getName(), intent.getComponent().getClassName());
        WMSWarehousingActivity activity = Robolectric.buildActivity(WMSWarehousingActivity.class, intent).setup().visible().get();
        Button finish = activity.findViewById(R.id.btn_finish);

        type(activity, R.id.edit_code1, "MU-401");
        // endsWith("(1)") checks the count without depending on the button's label text.
        waitFor("the first unit", () -> finish.getText().toString().endsWith("(1)"));
        type(activity, R.id.edit_code1, "MU-402");
        waitFor("the second unit", () -> finish.getText().toString().endsWith("(2)"));
        // Typing the location after the two units starts the put-away; no button is pressed.
        type(activity, R.id.edit_code2, "LOC-B2");

        // the put-away answered and handled by the screen (it clears the scan) before the location is looked up
        waitFor("the put-away", () -> "提交成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())) && finish.getText().toString().endsWith("(0)"));
        // The first combination call is the put-away.
        Map<String, String> posted = server.received("client/combination.json").get(0);
        // For loose units, code_type must be GROUP_ST, read through the Kotlin companion; the box
        // test below expects BOX_GROUP_ST instead.
        assertEquals(String.valueOf(WMSWarehousingActivity.Companion.getGROUP_ST()), posted.get("code_type"));
        // With two unit scans before it, the third code-info call (index 2) belongs to the
        // location and must ask for the header structure.
        assertEquals("header", server.received(CODE_INFO).get(2).get("structure"));

        // 库位转移 on the location lists the two units put there
        WMSTransferActivity transfer = Robolectric.buildActivity(WMSTransferActivity.class, AppTestSupport.tapCompanyApp("库位转移")).setup().visible().get();
        // The 库位转移 tile opens the same screen class as 托盘转移, and its first field takes the
        // location code.
        EditText source = transfer.findViewById(R.id.edit_code1);
        source.setText("LOC-B2");
        source.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Two rows, one for each unit put away on LOC-B2.
        waitFor("the units on the location", () -> transfer.getUnitData().size() == 2);
        assertTrue(AppTestSupport.showsText(transfer.findViewById(R.id.recyclerView), "成品库B2"));
        java.util.Set<String> placed = new java.util.HashSet<>();
        // Each entry joins bill_no and stockplace_id, so a unit on any other location fails the
        // set comparison.
        transfer.getUnitData().forEach(unit -> placed.add(unit.getString("bill_no") + "@" + unit.getString("stockplace_id")));
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("MU-401@" + location, "MU-402@" + location)), placed);
    }

    @Test
    public void partOfAUnitIsPutAwayAndTheRestOfferedWhenScannedAgain() {
        AppTestSupport.saveRecord("wms_bs_stockplace", "number", "LOC-A7", "name", "成品库A7");
        // A single unit of 5 with no location; the test puts away 3 of them and expects 2 left.
        AppTestSupport.saveRecord("wms_material_unit", "bill_no", "MU-301", "sku_no", "S-3", "sku_name", "Bolt M6", "uqty", "5");
        WMSWarehousingActivity activity = Robolectric.buildActivity(WMSWarehousingActivity.class, AppTestSupport.tapCompanyApp("组装入成品库")).setup().visible().get();
        Button finish = activity.findViewById(R.id.btn_finish);
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        type(activity, R.id.edit_code1, "MU-301");
        waitFor("the unit", () -> finish.getText().toString().endsWith("(1)"));
        // its row shows its bar code and its goods' number and name
        assertTrue(AppTestSupport.showsText(AppTestSupport.row(rows, 0), "MU-301") && AppTestSupport.showsText(AppTestSupport.row(rows, 0), "S-3"));

        // its quantity lowered from 5 to 3 in its dialog, then the location scanned: 3 go there
        AppTestSupport.row(rows, 0).performClick();
        // Each btn_sub press lowers the dialog's count by one, so two presses take 5 down to 3;
        // btn_enter then accepts it.
        activity.getDialogView().findViewById(R.id.btn_sub).performClick();
        activity.getDialogView().findViewById(R.id.btn_sub).performClick();
        activity.getDialogView().findViewById(R.id.btn_enter).performClick();
        // Scanning the location puts away the lowered quantity of 3.
        type(activity, R.id.edit_code2, "LOC-A7");
        waitFor("the put-away", () -> "提交成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())) && finish.getText().toString().endsWith("(0)"));

        // scanned again, the unit offers the 2 left to put away
        type(activity, R.id.edit_code1, "MU-301");
        // The same code is accepted again after the partial put-away and counts as one scan.
        waitFor("the unit again", () -> finish.getText().toString().endsWith("(1)"));
        // qty1 shows what is left to put away: 5 − 3 = 2.
        assertEquals("2", ((TextView) AppTestSupport.row(rows, 0).findViewById(R.id.qty1)).getText().toString());

        // 库存搜索 on the location shows the 3 put there
        WmsSearchActivity search = Robolectric.buildActivity(WmsSearchActivity.class, AppTestSupport.tapCompanyApp("库存搜索")).setup().visible().get();
        MesListSearchTitleLayout field = search.findViewById(R.id.search_view);
        field.getEditText().setText("LOC-A7");
        // Done on the search field's EditText starts the lookup of LOC-A7.
        field.getEditText().onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor("the location", () -> AppTestSupport.showsText(search.findViewById(R.id.ll_info), "成品库A7"));
        // The location's info shows the 3 units put away there.
        assertTrue(AppTestSupport.showsText(search.findViewById(R.id.ll_info), "3"));
        // The goods on the location are listed by name in the grid.
        assertTrue(AppTestSupport.showsText(search.findViewById(R.id.gridView), "Bolt M6"));
    }

    @Test
    public void aQuantityClearedInItsDialogIsTakenAsNothing() {
        // No location is saved, because this test never puts anything away.
        AppTestSupport.saveRecord("wms_material_unit", "bill_no", "MU-501", "sku_no", "S-5", "sku_name", "Nut M6", "uqty", "5");
        WMSWarehousingActivity activity = Robolectric.buildActivity(WMSWarehousingActivity.class, AppTestSupport.tapCompanyApp("组装入成品库")).setup().visible().get();
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        type(activity, R.id.edit_code1, "MU-501");
        waitFor("the unit", () -> ((Button) activity.findViewById(R.id.btn_finish)).getText().toString().endsWith("(1)"));

        // its quantity field emptied, then 确定
        AppTestSupport.row(rows, 0).performClick();
        ((EditText) activity.getDialogView().findViewById(R.id.edit_count)).setText("");
        // The count field was emptied before 确定, and the row is read at once afterwards, so the
        // dialog must apply the blank value without waiting.
        activity.getDialogView().findViewById(R.id.btn_enter).performClick();
        // An emptied field ends as 0 in the row's qty2.
        assertEquals("0", ((TextView) AppTestSupport.row(rows, 0).findViewById(R.id.qty2)).getText().toString());
    }

    @Test
    public void aLocationOfAnotherPlanIsRefusedAndOneForAnyPlanTaken() {
        // BOX-11 has plan 3 and LOC-91 has plan 4, which do not match; LOC-92 has plan -1, the
        // case this test expects to be taken for any plan.
        AppTestSupport.saveRecord("wms_bs_box", "number", "BOX-11", "plan_id", "3");
        AppTestSupport.saveRecord("wms_bs_stockplace", "number", "LOC-91", "plan_id", "4");
        AppTestSupport.saveRecord("wms_bs_stockplace", "number", "LOC-92", "plan_id", "-1");
        // The screen is opened from an intent built with applicationIntent from these arguments as
        // they stand, not from a company tile.
        Intent intent = AppTestSupport.applicationIntent("derujgopeq", "into store", "wms_in", "");
        WMSWarehousingActivity activity = Robolectric.buildActivity(WMSWarehousingActivity.class, intent).setup().visible().get();
        Button finish = activity.findViewById(R.id.btn_finish);
        type(activity, R.id.edit_code1, "BOX-11");
        waitFor("the scanned box", () -> finish.getText().toString().endsWith("(1)"));

        type(activity, R.id.edit_code2, "LOC-91");
        // the other plan's location refused by the screen (its lookup answered and handled) before the next is typed
        waitFor("the other plan's location refused", () -> "扫描物料与已扫物料的物料规划不一致".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Exactly two lookups so far, the box and the refused LOC-91.
        assertEquals(2, server.received(CODE_INFO).size());
        type(activity, R.id.edit_code2, "LOC-92");

        // the combination answered and handled by the screen (it clears the scan), not only received, before its count is read
        waitFor("the combination", () -> !server.received("client/combination.json").isEmpty() && finish.getText().toString().endsWith("(0)"));
        // Only one combination was sent, so the refused LOC-91 never produced a call of its own.
        assertEquals(1, server.received("client/combination.json").size());
        Map<String, String> posted = server.received("client/combination.json").get(0);
        // A box scan sends BOX_GROUP_ST as code_type, where loose units send GROUP_ST.
        assertEquals(String.valueOf(WMSWarehousingActivity.Companion.getBOX_GROUP_ST()), posted.get("code_type"));
        // save_data is checked as text: it names LOC-92 and BOX-11, but not the refused LOC-91.
        assertTrue(posted.get("save_data").contains("LOC-92"));
        assertTrue(!posted.get("save_data").contains("LOC-91"));
        assertTrue(posted.get("save_data").contains("BOX-11"));
    }

    @Test
    public void oneEnterOnTheStockSearchLeavesNoDialogShowing() {
        // Only a location is needed, since this test checks dialogs and not stock.
        AppTestSupport.saveRecord("wms_bs_stockplace", "number", "LOC-E1", "name", "成品库E1");
        WmsSearchActivity search = Robolectric.buildActivity(WmsSearchActivity.class, AppTestSupport.tapCompanyApp("库存搜索")).setup().visible().get();
        EditText field = ((MesListSearchTitleLayout) search.findViewById(R.id.search_view)).getEditText();
        field.setText("LOC-E1");
        // A full hardware Enter, ACTION_DOWN then ACTION_UP, is sent to the field; after both, at
        // most one lookup dialog may be left, and it must close.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // The location's name in ll_info shows the answer arrived before the shown dialogs are
        // counted.
        waitFor("the location", () -> AppTestSupport.showsText(search.findViewById(R.id.ll_info), "成品库E1"));
        // its 查询中... closed with the answer, and no other left on screen
        assertEquals(0, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
    }

    /**
     * Same steps as the helpers in the other tests but typed to this screen only, which is why the
     * 库位转移 lookup above repeats them inline.
     */
    private static void type(WMSWarehousingActivity activity, int field, String code) {
        EditText edit = activity.findViewById(field);
        edit.setText(code);
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }
}
