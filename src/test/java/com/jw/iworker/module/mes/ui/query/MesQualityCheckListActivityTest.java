/*
 * Robolectric tests for MES quality screens, each opened by tapping a named company app while a
 * logged-in server runs and company id 1 is stored in preferences. Most tests store bills with
 * AppTestSupport.saveRecord, open the list, and wait until a row appears and the title shows the
 * count in parentheses. A row's click only starts an intent, so each test reads it with
 * waitForStartedActivity and builds the next activity itself. Several tests fill in and submit a
 * form, wait for it to finish, and reopen it from the same list, still alive, to check that the
 * saved values read back.
 */
package com.jw.iworker.module.mes.ui.query;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.stubserver.AppServerStandIn;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.widget.MyFormView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * 检验报工 (view qqhhsewg): the jobs are listed by their card (流转卡号) with their process, and a job opens its random
 * inspection (type 2); 质量检验 (another view) stays the card's first inspection (type 5).
 */
@RunWith(RobolectricTestRunner.class)
public class MesQualityCheckListActivityTest {

    /**
     * A logged-in server is started for each test and stopped in tearDown.
     */
    private AppServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.loggedIn();
        // Stored before each test as a long under iworker.company_id.
        PreferencesUtils.putPreferenceValue("iworker.company_id", 1L);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void inspectionReportListsCardsAndOpensTheRandomInspection() {
        AppTestSupport.homeLoaded();
        // saveRecord returns the card's id, which the job below stores as rc_id next to the card's
        // number RC-81 so the job belongs to that card.
        long card = AppTestSupport.saveRecord("bill_mes_rc_card", "rc_no", "RC-81", "rc_bill_no", "RC-81");
        AppTestSupport.saveRecord("bill_mes_rc_jobbill", "bill_no", "PG-81", "rc_no", "RC-81", "rc_id", card, "order_no", "MO-81",
                "wp_name", "cutting", "sku_no", "SK-81", "sku_name", "bolt", "product_detail", "M8", "prodesc", "deburr", "uqty", 5,
                "status_name", "待检验", "operate_date", 1765000000);
        MesQualityCheckListActivity list = Robolectric.buildActivity(MesQualityCheckListActivity.class,
                AppTestSupport.tapCompanyApp("检验报工")).setup().visible().get();
        View screen = list.getWindow().getDecorView();
        TextView title = list.findViewById(R.id.title_tv);
        // Waits on both the row and the title, since the count "(1)" is set separately from the
        // list's data.
        waitFor("the job, counted", () -> AppTestSupport.rowOf(AppTestSupport.firstList(list), "RC-81") != null
                && "检验报工(1)".equals(title.getText().toString()));
        View row = AppTestSupport.rowOf(AppTestSupport.firstList(list), "RC-81");
        // the card under 流转卡号, the order and process shown, no empty rows
        assertEquals(true, AppTestSupport.showsText(row.findViewById(R.id.label_1), "流转卡号")
                && AppTestSupport.showsText(row.findViewById(R.id.label_1), "RC-81"));
        assertEquals(true, AppTestSupport.showsText(row.findViewById(R.id.label_5), "MO-81.cutting"));
        // emptyRows returning an empty list means no row in the item is left blank.
        assertEquals(java.util.Collections.emptyList(), AppTestSupport.emptyRows(row));

        // a card no job has finds none; its own card finds the job alone
        EditText search = AppTestSupport.firstShown(screen, EditText.class);
        // A card number with no job must empty both the data and the count, "(0)"; searching RC-81
        // afterwards must bring back exactly one job.
        search.setText("RC-99");
        list.findViewById(R.id.mes_serch_image_hint_iv).performClick();
        waitFor("no job, none counted", () -> list.getData().isEmpty() && "检验报工(0)".equals(title.getText().toString()));
        search.setText("RC-81");
        list.findViewById(R.id.mes_serch_image_hint_iv).performClick();
        waitFor("the job again, counted", () -> list.getData().size() == 1 && "检验报工(1)".equals(title.getText().toString()));

        // the job opens its random inspection (type 2): the company's scheme gives its items for the job's process
        AppTestSupport.row(AppTestSupport.firstList(list), 0).findViewById(R.id.content).performClick();
        // The click only starts an intent, so the test reads it back and builds the inspection
        // activity from it.
        Intent items = AppTestSupport.waitForStartedActivity(list);
        assertEquals(MesQuInspecItemListActivity.class.getName(), items.getComponent().getClassName());
        // -1 as the default makes a missing type_id extra fail instead of passing.
        assertEquals(2, items.getIntExtra("type_id", -1));
        MesQuInspecItemListActivity inspection = Robolectric.buildActivity(MesQuInspecItemListActivity.class, items).setup().visible().get();
        assertEquals("随机巡检项目", ((TextView) inspection.findViewById(R.id.title_tv)).getText().toString());
        // The header joins card, SKU number, SKU name and process with slashes, in that order.
        assertEquals("RC-81/SK-81/bolt/cutting", ((TextView) inspection.findViewById(R.id.create_quality_main_title_rl)).getText().toString());
        View table = inspection.getWindow().getDecorView();
        waitFor("the scheme's items", () -> AppTestSupport.showsText(table, "XJ-01") && AppTestSupport.showsText(table, "孔径"));
        // the table's rows (under its header) carry the items' standard and the job's process
        assertEquals(true, inspection.datas.get(2).contains("8±0.05mm") && inspection.datas.get(2).contains("cutting"));
        // Only XJ-01 and its items may appear; neither SJ-01 nor ZJ-01 may be shown anywhere on
        // the table.
        assertEquals(false, AppTestSupport.showsText(table, "SJ-01") || AppTestSupport.showsText(table, "ZJ-01"));
        // The first item request must carry scheme_type_id as the string "2", matching the type_id
        // extra above.
        assertEquals("2", server.received("mes/get_mesjobbill_report_or_check_quality_item_data.json").get(0).get("scheme_type_id"));
    }

    /** 制程检验: an application (from the quality system) opens its incoming inspection, whose judged values read back. */
    @Test
    public void aProcessInspectionApplicationIsInspectedAndReopensWithItsValues() {
        AppTestSupport.homeLoaded();
        // One application awaiting inspection; its apply_bill_no SQ-1 is what the list row and the
        // form are looked up by.
        AppTestSupport.saveRecord("bill_mes_qu_inspec", "apply_bill_no", "SQ-1", "sku_no", "SK-1", "sku_name", "bolt", "usually_qty", 5,
                "inspection_type", "抽检", "quscheme_name", "方案A", "sample_uqty", 2, "note", "n1", "operate_date", 1765000000);
        MesProcessQualityListActivity list = Robolectric.buildActivity(MesProcessQualityListActivity.class,
                AppTestSupport.tapCompanyApp("制程检验")).setup().visible().get();
        TextView title = list.findViewById(R.id.title_tv);
        waitFor("the application, counted", () -> AppTestSupport.rowOf(AppTestSupport.firstList(list), "SQ-1") != null
                && "制程检验(1)".equals(title.getText().toString()));

        // openInspection is used twice, so the second opening goes through the same list row as
        // the first.
        MesProcessQualityActivity inspection = openInspection(list);
        View screen = inspection.getWindow().getDecorView();
        waitFor("the check items", () -> AppTestSupport.showsText(screen, "ZJ-01"));
        assertEquals(true, AppTestSupport.showsText(inspection.findViewById(R.id.iqcapply_no), "SQ-1")
                && AppTestSupport.showsText(inspection.findViewById(R.id.sku_name), "bolt"));
        // the first item's 检测值1 (column 7) takes a typed value, and the inspection is submitted
        valueCell(inspection.findViewById(R.id.from_view)).performClick();
        // Clicking the value cell opens a MaterialDialog with a text input; the latest dialog is
        // taken to be that one.
        MaterialDialog input = (MaterialDialog) ShadowDialog.getLatestDialog();
        input.getInputEditText().setText("轻微划痕");
        input.getActionButton(DialogAction.POSITIVE).performClick();
        // right_text_tv submits the inspection; the activity finishing is the sign that saving
        // succeeded.
        inspection.findViewById(R.id.right_text_tv).performClick();
        waitFor("the inspection saved", inspection::isFinishing);

        // opened again, the application reads the inspection as it was saved
        MesProcessQualityActivity again = openInspection(list);
        // Reopened from the same list, the form reloads its items from the server, so the typed
        // value can only come back if it was saved.
        waitFor("the check items again", () -> AppTestSupport.showsText(again.getWindow().getDecorView(), "ZJ-01"));
        assertEquals(true, AppTestSupport.showsText(valueCell(again.findViewById(R.id.from_view)), "轻微划痕"));
    }

    /** The 检测值1 cell (column 7) of the first check item. */
    private static View valueCell(MyFormView table) {
        // Takes the form's first content row, whose second child is the RecyclerView of that row's
        // cells; index 6 is the seventh cell.
        RecyclerView cells = (RecyclerView) ((ViewGroup) AppTestSupport.row(table.getContentView(), 0)).getChildAt(1);
        return AppTestSupport.row(cells, 6);
    }

    private static MesProcessQualityActivity openInspection(MesProcessQualityListActivity list) {
        // Clicks the SQ-1 row, reads the started intent and builds the form from it, leaving the
        // list activity in place for a later call.
        AppTestSupport.rowOf(AppTestSupport.firstList(list), "SQ-1").findViewById(R.id.content).performClick();
        Intent form = AppTestSupport.waitForStartedActivity(list);
        return Robolectric.buildActivity(MesProcessQualityActivity.class, form).setup().visible().get();
    }

    /** 品质议题: an issue raised on its form is listed and counted, and opens its detail. */
    @Test
    public void aRaisedQualityIssueIsListedCountedAndOpensItsDetail() {
        AppTestSupport.homeLoaded();
        MesQualityIssueListActivity list = Robolectric.buildActivity(MesQualityIssueListActivity.class,
                AppTestSupport.tapCompanyApp("品质议题")).setup().visible().get();
        // right_iv starts the create form rather than opening it directly, so its intent is read
        // back below.
        list.findViewById(R.id.right_iv).performClick();
        Intent create = AppTestSupport.waitForStartedActivity(list);
        android.app.Activity form = Robolectric.buildActivity(com.jw.iworker.commonModule.iWorkerTools.view.NewTemplateActivity.class,
                create).setup().visible().get();
        View formRoot = form.getWindow().getDecorView();
        // The form's fields are built after its template loads, so the test waits until the 品质议题
        // field exists before typing.
        waitFor("the issue form", () -> AppTestSupport.formField(formRoot, "品质议题") != null);
        AppTestSupport.formField(formRoot, "品质议题").setText("burrs on edge");
        AppTestSupport.formField(formRoot, "原因").setText("worn cutter");
        form.findViewById(R.id.right_text_tv).performClick();
        waitFor("the issue kept", form::isFinishing);

        // the app opened again lists the issue
        MesQualityIssueListActivity issues = Robolectric.buildActivity(MesQualityIssueListActivity.class,
                AppTestSupport.tapCompanyApp("品质议题")).setup().visible().get();
        TextView title = issues.findViewById(R.id.title_tv);
        waitFor("the issue listed and counted", () -> AppTestSupport.rowOf(AppTestSupport.firstList(issues), "burrs on edge") != null
                && "品质议题(1)".equals(title.getText().toString()));
        View row = AppTestSupport.rowOf(AppTestSupport.firstList(issues), "burrs on edge");
        // numbered and not yet audited
        assertEquals(true, AppTestSupport.showsTextContaining(row.findViewById(R.id.label_1), "PZYT-")
                && AppTestSupport.showsText(row, "未审核"));
        // The detail's activity class comes from the intent, so activityClass resolves it instead
        // of naming a class here.
        row.findViewById(R.id.content).performClick();
        Intent detail = AppTestSupport.waitForStartedActivity(issues);
        android.app.Activity shown = Robolectric.buildActivity(activityClass(detail), detail).setup().visible().get();
        waitFor("the issue's detail", () -> AppTestSupport.showsText(shown.getWindow().getDecorView(), "worn cutter"));
    }

    /**
     * Loads the class the intent's component names; the cast is unchecked, and an unknown class
     * name fails the test with an AssertionError.
     */
    @SuppressWarnings("unchecked")
    private static Class<android.app.Activity> activityClass(Intent intent) {
        try {
            return (Class<android.app.Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** 工艺质检报工: a box received through 采购收货 is listed by its unit to inspect, and opens its incoming inspection. */
    @Test
    public void aPurchaseReceiptsLineIsListedAndOpensItsInspection() {
        AppTestSupport.homeLoaded();
        // The box is stored with its quantity and status as strings; scanning its code BX-7 in
        // 采购收货 is what puts it into the receiving list.
        AppTestSupport.saveRecord("bill_mes_pack_box", "code", "BX-7", "sku_no", "S-7", "sku_name", "washer", "uqty", "8",
                "verification_status_id", "1");
        com.jw.iworker.module.mes.wms.WmsReceivingActivity receiving = Robolectric.buildActivity(
                com.jw.iworker.module.mes.wms.WmsReceivingActivity.class, AppTestSupport.tapCompanyApp("采购收货")).setup().visible().get();
        // The scan field only works once the receiving template has loaded, so the test waits for
        // it before typing.
        waitFor("the scan template", () -> receiving.getFromTemplateViews() != null);
        ((EditText) receiving.findViewById(R.id.mes_serch_et)).setText("BX-7");
        receiving.findViewById(R.id.mes_serch_image_hint_iv).performClick();
        // The scan adds exactly one line; committing receives it and empties getMData.
        waitFor("the scanned box", () -> receiving.getMData().size() == 1);
        receiving.findViewById(R.id.btn_commit).performClick();
        waitFor("the box received", () -> receiving.getMData().isEmpty());

        com.jw.iworker.module.mes.wms.WesProcessQualityListActivity list = Robolectric.buildActivity(
                com.jw.iworker.module.mes.wms.WesProcessQualityListActivity.class, AppTestSupport.tapCompanyApp("工艺质检报工")).setup().visible().get();
        TextView title = list.findViewById(R.id.title_tv);
        waitFor("the received line, counted", () -> AppTestSupport.rowOf(AppTestSupport.firstList(list), "washer") != null
                && "工艺质检报工(1)".equals(title.getText().toString()));
        // the line opens its inspection, the unit's bar code its application
        AppTestSupport.rowOf(AppTestSupport.firstList(list), "washer").findViewById(R.id.content).performClick();
        // This list's row opens an activity chosen by the intent, so its class is resolved with
        // activityClass.
        Intent form = AppTestSupport.waitForStartedActivity(list);
        android.app.Activity inspection = Robolectric.buildActivity(activityClass(form), form).setup().visible().get();
        waitFor("the check items", () -> AppTestSupport.showsText(inspection.getWindow().getDecorView(), "ZJ-01"));
        // The application number field must show a value containing "MU", and the SKU name field
        // the received washer.
        assertEquals(true, AppTestSupport.showsText(inspection.findViewById(R.id.sku_name), "washer")
                && AppTestSupport.showsTextContaining(inspection.findViewById(R.id.iqcapply_no), "MU"));
    }

    /** 检验入库: what awaits inspection before store is inspected in part, and lists and reopens with what is left. */
    @Test
    public void aWarehousingInspectionInPartLeavesTheRestAwaiting() {
        AppTestSupport.homeLoaded();
        // checking_uqty 5 is the amount awaiting inspection that the partial inspection below
        // splits.
        AppTestSupport.saveRecord("bill_mes_qu_in_stock_new", "rc_no", "RC-91", "sku_no", "SK-91", "sku_name", "gear",
                "product_detail", "M10", "dept_name", "一车间", "checking_uqty", 5, "bill_date", 1765000000);
        MesWarehousingQualityListActivity list = Robolectric.buildActivity(MesWarehousingQualityListActivity.class,
                AppTestSupport.tapCompanyApp("检验入库")).setup().visible().get();
        TextView title = list.findViewById(R.id.title_tv);
        waitFor("the card awaiting, counted", () -> AppTestSupport.rowOf(AppTestSupport.firstList(list), "RC-91") != null
                && "检验入库(1)".equals(title.getText().toString()));

        MesWarehousingQualityCreatedActivity inspection = openWarehousingInspection(list);
        View screen = inspection.getWindow().getDecorView();
        waitFor("the form and its check items", () -> AppTestSupport.showsText(screen, "ZJ-01") && AppTestSupport.showsText(screen, "gear"));
        // 本次质检数 takes 2 on its keypad, and the inspection is submitted
        headerField(inspection, "uqty").performClick();
        View keys = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Pressing 2 and then the confirm key enters 2 as this time's inspected amount.
        keys.findViewById(R.id.btn_2).performClick();
        keys.findViewById(R.id.btn_sure).performClick();
        inspection.findViewById(R.id.right_text_tv).performClick();
        waitFor("the inspection saved", inspection::isFinishing);

        // the card still awaits the 3 not inspected, and opens again with them
        waitFor("the rest awaiting", () -> AppTestSupport.rowOf(AppTestSupport.firstList(list), "3.00") != null);
        // The list's row shows what is left, 5 - 2 = 3, written as 3.00.
        MesWarehousingQualityCreatedActivity again = openWarehousingInspection(list);
        // headerField returns null until the form's rows load, hence the null check; the reopened
        // form shows the 3 left as 3.0.
        waitFor("the rest to inspect", () -> {
            View waiting = headerField(again, "checking_uqty");
            return waiting != null && AppTestSupport.showsText(waiting, "3.0");
        });
    }

    /** The header row of the inspection's form showing the field, null while the form has not loaded it. */
    private static View headerField(MesWarehousingQualityCreatedActivity form, String field) {
        // Scans the adapter's items in order and returns the first row content whose
        // TemplateViewItemBean tag has the given db field name; returns null while the adapter is
        // missing or no field matches.
        RecyclerView rows = form.findViewById(R.id.recycler_view);
        for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getItemCount(); i++) {
            View content = AppTestSupport.row(rows, i).findViewById(R.id.content);
            if (field.equals(((com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean) content.getTag()).getDb_field_name())) {
                return content;
            }
        }
        return null;
    }

    /**
     * Clicks the RC-91 row, reads the started intent and builds the inspection form, so a second
     * call reopens the same card.
     */
    private static MesWarehousingQualityCreatedActivity openWarehousingInspection(MesWarehousingQualityListActivity list) {
        AppTestSupport.rowOf(AppTestSupport.firstList(list), "RC-91").findViewById(R.id.content).performClick();
        Intent form = AppTestSupport.waitForStartedActivity(list);
        return Robolectric.buildActivity(MesWarehousingQualityCreatedActivity.class, form).setup().visible().get();
    }

    @Test
    public void qualityCheckStaysTheCardsFirstInspection() {
        AppTestSupport.homeLoaded();
        MesQualityCheckListActivity list = Robolectric.buildActivity(MesQualityCheckListActivity.class,
                AppTestSupport.tapCompanyApp("质量检验")).setup().visible().get();
        // type_id 5 is asserted straight after setup, with no data loaded.
        assertEquals(5, list.getType_id());
    }
}
