package com.jw.iworker.module.erpSystem.dashBoard.ui;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.stubserver.AppServerStandIn;
import com.jw.iworker.util.PreferencesUtils;

import java.time.LocalDate;
import java.time.ZoneId;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The company's sales dashboard (as the reports' store entry opens it) shows this week's store sales, the stores
 * ranked by them and the store whose sales fell, all worked out from the kept sales bills; that store's detail opens its own
 * dashboard from its name row.
 */
@RunWith(RobolectricTestRunner.class)
public class DashBoardActivityTest {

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
    public void showsTheWeeksSalesRankingAndAttention() {
        AppTestSupport.saveRecord("base_sku", "name", "Blue Pen", "number", "G-01", "type_name", "文具");
        long lastWeek = LocalDate.now().minusWeeks(1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        keepSale("7", "East Store", 3, 0);
        keepSale("8", "West Store", 5, lastWeek);

        DashBoardActivity activity = Robolectric.buildActivity(DashBoardActivity.class).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        waitFor("the company's title", () -> AppTestSupport.showsText(root, "demo company"));
        waitFor("the store ranking", () -> AppTestSupport.showsText(root, "East Store"));
        waitFor("the store needing attention", () -> AppTestSupport.showsText(root, "West Store"));
        assertEquals("1", server.received("erp_dashboard/get_erp_dashboard_statistics_data_for_object.json").get(0).get("date_type"));
    }

    @Test
    public void theStoreNeedingAttentionOpensItsDashboardFromItsNameRow() {
        keepSale("8", "West Store", 5, LocalDate.now().minusWeeks(1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond());
        DashBoardActivity activity = Robolectric.buildActivity(DashBoardActivity.class).setup().visible().get();
        waitFor("the store needing attention", () -> AppTestSupport.showsText(activity.getWindow().getDecorView(), "West Store"));
        ListView attention = activity.findViewById(R.id.erp_statistics_need_attention_obj_container_lv);
        attention.performItemClick(null, 0, 0);
        NeedAttentionObjDetailActivity detail = Robolectric.buildActivity(NeedAttentionObjDetailActivity.class,
                AppTestSupport.waitForStartedActivity(activity)).setup().visible().get();

        // the store's name stands in its row, which opens that store's dashboard
        assertTrue(AppTestSupport.clickShowing(detail.findViewById(android.R.id.content), "West Store"));
        Intent store = AppTestSupport.waitForStartedActivity(detail);
        assertEquals(DashBoardActivity.class.getName(), store.getComponent().getClassName());
        assertEquals(8, store.getIntExtra("id", 0));
        assertEquals(3, store.getIntExtra("id_type", 0));
    }

    /** A store sale of Blue Pens at 10 kept through the app's own save call (built at that time in seconds, now when 0). */
    private static void keepSale(String storeId, String storeName, int qty, long builtAt) {
        String header = "{\"bill_no\":\"S-" + storeId + "\",\"store_id\":\"" + storeId + "\",\"store_name\":\"" + storeName
                + "\",\"bill_amount\":\"" + qty * 10 + "\"" + (builtAt > 0 ? ",\"build_date\":" + builtAt : "") + "}";
        AppTestSupport.saveRecord("bill_order_sale", "save_data", "[{\"structure\":\"header\",\"data\":" + header + "},"
                + "{\"structure\":\"entry1\",\"data\":[{\"sku_name\":\"Blue Pen\",\"qty\":\"" + qty + "\",\"price\":\"10\",\"amount\":\""
                + qty * 10 + "\"}]}]");
    }
}
