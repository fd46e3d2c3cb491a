package com.jw.iworker.module.imchat;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.module.imchat.adapter.ImMessageListAdapter;
import com.jw.iworker.module.imchat.bean.MyMessageBean;
import com.jw.iworker.module.location.ui.CustomerLocationActivity;
import com.jw.iworker.module.publicModule.ui.SelectDocActivity;
import com.jw.iworker.stubserver.AppServerStandIn;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job B3: open a group chat (its title shown), send a text message and an image in a group chat, then open the tools
 * and go on to send a file; send the phone's place from the tools' 位置.
 */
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
    public void typedTextIsSentToTheGroupAndShown() throws Exception {
        // a group chat the server keeps, opened by its link: the title is the one the server answers
        AppTestSupport.seed(server, "chat_group/create.json", "title", "Team", "user_ids", "1,2,3");
        String link = String.valueOf(server.records("chat_group").get(0).get("link_id"));
        Intent intent = new Intent().putExtra("link_id", link).putExtra("link_mult", true);
        ImChatActivity chat = Robolectric.buildActivity(ImChatActivity.class, intent).setup().visible().get();
        waitFor("the chat's title", () -> AppTestSupport.showsText(chat.getWindow().getDecorView(), "Team"));
        ((EditText) chat.findViewById(R.id.txtMessage)).setText("Hello team");
        chat.findViewById(R.id.btnSend).performClick();
        waitFor("the message at the server", () -> !server.received("messages/send.json").isEmpty());
        Map<String, String> sent = server.received("messages/send.json").get(0);
        assertEquals(link, sent.get("link_id"));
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

    @Test
    public void pickedImageIsSentAndShownOnce() throws Exception {
        Intent intent = new Intent().putExtra("link_id", "g-17").putExtra("link_name", "Team").putExtra("link_mult", true);
        ImChatActivity chat = Robolectric.buildActivity(ImChatActivity.class, intent).setup().visible().get();
        File photo = new File(chat.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // the picker (图片 in the chat's tools) answers the chosen photo
        ArrayList<BaseMedia> picked = new ArrayList<>();
        picked.add(new ImageMedia("1", photo.getPath()));
        chat.onActivityResult(1001, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(Boxing.EXTRA_RESULT, picked));
        waitFor("the image at the server", () -> !server.received("messages/send.json").isEmpty());
        assertEquals("1", server.received("messages/send.json").get(0).get("type"));
        waitFor("the image shown as sent", () -> imageMessages(chat).size() == 1 && imageMessages(chat).get(0).getMsg().getSendStatus() == 1);

        ImChatActivity again = Robolectric.buildActivity(ImChatActivity.class, intent).setup().visible().get();
        waitFor("the image in the reopened chat", () -> !imageMessages(again).isEmpty());
        assertEquals(1, imageMessages(again).size());
    }

    @Test
    @Config(shadows = AppTestSupport.PhoneGeocoder.class)
    public void phonesPlaceIsSentAsALocation() throws Exception {
        AppTestSupport.phoneIsAt(31.2304, 121.4737);
        AppTestSupport.phoneKnowsAddress(31.2304, 121.4737, "上海市黄浦区南京东路100号", "上海市", "上海市", "黄浦区");
        Intent intent = new Intent().putExtra("link_id", "g-17").putExtra("link_name", "Team").putExtra("link_mult", true);
        ImChatActivity chat = Robolectric.buildActivity(ImChatActivity.class, intent).setup().visible().get();
        chat.findViewById(R.id.btn_to_image).performClick();
        GridView tools = chat.findViewById(R.id.chat_more_tool_gridview);
        waitFor("the tools laid out", () -> tools.getChildCount() == 4);
        assertTrue(AppTestSupport.showsText(tools.getChildAt(2), "位置"));
        tools.performItemClick(tools.getChildAt(2), 2, tools.getItemIdAtPosition(2));
        Intent pick = AppTestSupport.waitForStartedActivity(chat);
        assertEquals(CustomerLocationActivity.class.getName(), pick.getComponent().getClassName());

        // the map screen lists the phone's place with its address; 确定 sends it back with the map's picture
        CustomerLocationActivity map = Robolectric.buildActivity(CustomerLocationActivity.class, pick).setup().visible().get();
        waitFor("the phone's place listed", () -> AppTestSupport.rowOf(map.findViewById(R.id.location_lv), "南京东路100号") != null);
        assertTrue(AppTestSupport.clickShowing(map.findViewById(R.id.right_text_tv), "确定"));
        waitFor("the place picked", map::isFinishing);
        shadowOf(chat).receiveResult(pick, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());

        waitFor("the location at the server", () -> !server.received("messages/send_location.json").isEmpty());
        Map<String, String> sent = server.received("messages/send_location.json").get(0);
        assertEquals("4", sent.get("type"));
        assertEquals("上海市黄浦区南京东路100号", sent.get("address"));
        assertEquals(31.2304, Double.parseDouble(sent.get("lat")), 0.01);
        assertEquals(121.4737, Double.parseDouble(sent.get("lng")), 0.01);
        waitFor("the location in the chat", () -> AppTestSupport.rowOf(chat.findViewById(R.id.chat_recycler_view), "南京东路100号") != null);
    }

    private static ArrayList<MyMessageBean> imageMessages(ImChatActivity chat) {
        RecyclerView list = chat.findViewById(R.id.chat_recycler_view);
        ArrayList<MyMessageBean> images = new ArrayList<>();
        for (MyMessageBean bean : ((ImMessageListAdapter) list.getAdapter()).getData()) {
            if (bean.getMsg().getType() == 1) {
                images.add(bean);
            }
        }
        return images;
    }
}
