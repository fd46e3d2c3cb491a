/*
 * Checks the supplier list: a supplier is made on the form, its contact's details are carried
 * back, and the list then shows and opens it. The first test keeps one supplier, opens the list
 * from the "supplier" application Intent and fills in a new one on NewTemplateActivity. Its
 * contact is entered in SupplierToolsContactEntryActivity and marked 主联系人 是, and that contact's
 * name and phone return to the form. The commit is judged by the form finishing and by the server
 * keeping two records; a freshly built list then has to show both suppliers and open the new one's
 * detail. The second test lays the list out by hand and checks that its search line opens the
 * supplier search.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.supplier;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.view.NewTemplateActivity;
import com.jw.iworker.stubserver.AppServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A supplier made on the company's supplier form (its main contact, picked among its contacts, as its 联系人) is
 * listed with the kept ones (application "supplier") and opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class SupplierListActivityTest {

    /**
     * Started in setUp and stopped in tearDown; the first test counts its kept suppliers.
     */
    private AppServerStandIn server;

    @Before
    public void setUp() throws Exception {
        // Only the server is started here; each test seeds the records it needs with saveRecord.
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void makesASupplierAndOpensIt() {
        // One supplier is kept before the list opens, so the list has a row at once and the server
        // later holds exactly two suppliers.
        AppTestSupport.saveRecord("base_supplier", "name", "Acme Parts", "link_man", "Li");
        // The application Intent for "supplier" must resolve to SupplierListActivity; the same
        // Intent is reused later to build a fresh list.
        Intent intent = AppTestSupport.applicationIntent("supplier", "suppliers", "base_supplier", null);
        assertEquals(SupplierListActivity.class.getName(), intent.getComponent().getClassName());
        SupplierListActivity activity = Robolectric.buildActivity(SupplierListActivity.class, intent).setup().visible().get();
        waitFor("the kept supplier", () -> AppTestSupport.rowShowing(activity.getWindow().getDecorView(), "Acme Parts") != null);

        // a new supplier is filled in on the company's supplier form and submitted
        activity.findViewById(R.id.right_iv).performClick();
        Intent create = AppTestSupport.waitForStartedActivity(activity);
        assertEquals(NewTemplateActivity.class.getName(), create.getComponent().getClassName());
        NewTemplateActivity form = Robolectric.buildActivity(NewTemplateActivity.class, create).setup().visible().get();
        View formRoot = form.getWindow().getDecorView();
        // The form has finished building once its 联系人 field exists, and only then can its fields
        // be filled in.
        waitFor("the supplier form", () -> AppTestSupport.formField(formRoot, "联系人") != null);
        AppTestSupport.formField(formRoot, "名称").setText("Delta Steel");
        // its contacts (明细): the one marked 主联系人 是 becomes the supplier's 联系人 and 联系电话
        AppTestSupport.clickShowing(formRoot, "明细");
        SupplierToolsContactEntryActivity contacts = Robolectric.buildActivity(SupplierToolsContactEntryActivity.class,
                AppTestSupport.waitForStartedActivity(form)).setup().visible().get();
        View contact = contacts.getWindow().getDecorView();
        waitFor("the contact's fields", () -> AppTestSupport.formField(contact, "联系人") != null);
        AppTestSupport.formField(contact, "联系人").setText("Wu");
        AppTestSupport.formField(contact, "联系电话").setText("13900000000");
        // 主联系人 opens a popup of choices; its content view is taken from the latest popup window of
        // the application.
        AppTestSupport.clickShowing(contact, "主联系人");
        View choices = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitFor("the choices", () -> AppTestSupport.rowShowing(choices, "是") != null);
        AppTestSupport.rowShowing(choices, "是").performClick();
        // Saving the contact returns it to the form, which must copy the contact's phone into its
        // own 联系电话 field.
        contacts.findViewById(R.id.right_text_tv).performClick();
        waitFor("the main contact on the form", () -> "13900000000".equals(AppTestSupport.formField(formRoot, "联系电话").getText().toString()));
        form.findViewById(R.id.right_text_tv).performClick();
        // the commit answered and handled by the form (it closes), not only received
        waitFor("the supplier kept", form::isFinishing);
        // Exactly two records are kept: the seeded Acme Parts and the new Delta Steel.
        assertEquals(2, server.records("erp_client_tools:base_supplier").size());

        // the list shows both and opens the new one's detail
        SupplierListActivity list = Robolectric.buildActivity(SupplierListActivity.class, intent).setup().visible().get();
        View root = list.getWindow().getDecorView();
        waitFor("both suppliers shown", () -> AppTestSupport.rowShowing(root, "Delta Steel") != null && AppTestSupport.rowShowing(root, "Acme Parts") != null);
        AppTestSupport.rowShowing(root, "Delta Steel").performClick();
        Intent detail = AppTestSupport.waitForStartedActivity(list);
        assertEquals(SupplierDetailActivity.class.getName(), detail.getComponent().getClassName());
        SupplierDetailActivity shown = Robolectric.buildActivity(SupplierDetailActivity.class, detail).setup().visible().get();
        // The detail must show both the supplier's name and its main contact, Wu.
        waitFor("the supplier's detail", () -> AppTestSupport.showsText(shown.getWindow().getDecorView(), "Delta Steel")
                && AppTestSupport.showsText(shown.getWindow().getDecorView(), "Wu"));
    }

    /** The list shows its search line (a real height, its hint) and tapping it opens the supplier search. */
    @Test
    public void showsItsSearchLineThatOpensTheSearch() {
        Intent intent = AppTestSupport.applicationIntent("supplier", "suppliers", "base_supplier", null);
        SupplierListActivity list = Robolectric.buildActivity(SupplierListActivity.class, intent).setup().visible().get();
        View root = list.getWindow().getDecorView();
        // The root is measured and laid out at 480 × 800 px, so the search line's height comes
        // from a real layout pass.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        View line = list.findViewById(R.id.home_search_layout);
        assertTrue(line.isShown() && line.getHeight() > 0);
        // The hint is read from the line's first child, which must be a TextView.
        assertEquals("搜索供应商", String.valueOf(((TextView) ((ViewGroup) line).getChildAt(0)).getHint()));
        line.performClick();
        assertEquals(SupplierSearchActivity.class.getName(), AppTestSupport.waitForStartedActivity(list).getComponent().getClassName());
    }
}
