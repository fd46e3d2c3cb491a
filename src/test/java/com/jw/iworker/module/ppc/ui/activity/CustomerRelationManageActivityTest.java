package com.jw.iworker.module.ppc.ui.activity;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.stubserver.AppServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * D1: from the customer relations screen, "my customers" lists the customers the user is responsible for, each row drawn across the list; a
 * customer opens its detail with the counts of its related records.
 */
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
    public void myCustomersListsTheCustomersAndOpensOne() throws Exception {
        for (String name : new String[] {"EastHarbour", "WestField"}) {
            AppTestSupport.seed(server, "customer/create.json", "customer_name", name,
                    "manager", "{\"id\":1,\"name\":\"demo\"}", "created_at", 1700000000, "lastreply", 1700000000);
        }
        CustomerRelationManageActivity activity = Robolectric.buildActivity(CustomerRelationManageActivity.class, new Intent())
                .setup().visible().get();
        activity.findViewById(R.id.responsible_layout).performClick();
        Intent list = AppTestSupport.waitForStartedActivity(activity);
        assertEquals(CustomerListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(CustomerListActivity.Menagement_type.MANAGER, list.getSerializableExtra("customer_management_type"));

        CustomerListActivity customers = Robolectric.buildActivity(CustomerListActivity.class, list).setup().visible().get();
        View root = customers.getWindow().getDecorView();
        RecyclerView rows = AppTestSupport.firstList(customers);
        for (String name : new String[] {"EastHarbour", "WestField"}) {
            waitFor("the customer row", () -> AppTestSupport.rowShowing(root, name) != null);
            assertEquals(rows.getWidth(), AppTestSupport.rowShowing(root, name).getWidth());
        }

        long id = Long.parseLong(String.valueOf(server.records("customer").get(1).get("id")));
        server.answer("statuses/show.json", "{\"id\":" + id + ",\"customer_name\":\"EastHarbour\"}");
        server.answer("customer/post_nums.json", "[{\"app_type\":\"TASK\",\"row_nums\":3},{\"app_type\":\"POST\",\"row_nums\":4}]");
        AppTestSupport.rowShowing(root, "EastHarbour").performClick();
        Intent detail = AppTestSupport.waitForStartedActivity(customers);
        assertEquals(NewCustomerDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(id, detail.getLongExtra("id", 0));
        NewCustomerDetailActivity customer = Robolectric.buildActivity(NewCustomerDetailActivity.class, detail).setup().visible().get();
        waitFor("the related records' count", () -> AppTestSupport.showsText(customer.getWindow().getDecorView(), "7"));
        assertEquals(String.valueOf(id), server.received("customer/post_nums.json").get(0).get("post_id"));
    }

    @Test
    @org.robolectric.annotation.Config(shadows = AppTestSupport.PhoneGeocoder.class)
    public void customersAddressIsPickedOnTheMap() {
        AppTestSupport.homeLoaded();
        AppTestSupport.phoneIsAt(31.2304, 121.4737);
        AppTestSupport.phoneKnowsAddress(31.2304, 121.4737, "上海市黄浦区南京东路100号", "上海市", "上海市", "黄浦区");
        CustomerRelationManageActivity activity = Robolectric.buildActivity(CustomerRelationManageActivity.class, new Intent())
                .setup().visible().get();
        activity.findViewById(R.id.right_iv).performClick();
        NewCreateCustomerActivity form = Robolectric.buildActivity(NewCreateCustomerActivity.class,
                AppTestSupport.waitForStartedActivity(activity)).setup().visible().get();
        // the 定位 row under the customer's address opens the map, which lists the phone's place; 确定 picks it
        org.junit.Assert.assertTrue(AppTestSupport.clickShowing(form.getWindow().getDecorView(), "定位"));
        Intent pick = AppTestSupport.waitForStartedActivity(form);
        com.jw.iworker.module.location.ui.CustomerLocationActivity map = Robolectric.buildActivity(
                com.jw.iworker.module.location.ui.CustomerLocationActivity.class, pick).setup().visible().get();
        waitFor("the phone's place listed", () -> AppTestSupport.rowOf(map.findViewById(R.id.location_lv), "南京东路100号") != null);
        org.junit.Assert.assertTrue(AppTestSupport.clickShowing(map.findViewById(R.id.right_text_tv), "确定"));
        waitFor("the place picked", map::isFinishing);
        org.robolectric.Shadows.shadowOf(form).receiveResult(pick, org.robolectric.Shadows.shadowOf(map).getResultCode(),
                org.robolectric.Shadows.shadowOf(map).getResultIntent());
        waitFor("the address on the form", () -> AppTestSupport.showsText(form.getWindow().getDecorView(), "上海市黄浦区南京东路100号"));
    }
}
