/*
 * Builds a sale bill and one goods line in memory and lets AllBillPresenter route them to
 * PrintPreviewActivity. It then starts the preview from the captured intent, checks the bill
 * number and goods text, taps 开始打印 and expects a toast. No server is involved.
 */
package com.jw.iworker.module.erpGoodsOrder.pdaPrint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.module.erpGoodsOrder.model.ErpFlowModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpNewGoodsModel;
import com.jw.iworker.module.erpGoodsOrder.ui.allBill.presenter.AllBillPresenter;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A bill's receipt preview shows the bill and its goods; printing on a phone without a built-in printer says so. */
@RunWith(RobolectricTestRunner.class)
public class PrintPreviewActivityTest {

    @Test
    public void previewsTheBillAndRefusesToPrintWithoutAPrinter() {
        // The amounts agree: 3 × 10 = 30 on the line and 30 on the bill.
        ErpFlowModel bill = new ErpFlowModel();
        bill.setObject_key("bill_order_sale");
        bill.setBill_type_name("Sale bill");
        bill.setBill_no("SO-9");
        bill.setBill_amount("30");
        ErpNewGoodsModel good = new ErpNewGoodsModel();
        good.setSku_name("Green Tea");
        good.setPrice(10);
        good.setQty(3);
        good.setAmount("30");
        // A bare FragmentActivity is enough as the caller, because only the intent it starts is
        // read.
        FragmentActivity detail = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AllBillPresenter.goToPrintPreviewPage(detail, bill, Collections.singletonList(good));
        // getNextStartedActivity returns the captured intent without launching anything.
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(PrintPreviewActivity.class.getName(), intent.getComponent().getClassName());

        PrintPreviewActivity activity = Robolectric.buildActivity(PrintPreviewActivity.class, intent).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        // The header joins its label with the bill number: "订单编号: " + "SO-9".
        assertTrue(AppTestSupport.showsText(root, "订单编号: SO-9"));
        assertTrue(AppTestSupport.showsText(root, "Green Tea"));

        assertTrue(AppTestSupport.clickShowing(root, "开始打印"));
        // Idling the main looper runs the work the click posted, so the toast exists before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("当前设备不支持打印.", ShadowToast.getTextOfLatestToast());
    }
}
