/*
 * Runs the app from its launcher activity to the home tabs, back out through logout and in again,
 * and exercises the login screen's server switch. Each step follows the Intent the previous
 * activity started and builds the next activity from it. assertChosenServer checks, on every login
 * screen, that the test server's name is shown and its base URL is Configuration's super path.
 * enterKey types into the latest MaterialDialog and confirms it. Each test starts its own server
 * and stops it in a finally block.
 */
package com.jw.iworker.module.login.ui;

import static com.jw.iworker.AppTestSupport.waitFor;
import static com.jw.iworker.AppTestSupport.waitForStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.AppTestSupport;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.module.homepage.ui.HomePageActivity;
import com.jw.iworker.module.homepage.ui.fragment.MessageFragment;
import com.jw.iworker.module.homepage.ui.fragment.MineSelfFragment;
import com.jw.iworker.stubserver.AppServerStandIn;
import com.jw.iworker.util.Configuration;
import com.jw.iworker.util.FileUtils;
import com.jw.iworker.util.PreferencesUtils;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * A new user starts the app, logs in on the chosen server and lands on the
 * home tabs; logs out and in again, still on that server; the server switch by key.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void newUserStartsAppLogsInAndLandsOnHomeTabs() throws Exception {
        // Started inside the test, with try/finally, so the server is stopped even when an
        // assertion fails.
        AppServerStandIn server = AppTestSupport.startServer();
        try {
            Context app = RuntimeEnvironment.getApplication();
            // Requires that Robolectric created the manifest's IworkerApplication, so the app's
            // own startup is part of the run.
            assertTrue(app instanceof IworkerApplication);
            // The launch Intent comes from the package manager, so the test starts whichever
            // activity the manifest declares as launcher instead of naming it.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity splash = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
            // idleFor advances the main looper's clock by three seconds and runs posts that fall
            // due in that span; the next line requires the splash to have started login by then.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // getNextStartedActivity returns, and consumes, the oldest Intent the splash started
            // that has not yet been read.
            Intent toLogin = shadowOf(splash).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

            LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
            // The server must already be chosen before any credentials are typed, since the login
            // request below should reach the test server.
            assertChosenServer(login, server);
            ((EditText) login.findViewById(R.id.username)).setText(AppTestSupport.ACCOUNT);
            ((EditText) login.findViewById(R.id.password)).setText(AppTestSupport.PASSWORD);
            // This click checks the box; the second login later asserts it is still checked and
            // does not click it again.
            login.findViewById(R.id.check_box).performClick();
            login.findViewById(R.id.btn_login).performClick();

            // a new user sees the guide first, and skips it
            Intent toGuide = waitForStartedActivity(login);
            // A first login of a new account goes to GuideActivity rather than straight home.
            assertEquals(GuideActivity.class.getName(), toGuide.getComponent().getClassName());
            GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, toGuide).setup().get();
            guide.findViewById(R.id.tv_guide_skip_btn).performClick();
            // Read at once with no waiting, so skipping starts home during the click itself.
            Intent toHome = shadowOf(guide).getNextStartedActivity();
            assertEquals(HomePageActivity.class.getName(), toHome.getComponent().getClassName());

            HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, toHome).setup().visible().get();
            // idle runs everything already queued on the main looper, letting the home fragments
            // attach before the tabs are inspected.
            shadowOf(Looper.getMainLooper()).idle();
            // Each tab must be shown and its first text must equal its string resource; see textOf
            // for how that text is found.
            assertTab(home, R.id.home_message_tv, R.string.home_tab_message);
            assertTab(home, R.id.home_app_tv, R.string.home_tab_report);
            assertTab(home, R.id.home_address_list_tv, R.string.home_tab_address_list);
            assertTab(home, R.id.home_mine_tv, R.string.home_tab_mine);
            // The message tab is the starting one: both the index and the fragment in
            // home_page_content must agree.
            assertEquals(HomePageActivity.MESSAGE_FRAGMENT_INDEX, home.getCurrentFragmentIndex());
            assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.home_page_content) instanceof MessageFragment);

            // log out at the end of the mine tab, and log in again on the same server
            home.findViewById(R.id.home_mine_tv).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Keeps the last MineSelfFragment found; if none is attached, mine stays null and
            // mine.getView() throws a NullPointerException.
            MineSelfFragment mine = null;
            for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof MineSelfFragment) {
                    mine = (MineSelfFragment) fragment;
                }
            }
            RecyclerView mineList = AppTestSupport.firstShown(mine.getView(), RecyclerView.class);
            // The last adapter position is the footer row carrying the logout text; with 8 items
            // it is position 7. It is scrolled to so that row is laid out before it is clicked.
            int footer = mineList.getAdapter().getItemCount() - 1;
            mineList.scrollToPosition(footer);
            // clickShowing must report that it found and clicked the logout text inside that row.
            assertTrue(AppTestSupport.clickShowing(AppTestSupport.row(mineList, footer), "退出登录"));
            ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
            // Confirming the dialog's positive button logs out, and the app then starts login
            // again.
            Intent toLoginAgain = waitForStartedActivity(home);
            assertEquals(LoginActivity.class.getName(), toLoginAgain.getComponent().getClassName());

            LoginActivity loginAgain = Robolectric.buildActivity(LoginActivity.class, toLoginAgain).setup().get();
            assertChosenServer(loginAgain, server);
            ((EditText) loginAgain.findViewById(R.id.username)).setText(AppTestSupport.ACCOUNT);
            ((EditText) loginAgain.findViewById(R.id.password)).setText(AppTestSupport.PASSWORD);
            // The box stays checked from the first login's click; clicking it now would uncheck
            // it.
            assertTrue(((CheckBox) loginAgain.findViewById(R.id.check_box)).isChecked());
            loginAgain.findViewById(R.id.btn_login).performClick();
            Intent toHomeAgain = waitForStartedActivity(loginAgain);
            assertEquals(HomePageActivity.class.getName(), toHomeAgain.getComponent().getClassName());
            // After the second login the super path is still the test server's URL, so logging out
            // did not drop the chosen server.
            assertEquals(server.getBaseUrl(), Configuration.getSuperPath());
        } finally {
            server.stop();
        }
    }

    @Test
    public void keyOfABundledServerMakesItTheServer() throws Exception {
        AppServerStandIn server = AppTestSupport.startServer();
        try {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            assertChosenServer(login, server);
            // tv_change_ip shows the chosen server's name, and clicking it opens the key dialog.
            TextView changeIp = login.findViewById(R.id.tv_change_ip);

            changeIp.performClick();
            // Kept so this same dialog object can be checked after each key is entered.
            MaterialDialog keyDialog = (MaterialDialog) ShadowDialog.getLatestDialog();
            // a blank key leaves the dialog open for the key; a wrong one closes it, the server unchanged
            enterKey("");
            assertTrue("the dialog stays open for a key", keyDialog.isShowing());
            enterKey("no-such-key");
            assertFalse(keyDialog.isShowing());
            // After the wrong key, both the label and the super path stay on the test server.
            assertEquals(AppTestSupport.SERVER_NAME, changeIp.getText().toString());
            assertEquals(server.getBaseUrl(), Configuration.getSuperPath());

            // The expected key, name and ip are read from the first entry of the bundled asset
            // login_ip.json, so no values are hard-coded here.
            JSONObject bundled = JSONArray.parseArray(FileUtils.getStringFromAssets(login, "login_ip.json")).getJSONObject(0);
            changeIp.performClick();
            enterKey(bundled.getString("key"));
            // The dialog read here is the one opened by the second click, not keyDialog.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertEquals(bundled.getString("name"), changeIp.getText().toString());
            assertEquals(bundled.getString("ip"), Configuration.getSuperPath());
            // The chosen ip is also written to preferences under DEFAULT_IP, as a JSON string
            // whose default_value field holds it.
            assertEquals(bundled.getString("ip"),
                    JSONObject.parseObject((String) PreferencesUtils.getPreferenceValue("DEFAULT_IP", "")).getString("default_value"));
        } finally {
            server.stop();
        }
    }

    /** The log-in screen shows the chosen server (the stand-in) and has made it the server override. */
    private static void assertChosenServer(LoginActivity login, AppServerStandIn server) {
        TextView changeIp = login.findViewById(R.id.tv_change_ip);
        // Waited for, since the label may be filled only after setup returns; the super path is
        // then checked at once.
        waitFor("the chosen server on the log-in screen", () -> AppTestSupport.SERVER_NAME.equals(changeIp.getText().toString()));
        assertEquals(server.getBaseUrl(), Configuration.getSuperPath());
    }

    /** Types the key in the server switch's dialog and confirms it. */
    private static void enterKey(String key) {
        // The latest dialog must be the key dialog opened by the last tv_change_ip click.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText(key);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // Idling runs the work the confirmation queued, so the label and the dialog's state can be
        // asserted right afterwards.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertTab(Activity activity, int tabId, int titleId) {
        View tab = activity.findViewById(tabId);
        // isShown is true only if the tab and every ancestor are visible and attached.
        assertTrue(tab.isShown());
        assertEquals(activity.getString(titleId), textOf(tab));
    }

    /**
     * Depth-first search: a TextView answers with its own text, a ViewGroup with the first child
     * subtree that yields any text, and anything else with null; a TextView with empty text still
     * returns "" and ends the search.
     */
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
