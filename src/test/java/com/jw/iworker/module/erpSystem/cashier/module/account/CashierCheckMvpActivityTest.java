package com.jw.iworker.module.erpSystem.cashier.module.account;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.stubserver.AppServerStandIn;
import com.jw.iworker.io.HttpResponseListener;
import com.jw.iworker.io.exception.HttpResponseException;
import com.jw.iworker.module.erpSystem.cashier.bean.TradeOrderBean;
import com.jw.iworker.module.erpSystem.cashier.mvp.model.CashierOrderModel;
import com.jw.iworker.util.payManager.bean.PayBackBean;
import com.jw.iworker.util.payManager.model.PayModel;
import com.jw.iworker.util.payManager.payInterface.IPayCallBack;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The cashier's shift check shows the takings of the shift's trades (the sales' amounts, not the cash handed over; a return's amount taken out) per kind and pay type, with the first and last trade and their count. */
@RunWith(RobolectricTestRunner.class)
public class CashierCheckMvpActivityTest {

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
    public void reconciliationShowsTheShiftsTakings() {
        // two sales of the shift, 7.50 and 6.80, each paid with 10 in cash at the till: the change is no takings
        long first = AppTestSupport.saveRecord("bill_order_sale", "bill_no", "XS-1", "bill_amount", 7.5);
        pay(first, 10);
        pay(AppTestSupport.saveRecord("bill_order_sale", "bill_no", "XS-2", "bill_amount", 6.8), 10);
        // a sale with nothing due (its deposit covers it), 5 handed over: no takings
        pay(AppTestSupport.saveRecord("bill_order_sale", "bill_no", "XS-3", "bill_amount", 0), 5);
        // the first sale's goods returned at the till: 7.50 given back in cash
        returnSale(first, 7.5);
        CashierCheckMvpActivity activity = Robolectric.buildActivity(CashierCheckMvpActivity.class).setup().visible().get();
        String start = ((TextView) activity.findViewById(R.id.widget_cashier_check_start_time_tv)).getText().toString();
        activity.findViewById(R.id.widget_cashier_check_reconciliation_btn).performClick();

        View root = activity.getWindow().getDecorView();
        waitFor("the takings", () -> AppTestSupport.showsText(root, "销售") && AppTestSupport.showsText(root, "现金"));
        assertTrue(AppTestSupport.showsText(root, "总金额: 14.30"));
        assertTrue(AppTestSupport.showsText(root, "总笔数: 3"));
        assertTrue(AppTestSupport.showsText(root, "退货"));
        assertTrue(AppTestSupport.showsText(root, "总金额: -7.50"));
        assertTrue(AppTestSupport.showsText(root, "交易总笔数：4"));
        assertTrue(AppTestSupport.showsTextContaining(root, "首笔交易：" + start.substring(0, 10)));
        assertTrue(AppTestSupport.showsTextContaining(root, "末笔交易：" + start.substring(0, 10)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.widget_cashier_check_shift_exit_btn).getVisibility());
        Map<String, String> asked = server.received("erp_client_tools/bill_check_account.json").get(0);
        assertEquals(start, asked.get("start_time"));
    }

    /** Returns one line of the sale's goods, of the amount, as the till's return screen commits it (paid back in cash). */
    private static void returnSale(long saleId, double amount) {
        Map<String, Object> params = new HashMap<>();
        params.put("object_key", "bill_return_sale");
        params.put("save_data", "[{\"structure\":\"header\",\"object_data_key\":\"bill_return_sale_header\",\"data\":{\"source_bill_id\":"
                + saleId + ",\"source_object_key\":\"bill_order_sale\",\"pay_type_code\":\"CASH\",\"device_no\":\"till-0001\"}},{\"structure\":\"entry1\",\"data\":[{\"qty\":1,\"price\":"
                + amount + ",\"amount\":" + amount + ",\"source_bill_id\":" + saleId + "}]}]");
        TradeOrderBean[] kept = new TradeOrderBean[1];
        CashierOrderModel.getInstance().postOrderReturnBill(params, new HttpResponseListener<TradeOrderBean>() {
            @Override
            public void onSuccess(TradeOrderBean data) {
                kept[0] = data;
            }

            @Override
            public void onFailure(HttpResponseException error) {
                throw new AssertionError(error.getMessage());
            }
        });
        waitFor("the return", () -> kept[0] != null);
    }

    /** Pays the bill in cash as the till does. */
    private static void pay(long billId, double amount) {
        Map<String, Object> params = new HashMap<>();
        params.put("bill_id", billId);
        params.put("object_key", "bill_order_sale");
        params.put("is_pos", 1);
        params.put("data", "{\"pay_type_code\":\"CASH\",\"paid_in_amount\":" + amount + "}");
        PayBackBean[] paid = new PayBackBean[1];
        PayModel.submitPay(params, new IPayCallBack<PayBackBean, String>() {
            @Override
            public void onSuccess(PayBackBean data) {
                paid[0] = data;
            }

            @Override
            public void onError(String message) {
                throw new AssertionError(message);
            }
        });
        waitFor("the payment", () -> paid[0] != null);
        assertEquals("10000", paid[0].getStatus());
    }
}
