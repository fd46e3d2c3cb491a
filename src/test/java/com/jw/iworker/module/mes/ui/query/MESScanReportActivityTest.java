package com.jw.iworker.module.mes.ui.query;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.stubserver.AppServerStandIn;
import com.jw.iworker.util.PreferencesUtils;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** G1: scan job reporting sends the typed batch card with the remembered process, kept by the server; serial reporting sends a typed serial number as qualified. */
@RunWith(RobolectricTestRunner.class)
public class MESScanReportActivityTest {

    private static final String REPORT = "mes/mes_job_bill_scan_report.json";

    private AppServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        server.answer("client/get_wp_info_data.json", "{\"unqutype_data\":[{\"id\":7,\"name\":\"cutting\"},{\"id\":8,\"name\":\"welding\"}]}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void reportsTheTypedBatchCardForTheChosenProcess() {
        PreferencesUtils.putPreferenceValue("mes_scan_report_wp", "{\"id\":\"8\",\"name\":\"welding\"}");
        Intent intent = AppTestSupport.applicationIntent("base_mes_workcenter", "scan report", "base_mes_workcenter", "");
        assertEquals(MESScanReportActivity.class.getName(), intent.getComponent().getClassName());
        MESScanReportActivity activity = Robolectric.buildActivity(MESScanReportActivity.class, intent).setup().get();
        waitFor("the process list", () -> activity.wpSelectData != null);

        ((EditText) activity.findViewById(R.id.create_scan_report_rc_batchno)).setText("PC-0042");
        activity.findViewById(R.id.button2).performClick();

        waitFor("the report", () -> !server.received("mes/mes_job_bill_scan_report.json").isEmpty());
        Map<String, String> posted = server.received("mes/mes_job_bill_scan_report.json").get(0);
        assertEquals("PC-0042", posted.get("batch_no"));
        assertEquals("8", posted.get("wp_id"));
        TextView result = activity.findViewById(R.id.textView3);
        waitFor("the saved notice", () -> result.getText().toString().contains("PC-0042"));
        assertEquals("PC-0042", server.records("mes:bill_mes_scan_report").get(0).get("batch_no"));
    }

    @Test
    public void withoutAProcessNothingIsReportedAndARefusalIsShown() {
        MESScanReportActivity activity = open();
        EditText batch = activity.findViewById(R.id.create_scan_report_rc_batchno);
        batch.setText("PC-0043");
        activity.findViewById(R.id.button2).performClick();
        assertTrue(server.received(REPORT).isEmpty());

        PreferencesUtils.putPreferenceValue("mes_scan_report_wp", "{\"id\":\"7\",\"name\":\"cutting\"}");
        server.answer(REPORT, "{\"ret\":1,\"msg\":\"card closed\"}");
        activity = open();
        ((EditText) activity.findViewById(R.id.create_scan_report_rc_batchno)).setText("PC-0043");
        activity.findViewById(R.id.button2).performClick();
        TextView result = activity.findViewById(R.id.textView3);
        waitFor("the refusal", () -> result.getText().toString().contains("card closed"));
        assertEquals("PC-0043", ((EditText) activity.findViewById(R.id.create_scan_report_rc_batchno)).getText().toString());
    }

    @Test
    public void aSerialNumberIsReportedQualifiedByDefault() {
        server.answer("client/get_wp_info.json", "[{\"id\":8,\"name\":\"welding\"}]");
        server.answer("client/scan_sn_number_wp.json", "{\"ret\":0,\"msg\":\"\"}");
        PreferencesUtils.putPreferenceValue("mes_series_number_report_wp", "{\"id\":\"8\",\"name\":\"welding\"}");
        MesSeriesNumberReportActivity serial = Robolectric.buildActivity(MesSeriesNumberReportActivity.class,
                new Intent().putExtra("tools_title", "serial report")).setup().visible().get();
        waitFor("the remembered process", () -> serial.getWp_id() == 8);
        assertTrue(((RadioButton) serial.findViewById(R.id.radio_ok)).isChecked());

        ((EditText) serial.findViewById(R.id.edit_batch_no)).setText("SN-0042");
        serial.findViewById(R.id.btn_commit).performClick();
        // the report answered and handled by the screen (it says submitted), not only received
        waitFor("the serial report", () -> "序列号:SN-0042提交成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        Map<String, String> posted = server.received("client/scan_sn_number_wp.json").get(0);
        assertEquals("SN-0042", posted.get("batch_no"));
        assertEquals("8", posted.get("wp_id"));
        assertEquals("0", posted.get("type"));
    }

    private MESScanReportActivity open() {
        Intent intent = AppTestSupport.applicationIntent("base_mes_workcenter", "scan report", "base_mes_workcenter", "");
        MESScanReportActivity activity = Robolectric.buildActivity(MESScanReportActivity.class, intent).setup().get();
        waitFor("the process list", () -> activity.wpSelectData != null);
        return activity;
    }
}
