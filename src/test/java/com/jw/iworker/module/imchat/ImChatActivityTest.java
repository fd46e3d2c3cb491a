package com.jw.iworker.module.imchat;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.stubserver.AppServerStandIn;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job B3: send a text message in a group chat. */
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
    }
}
