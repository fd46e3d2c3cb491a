package com.jw.iworker.module.erpSystem.cashier.module.member;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.stubserver.AppServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** F6: the cashier's member query finds a member by card number and shows the member's details. */
@RunWith(RobolectricTestRunner.class)
public class CashierMemberQueryActivityTest {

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
    public void findsTheMemberByCardNumber() {
        server.answer("erp_membership/get_members_list.json",
                "{\"rows\":[{\"id\":4,\"name\":\"Wang Fang\",\"card_no\":\"VIP-7\",\"phone\":\"13800000000\"}]}");
        CashierMemberQueryActivity activity = Robolectric.buildActivity(CashierMemberQueryActivity.class).setup().visible().get();
        ((EditText) activity.findViewById(R.id.cashier_member_query_keywords_input_et)).setText("VIP-7");
        activity.findViewById(R.id.cashier_member_query_next_btn).performClick();

        TextView name = activity.findViewById(R.id.cashier_member_query_result_name);
        waitFor("the member's name", () -> "Wang Fang".contentEquals(name.getText()));
        assertEquals("VIP-7", ((TextView) activity.findViewById(R.id.cashier_member_query_result_member_no)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cashier_member_query_result_recharge_btn).getVisibility());
        assertEquals("VIP-7", server.received("erp_membership/get_members_list.json").get(0).get("search"));
    }
}
