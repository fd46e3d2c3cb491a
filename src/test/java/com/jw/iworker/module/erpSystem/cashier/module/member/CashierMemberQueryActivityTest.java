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
import com.jw.iworker.stubserver.AppServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** F6: the cashier's member query finds a member by card number, shows the member's details and confirms a cash recharge. */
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

        // recharging in cash confirms the amounts in the cashier's popup
        CashierConfigManager.getInstance().setStoreBaseInfoBean(JSON.parseObject(
                "{\"store_info\":{\"store_id\":\"5\",\"store_name\":\"Main Street\"},\"pay_info\":[{\"name\":\"CASH\"}]}", StoreBaseInfoBean.class));
        activity.findViewById(R.id.cashier_member_query_result_recharge_btn).performClick();
        Intent toRecharge = AppTestSupport.waitForStartedActivity(activity);
        CashierMemberRechargeActivity recharge = Robolectric.buildActivity(CashierMemberRechargeActivity.class, toRecharge).setup().visible().get();
        View cash = recharge.findViewById(R.id.cashier_member_recharge_cash_btn);
        waitFor("the cash button", cash::isShown);
        ((EditText) recharge.findViewById(R.id.cashier_recharge_amount_et)).setText("100");
        cash.performClick();
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(confirm.isShowing());
        assertTrue(AppTestSupport.showsText(confirm.getContentView(), "Wang Fang"));
        assertTrue(AppTestSupport.showsText(confirm.getContentView(), "100"));
        assertTrue(AppTestSupport.showsText(confirm.getContentView(), "充值金额"));
    }
}
