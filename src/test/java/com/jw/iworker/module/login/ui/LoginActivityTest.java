package com.jw.iworker.module.login.ui;

import static com.jw.iworker.AppTestSupport.waitForStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.module.homepage.ui.HomePageActivity;
import com.jw.iworker.module.homepage.ui.fragment.MessageFragment;
import com.jw.iworker.stubserver.AppServerStandIn;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Issue 15, jobs A1+A2: a new user starts the app, logs in and lands on the home tabs. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void newUserStartsAppLogsInAndLandsOnHomeTabs() throws Exception {
        AppServerStandIn server = AppTestSupport.startServer();
        try {
            Context app = RuntimeEnvironment.getApplication();
            assertTrue(app instanceof IworkerApplication);
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity splash = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Intent toLogin = shadowOf(splash).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

            LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
            ((EditText) login.findViewById(R.id.username)).setText(AppTestSupport.ACCOUNT);
            ((EditText) login.findViewById(R.id.password)).setText(AppTestSupport.PASSWORD);
            login.findViewById(R.id.check_box).performClick();
            login.findViewById(R.id.btn_login).performClick();

            // a new user sees the guide first, and skips it
            Intent toGuide = waitForStartedActivity(login);
            assertEquals(GuideActivity.class.getName(), toGuide.getComponent().getClassName());
            GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, toGuide).setup().get();
            guide.findViewById(R.id.tv_guide_skip_btn).performClick();
            Intent toHome = shadowOf(guide).getNextStartedActivity();
            assertEquals(HomePageActivity.class.getName(), toHome.getComponent().getClassName());

            HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, toHome).setup().visible().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertTab(home, R.id.home_message_tv, R.string.home_tab_message);
            assertTab(home, R.id.home_app_tv, R.string.home_tab_report);
            assertTab(home, R.id.home_address_list_tv, R.string.home_tab_address_list);
            assertTab(home, R.id.home_mine_tv, R.string.home_tab_mine);
            assertEquals(HomePageActivity.MESSAGE_FRAGMENT_INDEX, home.getCurrentFragmentIndex());
            assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.home_page_content) instanceof MessageFragment);
        } finally {
            server.stop();
        }
    }

    private static void assertTab(Activity activity, int tabId, int titleId) {
        View tab = activity.findViewById(tabId);
        assertTrue(tab.isShown());
        assertEquals(activity.getString(titleId), textOf(tab));
    }

    private static String textOf(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = textOf(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }
}
