/*
 * Covers the custom report screen, which loads a page from the server in a WebView and at once
 * starts a filter screen for a result, and also the month order chart. setUp signs in and stores a
 * refresh token preference before any screen is built; tearDown stops the server. The filter's
 * result is handed to the report by hand, and the WebView's page-finished callback is fired by
 * hand, so a test decides whether the filter or the loaded page arrives first.
 */
package com.jw.iworker.commonModule.iWorkerTools.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.github.mikephil.charting.charts.LineChart;
import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.module.erpChart.ChartBillOrderAmountActivity;
import com.jw.iworker.stubserver.AppServerStandIn;
import com.jw.iworker.util.PreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The company's custom report (its application of view_type 48) opens the server's report page and asks for its
 * filter first, which it hands to the page; the month order chart shows the kept orders.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolsReportActivityTest {

    private AppServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.loggedIn();
        // Stored before any report screen is built, so this preference is already there whenever
        // the screen reads it.
        PreferencesUtils.putPreferenceValue("iworker.refreshtoken", "refresh-1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void opensTheCompanysReportWithItsFilter() {
        Intent intent = AppTestSupport.tapCompanyApp("采购汇总");
        assertEquals(ToolsReportActivity.class.getName(), intent.getComponent().getClassName());
        ToolsReportActivity activity = Robolectric.buildActivity(ToolsReportActivity.class, intent).setup().visible().get();
        // firstShown gives the first shown WebView. Robolectric's shadow records the URL the
        // WebView was told to load instead of loading it.
        WebView web = AppTestSupport.firstShown(activity.getWindow().getDecorView(), WebView.class);
        String url = shadowOf(web).getLastLoadedUrl();
        // The URL is passed as the assertion message, so a failure prints what was actually
        // loaded.
        assertTrue(url, url.startsWith(server.getBaseUrl()) && url.contains("mobile_report"));

        // the report asks for its filter first: the supplier, handed to the report page with the report's key
        Intent toFilter = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ToolsReportFilterActivity.class.getName(), toFilter.getComponent().getClassName());
        ToolsReportFilterActivity filter = Robolectric.buildActivity(ToolsReportFilterActivity.class, toFilter).setup().visible().get();
        AppTestSupport.waitFor("the report's filter", () -> AppTestSupport.formField(filter.getWindow().getDecorView(), "供应商") != null);
        AppTestSupport.formField(filter.getWindow().getDecorView(), "供应商").setText("华东");
        filter.findViewById(R.id.right_text_tv).performClick();
        // The filter returns a JSON string in the param extra. It must hold the report's view_key
        // as well as the supplier that was typed.
        String param = shadowOf(filter).getResultIntent().getStringExtra("param");
        assertTrue(param, param.contains("\"view_key\":\"rpt_purchase_supplier\"") && param.contains("\"supplier_name\":\"华东\""));
    }

    @Test
    public void aFilterConfirmedBeforeThePageFinishesReachesThePage() {
        Intent intent = AppTestSupport.tapCompanyApp("采购汇总");
        ToolsReportActivity activity = Robolectric.buildActivity(ToolsReportActivity.class, intent).setup().visible().get();
        WebView web = AppTestSupport.firstShown(activity.getWindow().getDecorView(), WebView.class);
        Intent toFilter = shadowOf(activity).getNextStartedActivityForResult().intent;
        ToolsReportFilterActivity filter = Robolectric.buildActivity(ToolsReportFilterActivity.class, toFilter).setup().visible().get();
        AppTestSupport.waitFor("the report's filter", () -> AppTestSupport.formField(filter.getWindow().getDecorView(), "供应商") != null);
        AppTestSupport.formField(filter.getWindow().getDecorView(), "供应商").setText("华东");
        filter.findViewById(R.id.right_text_tv).performClick();

        // the filter is back while the report page is still loading; once it has loaded, the page asks for the report
        shadowOf(activity).receiveResult(toFilter, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        // Robolectric's WebView never finishes a load by itself, so the callback is called here
        // with the last loaded URL.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        String script = shadowOf(web).getLastEvaluatedJavascript();
        // String.valueOf keeps the failure message usable when no script was run and script is
        // null.
        assertTrue(String.valueOf(script), script != null && script.contains("request_report(") && script.contains("华东"));
    }

    @Test
    public void monthOrderChartShowsTheKeptOrders() {
        // One order with amount 120 is saved, and the chart's point for the current month is
        // checked for it.
        AppTestSupport.saveRecord("bill_order_customer", "bill_amount", 120);
        Intent intent = AppTestSupport.applicationIntent("month_bill_order_customer_amount_data", "月订单金额", null, null);
        assertEquals(ChartBillOrderAmountActivity.class.getName(), intent.getComponent().getClassName());
        ChartBillOrderAmountActivity activity = Robolectric.buildActivity(ChartBillOrderAmountActivity.class, intent).setup().visible().get();
        LineChart chart = activity.findViewById(R.id.chart);
        AppTestSupport.waitFor("the month amounts", () -> chart.getData() != null);
        // Months run from 1 to 12 while chart entries start at index 0, so March (3) is read from
        // entry 2.
        int month = java.time.LocalDate.now().getMonthValue();
        assertEquals(120f, chart.getData().getDataSetByIndex(0).getEntryForIndex(month - 1).getY(), 0.001f);
    }
}
