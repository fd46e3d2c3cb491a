package com.jw.iworker.module.mes.ui.query;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.os.Looper;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.stubserver.AppServerStandIn;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.wheel.JW_WheelView;
import com.jw.iworker.widget.ContentRelativeLayout;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;

/**
 * Scan job reporting sends the typed batch card with the process picked on the 工序 wheel (the kept route cards'
 * processes), kept by the server; serial reporting (after a blank serial refused) sends a typed serial number as
 * qualified for the process picked on its wheel, kept and answered by the server.
 */
@RunWith(RobolectricTestRunner.class)
public class MESScanReportActivityTest {

    private static final String REPORT = "mes/mes_job_bill_scan_report.json";

    /**
     * Replaced before each test in setUp and stopped in tearDown. The tests read the requests it
     * received and the records it kept through it.
     */
    private AppServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        // the route cards' processes, kept as the route-card system gives them: the process wheels list these
        AppTestSupport.saveRecord("bill_mes_rc_wpentry_plan", "rc_bill_no", "RC-101", "order_no", "10", "sku_name", "bolt",
                "wp_id", "7", "wp_name", "cutting", "jobbill_uqty", "10");
        // Two processes of one card: order 10 is cutting with id 7, and order 20 is welding with
        // id 8. The wheel shows cutting as item 0 and welding as item 1, so picking item 1 is
        // expected to post wp_id 8.
        AppTestSupport.saveRecord("bill_mes_rc_wpentry_plan", "rc_bill_no", "RC-101", "order_no", "20", "sku_name", "bolt",
                "wp_id", "8", "wp_name", "welding", "jobbill_uqty", "10");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void reportsTheTypedBatchCardForTheProcessPickedOnTheWheel() {
        // open has already waited for the process list, so the wheel opened below holds both
        // processes.
        MESScanReportActivity activity = open();
        ContentRelativeLayout process = activity.findViewById(R.id.create_scan_report_wp_name);
        // the 工序 wheel offers the kept processes; welding is picked
        process.performClick();
        // The wheel shows in a popup, and Robolectric's application shadow returns the latest
        // popup shown, which is this picker.
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        JW_WheelView wheel = picker.getContentView().findViewById(R.id.first_wheelview);
        assertEquals(2, wheel.getAdapter().getItemsCount());
        assertEquals("cutting", wheel.getAdapter().getItem(0));
        // Item 1 is welding. nudge follows so the wheel settles there and reports it, and only
        // then is the choice confirmed with sure_layout.
        wheel.setCurrentItem(1);
        nudge(wheel);
        picker.getContentView().findViewById(R.id.sure_layout).performClick();
        // The confirmed process's name is written back into the field that opened the wheel.
        assertEquals("welding", process.getText());

        ((EditText) activity.findViewById(R.id.create_scan_report_rc_batchno)).setText("PC-0042");
        // button2 submits the report. The notice reaches textView3 only after the server answers,
        // hence the wait below.
        activity.findViewById(R.id.button2).performClick();

        TextView result = activity.findViewById(R.id.textView3);
        waitFor("the saved notice", () -> result.getText().toString().contains("PC-0042"));
        // The first post on the report path carries the typed card as batch_no and welding's id as
        // the string 8.
        Map<String, String> posted = server.received("mes/mes_job_bill_scan_report.json").get(0);
        assertEquals("PC-0042", posted.get("batch_no"));
        assertEquals("8", posted.get("wp_id"));
        assertEquals("PC-0042", server.records("mes:bill_mes_scan_report").get(0).get("batch_no"));
    }

    @Test
    public void withoutAProcessNothingIsReportedAndARefusalIsShown() {
        MESScanReportActivity activity = open();
        EditText batch = activity.findViewById(R.id.create_scan_report_rc_batchno);
        batch.setText("PC-0043");
        activity.findViewById(R.id.button2).performClick();
        // With no process chosen, pressing submit leads to no post at all on the report path.
        assertTrue(server.received(REPORT).isEmpty());

        // A newly opened screen reads a process stored under mes_scan_report_wp as its chosen one,
        // here cutting with id 7. This lets the report go out without touching the wheel.
        PreferencesUtils.putPreferenceValue("mes_scan_report_wp", "{\"id\":\"7\",\"name\":\"cutting\"}");
        // The next report is answered with ret 1 and a message. The screen is expected to show
        // that message as a refusal.
        server.answer(REPORT, "{\"ret\":1,\"msg\":\"card closed\"}");
        // A new screen instance is opened so that it reads the stored process when it starts.
        activity = open();
        ((EditText) activity.findViewById(R.id.create_scan_report_rc_batchno)).setText("PC-0043");
        activity.findViewById(R.id.button2).performClick();
        TextView result = activity.findViewById(R.id.textView3);
        waitFor("the refusal", () -> result.getText().toString().contains("card closed"));
        // After the refusal, the typed card is still in its field.
        assertEquals("PC-0043", ((EditText) activity.findViewById(R.id.create_scan_report_rc_batchno)).getText().toString());
    }

    @Test
    public void aSerialNumberIsReportedQualifiedByDefault() {
        MesSeriesNumberReportActivity serial = Robolectric.buildActivity(MesSeriesNumberReportActivity.class,
                AppTestSupport.applicationIntent("bill_mes_sn_number", "serial report", "bill_mes_sn_number", "")).setup().visible().get();
        // the 工序 wheel offers the kept processes; welding is picked
        ContentRelativeLayout process = serial.findViewById(R.id.layout_wp_info);
        // The click is repeated until a popup is showing. The process list arrives asynchronously,
        // and a single early click is not relied on to open the picker.
        waitFor("the process list", () -> {
            process.performClick();
            PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return shown != null && shown.isShowing();
        });
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        JW_WheelView wheel = picker.getContentView().findViewById(R.id.first_wheelview);
        assertEquals(2, wheel.getAdapter().getItemsCount());
        wheel.setCurrentItem(1);
        nudge(wheel);
        picker.getContentView().findViewById(R.id.sure_layout).performClick();
        // getWp_id becomes 8 once welding, item 1, is confirmed.
        waitFor("the process picked", () -> serial.getWp_id() == 8);
        // The qualified radio is checked before anything is typed. This default is what the kept
        // record later shows as type 0.
        assertTrue(((RadioButton) serial.findViewById(R.id.radio_ok)).isChecked());

        // no serial number typed first: refused on the phone
        serial.findViewById(R.id.btn_commit).performClick();
        // The whole toast text must match, since equals is used. String.valueOf turns a missing
        // toast into the text null rather than throwing.
        waitFor("the refusal", () -> "序列号不能为空!".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        ((EditText) serial.findViewById(R.id.edit_batch_no)).setText("SN-0042");
        serial.findViewById(R.id.btn_commit).performClick();
        // the report kept and answered, and handled by the screen (it says submitted)
        waitFor("the serial report", () -> "序列号:SN-0042提交成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The kept record holds the serial as batch_no, welding's id 8, and type 0 for the default
        // choice. String.valueOf lets each check pass whether the value is kept as a number or as
        // a string.
        Map<String, Object> kept = server.records("mes:bill_mes_sn_report").get(0);
        assertEquals("SN-0042", kept.get("batch_no"));
        assertEquals("8", String.valueOf(kept.get("wp_id")));
        assertEquals("0", String.valueOf(kept.get("type")));
    }

    @Test
    public void aDepartmentSetStartedReadsSoInTheDepartmentStatuses() {
        // 部门状态 lists the company's departments, none started
        MesDepartStatusListActivity statuses = Robolectric.buildActivity(MesDepartStatusListActivity.class,
                AppTestSupport.tapCompanyApp("部门状态")).setup().visible().get();
        // Rows are looked up across the whole window through its decor view, not inside a single
        // list.
        View root = statuses.getWindow().getDecorView();
        // Both department rows must appear before any status is read, since the list fills
        // asynchronously.
        waitFor("the departments", () -> AppTestSupport.rowShowing(root, "总经办") != null && AppTestSupport.rowShowing(root, "销售部") != null);
        assertTrue(AppTestSupport.showsText(AppTestSupport.rowShowing(root, "总经办"), "未开工"));

        // 销售部 is set started on the wheel
        AppTestSupport.rowShowing(root, "销售部").performClick();
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        JW_WheelView wheel = picker.getContentView().findViewById(R.id.first_wheelview);
        // Item 1 on the status wheel is 已开工, as the toast after confirm shows; item 0 is 未开工.
        wheel.setCurrentItem(1);
        nudge(wheel);
        picker.getContentView().findViewById(R.id.sure_layout).performClick();
        waitFor("the change", () -> "销售部修改为已开工".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        // listed again, 销售部 reads started and 总经办 still not
        MesDepartStatusListActivity again = Robolectric.buildActivity(MesDepartStatusListActivity.class,
                AppTestSupport.tapCompanyApp("部门状态")).setup().visible().get();
        View shown = again.getWindow().getDecorView();
        waitFor("销售部 started", () -> AppTestSupport.rowShowing(shown, "销售部") != null
                && AppTestSupport.showsText(AppTestSupport.rowShowing(shown, "销售部"), "已开工"));
        assertTrue(AppTestSupport.showsText(AppTestSupport.rowShowing(shown, "总经办"), "未开工"));

        // set back to not started: the newest status stands when listed again
        AppTestSupport.rowShowing(shown, "销售部").performClick();
        PopupWindow back = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        JW_WheelView backWheel = back.getContentView().findViewById(R.id.first_wheelview);
        backWheel.setCurrentItem(0);
        nudge(backWheel, -60);
        back.getContentView().findViewById(R.id.sure_layout).performClick();
        waitFor("the change back", () -> "销售部修改为未开工".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // A third instance checks that the latest change, back to 未开工, is the one that is kept.
        View last = Robolectric.buildActivity(MesDepartStatusListActivity.class,
                AppTestSupport.tapCompanyApp("部门状态")).setup().visible().get().getWindow().getDecorView();
        waitFor("销售部 not started", () -> AppTestSupport.rowShowing(last, "销售部") != null
                && AppTestSupport.showsText(AppTestSupport.rowShowing(last, "销售部"), "未开工"));
    }

    @Test
    public void aDepartmentSetStartedReadsSoOnTheSameListAtOnce() {
        MesDepartStatusListActivity statuses = Robolectric.buildActivity(MesDepartStatusListActivity.class,
                AppTestSupport.tapCompanyApp("部门状态")).setup().visible().get();
        View root = statuses.getWindow().getDecorView();
        waitFor("the departments", () -> AppTestSupport.rowShowing(root, "销售部") != null);
        AppTestSupport.rowShowing(root, "销售部").performClick();
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        JW_WheelView wheel = picker.getContentView().findViewById(R.id.first_wheelview);
        wheel.setCurrentItem(1);
        nudge(wheel);
        picker.getContentView().findViewById(R.id.sure_layout).performClick();
        waitFor("the change", () -> "销售部修改为已开工".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // without listing again, the row reads the status just set
        waitFor("销售部 started", () -> AppTestSupport.showsText(AppTestSupport.rowShowing(root, "销售部"), "已开工"));
    }

    @Test
    public void overdueTasksAreTheUnfinishedOnesPastTheirPlannedEnd() {
        // the production tasks, as the production system gives them: one 3 days late, one not yet due, one finished late
        long now = System.currentTimeMillis() / 1000;
        // Times are in whole seconds, since now was divided by 1000, so a day is 24 × 3600 = 86400
        // of them.
        long day = 24 * 3600;
        // RW-1 has made 4 of its 10 and its planned end was 3 days ago, so it is overdue by 3
        // days.
        AppTestSupport.saveRecord("bill_mes_work", "bill_no", "RW-1", "sku_name", "bolt", "uqty", "10", "already_product_qty", "4",
                "bill_date", now - 9 * day, "plan_start_time", now - 8 * day, "plan_end_time", now - 3 * day);
        // RW-2 has made nothing, but it ends 5 days from now, so it is not overdue.
        AppTestSupport.saveRecord("bill_mes_work", "bill_no", "RW-2", "sku_name", "nut", "uqty", "10", "already_product_qty", "0",
                "bill_date", now - 9 * day, "plan_start_time", now - day, "plan_end_time", now + 5 * day);
        // RW-3 ended 2 days ago but has made all 10 of its 10, so it is not listed.
        AppTestSupport.saveRecord("bill_mes_work", "bill_no", "RW-3", "sku_name", "pin", "uqty", "10", "already_product_qty", "10",
                "bill_date", now - 9 * day, "plan_start_time", now - 8 * day, "plan_end_time", now - 2 * day);

        MesBeyondTaskActivity overdue = Robolectric.buildActivity(MesBeyondTaskActivity.class,
                AppTestSupport.tapCompanyApp("超期任务")).setup().visible().get();
        androidx.recyclerview.widget.RecyclerView list = AppTestSupport.firstList(overdue);
        waitFor("the overdue tasks", () -> AppTestSupport.rowCount(list) > 0);
        // The wait accepts any row, but exactly one is then required. This checks that both RW-2
        // and RW-3 are left out.
        assertEquals(1, AppTestSupport.rowCount(list));
        View row = AppTestSupport.rowShowing(list, "RW-1");
        // RW-1's row shows its days past the planned end in beyond_days: now minus (now − 3 days)
        // gives 3.
        assertTrue(AppTestSupport.showsText(row.findViewById(R.id.beyond_days), "3"));
    }

    @Test
    public void aScanReadAfterLeavingTheScreenIsNotTaken() {
        // The device model is set before the screen is built, so it is in place from the screen's
        // start.
        ShadowBuild.setModel("PDT-90P");
        // The controller is kept rather than the activity alone, so that pause can be called on it
        // later.
        ActivityController<MESScanReportActivity> screen = Robolectric.buildActivity(MESScanReportActivity.class,
                AppTestSupport.applicationIntent("base_mes_workcenter", "scan report", "base_mes_workcenter", "")).setup().visible();
        EditText batch = screen.get().findViewById(R.id.create_scan_report_rc_batchno);
        // the user leaves the screen; the handheld's scanner then reads a card
        screen.pause();
        // This is the scanner's broadcast, with the read card RC-9 in the scannerdata extra.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.android.server.scannerservice.broadcast").putExtra("scannerdata", "RC-9"));
        // Broadcasts are handed to receivers on the main looper. Idling it runs any receiver still
        // registered before the field is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // An empty field shows that the paused screen took nothing from the scan.
        assertEquals("", batch.getText().toString());
    }

    /** A short slow drag that ends where it began: the wheel settles and reports its item. */
    private static void nudge(View wheel) {
        nudge(wheel, 60);
    }

    /** The same drag, first by dy (upwards when negative, for a wheel at its first item). */
    private static void nudge(View wheel, int dy) {
        // All four events share one down time and differ only in event time and y, while x stays
        // at 10. With dy 60, the finger goes down at y 100, is at y 160 at 500 ms, is back at y
        // 100 at 1000 ms, and lifts there at 2000 ms.
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 10, 100 + dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, 100, 0));
        // The lift is at the starting y, so the drag leaves no net offset and the wheel stays on
        // the item set before.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 10, 100, 0));
    }

    private MESScanReportActivity open() {
        Intent intent = AppTestSupport.applicationIntent("base_mes_workcenter", "scan report", "base_mes_workcenter", "");
        // setup() takes the activity through create, start and resume. Unlike the other screens
        // here, it is not made visible, and the tests reach its views with findViewById.
        MESScanReportActivity activity = Robolectric.buildActivity(MESScanReportActivity.class, intent).setup().get();
        // wpSelectData is null until the process list has loaded. Waiting here lets every caller
        // go straight to the wheel.
        waitFor("the process list", () -> activity.wpSelectData != null);
        return activity;
    }
}
