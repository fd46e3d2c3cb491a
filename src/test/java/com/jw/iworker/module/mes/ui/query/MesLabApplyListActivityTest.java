package com.jw.iworker.module.mes.ui.query;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.stubserver.AppServerStandIn;
import com.jw.iworker.util.PreferencesUtils;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** G14: the laboratory list of reported cards opens a test application for the tapped card. */
@RunWith(RobolectricTestRunner.class)
public class MesLabApplyListActivityTest {

    private static final String OBJECT_KEY = "bill_mes_rc_jobreport";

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
    public void tappingAReportedCardStartsATestApplication() {
        Map<String, Object> params = new HashMap<>();
        params.put("object_key", OBJECT_KEY);
        params.put("rc_no", "RC-401");
        params.put("operate_date", 1700000000);
        final JSONObject[] saved = new JSONObject[1];
        NetworkLayerApi.sendHandlerSaveData(params, response -> saved[0] = response,
                error -> { throw new AssertionError(error); });
        waitFor("the saved card", () -> saved[0] != null);

        Intent intent = AppTestSupport.applicationIntent("eqwxetqsfeth", "lab", OBJECT_KEY, "labview");
        MesLabApplyListActivity activity = Robolectric.buildActivity(MesLabApplyListActivity.class, intent)
                .setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        waitFor("the card", () -> list.getAdapter().getItemCount() == 1);

        AppTestSupport.row(list, 0).findViewById(R.id.content).performClick();

        Intent apply = AppTestSupport.waitForStartedActivity(activity);
        assertEquals(MesLabApplyCreatedActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals("bill_mes_lab_inspec_apply", apply.getStringExtra("object_key"));
        assertEquals(saved[0].getString("id"), String.valueOf(apply.getExtras().get("id")));
    }
}
