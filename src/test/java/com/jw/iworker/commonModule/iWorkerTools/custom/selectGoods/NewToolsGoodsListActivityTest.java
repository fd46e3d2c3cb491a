/*
 * Robolectric tests that walk a purchase order's form (object key bill_order_purchaseing) through
 * its lines screen into the goods catalogue NewToolsGoodsListActivity. Each test logs in, loads
 * company data and saves two base_sku goods through AppTestSupport. It then builds each next
 * activity by hand from the intent the previous one started. The first test chooses both goods,
 * sends them back and checks the form's total and the bill the server kept. The second checks that
 * every search in the catalogue shows a progress dialog until it is answered.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.selectGoods;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.form.view.formWidgets.FormGoodPickerView;
import com.jw.iworker.commonModule.iWorkerTools.ToolsHelper;
import com.jw.iworker.commonModule.iWorkerTools.view.NewTemplateActivity;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsEntryTemplateActivity;
import com.jw.iworker.stubserver.AppServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * On a purchase order's form, a line's goods field opens the catalogue of the company's goods, whose rows open the
 * goods' detail; two goods chosen there fill two lines (goods, price and the amount worked out from them), the form's
 * 金额 totals them, and the submitted bill keeps them and their total.
 */
@RunWith(RobolectricTestRunner.class)
public class NewToolsGoodsListActivityTest {

    /**
     * Passed to the form as its "object_key" extra, and prefixed with "erp_client_tools:" to read
     * the bills the server kept for this form.
     */
    private static final String OBJECT_KEY = "bill_order_purchaseing";

    /**
     * Set anew in setUp for each test and stopped in tearDown after it, so records saved in one
     * test are read only through that test's server.
     */
    private AppServerStandIn server;

    @Before
    public void setUp() throws Exception {
        // Logging in comes first and gives the server; companyDataLoaded then loads the company's
        // data the forms depend on.
        server = AppTestSupport.loggedIn();
        AppTestSupport.companyDataLoaded();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void choosesTwoGoodsIntoABill() {
        // the company's goods (base_sku), kept through the app's own save call
        AppTestSupport.saveRecord("base_sku", "name", "Blue Pen", "number", "G-01", "unit", "pcs", "price", "2");
        // The prices 2 and 5 feed the form's 金额 of 7.00 checked below, which is 2.00 + 5.00.
        AppTestSupport.saveRecord("base_sku", "name", "Red Ink", "number", "G-02", "unit", "bottle", "price", "5");
        // Confirms ToolsHelper maps this key to NewTemplateActivity, so building that class
        // directly matches what the app itself opens for the bill.
        assertEquals(NewTemplateActivity.class, ToolsHelper.getToolsCreateClass(OBJECT_KEY));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewTemplateActivity.class).putExtra("object_key", OBJECT_KEY);
        // setup() runs create, start and resume, and visible() attaches the window, so the
        // isShown-based lookups in AppTestSupport can find the views.
        NewTemplateActivity form = Robolectric.buildActivity(NewTemplateActivity.class, intent).setup().visible().get();
        View root = form.getWindow().getDecorView();
        // The form's fields are laid out after a load, so the 供应商 field is polled for before its
        // text is set.
        waitFor("the bill's form", () -> AppTestSupport.formField(root, "供应商") != null);
        AppTestSupport.formField(root, "供应商").setText("华东五金");

        // the lines: the first line's goods field opens the catalogue
        AppTestSupport.clickShowing(root, "明细");
        // Robolectric records a started intent but does not create its activity; the test reads
        // the intent, checks its target and builds that activity with the same extras.
        Intent toEntry = AppTestSupport.waitForStartedActivity(form);
        assertEquals(ToolsEntryTemplateActivity.class.getName(), toEntry.getComponent().getClassName());
        ToolsEntryTemplateActivity entry = Robolectric.buildActivity(ToolsEntryTemplateActivity.class, toEntry).setup().visible().get();
        View entryRoot = entry.getWindow().getDecorView();
        waitFor("the line's goods field", () -> AppTestSupport.firstShown(entryRoot, FormGoodPickerView.class) != null);
        AppTestSupport.firstShown(entryRoot, FormGoodPickerView.class).performClick();
        Intent toGoods = AppTestSupport.waitForStartedActivity(entry);
        assertEquals(NewToolsGoodsListActivity.class.getName(), toGoods.getComponent().getClassName());
        NewToolsGoodsListActivity goods = Robolectric.buildActivity(NewToolsGoodsListActivity.class, toGoods).setup().visible().get();
        View goodsRoot = goods.getWindow().getDecorView();
        // both are put in the cart (the second after scrolling to it) and sent back: they fill two lines
        waitFor("the company's first goods", () -> AppTestSupport.rowShowing(goodsRoot, "G-01 Blue Pen") != null);
        // a goods row opens the goods' detail
        AppTestSupport.rowShowing(goodsRoot, "G-01 Blue Pen").performClick();
        // The detail is built from the intent the row click started, and the catalogue stays alive
        // so its rows can still be used afterwards.
        ToolsGoodsDetailActivity detail = Robolectric.buildActivity(ToolsGoodsDetailActivity.class, AppTestSupport.waitForStartedActivity(goods)).setup().visible().get();
        waitFor("the goods' detail", () -> AppTestSupport.showsTextContaining(detail.getWindow().getDecorView(), "Blue Pen"));
        // The row's add icon puts the goods in the cart, unlike a click on the row itself, which
        // opens the detail.
        AppTestSupport.rowShowing(goodsRoot, "G-01 Blue Pen").findViewById(R.id.erp_add_goods_iv).performClick();
        ((RecyclerView) goods.findViewById(R.id.my_refresh_recycle_view)).scrollToPosition(1);
        waitFor("the company's second goods", () -> AppTestSupport.rowShowing(goodsRoot, "G-02 Red Ink") != null);
        AppTestSupport.rowShowing(goodsRoot, "G-02 Red Ink").findViewById(R.id.erp_add_goods_iv).performClick();
        // without a one-field quantity template a chosen row keeps its add button: no blank quantity box
        assertEquals(View.GONE, AppTestSupport.rowShowing(goodsRoot, "G-02 Red Ink").findViewById(R.id.goods_numeric_layout).getVisibility());
        // The send button hands the cart back to the lines screen and finishes the catalogue,
        // which the next wait relies on.
        goods.findViewById(R.id.erp_to_send_goods_tv).performClick();
        waitFor("the catalogue to close", goods::isFinishing);
        waitFor("two goods lines", () -> AppTestSupport.showsText(entryRoot, "Blue Pen") && AppTestSupport.showsText(entryRoot, "Red Ink"));
        // The lines screen's right title button returns the two lines to the form, where their
        // amounts are summed.
        entry.findViewById(R.id.right_text_tv).performClick();
        // the form's 金额 totals the lines' 金额
        waitFor("the lines' total", () -> AppTestSupport.showsText(root, "7.00"));
        assertTrue(AppTestSupport.showsText(root, "金额"));

        form.findViewById(R.id.right_text_tv).performClick();
        // the commit answered and handled by the form (it closes), not only received
        waitFor("the bill kept", form::isFinishing);
        // Exactly one bill is kept under the form's key, so get(0) below is that bill.
        assertEquals(1, server.records("erp_client_tools:" + OBJECT_KEY).size());
        // The entrys value is turned into text with String.valueOf, so each line is checked by
        // "key=value" pieces; on failure the message shows the whole text.
        String lines = String.valueOf(server.records("erp_client_tools:" + OBJECT_KEY).get(0).get("entrys"));
        assertTrue(lines, lines.contains("sku_name=Blue Pen") && lines.contains("price=2.0") && lines.contains("amount=2.00") && lines.contains("sku_name=Red Ink"));
        // The kept total is the string "7.00", with the same two decimals the form shows.
        assertEquals("7.00", server.records("erp_client_tools:" + OBJECT_KEY).get(0).get("bill_amount"));
    }

    @Test
    public void eachSearchShowsItsProgress() {
        AppTestSupport.saveRecord("base_sku", "name", "Blue Pen", "number", "G-01", "unit", "pcs", "price", "2");
        AppTestSupport.saveRecord("base_sku", "name", "Red Ink", "number", "G-02", "unit", "bottle", "price", "5");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewTemplateActivity.class).putExtra("object_key", OBJECT_KEY);
        NewTemplateActivity form = Robolectric.buildActivity(NewTemplateActivity.class, intent).setup().visible().get();
        View root = form.getWindow().getDecorView();
        // clickShowing serves as the polled condition, so the wait ends once 明细 is shown and has
        // been clicked.
        waitFor("the bill's lines", () -> AppTestSupport.clickShowing(root, "明细"));
        ToolsEntryTemplateActivity entry = Robolectric.buildActivity(ToolsEntryTemplateActivity.class, AppTestSupport.waitForStartedActivity(form))
                .setup().visible().get();
        View entryRoot = entry.getWindow().getDecorView();
        waitFor("the line's goods field", () -> AppTestSupport.firstShown(entryRoot, FormGoodPickerView.class) != null);
        AppTestSupport.firstShown(entryRoot, FormGoodPickerView.class).performClick();
        NewToolsGoodsListActivity goods = Robolectric.buildActivity(NewToolsGoodsListActivity.class, AppTestSupport.waitForStartedActivity(entry))
                .setup().visible().get();
        View goodsRoot = goods.getWindow().getDecorView();
        waitFor("the company's goods", () -> AppTestSupport.rowShowing(goodsRoot, "G-01 Blue Pen") != null);
        EditText search = goods.findViewById(R.id.erp_search_content_tv);

        // a first search, answered: its progress closes
        search.setText("Blue");
        // An Enter key-up on the search box starts the search.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // The progress dialog is checked right after the key event, before the server's answer has
        // been handled.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor("the first search's answer", () -> !ShadowDialog.getLatestDialog().isShowing());
        // a second search shows its progress too until it is answered
        search.setText("Red");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // Checking the latest dialog again after the first one closed shows that the second search
        // opens its own progress too.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The wait ends on the Red Ink row appearing, which marks the second answer as handled.
        waitFor("the second search's answer", () -> AppTestSupport.rowShowing(goodsRoot, "G-02 Red Ink") != null);
    }
}
