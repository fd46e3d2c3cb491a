/*
 * Robolectric tests run a phone conference and the call's chat history against a logged-in server.
 * The first test sets the create and state-poll answers, opens the conference screen with three
 * members and starts the call. It checks the request's ids and phones, the kept session and the
 * calling badges, then ends the call. The second test stops the server before a chat in the
 * history tab is tapped, and checks that the loading dialog closes. IworkerApplication.isCalling
 * is a static flag, so it is reset before and after each test.
 */
package com.jw.iworker.module.chat.ui;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.module.chat.info.UserSimpleInfo;
import com.jw.iworker.stubserver.AppServerStandIn;
import com.jw.iworker.util.PreferencesUtils;

import java.util.ArrayList;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The conference grid shows the host and the members; start a phone conference with three members, then end it. */
@RunWith(RobolectricTestRunner.class)
public class MultPrepareCallActivityTest {

    private AppServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.loggedIn();
        IworkerApplication.isCalling = false;
    }

    @After
    public void tearDown() {
        IworkerApplication.isCalling = false;
        server.stop();
    }

    @Test
    public void conferenceIsStartedForTheMembersAndEnded() {
        // The create answer is the JSON string session-1, which the screen keeps as the session
        // preference and sends with each later request.
        server.answer("multitalk/create.json", "\"session-1\"");
        // while the call runs, the state poll reports it running, Zhao answered (in the call: call_state 2, not muted)
        server.answer("multitalk/sync_state.json", "{\"talk_state\":2,\"talk_is_mute\":0,\"data\":[{\"user_id\":2,\"call_state\":2,\"is_mute\":0}]}");
        ArrayList<UserSimpleInfo> members = new ArrayList<>();
        members.add(member(2, "Zhao", "13800000002"));
        members.add(member(1, "demo", "13800000001"));
        members.add(member(3, "Qian", "13800000003"));
        // The members go in under the key home, with the host demo (id 1) between the other two,
        // so the request's ordering is exercised.
        Intent intent = new Intent().putParcelableArrayListExtra("home", members);
        MultPrepareCallActivity call = Robolectric.buildActivity(MultPrepareCallActivity.class, intent).setup().visible().get();
        // the host heads the screen; the grid offers adding people, then the other members
        RecyclerView grid = call.findViewById(R.id.recyclerview);
        waitFor("the members' grid", () -> AppTestSupport.rowOf(grid, "Zhao") != null);
        assertNotNull(AppTestSupport.rowOf(grid, "添加人员"));
        assertNotNull(AppTestSupport.rowOf(grid, "Qian"));
        assertEquals("demo", ((TextView) call.findViewById(R.id.item_user).findViewById(R.id.call_user_name_tv)).getText().toString());

        call.findViewById(R.id.start_mult_call).performClick();
        waitFor("the started call", () -> IworkerApplication.isCalling);
        Map<String, String> created = server.received("multitalk/create.json").get(0);
        // The members came in the order 2, 1, 3, yet the request lists ids as [1,2,3] and the
        // phones in that same order.
        assertEquals("[1,2,3]", created.get("user_ids"));
        assertEquals("[13800000001,13800000002,13800000003]", created.get("phones"));
        assertEquals("session-1", PreferencesUtils.getPreferenceValue("session", ""));

        // the state poll answered and handled by the screen, not only received, before the call is ended: Zhao, who answered,
        // shows no calling badge any more, while Qian, still called, does
        waitFor("the state poll", () -> badge(grid, "Zhao") == View.GONE && badge(grid, "Qian") == View.VISIBLE);
        assertEquals("session-1", server.received("multitalk/sync_state.json").get(0).get("session_id"));
        // The same button that started the call now ends it, and the screen finishes afterwards.
        call.findViewById(R.id.start_mult_call).performClick();
        waitFor("the ended call", call::isFinishing);
        assertEquals("session-1", server.received("multitalk/stop.json").get(0).get("session_id"));
        assertTrue(!IworkerApplication.isCalling);
    }

    /** A chat tapped on the call's 会话记录 tab while the server cannot be reached does not stay behind its loading dialog. */
    @Test
    public void chatTappedWithoutTheServerLeavesItsLoadingDialog() throws Exception {
        AppTestSupport.seed(server, "chat_group/create.json", "title", "Team");
        // check_can_talk answers true so that the selection screen loads normally before the
        // history tab is opened.
        server.answer("multitalk/check_can_talk.json", "true");
        MultCallSelectPeopleActivity select = Robolectric.buildActivity(MultCallSelectPeopleActivity.class).setup().visible().get();
        ((TabLayout) select.findViewById(R.id.tab_layout)).getTabAt(1).view.performClick();
        waitFor("the chats", () -> AppTestSupport.rowOf(history(select), "Team") != null);
        // The server stops after the chats have loaded, so only the request made by the tap fails.
        server.stop();
        AppTestSupport.rowOf(history(select), "Team").performClick();
        // The latest dialog is read straight after the tap, which makes it the loading dialog that
        // the tap opened.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor("the loading dialog gone", () -> !loading.isShowing());
    }

    /**
     * Returns the history fragment's list, or null while no MultCallHistoryFragment has a view
     * yet.
     */
    private static RecyclerView history(MultCallSelectPeopleActivity select) {
        for (Fragment fragment : select.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MultCallHistoryFragment && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.recycler_view);
            }
        }
        return null;
    }

    /**
     * The visibility of a member's state image: VISIBLE while that member is still being called,
     * GONE once they have answered.
     */
    private static int badge(RecyclerView grid, String name) {
        return AppTestSupport.rowOf(grid, name).findViewById(R.id.user_logo_imageview_state).getVisibility();
    }

    private static UserSimpleInfo member(long id, String name, String phone) {
        UserSimpleInfo info = new UserSimpleInfo();
        info.setId(id);
        info.setName(name);
        info.setPhone(phone);
        return info;
    }
}
