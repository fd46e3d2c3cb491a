package com.jw.iworker.module.dynamicState.ui;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.module.homepage.ui.HomePageActivity;
import com.jw.iworker.module.publicModule.ui.SelectGroupActivity;
import com.jw.iworker.stubserver.AppServerStandIn;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job B10: share a status with a department picked from where posts may go and find it, from the Android client, in the
 * work circle; a status sent to the department from the home page's "+" shows there with its author and department.
 */
@RunWith(RobolectricTestRunner.class)
public class StatusActivityTest {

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
    public void sharedStatusIsPostedToTheDepartmentAndListed() {
        StatusActivity circle = Robolectric.buildActivity(StatusActivity.class).setup().visible().get();
        // the posts list is titled 动态
        assertEquals(true, AppTestSupport.showsText(circle.getWindow().getDecorView(), "动态"));
        circle.findViewById(R.id.right_iv).performClick();
        Intent toCreate = shadowOf(circle).getNextStartedActivity();
        assertEquals(CreateNewMessageActivity.class.getName(), toCreate.getComponent().getClassName());

        CreateNewMessageActivity create = Robolectric.buildActivity(CreateNewMessageActivity.class, toCreate).setup().visible().get();
        AppTestSupport.firstShown(create.findViewById(R.id.layout_tool_num), EditText.class).setText("Quarter closed");
        create.findViewById(R.id.send_to).performClick();
        Intent toGroup = shadowOf(create).getNextStartedActivity();
        SelectGroupActivity targets = Robolectric.buildActivity(SelectGroupActivity.class, toGroup).setup().visible().get();
        waitFor("the company's departments", () -> AppTestSupport.rowOf(AppTestSupport.firstList(targets), "销售部") != null);
        AppTestSupport.rowOf(AppTestSupport.firstList(targets), "销售部").performClick();
        shadowOf(create).receiveResult(toGroup, shadowOf(targets).getResultCode(), shadowOf(targets).getResultIntent());
        create.findViewById(R.id.right_text_tv).performClick();
        waitFor("the status to be posted", create::isFinishing);
        Map<String, String> posted = server.received("statuses/create.json").get(0);
        assertEquals("Quarter closed", posted.get("status"));
        assertEquals("2", posted.get("group_id"));
        StatusActivity again = Robolectric.buildActivity(StatusActivity.class).setup().visible().get();
        waitFor("the status in the work circle", () -> AppTestSupport.rowOf(AppTestSupport.firstList(again), "Quarter closed") != null);

        // a tap on the row opens the status to read
        View row = AppTestSupport.rowOf(AppTestSupport.firstList(again), "Quarter closed");
        assertEquals(true, AppTestSupport.showsTextContaining(row, "Android"));
        long t = SystemClock.uptimeMillis();
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        AppTestSupport.firstList(again).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        AppTestSupport.firstList(again).dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Intent toDetail = shadowOf(again).getNextStartedActivity();
        assertEquals(StatusDetailsActivity.class.getName(), toDetail.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<StatusDetailsActivity> detailScreen =
                Robolectric.buildActivity(StatusDetailsActivity.class, toDetail).setup().visible();
        StatusDetailsActivity detail = detailScreen.get();
        waitFor("the status text on its detail", () -> AppTestSupport.showsTextContaining(detail.getWindow().getDecorView(), "Quarter closed"));

        // the user replies to it and finds the reply under the status
        assertEquals(true, AppTestSupport.clickShowing(detail.getWindow().getDecorView(), "回复"));
        Intent toReply = shadowOf(detail).getNextStartedActivity();
        assertEquals(com.jw.iworker.module.publicModule.ui.NewCommentActivity.class.getName(), toReply.getComponent().getClassName());
        detailScreen.pause();
        com.jw.iworker.module.publicModule.ui.NewCommentActivity reply =
                Robolectric.buildActivity(com.jw.iworker.module.publicModule.ui.NewCommentActivity.class, toReply).setup().visible().get();
        AppTestSupport.firstShown(reply.getWindow().getDecorView(), EditText.class).setText("Well done");
        reply.findViewById(R.id.right_text_tv).performClick();
        waitFor("the reply to be sent", reply::isFinishing);
        detailScreen.resume();
        waitFor("the reply under the status", () -> AppTestSupport.showsTextContaining(detail.getWindow().getDecorView(), "Well done"));

        // the home page's "+" (新消息) sends a status to the department too: the circle shows it with its author and department
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().visible().get();
        home.findViewById(R.id.home_page_content).findViewById(R.id.right_iv).performClick();
        PopupWindow menu = shadowOf(home.getApplication()).getLatestPopupWindow();
        waitFor("the new message item", () -> AppTestSupport.clickShowing(menu.getContentView(), "新消息"));
        CreateNewMessageActivity fromHome = Robolectric.buildActivity(CreateNewMessageActivity.class, shadowOf(home).getNextStartedActivity()).setup().visible().get();
        AppTestSupport.firstShown(fromHome.findViewById(R.id.layout_tool_num), EditText.class).setText("Stock count on Friday");
        fromHome.findViewById(R.id.send_to).performClick();
        Intent toDepartment = shadowOf(fromHome).getNextStartedActivity();
        SelectGroupActivity departments = Robolectric.buildActivity(SelectGroupActivity.class, toDepartment).setup().visible().get();
        waitFor("the company's departments", () -> AppTestSupport.rowOf(AppTestSupport.firstList(departments), "销售部") != null);
        AppTestSupport.rowOf(AppTestSupport.firstList(departments), "销售部").performClick();
        shadowOf(fromHome).receiveResult(toDepartment, shadowOf(departments).getResultCode(), shadowOf(departments).getResultIntent());
        fromHome.findViewById(R.id.right_text_tv).performClick();
        waitFor("the status to be posted from home", fromHome::isFinishing);
        assertEquals("2", server.received("statuses/create_group.json").get(0).get("group_id"));
        StatusActivity circle2 = Robolectric.buildActivity(StatusActivity.class).setup().visible().get();
        waitFor("the home page's status in the work circle", () -> AppTestSupport.rowOf(AppTestSupport.firstList(circle2), "Stock count on Friday") != null);
        View homeRow = AppTestSupport.rowOf(AppTestSupport.firstList(circle2), "Stock count on Friday");
        assertEquals(true, AppTestSupport.showsTextContaining(homeRow, AppTestSupport.ACCOUNT + "【销售部】"));
    }

    @Test
    public void aDepartmentsVoteIsAnsweredAndLiked() throws Exception {
        // a vote sent to the department from the web: the user picks an option, votes, and likes it
        long now = System.currentTimeMillis() / 1000;
        AppTestSupport.seed(server, "statuses/create.json", "text", "Where to lunch", "apptype", 8, "type", 1, "source", "web",
                "created_at", now, "lastreply", now, "end_time", now + 86400, "group_id", 2, "user", "{\"id\":1,\"name\":\"demo\"}",
                "opt_list", "[{\"id\":11,\"title\":\"Noodles\",\"num\":0},{\"id\":12,\"title\":\"Rice\",\"num\":0}]");
        long id = (long) server.records("statuses").get(0).get("id");
        StatusDetailsActivity detail = Robolectric.buildActivity(StatusDetailsActivity.class,
                new Intent().putExtra("postid", id).putExtra("apptype", 8)).setup().visible().get();
        View root = detail.getWindow().getDecorView();
        waitFor("the vote's options", () -> AppTestSupport.showsTextContaining(root, "Noodles")
                && AppTestSupport.firstShown(root, CheckBox.class) != null);
        AppTestSupport.firstShown(root, CheckBox.class).performClick();
        root.findViewById(R.id.vote_btn).performClick();
        waitFor("the vote taken", () -> AppTestSupport.showsText(root, "已投票"));
        assertEquals("11", server.received("statuses/vote.json").get(0).get("post_str"));

        // the like names the user among those who liked it; the post it answers shows the vote on its option
        waitFor("the like button", () -> root.findViewById(R.id.right_img).isShown());
        root.findViewById(R.id.right_img).performClick();
        waitFor("the user among the likers", () -> AppTestSupport.showsTextContaining(root, AppTestSupport.ACCOUNT + "   1人已赞")
                && AppTestSupport.showsTextContaining(root, "1 (100.00%)"));
    }
}
