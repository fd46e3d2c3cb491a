package com.jw.iworker.module.notification;

import static com.jw.iworker.AppTestSupport.waitFor;
import static com.jw.iworker.AppTestSupport.waitForStartedActivity;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.module.homepage.ui.HomePageActivity;
import com.jw.iworker.module.more.ui.ChangePasswordActivity;
import com.jw.iworker.stubserver.AppServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The user's notifications are listed and a tap opens what the notification is about; a warning notice opens
 * from home's warning row and shows its figures as a table.
 */
@RunWith(RobolectricTestRunner.class)
public class MyNotificationActivityTest {

    /**
     * Reassigned by setUp before every test and stopped by tearDown, so no seeded record leaks
     * from one test into the next.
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
    public void notificationIsListedAndOpensItsScreen() throws Exception {
        // The date is the current time in Unix seconds, and the sender is passed as a JSON object
        // string rather than as nested fields.
        AppTestSupport.seed(server, "notifications/create.json", "title", "Password is old", "text", "Please change it",
                "is_system", true, "link_module", MyNotificationUtil.MODIFY_PASSWORD,
                "date", System.currentTimeMillis() / 1000, "sender", "{\"id\":1,\"name\":\"demo\"}");
        // Built only after seeding, so the screen's first request to the server already returns
        // the notification.
        MyNotificationActivity activity = Robolectric.buildActivity(MyNotificationActivity.class).setup().visible().get();
        // The list fills asynchronously, so waitFor polls until a row showing the title exists;
        // the row is then fetched again to click it.
        waitFor("the notification row", () -> AppTestSupport.rowOf(AppTestSupport.firstList(activity), "Password is old") != null);
        AppTestSupport.rowOf(AppTestSupport.firstList(activity), "Password is old").performClick();
        // Robolectric records a started activity instead of launching it, so only the intent's
        // target class is checked.
        Intent opened = waitForStartedActivity(activity);
        assertEquals(ChangePasswordActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void warningNoticeOpensFromHomeAndShowsItsTable() throws Exception {
        // a stock warning the company's warning rules send (notification_type 5), its figures as rows
        AppTestSupport.seed(server, "notifications/create.json", "title", "Stock below minimum", "type_name", "库存预警",
                "notification_type", WarningNotifyListActivity.NOTIFY_WARNING_TYPE,
                "text", "[{\"goods\":\"商品\",\"qty\":\"库存\"},{\"goods\":\"Gel pen\",\"qty\":\"3\"}]",
                "date", System.currentTimeMillis() / 1000);
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().visible().get();
        RecyclerView homeList = home.findViewById(R.id.home_page_content).findViewById(R.id.recyclerview);
        waitFor("the warning row", () -> AppTestSupport.rowOf(homeList, "Stock below minimum") != null);
        View row = AppTestSupport.rowOf(homeList, "Stock below minimum");
        (row.findViewById(R.id.content) != null ? row.findViewById(R.id.content) : row).performClick();
        Intent toWarnings = waitForStartedActivity(home);
        assertEquals(WarningNotifyListActivity.class.getName(), toWarnings.getComponent().getClassName());

        // The recorded intent is passed when building the next screen, so that screen receives the
        // same extras the app sent.
        WarningNotifyListActivity warnings = Robolectric.buildActivity(WarningNotifyListActivity.class, toWarnings).setup().visible().get();
        waitFor("the warning", () -> AppTestSupport.rowOf(AppTestSupport.firstList(warnings), "Stock below minimum") != null);
        AppTestSupport.rowOf(AppTestSupport.firstList(warnings), "Stock below minimum").performClick();
        Intent toDetail = waitForStartedActivity(warnings);
        WarningNotifyDetailActivity detail = Robolectric.buildActivity(WarningNotifyDetailActivity.class, toDetail).setup().visible().get();
        View table = detail.findViewById(R.id.table_view_container);
        // The table must show both "库存" from the text's first object and "Gel pen" from its
        // second, so the test passes only if both objects reach the table.
        waitFor("the warning's table", () -> AppTestSupport.showsText(table, "Gel pen") && AppTestSupport.showsText(table, "库存"));
    }
}
