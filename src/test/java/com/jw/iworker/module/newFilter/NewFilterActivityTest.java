package com.jw.iworker.module.newFilter;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.form.view.TemplateLayout;
import com.jw.iworker.module.task.ui.TaskListActivity;
import com.jw.iworker.stubserver.AppServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** C13: the task list's filter searches tasks by keyword and shows the matching results. */
@RunWith(RobolectricTestRunner.class)
public class NewFilterActivityTest {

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
        AppTestSupport.seed(server, "task/create.json", "status", "Replace the pump seals", "assign_users", "[1]");
        AppTestSupport.seed(server, "task/create.json", "status", "Label the returned pallets", "assign_users", "[1]");
        TaskListActivity tasks = Robolectric.buildActivity(TaskListActivity.class, new Intent()).setup().get();
        tasks.findViewById(R.id.right_filter_iv).performClick();
        Intent filterIntent = AppTestSupport.waitForStartedActivity(tasks);
        assertEquals(NewFilterActivity.class.getName(), filterIntent.getComponent().getClassName());

        NewFilterActivity filter = Robolectric.buildActivity(NewFilterActivity.class, filterIntent).setup().visible().get();
        TemplateLayout pub = filter.findViewById(R.id.tools_filter_pub_template_layout);
        waitFor("the filter template", () -> pub.getToolsViewForDbFieldName("post_keyword") != null);
        pub.getToolsViewForDbFieldName("post_keyword").setViewData("pump");
        filter.findViewById(R.id.right_text_tv).performClick();
        Intent resultIntent = AppTestSupport.waitForStartedActivity(filter);
        JSONObject params = JSONObject.parseObject(resultIntent.getStringExtra(NewFilterAllResultListActivity.FILTER_PARAMS));
        assertEquals("pump", params.getString("post_keyword"));
        assertEquals(NewFilterType.TASK.getPost_type(), params.getString("post_type"));

        NewFilterAllResultListActivity results = Robolectric.buildActivity(NewFilterAllResultListActivity.class, resultIntent).setup().visible().get();
        View root = results.getWindow().getDecorView();
        waitFor("the matching task", () -> AppTestSupport.rowShowing(root, "Replace the pump seals") != null);
        assertEquals(null, AppTestSupport.rowShowing(root, "Label the returned pallets"));
        // the first request already carries the filter
        String sentFilter = server.received("client/get_new_filter_search_result.json").get(0).get("data");
        assertEquals("pump", JSONObject.parseObject(sentFilter).getString("post_keyword"));
    }
}
