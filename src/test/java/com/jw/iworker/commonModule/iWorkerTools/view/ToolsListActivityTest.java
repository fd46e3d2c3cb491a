/*
 * Drives the ERP bill screens end to end under Robolectric. Each test builds an activity from an
 * intent, waits for its views to fill, then reads the intent that a tap started and builds the
 * next screen from it, so the screens chain from list to form to detail to edit or comment. setUp
 * signs in and keeps the server that AppTestSupport returns, and tearDown stops it. Tests seed
 * that server with saveRecord or change its answers with answer before they build the screen that
 * reads them. Results go back to a screen by hand through receiveResult, so the child screen must
 * have finished before its result is delivered.
 */
package com.jw.iworker.commonModule.iWorkerTools.view;

import static com.jw.iworker.AppTestSupport.waitFor;
import static com.jw.iworker.AppTestSupport.waitForStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.ToolsHelper;
import com.jw.iworker.module.application.model.NewApplicationModel;
import com.jw.iworker.module.application.parse.NewApplicationHelper;
import com.jw.iworker.module.application.ui.activity.ApplicationMainActivity;
import com.jw.iworker.module.publicModule.ui.NewCommentActivity;
import com.jw.iworker.widget.AtEditText;
import com.jw.iworker.stubserver.AppServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A user opens an ERP bill app (view_type 32) from the company's apps, creates a bill on the form of the
 * company's template and finds it in the bill list, shown by the list template's header fields, then edits and
 * comments on it from its detail; a bill opens on its
 * header and its entry lines; a comment on a bill's flow is kept and shown under it; an amount the form works out
 * reads as its decimal; a form keeps the cost fields a user has no right to from him.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolsListActivityTest {

    /** A bill the company holds templates for, with entry lines of goods. */
    static final String OBJECT_KEY = "bill_order_customer";

    /**
     * Comes from AppTestSupport.loggedIn in setUp. Tests read the requests it received, change
     * what it answers, and stop it in tearDown.
     */
    private AppServerStandIn server;

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so no test builds a screen while signed out, and each test gets
        // its own server to query and stop.
        server = AppTestSupport.loggedIn();
    }

    @After
    public void tearDown() {
        // JUnit runs this after a failing test too, so no server outlives its test.
        server.stop();
    }

    @Test
    public void createsABillAndFindsItInTheList() {
        // setup() runs the create, start and resume steps, and visible() attaches the window, so
        // isShown checks and performClick work on its views.
        ApplicationMainActivity centre = Robolectric.buildActivity(ApplicationMainActivity.class).setup().visible().get();
        // The app rows arrive asynchronously, and rowShowing gives null until the row exists.
        // Polling first keeps the click below from landing on null.
        waitFor("the company's apps", () -> AppTestSupport.rowShowing(centre.getWindow().getDecorView(), "采购订单") != null);
        AppTestSupport.rowShowing(centre.getWindow().getDecorView(), "采购订单").performClick();
        // The intent started by the tap is read instead of being launched. The list is built from
        // that same intent, so it gets any extras the apps screen added.
        Intent opened = waitForStartedActivity(centre);
        assertEquals(ToolsListActivity.class.getName(), opened.getComponent().getClassName());
        ToolsListActivity list = Robolectric.buildActivity(ToolsListActivity.class, opened).setup().visible().get();

        // the list template's add button opens the bill's form
        waitFor("the add button", () -> list.findViewById(R.id.right_iv).isShown());
        // The add button only shows once the list template has loaded, which is why the test waits
        // for isShown before clicking.
        list.findViewById(R.id.right_iv).performClick();
        Intent create = waitForStartedActivity(list);
        assertEquals(NewTemplateActivity.class.getName(), create.getComponent().getClassName());
        NewTemplateActivity form = Robolectric.buildActivity(NewTemplateActivity.class, create).setup().visible().get();
        View formRoot = form.getWindow().getDecorView();
        waitFor("the form's fields", () -> AppTestSupport.showsTextContaining(formRoot, "供应商"));
        // formField finds the editable field under a label. The number typed here is the text that
        // the list row is later found by.
        AppTestSupport.formField(formRoot, "单据编号").setText("PO-001");
        AppTestSupport.formField(formRoot, "供应商").setText("华东五金");
        // Submitting the form is expected to update the list that is already built, so the waits
        // that follow poll the same list window without rebuilding it.
        form.findViewById(R.id.right_text_tv).performClick();

        View listRoot = list.getWindow().getDecorView();
        waitFor("the new bill in the list", () -> AppTestSupport.rowShowing(listRoot, "PO-001") != null);
        // Looks for the supplier inside the row that holds PO-001, not anywhere on the screen, so
        // it checks that both values belong to the same bill.
        assertEquals(true, AppTestSupport.showsText(AppTestSupport.rowShowing(listRoot, "PO-001"), "华东五金"));

        // the bill's detail offers editing (编辑, id 43): the edit is kept and shown
        AppTestSupport.rowShowing(listRoot, "PO-001").performClick();
        // The detail is built from the intent that the row click started, so it opens the bill
        // that was tapped.
        ToolsAllTemplateDetailActivity bill = Robolectric.buildActivity(ToolsAllTemplateDetailActivity.class, waitForStartedActivity(list)).setup().visible().get();
        View detail = bill.getWindow().getDecorView();
        // The action views are found by numeric id and are absent until the detail loads, so
        // findViewById is checked for null before isShown.
        waitFor("the bill's edit action", () -> bill.findViewById(43) != null && bill.findViewById(43).isShown());
        bill.findViewById(43).performClick();
        // Editing is started for a result. The same intent is kept so that receiveResult below can
        // match the answer to this request.
        Intent toEdit = shadowOf(bill).getNextStartedActivityForResult().intent;
        EditTemplateActivity edit = Robolectric.buildActivity(EditTemplateActivity.class, toEdit).setup().visible().get();
        // Waiting for the stored supplier to appear shows that the edit form loaded the bill
        // instead of opening blank.
        waitFor("the bill's fields", () -> AppTestSupport.formField(edit.getWindow().getDecorView(), "供应商") != null
                && "华东五金".equals(AppTestSupport.formField(edit.getWindow().getDecorView(), "供应商").getText().toString()));
        AppTestSupport.formField(edit.getWindow().getDecorView(), "供应商").setText("华南五金");
        edit.findViewById(R.id.right_text_tv).performClick();
        // The detail is told only after the edit screen has finished, which follows the save
        // answer coming back.
        waitFor("the edit kept", edit::isFinishing);
        // Robolectric does not pass results between activities built separately, so RESULT_OK is
        // delivered by hand. The detail should then show 华南五金.
        shadowOf(bill).receiveResult(toEdit, Activity.RESULT_OK, new Intent());
        waitFor("the edited bill", () -> AppTestSupport.showsText(detail, "华南五金"));

        // and a comment (id 12), kept and shown under the bill when it is opened again
        bill.findViewById(12).performClick();
        // Like the edit, the comment screen is started for a result, so its intent comes from
        // getNextStartedActivityForResult.
        Intent reply = shadowOf(bill).getNextStartedActivityForResult().intent;
        NewCommentActivity comment = Robolectric.buildActivity(NewCommentActivity.class, reply).setup().visible().get();
        ((AtEditText) comment.findViewById(R.id.status_content_edittext)).getEditTextView().setText("Price agreed");
        comment.findViewById(R.id.right_text_tv).performClick();
        waitFor("the comment sent", comment::isFinishing);
        // A new detail is built from the bill's own intent. Finding the comment there shows it
        // comes back from the server, not from the first screen's state.
        View reopened = Robolectric.buildActivity(ToolsAllTemplateDetailActivity.class, bill.getIntent()).setup().visible().get().getWindow().getDecorView();
        waitFor("the comment under the bill", () -> AppTestSupport.showsTextContaining(reopened, "Price agreed"));
    }

    @Test
    public void billOpensOnItsHeaderAndLines() {
        AppTestSupport.companyDataLoaded();
        // save_data holds one header object and an entry1 array of two lines. Single quotes are
        // swapped for double quotes so the literal needs no escaping. The 2 checked on the detail
        // later is this array's length.
        AppTestSupport.saveRecord(OBJECT_KEY, "save_data", ("[{'structure':'header','data':{'customer_name':'Acme Ltd'}},"
                + "{'structure':'entry1','data':[{'sku_name':'Bolt'},{'sku_name':'Nut'}]}]").replace('\'', '"'));
        // A second bill, saved with only a customer_name, so the list must show both bills.
        AppTestSupport.saveRecord(OBJECT_KEY, "customer_name", "Bolt Inc");
        NewApplicationModel application = new NewApplicationModel();
        application.setName("orders");
        application.setObject_key(OBJECT_KEY);
        // With view_type 32, getApplicationIntent routes to ToolsListActivity, as the next assert
        // checks.
        application.setView_type(32);
        Intent intent = NewApplicationHelper.getApplicationIntent(RuntimeEnvironment.getApplication(), application);
        assertEquals(ToolsListActivity.class.getName(), intent.getComponent().getClassName());
        ToolsListActivity activity = Robolectric.buildActivity(ToolsListActivity.class, intent).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        waitFor("both bills", () -> AppTestSupport.rowShowing(root, "Acme Ltd") != null && AppTestSupport.rowShowing(root, "Bolt Inc") != null);
        // The first list request the server received must carry this application's object_key,
        // which ties the list to this kind of bill.
        assertEquals(OBJECT_KEY, server.received("erp_client_tools/handler_select_list.json").get(0).get("object_key"));

        // a bill opens on its labelled header field and the count of its entry lines, which open as rows
        AppTestSupport.rowShowing(root, "Acme Ltd").performClick();
        Intent toDetail = AppTestSupport.waitForStartedActivity(activity);
        assertEquals(ToolsAllTemplateDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        ToolsAllTemplateDetailActivity bill = Robolectric.buildActivity(ToolsAllTemplateDetailActivity.class, toDetail).setup().visible().get();
        View detail = bill.getWindow().getDecorView();
        waitFor("the bill's header", () -> AppTestSupport.showsText(detail, "Acme Ltd"));
        // 客户 is the label of the header field, and 2 is the number of entry lines in the bill
        // saved above.
        assertTrue(AppTestSupport.showsText(detail, "客户") && AppTestSupport.showsText(detail, "2"));
        // clickShowing returns true only when it found a shown view with that text and clicked it.
        assertTrue(AppTestSupport.clickShowing(detail, "明细"));
        Intent toLines = AppTestSupport.waitForStartedActivity(bill);
        assertEquals(ToolsEntryTemplateActivity.class.getName(), toLines.getComponent().getClassName());
        View lines = Robolectric.buildActivity(ToolsEntryTemplateActivity.class, toLines).setup().visible().get().getWindow().getDecorView();
        assertTrue(AppTestSupport.showsText(lines, "Bolt") && AppTestSupport.showsText(lines, "Nut"));
    }

    @Test
    public void aCommentOnABillsFlowIsKeptAndShown() {
        // The intent comes from a helper in ToolsBusinessFlowDetailActivityTest, so this test
        // shares that test's set-up of a bill under review.
        Intent intent = ToolsBusinessFlowDetailActivityTest.submittedForReview("华东五金", 1);
        ToolsBusinessFlowDetailActivity flow = Robolectric.buildActivity(ToolsBusinessFlowDetailActivity.class, intent).setup().visible().get();
        waitFor("the reply action", () -> flow.findViewById(12) != null && flow.findViewById(12).isShown());
        flow.findViewById(12).performClick();
        Intent reply = shadowOf(flow).getNextStartedActivityForResult().intent;
        NewCommentActivity comment = Robolectric.buildActivity(NewCommentActivity.class, reply).setup().visible().get();
        ((AtEditText) comment.findViewById(R.id.status_content_edittext)).getEditTextView().setText("Please check the price");
        comment.findViewById(R.id.right_text_tv).performClick();
        waitFor("the comment sent", comment::isFinishing);
        // The reply's own intent is sent back with RESULT_OK, so the flow screen matches the
        // result to its request before the comment is expected under the bill.
        shadowOf(flow).receiveResult(reply, Activity.RESULT_OK, new Intent());
        waitFor("the comment under the bill", () -> AppTestSupport.showsTextContaining(flow.getWindow().getDecorView(), "Please check the price"));
    }

    @Test
    public void anAmountTheFormWorksOutReadsAsItsDecimal() {
        // the company's form works out 金额 as 数量 × 0.1 (a linkage on 数量)
        JSONObject template = JSONObject.parseObject(AppTestSupport.template("bill_price_check", "数量", "qty", 2, "金额", "amount", 1));
        // view_items is a JSON string nested in the template, so it is parsed here, changed, and
        // written back as a string.
        JSONArray rows = JSONArray.parseArray(template.getString("view_items"));
        // result1 reads header qty followed by the expression *0.1, and result2 names header
        // amount as the target. Typing 1 gives 1 * 0.1 = 0.1.
        rows.getJSONArray(0).getJSONObject(0).put("item_config", ("{'linkage_control':[{'result':[{'result1':{'data':["
                + "{'type':'item','structure':'header','view_item_key':'qty'},{'type':'express','data':'*0.1'}]},"
                + "'result2':{'type':'item','structure':'header','view_item_key':'amount'}}]}]}").replace('\'', '"'));
        template.put("view_items", rows.toJSONString());
        // Set before the form is built, so the form's template request gets the edited template.
        server.answer("erp_template/get_template_by_object_key.json", template.toJSONString());
        NewTemplateActivity form = Robolectric.buildActivity(NewTemplateActivity.class,
                ToolsHelper.getToolsNewTemplateIntent(RuntimeEnvironment.getApplication(), "bill_price_check")).setup().visible().get();
        View root = form.getWindow().getDecorView();
        waitFor("the form's fields", () -> AppTestSupport.formField(root, "金额") != null);

        // 1 typed in 数量 on its keypad: 金额 reads 0.1
        assertTrue(AppTestSupport.clickShowing(root, "数量"));
        // The keypad is a pop-up, so it is found through the application's latest popup window
        // rather than through the activity's views.
        View keypad = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        keypad.findViewById(R.id.btn_1).performClick();
        keypad.findViewById(R.id.btn_sure).performClick();
        // The amount is filled only after 确定 closes the keypad, so the test waits for non-empty
        // text before comparing.
        waitFor("the amount worked out", () -> AppTestSupport.formField(root, "金额").length() > 0);
        assertEquals("0.1", AppTestSupport.formField(root, "金额").getText().toString());
    }

    @Test
    public void aFormHidesTheCostFieldsAUserHasNoRightTo() {
        // the user has no cost right (is_have_right 0 in the company's sections 1 and 4), which keeps 成本 from him
        View root = formWithCostRights("bill_cost_hidden", "{'1':{'is_have_right':0,'field_data':[{'structure':'header','field_name':'cost'}]},"
                + "'4':{'is_have_right':0}}");
        assertTrue(AppTestSupport.formField(root, "数量") != null);
        // formField gives null when no field is shown under that label, so null here means 成本 was
        // left off the form.
        assertEquals(null, AppTestSupport.formField(root, "成本"));

        // a form keeping no field from him opens with all its fields
        View open = formWithCostRights("bill_cost_open", "{'1':{'is_have_right':0},'4':{'is_have_right':0}}");
        // Both sections still lack the right but list no field_data, so nothing is kept back and
        // both fields appear.
        assertTrue(AppTestSupport.formField(open, "数量") != null && AppTestSupport.formField(open, "成本") != null);
    }

    /** The company's form of 数量 and 成本 under these cost rights (its info's cost_auth), opened; gives its root. */
    private View formWithCostRights(String objectKey, String costAuth) {
        JSONObject template = JSONObject.parseObject(AppTestSupport.template(objectKey, "数量", "qty", 1, "成本", "cost", 1));
        // cost_auth sits under the template's info object. The caller's JSON is wrapped and has
        // its quotes swapped before it is parsed.
        template.put("info", JSONObject.parseObject(("{'cost_auth':" + costAuth + "}").replace('\'', '"')));
        // The answer is set before the form is built, so the first template request the form makes
        // receives these rights.
        server.answer("erp_template/get_template_by_object_key.json", template.toJSONString());
        NewTemplateActivity form = Robolectric.buildActivity(NewTemplateActivity.class,
                ToolsHelper.getToolsNewTemplateIntent(RuntimeEnvironment.getApplication(), objectKey)).setup().visible().get();
        View root = form.getWindow().getDecorView();
        // In both calls only cost is listed, never 数量, so waiting on 数量 shows the form has loaded
        // whether or not 成本 appears.
        waitFor("the form's fields", () -> AppTestSupport.formField(root, "数量") != null);
        return root;
    }
}
