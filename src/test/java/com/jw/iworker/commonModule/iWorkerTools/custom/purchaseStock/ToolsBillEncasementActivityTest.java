/*
 * Drives the 装箱单 (encasement bill) form under Robolectric: each test opens the bill form from the
 * company's 装箱单 list, fills its header, opens its lines, and feeds a scan result back as
 * capture_data without building a scanner. The scanned code opens a count dialog, whose count is
 * then set with + or typed in. The test confirms the dialog with 完成, saves the lines, and submits
 * the bill. The count is read back from save_data in the commit request the stub server received.
 * shown narrows the dialog's views to visible ones with exactly the given text, so button counts
 * cover only what the user can see.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.purchaseStock;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsListActivity;
import com.jw.iworker.stubserver.AppServerStandIn;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** 装箱单: a goods scanned into its lines asks its count in a dialog with one 继续/完成 pair; the count is sent with the bill. */
@RunWith(RobolectricTestRunner.class)
public class ToolsBillEncasementActivityTest {

    /**
     * Set in setUp and stopped in tearDown; assertions read its received commit requests.
     */
    private AppServerStandIn server;

    @Before
    public void setUp() throws Exception {
        // Logs in first; each test loads the company data itself afterwards.
        server = AppTestSupport.loggedIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void countDialogShowsOnePairAndItsCountIsSent() {
        // Company data is loaded before the sku is saved and before the company's app is tapped.
        AppTestSupport.companyDataLoaded();
        // The stripe_code 6901 is the code fed back as the scan result, which finds this sku.
        AppTestSupport.saveRecord("base_sku", "name", "Blue Pen", "number", "G-01", "stripe_code", "6901", "unit", "pcs", "price", "32");
        // the company's 装箱单 list, its "+" opens the bill form, whose 明细 opens its lines
        ToolsListActivity bills = Robolectric.buildActivity(ToolsListActivity.class, AppTestSupport.tapCompanyApp("装箱单")).setup().visible().get();
        // The list's add button shows only after the list has loaded.
        waitFor("the list's +", () -> bills.findViewById(R.id.right_iv).isShown());
        bills.findViewById(R.id.right_iv).performClick();
        ToolsBillEncasementActivity activity = Robolectric.buildActivity(ToolsBillEncasementActivity.class,
                AppTestSupport.waitForStartedActivity(bills)).setup().visible().get();
        View form = activity.getWindow().getDecorView();
        // The form is ready once its 单据编号 field exists; the header is filled in before the lines
        // are opened.
        waitFor("the template's form", () -> AppTestSupport.formField(form, "单据编号") != null);
        AppTestSupport.formField(form, "单据编号").setText("ZX-116");
        AppTestSupport.formField(form, "客户").setText("Harbour Cafe");
        AppTestSupport.clickShowing(form, "明细");
        // 明细 on this form opens the encasement entry screen, built from the intent the form
        // started.
        ToolsEncasementEntryActivity lines = Robolectric.buildActivity(ToolsEncasementEntryActivity.class,
                AppTestSupport.waitForStartedActivity(activity)).setup().visible().get();
        View linesRoot = lines.getWindow().getDecorView();
        waitFor("the scan entry", () -> AppTestSupport.showsText(linesRoot, "扫码录入"));
        AppTestSupport.clickShowing(linesRoot, "扫码录入");
        // The scan is started for a result; receiveResult answers that request directly with
        // capture_data "6901".
        Intent toScan = shadowOf(lines).getNextStartedActivityForResult().intent;
        shadowOf(lines).receiveResult(toScan, Activity.RESULT_OK, new Intent().putExtra("capture_data", "6901"));

        // the count dialog: one 继续 and one 完成, its count raised from 1 to 3 with +, then 完成
        waitFor("the count dialog", () -> ShadowDialog.getLatestDialog() instanceof WidgetEncasementDialog
                && ShadowDialog.getLatestDialog().isShowing() && shown(ShadowDialog.getLatestDialog(), "完成").size() > 0
                && AppTestSupport.firstShown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class) != null);
        // The wait above ensures the latest dialog is the count dialog, shown with its 完成 and
        // count field.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Exactly one visible 继续 and one visible 完成; a second visible copy of either would fail
        // here.
        assertEquals(1, shown(dialog, "继续").size());
        assertEquals(1, shown(dialog, "完成").size());
        // Two taps of + raise the count from 1 to 2 to 3.
        AppTestSupport.clickShowing(dialog.getWindow().getDecorView(), "+");
        AppTestSupport.clickShowing(dialog.getWindow().getDecorView(), "+");
        shown(dialog, "完成").get(0).performClick();
        // 完成 closes the dialog and adds the scanned goods as a line.
        waitFor("the scanned line", () -> !dialog.isShowing() && AppTestSupport.showsTextContaining(linesRoot, "Blue Pen"));
        // Saving the lines returns to the bill, whose right_text_tv then submits it.
        lines.findViewById(R.id.right_text_tv).performClick();
        activity.findViewById(R.id.right_text_tv).performClick();
        waitFor("the submitted bill", activity::isFinishing);
        String sent = server.received("erp_client_tools/handler_new_commit_data.json").get(0).get("save_data");
        // A count raised with + is sent as "3.0", while a typed count is sent as typed.
        assertTrue(sent, sent.contains("\"bill_no\":\"ZX-116\"") && sent.contains("Blue Pen") && sent.contains("\"qty\":\"3.0\""));
    }

    @Test
    public void aClearedCountTakesPlusAndTheTypedCountIsSent() {
        // Same start as the first test, but the bill is numbered ZX-117.
        AppTestSupport.companyDataLoaded();
        AppTestSupport.saveRecord("base_sku", "name", "Blue Pen", "number", "G-01", "stripe_code", "6901", "unit", "pcs", "price", "32");
        ToolsListActivity bills = Robolectric.buildActivity(ToolsListActivity.class, AppTestSupport.tapCompanyApp("装箱单")).setup().visible().get();
        waitFor("the list's +", () -> bills.findViewById(R.id.right_iv).isShown());
        bills.findViewById(R.id.right_iv).performClick();
        ToolsBillEncasementActivity activity = Robolectric.buildActivity(ToolsBillEncasementActivity.class,
                AppTestSupport.waitForStartedActivity(bills)).setup().visible().get();
        View form = activity.getWindow().getDecorView();
        waitFor("the template's form", () -> AppTestSupport.formField(form, "单据编号") != null);
        AppTestSupport.formField(form, "单据编号").setText("ZX-117");
        AppTestSupport.formField(form, "客户").setText("Harbour Cafe");
        AppTestSupport.clickShowing(form, "明细");
        ToolsEncasementEntryActivity lines = Robolectric.buildActivity(ToolsEncasementEntryActivity.class,
                AppTestSupport.waitForStartedActivity(activity)).setup().visible().get();
        View linesRoot = lines.getWindow().getDecorView();
        waitFor("the scan entry", () -> AppTestSupport.showsText(linesRoot, "扫码录入"));
        AppTestSupport.clickShowing(linesRoot, "扫码录入");
        Intent toScan = shadowOf(lines).getNextStartedActivityForResult().intent;
        shadowOf(lines).receiveResult(toScan, Activity.RESULT_OK, new Intent().putExtra("capture_data", "6901"));
        waitFor("the count dialog", () -> ShadowDialog.getLatestDialog() instanceof WidgetEncasementDialog
                && ShadowDialog.getLatestDialog().isShowing() && shown(ShadowDialog.getLatestDialog(), "完成").size() > 0
                && ShadowDialog.getLatestDialog().findViewById(R.id.goods_count_edit) != null);
        // The wait above also needs goods_count_edit present, since the count is edited through it
        // directly.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // the user clears the count and taps + before typing the count: the dialog stays, and takes the typed count
        EditText count = dialog.findViewById(R.id.goods_count_edit);
        count.setText("");
        // With the count empty, + must leave the dialog open rather than close it.
        AppTestSupport.clickShowing(dialog.getWindow().getDecorView(), "+");
        assertTrue(dialog.isShowing());
        // The typed count replaces whatever + left, and 完成 takes it as it is.
        count.setText("4");
        shown(dialog, "完成").get(0).performClick();
        waitFor("the scanned line", () -> !dialog.isShowing() && AppTestSupport.showsTextContaining(linesRoot, "Blue Pen"));
        lines.findViewById(R.id.right_text_tv).performClick();
        activity.findViewById(R.id.right_text_tv).performClick();
        waitFor("the submitted bill", activity::isFinishing);
        String sent = server.received("erp_client_tools/handler_new_commit_data.json").get(0).get("save_data");
        // The typed "4" is sent unchanged, with no ".0" added.
        assertTrue(sent, sent.contains("Blue Pen") && sent.contains("\"qty\":\"4\""));
    }

    /** The shown TextViews of the dialog that read text. */
    private static List<TextView> shown(Dialog dialog, String text) {
        // findViewsWithText gathers views whose text contains the given text, ignoring case, so it
        // may find more than exact matches.
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        List<TextView> shown = new ArrayList<>();
        for (View view : found) {
            // Keeps only views that are shown and whose text equals text exactly, so a longer
            // label containing it is dropped.
            if (view.isShown() && text.contentEquals(((TextView) view).getText())) {
                shown.add((TextView) view);
            }
        }
        // The list is empty when no visible view reads exactly text.
        return shown;
    }
}
