package com.jw.iworker.commonModule.iWorkerTools.custom.finance;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.form.view.formWidgets.FormGoodPickerView;
import com.jw.iworker.commonModule.iWorkerTools.ToolsHelper;
import com.jw.iworker.commonModule.iWorkerTools.custom.selectGoods.NewToolsGoodsListActivity;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsEntryTemplateActivity;
import com.jw.iworker.module.application.model.NewApplicationModel;
import com.jw.iworker.module.application.parse.NewApplicationHelper;
import com.jw.iworker.stubserver.AppServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The voucher list (view_type 32 base_voucher) shows each voucher's period, summary, word-number and amount, a
 * voucher opens with its lines, and a voucher deleted from the list is gone; the customer balances, worked out from the
 * sales stock-outs and receipts, list each customer's balance under their sum, one row per customer (its bills by name
 * and by id together; a kept customer's with its manager as 负责人), which opens all its bills, each with what it came to or what was paid; the profit statement shows this period's sales, their cost and the profit worked
 * out from the kept bills, and its sales row opens its account, which opens its entries; the voucher list's 更多 offers 审核
 * and 反审核: a voucher audited leaves the 审核 list for 反审核's, and one taken back is listed for 审核 again.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolsVoucherListActivityTest {

    private static final String OBJECT_KEY = "base_voucher";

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
    public void listsTheVouchers() {
        // the company's vouchers, kept by its accounting: the app makes none (its voucher list offers only their review)
        AppTestSupport.saveRecord(OBJECT_KEY, "gl_period", "3", "abstract", "Office rent", "basic_debit_total", "1500",
                "voucher_word_name", "PZ", "voucher_number", "7");
        AppTestSupport.saveRecord(OBJECT_KEY, "save_data", "[{\"structure\":\"header\",\"data\":{\"gl_period\":\"3\",\"abstract\":\"Bank fees\","
                + "\"basic_debit_total\":\"20\"}},{\"structure\":\"entry1\",\"data\":[{\"abstract\":\"Fee for March\",\"account_name\":\"Finance costs\",\"basic_debit_amount\":\"20\"}]}]");
        NewApplicationModel application = new NewApplicationModel();
        application.setName("vouchers");
        application.setObject_key(OBJECT_KEY);
        application.setView_type(32);
        Intent intent = NewApplicationHelper.getApplicationIntent(RuntimeEnvironment.getApplication(), application);
        assertEquals(ToolsVoucherListActivity.class.getName(), intent.getComponent().getClassName());
        ToolsVoucherListActivity activity = Robolectric.buildActivity(ToolsVoucherListActivity.class, intent).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        waitFor("the voucher", () -> AppTestSupport.rowShowing(root, "1,500.00") != null);
        assertEquals(true, AppTestSupport.showsTextContaining(root, "第3期  Office rent"));
        assertEquals(true, AppTestSupport.showsTextContaining(root, "PZ-7"));
        assertEquals(true, AppTestSupport.showsText(root, "1,500.00"));
        // a voucher with lines opens with them
        AppTestSupport.clickShowing(AppTestSupport.rowShowing(root, "20.00"), "20.00");
        View detail = Robolectric.buildActivity(VoucherDetailActivity.class, AppTestSupport.waitForStartedActivity(activity)).setup().visible().get().getWindow().getDecorView();
        waitFor("the voucher's line", () -> AppTestSupport.rowShowing(detail, "Fee for March") != null);

        // the voucher's delete action removes it: the list, reloaded, no longer holds it
        AppTestSupport.rowShowing(root, "1,500.00").findViewById(R.id.voucher_list_item_delete_tv).performClick();
        // the delete answered and handled by the list (it reloads without the voucher), not only received
        waitFor("the list reloaded without it", () -> AppTestSupport.rowShowing(root, "1,500.00") == null
                && AppTestSupport.rowShowing(root, "20.00") != null);
        assertEquals(1, server.records("erp_client_tools:" + OBJECT_KEY).size());
    }

    @Test
    public void aVoucherDeletedOnItsDetailLeavesTheList() {
        // the company's vouchers, kept by its accounting: the app makes none
        AppTestSupport.saveRecord(OBJECT_KEY, "gl_period", "3", "abstract", "Office rent", "basic_debit_total", "1500",
                "voucher_word_name", "PZ", "voucher_number", "7");
        AppTestSupport.saveRecord(OBJECT_KEY, "gl_period", "3", "abstract", "Bank fees", "basic_debit_total", "20",
                "voucher_word_name", "PZ", "voucher_number", "8");
        ToolsVoucherListActivity list = Robolectric.buildActivity(ToolsVoucherListActivity.class, AppTestSupport.tapCompanyApp("凭证")).setup().visible().get();
        View root = list.getWindow().getDecorView();
        waitFor("the vouchers", () -> AppTestSupport.rowShowing(root, "1,500.00") != null && AppTestSupport.rowShowing(root, "20.00") != null);
        // the voucher opens its detail, whose 删除 the user taps and confirms
        AppTestSupport.clickShowing(AppTestSupport.rowShowing(root, "1,500.00"), "1,500.00");
        ShadowActivity.IntentForResult[] toDetail = new ShadowActivity.IntentForResult[1];
        waitFor("the voucher's detail", () -> (toDetail[0] = shadowOf(list).getNextStartedActivityForResult()) != null);
        VoucherDetailActivity detail = Robolectric.buildActivity(VoucherDetailActivity.class, toDetail[0].intent).setup().visible().get();
        View detailRoot = detail.getWindow().getDecorView();
        waitFor("the voucher's 删除", () -> AppTestSupport.showsText(detailRoot, "删除"));
        AppTestSupport.clickShowing(detailRoot, "删除");
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor("the detail to close", detail::isFinishing);
        // back on the list, which reloads without it
        shadowOf(list).receiveResult(toDetail[0].intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        waitFor("the list reloaded without it", () -> AppTestSupport.rowShowing(root, "1,500.00") == null
                && AppTestSupport.rowShowing(root, "20.00") != null);
        assertEquals(1, server.records("erp_client_tools:" + OBJECT_KEY).size());
    }

    @Test
    public void listsTheCustomerBalances() throws Exception {
        AppTestSupport.homeLoaded();
        AppTestSupport.saveRecord("base_sku", "name", "Crate", "number", "G-01", "unit", "pcs", "price", "2600");
        AppTestSupport.saveRecord("base_sku", "name", "Pallet", "number", "G-02", "unit", "pcs", "price", "500");
        for (String customer : new String[]{"Acme", "Pearl Market", "Bolt"}) {
            AppTestSupport.makeCustomerOnItsForm(customer);
        }
        // the balances are worked out from the bills: what was sold out to a customer, less what it paid
        billOnItsForm("bill_stock_out_sale", "Acme", "G-01 Crate", 0);
        billOnItsForm("bill_actual_returned_money", "Acme", null, 0, R.id.btn_6, R.id.btn_0, R.id.btn_0);
        // a kept customer's bills, one naming it only (as a bill kept elsewhere may: the app's forms pick the customer, by
        // its id), the other by its id: one row, with both
        AppTestSupport.saveRecord("bill_stock_out_sale", "customer_name", "Pearl Market", "bill_amount", "300");
        billOnItsForm("bill_actual_returned_money", "Pearl Market", null, 0, R.id.btn_7, R.id.btn_9);
        billOnItsForm("bill_stock_out_sale", "Bolt", "G-02 Pallet", 1);
        NewApplicationModel application = new NewApplicationModel();
        application.setName("balances");
        application.setObject_key("customer_balance");
        application.setView_type(32);
        Intent intent = NewApplicationHelper.getApplicationIntent(RuntimeEnvironment.getApplication(), application);
        assertEquals(ToolsCustomerBalanceListActivity.class.getName(), intent.getComponent().getClassName());
        ToolsCustomerBalanceListActivity activity = Robolectric.buildActivity(ToolsCustomerBalanceListActivity.class, intent).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        waitFor("the balance", () -> AppTestSupport.rowShowing(root, "Acme") != null);
        assertEquals(true, AppTestSupport.showsText(AppTestSupport.rowShowing(root, "Acme"), "2,000.00"));
        assertEquals(true, AppTestSupport.showsText(AppTestSupport.rowShowing(root, "Pearl Market"), "221.00"));
        // its 负责人: the kept customer's manager
        assertEquals(true, AppTestSupport.showsText(AppTestSupport.rowShowing(root, "Pearl Market"), AppTestSupport.ACCOUNT));
        java.util.ArrayList<View> pearlRows = new java.util.ArrayList<>();
        root.findViewsWithText(pearlRows, "Pearl Market", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, pearlRows.size());
        // the list is of the current fiscal year and period, which the company's template sets
        String listed = server.received("erp_client_tools/handler_select_list.json").stream()
                .filter(asked -> "customer_balance".equals(asked.get("object_key"))).findFirst().get().get("other_params");
        assertEquals(listed, true, listed.contains("\"fiscal_year\"") && listed.contains("\"period\""));
        // the header names the columns over the rows
        assertEquals(true, AppTestSupport.showsText(root, "客户"));
        assertEquals(true, AppTestSupport.showsText(root, "期末应收"));
        // over them, the sum of the balances
        waitFor("the balances' sum", () -> AppTestSupport.showsText(root.findViewById(R.id.customer_balance_header_middle_text), "2,721.00"));
        // the customer's row opens its bills, both
        AppTestSupport.rowShowing(root, "Pearl Market").performClick();
        View bills = Robolectric.buildActivity(ToolsCustomerBalanceDetailActivity.class, AppTestSupport.waitForStartedActivity(activity))
                .setup().visible().get().getWindow().getDecorView();
        // over them, what it came to and what it paid in the period, each one bill's
        waitFor("the customer's bills", () -> AppTestSupport.rowShowing(bills, "销售出库") != null
                && AppTestSupport.showsText(bills, "300.00") && AppTestSupport.showsText(bills, "79.00"));
        // and its balance before the period (期初): none, its bills being all of this period
        waitFor("its opening balance", () -> AppTestSupport.showsText(bills.findViewById(R.id.text_left), "0.00"));
        RecyclerView billList = (RecyclerView) AppTestSupport.rowShowing(bills, "销售出库").getParent();
        billList.scrollToPosition(billList.getAdapter().getItemCount() - 1);
        waitFor("its receipt", () -> AppTestSupport.rowShowing(bills, "收款单") != null);
        // each bill reads what it came to or what was paid
        assertEquals(true, AppTestSupport.showsText(AppTestSupport.rowShowing(bills, "收款单"), "本期收款79.00"));
    }

    /**
     * The user makes the bill on its kind's form (a sale stock-out or a receipt), its 客户 picked among the kept customers:
     * a stock-out's line the goods added from the catalogue (its row at place), a receipt's 金额 typed on the number keys.
     */
    @SuppressWarnings("unchecked")
    private static void billOnItsForm(String objectKey, String customer, String goods, int place, int... keys) {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the screens opened before, behind the user now
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ToolsHelper.getToolsCreateClass(objectKey)).putExtra("object_key", objectKey);
        Activity form = Robolectric.buildActivity((Class<? extends Activity>) ToolsHelper.getToolsCreateClass(objectKey), intent).setup().visible().get();
        View root = form.getWindow().getDecorView();
        waitFor("the bill's form", () -> AppTestSupport.showsText(root, "客户"));
        AppTestSupport.clickShowing(root, "客户");
        View customers = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitFor("the kept customer", () -> AppTestSupport.rowShowing(customers, customer) != null);
        AppTestSupport.rowShowing(customers, customer).performClick();
        waitFor("the picked customer", () -> AppTestSupport.showsText(root, customer));
        if (goods == null) {
            AppTestSupport.clickShowing(root, "金额");
            View keypad = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            for (int key : keys) {
                keypad.findViewById(key).performClick();
            }
            keypad.findViewById(R.id.btn_sure).performClick();
        } else {
            AppTestSupport.clickShowing(root, "明细");
            Activity entry = Robolectric.buildActivity(ToolsEntryTemplateActivity.class, AppTestSupport.waitForStartedActivity(form)).setup().visible().get();
            View entryRoot = entry.getWindow().getDecorView();
            waitFor("the line's goods field", () -> AppTestSupport.firstShown(entryRoot, FormGoodPickerView.class) != null);
            AppTestSupport.firstShown(entryRoot, FormGoodPickerView.class).performClick();
            Activity catalogue = Robolectric.buildActivity(NewToolsGoodsListActivity.class, AppTestSupport.waitForStartedActivity(entry)).setup().visible().get();
            View catalogueRoot = catalogue.getWindow().getDecorView();
            waitFor("the goods " + goods, () -> {
                ((RecyclerView) catalogue.findViewById(R.id.my_refresh_recycle_view)).scrollToPosition(place);
                return AppTestSupport.rowShowing(catalogueRoot, goods) != null;
            });
            AppTestSupport.rowShowing(catalogueRoot, goods).findViewById(R.id.erp_add_goods_iv).performClick();
            catalogue.findViewById(R.id.erp_to_send_goods_tv).performClick();
            waitFor("the goods line", () -> AppTestSupport.showsTextContaining(entryRoot, goods.substring(5)));
            entry.findViewById(R.id.right_text_tv).performClick();
        }
        form.findViewById(R.id.right_text_tv).performClick();
        waitFor("the " + objectKey + " kept", form::isFinishing);
    }


    @Test
    public void auditsAVoucherAndTakesItBack() throws Exception {
        // two vouchers of this period waiting for review, handed in by the company's accounting (the app makes none)
        java.util.Calendar today = java.util.Calendar.getInstance();
        String year = String.valueOf(today.get(java.util.Calendar.YEAR));
        String period = String.valueOf(today.get(java.util.Calendar.MONTH) + 1);
        String date = String.valueOf(System.currentTimeMillis() / 1000);
        AppTestSupport.seed(server, "erp_client_tools/handler_new_commit_data.json", "object_key", OBJECT_KEY, "gl_year", year,
                "gl_period", period, "bill_date", date, "abstract", "Office rent", "basic_debit_total", "1500",
                "basic_credit_total", "1500", "voucher_word_name", "PZ", "voucher_number", "7", "bill_status_name", "待我审核");
        AppTestSupport.seed(server, "erp_client_tools/handler_new_commit_data.json", "object_key", OBJECT_KEY, "gl_year", year,
                "gl_period", period, "bill_date", date, "abstract", "Bank fees", "basic_debit_total", "20",
                "basic_credit_total", "20", "voucher_word_name", "PZ", "voucher_number", "8", "bill_status_name", "待我审核");
        org.robolectric.android.controller.ActivityController<ToolsVoucherListActivity> list =
                Robolectric.buildActivity(ToolsVoucherListActivity.class, AppTestSupport.tapCompanyApp("凭证")).setup().visible();
        View root = list.get().getWindow().getDecorView();
        waitFor("the vouchers", () -> AppTestSupport.rowShowing(root, "1,500.00") != null && AppTestSupport.rowShowing(root, "20.00") != null);

        // 审核: both are listed; the user ticks Office rent (PZ-7, 1,500.00) and audits it
        View audit = review(list, "审核", "1,500.00", "审核操作成功");
        assertEquals("已审核", officeRent().get("bill_status_name"));
        // the list, reloaded, holds only the voucher still waiting
        waitFor("the audited voucher gone from 审核", () -> AppTestSupport.rowShowing(audit, "1,500.00") == null
                && AppTestSupport.rowShowing(audit, "20.00") != null);

        // back on the vouchers, 反审核 lists the audited voucher alone; the user takes it back
        list.resume();
        View takeBack = review(list, "反审核", "1,500.00", "反审核操作成功");
        assertEquals("待我审核", officeRent().get("bill_status_name"));
        waitFor("the taken back voucher gone from 反审核", () -> AppTestSupport.rowShowing(takeBack, "1,500.00") == null);

        // 审核 lists it again, beside the other
        list.resume();
        View again = openReview(list, "审核");
        waitFor("both vouchers to audit again", () -> AppTestSupport.rowShowing(again, "1,500.00") != null
                && AppTestSupport.rowShowing(again, "20.00") != null);
    }

    /** The kept voucher Office rent. */
    private java.util.Map<String, Object> officeRent() {
        return server.records("erp_client_tools:" + OBJECT_KEY).stream().filter(voucher -> "Office rent".equals(voucher.get("abstract"))).findFirst().get();
    }

    /** The user opens the review screen of 更多's item (审核 or 反审核), ticks the voucher, runs it and closes the results. */
    private static View review(org.robolectric.android.controller.ActivityController<ToolsVoucherListActivity> list, String item,
                               String voucher, String result) {
        View screen = openReview(list, item);
        waitFor("the voucher " + voucher + " to review", () -> AppTestSupport.rowShowing(screen, voucher) != null);
        if (item.equals("反审核")) {
            assertEquals(null, AppTestSupport.rowShowing(screen, "20.00"));
        } else {
            assertEquals(true, AppTestSupport.rowShowing(screen, "20.00") != null);
        }
        AppTestSupport.rowShowing(screen, voucher).findViewById(R.id.voucher_list_item_main).performClick();
        screen.findViewById(R.id.select_audit_audit_text).performClick();
        View results = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitFor("the result " + result, () -> AppTestSupport.showsText(results, result));
        results.findViewById(R.id.query_dismiss_img).performClick();
        return screen;
    }

    /** From the voucher list (paused once the review screen opens over it), 更多 and its item: the review screen. */
    private static View openReview(org.robolectric.android.controller.ActivityController<ToolsVoucherListActivity> list, String item) {
        list.get().findViewById(R.id.right_iv).performClick();
        waitFor("更多's " + item, () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && AppTestSupport.rowShowing(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), item) != null);
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        AppTestSupport.rowShowing(menu, item).findViewById(R.id.top_right_more_recycler_item_text).performClick();
        Intent intent = AppTestSupport.waitForStartedActivity(list.get());
        list.pause();
        return Robolectric.buildActivity(ToolsVoucherAuditActivity.class, intent).setup().visible().get().getWindow().getDecorView();
    }

    @Test
    public void showsTheProfitStatement() {
        // this period's sale, a stock-out made on its form, and its cost, a purchase stock-in (kept as its form keeps one,
        // whose lines are scanned in on screens of their own)
        AppTestSupport.homeLoaded();
        AppTestSupport.saveRecord("base_sku", "name", "Crate", "number", "G-01", "unit", "pcs", "price", "300");
        AppTestSupport.makeCustomerOnItsForm("Acme");
        billOnItsForm("bill_stock_out_sale", "Acme", "G-01 Crate", 0);
        String sale = "销售出库 " + server.records("erp_client_tools:bill_stock_out_sale").get(0).get("bill_no");
        AppTestSupport.saveRecord("bill_stock_in_purchase", "bill_no", "P-1", "bill_amount", "120");
        // the reports' profit entry opens the statement of this period
        ProfitStatementActivity activity = Robolectric.buildActivity(ProfitStatementActivity.class).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        waitFor("the statement's rows", () -> AppTestSupport.showsText(root, "四、净利润"));
        assertEquals(true, AppTestSupport.showsText(AppTestSupport.rowShowing(root, "一、营业收入"), "300.00"));
        assertEquals(true, AppTestSupport.showsText(AppTestSupport.rowShowing(root, "减：营业成本"), "120.00"));
        assertEquals(true, AppTestSupport.showsText(AppTestSupport.rowShowing(root, "四、净利润"), "180.00"));
        // a row summing bills opens its accounts, with what the period's sales came to on the credit side
        AppTestSupport.rowShowing(root, "一、营业收入").performClick();
        ProfitStatementItemDetailActivity accountsScreen = Robolectric.buildActivity(ProfitStatementItemDetailActivity.class,
                AppTestSupport.waitForStartedActivity(activity)).setup().visible().get();
        View accounts = accountsScreen.getWindow().getDecorView();
        waitFor("the row's account", () -> AppTestSupport.showsText(accounts, "6001  主营业务收入"));
        assertEquals(true, AppTestSupport.showsText(accounts, "300.00"));
        // the account opens its entries: the sale, with the account's balance after it
        AppTestSupport.clickShowing(accounts, "6001  主营业务收入");
        View entries = Robolectric.buildActivity(ProfitStatementSecondDetailActivity.class, AppTestSupport.waitForStartedActivity(accountsScreen))
                .setup().visible().get().getWindow().getDecorView();
        waitFor("the account's entry", () -> AppTestSupport.showsText(entries, sale));
        assertEquals(true, AppTestSupport.showsText(entries, "300.00"));
    }
}
