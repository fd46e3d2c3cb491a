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

/** G11: device debugging opens the debug cards of an idle device and the sections of one in debugging. */
@RunWith(RobolectricTestRunner.class)
public class MesDeviceDebugSelectActivityTest {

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
    public void aDeviceOpensCardsOrSectionsByItsDebugState() {
        server.answer("mes/get_mes_device_list_data.json", "{\"page\":1,\"device_list\":["
                + "{\"id\":301,\"device_name\":\"idle\",\"source_bill_no\":\"T-1\"},"
                + "{\"id\":302,\"device_name\":\"busy\",\"debug_status_id\":\"1\",\"source_bill_no\":\"T-2\"}]}");
        Intent intent = AppTestSupport.applicationIntent("bill_mes_device_debug", "debug", "bill_mes_device_debug", "");
        MesDeviceDebugSelectActivity activity = Robolectric.buildActivity(MesDeviceDebugSelectActivity.class, intent)
                .setup().visible().get();
        RecyclerView list = AppTestSupport.firstList(activity);
        waitFor("two devices", () -> list.getAdapter().getItemCount() == 2);

        AppTestSupport.clickRow(list, 0);
        Intent cards = AppTestSupport.waitForStartedActivity(activity);
        assertEquals(MesDeviceDebugCardListActivity.class.getName(), cards.getComponent().getClassName());
        assertEquals(301L, cards.getLongExtra("id", 0));
        assertEquals("T-1", cards.getStringExtra("bill_id"));

        AppTestSupport.clickRow(list, 1);
        Intent sections = AppTestSupport.waitForStartedActivity(activity);
        assertEquals(MesDeviceDebugSectionListActivity.class.getName(), sections.getComponent().getClassName());
        assertEquals(302L, sections.getLongExtra("id", 0));
    }
}
