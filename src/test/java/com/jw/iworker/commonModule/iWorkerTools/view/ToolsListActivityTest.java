package com.jw.iworker.commonModule.iWorkerTools.view;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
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

/** E1: a generic ERP bill list (application of view_type 32) lists the bills by its template's header fields; a bill opens on its header and its entry lines. */
@RunWith(RobolectricTestRunner.class)
public class ToolsListActivityTest {

    static final String OBJECT_KEY = "bill_custom_order";
    static final String TEMPLATE = "{\"id\":7,\"info\":{},\"object_key\":\"" + OBJECT_KEY + "\",\"view_key\":\"vk7\",\"view_items\":"
            + "\"[[{\\\"structure\\\":\\\"header\\\",\\\"name\\\":\\\"Customer\\\",\\\"db_field_name\\\":\\\"customer_name\\\","
            + "\\\"item_key\\\":\\\"i1\\\",\\\"input_type\\\":1}]]\"}";

    /** The bill's detail template: the list's header field and the bill's entry lines (entry1) of goods. */
    static String detailTemplate() {
        JSONObject template = JSON.parseObject(TEMPLATE);
        JSONArray rows = JSON.parseArray(template.getString("view_items"));
        rows.getJSONArray(0).getJSONObject(0).put("is_visible", 1);
        rows.getJSONArray(0).add(JSON.parseObject("{'structure':'entry1','name':'Lines','item_key':'e1','input_type':65,'is_visible':1,"
                + "'input_items':\"[{'structure':'entry1','name':'Goods','db_field_name':'goods_name','input_type':1,'is_visible':1}]\"}"));
        template.put("view_items", rows.toJSONString());
        return template.toJSONString();
    }

    private AppServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.loggedIn();
        AppTestSupport.companyDataLoaded();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listShowsTheBillsByTheTemplate() {
        server.answer("erp_template/get_template_by_object_key.json", TEMPLATE);
        AppTestSupport.saveRecord(OBJECT_KEY, "view_key", "vk7", "save_data", ("[{'structure':'header','data':{'customer_name':'Acme Ltd'}},"
                + "{'structure':'entry1','data':[{'goods_name':'Bolt'},{'goods_name':'Nut'}]}]").replace('\'', '"'));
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

        // a bill opens on its labelled header field and the count of its entry lines, which open as rows
        server.answer("erp_template/get_template_by_view_key.json", detailTemplate());
        AppTestSupport.rowShowing(root, "Acme Ltd").performClick();
        Intent toDetail = AppTestSupport.waitForStartedActivity(activity);
        assertEquals(ToolsAllTemplateDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        ToolsAllTemplateDetailActivity bill = Robolectric.buildActivity(ToolsAllTemplateDetailActivity.class, toDetail).setup().visible().get();
        View detail = bill.getWindow().getDecorView();
        waitFor("the bill's header", () -> AppTestSupport.showsText(detail, "Acme Ltd"));
        assertTrue(AppTestSupport.showsText(detail, "Customer") && AppTestSupport.showsText(detail, "2"));
        assertTrue(AppTestSupport.clickShowing(detail, "Lines"));
        Intent toLines = AppTestSupport.waitForStartedActivity(bill);
        assertEquals(ToolsEntryTemplateActivity.class.getName(), toLines.getComponent().getClassName());
        View lines = Robolectric.buildActivity(ToolsEntryTemplateActivity.class, toLines).setup().visible().get().getWindow().getDecorView();
        assertTrue(AppTestSupport.showsText(lines, "Bolt") && AppTestSupport.showsText(lines, "Nut"));
    }
}
