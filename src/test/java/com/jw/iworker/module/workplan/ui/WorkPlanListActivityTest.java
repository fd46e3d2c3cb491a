package com.jw.iworker.module.workplan.ui;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.New.MyOrganization;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.module.location.ui.AttendanceActivity;
import com.jw.iworker.module.publicModule.ui.SelectAtPeopleActivity;
import com.jw.iworker.module.task.ui.ScoreActivity;
import com.jw.iworker.module.task.ui.TaskDetailActivity;
import com.jw.iworker.module.task.ui.TaskListSelectActivity;
import com.jw.iworker.module.taskFlow.ui.CreateTaskFlowActivity;
import com.jw.iworker.module.taskFlow.ui.TaskFlowSelectActivity;
import com.jw.iworker.module.taskFlow.ui.TaskFlowTypeListActivity;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.stubserver.AppServerStandIn;

import java.util.Collections;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The work-plan timeline shows the plans (daily logs) the server holds; "+" opens the write form, where a plan is
 * written and sent to a manager picked from the company's tree; a plan's detail shows its linked tasks and the day's
 * sign-ins, and offers its evaluator 评价.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkPlanListActivityTest {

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
    public void timelineShowsThePlansAndANewOneIsSentToAColleague() throws Exception {
        // a colleague who, as a company admin, manages the company: plans go to the managers up the writer's departments
        AppTestSupport.seed(server, "users/create.json", "name", "Li Na", "is_external", false, "company_id", 1, "org_id", 1,
                "is_company_admin", true);
        AppTestSupport.homeLoaded();
        // the user's week plan, written on the form's 周计划 tab
        CreateWorkPlanActivity week = Robolectric.buildActivity(CreateWorkPlanActivity.class, new Intent()).setup().visible().get();
        // the tab is tapped once the form is ready: until the work-plan setting is in, its 正在获取 dialog covers the form
        waitFor("the day template's questions", () -> AppTestSupport.showsText(week.findViewById(R.id.content_ll), "今日工作总结"));
        week.findViewById(R.id.work_plan_type_week_btn).performClick();
        waitFor("the week template's questions", () -> AppTestSupport.showsText(week.findViewById(R.id.content_ll), "本周工作总结"));
        AppTestSupport.firstShown(week.findViewById(R.id.content_ll), EditText.class).setText("Visited two stores, wrote the orders");
        sendTo(week, 1, AppTestSupport.ACCOUNT);
        week.findViewById(R.id.right_text_tv).performClick();
        waitFor("the week plan at the server", () -> server.records("workplan").size() == 1 && week.isFinishing());
        waitFor("the company's tree and users kept", () -> DbHandler.findById(MyOrganization.class, 0L) != null
                && DbHandler.findById(MyUser.class, (long) server.records("users").get(0).get("id")) != null);
        WorkPlanListActivity activity = Robolectric.buildActivity(WorkPlanListActivity.class, new Intent()).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        waitFor("the plan row", () -> AppTestSupport.rowShowing(root, "Visited two stores, wrote the orders") != null);
        View row = AppTestSupport.rowShowing(root, "Visited two stores, wrote the orders");
        assertTrue(AppTestSupport.showsText(row, "周计划"));
        assertTrue(AppTestSupport.showsText(row, "来自：Android"));
        // its source closes the card, under its writer
        assertTrue(location(row.findViewById(R.id.status_from_textview)) > location(row.findViewById(R.id.work_plan_fixed_layout)));

        activity.findViewById(R.id.right_iv).performClick();
        Intent toWrite = AppTestSupport.waitForStartedActivity(activity);
        assertEquals(CreateWorkPlanActivity.class.getName(), toWrite.getComponent().getClassName());

        // the form asks the company's day template (from the server's work-plan setting); the plan goes to the colleague picked
        CreateWorkPlanActivity write = Robolectric.buildActivity(CreateWorkPlanActivity.class, toWrite).setup().visible().get();
        View questions = write.findViewById(R.id.content_ll);
        waitFor("the day template's questions", () -> AppTestSupport.showsText(questions, "今日工作总结"));
        AppTestSupport.firstShown(questions, EditText.class).setText("Closed the Hangzhou order");
        write.findViewById(R.id.send_to_user_crl).performClick();
        Intent toPick = AppTestSupport.waitForStartedActivity(write);
        SelectAtPeopleActivity picker = Robolectric.buildActivity(SelectAtPeopleActivity.class, toPick).setup().visible().get();
        ListView managers = picker.findViewById(R.id.select_user_gridview);
        waitFor("the colleague to send to", () -> position(managers, "Li Na") >= 0);
        managers.performItemClick(null, position(managers, "Li Na"), 0);
        shadowOf(write).receiveResult(toPick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        write.findViewById(R.id.right_text_tv).performClick();
        waitFor("the plan at the server", () -> server.records("workplan").size() == 2 && write.isFinishing());
        Map<String, Object> plan = server.records("workplan").get(0);
        assertEquals("Closed the Hangzhou order", plan.get("text"));
        assertEquals("Li Na", ((Map<?, ?>) plan.get("evaluate_user")).get("name"));
    }

    @Test
    public void theOlderPlanListShowsItsTabsWithoutASearchBar() {
        // the older generation's screens tag their requests with the top activity of the running task
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), com.jw.iworker.module.workplanmodule.ui.WorkplanListActivity.class);
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
        View root = Robolectric.buildActivity(com.jw.iworker.module.workplanmodule.ui.WorkplanListActivity.class, new Intent())
                .setup().visible().get().getWindow().getDecorView();
        // it reads only its tabs and pages: no 搜索 bar that does nothing
        assertTrue(AppTestSupport.showsText(root, "周计划"));
        assertFalse(AppTestSupport.showsText(root, "搜索"));
    }

    /**
     * A plan written with a 关联任务 and a 关联任务流 picked on its form (the task-flow picker offers the task flow, not a
     * bill's flow kept beside it) shows both rows on its detail, under its answers one below the other and without a
     * 关联项目 or 回复 row it has none of; the 关联任务 list opens the task.
     */
    @Test
    public void aPlanWithALinkedTaskOpensTheTaskFromItsDetail() throws Exception {
        // the user's task, made on the task form
        com.jw.iworker.module.task.ui.CreateTaskActivity task = Robolectric.buildActivity(
                com.jw.iworker.module.task.ui.CreateTaskActivity.class, new Intent()).setup().visible().get();
        ((com.jw.iworker.widget.AtEditText) task.findViewById(R.id.header_content_layout)).getEditTextView().setText("Count the Hangzhou stock");
        task.findViewById(R.id.right_text_tv).performClick();
        waitFor("the task at the server", () -> server.records("task").size() == 1 && task.isFinishing());
        // the user's task flow, started from the company's template on its form
        AppTestSupport.homeLoaded();
        TaskFlowTypeListActivity types = Robolectric.buildActivity(TaskFlowTypeListActivity.class, new Intent()).setup().visible().get();
        waitFor("the company's template", () -> AppTestSupport.clickShowing(types.getWindow().getDecorView(), "客户服务"));
        CreateTaskFlowActivity start = Robolectric.buildActivity(CreateTaskFlowActivity.class, AppTestSupport.waitForStartedActivity(types)).setup().visible().get();
        waitFor("the template's field", () -> start.getWindow().getDecorView().findViewWithTag(1L) != null);
        ((EditText) start.getWindow().getDecorView().findViewWithTag(1L)).setText("Move the racks");
        AppTestSupport.clickShowing(start.getWindow().getDecorView(), start.getString(R.string.is_positive_btn));
        waitFor("the started flow", () -> server.records("taskflow").size() == 1 && start.isFinishing());
        // a purchase order the user reviews: its bill's flow is kept beside the task flow
        AppTestSupport.seed(server, "erp_client_tools/handler_new_commit_data.json", "object_key", "bill_order_purchaseing",
                "save_data", "[{\"structure\":\"header\",\"data\":{\"bill_no\":\"PO-7\"}}]", "audit_user", "[{\"level_no\":1,\"user_id\":1}]");
        CreateWorkPlanActivity write = Robolectric.buildActivity(CreateWorkPlanActivity.class, new Intent()).setup().visible().get();
        View questions = write.findViewById(R.id.content_ll);
        waitFor("the day template's questions", () -> AppTestSupport.showsText(questions, "今日工作总结"));
        AppTestSupport.firstShown(questions, EditText.class).setText("Counted the stock");
        // 关联任务: the writer ticks the task in the picker and saves
        write.findViewById(R.id.work_plan_associated_task_layout).performClick();
        Intent toTasks = AppTestSupport.waitForStartedActivity(write);
        TaskListSelectActivity tasks = Robolectric.buildActivity(TaskListSelectActivity.class, toTasks).setup().visible().get();
        RecyclerView taskList = AppTestSupport.firstList(tasks);
        waitFor("the task to link", () -> AppTestSupport.rowOf(taskList, "Count the Hangzhou stock") != null);
        AppTestSupport.rowOf(taskList, "Count the Hangzhou stock").performClick();
        assertTrue(AppTestSupport.clickShowing(tasks.getWindow().getDecorView(), "保存(1)"));
        shadowOf(write).receiveResult(toTasks, Activity.RESULT_OK, shadowOf(tasks).getResultIntent());
        write.findViewById(R.id.work_plan_associated_task_flow_layout).performClick();
        Intent toFlows = AppTestSupport.waitForStartedActivity(write);
        TaskFlowSelectActivity flows = Robolectric.buildActivity(TaskFlowSelectActivity.class, toFlows).setup().visible().get();
        RecyclerView flowList = AppTestSupport.firstList(flows);
        waitFor("the task flow to link", () -> AppTestSupport.rowOf(flowList, "客户服务") != null);
        assertEquals(1, flowList.getAdapter().getItemCount());
        AppTestSupport.rowOf(flowList, "客户服务").performClick();
        assertTrue(AppTestSupport.clickShowing(flows.getWindow().getDecorView(), "保存(1)"));
        shadowOf(write).receiveResult(toFlows, Activity.RESULT_OK, shadowOf(flows).getResultIntent());
        sendTo(write, 1, "demo");
        write.findViewById(R.id.right_text_tv).performClick();
        waitFor("the plan at the server", () -> server.records("workplan").size() == 1 && write.isFinishing());

        WorkPlanDetailActivity detail = openDetail(server.records("workplan").get(0));
        View taskRow = detail.findViewById(R.id.connect_task_layout);
        View flowRow = detail.findViewById(R.id.connect_task_flow_layout);
        waitFor("the 关联任务 and 关联流程 rows", () -> taskRow.isShown() && AppTestSupport.showsText(taskRow, "1")
                && flowRow.isShown() && AppTestSupport.showsText(flowRow, "1"));
        assertFalse(detail.findViewById(R.id.connect_project_layout).isShown());
        assertFalse(detail.findViewById(R.id.post_replay_title_layout).isShown());
        // the day template's two answers, the second below the first
        ViewGroup answers = detail.findViewById(R.id.work_plan_content_ll);
        waitFor("the answers laid out", () -> answers.getChildCount() == 2 && answers.getChildAt(0).getBottom() > 0);
        assertTrue(answers.getChildAt(1).getTop() >= answers.getChildAt(0).getBottom());
        taskRow.performClick();
        Intent toLinked = AppTestSupport.waitForStartedActivity(detail);
        PlanRelationActivity linked = Robolectric.buildActivity(PlanRelationActivity.class, toLinked).setup().visible().get();
        RecyclerView linkedList = AppTestSupport.firstList(linked);
        waitFor("the linked task", () -> AppTestSupport.rowOf(linkedList, "Count the Hangzhou stock") != null);
        AppTestSupport.rowOf(linkedList, "Count the Hangzhou stock").performClick();
        Intent toTask = AppTestSupport.waitForStartedActivity(linked);
        assertEquals(TaskDetailActivity.class.getName(), toTask.getComponent().getClassName());
        assertEquals(String.valueOf(server.records("task").get(0).get("id")), String.valueOf(toTask.getLongExtra("id", 0)));
    }

    /** The day's sign-ins by the plan's writer show as the 关联签到 row on the plan's detail, whose list shows them. */
    @Test
    @Config(shadows = AppTestSupport.PhoneGeocoder.class)
    public void aDailyPlanShowsTheDaysSignIns() throws Exception {
        // the user signs in at the office, then writes the day's plan
        AppTestSupport.phoneIsAt(30.27, 120.15);
        AppTestSupport.phoneKnowsAddress(30.27, 120.15, "杭州市西湖区文三路90号", "浙江省", "杭州市", "西湖区");
        AttendanceActivity attend = Robolectric.buildActivity(AttendanceActivity.class, new Intent()).setup().visible().get();
        SwipeRefreshLayout refresh = attend.findViewById(R.id.attendance_address_refresh_layout);
        waitFor("the sign-in screen loaded", () -> !refresh.isRefreshing());
        attend.findViewById(R.id.attendance_text).performClick();
        waitFor("the sign-in at the server", () -> server.records("attend").size() == 1);
        AppTestSupport.homeLoaded();
        CreateWorkPlanActivity write = Robolectric.buildActivity(CreateWorkPlanActivity.class, new Intent()).setup().visible().get();
        waitFor("the day template's questions", () -> AppTestSupport.showsText(write.findViewById(R.id.content_ll), "今日工作总结"));
        AppTestSupport.firstShown(write.findViewById(R.id.content_ll), EditText.class).setText("Visited the Wensan Road store");
        sendTo(write, 1, AppTestSupport.ACCOUNT);
        write.findViewById(R.id.right_text_tv).performClick();
        waitFor("the plan at the server", () -> server.records("workplan").size() == 1 && write.isFinishing());
        WorkPlanDetailActivity detail = openDetail(server.records("workplan").get(0));
        View signInRow = detail.findViewById(R.id.connect_attend_layout);
        waitFor("the 关联签到 row", () -> signInRow.isShown() && AppTestSupport.showsText(signInRow, "1"));
        signInRow.performClick();
        Intent toSignIns = AppTestSupport.waitForStartedActivity(detail);
        PlanRelationAttendActivity signIns = Robolectric.buildActivity(PlanRelationAttendActivity.class, toSignIns).setup().visible().get();
        RecyclerView list = AppTestSupport.firstList(signIns);
        waitFor("the day's sign-in", () -> AppTestSupport.rowOf(list, "杭州市西湖区文三路90号") != null);
    }

    /** A plan's evaluator is offered 评价 on its detail; the point and words given show on the detail under 分数 and 评价. */
    @Test
    public void thePlansEvaluatorEvaluatesItOnTheDetail() throws Exception {
        AppTestSupport.seed(server, "users/create.json", "name", "Li Na", "is_external", false, "company_id", 1, "org_id", 1);
        Object colleague = server.records("users").get(0).get("id");
        AppTestSupport.seed(server, "workplan/create.json", "status", "Closed the Ningbo order", "plantype", 1,
                "user", "{\"id\":" + colleague + ",\"name\":\"Li Na\"}", "to_userid", 1);
        WorkPlanDetailActivity detail = openDetail(server.records("workplan").get(0));
        View root = detail.getWindow().getDecorView();
        waitFor("the detail's 评价", () -> AppTestSupport.clickShowing(root, "评价"));
        Intent toScore = AppTestSupport.waitForStartedActivity(detail);
        ScoreActivity score = Robolectric.buildActivity(ScoreActivity.class, toScore).setup().visible().get();
        LinearLayout form = score.findViewById(R.id.content_ll);
        // the score keypad's entry, then the words
        ((ContentRelativeLayout) form.getChildAt(1)).setRightTextViewText("8");
        ((EditText) form.getChildAt(2)).setText("Thorough, and the order is in");
        score.findViewById(R.id.right_text_tv).performClick();
        waitFor("the evaluation sent", score::isFinishing);
        shadowOf(detail).receiveResult(toScore, Activity.RESULT_OK, new Intent());
        waitFor("the evaluation on the detail", () -> AppTestSupport.showsText(root, "Thorough, and the order is in"));
        assertEquals(8.0, (Double) server.records("workplan").get(0).get("point"), 0.001);
        // the score read once, and drawn as four of five stars
        assertEquals(1, AppTestSupport.shownCount(root, android.widget.RatingBar.class));
        assertEquals(4f, AppTestSupport.firstShown(root, android.widget.RatingBar.class).getRating(), 0f);
        assertEquals(1, countShown(root, "8.0分"));
        // the score row and the evaluation panel read their words, as the task detail's do
        assertEquals(1, countShown(root, "分数"));
        assertTrue(AppTestSupport.showsText(detail.findViewById(R.id.work_plan_evaluation_layout), "评价"));
    }

    /**
     * Drafts deleted on the draft list leave no other draft ticked when 删除 is offered again: the ticks a user sees are
     * the drafts that 删除 deletes.
     */
    @Test
    public void aDeletedDraftLeavesNoOtherDraftTicked() throws Exception {
        for (String text : new String[]{"Draft one", "Draft two", "Draft three"}) {
            CreateWorkPlanActivity write = Robolectric.buildActivity(CreateWorkPlanActivity.class, new Intent()).setup().visible().get();
            waitFor("the day template's questions", () -> AppTestSupport.showsText(write.findViewById(R.id.content_ll), "今日工作总结"));
            AppTestSupport.firstShown(write.findViewById(R.id.content_ll), EditText.class).setText(text);
            write.findViewById(R.id.right_staging_tv).performClick();
            waitFor("the draft kept", write::isFinishing);
        }
        // the form offers the unsent drafts
        CreateWorkPlanActivity write = Robolectric.buildActivity(CreateWorkPlanActivity.class, new Intent()).setup().visible().get();
        waitFor("the offer of the drafts", () -> offer() != null);
        offer().getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        DraftListActivity drafts = Robolectric.buildActivity(DraftListActivity.class, AppTestSupport.waitForStartedActivity(write)).setup().visible().get();
        RecyclerView list = AppTestSupport.firstList(drafts);
        waitFor("the drafts", () -> AppTestSupport.rowOf(list, "Draft one") != null && AppTestSupport.rowOf(list, "Draft three") != null);
        // a long press offers 删除 and a tick on each draft; the top draft is ticked and deleted
        AppTestSupport.row(list, 0).performLongClick();
        AppTestSupport.row(list, 0).findViewById(R.id.item_list_is_selected_ck).performClick();
        drafts.findViewById(R.id.right_text_tv).performClick();
        waitFor("the draft deleted", () -> AppTestSupport.rowCount(list) == 2);
        AppTestSupport.row(list, 0).performLongClick();
        for (int position = 0; position < 2; position++) {
            android.widget.CheckBox tick = AppTestSupport.row(list, position).findViewById(R.id.item_list_is_selected_ck);
            assertTrue(tick.isShown());
            assertFalse("the draft at " + position + " shows ticked", tick.isChecked());
        }
    }

    /** The form's offer to open the unsent drafts, once shown. */
    private static com.afollestad.materialdialogs.MaterialDialog offer() {
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && AppTestSupport.showsTextContaining(dialog.getWindow().getDecorView(), "草稿")) {
                return (com.afollestad.materialdialogs.MaterialDialog) dialog;
            }
        }
        return null;
    }

    /** How many shown TextViews under view read text. */
    private static int countShown(View view, String text) {
        int count = view instanceof android.widget.TextView && view.isShown() && text.contentEquals(((android.widget.TextView) view).getText()) ? 1 : 0;
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            count += countShown(((android.view.ViewGroup) view).getChildAt(i), text);
        }
        return count;
    }

    /** The view's top on the screen. */
    private static int location(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[1];
    }

    /** The plan's detail, as its row in the list opens it. */
    private static WorkPlanDetailActivity openDetail(Map<String, Object> plan) {
        Intent open = new Intent().putExtra(WorkPlanDetailActivity.ID_KEY, Long.parseLong(String.valueOf(plan.get("id"))));
        return Robolectric.buildActivity(WorkPlanDetailActivity.class, open).setup().visible().get();
    }

    /** On the plan's form, picks the user to send it to in the 发送给 picker. */
    private static void sendTo(CreateWorkPlanActivity write, long id, String name) {
        write.findViewById(R.id.send_to_user_crl).performClick();
        Intent toPick = AppTestSupport.waitForStartedActivity(write);
        shadowOf(write).receiveResult(toPick, Activity.RESULT_OK, new Intent()
                .putExtra("extra.param.user.id.key", String.valueOf(id)).putExtra("extra.param.user.name.key", name));
    }

    /** The list position of the user named name, or -1. */
    private static int position(ListView list, String name) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof MyUser && name.equals(((MyUser) item).getName())) {
                return i;
            }
        }
        return -1;
    }
}
