package com.jw.iworker.module.erpSystem.cruiseShop.ui;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.stubserver.AppServerStandIn;
import com.jw.iworker.widget.Spinner.CustomMaterialSpinner;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The store-patrol application opens the patrol screen, which lists the stores near the phone's location with the
 * store's patrol plan; the user picks the other store, arrives there and checks each of the company's check modules,
 * which show done (one item failing, with its reason); leaving offers the failed item as a task, which the user makes
 * (its detail's 巡店记录 names the store and opens the patrol's record);
 * the record list shows the patrols made (from the Android client), the patrol's record each module's pass rate and a
 * module its results.
 */
@RunWith(RobolectricTestRunner.class)
public class CruiseShopActivityTest {

    private AppServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.loggedIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void patrolScreenListsTheStoresNearbyAndThePatrolRecords() throws Exception {
        Intent intent = AppTestSupport.applicationIntent("store_patrol", "Store patrol", null, null);
        assertEquals(CruiseShopActivity.class.getName(), intent.getComponent().getClassName());
        // the stores' patrol plans, made by the company's planning; Store 7 lies at the phone, so only the items posted
        // keep an arrival at Store 9
        AppTestSupport.seed(server, "store_patrol/create.json", "store_id", 9, "store_name", "Store 9 Jingan", "patrol_store_plan", "每周三");
        AppTestSupport.seed(server, "store_patrol/create.json", "store_id", 7, "store_name", "Store 7 Bund", "patrol_store_plan", "每周一",
                "lat", 31.2304, "lng", 121.4737);
        AppTestSupport.phoneIsAt(31.2304, 121.4737);
        CruiseShopActivity activity = Robolectric.buildActivity(CruiseShopActivity.class, intent).setup().visible().get();
        waitFor("the stores near the phone", () -> AppTestSupport.showsText(activity.findViewById(R.id.current_store), "Store 7 Bund"));
        Map<String, String> near = server.received("store_patrol/get_patrol_store_list.json").get(0);
        assertEquals(31.2304, Double.parseDouble(near.get("lat")), 0.01);
        assertEquals(121.4737, Double.parseDouble(near.get("lng")), 0.01);

        // the other store picked on the spinner; 到店 once its patrol is read arrives there and opens the check modules
        waitFor("the store's plan", () -> AppTestSupport.showsTextContaining(activity.findViewById(R.id.current_store_rate), "每周一"));
        CustomMaterialSpinner stores = activity.findViewById(R.id.current_store);
        stores.expand();
        ListView offered = stores.getListView();
        int second = 0;
        while (!"Store 9 Jingan".equals(String.valueOf(offered.getAdapter().getItem(second)))) {
            second++;
        }
        offered.performItemClick(offered.getAdapter().getView(second, null, offered), second, offered.getAdapter().getItemId(second));
        waitFor("the picked store's plan", () -> AppTestSupport.showsTextContaining(activity.findViewById(R.id.current_store_rate), "每周三"));
        activity.findViewById(R.id.arrive_store_layout).performClick();
        waitFor("the check modules", () -> AppTestSupport.clickShowing(activity.findViewById(R.id.cruise_shop_type_layout), "门店形象"));
        Map<String, Object> arrival = server.records("erp_basic").get(0);
        assertEquals("Store 9 Jingan", arrival.get("store_name"));
        // each module checked in turn: the window display fails (不合格, its reason written), the rest pass
        checkModule(activity, "门店形象", "优秀", "不合格");
        assertEquals("优秀", ((Map<?, ?>) ((Map<?, ?>) ((Map<?, ?>) arrival.get("patrol_data")).get("1")).get("11")).get("interval_value"));
        for (String name : new String[] {"商品陈列", "服务规范"}) {
            assertTrue(AppTestSupport.clickShowing(activity.findViewById(R.id.cruise_shop_type_layout), name));
            checkModule(activity, name, "优秀", "合格");
        }

        // 离店 asks to leave once all are done; leaving opens the records and offers the failed check as a task
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // the modules' screens, already opened
        }
        activity.findViewById(R.id.leave_store_layout).performClick();
        MaterialDialog leave = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppTestSupport.showsText(leave.getView(), "巡店项目已全部完成，确定离店吗？"));
        leave.getActionButton(DialogAction.POSITIVE).performClick();
        Intent records = AppTestSupport.waitForStartedActivity(activity);
        assertEquals(CruiseShopRecordListActivity.class.getName(), records.getComponent().getClassName());
        CruiseShopRecordListActivity list = Robolectric.buildActivity(CruiseShopRecordListActivity.class, records).setup().visible().get();
        Intent findings = shadowOf(list).getNextStartedActivityForResult().intent;
        CruiseShopToTaskActivity toTask = Robolectric.buildActivity(CruiseShopToTaskActivity.class, findings).setup().visible().get();
        waitFor("the failed check offered", () -> AppTestSupport.rowShowing(toTask.getWindow().getDecorView(), "橱窗陈列") != null);
        View finding = AppTestSupport.rowShowing(toTask.getWindow().getDecorView(), "橱窗陈列");
        assertTrue(AppTestSupport.showsText(finding, "门店形象"));
        assertNull(AppTestSupport.rowShowing(toTask.getWindow().getDecorView(), "招牌灯箱"));
        finding.findViewById(R.id.check_text).performClick();
        toTask.findViewById(R.id.right_text_tv).performClick();
        waitFor("the task made", toTask::isFinishing);
        Map<String, Object> made = server.records("task").stream().filter(task -> String.valueOf(task.get("text")).contains("橱窗陈列")).findFirst().get();
        // the task's detail names the patrol (巡店记录: the store), which opens the patrol's record
        com.jw.iworker.module.task.ui.TaskDetailActivity task = Robolectric.buildActivity(com.jw.iworker.module.task.ui.TaskDetailActivity.class,
                new Intent().putExtra(com.jw.iworker.module.task.ui.TaskDetailActivity.ID_KEY, Long.parseLong(String.valueOf(made.get("id"))))).setup().visible().get();
        com.jw.iworker.widget.ContentRelativeLayout patrol = row(task.getWindow().getDecorView(), "巡店记录");
        assertEquals("Store 9 Jingan", patrol.getText());
        // its dates are the patrol's day, the whole day
        String day = new java.text.SimpleDateFormat("yyyy-M-d").format(new java.util.Date());
        assertEquals(day + "~" + day, String.valueOf(row(task.getWindow().getDecorView(), "日期").getText()));
        patrol.performClick();
        assertEquals(String.valueOf(arrival.get("id")), String.valueOf(AppTestSupport.waitForStartedActivity(task)
                .getLongExtra(CruiseShopRecordActivity.GET_RECORD_ID, 0)));
        // back on the records, which are read again
        shadowOf(list).receiveResult(findings, android.app.Activity.RESULT_OK, null);
        waitFor("the records read again", () -> AppTestSupport.rowCount(AppTestSupport.firstList(list)) > 0);

        // the patrol's record shows the store, the patroller and each module's pass rate
        while (shadowOf(list).getNextStartedActivity() != null) {
            // the findings' screen, already opened
        }
        View root = list.getWindow().getDecorView();
        waitFor("the patrol made", () -> AppTestSupport.rowShowing(root, "门店：Store 9 Jingan") != null);
        View row = AppTestSupport.rowShowing(root, "门店：Store 9 Jingan");
        assertEquals("the record row spans the list", ((View) row.getParent()).getWidth(), row.getWidth());
        assertTrue(AppTestSupport.showsTextContaining(AppTestSupport.rowShowing(root, "门店：Store 9 Jingan"), "来自Android"));
        AppTestSupport.rowShowing(root, "门店：Store 9 Jingan").performClick();
        Intent detail = AppTestSupport.waitForStartedActivity(list);
        CruiseShopRecordActivity record = Robolectric.buildActivity(CruiseShopRecordActivity.class, detail).setup().visible().get();
        View shown = record.getWindow().getDecorView();
        waitFor("the record's modules", () -> AppTestSupport.rowShowing(shown, "门店形象") != null);
        assertTrue(AppTestSupport.showsText(shown, "Store 9 Jingan"));
        assertTrue(AppTestSupport.showsText(AppTestSupport.rowShowing(shown, "门店形象"), "合格率50%"));
        assertTrue(AppTestSupport.showsText(AppTestSupport.rowShowing(shown, "商品陈列"), "合格率100%"));
        // a module opens its results: the failed item with its result and reason
        AppTestSupport.rowShowing(shown, "门店形象").performClick();
        CruiseShopItemMessagelActivity results = Robolectric.buildActivity(CruiseShopItemMessagelActivity.class,
                AppTestSupport.waitForStartedActivity(record)).setup().visible().get();
        waitFor("the module's results", () -> AppTestSupport.rowShowing(results.getWindow().getDecorView(), "橱窗陈列") != null);
        View failed = AppTestSupport.rowShowing(results.getWindow().getDecorView(), "橱窗陈列");
        assertTrue(AppTestSupport.showsText(failed, "不合格") && AppTestSupport.showsText(failed, "橱窗灯不亮"));
    }

    /** The shown detail row (a ContentRelativeLayout) whose label is the text. */
    private static com.jw.iworker.widget.ContentRelativeLayout row(View root, String label) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        waitFor("the row " + label, () -> {
            root.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
        View row = found.get(0);
        while (!(row instanceof com.jw.iworker.widget.ContentRelativeLayout)) {
            row = (View) row.getParent();
        }
        return (com.jw.iworker.widget.ContentRelativeLayout) row;
    }

    /** The module (name) just opened from the patrol screen gets the results picked for its items in turn (不合格 with its reason); it then shows done. */
    private static void checkModule(CruiseShopActivity activity, String name, String... picked) {
        Intent checks = shadowOf(activity).getNextStartedActivityForResult().intent;
        CruiseShopTypeActivity module = Robolectric.buildActivity(CruiseShopTypeActivity.class, checks).setup().visible().get();
        ViewGroup items = module.findViewById(R.id.cruise_entry_layout);
        for (int i = 0; i < picked.length; i++) {
            items.getChildAt(i).findViewById(R.id.request_result).performClick();
            android.widget.ListView results = ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView();
            int which = java.util.Arrays.asList("优秀", "合格", "不合格").indexOf(picked[i]);
            results.performItemClick(results.getAdapter().getView(which, null, results), which, which);
            if (picked[i].equals("不合格")) {
                ((EditText) items.getChildAt(i).findViewById(R.id.reason_message_et)).setText("橱窗灯不亮");
            }
        }
        module.findViewById(R.id.right_text_tv).performClick();
        waitFor("the checks kept", module::isFinishing);
        shadowOf(activity).receiveResult(checks, android.app.Activity.RESULT_OK, null);
        ViewGroup modules = activity.findViewById(R.id.cruise_shop_type_layout);
        waitFor("the module done", () -> {
            for (int i = 0; i < modules.getChildCount(); i++) {
                if (AppTestSupport.showsText(modules.getChildAt(i), name) && AppTestSupport.showsText(modules.getChildAt(i), "已完成")) {
                    return true;
                }
            }
            return false;
        });
    }
}
