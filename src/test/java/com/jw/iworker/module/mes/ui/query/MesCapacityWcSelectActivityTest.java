package com.jw.iworker.module.mes.ui.query;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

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

/** G9: capacity scheduling lists work centres; one with a work centre id opens its route cards. */
@RunWith(RobolectricTestRunner.class)
public class MesCapacityWcSelectActivityTest {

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
    public void tappingAWorkCentreOpensItsRouteCardsAndOneWithoutIdOpensNothing() {
        server.answer("mes/get_mes_capacity_wc_data.json", "{\"page\":1,\"data_list\":["
                + "{\"id\":1,\"wc_id\":0,\"dept_id\":4,\"wc_name\":\"none\"},"
                + "{\"id\":2,\"wc_id\":12,\"dept_id\":5,\"wc_name\":\"press\"}]}");
        Intent intent = AppTestSupport.applicationIntent("mes_bs_commdatadict", "capacity", "mes_bs_commdatadict", "");
        MesCapacityWcSelectActivity activity = Robolectric.buildActivity(MesCapacityWcSelectActivity.class, intent)
                .setup().visible().get();
        RecyclerView list = AppTestSupport.firstList(activity);
        waitFor("two work centres", () -> list.getAdapter().getItemCount() == 2);

        AppTestSupport.clickRow(list, 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
        AppTestSupport.clickRow(list, 1);

        Intent cards = AppTestSupport.waitForStartedActivity(activity);
        assertEquals(MesSchemeWcCardListActivity.class.getName(), cards.getComponent().getClassName());
        assertEquals(5L, cards.getLongExtra("bill_id", 0));
    }
}
