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
import org.robolectric.shadows.ShadowToast;

/** F3: a WeChat payment shows the bill's payment link as a QR code (passive tab); paid by the customer's pay code instead (scanned), stays "paying" on the stand-in until the bill is marked paid, then the result screen opens; a bank card is settled at once, its result naming the bill's number. */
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
