package com.jw.iworker.module.homepage.ui.myselfModule;

import static com.jw.iworker.AppTestSupport.waitFor;
import static com.jw.iworker.AppTestSupport.waitForStartedActivity;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jw.iworker.AppTestSupport;
import com.jw.iworker.module.homepage.ui.HomePageActivity;
import com.jw.iworker.stubserver.AppServerStandIn;
import com.jw.iworker.util.PreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;

/** Choose another of the user's companies and switch to it. */
@RunWith(RobolectricTestRunner.class)
public class MyCompanyListActivityTest {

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
    public void companiesAreListedAndChosenOneBecomesCurrent() throws Exception {
        AppTestSupport.seed(server, "company/create.json", "name", "Second Works");
        // The seeded company is the only record under company, so get(0) gives its id; the cast
        // needs the server to hold ids as Long.
        long secondId = (long) server.records("company").get(0).get("id");

        MyCompanyListActivity activity = Robolectric.buildActivity(MyCompanyListActivity.class).setup().visible().get();
        RecyclerView list = AppTestSupport.firstList(activity);
        // Two rows are expected: the current demo company and the seeded one.
        waitFor("both companies", () -> list.getAdapter().getItemCount() == 2
                && AppTestSupport.rowOf(list, "Second Works") != null);
        // Pressing a row asks for confirmation first; the dialog's positive button confirms the
        // switch.
        AppTestSupport.rowOf(list, "Second Works").performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();

        Intent toHome = waitForStartedActivity(activity);
        assertEquals(HomePageActivity.class.getName(), toHome.getComponent().getClassName());
        // company_id is sent as text, so the id is compared through String.valueOf.
        assertEquals(String.valueOf(secondId), server.received("company/change.json").get(0).get("company_id"));
        // The chosen company is saved under iworker.company_id, and the user id stays 1 after the
        // switch.
        assertEquals(secondId, (long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        assertEquals(1L, (long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L));
    }

    @Test
    public void currentCompanyIsNotSwitchedTo() {
        MyCompanyListActivity activity = Robolectric.buildActivity(MyCompanyListActivity.class).setup().visible().get();
        RecyclerView list = AppTestSupport.firstList(activity);
        // demo company is the company the logged-in user is already in.
        waitFor("the current company", () -> AppTestSupport.rowOf(list, "demo company") != null);
        AppTestSupport.rowOf(list, "demo company").performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // the list refuses it (it says the company is in use) on the press itself, before anything is sent
        waitFor("the refusal", () -> "正在使用当前公司!".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // No screen was started and no change request was sent, so the refusal happens before any
        // call to the server.
        assertEquals(null, org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity());
        assertEquals(0, server.received("company/change.json").size());
    }
}
