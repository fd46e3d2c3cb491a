package com.jw.iworker.module.imchat;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.module.publicModule.ui.SelectDocActivity;
import com.jw.iworker.stubserver.AppServerStandIn;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job B3: send a text message in a group chat, then open the tools and go on to send a file. */
@RunWith(RobolectricTestRunner.class)
public class ImChatActivityTest {

    private AppServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.loggedIn();
        // the home page's first base-data load keeps the company's users, the sender among them
        AppTestSupport.usersLoaded();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void typedTextIsSentToTheGroupAndShown() {
        Intent intent = new Intent().putExtra("link_id", "g-17").putExtra("link_name", "Team").putExtra("link_mult", true);
        ImChatActivity chat = Robolectric.buildActivity(ImChatActivity.class, intent).setup().visible().get();
        ((EditText) chat.findViewById(R.id.txtMessage)).setText("Hello team");
        chat.findViewById(R.id.btnSend).performClick();
        waitFor("the message at the server", () -> !server.received("messages/send.json").isEmpty());
        Map<String, String> sent = server.received("messages/send.json").get(0);
        assertEquals("g-17", sent.get("link_id"));
        assertEquals("Hello team", sent.get("status"));
        assertEquals("0", sent.get("type"));
        assertEquals(0, ((EditText) chat.findViewById(R.id.txtMessage)).getText().length());
        waitFor("the message in the chat", () -> AppTestSupport.rowOf(chat.findViewById(R.id.chat_recycler_view), "Hello team") != null);

        // the tools button opens the grid of tools; "发送文件" goes on to pick a file
        chat.findViewById(R.id.btn_to_image).performClick();
        GridView tools = chat.findViewById(R.id.chat_more_tool_gridview);
        assertTrue(tools.isShown());
        waitFor("the tools laid out", () -> tools.getChildCount() == 4);
        View sendFile = tools.getChildAt(3);
        assertTrue(AppTestSupport.showsText(sendFile, "发送文件"));
        tools.performItemClick(sendFile, 3, tools.getItemIdAtPosition(3));
        assertEquals(SelectDocActivity.class.getName(), AppTestSupport.waitForStartedActivity(chat).getComponent().getClassName());
    }
}
