package com.jw.iworker.module.taskFlow.ui;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.stubserver.AppServerStandIn;
import com.jw.iworker.util.CreateItemTypeListUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** C8: the task-flow type list shows the company's task-flow templates by folder; one opens its start form with the template's fields. */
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
    public void opensTheStartFormOfTheChosenTemplate() {
        String template = "{\"id\":\"7\",\"name\":\"Install job\",\"nodes\":[{\"level\":1,\"state_description\":\"Survey\","
                + "\"assign_type\":2,\"optional_assign_users\":[{\"id\":1,\"name\":\"demo\"}]}],\"fields\":["
                + "{\"id\":31,\"field_id\":31,\"name\":\"Site address\",\"type\":2,\"visible_scope\":\"0,1\",\"input_scope\":\"0\",\"input_enable\":true}]}";
        AppTestSupport.keepBaseData("{\"version\":\"1\",\"taskflows\":["
                + "{\"folder_id\":\"3\",\"folder_name\":\"Service\",\"templates\":[" + template + "]}]}");
        server.answer("taskflow/show_template.json", template);
        TaskFlowTypeListActivity activity = Robolectric.buildActivity(TaskFlowTypeListActivity.class, new Intent()).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        waitFor("the template", () -> AppTestSupport.showsTextContaining(root, "Install job"));

        AppTestSupport.clickShowing(root, "Install job");
        Intent form = AppTestSupport.waitForStartedActivity(activity);
        assertEquals(CreateTaskFlowActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(7L, form.getLongExtra(CreateItemTypeListUtil.CREATE_ITEM_ID, 0));

        CreateTaskFlowActivity start = Robolectric.buildActivity(CreateTaskFlowActivity.class, form).setup().visible().get();
        View startRoot = start.getWindow().getDecorView();
        waitFor("the template's field", () -> AppTestSupport.showsTextContaining(startRoot, "Site address"));

        // started with the field filled in, the flow's detail shows the template's field with its value and its node
        ((EditText) startRoot.findViewWithTag(31L)).setText("12 Harbour Road");
        AppTestSupport.clickShowing(startRoot, start.getString(R.string.is_positive_btn));
        waitFor("the started flow", () -> !server.records("taskflow").isEmpty());
        Intent open = new Intent().putExtra("id", ((Number) server.records("taskflow").get(0).get("id")).longValue());
        TaskFlowDetailsActivity detail = Robolectric.buildActivity(TaskFlowDetailsActivity.class, open).setup().visible().get();
        View detailRoot = detail.getWindow().getDecorView();
        waitFor("the posted value", () -> AppTestSupport.showsTextContaining(detailRoot, "12 Harbour Road"));
        AppTestSupport.clickShowing(detailRoot, detail.getString(R.string.node_title));
        waitFor("the flow's node", () -> AppTestSupport.showsTextContaining(detailRoot, "Survey"));
    }

    /** A new company has no task-flow templates yet: the list opens empty (its base data keeps an empty list). */
    @Test
    public void opensForACompanyWithoutTemplates() {
        AppTestSupport.homeLoaded();
        TaskFlowTypeListActivity activity = Robolectric.buildActivity(TaskFlowTypeListActivity.class, new Intent()).setup().visible().get();
        assertEquals(false, activity.isFinishing());
    }
}
