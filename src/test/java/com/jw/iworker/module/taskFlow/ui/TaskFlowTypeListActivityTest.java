package com.jw.iworker.module.taskFlow.ui;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.toolsWidgets.ToolsMobileListFixedView;
import com.jw.iworker.db.model.New.MyTaskFlow;
import com.jw.iworker.module.taskFlow.TaskFlowEnum;
import com.jw.iworker.stubserver.AppServerStandIn;
import com.jw.iworker.util.CreateItemTypeListUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * C8: the task-flow type list shows the company's task-flow template; it starts a flow whose first node its assignee accepts and finishes;
 * the flow is listed among the task flows as a list card.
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
        waitFor("the flow at its second node", () -> ReflectionHelpers.getField(detail, "mMyTaskFlow") != null
                && ((MyTaskFlow) ReflectionHelpers.getField(detail, "mMyTaskFlow")).getCurrent_level() == 2);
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
        assertEquals(AppTestSupport.ACCOUNT, ((ToolsMobileListFixedView) AppTestSupport.firstShown(flowRow, ToolsMobileListFixedView.class)).centerTopTv.getText().toString());
        assertEquals(true, AppTestSupport.showsText(flowRow, "执行人"));
        assertEquals(flowRow.findViewById(R.id.status_from_textview).getTop(), flowRow.findViewById(R.id.status_lastupdatetime_textview).getTop());
    }
}
