package com.jw.iworker.module.mes.ui.query;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.stubserver.AppServerStandIn;
import com.jw.iworker.widget.ContentRelativeLayout;

import java.util.Map;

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

/** The serial number report on a handheld (PDT-90P) takes the serial number it scans only while the user is on it; a process picked is kept for the next report. */
@RunWith(RobolectricTestRunner.class)
public class MesSeriesNumberReportActivityTest {

    private AppServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aScanAfterTheUserLeftTheReportIsNotTaken() {
        ShadowBuild.setModel("PDT-90P");
        ActivityController<MesSeriesNumberReportActivity> serial = Robolectric.buildActivity(MesSeriesNumberReportActivity.class,
                AppTestSupport.applicationIntent("bill_mes_sn_number", "serial report", "bill_mes_sn_number", "")).setup().visible();
        // the user leaves the report; the handheld then scans a serial number
        serial.pause();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.android.server.scannerservice.broadcast").putExtra("scannerdata", "SN-0042"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", ((EditText) serial.get().findViewById(R.id.edit_batch_no)).getText().toString());
    }

    /** The process picked is kept for the next report, which reports a failed serial number with the reason picked. */
    @Test
    public void aFailedSerialIsReportedWithItsReasonAtTheKeptProcess() {
        AppTestSupport.saveRecord("bill_mes_rc_wpentry_plan", "rc_bill_no", "RC-101", "order_no", "10", "sku_name", "bolt",
                "wp_id", "7", "wp_name", "cutting", "jobbill_uqty", "10");
        Intent intent = AppTestSupport.applicationIntent("bill_mes_sn_number", "serial report", "bill_mes_sn_number", "");
        MesSeriesNumberReportActivity first = Robolectric.buildActivity(MesSeriesNumberReportActivity.class, intent).setup().visible().get();
        pickFirst(first.findViewById(R.id.layout_wp_info));
        first.finish();
        // opened again, the report shows the process kept
        MesSeriesNumberReportActivity serial = Robolectric.buildActivity(MesSeriesNumberReportActivity.class, intent).setup().visible().get();
        waitFor("the kept process", () -> "cutting".equals(((ContentRelativeLayout) serial.findViewById(R.id.layout_wp_info)).getText()));
        serial.findViewById(R.id.radio_failed).performClick();
        pickFirst(serial.findViewById(R.id.layout_reason));
        ((EditText) serial.findViewById(R.id.edit_batch_no)).setText("SN-0043");
        serial.findViewById(R.id.btn_commit).performClick();
        waitFor("the serial report", () -> "序列号:SN-0043提交成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        Map<String, Object> kept = server.records("mes:bill_mes_sn_report").get(0);
        assertEquals("7", String.valueOf(kept.get("wp_id")));
        assertEquals("1", String.valueOf(kept.get("type")));
    }

    /** The user taps the row until its wheel shows, and takes the wheel's first choice. */
    private static void pickFirst(View row) {
        waitFor("the wheel of " + row, () -> {
            row.performClick();
            PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return shown != null && shown.isShowing();
        });
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.sure_layout).performClick();
    }
}
