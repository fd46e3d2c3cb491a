package com.jw.iworker.module.mes.wms;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.module.erpStamp.ErpStampActivity;
import com.jw.iworker.stubserver.AppServerStandIn;
import com.jw.iworker.util.PreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Purchase and sale (ASN) receiving; purchase receiving takes typed box codes the server holds, shows a box's SNs and commits them; their material units are listed for the labels. */
@RunWith(RobolectricTestRunner.class)
public class WmsReceivingActivityTest {

    /**
     * A fresh server is created in setUp for each test. Tests read its request log and can
     * override its answers with answer().
     */
    private AppServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        // The company id is stored in preferences before any activity is built in the test.
        PreferencesUtils.putPreferenceValue("iworker.company_id", 1L);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void typedBoxCodesAreCommittedAndTheirUnitsListedForTheLabels() {
        // The save_data form gives the box a header with verification_status_id 1 and an entry1
        // row holding SN-11. The box therefore passes the SN check and has one SN for the SN
        // screen to list.
        AppTestSupport.saveRecord("bill_mes_pack_box", "save_data", "[{\"structure\":\"header\",\"data\":{\"code\":\"BX-1\",\"sku_no\":\"S-1\","
                + "\"sku_name\":\"bolt\",\"uqty\":\"5\",\"verification_status_id\":\"1\"}},{\"structure\":\"entry1\",\"data\":[{\"sn_number\":\"SN-11\"}]}]");
        Intent intent = AppTestSupport.applicationIntent("dyjdjiepjvcw", "receiving", "wms_receiving", "");
        // Confirms that the application intent resolves to the purchase receiving screen before it
        // is built.
        assertEquals(WmsReceivingActivity.class.getName(), intent.getComponent().getClassName());
        WmsReceivingActivity activity = Robolectric.buildActivity(WmsReceivingActivity.class, intent).setup().visible().get();
        // Codes are typed only once getFromTemplateViews is non-null, that is, after the form
        // template has loaded.
        waitFor("the scan template", () -> activity.getFromTemplateViews() != null);

        // an unknown code is refused; the box's row shows its goods
        scan(activity, "BX-404");
        // the lookup answered and handled by the screen (it shows the refusal), not only received, before the next box is scanned
        waitFor("the refused lookup", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("BX-404"));
        // Exactly one lookup request is recorded, so the refused code cost a single request and
        // added no row.
        assertEquals(1, server.received("wms_client_tools/get_wms_check_box_code_detail.json").size());
        scan(activity, "BX-1");
        waitFor("the scanned box", () -> activity.getMData().size() == 1);
        // getMData holds the accepted box codes in scan order.
        assertEquals(java.util.Arrays.asList("BX-1"), activity.getMData());
        assertTrue(AppTestSupport.showsText(activity.findViewById(R.id.myformview), "bolt"));
        // its code opens the box's SNs
        waitFor("the box's code tapped", () -> AppTestSupport.clickShowing(activity.findViewById(R.id.myformview), "BX-1"));
        // waitForStartedActivity returns the intent that the tap started. Robolectric does not
        // launch started activities, so the SN screen is built from that intent here.
        WmsPackBoxSNFromActivity sns = Robolectric.buildActivity(WmsPackBoxSNFromActivity.class, AppTestSupport.waitForStartedActivity(activity)).setup().visible().get();
        waitFor("the box's SN", () -> AppTestSupport.showsText(sns.findViewById(R.id.myformview), "SN-11"));
        // Commit is pressed on the receiving screen itself, not on the SN screen built above.
        activity.findViewById(R.id.btn_commit).performClick();

        Button print = activity.findViewById(R.id.btn_print);
        // The print button's text carries the count of labels waiting. It reads 1 once the commit
        // of the single box has been answered, and the scanned list has been emptied by then.
        waitFor("the label to print", () -> print.getText().toString().contains("1"));
        assertEquals(0, activity.getMData().size());
        print.performClick();
        WmsStampActivity labels = Robolectric.buildActivity(WmsStampActivity.class, AppTestSupport.waitForStartedActivity(activity)).setup().visible().get();
        waitFor("the received unit", () -> AppTestSupport.showsText(labels.findViewById(R.id.recyclerview), "bolt"));
        // The commit created one material unit record for the one box.
        assertEquals(1, server.records("erp_client_tools:wms_material_unit").size());
        // 模板套打 offers the unit's label template, so its 提交 can be pressed
        labels.findViewById(R.id.btn_print_model).performClick();
        // The template screen is started from the labels screen, so its intent is awaited on
        // labels.
        ErpStampActivity stamp = Robolectric.buildActivity(ErpStampActivity.class, AppTestSupport.waitForStartedActivity(labels)).setup().visible().get();
        waitFor("the unit's label template", () -> AppTestSupport.showsText(stamp.getWindow().getDecorView(), "物料单元标签"));
        assertTrue(stamp.findViewById(R.id.btn_commit).isClickable());
    }

    @Test
    public void theLabelButtonsCountNoneAfterTheSelectedLabelsArePrinted() {
        // This is the key-value form of saveRecord, and both boxes are stored as verified with
        // status 1.
        AppTestSupport.saveRecord("bill_mes_pack_box", "code", "BX-21", "sku_no", "S-1", "sku_name", "bolt", "uqty", "5", "verification_status_id", "1");
        AppTestSupport.saveRecord("bill_mes_pack_box", "code", "BX-22", "sku_no", "S-2", "sku_name", "nut", "uqty", "6", "verification_status_id", "1");
        // The screen is opened by tapping the 采购收货 app instead of through an application intent.
        WmsReceivingActivity activity = Robolectric.buildActivity(WmsReceivingActivity.class, AppTestSupport.tapCompanyApp("采购收货")).setup().visible().get();
        waitFor("the scan template", () -> activity.getFromTemplateViews() != null);
        scan(activity, "BX-21");
        waitFor("the first box", () -> activity.getMData().size() == 1);
        scan(activity, "BX-22");
        waitFor("the second box", () -> activity.getMData().size() == 2);
        activity.findViewById(R.id.btn_commit).performClick();
        Button print = activity.findViewById(R.id.btn_print);
        // The button text reads 2 for the two committed boxes.
        waitFor("the labels to print", () -> print.getText().toString().contains("2"));
        print.performClick();

        // both received units come selected; 直接套打 prints them, and the buttons then count none
        WmsStampActivity labels = Robolectric.buildActivity(WmsStampActivity.class, AppTestSupport.waitForStartedActivity(activity)).setup().visible().get();
        Button direct = labels.findViewById(R.id.btn_print);
        waitFor("the two labels", () -> AppTestSupport.rowCount(labels.findViewById(R.id.recyclerview)) == 2);
        assertEquals("直接套打(2)", direct.getText().toString());
        // getCurrent captures the drawable state shown while labels are selected. It is compared
        // by identity after printing.
        Drawable picked = direct.getBackground().getCurrent();
        direct.performClick();
        // Waiting for the print_success text ensures that the print result has been handled before
        // the buttons are read.
        waitFor("the labels printed", () -> labels.getString(R.string.print_success).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("直接套打(0)", direct.getText().toString());
        assertEquals("模板套打(0)", ((Button) labels.findViewById(R.id.btn_print_model)).getText().toString());
        // and look it: their background now draws another state than with the labels picked
        assertNotSame(picked, direct.getBackground().getCurrent());
    }

    @Test
    public void aBoxScannedTwiceOrWithoutSnCheckIsNotTaken() {
        // No box is saved here. Each lookup answer is set with server.answer just before its scan.
        Intent intent = AppTestSupport.applicationIntent("dyjdjiepjvcw", "receiving", "wms_receiving", "");
        WmsReceivingActivity activity = Robolectric.buildActivity(WmsReceivingActivity.class, intent).setup().visible().get();
        waitFor("the scan template", () -> activity.getFromTemplateViews() != null);
        String detail = "wms_client_tools/get_wms_check_box_code_detail.json";

        // The answer for BX-1 carries status 1, so the box counts as SN-verified.
        server.answer(detail, box("BX-1", "1"));
        scan(activity, "BX-1");
        waitFor("the first box", () -> activity.getMData().size() == 1);
        scan(activity, "BX-1");
        // The second scan of BX-1 sent no request, so the count stays at 1 after two scans and the
        // duplicate is refused on the screen.
        assertEquals(1, server.received(detail).size());

        // Status 0 marks BX-2 as not SN-verified.
        server.answer(detail, box("BX-2", "0"));
        scan(activity, "BX-2");
        // the unchecked box refused by the screen (its lookup answered and handled) before the next answer is set
        waitFor("the unchecked box refused", () -> "请先进行SN核验".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // BX-2's lookup is the second request recorded.
        assertEquals(2, server.received(detail).size());
        server.answer(detail, box("BX-3", "1"));
        scan(activity, "BX-3");
        waitFor("the third box", () -> activity.getMData().size() == 2);
        // BX-2 was not taken, so the list holds BX-1 and then BX-3.
        assertEquals(java.util.Arrays.asList("BX-1", "BX-3"), activity.getMData());
    }

    /**
     * The qualifiers give a 480dp screen at mdpi, where one dp is one pixel, so widthPixels is
     * 480.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn, so a wrapped code shows in its line count
    @Config(qualifiers = "w480dp-h800dp-mdpi")
    public void aBoxCodeReadsOnOneLineInATableAsWideAsTheScreen() {
        AppTestSupport.saveRecord("bill_mes_pack_box", "code", "BX-101", "sku_no", "S-1", "sku_name", "bolt", "uqty", "5", "verification_status_id", "1");
        WmsReceivingActivity activity = Robolectric.buildActivity(WmsReceivingActivity.class,
                AppTestSupport.applicationIntent("dyjdjiepjvcw", "receiving", "wms_receiving", "")).setup().visible().get();
        waitFor("the scan template", () -> activity.getFromTemplateViews() != null);
        scan(activity, "BX-101");
        View table = activity.findViewById(R.id.myformview);
        // Waiting for btn_del to have a width ensures that layout has run before lines and
        // positions are measured.
        waitFor("the box's row laid out", () -> AppTestSupport.showsText(table, "BX-101") && table.findViewById(R.id.btn_del).getWidth() > 0);
        // the code beside its 删除 reads whole on one line; the header's last column ends at the screen's right edge
        assertEquals(1, shownText(table, "BX-101").getLineCount());
        // The parent of the 数量 text is taken as the header's last column cell.
        View lastHeader = (View) shownText(table, "数量").getParent();
        int[] at = new int[2];
        lastHeader.getLocationOnScreen(at);
        // The cell's left edge plus its width must equal the screen width. For example, a cell at
        // 300 with width 180 gives 480.
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, at[0] + lastHeader.getWidth());
    }

    @Test
    public void aSaleReceivingTakesTheLinesOfTheAsnTypedAndRefusesOneReceived() {
        // ASN-1 is stored with two lines, L-1 (id 11) and L-2 (id 12).
        AppTestSupport.saveRecord("wms_in_recode_header", "save_data", "[{\"structure\":\"header\",\"data\":{\"bill_no\":\"ASN-1\"}},"
                + "{\"structure\":\"entry1\",\"data\":[{\"id\":\"11\",\"code\":\"L-1\",\"sku_no\":\"S-1\",\"sku_name\":\"bolt\",\"uqty\":\"4\"},"
                + "{\"id\":\"12\",\"code\":\"L-2\",\"sku_no\":\"S-2\",\"sku_name\":\"nut\",\"uqty\":\"6\"}]}]");
        Intent intent = AppTestSupport.tapCompanyApp("销售收货");
        // Tapping 销售收货 resolves to the sale receiving screen, not the purchase one.
        assertEquals(WmsSaleReceivingActivity.class.getName(), intent.getComponent().getClassName());
        WmsSaleReceivingActivity activity = Robolectric.buildActivity(WmsSaleReceivingActivity.class, intent).setup().visible().get();
        waitFor("the scan template", () -> activity.getFromTemplateViews() != null);

        // an unknown ASN typed on the ASN row's dialog is refused; the kept one is taken and its lines are scanned
        View asnRow = activity.findViewById(R.id.asn_layout);
        assertTrue(asnRow.isShown());
        asnRow.performClick();
        // getLatestDialog returns the input dialog that the ASN row tap opened.
        MaterialDialog asn = (MaterialDialog) ShadowDialog.getLatestDialog();
        asn.getInputEditText().setText("ASN-404");
        asn.getActionButton(DialogAction.POSITIVE).performClick();
        waitFor("the refused ASN", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("ASN-404"));
        // The same dialog is reused, because it stays open after the refusal.
        asn.getInputEditText().setText("ASN-1");
        asn.getActionButton(DialogAction.POSITIVE).performClick();
        // The dialog closes only once a kept ASN is accepted, and the row then shows its number.
        waitFor("the ASN", () -> !asn.isShowing() && AppTestSupport.showsText(asnRow, "ASN-1"));
        scanSale(activity, "L-1");
        waitFor("the first line", () -> activity.getMData().size() == 1);
        scanSale(activity, "L-2");
        waitFor("the second line", () -> activity.getMData().size() == 2);
        assertTrue(AppTestSupport.showsText(activity.findViewById(R.id.myformview), "nut"));
        activity.findViewById(R.id.btn_commit).performClick();
        // getPrintList fills with the received lines after the commit, and the server holds one
        // material unit per line.
        waitFor("the lines received", () -> activity.getPrintList().size() == 2);
        assertEquals(2, server.records("erp_client_tools:wms_material_unit").size());

        // a line received is not taken again
        scanSale(activity, "L-1");
        waitFor("the received line refused", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("L-1"));
        // The refused line leaves the scanned list empty, as the commit had left it.
        assertEquals(0, activity.getMData().size());
    }

    /** The shown TextView under view that reads text, or null. */
    private static TextView shownText(View view, String text) {
        // contentEquals compares characters, so a styled CharSequence still matches. isShown skips
        // views that are hidden or sit under hidden parents.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        // Children are searched depth first, and the first match in child order is returned.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = shownText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String box(String code, String verified) {
        // The lookup answer has a fixed id of 5, and only the code and the verification status
        // vary.
        return "{\"bill_mes_pack_box_header\":{\"id\":5,\"code\":\"" + code + "\",\"verification_status_id\":\"" + verified + "\"}}";
    }

    /**
     * This helper does the same typing and tapping as scan, but takes the sale receiving activity
     * type.
     */
    private static void scanSale(WmsSaleReceivingActivity activity, String code) {
        ((EditText) activity.findViewById(R.id.mes_serch_et)).setText(code);
        activity.findViewById(R.id.mes_serch_image_hint_iv).performClick();
    }

    /**
     * Types the code into the search field and taps its icon, which sends the box lookup.
     */
    private static void scan(WmsReceivingActivity activity, String code) {
        ((EditText) activity.findViewById(R.id.mes_serch_et)).setText(code);
        activity.findViewById(R.id.mes_serch_image_hint_iv).performClick();
    }
}
