package com.jw.iworker.module.flow.ui;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.module.more.ui.SignatureWriteActivity;
import com.jw.iworker.module.ppc.ui.activity.PPCCustomerActivity;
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
 * The flow-type list shows the company's approval templates by folder; a custom one opens its form, which is filled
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
        // The templates arrive asynchronously, so the test waits for the name before clicking it.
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
        // Clicking the field starts an editor activity; the test skips driving it and hands back
        // its result under "extra.param.obj.key" directly.
        AppTestSupport.clickShowing(formRoot, "用印事由");
        Intent reason = AppTestSupport.waitForStartedActivity(create);
        shadowOf(create).receiveResult(reason, Activity.RESULT_OK, new Intent().putExtra("extra.param.obj.key", "Acme supply contract"));
        // User 1 is picked as approver; the same logged-in account later opens and approves the
        // flow.
        AppTestSupport.pickApprover(create, 1L, AppTestSupport.ACCOUNT);
        create.findViewById(R.id.right_text_tv).performClick();
        // isFinishing shows the form received the server's answer and closed, not only that the
        // request left.
        waitFor("the form to close once sent", create::isFinishing);

        // the approver finds it listed with the template's name, opens it and approves it with a handwritten signature
        FlowActivity flows = Robolectric.buildActivity(FlowActivity.class, new Intent()).setup().visible().get();
        View listRoot = flows.getWindow().getDecorView();
        // The row must exist and also show the template's name; rowShowing is called again so the
        // check reads the current row, not a stale one.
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
        // A real 60x30 PNG is written to a temp file because the detail reads the signature from
        // the path passed as file_path.
        File signature = File.createTempFile("signature", ".png");
        try (FileOutputStream out = new FileOutputStream(signature)) {
            Bitmap.createBitmap(60, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(details).receiveResult(toSign, Activity.RESULT_OK, new Intent().putExtra("file_path", signature.getPath()));
        // the signed approval answered and handled by the detail (it shows the flow passed), not only received
        waitFor("the signed approval", () -> AppTestSupport.showsTextContaining(detailRoot, "已通过"));
        // get(0) is the single workflow record, the one the form created; "1" agrees with the 已通过
        // state the detail shows.
        assertEquals("1", String.valueOf(server.records("workflow").get(0).get("state")));
    }

    /** A form with two 客户 fields sends each field the customer picked for it, not the last one picked. */
    @Test
    public void eachCustomerFieldSendsTheCustomerPickedForIt() throws Exception {
        // Replaces the template answer with one holding two required fields, ids 41 and 42,
        // ordered 1 then 2, so the sent field_values list follows that order.
        server.answer("workflow/models.json", "{\"id\":3,\"wf_name\":\"用印申请\",\"type\":\"TEMPLATE_CUSTOMER\",\"state\":1,"
                + "\"level\":1,\"auditor_modify\":0,\"audit_agree_type\":0,\"remark\":\"\",\"fields\":["
                + "{\"id\":41,\"field_id\":41,\"field_name\":\"甲方客户\",\"field_type\":\"5\",\"is_required\":\"1\",\"order\":1},"
                + "{\"id\":42,\"field_id\":42,\"field_name\":\"乙方客户\",\"field_type\":\"5\",\"is_required\":\"1\",\"order\":2}],"
                + "\"entrys\":[{\"id\":1,\"level\":1,\"audit_type\":11,\"audit_scope\":\"{\\\"user\\\":[1]}\"}]}");
        AppTestSupport.homeLoaded();
        // Two distinct customers: if the form kept only the last pick, both sent values would be
        // Globex's id and the assertion below would fail.
        AppTestSupport.makeCustomerOnItsForm("Acme");
        AppTestSupport.makeCustomerOnItsForm("Globex");
        FlowTypeListActivity types = Robolectric.buildActivity(FlowTypeListActivity.class, new Intent()).setup().visible().get();
        waitFor("the template", () -> AppTestSupport.showsTextContaining(types.getWindow().getDecorView(), "用印申请"));
        AppTestSupport.clickShowing(types.getWindow().getDecorView(), "用印申请");
        CreateCustomFlowActivity create = Robolectric.buildActivity(CreateCustomFlowActivity.class,
                AppTestSupport.waitForStartedActivity(types)).setup().visible().get();
        View formRoot = create.getWindow().getDecorView();
        waitFor("the template's fields", () -> AppTestSupport.showsText(formRoot, "乙方客户"));
        ((AtEditText) create.findViewById(R.id.header_content_layout)).getEditTextView().setText("Seal the joint contract");
        pickCustomer(create, "甲方客户", "Acme");
        pickCustomer(create, "乙方客户", "Globex");
        AppTestSupport.pickApprover(create, 1L, AppTestSupport.ACCOUNT);
        create.findViewById(R.id.right_text_tv).performClick();

        // Waits on the request rather than the form closing, since only the sent params are
        // asserted.
        waitFor("the flow sent", () -> !server.received("workflow/create.json").isEmpty());
        // Expected is a JSON array of quoted ids in field order; for example, if Acme is kept as 7
        // and Globex as 9, it reads ["7","9"].
        assertEquals("[\"" + keptCustomerId("Acme") + "\",\"" + keptCustomerId("Globex") + "\"]",
                server.received("workflow/create.json").get(0).get("field_values"));
    }

    /** The user opens the field's customer picker, scrolls its list to the customer of that name and taps its row. */
    private void pickCustomer(CreateCustomFlowActivity form, String field, String name) {
        AppTestSupport.clickShowing(form.getWindow().getDecorView(), field);
        // The picker's intent, captured here, is later paired with the picker's own result when
        // returned to the form.
        Intent toPick = AppTestSupport.waitForStartedActivity(form);
        PPCCustomerActivity picker = Robolectric.buildActivity(PPCCustomerActivity.class, toPick).setup().visible().get();
        waitFor("the customer " + name + " to pick", () -> scrolledTo(picker, name) != null);
        scrolledTo(picker, name).performClick();
        // Tapping a row sets the picker's result and finishes it; waiting for that ensures
        // getResultIntent below holds the pick.
        waitFor("the customer picked", picker::isFinishing);
        shadowOf(form).receiveResult(toPick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The form must show the picked name in place, proving the result reached the right field.
        assertTrue(AppTestSupport.showsText(form.getWindow().getDecorView(), name));
    }

    /** The picker's list scrolled until the row showing text is on screen; that row, or null. */
    private static View scrolledTo(Activity picker, String text) {
        // Only rows on screen are bound, so a row far down is invisible to rowShowing until its
        // position is scrolled to.
        androidx.recyclerview.widget.RecyclerView list = AppTestSupport.firstList(picker);
        // Scrolls one position at a time and returns the first row found, so with duplicate names
        // the earliest match wins; null lets waitFor retry while the list is still loading.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            View row = AppTestSupport.rowShowing(list, text);
            if (row != null) {
                return row;
            }
        }
        return null;
    }

    /** The id the stand-in keeps for the customer of that name. */
    private String keptCustomerId(String name) {
        // findFirst().get() throws if no customer has that name, failing the test; with duplicates
        // the first kept record's id is used.
        return String.valueOf(server.records("customer").stream().filter(c -> name.equals(c.get("customer_name"))).findFirst().get().get("id"));
    }

}
