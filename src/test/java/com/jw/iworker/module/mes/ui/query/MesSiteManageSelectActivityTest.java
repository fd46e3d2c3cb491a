package com.jw.iworker.module.mes.ui.query;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.module.base.model.SelectItemBean;
import com.jw.iworker.stubserver.AppServerStandIn;
import com.jw.iworker.util.PreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;

import java.util.List;

/**
 * Site management lists the job bills, routes a tapped bill by its state (as started or paused in the app) and reports
 * a started one on 派工单汇报 with its rows, the report
 * then listed by 工序汇报查询 and 生产报工; a job re-dispatched to another department's work centre and operator shows them in the
 * dispatch list; a job started on a device reports what its device collected, by a worker of its work centre; one reported by
 * quality parameters names its card 流转卡号.
 */
@RunWith(RobolectricTestRunner.class)
public class MesSiteManageSelectActivityTest {

    /**
     * Request path of the job list. Each tapJob call and the search test answer it with a one-page
     * JSON body holding a job_list array.
     */
    private static final String JOBS = "mes/get_mesjobbill_data.json";
    /** A job not started yet, as the production system lists it. */
    private static final String JOB_71 = "{\"id\":71,\"bill_no\":\"JB-71\",\"rc_no\":\"RC-71\",\"order_no\":\"MO-71\",\"wp_name\":\"cutting\","
            + "\"sku_no\":\"SK-71\",\"sku_name\":\"bolt\",\"product_detail\":\"M8\",\"prodesc\":\"deburr\",\"status_id\":0,"
            + "\"status_name\":\"未开工\",\"is_wpqupara\":0,\"subplusuqty\":5,\"wc_name\":\"WC-1\"}";

    private AppServerStandIn server;
    /**
     * The list screen last built. tapJob sets it, and so does the search test directly;
     * backToListAndTap and the later checks read it, so one of those must run first or this is
     * null.
     */
    private MesSiteManageSelectActivity site;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        // A company id of 1 is stored before any screen is built in the test.
        PreferencesUtils.putPreferenceValue("iworker.company_id", 1L);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aJobStartedInTheAppOpensItsReport() {
        // JOB_71 has status_id 0, so tapping it opens the start screen. startAndTapAgain checks
        // that later.
        Intent start = tapJob(JOB_71);
        // the site list's row shows the job's card, goods, process and note, and no empty rows
        View jobRow = AppTestSupport.row(AppTestSupport.firstList(site), 0);
        // The process text is order_no and wp_name joined by a hyphen: "MO-71" and "cutting" give
        // "MO-71-cutting".
        assertEquals(true, AppTestSupport.showsText(jobRow, "RC-71") && AppTestSupport.showsText(jobRow, "MO-71-cutting"));
        // emptyRows lists rows with nothing in them, so any blank row fails this equality with an
        // empty list.
        assertEquals(java.util.Collections.emptyList(), AppTestSupport.emptyRows(jobRow));
        // the job not started opens its start; started there, the list shows it started and it opens its report
        Intent report = startAndTapAgain(start, "已开工");
        // The same tap that opened the start screen now routes to the report, because the job is
        // shown as started.
        assertEquals(MesSiteManageReport.class.getName(), report.getComponent().getClassName());
        // bill_id is the job's id field, 71. The default of 0 makes a missing extra fail instead
        // of pass.
        assertEquals(71L, report.getLongExtra("bill_id", 0));

        // 派工单汇报 shows the job's rows, as its form's view (hyhrsgpe) holds them
        MesSiteManageReport reporting = Robolectric.buildActivity(MesSiteManageReport.class, report).setup().visible().get();
        // The decor view covers the whole window, so showsText finds labels wherever the form puts
        // them.
        View form = reporting.getWindow().getDecorView();
        // The wait ends only when a template request with root_view_key hyhrsgpe has arrived and
        // no dialog is still showing. Checks made before that could read a half-built form.
        waitFor("the form's view", () -> server.received("erp_template/get_template_by_root_view_key.json").stream()
                .anyMatch(asked -> "hyhrsgpe".equals(asked.get("root_view_key")))
                && ShadowDialog.getShownDialogs().stream().noneMatch(android.app.Dialog::isShowing));
        // The label is passed as the assertion message, so a failure names the row that is
        // missing.
        for (String row : new String[]{"派工单号", "物料编码", "物料名称", "规格型号", "工序名称", "工作中心", "工序描述", "员工", "计件类型",
                "汇报数量", "合格数量", "不合格数量"}) {
            assertEquals(row, true, AppTestSupport.showsText(form, row));
        }
        // Each value is a field of JOB_71: JB-71 is bill_no, SK-71 sku_no, bolt sku_name, M8
        // product_detail, WC-1 wc_name and deburr prodesc.
        for (String value : new String[]{"JB-71", "SK-71", "bolt", "M8", "MO-71-cutting", "WC-1", "deburr"}) {
            assertEquals(value, true, AppTestSupport.showsText(form, value));
        }
        // 计件类型 is picked on its row, and the report is sent with the qualified count the form starts from
        reporting.findViewById(R.id.create_jobbilll_piece_type_cr).performClick();
        // The wheel popup opened by the piece-type row is confirmed by its sure_layout, so the
        // wheel's current choice is taken.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.sure_layout).performClick();
        // The report button is only pressed once the row shows 计件, so the payload below must carry
        // that choice.
        waitFor("the piece type", () -> AppTestSupport.showsText(reporting.findViewById(R.id.create_jobbilll_piece_type_cr), "计件"));
        // Finishing is the sign of success here: the screen closes only after it has handled the
        // server's answer.
        reporting.findViewById(R.id.btn_jobreport).performClick();
        // the report answered and handled by its screen (it closes), not only received
        waitFor("the report", reporting::isFinishing);
        JSONObject sent = JSONObject.parseObject(server.received("mes/mes_job_bill_report_new.json").get(0).get("savadata"));
        // okuqty equals JOB_71's subplusuqty of 5, sent unchanged. The zero deltas make each count
        // an exact match.
        assertEquals(5.0, sent.getDoubleValue("okuqty"), 0);
        // Nothing was marked as failed, so both the rejected and loss counts must stay at zero.
        assertEquals(0.0, sent.getDoubleValue("nookuqty"), 0);
        assertEquals(0.0, sent.getDoubleValue("lossuuqty"), 0);
        // This confirms the wheel's pick reached the payload and not only the label on the screen.
        assertEquals("计件", sent.getString("piece_type_name"));

        // 工序汇报查询 (the print icon of site work) lists the kept report with the job's card, order and process
        site.findViewById(R.id.right_filter_iv).performClick();
        // right_filter_iv starts the print list; its started intent is taken from the site screen
        // and built here.
        MesPrintListActivity reports = Robolectric.buildActivity(MesPrintListActivity.class,
                AppTestSupport.waitForStartedActivity(site)).setup().visible().get();
        View root = reports.getWindow().getDecorView();
        // The kept report is found by its card RC-71; the next checks look inside that same row.
        waitFor("the kept report", () -> AppTestSupport.rowShowing(root, "RC-71") != null);
        assertEquals(true, AppTestSupport.showsText(AppTestSupport.rowShowing(root, "RC-71"), "MO-71-cutting"));
        // The report's quantity is shown as a decimal, 5.0, not as the 5 it was sent from.
        assertEquals(true, AppTestSupport.showsText(AppTestSupport.rowShowing(root, "RC-71"), "5.0"));
        // the row's words name what it shows: no empty rows, the quantity under 数量, then 生产说明
        View reportRow = AppTestSupport.rowShowing(root, "RC-71");
        // label_1 is hidden in this row, while SK-71 must still appear elsewhere in it.
        assertEquals(false, reportRow.findViewById(R.id.label_1).isShown());
        assertEquals(true, AppTestSupport.showsText(reportRow, "SK-71"));
        assertEquals(java.util.Collections.emptyList(), AppTestSupport.emptyRows(reportRow));
        // label_7 must carry both the word 数量 and the value 5.0, so a quantity placed under
        // another label fails.
        assertEquals(true, AppTestSupport.showsText(reportRow.findViewById(R.id.label_7), "数量")
                && AppTestSupport.showsText(reportRow.findViewById(R.id.label_7), "5.0"));
        // label_6 must show the 生产说明 heading.
        assertEquals(true, AppTestSupport.showsText(reportRow.findViewById(R.id.label_6), "生产说明"));
        // The title carries the row count in brackets, so "(1)" means exactly one report is
        // listed.
        waitFor("the count", () -> "工序汇报查询(1)".equals(((TextView) reports.findViewById(R.id.title_tv)).getText().toString()));

        // 生产报工 lists it too, with its process and work centre
        MesProductionRecordListActivity records = Robolectric.buildActivity(MesProductionRecordListActivity.class,
                AppTestSupport.tapCompanyApp("生产报工")).setup().visible().get();
        // tapCompanyApp gives the intent for the 生产报工 entry. The report is found by its work
        // centre, WC-1.
        waitFor("the report in 生产报工", () -> AppTestSupport.rowShowing(records.getWindow().getDecorView(), "WC-1") != null);
        // The row found by WC-1 must also show the process name, cutting.
        assertEquals(true, AppTestSupport.showsText(AppTestSupport.rowShowing(records.getWindow().getDecorView(), "WC-1"), "cutting"));
        // The title count of 1 means only this report is listed, with no duplicate.
        waitFor("its count", () -> "生产报工(1)".equals(((TextView) records.findViewById(R.id.title_tv)).getText().toString()));
    }

    @Test
    public void aStartedJobReportedByQualityParametersNamesItsCard() {
        // Only the is_wpqupara flag changes from JOB_71, from 0 to 1, and that switches which
        // report screen the started job opens.
        Intent report = startAndTapAgain(tapJob(JOB_71.replace("\"is_wpqupara\":0", "\"is_wpqupara\":1")), "已开工");
        // A job flagged for quality parameters opens this screen instead of MesSiteManageReport.
        assertEquals(MesReportWpQuparaActivity.class.getName(), report.getComponent().getClassName());
        // the report by quality parameters reads the job's card number as 流转卡号, not as its job number
        MesReportWpQuparaActivity reporting = Robolectric.buildActivity(MesReportWpQuparaActivity.class, report).setup().visible().get();
        // The card row must show both the 流转卡号 label and the rc_no value, RC-71, not the bill
        // number.
        View card = reporting.findViewById(R.id.create_jobbilll_rc_no_cr);
        assertEquals(true, AppTestSupport.showsText(card, "流转卡号") && AppTestSupport.showsText(card, "RC-71"));
    }

    @Test
    public void aJobPausedFromItsReportOpensItsStartAgain() {
        // The job is started first, because only a started job opens the report that has the pause
        // button.
        Intent report = startAndTapAgain(tapJob(JOB_71), "已开工");
        MesSiteManageReport reporting = Robolectric.buildActivity(MesSiteManageReport.class, report).setup().visible().get();
        // btn_pause_resume pauses the job; the wait below treats the report finishing as the pause
        // having gone through.
        reporting.findViewById(R.id.btn_pause_resume).performClick();
        waitFor("the pause", reporting::isFinishing);
        // the list shows the job paused, and it opens its start again
        Intent start = backToListAndTap(report, reporting, "已暂停");
        // A paused job routes back to the start screen, just like one never started.
        assertEquals(MesSiteManageDetailActivity.class.getName(), start.getComponent().getClassName());
    }

    @Test
    public void tappingANewJobWithOpenFirstInspectionOpensTheInspectionItems() {
        // is_firstquality 1 with is_firstquality_finished 0 sends the tap to the inspection items
        // rather than the start screen.
        Intent items = tapJob("{\"id\":72,\"bill_no\":\"JB-72\",\"rc_no\":\"RC-72\",\"sku_no\":\"SK-2\",\"sku_name\":\"nut\","
                + "\"wp_name\":\"cutting\",\"status_id\":0,\"is_firstquality\":1,\"is_firstquality_finished\":0}");
        // The items screen receives the job's id, 72, as bill_id.
        assertEquals(MesQuInspecItemListActivity.class.getName(), items.getComponent().getClassName());
        assertEquals(72L, items.getLongExtra("bill_id", 0));

        // the items of a first inspection, named so; a text value entered wrong is entered again in its cell
        MesQuInspecItemListActivity inspection = Robolectric.buildActivity(MesQuInspecItemListActivity.class, items).setup().visible().get();
        // The title is checked exactly, so it must read 首检项目.
        assertEquals("首检项目", ((TextView) inspection.findViewById(R.id.title_tv)).getText().toString());
        View root = inspection.getWindow().getDecorView();
        waitFor("the scheme's first-inspection item", () -> AppTestSupport.showsText(root, "SJ-01") && AppTestSupport.showsText(root, "完好"));
        // The second pair edits "scratched", the value the first pair wrote. This shows the same
        // cell can be entered again after a change.
        for (String[] entry : new String[][]{{"完好", "scratched"}, {"scratched", "polished"}}) {
            AppTestSupport.clickShowing(root, entry[0]);
            // Clicking a text cell opens a MaterialDialog with an input field, assumed here to be
            // the latest dialog.
            MaterialDialog input = (MaterialDialog) ShadowDialog.getLatestDialog();
            input.getInputEditText().setText(entry[1]);
            input.getActionButton(DialogAction.POSITIVE).performClick();
            // The wait needs the dialog closed and the new text shown; otherwise the next click
            // could hit the old value.
            waitFor("the value " + entry[1], () -> !input.isShowing() && AppTestSupport.showsText(root, entry[1]));
        }

        // 选择质检方案 offers the company's scheme; chosen, its first-inspection items are shown afresh
        Intent[] schemes = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each retry clicks again and
        // checks a new start until the offer list is non-empty.
        waitFor("the schemes offered", () -> {
            inspection.findViewById(R.id.tv_choose_plan).performClick();
            schemes[0] = shadowOf(inspection).getNextStartedActivity();
            return schemes[0] != null && !((java.util.List<?>) schemes[0].getSerializableExtra("select_arr")).isEmpty();
        });
        // The first scheme offered is taken and its name checked before it is sent back.
        SelectItemBean scheme = (SelectItemBean) ((java.util.List<?>) schemes[0].getSerializableExtra("select_arr")).get(0);
        assertEquals("标准质检方案", scheme.getName());
        // receiveResult hands the scheme back as a RESULT_OK result, as the picker screen would.
        shadowOf(inspection).receiveResult(schemes[0], Activity.RESULT_OK, new Intent().putExtra("select_item", scheme));
        // After the choice, the scheme's name must show along with its first-inspection items,
        // loaded again.
        waitFor("the scheme's items afresh", () -> AppTestSupport.showsText(root, "标准质检方案")
                && AppTestSupport.showsText(root, "SJ-01") && AppTestSupport.showsText(root, "完好"));
    }

    @Test
    public void startingADeviceJobWithoutADeviceAsksForOne() {
        // the job's work centre has a kept device; another centre's is not offered
        long centre = AppTestSupport.saveRecord("base_mes_workcenter", "number", "WC-1", "name", "WC-1");
        // press is stored in the job's centre; its id is kept for the derives_id and deviceid
        // checks below.
        long press = AppTestSupport.saveRecord("base_mes_routing", "number", "DV-73", "name", "press", "wc_id", String.valueOf(centre));
        // lathe gets wc_id centre+100, a centre other than the job's, so it must not appear in the
        // device list.
        AppTestSupport.saveRecord("base_mes_routing", "number", "DV-74", "name", "lathe", "wc_id", String.valueOf(centre + 100));
        // is_usedevice 1 means the start needs a device; none is chosen yet.
        Intent detail = tapJob("{\"id\":73,\"bill_no\":\"JB-73\",\"rc_no\":\"RC-73\",\"sku_no\":\"SK-3\",\"sku_name\":\"bolt\","
                + "\"order_no\":\"MO-73\",\"wp_name\":\"cutting\",\"wc_id\":" + centre + ",\"wc_name\":\"WC-1\",\"status_id\":0,\"is_usedevice\":1}");
        assertEquals(MesSiteManageDetailActivity.class.getName(), detail.getComponent().getClassName());
        MesSiteManageDetailActivity starting = Robolectric.buildActivity(MesSiteManageDetailActivity.class, detail).setup().visible().get();
        // Pressing start with no device picked must stop at the 请选择设备 toast instead of starting
        // the job.
        starting.findViewById(R.id.btn_jobstart).performClick();
        waitFor("the ask for a device", () -> "请选择设备".equals(ShadowToast.getTextOfLatestToast()));

        // 设备 offers the work centre's device; picked, the job starts on it
        waitFor("the work centre's device", () -> {
            // The device row is clicked again until an AlertDialog is showing, since the device
            // list loads asynchronously.
            starting.findViewById(R.id.create_jobbill_derive_cr).performClick();
            return ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog && ShadowDialog.getLatestDialog().isShowing();
        });
        android.app.AlertDialog devices = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // A count of exactly 1 proves lathe, in the other centre, was left out.
        assertEquals(1, devices.getListView().getAdapter().getCount());
        assertEquals("press", devices.getListView().getAdapter().getItem(0));
        // performItemClick selects row 0 in the dialog's list, and the positive button then
        // confirms it.
        devices.getListView().performItemClick(devices.getListView(), 0, 0);
        devices.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The wait ends once the device row's text reads press.
        waitFor("the device picked", () -> "press".equals(
                ((com.jw.iworker.module.mes.ui.weight.MesCommonDetailItemView) starting.findViewById(R.id.create_jobbill_derive_cr)).getText()));
        starting.findViewById(R.id.btn_jobstart).performClick();
        waitFor("the started job", starting::isFinishing);
        // derives_id is sent as a bracketed list of ids: a press id of 5 would give "[5]".
        assertEquals("[" + press + "]", server.received("mes/mes_job_bill_start_new.json").get(0).get("derives_id"));

        // the MES lists the job (collecting by device) started, as started in the app: its report's 设备 lists the device it
        // was started on, whose typed quantity, ticked, is the report's qualified count
        MesSiteManageReport reporting = Robolectric.buildActivity(MesSiteManageReport.class, tapJob("{\"id\":73,\"bill_no\":\"JB-73\","
                + "\"rc_no\":\"RC-73\",\"wp_name\":\"cutting\",\"wc_id\":" + centre + ",\"status_id\":0,\"is_device_collect\":1,"
                + "\"subplusuqty\":5}")).setup().visible().get();
        // The device row of a job with is_device_collect 1 starts the device list screen.
        reporting.findViewById(R.id.create_jobbilll_device_cr).performClick();
        Intent collecting = AppTestSupport.waitForStartedActivity(reporting);
        MesSiteDeviceListActivity devicesOfJob = Robolectric.buildActivity(MesSiteDeviceListActivity.class, collecting).setup().visible().get();
        View list = devicesOfJob.findViewById(R.id.device_list_rv);
        // The device row is looked up by name, press, once the list has loaded.
        waitFor("the job's device", () -> AppTestSupport.rowShowing(list, "press") != null);
        View device = AppTestSupport.rowShowing(list, "press");
        // Before anything is typed, the row shows the device number DV-73 and a quantity of 5.0.
        assertEquals(true, AppTestSupport.showsText(device, "DV-73") && AppTestSupport.showsText(device, "5.0"));
        // The row is ticked first; tapping the row itself then opens the quantity dialog.
        device.findViewById(R.id.item_device_list_is_selected_ck).performClick();
        device.performClick();
        android.app.AlertDialog amount = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) amount.findViewById(R.id.mes_device_now_report)).setText("3");
        amount.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The row must show 3.0 after the dialog closes, so the typed value replaced the shown
        // one.
        waitFor("the typed quantity", () -> AppTestSupport.showsText(AppTestSupport.rowShowing(list, "press"), "3.0"));
        // Saving sets the device list's result. The next line hands it to the report by hand,
        // since two separately built Robolectric activities are not linked.
        devicesOfJob.findViewById(R.id.device_list_sava_btn).performClick();
        shadowOf(reporting).receiveResult(collecting, Activity.RESULT_OK, shadowOf(devicesOfJob).getResultIntent());
        // 员工 offers the work centre's staff; the one picked is the report's worker
        android.widget.PopupWindow[] staff = new android.widget.PopupWindow[1];
        // The staff wheel is reopened until its adapter holds exactly one name equal to
        // AppTestSupport.ACCOUNT.
        waitFor("the work centre's staff", () -> {
            reporting.findViewById(R.id.create_jobbill_empinfo_cr).performClick();
            staff[0] = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            com.jw.iworker.util.wheel.JW_WheelView wheel = staff[0].getContentView().findViewById(R.id.first_wheelview);
            return wheel.getAdapter() != null && wheel.getAdapter().getItemsCount() == 1 && AppTestSupport.ACCOUNT.equals(wheel.getAdapter().getItem(0));
        });
        // sure_layout accepts the wheel's only entry as the report's worker.
        staff[0].getContentView().findViewById(R.id.sure_layout).performClick();
        // The piece-type row is tapped; unlike the first test, no wheel choice is confirmed after
        // it.
        reporting.findViewById(R.id.create_jobbilll_piece_type_cr).performClick();
        reporting.findViewById(R.id.btn_jobreport).performClick();
        waitFor("the report", reporting::isFinishing);
        JSONObject sent = JSONObject.parseObject(server.received("mes/mes_job_bill_report_new.json").get(0).get("savadata"));
        // okuqty is the 3 typed for the ticked device, not the job's 5.
        assertEquals(3.0, sent.getDoubleValue("okuqty"), 0);
        assertEquals(AppTestSupport.ACCOUNT, sent.getString("emp_name"));
        // The first entry of the devices array carries the started device's id as deviceid.
        assertEquals(press, sent.getJSONArray("devices").getJSONObject(0).getLongValue("deviceid"));
    }

    @Test
    public void aJobStartedOnOneDeviceSendsOnlyThatDevice() {
        // the work centre's two devices, one's name within the other's
        long centre = AppTestSupport.saveRecord("base_mes_workcenter", "number", "WC-1", "name", "WC-1");
        // The first device's name, press, is contained in the second's, press 2. A match by
        // containment would also catch the first.
        AppTestSupport.saveRecord("base_mes_routing", "number", "DV-75", "name", "press", "wc_id", String.valueOf(centre));
        long press2 = AppTestSupport.saveRecord("base_mes_routing", "number", "DV-76", "name", "press 2", "wc_id", String.valueOf(centre));
        Intent detail = tapJob("{\"id\":75,\"bill_no\":\"JB-75\",\"rc_no\":\"RC-75\",\"sku_no\":\"SK-3\",\"sku_name\":\"bolt\","
                + "\"order_no\":\"MO-75\",\"wp_name\":\"cutting\",\"wc_id\":" + centre + ",\"wc_name\":\"WC-1\",\"status_id\":0,\"is_usedevice\":1}");
        MesSiteManageDetailActivity starting = Robolectric.buildActivity(MesSiteManageDetailActivity.class, detail).setup().visible().get();
        // The wait holds until the dialog lists both devices of the centre.
        waitFor("the work centre's devices", () -> {
            starting.findViewById(R.id.create_jobbill_derive_cr).performClick();
            return ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                    && ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter().getCount() == 2;
        });
        android.app.AlertDialog devices = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The adapter's order is not assumed: the index whose item equals "press 2" is picked, 0
        // or else 1.
        int picked = "press 2".equals(devices.getListView().getAdapter().getItem(0)) ? 0 : 1;
        devices.getListView().performItemClick(devices.getListView(), picked, picked);
        devices.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the device picked", () -> "press 2".equals(
                ((com.jw.iworker.module.mes.ui.weight.MesCommonDetailItemView) starting.findViewById(R.id.create_jobbill_derive_cr)).getText()));
        starting.findViewById(R.id.btn_jobstart).performClick();
        waitFor("the started job", starting::isFinishing);
        // Exactly one id, press 2's, must be sent; "[press, press 2]" or press's id alone fails.
        assertEquals("[" + press2 + "]", server.received("mes/mes_job_bill_start_new.json").get(0).get("derives_id"));
    }

    @Test
    public void aRedispatchedJobShowsItsNewWorkCentre() {
        // line A is in department 1 and line B in department 2.
        long lineA = AppTestSupport.saveRecord("base_mes_workcenter", "number", "WC-A", "name", "line A", "dept_id", "1");
        long lineB = AppTestSupport.saveRecord("base_mes_workcenter", "number", "WC-B", "name", "line B", "dept_id", "2");
        // The job is stored on line A in department 1, with wc_id and dept_id matching.
        AppTestSupport.saveRecord("bill_mes_rc_jobbill", "bill_no", "PG-1", "rc_no", "RC-1", "sku_no", "SK-1", "sku_name", "bolt",
                "order_no", "MO-1", "wp_name", "cutting", "wc_id", lineA, "wc_name", "line A", "dept_id", "1", "dept_name", "总经办",
                "subplusuqty", 5, "operate_date", 1700000000);
        Intent intent = AppTestSupport.applicationIntent("bill_mes_rc_jobbill", "派工单", "bill_mes_rc_jobbill", "kctkitzh");
        MesDispatchListActivity jobs = Robolectric.buildActivity(MesDispatchListActivity.class, intent).setup().visible().get();
        waitFor("the job", () -> AppTestSupport.rowShowing(jobs.getWindow().getDecorView(), "line A") != null);
        // Tapping the row's content view starts the redispatch screen.
        AppTestSupport.rowShowing(jobs.getWindow().getDecorView(), "line A").findViewById(R.id.content).performClick();

        // the job goes to the sales department's line B and its operator
        MesDispatchCreatedActivity redispatch = Robolectric.buildActivity(MesDispatchCreatedActivity.class,
                AppTestSupport.waitForStartedActivity(jobs)).setup().visible().get();
        // All three lookup lists must be loaded before picking, or a pick could find its list
        // empty.
        waitFor("the lookups", () -> redispatch.getDept_number_list() != null && redispatch.getWc_number_list() != null
                && redispatch.getOperator_name_list() != null);
        // Department 2, 销售部, is picked first, which narrows the work centres offered next.
        pick(redispatch, R.id.tv_dept_number, "2", "销售部");
        List<?> centres = pick(redispatch, R.id.tv_wc_number, String.valueOf(lineB), "line B");
        // Only line B is offered once department 2 is chosen; line A belongs to department 1.
        assertEquals(1, centres.size());
        pick(redispatch, R.id.tv_operator_name, "1", AppTestSupport.ACCOUNT);
        // right_text_tv saves the redispatch, and the screen finishes when it is done.
        redispatch.findViewById(R.id.right_text_tv).performClick();
        waitFor("the re-dispatch", redispatch::isFinishing);

        // the reloaded list shows the job on line B of the sales department
        waitFor("the re-dispatched job", () -> AppTestSupport.rowShowing(jobs.getWindow().getDecorView(), "line B") != null);
        // The reloaded list shows the job on line B with the department name 销售部.
        assertEquals(true, AppTestSupport.showsText(AppTestSupport.rowShowing(jobs.getWindow().getDecorView(), "line B"), "销售部"));
        // The stored job record takes the chosen operator, AppTestSupport.ACCOUNT, as user_name.
        assertEquals(AppTestSupport.ACCOUNT, server.records("erp_client_tools:bill_mes_rc_jobbill").get(0).get("user_name"));
    }

    @Test
    public void aJobMovedToAnotherDepartmentIsNotSavedWithItsOldWorkCentre() {
        long lineA = AppTestSupport.saveRecord("base_mes_workcenter", "number", "WC-A", "name", "line A", "dept_id", "1");
        AppTestSupport.saveRecord("bill_mes_rc_jobbill", "bill_no", "PG-2", "rc_no", "RC-2", "sku_no", "SK-2", "sku_name", "bolt",
                "order_no", "MO-2", "wp_name", "cutting", "wc_id", lineA, "wc_name", "line A", "dept_id", "1", "dept_name", "总经办",
                "subplusuqty", 5, "operate_date", 1700000000);
        Intent intent = AppTestSupport.applicationIntent("bill_mes_rc_jobbill", "派工单", "bill_mes_rc_jobbill", "kctkitzh");
        MesDispatchListActivity jobs = Robolectric.buildActivity(MesDispatchListActivity.class, intent).setup().visible().get();
        waitFor("the job", () -> AppTestSupport.rowShowing(jobs.getWindow().getDecorView(), "line A") != null);
        AppTestSupport.rowShowing(jobs.getWindow().getDecorView(), "line A").findViewById(R.id.content).performClick();

        // moved to the sales department, the job asks for one of its work centres before it is saved
        MesDispatchCreatedActivity redispatch = Robolectric.buildActivity(MesDispatchCreatedActivity.class,
                AppTestSupport.waitForStartedActivity(jobs)).setup().visible().get();
        waitFor("the lookups", () -> redispatch.getDept_number_list() != null && redispatch.getWc_number_list() != null
                && redispatch.getOperator_name_list() != null);
        // Only the department changes; the work centre stays line A, which belongs to department
        // 1.
        pick(redispatch, R.id.tv_dept_number, "2", "销售部");
        redispatch.findViewById(R.id.right_text_tv).performClick();
        // Saving is refused with a toast asking for a work centre.
        waitFor("the work centre asked for", () -> "改派工作中心不可为空!".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, server.received("client/commit_change_jobbill.json").size());
    }

    @Test
    public void searchingACardListsOnlyTheJobsHoldingIt() {
        // replace changes every "71" in JOB_71, so the ids become 511, 512 and 610, and the cards
        // become RC-511, RC-512 and RC-610.
        server.answer(JOBS, "{\"page\":1,\"pages\":1,\"total\":3,\"job_list\":[" + JOB_71.replace("71", "511") + ","
                + JOB_71.replace("71", "512") + "," + JOB_71.replace("71", "610") + "]}");
        // site is assigned here without tapJob, so the list holds all three jobs and none is
        // tapped.
        site = Robolectric.buildActivity(MesSiteManageSelectActivity.class,
                AppTestSupport.applicationIntent("bill_mes_rc_jobbill", "site", "bill_mes_rc_jobbill", "iamwwnqp")).setup().visible().get();
        RecyclerView list = AppTestSupport.firstList(site);
        waitFor("the jobs", () -> AppTestSupport.rowCount(list) == 3);
        // the searched text held by two cards lists those two jobs, not the third
        ((android.widget.EditText) site.findViewById(R.id.sku_search_et)).setText("RC-51");
        // The search icon inside the title layout runs the search.
        site.findViewById(R.id.mesSearchTilteLayout).findViewById(R.id.mes_serch_image_hint_iv).performClick();
        waitFor("the searched jobs", () -> AppTestSupport.rowCount(list) == 2);
        // rowOf finds a row by text; both expected cards must be among the two rows left.
        assertEquals(true, AppTestSupport.rowOf(list, "RC-511") != null && AppTestSupport.rowOf(list, "RC-512") != null);
    }

    @Test
    public void searchingTheOneStartedJobOpensOnlyItsReport() {
        // The job started this way is the list's only job, and it is now shown as started.
        startAndTapAgain(tapJob(JOB_71), "已开工");
        // the started job, found alone by its card, opens its report and nothing more
        ((android.widget.EditText) site.findViewById(R.id.sku_search_et)).setText("RC-71");
        site.findViewById(R.id.mesSearchTilteLayout).findViewById(R.id.mes_serch_image_hint_iv).performClick();
        // Searching the card alone opens the report directly, without a row tap.
        Intent report = AppTestSupport.waitForStartedActivity(site);
        assertEquals(MesSiteManageReport.class.getName(), report.getComponent().getClassName());
        // The report intent carries hyhrsgpe as root_view_key.
        assertEquals("hyhrsgpe", report.getStringExtra("root_view_key"));
        // A second started activity would mean the search opened more than the report.
        assertEquals(null, shadowOf(site).getNextStartedActivity());
    }

    @Test
    public void anAmountTypedOnTheReportsOwnRowShowsThere() {
        Intent report = startAndTapAgain(tapJob(JOB_71), "已开工");
        // the company's report form holds an amount of its own
        server.answer("erp_template/get_template_by_root_view_key.json", AppTestSupport.template("bill_mes_rc_jobbill", "件数", "ud_pieces", 2));
        MesSiteManageReport reporting = Robolectric.buildActivity(MesSiteManageReport.class, report).setup().visible().get();
        View form = reporting.getWindow().getDecorView();
        waitFor("the amount row", () -> AppTestSupport.showsText(form, "件数"));
        // Clicking the 件数 row opens a number keypad as a popup window.
        AppTestSupport.clickShowing(form, "件数");
        View keypad = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Digit 3 is typed and confirmed with btn_sure.
        keypad.findViewById(R.id.btn_3).performClick();
        keypad.findViewById(R.id.btn_sure).performClick();
        // The typed amount lands in the first child of ll_custom_view, the row built from the
        // template.
        assertEquals("3", ((com.jw.iworker.module.mes.ui.weight.MesCommonDetailItemView)
                ((android.view.ViewGroup) reporting.findViewById(R.id.ll_custom_view)).getChildAt(0)).getText());
    }

    @Test
    public void aScanReadAfterLeavingTheScreenIsNotTaken() {
        // ShadowBuild sets Build.MODEL to the handheld model for this test only, as Robolectric
        // resets it between tests.
        ShadowBuild.setModel("PDT-90P");
        ActivityController<MesSiteManageSelectActivity> screen = Robolectric.buildActivity(MesSiteManageSelectActivity.class,
                AppTestSupport.applicationIntent("bill_mes_rc_jobbill", "site", "bill_mes_rc_jobbill", "iamwwnqp")).setup().visible();
        EditText search = screen.get().findViewById(R.id.sku_search_et);
        // the user leaves the screen; the handheld's scanner then reads a card
        screen.pause();
        // The scanner's broadcast action carries the read text in the scannerdata extra.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.android.server.scannerservice.broadcast").putExtra("scannerdata", "RC-9"));
        // Idling the main looper delivers the broadcast to any receiver still registered before
        // the check.
        shadowOf(Looper.getMainLooper()).idle();
        // The search field must stay empty, so the scan was not taken after the pause.
        assertEquals("", search.getText().toString());
    }

    /** Taps the picker row and picks the choice (id, name) the picker offers; gives the choices it offered. */
    private static List<?> pick(Activity form, int row, String id, String name) {
        // The row starts a picker for a result; its intent gives the offered choices.
        form.findViewById(row).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(form).getNextStartedActivityForResult();
        List<?> offered = (List<?>) picker.intent.getSerializableExtra("select_arr");
        // List.contains compares by equals, so the offered list must hold a bean equal to the name
        // and id given.
        assertEquals(true, offered.contains(new SelectItemBean(name, id)));
        // The pickerTag from the picker's intent is copied into the result along with the chosen
        // bean.
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, new Intent()
                .putExtra("select_item", new SelectItemBean(name, id)).putExtra("pickerTag", picker.intent.getStringExtra("pickerTag")));
        // The offered list is returned so a caller can count it, as the redispatch test does.
        return offered;
    }

    /** Starts the job on the start screen the list opened; back on the list, which shows the job in that state, taps it again. */
    private Intent startAndTapAgain(Intent start, String state) {
        // The intent passed in must target the start screen; any other route fails here.
        assertEquals(MesSiteManageDetailActivity.class.getName(), start.getComponent().getClassName());
        MesSiteManageDetailActivity starting = Robolectric.buildActivity(MesSiteManageDetailActivity.class, start).setup().visible().get();
        // Pressing start finishes the start screen once the start has gone through, before
        // returning to the list.
        starting.findViewById(R.id.btn_jobstart).performClick();
        waitFor("the started job", starting::isFinishing);
        // The start intent is passed along so the list's result can be matched to the screen it
        // opened.
        return backToListAndTap(start, starting, state);
    }

    /** Back on the list from the screen it opened, which reloads; waits for the job shown in that state and taps it. */
    private Intent backToListAndTap(Intent opened, Activity closed, String state) {
        // The closed screen's result goes back to the list as RESULT_OK, which prompts the reload
        // the next wait relies on.
        shadowOf(site).receiveResult(opened, Activity.RESULT_OK, shadowOf(closed).getResultIntent());
        RecyclerView list = AppTestSupport.firstList(site);
        // Exactly one row must show the expected state text, 已开工 or 已暂停, before it is tapped.
        waitFor("the job " + state, () -> AppTestSupport.rowCount(list) == 1 && AppTestSupport.showsText(AppTestSupport.row(list, 0), state));
        AppTestSupport.clickRow(list, 0);
        // The screen the tap opens is returned to the caller, which checks which class it routed
        // to.
        return AppTestSupport.waitForStartedActivity(site);
    }

    private Intent tapJob(String job) {
        // The answer is a single page with total 1, holding only the given job.
        server.answer(JOBS, "{\"page\":1,\"pages\":1,\"total\":1,\"job_list\":[" + job + "]}");
        Intent intent = AppTestSupport.applicationIntent("bill_mes_rc_jobbill", "site", "bill_mes_rc_jobbill", "iamwwnqp");
        // The intent helper must resolve to the site list, or every routing check after it would
        // be testing another screen.
        assertEquals(MesSiteManageSelectActivity.class.getName(), intent.getComponent().getClassName());
        // Each call rebuilds the list and replaces site, so later helpers act on this one.
        site = Robolectric.buildActivity(MesSiteManageSelectActivity.class, intent).setup().visible().get();
        RecyclerView list = AppTestSupport.firstList(site);
        // The row is tapped only once the single job has loaded.
        waitFor("the job bill", () -> AppTestSupport.rowCount(list) == 1);
        AppTestSupport.clickRow(list, 0);
        return AppTestSupport.waitForStartedActivity(site);
    }
}
