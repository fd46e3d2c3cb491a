/*
 * Drives the member screens under Robolectric against a server started per test, building each
 * next activity from the Intent the previous one started. Members are made either with
 * AppTestSupport.saveRecord or on the member form through makeMemberOnTheListsForm. Sales are made
 * with sellOnThePhone, which walks a store sale from member pick through goods and cash payment
 * and returns the sale's id. The server's stored records and received requests are then read back
 * to check what each screen saved or sent. Several tests write iworker.userid and
 * iworker.company_id to preferences before opening screens, and results from picker screens are
 * handed back by hand with receiveResult.
 */
package com.jw.iworker.module.member.ui.activity;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.view.NewTemplateActivity;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsListActivity;
import com.jw.iworker.module.ShopSales.ShopSalesActivity;
import com.jw.iworker.module.ShopSales.ShopSalesGoodListActivity;
import com.jw.iworker.module.ShopSales.ShopSalesMemberListActivity;
import com.jw.iworker.module.ShopSales.pay.ShopSalesCollectMoneyActivity;
import com.jw.iworker.module.ShopSales.pay.ShopSalesPayActivity;
import com.jw.iworker.module.filter.FilterActivity;
import com.jw.iworker.module.filter.list.MemberResultActivity;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Member management (application "member") shows the week's member expense (a sale paid for a member on the phone's store sale) and opens the dashboard, and lists a level's members; a new member is filled in on the company's member form; a recharge is listed in the member's balance records; a member's sales and follow-ups read back from its detail; the dashboard ranks and charts this week's member sales; the member list's filter finds a member by the 关键字 typed, and its search line lists it once for one Enter. */
@RunWith(RobolectricTestRunner.class)
public class MemberManageActivityTest {

    /**
     * One server per test; records(name) lists what a form stored, and received(path) lists the
     * fields of each request made to that path.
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
    public void showsTheMemberExpenseAndOpensTheDashboard() {
        // The member is saved directly, and its id is kept for opening its detail later.
        long member = AppTestSupport.saveRecord("base_membership", "name", "Ann Lee");
        // One sale of 88 for this member is what the expense label must come to show.
        sellOnThePhone("Ann Lee");
        // applicationIntent resolves the "member" application to an Intent, which must target
        // MemberManageActivity.
        Intent intent = AppTestSupport.applicationIntent("member", "members", null, null);
        assertEquals(MemberManageActivity.class.getName(), intent.getComponent().getClassName());
        // The controller is kept, not only the activity, so the screen can later be paused and
        // resumed.
        ActivityController<MemberManageActivity> manage = Robolectric.buildActivity(MemberManageActivity.class, intent).setup().visible();
        MemberManageActivity activity = manage.get();
        TextView expense = activity.findViewById(R.id.member_total_expense);
        // Only containment of "88" is required, so the amount's formatting does not matter.
        waitFor("the member expense", () -> expense.getText().toString().contains("88"));
        assertTrue(expense.isShown());

        activity.findViewById(R.id.member_total_rl).performClick();
        Intent dashboard = AppTestSupport.waitForStartedActivity(activity);
        assertEquals(MemberDashBoardActivity.class.getName(), dashboard.getComponent().getClassName());
        // The dashboard is opened with an id extra of 1.
        assertEquals(1L, dashboard.getLongExtra("id", 0));

        // back from the dashboard, the screen reloads the members by level: the company's default level holds the member, and its row lists it
        manage.pause().resume();
        View grades = activity.getWindow().getDecorView();
        // The level's name and the 100.0% figure must both be shown before the level is clicked.
        waitFor("the member's level", () -> AppTestSupport.showsText(grades, "普通会员") && AppTestSupport.showsText(grades, "100.0%"));
        assertTrue(AppTestSupport.clickShowing(grades, "普通会员"));
        // Clicking the level starts MemberListActivity, built here from that Intent.
        MemberListActivity members = Robolectric.buildActivity(MemberListActivity.class, AppTestSupport.waitForStartedActivity(activity)).setup().visible().get();
        waitFor("the level's member", () -> AppTestSupport.showsTextContaining(members.getWindow().getDecorView(), "Ann Lee"));

        // a new member is filled in on the company's member form and kept with its fields
        activity.findViewById(R.id.right_iv).performClick();
        ToolsCreateMemberActivity form = Robolectric.buildActivity(ToolsCreateMemberActivity.class,
                AppTestSupport.waitForStartedActivity(activity)).setup().visible().get();
        View fields = form.getWindow().getDecorView();
        // The form's fields appear only after setup, so the test waits for the card-number field
        // before typing.
        waitFor("the member form", () -> AppTestSupport.formField(fields, "会员卡号") != null);
        AppTestSupport.formField(fields, "姓名").setText("Bo Chen");
        AppTestSupport.formField(fields, "会员卡号").setText("VIP-9");
        AppTestSupport.formField(fields, "电话").setText("13900000000");
        // right_text_tv submits the form.
        form.findViewById(R.id.right_text_tv).performClick();
        // the commit answered and handled by the form (it closes), not only received, before the next screen
        waitFor("the new member kept", form::isFinishing);
        // Two records: the member saved at the start and the one just made.
        assertEquals(2, server.records("erp_client_tools:base_membership").size());
        // These assertions rely on the newest record coming first: index 0 is the new card here,
        // and index 1 is the member recharged below.
        assertEquals("VIP-9", server.records("erp_client_tools:base_membership").get(0).get("card_no"));

        // the member is recharged on the phone, 200 + 20 at the user's own store, and paid in cash
        AppTestSupport.usersLoaded();
        // The recharge below runs as user 1 of company 1, whose store must appear on the recharge
        // screen.
        PreferencesUtils.putPreferenceValue("iworker.userid", 1L);
        PreferencesUtils.putPreferenceValue("iworker.company_id", 1L);
        MemberDetailActivity detail = Robolectric.buildActivity(MemberDetailActivity.class, new Intent()
                .putExtra(MemberDetailActivity.SEND_MEMBER_ID_PARAMETER, member)).setup().visible().get();
        waitFor("the member's detail", () -> AppTestSupport.showsText(detail.getWindow().getDecorView(), "Ann Lee"));
        // right_text_tv on the detail starts the recharge screen.
        detail.findViewById(R.id.right_text_tv).performClick();
        MemberRechargeActivity recharge = Robolectric.buildActivity(MemberRechargeActivity.class,
                AppTestSupport.waitForStartedActivity(detail)).setup().visible().get();
        waitFor("the user's store", () -> AppTestSupport.showsText(recharge.getWindow().getDecorView(), "默认门店"));
        // Each pair is a field and the keypad keys pressed for it: keys 2, 0, 0 give 200 for the
        // amount and keys 2, 0 give 20 for the gift, for 220 in all.
        for (Object[] amount : new Object[][]{{R.id.member_recharge_amount_money, new int[]{R.id.btn_2, R.id.btn_0, R.id.btn_0}},
                {R.id.member_charge_gift_money, new int[]{R.id.btn_2, R.id.btn_0}}}) {
            recharge.findViewById((Integer) amount[0]).performClick();
            // The keypad is the latest popup window the app showed, opened by the click on the
            // field.
            View keypad = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            for (int key : (int[]) amount[1]) {
                keypad.findViewById(key).performClick();
            }
            // btn_sure confirms the typed number into the field.
            keypad.findViewById(R.id.btn_sure).performClick();
        }
        // the submit goes on once the store's pay setting is in (before it, 获取门店支付配置失败, and the user taps again)
        Intent toPay = AppTestSupport.tapUntilStarted(recharge,
                AppTestSupport.firstShown(recharge.findViewById(R.id.submit_btn), android.widget.Button.class));
        // The pay screen gets store_id 1, the user's store.
        assertEquals(1L, toPay.getLongExtra("store_id", 0));
        PaymentSelectActivity pay = Robolectric.buildActivity(PaymentSelectActivity.class, toPay).setup().visible().get();
        waitFor("the cash payment offered", () -> pay.findViewById(R.id.cash_pay_view).isShown());
        AppTestSupport.firstShown(pay.findViewById(R.id.submit_btn), android.widget.Button.class).performClick();
        // The payment screen must start its next screen with pay_result set to true.
        assertTrue(AppTestSupport.waitForStartedActivity(pay).getBooleanExtra("pay_result", false));
        // The recharged member is record 1, and 200 + 20 gives 220 in its balance; String.valueOf
        // and parseDouble accept the balance whether it is stored as a number or a string, and it
        // is compared within 0.001.
        assertEquals(220.0, Double.parseDouble(String.valueOf(server.records("erp_client_tools:base_membership").get(1).get("balance"))), 0.001);

        // the member's balance records list the recharge with its amount
        MemberDetailActivity again = Robolectric.buildActivity(MemberDetailActivity.class, new Intent()
                .putExtra(MemberDetailActivity.SEND_MEMBER_ID_PARAMETER, member)).setup().visible().get();
        // The new detail screen reads the balance afresh, and only containment of "220" is
        // required.
        waitFor("the member's balance", () -> AppTestSupport.showsTextContaining(again.getWindow().getDecorView(), "220"));
        again.findViewById(R.id.member_detail_current_balance_layout).performClick();
        MemberBalanceRecordActivity records = Robolectric.buildActivity(MemberBalanceRecordActivity.class,
                AppTestSupport.waitForStartedActivity(again)).setup().visible().get();
        // The balance records must show this exact recharge text.
        waitFor("the recharge among the balance records", () -> AppTestSupport.showsText(records.getWindow().getDecorView(), "充值:+220.00"));
    }

    @Test
    @Config(qualifiers = "w320dp-h533dp-hdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the trend chart drawn, as it fills in its chosen day's figures when drawn
    public void theDashboardRanksAndChartsThisWeeksMemberSales() {
        // The list is built with an empty Intent, so it opens with no extras.
        MemberListActivity list = Robolectric.buildActivity(MemberListActivity.class, new Intent()).setup().visible().get();
        makeMemberOnTheListsForm(list, "Ann Lee", "VIP-1");
        makeMemberOnTheListsForm(list, "Bo Chen", "VIP-2");
        // Three sales of 88 each: 88 for the first member, 176 for the second, 264 in all.
        sellOnThePhone("Ann Lee");
        sellOnThePhone("Bo Chen");
        sellOnThePhone("Bo Chen");
        MemberManageActivity manage = Robolectric.buildActivity(MemberManageActivity.class,
                AppTestSupport.applicationIntent("member", "members", null, null)).setup().visible().get();
        // The week's expense must reach 264, the sum of the three sales.
        waitFor("the week's member expense", () -> ((TextView) manage.findViewById(R.id.member_total_expense)).getText().toString().contains("264"));
        manage.findViewById(R.id.member_total_rl).performClick();
        MemberDashBoardActivity dashboard = Robolectric.buildActivity(MemberDashBoardActivity.class,
                AppTestSupport.waitForStartedActivity(manage)).setup().visible().get();
        View root = dashboard.getWindow().getDecorView();

        // 本周's rank: Bo Chen's two sales above Ann Lee's one
        waitFor("the rank rows", () -> AppTestSupport.showsText(root, "会员消费排行榜") && rankRow(root, "Ann Lee") != null);
        // rankRow finds each member's rank row by the name in its row.
        View bo = rankRow(root, "Bo Chen"), ann = rankRow(root, "Ann Lee");
        // The second member's row must show 176 and the first member's row 88.
        assertTrue(AppTestSupport.showsTextContaining(bo, "176") && AppTestSupport.showsTextContaining(ann, "88"));
        int[] boAt = new int[2], annAt = new int[2];
        bo.getLocationOnScreen(boAt);
        ann.getLocationOnScreen(annAt);
        // Screen y grows downwards, so the member with two sales must sit above the one with one.
        assertTrue(boAt[1] < annAt[1]);

        // the trend chart, drawn, shows today's point: the week's three member sales, 264 in all
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        // Measured and laid out at exactly 480 by 800 pixels, so the chart has a real size when it
        // is drawn.
        root.layout(0, 0, 480, 800);
        // Drawing onto a bitmap-backed Canvas runs the chart's drawing, which the native graphics
        // mode lets happen under Robolectric.
        root.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(480, 800, android.graphics.Bitmap.Config.ARGB_8888)));
        // The three bottom labels are read only after the draw; the first must contain 264, the
        // second must start with 3, and the third must contain 88.
        assertTrue(((TextView) dashboard.findViewById(R.id.bottom_money1)).getText().toString().contains("264"));
        assertTrue(((TextView) dashboard.findViewById(R.id.bottom_money2)).getText().toString().startsWith("3"));
        assertTrue(((TextView) dashboard.findViewById(R.id.bottom_money3)).getText().toString().contains("88"));
    }
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // its title measured as drawn
    public void aMembersDetailShowsTheFormsOwnFieldsAndEditsIt() {
        // Saved with an address, which the detail shows as a field of the company's member form.
        long member = AppTestSupport.saveRecord("base_membership", "name", "Ann Lee", "card_no", "VIP-1", "address", "Elm Street 5");
        // Company 1 is set before the detail opens.
        PreferencesUtils.putPreferenceValue("iworker.company_id", 1L);
        MemberDetailActivity detail = Robolectric.buildActivity(MemberDetailActivity.class, new Intent()
                .putExtra(MemberDetailActivity.SEND_MEMBER_ID_PARAMETER, member)).setup().visible().get();
        View root = detail.getWindow().getDecorView();
        // the address, a field of the company's member form, is shown under the member's own rows, and 编辑 is offered
        waitFor("the member's address", () -> AppTestSupport.showsTextContaining(root, "Elm Street 5"));
        waitFor("the edit action", () -> detail.findViewById(R.id.member_detail_message_edit).isShown());
        assertTrue(detail.findViewById(R.id.member_detail_message_delete).isShown());
        // at 360dp the title 会员详情 shows whole, left of 编辑 (which 删除 and 充值 follow)
        TextView title = detail.findViewById(R.id.title_tv);
        int[] titleAt = new int[2], editAt = new int[2];
        title.getLocationOnScreen(titleAt);
        detail.findViewById(R.id.member_detail_message_edit).getLocationOnScreen(editAt);
        assertEquals("会员详情", title.getText().toString());
        // The check takes the title's text as centred in its width, so its right edge is left +
        // (width + text width) / 2; for example, a 200-pixel title with 80 pixels of text ends at
        // left + 140, which must not pass the edit action's left edge.
        assertTrue(titleAt[0] + (title.getWidth() + title.getPaint().measureText("会员详情")) / 2 <= editAt[0]);
        detail.findViewById(R.id.member_detail_message_edit).performClick();
        ToolsEditMemberActivity form = Robolectric.buildActivity(ToolsEditMemberActivity.class,
                AppTestSupport.waitForStartedActivity(detail)).setup().visible().get();
        View fields = form.getWindow().getDecorView();
        waitFor("the member's card number", () -> AppTestSupport.formField(fields, "会员卡号") != null
                && "VIP-1".equals(AppTestSupport.formField(fields, "会员卡号").getText().toString()));
        AppTestSupport.formField(fields, "会员卡号").setText("VIP-2");
        form.findViewById(R.id.right_text_tv).performClick();
        waitFor("the edit kept", form::isFinishing);
        // Still one record, now with VIP-2, so the edit updated the member rather than adding one.
        assertEquals(1, server.records("erp_client_tools:base_membership").size());
        assertEquals("VIP-2", server.records("erp_client_tools:base_membership").get(0).get("card_no"));
    }

    @Test
    public void aMembersSalesAndFollowUpsReadBackFromItsDetail() {
        long member = AppTestSupport.saveRecord("base_membership", "name", "Ann Lee", "phone", "13900000000");
        // The sale's id is kept to match the record that opens later.
        long sale = sellOnThePhone("Ann Lee");
        MemberDetailActivity detail = Robolectric.buildActivity(MemberDetailActivity.class, new Intent()
                .putExtra(MemberDetailActivity.SEND_MEMBER_ID_PARAMETER, member)).setup().visible().get();
        waitFor("the member's spending", () -> AppTestSupport.showsTextContaining(detail.getWindow().getDecorView(), "88.00"));
        // 累计消费 lists the sale, which opens
        detail.findViewById(R.id.member_detail_cumulative_layout).performClick();
        MemberRecordActivity records = Robolectric.buildActivity(MemberRecordActivity.class,
                AppTestSupport.waitForStartedActivity(detail)).setup().visible().get();
        waitFor("the sale among the records", () -> AppTestSupport.showsText(records.getWindow().getDecorView(), "88.00"));
        // Clicking the sale's row must start a screen whose data_id is the sale's id.
        AppTestSupport.clickShowing(records.getWindow().getDecorView(), "88.00");
        assertEquals(sale, AppTestSupport.waitForStartedActivity(records).getLongExtra("data_id", 0));

        // 会员业务跟进 lists the member's follow-ups; a new one names the member and is counted on its detail
        detail.findViewById(R.id.member_detail_member_business).performClick();
        // The follow-ups Intent is kept so the list can be built again after the new follow-up is
        // saved.
        Intent followUps = AppTestSupport.waitForStartedActivity(detail);
        Activity list = Robolectric.buildActivity(ToolsListActivity.class, followUps).setup().visible().get();
        waitFor("the follow-ups' new button", () -> list.findViewById(R.id.right_iv).isShown());
        list.findViewById(R.id.right_iv).performClick();
        NewTemplateActivity form = Robolectric.buildActivity(NewTemplateActivity.class, AppTestSupport.waitForStartedActivity(list)).setup().visible().get();
        View fields = form.getWindow().getDecorView();
        // The new follow-up form must come with the member's name already filled in its member
        // field.
        waitFor("the member on the form", () -> AppTestSupport.formField(fields, "会员") != null
                && "Ann Lee".equals(AppTestSupport.formField(fields, "会员").getText().toString()));
        AppTestSupport.formField(fields, "备注").setText("Called about the new season");
        form.findViewById(R.id.right_text_tv).performClick();
        waitFor("the follow-up kept", form::isFinishing);
        // A fresh list built from the same Intent, so it loads after the follow-up was kept.
        Activity listed = Robolectric.buildActivity(ToolsListActivity.class, followUps).setup().visible().get();
        waitFor("the follow-up listed", () -> AppTestSupport.rowShowing(listed.getWindow().getDecorView(), "Called about the new season") != null);
        // listed with the number the server gave it (the form's number left empty)
        assertTrue(AppTestSupport.showsTextContaining(AppTestSupport.rowShowing(listed.getWindow().getDecorView(), "Called about the new season"), "GJ"));
        MemberDetailActivity again = Robolectric.buildActivity(MemberDetailActivity.class, new Intent()
                .putExtra(MemberDetailActivity.SEND_MEMBER_ID_PARAMETER, member)).setup().visible().get();
        // The member's follow-up count on a fresh detail must show 1.
        waitFor("the follow-up counted", () -> AppTestSupport.showsText(again.findViewById(R.id.member_detail_member_business), "1"));
    }

    @Test
    public void aRechargePaysWithTheMembersPhone() {
        // a member made on the list's form with its phone, recharged 200 from its detail and paid in cash
        MemberListActivity list = Robolectric.buildActivity(MemberListActivity.class, new Intent()).setup().visible().get();
        // right_iv on the list opens the member form.
        list.findViewById(R.id.right_iv).performClick();
        ToolsCreateMemberActivity form = Robolectric.buildActivity(ToolsCreateMemberActivity.class,
                AppTestSupport.waitForStartedActivity(list)).setup().visible().get();
        View fields = form.getWindow().getDecorView();
        waitFor("the member form", () -> AppTestSupport.formField(fields, "电话") != null);
        AppTestSupport.formField(fields, "姓名").setText("Bo Chen");
        AppTestSupport.formField(fields, "电话").setText("13900000000");
        form.findViewById(R.id.right_text_tv).performClick();
        waitFor("the member kept", form::isFinishing);
        AppTestSupport.usersLoaded();
        PreferencesUtils.putPreferenceValue("iworker.userid", 1L);
        PreferencesUtils.putPreferenceValue("iworker.company_id", 1L);
        MemberDetailActivity detail = Robolectric.buildActivity(MemberDetailActivity.class, new Intent().putExtra(MemberDetailActivity.SEND_MEMBER_ID_PARAMETER,
                ((Number) server.records("erp_client_tools:base_membership").get(0).get("id")).longValue())).setup().visible().get();
        waitFor("the member's detail", () -> AppTestSupport.showsText(detail.getWindow().getDecorView(), "Bo Chen"));
        detail.findViewById(R.id.right_text_tv).performClick();
        MemberRechargeActivity recharge = Robolectric.buildActivity(MemberRechargeActivity.class,
                AppTestSupport.waitForStartedActivity(detail)).setup().visible().get();
        waitFor("the user's store", () -> AppTestSupport.showsText(recharge.getWindow().getDecorView(), "默认门店"));
        recharge.findViewById(R.id.member_recharge_amount_money).performClick();
        View keypad = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Keys 2, 0, 0 and then btn_sure: an amount of 200, with no gift this time.
        for (int key : new int[]{R.id.btn_2, R.id.btn_0, R.id.btn_0, R.id.btn_sure}) {
            keypad.findViewById(key).performClick();
        }
        // tapUntilStarted keeps tapping the submit button until the pay screen is started, and
        // that Intent builds it.
        PaymentSelectActivity pay = Robolectric.buildActivity(PaymentSelectActivity.class, AppTestSupport.tapUntilStarted(recharge,
                AppTestSupport.firstShown(recharge.findViewById(R.id.submit_btn), android.widget.Button.class))).setup().visible().get();
        waitFor("the cash payment offered", () -> pay.findViewById(R.id.cash_pay_view).isShown());
        AppTestSupport.firstShown(pay.findViewById(R.id.submit_btn), android.widget.Button.class).performClick();
        // Exactly one submit_pay.json request must be made.
        waitFor("the payment sent", () -> server.received("erp_client_tools/submit_pay.json").size() == 1);
        // The request's data field is a JSON string, and its phone must be the one typed on the
        // member form.
        assertEquals("13900000000", com.alibaba.fastjson.JSON.parseObject(
                server.received("erp_client_tools/submit_pay.json").get(0).get("data")).getString("phone"));
    }

    @Test
    public void theMemberListsFilterFindsAMemberByTheKeywordTyped() {
        MemberListActivity list = Robolectric.buildActivity(MemberListActivity.class, new Intent()).setup().visible().get();
        // Two members whose names differ, so the keyword can match just one of them.
        makeMemberOnTheListsForm(list, "Bo Chen", "VIP-7");
        makeMemberOnTheListsForm(list, "Ann Lee", "VIP-8");
        // the list's filter icon opens the filter; part of the name in 关键字, Enter pressed as a keyboard does, then 确定
        list.findViewById(R.id.right_filter_iv).performClick();
        // The filter icon starts FilterActivity, built from that Intent.
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, AppTestSupport.waitForStartedActivity(list)).setup().visible().get();
        // The keyword field must exist before text is typed into it.
        waitFor("the filter's 关键字", () -> filter.findViewById(R.id.home_search) != null);
        EditText keyword = filter.findViewById(R.id.home_search);
        keyword.setText("Chen");
        keyword.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        keyword.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // clickShowing must find and click the confirm text on the filter screen, which starts the
        // results.
        assertTrue(AppTestSupport.clickShowing(filter.getWindow().getDecorView(), "确定"));
        MemberResultActivity results = Robolectric.buildActivity(MemberResultActivity.class, AppTestSupport.waitForStartedActivity(filter)).setup().visible().get();
        waitFor("the member found", () -> AppTestSupport.showsTextContaining(results.getWindow().getDecorView(), "Bo Chen"));
        // The other member must be absent, so the keyword narrowed the results rather than listing
        // everyone.
        assertFalse(AppTestSupport.showsTextContaining(results.getWindow().getDecorView(), "Ann Lee"));
    }

    @Test
    public void theMemberListsSearchLineListsTheMemberOnceForOneEnter() {
        MemberListActivity list = Robolectric.buildActivity(MemberListActivity.class, new Intent()).setup().visible().get();
        makeMemberOnTheListsForm(list, "Bo Chen", "VIP-7");
        makeMemberOnTheListsForm(list, "Ann Lee", "VIP-8");
        // each member kept reloads the list; those reloads are answered before the search, so none lands after it
        waitFor("the list's reloads", () -> server.received("erp_membership/get_members_list.json").size() == 3);
        long reloaded = System.currentTimeMillis() + 1000;
        // Only elapsed wall-clock time is waited on here; the extra second gives the reloads'
        // answers time to be handled before the search.
        waitFor("the reloads' answers", () -> System.currentTimeMillis() > reloaded);
        // part of the name typed in the list's search line, Enter pressed as a keyboard does (key down, then key up)
        EditText search = list.findViewById(R.id.member_list_search_input_et);
        search.setText("Chen");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // firstList returns the list's RecyclerView, read after the search.
        RecyclerView rows = AppTestSupport.firstList(list);
        waitFor("the member found", () -> AppTestSupport.rowOf(rows, "Bo Chen") != null && AppTestSupport.rowOf(rows, "Ann Lee") == null);
        // once every answer is in, the member is listed once
        long settled = System.currentTimeMillis() + 1000;
        // A second second passes so any later answer for the search is in before the rows are
        // counted.
        waitFor("the search's answers", () -> System.currentTimeMillis() > settled);
        assertTrue(AppTestSupport.rowOf(rows, "Bo Chen") != null);
        int listed = 0;
        for (int i = 0; i < rows.getChildCount(); i++) {
            listed += AppTestSupport.showsTextContaining(rows.getChildAt(i), "Bo Chen") ? 1 : 0;
        }
        // Counting the child rows showing the name catches a repeated answer that added the member
        // twice: two matching rows would make listed 2.
        assertEquals(1, listed);
    }

    /** The dashboard's rank row (会员消费排行榜) naming the member, or null. */
    private static View rankRow(View view, String name) {
        // A name label matching by both id and text means its parent view is the rank row that is
        // returned.
        if (view.getId() == R.id.statistics_sales_completion_item_name_tv && AppTestSupport.showsText(view, name)) {
            return (View) view.getParent();
        }
        // Depth-first through ViewGroups; for a leaf view the loop condition is false at once, and
        // the search falls through to null.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View row = rankRow(((android.view.ViewGroup) view).getChildAt(i), name);
            if (row != null) {
                return row;
            }
        }
        return null;
    }

    /** A member made with the list's new button (新建) on the company's member form. */
    private static void makeMemberOnTheListsForm(MemberListActivity list, String name, String cardNo) {
        // right_iv is the list's new button, and each call clicks it on the same list.
        list.findViewById(R.id.right_iv).performClick();
        ToolsCreateMemberActivity form = Robolectric.buildActivity(ToolsCreateMemberActivity.class,
                AppTestSupport.waitForStartedActivity(list)).setup().visible().get();
        View fields = form.getWindow().getDecorView();
        // Waits for the card-number field, since the form's fields appear only after setup.
        waitFor("the member form", () -> AppTestSupport.formField(fields, "会员卡号") != null);
        AppTestSupport.formField(fields, "姓名").setText(name);
        AppTestSupport.formField(fields, "会员卡号").setText(cardNo);
        form.findViewById(R.id.right_text_tv).performClick();
        // Waits for the form to close so the member is stored before the caller goes on.
        waitFor("the member kept", form::isFinishing);
    }

    /**
     * A sale paid for the member on the phone's store sale (application "store_cash"): the member picked among the kept
     * members, the company's goods of 88, in stock, put in the cart, paid in cash. Answers the sale's id.
     */
    private long sellOnThePhone(String memberName) {
        // The sale runs for company 1.
        PreferencesUtils.putPreferenceValue("iworker.company_id", 1L);
        // Goods priced 88 are saved, and their id is written into a stock-in entry of 5 units so
        // the goods are in stock for the sale.
        long box = AppTestSupport.saveRecord("base_sku", "name", "Gift box", "number", "G-88", "unit", "box", "price", "88");
        AppTestSupport.saveRecord("bill_stock_in_other", "save_data", "[{\"structure\":\"header\",\"data\":{}},"
                + "{\"structure\":\"entry1\",\"data\":[{\"sku_id\":\"" + box + "\",\"qty\":\"5\"}]}]");
        // The "store_cash" application resolves to an Intent that opens ShopSalesActivity.
        ShopSalesActivity sale = Robolectric.buildActivity(ShopSalesActivity.class,
                AppTestSupport.applicationIntent("store_cash", "shop sale", null, null)).setup().visible().get();
        // The store must be shown before the member is picked.
        waitFor("the sale's store", () -> AppTestSupport.showsText(sale.getWindow().getDecorView(), "默认门店"));
        sale.findViewById(R.id.member_layout).performClick();
        Intent toMembers = AppTestSupport.waitForStartedActivity(sale);
        ShopSalesMemberListActivity members = Robolectric.buildActivity(ShopSalesMemberListActivity.class, toMembers).setup().visible().get();
        waitFor("the member to pick", () -> AppTestSupport.rowShowing(members.getWindow().getDecorView(), memberName) != null);
        // Clicking the member's row picks that member and sets the picker's result.
        AppTestSupport.rowShowing(members.getWindow().getDecorView(), memberName).performClick();
        // The picker's result code and Intent are delivered to the sale by hand, since the two
        // activities are built separately.
        shadowOf(sale).receiveResult(toMembers, shadowOf(members).getResultCode(), shadowOf(members).getResultIntent());

        sale.findViewById(R.id.add_good_img).performClick();
        Intent toGoods = AppTestSupport.waitForStartedActivity(sale);
        ShopSalesGoodListActivity goods = Robolectric.buildActivity(ShopSalesGoodListActivity.class, toGoods).setup().visible().get();
        waitFor("the goods to pick", () -> AppTestSupport.rowShowing(goods.getWindow().getDecorView(), "G-88 Gift box") != null);
        // add_to_cart_img is clicked inside the goods' own row, so those goods go in the cart.
        AppTestSupport.rowShowing(goods.getWindow().getDecorView(), "G-88 Gift box").findViewById(R.id.add_to_cart_img).performClick();
        goods.findViewById(R.id.submit_text).performClick();
        // The goods picker's result is handed to the sale in the same way as the member's.
        shadowOf(sale).receiveResult(toGoods, shadowOf(goods).getResultCode(), shadowOf(goods).getResultIntent());

        // the total opens the pay screen once the store's pay setting is in
        ShopSalesPayActivity paying = Robolectric.buildActivity(ShopSalesPayActivity.class,
                AppTestSupport.tapUntilStarted(sale, sale.findViewById(R.id.total_amount_text))).setup().visible().get();
        // clickShowing must find and click the cash option on the pay screen.
        assertTrue(AppTestSupport.clickShowing(paying.getWindow().getDecorView(), "现金"));
        ShopSalesCollectMoneyActivity cash = Robolectric.buildActivity(ShopSalesCollectMoneyActivity.class,
                AppTestSupport.waitForStartedActivity(paying)).setup().visible().get();
        ((android.widget.EditText) cash.findViewById(R.id.collect_money_edit)).setText("100");
        // 100 is collected against the 88 total, enough to pay it in cash.
        cash.findViewById(R.id.submit_text).performClick();
        // The sale counts as paid once the cash screen is closing.
        waitFor("the sale paid", cash::isFinishing);
        // The id of the first stored bill_order_sale record is read as a Number and narrowed to
        // long.
        return ((Number) server.records("erp_client_tools:bill_order_sale").get(0).get("id")).longValue();
    }
}
