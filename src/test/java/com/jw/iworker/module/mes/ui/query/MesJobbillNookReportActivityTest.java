/*
 * Drives the 工序报工 defect-report screens in Robolectric against a server started fresh for each
 * test. Each test seeds a job record, opens the list through the company app intent, and waits for
 * its rows to load. Activities do not start one another here, so each started intent is captured
 * and built by hand, and results are handed back with receiveResult. The last test follows one job
 * from the list through search, the detail screen and the reasons screen to the saved report, and
 * back to a list showing the reduced quantity.
 */
package com.jw.iworker.module.mes.ui.query;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** 工序报工 (不良品管理): a dispatched job with a quantity left is listed and found by its card in the one search field; 2 of its 5 reported unqualified leave 3 to report; a job's row opens its further fields from its 更多. */
@RunWith(RobolectricTestRunner.class)
public class MesJobbillNookReportActivityTest {

    /**
     * Assigned in setUp and stopped in tearDown, so each test sees only the records it saves and
     * the requests it makes.
     */
    private AppServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        // Every test runs with company 1 stored in preferences, and it is set before any activity
        // is built.
        PreferencesUtils.putPreferenceValue("iworker.company_id", 1L);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aJobsRowShowsItsMoreFields() {
        // Only bill_no PG-8 is used to find the row, and subplusuqty 4 gives the job a quantity
        // still to report so it is listed.
        AppTestSupport.saveRecord("bill_mes_rc_jobbill", "bill_no", "PG-8", "rc_no", "RC-8", "sku_no", "SK-8", "sku_name", "nut",
                "wp_id", 3, "wp_name", "cutting", "status_name", "已开工", "subplusuqty", 4, "operate_date", 1700000000);
        // setup().visible() takes the activity through create, start and resume and attaches its
        // window, so rows are laid out and can be clicked.
        MesJobbillNookReportActivity list = Robolectric.buildActivity(MesJobbillNookReportActivity.class,
                AppTestSupport.tapCompanyApp("工序报工")).setup().visible().get();
        // Loading is asynchronous, so this polls until rowShowing stops returning null.
        waitFor("the job", () -> AppTestSupport.rowShowing(list.getWindow().getDecorView(), "PG-8") != null);
        // the row's 更多 is shown and opens the pop-up of the job's further fields
        assertTrue(AppTestSupport.clickShowing(AppTestSupport.rowShowing(list.getWindow().getDecorView(), "PG-8"), "更多"));
        // Robolectric keeps the most recent popup shown in the application, which here is the one
        // opened by 更多.
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(more.isShowing());
        View fields = more.getContentView();
        // The popup can be showing before its fields are filled, so both labels are polled for.
        waitFor("the job's further fields", () -> AppTestSupport.showsText(fields, "工作中心") && AppTestSupport.showsText(fields, "计划数量"));
        // Back closes it
        fields.getRootView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Both the down and the up event are sent to make a full key press, and only after the
        // pair is isShowing checked.
        fields.getRootView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(more.isShowing());
    }

    @Test
    public void aScanAfterTheUserLeftTheListIsNotSearched() {
        // The model is set before the activity is built, so anything that reads it during creation
        // sees the handheld.
        ShadowBuild.setModel("PDT-90P");
        ActivityController<MesJobbillNookReportActivity> list = Robolectric.buildActivity(MesJobbillNookReportActivity.class,
                AppTestSupport.tapCompanyApp("工序报工")).setup().visible();
        // the user leaves the list; the handheld then scans a card
        list.pause();
        // The scanner broadcast carries the card in the scannerdata extra, and it is sent only
        // after pause().
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.android.server.scannerservice.broadcast").putExtra("scannerdata", "RC-7"));
        // Any queued receiver runs before the assert; without this, an empty field could pass only
        // because the broadcast was never delivered.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", AppTestSupport.firstShown(list.get().getWindow().getDecorView(), EditText.class).getText().toString());
    }

    @Test
    public void anUnqualifiedReportIsKeptAndLeavesTheRestToReport() {
        // a job the dispatch made, 5 left to report
        long job = AppTestSupport.saveRecord("bill_mes_rc_jobbill", "bill_no", "PG-7", "rc_no", "RC-7", "sku_no", "SK-7", "sku_name", "bolt",
                "product_detail", "M8", "order_no", "MO-7", "wp_id", 3, "wp_name", "cutting", "wc_id", 4, "wc_name", "line 1",
                "status_name", "已开工", "subplusuqty", 5, "operate_date", 1700000000);
        MesJobbillNookReportActivity list = Robolectric.buildActivity(MesJobbillNookReportActivity.class,
                AppTestSupport.tapCompanyApp("工序报工")).setup().visible().get();
        // The same seeded job must be listed before the title count and the search are checked.
        waitFor("the job to report", () -> AppTestSupport.rowShowing(list.getWindow().getDecorView(), "PG-7") != null);
        // One job is seeded, so the title count is 1.
        assertEquals("不良品管理(1)", ((TextView) list.findViewById(R.id.title_tv)).getText().toString());
        // one search field, the one on top: the job's card typed into it and searched opens the job
        View screen = list.getWindow().getDecorView();
        // Exactly one EditText is shown, so firstShown reaches the search field and no other.
        assertEquals(1, AppTestSupport.shownCount(screen, EditText.class));
        AppTestSupport.firstShown(screen, EditText.class).setText("RC-7");
        list.findViewById(R.id.mes_serch_image_hint_iv).performClick();
        // The search opens the detail screen directly, and bill_id must equal the saved record's
        // id; the default of 0 makes a missing extra fail.
        Intent found = AppTestSupport.waitForStartedActivity(list);
        assertEquals(MesJobbillNookReportDetailActivity.class.getName(), found.getComponent().getClassName());
        assertEquals(job, found.getLongExtra("bill_id", 0));
        AppTestSupport.firstShown(screen, EditText.class).setText("");
        // Row 0 is PG-7, the only job seeded in this test.
        AppTestSupport.clickRow(AppTestSupport.firstList(list), 0);

        // The intent is kept as toDetail because receiveResult needs the same intent when the list
        // gets the detail's result.
        Intent toDetail = AppTestSupport.waitForStartedActivity(list);
        MesJobbillNookReportDetailActivity detail = Robolectric.buildActivity(MesJobbillNookReportDetailActivity.class, toDetail)
                .setup().visible().get();
        // nothing entered yet: refused
        detail.findViewById(R.id.btn_jobreport).performClick();
        // A report with no quantity entered shows the refusal toast and stays open.
        waitFor("the refusal", () -> "汇报总数不能小于0！".equals(ShadowToast.getTextOfLatestToast()));

        // 2 for the first reason, on the reasons screen: it opens once the defect reasons are answered (before, a toast, and the user taps again)
        View unqualified = detail.findViewById(R.id.create_jobbilll_nookqty_cr);
        assertTrue(unqualified.isShown());
        Intent[] opened = new Intent[1];
        // The tap is repeated inside the poll because, until the defect reasons are answered, it
        // only toasts. getNextStartedActivity consumes the intent, so the first non-null one is
        // kept.
        waitFor("the reasons screen", () -> {
            unqualified.performClick();
            opened[0] = shadowOf(detail).getNextStartedActivity();
            return opened[0] != null;
        });
        Intent toReasons = opened[0];
        MesSitManagaNookInfoActivity reasons = Robolectric.buildActivity(MesSitManagaNookInfoActivity.class, toReasons).setup().visible().get();
        // Tapping the first reason's item_crl opens the numeric keypad popup.
        AppTestSupport.row(AppTestSupport.firstList(reasons), 0).findViewById(R.id.item_crl).performClick();
        View keys = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        keys.findViewById(R.id.btn_2).performClick();
        // Key 2 and then sure enter 2 for that reason.
        keys.findViewById(R.id.btn_sure).performClick();
        // The title-bar button sets the reasons screen's result intent, which is read next.
        reasons.findViewById(R.id.right_text_tv).performClick();
        // Results are not routed between activities here, so the reasons result is handed to the
        // detail by hand.
        shadowOf(detail).receiveResult(toReasons, Activity.RESULT_OK, shadowOf(reasons).getResultIntent());
        // The count comes back as a double, so 2 is shown as "2.0".
        assertEquals("2.0", ((com.jw.iworker.widget.ContentRelativeLayout) detail.findViewById(R.id.create_jobbilll_nookqty_cr)).getText());
        detail.findViewById(R.id.btn_jobreport).performClick();
        // The detail finishes only once its report is saved.
        waitFor("the report saved", detail::isFinishing);

        // The server keeps saved records under the "erp_client_tools:" prefix plus the object key;
        // this is the first report.
        Map<String, Object> report = server.records("erp_client_tools:bill_mes_rc_jobreport").get(0);
        // jobbill_id is stored as a string, hence String.valueOf.
        assertEquals(String.valueOf(job), report.get("jobbill_id"));
        assertEquals("2.0", report.get("nookuqty"));
        // back on the list, the job has 3 left
        shadowOf(list).receiveResult(toDetail, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        // 5 left minus 2 reported unqualified leaves 3, shown as "3.0".
        waitFor("3 left", () -> AppTestSupport.rowShowing(list.getWindow().getDecorView(), "3.0") != null);
        // The job still has 3 to report, so it stays listed and the count stays 1.
        assertEquals("不良品管理(1)", ((TextView) list.findViewById(R.id.title_tv)).getText().toString());
    }
}
