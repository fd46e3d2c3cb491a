package com.jw.iworker.module.h5.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.hybrid.HybridWebViewActivity;
import com.jw.iworker.stubserver.AppServerStandIn;
import com.jw.iworker.util.IntentUtils;
import com.jw.iworker.util.PreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** A web page of the app's server opens inside the app, signed in with the user's token. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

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
    public void pageOpensWithTheUsersToken() {
        String page = server.getBaseUrl() + "/h5/pending/index.html";
        // Builds the intent with the page, the title "Pending" and a true flag.
        Intent intent = IntentUtils.setWebViewIntent(RuntimeEnvironment.getApplication(), WebViewActivity.class, page, "Pending", true);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        // Robolectric's WebView shadow records the last URL asked for instead of loading it.
        String loaded = shadowOf((WebView) activity.findViewById(R.id.invest_games_webView)).getLastLoadedUrl();
        // The failure message is the URL itself; the page must be followed by a query string.
        assertTrue(loaded, loaded.startsWith(page + "?"));
        Uri uri = Uri.parse(loaded);
        assertEquals(PreferencesUtils.getPreferenceValue("iworker.token", ""), uri.getQueryParameter("access_token"));
        assertEquals(PreferencesUtils.getPreferenceValue("iworker.tokensecret", ""), uri.getQueryParameter("token_secret"));
        assertEquals("Pending", ((TextView) activity.findViewById(R.id.title_tv)).getText().toString());
    }

    @Test
    public void aHybridPageClosesFromItsTitleBarsBackButton() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HybridWebViewActivity.class)
                .putExtra("intent_webview_url", server.getBaseUrl() + "/h5/report/index.html").putExtra("intent_webview_title", "报表");
        HybridWebViewActivity activity = Robolectric.buildActivity(HybridWebViewActivity.class, intent).setup().visible().get();
        View back = activity.findViewById(R.id.widget_webview_left_container);
        // At least 48 dp high, for example 96 pixels at density 2.
        assertTrue(back.getHeight() >= 48 * activity.getResources().getDisplayMetrics().density);
        assertTrue(AppTestSupport.showsText(activity.findViewById(R.id.hybrid_webview_title_bar), "报表"));

        // the user taps the back button at its middle, as a finger does
        int[] at = new int[2];
        back.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        // The middle of the button, for example (48, 48) for a 96 by 96 button at (0, 0).
        float x = at[0] + back.getWidth() / 2f, y = at[1] + back.getHeight() / 2f;
        View root = activity.getWindow().getDecorView();
        // Sent through the window's root view so the touch is routed to whatever view lies under
        // the point.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down and an up at the same point 80 ms apart make a tap.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the main looper's queued work, so a click that is posted rather than run at once
        // still finishes the screen.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }
}
