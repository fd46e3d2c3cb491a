package com.jw.iworker.module.mes.ui.query;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.stubserver.AppServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;

/** The serial number report on a handheld (PDT-90P) takes the serial number it scans only while the user is on it. */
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
}
