package com.jw.iworker.module.mes.ui.query;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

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
import org.robolectric.shadows.ShadowToast;

/** 派工单汇报, opened from 现场管理 where the company asks for the reporting worker, takes a worker a handheld (PDT-90P) scans only while the user is on it, and the job list behind it searches none. */
@RunWith(RobolectricTestRunner.class)
public class MesSiteManageReportTest {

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
    public void aScanAfterTheUserLeftTheReportIsNotTaken() {
        ShadowBuild.setModel("PDT-90P");
        // the company's setting asks for the worker; the MES lists a started job of work centre WC-1
        server.answer("client/get_system_data_isgetemp_data.json", "\"1\"");
        server.answer("mes/get_mesjobbill_data.json", "{\"page\":1,\"pages\":1,\"total\":1,\"job_list\":[{\"id\":71,\"bill_no\":\"JB-71\","
                + "\"rc_no\":\"RC-71\",\"order_no\":\"MO-71\",\"wp_name\":\"cutting\",\"wc_name\":\"WC-1\",\"status_id\":1,\"subplusuqty\":5}]}");
        ActivityController<MesSiteManageSelectActivity> site = Robolectric.buildActivity(MesSiteManageSelectActivity.class,
                AppTestSupport.applicationIntent("bill_mes_rc_jobbill", "site", "bill_mes_rc_jobbill", "iamwwnqp")).setup().visible();
        RecyclerView jobs = AppTestSupport.firstList(site.get());
        waitFor("the job", () -> AppTestSupport.rowCount(jobs) == 1);
        // the job tapped once the company's setting has come in: the report opens asking for the worker
        Intent[] started = new Intent[1];
        waitFor("the report asking for the worker", () -> {
            AppTestSupport.clickRow(jobs, 0);
            started[0] = shadowOf(site.get()).getNextStartedActivity();
            return started[0] != null && "1".equals(started[0].getStringExtra("IsSelect_Emp"));
        });
        Intent report = started[0];
        site.pause(); // the report opens over the list
        ActivityController<MesSiteManageReport> reporting = Robolectric.buildActivity(MesSiteManageReport.class, report).setup().visible();
        // the user leaves the report; the handheld then scans a worker's badge: neither the report nor the job list behind it takes it
        reporting.pause();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.android.server.scannerservice.broadcast").putExtra("scannerdata", "W-9"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowToast.showedToast("WC-1没有该员工！"));
        assertEquals("", ((EditText) site.get().findViewById(R.id.sku_search_et)).getText().toString());
    }
}
