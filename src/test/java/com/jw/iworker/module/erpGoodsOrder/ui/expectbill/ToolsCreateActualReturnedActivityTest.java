package com.jw.iworker.module.erpGoodsOrder.ui.expectbill;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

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

/** E8: an actual returned-money receipt is filled in on its template's form and submitted. */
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
        server.answer("erp_template/get_template_by_object_key.json", AppTestSupport.template(OBJECT_KEY, "Receipt note", "receipt_note", 1));
        assertEquals(ToolsCreateActualReturnedActivity.class, ToolsHelper.getToolsCreateClass(OBJECT_KEY));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ToolsHelper.getToolsCreateClass(OBJECT_KEY));
        intent.putExtra("object_key", OBJECT_KEY);
        ToolsCreateActualReturnedActivity activity = Robolectric.buildActivity(ToolsCreateActualReturnedActivity.class, intent).setup().visible().get();
        waitFor("the template's form", () -> AppTestSupport.firstShown(activity.getWindow().getDecorView(), EditText.class) != null);
        AppTestSupport.firstShown(activity.getWindow().getDecorView(), EditText.class).setText("paid in cash");
        activity.findViewById(R.id.right_text_tv).performClick();

        waitFor("the submitted bill", () -> !server.received(COMMIT).isEmpty());
        Map<String, String> sent = server.received(COMMIT).get(0);
        assertEquals(OBJECT_KEY, sent.get("object_key"));
        assertTrue(sent.get("save_data"), sent.get("save_data").contains("\"receipt_note\":\"paid in cash\""));
    }
}
