package com.jw.iworker.commonModule.iWorkerTools.view;

import static com.jw.iworker.AppTestSupport.waitFor;
import static com.jw.iworker.AppTestSupport.waitForStartedActivity;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.module.application.ui.activity.ApplicationMainActivity;
import com.jw.iworker.stubserver.AppServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * E1: a user opens an ERP bill app (view_type 32) from the company's apps, creates a bill on the form of the
 * company's template and finds it in the bill list, shown by the list template's header fields.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolsListActivityTest {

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
    public void createsABillAndFindsItInTheList() {
        ApplicationMainActivity centre = Robolectric.buildActivity(ApplicationMainActivity.class).setup().visible().get();
        waitFor("the company's apps", () -> AppTestSupport.rowShowing(centre.getWindow().getDecorView(), "采购订单") != null);
        AppTestSupport.rowShowing(centre.getWindow().getDecorView(), "采购订单").performClick();
        Intent opened = waitForStartedActivity(centre);
        assertEquals(ToolsListActivity.class.getName(), opened.getComponent().getClassName());
        ToolsListActivity list = Robolectric.buildActivity(ToolsListActivity.class, opened).setup().visible().get();

        // the list template's add button opens the bill's form
        waitFor("the add button", () -> list.findViewById(R.id.right_iv).isShown());
        list.findViewById(R.id.right_iv).performClick();
        Intent create = waitForStartedActivity(list);
        assertEquals(NewTemplateActivity.class.getName(), create.getComponent().getClassName());
        NewTemplateActivity form = Robolectric.buildActivity(NewTemplateActivity.class, create).setup().visible().get();
        View formRoot = form.getWindow().getDecorView();
        waitFor("the form's fields", () -> AppTestSupport.showsTextContaining(formRoot, "供应商"));
        AppTestSupport.formField(formRoot, "单据编号").setText("PO-001");
        AppTestSupport.formField(formRoot, "供应商").setText("华东五金");
        form.findViewById(R.id.right_text_tv).performClick();

        View listRoot = list.getWindow().getDecorView();
        waitFor("the new bill in the list", () -> AppTestSupport.rowShowing(listRoot, "PO-001") != null);
        assertEquals(true, AppTestSupport.showsText(AppTestSupport.rowShowing(listRoot, "PO-001"), "华东五金"));
    }
}
