package com.jw.iworker.module.flow.ui;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.module.filter.FilterActivity;
import com.jw.iworker.module.filter.list.FlowResultActivity;
import com.jw.iworker.module.publicModule.ui.MoreExpenseDetailsActivity;
import com.jw.iworker.stubserver.AppServerStandIn;
import com.jw.iworker.widget.AtEditText;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * An expense claim (summary, one cost line with amount and cost type, its approver picked) is sent to the server in the company's
 * standard currency; an expense application made from the 费用申请 app's list is listed there and its detail names its paying department;
 * the list's filter finds an application by the 关键字 typed; a cost detail line confirmed blank is refused for its 用途; the claim's 付款人, 开户银行 and 银行账号 show their words beside their fields, in that order.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateExpenseActivityTest {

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
    public void sendsTheExpenseClaim() {
        AppTestSupport.homeLoaded();
        CreateExpenseActivity activity = Robolectric.buildActivity(CreateExpenseActivity.class, new Intent()).setup().visible().get();
        waitFor("the expense template", () -> templateLoaded(activity));
        ((AtEditText) activity.findViewById(R.id.atEditText)).getEditTextView().setText("Client visit trip");
        activity.findViewById(R.id.cost_detail_item_amount).performClick();
        View keys = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        keys.findViewById(R.id.btn_1).performClick();
        keys.findViewById(R.id.btn_2).performClick();
        keys.findViewById(R.id.btn_0).performClick();
        keys.findViewById(R.id.btn_sure).performClick();
        activity.findViewById(R.id.cost_detail_item_type).performClick();
        AppTestSupport.pickApprover(activity, 1L, AppTestSupport.ACCOUNT);
        activity.findViewById(R.id.right_text_tv).performClick();

        // the claim answered and handled by the form (it closes), not only received, before its record is read
        waitFor("the expense claim at the server", activity::isFinishing);
        assertEquals(1, server.records("expenses").size());
        Map<String, Object> claim = server.records("expenses").get(0);
        assertEquals("Client visit trip", claim.get("status"));
        assertEquals(120.0, Double.parseDouble(String.valueOf(claim.get("amount"))), 0.001);
        assertEquals(true, String.valueOf(claim.get("entry")).contains("差旅费"));
        // in the company's standard currency, which the form chose
        assertEquals("人民币", claim.get("currency_name"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // laid out with its text measured as drawn
    public void thePaymentFieldsShowTheirWordsInOrder() {
        AppTestSupport.homeLoaded();
        CreateExpenseActivity activity = Robolectric.buildActivity(CreateExpenseActivity.class, new Intent()).setup().visible().get();
        waitFor("the expense template", () -> templateLoaded(activity));
        int[] fields = {R.id.player_etv, R.id.deposit_bank_etv, R.id.bank_account_etv};
        String[] words = {"付款人", "开户银行", "银行账号"};
        int above = Integer.MIN_VALUE;
        for (int i = 0; i < fields.length; i++) {
            EditText field = activity.findViewById(fields[i]);
            field.setText("Typed " + i);
            // once typed in, the field still shows its word beside it, each field below the one before
            TextView word = shownWord(activity.getWindow().getDecorView(), words[i]);
            int[] fieldAt = new int[2];
            int[] wordAt = new int[2];
            field.getLocationOnScreen(fieldAt);
            assertTrue(words[i] + " shown", word != null);
            word.getLocationOnScreen(wordAt);
            assertTrue(words[i] + " beside its field", wordAt[0] + word.getWidth() <= fieldAt[0]
                    && wordAt[1] + word.getHeight() / 2 > fieldAt[1] && wordAt[1] + word.getHeight() / 2 < fieldAt[1] + field.getHeight());
            assertTrue(words[i] + " after the one before", fieldAt[1] > above);
            above = fieldAt[1];
        }
    }

    @Test
    public void aCostDetailLineLeftBlankIsRefusedForItsUsage() {
        Intent toDetails = new Intent().putExtra(MoreExpenseDetailsActivity.IS_EDIT_KEY, true).putExtra("type", 3);
        MoreExpenseDetailsActivity details = Robolectric.buildActivity(MoreExpenseDetailsActivity.class, toDetails).setup().visible().get();
        details.findViewById(R.id.right_text_tv).performClick();
        waitFor("the usage asked for", () -> "用途必须填写!".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(details.isFinishing());
    }

    @Test
    public void appliesForExpensesFromTheApplicationList() {
        AppTestSupport.homeLoaded();
        Intent apps = AppTestSupport.applicationIntent(null, "费用申请", "bill_feeapply", null);
        ExpenseListActivity list = Robolectric.buildActivity(ExpenseListActivity.class, apps).setup().visible().get();
        applyOnTheListsForm(list, "Trade fair booth");

        // the list shows it; its detail names the department that bears the cost, as the form had it
        ExpenseListActivity again = Robolectric.buildActivity(ExpenseListActivity.class, apps).setup().visible().get();
        View root = again.getWindow().getDecorView();
        waitFor("the application in the list", () -> AppTestSupport.rowShowing(root, "Trade fair booth") != null);
        AppTestSupport.rowShowing(root, "Trade fair booth").performClick();
        Intent open = AppTestSupport.waitForStartedActivity(again);
        FlowDetailsActivity detail = Robolectric.buildActivity(FlowDetailsActivity.class, open).setup().visible().get();
        View detailRoot = detail.getWindow().getDecorView();
        waitFor("the paying department", () -> AppTestSupport.showsText(detailRoot, "费用承担部门") && AppTestSupport.showsText(detailRoot, "总经办"));
        assertEquals(true, AppTestSupport.showsText(detailRoot, "30.00"));
    }

    @Test
    public void theExpenseListsFilterFindsAnApplicationByTheKeywordTyped() {
        AppTestSupport.homeLoaded();
        ExpenseListActivity list = Robolectric.buildActivity(ExpenseListActivity.class, AppTestSupport.tapCompanyApp("费用申请")).setup().visible().get();
        applyOnTheListsForm(list, "Trade fair booth");
        applyOnTheListsForm(list, "Office chairs");
        // the list's filter icon opens the filter, its 审批类型 the list's own; part of the text in 关键字, Enter pressed as a keyboard does, then 确定
        list.findViewById(R.id.right_filter_iv).performClick();
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, AppTestSupport.waitForStartedActivity(list)).setup().visible().get();
        waitFor("the filter's 关键字", () -> filter.findViewById(R.id.home_search) != null);
        View shown = filter.getWindow().getDecorView();
        assertTrue(AppTestSupport.showsText(shown, "审批类型") && AppTestSupport.showsText(shown, "费用申请") && !AppTestSupport.showsText(shown, "请假"));
        EditText keyword = filter.findViewById(R.id.home_search);
        keyword.setText("fair");
        keyword.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        keyword.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertTrue(AppTestSupport.clickShowing(shown, "确定"));
        FlowResultActivity results = Robolectric.buildActivity(FlowResultActivity.class, AppTestSupport.waitForStartedActivity(filter)).setup().visible().get();
        waitFor("the application found", () -> AppTestSupport.showsText(results.getWindow().getDecorView(), "Trade fair booth"));
        assertFalse(AppTestSupport.showsText(results.getWindow().getDecorView(), "Office chairs"));
    }

    /** An expense application (that text, 30 of the first cost type, the approver picked) made with the list's new button on the app's form. */
    private static void applyOnTheListsForm(ExpenseListActivity list, String text) {
        list.findViewById(R.id.right_iv).performClick();
        Intent create = AppTestSupport.waitForStartedActivity(list);
        assertEquals(CreateExpenseApplyActivity.class.getName(), create.getComponent().getClassName());
        CreateExpenseApplyActivity form = Robolectric.buildActivity(CreateExpenseApplyActivity.class, create).setup().visible().get();
        waitFor("the application's department", () -> AppTestSupport.showsText(form.getWindow().getDecorView(), "总经办"));
        ((AtEditText) form.findViewById(R.id.atEditText)).getEditTextView().setText(text);
        form.findViewById(R.id.cost_detail_item_amount).performClick();
        View keys = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        keys.findViewById(R.id.btn_3).performClick();
        keys.findViewById(R.id.btn_0).performClick();
        keys.findViewById(R.id.btn_sure).performClick();
        form.findViewById(R.id.cost_detail_item_type).performClick();
        AppTestSupport.pickApprover(form, 1L, AppTestSupport.ACCOUNT);
        form.findViewById(R.id.right_text_tv).performClick();
        waitFor("the application at the server", form::isFinishing);
    }

    /** The shown word (a TextView that is no field) under view reading text, or null. */
    private static TextView shownWord(View view, String text) {
        if (view instanceof TextView && !(view instanceof EditText) && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            TextView found = shownWord(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The screen has built its form from the template: the cost line's 费用类型 row shows the template's required mark. */
    private static boolean templateLoaded(CreateExpenseActivity activity) {
        return activity.findViewById(R.id.cost_detail_item_type).findViewById(R.id.tv_leftTextRedView).isShown();
    }
}
