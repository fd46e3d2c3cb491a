package com.jw.iworker.module.erpSystem.cashier.module.account;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.stubserver.AppServerStandIn;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** F5: the cashier's shift check asks the server for the period's takings and shows them per pay type. */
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
        server.answer("erp_client_tools/bill_check_account.json", "{\"start_date\":\"2026-01-05 08:00:00\",\"end_date\":\"2026-01-05 18:00:00\","
                + "\"all_count\":\"5\",\"list\":[{\"item_name\":\"Sales\",\"item_all_count\":\"5\",\"item_all_Amount\":\"320.00\","
                + "\"item_data\":[{\"pay_type_name\":\"Cash\",\"count\":\"5\",\"amount\":\"320.00\"}]}]}");
        CashierCheckMvpActivity activity = Robolectric.buildActivity(CashierCheckMvpActivity.class).setup().visible().get();
        String start = ((TextView) activity.findViewById(R.id.widget_cashier_check_start_time_tv)).getText().toString();
        activity.findViewById(R.id.widget_cashier_check_reconciliation_btn).performClick();

        View root = activity.getWindow().getDecorView();
        waitFor("the takings", () -> AppTestSupport.showsText(root, "Sales") && AppTestSupport.showsText(root, "Cash"));
        assertTrue(AppTestSupport.showsText(root, "总金额: 320.00"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.widget_cashier_check_shift_exit_btn).getVisibility());
        Map<String, String> asked = server.received("erp_client_tools/bill_check_account.json").get(0);
        assertEquals(start, asked.get("start_time"));
    }
}
