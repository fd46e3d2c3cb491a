package com.jw.iworker.module.flow.ui;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.module.ppc.ui.CreateCustomerActivity;
import com.jw.iworker.module.ppc.ui.MyProjectActivity;
import com.jw.iworker.stubserver.AppServerStandIn;

import java.util.Collections;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RuntimeEnvironment;

/** A customer payment entered on the form (amount, reviewer) is sent to the server. */
@RunWith(RobolectricTestRunner.class)
public class NewReturnMoneyActivityTest {

    /**
     * Replaced for every test, so records and received requests never carry over between tests.
     */
    private AppServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.loggedIn();
    }

    @After
    public void tearDown() {
        // Runs after each test, also when it fails, so no server outlives its test.
        server.stop();
    }

    @Test
    public void sendsThePayment() {
        // the old-generation screens tag their requests with the top activity of the running task
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // The component is the form under test, so the form is what the task reports as its top
        // activity.
        task.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), NewReturnMoneyActivity.class);
        // Robolectric's ActivityManager reports no tasks unless they are set; setTasks makes the
        // running-task list hold this single task.
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
        // setup runs create, start and resume; visible then attaches the window, which the clicks
        // and the keypad popup below depend on.
        NewReturnMoneyActivity activity = Robolectric.buildActivity(NewReturnMoneyActivity.class,
                new Intent().putExtra("new", true)).setup().visible().get();
        // Tapping the amount row opens a keypad in a popup window, which the shadow application
        // keeps as its latest popup.
        activity.findViewById(R.id.retrun_money_count).performClick();
        View keys = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Keys 5, 0, 0 then complete enter 500, which the stored payment later holds as the string
        // "500" in back_amount.
        keys.findViewById(R.id.five_btn).performClick();
        keys.findViewById(R.id.zero_btn).performClick();
        keys.findViewById(R.id.zero_btn).performClick();
        keys.findViewById(R.id.complete_btn).performClick();

        // The reviewer row starts a picker for a result; the test answers it directly with user id
        // "1" named "demo" instead of running the picker.
        activity.findViewById(R.id.retrun_money_people).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putExtra("extra.param.user.id.key", "1").putExtra("extra.param.user.name.key", "demo"));
        // Submits the form from its title bar.
        activity.findViewById(R.id.right_text_tv).performClick();

        // the payment answered and handled by the form (it says it is made), not only received, before its record is read
        waitFor("the payment at the server", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppTestSupport.showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "新建回款成功"));
        // Exactly one payment is stored, so the submit was not sent twice.
        assertEquals(1, server.records("back").size());
        Map<String, Object> payment = server.records("back").get(0);
        assertEquals("500", payment.get("back_amount"));
        // The id the picker answered becomes the payment's auditor_id.
        assertEquals("1", payment.get("auditor_id"));
    }

    @Test
    public void billPickerListsTheCustomersBills() {
        // The canned answer lists two bills; the picker is expected to show each as a row reading
        // 订单编号: followed by the bill number.
        server.answer("customer/get_customer_balance_list.json", "{\"rows\":["
                + "{\"id\":1,\"bill_number\":\"SO-001\",\"object_name\":\"客户订单\",\"builder_name\":\"demo\"},"
                + "{\"id\":2,\"bill_number\":\"SO-002\",\"object_name\":\"客户订单\",\"builder_name\":\"demo\"}]}");
        // The customer id goes in as a long 3 and is expected to reach the server as the parameter
        // "3".
        com.jw.iworker.module.flow.returnMoney.view.MoneyErpBillActivity picker = Robolectric.buildActivity(
                com.jw.iworker.module.flow.returnMoney.view.MoneyErpBillActivity.class, new Intent().putExtra("customer_id", 3L)).setup().visible().get();
        View root = picker.getWindow().getDecorView();
        waitFor("the customer's bills", () -> AppTestSupport.rowShowing(root, "订单编号:SO-001") != null
                && AppTestSupport.rowShowing(root, "订单编号:SO-002") != null);
        // Reads the first request the server received on that path.
        assertEquals("3", server.received("customer/get_customer_balance_list.json").get(0).get("customer_id"));
    }

    /** The form's 客户 picker creates a customer on its "+": the new-customer form has 返回 and 确定 on its title bar, above its rows. */
    @Test
    @Config(qualifiers = "w480dp-h800dp-mdpi")
    public void theCustomerPickersNewCustomerFormHasItsTitleBarOnTop() {
        // The same fake running task as in sendsThePayment, with the form on top.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), NewReturnMoneyActivity.class);
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
        // Runs before the form is built, here and in the next test, which both open the customer
        // picker.
        AppTestSupport.homeLoaded();
        NewReturnMoneyActivity activity = Robolectric.buildActivity(NewReturnMoneyActivity.class,
                new Intent().putExtra("new", true)).setup().visible().get();
        // The customer row starts the customer list with a plain start, so the test builds that
        // list from the recorded intent.
        activity.findViewById(R.id.expense_customer).performClick();
        Intent toCustomers = shadowOf(activity).getNextStartedActivity();
        MyProjectActivity customers = Robolectric.buildActivity(MyProjectActivity.class, toCustomers).setup().visible().get();
        // The list's "+" icon starts the new-customer form.
        customers.findViewById(R.id.right_iv).performClick();
        Intent toCreate = shadowOf(customers).getNextStartedActivity();
        assertEquals(CreateCustomerActivity.class.getName(), toCreate.getComponent().getClassName());

        // The qualifiers fix a 480 by 800 dp mdpi screen, where one dp is one pixel, so the
        // positions below are stable.
        CreateCustomerActivity form = Robolectric.buildActivity(CreateCustomerActivity.class, toCreate).setup().visible().get();
        // Views have zero size until layout has run, so the positions are only read once the rows
        // have a height.
        waitFor("the form laid out", () -> form.findViewById(R.id.scrollView).getHeight() > 0);
        // The screen y of the rows' top edge, which both title-bar controls must stay above.
        int rowsTop = top(form.findViewById(R.id.scrollView));
        View back = form.findViewById(R.id.left_iv);
        View ok = form.findViewById(R.id.right_text_tv);
        // For example a back button at y 0 that is 48 high ends at 48 and passes only if the rows
        // start at 48 or lower.
        assertTrue(back.isShown() && top(back) + back.getHeight() <= rowsTop);
        // The OK control must show the is_ensure string, not just be present.
        assertTrue(AppTestSupport.showsText(ok, form.getString(R.string.is_ensure)) && top(ok) + ok.getHeight() <= rowsTop);
    }

    /** 确定 on the picker's new-customer form, with no name typed and no contact rows on it, asks for the name. */
    @Test
    public void theCustomerPickersNewCustomerFormAsksForTheName() {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), NewReturnMoneyActivity.class);
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
        AppTestSupport.homeLoaded();
        NewReturnMoneyActivity activity = Robolectric.buildActivity(NewReturnMoneyActivity.class,
                new Intent().putExtra("new", true)).setup().visible().get();
        activity.findViewById(R.id.expense_customer).performClick();
        MyProjectActivity customers = Robolectric.buildActivity(MyProjectActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().visible().get();
        customers.findViewById(R.id.right_iv).performClick();
        CreateCustomerActivity form = Robolectric.buildActivity(CreateCustomerActivity.class,
                shadowOf(customers).getNextStartedActivity()).setup().visible().get();
        // Taps OK with the name left empty.
        form.findViewById(R.id.right_text_tv).performClick();
        // String.valueOf turns a missing toast into "null", so the check fails quietly and keeps
        // waiting instead of throwing.
        waitFor("the name asked for", () -> "请输入客户名称".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // No customer reaches the server when the name is missing.
        assertTrue(server.records("customer").isEmpty());
    }

    /** On Android 14 the form opens, and the app's own token-expiry broadcast (sent on ret 21315) still asks to log in again. */
    @Test
    public void opensOnAndroid14AndLogsOutWhenTheTokenExpires() {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), NewReturnMoneyActivity.class);
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
        // the platform's rule for apps that target 34: a receiver of app actions says whether other apps may reach it
        System.setProperty("robolectric.validateReceiverExportFlags", "true");
        // The check is switched on only while the form is built, so it covers the receivers the
        // form registers then.
        try {
            Robolectric.buildActivity(NewReturnMoneyActivity.class, new Intent().putExtra("new", true)).setup().visible().get();
        } finally {
            // Cleared in finally so the check never leaks into later tests, even when building the
            // form throws.
            System.clearProperty("robolectric.validateReceiverExportFlags");
        }
        // Sent after the form is up, so the form's registered receiver is what has to answer with
        // the log-in prompt.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("public.receiver.action.token.expired"));
        waitFor("the log-in again prompt", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppTestSupport.showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "登录已过期，请重新登录"));
    }

    /**
     * Screen y of a view's top edge, used to compare title-bar controls with the rows below them.
     */
    private static int top(View view) {
        int[] at = new int[2];
        // Fills x into at[0] and y into at[1]; only y is returned.
        view.getLocationOnScreen(at);
        return at[1];
    }
}
