package com.jw.iworker.module.mes.ui.query;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.stubserver.AppServerStandIn;
import com.jw.iworker.util.PreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** G5: site management lists the job bills and routes a tapped bill by its state. */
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
        Intent report = tapJob("{\"id\":71,\"bill_no\":\"JB-71\",\"status_id\":1,\"is_wpqupara\":0}");
        assertEquals(MesSiteManageReport.class.getName(), report.getComponent().getClassName());
        assertEquals(71L, report.getLongExtra("bill_id", 0));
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
