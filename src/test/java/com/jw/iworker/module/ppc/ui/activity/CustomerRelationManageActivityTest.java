package com.jw.iworker.module.ppc.ui.activity;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.stubserver.AppServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** D1: from the customer relations screen, "my customers" lists the customers the user is responsible for. */
@RunWith(RobolectricTestRunner.class)
public class CustomerRelationManageActivityTest {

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
    public void myCustomersListsTheCustomers() throws Exception {
        AppTestSupport.seed(server, "customer/create.json", "customer_name", "EastHarbour",
                "manager", "{\"id\":1,\"name\":\"demo\"}", "created_at", 1700000000, "lastreply", 1700000000);
        CustomerRelationManageActivity activity = Robolectric.buildActivity(CustomerRelationManageActivity.class, new Intent())
                .setup().visible().get();
        activity.findViewById(R.id.responsible_layout).performClick();
        Intent list = AppTestSupport.waitForStartedActivity(activity);
        assertEquals(CustomerListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(CustomerListActivity.Menagement_type.MANAGER, list.getSerializableExtra("customer_management_type"));

        CustomerListActivity customers = Robolectric.buildActivity(CustomerListActivity.class, list).setup().visible().get();
        View root = customers.getWindow().getDecorView();
        waitFor("the customer row", () -> AppTestSupport.rowShowing(root, "EastHarbour") != null);
    }
}
