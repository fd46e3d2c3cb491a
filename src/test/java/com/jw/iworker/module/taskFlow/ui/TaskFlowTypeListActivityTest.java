package com.jw.iworker.module.taskFlow.ui;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.jw.iworker.AppTestSupport;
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
        String template = "{\"id\":\"7\",\"name\":\"Install job\",\"fields\":["
                + "{\"id\":31,\"name\":\"Site address\",\"type\":1,\"visible_scope\":\"0\",\"input_scope\":\"0\",\"input_enable\":true}]}";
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
    }

    /** A new company has no task-flow templates yet: the list opens empty (its base data keeps an empty list). */
    @Test
    public void opensForACompanyWithoutTemplates() {
        AppTestSupport.homeLoaded();
        TaskFlowTypeListActivity activity = Robolectric.buildActivity(TaskFlowTypeListActivity.class, new Intent()).setup().visible().get();
        assertEquals(false, activity.isFinishing());
    }
}
