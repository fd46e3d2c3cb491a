/*
 * Robolectric tests drive the home screen's shortcut list, the application centre and its market
 * against a server that is started logged in before each test and stopped after it. A tap on a
 * screen never starts the next activity here: each test reads the Intent the tapped screen started
 * and builds the next activity from it, so that screen receives the same extras. The first test
 * edits and saves the frequent apps, then checks that a fresh home screen shows the saved set. The
 * second test sets the server's answer to show an unread number. The third test reads the
 * description page that the detail screen's WebView points to.
 */
package com.jw.iworker.module.application.ui.activity;

import static com.jw.iworker.AppTestSupport.waitFor;
import static com.jw.iworker.AppTestSupport.waitForStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.recyclerview.widget.RecyclerView;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.module.application.ui.fragment.AllApplicationFragment;
import com.jw.iworker.module.homepage.ui.HomePageActivity;
import com.jw.iworker.module.ppc.ui.activity.CustomerRelationManageActivity;
import com.jw.iworker.stubserver.AppServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The home screen's shortcut block (the company's frequent apps) opens the application centre, which shows
 * the company's applications, keeps the frequent apps the user edits, and opens the one tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplicationMainActivityTest {

    /**
     * A new server comes from setUp for each test and is stopped in tearDown, so answers and
     * received requests never carry over between tests.
     */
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
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().visible().get();
        // The shortcuts are looked up inside the home_new_message_layout block, so any other
        // RecyclerView on the home screen is ignored.
        RecyclerView shortcuts = AppTestSupport.firstShown(home.findViewById(R.id.home_new_message_layout), RecyclerView.class);
        // Rows only appear once the server has answered, so the test waits for the 客户 row before
        // it taps the 设置 row.
        waitFor("the company's frequent apps on the home screen", () -> AppTestSupport.rowOf(shortcuts, "客户") != null);
        AppTestSupport.rowOf(shortcuts, "设置").performClick();
        Intent centre = waitForStartedActivity(home);
        assertEquals(ApplicationMainActivity.class.getName(), centre.getComponent().getClassName());
        // Building the activity from the started Intent gives the centre the extras the home
        // screen sent.
        ApplicationMainActivity activity = Robolectric.buildActivity(ApplicationMainActivity.class, centre).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        waitFor("the company's applications", () -> AppTestSupport.rowShowing(root, "供应商") != null);

        // edit my apps: the supplier app joins the frequent ones, and saving keeps them at the server
        activity.findViewById(R.id.right_text_tv).performClick();
        // On the 供应商 row, content_right_img is the control that adds that app to the frequent ones
        // while the centre is in edit mode.
        AppTestSupport.rowShowing(root, "供应商").findViewById(R.id.content_right_img).performClick();
        // The same title-bar button that entered edit mode now saves.
        activity.findViewById(R.id.right_text_tv).performClick();
        // the save answered and handled by the centre (it says so), not only received, before the home screen asks again
        waitFor("the frequent apps kept", () -> activity.getString(R.string.application_save_success).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Requiring exactly one save request also catches a save that is sent twice.
        assertEquals(1, server.received("application/save_new_application_model.json").size());
        // A newly built home screen fetches the frequent apps again, so finding 供应商 there shows
        // that the server kept the edit and not just the centre's view.
        HomePageActivity again = Robolectric.buildActivity(HomePageActivity.class).setup().visible().get();
        RecyclerView kept = AppTestSupport.firstShown(again.findViewById(R.id.home_new_message_layout), RecyclerView.class);
        waitFor("the supplier app among the home shortcuts", () -> AppTestSupport.rowOf(kept, "供应商") != null);

        // root still belongs to the centre built above, so this tap reaches the centre's 客户 row.
        AppTestSupport.rowShowing(root, "客户").performClick();
        Intent opened = waitForStartedActivity(activity);
        assertEquals(CustomerRelationManageActivity.class.getName(), opened.getComponent().getClassName());
        // Setting up the opened screen from the centre's Intent shows that the extras are enough
        // for it to start.
        Robolectric.buildActivity(CustomerRelationManageActivity.class, opened).setup().visible();
    }

    /** A frequent app for which the server counts unread items shows that number on its home shortcut. */
    @Test
    public void homeShortcutShowsAnApplicationsUnreadNumber() {
        // The settings answer becomes a single frequent group holding one app, 客户, with num 3,
        // which is the number the assertion below looks for on the shortcut.
        server.answer("application/application_model_setting.json", "{\"my_config_setting_id\":1,\"my_application_apps\":[{\"name\":\"常用应用\","
                + "\"type\":\"usually\",\"list\":[{\"id\":102,\"application_id\":102,\"model_type\":\"crm\",\"class\":\"customer\",\"name\":\"客户\",\"num\":3}]}]}");
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().visible().get();
        RecyclerView shortcuts = AppTestSupport.firstShown(home.findViewById(R.id.home_new_message_layout), RecyclerView.class);
        waitFor("the customer app on the home screen", () -> AppTestSupport.rowOf(shortcuts, "客户") != null);
        assertTrue(AppTestSupport.showsText(AppTestSupport.rowOf(shortcuts, "客户"), "3"));
    }

    @Test
    public void theMarketOpensAnApplicationsDescription() throws Exception {
        ApplicationMainActivity centre = Robolectric.buildActivity(ApplicationMainActivity.class).setup().visible().get();
        // Page 1 of the pager holds the market; switching to it lets the AllApplicationFragment be
        // found among the fragments.
        AppTestSupport.firstShown(centre.getWindow().getDecorView(), ViewPager.class).setCurrentItem(1);
        View market = null;
        for (Fragment fragment : centre.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AllApplicationFragment) {
                market = fragment.getView();
            }
        }
        // market is reassigned in the loop, so it is copied into a variable that the lambdas can
        // capture.
        View shown = market;
        waitFor("the market's office apps", () -> AppTestSupport.rowShowing(shown, "会议室") != null);
        AppTestSupport.clickShowing(shown, "会议室");
        Intent toDetail = waitForStartedActivity(centre);
        AppMoudleDetailActivity detail = Robolectric.buildActivity(AppMoudleDetailActivity.class, toDetail).setup().visible().get();
        // the app's name heads the screen, under its title bar; its description page comes from the server
        View screen = detail.getWindow().getDecorView();
        // getLocationInWindow fills x then y, so index 1 holds each view's top. With a screen 800
        // high, the name's top must lie below the title's top and under 200.
        int[] name = new int[2];
        detail.findViewById(R.id.app_moudle_detail_name_tv).getLocationInWindow(name);
        int[] title = new int[2];
        detail.findViewById(R.id.title_tv).getLocationInWindow(title);
        assertTrue(AppTestSupport.showsText(screen, "会议室") && title[1] < name[1] && name[1] < screen.getHeight() / 4);
        WebView description = detail.findViewById(R.id.app_moudle_detail_desc_wb);
        String page = shadowOf(description).getLastLoadedUrl();
        // The loaded URL is fetched directly, and the \A delimiter makes the Scanner return the
        // whole page as a single token.
        try (java.io.InputStream in = new java.net.URL(page).openStream()) {
            assertTrue(new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("会议室 · 协同办公"));
        }
    }
}
