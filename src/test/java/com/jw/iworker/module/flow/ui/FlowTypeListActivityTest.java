package com.jw.iworker.module.flow.ui;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.module.more.ui.SignatureWriteActivity;
import com.jw.iworker.stubserver.AppServerStandIn;
import com.jw.iworker.util.CreateItemTypeListUtil;
import com.jw.iworker.widget.AtEditText;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * C7: the flow-type list shows the company's approval templates by folder; a custom one opens its form, which is filled
 * in and sent to the approver picked; the flow is listed with its template's name, opened and approved with a signature.
 */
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
    public void opensTheCustomFlowFormOfTheChosenTemplate() throws Exception {
        FlowTypeListActivity activity = Robolectric.buildActivity(FlowTypeListActivity.class, new Intent()).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        waitFor("the template", () -> AppTestSupport.showsTextContaining(root, "用印申请"));

        AppTestSupport.clickShowing(root, "用印申请");
        Intent form = AppTestSupport.waitForStartedActivity(activity);
        assertEquals(CreateCustomFlowActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(3L, form.getLongExtra(CreateItemTypeListUtil.CREATE_ITEM_ID, 0));
        assertEquals("用印申请", form.getStringExtra(CreateItemTypeListUtil.CREATE_ITEM_NAME));

        // the seal request is filled in (its words and its reason) and sent to the approver picked
        CreateCustomFlowActivity create = Robolectric.buildActivity(CreateCustomFlowActivity.class, form).setup().visible().get();
        View formRoot = create.getWindow().getDecorView();
        waitFor("the template's fields", () -> AppTestSupport.showsText(formRoot, "用印事由"));
        ((AtEditText) create.findViewById(R.id.header_content_layout)).getEditTextView().setText("Seal the supply contract");
        AppTestSupport.clickShowing(formRoot, "用印事由");
        Intent reason = AppTestSupport.waitForStartedActivity(create);
        shadowOf(create).receiveResult(reason, Activity.RESULT_OK, new Intent().putExtra("extra.param.obj.key", "Acme supply contract"));
        AppTestSupport.pickApprover(create, 1L, AppTestSupport.ACCOUNT);
        create.findViewById(R.id.right_text_tv).performClick();
        waitFor("the form to close once sent", create::isFinishing);

        // the approver finds it listed with the template's name, opens it and approves it with a handwritten signature
        FlowActivity flows = Robolectric.buildActivity(FlowActivity.class, new Intent()).setup().visible().get();
        View listRoot = flows.getWindow().getDecorView();
        waitFor("the seal request listed with its name", () -> AppTestSupport.rowShowing(listRoot, "Seal the supply contract") != null
                && AppTestSupport.showsTextContaining(AppTestSupport.rowShowing(listRoot, "Seal the supply contract"), "用印申请"));
        AppTestSupport.rowShowing(listRoot, "Seal the supply contract").performClick();
        Intent detail = AppTestSupport.waitForStartedActivity(flows);
        FlowDetailsActivity details = Robolectric.buildActivity(FlowDetailsActivity.class, detail).setup().visible().get();
        View detailRoot = details.getWindow().getDecorView();
        waitFor("the request's reason and the approver's action", () -> AppTestSupport.showsText(detailRoot, "Acme supply contract")
                && AppTestSupport.showsText(detailRoot, "同意"));
        AppTestSupport.clickShowing(detailRoot, "同意");
        Intent toSign = AppTestSupport.waitForStartedActivity(details);
        assertEquals(SignatureWriteActivity.class.getName(), toSign.getComponent().getClassName());
        File signature = File.createTempFile("signature", ".png");
        try (FileOutputStream out = new FileOutputStream(signature)) {
            Bitmap.createBitmap(60, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(details).receiveResult(toSign, Activity.RESULT_OK, new Intent().putExtra("file_path", signature.getPath()));
        // the signed approval answered and handled by the detail (it shows the flow passed), not only received
        waitFor("the signed approval", () -> AppTestSupport.showsTextContaining(detailRoot, "已通过"));
        assertEquals("1", String.valueOf(server.records("workflow").get(0).get("state")));
    }

}
