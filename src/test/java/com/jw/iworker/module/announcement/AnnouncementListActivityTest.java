package com.jw.iworker.module.announcement;

import static com.jw.iworker.AppTestSupport.waitFor;
import static com.jw.iworker.AppTestSupport.waitForStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.module.flow.ui.FlowDetailsActivity;
import com.jw.iworker.module.homepage.ui.HomePageActivity;
import com.jw.iworker.stubserver.AppServerStandIn;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * Job B9: company announcements are listed and one is opened to read; on a company without any, home's 公告通知 row
 * leads to the list, where the admin makes the first one, which is listed and shown on the row.
 */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementListActivityTest {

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
    public void announcementIsListedAndOpensForReading() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        AppTestSupport.seed(server, "announcement/create.json", "text", "Office closed Friday", "apptype", 6,
                "source", "web", "created_at", now, "lastreply", now, "user", "{\"id\":1,\"name\":\"demo\"}");
        long id = (long) server.records("announcement").get(0).get("id");
        AnnouncementListActivity activity = Robolectric.buildActivity(AnnouncementListActivity.class).setup().visible().get();
        waitFor("the announcement row", () -> AppTestSupport.rowOf(AppTestSupport.firstList(activity), "Office closed Friday") != null);
        waitFor("the company admin's create button", () -> activity.findViewById(R.id.right_iv).isShown());
        AppTestSupport.rowOf(AppTestSupport.firstList(activity), "Office closed Friday").performClick();
        Intent opened = waitForStartedActivity(activity);
        assertEquals(FlowDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(id, opened.getLongExtra("postid", 0));
        FlowDetailsActivity detail = Robolectric.buildActivity(FlowDetailsActivity.class, opened).setup().visible().get();
        waitFor("the announcement text on its detail", () -> AppTestSupport.showsTextContaining(detail.getWindow().getDecorView(), "Office closed Friday"));
    }

    @Test
    public void aNewCompanysNoticeRowLeadsToWritingItsFirstAnnouncement() throws Exception {
        // a company without any announcement: home still lists 公告通知, with nothing unread
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().visible().get();
        RecyclerView rows = home.findViewById(R.id.home_page_content).findViewById(R.id.recyclerview);
        waitFor("the notice row", () -> AppTestSupport.rowOf(rows, "公告通知") != null);
        View notice = AppTestSupport.rowOf(rows, "公告通知");
        assertFalse(notice.findViewById(R.id.count_tv).isShown());
        notice.findViewById(R.id.content).performClick();
        Intent toList = waitForStartedActivity(home);
        assertEquals(AnnouncementListActivity.class.getName(), toList.getComponent().getClassName());
        AnnouncementListActivity activity = Robolectric.buildActivity(AnnouncementListActivity.class, toList).setup().visible().get();
        waitFor("the company admin's create button", () -> activity.findViewById(R.id.right_iv).isShown());

        // the admin makes the first announcement, to a department (a new company announces without review); it is listed
        activity.findViewById(R.id.right_iv).performClick();
        Intent toCreate = shadowOf(activity).getNextStartedActivity();
        CreateAnnouncementActivity create = Robolectric.buildActivity(CreateAnnouncementActivity.class, toCreate).setup().visible().get();
        ((EditText) create.findViewById(R.id.announcement_title_et)).setText("Stocktake on Monday");
        ((EditText) create.findViewById(R.id.announcement_content_et)).setText("All stores close at noon");
        create.findViewById(R.id.send_range_layout).performClick();
        Intent toRange = shadowOf(create).getNextStartedActivity();
        LinkedHashMap<Long, String> sales = new LinkedHashMap<>();
        sales.put(2L, "销售部");
        HashMap<Integer, LinkedHashMap<Long, String>> range = new HashMap<>();
        range.put(1, sales);
        shadowOf(create).receiveResult(toRange, Activity.RESULT_OK, new Intent().putExtra("extra.param.obj.key", range));
        // the company's review setting held by the form (its answer handled) before it is sent, once
        waitFor("the announcement's review setting", () -> ReflectionHelpers.<Integer>getField(create, "isAudit") != -1);
        create.findViewById(R.id.right_text_tv).performClick();
        waitFor("the announcement sent", create::isFinishing);
        assertEquals(1, server.received("announcement/post_announcement.json").size());
        AnnouncementListActivity again = Robolectric.buildActivity(AnnouncementListActivity.class).setup().visible().get();
        waitFor("the new announcement row", () -> AppTestSupport.rowOf(AppTestSupport.firstList(again), "Stocktake on Monday") != null);

        // home's notice row now shows it
        HomePageActivity back = Robolectric.buildActivity(HomePageActivity.class).setup().visible().get();
        RecyclerView backRows = back.findViewById(R.id.home_page_content).findViewById(R.id.recyclerview);
        waitFor("the announcement on the notice row", () -> AppTestSupport.rowOf(backRows, "公告通知") != null
                && AppTestSupport.showsText(AppTestSupport.rowOf(backRows, "公告通知"), "Stocktake on Monday"));
    }
}
