/*
 * Robolectric tests of the chat screen. Each test opens ImChatActivity with a link_id and
 * link_mult set to true, acts through its views, and checks the server's received requests, its
 * kept records and the rows the screens show. setUp logs in and loads the company's users, and
 * twoColleagues seeds two more so group chats have other members. Screens started from the chat
 * are built from the started intent, and their results are handed back with receiveResult. The
 * image picker's answer is delivered by calling onActivityResult with request code 1001. Helpers
 * filter the message adapter's data by type (1 for image, 2 for voice) and tap list rows with a
 * down/up touch pair.
 */
package com.jw.iworker.module.imchat;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.New.MyMessageGroup;
import com.jw.iworker.module.chat.ui.ChatReadUserActivity;
import com.jw.iworker.module.chat.ui.ConversationListActivity;
import com.jw.iworker.module.homepage.ui.HomePageActivity;
import com.jw.iworker.module.imchat.adapter.ImMessageListAdapter;
import com.jw.iworker.module.imchat.bean.MyMessageBean;
import com.jw.iworker.module.location.ui.CustomerLocationActivity;
import com.jw.iworker.module.publicModule.ui.SelectDocActivity;
import com.jw.iworker.stubserver.AppServerStandIn;
import com.jw.iworker.util.PreferencesUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Open a group chat (its title shown), send a text message (shown unread by the other members, who are listed
 * by a tap on its count) and an image in
 * a group chat, then open the tools and go on to send a file; send the phone's place from the tools' 位置; forward a
 * message to another chat; hold to talk and send a voice message (its bubble showing its seconds), after which home still
 * lists the chat.
 */
@RunWith(RobolectricTestRunner.class)
public class ImChatActivityTest {

    /**
     * Set for each test by setUp and stopped by tearDown. It answers the chat requests and holds
     * the seeded users and groups.
     */
    private AppServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.loggedIn();
        // the home page's first base-data load keeps the company's users, the sender among them
        AppTestSupport.usersLoaded();
    }

    @After
    public void tearDown() {
        // JUnit runs @After even after a failure, so the server never outlives its test.
        server.stop();
    }

    @Test
    public void typedTextIsSentToTheGroupAndShown() throws Exception {
        // a group chat the server keeps (the user and two colleagues), opened by its link: the title is the one the server answers
        AppTestSupport.seed(server, "chat_group/create.json", "title", "Team", "user_ids", twoColleagues());
        // This test seeds only one group, so index 0 is Team.
        String link = String.valueOf(server.records("chat_group").get(0).get("link_id"));
        // No link_name extra is given here, unlike the tests that open g-17, so the title cannot
        // come from the intent.
        Intent intent = new Intent().putExtra("link_id", link).putExtra("link_mult", true);
        ImChatActivity chat = Robolectric.buildActivity(ImChatActivity.class, intent).setup().visible().get();
        waitFor("the chat's title", () -> AppTestSupport.showsText(chat.getWindow().getDecorView(), "Team"));
        ((EditText) chat.findViewById(R.id.txtMessage)).setText("Hello team");
        // The text travels in the status field, and type 0 marks a text message. The input box
        // must be empty after sending.
        chat.findViewById(R.id.btnSend).performClick();
        waitFor("the message at the server", () -> !server.received("messages/send.json").isEmpty());
        Map<String, String> sent = server.received("messages/send.json").get(0);
        assertEquals(link, sent.get("link_id"));
        assertEquals("Hello team", sent.get("status"));
        assertEquals("0", sent.get("type"));
        assertEquals(0, ((EditText) chat.findViewById(R.id.txtMessage)).getText().length());
        waitFor("the message in the chat", () -> AppTestSupport.rowOf(chat.findViewById(R.id.chat_recycler_view), "Hello team") != null);
        // neither colleague has read it yet
        waitFor("the message's unread count", () -> AppTestSupport.showsText(
                AppTestSupport.rowOf(chat.findViewById(R.id.chat_recycler_view), "Hello team").findViewById(R.id.message_read_tv), "2人未读"));
        // a tap on the count lists who has not read it
        AppTestSupport.rowOf(chat.findViewById(R.id.chat_recycler_view), "Hello team").findViewById(R.id.message_read_tv).performClick();
        // A tap on the unread count starts ChatReadUserActivity, which is built from that intent.
        Intent toReaders = AppTestSupport.waitForStartedActivity(chat);
        assertEquals(ChatReadUserActivity.class.getName(), toReaders.getComponent().getClassName());
        ChatReadUserActivity readers = Robolectric.buildActivity(ChatReadUserActivity.class, toReaders).setup().visible().get();
        // Zhao Min and Wang Li are the two users that twoColleagues seeded.
        waitFor("the members yet to read it", () -> AppTestSupport.showsText(readers.getWindow().getDecorView(), "Zhao Min")
                && AppTestSupport.showsText(readers.getWindow().getDecorView(), "Wang Li"));

        // the tools button opens the grid of tools; "发送文件" goes on to pick a file
        chat.findViewById(R.id.btn_to_image).performClick();
        GridView tools = chat.findViewById(R.id.chat_more_tool_gridview);
        assertTrue(tools.isShown());
        // Grid cells exist only after layout, so the test waits for all four. Index 3 is 发送文件, and
        // index 2 is 位置 in phonesPlaceIsSentAsALocation.
        waitFor("the tools laid out", () -> tools.getChildCount() == 4);
        View sendFile = tools.getChildAt(3);
        assertTrue(AppTestSupport.showsText(sendFile, "发送文件"));
        // performItemClick with the cell, its position and its adapter id fires the grid's item
        // listener the way a tap does.
        tools.performItemClick(sendFile, 3, tools.getItemIdAtPosition(3));
        assertEquals(SelectDocActivity.class.getName(), AppTestSupport.waitForStartedActivity(chat).getComponent().getClassName());
    }

    /**
     * The 480x800 dp mdpi screen fixes the decor height that the half-screen check below compares
     * with.
     */
    @Test
    @Config(qualifiers = "w480dp-h800dp-mdpi")
    public void sentMessageIsForwardedToAnotherChat() throws Exception {
        String members = twoColleagues();
        AppTestSupport.seed(server, "chat_group/create.json", "title", "Team", "user_ids", members);
        AppTestSupport.seed(server, "chat_group/create.json", "title", "Buyers", "user_ids", members);
        // Indexes follow the order records() returns: Team, seeded first, is read from index 1,
        // and Buyers from index 0.
        String team = String.valueOf(server.records("chat_group").get(1).get("link_id"));
        String buyers = String.valueOf(server.records("chat_group").get(0).get("link_id"));
        ImChatActivity chat = Robolectric.buildActivity(ImChatActivity.class,
                new Intent().putExtra("link_id", team).putExtra("link_mult", true)).setup().visible().get();
        ((EditText) chat.findViewById(R.id.txtMessage)).setText("Price list for May");
        chat.findViewById(R.id.btnSend).performClick();
        RecyclerView messages = chat.findViewById(R.id.chat_recycler_view);
        // The test waits for the read-count view as well as the row, so the message has finished
        // sending before it is long-pressed.
        waitFor("the message sent", () -> AppTestSupport.rowOf(messages, "Price list for May") != null
                && AppTestSupport.rowOf(messages, "Price list for May").findViewById(R.id.message_read_tv).isShown());

        // a long press on it offers 转发, which picks the chat to forward it to
        AppTestSupport.rowOf(messages, "Price list for May").findViewById(R.id.layout_content).performLongClick();
        ListView actions = ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView();
        // 转发 is found by its text, so the test does not depend on where it sits in the menu.
        int forward = 0;
        while (!"转发".equals(String.valueOf(actions.getAdapter().getItem(forward)))) {
            forward++;
        }
        actions.performItemClick(actions.getAdapter().getView(forward, null, actions), forward, 0);
        Intent toPick = AppTestSupport.waitForStartedActivity(chat);
        ConversationListActivity chats = Robolectric.buildActivity(ConversationListActivity.class, toPick).setup().visible().get();
        RecyclerView list = chats.findViewById(R.id.chat_group_recycler_view);
        waitFor("the chat to forward to", () -> AppTestSupport.rowOf(list, "Buyers") != null);
        // the chats list reaches down the screen (not half of it)
        assertTrue(list.getHeight() > chats.getWindow().getDecorView().getHeight() / 2);
        View row = AppTestSupport.rowOf(list, "Buyers");
        // A down and an up 50 ms apart at the row's centre let the list's own touch handling pick
        // the row. Row bounds are relative to the list that receives the events.
        long t = SystemClock.uptimeMillis();
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Picking a row opens a popup window, and its forward_message_send button confirms the
        // forward.
        shadowOf(chats.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.forward_message_send).performClick();
        waitFor("the forward sent", chats::isFinishing);

        // the other chat holds it as a message of its own
        ImChatActivity other = Robolectric.buildActivity(ImChatActivity.class,
                new Intent().putExtra("link_id", buyers).putExtra("link_mult", true)).setup().visible().get();
        // The Buyers chat, opened on its own link id, must show the forwarded text as one of its
        // rows.
        waitFor("the forwarded message in the other chat", () -> AppTestSupport.rowOf(other.findViewById(R.id.chat_recycler_view), "Price list for May") != null);
    }

    /**
     * The PhoneMicrophone shadow stands in for recording under the test, and phoneCanRecord below
     * readies it before the voice button is used.
     */
    @Test
    @Config(shadows = AppTestSupport.PhoneMicrophone.class)
    public void heldVoiceIsSentAndTheChatStaysOnHomeWithItsWord() throws Exception {
        AppTestSupport.seed(server, "chat_group/create.json", "title", "Team", "user_ids", twoColleagues());
        String link = String.valueOf(server.records("chat_group").get(0).get("link_id"));
        ActivityController<ImChatActivity> chatScreen = Robolectric.buildActivity(ImChatActivity.class,
                new Intent().putExtra("link_id", link).putExtra("link_mult", true)).setup().visible();
        ImChatActivity chat = chatScreen.get();
        ((EditText) chat.findViewById(R.id.txtMessage)).setText("Hello team");
        chat.findViewById(R.id.btnSend).performClick();
        waitFor("the text sent", () -> AppTestSupport.rowOf(chat.findViewById(R.id.chat_recycler_view), "Hello team") != null
                && AppTestSupport.rowOf(chat.findViewById(R.id.chat_recycler_view), "Hello team").findViewById(R.id.message_read_tv).isShown());
        // The chat is paused and stopped but not destroyed, so the same activity can be restarted
        // after home has listed it.
        chatScreen.pause().stop();
        ActivityController<HomePageActivity> homeScreen = Robolectric.buildActivity(HomePageActivity.class).setup().visible();
        // The recyclerview inside home_page_content is home's list of chats, and its Team row must
        // show the last text.
        RecyclerView homeList = homeScreen.get().findViewById(R.id.home_page_content).findViewById(R.id.recyclerview);
        waitFor("the chat on home", () -> AppTestSupport.rowOf(homeList, "Team") != null
                && AppTestSupport.showsText(AppTestSupport.rowOf(homeList, "Team"), "Hello team"));
        homeScreen.pause().stop();

        // back in the chat its voice button offers 按住 说话; held 3 s and let go, the recording is sent
        AppTestSupport.phoneCanRecord();
        // restart, start and resume bring the stopped chat back to the front with its views and
        // controller intact.
        chatScreen.restart().start().resume();
        chat.findViewById(R.id.btn_to_voice).performClick();
        View talk = chat.findViewById(R.id.btnSendVoice);
        waitFor("the hold-to-talk button", talk::isShown);
        // Down at (10,10). The main looper's clock then moves 3600 ms, which runs what the hold
        // scheduled in that time. Up comes at the advanced time, so the hold lasts 3.6 s.
        long t = SystemClock.uptimeMillis();
        talk.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3600));
        talk.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        // Exactly one type-2 message must be in the adapter, with send status 1, the same value
        // the image test waits for.
        waitFor("the voice message sent", () -> voiceMessages(chat).size() == 1 && voiceMessages(chat).get(0).getMsg().getSendStatus() == 1);
        // This is the first send_audio request. Its sound_length also sets the bubble's label: a
        // length of 3 is looked for as 3''.
        Map<String, String> sent = server.received("messages/send_audio.json").get(0);
        assertEquals("2", sent.get("type"));
        assertEquals(link, sent.get("link_id"));
        // its bubble shows its seconds once its sound is loaded from the message's sound_url
        waitFor("the voice's seconds", () -> AppTestSupport.showsText(chat.findViewById(R.id.chat_recycler_view), sent.get("sound_length") + "''"));

        // back on home the chat is still listed, its last message named [语音]
        chatScreen.pause().stop().destroy();
        // The home activity created earlier is restarted, so homeList from before is the list
        // being checked.
        homeScreen.restart().start().resume();
        waitFor("the chat on home with its voice message", () -> AppTestSupport.rowOf(homeList, "Team") != null
                && AppTestSupport.showsText(AppTestSupport.rowOf(homeList, "Team"), "[语音]"));
        // and so when the chats are loaded whole (messages/invalid.json), as on a phone that keeps none of them yet
        homeScreen.pause().stop().destroy();
        // im_since_time set to 0 and an empty MyMessageGroup table make up the state described
        // above. The messages themselves stay stored, unlike in
        // deletedMessageIsGoneWhenTheChatIsLoadedWhole.
        PreferencesUtils.putPreferenceValue("im_since_time", 0L);
        DbHandler.deleteDB(MyMessageGroup.class);
        // A new HomePageActivity, not the old controller, so the load starts from the emptied
        // state.
        HomePageActivity again = Robolectric.buildActivity(HomePageActivity.class).setup().visible().get();
        RecyclerView againList = again.findViewById(R.id.home_page_content).findViewById(R.id.recyclerview);
        waitFor("the chat loaded whole, with its voice message", () -> AppTestSupport.rowOf(againList, "Team") != null
                && AppTestSupport.showsText(AppTestSupport.rowOf(againList, "Team"), "[语音]"));
    }

    @Test
    public void deletedMessageIsGoneWhenTheChatIsLoadedWhole() throws Exception {
        AppTestSupport.seed(server, "chat_group/create.json", "title", "Team", "user_ids", twoColleagues());
        String link = String.valueOf(server.records("chat_group").get(0).get("link_id"));
        ImChatActivity chat = Robolectric.buildActivity(ImChatActivity.class,
                new Intent().putExtra("link_id", link).putExtra("link_mult", true)).setup().visible().get();
        RecyclerView messages = chat.findViewById(R.id.chat_recycler_view);
        // The wait inside the loop lets each send finish before the next text is typed, so the two
        // messages keep their order.
        for (String text : new String[]{"Wrong chat, sorry", "Meeting at ten"}) {
            ((EditText) chat.findViewById(R.id.txtMessage)).setText(text);
            chat.findViewById(R.id.btnSend).performClick();
            waitFor("the message sent", () -> AppTestSupport.rowOf(messages, text) != null
                    && AppTestSupport.rowOf(messages, text).findViewById(R.id.message_read_tv).isShown());
        }
        // a long press on the first offers 删除
        AppTestSupport.rowOf(messages, "Wrong chat, sorry").findViewById(R.id.layout_content).performLongClick();
        ListView actions = ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView();
        // 删除 is found by its text rather than a fixed position.
        int delete = 0;
        while (!"删除".equals(String.valueOf(actions.getAdapter().getItem(delete)))) {
            delete++;
        }
        actions.performItemClick(actions.getAdapter().getView(delete, null, actions), delete, 0);
        // The row must leave the open chat before the reload is checked.
        waitFor("the message deleted", () -> AppTestSupport.rowOf(messages, "Wrong chat, sorry") == null);

        // the chats loaded whole (messages/invalid.json), as on a phone that keeps none of them yet, hold it no more
        PreferencesUtils.putPreferenceValue("im_since_time", 0L);
        DbHandler.deleteDB(MyMessageGroup.class);
        // MyMessage rows are deleted too, so the reopened chat can only show what the server
        // answers.
        DbHandler.deleteDB(com.jw.iworker.db.model.New.MyMessage.class);
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().visible().get();
        RecyclerView homeList = home.findViewById(R.id.home_page_content).findViewById(R.id.recyclerview);
        // Home must have loaded Team again before the chat is reopened.
        waitFor("the chat loaded whole", () -> AppTestSupport.rowOf(homeList, "Team") != null);
        ImChatActivity again = Robolectric.buildActivity(ImChatActivity.class,
                new Intent().putExtra("link_id", link).putExtra("link_mult", true)).setup().visible().get();
        RecyclerView reloaded = again.findViewById(R.id.chat_recycler_view);
        waitFor("the kept message", () -> AppTestSupport.rowOf(reloaded, "Meeting at ten") != null);
        // The deleted text has no row in the reloaded list, while Meeting at ten does.
        assertEquals(null, AppTestSupport.rowOf(reloaded, "Wrong chat, sorry"));
    }

    /** Two colleagues from the company's staff records, and the ids of the user and them ("1,5,6"). */
    private String twoColleagues() throws Exception {
        AppTestSupport.seed(server, "users/create.json", "name", "Zhao Min", "state", 1, "is_external", false, "company_id", 1);
        AppTestSupport.seed(server, "users/create.json", "name", "Wang Li", "state", 1, "is_external", false, "company_id", 1);
        // Joins the id of every kept user with commas, putting the separator before every id but
        // the first. For example, ids 1, 5 and 6 give 1,5,6.
        StringBuilder ids = new StringBuilder();
        for (Map<String, Object> user : server.records("users")) {
            ids.append(ids.length() == 0 ? "" : ",").append(user.get("id"));
        }
        return ids.toString();
    }

    @Test
    public void pickedImageIsSentAndShownOnce() throws Exception {
        // No group is seeded in this test. The chat opens on link id g-17, with its title passed
        // directly as link_name.
        Intent intent = new Intent().putExtra("link_id", "g-17").putExtra("link_name", "Team").putExtra("link_mult", true);
        ImChatActivity chat = Robolectric.buildActivity(ImChatActivity.class, intent).setup().visible().get();
        // A 40x30 JPEG in the chat's cache directory is the photo the picker answers with.
        File photo = new File(chat.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // the picker (图片 in the chat's tools) answers the chosen photo
        ArrayList<BaseMedia> picked = new ArrayList<>();
        picked.add(new ImageMedia("1", photo.getPath()));
        // onActivityResult is called directly with request code 1001 and a list under
        // Boxing.EXTRA_RESULT, the form in which the chat reads the picker's answer.
        chat.onActivityResult(1001, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(Boxing.EXTRA_RESULT, picked));
        waitFor("the image at the server", () -> !server.received("messages/send.json").isEmpty());
        // type 1 marks an image message, the same value imageMessages filters on.
        assertEquals("1", server.received("messages/send.json").get(0).get("type"));
        waitFor("the image shown as sent", () -> imageMessages(chat).size() == 1 && imageMessages(chat).get(0).getMsg().getSendStatus() == 1);

        // Reopened from the same intent, the chat must hold exactly one image message, with no
        // second copy of the one sent.
        ImChatActivity again = Robolectric.buildActivity(ImChatActivity.class, intent).setup().visible().get();
        waitFor("the image in the reopened chat", () -> !imageMessages(again).isEmpty());
        assertEquals(1, imageMessages(again).size());
    }

    @Test
    @Config(shadows = AppTestSupport.PhoneGeocoder.class)
    public void phonesPlaceIsSentAsALocation() throws Exception {
        // Under the PhoneGeocoder shadow, the place set by phoneIsAt gets the given address, the
        // two 上海市 values and 黄浦区 for the map screen to list.
        AppTestSupport.phoneIsAt(31.2304, 121.4737);
        AppTestSupport.phoneKnowsAddress(31.2304, 121.4737, "上海市黄浦区南京东路100号", "上海市", "上海市", "黄浦区");
        Intent intent = new Intent().putExtra("link_id", "g-17").putExtra("link_name", "Team").putExtra("link_mult", true);
        ImChatActivity chat = Robolectric.buildActivity(ImChatActivity.class, intent).setup().visible().get();
        chat.findViewById(R.id.btn_to_image).performClick();
        GridView tools = chat.findViewById(R.id.chat_more_tool_gridview);
        waitFor("the tools laid out", () -> tools.getChildCount() == 4);
        assertTrue(AppTestSupport.showsText(tools.getChildAt(2), "位置"));
        // Index 2 is checked to be 位置 and then clicked like a tap, which must start
        // CustomerLocationActivity.
        tools.performItemClick(tools.getChildAt(2), 2, tools.getItemIdAtPosition(2));
        Intent pick = AppTestSupport.waitForStartedActivity(chat);
        assertEquals(CustomerLocationActivity.class.getName(), pick.getComponent().getClassName());

        // the map screen lists the phone's place with its address; 确定 sends it back with the map's picture
        CustomerLocationActivity map = Robolectric.buildActivity(CustomerLocationActivity.class, pick).setup().visible().get();
        // location_lv must hold a row containing 南京东路100号, part of the address set above.
        waitFor("the phone's place listed", () -> AppTestSupport.rowOf(map.findViewById(R.id.location_lv), "南京东路100号") != null);
        // clickShowing finds 确定 inside the right_text_tv view and taps it. The map screen then
        // finishes with its result.
        assertTrue(AppTestSupport.clickShowing(map.findViewById(R.id.right_text_tv), "确定"));
        waitFor("the place picked", map::isFinishing);
        shadowOf(chat).receiveResult(pick, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());

        waitFor("the location at the server", () -> !server.received("messages/send_location.json").isEmpty());
        Map<String, String> sent = server.received("messages/send_location.json").get(0);
        // type 4 marks a location. lat and lng are parsed and only have to match within 0.01
        // degrees of the place set.
        assertEquals("4", sent.get("type"));
        assertEquals("上海市黄浦区南京东路100号", sent.get("address"));
        assertEquals(31.2304, Double.parseDouble(sent.get("lat")), 0.01);
        assertEquals(121.4737, Double.parseDouble(sent.get("lng")), 0.01);
        waitFor("the location in the chat", () -> AppTestSupport.rowOf(chat.findViewById(R.id.chat_recycler_view), "南京东路100号") != null);
    }

    private static ArrayList<MyMessageBean> imageMessages(ImChatActivity chat) {
        // Image messages are those of type 1.
        return messagesOfType(chat, 1);
    }

    private static ArrayList<MyMessageBean> voiceMessages(ImChatActivity chat) {
        // Voice messages are those of type 2.
        return messagesOfType(chat, 2);
    }

    /**
     * Reads the adapter's data list rather than the drawn rows, so messages scrolled off screen
     * still count. Each message's getMsg().getType() is compared with type.
     */
    private static ArrayList<MyMessageBean> messagesOfType(ImChatActivity chat, int type) {
        RecyclerView list = chat.findViewById(R.id.chat_recycler_view);
        ArrayList<MyMessageBean> found = new ArrayList<>();
        for (MyMessageBean bean : ((ImMessageListAdapter) list.getAdapter()).getData()) {
            if (bean.getMsg().getType() == type) {
                found.add(bean);
            }
        }
        return found;
    }

    /**
     * The fixed 480x800 dp mdpi screen gives the chats list room for the Buyers and Sellers rows
     * that the taps below need.
     */
    @Test
    @Config(qualifiers = "w480dp-h800dp-mdpi")
    public void forwardGoesToTheChatPickedAfterACancelledOne() throws Exception {
        String members = twoColleagues();
        for (String title : new String[]{"Team", "Buyers", "Sellers"}) {
            AppTestSupport.seed(server, "chat_group/create.json", "title", title, "user_ids", members);
        }
        String team = null;
        String sellers = null;
        // Link ids are looked up by title, so this test does not depend on the order records()
        // returns.
        for (Map<String, Object> chat : server.records("chat_group")) {
            if ("Team".equals(chat.get("title"))) {
                team = String.valueOf(chat.get("link_id"));
            } else if ("Sellers".equals(chat.get("title"))) {
                sellers = String.valueOf(chat.get("link_id"));
            }
        }
        ImChatActivity chat = Robolectric.buildActivity(ImChatActivity.class,
                new Intent().putExtra("link_id", team).putExtra("link_mult", true)).setup().visible().get();
        ((EditText) chat.findViewById(R.id.txtMessage)).setText("Price list for May");
        chat.findViewById(R.id.btnSend).performClick();
        RecyclerView messages = chat.findViewById(R.id.chat_recycler_view);
        waitFor("the message sent", () -> AppTestSupport.rowOf(messages, "Price list for May") != null
                && AppTestSupport.rowOf(messages, "Price list for May").findViewById(R.id.message_read_tv).isShown());
        AppTestSupport.rowOf(messages, "Price list for May").findViewById(R.id.layout_content).performLongClick();
        ListView actions = ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView();
        int forward = 0;
        while (!"转发".equals(String.valueOf(actions.getAdapter().getItem(forward)))) {
            forward++;
        }
        actions.performItemClick(actions.getAdapter().getView(forward, null, actions), forward, 0);
        ConversationListActivity chats = Robolectric.buildActivity(ConversationListActivity.class,
                AppTestSupport.waitForStartedActivity(chat)).setup().visible().get();
        RecyclerView list = chats.findViewById(R.id.chat_group_recycler_view);
        waitFor("the chats to forward to", () -> AppTestSupport.rowOf(list, "Buyers") != null && AppTestSupport.rowOf(list, "Sellers") != null);

        // Buyers is picked, then cancelled; Sellers is picked and sent to
        tapRow(list, "Buyers");
        // forward_message_cancel closes the popup opened for Buyers. The next tapRow opens a new
        // popup, which getLatestPopupWindow then returns.
        shadowOf(chats.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.forward_message_cancel).performClick();
        tapRow(list, "Sellers");
        shadowOf(chats.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.forward_message_send).performClick();
        waitFor("the forward sent", chats::isFinishing);
        // The first forward request must target Sellers, so the cancelled Buyers pick did not send
        // one before it.
        assertEquals(sellers, server.received("messages/forward.json").get(0).get("to_link_id"));
    }

    /**
     * Sends a down event and, 50 ms later, an up event at the centre of the row titled title. Its
     * bounds are relative to list, which receives both events. It throws NullPointerException if
     * rowOf finds no such row.
     */
    private static void tapRow(RecyclerView list, String title) {
        View row = AppTestSupport.rowOf(list, title);
        long t = SystemClock.uptimeMillis();
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void typedDraftStaysWhenAnImageIsSent() throws Exception {
        Intent intent = new Intent().putExtra("link_id", "g-17").putExtra("link_name", "Team").putExtra("link_mult", true);
        ImChatActivity chat = Robolectric.buildActivity(ImChatActivity.class, intent).setup().visible().get();
        ((EditText) chat.findViewById(R.id.txtMessage)).setText("Draft not sent yet");
        File photo = new File(chat.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<BaseMedia> picked = new ArrayList<>();
        picked.add(new ImageMedia("1", photo.getPath()));
        // This is the same picker answer as in pickedImageIsSentAndShownOnce, delivered while the
        // box still holds a draft.
        chat.onActivityResult(1001, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(Boxing.EXTRA_RESULT, picked));
        waitFor("the image at the server", () -> !server.received("messages/send.json").isEmpty());
        assertEquals("1", server.received("messages/send.json").get(0).get("type"));
        // The image send must leave the typed draft untouched.
        assertEquals("Draft not sent yet", ((EditText) chat.findViewById(R.id.txtMessage)).getText().toString());
    }

    @Test
    public void faceDeleteKeyRemovesALoneClosingBracket() throws Exception {
        Intent intent = new Intent().putExtra("link_id", "g-17").putExtra("link_name", "Team").putExtra("link_mult", true);
        ImChatActivity chat = Robolectric.buildActivity(ImChatActivity.class, intent).setup().visible().get();
        EditText text = chat.findViewById(R.id.txtMessage);
        text.setText("ok]");
        // The cursor is placed at index 3, after the ], which is the end of the three characters.
        text.setSelection(3);
        // the face panel's delete key takes back the last character typed
        chat.findViewById(R.id.btn_to_face).performClick();
        assertTrue(AppTestSupport.clickShowing(chat.findViewById(R.id.add_tool), "\u232B"));
        assertEquals("ok", text.getText().toString());
    }
}
