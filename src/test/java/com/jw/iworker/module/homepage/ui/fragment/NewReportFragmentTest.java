package com.jw.iworker.module.homepage.ui.fragment;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.hybrid.HybridWebViewActivity;
import com.jw.iworker.hybrid.config.HybridConfig;
import com.jw.iworker.module.homepage.ui.HomePageActivity;
import com.jw.iworker.module.homepage.ui.report.ReportSortEditActivity;
import com.jw.iworker.module.homepage.ui.report.ReportSortSetPopActivity;
import com.jw.iworker.stubserver.AppServerStandIn;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The home screen checks the report web bundle's version; its report tab lists the company's reports and
 * fills in their figures from the report data; a report opens its drill-down page from the unpacked web bundle; a report
 * switched off on the report management screen leaves the tab.
 */
@RunWith(RobolectricTestRunner.class)
public class NewReportFragmentTest {

    private AppServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.loggedIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void reportTabShowsTheReportsWithTheirFiguresAndOpensADrillDown() throws Exception {
        AppTestSupport.saveRecord("bill_order_customer", "bill_amount", 120);
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, new Intent()).setup().visible().get();
        waitFor("the report bundle's version check", () -> !server.received("report/post_report_update.json").isEmpty());
        assertEquals("report_update", server.received("report/post_report_update.json").get(0).get("action"));
        home.findViewById(R.id.home_app_tv).performClick();
        home.getSupportFragmentManager().executePendingTransactions();
        View root = home.getWindow().getDecorView();
        // the list changes once for the report list, then once for each of its four groups' figures
        int[] changes = {0};
        ((RecyclerView) home.findViewById(R.id.recyclerView)).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });

        // the company's held reports, this month's signing worked out from the kept customer order
        waitFor("the reports with their figures", () -> AppTestSupport.showsText(root, "销售")
                && AppTestSupport.showsText(root, "签约实际") && AppTestSupport.showsText(root, "120元") && changes[0] == 5);

        // the report's drill-down opens from the bundle a version check unpacked into the app's files
        File page = new File(HybridConfig.INTERNAL_STORAGE_WEB_PATH + "apps/report/detail/index.html");
        page.getParentFile().mkdirs();
        Files.write(page.toPath(), "<html></html>".getBytes(StandardCharsets.UTF_8));
        // the list is pushed up to the new-customers report, whose card is tapped at its middle, as a finger does
        ((RecyclerView) home.findViewById(R.id.recyclerView)).scrollBy(0, (int) (240 * home.getResources().getDisplayMetrics().density));
        ShadowLooper.idleMainLooper();
        View card = AppTestSupport.rowShowing(root, "本月新增客户").findViewById(R.id.fl_bg);
        assertTrue(card.getHeight() >= 48 * home.getResources().getDisplayMetrics().density);
        int[] at = new int[2];
        card.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        float x = at[0] + card.getWidth() / 2f, y = at[1] + card.getHeight() / 2f;
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, x, y, 0));
        Intent drillDown = AppTestSupport.waitForStartedActivity(home);
        HybridWebViewActivity web = Robolectric.buildActivity(HybridWebViewActivity.class, drillDown).setup().get();
        WebView webView = web.findViewById(R.id.hybrid_webview);
        assertTrue(shadowOf(webView).getLastLoadedUrl(), String.valueOf(shadowOf(webView).getLastLoadedUrl())
                .startsWith(HybridConfig.LOAD_WEB_PATH + "apps/report/detail/index.html?report_key=sales&report_item_key=customer_new&"));

        // on the report management screen the user switches 本月回款 off in the sales group; the tab then lists the rest
        NewReportFragment tab = reportTab(home);
        tab.requireView().findViewById(R.id.right_iv).performClick();
        Intent manage = AppTestSupport.waitForStartedActivity(home);
        ReportSortEditActivity sorts = Robolectric.buildActivity(ReportSortEditActivity.class, manage).setup().visible().get();
        ListView groups = sorts.findViewById(R.id.report_sort_show_items_lv);
        waitFor("the report groups", () -> listRow(groups, "销售") != null && listRow(groups, "财务") != null);
        groups.performItemClick(listRow(groups, "销售"), groups.indexOfChild(listRow(groups, "销售")) + groups.getFirstVisiblePosition(), 0);
        Intent salesIntent = AppTestSupport.waitForStartedActivity(sorts);
        ReportSortSetPopActivity sales = Robolectric.buildActivity(ReportSortSetPopActivity.class, salesIntent).setup().visible().get();
        ListView salesReports = sales.findViewById(R.id.report_sort_show_items_lv);
        waitFor("the sales reports", () -> listRow(salesReports, "本月回款") != null);
        listRow(salesReports, "本月回款").findViewById(R.id.reoprt_sort_action_icon).performClick();
        sales.findViewById(R.id.report_sort_edit_pop_submit_btn).performClick();
        waitFor("the order saved", sales::isFinishing);

        HomePageActivity again = Robolectric.buildActivity(HomePageActivity.class, new Intent()).setup().visible().get();
        again.findViewById(R.id.home_app_tv).performClick();
        again.getSupportFragmentManager().executePendingTransactions();
        waitFor("the reports without the one switched off", () -> !reportTab(again).getData().isEmpty());
        java.util.List<String> keys = new java.util.ArrayList<>();
        for (com.jw.iworker.module.homepage.ui.bean.NewReportBean report : reportTab(again).getData()) {
            keys.add(report.getKey());
        }
        assertTrue(keys.toString(), keys.contains("contract") && !keys.contains("backsection"));
    }

    private static NewReportFragment reportTab(HomePageActivity home) {
        for (androidx.fragment.app.Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NewReportFragment) {
                return (NewReportFragment) fragment;
            }
        }
        throw new AssertionError("no report tab");
    }

    /** The shown row of the list whose words contain text, or null. */
    private static View listRow(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppTestSupport.showsTextContaining(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
