package com.jw.iworker.module.platform.ui;

import static com.jw.iworker.AppTestSupport.waitFor;
import static com.jw.iworker.AppTestSupport.waitForStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.module.h5.ui.WebViewActivity;
import com.jw.iworker.stubserver.AppServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The published channels are listed and one is opened to read its articles: its article is listed and read. */
@RunWith(RobolectricTestRunner.class)
public class PlatformActivityTest {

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
    public void channelIsListedAndOpens() throws Exception {
        AppTestSupport.seed(server, "platform/create.json", "title", "Safety Weekly", "message", "New rules for site work",
                "date", System.currentTimeMillis() / 1000, "number", 2);
        long id = (long) server.records("platform").get(0).get("id");
        // an article the web console publishes in the channel
        AppTestSupport.seed(server, "platform/create.json", "object_key", "article", "platform_id", id, "title", "Helmets on site",
                "sumary", "Wear one past the gate", "content", "<p>Every visitor wears a helmet past the gate.</p>",
                "date", System.currentTimeMillis() / 1000);
        PlatformActivity activity = Robolectric.buildActivity(PlatformActivity.class).setup().visible().get();
        waitFor("the channel row", () -> AppTestSupport.rowOf(AppTestSupport.firstList(activity), "Safety Weekly") != null);
        AppTestSupport.rowOf(AppTestSupport.firstList(activity), "Safety Weekly").performClick();
        Intent opened = waitForStartedActivity(activity);
        assertEquals(SinglePlatformActivity.class.getName(), opened.getComponent().getClassName());
        // The default of 0 makes a missing extra fail against the server-assigned id.
        assertEquals(id, opened.getLongExtra("platform_id", 0));
        assertEquals("Safety Weekly", opened.getStringExtra("platform_title"));

        // the channel lists its article, which opens to read
        SinglePlatformActivity channel = Robolectric.buildActivity(SinglePlatformActivity.class, opened).setup().visible().get();
        waitFor("the channel's article", () -> AppTestSupport.rowOf(AppTestSupport.firstList(channel), "Helmets on site") != null);
        // The row must carry the article's summary, seeded under the key "sumary" as spelled.
        assertEquals(true, AppTestSupport.showsText(AppTestSupport.rowOf(AppTestSupport.firstList(channel), "Helmets on site"), "Wear one past the gate"));
        AppTestSupport.rowOf(AppTestSupport.firstList(channel), "Helmets on site").performClick();
        Intent toRead = waitForStartedActivity(channel);
        // The WebView is found by searching the built activity's whole view tree for the first
        // shown WebView.
        WebView page = AppTestSupport.firstShown(Robolectric.buildActivity(WebViewActivity.class, toRead).setup().visible().get()
                .getWindow().getDecorView(), WebView.class);
        // Robolectric's shadow keeps the last loadDataWithBaseURL call, which stays null until the
        // page loads. The check uses contains because the loaded data may wrap the article's HTML.
        waitFor("the article's words", () -> shadowOf(page).getLastLoadDataWithBaseURL() != null
                && shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Every visitor wears a helmet past the gate."));
    }
}
