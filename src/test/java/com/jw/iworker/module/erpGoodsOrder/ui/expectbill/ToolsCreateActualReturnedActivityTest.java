package com.jw.iworker.module.erpGoodsOrder.ui.expectbill;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.ToolsHelper;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsListActivity;
import com.jw.iworker.module.flow.returnMoney.view.ReturnMoneyListActivity;
import com.jw.iworker.module.flow.ui.FlowEnum;
import com.jw.iworker.module.ppc.ui.activity.NewCustomerDetailActivity;
import com.jw.iworker.stubserver.AppServerStandIn;
import com.jw.iworker.widget.ContentRelativeLayout;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * From a customer's receipts (its 回款统计) the user makes a receipt on the company's form, which names the
 * customer (its 客户 picks a kept customer, whose id the bill carries) and refuses it without its 金额; the submitted
 * receipt is listed among the customer's receipts; one held with 暂存 before its 金额 is entered is kept held and is no
 * receipt there (the company's 收款单 list reads it 暂存, made by the account), and 回款统计 opens again; the submitted receipt, edited with
 * another 备注, is listed there, and the customer's detail counts (回款统计) the receipts that list shows. On a new receipt
 * from the company's 收款单 list, its 客户 picker finds the customer whose name is typed, Enter pressed, then 搜索.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolsCreateActualReturnedActivityTest {

    private static final String OBJECT_KEY = "bill_actual_returned_money";
    private static final String COMMIT = "erp_client_tools/handler_new_commit_data.json";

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
    public void aReceiptMadeForTheCustomerIsListedAmongItsReceipts() throws Exception {
        assertEquals(ToolsCreateActualReturnedActivity.class, ToolsHelper.getToolsCreateClass(OBJECT_KEY));
        AppTestSupport.homeLoaded();
        AppTestSupport.makeCustomerOnItsForm("华东五金");
        long customerId = Long.parseLong(String.valueOf(server.records("customer").get(0).get("id")));
        Intent receipts = new Intent(RuntimeEnvironment.getApplication(), ReturnMoneyListActivity.class)
                .putExtra("associate_type", FlowEnum.ActualRmAssociateType.ASSOCIATE_CUSTOMER)
                .putExtra("customer_id", customerId).putExtra("customer_name", "华东五金");
        ReturnMoneyListActivity list = Robolectric.buildActivity(ReturnMoneyListActivity.class, receipts).setup().visible().get();
        list.findViewById(R.id.right_iv).performClick();
        Intent create = AppTestSupport.waitForStartedActivity(list);
        ToolsCreateActualReturnedActivity activity = Robolectric.buildActivity(ToolsCreateActualReturnedActivity.class, create).setup().visible().get();
        View form = activity.getWindow().getDecorView();
        waitFor("the template's form naming the customer", () -> AppTestSupport.formField(form, "备注") != null && AppTestSupport.showsText(form, "华东五金"));
        // submitted before its amount is entered, the form refuses it: the company's form requires 金额
        activity.findViewById(R.id.right_text_tv).performClick();
        waitFor("the refusal", () -> "金额为必录项".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(!activity.isFinishing() && server.received(COMMIT).isEmpty());
        // the amount on the form's number keys, which a tap on its row opens
        java.util.ArrayList<View> amount = new java.util.ArrayList<>();
        form.findViewsWithText(amount, "金额", View.FIND_VIEWS_WITH_TEXT);
        View row = amount.get(0);
        do {
            row = (View) row.getParent();
        } while (!row.hasOnClickListeners());
        row.performClick();
        View keys = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int key : new int[] {R.id.btn_2, R.id.btn_5, R.id.btn_0, R.id.btn_0, R.id.btn_sure}) {
            keys.findViewById(key).performClick();
        }
        AppTestSupport.formField(form, "备注").setText("paid in cash");
        activity.findViewById(R.id.right_text_tv).performClick();

        // the commit answered and handled by the form (kept, it closes), not only received
        waitFor("the submitted bill", activity::isFinishing);
        Map<String, String> sent = server.received(COMMIT).get(0);
        assertEquals(OBJECT_KEY, sent.get("object_key"));
        assertTrue(sent.get("save_data"), sent.get("save_data").contains("\"customer_id\":\"" + customerId + "\""));
        ReturnMoneyListActivity again = Robolectric.buildActivity(ReturnMoneyListActivity.class, receipts).setup().visible().get();
        waitFor("the customer's receipt and its amount", () -> AppTestSupport.rowShowing(again.getWindow().getDecorView(), "paid in cash") != null
                && AppTestSupport.showsTextContaining(again.getWindow().getDecorView(), "2500.00"));

        // a receipt held with 暂存 before its 金额 is entered is kept as held (暂存, Z) and is no receipt yet: 回款统计 opens
        // again and lists only the submitted one
        ToolsCreateActualReturnedActivity held = Robolectric.buildActivity(ToolsCreateActualReturnedActivity.class, create).setup().visible().get();
        View heldForm = held.getWindow().getDecorView();
        waitFor("the form again", () -> AppTestSupport.formField(heldForm, "备注") != null && AppTestSupport.showsText(heldForm, "华东五金"));
        AppTestSupport.formField(heldForm, "备注").setText("to be paid");
        held.findViewById(R.id.right_staging_tv).performClick();
        waitFor("the held bill", held::isFinishing);
        Map<String, Object> kept = server.records("erp_client_tools:" + OBJECT_KEY).get(0);
        assertEquals("to be paid", kept.get("note"));
        assertEquals("Z", kept.get("bill_status"));
        ReturnMoneyListActivity third = Robolectric.buildActivity(ReturnMoneyListActivity.class, receipts).setup().visible().get();
        View thirdRoot = third.getWindow().getDecorView();
        waitFor("the submitted receipt", () -> AppTestSupport.rowShowing(thirdRoot, "paid in cash") != null);
        assertTrue(AppTestSupport.rowShowing(thirdRoot, "to be paid") == null);
        // the company's 收款单 list reads it 暂存
        Intent toBills = new Intent(RuntimeEnvironment.getApplication(), ToolsHelper.getToolsListClass(OBJECT_KEY)).putExtra("object_key", OBJECT_KEY);
        View bills = Robolectric.buildActivity(ToolsListActivity.class, toBills).setup().visible().get().getWindow().getDecorView();
        waitFor("the held bill read 暂存 in the company's list", () -> AppTestSupport.rowShowing(bills, "to be paid") != null
                && AppTestSupport.showsTextContaining(AppTestSupport.rowShowing(bills, "to be paid"), "暂存"));
        // and names its maker, the account that kept it
        assertTrue(AppTestSupport.showsText(AppTestSupport.rowShowing(bills, "to be paid"), AppTestSupport.ACCOUNT));

        // the submitted receipt opened from 回款统计 and edited (编辑, id 43) with another 备注: the customer's detail counts
        // the receipts its 回款统计 lists, which opens again and lists the edited one
        AppTestSupport.rowShowing(thirdRoot, "paid in cash").performClick();
        ActualReturnDetailActivity detail = Robolectric.buildActivity(ActualReturnDetailActivity.class,
                AppTestSupport.waitForStartedActivity(third)).setup().visible().get();
        waitFor("the receipt's edit action", () -> detail.findViewById(43) != null && detail.findViewById(43).isShown());
        detail.findViewById(43).performClick();
        Intent toEdit = AppTestSupport.waitForStartedActivity(detail);
        assertEquals(ToolsEditActualReturnedActivity.class.getName(), toEdit.getComponent().getClassName());
        ToolsEditActualReturnedActivity edit = Robolectric.buildActivity(ToolsEditActualReturnedActivity.class, toEdit).setup().visible().get();
        View editForm = edit.getWindow().getDecorView();
        waitFor("the receipt's 备注", () -> AppTestSupport.formField(editForm, "备注") != null
                && "paid in cash".equals(AppTestSupport.formField(editForm, "备注").getText().toString()));
        AppTestSupport.formField(editForm, "备注").setText("paid by bank");
        edit.findViewById(R.id.right_text_tv).performClick();
        waitFor("the edit kept", edit::isFinishing);
        Intent toCustomer = new Intent(RuntimeEnvironment.getApplication(), NewCustomerDetailActivity.class)
                .putExtra("apptype_key", 4).putExtra("id", customerId);
        NewCustomerDetailActivity customer = Robolectric.buildActivity(NewCustomerDetailActivity.class, toCustomer).setup().visible().get();
        View customerRoot = customer.getWindow().getDecorView();
        ContentRelativeLayout count = (ContentRelativeLayout) row(customerRoot, "回款统计");
        waitFor("the customer's receipts counted", () -> "1".equals(count.getText()));
        count.performClick();
        ReturnMoneyListActivity fourth = Robolectric.buildActivity(ReturnMoneyListActivity.class,
                AppTestSupport.waitForStartedActivity(customer)).setup().visible().get();
        waitFor("the edited receipt", () -> AppTestSupport.rowShowing(fourth.getWindow().getDecorView(), "paid by bank") != null);
        assertEquals(count.getText(), String.valueOf(AppTestSupport.rowCount(AppTestSupport.firstList(fourth))));
    }

    @Test
    public void theCustomerPickerFindsTheNameTypedAndEnteredWhenSearched() {
        AppTestSupport.homeLoaded();
        AppTestSupport.makeCustomerOnItsForm("Harbour Cafe");
        AppTestSupport.makeCustomerOnItsForm("WestField");
        // the company's 收款单 list, its "+" opens the receipt form, whose 客户 opens the customer picker
        ToolsListActivity bills = Robolectric.buildActivity(ToolsListActivity.class, AppTestSupport.tapCompanyApp("收款单")).setup().visible().get();
        waitFor("the list's +", () -> bills.findViewById(R.id.right_iv).isShown());
        bills.findViewById(R.id.right_iv).performClick();
        ToolsCreateActualReturnedActivity activity = Robolectric.buildActivity(ToolsCreateActualReturnedActivity.class,
                AppTestSupport.waitForStartedActivity(bills)).setup().visible().get();
        View form = activity.getWindow().getDecorView();
        waitFor("the form's 客户", () -> AppTestSupport.formField(form, "备注") != null && AppTestSupport.clickShowing(form, "客户"));
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitFor("the customers offered", () -> AppTestSupport.rowShowing(picker, "WestField") != null);

        // "Harbo" typed, Enter pressed as a keyboard does (key down, then key up), then 搜索: the customer is found
        EditText search = picker.findViewById(R.id.tools_dd_search_et);
        search.setText("Harbo");
        search.setSelection(search.length());
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        picker.findViewById(R.id.tools_drop_pop_search_tv).performClick();
        waitFor("the customer found", () -> AppTestSupport.rowShowing(picker, "Harbour Cafe") != null
                && AppTestSupport.rowShowing(picker, "WestField") == null);
        AppTestSupport.rowShowing(picker, "Harbour Cafe").performClick();
        waitFor("the customer on the form", () -> AppTestSupport.showsText(form, "Harbour Cafe"));
    }

    /** The footer row (a ContentRelativeLayout) whose label is the text. */
    private static View row(View root, String label) {
        waitFor("the row " + label, () -> {
            java.util.ArrayList<View> found = new java.util.ArrayList<>();
            root.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        View row = found.get(0);
        while (!(row instanceof ContentRelativeLayout)) {
            row = (View) row.getParent();
        }
        return row;
    }
}
