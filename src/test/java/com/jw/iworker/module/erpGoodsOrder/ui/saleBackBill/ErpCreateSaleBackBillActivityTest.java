package com.jw.iworker.module.erpGoodsOrder.ui.saleBackBill;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.ToolsHelper;
import com.jw.iworker.stubserver.AppServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** E10: a sales return, filled in on the company's form, is sent only once its store's pay setting (held by the company) is known, then submitted. */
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
    public void submitsTheReturnAfterLoadingTheStoresPaySetting() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ToolsHelper.getToolsCreateClass(OBJECT_KEY));
        intent.putExtra("object_key", OBJECT_KEY);
        ErpCreateSaleBackBillActivity activity = Robolectric.buildActivity(ErpCreateSaleBackBillActivity.class, intent).setup().visible().get();
        waitFor("the company's return form", () -> AppTestSupport.formField(activity.getWindow().getDecorView(), "门店编号") != null);
        AppTestSupport.formField(activity.getWindow().getDecorView(), "门店编号").setText("5");
        AppTestSupport.formField(activity.getWindow().getDecorView(), "客户").setText("Acme");

        activity.findViewById(R.id.right_text_tv).performClick();
        // the store's pay setting held by the form's presenter (its answer handled, not only asked for)
        waitFor("the store's pay setting", () -> ReflectionHelpers.<ErpCreateSaleBackBillPresenter>getField(activity, "newTemplatePresenter")
                .getStorePayInfo() != null);
        assertEquals("5", server.received(PAY_SETTING).get(0).get("store_id"));
        assertTrue(server.received(COMMIT).isEmpty());

        activity.findViewById(R.id.right_text_tv).performClick();
        // the commit answered and handled by the form (it closes), not only received
        waitFor("the submitted return", activity::isFinishing);
        assertTrue(server.received(COMMIT).get(0).get("save_data").contains("\"store_id\":\"5\""));
    }
}
