package com.jw.iworker.module.erpStamp;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsListActivity;
import com.jw.iworker.stubserver.AppServerStandIn;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * E16: from a bill list whose template offers printing, pick a bill and send it to the server's label print,
 * or print it through the stamp template and printing user the server lists.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolsStampListActivityTest {

    private static final String OBJECT_KEY = "bill_purchase_stock_in";
    private static final String TEMPLATE = "{\"id\":8,\"info\":{},\"object_key\":\"" + OBJECT_KEY + "\",\"view_key\":\"vk8\",\"view_items\":"
            + "\"[[{\\\"structure\\\":\\\"header\\\",\\\"name\\\":\\\"Supplier\\\",\\\"db_field_name\\\":\\\"supplier_name\\\","
            + "\\\"item_key\\\":\\\"i1\\\",\\\"input_type\\\":1,\\\"resource_key\\\":\\\"print\\\"}]]\"}";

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
    public void printsTheChosenBillsLabel() {
        server.answer("erp_template/get_template_by_object_key.json", TEMPLATE);
        server.answer("erp_template/get_template_by_root_view_key.json", TEMPLATE);
        long id = AppTestSupport.saveRecord(OBJECT_KEY, "supplier_name", "Acme Parts");
        Intent listIntent = new Intent();
        listIntent.putExtra("object_key", OBJECT_KEY);
        listIntent.putExtra("root_view_key", "rv_" + OBJECT_KEY);
        ToolsListActivity list = Robolectric.buildActivity(ToolsListActivity.class, listIntent).setup().visible().get();
        View print = list.findViewById(R.id.rl_print);
        waitFor("the print entry", () -> print.getVisibility() == View.VISIBLE && print.hasOnClickListeners());
        print.performClick();
        Intent intent = AppTestSupport.waitForStartedActivity(list);
        assertEquals(ToolsStampListActivity.class.getName(), intent.getComponent().getClassName());

        ToolsStampListActivity activity = Robolectric.buildActivity(ToolsStampListActivity.class, intent).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        waitFor("the bill row", () -> AppTestSupport.rowShowing(root, "Acme Parts") != null);
        AppTestSupport.rowShowing(root, "Acme Parts").performClick();
        activity.findViewById(R.id.btn_print).performClick();
        waitFor("the print request", () -> !server.received("erp_stamp/send_stamp_template.json").isEmpty());
        Map<String, String> sent = server.received("erp_stamp/send_stamp_template.json").get(0);
        assertEquals(OBJECT_KEY, sent.get("object_key"));
        assertTrue(sent.get("data_ids").contains(String.valueOf(id)));

        server.answer("erp_stamp/get_stamp_template_list.json", "{\"users\":{\"checked_user_id\":7,"
                + "\"user_list\":[{\"user_name\":\"Printer Li\",\"user_id\":\"7\"}]},"
                + "\"rows\":[{\"id\":\"31\",\"modelName\":\"Shelf label\",\"is_default\":1,\"company_id\":1}]}");
        activity.findViewById(R.id.btn_print_model).performClick();
        Intent stampIntent = AppTestSupport.waitForStartedActivity(activity);
        assertEquals(ErpStampActivity.class.getName(), stampIntent.getComponent().getClassName());
        ErpStampActivity stamp = Robolectric.buildActivity(ErpStampActivity.class, stampIntent).setup().visible().get();
        waitFor("the stamp template and user", () -> AppTestSupport.showsText(stamp.findViewById(R.id.rl_model), "Shelf label")
                && AppTestSupport.showsText(stamp.findViewById(R.id.rl_im), "Printer Li"));
        stamp.findViewById(R.id.btn_commit).performClick();
        waitFor("the template print request", () -> server.received("erp_stamp/send_stamp_template.json").size() == 2);
        Map<String, String> stampSent = server.received("erp_stamp/send_stamp_template.json").get(1);
        assertEquals("31", stampSent.get("chromatography_printing_id"));
        assertEquals("7", stampSent.get("to_user"));
    }
}
