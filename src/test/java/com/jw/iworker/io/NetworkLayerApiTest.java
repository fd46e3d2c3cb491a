/*
 * Calls NetworkLayerApi against the server that AppTestSupport starts, without signing in through
 * setUp. One test logs in; the other creates a customer and finds it in the customer list. Answers
 * arrive on callbacks, so each test stores the response in a one-element array that its lambda
 * writes into, and polls with waitFor until the array is filled. setUp builds a bare
 * FragmentActivity that the API calls take as their context; tearDown stops the server.
 */
package com.jw.iworker.io;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.jw.iworker.AppTestSupport;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.CustomerHelper;
import com.jw.iworker.db.model.New.MyCustomer;
import com.jw.iworker.db.model.UserModel;
import com.jw.iworker.stubserver.AppServerStandIn;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The network layer against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NetworkLayerApiTest {

    private AppServerStandIn server;
    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void loginSavesTokenCompanyAndUser() {
        Map<String, Object> params = new HashMap<>();
        params.put("x_auth_username", AppTestSupport.ACCOUNT);
        params.put("x_auth_password", AppTestSupport.PASSWORD);
        params.put("x_auth_mode", "client_auth");
        // A lambda can only capture effectively final locals, so the callback writes into slot 0
        // of this array instead.
        final Object[] answer = new Object[1];
        NetworkLayerApi.login(activity, params, response -> answer[0] = response);
        // The answer arrives asynchronously, and the checks below hold only after the callback has
        // run.
        waitFor("the log-in answer", () -> answer[0] != null);

        // Log-in is checked by what it leaves behind: a token, company id 1 and user id 1 in
        // preferences, and the user row in the database.
        assertTrue(UserUtils.isUserLogin(activity));
        assertTrue(StringUtils.isNotBlank((String) PreferencesUtils.getPreferenceValue("iworker.token", "")));
        assertEquals(1L, (long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        // Reads with a default of 0, so a user id that was never saved fails the equality check
        // below.
        long userId = (long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L);
        assertEquals(1L, userId);
        // Looks up the stored user by the id saved in preferences, which ties the preference save
        // to the database save.
        UserModel user = DbHandler.findById(UserModel.class, userId);
        assertNotNull(user);
        assertEquals(AppTestSupport.ACCOUNT, user.getName());
    }

    @Test
    public void createdCustomerComesBackInCustomerList() {
        Map<String, Object> customer = new HashMap<>();
        customer.put("customer_name", "East Harbour Trading");
        final JSONObject[] created = new JSONObject[1];
        NetworkLayerApi.createCustomer(activity, customer, new ArrayList<>(), response -> created[0] = response);
        waitFor("the created customer", () -> created[0] != null);
        // fastjson's getLongValue gives 0 for a missing key, so id > 0 also catches an answer that
        // has no id.
        long id = created[0].getLongValue("id");
        assertTrue(id > 0);

        Map<String, Object> query = new HashMap<>();
        query.put("count", 10);
        final JSONArray[] list = new JSONArray[1];
        // The cast gives the lambda its JSONArray listener type. The error listener turns any
        // error answer into an AssertionError carrying the error.
        NetworkLayerApi.requestCustomer(query, (Response.Listener<JSONArray>) response -> list[0] = response,
                error -> { throw new AssertionError(error); });
        waitFor("the customer list", () -> list[0] != null);

        // Scans every row instead of assuming the new customer is first, and checks the name only
        // on the row whose id matches.
        boolean found = false;
        for (int i = 0; i < list[0].size(); i++) {
            MyCustomer row = CustomerHelper.customerWithDictionary(list[0].getJSONObject(i));
            if (row.getId() == id) {
                assertEquals("East Harbour Trading", row.getCustomer_name());
                found = true;
            }
        }
        // The message names the failure when no row had the created id.
        assertTrue("created customer missing from the list", found);
    }
}
