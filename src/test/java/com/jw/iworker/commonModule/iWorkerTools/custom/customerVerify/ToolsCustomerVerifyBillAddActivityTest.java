package com.jw.iworker.commonModule.iWorkerTools.custom.customerVerify;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.ToolsHelper;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsAllTemplateDetailActivity;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsListActivity;
import com.jw.iworker.stubserver.AppServerStandIn;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RuntimeEnvironment;

/**
 * A customer order is filled in on the company's form and submitted to the server; its customer is required and is
 * picked among the kept customers, whose id the order carries; a consignment note's customer is picked the same way, and
 * the note, edited from its detail, is kept edited.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolsCustomerVerifyBillAddActivityTest {

    /**
     * Object key of the customer order: it picks the create class through ToolsHelper, goes in the
     * Intent's object_key extra, and, prefixed with "erp_client_tools:", names the server's record
     * store.
     */
    private static final String OBJECT_KEY = "bill_order_customer";
    /**
     * Path of the commit request whose received parameters the tests read; only entry 0 is
     * inspected, so each test's first submit must be the one it checks.
     */
    private static final String COMMIT = "erp_client_tools/handler_new_commit_data.json";

    /**
     * Reassigned in setUp for every test, so no test sees another's customers or bills.
     */
    private AppServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.loggedIn();
    }

    @After
    public void tearDown() {
        // JUnit runs @After even when the test fails, so the server is stopped either way.
        server.stop();
    }

    @Test
    public void submitsTheFilledInOrder() throws Exception {
        AppTestSupport.homeLoaded();
        AppTestSupport.makeCustomerOnItsForm("华东五金");
        // The customer made on its form is the only one kept, so index 0 is it; its id is captured
        // now so the order can be checked for the id, not just the name.
        Object customerId = server.records("customer").get(0).get("id");
        ToolsCustomerVerifyBillAddActivity activity = openCreateForm();
        // Clicking the 客户 label opens the customer picker as a popup window, whose content is read
        // next through the application's shadow.
        AppTestSupport.clickShowing(activity.getWindow().getDecorView(), "客户");
        View customers = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The picker's rows appear only later, so the test waits for the customer's row; looking
        // it up at once could return null.
        waitFor("the kept customer", () -> AppTestSupport.rowShowing(customers, "华东五金") != null);
        AppTestSupport.rowShowing(customers, "华东五金").performClick();
        // Seeing the picked name on the form confirms the choice was applied before the other
        // fields are filled.
        waitFor("the picked customer", () -> AppTestSupport.showsText(activity.getWindow().getDecorView(), "华东五金"));
        AppTestSupport.formField(activity.getWindow().getDecorView(), "备注").setText("deliver by Friday");
        // right_text_tv is the header's submit button.
        activity.findViewById(R.id.right_text_tv).performClick();

        // the commit answered and handled by the form (kept, it closes), not only received
        waitFor("the submitted order", activity::isFinishing);
        // save_data arrives as JSON text inside a string map, so the checks look for substrings
        // such as "note":"deliver by Friday" rather than parsing it; passing save_data as the
        // message prints what was sent if a check fails.
        Map<String, String> sent = server.received(COMMIT).get(0);
        assertEquals(OBJECT_KEY, sent.get("object_key"));
        assertTrue(sent.get("save_data"), sent.get("save_data").contains("\"note\":\"deliver by Friday\""));
        assertTrue(sent.get("save_data"), sent.get("save_data").contains("\"customer_id\":\"" + customerId + "\""));
        // Exactly one kept record shows that one submit kept one order, neither none nor a
        // duplicate.
        assertEquals(1, server.records("erp_client_tools:" + OBJECT_KEY).size());

        // kept without a number (单据编号 left blank), it is numbered: its list shows it under its number
        String number = "DD" + server.records("erp_client_tools:" + OBJECT_KEY).get(0).get("id");
        // The list is opened with the same object_key extra the form was given.
        Intent toList = new Intent(RuntimeEnvironment.getApplication(), ToolsHelper.getToolsListClass(OBJECT_KEY)).putExtra("object_key", OBJECT_KEY);
        ToolsListActivity list = Robolectric.buildActivity(ToolsListActivity.class, toList).setup().visible().get();
        waitFor("the numbered order in its list", () -> AppTestSupport.rowShowing(list.getWindow().getDecorView(), number) != null);
        assertTrue(AppTestSupport.showsText(AppTestSupport.rowShowing(list.getWindow().getDecorView(), number), "华东五金"));
    }

    @Test
    public void aConsignmentNoteNamesThePickedCustomer() throws Exception {
        // a consignment note's 客户 picks a kept customer, as an order's does, whose id the note carries
        AppTestSupport.homeLoaded();
        AppTestSupport.makeCustomerOnItsForm("华南百货");
        // Again only one customer is kept, so index 0 is the one just made.
        Object customerId = server.records("customer").get(0).get("id");
        // The note's create class is resolved through ToolsHelper, while the activity built is the
        // same add activity the order uses.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ToolsHelper.getToolsCreateClass("bill_consignment_note"))
                .putExtra("object_key", "bill_consignment_note");
        ToolsCustomerVerifyBillAddActivity note = Robolectric.buildActivity(ToolsCustomerVerifyBillAddActivity.class, intent).setup().visible().get();
        // The note's template loads after setup, so the test waits for its 客户 label before
        // clicking it.
        waitFor("the note's form", () -> AppTestSupport.showsText(note.getWindow().getDecorView(), "客户"));
        AppTestSupport.clickShowing(note.getWindow().getDecorView(), "客户");
        View customers = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitFor("the kept customer", () -> AppTestSupport.rowShowing(customers, "华南百货") != null);
        AppTestSupport.rowShowing(customers, "华南百货").performClick();
        waitFor("the picked customer", () -> AppTestSupport.showsText(note.getWindow().getDecorView(), "华南百货"));
        note.findViewById(R.id.right_text_tv).performClick();
        waitFor("the submitted note", note::isFinishing);
        // Only the first commit is read here; the later edit is checked through the kept record
        // instead.
        assertTrue(server.received(COMMIT).get(0).get("save_data").contains("\"customer_id\":\"" + customerId + "\""));

        // opened from its list, its detail's 编辑 edits the kept note itself (one note, its new 备注), not a copy of it
        Intent toList = new Intent(RuntimeEnvironment.getApplication(), ToolsListActivity.class).putExtra("object_key", "bill_consignment_note");
        ToolsListActivity list = Robolectric.buildActivity(ToolsListActivity.class, toList).setup().visible().get();
        waitFor("the note in its list", () -> AppTestSupport.rowShowing(list.getWindow().getDecorView(), "华南百货") != null);
        AppTestSupport.rowShowing(list.getWindow().getDecorView(), "华南百货").performClick();
        // waitForStartedActivity returns the Intent the list started, so the detail is built with
        // the extras the list put in for the tapped row.
        ToolsAllTemplateDetailActivity detail = Robolectric.buildActivity(ToolsAllTemplateDetailActivity.class,
                AppTestSupport.waitForStartedActivity(list)).setup().visible().get();
        waitFor("the note's detail", () -> AppTestSupport.showsText(detail.getWindow().getDecorView(), "编辑"));
        AppTestSupport.clickShowing(detail.getWindow().getDecorView(), "编辑");
        // The edit screen is likewise built from the Intent the detail started, so it works on the
        // note the detail showed.
        ToolsCustomerVerifyBillEditActivity edit = Robolectric.buildActivity(ToolsCustomerVerifyBillEditActivity.class,
                AppTestSupport.waitForStartedActivity(detail)).setup().visible().get();
        waitFor("the note on its form", () -> AppTestSupport.showsText(edit.getWindow().getDecorView(), "华南百货"));
        AppTestSupport.formField(edit.getWindow().getDecorView(), "备注").setText("second truck");
        edit.findViewById(R.id.right_text_tv).performClick();
        waitFor("the edited note", edit::isFinishing);
        // One record, not two, shows the edit changed the kept note instead of adding another.
        assertEquals(1, server.records("erp_client_tools:bill_consignment_note").size());
        assertEquals("second truck", server.records("erp_client_tools:bill_consignment_note").get(0).get("note"));
    }

    @Test
    public void aRequiredFieldLeftEmptyIsNotSubmitted() {
        ToolsCustomerVerifyBillAddActivity activity = openCreateForm();
        // Submit is pressed with nothing picked or typed on the form.
        activity.findViewById(R.id.right_text_tv).performClick();
        // the form refuses it (it names the required field) on the press itself, before anything is sent
        waitFor("the refusal", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("为必录项"));
        // Nothing received and nothing kept: the refusal stops the request before it is sent.
        assertTrue(server.received(COMMIT).isEmpty());
        assertTrue(server.records("erp_client_tools:" + OBJECT_KEY).isEmpty());
    }

    /** Opens the create form as the bill list's add button does. */
    private ToolsCustomerVerifyBillAddActivity openCreateForm() {
        // Built exactly as the add button would build it: the mapped class plus the object_key
        // extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ToolsHelper.getToolsCreateClass(OBJECT_KEY));
        intent.putExtra("object_key", OBJECT_KEY);
        // Pins the mapping: if ToolsHelper sent this key to another class, the tests would be
        // driving a screen the user never sees.
        assertEquals(ToolsCustomerVerifyBillAddActivity.class, ToolsHelper.getToolsCreateClass(OBJECT_KEY));
        ToolsCustomerVerifyBillAddActivity activity = Robolectric.buildActivity(ToolsCustomerVerifyBillAddActivity.class, intent).setup().visible().get();
        // The 备注 field appears only once the template has loaded, so callers get a form whose
        // fields can already be found and clicked.
        waitFor("the template's form", () -> AppTestSupport.formField(activity.getWindow().getDecorView(), "备注") != null);
        return activity;
    }
}
