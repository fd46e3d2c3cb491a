/*
 * Drives the shop sale screen into its goods picker on a 360dp-wide, 640dp-tall mdpi screen and
 * checks one goods row's quantity stepper. setUp starts the app server and stores the company id
 * before each test, and tearDown stops the server afterwards. The test saves one SKU, opens the
 * sale and follows its add-goods image into the picker. It adds the goods, then taps the stepper's
 * 加 where it is drawn. It expects the count to go from one to two and the total to grow.
 */
package com.jw.iworker.module.ShopSales;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.stubserver.AppServerStandIn;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.widget.NumericUpDownLinearLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The phone shop sale's goods picker on a 360dp-wide phone: a goods added shows its whole quantity stepper, whose 加 adds one more. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the stepper's 减 and 加 images take their real sizes
public class ShopSalesGoodListActivityTest {

    private AppServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        // The company id is stored before the test builds any activity.
        PreferencesUtils.putPreferenceValue("iworker.company_id", 1L);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void anAddedGoodsStepperShowsItsPlusInsideTheRow() {
        AppTestSupport.saveRecord("base_sku", "name", "Green tea", "number", "G-01", "unit", "cup", "price", "6");
        ShopSalesActivity sale = Robolectric.buildActivity(ShopSalesActivity.class,
                AppTestSupport.applicationIntent("store_cash", "shop sale", null, null)).setup().visible().get();
        // The add-goods image is tapped only after the store name 默认门店 shows, which the test takes
        // as the sale having loaded.
        waitFor("the sale's store", () -> AppTestSupport.showsText(sale.getWindow().getDecorView(), "默认门店"));
        sale.findViewById(R.id.add_good_img).performClick();
        // The picker is built from the intent the sale started, so it gets whatever extras the
        // sale put there.
        ShopSalesGoodListActivity goods = Robolectric.buildActivity(ShopSalesGoodListActivity.class, AppTestSupport.waitForStartedActivity(sale))
                .setup().visible().get();
        View root = goods.getWindow().getDecorView();
        AppTestSupport.clickShowing(root, "全部商品");
        waitFor("the goods", () -> AppTestSupport.rowShowing(root, "G-01 Green tea") != null);
        AppTestSupport.rowShowing(root, "G-01 Green tea").findViewById(R.id.add_to_cart_img).performClick();
        // The row is looked up afresh on each poll rather than kept from an earlier lookup.
        waitFor("the goods' stepper", () -> AppTestSupport.rowShowing(root, "G-01 Green tea").findViewById(R.id.good_count_layout).isShown());
        NumericUpDownLinearLayout stepper = AppTestSupport.rowShowing(root, "G-01 Green tea").findViewById(R.id.good_count_layout);
        TextView total = goods.findViewById(R.id.total_price_text);
        // The total as it reads with one goods; after the tap it is parsed as a number and must be
        // strictly larger.
        String before = total.getText().toString();

        // 加 lies inside the screen, and a tap where it is drawn adds one more
        View plus = stepper.findViewById(R.id.upButton);
        int[] at = new int[2];
        plus.getLocationInWindow(at);
        // The right edge of 加 in window coordinates must not pass the decor view's width. For
        // example, at[0]=300 with a width of 48 ends at 348, which is inside 360 at mdpi.
        assertTrue("加 ends at " + (at[0] + plus.getWidth()) + " of " + root.getWidth(), at[0] + plus.getWidth() <= root.getWidth());
        long now = SystemClock.uptimeMillis();
        float x = at[0] + plus.getWidth() / 2f;
        float y = at[1] + plus.getHeight() / 2f;
        // A real down/up pair is sent through the root at the centre of 加 instead of calling
        // performClick. The touch goes to whatever view is drawn at that point, so the count only
        // changes if 加 takes it there.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the work posted to the main looper so the count and total are updated before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
        // A delta of 0 makes the stepper's number exactly 2, the first add plus this one tap.
        assertEquals(2, stepper.getNumber(), 0);
        assertTrue(before + " -> " + total.getText(), Double.parseDouble(total.getText().toString()) > Double.parseDouble(before));
    }
}
