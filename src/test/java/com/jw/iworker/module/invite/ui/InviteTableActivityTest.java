package com.jw.iworker.module.invite.ui;

import static com.jw.iworker.AppTestSupport.waitFor;
import static com.jw.iworker.AppTestSupport.waitForStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.module.addressList.ui.OrganizationActivity;
import com.jw.iworker.module.addressList.ui.UserItemDetailActivity;
import com.jw.iworker.module.homepage.ui.HomePageActivity;
import com.jw.iworker.module.homepage.ui.myselfModule.CompanyManagementActivity;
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
import org.robolectric.shadows.ShadowDialog;

/**
 * Invite a colleague into the company by name and mobile number; the company management then counts the
 * colleague among the users yet to activate, listed there to be invited again; an invitation into another company
 * shows on home and is accepted from the invitations list.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteTableActivityTest {

    /**
     * A fresh server is made for every test in setUp and stopped in tearDown, so everything that
     * received() reports comes from the current test alone.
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
    public void colleagueEnteredByHandIsInvitedIntoTheCompany() {
        // the first home entry loads the company's users, the admin among them
        Robolectric.buildActivity(HomePageActivity.class).setup().get();
        // Opening the invite table only after the logged-in user reads as company admin means that
        // user's record is already stored when the table screen is built.
        waitFor("the admin's user record", () -> PermissionUtils.isCompanyAdmin(UserUtils.getUserId()));
        InviteTableActivity table = Robolectric.buildActivity(InviteTableActivity.class).setup().get();
        table.findViewById(R.id.iworker_invite_from_input_layout).performClick();
        // getNextStartedActivity gives the intent the click produced. The next activity is built
        // from that intent, not a new one, so any extras carry over.
        Intent toInvite = shadowOf(table).getNextStartedActivity();
        assertEquals(InviteBySelfActivity.class.getName(), toInvite.getComponent().getClassName());

        InviteBySelfActivity invite = Robolectric.buildActivity(InviteBySelfActivity.class, toInvite).setup().get();
        ((EditText) invite.findViewById(R.id.invite_user_name_et)).setText("Sun Li");
        ((EditText) invite.findViewById(R.id.invite_user_phone_et)).setText("13900001234");
        invite.findViewById(R.id.right_text_tv).performClick();
        waitFor("the invite to be sent", invite::isFinishing);
        // received(path) lists the form fields of each request to that path in arrival order.
        // Names and accounts each go as a one-entry JSON array. The outside-invite endpoint must
        // stay untouched because the colleague joins the user's own company.
        Map<String, String> sent = server.received("invite/company_invite.json").get(0);
        assertEquals("[\"Sun Li\"]", sent.get("names"));
        assertEquals("[\"13900001234\"]", sent.get("accounts"));
        assertTrue(server.received("invite/outside_invite.json").isEmpty());

        // the organisation screen reloads the company's users; the company management counts the invited one unactivated
        int loads = server.received("users/list.json").size();
        // The count of users/list requests is taken before this screen opens, so the wait below
        // needs a new reload and not an earlier one.
        Robolectric.buildActivity(OrganizationActivity.class).setup().get();
        waitFor("the users reloaded", () -> server.received("users/list.json").size() > loads
                && DbHandler.findAll(MyUser.class).stream().anyMatch(u -> "Sun Li".equals(u.getName())));
        CompanyManagementActivity management = Robolectric.buildActivity(CompanyManagementActivity.class).setup().visible().get();
        // The count reads one because Sun Li, the only colleague invited in this test, has not
        // activated yet.
        assertEquals("1人", ((TextView) management.findViewById(R.id.unverify_users_num_textview)).getText().toString());
        management.findViewById(R.id.unverify_user_layout).performClick();
        Intent toUnactivated = shadowOf(management).getNextStartedActivity();
        UserItemDetailActivity unactivated = Robolectric.buildActivity(UserItemDetailActivity.class, toUnactivated).setup().visible().get();
        ListView users = unactivated.findViewById(R.id.users);
        waitFor("the invited colleague", () -> users.getAdapter().getCount() == 1);
        // Selecting the single row is needed before the right-hand button can re-send an invite to
        // that user.
        users.performItemClick(users.getAdapter().getView(0, null, users), 0, users.getAdapter().getItemId(0));
        // assertTrue requires clickShowing to succeed, with the button showing the invite label
        // when it is clicked.
        assertTrue(AppTestSupport.clickShowing(unactivated.findViewById(R.id.right_text_tv), "邀请"));
        waitFor("the invite sent again", () -> !server.received("users/invite_unactive.json").isEmpty());
        // The server's own stored record is looked up by name to get the id it gave Sun Li.
        Map<String, Object> invited = server.records("users").stream().filter(u -> "Sun Li".equals(u.get("name"))).findFirst().get();
        assertEquals("13900001234", invited.get("work_mobile"));
        // user_ids carries that id as a one-entry JSON array, so an id of 42 is sent as "[42]".
        assertEquals("[" + invited.get("id") + "]", server.received("users/invite_unactive.json").get(0).get("user_ids"));
    }

    @Test
    public void invitationFromAnotherCompanyIsAcceptedFromHome() throws Exception {
        // an invitation another company's admin sends the user
        AppTestSupport.seed(server, "invite/create.json", "title", "Acme invites you", "text", "Join Acme on the app",
                "date", System.currentTimeMillis() / 1000, "sender", "{\"id\":77,\"name\":\"Wang Wu\"}",
                "invitation", "{\"invite_id\":501,\"company_id\":9,\"company_name\":\"Acme\",\"fullname\":\"demo\",\"state\":0}");
        // Home is made visible so its recycler lays out rows that rowOf can search.
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().visible().get();
        RecyclerView homeList = home.findViewById(R.id.home_page_content).findViewById(R.id.recyclerview);
        waitFor("the invitation on home", () -> AppTestSupport.rowOf(homeList, "Acme invites you") != null);
        // The row is looked up again because the wait keeps no result from its check.
        View row = AppTestSupport.rowOf(homeList, "Acme invites you");
        (row.findViewById(R.id.content) != null ? row.findViewById(R.id.content) : row).performClick();
        // waitForStartedActivity is used here, not getNextStartedActivity, so the test tolerates
        // the start arriving after the click returns.
        Intent toInvites = waitForStartedActivity(home);
        assertEquals(InviteActivity.class.getName(), toInvites.getComponent().getClassName());

        InviteActivity invites = Robolectric.buildActivity(InviteActivity.class, toInvites).setup().visible().get();
        RecyclerView list = invites.findViewById(R.id.contact_listview);
        waitFor("the invitation", () -> AppTestSupport.rowOf(list, "Acme invites you") != null);
        AppTestSupport.rowOf(list, "Acme invites you").performClick();
        // The latest dialog is the confirmation raised by the row click. Its message names the
        // company_name from the seeded invitation.
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppTestSupport.showsText(ask.getView(), "是否接受Acme的邀请?"));
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        // Once the agree request is answered, the row text gains the accepted prefix before the
        // invitation's text. The invite_id from the seed arrives at the server as the string
        // "501".
        waitFor("the invitation accepted", () -> AppTestSupport.rowOf(list, "[已接受]Join Acme on the app") != null);
        assertEquals("501", server.received("invite/agree.json").get(0).get("invite_id"));
    }
}
