package com.jw.iworker.module.chat.ui;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.db.model.New.MyUser;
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

/** Job B4: the group's manager adds a colleague to a chat group. */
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

    private static MyUser user(long id, String name) {
        MyUser user = new MyUser();
        user.setId(id);
        user.setName(name);
        return user;
    }
}
