package com.jw.iworker.module.mes.ui.query;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.stubserver.AppServerStandIn;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.widget.MyFormView;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** G12: the repair request list opens a request for repair execution, which starts and pauses it by its buttons' words; a new request picks its lists by the rows' labels; a device's regular check takes a value typed into its table's cell. */
@RunWith(RobolectricTestRunner.class)
public class MesDeviceRepairListActivityTest {

    private static final String OBJECT_KEY = "bill_mes_device_operate";

    /** The check items' fields, the columns of the regular-check table. */
    private static final String ENTRY_FIELDS = "[items_number,items_name,valtype_name,is_must_input_name,maintenance_value,note]";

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

    @Test
    public void aRegularCheckTakesTheValueTypedInItsTable() {
        AppTestSupport.saveRecord("mes_device_check", "number", "DV-1", "name", "press", "model", "M1", "beginusedate", 1700000000,
                "settingplace", "hall", "dept_name", "dept", "wc_name", "wc", "run_status_name", "running", "point_check_time", 1700000000);
        MesDeviceRegularCheckListActivity checks = Robolectric.buildActivity(MesDeviceRegularCheckListActivity.class,
                AppTestSupport.applicationIntent("fruhkwekpdr", "checks", "mes_device_check", "")).setup().visible().get();
        waitFor("the device", () -> AppTestSupport.rowOf(checks.findViewById(R.id.recyclerview), "DV-1") != null);
        AppTestSupport.rowOf(checks.findViewById(R.id.recyclerview), "DV-1").findViewById(R.id.content).performClick();
        Intent plan = AppTestSupport.waitForStartedActivity(checks);

        server.answer("erp_template/get_template_by_object_key.json", "{\"id\":9,\"object_key\":\"bill_mes_device_maintenance_plan\",\"view_key\":\"mp\",\"info\":{},"
                + "\"view_items\":\"[[{\\\"db_field_name\\\":\\\"note\\\"}],[],[],[],[{\\\"input_items\\\":" + ENTRY_FIELDS.replaceAll("(\\w+)", "{\\\\\"db_field_name\\\\\":\\\\\"$1\\\\\"}") + "}]]\"}");
        server.answer("mes/get_mes_device_regular_check_detail.json", "{\"header\":{\"plan_start_time\":1700000000,\"Maintenance_period\":\"7\","
                + "\"start_time\":1700000000,\"end_time\":1700003600},\"entry1\":[{\"items_number\":\"C-1\",\"items_name\":\"oil level\",\"valtype_name\":\"text\",\"is_must_input_name\":\"yes\","
                + "\"maintenance_value\":\"\",\"note\":\"\"}]}");
        MesDeviceRegularCheckCreatedActivity check = Robolectric.buildActivity(MesDeviceRegularCheckCreatedActivity.class, plan).setup().visible().get();
        MyFormView table = check.findViewById(R.id.scrollable_panel);
        waitFor("the check items", () -> AppTestSupport.showsText(table, "C-1"));
        // the check-value cell (column 4) of the first item has a size a finger can tap
        RecyclerView cells = (RecyclerView) ((ViewGroup) AppTestSupport.row(table.getContentView(), 0)).getChildAt(1);
        View cell = cells.findViewHolderForAdapterPosition(3).itemView;
        assertTrue(cell.getHeight() > 0 && cell.getWidth() > 0);
        cell.performClick();
        MaterialDialog input = (MaterialDialog) ShadowDialog.getLatestDialog();
        input.getInputEditText().setText("ok");
        input.getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(AppTestSupport.showsText(table, "ok"));

        check.findViewById(R.id.right_text_tv).performClick();
        waitFor("the check", () -> server.received("erp_client_tools/handler_save_data.json").size() == 2);
        assertTrue(server.received("erp_client_tools/handler_save_data.json").get(1).get("save_data").contains("\"maintenance_value\":\"ok\""));
    }
}
