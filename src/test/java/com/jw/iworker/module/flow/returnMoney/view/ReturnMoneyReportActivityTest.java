/*
 * Robolectric tests of the return-money screens against a logged-in stub server, started before
 * each test and stopped after it. The first test saves a receipt and sets the user's target on the
 * set-target screen through its number pad. It hands the pad's result back by hand, saves, and
 * then reads the report's total, rate and user row. The second test makes the running task's top
 * activity the department-details screen, then checks that both older detail screens show their 年度
 * tab and no 搜索 text.
 */
package com.jw.iworker.module.flow.returnMoney.view;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.module.publicModule.ui.EditMoneyNumberActivity;
import com.jw.iworker.module.returnMoney.ui.ReturnMoneyOrgDetailsActivity;
import com.jw.iworker.module.returnMoney.ui.ReturnMoneyUserDetailsActivity;
import com.jw.iworker.stubserver.AppServerStandIn;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A receipt target the user sets on the set-target screen (typed on the number pad, saved) is kept and shown in
 * the return-money report against the month's receipts, in total and in the user's row.
 */
@RunWith(RobolectricTestRunner.class)
public class ReturnMoneyReportActivityTest {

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
    public void showsTheTargetSetOnTheSetTargetScreenAgainstTheReceipts() {
        // 300000 in receipts is what the report later shows as 30万, counted in units of ten
        // thousand.
        AppTestSupport.saveRecord("bill_actual_returned_money", "bill_amount", 300000, "customer_name", "ACME");

        // the reports tab's "设置目标" of the receipts opens the set-target screen for receipts
        Intent setTargets = new Intent().putExtra(SetTargetActivity.TARGET_TYPE, 1).putExtra(SetTargetActivity.TARGET_TAG, "回款");
        SetTargetActivity targets = Robolectric.buildActivity(SetTargetActivity.class, setTargets).setup().visible().get();
        RecyclerView users = targets.findViewById(R.id.id_recyclerview_horizontal);
        // The logged-in account's row only appears once the users and their targets have been read
        // from the server.
        waitFor("the company's users with their targets", () -> AppTestSupport.rowOf(users, AppTestSupport.ACCOUNT) != null);
        AppTestSupport.rowOf(users, AppTestSupport.ACCOUNT).performClick();
        Intent edit = AppTestSupport.waitForStartedActivity(targets);
        EditMoneyNumberActivity amount = Robolectric.buildActivity(EditMoneyNumberActivity.class, edit).setup().visible().get();
        // The number pad opens as a popup window on the application, so it is fetched from there
        // after the edit screen is set up.
        waitFor("the number pad", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow pad = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pad.getContentView().findViewById(R.id.btn_5).performClick();
        // Tapping 5 then 0 types 50, which the report later shows as the 50万 target.
        pad.getContentView().findViewById(R.id.btn_0).performClick();
        amount.findViewById(R.id.right_text_tv).performClick();
        // The edit screen's result intent is handed to the set-target screen by hand, since
        // separately built Robolectric activities pass no results to each other.
        shadowOf(targets).receiveResult(edit, Activity.RESULT_OK, shadowOf(amount).getResultIntent());
        waitFor("the typed target in the user's row", () -> AppTestSupport.showsTextContaining(users, "50"));
        targets.findViewById(R.id.right_text_tv).performClick();
        waitFor("the targets saved", targets::isFinishing);

        ReturnMoneyReportActivity report = Robolectric.buildActivity(ReturnMoneyReportActivity.class, new Intent()).setup().visible().get();
        View root = report.getWindow().getDecorView();
        // 60% is the receipts over the target: 30万 / 50万 = 0.6.
        waitFor("the month's target against its receipts", () -> AppTestSupport.showsText(root, "60%"));
        assertTrue(AppTestSupport.showsText(root, "50万"));
        assertTrue(AppTestSupport.showsText(root, "30万"));
        // the user's row, drawn in the list below the figures on a screen laid out at a phone's size
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // Measuring and laying out the whole window at 1080 by 1920 gives the list below the
        // figures room, so its rows are created and can be read.
        root.layout(0, 0, 1080, 1920);
        ListView rows = AppTestSupport.firstShown(root, ListView.class);
        assertTrue(AppTestSupport.showsText(rows, AppTestSupport.ACCOUNT) && AppTestSupport.showsText(rows, "本月目标"));
    }

    @Test
    public void theOlderDepartmentAndUserReceiptScreensShowTheirTabsWithoutASearchBar() {
        // the older generation's screens tag their requests with the top activity of the running task
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // A single running task whose top activity is the department-details screen is what these
        // screens find when they tag their requests.
        task.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), ReturnMoneyOrgDetailsActivity.class);
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
        // they read only their tabs and pages: no 搜索 bar that does nothing
        Intent details = new Intent().putExtra("title", "回款").putExtra("id", "1").putExtra("type", 1);
        View orgRoot = Robolectric.buildActivity(ReturnMoneyOrgDetailsActivity.class, details).setup().visible().get().getWindow().getDecorView();
        assertTrue(AppTestSupport.showsText(orgRoot, "年度"));
        assertFalse(AppTestSupport.showsText(orgRoot, "搜索"));
        View userRoot = Robolectric.buildActivity(ReturnMoneyUserDetailsActivity.class, details).setup().visible().get().getWindow().getDecorView();
        assertTrue(AppTestSupport.showsText(userRoot, "年度"));
        assertFalse(AppTestSupport.showsText(userRoot, "搜索"));
    }
}
