package com.jw.iworker.module.globeNetwork;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.stubserver.AppServerStandIn;
import com.jw.iworker.util.PreferencesUtils;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/** Job I4: the live-message socket connects to the app's server setting with the user's token. */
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
    public void socketOpensAgainstTheAppServerWithTheUsersToken() {
        ServiceController<SocketService> service = Robolectric.buildService(SocketService.class).create();
        try {
            waitFor("the socket's request at the app server", () -> !server.received("socket.io/").isEmpty());
            Map<String, String> asked = server.received("socket.io/").get(0);
            assertEquals(PreferencesUtils.getPreferenceValue("iworker.token", ""), asked.get("access_token"));
            assertEquals(PreferencesUtils.getPreferenceValue("iworker.tokensecret", ""), asked.get("token_secret"));
        } finally {
            service.destroy();
        }
    }
}
