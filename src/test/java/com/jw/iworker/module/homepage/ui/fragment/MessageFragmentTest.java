package com.jw.iworker.module.homepage.ui.fragment;

import static com.jw.iworker.AppTestSupport.waitFor;
import static com.jw.iworker.AppTestSupport.waitForStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.module.homepage.ui.HomePageActivity;
import com.jw.iworker.module.imchat.ImChatActivity;
import com.jw.iworker.module.notification.MyNotificationActivity;
import com.jw.iworker.module.publicModule.ui.SelectDGOUserActivity;
import com.jw.iworker.stubserver.AppServerStandIn;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The home message centre lists the server's message entries and opens their module; its "+" menu starts a chat with the colleagues picked. */
@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {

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
    public void serverMessageEntryIsListedAndOpensItsModule() throws Exception {
        // a notice another system sends the user; the home list's notifications row counts it unread
        AppTestSupport.seed(server, "notifications/create.json", "title", "Server maintenance tonight", "text", "From 22:00",
                "is_system", true, "date", System.currentTimeMillis() / 1000);
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().visible().get();
        // The recyclerview is looked up inside home_page_content, so a list elsewhere on the home
        // screen is not matched.
        RecyclerView list = home.findViewById(R.id.home_page_content).findViewById(R.id.recyclerview);
        waitFor("the message entry", () -> AppTestSupport.rowOf(list, "Server maintenance tonight") != null);
        View row = AppTestSupport.rowOf(list, "Server maintenance tonight");
        // count_tv shows 1 because the seeded notice is unread.
        assertTrue(AppTestSupport.showsText(row.findViewById(R.id.count_tv), "1"));
        (row.findViewById(R.id.content) != null ? row.findViewById(R.id.content) : row).performClick();
        Intent opened = waitForStartedActivity(home);
        assertEquals(MyNotificationActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "h1000dp") // the picker lists the user too (an active user): a taller screen shows every row
    public void plusMenuPrivateChatPicksTwoColleaguesAndOpensTheirChat() throws Exception {
        AppTestSupport.seed(server, "users/create.json", "name", "Zhao Min", "state", 1, "is_external", false, "company_id", 1);
        AppTestSupport.seed(server, "users/create.json", "name", "Wang Li", "state", 1, "is_external", false, "company_id", 1);
        AppTestSupport.usersLoaded();
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().visible().get();
        // right_iv inside home_page_content is the + button; the menu it shows is read from the
        // latest popup window.
        home.findViewById(R.id.home_page_content).findViewById(R.id.right_iv).performClick();
        PopupWindow menu = shadowOf(home.getApplication()).getLatestPopupWindow();
        // clickShowing is the waited condition itself, so the private chat item is pressed on the
        // first poll that finds it.
        waitFor("the private chat item", () -> AppTestSupport.clickShowing(menu.getContentView(), home.getString(R.string.is_MyprivateMessage)));
        // The picker's intent is read at once, without waiting.
        Intent toPick = shadowOf(home).getNextStartedActivity();
        assertEquals(SelectDGOUserActivity.class.getName(), toPick.getComponent().getClassName());

        SelectDGOUserActivity picker = Robolectric.buildActivity(SelectDGOUserActivity.class, toPick).setup().visible().get();
        ListView colleagues = picker.findViewById(R.id.Invite_AllListView);
        // Rows are picked in this order, which is also the order in which the ids must reach the
        // server.
        for (String name : new String[] {"Zhao Min", "Wang Li"}) {
            waitFor(name + " in the picker", () -> shownRow(colleagues, name) != null);
            View row = shownRow(colleagues, name);
            // performItemClick with the row's position goes through the list's item-click
            // handling, as a tap on the row does.
            colleagues.performItemClick(row, colleagues.getPositionForView(row), 0);
        }
        // right_text_tv confirms the choice, after which the picker must be finishing.
        picker.findViewById(R.id.right_text_tv).performClick();
        assertTrue(picker.isFinishing());
        // Robolectric does not deliver the picker's result to home on its own, so the result code
        // and intent are passed to home as the reply to toPick.
        shadowOf(home).receiveResult(toPick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        Intent chat = waitForStartedActivity(home);
        assertEquals(ImChatActivity.class.getName(), chat.getComponent().getClassName());
        List<Long> picked = new ArrayList<>();
        for (String name : new String[] {"Zhao Min", "Wang Li"}) {
            // Each colleague's id is looked up by name among the server's kept users.
            picked.add((Long) server.records("users").stream().filter(u -> name.equals(u.get("name"))).findFirst().get().get("id"));
        }
        // user_ids is a bracketed, comma-separated list in picking order, for example [5,6], and
        // it does not include the user.
        assertEquals("[" + picked.get(0) + "," + picked.get(1) + "]", server.received("chat_group/create.json").get(0).get("user_ids"));
        // the user and the two colleagues make a group chat
        Map<String, Object> kept = server.records("chat_group").get(0);
        assertEquals(kept.get("link_id"), chat.getStringExtra("link_id"));
        // link_name joins the user's name, demo, and the two colleagues' names with commas.
        assertEquals("demo, Zhao Min, Wang Li", chat.getStringExtra("link_name"));
        assertTrue(chat.getBooleanExtra("link_mult", false));
        // The kept group holds three members: the user and the two colleagues who were picked.
        assertEquals(3, ((List<?>) kept.get("group_users")).size());
    }

    /** The laid-out row of the list (on screen, with a height) that shows text, or null. */
    private static View shownRow(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A height above 0 leaves out rows that are not laid out yet, so a row that is found
            // can be clicked.
            if (row.getHeight() > 0 && AppTestSupport.showsText(row, text)) {
                return row;
            }
        }
        return null;
    }
}
