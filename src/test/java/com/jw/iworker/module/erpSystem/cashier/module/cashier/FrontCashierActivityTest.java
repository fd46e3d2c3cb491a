package com.jw.iworker.module.erpSystem.cashier.module.cashier;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Proxy;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.module.erpSystem.cashier.dataRepertory.CashierConfigManager;
import com.jw.iworker.module.erpSystem.cashier.device.printer.CashierPrinterManager;
import com.jw.iworker.module.erpSystem.cashier.device.printer.IPrinter;
import com.jw.iworker.module.erpSystem.cashier.device.printer.PrintTicketTypeEnum;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** On a landscape till, the front-desk cashier (application "store_cash") loads its store, shows the categories of the store's goods, opens the salesperson picker and settles a goods in cash with its captioned amounts, refuses it with nothing handed over typed, then pays it, its ticket (and the one printed again from the trades, with the same order time) naming its time and change, finds the paid sale by its number for a return with its line (goods name and number), lists it with its line among the trades, takes a presale's deposit and lists the presale with its goods and deposit, closes a refund popup on its cancel, refuses a refund above the deposit left and takes one within it, takes its goods and pays for them (提货并支付); with the store's promotions none, no promotion screen comes before either payment; the member-card settle shows its cancel/confirm buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class FrontCashierActivityTest {

    private AppServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        PreferencesUtils.putPreferenceValue("iworker.company_id", 1L);
    }

    @After
    public void tearDown() {
        CashierPrinterManager.getInstance().setPrinter(null);
        CashierConfigManager.getInstance().setIsStartPrinter(false);
        PromotionSelectModel.getInstance().clearCache();
        server.stop();
    }

    @Test
    public void loadsTheStoreAndShowsItsGoods() {
        // the company's goods (base_sku), kept through the app's own save call
        AppTestSupport.saveRecord("base_sku", "name", "Green Tea", "number", "D-31", "type_name", "Drinks", "price", "3.5");
        Intent intent = AppTestSupport.applicationIntent("store_cash", "cashier", null, null);
        assertEquals(FrontCashierActivity.class.getName(), intent.getComponent().getClassName());
        FrontCashierActivity activity = Robolectric.buildActivity(FrontCashierActivity.class, intent).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        waitFor("the store's goods category", () -> AppTestSupport.showsText(root, "Drinks"));
        assertTrue(AppTestSupport.showsText(root, "营业员: " + AppTestSupport.ACCOUNT));
        assertFalse(activity.isFinishing());
        assertEquals("1", server.received("erp_product/get_pos_sku.json").get(0).get("store_id"));

        // the salesperson picker opens over the till with the store's assistants
        activity.findViewById(R.id.act_cashier_home_select_shop_sales_btn).performClick();
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(picker.isShowing());
        View content = picker.getContentView();
        waitFor("the store's assistants", () -> AppTestSupport.showsText(content, AppTestSupport.ACCOUNT));
        assertTrue(AppTestSupport.showsText(content, "选择销售员"));
        picker.dismiss();

        // a goods tapped into the cart and paid in cash: the store has no promotions, so the settle popup opens at once
        // (no promotion screen first) and names each amount of the bill the server makes
        waitFor("the store's promotions (none)", () -> !PromotionSelectModel.getInstance().hasPromotionRules());
        assertTrue(AppTestSupport.clickShowing(root, "Green Tea"));
        activity.findViewById(R.id.widget_operating_cash_btn).performClick();
        Intent toSettle = AppTestSupport.waitForStartedActivity(activity);
        assertEquals(CashierSettleActivity.class.getName(), toSettle.getComponent().getClassName());
        CashierSettleActivity settle = Robolectric.buildActivity(CashierSettleActivity.class, toSettle).setup().visible().get();
        View popup = settle.getWindow().getDecorView();
        waitFor("the receivable amount", () -> AppTestSupport.showsText(popup, "3.50"));
        assertTrue(AppTestSupport.showsText(popup, "应收金额"));
        assertTrue(AppTestSupport.showsText(popup, "实收金额"));
        assertTrue(AppTestSupport.showsText(popup, "找零"));
        // nothing handed over typed yet: refused, nothing paid
        ((EditText) settle.findViewById(R.id.popup_cashier_settle_pay_in_amount_et)).setText("");
        settle.findViewById(R.id.widget_custom_number_keyboard_key_for_submit).performClick();
        waitFor("the refusal", () -> "请输入支付金额".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(server.received("erp_client_tools/submit_pay.json").isEmpty());
        ((EditText) settle.findViewById(R.id.popup_cashier_settle_pay_in_amount_et)).setText("5");
        waitFor("the change", () -> AppTestSupport.showsText(popup, "1.50"));
        // paid a moment (a second on the clock) after the order was made
        long made = Long.parseLong(String.valueOf(server.records("erp_client_tools:bill_order_sale").get(0).get("operate_date")));
        waitFor("a second after the order was made", () -> System.currentTimeMillis() / 1000 > made);
        // the till's ticket printer (a device; here one that keeps what it prints)
        StringBuffer ticket = new StringBuffer();
        CashierPrinterManager.getInstance().setPrinter(printerKeeping(ticket));
        // switched on, as the till starts a printer it has set up
        CashierConfigManager.getInstance().setIsStartPrinter(true);
        settle.findViewById(R.id.widget_custom_number_keyboard_key_for_submit).performClick();
        // the payment answered and handled by the settle popup (it closes), not only received, before the till is used again
        waitFor("the sale paid", settle::isFinishing);
        // its ticket prints the order's time and the change of the 5 handed over
        waitFor("the sale's ticket", () -> ticket.toString().contains("支付方式"));
        assertTrue(ticket.toString(), ticket.toString().matches(TICKET_TIME_AND_CHANGE));
        String orderTime = ticket.toString().replaceAll("(?s).*(订单时间: [^\n]*).*", "$1");
        assertEquals("1", String.valueOf(server.records("erp_client_tools:bill_order_sale").get(0).get("payment_status_id")));
        assertEquals(1, server.records("erp_client_tools:bill_order_sale").size());
        String billNo = String.valueOf(server.records("erp_client_tools:bill_order_sale").get(0).get("bill_no"));
        AppTestSupport.saveRecord("bill_order_sale", "bill_amount", 9);

        // the paid sale is found by its number for a return, its line offered back
        activity.findViewById(R.id.widget_operating_order_refunds_btn).performClick();
        CashierOrderReturnMvpActivity returns = Robolectric.buildActivity(CashierOrderReturnMvpActivity.class,
                AppTestSupport.waitForStartedActivity(activity)).setup().visible().get();
        EditText number = returns.findViewById(R.id.cashier_tradeslist_no_input_et);
        number.setText(billNo);
        number.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        View returnRoot = returns.getWindow().getDecorView();
        View lines = returns.findViewById(R.id.cashier_order_return_right_detail_table_view);
        waitFor("the sale's line to return", () -> AppTestSupport.firstShown(lines, android.widget.CheckBox.class) != null
                && AppTestSupport.showsText(lines, "Green Tea"));
        assertTrue(AppTestSupport.showsText(lines, "D-31"));

        // the paid sale, picked in the trade list, shows its goods line
        activity.findViewById(R.id.widget_operating_trades_query_btn).performClick();
        TradesListMvpActivity trades = Robolectric.buildActivity(TradesListMvpActivity.class,
                AppTestSupport.waitForStartedActivity(activity)).setup().visible().get();
        waitFor("the sale's line among the trades", () -> AppTestSupport.showsText(trades.getWindow().getDecorView(), "Green Tea"));
        assertTrue(AppTestSupport.showsText(trades.getWindow().getDecorView(), "D-31"));
        // printed again from the trades, the paid sale's ticket reads its time and change as the server kept them
        ticket.setLength(0);
        assertTrue(AppTestSupport.clickShowing(trades.getWindow().getDecorView(), "打印"));
        waitFor("the sale's ticket printed again", () -> ticket.toString().contains("支付方式"));
        assertTrue(ticket.toString(), ticket.toString().matches(TICKET_TIME_AND_CHANGE));
        // the same order time as the ticket printed when it was paid: the time it was made
        assertTrue(ticket.toString(), ticket.toString().contains(orderTime + "\n"));

        // a presale of the goods, totalled from its line, takes a deposit of 2 in cash
        activity.findViewById(R.id.widget_operating_resevre_btn).performClick();
        assertTrue(AppTestSupport.clickShowing(root, "Green Tea"));
        activity.findViewById(R.id.widget_operating_cash_btn).performClick();
        CashierSettleActivity presale = Robolectric.buildActivity(CashierSettleActivity.class,
                AppTestSupport.waitForStartedActivity(activity)).setup().visible().get();
        waitFor("the presale's amount", () -> AppTestSupport.showsText(presale.getWindow().getDecorView(), "3.50"));
        ((EditText) presale.findViewById(R.id.popup_cashier_settle_deposit_input_amt_et)).setText("2");
        ((EditText) presale.findViewById(R.id.popup_cashier_settle_pay_in_amount_et)).setText("2");
        presale.findViewById(R.id.widget_custom_number_keyboard_key_for_submit).performClick();
        // the deposit answered and handled by the settle popup (it closes), not only received
        waitFor("the deposit paid", presale::isFinishing);
        assertEquals("1", String.valueOf(server.records("erp_client_tools:bill_order_presale").get(0).get("payment_status_id")));
        assertEquals("3.5", String.valueOf(server.records("erp_client_tools:bill_order_presale").get(0).get("bill_amount")));
        activity.findViewById(R.id.widget_operating_resevre_btn).performClick();

        // the presale list shows its goods and the deposit paid and left to use, so it can be refunded
        activity.findViewById(R.id.widget_operating_reserve_btn).performClick();
        CashierReserveOrderListActivity presales = Robolectric.buildActivity(CashierReserveOrderListActivity.class,
                AppTestSupport.waitForStartedActivity(activity)).setup().visible().get();
        android.widget.TextView paidDeposit = presales.findViewById(R.id.cashier_order_paid_deposit_amount_tv);
        android.widget.TextView depositLeft = presales.findViewById(R.id.cashier_order_available_deposit_total_tv);
        waitFor("the presale's deposit", () -> "2.00".equals(paidDeposit.getText().toString()) && "2.00".equals(depositLeft.getText().toString()));
        assertTrue(AppTestSupport.showsText(presales.getWindow().getDecorView(), "Green Tea"));
        assertTrue(presales.findViewById(R.id.cashier_reserve_order_refund_btn).isEnabled());

        // the refund popup opened and cancelled closes, nothing refunded
        presales.findViewById(R.id.cashier_reserve_order_refund_btn).performClick();
        CashierStoreReserveRefundActivity cancelled = Robolectric.buildActivity(CashierStoreReserveRefundActivity.class,
                AppTestSupport.waitForStartedActivity(presales)).setup().visible().get();
        cancelled.findViewById(R.id.cashier_reserve_refund_cancel_btn).performClick();
        assertTrue(cancelled.isFinishing());

        // a refund above the deposit left is refused with the server's message, the deposit untouched; one within it is taken
        presales.findViewById(R.id.cashier_reserve_order_refund_btn).performClick();
        CashierStoreReserveRefundActivity refund = Robolectric.buildActivity(CashierStoreReserveRefundActivity.class,
                AppTestSupport.waitForStartedActivity(presales)).setup().visible().get();
        EditText refundAmount = refund.findViewById(R.id.cashier_reserve_refund_amount_et);
        refundAmount.setText("50");
        refund.findViewById(R.id.cashier_reserve_refund_action_btn).performClick();
        waitFor("the refund refused", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("剩余定金 2.00"));
        assertFalse(refund.isFinishing());
        assertEquals("2.0", String.valueOf(server.records("erp_client_tools:bill_order_presale").get(0).get("remaining_deposit_amt")));
        refundAmount.setText("1.5");
        refund.findViewById(R.id.cashier_reserve_refund_action_btn).performClick();
        waitFor("the refund taken", refund::isFinishing);
        assertEquals("0.5", String.valueOf(server.records("erp_client_tools:bill_order_presale").get(0).get("remaining_deposit_amt")));

        // its goods taken and paid for (提货并支付): with no promotions, the order goes straight to its payment
        presales.findViewById(R.id.cashier_reserve_take_delivery_btn).performClick();
        CashierPresaleActionActivity delivery = Robolectric.buildActivity(CashierPresaleActionActivity.class,
                AppTestSupport.waitForStartedActivity(presales)).setup().visible().get();
        View deliveryRoot = delivery.getWindow().getDecorView();
        waitFor("the presale's line to take", () -> AppTestSupport.showsText(deliveryRoot, "Green Tea"));
        AppTestSupport.firstShown(deliveryRoot, android.widget.CheckBox.class).performClick();
        assertTrue(AppTestSupport.clickShowing(deliveryRoot, "提货并支付"));
        assertEquals(CashierSelectPayTypeActivity.class.getName(), AppTestSupport.waitForStartedActivity(delivery).getComponent().getClassName());

        assertTrue(AppTestSupport.clickShowing(root, "Green Tea"));

        // paid by member card: the member settle popup shows cancel/confirm under its amounts
        activity.findViewById(R.id.widget_operating_prepaid_card_btn).performClick();
        Intent toMemberSettle = AppTestSupport.waitForStartedActivity(activity);
        CashierMemberSettleActivity memberSettle = Robolectric.buildActivity(CashierMemberSettleActivity.class, toMemberSettle).setup().visible().get();
        View memberPopup = memberSettle.getWindow().getDecorView();
        waitFor("the member settle amounts", () -> AppTestSupport.showsText(memberPopup, "应收金额"));
        assertTrue(wholeInView(memberSettle.findViewById(R.id.popup_cashier_member_settle_cancel_btn)));
        assertTrue(wholeInView(memberSettle.findViewById(R.id.popup_cashier_member_settle_submit_btn)));
    }

    @Test
    public void aGoodsCodeTypedAndEnterPutsThatGoodsIntoTheCart() {
        AppTestSupport.saveRecord("base_sku", "name", "Green Tea", "number", "D-31", "type_name", "Drinks", "price", "3.5");
        FrontCashierActivity activity = Robolectric.buildActivity(FrontCashierActivity.class,
                AppTestSupport.applicationIntent("store_cash", "cashier", null, null)).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        waitFor("the store's goods", () -> AppTestSupport.showsText(root, "Drinks"));

        // the goods code typed (or scanned) into 扫码或输入商品条码 and Enter pressed, as a keyboard sends it
        EditText code = activity.findViewById(R.id.widget_cart_product_list_input_et);
        code.requestFocus();
        code.setText("D-31");
        code.setSelection(code.length());
        int toasts = ShadowToast.shownToastCount();
        code.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        code.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // looked up as typed: Green Tea goes into the cart, rather than 暂无数据 (nothing found)
        View cart = activity.findViewById(R.id.widget_cart_product_list_rv);
        waitFor("the code looked up", () -> AppTestSupport.showsText(cart, "Green Tea") || ShadowToast.shownToastCount() > toasts);
        assertTrue("the till said: " + ShadowToast.getTextOfLatestToast(), AppTestSupport.showsText(cart, "Green Tea"));
        assertTrue(AppTestSupport.showsText(cart, "编号: D-31"));
    }

    @Test
    public void theLoadDialogShowsItsLoadingMarksOnlyInItsRows() {
        Robolectric.buildActivity(FrontCashierActivity.class, AppTestSupport.applicationIntent("store_cash", "cashier", null, null)).setup().visible();
        // the till's 数据初始化 dialog, as it opens: its rows name what loads, and no loading mark stands above them
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppTestSupport.showsText(dialog, "数据初始化"));
        View rows = AppTestSupport.firstShown(dialog, RecyclerView.class);
        assertTrue(AppTestSupport.showsText(rows, RuntimeEnvironment.getApplication().getString(R.string.loading_store_base_info)));
        assertEquals(AppTestSupport.shownCount(rows, ProgressBar.class), AppTestSupport.shownCount(dialog, ProgressBar.class));
    }

    /** A sale ticket naming its order time (seconds shown), its cashier (the account) and the change of 5 handed over for 3.50. */
    private static final String TICKET_TIME_AND_CHANGE = "(?s).*订单时间: \\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}\n收银员: " + AppTestSupport.ACCOUNT + "\n.*实收: *5\\.00\n找零: *1\\.50\n.*";

    /** A ticket printer that keeps the text printed on it, line by line. */
    private static IPrinter printerKeeping(StringBuffer printed) {
        return (IPrinter) Proxy.newProxyInstance(IPrinter.class.getClassLoader(), new Class<?>[]{IPrinter.class}, (printer, method, args) -> {
            switch (method.getName()) {
                case "printText":
                    printed.append(args[0]);
                    return null;
                case "printTextAndNewLine":
                    printed.append(args[0]).append('\n');
                    return null;
                case "printLine":
                case "printDividingLine":
                    printed.append('\n');
                    return null;
                case "getTicketWidthType":
                    return PrintTicketTypeEnum.MM58;
                case "hashCode":
                    return System.identityHashCode(printer);
                case "equals":
                    return printer == args[0];
                case "toString":
                    return "ticket printer";
                default:
                    return null;
            }
        });
    }

    /** True when no part of the view is cut off by the views around it. */
    private static boolean wholeInView(View view) {
        Rect shown = new Rect();
        return view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight() && shown.width() == view.getWidth();
    }

    @Test
    public void aTickedReturnLineTakesTheRefundAmountTyped() {
        AppTestSupport.saveRecord("base_sku", "name", "Green Tea", "number", "D-31", "type_name", "Drinks", "price", "3.5");
        FrontCashierActivity activity = Robolectric.buildActivity(FrontCashierActivity.class,
                AppTestSupport.applicationIntent("store_cash", "cashier", null, null)).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        waitFor("the store's goods", () -> AppTestSupport.showsText(root, "Drinks"));
        waitFor("the store's promotions (none)", () -> !PromotionSelectModel.getInstance().hasPromotionRules());
        // a goods sold for 3.50 in cash
        assertTrue(AppTestSupport.clickShowing(root, "Green Tea"));
        activity.findViewById(R.id.widget_operating_cash_btn).performClick();
        CashierSettleActivity settle = Robolectric.buildActivity(CashierSettleActivity.class,
                AppTestSupport.waitForStartedActivity(activity)).setup().visible().get();
        waitFor("the receivable amount", () -> AppTestSupport.showsText(settle.getWindow().getDecorView(), "3.50"));
        ((EditText) settle.findViewById(R.id.popup_cashier_settle_pay_in_amount_et)).setText("5");
        settle.findViewById(R.id.widget_custom_number_keyboard_key_for_submit).performClick();
        waitFor("the sale paid", settle::isFinishing);
        String billNo = String.valueOf(server.records("erp_client_tools:bill_order_sale").get(0).get("bill_no"));

        // the sale found for a return, its line ticked, and 2 typed as its refund amount in the field tapped
        activity.findViewById(R.id.widget_operating_order_refunds_btn).performClick();
        CashierOrderReturnMvpActivity returns = Robolectric.buildActivity(CashierOrderReturnMvpActivity.class,
                AppTestSupport.waitForStartedActivity(activity)).setup().visible().get();
        EditText number = returns.findViewById(R.id.cashier_tradeslist_no_input_et);
        number.setText(billNo);
        number.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        View lines = returns.findViewById(R.id.cashier_order_return_right_detail_table_view);
        waitFor("the sale's line to return", () -> AppTestSupport.showsText(lines, "Green Tea"));
        RecyclerView rows = AppTestSupport.firstShown(lines, RecyclerView.class);
        rows.getChildAt(0).findViewById(R.id.cashish_item_order_return_line_selected_ck).performClick();
        waitFor("the ticked line's refund amount", () -> "3.5".equals(((EditText) rows.getChildAt(0).findViewById(R.id.cashish_item_order_return_allow_back_amount_et)).getText().toString()));
        EditText amount = rows.getChildAt(0).findViewById(R.id.cashish_item_order_return_allow_back_amount_et);
        int[] at = new int[2];
        amount.getLocationInWindow(at);
        long now = android.os.SystemClock.uptimeMillis();
        View returnRoot = returns.getWindow().getDecorView();
        returnRoot.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5, 0));
        returnRoot.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, at[0] + 5, at[1] + 5, 0));
        for (int key : new int[]{KeyEvent.KEYCODE_MOVE_END, KeyEvent.KEYCODE_DEL, KeyEvent.KEYCODE_DEL, KeyEvent.KEYCODE_DEL, KeyEvent.KEYCODE_2}) {
            returns.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            returns.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        // submitted, the return's confirmation names the 2 typed, not the line's whole 3.50
        returns.findViewById(R.id.cashier_order_return_submit_btn).performClick();
        View confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("2.00", ((android.widget.TextView) confirm.findViewById(R.id.cashier_submit_dialog_refund_amount_tv)).getText().toString());
    }

    @Test
    public void aPromotionChosenForAPresaleDeliveryStaysWhenItsLinesAreScrolled() {
        // the store runs one promotion: 1 off the whole order
        server.answer("erp_basic/get_afr_more_data.json", "[{\"id\":7,\"activity_name\":\"Spring\",\"sale_type_id\":0,"
                + "\"sale_scope\":\"[]\",\"sale_rule\":\"{\\\"type\\\":1,\\\"discount\\\":1}\"}]");
        for (int i = 1; i <= 20; i++) {
            AppTestSupport.saveRecord("base_sku", "name", "Tea " + (i + 10), "number", "T-" + (i + 10), "type_name", "Drinks", "price", "1");
        }
        FrontCashierActivity activity = Robolectric.buildActivity(FrontCashierActivity.class,
                AppTestSupport.applicationIntent("store_cash", "cashier", null, null)).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        waitFor("the store's goods", () -> AppTestSupport.showsText(root, "Drinks"));
        waitFor("the store's promotions", () -> !server.received("erp_basic/get_afr_more_data.json").isEmpty());
        // a presale of the 20 goods, each typed by its code, takes a deposit of 2 in cash
        activity.findViewById(R.id.widget_operating_resevre_btn).performClick();
        EditText code = activity.findViewById(R.id.widget_cart_product_list_input_et);
        View cart = activity.findViewById(R.id.widget_cart_product_list_rv);
        for (int i = 1; i <= 20; i++) {
            String goods = "Tea " + (i + 10);
            code.requestFocus();
            code.setText("T-" + (i + 10));
            code.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            code.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
            waitFor(goods + " in the cart", () -> AppTestSupport.showsTextContaining(cart, goods));
        }
        activity.findViewById(R.id.widget_operating_cash_btn).performClick();
        CashierSettleActivity presale = Robolectric.buildActivity(CashierSettleActivity.class,
                AppTestSupport.waitForStartedActivity(activity)).setup().visible().get();
        ((EditText) presale.findViewById(R.id.popup_cashier_settle_deposit_input_amt_et)).setText("2");
        ((EditText) presale.findViewById(R.id.popup_cashier_settle_pay_in_amount_et)).setText("2");
        presale.findViewById(R.id.widget_custom_number_keyboard_key_for_submit).performClick();
        waitFor("the deposit paid", presale::isFinishing);
        activity.findViewById(R.id.widget_operating_resevre_btn).performClick();

        // its goods taken: one line ticked and the promotion chosen for it
        activity.findViewById(R.id.widget_operating_reserve_btn).performClick();
        CashierReserveOrderListActivity presales = Robolectric.buildActivity(CashierReserveOrderListActivity.class,
                AppTestSupport.waitForStartedActivity(activity)).setup().visible().get();
        waitFor("the presale", () -> presales.findViewById(R.id.cashier_reserve_take_delivery_btn).isEnabled()
                && AppTestSupport.showsText(presales.getWindow().getDecorView(), "Tea 11"));
        presales.findViewById(R.id.cashier_reserve_take_delivery_btn).performClick();
        CashierPresaleActionActivity delivery = Robolectric.buildActivity(CashierPresaleActionActivity.class,
                AppTestSupport.waitForStartedActivity(presales)).setup().visible().get();
        RecyclerView lines = AppTestSupport.firstShown(delivery.findViewById(R.id.cashier_reserve_right_detail_table_view), RecyclerView.class);
        waitFor("the presale's lines", () -> AppTestSupport.showsText(lines, "Tea 11"));
        lines.getChildAt(0).findViewById(R.id.item_cashier_resevre_list_is_checked_ck).performClick();
        assertTrue(AppTestSupport.clickShowing(delivery.getWindow().getDecorView(), "选择促销"));
        Intent toPromotion = AppTestSupport.waitForStartedActivity(delivery);
        PromotionSelectActivity promotion = Robolectric.buildActivity(PromotionSelectActivity.class, toPromotion).setup().visible().get();
        waitFor("the promotion offered", () -> AppTestSupport.showsTextContaining(promotion.getWindow().getDecorView(), "Spring"));
        promotion.findViewById(R.id.ensure_action_btn).performClick();
        shadowOf(delivery).receiveResult(toPromotion, shadowOf(promotion).getResultCode(), shadowOf(promotion).getResultIntent());
        android.widget.TextView chosen = delivery.findViewById(R.id.cashier_reserve_select_promotion_desc_tv);
        assertEquals("Spring", chosen.getText().toString());

        // the lines scrolled down a screen and back, so rows are bound again: the chosen promotion stays, and the button still pays
        lines.scrollBy(0, lines.getHeight());
        lines.scrollBy(0, -lines.getHeight());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Spring", chosen.getText().toString());
        assertTrue(AppTestSupport.showsText(delivery.getWindow().getDecorView(), "确定"));
    }

    @Test
    public void threeGoodsAtTenCentsAreSoldForThirtyCents() {
        AppTestSupport.saveRecord("base_sku", "name", "Candy", "number", "C-7", "type_name", "Sweets", "price", "0.1");
        FrontCashierActivity activity = Robolectric.buildActivity(FrontCashierActivity.class,
                AppTestSupport.applicationIntent("store_cash", "cashier", null, null)).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        waitFor("the store's goods", () -> AppTestSupport.showsText(root, "Sweets"));
        waitFor("the store's promotions (none)", () -> !PromotionSelectModel.getInstance().hasPromotionRules());
        assertTrue(AppTestSupport.clickShowing(root, "Candy"));
        // raised to 3 with the + button
        activity.findViewById(R.id.widget_operating_add_num_btn).performClick();
        activity.findViewById(R.id.widget_operating_add_num_btn).performClick();
        activity.findViewById(R.id.widget_operating_cash_btn).performClick();
        Robolectric.buildActivity(CashierSettleActivity.class, AppTestSupport.waitForStartedActivity(activity)).setup().visible();
        waitFor("the sale kept", () -> !server.records("erp_client_tools:bill_order_sale").isEmpty());
        // its line is kept at 0.3, as the cart shows it, not at 3 x 0.1 in binary (0.30000000000000004)
        java.util.Map<?, ?> lines = (java.util.Map<?, ?>) ((java.util.List<?>) server.records("erp_client_tools:bill_order_sale").get(0).get("entrys")).get(0);
        java.util.Map<?, ?> line = (java.util.Map<?, ?>) ((java.util.List<?>) lines.get("data")).get(0);
        assertEquals("0.3", String.valueOf(line.get("amount")));
    }

    @Test
    public void aPriceTypedWithOneDecimalTooManyKeepsTheDecimalsTyped() {
        AppTestSupport.saveRecord("base_sku", "name", "Green Tea", "number", "D-31", "type_name", "Drinks", "price", "3.5");
        FrontCashierActivity activity = Robolectric.buildActivity(FrontCashierActivity.class,
                AppTestSupport.applicationIntent("store_cash", "cashier", null, null)).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        waitFor("the store's goods", () -> AppTestSupport.showsText(root, "Drinks"));
        assertTrue(AppTestSupport.clickShowing(root, "Green Tea"));
        // 改价: 1.234 tapped on the price keys, where two decimals are allowed, then confirmed
        activity.findViewById(R.id.widget_operating_change_price_btn).performClick();
        View keys = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int key : new int[]{R.id.widget_custom_number_keyboard_key_for_1, R.id.widget_custom_number_keyboard_key_for_point,
                R.id.widget_custom_number_keyboard_key_for_2, R.id.widget_custom_number_keyboard_key_for_3, R.id.widget_custom_number_keyboard_key_for_4}) {
            keys.findViewById(key).performClick();
        }
        keys.findViewById(R.id.widget_custom_number_keyboard_key_for_submit).performClick();
        // the extra digit is dropped: 1.23, not 1.24
        View cart = activity.findViewById(R.id.widget_cart_product_list_rv);
        waitFor("the new price", () -> AppTestSupport.showsText(cart, "单价:¥  1.23"));
    }
}
