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

import androidx.recyclerview.widget.RecyclerView;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.hybrid.HybridWebViewActivity;
import com.jw.iworker.hybrid.config.HybridConfig;
import com.jw.iworker.module.homepage.ui.HomePageActivity;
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
 * C12: the home screen checks the report web bundle's version; its report tab lists the company's reports and
 * fills in their figures from the report data; a report opens its drill-down page from the unpacked web bundle.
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
    }
}
