/*
 * Robolectric test that the goods picker opened from a sale stock-out line lists, on its first
 * page, only the goods that have stock. It saves two goods and stocks only one through a
 * bill_stock_in_other record. It then opens the form class ToolsHelper gives for
 * bill_stock_out_sale, goes through its lines to TabToolsGoodListActivity and counts that page's
 * rows.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.selectGoods;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.commonModule.form.view.formWidgets.FormGoodPickerView;
import com.jw.iworker.commonModule.iWorkerTools.ToolsHelper;
import com.jw.iworker.commonModule.iWorkerTools.custom.saleStockOut.ToolsSaleStockOutAddActivity;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsEntryTemplateActivity;
import com.jw.iworker.stubserver.AppServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A sale stock-out line's goods field opens the catalogue, whose 库存商品 page lists only the goods in stock. */
@RunWith(RobolectricTestRunner.class)
public class TabToolsGoodListActivityTest {

    /**
     * Set in setUp for each test and stopped in tearDown after it.
     */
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
    public void stockPageListsOnlyTheGoodsInStock() {
        // The String form of saveRecord's result is the goods' id, spliced below into the stock-in
        // line's sku_id.
        String pen = String.valueOf(AppTestSupport.saveRecord("base_sku", "name", "Blue Pen", "number", "G-01", "unit", "pcs"));
        AppTestSupport.saveRecord("base_sku", "name", "Red Ink", "number", "G-02", "unit", "bottle");
        // save_data holds a header naming the warehouse and one entry1 line giving the pen a qty
        // of 4; Red Ink gets no stock line at all.
        AppTestSupport.saveRecord("bill_stock_in_other", "save_data", "[{\"structure\":\"header\",\"data\":{\"stock_name\":\"默认仓库\"}},"
                + "{\"structure\":\"entry1\",\"data\":[{\"sku_id\":\"" + pen + "\",\"qty\":\"4\"}]}]");
        Intent toForm = new Intent(RuntimeEnvironment.getApplication(), ToolsHelper.getToolsCreateClass("bill_stock_out_sale"))
                .putExtra("object_key", "bill_stock_out_sale");
        ToolsSaleStockOutAddActivity form = Robolectric.buildActivity(ToolsSaleStockOutAddActivity.class, toForm).setup().visible().get();
        View root = form.getWindow().getDecorView();
        // Polling clickShowing waits until 明细 is shown and then opens the lines screen.
        waitFor("the stock-out's lines", () -> AppTestSupport.clickShowing(root, "明细"));
        ToolsEntryTemplateActivity entry = Robolectric.buildActivity(ToolsEntryTemplateActivity.class, AppTestSupport.waitForStartedActivity(form))
                .setup().visible().get();
        View entryRoot = entry.getWindow().getDecorView();
        waitFor("the line's goods field", () -> AppTestSupport.firstShown(entryRoot, FormGoodPickerView.class) != null);
        AppTestSupport.firstShown(entryRoot, FormGoodPickerView.class).performClick();
        Intent toGoods = AppTestSupport.waitForStartedActivity(entry);
        // The picker opened for this form is the tabbed TabToolsGoodListActivity, not the plain
        // catalogue.
        assertEquals(TabToolsGoodListActivity.class.getName(), toGoods.getComponent().getClassName());
        TabToolsGoodListActivity goods = Robolectric.buildActivity(TabToolsGoodListActivity.class, toGoods).setup().visible().get();
        View goodsRoot = goods.getWindow().getDecorView();
        waitFor("the stock page's title", () -> AppTestSupport.showsTextContaining(goodsRoot, "库存"));
        // the stock page (the first): the stocked goods alone
        RecyclerView stock = AppTestSupport.firstList(goods);
        waitFor("the goods in stock", () -> AppTestSupport.rowOf(stock, "Blue Pen") != null);
        // One row only: the pen has qty 4 and Red Ink has none, so two saved goods give a count of
        // 1.
        assertEquals(1, AppTestSupport.rowCount(stock));
        assertNull(AppTestSupport.rowOf(stock, "Red Ink"));
    }
}
