package com.jw.iworker.module.mes.ui.query;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.os.Looper;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;

/**
 * An idle device, found by its number in the list's one search field, opens the route cards to debug; the debug
 * is started on the chosen card, the device then opens the sections of its debug, which pause it, resume it and end it; idle again, it opens the cards.
 */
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
    public void aDebugIsStartedAndEnded() {
        long device = AppTestSupport.saveRecord("base_mes_routing", "number", "DV-301", "name", "press");
        // the route cards as the MES pages them (data_list, which the debugging screens read first)
        server.answer("mes/get_mes_device_debug_card_data.json", "{\"page\":1,\"pages\":1,\"data_list\":["
                + "{\"id\":501,\"bill_no\":\"RC-501\",\"sku_name\":\"bolt\",\"sku_no\":\"SK-1\",\"uqty\":8,\"work_no\":\"W-1\"}]}");

        // the idle device, found by its number typed into the one search field, opens the cards; one is chosen and its debug started
        MesDeviceDebugSelectActivity devices = Robolectric.buildActivity(MesDeviceDebugSelectActivity.class,
                AppTestSupport.applicationIntent("bill_mes_device_debug", "debug", "bill_mes_device_debug", "")).setup().visible().get();
        waitFor("the device", () -> AppTestSupport.rowCount(AppTestSupport.firstList(devices)) == 1);
        View screen = devices.getWindow().getDecorView();
        assertEquals(1, AppTestSupport.shownCount(screen, EditText.class));
        AppTestSupport.firstShown(screen, EditText.class).setText("DV-301");
        devices.findViewById(R.id.mes_serch_image_hint_iv).performClick();
        Intent cards = AppTestSupport.waitForStartedActivity(devices);
        assertEquals(MesDeviceDebugCardListActivity.class.getName(), cards.getComponent().getClassName());
        assertEquals(device, cards.getLongExtra("id", 0));
        MesDeviceDebugCardListActivity cardList = Robolectric.buildActivity(MesDeviceDebugCardListActivity.class, cards).setup().visible().get();
        waitFor("the card", () -> AppTestSupport.rowShowing(cardList.getWindow().getDecorView(), "RC-501") != null);
        AppTestSupport.rowShowing(cardList.getWindow().getDecorView(), "RC-501").findViewById(R.id.mes_device_debug_card_item_is_selected_ck).performClick();
        cardList.findViewById(R.id.right_text_tv).performClick();
        Intent start = AppTestSupport.waitForStartedActivity(cardList);
        assertEquals(MesDeviceDebugSectionListActivity.class.getName(), start.getComponent().getClassName());
        MesDeviceDebugSectionListActivity starting = Robolectric.buildActivity(MesDeviceDebugSectionListActivity.class, start).setup().visible().get();
        assertEquals(View.VISIBLE, starting.findViewById(R.id.btn_mes_device_debug_card_list_top_start).getVisibility());
        starting.findViewById(R.id.btn_mes_device_debug_card_list_top_start).performClick();
        waitFor("the started debug", starting::isFinishing);

        // in debugging, the device opens its sections with its cards, which pause it; paused, they resume it
        MesDeviceDebugSectionListActivity started = openTheDebug();
        assertEquals(View.GONE, started.findViewById(R.id.btn_mes_device_debug_card_list_top_start).getVisibility());
        started.findViewById(R.id.btn_mes_device_debug_card_list_top_pause).performClick();
        waitFor("the paused debug", started::isFinishing);
        MesDeviceDebugSectionListActivity paused = openTheDebug();
        assertEquals(View.GONE, paused.findViewById(R.id.btn_mes_device_debug_card_list_top_end).getVisibility());
        paused.findViewById(R.id.btn_mes_device_debug_card_list_top_resum).performClick();
        waitFor("the resumed debug", paused::isFinishing);

        // resumed, the device's sections offer the end
        MesDeviceDebugSectionListActivity running = openTheDebug();
        assertEquals(View.GONE, running.findViewById(R.id.btn_mes_device_debug_card_list_top_start).getVisibility());
        assertEquals(View.GONE, running.findViewById(R.id.btn_mes_device_debug_card_list_top_resum).getVisibility());
        assertEquals(View.VISIBLE, running.findViewById(R.id.btn_mes_device_debug_card_list_top_end).getVisibility());
        running.findViewById(R.id.btn_mes_device_debug_card_list_top_end).performClick();
        Intent end = AppTestSupport.waitForStartedActivity(running);
        assertEquals(MesDeviceDebugEndDetailActivity.class.getName(), end.getComponent().getClassName());
        MesDeviceDebugEndDetailActivity ending = Robolectric.buildActivity(MesDeviceDebugEndDetailActivity.class, end).setup().visible().get();
        waitFor("the debug's device", () -> AppTestSupport.showsText(ending.getWindow().getDecorView(), "DV-301"));
        ending.findViewById(R.id.mes_device_debug_end_detail_nopast_rb).performClick();
        ending.findViewById(R.id.right_text_tv).performClick();
        waitFor("the ended debug", ending::isFinishing);

        // idle again, the device opens the cards
        assertEquals(MesDeviceDebugCardListActivity.class.getName(), tapTheDevice().getComponent().getClassName());
    }

    @Test
    public void aScanReadAfterLeavingTheScreenIsNotTaken() {
        ShadowBuild.setModel("PDT-90P");
        ActivityController<MesDeviceDebugSelectActivity> screen = Robolectric.buildActivity(MesDeviceDebugSelectActivity.class,
                AppTestSupport.applicationIntent("bill_mes_device_debug", "debug", "bill_mes_device_debug", "")).setup().visible();
        EditText search = AppTestSupport.firstShown(screen.get().getWindow().getDecorView(), EditText.class);
        // the user leaves the screen; the handheld's scanner then reads a card
        screen.pause();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.android.server.scannerservice.broadcast").putExtra("scannerdata", "RC-9"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", search.getText().toString());
    }

    /** Taps the device in debugging: its sections open with the debug's cards. */
    private MesDeviceDebugSectionListActivity openTheDebug() {
        Intent sections = tapTheDevice();
        assertEquals(MesDeviceDebugSectionListActivity.class.getName(), sections.getComponent().getClassName());
        MesDeviceDebugSectionListActivity debug = Robolectric.buildActivity(MesDeviceDebugSectionListActivity.class, sections).setup().visible().get();
        waitFor("the debug's card", () -> AppTestSupport.rowShowing(debug.getWindow().getDecorView(), "RC-501") != null);
        return debug;
    }

    /** Opens device debugging and taps its one device; gives the intent it starts. */
    private Intent tapTheDevice() {
        Intent intent = AppTestSupport.applicationIntent("bill_mes_device_debug", "debug", "bill_mes_device_debug", "");
        MesDeviceDebugSelectActivity activity = Robolectric.buildActivity(MesDeviceDebugSelectActivity.class, intent)
                .setup().visible().get();
        RecyclerView list = AppTestSupport.firstList(activity);
        waitFor("the device", () -> AppTestSupport.rowCount(list) == 1);
        AppTestSupport.clickRow(list, 0);
        return AppTestSupport.waitForStartedActivity(activity);
    }
}
