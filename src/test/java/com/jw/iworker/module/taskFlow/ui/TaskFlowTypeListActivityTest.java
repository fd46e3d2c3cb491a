package com.jw.iworker.module.taskFlow.ui;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import com.afollestad.materialdialogs.MaterialDialog;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.toolsWidgets.ToolsMobileListFixedView;
import com.jw.iworker.io.base.FileItem;
import com.jw.iworker.module.publicModule.ui.NewCommentActivity;
import com.jw.iworker.module.publicModule.ui.SelectDocActivity;
import com.jw.iworker.module.publicModule.ui.SelectDGOUserActivity;
import com.jw.iworker.module.publicModule.ui.SelectNewDGOUserActivity;
import com.jw.iworker.module.taskFlow.TaskFlowEnum;
import com.jw.iworker.stubserver.AppServerStandIn;
import com.jw.iworker.util.CreateItemTypeListUtil;
import com.jw.iworker.widget.LoadFileAndImageView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The task-flow type list shows the company's task-flow template; it starts a flow whose first node its assignee accepts and finishes;
 * the flow is listed among the task flows as a list card; an accepted node is handed on to a colleague; a flow is copied and edited;
 * its 处理 node's assignee is picked on the form and changed on its edit.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskFlowTypeListActivityTest {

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
    public void startsTheCompanysTemplateAndHandlesItsFirstNode() {
        AppTestSupport.homeLoaded();
        TaskFlowTypeListActivity activity = Robolectric.buildActivity(TaskFlowTypeListActivity.class, new Intent()).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        waitFor("the company's template", () -> AppTestSupport.showsTextContaining(root, "客户服务"));

        AppTestSupport.clickShowing(root, "客户服务");
        Intent form = AppTestSupport.waitForStartedActivity(activity);
        assertEquals(CreateTaskFlowActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(1L, form.getLongExtra(CreateItemTypeListUtil.CREATE_ITEM_ID, 0));

        CreateTaskFlowActivity start = Robolectric.buildActivity(CreateTaskFlowActivity.class, form).setup().visible().get();
        View startRoot = start.getWindow().getDecorView();
        waitFor("the template's field", () -> AppTestSupport.showsTextContaining(startRoot, "服务地址"));

        // started with the field filled in, the flow's detail shows the template's field with its value and its node
        ((EditText) startRoot.findViewWithTag(1L)).setText("12 Harbour Road");
        AppTestSupport.clickShowing(startRoot, start.getString(R.string.is_positive_btn));
        // the start answered and handled by the form (it closes), not only received
        waitFor("the started flow", start::isFinishing);
        assertEquals(1, server.records("taskflow").size());
        Intent open = new Intent().putExtra("id", ((Number) server.records("taskflow").get(0).get("id")).longValue());
        TaskFlowDetailsActivity detail = Robolectric.buildActivity(TaskFlowDetailsActivity.class, open).setup().visible().get();
        View detailRoot = detail.getWindow().getDecorView();
        waitFor("the posted value", () -> AppTestSupport.showsTextContaining(detailRoot, "12 Harbour Road"));

        // the user, assigned to the first node, accepts it and finishes it: the flow moves on to its second node
        waitFor("the node's accept action", () -> AppTestSupport.showsText(detailRoot, "接受"));
        AppTestSupport.clickShowing(detailRoot, "接受");
        waitFor("the node's finish action", () -> AppTestSupport.showsText(detailRoot, "完成"));
        AppTestSupport.clickShowing(detailRoot, "完成");
        // the finish answered and handled by the detail (it holds the flow at its second node), not only received
        waitFor("the flow at its second node", () -> AppTestSupport.showsText(detailRoot, "接受") && !AppTestSupport.showsText(detailRoot, "完成"));
        assertEquals("2", String.valueOf(server.records("taskflow").get(0).get("current_level")));
        AppTestSupport.clickShowing(detailRoot, detail.getString(R.string.node_title));
        waitFor("the flow's nodes", () -> AppTestSupport.showsTextContaining(detailRoot, "受理")
                && AppTestSupport.showsTextContaining(detailRoot, "处理"));

        // the flow is listed among the task flows as a list card: one fixed part (its sender), no empty band or grey
        // square above it, the template's field and executor under it, its source and time on one line
        TaskFlowListActivity flows = Robolectric.buildActivity(TaskFlowListActivity.class,
                new Intent().putExtra(TaskFlowListActivity.TYPE_STRING, TaskFlowEnum.Type.ALL)).setup().visible().get();
        View list = flows.getWindow().getDecorView();
        waitFor("the flow in the task flows", () -> AppTestSupport.rowShowing(list, "12 Harbour Road") != null);
        View flowRow = AppTestSupport.rowShowing(list, "12 Harbour Road");
        assertEquals(1, AppTestSupport.shownCount(flowRow, ToolsMobileListFixedView.class));
        assertEquals(AppTestSupport.ACCOUNT, AppTestSupport.firstShown(flowRow, ToolsMobileListFixedView.class).centerTopTv.getText().toString());
        assertEquals(true, AppTestSupport.showsText(flowRow, "执行人"));
        assertEquals(flowRow.findViewById(R.id.status_from_textview).getTop(), flowRow.findViewById(R.id.status_lastupdatetime_textview).getTop());
    }

    /** The user, assigned to the flow's first node, accepts it and hands it on to a colleague picked, keeping its own part. */
    @Test
    public void handsItsNodeOnToAColleague() throws Exception {
        AppTestSupport.seed(server, "users/create.json", "name", "Zhao Min", "is_external", false, "is_company_admin", true, "company_id", 1, "org_id", 2);
        AppTestSupport.usersLoaded();
        AppTestSupport.homeLoaded();
        TaskFlowTypeListActivity activity = Robolectric.buildActivity(TaskFlowTypeListActivity.class, new Intent()).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        waitFor("the company's template", () -> AppTestSupport.showsTextContaining(root, "客户服务"));
        AppTestSupport.clickShowing(root, "客户服务");
        CreateTaskFlowActivity start = Robolectric.buildActivity(CreateTaskFlowActivity.class, AppTestSupport.waitForStartedActivity(activity)).setup().visible().get();
        View startRoot = start.getWindow().getDecorView();
        waitFor("the template's field", () -> AppTestSupport.showsTextContaining(startRoot, "服务地址"));
        ((EditText) startRoot.findViewWithTag(1L)).setText("12 Harbour Road");
        AppTestSupport.clickShowing(startRoot, start.getString(R.string.is_positive_btn));
        waitFor("the started flow", start::isFinishing);
        Intent open = new Intent().putExtra("id", ((Number) server.records("taskflow").get(0).get("id")).longValue());
        TaskFlowDetailsActivity detail = Robolectric.buildActivity(TaskFlowDetailsActivity.class, open).setup().visible().get();
        View detailRoot = detail.getWindow().getDecorView();
        waitFor("the node's accept action", () -> AppTestSupport.showsText(detailRoot, "接受"));
        AppTestSupport.clickShowing(detailRoot, "接受");
        waitFor("the node's transfer action", () -> AppTestSupport.showsText(detailRoot, "转交"));
        AppTestSupport.clickShowing(detailRoot, "转交");
        TaskFlowTransferActivity transfer = Robolectric.buildActivity(TaskFlowTransferActivity.class, AppTestSupport.waitForStartedActivity(detail)).setup().visible().get();
        transfer.findViewById(R.id.transfer_person).performClick();
        Intent toPick = AppTestSupport.waitForStartedActivity(transfer);
        SelectDGOUserActivity picker = Robolectric.buildActivity(SelectDGOUserActivity.class, toPick).setup().visible().get();
        ListView users = picker.findViewById(R.id.Invite_AllListView);
        waitFor("the colleague to pick", () -> position(users, "Zhao Min") >= 0);
        users.performItemClick(null, position(users, "Zhao Min"), 0);
        picker.findViewById(R.id.right_text_tv).performClick();
        shadowOf(transfer).receiveResult(toPick, android.app.Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        transfer.findViewById(R.id.right_text_tv).performClick();
        waitFor("the node handed on", transfer::isFinishing);
        // the colleague now holds the first node too, still to handle it; the user keeps its accepted part
        java.util.List<?> assigns = (java.util.List<?>) ((java.util.Map<?, ?>) ((java.util.List<?>) server.records("taskflow").get(0).get("nodes")).get(0)).get("assigns");
        assertEquals(2, assigns.size());
        assertEquals("Zhao Min", ((java.util.Map<?, ?>) ((java.util.Map<?, ?>) assigns.get(1)).get("assign_user")).get("name"));
        assertEquals("remain", ((java.util.Map<?, ?>) assigns.get(1)).get("status"));
    }

    /** The flow's detail offers its creator 复制, which copies it: the copy form, sent as it is, starts a second flow of the same template with the same value. */
    @Test
    public void copiesTheFlow() {
        AppTestSupport.homeLoaded();
        TaskFlowTypeListActivity activity = Robolectric.buildActivity(TaskFlowTypeListActivity.class, new Intent()).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        waitFor("the company's template", () -> AppTestSupport.showsTextContaining(root, "客户服务"));
        AppTestSupport.clickShowing(root, "客户服务");
        CreateTaskFlowActivity start = Robolectric.buildActivity(CreateTaskFlowActivity.class, AppTestSupport.waitForStartedActivity(activity)).setup().visible().get();
        View startRoot = start.getWindow().getDecorView();
        waitFor("the template's field", () -> AppTestSupport.showsTextContaining(startRoot, "服务地址"));
        ((EditText) startRoot.findViewWithTag(1L)).setText("12 Harbour Road");
        AppTestSupport.clickShowing(startRoot, start.getString(R.string.is_positive_btn));
        waitFor("the started flow", start::isFinishing);
        Intent open = new Intent().putExtra("id", ((Number) server.records("taskflow").get(0).get("id")).longValue());
        TaskFlowDetailsActivity detail = Robolectric.buildActivity(TaskFlowDetailsActivity.class, open).setup().visible().get();
        View detailRoot = detail.getWindow().getDecorView();
        // its creator is offered 复制 on the detail, among its further actions (更多)
        waitFor("the flow's further actions", () -> AppTestSupport.showsText(detailRoot, "更多"));
        AppTestSupport.clickShowing(detailRoot, "更多");
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        shadowOf(Looper.getMainLooper()).idle();
        AppTestSupport.clickShowing(more.getContentView(), "复制");
        CopyTaskFlowActivity copy = Robolectric.buildActivity(CopyTaskFlowActivity.class, AppTestSupport.waitForStartedActivity(detail)).setup().visible().get();
        View copyRoot = copy.getWindow().getDecorView();
        waitFor("the copied value", () -> AppTestSupport.showsText(copyRoot, "12 Harbour Road"));
        copy.findViewById(R.id.right_text_tv).performClick();
        waitFor("the copy sent", copy::isFinishing);
        assertEquals(2, server.records("taskflow").size());
        java.util.Map<String, Object> copied = server.records("taskflow").get(1);
        assertEquals("客户服务", copied.get("name"));
        assertEquals("12 Harbour Road", ((java.util.Map<?, ?>) ((java.util.List<?>) copied.get("fields")).get(0)).get("value"));
    }

    /** A flow's linked bills of two kinds, opened as its detail's row opens them: the linked opportunity shows and opens as one. */
    @Test
    public void aLinkedOpportunityAmongBillsOpensAsOne() {
        // what the server links to the flow: an opportunity, then a purchase order
        server.answer("taskflow/relation_bill.json", "[{\"id\":7,\"object_key\":\"base_crm_business\",\"name\":\"Harbour deal\",\"builder_name\":\"demo\"},"
                + "{\"id\":8,\"bill_id\":8,\"object_key\":\"bill_order_purchaseing\",\"bill_no\":\"CG8\",\"builder_name\":\"demo\"}]");
        TaskFlowRelationBillActivity bills = Robolectric.buildActivity(TaskFlowRelationBillActivity.class, new Intent()
                .putExtra(TaskFlowRelationBillActivity.TYPE, "BILL").putExtra(TaskFlowRelationBillActivity.TASKFLOW_ID, 1L)).setup().visible().get();
        androidx.recyclerview.widget.RecyclerView list = AppTestSupport.firstList(bills);
        waitFor("the linked opportunity", () -> AppTestSupport.rowOf(list, "Harbour deal") != null);
        AppTestSupport.rowOf(list, "Harbour deal").performClick();
        assertEquals(com.jw.iworker.module.ppc.ui.activity.BussinessDetailActivity.class.getName(),
                AppTestSupport.waitForStartedActivity(bills).getComponent().getClassName());
    }

    /** The user replies to the flow through 回复 on its detail: the reply shows in the detail's comments. */
    @Test
    public void repliesToTheFlow() {
        AppTestSupport.homeLoaded();
        TaskFlowTypeListActivity activity = Robolectric.buildActivity(TaskFlowTypeListActivity.class, new Intent()).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        waitFor("the company's template", () -> AppTestSupport.showsTextContaining(root, "客户服务"));
        AppTestSupport.clickShowing(root, "客户服务");
        CreateTaskFlowActivity start = Robolectric.buildActivity(CreateTaskFlowActivity.class, AppTestSupport.waitForStartedActivity(activity)).setup().visible().get();
        View startRoot = start.getWindow().getDecorView();
        waitFor("the template's field", () -> AppTestSupport.showsTextContaining(startRoot, "服务地址"));
        ((EditText) startRoot.findViewWithTag(1L)).setText("12 Harbour Road");
        AppTestSupport.clickShowing(startRoot, start.getString(R.string.is_positive_btn));
        waitFor("the started flow", start::isFinishing);
        Intent open = new Intent().putExtra("id", ((Number) server.records("taskflow").get(0).get("id")).longValue());
        org.robolectric.android.controller.ActivityController<TaskFlowDetailsActivity> screen = Robolectric.buildActivity(TaskFlowDetailsActivity.class, open).setup().visible();
        View detailRoot = screen.get().getWindow().getDecorView();
        waitFor("the flow's 回复", () -> AppTestSupport.clickShowing(detailRoot, "回复"));
        screen.pause();
        NewCommentActivity reply = Robolectric.buildActivity(NewCommentActivity.class, AppTestSupport.waitForStartedActivity(screen.get())).setup().visible().get();
        AppTestSupport.firstShown(reply.getWindow().getDecorView(), EditText.class).setText("On my way");
        reply.findViewById(R.id.right_text_tv).performClick();
        waitFor("the reply sent", reply::isFinishing);
        screen.resume();
        waitFor("the reply in the detail", () -> AppTestSupport.showsTextContaining(detailRoot, "On my way"));
    }

    /** The user deletes a reply to the flow with its row's 删除: the flow's detail, opened again, no longer shows it. */
    @Test
    public void deletesAReply() {
        org.robolectric.android.controller.ActivityController<TaskFlowDetailsActivity> screen = flowReplied("On my way");
        View detailRoot = screen.get().getWindow().getDecorView();
        AppTestSupport.clickShowing(detailRoot, "回复");
        reply(screen, AppTestSupport.waitForStartedActivity(screen.get()), "Gate 3 open");
        waitFor("the second reply in the detail", () -> AppTestSupport.showsTextContaining(detailRoot, "Gate 3 open"));
        tapReplyRow(screen.get(), "On my way", "删除");
        waitFor("the reply gone from the detail", () -> !AppTestSupport.showsTextContaining(detailRoot, "On my way"));
        View reopened = Robolectric.buildActivity(TaskFlowDetailsActivity.class, screen.get().getIntent()).setup().visible().get().getWindow().getDecorView();
        waitFor("the other reply in the detail", () -> AppTestSupport.showsTextContaining(reopened, "Gate 3 open"));
        assertEquals(false, AppTestSupport.showsTextContaining(reopened, "On my way"));
    }

    /** The user answers a reply with its row's 回复: the answer shows among the flow's replies. */
    @Test
    public void repliesToAReply() {
        org.robolectric.android.controller.ActivityController<TaskFlowDetailsActivity> screen = flowReplied("On my way");
        tapReplyRow(screen.get(), "On my way", "回复");
        reply(screen, AppTestSupport.waitForStartedActivity(screen.get()), "Which gate?");
        View reopened = Robolectric.buildActivity(TaskFlowDetailsActivity.class, screen.get().getIntent()).setup().visible().get().getWindow().getDecorView();
        waitFor("the answer in the detail", () -> AppTestSupport.showsTextContaining(reopened, "Which gate?"));
    }

    /** A reply giving an e-mail address and mentioning a colleague picked on its @ shows the address whole among the flow's replies. */
    @Test
    public void aReplyWithAnAddressAndAMentionShowsTheAddressWhole() throws Exception {
        AppTestSupport.seed(server, "users/create.json", "name", "Zhao Min", "is_external", false, "company_id", 1, "org_id", 2);
        AppTestSupport.usersLoaded();
        AppTestSupport.homeLoaded();
        TaskFlowTypeListActivity activity = Robolectric.buildActivity(TaskFlowTypeListActivity.class, new Intent()).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        waitFor("the company's template", () -> AppTestSupport.showsTextContaining(root, "客户服务"));
        AppTestSupport.clickShowing(root, "客户服务");
        CreateTaskFlowActivity start = Robolectric.buildActivity(CreateTaskFlowActivity.class, AppTestSupport.waitForStartedActivity(activity)).setup().visible().get();
        View startRoot = start.getWindow().getDecorView();
        waitFor("the template's field", () -> AppTestSupport.showsTextContaining(startRoot, "服务地址"));
        ((EditText) startRoot.findViewWithTag(1L)).setText("12 Harbour Road");
        AppTestSupport.clickShowing(startRoot, start.getString(R.string.is_positive_btn));
        waitFor("the started flow", start::isFinishing);
        Intent open = new Intent().putExtra("id", ((Number) server.records("taskflow").get(0).get("id")).longValue());
        org.robolectric.android.controller.ActivityController<TaskFlowDetailsActivity> screen = Robolectric.buildActivity(TaskFlowDetailsActivity.class, open).setup().visible();
        View detailRoot = screen.get().getWindow().getDecorView();
        waitFor("the flow's 回复", () -> AppTestSupport.clickShowing(detailRoot, "回复"));
        screen.pause();
        NewCommentActivity reply = Robolectric.buildActivity(NewCommentActivity.class, AppTestSupport.waitForStartedActivity(screen.get())).setup().visible().get();
        EditText field = AppTestSupport.firstShown(reply.getWindow().getDecorView(), EditText.class);
        field.setText("Plan sent to ann@example.com ");
        // the @ typed at the end opens the picker, whose colleague the reply then mentions
        field.append("@");
        Intent toPick = AppTestSupport.waitForStartedActivity(reply);
        SelectDGOUserActivity picker = Robolectric.buildActivity(SelectDGOUserActivity.class, toPick).setup().visible().get();
        ListView users = picker.findViewById(R.id.Invite_AllListView);
        waitFor("the colleague to pick", () -> position(users, "Zhao Min") >= 0);
        users.performItemClick(null, position(users, "Zhao Min"), 0);
        picker.findViewById(R.id.right_text_tv).performClick();
        shadowOf(reply).receiveResult(toPick, android.app.Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        reply.findViewById(R.id.right_text_tv).performClick();
        waitFor("the reply sent", reply::isFinishing);
        screen.resume();
        waitFor("the reply in the detail", () -> AppTestSupport.showsTextContaining(detailRoot, "Plan sent to"));
        assertTrue(AppTestSupport.showsTextContaining(detailRoot, "Plan sent to ann@example.com"));
        assertTrue(AppTestSupport.showsTextContaining(detailRoot, "@Zhao Min"));
    }

    /** A task flow started through the app, its detail open, and the text replied to it through the detail's 回复. */
    private org.robolectric.android.controller.ActivityController<TaskFlowDetailsActivity> flowReplied(String text) {
        AppTestSupport.homeLoaded();
        TaskFlowTypeListActivity activity = Robolectric.buildActivity(TaskFlowTypeListActivity.class, new Intent()).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        waitFor("the company's template", () -> AppTestSupport.showsTextContaining(root, "客户服务"));
        AppTestSupport.clickShowing(root, "客户服务");
        CreateTaskFlowActivity start = Robolectric.buildActivity(CreateTaskFlowActivity.class, AppTestSupport.waitForStartedActivity(activity)).setup().visible().get();
        View startRoot = start.getWindow().getDecorView();
        waitFor("the template's field", () -> AppTestSupport.showsTextContaining(startRoot, "服务地址"));
        ((EditText) startRoot.findViewWithTag(1L)).setText("12 Harbour Road");
        AppTestSupport.clickShowing(startRoot, start.getString(R.string.is_positive_btn));
        waitFor("the started flow", start::isFinishing);
        Intent open = new Intent().putExtra("id", ((Number) server.records("taskflow").get(0).get("id")).longValue());
        org.robolectric.android.controller.ActivityController<TaskFlowDetailsActivity> screen = Robolectric.buildActivity(TaskFlowDetailsActivity.class, open).setup().visible();
        View detailRoot = screen.get().getWindow().getDecorView();
        waitFor("the flow's 回复", () -> AppTestSupport.clickShowing(detailRoot, "回复"));
        reply(screen, AppTestSupport.waitForStartedActivity(screen.get()), text);
        waitFor("the reply in the detail", () -> AppTestSupport.showsTextContaining(detailRoot, text));
        return screen;
    }

    /** Sends text on the reply screen the detail started. */
    private static void reply(org.robolectric.android.controller.ActivityController<TaskFlowDetailsActivity> screen, Intent started, String text) {
        screen.pause();
        NewCommentActivity reply = Robolectric.buildActivity(NewCommentActivity.class, started).setup().visible().get();
        AppTestSupport.firstShown(reply.getWindow().getDecorView(), EditText.class).setText(text);
        reply.findViewById(R.id.right_text_tv).performClick();
        waitFor("the reply sent", reply::isFinishing);
        screen.resume();
    }

    /** Taps the detail's reply row showing text and picks the action offered for it. */
    private static void tapReplyRow(TaskFlowDetailsActivity detail, String text, String action) {
        ListView replies = detail.findViewById(R.id.list_comment);
        waitFor("the reply's row", () -> AppTestSupport.showsTextContaining(replies, text));
        for (int i = 0; i < replies.getChildCount(); i++) {
            if (AppTestSupport.showsTextContaining(replies.getChildAt(i), text)) {
                int position = replies.getFirstVisiblePosition() + i;
                replies.performItemClick(replies.getChildAt(i), position, replies.getItemIdAtPosition(position));
                break;
            }
        }
        ListView actions = ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < actions.getAdapter().getCount(); i++) {
            if (action.equals(String.valueOf(actions.getAdapter().getItem(i)))) {
                actions.performItemClick(actions.getAdapter().getView(i, null, actions), i, i);
            }
        }
    }

    /**
     * The template's 处理 node is assigned by the flow's creator: a colleague picked on the form is its assignee on the
     * detail; the flow's 编辑 at its first node changes it, and once past that node its 编辑 offers only the node to reassign.
     */
    @Test
    public void picksAndChangesANodesAssignee() throws Exception {
        AppTestSupport.seed(server, "users/create.json", "name", "Zhao Min", "is_external", false, "company_id", 1, "org_id", 2);
        AppTestSupport.seed(server, "users/create.json", "name", "Li Lei", "is_external", false, "company_id", 1, "org_id", 2);
        AppTestSupport.usersLoaded();
        AppTestSupport.homeLoaded();
        TaskFlowTypeListActivity activity = Robolectric.buildActivity(TaskFlowTypeListActivity.class, new Intent()).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        waitFor("the company's template", () -> AppTestSupport.showsTextContaining(root, "客户服务"));
        AppTestSupport.clickShowing(root, "客户服务");
        CreateTaskFlowActivity start = Robolectric.buildActivity(CreateTaskFlowActivity.class, AppTestSupport.waitForStartedActivity(activity)).setup().visible().get();
        View startRoot = start.getWindow().getDecorView();
        // its node rows are tapped once the server's template is in: until then its 加载中 dialog covers the form (drawn from
        // the kept copy), and the late template redraws the form
        waitFor("the template's field", () -> AppTestSupport.showsTextContaining(startRoot, "服务地址") && !ShadowDialog.getLatestDialog().isShowing());
        ((EditText) startRoot.findViewWithTag(1L)).setText("12 Harbour Road");
        reassign(start, AppTestSupport.ACCOUNT, "Zhao Min");
        AppTestSupport.clickShowing(startRoot, start.getString(R.string.is_positive_btn));
        waitFor("the started flow", start::isFinishing);
        Intent open = new Intent().putExtra("id", ((Number) server.records("taskflow").get(0).get("id")).longValue());
        TaskFlowDetailsActivity detail = Robolectric.buildActivity(TaskFlowDetailsActivity.class, open).setup().visible().get();
        View detailRoot = detail.getWindow().getDecorView();
        waitFor("the 处理 node's assignee", () -> showsAssignee(detail, "Zhao Min", "Li Lei"));

        // its 编辑 at the first node edits it whole: 处理 given to another colleague
        EditTaskFlowActivity edit = edit(detail);
        reassign(edit, "Zhao Min", "Li Lei");
        sent(detail, edit, "Li Lei", "Zhao Min");

        // the user finishes the first node; the flow's 编辑 now offers only 处理, whose assignee it changes back
        waitFor("the node's accept action", () -> AppTestSupport.clickShowing(detailRoot, "接受"));
        waitFor("the node's finish action", () -> AppTestSupport.clickShowing(detailRoot, "完成"));
        // at 处理, where the user has no part, the detail offers 编辑 on its bar
        waitFor("the flow at its second node", () -> AppTestSupport.showsText(detailRoot, "编辑"));
        EditTaskFlowActivity nodeEdit = edit(detail);
        assertTrue(AppTestSupport.showsText(nodeEdit.getWindow().getDecorView(), "处理执行人"));
        assertEquals(false, AppTestSupport.showsText(nodeEdit.getWindow().getDecorView(), "受理执行人"));
        reassign(nodeEdit, "Li Lei", "Zhao Min");
        sent(detail, nodeEdit, "Zhao Min", "Li Lei");
    }

    /** A colleague picked for the 处理 node and then 抢单 chosen instead: the started flow's 处理 node waits to be claimed, naming no one. */
    @Test
    public void aNodeSetToBeClaimedAfterAPickIsClaimedOnly() throws Exception {
        AppTestSupport.seed(server, "users/create.json", "name", "Zhao Min", "is_external", false, "company_id", 1, "org_id", 2);
        AppTestSupport.usersLoaded();
        AppTestSupport.homeLoaded();
        TaskFlowTypeListActivity activity = Robolectric.buildActivity(TaskFlowTypeListActivity.class, new Intent()).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        waitFor("the company's template", () -> AppTestSupport.showsTextContaining(root, "客户服务"));
        AppTestSupport.clickShowing(root, "客户服务");
        CreateTaskFlowActivity start = Robolectric.buildActivity(CreateTaskFlowActivity.class, AppTestSupport.waitForStartedActivity(activity)).setup().visible().get();
        View startRoot = start.getWindow().getDecorView();
        waitFor("the template's field", () -> AppTestSupport.showsTextContaining(startRoot, "服务地址") && !ShadowDialog.getLatestDialog().isShowing());
        ((EditText) startRoot.findViewWithTag(1L)).setText("12 Harbour Road");
        reassign(start, AppTestSupport.ACCOUNT, "Zhao Min");
        assertTrue(AppTestSupport.clickShowing(startRoot, "处理执行人"));
        Intent toPick = AppTestSupport.waitForStartedActivity(start);
        SelectNewDGOUserActivity picker = Robolectric.buildActivity(SelectNewDGOUserActivity.class, toPick).setup().visible().get();
        picker.findViewById(R.id.task_grad_single_iv).performClick();
        picker.findViewById(R.id.right_text_tv).performClick();
        shadowOf(start).receiveResult(toPick, android.app.Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        AppTestSupport.clickShowing(startRoot, start.getString(R.string.is_positive_btn));
        waitFor("the started flow", start::isFinishing);
        Intent open = new Intent().putExtra("id", ((Number) server.records("taskflow").get(0).get("id")).longValue());
        TaskFlowDetailsActivity detail = Robolectric.buildActivity(TaskFlowDetailsActivity.class, open).setup().visible().get();
        waitFor("the 处理 node to be claimed", () -> showsAssignee(detail, "待认领", "Zhao Min"));
    }

    /** Past its first node, the flow's 编辑 opens the node's reassignment, which a turn of the phone does not close. */
    @Test
    public void theNodesEditOutlivesATurnOfThePhone() {
        AppTestSupport.homeLoaded();
        TaskFlowTypeListActivity activity = Robolectric.buildActivity(TaskFlowTypeListActivity.class, new Intent()).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        waitFor("the company's template", () -> AppTestSupport.showsTextContaining(root, "客户服务"));
        AppTestSupport.clickShowing(root, "客户服务");
        CreateTaskFlowActivity start = Robolectric.buildActivity(CreateTaskFlowActivity.class, AppTestSupport.waitForStartedActivity(activity)).setup().visible().get();
        View startRoot = start.getWindow().getDecorView();
        waitFor("the template's field", () -> AppTestSupport.showsTextContaining(startRoot, "服务地址"));
        ((EditText) startRoot.findViewWithTag(1L)).setText("12 Harbour Road");
        AppTestSupport.clickShowing(startRoot, start.getString(R.string.is_positive_btn));
        waitFor("the started flow", start::isFinishing);
        Intent open = new Intent().putExtra("id", ((Number) server.records("taskflow").get(0).get("id")).longValue());
        TaskFlowDetailsActivity detail = Robolectric.buildActivity(TaskFlowDetailsActivity.class, open).setup().visible().get();
        View detailRoot = detail.getWindow().getDecorView();
        waitFor("the node's accept action", () -> AppTestSupport.clickShowing(detailRoot, "接受"));
        waitFor("the node's finish action", () -> AppTestSupport.clickShowing(detailRoot, "完成"));
        waitFor("the flow at its second node", () -> AppTestSupport.showsText(detailRoot, "接受") && !AppTestSupport.showsText(detailRoot, "完成"));

        waitFor("the flow's 编辑", () -> AppTestSupport.showsText(detailRoot, "更多") || AppTestSupport.showsText(detailRoot, "编辑"));
        if (!AppTestSupport.clickShowing(detailRoot, "编辑")) {
            AppTestSupport.clickShowing(detailRoot, "更多");
            shadowOf(Looper.getMainLooper()).idle();
            AppTestSupport.clickShowing(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "编辑");
        }
        org.robolectric.android.controller.ActivityController<EditTaskFlowActivity> nodeEdit =
                Robolectric.buildActivity(EditTaskFlowActivity.class, AppTestSupport.waitForStartedActivity(detail)).setup().visible();
        assertTrue(AppTestSupport.showsText(nodeEdit.get().getWindow().getDecorView(), "处理执行人"));
        nodeEdit.recreate();
        assertEquals(false, nodeEdit.get().isFinishing());
    }

    /** The flow's 编辑, on the detail's bar or among its further actions (更多): the edit form it opens. */
    private static EditTaskFlowActivity edit(TaskFlowDetailsActivity detail) {
        View detailRoot = detail.getWindow().getDecorView();
        waitFor("the flow's 编辑", () -> AppTestSupport.showsText(detailRoot, "更多") || AppTestSupport.showsText(detailRoot, "编辑"));
        if (!AppTestSupport.clickShowing(detailRoot, "编辑")) {
            AppTestSupport.clickShowing(detailRoot, "更多");
            shadowOf(Looper.getMainLooper()).idle();
            AppTestSupport.clickShowing(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "编辑");
        }
        return Robolectric.buildActivity(EditTaskFlowActivity.class, AppTestSupport.waitForStartedActivity(detail)).setup().visible().get();
    }

    /** The edit sent: the detail, given its result, shows the assignee shown and no longer the one gone. */
    private static void sent(TaskFlowDetailsActivity detail, EditTaskFlowActivity edit, String shown, String gone) {
        AppTestSupport.clickShowing(edit.getWindow().getDecorView(), edit.getString(R.string.is_positive_btn));
        waitFor("the edit sent", edit::isFinishing);
        shadowOf(detail).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        waitFor("the new assignee", () -> showsAssignee(detail, shown, gone));
    }

    /** On the detail's 节点, its 处理 node unfolded (tapped when it does not show it): whether it shows shown and not gone. */
    private static boolean showsAssignee(TaskFlowDetailsActivity detail, String shown, String gone) {
        View detailRoot = detail.getWindow().getDecorView();
        AppTestSupport.clickShowing(detailRoot, detail.getString(R.string.node_title));
        if (!AppTestSupport.showsTextContaining(detailRoot, shown)) {
            AppTestSupport.clickShowing(detailRoot, "处理");
        }
        return AppTestSupport.showsTextContaining(detailRoot, shown) && !AppTestSupport.showsTextContaining(detailRoot, gone);
    }

    /** On the form's 处理执行人 row the user unpicks one user and picks another among those the node offers. */
    private static void reassign(android.app.Activity form, String unpick, String pick) {
        assertTrue(AppTestSupport.clickShowing(form.getWindow().getDecorView(), "处理执行人"));
        Intent toPick = AppTestSupport.waitForStartedActivity(form);
        SelectNewDGOUserActivity picker = Robolectric.buildActivity(SelectNewDGOUserActivity.class, toPick).setup().visible().get();
        ListView users = picker.findViewById(R.id.Invite_SideMember_ListView);
        waitFor("the user to pick", () -> position(users, pick) >= 0);
        users.performItemClick(null, position(users, unpick), 0);
        users.performItemClick(null, position(users, pick), 0);
        picker.findViewById(R.id.right_text_tv).performClick();
        shadowOf(form).receiveResult(toPick, android.app.Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    private static int position(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof com.jw.iworker.db.model.New.MyUser && name.equals(((com.jw.iworker.db.model.New.MyUser) item).getName())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The flow's edit form (as the detail's 编辑 opens it for its creator) offers one 添加附件, below its rows: with a field
     * longer than the screen, a file picked there scrolls into view; sent, the edit is kept and the detail reads it back.
     */
    @Test
    @Config(qualifiers = "w480dp-h800dp-mdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // drawn, so the form's smooth scroll runs
    public void aFilePickedOnTheFlowsEditFormScrollsIntoView() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File plan = new File(Environment.getExternalStorageDirectory(), "site-plan.txt");
        plan.getParentFile().mkdirs();
        Files.write(plan.toPath(), "gate 3".getBytes(StandardCharsets.UTF_8));
        AppTestSupport.homeLoaded();
        TaskFlowTypeListActivity activity = Robolectric.buildActivity(TaskFlowTypeListActivity.class, new Intent()).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        waitFor("the company's template", () -> AppTestSupport.showsTextContaining(root, "客户服务"));
        AppTestSupport.clickShowing(root, "客户服务");
        CreateTaskFlowActivity start = Robolectric.buildActivity(CreateTaskFlowActivity.class, AppTestSupport.waitForStartedActivity(activity)).setup().visible().get();
        View startRoot = start.getWindow().getDecorView();
        waitFor("the template's field", () -> AppTestSupport.showsTextContaining(startRoot, "服务地址"));
        ((EditText) startRoot.findViewWithTag(1L)).setText("12 Harbour Road");
        AppTestSupport.clickShowing(startRoot, start.getString(R.string.is_positive_btn));
        waitFor("the started flow", start::isFinishing);
        Intent open = new Intent().putExtra("id", ((Number) server.records("taskflow").get(0).get("id")).longValue());
        TaskFlowDetailsActivity detail = Robolectric.buildActivity(TaskFlowDetailsActivity.class, open).setup().visible().get();
        View detailRoot = detail.getWindow().getDecorView();
        // its creator is offered 编辑 on the detail, among its further actions (更多)
        waitFor("the flow's further actions", () -> AppTestSupport.showsText(detailRoot, "更多"));
        AppTestSupport.clickShowing(detailRoot, "更多");
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        shadowOf(Looper.getMainLooper()).idle();
        AppTestSupport.clickShowing(more.getContentView(), "编辑");
        Intent toEdit = AppTestSupport.waitForStartedActivity(detail);
        EditTaskFlowActivity edit = Robolectric.buildActivity(EditTaskFlowActivity.class, toEdit).setup().visible().get();
        View form = edit.getWindow().getDecorView();
        assertEquals(1, AppTestSupport.shownCount(form, LoadFileAndImageView.class));
        AppTestSupport.firstShown(form, EditText.class).setText(String.join("\n", Collections.nCopies(30, "Gate 3, 12 Harbour Road")));

        assertTrue(AppTestSupport.clickShowing(form, "添加附件"));
        ListView menu = ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView();
        menu.performItemClick(menu.getAdapter().getView(2, null, menu), 2, 2);
        Intent pick = AppTestSupport.waitForStartedActivity(edit);
        SelectDocActivity picker = Robolectric.buildActivity(SelectDocActivity.class, pick).setup().visible().get();
        ListView files = picker.findViewById(R.id.select_doc_lv);
        for (int i = 0; i < files.getCount(); i++) {
            if ("site-plan.txt".equals(((FileItem) files.getItemAtPosition(i)).getName())) {
                files.performItemClick(files.getAdapter().getView(i, null, files), i, i);
            }
        }
        picker.findViewById(R.id.right_text_tv).performClick();
        shadowOf(edit).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        View picked = edit.findViewById(R.id.edit_task_flow_file_layout).findViewById(R.id.file_name_tv);
        ScrollView rows = AppTestSupport.firstShown(form, ScrollView.class);
        Rect onScreen = new Rect();
        waitFor("the picked file scrolled into view", () -> rows.getScrollY() > 0
                && picked.getGlobalVisibleRect(onScreen) && onScreen.height() == picked.getHeight());

        // sent, the edit is kept on the flow: its detail, reloaded, shows the new value and the file
        AppTestSupport.clickShowing(form, edit.getString(R.string.is_positive_btn));
        waitFor("the edit sent", edit::isFinishing);
        assertEquals(1, server.records("taskflow").size());
        shadowOf(detail).receiveResult(toEdit, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        waitFor("the edited flow", () -> AppTestSupport.showsTextContaining(detailRoot, "Gate 3")
                && AppTestSupport.showsTextContaining(detailRoot, "site-plan.txt"));
    }
}
