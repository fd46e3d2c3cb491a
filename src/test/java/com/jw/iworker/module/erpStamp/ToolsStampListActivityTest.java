/*
 * Checks the 采购入库 app's bill list as a way into label printing. A bill is kept, the app is opened
 * from its company tile, and the list's print entry leads to ToolsStampListActivity. Printing a
 * picked bill must send its id to erp_stamp/send_stamp_template.json and show the print-success
 * toast. The template print on ErpStampActivity sends a second request on the same path, with the
 * default label template and the account as printer. The second test checks that printing with no
 * bill picked sends nothing, so the only request on that path is the one made after a bill is
 * picked.
 */
package com.jw.iworker.module.erpStamp;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsListActivity;
import com.jw.iworker.stubserver.AppServerStandIn;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * From the 采购入库 app's bill list, which offers printing for a bill that prints, pick a bill and send it to the
 * server's label print, or print it through one of the company's label templates and its printing user.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolsStampListActivityTest {

    /**
     * The object key of the purchase stock-in bills; it is used both to seed the bill and to check
     * the key sent with the print.
     */
    private static final String OBJECT_KEY = "bill_stock_in_purchase";

    /**
     * Started before and stopped after each test; its requests on the print path are counted and
     * read.
     */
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
    public void printsTheChosenBillsLabel() {
        // The id of the kept bill is held so the print request's data_ids can be checked against
        // it.
        long id = AppTestSupport.saveRecord(OBJECT_KEY, "bill_no", "PI-1", "supplier_name", "Acme Parts");
        Intent listIntent = AppTestSupport.tapCompanyApp("采购入库");
        assertEquals(ToolsListActivity.class.getName(), listIntent.getComponent().getClassName());
        ToolsListActivity list = Robolectric.buildActivity(ToolsListActivity.class, listIntent).setup().visible().get();
        View print = list.findViewById(R.id.rl_print);
        // The print entry is used only once it is visible and has a click listener, because a
        // click before that would not open the stamp list.
        waitFor("the print entry", () -> print.getVisibility() == View.VISIBLE && print.hasOnClickListeners());
        print.performClick();
        Intent intent = AppTestSupport.waitForStartedActivity(list);
        assertEquals(ToolsStampListActivity.class.getName(), intent.getComponent().getClassName());

        ToolsStampListActivity activity = Robolectric.buildActivity(ToolsStampListActivity.class, intent).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        waitFor("the bill row", () -> AppTestSupport.rowShowing(root, "Acme Parts") != null);
        // Picking the row selects this bill for printing before 打印 is tapped.
        AppTestSupport.rowShowing(root, "Acme Parts").performClick();
        activity.findViewById(R.id.btn_print).performClick();
        // the print answered and handled by the list (it says printed), not only received, before the template print is opened
        waitFor("the print request", () -> activity.getString(R.string.print_success).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The first request on the print path is the plain label print of the picked bill.
        Map<String, String> sent = server.received("erp_stamp/send_stamp_template.json").get(0);
        assertEquals(OBJECT_KEY, sent.get("object_key"));
        // The check uses contains, since data_ids is one string that may list several ids.
        assertTrue(sent.get("data_ids").contains(String.valueOf(id)));

        activity.findViewById(R.id.btn_print_model).performClick();
        Intent stampIntent = AppTestSupport.waitForStartedActivity(activity);
        assertEquals(ErpStampActivity.class.getName(), stampIntent.getComponent().getClassName());
        ErpStampActivity stamp = Robolectric.buildActivity(ErpStampActivity.class, stampIntent).setup().visible().get();
        // The stamp screen is used only once it shows the 采购入库标签 template and the logged-in
        // account as the printing user.
        waitFor("the default label template and the account as printer", () -> AppTestSupport.showsText(stamp.findViewById(R.id.rl_model), "采购入库标签")
                && AppTestSupport.showsText(stamp.findViewById(R.id.rl_im), AppTestSupport.ACCOUNT));
        stamp.findViewById(R.id.btn_commit).performClick();
        // the template print answered and handled by its screen (it closes), not only received
        waitFor("the template print request", stamp::isFinishing);
        // The template print reuses the same path, so the total is two requests, and index 1 is
        // the template one.
        assertEquals(2, server.received("erp_stamp/send_stamp_template.json").size());
        Map<String, String> stampSent = server.received("erp_stamp/send_stamp_template.json").get(1);
        // The template request must name a to_user and a chromatography_printing_id made only of
        // digits.
        assertEquals("1", stampSent.get("to_user"));
        assertTrue(stampSent.get("chromatography_printing_id").matches("\\d+"));
    }

    /** 打印 tapped before a bill is picked sends nothing (no label print of no bills reported as printed). */
    @Test
    public void printWithNoBillPickedSendsNothing() {
        // The saved id is used to check that the single request sent names this bill.
        long id = AppTestSupport.saveRecord(OBJECT_KEY, "bill_no", "PI-2", "supplier_name", "Acme Parts");
        Intent listIntent = AppTestSupport.tapCompanyApp("采购入库");
        ToolsListActivity list = Robolectric.buildActivity(ToolsListActivity.class, listIntent).setup().visible().get();
        View print = list.findViewById(R.id.rl_print);
        waitFor("the print entry", () -> print.getVisibility() == View.VISIBLE && print.hasOnClickListeners());
        print.performClick();
        ToolsStampListActivity activity = Robolectric.buildActivity(ToolsStampListActivity.class, AppTestSupport.waitForStartedActivity(list)).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        waitFor("the bill row", () -> AppTestSupport.rowShowing(root, "Acme Parts") != null);
        // This first 打印 comes before any row is picked, so it must not send a request.
        activity.findViewById(R.id.btn_print).performClick();
        // then the bill picked and printed: the only print sent is that bill's
        AppTestSupport.rowShowing(root, "Acme Parts").performClick();
        activity.findViewById(R.id.btn_print).performClick();
        waitFor("the print request", () -> activity.getString(R.string.print_success).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Exactly one request proves that the earlier 打印, with no bill picked, sent nothing.
        assertEquals(1, server.received("erp_stamp/send_stamp_template.json").size());
        assertTrue(server.received("erp_stamp/send_stamp_template.json").get(0).get("data_ids").contains(String.valueOf(id)));
    }
}
