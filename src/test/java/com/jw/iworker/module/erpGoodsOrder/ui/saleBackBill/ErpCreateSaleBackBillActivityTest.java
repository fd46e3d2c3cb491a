package com.jw.iworker.module.erpGoodsOrder.ui.saleBackBill;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.ToolsHelper;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsListActivity;
import com.jw.iworker.stubserver.AppServerStandIn;
import com.jw.iworker.widget.pullRecycler.PullRecycler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A sales return, filled in on the company's form (its store picked, which loads the store's pay setting held by the
 * company), is submitted at the first 提交; kept with its number (its list reads its money with two decimals), its detail shows
 * its refund under 退款信息; edited from its detail, it is kept edited.
 */
@RunWith(RobolectricTestRunner.class)
public class ErpCreateSaleBackBillActivityTest {

    private static final String OBJECT_KEY = "bill_return_sale";
    private static final String COMMIT = "erp_client_tools/handler_new_commit_data.json";
    private static final String PAY_SETTING = "erp_basic/get_store_pay_setting_info.json";

    private AppServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void submitsTheReturnOfThePickedStoreAndShowsItsRefund() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ToolsHelper.getToolsCreateClass(OBJECT_KEY));
        intent.putExtra("object_key", OBJECT_KEY);
        ErpCreateSaleBackBillActivity activity = Robolectric.buildActivity(ErpCreateSaleBackBillActivity.class, intent).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        waitFor("the company's return form", () -> AppTestSupport.formField(root, "客户") != null);
        AppTestSupport.formField(root, "客户").setText("Acme");
        // 退款金额 on the form's number keypad
        assertTrue(AppTestSupport.clickShowing(root, "退款金额"));
        View keypad = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int key : new int[]{R.id.btn_1, R.id.btn_5, R.id.btn_5, R.id.btn_sure}) {
            keypad.findViewById(key).performClick();
        }
        waitFor("the refund on the form", () -> AppTestSupport.showsTextContaining(root, "155"));
        // submitted before a store is picked: refused, nothing sent
        activity.findViewById(R.id.right_text_tv).performClick();
        waitFor("the refusal", () -> "未选择门店".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.received(COMMIT).isEmpty());

        // 门店 picks one of the company's stores, which loads its pay setting
        AppTestSupport.clickShowing(root, "门店");
        View stores = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // the picker settled: its store listed and its loading over (a row tapped while the list is still changing is dropped)
        PullRecycler picker = stores.findViewById(R.id.drop_down_pull_recycler);
        waitFor("the company's store", () -> AppTestSupport.rowShowing(stores, "默认门店") != null && !picker.isRefreshing());
        AppTestSupport.rowShowing(stores, "默认门店").performClick();
        waitFor("the picked store", () -> AppTestSupport.showsText(root, "默认门店"));
        // the pick asks for the store's pay setting; 提交 sends the return once it is in, and the form closes
        waitFor("the store's pay setting asked", () -> !server.received(PAY_SETTING).isEmpty());
        assertEquals("1", server.received(PAY_SETTING).get(0).get("store_id"));
        submitOncePaySettingIn(activity);
        waitFor("the submitted return", activity::isFinishing);
        assertTrue(server.received(COMMIT).get(0).get("save_data").contains("\"store_id\":\"1\""));

        // its list shows it under its number; its detail shows the refund (cash) under 退款信息
        String number = "XT" + server.records("erp_client_tools:" + OBJECT_KEY).get(0).get("id");
        Intent toList = new Intent(RuntimeEnvironment.getApplication(), ToolsHelper.getToolsListClass(OBJECT_KEY)).putExtra("object_key", OBJECT_KEY);
        ToolsListActivity list = Robolectric.buildActivity(ToolsListActivity.class, toList).setup().visible().get();
        waitFor("the return in its list", () -> AppTestSupport.rowShowing(list.getWindow().getDecorView(), number) != null);
        // its 金额 and 退款金额 read two decimals, as the other bill lists read money
        View row = AppTestSupport.rowShowing(list.getWindow().getDecorView(), number);
        assertTrue(AppTestSupport.showsText(row, "155.00") && !AppTestSupport.showsText(row, "155.0"));
        row.performClick();
        Intent toDetail = AppTestSupport.waitForStartedActivity(list);
        assertEquals(ErpDetailSaleBackBillActivity.class.getName(), toDetail.getComponent().getClassName());
        ErpDetailSaleBackBillActivity detail = Robolectric.buildActivity(ErpDetailSaleBackBillActivity.class, toDetail).setup().visible().get();
        waitFor("the refund line", () -> AppTestSupport.showsText(detail.getWindow().getDecorView(), "现金")
                && AppTestSupport.showsText(detail.getWindow().getDecorView(), "￥155.0"));

        // its detail's 编辑 edits the kept return itself (one return, its new 备注), not a copy of it
        AppTestSupport.clickShowing(detail.getWindow().getDecorView(), "编辑");
        ErpEditSaleBackBillActivity edit = Robolectric.buildActivity(ErpEditSaleBackBillActivity.class,
                AppTestSupport.waitForStartedActivity(detail)).setup().visible().get();
        waitFor("the return on its form", () -> AppTestSupport.showsText(edit.getWindow().getDecorView(), "默认门店"));
        AppTestSupport.formField(edit.getWindow().getDecorView(), "备注").setText("box dented");
        submitOncePaySettingIn(edit);
        waitFor("the edited return", edit::isFinishing);
        assertEquals(1, server.records("erp_client_tools:" + OBJECT_KEY).size());
        assertEquals("box dented", server.records("erp_client_tools:" + OBJECT_KEY).get(0).get("note"));
    }

    /** Taps the form's 提交 until it no longer answers 请检查门店支付配置 (the store's pay setting still coming), as the user taps again. */
    private static void submitOncePaySettingIn(android.app.Activity form) {
        waitFor("the store's pay setting", () -> {
            ShadowToast.reset();
            form.findViewById(R.id.right_text_tv).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            return !form.getString(R.string.check_store_pay_config).equals(ShadowToast.getTextOfLatestToast());
        });
    }
}
