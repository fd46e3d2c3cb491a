package com.jw.iworker.module.mes.wms;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.stubserver.AppServerStandIn;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.widget.MesListSearchTitleLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Stocktaking, opened from the company's apps on its default warehouse, loads the units of the first stock place, counts a typed unit, and the units a scan finds elsewhere, commits only it, marks the place's rows once on the place's own code, and picks warehouse and stock place from their rows; 仓库查询 names each unit's stock place and narrows its units to what is typed in its search field; 库存搜索 shows a kept unit and what a kept pallet holds, under a white header as wide as the screen. */
@RunWith(RobolectricTestRunner.class)
public class WmsStocktakingActivityTest {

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
    public void aTypedUnitIsCountedAndCommitted() {
        // the default warehouse (id 1) has a kept stock place with two units on it; a unit elsewhere is not counted here
        long place = AppTestSupport.saveRecord("wms_bs_stockplace", "number", "A-1", "name", "A-1", "stock_id", "1");
        AppTestSupport.saveRecord("wms_material_unit", "bill_no", "MU-1", "sku_name", "bolt", "uqty", "3", "stockplace_id", place);
        AppTestSupport.saveRecord("wms_material_unit", "bill_no", "MU-2", "sku_name", "nut", "uqty", "4", "stockplace_id", place);
        AppTestSupport.saveRecord("wms_material_unit", "bill_no", "MU-3", "sku_name", "pin", "uqty", "5");

        // the user opens 库存盘点 from the company's apps: the new company's default warehouse is chosen
        Intent intent = AppTestSupport.tapCompanyApp("库存盘点");
        assertEquals(WmsStocktakingActivity.class.getName(), intent.getComponent().getClassName());
        WmsStocktakingActivity activity = Robolectric.buildActivity(WmsStocktakingActivity.class, intent).setup().visible().get();
        waitFor("the units of the stock place", () -> activity.getWmsList().size() == 2);
        assertTrue(AppTestSupport.showsText(activity.findViewById(R.id.warehouse_layout), "默认仓库"));
        assertTrue(AppTestSupport.showsText(activity.findViewById(R.id.stock_layout), "A-1"));
        assertEquals(String.valueOf(place), server.received("wms_client_tools/get_wms_stock_unit.json").get(0).get("stockplace_id"));

        ((EditText) activity.findViewById(R.id.mes_serch_et)).setText("MU-2");
        activity.findViewById(R.id.mes_serch_image_hint_iv).performClick();
        assertEquals(1, activity.getStockQty());
        activity.findViewById(R.id.right_text_tv).performClick();

        // the stocktaking answered and handled by the screen (it says committed), not only received
        waitFor("the stocktaking", () -> "提交完成".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        String saveData = server.received("erp_stock/commit_stock_taking.json").get(0).get("save_data");
        assertTrue(saveData.contains("MU-2"));
        assertFalse(saveData.contains("MU-1"));

        // each row's label picks the list it opens
        activity.findViewById(R.id.stock_layout).performClick();
        assertEquals("选择库位", AppTestSupport.waitForStartedActivity(activity).getStringExtra("title"));
        activity.findViewById(R.id.warehouse_layout).performClick();
        assertEquals("选择仓库", AppTestSupport.waitForStartedActivity(activity).getStringExtra("title"));

        // 仓库查询 lists the units; what the user types in its one search field narrows the list
        AppTestSupport.saveRecord("wms_material_unit", "bill_no", "MU-501", "sku_no", "S-1", "sku_name", "bolt", "uqty", "3");
        AppTestSupport.saveRecord("wms_material_unit", "bill_no", "MU-502", "sku_no", "S-2", "sku_name", "nut", "uqty", "4");
        WmsRcQueryListActivity query = Robolectric.buildActivity(WmsRcQueryListActivity.class,
                AppTestSupport.tapCompanyApp("仓库查询")).setup().visible().get();
        RecyclerView units = query.findViewById(R.id.recyclerview);
        waitFor("the units", () -> units.getAdapter().getItemCount() == 5);
        // a unit kept on the stock place by its id reads the place as its 库位
        assertTrue(AppTestSupport.showsText(AppTestSupport.rowOf(units, "MU-1"), "A-1"));
        MesListSearchTitleLayout search = query.findViewById(R.id.search_view);
        assertTrue(search.getEditText().isShown());
        search.getEditText().setText("MU-502");
        search.mSearchHntIv.performClick();
        waitFor("the searched unit only", () -> AppTestSupport.rowCount(units) == 1);
    }

    @Test
    public void unitsScannedOnAPalletElsewhereAreCounted() {
        // the stock place holds one unit; a pallet kept elsewhere holds two
        long place = AppTestSupport.saveRecord("wms_bs_stockplace", "number", "C-1", "name", "C-1", "stock_id", "1");
        AppTestSupport.saveRecord("wms_material_unit", "bill_no", "MU-91", "sku_name", "bolt", "uqty", "3", "stockplace_id", place);
        long pallet = AppTestSupport.saveRecord("wms_bs_pallet", "number", "PAL-92", "name", "托盘92");
        AppTestSupport.saveRecord("wms_material_unit", "bill_no", "MU-92", "sku_name", "nut", "uqty", "4", "pallet_id", pallet);
        AppTestSupport.saveRecord("wms_material_unit", "bill_no", "MU-93", "sku_name", "pin", "uqty", "5", "pallet_id", pallet);
        WmsStocktakingActivity activity = Robolectric.buildActivity(WmsStocktakingActivity.class,
                AppTestSupport.tapCompanyApp("库存盘点")).setup().visible().get();
        waitFor("the unit of the stock place", () -> activity.getWmsList().size() == 1);

        // the pallet's units are added counted, and the counter reads them counted
        ((EditText) activity.findViewById(R.id.mes_serch_et)).setText("PAL-92");
        activity.findViewById(R.id.mes_serch_image_hint_iv).performClick();
        waitFor("the pallet's units", () -> activity.getWmsList().size() == 3);
        assertTrue(AppTestSupport.showsText(activity.findViewById(R.id.rc_title), "2/3"));
    }

    @Test
    public void thePlacesOwnCodeMarksItsRowsOnce() {
        // the stock place SX-2 holds two units
        long place = AppTestSupport.saveRecord("wms_bs_stockplace", "number", "SX-2", "name", "SX-2", "stock_id", "1");
        AppTestSupport.saveRecord("wms_material_unit", "bill_no", "MU-71", "sku_name", "bolt", "uqty", "3", "stockplace_id", place);
        AppTestSupport.saveRecord("wms_material_unit", "bill_no", "MU-72", "sku_name", "nut", "uqty", "4", "stockplace_id", place);
        WmsStocktakingActivity activity = Robolectric.buildActivity(WmsStocktakingActivity.class,
                AppTestSupport.tapCompanyApp("库存盘点")).setup().visible().get();
        waitFor("the units of the stock place", () -> activity.getWmsList().size() == 2);

        // the place's own code marks both rows counted, without listing them again
        ((EditText) activity.findViewById(R.id.mes_serch_et)).setText("SX-2");
        activity.findViewById(R.id.mes_serch_image_hint_iv).performClick();
        waitFor("both rows counted", () -> AppTestSupport.showsText(activity.findViewById(R.id.rc_title), "2/2"));
        assertEquals(2, activity.getWmsList().size());
        assertEquals(2, AppTestSupport.rowCount(activity.findViewById(R.id.recyclerview)));
    }

    @Test
    public void aUnitScannedTwiceIsCountedOnce() {
        long place = AppTestSupport.saveRecord("wms_bs_stockplace", "number", "E-1", "name", "E-1", "stock_id", "1");
        AppTestSupport.saveRecord("wms_material_unit", "bill_no", "MU-85", "sku_name", "bolt", "uqty", "3", "stockplace_id", place);
        AppTestSupport.saveRecord("wms_material_unit", "bill_no", "MU-86", "sku_name", "nut", "uqty", "4", "stockplace_id", place);
        WmsStocktakingActivity activity = Robolectric.buildActivity(WmsStocktakingActivity.class,
                AppTestSupport.tapCompanyApp("库存盘点")).setup().visible().get();
        waitFor("the units of the stock place", () -> activity.getWmsList().size() == 2);

        // the same unit scanned again is still one counted of two
        for (int i = 0; i < 2; i++) {
            ((EditText) activity.findViewById(R.id.mes_serch_et)).setText("MU-85");
            activity.findViewById(R.id.mes_serch_image_hint_iv).performClick();
        }
        assertTrue(AppTestSupport.showsText(activity.findViewById(R.id.rc_title), "1/2"));
    }

    @Test
    public void anEmptiedCountIsConfirmedAndCommitted() {
        long place = AppTestSupport.saveRecord("wms_bs_stockplace", "number", "F-1", "name", "F-1", "stock_id", "1");
        AppTestSupport.saveRecord("wms_material_unit", "bill_no", "MU-87", "sku_name", "bolt", "uqty", "3", "stockplace_id", place);
        WmsStocktakingActivity activity = Robolectric.buildActivity(WmsStocktakingActivity.class,
                AppTestSupport.tapCompanyApp("库存盘点")).setup().visible().get();
        waitFor("the unit of the stock place", () -> activity.getWmsList().size() == 1);

        // the count's field emptied and confirmed closes the dialog; the stocktaking is then committed
        ((EditText) activity.findViewById(R.id.mes_serch_et)).setText("MU-87");
        activity.findViewById(R.id.mes_serch_image_hint_iv).performClick();
        AppTestSupport.rowShowing(activity.findViewById(R.id.recyclerview), "MU-87").performClick();
        activity.getTvQtyDialog().setText("");
        activity.getBtnFinish().performClick();
        assertFalse(activity.getPopupWindow().isShowing());
        activity.findViewById(R.id.right_text_tv).performClick();
        waitFor("the stocktaking", () -> "提交完成".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void aCountedQuantityIsWhatTheStockSearchReadsAfterwards() {
        long place = AppTestSupport.saveRecord("wms_bs_stockplace", "number", "B-1", "name", "B-1", "stock_id", "1");
        AppTestSupport.saveRecord("wms_material_unit", "bill_no", "MU-61", "sku_no", "S-61", "sku_name", "bolt", "uqty", "3", "stockplace_id", place);
        WmsStocktakingActivity activity = Robolectric.buildActivity(WmsStocktakingActivity.class,
                AppTestSupport.tapCompanyApp("库存盘点")).setup().visible().get();
        waitFor("the unit of the stock place", () -> activity.getWmsList().size() == 1);

        // the unit is scanned, counted at 7 and the count committed
        ((EditText) activity.findViewById(R.id.mes_serch_et)).setText("MU-61");
        activity.findViewById(R.id.mes_serch_image_hint_iv).performClick();
        waitFor("the unit counted", () -> AppTestSupport.showsText(activity.findViewById(R.id.rc_title), "1/1"));
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        AppTestSupport.rowShowing(list, "MU-61").performClick();
        activity.getTvQtyDialog().setText("7");
        activity.getBtnFinish().performClick();
        activity.findViewById(R.id.right_text_tv).performClick();
        waitFor("the stocktaking", () -> "提交完成".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        // the stock place reloaded and 库存搜索 read the counted quantity
        waitFor("the counted quantity listed", () -> AppTestSupport.rowShowing(AppTestSupport.firstList(activity), "7.0") != null);
        WmsSearchActivity search = Robolectric.buildActivity(WmsSearchActivity.class, AppTestSupport.tapCompanyApp("库存搜索")).setup().visible().get();
        MesListSearchTitleLayout field = search.findViewById(R.id.search_view);
        field.getEditText().setText("MU-61");
        field.getEditText().onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor("the unit", () -> AppTestSupport.showsText(search.findViewById(R.id.ll_info), "MU-61"));
        assertTrue(AppTestSupport.showsText(search.findViewById(R.id.ll_info), "7"));
    }

    @Test
    public void theStockSearchShowsAKeptUnitAndWhatAPalletHolds() {
        long pallet = AppTestSupport.saveRecord("wms_bs_pallet", "number", "PAL-78", "name", "托盘78");
        long box = AppTestSupport.saveRecord("wms_bs_box", "number", "BOX-78", "pallet_id", pallet);
        AppTestSupport.saveRecord("wms_material_unit", "bill_no", "MU-781", "sku_no", "S-78", "sku_name", "bolt", "uqty", "5",
                "batch_no", "B-1", "box_id", box, "pallet_id", pallet);
        AppTestSupport.saveRecord("wms_material_unit", "bill_no", "MU-782", "sku_no", "S-79", "sku_name", "nut", "uqty", "2", "pallet_id", pallet);
        Intent intent = AppTestSupport.tapCompanyApp("库存搜索");
        assertEquals(WmsSearchActivity.class.getName(), intent.getComponent().getClassName());
        WmsSearchActivity activity = Robolectric.buildActivity(WmsSearchActivity.class, intent).setup().visible().get();
        MesListSearchTitleLayout search = activity.findViewById(R.id.search_view);

        search.getEditText().setText("MU-781");
        search.getEditText().onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor("the unit", () -> AppTestSupport.showsText(activity.findViewById(R.id.ll_info), "MU-781"));
        assertTrue(AppTestSupport.showsText(activity.findViewById(R.id.ll_info), "5"));
        assertTrue(AppTestSupport.showsText(activity.findViewById(R.id.gridView), "S-78"));

        // the pallet shows its box with its unit, and the unit held outside a box
        search.getEditText().setText("PAL-78");
        search.getEditText().onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor("the pallet", () -> AppTestSupport.showsText(activity.findViewById(R.id.ll_info), "托盘"));
        assertTrue(AppTestSupport.showsText(activity.findViewById(R.id.ll_info), "7"));
        for (String shown : new String[]{"BOX-78", "S-78", "S-79", "nut"}) {
            assertTrue(shown, AppTestSupport.showsText(activity.findViewById(R.id.gridView), shown));
        }
    }

    @Test
    @Config(qualifiers = "w480dp-h800dp-mdpi")
    public void theStockSearchHeaderReachesTheScreensRightEdge() {
        AppTestSupport.saveRecord("wms_material_unit", "bill_no", "MU-791", "sku_no", "S-79", "sku_name", "bolt", "uqty", "5", "batch_no", "B-1");
        WmsSearchActivity activity = Robolectric.buildActivity(WmsSearchActivity.class, AppTestSupport.tapCompanyApp("库存搜索")).setup().visible().get();
        MesListSearchTitleLayout search = activity.findViewById(R.id.search_view);
        search.getEditText().setText("MU-791");
        search.getEditText().onEditorAction(EditorInfo.IME_ACTION_DONE);
        View header = activity.findViewById(R.id.ll_wms_header);
        // the unit's four columns (360dp) sit under a white header that ends at the screen's right edge, not short of it
        waitFor("the header laid out", () -> AppTestSupport.showsText(header, "批号") && header.getWidth() > 0);
        int[] at = new int[2];
        header.getLocationOnScreen(at);
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, at[0] + header.getWidth());
    }
}
