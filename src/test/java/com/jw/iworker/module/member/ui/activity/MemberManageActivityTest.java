package com.jw.iworker.module.member.ui.activity;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.view.NewTemplateActivity;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsListActivity;
import com.jw.iworker.stubserver.AppServerStandIn;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.payManager.activity.PaymentSelectActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** F1: member management (application "member") shows the week's member expense and opens the dashboard, and lists a level's members; a new member is filled in on the company's member form; a recharge is listed in the member's balance records; a member's sales and follow-ups read back from its detail. */
@RunWith(RobolectricTestRunner.class)
public class MemberManageActivityTest {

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
    public void showsTheMemberExpenseAndOpensTheDashboard() {
        long member = AppTestSupport.saveRecord("base_membership", "name", "Ann Lee");
        AppTestSupport.saveRecord("bill_order_sale", "member_id", member, "bill_amount", 88);
        Intent intent = AppTestSupport.applicationIntent("member", "members", null, null);
        assertEquals(MemberManageActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<MemberManageActivity> manage = Robolectric.buildActivity(MemberManageActivity.class, intent).setup().visible();
        MemberManageActivity activity = manage.get();
        TextView expense = activity.findViewById(R.id.member_total_expense);
        waitFor("the member expense", () -> expense.getText().toString().contains("88"));
        assertTrue(expense.isShown());

        activity.findViewById(R.id.member_total_rl).performClick();
        Intent dashboard = AppTestSupport.waitForStartedActivity(activity);
        assertEquals(MemberDashBoardActivity.class.getName(), dashboard.getComponent().getClassName());
        assertEquals(1L, dashboard.getLongExtra("id", 0));

        // back from the dashboard, the screen reloads the members by level: the company's default level holds the member, and its row lists it
        manage.pause().resume();
        View grades = activity.getWindow().getDecorView();
        waitFor("the member's level", () -> AppTestSupport.showsText(grades, "普通会员") && AppTestSupport.showsText(grades, "100.0%"));
        assertTrue(AppTestSupport.clickShowing(grades, "普通会员"));
        MemberListActivity members = Robolectric.buildActivity(MemberListActivity.class, AppTestSupport.waitForStartedActivity(activity)).setup().visible().get();
        waitFor("the level's member", () -> AppTestSupport.showsTextContaining(members.getWindow().getDecorView(), "Ann Lee"));

        // a new member is filled in on the company's member form and kept with its fields
        activity.findViewById(R.id.right_iv).performClick();
        ToolsCreateMemberActivity form = Robolectric.buildActivity(ToolsCreateMemberActivity.class,
                AppTestSupport.waitForStartedActivity(activity)).setup().visible().get();
        View fields = form.getWindow().getDecorView();
        waitFor("the member form", () -> AppTestSupport.formField(fields, "会员卡号") != null);
        AppTestSupport.formField(fields, "姓名").setText("Bo Chen");
        AppTestSupport.formField(fields, "会员卡号").setText("VIP-9");
        AppTestSupport.formField(fields, "电话").setText("13900000000");
        form.findViewById(R.id.right_text_tv).performClick();
        // the commit answered and handled by the form (it closes), not only received, before the next screen
        waitFor("the new member kept", form::isFinishing);
        assertEquals(2, server.records("erp_client_tools:base_membership").size());
        assertEquals("VIP-9", server.records("erp_client_tools:base_membership").get(0).get("card_no"));

        // the member is recharged on the phone, 200 + 20 at the user's own store, and paid in cash
        AppTestSupport.usersLoaded();
        PreferencesUtils.putPreferenceValue("iworker.userid", 1L);
        PreferencesUtils.putPreferenceValue("iworker.company_id", 1L);
        MemberDetailActivity detail = Robolectric.buildActivity(MemberDetailActivity.class, new Intent()
                .putExtra(MemberDetailActivity.SEND_MEMBER_ID_PARAMETER, member)).setup().visible().get();
        waitFor("the member's detail", () -> AppTestSupport.showsText(detail.getWindow().getDecorView(), "Ann Lee"));
        detail.findViewById(R.id.right_text_tv).performClick();
        MemberRechargeActivity recharge = Robolectric.buildActivity(MemberRechargeActivity.class,
                AppTestSupport.waitForStartedActivity(detail)).setup().visible().get();
        waitFor("the user's store", () -> AppTestSupport.showsText(recharge.getWindow().getDecorView(), "默认门店"));
        for (Object[] amount : new Object[][]{{R.id.member_recharge_amount_money, new int[]{R.id.btn_2, R.id.btn_0, R.id.btn_0}},
                {R.id.member_charge_gift_money, new int[]{R.id.btn_2, R.id.btn_0}}}) {
            recharge.findViewById((Integer) amount[0]).performClick();
            View keypad = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            for (int key : (int[]) amount[1]) {
                keypad.findViewById(key).performClick();
            }
            keypad.findViewById(R.id.btn_sure).performClick();
        }
        // the store's pay setting held by the screen (its answer handled, not only asked for), as the submit reads it
        waitFor("the store's pay setting", () -> ReflectionHelpers.getField(recharge, "payConfigs") != null);
        AppTestSupport.firstShown(recharge.findViewById(R.id.submit_btn), android.widget.Button.class).performClick();
        Intent toPay = AppTestSupport.waitForStartedActivity(recharge);
        assertEquals(1L, toPay.getLongExtra("store_id", 0));
        PaymentSelectActivity pay = Robolectric.buildActivity(PaymentSelectActivity.class, toPay).setup().visible().get();
        waitFor("the cash payment offered", () -> pay.findViewById(R.id.cash_pay_view).isShown());
        AppTestSupport.firstShown(pay.findViewById(R.id.submit_btn), android.widget.Button.class).performClick();
        assertTrue(AppTestSupport.waitForStartedActivity(pay).getBooleanExtra("pay_result", false));
        assertEquals(220.0, Double.parseDouble(String.valueOf(server.records("erp_client_tools:base_membership").get(1).get("balance"))), 0.001);

        // the member's balance records list the recharge with its amount
        MemberDetailActivity again = Robolectric.buildActivity(MemberDetailActivity.class, new Intent()
                .putExtra(MemberDetailActivity.SEND_MEMBER_ID_PARAMETER, member)).setup().visible().get();
        waitFor("the member's balance", () -> AppTestSupport.showsTextContaining(again.getWindow().getDecorView(), "220"));
        again.findViewById(R.id.member_detail_current_balance_layout).performClick();
        MemberBalanceRecordActivity records = Robolectric.buildActivity(MemberBalanceRecordActivity.class,
                AppTestSupport.waitForStartedActivity(again)).setup().visible().get();
        waitFor("the recharge among the balance records", () -> AppTestSupport.showsText(records.getWindow().getDecorView(), "充值:+220.00"));
    }
    @Test
    public void aMembersDetailShowsTheFormsOwnFieldsAndEditsIt() {
        long member = AppTestSupport.saveRecord("base_membership", "name", "Ann Lee", "card_no", "VIP-1", "address", "Elm Street 5");
        PreferencesUtils.putPreferenceValue("iworker.company_id", 1L);
        MemberDetailActivity detail = Robolectric.buildActivity(MemberDetailActivity.class, new Intent()
                .putExtra(MemberDetailActivity.SEND_MEMBER_ID_PARAMETER, member)).setup().visible().get();
        View root = detail.getWindow().getDecorView();
        // the address, a field of the company's member form, is shown under the member's own rows, and 编辑 is offered
        waitFor("the member's address", () -> AppTestSupport.showsTextContaining(root, "Elm Street 5"));
        waitFor("the edit action", () -> detail.findViewById(R.id.member_detail_message_edit).isShown());
        assertTrue(detail.findViewById(R.id.member_detail_message_delete).isShown());
        detail.findViewById(R.id.member_detail_message_edit).performClick();
        ToolsEditMemberActivity form = Robolectric.buildActivity(ToolsEditMemberActivity.class,
                AppTestSupport.waitForStartedActivity(detail)).setup().visible().get();
        View fields = form.getWindow().getDecorView();
        waitFor("the member's card number", () -> AppTestSupport.formField(fields, "会员卡号") != null
                && "VIP-1".equals(AppTestSupport.formField(fields, "会员卡号").getText().toString()));
        AppTestSupport.formField(fields, "会员卡号").setText("VIP-2");
        form.findViewById(R.id.right_text_tv).performClick();
        waitFor("the edit kept", form::isFinishing);
        assertEquals(1, server.records("erp_client_tools:base_membership").size());
        assertEquals("VIP-2", server.records("erp_client_tools:base_membership").get(0).get("card_no"));
    }

    @Test
    public void aMembersSalesAndFollowUpsReadBackFromItsDetail() {
        long member = AppTestSupport.saveRecord("base_membership", "name", "Ann Lee", "phone", "13900000000");
        long sale = AppTestSupport.saveRecord("bill_order_sale", "member_id", member, "bill_amount", 88, "bill_no", "XS-77");
        PreferencesUtils.putPreferenceValue("iworker.company_id", 1L);
        MemberDetailActivity detail = Robolectric.buildActivity(MemberDetailActivity.class, new Intent()
                .putExtra(MemberDetailActivity.SEND_MEMBER_ID_PARAMETER, member)).setup().visible().get();
        waitFor("the member's spending", () -> AppTestSupport.showsTextContaining(detail.getWindow().getDecorView(), "88.00"));
        // 累计消费 lists the sale, which opens
        detail.findViewById(R.id.member_detail_cumulative_layout).performClick();
        MemberRecordActivity records = Robolectric.buildActivity(MemberRecordActivity.class,
                AppTestSupport.waitForStartedActivity(detail)).setup().visible().get();
        waitFor("the sale among the records", () -> AppTestSupport.showsText(records.getWindow().getDecorView(), "88.00"));
        AppTestSupport.clickShowing(records.getWindow().getDecorView(), "88.00");
        assertEquals(sale, AppTestSupport.waitForStartedActivity(records).getLongExtra("data_id", 0));

        // 会员业务跟进 lists the member's follow-ups; a new one names the member and is counted on its detail
        detail.findViewById(R.id.member_detail_member_business).performClick();
        Intent followUps = AppTestSupport.waitForStartedActivity(detail);
        Activity list = Robolectric.buildActivity(ToolsListActivity.class, followUps).setup().visible().get();
        waitFor("the follow-ups' new button", () -> list.findViewById(R.id.right_iv).isShown());
        list.findViewById(R.id.right_iv).performClick();
        NewTemplateActivity form = Robolectric.buildActivity(NewTemplateActivity.class, AppTestSupport.waitForStartedActivity(list)).setup().visible().get();
        View fields = form.getWindow().getDecorView();
        waitFor("the member on the form", () -> AppTestSupport.formField(fields, "会员") != null
                && "Ann Lee".equals(AppTestSupport.formField(fields, "会员").getText().toString()));
        AppTestSupport.formField(fields, "备注").setText("Called about the new season");
        form.findViewById(R.id.right_text_tv).performClick();
        waitFor("the follow-up kept", form::isFinishing);
        Activity listed = Robolectric.buildActivity(ToolsListActivity.class, followUps).setup().visible().get();
        waitFor("the follow-up listed", () -> AppTestSupport.rowShowing(listed.getWindow().getDecorView(), "Called about the new season") != null);
        // listed with the number the server gave it (the form's number left empty)
        assertTrue(AppTestSupport.showsTextContaining(AppTestSupport.rowShowing(listed.getWindow().getDecorView(), "Called about the new season"), "GJ"));
        MemberDetailActivity again = Robolectric.buildActivity(MemberDetailActivity.class, new Intent()
                .putExtra(MemberDetailActivity.SEND_MEMBER_ID_PARAMETER, member)).setup().visible().get();
        waitFor("the follow-up counted", () -> AppTestSupport.showsText(again.findViewById(R.id.member_detail_member_business), "1"));
    }
}
