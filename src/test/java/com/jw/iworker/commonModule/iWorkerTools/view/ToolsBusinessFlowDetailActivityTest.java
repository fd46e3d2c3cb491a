package com.jw.iworker.commonModule.iWorkerTools.view;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.AppTestSupport;
import com.jw.iworker.stubserver.AppServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** E2: a business flow opened from the flow list shows the flow's name, its bill's fields and its approval nodes. */
@RunWith(RobolectricTestRunner.class)
public class ToolsBusinessFlowDetailActivityTest {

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
    public void showsTheFlowAndItsBill() {
        JSONObject flow = new JSONObject();
        flow.put("view_item", JSONObject.parseObject(AppTestSupport.template("bill_expense", "Reason", "reason", 1)));
        flow.put("view_data", JSONObject.parseObject("{\"header\":{\"reason\":\"Trip to Shanghai\"}}"));
        flow.put("businessflow", JSONObject.parseObject("{\"name\":\"Expense approval\",\"current_level\":1,"
                + "\"nodes\":[{\"name\":\"Manager review\",\"level\":1,\"view_key\":\"vk_bill_expense\"}]}"));
        server.answer("business/get_business_flow.json", flow.toJSONString());
        Intent intent = new Intent();
        intent.putExtra("bill_detail_post_id", 77L);
        intent.putExtra("object_key", "bill_expense");
        intent.putExtra("data_id", "9");
        ToolsBusinessFlowDetailActivity activity = Robolectric.buildActivity(ToolsBusinessFlowDetailActivity.class, intent).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        waitFor("the flow's name", () -> AppTestSupport.showsText(root, "Expense approval"));
        waitFor("the bill's field", () -> AppTestSupport.showsTextContaining(root, "Trip to Shanghai"));
        assertEquals("77", server.received("business/get_business_flow.json").get(0).get("post_id"));
    }
}
