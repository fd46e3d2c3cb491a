package com.jw.iworker.module.erpGoodsOrder.ui.expectbill;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.ToolsHelper;
import com.jw.iworker.stubserver.AppServerStandIn;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** E8: an actual returned-money receipt is filled in on the company's form and submitted. */
@RunWith(RobolectricTestRunner.class)
public class ToolsCreateActualReturnedActivityTest {

    private static final String OBJECT_KEY = "bill_actual_returned_money";
    private static final String COMMIT = "erp_client_tools/handler_new_commit_data.json";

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
    public void submitsTheFilledInBill() {
        assertEquals(ToolsCreateActualReturnedActivity.class, ToolsHelper.getToolsCreateClass(OBJECT_KEY));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ToolsHelper.getToolsCreateClass(OBJECT_KEY));
        intent.putExtra("object_key", OBJECT_KEY);
        ToolsCreateActualReturnedActivity activity = Robolectric.buildActivity(ToolsCreateActualReturnedActivity.class, intent).setup().visible().get();
        waitFor("the template's form", () -> AppTestSupport.formField(activity.getWindow().getDecorView(), "客户") != null);
        AppTestSupport.formField(activity.getWindow().getDecorView(), "客户").setText("华东五金");
        AppTestSupport.formField(activity.getWindow().getDecorView(), "备注").setText("paid in cash");
        activity.findViewById(R.id.right_text_tv).performClick();

        waitFor("the submitted bill", () -> !server.received(COMMIT).isEmpty());
        Map<String, String> sent = server.received(COMMIT).get(0);
        assertEquals(OBJECT_KEY, sent.get("object_key"));
        assertTrue(sent.get("save_data"), sent.get("save_data").contains("\"note\":\"paid in cash\""));
        assertTrue(sent.get("save_data"), sent.get("save_data").contains("\"customer_name\":\"华东五金\""));
    }
}
