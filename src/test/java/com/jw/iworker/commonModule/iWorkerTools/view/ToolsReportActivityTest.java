package com.jw.iworker.commonModule.iWorkerTools.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.github.mikephil.charting.charts.LineChart;
import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.module.erpChart.ChartBillOrderAmountActivity;
import com.jw.iworker.module.application.model.NewApplicationModel;
import com.jw.iworker.module.application.parse.NewApplicationHelper;
import com.jw.iworker.stubserver.AppServerStandIn;
import com.jw.iworker.util.PreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** E3: a custom report (application view_type 48) opens the server's mobile report page and asks for its filter first; the month order chart shows the kept orders. */
@RunWith(RobolectricTestRunner.class)
public class ToolsReportActivityTest {

    private AppServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        PreferencesUtils.putPreferenceValue("iworker.refreshtoken", "refresh-1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void opensTheServersReportWithItsFilter() {
        NewApplicationModel application = new NewApplicationModel();
        application.setName("Sales report");
        application.setObject_key("bill_order_sale");
        application.setRoot_view_key("rpt01");
        application.setView_type(48);
        Intent intent = NewApplicationHelper.getApplicationIntent(RuntimeEnvironment.getApplication(), application);
        assertEquals(ToolsReportActivity.class.getName(), intent.getComponent().getClassName());
        ToolsReportActivity activity = Robolectric.buildActivity(ToolsReportActivity.class, intent).setup().visible().get();

        Intent filter = shadowOf(activity).getNextStartedActivity();
        assertEquals(ToolsReportFilterActivity.class.getName(), filter.getComponent().getClassName());
        assertEquals("rpt01", filter.getStringExtra("root_view_key"));
        WebView web = AppTestSupport.firstShown(activity.getWindow().getDecorView(), WebView.class);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.getBaseUrl()) && url.contains("mobile_report"));
    }

    @Test
    public void monthOrderChartShowsTheKeptOrders() {
        AppTestSupport.saveRecord("bill_order_customer", "bill_amount", 120);
        Intent intent = AppTestSupport.applicationIntent("month_bill_order_customer_amount_data", "月订单金额", null, null);
        assertEquals(ChartBillOrderAmountActivity.class.getName(), intent.getComponent().getClassName());
        ChartBillOrderAmountActivity activity = Robolectric.buildActivity(ChartBillOrderAmountActivity.class, intent).setup().visible().get();
        LineChart chart = activity.findViewById(R.id.chart);
        AppTestSupport.waitFor("the month amounts", () -> chart.getData() != null);
        int month = java.time.LocalDate.now().getMonthValue();
        assertEquals(120f, chart.getData().getDataSetByIndex(0).getEntryForIndex(month - 1).getY(), 0.001f);
    }
}
