package com.jw.iworker.module.erpGoodsOrder.ui.query;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.module.erpGoodsOrder.model.ErpStockInfoModel;
import com.jw.iworker.stubserver.AppServerStandIn;
import com.jw.iworker.widget.scans.CaptureNewBillActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The stock query (application "stockquery") lists the goods and stock the server reports; a goods row opens its
 * stock per warehouse, worked out from the kept stock bills; a scanned code lists its goods with their stock; a warehouse
 * picked on the store-room screen lists the goods in stock there.
 */
@RunWith(RobolectricTestRunner.class)
public class ErpProductInventorySelectActivityTest {

    private AppServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.loggedIn();
        AppTestSupport.homeLoaded();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    @Config(qualifiers = "w480dp-h800dp-mdpi")
    public void listShowsGoodsWithTheirStock() {
        String good = String.valueOf(AppTestSupport.saveRecord("base_sku", "name", "Blue Pen", "number", "G-01", "unit", "pcs", "stripe_code", "6902000000072"));
        // the stock bills: 12 stocked in (lines sent as the catalogue goods, their pages never opened: 11 on a goods map,
        // 1 on the serialized goods, whose custom_params is JSON text), 5 out of the default warehouse
        AppTestSupport.saveRecord("base_sku", "name", "Red Ink", "number", "G-02", "unit", "bottle");
        AppTestSupport.saveRecord("bill_stock_in_other", "save_data", "[{\"structure\":\"header\",\"data\":{\"stock_name\":\"默认仓库\"}},"
                + "{\"structure\":\"entry1\",\"data\":[{\"id\":" + good + ",\"name\":\"Blue Pen\",\"qty\":0,\"custom_params\":{\"qty\":\"11\"}},"
                + "{\"id\":" + good + ",\"name\":\"Blue Pen\",\"qty\":0,\"custom_params\":\"{\\\"qty\\\":\\\"1\\\"}\"}]}]");
        AppTestSupport.saveRecord("bill_stock_out_other", "save_data", "[{\"structure\":\"header\",\"data\":{\"stock_name\":\"默认仓库\"}},"
                + "{\"structure\":\"entry1\",\"data\":[{\"sku_id\":\"" + good + "\",\"qty\":\"5\"}]}]");
        Intent intent = AppTestSupport.applicationIntent("stockquery", "stock", null, null);
        assertEquals(ErpProductInventorySelectActivity.class.getName(), intent.getComponent().getClassName());
        ErpProductInventorySelectActivity activity = Robolectric.buildActivity(ErpProductInventorySelectActivity.class, intent).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        // the goods row with its stock, worked out from the stock bills
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.my_refresh_recycle_view);
        waitFor("the goods rows", () -> AppTestSupport.rowShowing(root, "G-01 Blue Pen") != null && list.getAdapter().getItemCount() == 2);
        list.scrollToPosition(1);
        waitFor("the second goods", () -> AppTestSupport.rowShowing(root, "G-02 Red Ink") != null);
        list.scrollToPosition(0);
        waitFor("the first goods again", () -> AppTestSupport.rowShowing(root, "G-01 Blue Pen") != null);
        assertEquals("1", server.received("erp_client_tools/get_erp_goods_sales_data.json").get(0).get("company_id"));
        assertEquals("7", ((TextView) AppTestSupport.rowShowing(root, "G-01 Blue Pen").findViewById(R.id.erp_goods_actual_qty_tv)).getText().toString());

        // the goods' stock spread: per warehouse
        AppTestSupport.rowShowing(root, "G-01 Blue Pen").performClick();
        View spread = Robolectric.buildActivity(ErpProductStockListInventoryAcitvity.class, AppTestSupport.waitForStartedActivity(activity))
                .setup().visible().get().getWindow().getDecorView();
        waitFor("the stock per warehouse", () -> AppTestSupport.showsText(spread, "默认仓库") && AppTestSupport.showsText(spread, "7pcs"));
        // the stock list reaches down the screen (the screen's other lists take no room)
        assertTrue(spread.findViewById(R.id.stock_recycler).getHeight() > spread.getHeight() / 2);

        // a scanned code finds its goods (only them), with their stock
        activity.findViewById(R.id.goods_search_right_iv).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CaptureNewBillActivity.class.getName(), capture.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK,
                new Intent().putExtra("capture_data", "6902000000072").putExtra("is_picker_number", true));
        waitFor("the scanned goods alone", () -> list.getAdapter().getItemCount() == 1
                && AppTestSupport.rowShowing(root, "G-01 Blue Pen") != null);
        assertEquals("6902000000072", server.received("erp_product/get_goods_for_fuzzy_search.json").get(0).get("search_content"));
        assertEquals("7", ((TextView) AppTestSupport.rowShowing(root, "G-01 Blue Pen").findViewById(R.id.erp_goods_actual_qty_tv)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w480dp-h800dp-mdpi")
    public void warehouseQueryListsTheGoodsInStockThere() {
        String good = String.valueOf(AppTestSupport.saveRecord("base_sku", "name", "Blue Pen", "number", "G-01", "unit", "pcs"));
        AppTestSupport.saveRecord("base_sku", "name", "Red Ink", "number", "G-02", "unit", "bottle");
        AppTestSupport.saveRecord("bill_stock_in_other", "save_data", "[{\"structure\":\"header\",\"data\":{\"stock_name\":\"默认仓库\"}},"
                + "{\"structure\":\"entry1\",\"data\":[{\"sku_id\":\"" + good + "\",\"qty\":\"4\"}]}]");
        // the store-room screen (选择仓库库存): its warehouse picked, or opened at once when it is the only one
        StoreroomsActivity rooms = Robolectric.buildActivity(StoreroomsActivity.class).setup().visible().get();
        Intent[] query = new Intent[1];
        waitFor("the warehouse query opened", () -> {
            Intent next = shadowOf(rooms).getNextStartedActivity();
            if (next != null && ErpWarehouseQueryActivity.class.getName().equals(next.getComponent().getClassName())) {
                query[0] = next;
                return true;
            }
            pickWarehouse(rooms.getWindow().getDecorView(), "默认仓库");
            return false;
        });
        View root = Robolectric.buildActivity(ErpWarehouseQueryActivity.class, query[0]).setup().visible().get().getWindow().getDecorView();
        // only the goods in stock there, with their stock
        waitFor("the goods in stock", () -> AppTestSupport.rowShowing(root, "G-01 Blue Pen") != null && AppTestSupport.showsText(root, "库存：4pcs"));
        assertEquals(null, AppTestSupport.rowShowing(root, "G-02 Red Ink"));
    }

    /** Taps the warehouse's row in the store-room lists. */
    private static boolean pickWarehouse(View view, String name) {
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                Object item = list.getAdapter().getItem(i);
                if (item instanceof ErpStockInfoModel && name.equals(((ErpStockInfoModel) item).getName())) {
                    return list.performItemClick(null, i, i);
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (pickWarehouse(((ViewGroup) view).getChildAt(i), name)) {
                    return true;
                }
            }
        }
        return false;
    }
}
