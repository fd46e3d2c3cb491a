package com.jw.iworker.commonModule.iWorkerTools.view;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.ToolsHelper;
import com.jw.iworker.commonModule.iWorkerTools.toolsWidgets.ToolsMobileListFixedView;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.module.publicModule.ui.NewCommentActivity;
import com.jw.iworker.module.publicModule.ui.SelectDGOUserActivity;
import com.jw.iworker.widget.AtEditText;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.businessFlow.TaskFlowBusinessFlowListActivity;
import com.jw.iworker.module.homepage.ui.HomePageActivity;
import com.jw.iworker.stubserver.AppServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/**
 * A bill submitted on its form to the reviewer picked there (the company reviews the bill at one level) waits for
 * them; its flow, listed among the flows, shows the bill's fields and lets the reviewer audit it, which approves it: its
 * row among the flows and in its own list then reads 已审核, and its detail no longer offers to edit or delete it; a reply
 * to it is counted on its row among the flows and, on its detail, reads with no blank line. With bill flows alone, home shows the flows' row, which opens their list.
 * The reviewer may instead send the bill back (退回): its row in its own list then reads 已打回, and its flow no longer
 * offers to audit it.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolsBusinessFlowDetailActivityTest {

    static final String OBJECT_KEY = "bill_order_purchaseing";

    private AppServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.loggedIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Submits a bill of the supplier for review by the app's own submit call, with the user as its reviewer at each level; gives its flow's intent. */
    static Intent submittedForReview(String supplier, int levels) {
        AppTestSupport.companyDataLoaded();
        Map<String, Object> params = new HashMap<>();
        params.put("object_key", OBJECT_KEY);
        params.put("save_data", "[{\"structure\":\"header\",\"data\":{\"bill_no\":\"PO-7\",\"supplier_name\":\"" + supplier + "\"}}]");
        StringBuilder reviewers = new StringBuilder();
        for (int level = 1; level <= levels; level++) {
            reviewers.append(reviewers.length() == 0 ? "[" : ",").append("{\"level_no\":").append(level).append(",\"user_id\":1}");
        }
        params.put("audit_user", reviewers.append("]").toString());
        JSONObject[] kept = new JSONObject[1];
        NetworkLayerApi.sendHandlerNewCommitData(params, response -> kept[0] = response, error -> { throw new AssertionError(error); });
        waitFor("the submitted bill", () -> kept[0] != null);
        return new Intent().putExtra("bill_detail_post_id", kept[0].getLongValue("id")).putExtra("object_key", OBJECT_KEY)
                .putExtra("data_id", kept[0].getString("id"));
    }

    @Test
    public void theReviewerAuditsTheSubmittedBill() {
        AppTestSupport.companyDataLoaded();
        AppTestSupport.usersLoaded();
        // the bill's form asks for its reviewer, picked among the company's users
        Intent create = new Intent(RuntimeEnvironment.getApplication(), ToolsHelper.getToolsCreateClass(OBJECT_KEY)).putExtra("object_key", OBJECT_KEY);
        NewTemplateActivity form = Robolectric.buildActivity(NewTemplateActivity.class, create).setup().visible().get();
        View formRoot = form.getWindow().getDecorView();
        waitFor("the form's reviewer", () -> AppTestSupport.showsText(formRoot, "第1级审批人"));
        AppTestSupport.formField(formRoot, "单据编号").setText("PO-7");
        AppTestSupport.formField(formRoot, "供应商").setText("华东五金");
        AppTestSupport.clickShowing(formRoot, "第1级审批人");
        Intent toPick = shadowOf(form).getNextStartedActivityForResult().intent;
        SelectDGOUserActivity picker = Robolectric.buildActivity(SelectDGOUserActivity.class, toPick).setup().visible().get();
        ListView users = picker.findViewById(R.id.Invite_AllListView);
        waitFor("the reviewer to pick", () -> position(users, AppTestSupport.ACCOUNT) >= 0);
        users.performItemClick(null, position(users, AppTestSupport.ACCOUNT), 0);
        picker.findViewById(R.id.right_text_tv).performClick();
        shadowOf(form).receiveResult(toPick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        form.findViewById(R.id.right_text_tv).performClick();
        // the commit answered and handled by the form (it closes), not only received
        waitFor("the submitted bill", form::isFinishing);
        assertEquals(1, server.records("erp_client_tools:" + OBJECT_KEY).size());
        Map<String, Object> bill = server.records("erp_client_tools:" + OBJECT_KEY).get(0);

        // the flow is listed among the flows; its row opens it
        TaskFlowBusinessFlowListActivity flows = Robolectric.buildActivity(TaskFlowBusinessFlowListActivity.class).setup().visible().get();
        View list = flows.getWindow().getDecorView();
        waitFor("the bill's flow", () -> AppTestSupport.rowShowing(list, "PO-7") != null);
        // the row reads as a list card: no empty fixed part (band, grey square) under it, its source and time on one line
        View flowRow = AppTestSupport.rowShowing(list, "PO-7");
        assertEquals(0, emptyFixedParts(flowRow));
        assertEquals(flowRow.findViewById(R.id.status_from_textview).getTop(), flowRow.findViewById(R.id.status_lastupdatetime_textview).getTop());
        AppTestSupport.rowShowing(list, "PO-7").performClick();
        Intent intent = AppTestSupport.waitForStartedActivity(flows);
        assertEquals(ToolsBusinessFlowDetailActivity.class.getName(), intent.getComponent().getClassName());
        ToolsBusinessFlowDetailActivity activity = Robolectric.buildActivity(ToolsBusinessFlowDetailActivity.class, intent).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        waitFor("the bill's field", () -> AppTestSupport.showsTextContaining(root, "华东五金"));

        // a reply to it, counted on its row among the flows (checked below)
        waitFor("the reply action", () -> activity.findViewById(12) != null && activity.findViewById(12).isShown());
        activity.findViewById(12).performClick();
        NewCommentActivity reply = Robolectric.buildActivity(NewCommentActivity.class, AppTestSupport.waitForStartedActivity(activity)).setup().visible().get();
        ((AtEditText) reply.findViewById(R.id.status_content_edittext)).getEditTextView().setText("收到");
        reply.findViewById(R.id.right_text_tv).performClick();
        waitFor("the reply sent", reply::isFinishing);

        // the picked reviewer audits it, which approves it
        waitFor("the audit action", () -> activity.findViewById(13) != null && activity.findViewById(13).isShown());
        activity.findViewById(13).performClick();
        waitFor("the bill approved", () -> "1".equals(String.valueOf(bill.get("state"))));

        // its row in its own list reads it approved; its detail no longer offers to edit or delete it
        Intent toOwn = new Intent(RuntimeEnvironment.getApplication(), ToolsHelper.getToolsListClass(OBJECT_KEY)).putExtra("object_key", OBJECT_KEY);
        ToolsListActivity own = Robolectric.buildActivity(ToolsListActivity.class, toOwn).setup().visible().get();
        View ownList = own.getWindow().getDecorView();
        waitFor("the approved bill in its list", () -> AppTestSupport.rowShowing(ownList, "PO-7") != null
                && AppTestSupport.showsText(AppTestSupport.rowShowing(ownList, "PO-7"), "已审核"));
        AppTestSupport.rowShowing(ownList, "PO-7").performClick();
        ToolsAllTemplateDetailActivity billDetail = Robolectric.buildActivity(ToolsAllTemplateDetailActivity.class,
                AppTestSupport.waitForStartedActivity(own)).setup().visible().get();
        waitFor("the bill's comment action", () -> AppTestSupport.showsText(billDetail.getWindow().getDecorView(), "评论"));
        assertEquals(null, billDetail.findViewById(43));
        assertEquals(null, billDetail.findViewById(44));

        // its row among the flows reads it approved, at its last stage
        TaskFlowBusinessFlowListActivity after = Robolectric.buildActivity(TaskFlowBusinessFlowListActivity.class).setup().visible().get();
        View afterList = after.getWindow().getDecorView();
        waitFor("the approved bill's state", () -> AppTestSupport.rowShowing(afterList, "PO-7") != null
                && AppTestSupport.showsText(AppTestSupport.rowShowing(afterList, "PO-7"), "已审核"));
        assertEquals(true, AppTestSupport.showsText(AppTestSupport.rowShowing(afterList, "PO-7"), "审核1"));
        assertEquals("1", shownText(AppTestSupport.rowShowing(afterList, "PO-7"), R.id.status_comment_count_textview));
    }

    @Test
    public void homeOpensTheBillFlowsFromTheirRow() {
        submittedForReview("华东五金", 1);
        // with a bill flow alone, home shows the flows' row (taskflow), which opens the list holding it
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().visible().get();
        RecyclerView rows = home.findViewById(R.id.home_page_content).findViewById(R.id.recyclerview);
        waitFor("the flows' row", () -> AppTestSupport.rowOf(rows, "采购订单审核") != null);
        View row = AppTestSupport.rowOf(rows, "采购订单审核");
        (row.findViewById(R.id.content) != null ? row.findViewById(R.id.content) : row).performClick();
        Intent opened = AppTestSupport.waitForStartedActivity(home);
        assertEquals(TaskFlowBusinessFlowListActivity.class.getName(), opened.getComponent().getClassName());
        View list = Robolectric.buildActivity(TaskFlowBusinessFlowListActivity.class, opened).setup().visible().get().getWindow().getDecorView();
        waitFor("the bill's flow", () -> AppTestSupport.rowShowing(list, "PO-7") != null);
    }

    @Test
    public void theReviewerSendsTheBillBack() {
        Intent intent = submittedForReview("华东五金", 1);
        ToolsBusinessFlowDetailActivity activity = Robolectric.buildActivity(ToolsBusinessFlowDetailActivity.class, intent).setup().visible().get();
        waitFor("the 退回 action", () -> activity.findViewById(17) != null && activity.findViewById(17).isShown()
                && AppTestSupport.showsText(activity.findViewById(17), "退回"));
        activity.findViewById(17).performClick();
        Map<String, Object> bill = server.records("erp_client_tools:" + OBJECT_KEY).get(0);
        waitFor("the bill sent back", () -> "2".equals(String.valueOf(bill.get("state"))));

        Intent toOwn = new Intent(RuntimeEnvironment.getApplication(), ToolsHelper.getToolsListClass(OBJECT_KEY)).putExtra("object_key", OBJECT_KEY);
        View ownList = Robolectric.buildActivity(ToolsListActivity.class, toOwn).setup().visible().get().getWindow().getDecorView();
        waitFor("the sent-back bill in its list", () -> AppTestSupport.rowShowing(ownList, "PO-7") != null
                && AppTestSupport.showsText(AppTestSupport.rowShowing(ownList, "PO-7"), "已打回"));
        ToolsBusinessFlowDetailActivity again = Robolectric.buildActivity(ToolsBusinessFlowDetailActivity.class, intent).setup().visible().get();
        waitFor("its reply action", () -> again.findViewById(12) != null && again.findViewById(12).isShown());
        assertEquals(null, again.findViewById(13));
        assertEquals(null, again.findViewById(17));
    }

    /** A reply to the bill, on its detail opened again, reads as one reply: no blank line above or within it. */
    @Test
    public void aReplyShowsNoBlankLines() {
        Intent intent = submittedForReview("华东五金", 1);
        ToolsBusinessFlowDetailActivity activity = Robolectric.buildActivity(ToolsBusinessFlowDetailActivity.class, intent).setup().visible().get();
        waitFor("the reply action", () -> activity.findViewById(12) != null && activity.findViewById(12).isShown());
        activity.findViewById(12).performClick();
        NewCommentActivity reply = Robolectric.buildActivity(NewCommentActivity.class, AppTestSupport.waitForStartedActivity(activity)).setup().visible().get();
        ((AtEditText) reply.findViewById(R.id.status_content_edittext)).getEditTextView().setText("Goods arrive Friday");
        reply.findViewById(R.id.right_text_tv).performClick();
        waitFor("the reply sent", reply::isFinishing);
        ToolsBusinessFlowDetailActivity again = Robolectric.buildActivity(ToolsBusinessFlowDetailActivity.class, intent).setup().visible().get();
        waitFor("the reply", () -> AppTestSupport.showsText(again.getWindow().getDecorView(), "Goods arrive Friday"));
        assertEquals(0, blankTexts(again.findViewById(R.id.list_comment)));
    }

    /** The text of the shown TextView with that id under view (its lines hold hidden ones of the same id), or null. */
    private static String shownText(View view, int id) {
        if (view.getId() == id && view instanceof TextView && view.isShown()) {
            return ((TextView) view).getText().toString();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = shownText(((ViewGroup) view).getChildAt(i), id);
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    /** How many shown TextViews under view show no text. */
    private static int blankTexts(View view) {
        int blank = view instanceof TextView && view.isShown() && ((TextView) view).getText().length() == 0 ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            blank += blankTexts(((ViewGroup) view).getChildAt(i));
        }
        return blank;
    }

    /** How many fixed parts (sender, number, flow, state) shown in view name no sender. */
    private static int emptyFixedParts(View view) {
        if (view instanceof ToolsMobileListFixedView) {
            return view.isShown() && ((ToolsMobileListFixedView) view).centerTopTv.getText().length() == 0 ? 1 : 0;
        }
        int empty = 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                empty += emptyFixedParts(((ViewGroup) view).getChildAt(i));
            }
        }
        return empty;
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
}
