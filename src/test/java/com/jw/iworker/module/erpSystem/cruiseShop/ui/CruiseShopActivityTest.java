package com.jw.iworker.module.erpSystem.cruiseShop.ui;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.stubserver.AppServerStandIn;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * D7: the store-patrol application opens the patrol screen, which lists the stores near the phone's location with the
 * store's patrol plan; the user arrives at the store and checks one of the company's check modules, which shows done; its
 * record list shows the patrols made.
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
        AppTestSupport.seed(server, "erp_basic/create.json", "store_name", "Store 12 Riverside",
                "user", "{\"id\":1,\"name\":\"demo\"}", "created_at", 1700000000);
        Intent intent = AppTestSupport.applicationIntent("store_patrol", "Store patrol", null, null);
        assertEquals(CruiseShopActivity.class.getName(), intent.getComponent().getClassName());
        // the stores' patrol plans, made by the company's planning
        AppTestSupport.seed(server, "store_patrol/create.json", "store_id", 9, "store_name", "Store 9 Jingan", "patrol_store_plan", "每周三");
        AppTestSupport.seed(server, "store_patrol/create.json", "store_id", 7, "store_name", "Store 7 Bund", "patrol_store_plan", "每周一");
        AppTestSupport.phoneIsAt(31.2304, 121.4737);
        CruiseShopActivity activity = Robolectric.buildActivity(CruiseShopActivity.class, intent).setup().visible().get();
        waitFor("the stores near the phone", () -> AppTestSupport.showsText(activity.findViewById(R.id.current_store), "Store 7 Bund"));
        Map<String, String> near = server.received("store_patrol/get_patrol_store_list.json").get(0);
        assertEquals(31.2304, Double.parseDouble(near.get("lat")), 0.01);
        assertEquals(121.4737, Double.parseDouble(near.get("lng")), 0.01);

        // 到店 once the store's patrol is read; the arrival opens the company's check modules
        waitFor("the store's plan", () -> AppTestSupport.showsTextContaining(activity.findViewById(R.id.current_store_rate), "每周一"));
        activity.findViewById(R.id.arrive_store_layout).performClick();
        waitFor("the check modules", () -> AppTestSupport.clickShowing(activity.findViewById(R.id.cruise_shop_type_layout), "门店形象"));
        Map<String, Object> arrival = server.records("erp_basic").get(0);
        assertEquals("Store 7 Bund", arrival.get("store_name"));
        Intent checks = shadowOf(activity).getNextStartedActivityForResult().intent;
        CruiseShopTypeActivity module = Robolectric.buildActivity(CruiseShopTypeActivity.class, checks).setup().visible().get();
        module.findViewById(R.id.request_result).performClick();
        android.widget.ListView results = ((com.afollestad.materialdialogs.MaterialDialog) ShadowDialog.getLatestDialog()).getListView();
        results.performItemClick(results.getAdapter().getView(0, null, results), 0, 0);
        module.findViewById(R.id.right_text_tv).performClick();
        waitFor("the checks kept", module::isFinishing);
        assertEquals("优秀", ((Map<?, ?>) ((Map<?, ?>) ((Map<?, ?>) arrival.get("patrol_data")).get("1")).get("11")).get("interval_value"));
        shadowOf(activity).receiveResult(checks, android.app.Activity.RESULT_OK, null);
        waitFor("the module done", () -> AppTestSupport.showsText(activity.findViewById(R.id.cruise_shop_type_layout), "已完成"));
        activity.findViewById(R.id.right_text_tv).performClick();
        Intent records = AppTestSupport.waitForStartedActivity(activity);
        assertEquals(CruiseShopRecordListActivity.class.getName(), records.getComponent().getClassName());

        CruiseShopRecordListActivity list = Robolectric.buildActivity(CruiseShopRecordListActivity.class, records).setup().visible().get();
        View root = list.getWindow().getDecorView();
        waitFor("the patrol record", () -> AppTestSupport.rowShowing(root, "门店：Store 12 Riverside") != null);
        View row = AppTestSupport.rowShowing(root, "门店：Store 12 Riverside");
        assertEquals("the record row spans the list", ((View) row.getParent()).getWidth(), row.getWidth());
    }
}
