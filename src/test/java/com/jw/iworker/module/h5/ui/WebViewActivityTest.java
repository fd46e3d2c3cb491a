package com.jw.iworker.module.h5.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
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

/** Job I2: a web page of the app's server opens inside the app, signed in with the user's token. */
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
        Intent intent = IntentUtils.setWebViewIntent(RuntimeEnvironment.getApplication(), WebViewActivity.class, page, "Pending", true);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        String loaded = shadowOf((WebView) activity.findViewById(R.id.invest_games_webView)).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(page + "?"));
        Uri uri = Uri.parse(loaded);
        assertEquals(PreferencesUtils.getPreferenceValue("iworker.token", ""), uri.getQueryParameter("access_token"));
        assertEquals(PreferencesUtils.getPreferenceValue("iworker.tokensecret", ""), uri.getQueryParameter("token_secret"));
        assertEquals("Pending", ((TextView) activity.findViewById(R.id.title_tv)).getText().toString());
    }
}
