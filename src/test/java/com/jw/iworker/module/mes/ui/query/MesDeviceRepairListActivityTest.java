package com.jw.iworker.module.mes.ui.query;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.module.base.BaseSelectItemActivity;
import com.jw.iworker.module.mes.ui.weight.MesCommonDetailItemView;
import com.jw.iworker.stubserver.AppServerStandIn;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.widget.MyFormView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A new repair request picks one of the company's devices and departments and lists; opened for repair execution it is started and paused by its buttons' words, and a search for another number lists it no more; a device's regular check takes a value typed into its table's cell, is saved, and the reloaded list shows the device checked today. */
@RunWith(RobolectricTestRunner.class)
public class MesDeviceRepairListActivityTest {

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
    public void aRequestForAPickedDeviceIsStartedAndPaused() {
        AppTestSupport.saveRecord("base_mes_routing", "number", "DV-1", "name", "press", "wc_name", "line 1", "dept_name", "assembly");
        Intent intent = AppTestSupport.tapCompanyApp("维修申请");
        assertEquals(MesDeviceRepairListActivity.class.getName(), intent.getComponent().getClassName());
        MesDeviceRepairListActivity activity = Robolectric.buildActivity(MesDeviceRepairListActivity.class, intent)
                .setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // the first (empty) page is handled before a request is made (a first page answered after the reload would clear its row)
        waitFor("the first page", activity::getInitPage);

        // a new request takes its device from the company's devices, with the device's number and work centre
        activity.findViewById(R.id.right_iv).performClick();
        Intent newRequest = AppTestSupport.waitForStartedActivity(activity);
        MesDeviceRepairCreatedActivity request = Robolectric.buildActivity(MesDeviceRepairCreatedActivity.class, newRequest).setup().visible().get();
        waitFor("the device list", () -> request.getDevive_name_list() != null && !request.getDevive_name_list().isEmpty());
        request.findViewById(R.id.tv_device_name).performClick();
        Intent picker = AppTestSupport.waitForStartedActivity(request);
        assertEquals("选择设备名称", picker.getStringExtra("title"));
        BaseSelectItemActivity devices = Robolectric.buildActivity(BaseSelectItemActivity.class, picker).setup().visible().get();
        AppTestSupport.rowOf(devices.findViewById(R.id.recyclerView), "press").performClick();
        shadowOf(request).receiveResult(picker, Activity.RESULT_OK, shadowOf(devices).getResultIntent());
        assertTrue(AppTestSupport.showsText(request.findViewById(R.id.tv_device_number), "DV-1"));
        assertTrue(AppTestSupport.showsText(request.findViewById(R.id.tv_wc_name), "line 1"));
        // 部门名称 offers the company's departments; 销售部 is picked in place of the device's
        waitFor("the departments", () -> request.getDept_name_list() != null && !request.getDept_name_list().isEmpty());
        request.findViewById(R.id.tv_dept_name).performClick();
        Intent departments = AppTestSupport.waitForStartedActivity(request);
        BaseSelectItemActivity department = Robolectric.buildActivity(BaseSelectItemActivity.class, departments).setup().visible().get();
        AppTestSupport.rowOf(department.findViewById(R.id.recyclerView), "销售部").performClick();
        shadowOf(request).receiveResult(departments, Activity.RESULT_OK, shadowOf(department).getResultIntent());
        request.findViewById(R.id.right_text_tv).performClick();

        // the list reloads with the request; tapped, it opens for repair execution
        waitFor("the request", () -> AppTestSupport.rowOf(list, "press") != null);
        assertTrue(AppTestSupport.showsText(AppTestSupport.rowOf(list, "press"), "销售部"));
        AppTestSupport.rowOf(list, "press").findViewById(R.id.content).performClick();
        Intent execute = AppTestSupport.waitForStartedActivity(activity);
        assertEquals(MesDeviceRepairExecuteActivity.class.getName(), execute.getComponent().getClassName());

        // the execution screen's buttons are told apart by their words: "开始" starts the repair, "暂停" pauses it
        MesDeviceRepairExecuteActivity execution = Robolectric.buildActivity(MesDeviceRepairExecuteActivity.class, execute).setup().visible().get();
        Button start = execution.findViewById(R.id.btn_start);
        waitFor("the start button", start::isShown);
        assertEquals("开始", start.getText().toString());
        start.performClick();
        Button pause = execution.findViewById(R.id.btn_pause);
        waitFor("the pause button", pause::isShown);
        assertEquals("1", server.received("mes/change_device_repair_status.json").get(0).get("action_id"));
        pause.performClick();
        Button resume = execution.findViewById(R.id.btn_resume);
        waitFor("the resume button", resume::isShown);
        assertEquals("2", server.received("mes/change_device_repair_status.json").get(1).get("action_id"));

        // a search for a number no request holds lists none, and the title counts none
        ((EditText) activity.findViewById(R.id.job_bill_search_content_tv)).setText("SBWX-9999");
        activity.findViewById(R.id.mes_serch_image_hint_iv).performClick();
        TextView title = activity.findViewById(R.id.title_tv);
        waitFor("no request, none counted", () -> AppTestSupport.rowOf(list, "press") == null && "维修申请(0)".equals(title.getText().toString()));
    }

    @Test
    public void aRegularCheckIsSavedAndTheListShowsItsDeviceCheckedToday() {
        AppTestSupport.saveRecord("base_mes_routing", "number", "DV-1", "name", "press", "model", "M1", "beginusedate", 1700000000,
                "settingplace", "hall", "dept_name", "dept", "wc_name", "wc", "run_status_name", "running");
        MesDeviceRegularCheckListActivity checks = Robolectric.buildActivity(MesDeviceRegularCheckListActivity.class,
                AppTestSupport.tapCompanyApp("定期检查")).setup().visible().get();
        RecyclerView list = checks.findViewById(R.id.recyclerview);
        waitFor("the device", () -> AppTestSupport.rowOf(list, "DV-1") != null);
        AppTestSupport.rowOf(list, "DV-1").findViewById(R.id.content).performClick();
        Intent plan = AppTestSupport.waitForStartedActivity(checks);

        // the company's check items, the first takes a typed value
        MesDeviceRegularCheckCreatedActivity check = Robolectric.buildActivity(MesDeviceRegularCheckCreatedActivity.class, plan).setup().visible().get();
        MyFormView table = check.findViewById(R.id.scrollable_panel);
        waitFor("the check items", () -> AppTestSupport.showsText(table, "JC-01"));
        assertTrue(AppTestSupport.showsText(check.findViewById(R.id.tv_device_name), "press"));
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

        // the list reloads: still the one device, checked today
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        waitFor("the device checked today", () -> AppTestSupport.showsText(list, today));
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(server.received("erp_client_tools/handler_save_data.json").get(1).get("save_data").contains("\"maintenance_value\":\"ok\""));
    }

    /** A regular check submitted without its plan end date picked saves the plan end date its field shows. */
    @Test
    public void aRegularCheckSavesThePlanEndDateItShows() {
        AppTestSupport.saveRecord("base_mes_routing", "number", "DV-1", "name", "press", "beginusedate", 1700000000);
        MesDeviceRegularCheckListActivity checks = Robolectric.buildActivity(MesDeviceRegularCheckListActivity.class,
                AppTestSupport.tapCompanyApp("定期检查")).setup().visible().get();
        RecyclerView list = checks.findViewById(R.id.recyclerview);
        waitFor("the device", () -> AppTestSupport.rowOf(list, "DV-1") != null);
        AppTestSupport.rowOf(list, "DV-1").findViewById(R.id.content).performClick();
        MesDeviceRegularCheckCreatedActivity check = Robolectric.buildActivity(MesDeviceRegularCheckCreatedActivity.class,
                AppTestSupport.waitForStartedActivity(checks)).setup().visible().get();
        waitFor("the check items", () -> AppTestSupport.showsText(check.findViewById(R.id.scrollable_panel), "JC-01"));
        String shown = ((MesCommonDetailItemView) check.findViewById(R.id.tv_plan_end_time)).getText();
        check.findViewById(R.id.right_text_tv).performClick();
        waitFor("the check saved", check::isFinishing);
        List<Map<String, String>> saves = server.received("erp_client_tools/handler_save_data.json");
        JSONObject header = JSON.parseArray(saves.get(saves.size() - 1).get("save_data")).getJSONObject(0).getJSONObject("data");
        assertEquals(shown, new SimpleDateFormat("yyyy年M月d日", Locale.CHINA).format(new Date(header.getLongValue("plan_end_time") * 1000)));
    }

    /** 定期检查's search lists the device of the number searched alone, and its title counts it; an empty search lists all again. */
    @Test
    public void aRegularCheckSearchListsTheDeviceOfItsNumberAlone() {
        AppTestSupport.saveRecord("base_mes_routing", "number", "DV-1", "name", "press");
        AppTestSupport.saveRecord("base_mes_routing", "number", "DV-2", "name", "lathe");
        MesDeviceRegularCheckListActivity checks = Robolectric.buildActivity(MesDeviceRegularCheckListActivity.class,
                AppTestSupport.tapCompanyApp("定期检查")).setup().visible().get();
        RecyclerView list = checks.findViewById(R.id.recyclerview);
        TextView title = checks.findViewById(R.id.title_tv);
        waitFor("both devices, counted", () -> list.getAdapter().getItemCount() == 2 && "定期检查(2)".equals(title.getText().toString()));
        EditText search = checks.findViewById(R.id.job_bill_search_content_tv);
        search.setText("DV-2");
        checks.findViewById(R.id.mes_serch_image_hint_iv).performClick();
        waitFor("the lathe alone, counted", () -> AppTestSupport.rowOf(list, "press") == null && "定期检查(1)".equals(title.getText().toString()));
        assertTrue(AppTestSupport.rowOf(list, "lathe") != null);
        search.setText("");
        checks.findViewById(R.id.mes_serch_image_hint_iv).performClick();
        waitFor("both devices again", () -> list.getAdapter().getItemCount() == 2 && "定期检查(2)".equals(title.getText().toString()));
    }
}
