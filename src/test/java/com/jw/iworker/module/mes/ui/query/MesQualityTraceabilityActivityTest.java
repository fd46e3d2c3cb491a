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

/** G3: quality traceability lists the route cards, opens a card's processes and a process's reports. */
@RunWith(RobolectricTestRunner.class)
public class MesQualityTraceabilityActivityTest {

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
    public void tappingARouteCardOpensItsProcesses() {
        server.answer("mes/get_mes_rc_card_quality_list.json", "{\"page\":1,\"total\":2,\"card_list\":["
                + "{\"id\":1,\"bill_no\":\"RC-1\",\"work_no\":\"W-1\",\"build_date\":1700000000},"
                + "{\"id\":2,\"bill_no\":\"RC-2\",\"work_no\":\"W-2\",\"build_date\":1700000100}]}");
        // the user opens 质量追溯 from the company's apps; its entry names its list view
        Intent intent = AppTestSupport.tapCompanyApp("质量追溯");
        MesQualityTraceabilityActivity activity = Robolectric.buildActivity(MesQualityTraceabilityActivity.class, intent)
                .setup().visible().get();
        RecyclerView list = AppTestSupport.firstList(activity);
        waitFor("two route cards", () -> list.getAdapter().getItemCount() == 2);

        AppTestSupport.clickRow(list, 1);

        Intent process = AppTestSupport.waitForStartedActivity(activity);
        assertEquals(MesQualityTraceabilityProcessActivity.class.getName(), process.getComponent().getClassName());
        assertEquals("RC-2", process.getStringExtra("rc_no"));
        assertEquals("W-2", process.getStringExtra("work_no"));

        // the card's process opens its reports, each naming the work centre it was reported at
        server.answer("mes/get_mes_rc_card_quality_wp_list.json", "{\"page\":1,\"total\":1,\"wp_list\":["
                + "{\"id\":21,\"wp_id\":7,\"wp_name\":\"cutting\",\"uqty\":5}]}");
        server.answer("mes/get_mes_rc_card_quality_wp_report_list.json", "{\"page\":1,\"total\":1,\"report_list\":["
                + "{\"id\":31,\"wp_id\":7,\"wp_name\":\"cutting\",\"wc_name\":\"saw line\",\"emp_name\":\"Li\",\"okuqty\":5}]}");
        MesQualityTraceabilityProcessActivity processes = Robolectric.buildActivity(MesQualityTraceabilityProcessActivity.class, process)
                .setup().visible().get();
        RecyclerView steps = AppTestSupport.firstList(processes);
        waitFor("the card's process", () -> steps.getAdapter().getItemCount() == 1);
        AppTestSupport.clickRow(steps, 0);
        Intent reports = AppTestSupport.waitForStartedActivity(processes);
        assertEquals(7L, reports.getLongExtra("wp_id", 0));
        MesQualityTraceabilityProcessReportActivity reportList = Robolectric.buildActivity(
                MesQualityTraceabilityProcessReportActivity.class, reports).setup().visible().get();
        RecyclerView reportRows = AppTestSupport.firstList(reportList);
        waitFor("the report at its work centre", () -> AppTestSupport.rowOf(reportRows, "saw line") != null);
    }
}
