package com.jw.iworker.module.flow.ui;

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

/** C7: the flow-type list shows the company's approval templates by folder; a custom one opens its form. */
@RunWith(RobolectricTestRunner.class)
public class FlowTypeListActivityTest {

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
    public void opensTheCustomFlowFormOfTheChosenTemplate() {
        FlowTypeListActivity activity = Robolectric.buildActivity(FlowTypeListActivity.class, new Intent()).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        waitFor("the template", () -> AppTestSupport.showsTextContaining(root, "用印申请"));

        AppTestSupport.clickShowing(root, "用印申请");
        Intent form = AppTestSupport.waitForStartedActivity(activity);
        assertEquals(CreateCustomFlowActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(3L, form.getLongExtra(CreateItemTypeListUtil.CREATE_ITEM_ID, 0));
        assertEquals("用印申请", form.getStringExtra(CreateItemTypeListUtil.CREATE_ITEM_NAME));
    }

}
