package com.jw.iworker.util.payManager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.custom.storeSale.ToolsStoreSaleDetailActivity;
import com.jw.iworker.module.ShopSales.ShopSalesListActivity;
import com.jw.iworker.module.ShopSales.pay.ShopSalesCollectMoneyActivity;
import com.jw.iworker.module.ShopSales.pay.ShopSalesPayActivity;
import com.jw.iworker.module.ShopSales.pay.ShopSalesScanPayActivity;
import com.jw.iworker.stubserver.AppServerStandIn;
import com.jw.iworker.util.PreferencesUtils;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A WeChat payment shows the bill's payment link as a QR code (passive tab); paid by the customer's pay code instead (scanned), stays "paying" on the stand-in until the bill is marked paid, then the result screen opens; a bank card is settled at once, its result naming the bill's number. A store sale left unpaid
 * (made on the phone's 门店销售 and paid by WeChat, never paid by the customer) is paid from its bill (门店销售 list, its detail's 支付), in cash after too little is
 * handed over first; the bill, reloaded, no longer offers it. A store sale paid by WeChat on the phone that the customer
 * never pays reads 未付款 in its detail's payment; paid by WeChat from its bill, its result says it was paid from the bill (register-only). */
@RunWith(RobolectricTestRunner.class)
public class PaymentSelectActivityTest {

    private AppServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        PreferencesUtils.putPreferenceValue("iworker.company_id", 1L);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aScanPaymentWaitsUntilPaidWhileACardIsSettledAtOnce() {
        long billId = AppTestSupport.saveRecord("bill_order_sale", "bill_no", "SO-1", "bill_amount", 12.5);
        PaymentSelectActivity activity = payScreen(billId);
        activity.findViewById(R.id.wechat_pay_view).performClick();
        AppTestSupport.firstShown(activity.findViewById(R.id.submit_btn), android.widget.Button.class).performClick();
        ActiveScanActivity scan = Robolectric.buildActivity(ActiveScanActivity.class, shadowOf(activity).getNextStartedActivity()).setup().visible().get();
        // the passive tab shows the bill's payment link as a QR code for the customer to scan
        scan.findViewById(R.id.passive_pay_Rl).performClick();
        ImageView qr = scan.findViewById(R.id.passive_scan_qrcode_img);
        waitWithClock("the payment QR code", () -> qr.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) qr.getDrawable()).getBitmap() != null);
        scan.findViewById(R.id.active_pay_Rl).performClick();
        // the customer's WeChat pay code is read on the scan screen (typed here) and stays paying until the pay service pays it
        EditText code = scan.findViewById(R.id.barcode_edittext);
        code.setText("134567890123456789");
        code.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        waitWithClock("two unpaid status answers",
                () -> server.received("erp_client_tools/get_bill_payment_status.json").size() >= 2);
        assertNull(shadowOf(scan).getNextStartedActivity());
        assertTrue(server.received("erp_client_tools/submit_pay.json").get(0).get("data").contains("WEIXIN"));

        server.markPaid(String.valueOf(billId));
        waitWithClock("the result screen", () -> shadowOf(scan).peekNextStartedActivity() != null);
        Intent result = shadowOf(scan).getNextStartedActivity();
        assertTrue(result.getComponent().getClassName().endsWith("PayResultActivity"));
        assertTrue(result.getBooleanExtra("pay_result", false));
        assertEquals("SO-1", result.getStringExtra("order_no"));
        // the payment is no bill of its own
        assertEquals(1, server.records("erp_client_tools:bill_order_sale").size());

        // a bank card, taken on the card terminal, is settled at once
        long cardBill = AppTestSupport.saveRecord("bill_order_sale", "bill_amount", 12.5);
        PaymentSelectActivity card = payScreen(cardBill);
        card.findViewById(R.id.bankcard_pay_view).performClick();
        AppTestSupport.firstShown(card.findViewById(R.id.submit_btn), android.widget.Button.class).performClick();
        waitWithClock("the card result screen", () -> shadowOf(card).peekNextStartedActivity() != null);
        Intent cardResult = shadowOf(card).getNextStartedActivity();
        assertTrue(cardResult.getBooleanExtra("pay_result", false));
        assertEquals("XS" + cardBill, cardResult.getStringExtra("order_no"));
    }

    @Test
    public void paysAStoreSaleFromItsBill() {
        // a store sale made on the phone (门店销售) and paid by WeChat, which the customer never pays, left unpaid (a sale held
        // with 挂单 opens in the sale editor instead of its bill)
        com.jw.iworker.module.ShopSales.ShopSalesActivity sale = saleOfTea();
        ShopSalesPayActivity wechat = Robolectric.buildActivity(ShopSalesPayActivity.class,
                AppTestSupport.tapUntilStarted(sale, sale.findViewById(R.id.total_amount_text))).setup().visible().get();
        AppTestSupport.waitFor("the store's pay ways", () -> ((android.widget.LinearLayout) wechat.findViewById(R.id.pay_way_container)).getChildCount() > 0);
        assertTrue(AppTestSupport.clickShowing(wechat.findViewById(R.id.pay_way_container), "微信"));
        ShopSalesScanPayActivity scan = Robolectric.buildActivity(ShopSalesScanPayActivity.class, AppTestSupport.waitForStartedActivity(wechat)).setup().visible().get();
        ((EditText) scan.findViewById(R.id.barcode_edittext)).setText("134567890123456789");
        scan.findViewById(R.id.barcode_edittext).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        waitWithClock("the payment asked after", () -> !server.received("erp_client_tools/get_bill_payment_status.json").isEmpty());
        scan.onBackPressed();
        int submitted = server.received("erp_client_tools/submit_pay.json").size();
        Object saleId = server.records("erp_client_tools:bill_order_sale").get(0).get("id");
        ToolsStoreSaleDetailActivity detail = detailOf(saleId);
        View bill = detail.getWindow().getDecorView();
        // the unpaid sale's bill offers its payment among its further actions (更多)
        AppTestSupport.waitFor("the bill's actions", () -> AppTestSupport.showsText(bill, "更多"));
        AppTestSupport.clickShowing(bill, "更多");
        android.widget.PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(more.isShowing() && AppTestSupport.showsText(more.getContentView(), "支付"));
        AppTestSupport.clickShowing(more.getContentView(), "支付");
        Intent payIntent = AppTestSupport.waitForStartedActivity(detail);
        assertEquals(ShopSalesPayActivity.class.getName(), payIntent.getComponent().getClassName());
        ShopSalesPayActivity paying = Robolectric.buildActivity(ShopSalesPayActivity.class, payIntent).setup().visible().get();
        android.widget.LinearLayout ways = paying.findViewById(R.id.pay_way_container);
        AppTestSupport.waitFor("the store's pay ways", () -> ways.getChildCount() > 0);
        ways.getChildAt(0).performClick();
        Intent collectIntent = AppTestSupport.waitForStartedActivity(paying);
        assertEquals(ShopSalesCollectMoneyActivity.class.getName(), collectIntent.getComponent().getClassName());
        ShopSalesCollectMoneyActivity cash = Robolectric.buildActivity(ShopSalesCollectMoneyActivity.class, collectIntent).setup().visible().get();
        // too little handed over first: refused; then enough, and the sale is paid
        ((EditText) cash.findViewById(R.id.collect_money_edit)).setText("5");
        cash.findViewById(R.id.submit_text).performClick();
        AppTestSupport.waitFor("the refusal", () -> "实际收款不能少于应收款1元".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(submitted, server.received("erp_client_tools/submit_pay.json").size());
        ((EditText) cash.findViewById(R.id.collect_money_edit)).setText("20");
        cash.findViewById(R.id.submit_text).performClick();
        AppTestSupport.waitFor("the sale paid", cash::isFinishing);
        shadowOf(paying).receiveResult(collectIntent, shadowOf(cash).getResultCode(), shadowOf(cash).getResultIntent());
        assertTrue(paying.isFinishing());
        shadowOf(detail).receiveResult(payIntent, shadowOf(paying).getResultCode(), shadowOf(paying).getResultIntent());
        // the bill, reloaded, shows the payment and no longer offers to pay
        // (its actions then fit the bar: 评论 shown in it, no 更多)
        AppTestSupport.waitFor("the paid bill", () -> AppTestSupport.showsText(bill, "已付款") && AppTestSupport.showsText(bill, "评论"));
        assertFalse(AppTestSupport.showsText(bill, "更多"));
        assertFalse(AppTestSupport.showsText(bill, "支付"));
        assertEquals("1", String.valueOf(server.records("erp_client_tools:bill_order_sale").get(0).get("payment_status_id")));
    }

    @Test
    public void aStoreSaleLeftUnpaidReadsUnpaid() {
        // a store sale made on the phone and paid by WeChat: the customer's pay code read (none typed first), but never paid
        com.jw.iworker.module.ShopSales.ShopSalesActivity sale = saleOfTea();
        // the total opens the pay screen once the store's pay settings are in
        Intent payIntent = AppTestSupport.tapUntilStarted(sale, sale.findViewById(R.id.total_amount_text));
        ShopSalesPayActivity paying = Robolectric.buildActivity(ShopSalesPayActivity.class, payIntent).setup().visible().get();
        android.widget.LinearLayout ways = paying.findViewById(R.id.pay_way_container);
        AppTestSupport.waitFor("the store's pay ways", () -> ways.getChildCount() > 0);
        assertTrue(AppTestSupport.clickShowing(ways, "微信"));
        Intent scanIntent = AppTestSupport.waitForStartedActivity(paying);
        assertEquals(ShopSalesScanPayActivity.class.getName(), scanIntent.getComponent().getClassName());
        ShopSalesScanPayActivity scan = Robolectric.buildActivity(ShopSalesScanPayActivity.class, scanIntent).setup().visible().get();
        EditText code = scan.findViewById(R.id.barcode_edittext);
        code.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        AppTestSupport.waitFor("the empty code refused", () -> "输入付款码不能为空".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        code.setText("134567890123456789");
        code.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        waitWithClock("the payment asked after", () -> !server.received("erp_client_tools/get_bill_payment_status.json").isEmpty());
        scan.onBackPressed();
        // the sale, kept with its pay way, reads unpaid in its detail's payment
        Object saleId = server.records("erp_client_tools:bill_order_sale").get(0).get("id");
        View bill = detailOf(saleId).getWindow().getDecorView();
        AppTestSupport.waitFor("the sale's payment", () -> AppTestSupport.showsText(bill, "支付状态"));
        assertTrue(AppTestSupport.showsText(bill, "微信"));
        assertTrue(AppTestSupport.showsText(bill, "未付款"));
        assertFalse(AppTestSupport.showsText(bill, "已付款"));
    }

    @Test
    public void aStoreSalePaidByWeChatFromItsBillIsReportedAsPaidFromTheBill() {
        // a store sale made on the phone and paid by WeChat, which the customer never pays, left unpaid
        com.jw.iworker.module.ShopSales.ShopSalesActivity sale = saleOfTea();
        ShopSalesPayActivity wechat = Robolectric.buildActivity(ShopSalesPayActivity.class,
                AppTestSupport.tapUntilStarted(sale, sale.findViewById(R.id.total_amount_text))).setup().visible().get();
        AppTestSupport.waitFor("the store's pay ways", () -> ((android.widget.LinearLayout) wechat.findViewById(R.id.pay_way_container)).getChildCount() > 0);
        assertTrue(AppTestSupport.clickShowing(wechat.findViewById(R.id.pay_way_container), "微信"));
        ShopSalesScanPayActivity first = Robolectric.buildActivity(ShopSalesScanPayActivity.class, AppTestSupport.waitForStartedActivity(wechat)).setup().visible().get();
        ((EditText) first.findViewById(R.id.barcode_edittext)).setText("134567890123456789");
        first.findViewById(R.id.barcode_edittext).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        waitWithClock("the payment asked after", () -> !server.received("erp_client_tools/get_bill_payment_status.json").isEmpty());
        first.onBackPressed();
        // paid by WeChat from its bill's 支付 (更多), the customer's pay code read and the payment made
        Object saleId = server.records("erp_client_tools:bill_order_sale").get(0).get("id");
        ToolsStoreSaleDetailActivity detail = detailOf(saleId);
        View bill = detail.getWindow().getDecorView();
        AppTestSupport.waitFor("the bill's actions", () -> AppTestSupport.showsText(bill, "更多"));
        AppTestSupport.clickShowing(bill, "更多");
        shadowOf(Looper.getMainLooper()).idle();
        AppTestSupport.clickShowing(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "支付");
        ShopSalesPayActivity paying = Robolectric.buildActivity(ShopSalesPayActivity.class, AppTestSupport.waitForStartedActivity(detail)).setup().visible().get();
        AppTestSupport.waitFor("the store's pay ways", () -> ((android.widget.LinearLayout) paying.findViewById(R.id.pay_way_container)).getChildCount() > 0);
        assertTrue(AppTestSupport.clickShowing(paying.findViewById(R.id.pay_way_container), "微信"));
        ShopSalesScanPayActivity scan = Robolectric.buildActivity(ShopSalesScanPayActivity.class, AppTestSupport.waitForStartedActivity(paying)).setup().visible().get();
        ((EditText) scan.findViewById(R.id.barcode_edittext)).setText("134567890123456789");
        scan.findViewById(R.id.barcode_edittext).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        server.markPaid(String.valueOf(saleId));
        waitWithClock("the payment made", scan::isFinishing);
        // its result tells the pay screen the bill was paid from the bill (register-only), as the cash and member-card results do
        com.jw.iworker.module.ShopSales.ShopSalesPayResultModel result = (com.jw.iworker.module.ShopSales.ShopSalesPayResultModel)
                shadowOf(scan).getResultIntent().getSerializableExtra("result_model");
        assertTrue(result.getResult() && result.getIsOnlyRegister());
    }

    /** The phone's 门店销售 with 2 Green tea at 6.25 in its cart. */
    private static com.jw.iworker.module.ShopSales.ShopSalesActivity saleOfTea() {
        com.jw.iworker.module.ShopSales.ShopSalesActivity sale = Robolectric.buildActivity(com.jw.iworker.module.ShopSales.ShopSalesActivity.class,
                AppTestSupport.applicationIntent("store_cash", "门店销售", null, null)).setup().visible().get();
        AppTestSupport.waitFor("the sale's store", () -> AppTestSupport.showsText(sale.getWindow().getDecorView(), "默认门店"));
        sale.findViewById(R.id.add_good_img).performClick();
        Intent goods = AppTestSupport.waitForStartedActivity(sale);
        com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel tea = new com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel();
        tea.setName("Green tea");
        java.util.ArrayList<com.jw.iworker.module.ShopSales.CartGoodModel> picked = new java.util.ArrayList<>();
        picked.add(new com.jw.iworker.module.ShopSales.CartGoodModel(tea, new com.jw.iworker.module.ShopSales.ShopsSalesStockModel()));
        picked.get(0).setSelectCount(2);
        picked.get(0).setCurrentPrice(6.25);
        shadowOf(sale).receiveResult(goods, android.app.Activity.RESULT_OK, new Intent().putExtra("has_selected_goods", picked));
        AppTestSupport.waitFor("the cart line", () -> AppTestSupport.rowShowing(sale.getWindow().getDecorView(), "Green tea") != null);
        return sale;
    }

    /** The sale's detail, opened from its row in the 门店销售 list. */
    private static ToolsStoreSaleDetailActivity detailOf(Object saleId) {
        Intent listIntent = AppTestSupport.tapCompanyApp("门店销售");
        assertEquals(ShopSalesListActivity.class.getName(), listIntent.getComponent().getClassName());
        ShopSalesListActivity list = Robolectric.buildActivity(ShopSalesListActivity.class, listIntent).setup().visible().get();
        View rows = list.getWindow().getDecorView();
        AppTestSupport.waitFor("the sale in the list", () -> AppTestSupport.rowShowing(rows, "XS" + saleId) != null);
        AppTestSupport.rowShowing(rows, "XS" + saleId).performClick();
        Intent detailIntent = AppTestSupport.waitForStartedActivity(list);
        assertEquals(ToolsStoreSaleDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        ToolsStoreSaleDetailActivity detail = Robolectric.buildActivity(ToolsStoreSaleDetailActivity.class, detailIntent).setup().visible().get();
        return detail;
    }

    /** The pay screen of the bill for 12.5, once it offers the store's pay ways. */
    private static PaymentSelectActivity payScreen(long billId) {
        Intent intent = new Intent();
        intent.putExtra("object_key", "bill_order_sale");
        intent.putExtra("bill_id", billId);
        intent.putExtra("pay_amount", 12.5f);
        PaymentSelectActivity activity = Robolectric.buildActivity(PaymentSelectActivity.class, intent).setup().visible().get();
        View cash = activity.findViewById(R.id.cash_pay_view);
        waitWithClock("the cash payment offered", () -> cash.getVisibility() == View.VISIBLE);
        return activity;
    }

    @Test
    public void aRecordOnlyStoreWhosePaySettingHasNoPayListStillOffersItsPayWays() {
        // the pay service answers a record-only (只记账) store's setting without its list of pay ways as JSON (pay_info_json)
        server.answer("erp_basic/get_store_pay_setting_info.json", "{\"record_type_id\":1,\"record_type_name\":\"只记账\","
                + "\"is_mix_payment\":false,\"pay_info\":[{\"name\":\"CASH\",\"pay_type_name\":\"现金\",\"pay_pattern\":0}]}");
        long billId = AppTestSupport.saveRecord("bill_order_sale", "bill_amount", 12.5);
        PaymentSelectActivity activity = payScreen(billId);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.submit_btn).getVisibility());
    }

    @Test
    public void aPaymentWithoutABillIsNotSubmitted() {
        Intent intent = new Intent();
        intent.putExtra("object_key", "bill_order_sale");
        intent.putExtra("pay_amount", 12.5f);
        PaymentSelectActivity activity = Robolectric.buildActivity(PaymentSelectActivity.class, intent).setup().visible().get();
        View cash = activity.findViewById(R.id.cash_pay_view);
        waitWithClock("the cash payment offered", () -> cash.getVisibility() == View.VISIBLE);

        AppTestSupport.firstShown(activity.findViewById(R.id.submit_btn), android.widget.Button.class).performClick();
        waitWithClock("the refusal", () -> "没有对应的单据".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(server.received("erp_client_tools/submit_pay.json").isEmpty());
    }

    /** Runs the main looper's clock on (the status is polled every 3 s) until the condition holds. */
    private static void waitWithClock(String what, BooleanSupplier condition) {
        AppTestSupport.waitFor(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return condition.getAsBoolean();
        });
    }
}
