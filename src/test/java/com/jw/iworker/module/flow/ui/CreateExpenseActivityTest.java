package com.jw.iworker.module.flow.ui;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.stubserver.AppServerStandIn;
import com.jw.iworker.widget.AtEditText;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** C6: an expense claim (summary, one cost line with amount and cost type) is sent to the server. */
@RunWith(RobolectricTestRunner.class)
public class CreateExpenseActivityTest {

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
    public void sendsTheExpenseClaim() {
        AppTestSupport.keepBaseData("{\"version\":\"1\",\"base_options\":[{\"type\":\"afr\",\"elements\":["
                + "{\"id\":9,\"name\":\"Travel\",\"state\":1}]}]}");
        server.answer("erp_template/get_template_by_qrcode.json", expenseTemplate());
        server.answer("expenses/create.json", "{\"id\":8001,\"apptype\":3,\"text\":\"Client visit trip\",\"user\":{\"id\":1,\"name\":\"demo\"}}");
        CreateExpenseActivity activity = Robolectric.buildActivity(CreateExpenseActivity.class, new Intent()).setup().visible().get();
        waitFor("the expense template", () -> templateLoaded(activity));
        ((AtEditText) activity.findViewById(R.id.atEditText)).getEditTextView().setText("Client visit trip");
        activity.findViewById(R.id.cost_detail_item_amount).performClick();
        View keys = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        keys.findViewById(R.id.btn_1).performClick();
        keys.findViewById(R.id.btn_2).performClick();
        keys.findViewById(R.id.btn_0).performClick();
        keys.findViewById(R.id.btn_sure).performClick();
        activity.findViewById(R.id.cost_detail_item_type).performClick();
        activity.findViewById(R.id.right_text_tv).performClick();

        waitFor("the expense claim at the server", () -> server.records("expenses").size() == 1);
        Map<String, Object> claim = server.records("expenses").get(0);
        assertEquals("Client visit trip", claim.get("status"));
        assertEquals(120.0, Double.parseDouble(String.valueOf(claim.get("amount"))), 0.001);
        assertEquals(true, String.valueOf(claim.get("entry")).contains("Travel"));
    }

    /** The screen has built its form from the template (its expense helper is set). */
    private static boolean templateLoaded(CreateExpenseActivity activity) {
        try {
            java.lang.reflect.Field helper = CreateExpenseActivity.class.getDeclaredField("helper");
            helper.setAccessible(true);
            return helper.get(activity) != null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The bill_afr template: a header field and the cost lines (entry1) with amount and cost type. */
    private static String expenseTemplate() {
        JSONObject template = JSONObject.parseObject(AppTestSupport.template("bill_afr", "Claimant", "user_name", 1,
                "Summary", "message", 1, "Project", "project_name", 1, "Customer", "customer_name", 1, "Opportunity", "business_name", 1,
                "Related flows", "relation_workflow_name", 1, "Department", "pay_org_name", 1, "Currency", "currency_name", 1,
                "Amount", "original_actual_afr_amount", 1, "Offset", "original_flushing_amount", 1, "Source bill", "source_bill_no", 1, "Bank account", "pay_bank_account", 1));
        JSONArray rows = JSONArray.parseArray(template.getString("view_items"));
        for (int i = 0; i < rows.getJSONArray(0).size(); i++) {
            rows.getJSONArray(0).getJSONObject(i).put("need_data", false);
        }
        JSONObject entry = new JSONObject();
        entry.put("structure", "entry1");
        entry.put("name", "Cost lines");
        entry.put("db_field_name", "entry1");
        JSONArray fields = new JSONArray();
        fields.add(JSONObject.parseObject("{\"db_field_name\":\"amount\",\"name\":\"Amount\",\"need_data\":true}"));
        fields.add(JSONObject.parseObject("{\"db_field_name\":\"fee_type_name\",\"name\":\"Cost type\",\"need_data\":true}"));
        entry.put("input_items", fields.toJSONString());
        rows.getJSONArray(0).add(entry);
        template.put("view_items", rows.toJSONString());
        return template.toJSONString();
    }
}
