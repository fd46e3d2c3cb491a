package com.jw.iworker.module.globeNetwork;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.module.homepage.ui.HomePageActivity;
import com.jw.iworker.service.FileWatchService;
import com.jw.iworker.stubserver.AppServerStandIn;
import com.jw.iworker.util.PreferencesUtils;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * The home screen starts the session's cache (FileWatchService) and the live-message socket, which
 * connects to the app's server setting with the user's company and token.
 */
@RunWith(RobolectricTestRunner.class)
public class SocketServiceTest {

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
    public void socketOpensAgainstTheAppServerWithTheUsersCompanyAndToken() {
        Robolectric.buildActivity(HomePageActivity.class).setup();
        Intent cache = null;
        // Drains the whole queue of started services; if FileWatchService was started more than
        // once, the last intent is kept.
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (started.getComponent() != null && FileWatchService.class.getName().equals(started.getComponent().getClassName())) {
                cache = started;
            }
        }
        assertNotNull(cache);
        // The service runs with the intent the home screen sent, with flags 0 and start id 1.
        ServiceController<FileWatchService> session = Robolectric.buildService(FileWatchService.class, cache).create().startCommand(0, 1);
        // The socket service is only created, with no start command.
        ServiceController<SocketService> service = Robolectric.buildService(SocketService.class).create();
        try {
            waitFor("the socket's request at the app server", () -> !server.received("socket.io/").isEmpty());
            Map<String, String> asked = server.received("socket.io/").get(0);
            // Compared with the stored preference, so the test follows whatever token the login
            // set up; a missing preference reads as "".
            assertEquals(PreferencesUtils.getPreferenceValue("iworker.token", ""), asked.get("access_token"));
            assertEquals(PreferencesUtils.getPreferenceValue("iworker.tokensecret", ""), asked.get("token_secret"));
            assertEquals("1", asked.get("company_id"));
        } finally {
            // Both services are destroyed even when a check fails.
            service.destroy();
            session.destroy();
        }
    }
}
