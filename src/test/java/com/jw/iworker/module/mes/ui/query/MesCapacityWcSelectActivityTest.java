package com.jw.iworker.module.mes.ui.query;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.stubserver.AppServerStandIn;
import com.jw.iworker.util.PreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * G9: capacity scheduling lists work centres; one with a work centre id opens its route cards, and the
 * cards chosen there ask for their sections with their ids joined by commas.
 */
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
                + "{\"id\":2,\"wc_id\":12,\"dept_id\":5,\"wc_name\":\"press\",\"uqty\":50}]}");
        server.answer("mes/get_mes_scheme_wc_card_data.json", "{\"page\":1,\"rows\":["
                + "{\"id\":3001,\"bill_no\":\"RC-3001\",\"uqty\":30,\"sub_wc_uqty\":30,\"wp_wc_id\":7},"
                + "{\"id\":3002,\"bill_no\":\"RC-3002\",\"uqty\":20,\"sub_wc_uqty\":20,\"wp_wc_id\":7}]}");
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

        MesSchemeWcCardListActivity cardList = Robolectric.buildActivity(MesSchemeWcCardListActivity.class, cards)
                .setup().visible().get();
        RecyclerView cardRows = AppTestSupport.firstList(cardList);
        waitFor("two route cards", () -> AppTestSupport.rowOf(cardRows, "RC-3001") != null
                && AppTestSupport.rowOf(cardRows, "RC-3002") != null);
        ((CheckBox) AppTestSupport.rowOf(cardRows, "RC-3001").findViewById(R.id.item_card_list_is_selected_ck)).performClick();
        ((CheckBox) AppTestSupport.rowOf(cardRows, "RC-3002").findViewById(R.id.item_card_list_is_selected_ck)).performClick();
        cardList.findViewById(R.id.right_text_tv).performClick();
        Intent sections = AppTestSupport.waitForStartedActivity(cardList);
        assertEquals(MesSchemeWcSectionListActivity.class.getName(), sections.getComponent().getClassName());

        Robolectric.buildActivity(MesSchemeWcSectionListActivity.class, sections).setup().visible();
        waitFor("the section list request", () -> !server.received("mes/get_mes_scheme_wc_data.json").isEmpty());
        assertEquals("3001,3002", server.received("mes/get_mes_scheme_wc_data.json").get(0).get("card_ids"));
    }
}
