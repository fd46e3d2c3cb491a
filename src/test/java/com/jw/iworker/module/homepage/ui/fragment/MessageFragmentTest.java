package com.jw.iworker.module.homepage.ui.fragment;

import static com.jw.iworker.AppTestSupport.waitFor;
import static com.jw.iworker.AppTestSupport.waitForStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.module.homepage.ui.HomePageActivity;
import com.jw.iworker.module.imchat.ImChatActivity;
import com.jw.iworker.module.notification.MyNotificationActivity;
import com.jw.iworker.module.publicModule.ui.SelectDGOUserActivity;
import com.jw.iworker.stubserver.AppServerStandIn;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job B1: the home message centre lists the server's message entries and opens their module; its "+" menu starts a private chat. */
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
    public void serverMessageEntryIsListedAndOpensItsModule() {
        server.answer("home/messages.json", "{\"current_company\":{\"tabs\":[{\"type\":\"notifications\",\"number\":3,"
                + "\"message\":\"Server maintenance tonight\",\"date\":" + System.currentTimeMillis() / 1000 + "}]}}");
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().visible().get();
        RecyclerView list = home.findViewById(R.id.home_page_content).findViewById(R.id.recyclerview);
        waitFor("the message entry", () -> AppTestSupport.rowOf(list, "Server maintenance tonight") != null);
        View row = AppTestSupport.rowOf(list, "Server maintenance tonight");
        (row.findViewById(R.id.content) != null ? row.findViewById(R.id.content) : row).performClick();
        Intent opened = waitForStartedActivity(home);
        assertEquals(MyNotificationActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void plusMenuPrivateChatOpensTheChatWithThePickedColleague() {
        server.answer("chat_group/create.json", "{\"link_id\":\"p-9\",\"title\":\"Zhao\",\"is_multi_prv\":false}");
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().visible().get();
        home.findViewById(R.id.home_page_content).findViewById(R.id.right_iv).performClick();
        PopupWindow menu = shadowOf(home.getApplication()).getLatestPopupWindow();
        waitFor("the private chat item", () -> AppTestSupport.clickShowing(menu.getContentView(), home.getString(R.string.is_MyprivateMessage)));
        Intent toPick = shadowOf(home).getNextStartedActivity();
        assertEquals(SelectDGOUserActivity.class.getName(), toPick.getComponent().getClassName());
        shadowOf(home).receiveResult(toPick, Activity.RESULT_OK,
                new Intent().putExtra("extra.param.obj.key", (Serializable) new ArrayList<>(Arrays.asList(2L))));

        Intent chat = waitForStartedActivity(home);
        assertEquals(ImChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("[2]", server.received("chat_group/create.json").get(0).get("user_ids"));
        assertEquals("p-9", chat.getStringExtra("link_id"));
        assertEquals("Zhao", chat.getStringExtra("link_name"));
    }
}
