package com.jw.iworker.module.erpGoodsOrder.ui.supplier;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import android.view.View;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.stubserver.AppServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** E12: the supplier list (application "supplier") shows the stand-in's suppliers and opens one's detail. */
@RunWith(RobolectricTestRunner.class)
public class SupplierListActivityTest {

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
    public void listShowsSuppliersAndOpensOne() {
        AppTestSupport.saveRecord("base_supplier", "name", "Acme Parts", "link_man", "Li");
        long id = AppTestSupport.saveRecord("base_supplier", "name", "Delta Steel", "link_man", "Wu");
        Intent intent = AppTestSupport.applicationIntent("supplier", "suppliers", "base_supplier", null);
        assertEquals(SupplierListActivity.class.getName(), intent.getComponent().getClassName());
        SupplierListActivity activity = Robolectric.buildActivity(SupplierListActivity.class, intent).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        waitFor("both suppliers shown", () -> AppTestSupport.rowShowing(root, "Delta Steel") != null && AppTestSupport.rowShowing(root, "Acme Parts") != null);

        AppTestSupport.rowShowing(root, "Delta Steel").performClick();
        Intent detail = AppTestSupport.waitForStartedActivity(activity);
        assertEquals(SupplierDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(id, detail.getLongExtra("bill_id", 0));
        SupplierDetailActivity shown = Robolectric.buildActivity(SupplierDetailActivity.class, detail).setup().visible().get();
        waitFor("the supplier's detail", () -> AppTestSupport.showsText(shown.getWindow().getDecorView(), "Delta Steel")
                && AppTestSupport.showsText(shown.getWindow().getDecorView(), "Wu"));
    }
}
