package com.jw.iworker.module.mes.ui.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.os.Looper;
import android.widget.EditText;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.stubserver.AppServerStandIn;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.wheel.JW_WheelView;
import com.jw.iworker.widget.scans.CaptureNewBillActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;

/** A check saved with unqualified products is found by its scanned card and opens its repair detail, repaired by a company repair plan. */
@RunWith(RobolectricTestRunner.class)
public class MesJobbillNookRepairActivityTest {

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
    public void scannedCheckNumberOpensTheRepair() {
        // a job's check saved in the app finds 2 of its 5 unqualified, for one of the company's defect reasons
        server.answer("mes/get_mesjobcheck_data.json", "{\"page\":1,\"total\":1,\"job_list\":[{\"id\":55,\"bill_no\":\"JB-5\","
                + "\"rc_no\":\"RC-55\",\"sku_name\":\"bolt\",\"wp_name\":\"Painting\",\"wc_name\":\"line 1\",\"subplusuqty\":5}]}");
        MESCheckManageActivity checks = Robolectric.buildActivity(MESCheckManageActivity.class,
                AppTestSupport.applicationIntent("base_mes_inpcinfo", "checks", "base_mes_inpcinfo", "iavuwjxw")).setup().visible().get();
        // the first page is shown before the search (a first page answered after the search adds its rows again)
        AppTestSupport.waitFor("the checks' first page", () -> AppTestSupport.rowCount(AppTestSupport.firstList(checks)) == 1);
        AppTestSupport.firstShown(checks.getWindow().getDecorView(), android.widget.EditText.class).setText("JB-5");
        checks.findViewById(R.id.mes_serch_image_hint_iv).performClick();
        MesJobCheckDetailActivity check = Robolectric.buildActivity(MesJobCheckDetailActivity.class,
                AppTestSupport.waitForStartedActivity(checks)).setup().visible().get();
        // started for a result: taken off that list too, or a tap before the reasons are in would read it as the reasons screen
        shadowOf(checks).getNextStartedActivityForResult();
        // 2 for the first reason on the reasons screen, which opens once the defect reasons are answered (before, a toast: the user taps again)
        View unqualified = check.findViewById(R.id.create_check_nookqty_cr);
        assertTrue(unqualified.isShown());
        ShadowActivity.IntentForResult[] toReasons = new ShadowActivity.IntentForResult[1];
        AppTestSupport.waitFor("the reasons screen", () -> {
            unqualified.performClick();
            toReasons[0] = shadowOf(check).getNextStartedActivityForResult();
            return toReasons[0] != null;
        });
        shadowOf(check).getNextStartedActivity();
        MesSitManagaNookInfoActivity reasons = Robolectric.buildActivity(MesSitManagaNookInfoActivity.class, toReasons[0].intent).setup().visible().get();
        AppTestSupport.row(AppTestSupport.firstList(reasons), 0).findViewById(R.id.item_crl).performClick();
        View keys = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        keys.findViewById(R.id.btn_2).performClick();
        keys.findViewById(R.id.btn_sure).performClick();
        reasons.findViewById(R.id.right_text_tv).performClick();
        shadowOf(check).receiveResult(toReasons[0].intent, Activity.RESULT_OK, shadowOf(reasons).getResultIntent());
        check.findViewById(R.id.btn_jobcheck).performClick();
        AppTestSupport.waitFor("the saved check", check::isFinishing);

        Intent intent = AppTestSupport.applicationIntent("bill_mes_rc_card", "repair", "bill_mes_rc_card", "");
        MesJobbillNookRepairActivity activity = Robolectric.buildActivity(MesJobbillNookRepairActivity.class, intent)
                .setup().visible().get();
        // the first page (the check to repair) is shown before the scan searches (a first page answered after it adds its rows again)
        AppTestSupport.waitFor("the checks to repair", () -> ((android.widget.TextView) activity.findViewById(R.id.title_tv)).getText().toString().endsWith("(1)"));

        // one search field, the one on top: what is typed into it is searched, and finds the check to repair
        android.widget.EditText field = AppTestSupport.firstShown(activity.getWindow().getDecorView(), android.widget.EditText.class);
        assertEquals(1, AppTestSupport.shownCount(activity.getWindow().getDecorView(), android.widget.EditText.class));
        field.setText("RC-55");
        activity.findViewById(R.id.mes_serch_image_hint_iv).performClick();
        assertEquals(MesJobbillNookRepairDetailActivity.class.getName(),
                AppTestSupport.waitForStartedActivity(activity).getComponent().getClassName());
        shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("RC-55", server.received("mes/get_mes_jobchecknookrepair.json").stream()
                .filter(p -> p.containsKey("search_content")).findFirst().get().get("search_content"));
        field.setText("");

        // a scanned card fills that field and is searched
        activity.findViewById(R.id.mes_job_search_right_iv).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CaptureNewBillActivity.class.getName(), capture.intent.getComponent().getClassName());
        shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK,
                new Intent().putExtra("capture_data", "rc_no:RC-55").putExtra("is_picker_number", true));

        Intent detail = AppTestSupport.waitForStartedActivity(activity);
        assertEquals("RC-55", field.getText().toString());
        assertEquals(MesJobbillNookRepairDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2.0, ((com.jw.iworker.module.mes.ui.query.module.MesjobcheckModel) detail.getSerializableExtra("choosejobcheck")).getSubplus_uqty(), 0);
        assertEquals(2, server.received("mes/get_mes_jobchecknookrepair.json").stream()
                .filter(p -> "RC-55".equals(p.get("search_content"))).count());

        // the repair takes one of the company's repair plans and is kept
        MesJobbillNookRepairDetailActivity repair = Robolectric.buildActivity(MesJobbillNookRepairDetailActivity.class, detail).setup().visible().get();
        // the plan's picker lists the plans once they are answered: an empty picker opened before that is closed and the row tapped again
        View plan = repair.findViewById(R.id.create_job_repairplan_cr);
        assertTrue(plan.isShown());
        PopupWindow[] picker = new PopupWindow[1];
        AppTestSupport.waitFor("the repair plans in their picker", () -> {
            plan.performClick();
            picker[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (((JW_WheelView) picker[0].getContentView().findViewById(R.id.first_wheelview)).getAdapter().getItemsCount() > 0) {
                return true;
            }
            picker[0].dismiss();
            return false;
        });
        picker[0].getContentView().findViewById(R.id.sure_layout).performClick();
        repair.findViewById(R.id.btn_jobreport).performClick();
        // the repair answered and handled by its screen (it closes), not only received, before its record is read
        AppTestSupport.waitFor("the repair screen to close", repair::isFinishing);
        assertEquals("返工修复", server.records("mes:bill_mes_job_repair").get(0).get("castingnumber"));

        // repaired whole, the check is no longer to repair
        MesJobbillNookRepairActivity repaired = Robolectric.buildActivity(MesJobbillNookRepairActivity.class, intent).setup().get();
        AppTestSupport.waitFor("no check to repair", () -> ((android.widget.TextView) repaired.findViewById(R.id.title_tv)).getText().toString().endsWith("(0)"));
    }

    @Test
    public void aScanReadAfterLeavingTheScreenIsNotTaken() {
        ShadowBuild.setModel("PDT-90P");
        ActivityController<MesJobbillNookRepairActivity> screen = Robolectric.buildActivity(MesJobbillNookRepairActivity.class,
                AppTestSupport.applicationIntent("bill_mes_rc_card", "repair", "bill_mes_rc_card", "")).setup().visible();
        EditText search = AppTestSupport.firstShown(screen.get().getWindow().getDecorView(), EditText.class);
        // the user leaves the screen; the handheld's scanner then reads a card
        screen.pause();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.android.server.scannerservice.broadcast").putExtra("scannerdata", "RC-9"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", search.getText().toString());
    }
}
