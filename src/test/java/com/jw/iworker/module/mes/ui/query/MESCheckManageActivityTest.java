package com.jw.iworker.module.mes.ui.query;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;

/**
 * Quality inspection finds the typed job bill, opens its inspection detail and saves it; 工序质检查询 lists the check;
 * a check by quality parameters names the job's card 流转卡号.
 */
@RunWith(RobolectricTestRunner.class)
public class MESCheckManageActivityTest {

    /**
     * Replaced in every setUp and stopped in tearDown; tests use it both to prime answers and to
     * read back the requests the screens sent.
     */
    private AppServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        // Written before any test builds a screen, so every screen starts with company 1 in
        // preferences.
        PreferencesUtils.putPreferenceValue("iworker.company_id", 1L);
    }

    @After
    public void tearDown() {
        // As an @After method this runs even when an assertion failed, so each test's server is
        // stopped.
        server.stop();
    }

    @Test
    public void searchingOneJobBillOpensItsInspection() {
        // Primed before the screen is built, so the first-page request made while it starts is
        // already answered. The single job's subplusuqty of 5 comes back later as okqty 5.0 in the
        // saved inspection.
        server.answer("mes/get_mesjobcheck_data.json",
                "{\"page\":1,\"total\":1,\"job_list\":[{\"id\":31,\"jobbill_no\":\"JB-31\",\"rc_no\":\"RC-31\",\"order_no\":\"MO-31\","
                        + "\"wp_name\":\"cutting\",\"subplusuqty\":5,\"sku_no\":\"SK-31\",\"sku_name\":\"bolt\",\"product_detail\":\"M8\","
                        + "\"emp_name\":\"Li\"}]}");
        Intent intent = AppTestSupport.applicationIntent("base_mes_inpcinfo", "checks", "base_mes_inpcinfo", "iavuwjxw");
        // setup() runs the activity through create, start and resume, and visible() attaches its
        // window, so isShown and view lookups see a laid-out screen.
        MESCheckManageActivity activity = Robolectric.buildActivity(MESCheckManageActivity.class, intent).setup().visible().get();
        // the first page is shown before the search (a first page answered after the search adds its rows again)
        waitFor("the checks' first page", () -> AppTestSupport.rowCount(AppTestSupport.firstList(activity)) == 1);
        // the row shows the job's card, goods, process, quantity and employee, and no empty rows
        View checkRow = AppTestSupport.row(AppTestSupport.firstList(activity), 0);
        // MO-31-cutting joins the primed order_no MO-31 and wp_name cutting with a hyphen.
        assertEquals(true, AppTestSupport.showsText(checkRow, "RC-31") && AppTestSupport.showsText(checkRow, "MO-31-cutting"));
        assertEquals(java.util.Collections.emptyList(), AppTestSupport.emptyRows(checkRow));
        // one search field, the one on top, saying 搜索 while empty, and what is typed into it is searched
        View screen = activity.getWindow().getDecorView();
        // Counts the EditText views shown on the whole decor view, so a second visible field
        // anywhere on the screen fails this.
        assertEquals(1, AppTestSupport.shownCount(screen, EditText.class));
        assertEquals("搜索", String.valueOf(AppTestSupport.firstShown(screen, EditText.class).getHint()));
        AppTestSupport.firstShown(screen, EditText.class).setText("JB-31");
        // With exactly one job matching the typed text, the search opens that job's inspection
        // directly instead of only listing it.
        activity.findViewById(R.id.mes_serch_image_hint_iv).performClick();

        Intent detail = AppTestSupport.waitForStartedActivity(activity);
        assertEquals(MesJobCheckDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The default of 0 makes a missing bill_id extra fail against the primed id 31.
        assertEquals(31L, detail.getLongExtra("bill_id", 0));
        // Scans every received request, because the first-page request sent at start carried no
        // search_content.
        waitFor("the search", () -> server.received("mes/get_mesjobcheck_data.json").stream()
                .anyMatch(p -> "JB-31".equals(p.get("search_content"))));

        // saving the inspection reads the unqualified and sorting counts the form starts from
        MesJobCheckDetailActivity check = Robolectric.buildActivity(MesJobCheckDetailActivity.class, detail).setup().visible().get();
        // No field is filled before saving, so the counts sent are the ones the form starts from.
        check.findViewById(R.id.btn_jobcheck).performClick();
        // the save answered and handled by the inspection (it closes), not only received
        waitFor("the saved inspection", check::isFinishing);
        // savadata arrives as a JSON string parameter; index 0 is the first save request the
        // server got.
        JSONObject saved = JSONObject.parseObject(server.received("mes/mes_job_bill_check_new.json").get(0).get("savadata"));
        // okqty equals the primed subplusuqty of 5, while the unqualified count (nookqty) and the
        // sorting count (exeqty) start at 0.
        assertEquals(5.0, saved.getDoubleValue("okqty"), 0);
        assertEquals(0.0, saved.getDoubleValue("nookqty"), 0);
        assertEquals(0.0, saved.getDoubleValue("exeqty"), 0);

        // 工序质检查询 (the print icon of 品检管理) lists the kept check with the job's card, order and process
        activity.findViewById(R.id.right_filter_iv).performClick();
        MesPrintListActivity checks = Robolectric.buildActivity(MesPrintListActivity.class,
                AppTestSupport.waitForStartedActivity(activity)).setup().visible().get();
        View root = checks.getWindow().getDecorView();
        waitFor("the kept check", () -> AppTestSupport.rowShowing(root, "RC-31") != null);
        assertEquals(true, AppTestSupport.showsText(AppTestSupport.rowShowing(root, "RC-31"), "MO-31-cutting"));
        // the row's words name what it shows: no empty rows, the checker under 员工
        View printRow = AppTestSupport.rowShowing(root, "RC-31");
        // label_1 must be hidden on this row, while the other labels checked below are shown.
        assertEquals(false, printRow.findViewById(R.id.label_1).isShown());
        assertEquals(true, AppTestSupport.showsText(printRow, "RC-31") && AppTestSupport.showsText(printRow, "SK-31"));
        assertEquals(java.util.Collections.emptyList(), AppTestSupport.emptyRows(printRow));
        assertEquals(true, AppTestSupport.showsText(printRow.findViewById(R.id.label_6), "员工"));
        assertEquals(true, AppTestSupport.showsText(printRow.findViewById(R.id.label_7), "数量"));
        // The title carries the number of listed checks in parentheses, so the one kept check
        // gives 工序质检查询(1).
        waitFor("the count", () -> "工序质检查询(1)".equals(((TextView) checks.findViewById(R.id.title_tv)).getText().toString()));
    }

    @Test
    public void searchingOneGivenJobsCardOpensThatJob() {
        // Two jobs that differ only in id, bill number and card number, so the search has to pick
        // one by rc_no.
        server.answer("mes/get_mesjobcheck_data.json", "{\"page\":1,\"total\":2,\"job_list\":["
                + "{\"id\":511,\"jobbill_no\":\"JB-511\",\"rc_no\":\"RC-511\",\"wp_name\":\"cutting\",\"subplusuqty\":5},"
                + "{\"id\":512,\"jobbill_no\":\"JB-512\",\"rc_no\":\"RC-512\",\"wp_name\":\"cutting\",\"subplusuqty\":5}]}");
        MESCheckManageActivity activity = Robolectric.buildActivity(MESCheckManageActivity.class,
                AppTestSupport.applicationIntent("base_mes_inpcinfo", "checks", "base_mes_inpcinfo", "iavuwjxw")).setup().visible().get();
        waitFor("the checks' first page", () -> AppTestSupport.rowCount(AppTestSupport.firstList(activity)) == 2);
        // the card typed and searched finds its one job, which opens
        AppTestSupport.firstShown(activity.getWindow().getDecorView(), EditText.class).setText("RC-512");
        activity.findViewById(R.id.mes_serch_image_hint_iv).performClick();
        Intent detail = AppTestSupport.waitForStartedActivity(activity);
        assertEquals(MesJobCheckDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Getting 512 and not 511 shows the match was made on the typed card RC-512.
        assertEquals(512L, detail.getLongExtra("bill_id", 0));
    }

    @Test
    public void searchingACardNoJobHoldsSaysNoJobFound() {
        server.answer("mes/get_mesjobcheck_data.json", "{\"page\":1,\"total\":2,\"job_list\":["
                + "{\"id\":511,\"jobbill_no\":\"JB-511\",\"rc_no\":\"RC-511\",\"wp_name\":\"cutting\",\"subplusuqty\":5},"
                + "{\"id\":512,\"jobbill_no\":\"JB-512\",\"rc_no\":\"RC-512\",\"wp_name\":\"cutting\",\"subplusuqty\":5}]}");
        MESCheckManageActivity activity = Robolectric.buildActivity(MESCheckManageActivity.class,
                AppTestSupport.applicationIntent("base_mes_inpcinfo", "checks", "base_mes_inpcinfo", "iavuwjxw")).setup().visible().get();
        waitFor("the checks' first page", () -> AppTestSupport.rowCount(AppTestSupport.firstList(activity)) == 2);
        AppTestSupport.firstShown(activity.getWindow().getDecorView(), EditText.class).setText("RC-599");
        activity.findViewById(R.id.mes_serch_image_hint_iv).performClick();
        // RC-599 matches neither primed card. The latest toast is polled because the search answer
        // arrives asynchronously.
        waitFor("未找到工单", () -> "未找到工单".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void aCheckByQualityParametersNamesTheJobsCard() {
        // The only field this job adds over the others is is_jobcheck_param of 1; with it, tapping
        // the row opens the quality-parameter check.
        server.answer("mes/get_mesjobcheck_data.json", "{\"page\":1,\"total\":1,\"job_list\":[{\"id\":32,\"jobbill_no\":\"JB-32\","
                + "\"rc_no\":\"RC-32\",\"order_no\":\"MO-32\",\"wp_name\":\"cutting\",\"subplusuqty\":5,\"is_jobcheck_param\":1}]}");
        MESCheckManageActivity activity = Robolectric.buildActivity(MESCheckManageActivity.class,
                AppTestSupport.applicationIntent("base_mes_inpcinfo", "checks", "base_mes_inpcinfo", "iavuwjxw")).setup().visible().get();
        waitFor("the check", () -> AppTestSupport.rowCount(AppTestSupport.firstList(activity)) == 1);
        // Opened by tapping the row rather than by searching, so the row's own click handling
        // picks the screen.
        AppTestSupport.clickRow(AppTestSupport.firstList(activity), 0);
        Intent opened = AppTestSupport.waitForStartedActivity(activity);
        assertEquals(MesCheckWpQuparaActivity.class.getName(), opened.getComponent().getClassName());
        // the check by quality parameters reads the job's card number as 流转卡号, not as its job number
        MesCheckWpQuparaActivity check = Robolectric.buildActivity(MesCheckWpQuparaActivity.class, opened).setup().visible().get();
        View card = check.findViewById(R.id.create_jobbilll_rc_no_cr);
        assertEquals(true, AppTestSupport.showsText(card, "流转卡号") && AppTestSupport.showsText(card, "RC-32"));
    }

    @Test
    public void aScanReadAfterLeavingTheScreenIsNotTaken() {
        // Set before the activity is built, so the screen starts under this device model.
        ShadowBuild.setModel("PDT-90P");
        ActivityController<MESCheckManageActivity> screen = Robolectric.buildActivity(MESCheckManageActivity.class,
                AppTestSupport.applicationIntent("base_mes_inpcinfo", "checks", "base_mes_inpcinfo", "iavuwjxw")).setup().visible();
        EditText search = AppTestSupport.firstShown(screen.get().getWindow().getDecorView(), EditText.class);
        // the user leaves the screen; the handheld's scanner then reads a card
        screen.pause();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.android.server.scannerservice.broadcast").putExtra("scannerdata", "RC-9"));
        // Running the main looper until idle delivers the broadcast to any receiver still
        // registered before the field is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The field stays empty, so the card RC-9 read after leaving the screen was not put into
        // the search.
        assertEquals("", search.getText().toString());
    }
}
