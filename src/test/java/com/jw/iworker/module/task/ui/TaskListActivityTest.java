package com.jw.iworker.module.task.ui;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.module.homepage.ui.HomePageActivity;
import com.jw.iworker.module.newFilter.NewFilterActivity;
import com.jw.iworker.module.newFilter.NewFilterAllResultListActivity;
import com.jw.iworker.module.ppc.ui.activity.DynamicListActivity;
import com.jw.iworker.module.ppc.ui.activity.NewCreateCustomerActivity;
import com.jw.iworker.module.ppc.ui.activity.NewCustomerDetailActivity;
import com.jw.iworker.module.ppc.ui.activity.PPCCustomerActivity;
import com.jw.iworker.module.ppc.ui.secondary.CustomerCNKIActivity;
import com.jw.iworker.module.publicModule.ui.SelectDGOUserActivity;
import com.jw.iworker.stubserver.AppServerStandIn;
import com.jw.iworker.widget.AtEditText;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The task list shows all the user's tasks from the server; its "+" creates a task (a whole-day one, which home does not count
 * overdue before its day ends), which its detail transfers to a colleague; its creator deletes a task from its detail, and restarts
 * a finished one.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskListActivityTest {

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
    public void listsTasksAndTransfersANewOne() throws Exception {
        makeTaskOnItsForm("Prepare the quarterly stock count");
        makeTaskOnItsForm("Label the returned pallets");
        TaskListActivity activity = Robolectric.buildActivity(TaskListActivity.class, new Intent()).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        waitFor("both task rows", () -> AppTestSupport.rowShowing(root, "Prepare the quarterly stock count") != null
                && AppTestSupport.rowShowing(root, "Label the returned pallets") != null);

        activity.findViewById(R.id.right_iv).performClick();
        Intent create = AppTestSupport.waitForStartedActivity(activity);
        assertEquals(CreateTaskActivity.class.getName(), create.getComponent().getClassName());

        // the logged-in user is the default executor; the task is sent with its text
        CreateTaskActivity form = Robolectric.buildActivity(CreateTaskActivity.class, create).setup().visible().get();
        ((AtEditText) form.findViewById(R.id.header_content_layout)).getEditTextView().setText("Check the new shelves");
        form.findViewById(R.id.right_text_tv).performClick();
        waitFor("the new task at the server", () -> server.records("task").size() == 3 && form.isFinishing());
        Map<String, Object> sent = server.records("task").get(0);
        assertEquals("Check the new shelves", sent.get("status"));
        assertEquals("[1]", sent.get("assign_users"));

        // the tasks as the form opens are whole-day ones ending today: past their end time, home counts them open, not overdue
        assertEquals("true", String.valueOf(sent.get("is_whole")));
        waitFor("a moment past the task's end", () -> System.currentTimeMillis() / 1000 > Long.parseLong(String.valueOf(sent.get("enddate"))));
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().visible().get();
        View bench = home.findViewById(R.id.home_page_content).findViewById(R.id.home_work_bench_layout);
        waitFor("the workbench's open tasks", () -> AppTestSupport.showsText(benchItem(bench, "任务"), "3"));
        assertEquals(true, AppTestSupport.showsText(benchItem(bench, "超期"), "0"));

        // its detail offers its creator and executor the transfer, which gives it to a colleague picked from the list
        AppTestSupport.seed(server, "users/create.json", "name", "Zhao Min", "is_external", false, "company_id", 1, "org_id", 2);
        long colleague = (long) server.records("users").get(0).get("id");
        AppTestSupport.usersLoaded();
        transfer((long) sent.get("id"), "Zhao Min");
        // the colleague with the user, who keeps the task too (the transfer screen's default)
        assertEquals("[" + colleague + ",1]", String.valueOf(server.records("task").get(0).get("assign_users")));

        // handed on to oneself picked, with oneself kept: the user is its executor once
        transfer((long) sent.get("id"), AppTestSupport.ACCOUNT);
        TaskListActivity after = Robolectric.buildActivity(TaskListActivity.class, new Intent()).setup().visible().get();
        // the list scrolled to it (the three tasks may be made in one second, in either order)
        waitFor("the handed-on task's row", () -> scrolledTo(after, "Check the new shelves") != null);
        TextView executors = scrolledTo(after, "Check the new shelves").findViewById(R.id.line_mobile_value_tv);
        assertEquals(AppTestSupport.ACCOUNT, executors.getText().toString().trim());
    }

    /** The task's creator deletes it from its detail (更多, 删除): the task list opened again shows only the other task. */
    @Test
    public void deletesATaskFromItsDetail() throws Exception {
        makeTaskOnItsForm("Oil the forklift");
        makeTaskOnItsForm("Sweep the loading bay");
        // the newest task first
        Intent open = new Intent().putExtra(TaskDetailActivity.ID_KEY, (long) server.records("task").get(0).get("id"));
        TaskDetailActivity detail = Robolectric.buildActivity(TaskDetailActivity.class, open).setup().visible().get();
        View root = detail.getWindow().getDecorView();
        waitFor("the task's further actions", () -> AppTestSupport.showsText(root, "更多"));
        AppTestSupport.clickShowing(root, "更多");
        android.widget.PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        AppTestSupport.clickShowing(more.getContentView(), "删除");
        ((com.afollestad.materialdialogs.MaterialDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        // the delete answered and handled by the detail (it closes), not only received
        waitFor("the task deleted", detail::isFinishing);

        TaskListActivity list = Robolectric.buildActivity(TaskListActivity.class, new Intent()).setup().visible().get();
        View listRoot = list.getWindow().getDecorView();
        waitFor("the other task's row", () -> AppTestSupport.rowShowing(listRoot, "Oil the forklift") != null);
        assertEquals(null, AppTestSupport.rowShowing(listRoot, "Sweep the loading bay"));
    }

    /** The task's creator, its executor too, finishes it on its detail, then restarts it (更多, 重启): it is under way again. */
    @Test
    public void restartsAFinishedTask() {
        makeTaskOnItsForm("Repaint the dock lines");
        TaskDetailActivity detail = finishedOnItsDetail();
        View root = detail.getWindow().getDecorView();
        waitFor("the finished task's further actions", () -> AppTestSupport.showsText(root, "更多"));
        AppTestSupport.clickShowing(root, "更多");
        android.widget.PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        AppTestSupport.clickShowing(more.getContentView(), "重启");
        // the restart answered and handled by the detail (it offers the finish again), not only received
        waitFor("the task under way again", () -> AppTestSupport.showsText(root, "完成"));
        assertEquals("running", server.records("task").get(0).get("style"));
    }

    /** A voice recorded on the task form, then dropped by switching back to text (切换文字模式, confirmed): the text task carries no voice length. */
    @Test
    public void aTextTaskAfterADroppedRecordingHasNoVoiceLength() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        CreateTaskActivity form = Robolectric.buildActivity(CreateTaskActivity.class, new Intent()).setup().visible().get();
        form.findViewById(R.id.change_mode_btn).performClick();
        form.findViewById(R.id.recorder_media_oprator_iv).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        form.findViewById(R.id.recorder_media_oprator_iv).performClick();
        form.findViewById(R.id.change_mode_btn).performClick();
        ((com.afollestad.materialdialogs.MaterialDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        ((AtEditText) form.findViewById(R.id.header_content_layout)).getEditTextView().setText("Tidy the tool wall");
        form.findViewById(R.id.right_text_tv).performClick();
        waitFor("the task at the server", () -> server.records("task").size() == 1 && form.isFinishing());
        assertEquals("Tidy the tool wall", server.records("task").get(0).get("status"));
        assertEquals("0", String.valueOf(server.records("task").get(0).get("sound_length")));
    }

    /** The task list's filter icon opens the filter: a 关键字 typed with Enter pressed as a keyboard does, then 确定, lists the task. */
    @Test
    public void theTaskListsFilterFindsATaskByTheKeywordTyped() {
        makeTaskOnItsForm("Service the forklift brakes");
        TaskListActivity list = Robolectric.buildActivity(TaskListActivity.class, new Intent()).setup().visible().get();
        list.findViewById(R.id.right_filter_iv).performClick();
        NewFilterActivity filter = Robolectric.buildActivity(NewFilterActivity.class, AppTestSupport.waitForStartedActivity(list)).setup().visible().get();
        View shown = filter.getWindow().getDecorView();
        waitFor("the filter's 关键字", () -> AppTestSupport.formField(shown, "关键字") != null);
        EditText keyword = AppTestSupport.formField(shown, "关键字");
        keyword.setText("forklift");
        keyword.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        keyword.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertTrue(AppTestSupport.clickShowing(shown, "确定"));
        NewFilterAllResultListActivity results = Robolectric.buildActivity(NewFilterAllResultListActivity.class,
                AppTestSupport.waitForStartedActivity(filter)).setup().visible().get();
        waitFor("the task found", () -> AppTestSupport.rowShowing(results.getWindow().getDecorView(), "Service the forklift brakes") != null);
    }

    /**
     * The form shows the company's task rows, 关联客户, 关联项目 and 关联商机 among them: a task names a customer made from
     * 关联客户's picker, and is in that customer's 动态.
     */
    @Test
    public void aTaskNamesACustomerAndIsInItsDynamics() {
        AppTestSupport.usersLoaded();
        AppTestSupport.homeLoaded();
        AppTestSupport.makeCustomerOnItsForm("Other Co");
        CreateTaskActivity form = Robolectric.buildActivity(CreateTaskActivity.class, new Intent()).setup().visible().get();
        View formRoot = form.getWindow().getDecorView();
        for (String row : new String[]{"天数", "优先级", "任务类型", "任务地址", "关联客户", "关联项目", "关联商机"}) {
            assertTrue(row, AppTestSupport.showsText(formRoot, row));
        }
        ((AtEditText) form.findViewById(R.id.header_content_layout)).getEditTextView().setText("Visit the harbour store");
        AppTestSupport.clickShowing(formRoot, "关联客户");
        Intent toPick = shadowOf(form).getNextStartedActivityForResult().intent;
        org.robolectric.android.controller.ActivityController<PPCCustomerActivity> pickerShown =
                Robolectric.buildActivity(PPCCustomerActivity.class, toPick).setup().visible();
        PPCCustomerActivity picker = pickerShown.get();

        // a customer made from the picker's "+", its name checked and its manager picked
        picker.findViewById(R.id.right_iv).performClick();
        NewCreateCustomerActivity customerForm = Robolectric.buildActivity(NewCreateCustomerActivity.class,
                AppTestSupport.waitForStartedActivity(picker)).setup().visible().get();
        assertTrue(AppTestSupport.clickShowing(customerForm.getWindow().getDecorView(), "客户名称"));
        Intent nameCheck = shadowOf(customerForm).getNextStartedActivityForResult().intent;
        CustomerCNKIActivity check = Robolectric.buildActivity(CustomerCNKIActivity.class, nameCheck).setup().visible().get();
        ((EditText) check.findViewById(R.id.edit_text)).setText("Harbour Foods");
        check.findViewById(R.id.right_text_tv).performClick();
        shadowOf(customerForm).receiveResult(nameCheck, Activity.RESULT_OK, shadowOf(check).getResultIntent());
        customerForm.findViewById(R.id.create_customer_manager_cr).performClick();
        Intent toManager = shadowOf(customerForm).getNextStartedActivityForResult().intent;
        SelectDGOUserActivity managers = Robolectric.buildActivity(SelectDGOUserActivity.class, toManager).setup().visible().get();
        ListView users = managers.findViewById(R.id.Invite_AllListView);
        waitFor("the manager to pick", () -> position(users, AppTestSupport.ACCOUNT) >= 0);
        users.performItemClick(null, position(users, AppTestSupport.ACCOUNT), 0);
        shadowOf(customerForm).receiveResult(toManager, Activity.RESULT_OK, shadowOf(managers).getResultIntent());
        customerForm.findViewById(R.id.right_text_tv).performClick();
        waitFor("the customer made", customerForm::isFinishing);

        // back on the picker, both customers are listed (the rows show names without blanks, StringUtils.replaceBlank), the
        // older one scrolled to; the new one is picked for the task, its name whole on the form, and the task is sent
        pickerShown.pause().resume();
        waitFor("the older customer", () -> scrolledTo(picker, "OtherCo") != null);
        waitFor("the new customer", () -> scrolledTo(picker, "HarbourFoods") != null);
        scrolledTo(picker, "HarbourFoods").performClick();
        shadowOf(form).receiveResult(toPick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertTrue(AppTestSupport.showsText(formRoot, "Harbour Foods"));
        form.findViewById(R.id.right_text_tv).performClick();
        waitFor("the new task at the server", () -> server.records("task").size() == 1 && form.isFinishing());

        // the customer's 动态 lists the task
        Object customerId = server.records("customer").get(0).get("id"); // the newest
        Intent detail = new Intent().putExtra("apptype_key", 4).putExtra("id", Long.parseLong(String.valueOf(customerId)));
        NewCustomerDetailActivity customer = Robolectric.buildActivity(NewCustomerDetailActivity.class, detail).setup().visible().get();
        View shown = customer.getWindow().getDecorView();
        waitFor("the customer's 动态", () -> AppTestSupport.showsText(shown, "动态"));
        AppTestSupport.clickShowing(shown, "动态");
        DynamicListActivity dynamics = Robolectric.buildActivity(DynamicListActivity.class, AppTestSupport.waitForStartedActivity(customer)).setup().visible().get();
        waitFor("the task in the customer's 动态", () -> AppTestSupport.showsText(dynamics.getWindow().getDecorView(), "Visit the harbour store"));
    }

    /** Makes a task with text on the task form, the user its default executor, and sends it. */
    private void makeTaskOnItsForm(String text) {
        int before = server.records("task").size();
        CreateTaskActivity form = Robolectric.buildActivity(CreateTaskActivity.class, new Intent()).setup().visible().get();
        ((AtEditText) form.findViewById(R.id.header_content_layout)).getEditTextView().setText(text);
        form.findViewById(R.id.right_text_tv).performClick();
        waitFor("the task at the server", () -> server.records("task").size() == before + 1 && form.isFinishing());
    }

    /** The newest task's detail, where its creator and executor has tapped 完成. */
    private TaskDetailActivity finishedOnItsDetail() {
        Intent open = new Intent().putExtra(TaskDetailActivity.ID_KEY, (long) server.records("task").get(0).get("id"));
        TaskDetailActivity detail = Robolectric.buildActivity(TaskDetailActivity.class, open).setup().visible().get();
        View root = detail.getWindow().getDecorView();
        waitFor("the finish action", () -> AppTestSupport.showsText(root, "完成"));
        AppTestSupport.clickShowing(root, "完成");
        waitFor("the task finished", () -> !AppTestSupport.showsText(root, "完成"));
        return detail;
    }

    /** Hands the task on from its detail to the user named name, picked from the list (keeping oneself, the screen's default). */
    private static void transfer(long taskId, String name) {
        Intent open = new Intent().putExtra(TaskDetailActivity.ID_KEY, taskId);
        TaskDetailActivity detail = Robolectric.buildActivity(TaskDetailActivity.class, open).setup().visible().get();
        View detailRoot = detail.getWindow().getDecorView();
        waitFor("the transfer action", () -> AppTestSupport.showsText(detailRoot, "转交"));
        AppTestSupport.clickShowing(detailRoot, "转交");
        Intent toTransfer = AppTestSupport.waitForStartedActivity(detail);
        TaskTranslateActivity transfer = Robolectric.buildActivity(TaskTranslateActivity.class, toTransfer).setup().visible().get();
        transfer.findViewById(R.id.executor_crl).performClick();
        Intent toPick = AppTestSupport.waitForStartedActivity(transfer);
        SelectDGOUserActivity picker = Robolectric.buildActivity(SelectDGOUserActivity.class, toPick).setup().visible().get();
        ListView users = picker.findViewById(R.id.Invite_AllListView);
        waitFor("the user to pick", () -> position(users, name) >= 0);
        users.performItemClick(null, position(users, name), 0);
        picker.findViewById(R.id.right_text_tv).performClick();
        shadowOf(transfer).receiveResult(toPick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        transfer.findViewById(R.id.right_text_tv).performClick();
        waitFor("the task transferred", () -> transfer.isFinishing());
    }

    /** The home workbench's item named name, or null. */
    private static View benchItem(View bench, String name) {
        java.util.ArrayList<View> labels = new java.util.ArrayList<>();
        bench.findViewsWithText(labels, name, View.FIND_VIEWS_WITH_TEXT);
        for (View label : labels) {
            if (label.getId() == R.id.text_content_bottom0) {
                return (View) label.getParent();
            }
        }
        return null;
    }

    /** The list's row showing text, the list scrolled through its rows (made in one second, any may come first). */
    private static View scrolledTo(Activity picker, String text) {
        androidx.recyclerview.widget.RecyclerView list = AppTestSupport.firstList(picker);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            View row = AppTestSupport.rowShowing(picker.getWindow().getDecorView(), text);
            if (row != null) {
                return row;
            }
        }
        return null;
    }

    /** The list position (header rows counted) of the user named name, or -1. */
    private static int position(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof MyUser && name.equals(((MyUser) item).getName())) {
                return i;
            }
        }
        return -1;
    }

    /** A finished task scored by two colleagues: its detail shows the task's score, which opens each colleague's score and comment. */
    @Test
    public void showsTheScoresOfAScoredTask() throws Exception {
        AppTestSupport.seed(server, "task/create.json", "text", "Stack the new pallets", "source", "web",
                "user", "{\"id\":1,\"name\":\"demo\"}", "style", "finished", "point", 4.5, "list_evaluate",
                "[{\"id\":1,\"point\":\"4\",\"desc\":\"Neat stacks\",\"user\":{\"id\":1,\"name\":\"demo\"}},"
                        + "{\"id\":2,\"point\":\"5\",\"desc\":\"Done early\",\"user\":{\"id\":1,\"name\":\"demo\"}}]");
        Intent open = new Intent();
        open.putExtra(TaskDetailActivity.ID_KEY, Long.parseLong(String.valueOf(server.records("task").get(0).get("id"))));
        TaskDetailActivity detail = Robolectric.buildActivity(TaskDetailActivity.class, open).setup().visible().get();
        View root = detail.getWindow().getDecorView();
        waitFor("the task's score", () -> AppTestSupport.showsText(root, "任务评分"));

        AppTestSupport.clickShowing(root, "任务评分");
        Intent scores = AppTestSupport.waitForStartedActivity(detail);
        assertEquals(TaskScoreActivity.class.getName(), scores.getComponent().getClassName());
        TaskScoreActivity list = Robolectric.buildActivity(TaskScoreActivity.class, scores).setup().visible().get();
        View listRoot = list.getWindow().getDecorView();
        waitFor("both scores", () -> AppTestSupport.rowShowing(listRoot, "Neat stacks") != null
                && AppTestSupport.rowShowing(listRoot, "Done early") != null);
        // each colleague's score read once, and drawn in stars
        assertEquals(1, shownWithText(listRoot, "4分"));
        assertEquals(2, AppTestSupport.shownCount(listRoot, RatingBar.class));
    }

    /** The account scores the finished task it did 8 on its detail: the detail reads the score once and draws it as four of five stars. */
    @Test
    public void scoresAFinishedTaskAndReadsTheScoreOnce() throws Exception {
        makeTaskOnItsForm("Count the shelves");
        TaskDetailActivity detail = finishedOnItsDetail();
        View root = detail.getWindow().getDecorView();
        // the form's task offers 签到 too, so 评价 is among its further actions
        waitFor("the task's further actions", () -> AppTestSupport.showsText(root, "更多"));
        AppTestSupport.clickShowing(root, "更多");
        android.widget.PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(AppTestSupport.clickShowing(more.getContentView(), detail.getString(R.string.button_name_evaluate)));
        Intent toScore = AppTestSupport.waitForStartedActivity(detail);
        ScoreActivity score = Robolectric.buildActivity(ScoreActivity.class, toScore).setup().visible().get();
        ((android.view.ViewGroup) score.findViewById(R.id.content_ll)).getChildAt(1).performClick();
        View keypad = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        keypad.findViewById(R.id.btn_8).performClick();
        keypad.findViewById(R.id.btn_sure).performClick();
        score.findViewById(R.id.right_text_tv).performClick();
        waitFor("the score sent", () -> score.isFinishing());
        shadowOf(detail).receiveResult(toScore, Activity.RESULT_OK, null);

        waitFor("the task's score", () -> AppTestSupport.showsText(root, "分数") && AppTestSupport.firstShown(root, RatingBar.class) != null);
        assertEquals(1, shownWithText(root, "8.0分"));
        assertEquals(1, AppTestSupport.shownCount(root, RatingBar.class));
        assertEquals(4f, AppTestSupport.firstShown(root, RatingBar.class).getRating(), 0f);
    }

    /** How many shown TextViews under view read text. */
    private static int shownWithText(View view, String text) {
        int count = view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText()) ? 1 : 0;
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            count += shownWithText(((android.view.ViewGroup) view).getChildAt(i), text);
        }
        return count;
    }
}
