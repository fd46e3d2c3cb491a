/*
 * Tests the 委外报工 list with jobs saved to a server started for each test. Tapping a row opens the
 * start screen or the report screen depending on the job's status. Each started intent is built by
 * hand, and its result is handed back so the list reloads and shows the new status. The second
 * test reports 15 of 40 as qualified and checks that the reopened report offers the 25 left.
 */
package com.jw.iworker.module.mes.ui.query;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.stubserver.AppServerStandIn;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.widget.ContentRelativeLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** 委外报工 lists the company's jobs; one started in the app is listed started and opens its report, paused there it is listed paused; reported in part, it offers what is left. */
@RunWith(RobolectricTestRunner.class)
public class MesOutsourceReportListActivityTest {

    /**
     * Started per test in setUp and stopped in tearDown.
     */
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
    public void aJobStartedInTheAppOpensItsReport() {
        // the company's held job (the production system makes it), not started yet
        long id = AppTestSupport.saveRecord("bill_mes_rc_jobbill", "bill_no", "JB-81", "rc_no", "RC-81", "sku_no", "SK-81",
                "sku_name", "bolt", "product_detail", "M8", "prodesc", "zinc", "uqty", 5, "order_no", "MO-81", "wp_name", "plating",
                "status_id", 0, "status_name", "待开工", "is_wpqupara", 0, "subplusuqty", 5, "operate_date", 1700000000);
        // The list is opened with this application intent instead of tapCompanyApp, with the
        // arguments used as given.
        Intent intent = AppTestSupport.applicationIntent("bill_mes_rc_jobbill", "委外报工", "bill_mes_rc_jobbill", "jkjgwnbd");
        MesOutsourceReportListActivity outsourced = Robolectric.buildActivity(MesOutsourceReportListActivity.class, intent)
                .setup().visible().get();
        RecyclerView list = AppTestSupport.firstList(outsourced);
        // One row, in status 待开工 as saved with status_id 0.
        waitFor("the job", () -> AppTestSupport.rowCount(list) == 1 && AppTestSupport.showsText(AppTestSupport.row(list, 0), "待开工"));
        AppTestSupport.row(list, 0).findViewById(R.id.content).performClick();
        Intent start = AppTestSupport.waitForStartedActivity(outsourced);
        // A job not yet started opens MesSiteManageDetailActivity, the start screen.
        assertEquals(MesSiteManageDetailActivity.class.getName(), start.getComponent().getClassName());

        // started on 派工单开工, the reloaded list shows it started and it opens its report
        MesSiteManageDetailActivity starting = Robolectric.buildActivity(MesSiteManageDetailActivity.class, start).setup().visible().get();
        starting.findViewById(R.id.btn_jobstart).performClick();
        // The start screen finishes once the start is saved.
        waitFor("the started job", starting::isFinishing);
        // The list reloads only after it receives the start screen's result.
        shadowOf(outsourced).receiveResult(start, Activity.RESULT_OK, shadowOf(starting).getResultIntent());
        waitFor("the job started", () -> AppTestSupport.rowCount(list) == 1 && AppTestSupport.showsText(AppTestSupport.row(list, 0), "已开工"));
        AppTestSupport.row(list, 0).findViewById(R.id.content).performClick();
        Intent report = AppTestSupport.waitForStartedActivity(outsourced);
        assertEquals(MesSiteManageReport.class.getName(), report.getComponent().getClassName());
        // A started job opens the report screen instead, and bill_id is the saved record's id; a
        // missing extra would read 0.
        assertEquals(id, report.getLongExtra("bill_id", 0));
        MesSiteManageReport reporting = Robolectric.buildActivity(MesSiteManageReport.class, report).setup().visible().get();
        waitFor("the job's report", () -> AppTestSupport.showsText(reporting.getWindow().getDecorView(), "JB-81"));
        // paused from its report, the list shows it paused
        reporting.findViewById(R.id.btn_pause_resume).performClick();
        waitFor("the pause", reporting::isFinishing);
        shadowOf(outsourced).receiveResult(report, Activity.RESULT_OK, shadowOf(reporting).getResultIntent());
        // After the result is handed back, the reloaded row reads 已暂停.
        waitFor("the job paused", () -> AppTestSupport.rowCount(list) == 1 && AppTestSupport.showsText(AppTestSupport.row(list, 0), "已暂停"));
    }

    @Test
    public void aJobReportedInPartOffersWhatIsLeft() {
        // subplusuqty 40 is the quantity left to report.
        AppTestSupport.saveRecord("bill_mes_rc_jobbill", "bill_no", "JB-931", "rc_no", "RC-931", "sku_no", "SK-931",
                "sku_name", "shaft", "product_detail", "D20", "prodesc", "turn", "uqty", 40, "order_no", "MO-931", "wp_name", "turning",
                "status_id", 0, "status_name", "待开工", "is_wpqupara", 0, "subplusuqty", 40, "operate_date", 1700000000);
        Intent intent = AppTestSupport.applicationIntent("bill_mes_rc_jobbill", "委外报工", "bill_mes_rc_jobbill", "jkjgwnbd");
        MesOutsourceReportListActivity outsourced = Robolectric.buildActivity(MesOutsourceReportListActivity.class, intent)
                .setup().visible().get();
        RecyclerView list = AppTestSupport.firstList(outsourced);
        waitFor("the job", () -> AppTestSupport.rowCount(list) == 1 && AppTestSupport.showsText(AppTestSupport.row(list, 0), "待开工"));
        AppTestSupport.row(list, 0).findViewById(R.id.content).performClick();
        Intent start = AppTestSupport.waitForStartedActivity(outsourced);
        MesSiteManageDetailActivity starting = Robolectric.buildActivity(MesSiteManageDetailActivity.class, start).setup().visible().get();
        starting.findViewById(R.id.btn_jobstart).performClick();
        waitFor("the started job", starting::isFinishing);
        shadowOf(outsourced).receiveResult(start, Activity.RESULT_OK, shadowOf(starting).getResultIntent());
        // The job is started the same way as in the first test, so a row tap now opens the report.
        waitFor("the job started", () -> AppTestSupport.rowCount(list) == 1 && AppTestSupport.showsText(AppTestSupport.row(list, 0), "已开工"));

        // 15 of its 40 reported as qualified on 派工单汇报
        AppTestSupport.row(list, 0).findViewById(R.id.content).performClick();
        Intent report = AppTestSupport.waitForStartedActivity(outsourced);
        MesSiteManageReport reporting = Robolectric.buildActivity(MesSiteManageReport.class, report).setup().visible().get();
        // The test waits until no dialog is still showing before it taps the report's fields.
        waitFor("the job's report", () -> AppTestSupport.showsText(reporting.getWindow().getDecorView(), "JB-931")
                && ShadowDialog.getShownDialogs().stream().noneMatch(android.app.Dialog::isShowing));
        // The qualified-quantity field opens the numeric keypad popup.
        reporting.findViewById(R.id.create_jobbilll_okqty_cr).performClick();
        View keys = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        keys.findViewById(R.id.btn_1).performClick();
        keys.findViewById(R.id.btn_5).performClick();
        // Keys 1 then 5, then sure, enter 15.
        keys.findViewById(R.id.btn_sure).performClick();
        // Typed input is shown as "15", with no decimal.
        assertEquals("15", ((ContentRelativeLayout) reporting.findViewById(R.id.create_jobbilll_okqty_cr)).getText());
        reporting.findViewById(R.id.create_jobbilll_piece_type_cr).performClick();
        // sure on the popup keeps its selected piece type, which is expected to be 计件.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.sure_layout).performClick();
        waitFor("the piece type", () -> AppTestSupport.showsText(reporting.findViewById(R.id.create_jobbilll_piece_type_cr), "计件"));
        reporting.findViewById(R.id.btn_jobreport).performClick();
        waitFor("the report", reporting::isFinishing);
        // the list reloaded (its first page answered, it asks its count again)
        int counted = server.received("erp_template/get_data_count_by_root_view_key.json").size();
        shadowOf(outsourced).receiveResult(report, Activity.RESULT_OK, shadowOf(reporting).getResultIntent());
        // The reload asks for the count again and relists the one job.
        waitFor("the list reloaded", () -> server.received("erp_template/get_data_count_by_root_view_key.json").size() > counted
                && AppTestSupport.rowCount(list) == 1);

        // reopened, its report offers the 25 left
        AppTestSupport.row(list, 0).findViewById(R.id.content).performClick();
        MesSiteManageReport reopened = Robolectric.buildActivity(MesSiteManageReport.class,
                AppTestSupport.waitForStartedActivity(outsourced)).setup().visible().get();
        // The test again waits for the job's number to show and for no dialog to be up.
        waitFor("the reopened report", () -> AppTestSupport.showsText(reopened.getWindow().getDecorView(), "JB-931")
                && ShadowDialog.getShownDialogs().stream().noneMatch(android.app.Dialog::isShowing));
        // 40 minus the 15 reported leaves 25, shown as "25.0".
        assertEquals("25.0", ((ContentRelativeLayout) reopened.findViewById(R.id.create_jobbilll_subqty_cr)).getText());
        // The qualified quantity starts at the full 25 left.
        assertEquals("25.0", ((ContentRelativeLayout) reopened.findViewById(R.id.create_jobbilll_okqty_cr)).getText());
    }
}
