package com.jw.iworker.module.mes.ui.query;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.stubserver.AppServerStandIn;
import com.jw.iworker.util.PreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** G10: device management lists the devices and opens a device's monitoring sections. */
@RunWith(RobolectricTestRunner.class)
public class MesDeviceControlActivityTest {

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
    public void tappingADeviceOpensItsSections() {
        server.answer("mes/get_mes_device_control.json", "{\"page\":1,\"total\":2,\"device_list\":["
                + "{\"id\":201,\"device_name\":\"press\",\"status_name\":\"running\"},{\"id\":202,\"device_name\":\"lathe\",\"status_name\":\"stopped\"}]}");
        Intent intent = AppTestSupport.applicationIntent("base_mes_routing", "devices", "base_mes_routing", "");
        MesDeviceControlActivity activity = Robolectric.buildActivity(MesDeviceControlActivity.class, intent)
                .setup().visible().get();
        RecyclerView list = AppTestSupport.firstList(activity);
        waitFor("two devices", () -> list.getAdapter().getItemCount() == 2);

        AppTestSupport.clickRow(list, 1);

        Intent sections = AppTestSupport.waitForStartedActivity(activity);
        assertEquals(MesDeviceControlSectionListActivity.class.getName(), sections.getComponent().getClassName());
        assertEquals(202L, sections.getLongExtra("bill_id", 0));
    }
}
