package com.jw.iworker.module.mes.wms;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.stubserver.AppServerStandIn;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.widget.scans.CaptureNewBillActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Outgoing quality control lists the picked sale outs to check, checks the tapped one's unit by its SNs and drops it once committed; 装盒质检 checks a box by the SNs typed into its one scan field, each SN line naming the box's goods. */
@RunWith(RobolectricTestRunner.class)
public class WmsOQCListActivityTest {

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
    public void anOqcListsThePickedSaleBillChecksItsUnitBySnAndDropsIt() {
        AppTestSupport.saveRecord("wms_material_unit", "bill_no", "MU-41", "code", "BOX-41", "sku_no", "S-4", "sku_name", "bolt", "uqty", "2", "in_stock_uqty", "2");
        AppTestSupport.saveRecord("bill_mes_pack_box", "save_data", "[{\"structure\":\"header\",\"data\":{\"code\":\"BOX-41\",\"sku_no\":\"S-4\"}},"
                + "{\"structure\":\"entry1\",\"data\":[{\"sn_number\":\"SN-1\"},{\"sn_number\":\"SN-2\"}]}]");
        saveSale("OQ-1", "2");
        saveSale("OQ-2", "0");
        Intent intent = AppTestSupport.tapCompanyApp("出货检验");
        assertEquals(WmsOQCListActivity.class.getName(), intent.getComponent().getClassName());
        WmsOQCListActivity activity = Robolectric.buildActivity(WmsOQCListActivity.class, intent).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        waitFor("the picked sale bill", () -> activity.getMData().size() == 1 && AppTestSupport.showsText(list, "OQ-1"));

        AppTestSupport.row(list, 0).findViewById(R.id.content).performClick();
        Intent opened = AppTestSupport.waitForStartedActivity(activity);
        assertEquals(WmsOQCCreatedActivity.class.getName(), opened.getComponent().getClassName());
        WmsOQCCreatedActivity check = Robolectric.buildActivity(WmsOQCCreatedActivity.class, opened).setup().visible().get();
        waitFor("its picked unit to check", () -> AppTestSupport.showsText(check.findViewById(R.id.recyclerview), "MU-41")
                && AppTestSupport.showsText(check.findViewById(R.id.recyclerview), "2"));

        // a code that is none of its units is not checked; the unit's SNs are confirmed one by one
        scan(check, "MU-404");
        waitFor("no such unit", () -> "未找到物料管理单元".equals(ShadowToast.getTextOfLatestToast()));
        scan(check, "MU-41");
        Intent toConfirm = AppTestSupport.waitForStartedActivity(check);
        assertEquals(WmsOQCSNConfirmActivity.class.getName(), toConfirm.getComponent().getClassName());
        WmsOQCSNConfirmActivity sns = Robolectric.buildActivity(WmsOQCSNConfirmActivity.class, toConfirm).setup().visible().get();
        assertTrue(AppTestSupport.showsText(sns.findViewById(R.id.recyclerview), "SN-2"));
        // 确认完毕 is off until every SN is confirmed; its word reads on its background in both states, which look apart
        Button confirm = sns.findViewById(R.id.btn_commit);
        int offBackground = readable(confirm, false);
        scan(sns, "SN-1");
        scan(sns, "SN-2");
        assertEquals("确认完毕", confirm.getText().toString());
        assertTrue(readable(confirm, true) != offBackground);
        sns.findViewById(R.id.btn_commit).performClick();
        assertTrue(sns.isFinishing());
        shadowOf(check).receiveResult(toConfirm, Activity.RESULT_OK, shadowOf(sns).getResultIntent());
        waitFor("the unit checked", () -> AppTestSupport.showsText(check.findViewById(R.id.recyclerview), "1/1"));

        // its destination warehouse and place scanned, the check is committed and the bill leaves the list
        camera(check, R.id.img_btn_scan_stock, "CK001");
        camera(check, R.id.img_btn_scan_place, "DOCK-1");
        check.findViewById(R.id.btn_commit).performClick();
        waitFor("the check committed", check::isFinishing);
        waitFor("the list without it", () -> activity.getMData().isEmpty());
    }

    @Test
    public void aPackBoxIsCheckedBySnsTypedIntoItsOneScanField() {
        AppTestSupport.saveRecord("bill_mes_pack_box", "save_data", "[{\"structure\":\"header\",\"data\":{\"bill_no\":\"ZH-1\",\"code\":\"BOX-51\","
                + "\"sku_no\":\"S-5\",\"sku_name\":\"nut\",\"uqty\":\"2\",\"verification_status_id\":\"0\"}},"
                + "{\"structure\":\"entry1\",\"data\":[{\"sn_number\":\"SN-51\"},{\"sn_number\":\"SN-52\"}]}]");
        Intent intent = AppTestSupport.tapCompanyApp("装盒质检");
        assertEquals(WmsPackBoxCheckListActivity.class.getName(), intent.getComponent().getClassName());
        WmsPackBoxCheckListActivity boxes = Robolectric.buildActivity(WmsPackBoxCheckListActivity.class, intent).setup().visible().get();
        RecyclerView list = boxes.findViewById(R.id.recyclerview);
        waitFor("the box to check", () -> AppTestSupport.rowCount(list) == 1);
        AppTestSupport.row(list, 0).findViewById(R.id.content).performClick();
        WmsPackBoxCheckDetailActivity detail = Robolectric.buildActivity(WmsPackBoxCheckDetailActivity.class,
                AppTestSupport.waitForStartedActivity(boxes)).setup().visible().get();
        waitFor("its SNs", () -> AppTestSupport.showsText(detail.findViewById(R.id.scan_count), "0/2"));
        // each SN line names the box's goods
        waitFor("the SN lines' goods", () -> AppTestSupport.showsText(detail.findViewById(R.id.myformview), "S-5")
                && AppTestSupport.showsText(detail.findViewById(R.id.myformview), "nut"));

        // one scan field shows; each SN typed into it and sent with 确定 is checked, then the box is committed
        View screen = detail.getWindow().getDecorView();
        assertEquals(1, AppTestSupport.shownCount(screen, EditText.class));
        EditText field = AppTestSupport.firstShown(screen, EditText.class);
        for (String sn : new String[] {"SN-51", "SN-52"}) {
            field.setText(sn);
            detail.findViewById(R.id.mes_serch_image_hint_iv).performClick();
        }
        assertTrue(AppTestSupport.showsText(detail.findViewById(R.id.scan_count), "2/2"));
        detail.findViewById(R.id.commit_btn).performClick();
        waitFor("the box checked", detail::isFinishing);
    }

    /** The button's background colour, checked to be in the enabled state given, with its word at a contrast of at least 4.5:1 on it. */
    private static int readable(Button button, boolean enabled) {
        assertEquals(enabled, button.isEnabled());
        Drawable background = button.getBackground().getCurrent();
        assertTrue("a plain background colour under the word", background instanceof GradientDrawable);
        int colour = ((GradientDrawable) background).getColor().getColorForState(button.getDrawableState(), 0);
        double word = luminance(button.getCurrentTextColor());
        double under = luminance(colour);
        assertTrue("the word reads on its background", (Math.max(word, under) + 0.05) / (Math.min(word, under) + 0.05) >= 4.5);
        return colour;
    }

    private static double luminance(int colour) {
        double[] channels = {Color.red(colour) / 255.0, Color.green(colour) / 255.0, Color.blue(colour) / 255.0};
        for (int i = 0; i < 3; i++) {
            channels[i] = channels[i] <= 0.03928 ? channels[i] / 12.92 : Math.pow((channels[i] + 0.055) / 1.055, 2.4);
        }
        return 0.2126 * channels[0] + 0.7152 * channels[1] + 0.0722 * channels[2];
    }

    /** Keeps a sale out bill (as the ERP makes it) with its destination and one guide to MU-41, picked ("2") or not. */
    private static void saveSale(String number, String picked) {
        AppTestSupport.saveRecord("wms_out_transfer_tool", "save_data", "[{\"structure\":\"header\",\"data\":{\"bill_no\":\"" + number
                + "\",\"source_object_key\":\"bill_consignment_note\",\"out_type_name\":\"销售出库\",\"supplier_name\":\"华东客户\","
                + "\"pick_status_id\":\"" + picked + "\",\"destination_warehouse\":\"CK001\",\"destination\":\"DOCK-1\",\"bill_date\":\"1700000000\"}},"
                + "{\"structure\":\"entry2\",\"data\":[{\"id\":\"41\",\"mu_no\":\"MU-41\",\"sku_no\":\"S-4\",\"sku_name\":\"bolt\",\"uqty\":\"2\","
                + "\"pick_status_id\":\"" + picked + "\",\"oqc_status_id\":\"0\",\"is_locked\":\"0\"}]}]");
    }

    /** The code typed into the screen's one scan field and taken with its 确定. */
    private static void scan(Activity screen, String code) {
        assertTrue(screen.findViewById(R.id.mes_serch_image_hint_iv).isShown());
        ((EditText) screen.findViewById(R.id.mes_serch_et)).setText(code);
        screen.findViewById(R.id.mes_serch_image_hint_iv).performClick();
    }

    /** The scan button tapped opens the camera, which reads the code. */
    private static void camera(Activity screen, int button, String code) {
        assertTrue(screen.findViewById(button).isShown());
        screen.findViewById(button).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(CaptureNewBillActivity.class.getName(), capture.intent.getComponent().getClassName());
        shadowOf(screen).receiveResult(capture.intent, Activity.RESULT_OK, new Intent().putExtra("capture_data", code));
    }
}
