package com.jw.iworker.module.mes.ui.query;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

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

/** G12: the repair request list shows the server's requests and opens one for repair execution. */
@RunWith(RobolectricTestRunner.class)
public class MesDeviceRepairListActivityTest {

    private static final String OBJECT_KEY = "bill_mes_device_operate";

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
    public void tappingARequestOpensItsExecution() {
        Map<String, Object> params = new HashMap<>();
        params.put("object_key", OBJECT_KEY);
        params.put("bill_no", "DR-1");
        params.put("device_name", "press");
        params.put("bill_date", 1700000000);
        final JSONObject[] saved = new JSONObject[1];
        NetworkLayerApi.sendHandlerSaveData(params, response -> saved[0] = response,
                error -> { throw new AssertionError(error); });
        waitFor("the saved request", () -> saved[0] != null);

        Intent intent = AppTestSupport.applicationIntent("addevvddefg", "repair", OBJECT_KEY, "ibijylfi");
        assertEquals(MesDeviceRepairListActivity.class.getName(), intent.getComponent().getClassName());
        MesDeviceRepairListActivity activity = Robolectric.buildActivity(MesDeviceRepairListActivity.class, intent)
                .setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        waitFor("the request", () -> list.getAdapter().getItemCount() == 1);

        AppTestSupport.row(list, 0).findViewById(R.id.content).performClick();

        Intent execute = AppTestSupport.waitForStartedActivity(activity);
        assertEquals(MesDeviceRepairExecuteActivity.class.getName(), execute.getComponent().getClassName());
        assertNotNull(execute.getSerializableExtra("data"));
    }
}
