/*
 * Exercises the work circle (StatusActivity), the status composer, the status detail and replies
 * under Robolectric against the server from AppTestSupport.loggedIn(). Some tests create a status
 * through the UI and read the posted form fields from server.received. Others seed statuses and
 * replies with AppTestSupport.seed and open StatusDetailsActivity directly with postid and apptype
 * extras. Screens are chained by taking each started Intent from the shadow, building the next
 * activity and returning results with receiveResult. pickFile attaches a storage file to a form,
 * openDetail opens a row's detail with a real touch, and commentRow finds a visible reply row.
 */
package com.jw.iworker.module.dynamicState.ui;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.io.base.FileItem;
import com.jw.iworker.module.homepage.ui.HomePageActivity;
import com.jw.iworker.module.publicModule.ui.SelectDocActivity;
import com.jw.iworker.module.publicModule.ui.SelectGroupActivity;
import com.jw.iworker.stubserver.AppServerStandIn;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Share a status with a department picked from where posts may go and find it, from the Android client, in the
 * work circle; a status sent to the department from the home page's "+" shows there with its author and department. The
 * files picked on a status and on a reply show on the status's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class StatusActivityTest {

    /**
     * Recreated before and stopped after each test, so get(0) on a received list refers to this
     * test's first request of that kind.
     */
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
    public void sharedStatusIsPostedToTheDepartmentAndListed() throws Exception {
        StatusActivity circle = Robolectric.buildActivity(StatusActivity.class).setup().visible().get();
        // the posts list is titled 动态
        assertEquals(true, AppTestSupport.showsText(circle.getWindow().getDecorView(), "动态"));
        // right_iv on the circle must start the composer; the started Intent is checked and then
        // used to build CreateNewMessageActivity.
        circle.findViewById(R.id.right_iv).performClick();
        Intent toCreate = shadowOf(circle).getNextStartedActivity();
        assertEquals(CreateNewMessageActivity.class.getName(), toCreate.getComponent().getClassName());

        CreateNewMessageActivity create = Robolectric.buildActivity(CreateNewMessageActivity.class, toCreate).setup().visible().get();
        // The status text box is the first shown EditText inside layout_tool_num.
        AppTestSupport.firstShown(create.findViewById(R.id.layout_tool_num), EditText.class).setText("Quarter closed");
        create.findViewById(R.id.send_to).performClick();
        Intent toGroup = shadowOf(create).getNextStartedActivity();
        SelectGroupActivity targets = Robolectric.buildActivity(SelectGroupActivity.class, toGroup).setup().visible().get();
        // Departments load asynchronously, so the 销售部 row is awaited before it is clicked;
        // clicking earlier would call performClick on null.
        waitFor("the company's departments", () -> AppTestSupport.rowOf(AppTestSupport.firstList(targets), "销售部") != null);
        AppTestSupport.rowOf(AppTestSupport.firstList(targets), "销售部").performClick();
        // Returns the picked department to the composer; the posted group_id is expected to be 2
        // for 销售部.
        shadowOf(create).receiveResult(toGroup, shadowOf(targets).getResultCode(), shadowOf(targets).getResultIntent());
        pickFile(create, "agenda.txt");
        create.findViewById(R.id.right_text_tv).performClick();
        // The composer closes once the post is handled, so its finishing is the point at which the
        // server record can be read.
        waitFor("the status to be posted", create::isFinishing);
        Map<String, String> posted = server.received("statuses/create.json").get(0);
        assertEquals("Quarter closed", posted.get("status"));
        assertEquals("2", posted.get("group_id"));
        // A new StatusActivity is built so the list loads again and includes the new post.
        StatusActivity again = Robolectric.buildActivity(StatusActivity.class).setup().visible().get();
        waitFor("the status in the work circle", () -> AppTestSupport.rowOf(AppTestSupport.firstList(again), "Quarter closed") != null);

        // a tap on the row opens the status to read, with its file
        assertEquals(true, AppTestSupport.showsTextContaining(AppTestSupport.rowOf(AppTestSupport.firstList(again), "Quarter closed"), "Android"));
        // The controller is kept, not only the activity, so the detail can be paused and resumed
        // around the reply screen.
        org.robolectric.android.controller.ActivityController<StatusDetailsActivity> detailScreen = openDetail(again, "Quarter closed");
        StatusDetailsActivity detail = detailScreen.get();
        waitFor("the status text on its detail", () -> AppTestSupport.showsTextContaining(detail.getWindow().getDecorView(), "Quarter closed"));
        waitFor("the status's file on its detail", () -> AppTestSupport.showsText(detail.getWindow().getDecorView(), "agenda.txt"));

        // the user replies to it and finds the reply under the status
        assertEquals(true, AppTestSupport.clickShowing(detail.getWindow().getDecorView(), "回复"));
        Intent toReply = shadowOf(detail).getNextStartedActivity();
        assertEquals(com.jw.iworker.module.publicModule.ui.NewCommentActivity.class.getName(), toReply.getComponent().getClassName());
        // The detail is paused while the reply screen runs and resumed after it closes, so its
        // resume runs after the reply has been sent, which is when the reply is expected to show.
        detailScreen.pause();
        com.jw.iworker.module.publicModule.ui.NewCommentActivity reply =
                Robolectric.buildActivity(com.jw.iworker.module.publicModule.ui.NewCommentActivity.class, toReply).setup().visible().get();
        AppTestSupport.firstShown(reply.getWindow().getDecorView(), EditText.class).setText("Well done");
        pickFile(reply, "minutes.txt");
        reply.findViewById(R.id.right_text_tv).performClick();
        waitFor("the reply to be sent", reply::isFinishing);
        detailScreen.resume();
        // scrolled down to it, the reply shows under the status with its file
        ListView comments = AppTestSupport.firstShown(detail.getWindow().getDecorView(), ListView.class);
        // Each poll selects the last row so the list scrolls down and lays out the reply's row;
        // rows that are off screen may not exist as views to search.
        waitFor("the reply and its file under the status", () -> {
            comments.setSelection(comments.getCount() - 1);
            return AppTestSupport.showsTextContaining(detail.getWindow().getDecorView(), "Well done")
                    && AppTestSupport.showsText(detail.getWindow().getDecorView(), "minutes.txt");
        });

        // the home page's "+" (新消息) sends a status to the department too: the circle shows it with its author and department
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().visible().get();
        // right_iv is looked up inside home_page_content so the click goes to that page's "+"
        // button.
        home.findViewById(R.id.home_page_content).findViewById(R.id.right_iv).performClick();
        // The "+" menu is a PopupWindow, taken from the application's shadow as the latest one
        // shown.
        PopupWindow menu = shadowOf(home.getApplication()).getLatestPopupWindow();
        // clickShowing is polled until the 新消息 item is shown and clicked; it returns false until
        // then.
        waitFor("the new message item", () -> AppTestSupport.clickShowing(menu.getContentView(), "新消息"));
        CreateNewMessageActivity fromHome = Robolectric.buildActivity(CreateNewMessageActivity.class, shadowOf(home).getNextStartedActivity()).setup().visible().get();
        AppTestSupport.firstShown(fromHome.findViewById(R.id.layout_tool_num), EditText.class).setText("Stock count on Friday");
        fromHome.findViewById(R.id.send_to).performClick();
        Intent toDepartment = shadowOf(fromHome).getNextStartedActivity();
        SelectGroupActivity departments = Robolectric.buildActivity(SelectGroupActivity.class, toDepartment).setup().visible().get();
        waitFor("the company's departments", () -> AppTestSupport.rowOf(AppTestSupport.firstList(departments), "销售部") != null);
        AppTestSupport.rowOf(AppTestSupport.firstList(departments), "销售部").performClick();
        shadowOf(fromHome).receiveResult(toDepartment, shadowOf(departments).getResultCode(), shadowOf(departments).getResultIntent());
        pickFile(fromHome, "stock-list.txt");
        fromHome.findViewById(R.id.right_text_tv).performClick();
        waitFor("the status to be posted from home", fromHome::isFinishing);
        // The home page's composer posts to statuses/create_group.json, not to
        // statuses/create.json as the circle's composer does, and must send the same group_id of
        // 2.
        assertEquals("2", server.received("statuses/create_group.json").get(0).get("group_id"));
        StatusActivity circle2 = Robolectric.buildActivity(StatusActivity.class).setup().visible().get();
        waitFor("the home page's status in the work circle", () -> AppTestSupport.rowOf(AppTestSupport.firstList(circle2), "Stock count on Friday") != null);
        View homeRow = AppTestSupport.rowOf(AppTestSupport.firstList(circle2), "Stock count on Friday");
        // The row pairs the account name with the department in 【】 brackets, e.g. the account name
        // followed directly by 【销售部】.
        assertEquals(true, AppTestSupport.showsTextContaining(homeRow, AppTestSupport.ACCOUNT + "【销售部】"));
        StatusDetailsActivity homeDetail = openDetail(circle2, "Stock count on Friday").get();
        waitFor("the home page's status's file on its detail", () -> AppTestSupport.showsText(homeDetail.getWindow().getDecorView(), "stock-list.txt"));
    }

    /** Picks the file (made on the phone's storage) through the form's 添加附件 → 选择文件. */
    private static void pickFile(android.app.Activity form, String name) throws Exception {
        // Marks storage as mounted and writes the file before the picker opens, so the picker can
        // list it by name; every file gets the same content.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File file = new File(Environment.getExternalStorageDirectory(), name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), "minutes of the week".getBytes(StandardCharsets.UTF_8));
        // clickShowing returns whether a view showing 添加附件 was found and clicked, so the assert
        // fails early if the form has no such entry.
        assertEquals(true, AppTestSupport.clickShowing(form.getWindow().getDecorView(), "添加附件"));
        ListView menu = ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView();
        // The attachment menu's entry at index 2 is clicked by position, not by its text.
        menu.performItemClick(menu.getAdapter().getView(2, null, menu), 2, 2);
        // getNextStartedActivityForResult gives the picker's Intent; that same Intent goes back to
        // receiveResult so the result matches the form's request.
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        SelectDocActivity picker = Robolectric.buildActivity(SelectDocActivity.class, pick).setup().visible().get();
        ListView files = picker.findViewById(R.id.select_doc_lv);
        for (int i = 0; i < files.getCount(); i++) {
            if (name.equals(((FileItem) files.getItemAtPosition(i)).getName())) {
                files.performItemClick(files.getAdapter().getView(i, null, files), i, i);
            }
        }
        // right_text_tv confirms the pick and sets the picker's result, which receiveResult then
        // passes to the form.
        picker.findViewById(R.id.right_text_tv).performClick();
        shadowOf(form).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Taps the circle's row showing the text and opens the status detail it starts. */
    private static org.robolectric.android.controller.ActivityController<StatusDetailsActivity> openDetail(StatusActivity circle, String text) {
        View row = AppTestSupport.rowOf(AppTestSupport.firstList(circle), text);
        // A DOWN and an UP at the row's centre, 50 ms apart, are sent to the list so the ListView
        // handles the tap itself. The coordinates come from the row's left, top, width and height
        // within the list.
        long t = SystemClock.uptimeMillis();
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        AppTestSupport.firstList(circle).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        AppTestSupport.firstList(circle).dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Intent toDetail = shadowOf(circle).getNextStartedActivity();
        assertEquals(StatusDetailsActivity.class.getName(), toDetail.getComponent().getClassName());
        // Returns the controller so callers choose between get() and driving the lifecycle.
        return Robolectric.buildActivity(StatusDetailsActivity.class, toDetail).setup().visible();
    }

    @Test
    public void aDepartmentsVoteIsAnsweredAndLiked() throws Exception {
        // a vote sent to the department from the web: the user picks an option, votes, and likes it
        long now = System.currentTimeMillis() / 1000;
        // Seeds a status with apptype 8 and two options, ids 11 and 12, both with num 0.
        AppTestSupport.seed(server, "statuses/create.json", "text", "Where to lunch", "apptype", 8, "type", 1, "source", "web",
                "created_at", now, "lastreply", now, "end_time", now + 86400, "group_id", 2, "user", "{\"id\":1,\"name\":\"demo\"}",
                "opt_list", "[{\"id\":11,\"title\":\"Noodles\",\"num\":0},{\"id\":12,\"title\":\"Rice\",\"num\":0}]");
        // The seeded status's id is read from the server's statuses records and passed as the
        // postid extra.
        long id = (long) server.records("statuses").get(0).get("id");
        StatusDetailsActivity detail = Robolectric.buildActivity(StatusDetailsActivity.class,
                new Intent().putExtra("postid", id).putExtra("apptype", 8)).setup().visible().get();
        View root = detail.getWindow().getDecorView();
        waitFor("the vote's options", () -> AppTestSupport.showsTextContaining(root, "Noodles")
                && AppTestSupport.firstShown(root, CheckBox.class) != null);
        // The first shown CheckBox is expected to be option 11, the value checked in post_str
        // below.
        AppTestSupport.firstShown(root, CheckBox.class).performClick();
        root.findViewById(R.id.vote_btn).performClick();
        waitFor("the vote taken", () -> AppTestSupport.showsText(root, "已投票"));
        assertEquals("11", server.received("statuses/vote.json").get(0).get("post_str"));

        // the like names the user among those who liked it; the post it answers shows the vote on its option
        waitFor("the like button", () -> root.findViewById(R.id.right_img).isShown());
        root.findViewById(R.id.right_img).performClick();
        // One like names the account with 1人已赞 after three spaces, and the single vote on one
        // option shows as 1 out of 1, i.e. 1 (100.00%).
        waitFor("the user among the likers", () -> AppTestSupport.showsTextContaining(root, AppTestSupport.ACCOUNT + "   1人已赞")
                && AppTestSupport.showsTextContaining(root, "1 (100.00%)"));
    }

    @Test
    public void aStatusAboutACustomerTheUserCannotViewOpensNamingTheCustomer() throws Exception {
        // a status shared from the web about a customer the user may not open, sent to no department
        long now = System.currentTimeMillis() / 1000;
        // relation_data carries can_view false, and the status is seeded without a group_id, so it
        // goes to no department.
        AppTestSupport.seed(server, "statuses/create.json", "text", "Visit planned", "apptype", 1, "source", "web",
                "created_at", now, "lastreply", now, "user", "{\"id\":1,\"name\":\"demo\"}",
                "relation_data", "{\"id\":77,\"customer_name\":\"Acme Trading\",\"can_view\":false}");
        long id = (long) server.records("statuses").get(0).get("id");
        StatusDetailsActivity detail = Robolectric.buildActivity(StatusDetailsActivity.class,
                new Intent().putExtra("postid", id).putExtra("apptype", 1)).setup().visible().get();
        // The detail must still open and show the customer's name, Acme Trading, even though
        // can_view is false.
        waitFor("the status sent to the customer", () -> AppTestSupport.showsTextContaining(detail.getWindow().getDecorView(), "Visit planned")
                && AppTestSupport.showsTextContaining(detail.getWindow().getDecorView(), "Acme Trading"));
    }

    @Test
    public void deletingATappedReplyDeletesThatReply() throws Exception {
        // a status with two replies, all made on the web; the user deletes the first reply from the status's detail
        long now = System.currentTimeMillis() / 1000;
        AppTestSupport.seed(server, "statuses/create.json", "text", "Lunch plans", "apptype", 1, "source", "web",
                "created_at", now, "lastreply", now, "group_id", 2, "user", "{\"id\":1,\"name\":\"demo\"}");
        long id = (long) server.records("statuses").get(0).get("id");
        // Two replies are seeded against the same status id, in order, so Noodles please is the
        // first reply.
        AppTestSupport.seed(server, "statuses/reply.json", "in_reply_to_status_id", id, "status", "Noodles please");
        AppTestSupport.seed(server, "statuses/reply.json", "in_reply_to_status_id", id, "status", "Rice please");
        StatusDetailsActivity detail = Robolectric.buildActivity(StatusDetailsActivity.class,
                new Intent().putExtra("postid", id).putExtra("apptype", 1)).setup().visible().get();
        ListView comments = AppTestSupport.firstShown(detail.getWindow().getDecorView(), ListView.class);
        waitFor("the two replies", () -> {
            comments.setSelection(comments.getCount() - 1);
            return commentRow(comments, "Noodles please") != null && commentRow(comments, "Rice please") != null;
        });
        View row = commentRow(comments, "Noodles please");
        // getPositionForView gives the adapter position including header views, which
        // performItemClick and getItemIdAtPosition both need.
        int position = comments.getPositionForView(row);
        comments.performItemClick(row, position, comments.getItemIdAtPosition(position));
        ListView actions = ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView();
        // The reply's action dialog entry at index 2 is clicked by position.
        actions.performItemClick(actions.getAdapter().getView(2, null, actions), 2, 2);
        // First waits for the delete request to reach the server, then for the list to drop the
        // deleted row while keeping the other one.
        waitFor("the reply deleted", () -> !server.received("statuses/delete_reply.json").isEmpty());
        waitFor("only the other reply left", () -> {
            comments.setSelection(comments.getCount() - 1);
            return commentRow(comments, "Rice please") != null && commentRow(comments, "Noodles please") == null;
        });
    }

    /** The comment list's shown row that shows the text, or null. */
    private static View commentRow(ListView list, String text) {
        // Only checks child views that are laid out now. Positions below getHeaderViewsCount are
        // skipped so header rows are never matched. Returns the first matching row, or null when
        // none is on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getPositionForView(list.getChildAt(i)) >= list.getHeaderViewsCount()
                    && AppTestSupport.showsTextContaining(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
