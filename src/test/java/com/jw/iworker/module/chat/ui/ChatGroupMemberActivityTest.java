/*
 * Robolectric tests run group and private chats against a logged-in server that is seeded with
 * three colleagues. chatWith starts each chat from the home screen's menu, and settingsOf opens
 * the chat and then its settings screen. The tests rename a chat, silence it and add members, then
 * check both the screens and what the server received and kept. The tests identify colleagues by
 * the ids the server assigned when it seeded them, which id looks up by name. The last test leaves
 * a group chat and checks that the loaded chat list no longer shows it.
 */
package com.jw.iworker.module.chat.ui;

import static com.jw.iworker.AppTestSupport.waitFor;
import static com.jw.iworker.AppTestSupport.waitForStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.db.Helper.PrivateHelper;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.module.homepage.ui.HomePageActivity;
import com.jw.iworker.module.imchat.ImChatActivity;
import com.jw.iworker.module.publicModule.ui.SelectDGOUserActivity;
import com.jw.iworker.stubserver.AppServerStandIn;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A group chat made with two colleagues is renamed and silenced (消息免打扰) in its settings and its manager
 * adds a third colleague among its members; a colleague added to a one-to-one chat makes a new group chat; a member who leaves a group chat
 * finds it no more among the chats.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatGroupMemberActivityTest {

    private AppServerStandIn server;

    @Before
    public void setUp() throws Exception {
        // The colleagues are seeded as active, internal members of company 1, and usersLoaded runs
        // after all three exist, so every picker and lookup below can find them.
        server = AppTestSupport.loggedIn();
        for (String name : new String[] {"Zhao Min", "Wang Li", "Li Lei"}) {
            AppTestSupport.seed(server, "users/create.json", "name", name, "state", 1, "is_external", false, "company_id", 1);
        }
        AppTestSupport.usersLoaded();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void groupChatIsRenamedAndAPickedColleagueIsAddedAndShownAsMember() {
        Intent chat = chatWith("Zhao Min", "Wang Li");
        String link = chat.getStringExtra("link_id");
        EditChatGroupActivity settings = settingsOf(chat);
        GridView grid = settings.findViewById(R.id.chat_group_grid_view);
        // the three members, the add cell and (for the manager, its creator) the delete cell
        waitFor("the chat's members", () -> grid.getAdapter().getCount() == 5);

        settings.findViewById(R.id.group_name).performClick();
        // The dialog that the group_name tap opens is the latest one, and its positive button
        // applies the typed name.
        MaterialDialog rename = (MaterialDialog) ShadowDialog.getLatestDialog();
        rename.getInputEditText().setText("Design Talk");
        rename.getActionButton(DialogAction.POSITIVE).performClick();
        waitFor("the new name", () -> AppTestSupport.showsText(settings.getWindow().getDecorView(), "Design Talk"));
        // 消息免打扰 silences the chat, as its settings show when opened again
        settings.findViewById(R.id.group_message_not_disturb).performClick();
        waitFor("the chat silenced", () -> !server.received("account/set_config_setting.json").isEmpty());
        // The first config request must carry value 1 for the silenced setting.
        assertEquals("1", server.received("account/set_config_setting.json").get(0).get("value"));
        // A second settingsOf opens a fresh settings screen, so the right-hand drawable (index 2:
        // left, top, right, bottom) shows the kept state, not the tapped view.
        TextView silenced = settingsOf(chat).findViewById(R.id.group_message_not_disturb).findViewById(R.id.tv_rightTextView);
        waitFor("the chat shown silenced", () -> shadowOf(silenced.getCompoundDrawables()[2]).getCreatedFromResId() == R.mipmap.whole_day_yes);

        // the member screen, as the settings open it with the chat's members
        List<MyUser> members = new ArrayList<>(PrivateHelper.getLocalMessageGroupById(link).getGroup_users());
        Intent intent = new Intent().putExtra(ChatGroupMemberActivity.SHOW_MEMBER, (Serializable) members).putExtra("link_id", link);
        ChatGroupMemberActivity activity = Robolectric.buildActivity(ChatGroupMemberActivity.class, intent).setup().visible().get();
        GridView memberGrid = activity.findViewById(R.id.GridView01);
        // The add button's position is found by its item id, and a null view is enough for
        // performItemClick to reach the grid's listener.
        memberGrid.performItemClick(null, cell(memberGrid, ChatGroupMemberActivity.ID_ADD_BUTTON), 0);
        Intent toPick = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectDGOUserActivity.class.getName(), toPick.getComponent().getClassName());
        // Zhao Min is already a member, so only Li Lei should be sent to add_users, as the next
        // assertions check.
        shadowOf(activity).receiveResult(toPick, Activity.RESULT_OK,
                new Intent().putExtra("extra.param.obj.key", (Serializable) new ArrayList<>(Arrays.asList(id("Zhao Min"), id("Li Lei")))));
        waitFor("the new member", () -> AppTestSupport.showsText(memberGrid, "Li Lei"));
        assertEquals("[" + id("Li Lei") + "]", server.received("chat_group/add_users.json").get(0).get("user_ids"));
        // The server's group record keeps the new title and four users: demo, Zhao Min, Wang Li
        // and Li Lei.
        Map<String, Object> kept = server.records("chat_group").get(0);
        assertEquals("Design Talk", kept.get("title"));
        assertEquals(4, ((List<?>) kept.get("group_users")).size());
    }

    @Test
    public void colleagueAddedToAPrivateChatMakesAGroupChatThatOpens() {
        Intent privateChat = chatWith("Zhao Min");
        // The default is true, so a private chat Intent missing link_mult fails this check.
        assertTrue(!privateChat.getBooleanExtra("link_mult", true));
        EditChatGroupActivity settings = settingsOf(privateChat);
        GridView grid = settings.findViewById(R.id.chat_group_grid_view);
        waitFor("the chat's members", () -> AppTestSupport.showsText(grid, "Zhao Min"));
        grid.performItemClick(null, cell(grid, EditChatGroupActivity.ID_ADD_BUTTON), 0);
        Intent toPick = shadowOf(settings).getNextStartedActivity();
        assertEquals(SelectDGOUserActivity.class.getName(), toPick.getComponent().getClassName());
        shadowOf(settings).receiveResult(toPick, Activity.RESULT_OK,
                new Intent().putExtra("extra.param.obj.key", (Serializable) new ArrayList<>(Arrays.asList(id("Wang Li")))));

        // Picking Wang Li from a one-to-one chat's settings starts a new chat rather than adding
        // to the old one.
        Intent chat = waitForStartedActivity(settings);
        assertEquals(ImChatActivity.class.getName(), chat.getComponent().getClassName());
        assertTrue(chat.getBooleanExtra("link_mult", false));
        assertEquals("demo, Wang Li, Zhao Min", chat.getStringExtra("link_name"));
        // The new group holds three users: the user, Zhao Min and Wang Li.
        assertEquals(3, PrivateHelper.getLocalMessageGroupById(chat.getStringExtra("link_id")).getGroup_users().size());
        ImChatActivity room = Robolectric.buildActivity(ImChatActivity.class, chat).setup().visible().get();
        // The room's title shows the chat name together with its member count (3).
        waitFor("the group chat", () -> AppTestSupport.showsText(room.getWindow().getDecorView(), "demo, Wang Li, Zhao Min")
                && AppTestSupport.showsText(room.getWindow().getDecorView(), "(3)"));
    }

    @Test
    public void memberLeavesTheGroupChat() throws Exception {
        Intent chat = chatWith("Zhao Min", "Wang Li");
        EditChatGroupActivity settings = settingsOf(chat);
        GridView grid = settings.findViewById(R.id.chat_group_grid_view);
        waitFor("the chat's members", () -> grid.getAdapter().getCount() == 5);
        // the chat's other answers (which keep it locally) land before it is left
        long settled = System.currentTimeMillis() + 1000;
        // The condition only becomes true after about one second, so waitFor serves as a fixed
        // pause here.
        waitFor("the chat's answers", () -> System.currentTimeMillis() > settled);
        settings.findViewById(R.id.chatting_mutip_exit_btn).performClick();
        waitFor("the chat left", settings::isFinishing);
        // the chats list, loaded from the server (a chat the user is in, kept there alone, shows), lists it no more
        AppTestSupport.seed(server, "chat_group/create.json", "title", "Buyers", "user_ids", id("Li Lei") + "," + id("Zhao Min"));
        ConversationListActivity chats = Robolectric.buildActivity(ConversationListActivity.class).setup().visible().get();
        RecyclerView list = chats.findViewById(R.id.chat_group_recycler_view);
        waitFor("the user's other chat", () -> AppTestSupport.rowOf(list, "Buyers") != null);
        assertEquals(null, AppTestSupport.rowOf(list, "Wang Li"));
        // The server's second chat_group record holds two users.
        assertEquals(2, ((List<?>) server.records("chat_group").get(1).get("group_users")).size());
    }

    /** The user starts a chat with the colleagues from the home screen's "+" menu (我的私信); gives the chat it opens. */
    private Intent chatWith(String... names) {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().visible().get();
        // The "+" button is right_iv inside home_page_content, and the popup it opens is the
        // application's latest PopupWindow.
        home.findViewById(R.id.home_page_content).findViewById(R.id.right_iv).performClick();
        PopupWindow menu = shadowOf(home.getApplication()).getLatestPopupWindow();
        // clickShowing is retried until it succeeds, because the menu's items may not show yet
        // when the popup first appears.
        waitFor("the private chat item", () -> AppTestSupport.clickShowing(menu.getContentView(), home.getString(R.string.is_MyprivateMessage)));
        Intent toPick = shadowOf(home).getNextStartedActivity();
        List<Long> picked = new ArrayList<>();
        for (String name : names) {
            picked.add(id(name));
        }
        // The picked colleagues' ids go back to the home screen under extra.param.obj.key, the
        // same key the member pickers use.
        shadowOf(home).receiveResult(toPick, Activity.RESULT_OK, new Intent().putExtra("extra.param.obj.key", (Serializable) picked));
        Intent chat = waitForStartedActivity(home);
        assertEquals(ImChatActivity.class.getName(), chat.getComponent().getClassName());
        return chat;
    }

    /**
     * Opens the chat and its settings (the title bar's more button), once the chat has asked for its details and for
     * the user's chats news (their answers keep the chat locally again, so they come before what the settings do:
     * the stand-in answers in turn, before the settings' own details).
     */
    private EditChatGroupActivity settingsOf(Intent chat) {
        // The counts are taken before the room opens, so the wait passes only on new requests. If
        // an earlier room had asked show.json once, asked is 1 and the wait needs a second
        // request.
        int asked = server.received("chat_group/show.json").size();
        int news = server.received("messages/incremental.json").size() + server.received("messages/invalid.json").size();
        ImChatActivity room = Robolectric.buildActivity(ImChatActivity.class, chat).setup().visible().get();
        waitFor("the chat's details and news asked", () -> server.received("chat_group/show.json").size() > asked
                && server.received("messages/incremental.json").size() + server.received("messages/invalid.json").size() > news);
        room.findViewById(R.id.right_iv).performClick();
        Intent toSettings = waitForStartedActivity(room);
        assertEquals(EditChatGroupActivity.class.getName(), toSettings.getComponent().getClassName());
        return Robolectric.buildActivity(EditChatGroupActivity.class, toSettings).setup().visible().get();
    }

    /**
     * Returns the grid position of the MyUser whose id matches, so the add and delete cells can be
     * reached by their ids. An AssertionError naming the id is thrown when no cell matches.
     */
    private static int cell(GridView grid, long id) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((MyUser) grid.getAdapter().getItem(i)).getId() == id) {
                return i;
            }
        }
        throw new AssertionError("no cell " + id);
    }

    private long id(String name) {
        // Finds the seeded user record by name and returns its server-assigned id; get throws when
        // no user has that name.
        return (Long) server.records("users").stream().filter(u -> name.equals(u.get("name"))).findFirst().get().get("id");
    }
}
