package com.jw.iworker.module.mes.ui.query;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.stubserver.AppServerStandIn;
import com.jw.iworker.util.PreferencesUtils;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** G12: the repair request list opens a request for repair execution, which starts and pauses it by its buttons' words; a new request picks its lists by the rows' labels. */
@RunWith(RobolectricTestRunner.class)
public class MesDeviceRepairListActivityTest {

    private static final String OBJECT_KEY = "bill_mes_device_operate";

    private AppServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        PreferencesUtils.putPreferenceValue("iworker.company_id", 1L);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void tappingARequestOpensItsExecution() {
        Map<String, Object> params = new HashMap<>();
        params.put("object_key", OBJECT_KEY);
        params.put("bill_no", "DR-1");
        params.put("device_name", "press");
        params.put("bill_date", 1700000000);
        params.put("start_time", 1700000000);
        params.put("end_time", 1700000000);
        params.put("status_id", "0");
        params.put("suspend_time", "0");
        final JSONObject[] saved = new JSONObject[1];
        NetworkLayerApi.sendHandlerSaveData(params, response -> saved[0] = response,
                error -> { throw new AssertionError(error); });
        waitFor("the saved request", () -> saved[0] != null);

        Intent intent = AppTestSupport.applicationIntent("addevvddefg", "repair", OBJECT_KEY, "ibijylfi");
        assertEquals(MesDeviceRepairListActivity.class.getName(), intent.getComponent().getClassName());
        MesDeviceRepairListActivity activity = Robolectric.buildActivity(MesDeviceRepairListActivity.class, intent)
                .setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        waitFor("the request", () -> AppTestSupport.rowOf(list, "DR-1") != null);

        AppTestSupport.rowOf(list, "DR-1").findViewById(R.id.content).performClick();

        Intent execute = AppTestSupport.waitForStartedActivity(activity);
        assertEquals(MesDeviceRepairExecuteActivity.class.getName(), execute.getComponent().getClassName());
        assertNotNull(execute.getSerializableExtra("data"));

        // the execution screen's buttons are told apart by their words: "开始" starts the repair
        server.answer("erp_template/get_template_by_root_view_key.json", AppTestSupport.template(OBJECT_KEY, "设备名称", "device_name", 1));
        server.answer("mes/change_device_repair_status.json", "{\"save_data\":{\"header\":{\"bill_date\":\"1700000000\","
                + "\"start_time\":\"1700000000\",\"end_time\":\"1700000000\",\"status_id\":\"1\",\"suspend_time\":\"0\"}}}");
        MesDeviceRepairExecuteActivity execution = Robolectric.buildActivity(MesDeviceRepairExecuteActivity.class, execute).setup().visible().get();
        Button start = execution.findViewById(R.id.btn_start);
        waitFor("the start button", start::isShown);
        assertEquals("开始", start.getText().toString());
        start.performClick();
        waitFor("the started repair", () -> !server.received("mes/change_device_repair_status.json").isEmpty());
        assertEquals("1", server.received("mes/change_device_repair_status.json").get(0).get("action_id"));
        Button pause = execution.findViewById(R.id.btn_pause);
        waitFor("the pause button", pause::isShown);
        pause.performClick();
        waitFor("the paused repair", () -> server.received("mes/change_device_repair_status.json").size() == 2);
        assertEquals("2", server.received("mes/change_device_repair_status.json").get(1).get("action_id"));

        // a new request picks its department by the row's label
        server.answer("erp_template/get_template_by_root_view_key.json", "{\"id\":3,\"object_key\":\"" + OBJECT_KEY + "\",\"view_key\":\"ijtbxpfy\","
                + "\"info\":{},\"view_items\":\"[[{\\\"structure\\\":\\\"header\\\",\\\"name\\\":\\\"部门名称\\\",\\\"db_field_name\\\":\\\"dept_name\\\","
                + "\\\"lookup_root_view_key\\\":\\\"dept\\\",\\\"is_visible\\\":1}]]\"}");
        server.answer("erp_client_tools/handler_select_list.json", "[{\"id\":\"4\",\"name\":\"Assembly\",\"number\":\"D-4\"}]");
        Intent newRequest = new Intent().putExtra("tools_title", "新增设备维修").putExtra("object_key", OBJECT_KEY).putExtra("root_view_key", "ijtbxpfy");
        MesDeviceRepairCreatedActivity request = Robolectric.buildActivity(MesDeviceRepairCreatedActivity.class, newRequest).setup().visible().get();
        waitFor("the department list", () -> request.getDept_name_list() != null);

        request.findViewById(R.id.tv_dept_name).performClick();
        Intent picker = AppTestSupport.waitForStartedActivity(request);
        assertEquals("选择部门名称", picker.getStringExtra("title"));
        assertEquals("dept_name", picker.getStringExtra("type"));
    }
}
