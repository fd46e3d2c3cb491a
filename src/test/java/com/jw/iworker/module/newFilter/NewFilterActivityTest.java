/*
 * Tests the list filter end to end with Robolectric, against the server that
 * AppTestSupport.loggedIn() starts for each test. Each test first makes its data through the app's
 * own forms: tasks in one test, and a leave, an expense claim and a seal request in the other. It
 * then taps the list's filter icon and builds NewFilterActivity from the intent that tap starts.
 * After filling the filter's template fields, it sends the filter. The intent that is sent both
 * carries the filter as FILTER_PARAMS JSON and opens NewFilterAllResultListActivity, whose shown
 * rows are then checked. Small helpers tap the forms' number pad, pick an approver and send, each
 * waiting until the server or the form has caught up.
 */
package com.jw.iworker.module.newFilter;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.form.view.TemplateLayout;
import com.jw.iworker.commonModule.form.view.formWidgets.BaseFormView;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsTreeDropBoxPickerActivity;
import com.jw.iworker.module.flow.ui.CreateCustomFlowActivity;
import com.jw.iworker.module.flow.ui.CreateExpenseActivity;
import com.jw.iworker.module.flow.ui.FlowActivity;
import com.jw.iworker.module.flow.ui.FlowTypeListActivity;
import com.jw.iworker.module.flow.ui.NewLeaveActivity;
import com.jw.iworker.module.task.ui.CreateTaskActivity;
import com.jw.iworker.module.task.ui.TaskListActivity;
import com.jw.iworker.stubserver.AppServerStandIn;
import com.jw.iworker.widget.AtEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The task list's filter searches tasks by keyword and shows the matching results; the flow list's filter lists the flows of one approval type. */
@RunWith(RobolectricTestRunner.class)
public class NewFilterActivityTest {

    /**
     * Assigned anew before each test and stopped after it, so records() and received() see only
     * the current test's data.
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
    public void searchesTasksByKeyword() throws Exception {
        // Of the two tasks, only the first contains "pump", so the results can show one match and
        // leave out the other.
        makeTaskOnItsForm("Replace the pump seals");
        makeTaskOnItsForm("Label the returned pallets");
        TaskListActivity tasks = Robolectric.buildActivity(TaskListActivity.class, new Intent()).setup().get();
        tasks.findViewById(R.id.right_filter_iv).performClick();
        Intent filterIntent = AppTestSupport.waitForStartedActivity(tasks);
        assertEquals(NewFilterActivity.class.getName(), filterIntent.getComponent().getClassName());

        NewFilterActivity filter = Robolectric.buildActivity(NewFilterActivity.class, filterIntent).setup().visible().get();
        TemplateLayout pub = filter.findViewById(R.id.tools_filter_pub_template_layout);
        // The filter template loads after the screen opens, and the keyword field is null until
        // then, so the test waits before setting it.
        waitFor("the filter template", () -> pub.getToolsViewForDbFieldName("post_keyword") != null);
        pub.getToolsViewForDbFieldName("post_keyword").setViewData("pump");
        filter.findViewById(R.id.right_text_tv).performClick();
        Intent resultIntent = AppTestSupport.waitForStartedActivity(filter);
        // FILTER_PARAMS holds the filter as a JSON string; post_type comes from the list the
        // filter was opened from, here the task list.
        JSONObject params = JSONObject.parseObject(resultIntent.getStringExtra(NewFilterAllResultListActivity.FILTER_PARAMS));
        assertEquals("pump", params.getString("post_keyword"));
        assertEquals(NewFilterType.TASK.getPost_type(), params.getString("post_type"));

        NewFilterAllResultListActivity results = Robolectric.buildActivity(NewFilterAllResultListActivity.class, resultIntent).setup().visible().get();
        View root = results.getWindow().getDecorView();
        waitFor("the matching task", () -> AppTestSupport.rowShowing(root, "Replace the pump seals") != null);
        assertEquals(null, AppTestSupport.rowShowing(root, "Label the returned pallets"));
        // the first request already carries the filter
        String sentFilter = server.received("client/get_new_filter_search_result.json").get(0).get("data");
        // get(0) is the first search request, so a keyword found here proves the list asked for
        // filtered results straight away, not on a later refresh.
        assertEquals("pump", JSONObject.parseObject(sentFilter).getString("post_keyword"));
    }

    @Test
    public void filtersFlowsByType() throws Exception {
        // the user's leave, expense claim and seal request, each made on its form
        AppTestSupport.homeLoaded();
        NewLeaveActivity leave = Robolectric.buildActivity(NewLeaveActivity.class, new Intent()).setup().visible().get();
        ((AtEditText) leave.findViewById(R.id.at_edit)).getEditTextView().setText("Family matters");
        // Tapping the days row opens a number pad popup, which tapKeys then presses: 2, then 确定.
        leave.findViewById(R.id.leave_days_layout).performClick();
        tapKeys(R.id.btn_2);
        send(leave);
        CreateExpenseActivity claim = Robolectric.buildActivity(CreateExpenseActivity.class, new Intent()).setup().visible().get();
        // The expense form is filled only after its template shows the item type row's label.
        waitFor("the expense template", () -> claim.findViewById(R.id.cost_detail_item_type).findViewById(R.id.tv_leftTextRedView).isShown());
        ((AtEditText) claim.findViewById(R.id.atEditText)).getEditTextView().setText("Taxi to the client");
        claim.findViewById(R.id.cost_detail_item_amount).performClick();
        // Keys are tapped in order, so the amount entered is 35.
        tapKeys(R.id.btn_3, R.id.btn_5);
        claim.findViewById(R.id.cost_detail_item_type).performClick();
        send(claim);
        FlowTypeListActivity types = Robolectric.buildActivity(FlowTypeListActivity.class, new Intent()).setup().visible().get();
        // clickShowing is true once it has found and tapped the text, so waitFor keeps trying
        // until the template list shows the seal request.
        waitFor("the seal request's template", () -> AppTestSupport.clickShowing(types.getWindow().getDecorView(), "用印申请"));
        CreateCustomFlowActivity seal = Robolectric.buildActivity(CreateCustomFlowActivity.class, AppTestSupport.waitForStartedActivity(types)).setup().visible().get();
        waitFor("the template's fields", () -> AppTestSupport.clickShowing(seal.getWindow().getDecorView(), "用印事由"));
        ((AtEditText) seal.findViewById(R.id.header_content_layout)).getEditTextView().setText("Seal the supply contract");
        // Answers the field picker that the tap on 用印事由 opened, as if "Supply contract" had been
        // chosen.
        shadowOf(seal).receiveResult(AppTestSupport.waitForStartedActivity(seal), Activity.RESULT_OK,
                new Intent().putExtra("extra.param.obj.key", "Supply contract"));
        send(seal);

        FlowActivity flows = Robolectric.buildActivity(FlowActivity.class, new Intent()).setup().get();
        flows.findViewById(R.id.right_filter_iv).performClick();
        Intent filterIntent = AppTestSupport.waitForStartedActivity(flows);
        assertEquals(NewFilterActivity.class.getName(), filterIntent.getComponent().getClassName());

        // opened from the flow list the filter is set to 审批 (fixed) and asks the approval type
        NewFilterActivity filter = Robolectric.buildActivity(NewFilterActivity.class, filterIntent).setup().visible().get();
        TemplateLayout pub = filter.findViewById(R.id.tools_filter_pub_template_layout);
        TemplateLayout byType = filter.findViewById(R.id.tools_filter_template_layout);
        waitFor("the approval type field", () -> byType.getToolsViewForDbFieldName("flow_name") != null);
        View root = filter.getWindow().getDecorView();
        assertTrue(AppTestSupport.showsText(pub, "审批"));
        // No field shows the raw "flow" text, only the fixed 审批 label.
        assertFalse(AppTestSupport.showsText(root, "flow"));
        BaseFormView typeField = byType.getToolsViewForDbFieldName("flow_name");
        // 审批类型 opens the picker once the company's approval types are in (a tap before that opens nothing, so the user taps again)
        waitFor("the approval types asked", () -> !server.received("workflow/get_flow_tree_drop_data_result.json").isEmpty());
        // A one-slot array lets the lambda below hand the started intent out, since a lambda can
        // only use effectively final locals.
        Intent[] opened = new Intent[1];
        // Because of &&, the started intent is read only after a tap; the lambda returns false
        // until a tap has actually started the picker.
        waitFor("the approval types' picker", () -> AppTestSupport.clickShowing(typeField, "审批类型")
                && (opened[0] = shadowOf(filter).getNextStartedActivity()) != null);
        Intent pickIntent = opened[0];
        assertEquals(ToolsTreeDropBoxPickerActivity.class.getName(), pickIntent.getComponent().getClassName());
        ToolsTreeDropBoxPickerActivity picker = Robolectric.buildActivity(ToolsTreeDropBoxPickerActivity.class, pickIntent).setup().visible().get();
        View pickRoot = picker.getWindow().getDecorView();
        waitFor("the types' folder", () -> AppTestSupport.rowShowing(pickRoot, "常用审批") != null);
        // Approval types are grouped in folders, so the leave type is reached by opening 常用审批
        // first.
        AppTestSupport.rowShowing(pickRoot, "常用审批").performClick();
        waitFor("the leave type", () -> AppTestSupport.rowShowing(pickRoot, "请假") != null);
        AppTestSupport.rowShowing(pickRoot, "请假").performClick();
        waitFor("the picked type", () -> AppTestSupport.showsText(typeField, "请假"));

        filter.findViewById(R.id.right_text_tv).performClick();
        Intent resultIntent = AppTestSupport.waitForStartedActivity(filter);
        JSONObject params = JSONObject.parseObject(resultIntent.getStringExtra(NewFilterAllResultListActivity.FILTER_PARAMS));
        assertEquals(NewFilterType.FLOW.getPost_type(), params.getString("post_type"));
        // The picked type goes into the filter under flow_name, next to the FLOW post type.
        assertEquals("请假", params.getString("flow_name"));
        NewFilterAllResultListActivity results = Robolectric.buildActivity(NewFilterAllResultListActivity.class, resultIntent).setup().visible().get();
        View resultRoot = results.getWindow().getDecorView();
        waitFor("the leave", () -> AppTestSupport.rowShowing(resultRoot, "Family matters") != null);
        // The expense claim and the seal request are flows of other types, so neither may show
        // among the leave results.
        assertEquals(null, AppTestSupport.rowShowing(resultRoot, "Taxi to the client"));
        assertEquals(null, AppTestSupport.rowShowing(resultRoot, "Seal the supply contract"));
    }

    /** Taps the keys on the number pad the form has opened, then 确定. */
    private static void tapKeys(int... keys) {
        // The pad is the latest popup, so this must run right after the tap that opened it, before
        // any other popup appears.
        View pad = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int key : keys) {
            pad.findViewById(key).performClick();
        }
        pad.findViewById(R.id.btn_sure).performClick();
    }

    /** Picks the user as the form's approver, sends the form and waits for it to close. */
    private static void send(Activity form) {
        // Sets the approver to user id 1 with AppTestSupport.ACCOUNT, before sending the form.
        AppTestSupport.pickApprover(form, 1L, AppTestSupport.ACCOUNT);
        form.findViewById(R.id.right_text_tv).performClick();
        // Closing the form is the sign that the server accepted it.
        waitFor("the form to close once sent", form::isFinishing);
    }

    /** Makes a task with text on the task form, the user its default executor, and sends it. */
    private void makeTaskOnItsForm(String text) {
        // Counting the records first lets each call wait for exactly one new task, so the helper
        // can be called several times in one test.
        int before = server.records("task").size();
        CreateTaskActivity form = Robolectric.buildActivity(CreateTaskActivity.class, new Intent()).setup().visible().get();
        ((AtEditText) form.findViewById(R.id.header_content_layout)).getEditTextView().setText(text);
        form.findViewById(R.id.right_text_tv).performClick();
        waitFor("the task at the server", () -> server.records("task").size() == before + 1 && form.isFinishing());
    }
}
