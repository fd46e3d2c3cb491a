package com.jw.iworker.commonModule.iWorkerTools.custom.purchaseStock;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.ToolsHelper;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsListActivity;
import com.jw.iworker.stubserver.AppServerStandIn;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * A purchase stock-in is filled in on the company's form (its supplier picked), its goods scanned into its lines (by
 * bar code, and by a QR code read by the supplier's code order), and submitted; its list shows it and opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolsPurchaseStockInActivityTest {

    private static final String OBJECT_KEY = "bill_stock_in_purchase";
    private static final String COMMIT = "erp_client_tools/handler_new_commit_data.json";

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
    public void submitsTheFilledInBill() throws Exception {
        assertEquals(ToolsPurchaseStockInActivity.class, ToolsHelper.getToolsCreateClass(OBJECT_KEY));
        long supplier = AppTestSupport.saveRecord("base_supplier", "name", "华东五金");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ToolsHelper.getToolsCreateClass(OBJECT_KEY));
        intent.putExtra("object_key", OBJECT_KEY);
        ToolsPurchaseStockInActivity activity = Robolectric.buildActivity(ToolsPurchaseStockInActivity.class, intent).setup().visible().get();
        waitFor("the template's form", () -> AppTestSupport.formField(activity.getWindow().getDecorView(), "单据编号") != null);
        AppTestSupport.formField(activity.getWindow().getDecorView(), "单据编号").setText("DN-778");
        AppTestSupport.formField(activity.getWindow().getDecorView(), "仓库").setText("默认仓库");
        // 供应商 picks a kept supplier, whose code order (for QR codes) the form then holds
        AppTestSupport.clickShowing(activity.getWindow().getDecorView(), "供应商");
        View suppliers = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitFor("the kept supplier", () -> AppTestSupport.rowShowing(suppliers, "华东五金") != null);
        AppTestSupport.rowShowing(suppliers, "华东五金").performClick();
        waitFor("the picked supplier", () -> AppTestSupport.showsText(activity.getWindow().getDecorView(), "华东五金"));
        // the form asks the supplier's code order, its loading dialog shown until the answer is handled
        waitFor("the supplier's code order", () -> !server.received("client/get_code_order_number_setting.json").isEmpty()
                && !ShadowDialog.getLatestDialog().isShowing());

        // its lines: goods scanned by bar code, then their quantity, by the company's barcode rule
        AppTestSupport.companyDataLoaded();
        AppTestSupport.saveRecord("base_sku", "name", "Blue Pen", "number", "G-01", "stripe_code", "6901", "unit", "pcs", "price", "32");
        AppTestSupport.clickShowing(activity.getWindow().getDecorView(), "明细");
        ToolsPurchaseStockInEntryTemplateActivity lines = Robolectric.buildActivity(ToolsPurchaseStockInEntryTemplateActivity.class,
                AppTestSupport.waitForStartedActivity(activity)).setup().visible().get();
        View linesRoot = lines.getWindow().getDecorView();
        waitFor("the scan entry", () -> AppTestSupport.showsText(linesRoot, "扫码录入"));
        AppTestSupport.clickShowing(linesRoot, "扫码录入");
        Intent toScan = shadowOf(lines).getNextStartedActivityForResult().intent;
        PurchaseStockInScanActivity scan = Robolectric.buildActivity(PurchaseStockInScanActivity.class, toScan).setup().visible().get();
        View scanRoot = scan.getWindow().getDecorView();
        waitFor("the rule's goods step", () -> AppTestSupport.showsText(scanRoot, "请扫描 货品"));
        scan.onSuccess("6901");
        waitFor("the scanned goods", () -> AppTestSupport.showsText(scanRoot, "Blue Pen"));
        AppTestSupport.clickShowing(scanRoot, "继续扫描");
        waitFor("the rule's quantity step", () -> AppTestSupport.showsText(scanRoot, "请扫描 数量"));
        scan.onSuccess("3");
        AppTestSupport.clickShowing(scanRoot, "完成扫描");
        ShadowDialog.getLatestDialog().findViewById(R.id.goods_stock_finish).performClick();
        waitFor("the scan done", scan::isFinishing);
        shadowOf(lines).receiveResult(toScan, Activity.RESULT_OK, null);
        waitFor("the scanned line", () -> AppTestSupport.showsTextContaining(linesRoot, "Blue Pen"));

        // a QR code read by the supplier's code order (goods;quantity;batch), its quantity confirmed with 完成
        AppTestSupport.saveRecord("base_sku", "name", "Red Ink", "number", "G-02", "unit", "bottle", "price", "180");
        AppTestSupport.clickShowing(linesRoot, "扫二维码录入");
        Intent toQr = shadowOf(lines).getNextStartedActivityForResult().intent;
        PurchaseStockInBarcodeActivity qr = Robolectric.buildActivity(PurchaseStockInBarcodeActivity.class, toQr).setup().visible().get();
        qr.onSuccess("Red Ink;2;B-7");
        waitFor("the QR code's quantity", () -> ShadowDialog.getLatestDialog() instanceof WidgetPurchaseScanDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog read = ShadowDialog.getLatestDialog();
        assertTrue("the code's batch", AppTestSupport.showsText(read.getWindow().getDecorView(), "B-7"));
        float tappable = 40 * qr.getResources().getDisplayMetrics().density;
        TextView finish = read.findViewById(R.id.goods_stock_finish);
        TextView printing = read.findViewById(R.id.batch_number_setting_btn);
        assertTrue(finish.isShown() && "完成".contentEquals(finish.getText()) && finish.getHeight() >= tappable);
        assertTrue(printing.isShown() && "打印机设置".contentEquals(printing.getText()) && printing.getHeight() >= tappable);
        // 打印机设置 opens the code's single label, whose print button reads 打印
        printing.performClick();
        KLXBlueToothPrintActivity label = Robolectric.buildActivity(KLXBlueToothPrintActivity.class,
                shadowOf(qr).getNextStartedActivityForResult().intent).setup().visible().get();
        TextView print = label.findViewById(R.id.start_print_preview);
        assertTrue(print.isShown() && "打印".contentEquals(print.getText()));
        finish.performClick();
        waitFor("the QR scan done", qr::isFinishing);
        shadowOf(lines).receiveResult(toQr, Activity.RESULT_OK, null);
        waitFor("the QR code's line, on a page of its own", () -> AppTestSupport.showsText(linesRoot, "1/3"));
        lines.findViewById(R.id.right_text_tv).performClick();
        activity.findViewById(R.id.right_text_tv).performClick();

        // the commit answered and handled by the form (kept, it closes), not only received
        waitFor("the submitted bill", activity::isFinishing);
        Map<String, String> sent = server.received(COMMIT).get(0);
        assertEquals(OBJECT_KEY, sent.get("object_key"));
        assertTrue(sent.get("save_data"), sent.get("save_data").contains("\"bill_no\":\"DN-778\"") && sent.get("save_data").contains("Blue Pen")
                && sent.get("save_data").contains("Red Ink") && sent.get("save_data").contains("\"supplier_id\":\"" + supplier + "\""));

        // the bill list shows the kept bill under its template's columns, its 金额 taking in the line on the page never opened
        // (sent as the catalogue goods, its quantity in custom_params): 3 x 32 + 2 x 180
        Intent toList = new Intent(RuntimeEnvironment.getApplication(), ToolsHelper.getToolsListClass(OBJECT_KEY)).putExtra("object_key", OBJECT_KEY);
        ToolsListActivity list = Robolectric.buildActivity(ToolsListActivity.class, toList).setup().visible().get();
        waitFor("the bill in its list", () -> AppTestSupport.rowShowing(list.getWindow().getDecorView(), "DN-778") != null);
        assertTrue(AppTestSupport.showsTextContaining(AppTestSupport.rowShowing(list.getWindow().getDecorView(), "DN-778"), "456.00"));

        // tapping it opens its detail, which shows the saved header fields
        AppTestSupport.rowShowing(list.getWindow().getDecorView(), "DN-778").performClick();
        Intent toDetail = AppTestSupport.waitForStartedActivity(list);
        assertEquals(ToolsPurchaseStockDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        ToolsPurchaseStockDetailActivity detail = Robolectric.buildActivity(ToolsPurchaseStockDetailActivity.class, toDetail).setup().visible().get();
        waitFor("the bill's detail", () -> AppTestSupport.showsTextContaining(detail.getWindow().getDecorView(), "DN-778")
                && AppTestSupport.showsTextContaining(detail.getWindow().getDecorView(), "华东五金")
                && AppTestSupport.showsTextContaining(detail.getWindow().getDecorView(), "456.00"));
    }
}
