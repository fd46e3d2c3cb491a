package com.jw.iworker.module.homepage.ui;

import static com.jw.iworker.AppTestSupport.waitFor;
import static com.jw.iworker.AppTestSupport.waitForStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.ToolsHelper;
import com.jw.iworker.commonModule.iWorkerTools.custom.saleStockOut.ToolsSaleStockOutAddActivity;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsAllTemplateDetailActivity;
import com.jw.iworker.stubserver.AppServerStandIn;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A scan from home opens the bill with that number, or starts a new bill from a form QR code, which, once kept, shows in its open list. */
@RunWith(RobolectricTestRunner.class)
public class HomeMessageScanActivityTest {

    private AppServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.loggedIn();
    }

    @After
    public void tearDown() {
        // Runs after every test, failed ones included, so the next test's loggedIn starts its own
        // server.
        server.stop();
    }

    @Test
    public void scannedBillNumberOpensThatBill() throws Exception {
        // a sale stock-out made on the company's form, its customer picked, kept without a number: the server numbers it
        AppTestSupport.homeLoaded();
        AppTestSupport.makeCustomerOnItsForm("Acme");
        // The create screen class is looked up for the object key, and the same key is passed as
        // the object_key extra.
        Intent toForm = new Intent(RuntimeEnvironment.getApplication(), ToolsHelper.getToolsCreateClass("bill_stock_out_sale"))
                .putExtra("object_key", "bill_stock_out_sale");
        // setup and visible attach the window, so the decor view below holds real views that can
        // be searched and clicked.
        ToolsSaleStockOutAddActivity form = Robolectric.buildActivity(ToolsSaleStockOutAddActivity.class, toForm).setup().visible().get();
        View root = form.getWindow().getDecorView();
        waitFor("the stock-out's form", () -> AppTestSupport.showsText(root, "客户"));
        AppTestSupport.clickShowing(root, "客户");
        // The customer picker shows as a popup window rather than a new screen, so its rows are
        // searched in the latest popup's content.
        View customers = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitFor("the kept customer", () -> AppTestSupport.rowShowing(customers, "Acme") != null);
        AppTestSupport.rowShowing(customers, "Acme").performClick();
        waitFor("the picked customer", () -> AppTestSupport.showsText(root, "Acme"));
        // Pressing right_text_tv keeps the bill, and the form finishing is taken as the sign that
        // it was saved.
        form.findViewById(R.id.right_text_tv).performClick();
        waitFor("the stock-out kept", form::isFinishing);
        // The first kept stock-out record is read back for the number and id the server gave it,
        // so no other stock-out may be kept before it in this test.
        Map<String, Object> bill = server.records("erp_client_tools:bill_stock_out_sale").get(0);
        // Robolectric keeps one queue of started intents for the whole app, so it is emptied here;
        // otherwise waitForStartedActivity(scan) could return an intent the form started.
        while (shadowOf(form).getNextStartedActivity() != null) {
            // the screens those opened, behind the user now
        }

        HomeMessageScanActivity scan = Robolectric.buildActivity(HomeMessageScanActivity.class).setup().get();
        // The scan result is the bill number alone, as text; String.valueOf copes with whatever
        // type the record holds it as.
        scan.onSuccess(String.valueOf(bill.get("bill_no")));
        Intent opened = waitForStartedActivity(scan);
        assertEquals(ToolsHelper.getToolsDetailClass("bill_stock_out_sale").getName(), opened.getComponent().getClassName());
        assertEquals("bill_stock_out_sale", opened.getStringExtra(ToolsAllTemplateDetailActivity.OBJECT_KEY));
        // The id goes through String.valueOf and Long.parseLong so that a stored Integer or Long
        // compares equal to the long extra; the 0 default makes a missing extra fail.
        assertEquals(Long.parseLong(String.valueOf(bill.get("id"))), opened.getLongExtra(ToolsAllTemplateDetailActivity.DATA_ID, 0));
        // The number is looked up through the list search, so the latest select-list request must
        // name the stock-out's object key.
        java.util.List<Map<String, String>> searched = server.received("erp_client_tools/handler_select_list.json");
        assertEquals("bill_stock_out_sale", searched.get(searched.size() - 1).get("object_key"));
    }

    @Test
    public void aBillMadeFromAFormQrCodeShowsInItsOpenList() {
        // the company's 采购订单 list is open when a form QR code of that bill is scanned from home
        com.jw.iworker.module.application.ui.activity.ApplicationMainActivity centre =
                Robolectric.buildActivity(com.jw.iworker.module.application.ui.activity.ApplicationMainActivity.class).setup().visible().get();
        waitFor("the company's apps", () -> AppTestSupport.rowShowing(centre.getWindow().getDecorView(), "采购订单") != null);
        AppTestSupport.rowShowing(centre.getWindow().getDecorView(), "采购订单").performClick();
        com.jw.iworker.commonModule.iWorkerTools.view.ToolsListActivity list = Robolectric.buildActivity(
                com.jw.iworker.commonModule.iWorkerTools.view.ToolsListActivity.class, waitForStartedActivity(centre)).setup().visible().get();
        View listRoot = list.getWindow().getDecorView();
        // The list's first select-list request shows it has loaded and is open before the scan
        // begins, so its later reload can be seen.
        waitFor("the list loaded", () -> !server.received("erp_client_tools/handler_select_list.json").isEmpty());

        HomeMessageScanActivity scan = Robolectric.buildActivity(HomeMessageScanActivity.class).setup().get();
        // Both form-QR tests press second_state_text before handing over the code; the bill-number
        // test does not.
        scan.findViewById(R.id.second_state_text).performClick();
        // A form QR code arrives as JSON whose data names the bill type (object_key), a view_type
        // of 21 and a qrcode_key.
        scan.onSuccess("{\"data\":{\"object_key\":\"bill_order_purchaseing\",\"view_type\":21,\"qrcode_key\":\"qk-7\"}}");
        com.jw.iworker.commonModule.iWorkerTools.view.NewTemplateActivity form = Robolectric.buildActivity(
                com.jw.iworker.commonModule.iWorkerTools.view.NewTemplateActivity.class, waitForStartedActivity(scan)).setup().visible().get();
        View formRoot = form.getWindow().getDecorView();
        waitFor("the form's fields", () -> AppTestSupport.showsTextContaining(formRoot, "供应商"));
        AppTestSupport.formField(formRoot, "单据编号").setText("PO-QR-1");
        AppTestSupport.formField(formRoot, "供应商").setText("华东五金");
        form.findViewById(R.id.right_text_tv).performClick();
        // The form finishing marks the bill as kept; only then is the open list checked.
        waitFor("the bill kept", form::isFinishing);

        // the open list reloads and shows it
        waitFor("the new bill in the list", () -> AppTestSupport.rowShowing(listRoot, "PO-QR-1") != null);
    }

    @Test
    public void formQrCodeStartsANewBillOfItsType() {
        HomeMessageScanActivity scan = Robolectric.buildActivity(HomeMessageScanActivity.class).setup().get();
        scan.findViewById(R.id.second_state_text).performClick();
        scan.onSuccess("{\"data\":{\"object_key\":\"bill_order_customer\",\"view_type\":21,\"qrcode_key\":\"qk-9\"}}");
        Intent started = waitForStartedActivity(scan);
        assertEquals(ToolsHelper.getToolsCreateClass("bill_order_customer").getName(), started.getComponent().getClassName());
        // The code's qrcode_key, qk-9, reaches the create screen as its post_key extra.
        assertEquals("qk-9", started.getStringExtra("post_key"));
    }
}
