package com.jw.iworker.module.member.ui.activity;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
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

/** F1: member management (application "member") shows the week's member expense and opens the dashboard; a new member is filled in on the company's member form. */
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
        MemberManageActivity activity = Robolectric.buildActivity(MemberManageActivity.class, intent).setup().visible().get();
        TextView expense = activity.findViewById(R.id.member_total_expense);
        waitFor("the member expense", () -> expense.getText().toString().contains("88"));
        assertTrue(expense.isShown());

        activity.findViewById(R.id.member_total_rl).performClick();
        Intent dashboard = AppTestSupport.waitForStartedActivity(activity);
        assertEquals(MemberDashBoardActivity.class.getName(), dashboard.getComponent().getClassName());
        assertEquals(1L, dashboard.getLongExtra("id", 0));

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
        waitFor("the new member", () -> server.records("erp_client_tools:base_membership").size() == 2);
        assertEquals("VIP-9", server.records("erp_client_tools:base_membership").get(0).get("card_no"));
    }
}
