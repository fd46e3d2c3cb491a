package com.jw.iworker.module.invite.ui;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.module.homepage.ui.HomePageActivity;
import com.jw.iworker.stubserver.AppServerStandIn;
import com.jw.iworker.util.PermissionUtils;
import com.jw.iworker.util.UserUtils;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job B7: invite a colleague into the company by name and mobile number. */
@RunWith(RobolectricTestRunner.class)
public class InviteTableActivityTest {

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
    public void colleagueEnteredByHandIsInvitedIntoTheCompany() {
        // the first home entry loads the company's users, the admin among them
        Robolectric.buildActivity(HomePageActivity.class).setup().get();
        waitFor("the admin's user record", () -> PermissionUtils.isCompanyAdmin(UserUtils.getUserId()));
        InviteTableActivity table = Robolectric.buildActivity(InviteTableActivity.class).setup().get();
        table.findViewById(R.id.iworker_invite_from_input_layout).performClick();
        Intent toInvite = shadowOf(table).getNextStartedActivity();
        assertEquals(InviteBySelfActivity.class.getName(), toInvite.getComponent().getClassName());

        InviteBySelfActivity invite = Robolectric.buildActivity(InviteBySelfActivity.class, toInvite).setup().get();
        ((EditText) invite.findViewById(R.id.invite_user_name_et)).setText("Sun Li");
        ((EditText) invite.findViewById(R.id.invite_user_phone_et)).setText("13900001234");
        invite.findViewById(R.id.right_text_tv).performClick();
        waitFor("the invite to be sent", invite::isFinishing);
        Map<String, String> sent = server.received("invite/company_invite.json").get(0);
        assertEquals("[\"Sun Li\"]", sent.get("names"));
        assertEquals("[\"13900001234\"]", sent.get("accounts"));
        assertTrue(server.received("invite/outside_invite.json").isEmpty());
    }
}
