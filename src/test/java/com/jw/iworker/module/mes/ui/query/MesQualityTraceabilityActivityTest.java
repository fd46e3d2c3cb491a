/*
 * Robolectric tests for the quality traceability screens against a local server, with company id 1
 * stored in preferences. Card and job lists are fed canned JSON through server.answer before the
 * screen that requests them opens. The first test walks card list, then a card's processes, then a
 * process's reports, building each screen from the intent the previous one started, and files a
 * real report through site work in between so the process quantities come from it. The other tests
 * check that a scan broadcast is ignored while the list is paused and that a typed card number
 * narrows the list.
 */
package com.jw.iworker.module.mes.ui.query;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;

/**
 * Quality traceability lists the route cards, opens a card's processes (worked out from its jobs and the reports
 * made on them) and a process's reports.
 */
@RunWith(RobolectricTestRunner.class)
public class MesQualityTraceabilityActivityTest {

    private AppServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        // Stored as a long under iworker.company_id before every test.
        PreferencesUtils.putPreferenceValue("iworker.company_id", 1L);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void tappingARouteCardOpensItsProcesses() {
        // Two cards are answered before the list opens, so its first load shows both.
        server.answer("mes/get_mes_rc_card_quality_list.json", "{\"page\":1,\"total\":2,\"card_list\":["
                + "{\"id\":1,\"bill_no\":\"RC-1\",\"work_no\":\"W-1\",\"build_date\":1700000000},"
                + "{\"id\":2,\"bill_no\":\"RC-2\",\"work_no\":\"W-2\",\"build_date\":1700000100}]}");
        // the user opens 质量追溯 from the company's apps; its entry names its list view
        Intent intent = AppTestSupport.tapCompanyApp("质量追溯");
        MesQualityTraceabilityActivity activity = Robolectric.buildActivity(MesQualityTraceabilityActivity.class, intent)
                .setup().visible().get();
        RecyclerView list = AppTestSupport.firstList(activity);
        waitFor("two route cards", () -> list.getAdapter().getItemCount() == 2);

        // Row 1 is the second card, so the process intent must carry RC-2 and W-2.
        AppTestSupport.clickRow(list, 1);

        Intent process = AppTestSupport.waitForStartedActivity(activity);
        assertEquals(MesQualityTraceabilityProcessActivity.class.getName(), process.getComponent().getClassName());
        assertEquals("RC-2", process.getStringExtra("rc_no"));
        assertEquals("W-2", process.getStringExtra("work_no"));

        // the card's jobs (given by the route-card system) and a report made on its first through site work
        server.answer("mes/get_mesjobbill_data.json", "{\"page\":1,\"pages\":1,\"total\":2,\"job_list\":["
                + "{\"id\":51,\"bill_no\":\"JB-51\",\"rc_no\":\"RC-2\",\"order_no\":\"W-2\",\"wp_id\":7,\"wp_name\":\"cutting\","
                + "\"wc_name\":\"saw line\",\"uqty\":5,\"subplusuqty\":5,\"status_id\":1,\"is_wpqupara\":0},"
                + "{\"id\":52,\"bill_no\":\"JB-52\",\"rc_no\":\"RC-2\",\"order_no\":\"W-2\",\"wp_id\":8,\"wp_name\":\"welding\","
                + "\"wc_name\":\"weld line\",\"uqty\":5,\"subplusuqty\":5,\"status_id\":1,\"is_wpqupara\":0}]}");
        // The job list answer above feeds this site screen; its first row is JB-51, the cutting
        // job with wp_id 7 at saw line.
        MesSiteManageSelectActivity site = Robolectric.buildActivity(MesSiteManageSelectActivity.class,
                AppTestSupport.applicationIntent("bill_mes_rc_jobbill", "site", "bill_mes_rc_jobbill", "iamwwnqp")).setup().visible().get();
        RecyclerView jobs = AppTestSupport.firstList(site);
        waitFor("the card's jobs", () -> jobs.getAdapter().getItemCount() == 2);
        AppTestSupport.clickRow(jobs, 0);
        MesSiteManageReport reporting = Robolectric.buildActivity(MesSiteManageReport.class,
                AppTestSupport.waitForStartedActivity(site)).setup().visible().get();
        // Picks the piece type before pressing report; the screen finishing means the report was
        // sent.
        reporting.findViewById(R.id.create_jobbilll_piece_type_cr).performClick();
        reporting.findViewById(R.id.btn_jobreport).performClick();
        waitFor("the report", reporting::isFinishing);

        // the card's processes: cutting reported whole, welding able to do what cutting passed
        MesQualityTraceabilityProcessActivity processes = Robolectric.buildActivity(MesQualityTraceabilityProcessActivity.class, process)
                .setup().visible().get();
        // Built from the process intent read earlier, after the report, so the quantities include
        // it.
        RecyclerView steps = AppTestSupport.firstList(processes);
        waitFor("the card's processes", () -> steps.getAdapter().getItemCount() == 2);
        View cutting = AppTestSupport.rowOf(steps, "cutting");
        // JB-51's 5 units were reported whole, so cutting shows 5.0 reported and 5.0 passed;
        // welding shows those 5.0 as executable and 0.0 reported.
        assertEquals("5.0", ((TextView) cutting.findViewById(R.id.tv_mes_wp_item_qtys)).getText().toString());
        assertEquals("5.0", ((TextView) cutting.findViewById(R.id.tv_mes_wp_item_ok_qty)).getText().toString());
        View welding = AppTestSupport.rowOf(steps, "welding");
        assertEquals("5.0", ((TextView) welding.findViewById(R.id.tv_mes_wp_item_exe_uqty)).getText().toString());
        assertEquals("0.0", ((TextView) welding.findViewById(R.id.tv_mes_wp_item_qtys)).getText().toString());

        // a process opens its reports, each naming the work centre it was reported at
        AppTestSupport.clickRow(steps, 0);
        // Row 0 is cutting, so wp_id must be 7, the wp_id of JB-51.
        Intent reports = AppTestSupport.waitForStartedActivity(processes);
        assertEquals(7L, reports.getLongExtra("wp_id", 0));
        MesQualityTraceabilityProcessReportActivity reportList = Robolectric.buildActivity(
                MesQualityTraceabilityProcessReportActivity.class, reports).setup().visible().get();
        RecyclerView reportRows = AppTestSupport.firstList(reportList);
        // The report row names saw line, the wc_name of the job the report was made on.
        waitFor("the report at its work centre", () -> AppTestSupport.rowOf(reportRows, "saw line") != null);
    }

    @Test
    public void aScanAfterTheUserLeftTheListIsNotSearched() {
        // The device model is set before the activity is built, so the screen is created under
        // that model.
        ShadowBuild.setModel("PDT-90P");
        ActivityController<MesQualityTraceabilityActivity> cards = Robolectric.buildActivity(MesQualityTraceabilityActivity.class,
                AppTestSupport.tapCompanyApp("质量追溯")).setup().visible();
        // the user leaves the list; the handheld then scans a card
        cards.pause();
        // The scan arrives as a broadcast whose scannerdata extra holds the card number.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.android.server.scannerservice.broadcast").putExtra("scannerdata", "RC-9001"));
        // Idling the main looper delivers the broadcast to any receiver still registered.
        shadowOf(Looper.getMainLooper()).idle();
        // The search field staying empty shows the paused screen took no scan.
        assertEquals("", AppTestSupport.firstShown(cards.get().getWindow().getDecorView(), EditText.class).getText().toString());
    }

    @Test
    public void aCardNumberTypedInTheHintedFieldAndSearchListsThatCardOnly() {
        server.answer("mes/get_mes_rc_card_quality_list.json", "{\"page\":1,\"total\":2,\"card_list\":["
                + "{\"id\":1,\"bill_no\":\"RC-9001\",\"work_no\":\"W-1\",\"build_date\":1700000000},"
                + "{\"id\":2,\"bill_no\":\"RC-9002\",\"work_no\":\"W-2\",\"build_date\":1700000100}]}");
        MesQualityTraceabilityActivity activity = Robolectric.buildActivity(MesQualityTraceabilityActivity.class,
                AppTestSupport.tapCompanyApp("质量追溯")).setup().visible().get();
        RecyclerView list = AppTestSupport.firstList(activity);
        waitFor("both cards", () -> AppTestSupport.rowCount(list) == 2);

        // the screen's one search field, beside 扫描 and 搜索, says what it searches
        View screen = activity.getWindow().getDecorView();
        EditText search = AppTestSupport.firstShown(screen, EditText.class);
        // The hint lists every kind of value the field searches on, separated by slashes.
        assertEquals("流转卡号/物料名称/物料编码/销售编号/客户编码/条形码", search.getHint().toString());
        search.setText("RC-9001");
        activity.findViewById(R.id.mes_serch_image_hint_iv).performClick();

        // Searching RC-9001 must leave one row, that card's own.
        waitFor("that card only", () -> AppTestSupport.rowCount(list) == 1);
        assertNotNull(AppTestSupport.rowOf(list, "RC-9001"));
        // The screen must show exactly one EditText, the one searched above.
        assertEquals(1, AppTestSupport.shownCount(screen, EditText.class));
    }
}
