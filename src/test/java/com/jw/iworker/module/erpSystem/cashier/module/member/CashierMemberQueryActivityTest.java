/*
 * Drives the cashier's member screens end to end under Robolectric, against a stub app server that
 * each test starts fresh and stops afterwards. Robolectric does not launch started intents, so
 * each test builds the next activity itself from the intent its current screen started. The
 * screens fill in only after a click, so the tests poll with waitFor rather than asserting at
 * once. Two helpers carry the shared steps: addMember saves Wang Fang through the add screen, and
 * find returns a fresh query screen once that member's name shows. The store info and the company
 * id are kept in a config singleton and in preferences, so tests set them before the screen that
 * reads them is built.
 */
package com.jw.iworker.module.erpSystem.cashier.module.member;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.module.erpSystem.cashier.bean.StoreBaseInfoBean;
import com.jw.iworker.module.erpSystem.cashier.dataRepertory.CashierConfigManager;
import com.jw.iworker.module.erpSystem.cashier.module.cashier.CashierSettleActivity;
import com.jw.iworker.module.erpSystem.cashier.module.cashier.FrontCashierActivity;
import com.jw.iworker.module.erpSystem.cashier.mvp.model.PromotionSelectModel;
import com.jw.iworker.stubserver.AppServerStandIn;
import com.jw.iworker.util.PreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A member added at the cashier is found by card number, recharged in cash (confirmed in the cashier's popup) and found by phone with the new balance; the recharge is listed among its bills and partly refunded; a till sale paid for the member shows as its 累计消费. */
@RunWith(RobolectricTestRunner.class)
public class CashierMemberQueryActivityTest {

    /**
     * Assigned in setUp and stopped in tearDown, so each test talks to its own server instance.
     */
    private AppServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    @Config(qualifiers = "w800dp-h480dp-land") // the till's landscape screen, where the member's bill pages show in their popup
    public void addsAMemberThenFindsAndRechargesIt() {
        // This must run first: find waits for the name "Wang Fang" and would never see it without
        // a saved member.
        addMember();

        // found by card number
        CashierMemberQueryActivity activity = find("VIP-7");
        assertEquals("VIP-7", ((TextView) activity.findViewById(R.id.cashier_member_query_result_member_no)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cashier_member_query_result_recharge_btn).getVisibility());

        // recharging in cash confirms the amounts in the cashier's popup and raises the member's balance
        CashierConfigManager.getInstance().setStoreBaseInfoBean(JSON.parseObject(
                "{\"store_info\":{\"store_id\":\"1\",\"store_name\":\"默认门店\"},\"pay_info\":[{\"name\":\"CASH\"}]}", StoreBaseInfoBean.class));
        // The store info set just above lists CASH as its only pay option, and it is set before
        // the recharge screen built from this click exists.
        activity.findViewById(R.id.cashier_member_query_result_recharge_btn).performClick();
        // The intent the query screen started carries whatever it put in for the recharge screen,
        // so the recharge activity is built from that intent rather than from a bare one.
        Intent toRecharge = AppTestSupport.waitForStartedActivity(activity);
        CashierMemberRechargeActivity recharge = Robolectric.buildActivity(CashierMemberRechargeActivity.class, toRecharge).setup().visible().get();
        View cash = recharge.findViewById(R.id.cashier_member_recharge_cash_btn);
        // The cash button is not shown until the recharge screen has loaded, so the amount is
        // typed and clicked only after it appears.
        waitFor("the cash button", cash::isShown);
        ((EditText) recharge.findViewById(R.id.cashier_recharge_amount_et)).setText("100");
        cash.performClick();
        // The popup is read straight after the click, so the confirmation has to open within the
        // click itself; the latest popup of the application is the one just shown.
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(confirm.isShowing());
        assertTrue(AppTestSupport.showsText(confirm.getContentView(), "Wang Fang"));
        assertTrue(AppTestSupport.showsText(confirm.getContentView(), "100"));
        assertTrue(AppTestSupport.showsText(confirm.getContentView(), "充值金额"));
        confirm.getContentView().findViewById(R.id.cashier_recharge_dialog_final_preview_submit_btn).performClick();
        // The recharge screen finishing is the sign that the submitted recharge has been handled.
        waitFor("the recharge", recharge::isFinishing);

        // found again by phone, with the recharged balance
        CashierMemberQueryActivity found = find("13800000000");
        TextView balance = found.findViewById(R.id.cashier_member_query_result_member_balance);
        // contains rather than equals, because the balance may be formatted with decimals, for
        // example "100.00", which still contains "100".
        waitFor("the new balance", () -> balance.getText().toString().contains("100"));

        // the member's bills list the recharge, of which 40 is refunded in cash: the refund is listed and the balance is 60
        found.findViewById(R.id.cashier_member_query_result_detail_btn).performClick();
        CashierMemberRelationBillListActivity bills = Robolectric.buildActivity(CashierMemberRelationBillListActivity.class,
                AppTestSupport.waitForStartedActivity(found)).setup().visible().get();
        View billsRoot = bills.getWindow().getDecorView();
        // The sales page's column header shows first; waiting for it ensures the screen has loaded
        // before the recharge tab is chosen.
        waitFor("the member's sales page", () -> AppTestSupport.showsText(billsRoot, "商品名称"));
        bills.findViewById(R.id.act_cashier_member_relation_list_recharge_rb).performClick();
        // Both texts are waited for together: the recharged amount in two-decimal form and the
        // refund action on the same row.
        waitFor("the recharge listed", () -> AppTestSupport.showsText(billsRoot, "100.00") && AppTestSupport.showsText(billsRoot, "充值退款"));
        // clickShowing clicks the visible view bearing that text, which opens the refund popup
        // read on the next line.
        AppTestSupport.clickShowing(billsRoot, "充值退款");
        PopupWindow refund = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) refund.getContentView().findViewById(R.id.mem_refund_dialog_refund_amount_et)).setText("40");
        // 40 of the 100 recharged is refunded, typed into the amount field just above.
        refund.getContentView().findViewById(R.id.cashier_recharge_dialog_final_preview_submit_btn).performClick();
        // The recharge row gains the linked-documents action once the refund is recorded against
        // it.
        waitFor("the refund shown on the recharge", () -> AppTestSupport.showsText(billsRoot, "查看关联单据"));
        bills.findViewById(R.id.act_cashier_member_relation_list_refund_rb).performClick();
        waitFor("the refund listed", () -> AppTestSupport.showsText(billsRoot, "40.00"));
        // A new query by card number reads the balance anew rather than reusing the earlier
        // screen: 100 recharged minus 40 refunded leaves 60.
        TextView left = find("VIP-7").findViewById(R.id.cashier_member_query_result_member_balance);
        waitFor("the balance after the refund", () -> left.getText().toString().contains("60"));
    }

    @Test
    public void aFoundMemberOpensForEditingAtItsLevel() {
        // The member is written straight to the server's records, skipping the add screen, and is
        // given no level field.
        AppTestSupport.saveRecord("base_membership", "name", "Wang Fang", "card_no", "VIP-7", "phone", "13800000000");
        CashierMemberQueryActivity activity = find("VIP-7");
        activity.findViewById(R.id.cashier_member_query_result_edit_btn).performClick();
        CashierMemberAddOrEditActivity edit = Robolectric.buildActivity(CashierMemberAddOrEditActivity.class,
                AppTestSupport.waitForStartedActivity(activity)).setup().visible().get();
        // the member's own fields, and its level: the company's default one, as it was given none
        assertEquals("Wang Fang", ((EditText) edit.findViewById(R.id.cashier_member_add_or_edit_name_et)).getText().toString());
        // The level spinner fills in after the screen opens, so it is waited for rather than
        // asserted.
        waitFor("the member's level", () -> AppTestSupport.showsText(edit.findViewById(R.id.cashier_member_level_spi), "普通会员"));
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-land") // the till's landscape screen
    public void showsWhatAMemberSpentAtTheTill() {
        // The company id is stored before the till is built, so it is already in place when the
        // till starts.
        PreferencesUtils.putPreferenceValue("iworker.company_id", 1L);
        addMember();
        // The price 145.5 is expected to appear as "145.50" both on the settle screen and in the
        // member's spending.
        AppTestSupport.saveRecord("base_sku", "name", "Tea set", "number", "T-1", "type_name", "Gifts", "price", "145.5");
        FrontCashierActivity till = Robolectric.buildActivity(FrontCashierActivity.class,
                AppTestSupport.applicationIntent("store_cash", "cashier", null, null)).setup().visible().get();
        View root = till.getWindow().getDecorView();
        waitFor("the store's goods category", () -> AppTestSupport.showsText(root, "Gifts"));
        // The till must have loaded its promotions and found none, so the sale total is the plain
        // 145.50.
        waitFor("the store's promotions (none)", () -> !PromotionSelectModel.getInstance().hasPromotionRules());

        // the member, found on the till's 会员 screen, is taken for the sale (消费)
        till.findViewById(R.id.widget_operating_member_btn).performClick();
        CashierMemberQueryActivity bind = Robolectric.buildActivity(CashierMemberQueryActivity.class,
                AppTestSupport.waitForStartedActivity(till)).setup().visible().get();
        ((EditText) bind.findViewById(R.id.cashier_member_query_keywords_input_et)).setText("VIP-7");
        // The next button runs the keyword search, filling the result area that holds the
        // consumption button.
        bind.findViewById(R.id.cashier_member_query_next_btn).performClick();
        View consume = bind.findViewById(R.id.cashier_member_query_result_consumption_btn);
        waitFor("the member found", consume::isShown);
        consume.performClick();
        // The query screen finishing marks the member as taken for the till's sale.
        waitFor("the member taken", bind::isFinishing);

        // the goods paid in cash
        assertTrue(AppTestSupport.clickShowing(root, "Tea set"));
        till.findViewById(R.id.widget_operating_cash_btn).performClick();
        CashierSettleActivity settle = Robolectric.buildActivity(CashierSettleActivity.class,
                AppTestSupport.waitForStartedActivity(till)).setup().visible().get();
        // The receivable amount is the single tea set at 145.50.
        waitFor("the receivable amount", () -> AppTestSupport.showsText(settle.getWindow().getDecorView(), "145.50"));
        ((EditText) settle.findViewById(R.id.popup_cashier_settle_pay_in_amount_et)).setText("150");
        // 150 paid covers the 145.50 due, and the keyboard's submit key completes the payment.
        settle.findViewById(R.id.widget_custom_number_keyboard_key_for_submit).performClick();
        waitFor("the sale paid", settle::isFinishing);

        // the member query shows what the member spent
        TextView spent = find("VIP-7").findViewById(R.id.cashier_member_query_result_member_cumulative_consumption);
        // An exact match: the cumulative consumption must read "145.50", not merely contain it.
        waitFor("the member's spending", () -> "145.50".contentEquals(spent.getText()));
    }

    @Test
    public void aNewMemberSavedForRechargeIsRechargedUnderItsOwnNameAndPhone() {
        // Built with no intent, as the plain member query opened on its own.
        CashierMemberQueryActivity query = Robolectric.buildActivity(CashierMemberQueryActivity.class).setup().visible().get();
        query.findViewById(R.id.cashier_member_query_create_btn).performClick();
        CashierMemberAddOrEditActivity add = Robolectric.buildActivity(CashierMemberAddOrEditActivity.class,
                AppTestSupport.waitForStartedActivity(query)).setup().visible().get();
        ((EditText) add.findViewById(R.id.cashier_member_add_or_edit_name_et)).setText("Wang Fang");
        ((EditText) add.findViewById(R.id.cashier_member_add_or_edit_member_no_et)).setText("VIP-7");
        ((EditText) add.findViewById(R.id.cashier_member_add_or_edit_mobile_et)).setText("13800000000");
        // Unlike addMember's save-and-exit, this button both saves the member and starts the
        // recharge screen.
        add.findViewById(R.id.cashier_member_add_or_edit_save_recharge_btn).performClick();
        Intent toRecharge = AppTestSupport.waitForStartedActivity(add);
        // the member is told added (新增), not edited (修改)
        assertEquals("会员新增成功", String.valueOf(ShadowToast.getTextOfLatestToast()));
        // the recharge opens under the member's name and phone, each in its place
        CashierMemberRechargeActivity recharge = Robolectric.buildActivity(CashierMemberRechargeActivity.class, toRecharge).setup().visible().get();
        // The title puts the name and the phone inside brackets, separated by a space.
        waitFor("the member's recharge", () -> AppTestSupport.showsText(recharge.getWindow().getDecorView(), "会员充值 [ Wang Fang 13800000000 ]"));
    }

    @Test
    public void aRefundTypedFromItsDecimalPointKeepsTwoDecimals() {
        addMember();
        CashierMemberQueryActivity found = find("VIP-7");
        // The refund button opens the recharge refund screen for the member found.
        found.findViewById(R.id.cashier_member_query_result_recharge_refund_btn).performClick();
        CashierMemberRechargeRefundActivity refund = Robolectric.buildActivity(CashierMemberRechargeRefundActivity.class,
                AppTestSupport.waitForStartedActivity(found)).setup().visible().get();
        // ".125" typed as the refund: cut to two decimals, as "0.125" would be
        EditText amount = refund.findViewById(R.id.cashier_recharge_refund_amount_et);
        amount.setText(".125");
        // ".125" is cut to ".12": at most two digits are kept after the point, even with no digit
        // before it.
        assertEquals(".12", amount.getText().toString());
        // The actual refund amount reads the same value with its leading zero restored, "0.12".
        assertEquals("0.12", ((TextView) refund.findViewById(R.id.cashier_recharge_refund_actual_amount_tv)).getText().toString());
    }

    /** A new member, Wang Fang (card VIP-7, phone 13800000000), added from the member query. */
    private static void addMember() {
        // A fresh query screen with no intent, whose create button opens the add screen.
        CashierMemberQueryActivity query = Robolectric.buildActivity(CashierMemberQueryActivity.class).setup().visible().get();
        query.findViewById(R.id.cashier_member_query_create_btn).performClick();
        CashierMemberAddOrEditActivity add = Robolectric.buildActivity(CashierMemberAddOrEditActivity.class,
                AppTestSupport.waitForStartedActivity(query)).setup().visible().get();
        ((EditText) add.findViewById(R.id.cashier_member_add_or_edit_name_et)).setText("Wang Fang");
        ((EditText) add.findViewById(R.id.cashier_member_add_or_edit_member_no_et)).setText("VIP-7");
        ((EditText) add.findViewById(R.id.cashier_member_add_or_edit_mobile_et)).setText("13800000000");
        add.findViewById(R.id.cashier_member_add_or_edit_save_exit_btn).performClick();
        // Waiting for the add screen to finish ensures the member is saved before callers search
        // for it.
        waitFor("the member saved", add::isFinishing);
    }

    /** The member query showing the member found by the keyword. */
    private static CashierMemberQueryActivity find(String keyword) {
        CashierMemberQueryActivity activity = Robolectric.buildActivity(CashierMemberQueryActivity.class).setup().visible().get();
        ((EditText) activity.findViewById(R.id.cashier_member_query_keywords_input_et)).setText(keyword);
        activity.findViewById(R.id.cashier_member_query_next_btn).performClick();
        TextView name = activity.findViewById(R.id.cashier_member_query_result_name);
        // An exact match on "Wang Fang", so this helper only serves that one member.
        waitFor("the member's name", () -> "Wang Fang".contentEquals(name.getText()));
        return activity;
    }
}
