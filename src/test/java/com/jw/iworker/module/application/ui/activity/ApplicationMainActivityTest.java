package com.jw.iworker.module.application.ui.activity;

import static com.jw.iworker.AppTestSupport.waitFor;
import static com.jw.iworker.AppTestSupport.waitForStartedActivity;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.module.documenCenter.ui.DocumentCenterActivity;
import com.jw.iworker.module.homepage.ui.HomePageActivity;
import com.jw.iworker.stubserver.AppServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job I1: the home screen's shortcut block opens the application centre, which shows the company's
 * applications and opens the one tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplicationMainActivityTest {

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
    public void homeShortcutOpensTheCentreWhichShowsAndOpensAnApplication() {
        server.answer("application/application_model_setting.json", "{\"my_config_setting_id\":4,\"my_application_apps\":["
                + "{\"name\":\"Usual\",\"type\":\"usually\",\"list\":[{\"id\":31,\"name\":\"Documents\",\"class\":\"document\"}]},"
                + "{\"name\":\"Office\",\"type\":\"office\",\"list\":[{\"id\":31,\"name\":\"Documents\",\"class\":\"document\"}]}]}");
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().visible().get();
        RecyclerView shortcuts = AppTestSupport.firstShown(home.findViewById(R.id.home_new_message_layout), RecyclerView.class);
        waitFor("the home shortcuts", () -> AppTestSupport.rowOf(shortcuts, "Documents") != null);
        AppTestSupport.rowOf(shortcuts, "设置").performClick();
        Intent centre = waitForStartedActivity(home);
        assertEquals(ApplicationMainActivity.class.getName(), centre.getComponent().getClassName());
        ApplicationMainActivity activity = Robolectric.buildActivity(ApplicationMainActivity.class, centre).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        waitFor("the application tile", () -> AppTestSupport.rowShowing(root, "Documents") != null);
        AppTestSupport.rowShowing(root, "Documents").performClick();
        Intent opened = waitForStartedActivity(activity);
        assertEquals(DocumentCenterActivity.class.getName(), opened.getComponent().getClassName());
    }
}
