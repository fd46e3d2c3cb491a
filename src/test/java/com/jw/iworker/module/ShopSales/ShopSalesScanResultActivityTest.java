/*
 * Checks the shop sale's scan flow for a barcode that no goods carries. setUp gives each test the
 * server and the company id, and tearDown stops the server. The test opens the sale, waits for its
 * store name, reaches the scan activity by tapping the scan image, then types the code and presses
 * Enter. It builds the result activity from the intent the scan page started and expects the
 * no-match texts there.
 */
package com.jw.iworker.module.ShopSales;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.stubserver.AppServerStandIn;
import com.jw.iworker.util.PreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The phone shop sale's scan result page: a code that matches no goods says so. */
@RunWith(RobolectricTestRunner.class)
public class ShopSalesScanResultActivityTest {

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
    public void anUnknownCodeScannedSaysTheGoodsWasNotFound() {
        ShopSalesActivity sale = Robolectric.buildActivity(ShopSalesActivity.class,
                AppTestSupport.applicationIntent("store_cash", "shop sale", null, null)).setup().visible().get();
        waitFor("the sale's store", () -> AppTestSupport.showsText(sale.getWindow().getDecorView(), "默认门店"));
        // The intent returned from tapping the scan image builds the scan page.
        ShopSalesScanActivity scan = Robolectric.buildActivity(ShopSalesScanActivity.class,
                AppTestSupport.tapUntilStarted(sale, sale.findViewById(R.id.scan_img))).setup().visible().get();
        // a code no goods carries, typed on the scan page and Enter pressed (key down, then key up)
        EditText code = scan.findViewById(R.id.barcode_edittext);
        // The code is set directly in the barcode field, as a typed code would be.
        code.setText("NO-SUCH-404");
        // Both halves of the Enter key are sent, so the field's handling runs whether it acts on
        // key down or on key up.
        code.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        code.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        ShopSalesScanResultActivity result = Robolectric.buildActivity(ShopSalesScanResultActivity.class,
                AppTestSupport.waitForStartedActivity(scan)).setup().visible().get();
        View root = result.getWindow().getDecorView();
        // The wait is on 继续扫描. Only once that shows is 未找到商品 asserted, so the assert does not run
        // before the page has filled in.
        waitFor("the no-match page", () -> AppTestSupport.showsText(root, "继续扫描"));
        assertTrue(AppTestSupport.showsText(root, "未找到商品"));
    }
}
