package com.jw.iworker.module.chat.ui;

import static com.jw.iworker.AppTestSupport.waitFor;
import static com.jw.iworker.AppTestSupport.waitForStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.db.Helper.PrivateHelper;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.module.imchat.ImChatActivity;
import com.jw.iworker.module.publicModule.ui.SelectDGOUserActivity;
import com.jw.iworker.stubserver.AppServerStandIn;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job B4: the group's manager adds a colleague to a chat group; a colleague added to a one-to-one chat makes a new group chat. */
@RunWith(RobolectricTestRunner.class)
public class ChatGroupMemberActivityTest {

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
    public void pickedColleagueIsAddedAndShownAsMember() {
        server.answer("chat_group/add_users.json", "{\"link_id\":\"g-17\",\"is_multi_prv\":true,\"group_users\":["
                + "{\"id\":1,\"name\":\"demo\"},{\"id\":2,\"name\":\"Zhao\"},{\"id\":5,\"name\":\"Wang\"}]}");
        List<MyUser> members = new ArrayList<>(Arrays.asList(user(1, "demo"), user(2, "Zhao")));
        Intent intent = new Intent().putExtra(ChatGroupMemberActivity.SHOW_MEMBER, (Serializable) members).putExtra("link_id", "g-17");
        ChatGroupMemberActivity activity = Robolectric.buildActivity(ChatGroupMemberActivity.class, intent).setup().visible().get();

        GridView grid = activity.findViewById(R.id.GridView01);
        int add = -1;
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((MyUser) grid.getAdapter().getItem(i)).getId() == ChatGroupMemberActivity.ID_ADD_BUTTON) {
                add = i;
            }
        }
        grid.performItemClick(null, add, add);
        Intent toPick = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectDGOUserActivity.class.getName(), toPick.getComponent().getClassName());

        shadowOf(activity).receiveResult(toPick, Activity.RESULT_OK,
                new Intent().putExtra("extra.param.obj.key", (Serializable) new ArrayList<>(Arrays.asList(2L, 5L))));
        waitFor("the new member", () -> !server.received("chat_group/add_users.json").isEmpty()
                && AppTestSupport.showsText(grid, "Wang"));
        assertEquals("[5]", server.received("chat_group/add_users.json").get(0).get("user_ids"));
        assertEquals("g-17", server.received("chat_group/add_users.json").get(0).get("link_id"));
    }

    @Test
    public void colleagueAddedToAPrivateChatMakesAGroupChatThatOpens() {
        server.answer("chat_group/show.json", "{\"link_id\":\"p-3\",\"is_multi_prv\":false,\"group_users\":["
                + "{\"id\":1,\"name\":\"demo\"},{\"id\":2,\"name\":\"Zhao\"}]}");
        String group = "{\"link_id\":\"g-21\",\"title\":\"demo, Zhao, Wang\",\"is_multi_prv\":true,"
                + "\"group_users\":[{\"id\":1,\"name\":\"demo\"},{\"id\":2,\"name\":\"Zhao\"},{\"id\":5,\"name\":\"Wang\"}]}";
        server.answer("chat_group/create.json", group);
        Intent intent = new Intent().putExtra("link_id", "p-3").putExtra("link_mult", false);
        EditChatGroupActivity settings = Robolectric.buildActivity(EditChatGroupActivity.class, intent).setup().visible().get();

        GridView grid = settings.findViewById(R.id.chat_group_grid_view);
        waitFor("the chat's members", () -> grid.getAdapter().getCount() > 2);
        int add = -1;
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((MyUser) grid.getAdapter().getItem(i)).getId() == EditChatGroupActivity.ID_ADD_BUTTON) {
                add = i;
            }
        }
        grid.performItemClick(null, add, add);
        Intent toPick = shadowOf(settings).getNextStartedActivity();
        assertEquals(SelectDGOUserActivity.class.getName(), toPick.getComponent().getClassName());
        shadowOf(settings).receiveResult(toPick, Activity.RESULT_OK,
                new Intent().putExtra("extra.param.obj.key", (Serializable) new ArrayList<>(Arrays.asList(5L))));

        Intent chat = waitForStartedActivity(settings);
        assertEquals(ImChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("[5,1,2]", server.received("chat_group/create.json").get(0).get("user_ids"));
        assertEquals("g-21", chat.getStringExtra("link_id"));
        assertEquals("demo, Zhao, Wang", chat.getStringExtra("link_name"));
        assertTrue(chat.getBooleanExtra("link_mult", false));
        assertEquals(3, PrivateHelper.getLocalMessageGroupById("g-21").getGroup_users().size());
        server.answer("chat_group/show.json", group);
        ImChatActivity room = Robolectric.buildActivity(ImChatActivity.class, chat).setup().visible().get();
        waitFor("the group chat", () -> AppTestSupport.showsText(room.getWindow().getDecorView(), "demo, Zhao, Wang")
                && AppTestSupport.showsText(room.getWindow().getDecorView(), "(3)"));
    }

    private static MyUser user(long id, String name) {
        MyUser user = new MyUser();
        user.setId(id);
        user.setName(name);
        return user;
    }
}
