package com.jw.iworker.commonModule.iWorkerTools.view;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.module.application.model.NewApplicationModel;
import com.jw.iworker.module.application.parse.NewApplicationHelper;
import com.jw.iworker.stubserver.AppServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** E1: a generic ERP bill list (application of view_type 32) lists the bills by its template's header fields. */
@RunWith(RobolectricTestRunner.class)
public class ToolsListActivityTest {

    static final String OBJECT_KEY = "bill_custom_order";
    static final String TEMPLATE = "{\"id\":7,\"info\":{},\"object_key\":\"" + OBJECT_KEY + "\",\"view_key\":\"vk7\",\"view_items\":"
            + "\"[[{\\\"structure\\\":\\\"header\\\",\\\"name\\\":\\\"Customer\\\",\\\"db_field_name\\\":\\\"customer_name\\\","
            + "\\\"item_key\\\":\\\"i1\\\",\\\"input_type\\\":1}]]\"}";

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
    public void listShowsTheBillsByTheTemplate() {
        server.answer("erp_template/get_template_by_object_key.json", TEMPLATE);
        AppTestSupport.saveRecord(OBJECT_KEY, "customer_name", "Acme Ltd");
        AppTestSupport.saveRecord(OBJECT_KEY, "customer_name", "Bolt Inc");
        NewApplicationModel application = new NewApplicationModel();
        application.setName("orders");
        application.setObject_key(OBJECT_KEY);
        application.setView_type(32);
        Intent intent = NewApplicationHelper.getApplicationIntent(RuntimeEnvironment.getApplication(), application);
        assertEquals(ToolsListActivity.class.getName(), intent.getComponent().getClassName());
        ToolsListActivity activity = Robolectric.buildActivity(ToolsListActivity.class, intent).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        waitFor("both bills", () -> AppTestSupport.rowShowing(root, "Acme Ltd") != null && AppTestSupport.rowShowing(root, "Bolt Inc") != null);
        assertEquals(OBJECT_KEY, server.received("erp_client_tools/handler_select_list.json").get(0).get("object_key"));
    }
}
