package com.jw.iworker.module.notification;

import static com.jw.iworker.AppTestSupport.waitFor;
import static com.jw.iworker.AppTestSupport.waitForStartedActivity;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.module.more.ui.ChangePasswordActivity;
import com.jw.iworker.stubserver.AppServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job B8: the user's notifications are listed and a tap opens what the notification is about. */
@RunWith(RobolectricTestRunner.class)
public class MyNotificationActivityTest {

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
    public void notificationIsListedAndOpensItsScreen() throws Exception {
        AppTestSupport.seed(server, "notifications/create.json", "title", "Password is old", "text", "Please change it",
                "is_system", true, "link_module", MyNotificationUtil.MODIFY_PASSWORD,
                "date", System.currentTimeMillis() / 1000, "sender", "{\"id\":1,\"name\":\"demo\"}");
        MyNotificationActivity activity = Robolectric.buildActivity(MyNotificationActivity.class).setup().visible().get();
        waitFor("the notification row", () -> AppTestSupport.rowOf(AppTestSupport.firstList(activity), "Password is old") != null);
        AppTestSupport.rowOf(AppTestSupport.firstList(activity), "Password is old").performClick();
        Intent opened = waitForStartedActivity(activity);
        assertEquals(ChangePasswordActivity.class.getName(), opened.getComponent().getClassName());
    }
}
