/*
 * Covers two transfer screens. 托盘转移 (WMSTransferActivity) lists the units of the pallet typed into
 * its first field and moves them to the pallet typed into its second. 物料转移 moves a location's
 * units to a typed target location. Each test saves pallets or locations and links units to them
 * by the returned ids, then scans through the type helper. Each test checks both the form the
 * server received and a fresh lookup afterwards, so a pass shows the move was stored.
 */
package com.jw.iworker.module.mes.wms;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.stubserver.AppServerStandIn;
import com.jw.iworker.util.PreferencesUtils;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The units of a typed pallet (its name on their rows) are moved into a typed target pallet, which then holds them when looked up again; 物料转移 moves a location's units to a typed target location. */
@RunWith(RobolectricTestRunner.class)
public class WMSTransferActivityTest {

    /**
     * Path of the pallet transfer call; the test reads the first form received on it.
     */
    private static final String TRANSFER = "wms_client_tools/wms_transfer.json";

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
    public void theSelectedUnitsMoveToTheTargetPallet() {
        // Both ids are kept so the posted form_id and to_id can be compared with them as strings.
        long from = AppTestSupport.saveRecord("wms_bs_pallet", "number", "PAL-41", "name", "托盘41");
        long to = AppTestSupport.saveRecord("wms_bs_pallet", "number", "PAL-42", "name", "托盘42");
        // Three units of 5 bolts each, all placed on PAL-41 by its pallet_id only.
        for (String unit : new String[]{"MU-1", "MU-2", "MU-3"}) {
            AppTestSupport.saveRecord("wms_material_unit", "bill_no", unit, "sku_no", "S-1", "sku_name", "bolt", "uqty", "5", "pallet_id", from);
        }
        Intent intent = AppTestSupport.tapCompanyApp("托盘转移");
        assertEquals(WMSTransferActivity.class.getName(), intent.getComponent().getClassName());
        WMSTransferActivity activity = Robolectric.buildActivity(WMSTransferActivity.class, intent).setup().visible().get();

        type(activity, R.id.edit_code1, "PAL-41");
        // Three rows, one for each unit saved above.
        waitFor("the units of the pallet", () -> activity.getUnitData().size() == 3);
        // units kept by the pallet's id only: each row's 托盘 reads the pallet's name
        waitFor("the pallet's name on the rows", () -> AppTestSupport.showsText(activity.findViewById(R.id.recyclerView), "托盘41"));
        // Every row is selected before the target is scanned, so all three units go into the
        // transfer.
        activity.findViewById(R.id.btn_all_select).performClick();
        // Scanning the target pallet in the second field starts the transfer by itself; no submit
        // button is pressed.
        type(activity, R.id.edit_code2, "PAL-42");

        EditText source = activity.findViewById(R.id.edit_code1);
        // The cleared source field and the empty list mark the transfer as handled, and only after
        // that is the received form read.
        waitFor("the cleared screen", () -> source.getText().length() == 0 && activity.getUnitData().isEmpty());
        Map<String, String> posted = server.received(TRANSFER).get(0);
        // form_id carries the source pallet's id and to_id the target's, both as strings of the
        // saved ids.
        assertEquals(String.valueOf(from), posted.get("form_id"));
        assertEquals(String.valueOf(to), posted.get("to_id"));

        // looked up again, the target pallet holds the three units and the old one none
        type(activity, R.id.edit_code1, "PAL-42");
        waitFor("the units of the target pallet", () -> activity.getUnitData().size() == 3);
        java.util.Set<String> moved = new java.util.HashSet<>();
        // Collected into a set because the order in which rows come back is not part of the check.
        activity.getUnitData().forEach(unit -> moved.add(unit.getString("bill_no")));
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("MU-1", "MU-2", "MU-3")), moved);
        type(activity, R.id.edit_code1, "PAL-41");
        // A lookup of the old pallet now yields no rows.
        waitFor("the emptied pallet", () -> activity.getUnitData().isEmpty());
    }

    @Test
    public void aMaterialTransferMovesTheScannedUnitsToTheTargetLocation() {
        // LOC-1 gets two washer units by stockplace_id; LOC-2 starts empty and is only the target.
        long from = AppTestSupport.saveRecord("wms_bs_stockplace", "number", "LOC-1", "name", "库位1");
        long to = AppTestSupport.saveRecord("wms_bs_stockplace", "number", "LOC-2", "name", "库位2");
        for (String unit : new String[]{"MU-A1", "MU-A2"}) {
            AppTestSupport.saveRecord("wms_material_unit", "bill_no", unit, "sku_no", "S-A", "sku_name", "washer", "uqty", "4", "stockplace_id", from);
        }
        Intent intent = AppTestSupport.tapCompanyApp("物料转移");
        assertEquals(WMSMaterialTransferActivity.class.getName(), intent.getComponent().getClassName());
        WMSMaterialTransferActivity activity = Robolectric.buildActivity(WMSMaterialTransferActivity.class, intent).setup().visible().get();
        Button finish = activity.findViewById(R.id.btn_finish);

        // an unknown code is refused and not counted; the location's units are listed
        type(activity, R.id.edit_code1, "MU-404");
        // MU-404 was never saved, so the toast names it as unknown.
        waitFor("the refusal", () -> "条码MU-404不存在".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // A refused code leaves the count at 0.
        assertEquals("物料转移(0)", finish.getText().toString());
        type(activity, R.id.edit_code1, "LOC-1");
        waitFor("the units of the location", () -> activity.getData().size() == 2);
        assertTrue(AppTestSupport.showsText(activity.findViewById(R.id.recyclerView), "MU-A2"));

        // the target location found among the locations: the units go there
        type(activity, R.id.edit_code2, "LOC-2");
        // Typing the target location submits at once; the success toast and the empty list
        // together show the answer was handled.
        waitFor("the transfer", () -> "提交成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())) && activity.getData().isEmpty());
        // The material transfer uses its own call path, and its first form carries LOC-2's id as
        // to_id.
        assertEquals(String.valueOf(to), server.received("wms_client_tools/wms_material_transfer.json").get(0).get("to_id"));
        type(activity, R.id.edit_code1, "LOC-2");
        // Both units, MU-A1 and MU-A2, now come back from LOC-2.
        waitFor("the units of the target", () -> activity.getData().size() == 2);
        type(activity, R.id.edit_code1, "LOC-1");
        // The emptied LOC-1 is refused with a toast about holding no stock, which differs from the
        // unknown-code refusal above.
        waitFor("the emptied location refused", () -> "条码LOC-1没有在库物料".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    /**
     * Fills the field and fires Done so the screen's confirm listener runs; callers wait for the
     * result themselves.
     */
    private static void type(android.app.Activity activity, int field, String code) {
        EditText edit = activity.findViewById(field);
        edit.setText(code);
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }
}
