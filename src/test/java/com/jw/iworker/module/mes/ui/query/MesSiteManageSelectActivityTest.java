package com.jw.iworker.module.mes.ui.query;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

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

/** G5: site management lists the job bills, routes a tapped bill by its state and reports a started one. */
@RunWith(RobolectricTestRunner.class)
public class MesSiteManageSelectActivityTest {

    private static final String JOBS = "mes/get_mesjobbill_data.json";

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
    public void tappingAStartedJobOpensItsReport() {
        Intent report = tapJob("{\"id\":71,\"bill_no\":\"JB-71\",\"status_id\":1,\"is_wpqupara\":0,\"subplusuqty\":5,\"wc_name\":\"WC-1\"}");
        assertEquals(MesSiteManageReport.class.getName(), report.getComponent().getClassName());
        assertEquals(71L, report.getLongExtra("bill_id", 0));

        // the report reads the unqualified and loss counts the form starts from
        MesSiteManageReport reporting = Robolectric.buildActivity(MesSiteManageReport.class, report).setup().visible().get();
        reporting.findViewById(R.id.create_jobbilll_piece_type_cr).performClick();
        reporting.findViewById(R.id.btn_jobreport).performClick();
        waitFor("the report", () -> !server.received("mes/mes_job_bill_report_new.json").isEmpty());
        JSONObject sent = JSONObject.parseObject(server.received("mes/mes_job_bill_report_new.json").get(0).get("savadata"));
        assertEquals(5.0, sent.getDoubleValue("okuqty"), 0);
        assertEquals(0.0, sent.getDoubleValue("nookuqty"), 0);
        assertEquals(0.0, sent.getDoubleValue("lossuuqty"), 0);
        assertEquals("计件", sent.getString("piece_type_name"));
    }

    @Test
    public void tappingANewJobWithOpenFirstInspectionOpensTheInspectionItems() {
        Intent items = tapJob("{\"id\":72,\"bill_no\":\"JB-72\",\"status_id\":0,\"is_firstquality\":1,\"is_firstquality_finished\":0}");
        assertEquals(MesQuInspecItemListActivity.class.getName(), items.getComponent().getClassName());
        assertEquals(72L, items.getLongExtra("bill_id", 0));
    }

    private Intent tapJob(String job) {
        server.answer(JOBS, "{\"page\":1,\"pages\":1,\"total\":1,\"job_list\":[" + job + "]}");
        Intent intent = AppTestSupport.applicationIntent("bill_mes_rc_jobbill", "site", "bill_mes_rc_jobbill", "iamwwnqp");
        assertEquals(MesSiteManageSelectActivity.class.getName(), intent.getComponent().getClassName());
        MesSiteManageSelectActivity activity = Robolectric.buildActivity(MesSiteManageSelectActivity.class, intent)
                .setup().visible().get();
        RecyclerView list = AppTestSupport.firstList(activity);
        waitFor("the job bill", () -> list.getAdapter().getItemCount() == 1);
        AppTestSupport.clickRow(list, 0);
        return AppTestSupport.waitForStartedActivity(activity);
    }
}
