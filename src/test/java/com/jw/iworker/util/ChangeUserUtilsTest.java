package com.jw.iworker.util;

import static com.jw.iworker.AppTestSupport.waitFor;
import static com.jw.iworker.AppTestSupport.waitForStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.module.homepage.ui.HomePageActivity;
import com.jw.iworker.module.homepage.ui.fragment.MineSelfFragment;
import com.jw.iworker.module.homepage.ui.myselfModule.SettingActivity;
import com.jw.iworker.stubserver.AppServerStandIn;
import com.jw.iworker.widget.scans.CaptureActivity;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A shared tablet switches the signed-in user by scanning a badge QR code; the colleague's Mine tab offers the switch again. */
@RunWith(RobolectricTestRunner.class)
public class ChangeUserUtilsTest {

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
    @Config(qualifiers = "large") // a tablet: the Mine tab offers 切换用户 on tablets of a company with MES
    public void scannedBadgeLogsItsUserInAgainstTheAppServer() throws Exception {
        // a colleague from the company's staff records; the company prints the user's badge code on the badge
        AppTestSupport.seed(server, "users/create.json", "name", "Zhao Min", "state", 1, "is_external", false, "company_id", 1);
        // The test treats the first users record as the seeded colleague.
        Map<String, Object> colleague = server.records("users").get(0);
        // Camera permission is granted before the click that starts the scan screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        screen.setRightChangeUser();
        screen.findViewById(R.id.right_change_user_iv).performClick();
        Intent toScan = waitForStartedActivity(screen);
        assertEquals(CaptureActivity.class.getName(), toScan.getComponent().getClassName());

        // Hands back the scan as capture_data in the form "badge=" plus the code; a badge code of
        // 42 gives "badge=42".
        shadowOf(screen).receiveResult(toScan, Activity.RESULT_OK, new Intent().putExtra("capture_data", "badge=" + colleague.get("badge_code")));
        Intent toHome = waitForStartedActivity(screen);
        assertEquals(HomePageActivity.class.getName(), toHome.getComponent().getClassName());
        Map<String, String> asked = server.received("iworker-website/outside/ajax/customer_api").get(0);
        assertEquals(colleague.get("badge_code"), asked.get("badge"));
        assertEquals("code", asked.get("action"));
        assertTrue(UserUtils.isUserLogin(screen));
        // With no saved user id the default 0 comes back, which fails the comparison with the
        // colleague's id.
        assertEquals(colleague.get("id"), PreferencesUtils.getPreferenceValue("iworker.userid", 0L));

        // the colleague's Mine tab offers 切换用户 for the next colleague
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, toHome).setup().visible().get();
        home.findViewById(R.id.home_mine_tv).performClick();
        // The rows are null until the Mine fragment has a view, so the null check runs before
        // rowOf looks for the row.
        waitFor("切换用户 on the colleague's Mine tab", () -> mineRows(home) != null && AppTestSupport.rowOf(mineRows(home), "切换用户") != null);
    }

    /**
     * Returns the list from the first Mine fragment that has a view, or null while none has one.
     */
    private static RecyclerView mineRows(HomePageActivity home) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineSelfFragment && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.recyclerview);
            }
        }
        return null;
    }
}
