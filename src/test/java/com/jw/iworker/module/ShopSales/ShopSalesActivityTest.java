package com.jw.iworker.module.ShopSales;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.module.erpGoodsOrder.ErpConstacts;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel;
import com.jw.iworker.module.ShopSales.pay.ShopSalesCollectMoneyActivity;
import com.jw.iworker.module.ShopSales.pay.ShopSalesPayActivity;
import com.jw.iworker.module.member.ui.activity.ToolsCreateMemberActivity;
import com.jw.iworker.stubserver.AppServerStandIn;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.widget.pullRecycler.PullRecycler;

import java.util.ArrayList;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The phone shop sale (application "store_cash" on a portrait phone) takes the company's store, its pay setting, opens the goods picker; a picked line opens its labelled detail; the sale is paid in cash and settled, with the user as its clerk and numbered. Its member is picked among the kept members, its store among the company's and its clerk among the store's; its goods picker switches to the store's other warehouse, listing the goods in stock there with their stock; a batch goods' add opens its batch page, which lists the batches stocked in. A member made on the member picker's new-member form is found there by a name typed and Enter pressed as a keyboard does, and picked. The title bar's 更多 pop-up shows its words, and its 挂单 holds the sale unpaid; held again, it is the same sale, and its 删除 deletes it; tapped in the 门店销售 list, the held sale opens in the sale editor with its goods until it is paid. A line's total keyed on its detail while its count is 0 leaves its price as it was. A sale held by another till with an empty cart, whose detail has no entry lines, reopens ready to take goods. */
@RunWith(RobolectricTestRunner.class)
public class ShopSalesActivityTest {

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
    public void startsASaleForTheTemplatesStore() {
        Intent intent = AppTestSupport.applicationIntent("store_cash", "shop sale", null, null);
        assertEquals(ShopSalesActivity.class.getName(), intent.getComponent().getClassName());
        ShopSalesActivity activity = Robolectric.buildActivity(ShopSalesActivity.class, intent).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        // the sale's form loaded: its store shown
        waitFor("the store of the sale", () -> AppTestSupport.showsText(root, "默认门店"));

        activity.findViewById(R.id.add_good_img).performClick();
        Intent goods = AppTestSupport.waitForStartedActivity(activity);
        assertEquals(ShopSalesGoodListActivity.class.getName(), goods.getComponent().getClassName());

        // a goods line picked into the cart opens its detail, each row under its label
        ErpGoodsModel tea = new ErpGoodsModel();
        tea.setName("Green tea");
        ArrayList<CartGoodModel> picked = new ArrayList<>();
        picked.add(new CartGoodModel(tea, new ShopsSalesStockModel()));
        picked.get(0).setSelectCount(2);
        picked.get(0).setCurrentPrice(6);
        shadowOf(activity).receiveResult(goods, android.app.Activity.RESULT_OK, new Intent().putExtra("has_selected_goods", picked));
        waitFor("the cart line", () -> AppTestSupport.rowShowing(root, "Green tea") != null);
        AppTestSupport.rowShowing(root, "Green tea").performClick();
        Intent line = AppTestSupport.waitForStartedActivity(activity);
        View detail = Robolectric.buildActivity(ShopSalesMainItemDetailActivity.class, line).setup().visible().get().getWindow().getDecorView();
        assertTrue(AppTestSupport.showsText(detail, "数量") && AppTestSupport.showsText(detail, "单价") && AppTestSupport.showsText(detail, "金额"));

        // paying (the total, which opens once the store's pay setting is in) lists the store's pay ways by name;
        // cash opens the cash collection, where the money taken settles the sale
        Intent pay = AppTestSupport.tapUntilStarted(activity, activity.findViewById(R.id.total_amount_text));
        assertEquals(ShopSalesPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("1", server.received("erp_basic/get_store_pay_setting_info.json").get(0).get("store_id"));
        ShopSalesPayActivity paying = Robolectric.buildActivity(ShopSalesPayActivity.class, pay).setup().visible().get();
        LinearLayout ways = paying.findViewById(R.id.pay_way_container);
        assertEquals("现金", ((TextView) ways.getChildAt(0)).getText().toString());
        assertEquals("银行卡", ((TextView) ways.getChildAt(1)).getText().toString());
        ways.getChildAt(0).performClick();
        Intent collect = AppTestSupport.waitForStartedActivity(paying);
        assertEquals(ShopSalesCollectMoneyActivity.class.getName(), collect.getComponent().getClassName());
        ShopSalesCollectMoneyActivity cash = Robolectric.buildActivity(ShopSalesCollectMoneyActivity.class, collect).setup().visible().get();
        ((EditText) cash.findViewById(R.id.collect_money_edit)).setText("20");
        cash.findViewById(R.id.submit_text).performClick();
        waitFor("the sale settled", cash::isFinishing);
        assertEquals(ErpConstacts.RESPONSE_CODE_FOR_PAY_SUCCESS, shadowOf(cash).getResultCode());
        assertEquals(1, server.records("erp_client_tools:bill_order_sale").size());
        Map<String, Object> sale = server.records("erp_client_tools:bill_order_sale").get(0);
        assertEquals("1", String.valueOf(sale.get("payment_status_id")));
        assertEquals(12.0, Double.parseDouble(String.valueOf(sale.get("bill_amount"))), 0.001);
        // the sale goes out with the signed-in user as its clerk, and its result names the bill's number
        assertEquals("1", String.valueOf(sale.get("saler_id")));
        assertEquals(AppTestSupport.ACCOUNT, sale.get("saler_name"));
        ShopSalesPayResultModel result = (ShopSalesPayResultModel) shadowOf(cash).getResultIntent().getSerializableExtra("result_model");
        assertEquals("XS" + sale.get("id"), result.getOrderNo());
    }
    @Test
    public void picksTheSalesClerkStoreAndMember() {
        AppTestSupport.saveRecord("base_membership", "name", "Ann Lee", "phone", "13900000000");
        ShopSalesActivity activity = Robolectric.buildActivity(ShopSalesActivity.class,
                AppTestSupport.applicationIntent("store_cash", "shop sale", null, null)).setup().visible().get();
        waitFor("the sale's store", () -> AppTestSupport.showsText(activity.getWindow().getDecorView(), "默认门店"));

        // the sale's member is picked among the kept members
        activity.findViewById(R.id.member_layout).performClick();
        Intent memberIntent = AppTestSupport.waitForStartedActivity(activity);
        ShopSalesMemberListActivity members = Robolectric.buildActivity(ShopSalesMemberListActivity.class, memberIntent).setup().visible().get();
        waitFor("the kept member", () -> AppTestSupport.rowShowing(members.getWindow().getDecorView(), "Ann Lee") != null);
        AppTestSupport.rowShowing(members.getWindow().getDecorView(), "Ann Lee").performClick();
        assertTrue(members.isFinishing());
        shadowOf(activity).receiveResult(memberIntent, shadowOf(members).getResultCode(), shadowOf(members).getResultIntent());
        assertEquals("Ann Lee ", ((TextView) activity.findViewById(R.id.member_text)).getText().toString());

        // the bill's information (其他 > 备注) picks its store among the company's, then its clerk among the store's
        activity.findViewById(R.id.right_filter_iv).performClick();
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.remarks_layout).performClick();
        Intent headerIntent = AppTestSupport.waitForStartedActivity(activity);
        ShopSalesHeaderActivity header = Robolectric.buildActivity(ShopSalesHeaderActivity.class, headerIntent).setup().visible().get();
        View headerRoot = header.getWindow().getDecorView();
        AppTestSupport.clickShowing(headerRoot, "门店");
        Intent storeIntent = AppTestSupport.waitForStartedActivity(header);
        ShopSalesStoreListActivity stores = Robolectric.buildActivity(ShopSalesStoreListActivity.class, storeIntent).setup().visible().get();
        waitFor("the company's store", () -> AppTestSupport.rowShowing(stores.getWindow().getDecorView(), "默认门店") != null);
        AppTestSupport.rowShowing(stores.getWindow().getDecorView(), "默认门店").performClick();
        shadowOf(header).receiveResult(storeIntent, shadowOf(stores).getResultCode(), shadowOf(stores).getResultIntent());
        AppTestSupport.clickShowing(headerRoot, "营业员");
        Intent clerkIntent = AppTestSupport.waitForStartedActivity(header);
        ShopSalesClerkListActivity clerks = Robolectric.buildActivity(ShopSalesClerkListActivity.class, clerkIntent).setup().visible().get();
        waitFor("the store's clerk", () -> AppTestSupport.rowShowing(clerks.getWindow().getDecorView(), AppTestSupport.ACCOUNT) != null);
        AppTestSupport.rowShowing(clerks.getWindow().getDecorView(), AppTestSupport.ACCOUNT).performClick();
        AppTestSupport.clickShowing(clerks.getWindow().getDecorView(), "确定");
        assertTrue(clerks.isFinishing());
        shadowOf(header).receiveResult(clerkIntent, shadowOf(clerks).getResultCode(), shadowOf(clerks).getResultIntent());
        assertTrue(AppTestSupport.showsText(headerRoot, "默认门店"));
        assertTrue(AppTestSupport.showsText(headerRoot, AppTestSupport.ACCOUNT));
    }
    @Test
    public void picksAMemberFoundByANameTypedAndEnterPressed() {
        ShopSalesActivity activity = Robolectric.buildActivity(ShopSalesActivity.class,
                AppTestSupport.applicationIntent("store_cash", "shop sale", null, null)).setup().visible().get();
        waitFor("the sale's store", () -> AppTestSupport.showsText(activity.getWindow().getDecorView(), "默认门店"));
        activity.findViewById(R.id.member_layout).performClick();
        Intent memberIntent = AppTestSupport.waitForStartedActivity(activity);
        ShopSalesMemberListActivity members = Robolectric.buildActivity(ShopSalesMemberListActivity.class, memberIntent).setup().visible().get();
        View root = members.getWindow().getDecorView();
        waitFor("the picker's list loaded", () -> !((PullRecycler) members.findViewById(R.id.swipeRefreshLayout)).isRefreshing());

        // a member made on the picker's own new-member form
        members.findViewById(R.id.right_iv).performClick();
        ToolsCreateMemberActivity form = Robolectric.buildActivity(ToolsCreateMemberActivity.class,
                AppTestSupport.waitForStartedActivity(members)).setup().visible().get();
        View fields = form.getWindow().getDecorView();
        waitFor("the member form", () -> AppTestSupport.formField(fields, "姓名") != null);
        AppTestSupport.formField(fields, "姓名").setText("Zhao Min");
        form.findViewById(R.id.right_text_tv).performClick();
        waitFor("the new member kept", form::isFinishing);

        // "Zha" and Enter pressed as a keyboard or a scanner does it (key down, then key up) finds and picks her
        EditText search = members.findViewById(R.id.search_edit);
        search.setText("Zha");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        waitFor("the member found", () -> AppTestSupport.rowShowing(root, "Zhao Min") != null);
        AppTestSupport.rowShowing(root, "Zhao Min").performClick();
        shadowOf(activity).receiveResult(memberIntent, shadowOf(members).getResultCode(), shadowOf(members).getResultIntent());
        assertEquals("Zhao Min ", ((TextView) activity.findViewById(R.id.member_text)).getText().toString());
    }
    @Test
    public void holdsTheSaleFromTheShownMorePopup() {
        ShopSalesActivity activity = saleOfTea();
        // 更多 (the title bar's right icon) shows its pop-up, whose 挂单 holds the sale unpaid
        PopupWindow more = tapMore(activity, "挂单");
        waitFor("the sale held", () -> server.records("erp_client_tools:bill_order_sale").size() == 1 && !more.isShowing());
        Map<String, Object> sale = server.records("erp_client_tools:bill_order_sale").get(0);
        assertTrue(!"1".equals(String.valueOf(sale.get("payment_status_id"))));
        assertEquals(12.0, Double.parseDouble(String.valueOf(sale.get("bill_amount"))), 0.001);
        assertEquals("暂存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deletesTheHeldSale() {
        ShopSalesActivity activity = saleOfTea();
        hold(activity);
        // its 删除, confirmed, deletes the held sale: the 门店销售 list holds no sale
        tapMore(activity, "删除");
        assertTrue(AppTestSupport.clickShowing(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        waitFor("the sale deleted", activity::isFinishing);
        View rows = salesList().getWindow().getDecorView();
        waitFor("the empty list", () -> AppTestSupport.showsText(rows, "抱歉，暂无数据"));
    }

    @Test
    public void holdsTheSameSaleAgain() {
        ShopSalesActivity activity = saleOfTea();
        hold(activity);
        hold(activity);
        // the second 挂单 updates the held sale: the 门店销售 list holds that one sale
        ShopSalesListActivity list = salesList();
        waitFor("the held sale", () -> AppTestSupport.rowShowing(list.getWindow().getDecorView(), "XS" + server.records("erp_client_tools:bill_order_sale").get(0).get("id")) != null);
        assertEquals(1, AppTestSupport.rowCount(AppTestSupport.firstList(list)));
    }

    @Test
    public void reopensTheHeldSaleInTheEditorUntilPaid() {
        hold(saleOfTea());
        // the held sale, tapped in the 门店销售 list, opens in the sale editor with its goods
        ShopSalesListActivity list = salesList();
        String number = "XS" + server.records("erp_client_tools:bill_order_sale").get(0).get("id");
        waitFor("the held sale", () -> AppTestSupport.rowShowing(list.getWindow().getDecorView(), number) != null);
        AppTestSupport.rowShowing(list.getWindow().getDecorView(), number).performClick();
        Intent reopened = AppTestSupport.waitForStartedActivity(list);
        assertEquals(ShopSalesActivity.class.getName(), reopened.getComponent().getClassName());
        ShopSalesActivity activity = Robolectric.buildActivity(ShopSalesActivity.class, reopened).setup().visible().get();
        waitFor("the held goods", () -> AppTestSupport.rowShowing(activity.getWindow().getDecorView(), "Green tea") != null);

        // paid in cash, it is held no more
        ShopSalesPayActivity paying = Robolectric.buildActivity(ShopSalesPayActivity.class,
                AppTestSupport.tapUntilStarted(activity, activity.findViewById(R.id.total_amount_text))).setup().visible().get();
        ((LinearLayout) paying.findViewById(R.id.pay_way_container)).getChildAt(0).performClick();
        ShopSalesCollectMoneyActivity cash = Robolectric.buildActivity(ShopSalesCollectMoneyActivity.class,
                AppTestSupport.waitForStartedActivity(paying)).setup().visible().get();
        ((EditText) cash.findViewById(R.id.collect_money_edit)).setText("20");
        cash.findViewById(R.id.submit_text).performClick();
        waitFor("the sale settled", cash::isFinishing);
        assertEquals(1, server.records("erp_client_tools:bill_order_sale").size());
        assertNull(server.records("erp_client_tools:bill_order_sale").get(0).get("bill_status"));
    }

    @Test
    public void aSaleHeldWithAnEmptyCartReopensReadyForGoods() {
        // a sale held by another till with an empty cart: its detail has no entry lines at all
        long id = AppTestSupport.saveRecord("bill_order_sale", "store_id", 1, "store_name", "默认门店");
        // the held sale, tapped in the 门店销售 list, opens in the sale editor, whose add opens the goods picker
        ShopSalesListActivity list = salesList();
        String number = "XS" + id;
        waitFor("the held sale", () -> AppTestSupport.rowShowing(list.getWindow().getDecorView(), number) != null);
        AppTestSupport.rowShowing(list.getWindow().getDecorView(), number).performClick();
        ShopSalesActivity activity = Robolectric.buildActivity(ShopSalesActivity.class,
                AppTestSupport.waitForStartedActivity(list)).setup().visible().get();
        Intent goods = AppTestSupport.tapUntilStarted(activity, activity.findViewById(R.id.add_good_img));
        assertEquals(ShopSalesGoodListActivity.class.getName(), goods.getComponent().getClassName());
    }

    @Test
    public void aTotalKeyedWhileTheCountIsNoneKeepsTheLinesPrice() {
        ShopSalesActivity activity = saleOfTea();
        AppTestSupport.rowShowing(activity.getWindow().getDecorView(), "Green tea").performClick();
        ShopSalesMainItemDetailActivity line = Robolectric.buildActivity(ShopSalesMainItemDetailActivity.class,
                AppTestSupport.waitForStartedActivity(activity)).setup().visible().get();
        // the count keyed to 0, the total to 12, then the count to 3: the line keeps its price of 6, so 3 come to 18
        key(line, R.id.good_count_layout, R.id.btn_0);
        key(line, R.id.total_price_layout, R.id.btn_1, R.id.btn_2);
        key(line, R.id.good_count_layout, R.id.btn_3);
        assertEquals("6.00", ((ShopSalesItemLayout) line.findViewById(R.id.price_layout)).getContentText());
        assertEquals("18.0", ((ShopSalesItemLayout) line.findViewById(R.id.total_price_layout)).getContentText());
    }

    /** Taps the line's field and keys its value on the number pad it opens, then 确定. */
    private static void key(ShopSalesMainItemDetailActivity line, int field, int... keys) {
        line.findViewById(field).performClick();
        View pad = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int key : keys) {
            pad.findViewById(key).performClick();
        }
        pad.findViewById(R.id.btn_sure).performClick();
    }

    /** The phone's sale of 2 Green tea at 6, once the store's pay setting, which 挂单 reads, is in. */
    private ShopSalesActivity saleOfTea() {
        ShopSalesActivity activity = Robolectric.buildActivity(ShopSalesActivity.class,
                AppTestSupport.applicationIntent("store_cash", "shop sale", null, null)).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        waitFor("the sale's store", () -> AppTestSupport.showsText(root, "默认门店"));
        activity.findViewById(R.id.add_good_img).performClick();
        Intent goods = AppTestSupport.waitForStartedActivity(activity);
        ErpGoodsModel tea = new ErpGoodsModel();
        tea.setName("Green tea");
        ArrayList<CartGoodModel> picked = new ArrayList<>();
        picked.add(new CartGoodModel(tea, new ShopsSalesStockModel()));
        picked.get(0).setSelectCount(2);
        picked.get(0).setCurrentPrice(6);
        shadowOf(activity).receiveResult(goods, android.app.Activity.RESULT_OK, new Intent().putExtra("has_selected_goods", picked));
        waitFor("the cart line", () -> AppTestSupport.rowShowing(root, "Green tea") != null);
        // the store's pay setting, which 挂单 reads, is asked and its answer lands
        waitFor("the pay setting asked", () -> !server.received("erp_basic/get_store_pay_setting_info.json").isEmpty());
        long settled = System.currentTimeMillis() + 500;
        waitFor("the pay setting", () -> System.currentTimeMillis() > settled);
        return activity;
    }

    /** Taps the action of 更多's pop-up (the title bar's right icon), and gives the pop-up. */
    private static PopupWindow tapMore(ShopSalesActivity activity, String action) {
        activity.findViewById(R.id.right_filter_iv).performClick();
        PopupWindow more = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(more.isShowing());
        assertTrue(AppTestSupport.clickShowing(more.getContentView(), action));
        return more;
    }

    /** 挂单 tapped, and its answer in. */
    private static void hold(ShopSalesActivity activity) {
        ShadowToast.reset();
        PopupWindow more = tapMore(activity, "挂单");
        waitFor("the sale held", () -> "暂存成功".equals(ShadowToast.getTextOfLatestToast()) && !more.isShowing());
    }

    /** The 门店销售 list, opened from the application centre. */
    private static ShopSalesListActivity salesList() {
        return Robolectric.buildActivity(ShopSalesListActivity.class, AppTestSupport.tapCompanyApp("门店销售")).setup().visible().get();
    }

    @Test
    public void theGoodsPickerSwitchesToTheStoresOtherWarehouse() {
        long backRoom = AppTestSupport.saveRecord("base_stock", "number", "CK002", "name", "Back room");
        long tea = AppTestSupport.saveRecord("base_sku", "name", "Green tea", "number", "G-01", "unit", "cup");
        AppTestSupport.saveRecord("bill_stock_in_other", "save_data", "[{\"structure\":\"header\",\"data\":{\"stock_id\":" + backRoom
                + ",\"stock_name\":\"Back room\"}},{\"structure\":\"entry1\",\"data\":[{\"sku_id\":\"" + tea + "\",\"qty\":\"4\"}]}]");
        long blackTea = AppTestSupport.saveRecord("base_sku", "name", "Black tea", "number", "G-02", "unit", "cup");
        AppTestSupport.saveRecord("bill_stock_in_other", "save_data", "[{\"structure\":\"header\",\"data\":{\"stock_name\":\"默认仓库\"}},"
                + "{\"structure\":\"entry1\",\"data\":[{\"sku_id\":\"" + blackTea + "\",\"qty\":\"2\"}]}]");
        ShopSalesActivity activity = Robolectric.buildActivity(ShopSalesActivity.class,
                AppTestSupport.applicationIntent("store_cash", "shop sale", null, null)).setup().visible().get();
        waitFor("the sale's store", () -> AppTestSupport.showsText(activity.getWindow().getDecorView(), "默认门店"));
        activity.findViewById(R.id.add_good_img).performClick();
        ShopSalesGoodListActivity goods = Robolectric.buildActivity(ShopSalesGoodListActivity.class, AppTestSupport.waitForStartedActivity(activity))
                .setup().visible().get();
        View root = goods.getWindow().getDecorView();
        // the store's default warehouse holds the black tea and none of the green tea, which its stock list leaves out; its title
        // switches to the store's other warehouse, which holds 4 of the green tea
        waitFor("the goods in the default warehouse", () -> AppTestSupport.rowShowing(root, "G-02 Black tea") != null
                && AppTestSupport.showsText(AppTestSupport.rowShowing(root, "G-02 Black tea"), " 2cup"));
        assertNull(AppTestSupport.rowShowing(root, "G-01 Green tea"));
        // the title's window sizes itself to the store's warehouses when they come before it is opened: opened earlier,
        // it says 未获取门店仓库信息, and the user closes it and opens it again
        waitFor("the store's warehouses loaded", () -> {
            ShadowToast.reset();
            goods.findViewById(R.id.title_tv).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            if ("未获取门店仓库信息".equals(ShadowToast.getTextOfLatestToast())) {
                goods.findViewById(R.id.title_tv).performClick();
                return false;
            }
            return true;
        });
        View warehouses = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitFor("the store's warehouses", () -> AppTestSupport.showsText(warehouses, "默认仓库") && AppTestSupport.showsText(warehouses, "Back room"));
        AppTestSupport.clickShowing(warehouses, "Back room");
        waitFor("the goods in the back room", () -> AppTestSupport.rowShowing(root, "G-01 Green tea") != null
                && AppTestSupport.showsText(AppTestSupport.rowShowing(root, "G-01 Green tea"), " 4cup"));
        assertNull(AppTestSupport.rowShowing(root, "G-02 Black tea"));
        assertEquals("Back room", ((TextView) goods.findViewById(R.id.title_tv)).getText().toString());
    }

    @Test
    public void aBatchGoodsListsTheBatchesStockedIn() {
        long tea = AppTestSupport.saveRecord("base_sku", "name", "Green tea", "number", "G-01", "unit", "cup", "is_open_batch", "1");
        AppTestSupport.saveRecord("bill_stock_in_other", "save_data", "[{\"structure\":\"header\",\"data\":{\"stock_name\":\"默认仓库\"}},"
                + "{\"structure\":\"entry1\",\"data\":[{\"sku_id\":\"" + tea + "\",\"qty\":\"4\",\"batch_number\":\"B-0701\"}]}]");
        ShopSalesActivity activity = Robolectric.buildActivity(ShopSalesActivity.class,
                AppTestSupport.applicationIntent("store_cash", "shop sale", null, null)).setup().visible().get();
        waitFor("the sale's store", () -> AppTestSupport.showsText(activity.getWindow().getDecorView(), "默认门店"));
        activity.findViewById(R.id.add_good_img).performClick();
        ShopSalesGoodListActivity goods = Robolectric.buildActivity(ShopSalesGoodListActivity.class, AppTestSupport.waitForStartedActivity(activity))
                .setup().visible().get();
        View root = goods.getWindow().getDecorView();
        waitFor("the batch goods", () -> AppTestSupport.rowShowing(root, "G-01 Green tea") != null);
        // its add opens its batch page, which lists the batch stocked in with its stock
        AppTestSupport.rowShowing(root, "G-01 Green tea").findViewById(R.id.add_to_cart_img).performClick();
        ShopSalesSelectBatchActivity batches = Robolectric.buildActivity(ShopSalesSelectBatchActivity.class, AppTestSupport.waitForStartedActivity(goods))
                .setup().visible().get();
        View batchRoot = batches.getWindow().getDecorView();
        waitFor("the stocked batch", () -> AppTestSupport.rowShowing(batchRoot, "B-0701") != null);
        assertTrue(AppTestSupport.showsText(AppTestSupport.rowShowing(batchRoot, "B-0701"), "库存：4cup"));
    }
}
