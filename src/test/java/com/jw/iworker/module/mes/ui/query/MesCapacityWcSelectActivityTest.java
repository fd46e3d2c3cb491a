package com.jw.iworker.module.mes.ui.query;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.CheckBox;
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

import java.util.List;
import java.util.Map;

/**
 * Capacity scheduling (机台产能管理 in the application centre) lists the kept work centres with their capacity and
 * searches them by the text of its one search field; one found opens the route cards of its department
 * still to schedule, the cards chosen there ask for their sections with their ids joined by commas, and the plan saved
 * carries the sections' quantities (one changed on its section), which are then no longer left to schedule.
 */
@RunWith(RobolectricTestRunner.class)
public class MesCapacityWcSelectActivityTest {

    private AppServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        // Company id 1 is stored as a long before any screen opens.
        PreferencesUtils.putPreferenceValue("iworker.company_id", 1L);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theChosenCardsOfAWorkCentreArePlannedWithTheirQuantities() {
        // the work centres with their capacity, a device of one, and the route cards' processes as the route-card system gives them
        long press = AppTestSupport.saveRecord("base_mes_workcenter", "number", "WC-P", "name", "press", "dept_id", "5", "uqty", "60");
        AppTestSupport.saveRecord("base_mes_workcenter", "number", "WC-W", "name", "weld", "dept_id", "6", "uqty", "40");
        AppTestSupport.saveRecord("base_mes_routing", "number", "D-1", "name", "press one", "wc_id", String.valueOf(press));
        // RC-3001 and RC-3002 are in the press's department 5, with 30 and 25 to schedule, and
        // only these two are chosen later. first and second hold their record ids.
        long first = AppTestSupport.saveRecord("bill_mes_rc_wpentry_plan", "rc_bill_no", "RC-3001", "work_no", "WO-1", "sku_no", "B-1",
                "sku_name", "bolt", "wp_id", "7", "wp_name", "pressing", "dept_id", "5", "jobbill_uqty", "30");
        long second = AppTestSupport.saveRecord("bill_mes_rc_wpentry_plan", "rc_bill_no", "RC-3002", "work_no", "WO-2", "sku_no", "N-1",
                "sku_name", "nut", "wp_id", "7", "wp_name", "pressing", "dept_id", "5", "jobbill_uqty", "25");
        AppTestSupport.saveRecord("bill_mes_rc_wpentry_plan", "rc_bill_no", "RC-3003", "sku_no", "S-1", "sku_name", "shim",
                "wp_id", "8", "wp_name", "punching", "dept_id", "5", "jobbill_uqty", "5");
        // RC-4001 sits in weld's department 6, so it must not appear among the press's cards.
        AppTestSupport.saveRecord("bill_mes_rc_wpentry_plan", "rc_bill_no", "RC-4001", "sku_name", "frame", "wp_id", "9",
                "wp_name", "welding", "dept_id", "6", "jobbill_uqty", "10");

        // 机台产能管理, tapped in the application centre
        Intent intent = AppTestSupport.tapCompanyApp("机台产能管理");
        // The app-centre entry resolves to this activity's class.
        assertEquals(MesCapacityWcSelectActivity.class.getName(), intent.getComponent().getClassName());
        MesCapacityWcSelectActivity activity = Robolectric.buildActivity(MesCapacityWcSelectActivity.class, intent)
                .setup().visible().get();
        RecyclerView list = AppTestSupport.firstList(activity);
        waitFor("two work centres", () -> list.getAdapter().getItemCount() == 2 && AppTestSupport.rowOf(list, "press") != null);
        // The capacity stored as 60 is shown as 60.0.
        assertTrue(AppTestSupport.showsText(AppTestSupport.rowOf(list, "press").findViewById(R.id.mes_capacity_wc_uqty_tv), "60.0"));

        // one search field, the one on top: a number no work centre has finds none, the press's number opens its cards
        View screen = activity.getWindow().getDecorView();
        // Exactly one EditText is shown, so firstShown below is the search field.
        assertEquals(1, AppTestSupport.shownCount(screen, EditText.class));
        EditText search = AppTestSupport.firstShown(screen, EditText.class);
        search.setText("WC-X");
        activity.findViewById(R.id.mes_serch_image_hint_iv).performClick();
        // A number matching no work centre empties the list and starts no screen.
        waitFor("no work centre found", () -> list.getAdapter().getItemCount() == 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
        search.setText("WC-P");
        activity.findViewById(R.id.mes_serch_image_hint_iv).performClick();

        // A single match opens its cards at once, with no row tap.
        Intent cards = AppTestSupport.waitForStartedActivity(activity);
        assertEquals(MesSchemeWcCardListActivity.class.getName(), cards.getComponent().getClassName());
        // bill_id carries the press's dept_id 5, not its record id. The card list below indeed
        // shows every department-5 card.
        assertEquals(5L, cards.getLongExtra("bill_id", 0));

        // the press's department's cards, not the welding one
        MesSchemeWcCardListActivity cardList = Robolectric.buildActivity(MesSchemeWcCardListActivity.class, cards)
                .setup().visible().get();
        RecyclerView cardRows = AppTestSupport.firstList(cardList);
        waitFor("three route cards", () -> AppTestSupport.rowOf(cardRows, "RC-3001") != null
                && AppTestSupport.rowOf(cardRows, "RC-3002") != null && AppTestSupport.rowOf(cardRows, "RC-3003") != null);
        // Exactly three rows: the department-6 card is left out.
        assertEquals(3, cardRows.getAdapter().getItemCount());
        assertTrue(AppTestSupport.showsText(AppTestSupport.rowOf(cardRows, "RC-3001").findViewById(R.id.tv_card_uqty), "30.0"));
        ((CheckBox) AppTestSupport.rowOf(cardRows, "RC-3001").findViewById(R.id.item_card_list_is_selected_ck)).performClick();
        ((CheckBox) AppTestSupport.rowOf(cardRows, "RC-3002").findViewById(R.id.item_card_list_is_selected_ck)).performClick();
        // right_text_tv confirms the two checked cards and opens their sections.
        cardList.findViewById(R.id.right_text_tv).performClick();
        Intent sections = AppTestSupport.waitForStartedActivity(cardList);
        assertEquals(MesSchemeWcSectionListActivity.class.getName(), sections.getComponent().getClassName());

        // the chosen cards' sections at the press, a plan date picked, submitted
        MesSchemeWcSectionListActivity sectionList = Robolectric.buildActivity(MesSchemeWcSectionListActivity.class, sections)
                .setup().visible().get();
        RecyclerView sectionRows = AppTestSupport.firstList(sectionList);
        waitFor("two sections", () -> AppTestSupport.rowOf(sectionRows, "RC-3001") != null
                && AppTestSupport.rowOf(sectionRows, "RC-3002") != null);
        // The sections request joins the chosen card ids with a comma, first then second: ids 3
        // and 4 would give 3,4.
        assertEquals(first + "," + second, server.received("mes/get_mes_scheme_wc_data.json").get(0).get("card_ids"));
        assertEquals(2, sectionRows.getAdapter().getItemCount());
        assertTrue(AppTestSupport.showsText(AppTestSupport.rowOf(sectionRows, "RC-3002").findViewById(R.id.tv_section_plan_uqty), "25.0"));
        // the nut card's section planned at 20 of its 25
        AppTestSupport.rowOf(sectionRows, "RC-3002").performClick();
        Intent detail = AppTestSupport.waitForStartedActivity(sectionList);
        MesSchemeWcSectionDetailActivity section = Robolectric.buildActivity(MesSchemeWcSectionDetailActivity.class, detail)
                .setup().visible().get();
        section.findViewById(R.id.create_section_uqty_layout).performClick();
        View keys = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The quantity opens a number pad, and pressing 2, 0, then sure enters 20 in place of the
        // 25 shown.
        keys.findViewById(R.id.btn_2).performClick();
        keys.findViewById(R.id.btn_0).performClick();
        keys.findViewById(R.id.btn_sure).performClick();
        section.findViewById(R.id.right_text_tv).performClick();
        // The detail's right_text_tv sets its result. receiveResult hands that result intent to
        // the list as RESULT_OK, since the two activities were built apart.
        shadowOf(sectionList).receiveResult(detail, Activity.RESULT_OK, shadowOf(section).getResultIntent());
        sectionList.findViewById(R.id.mes_section_list_plan_date_layout).performClick();
        // The date picker is confirmed as it opens. That alone gives the plan its non-empty
        // plan_time.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.sure_layout).performClick();
        sectionList.findViewById(R.id.right_text_tv).performClick();
        // The list finishes only after the plan is submitted, so waiting for isFinishing waits for
        // the save.
        waitFor("the plan saved", sectionList::isFinishing);

        Map<String, Object> plan = server.records("mes:bill_mes_scheme_wc").get(0);
        // schemewcs holds one entry per chosen card at the card's own quantity, and wcSections
        // holds the quantity planned per section.
        List<?> schemes = (List<?>) plan.get("schemewcs");
        List<?> planned = (List<?>) plan.get("wcSections");
        assertEquals(2, schemes.size());
        assertEquals(String.valueOf(first), String.valueOf(((Map<?, ?>) schemes.get(0)).get("id")));
        assertEquals(String.valueOf(press), String.valueOf(((Map<?, ?>) schemes.get(0)).get("wc_id")));
        // The card entries keep 30 and 25, while the sections carry 30 untouched and 20 as edited.
        assertEquals(30.0, Double.parseDouble(String.valueOf(((Map<?, ?>) schemes.get(0)).get("uqty"))), 0);
        assertEquals(25.0, Double.parseDouble(String.valueOf(((Map<?, ?>) schemes.get(1)).get("uqty"))), 0);
        assertEquals(30.0, Double.parseDouble(String.valueOf(((Map<?, ?>) planned.get(0)).get("uqty"))), 0);
        assertEquals(20.0, Double.parseDouble(String.valueOf(((Map<?, ?>) planned.get(1)).get("uqty"))), 0);
        assertFalse(String.valueOf(plan.get("plan_time")).isEmpty());

        // what the sections planned is no longer offered: the bolt card planned whole is not, the nut card's 5 more is,
        // as is the one not chosen
        MesSchemeWcCardListActivity again = Robolectric.buildActivity(MesSchemeWcCardListActivity.class, cards)
                .setup().visible().get();
        RecyclerView left = AppTestSupport.firstList(again);
        waitFor("the cards left", () -> AppTestSupport.rowOf(left, "RC-3003") != null && AppTestSupport.rowOf(left, "RC-3002") != null);
        assertEquals(2, left.getAdapter().getItemCount());
        assertNull(AppTestSupport.rowOf(left, "RC-3001"));
        // RC-3002 had 25 and 20 were planned, leaving 25 − 20 = 5. RC-3001's 30 were planned
        // whole, so it is gone, and RC-3003 remains unchosen.
        assertTrue(AppTestSupport.showsText(AppTestSupport.rowOf(left, "RC-3002").findViewById(R.id.tv_card_uqty), "5.0"));
    }

    @Test
    public void aScanReadAfterLeavingTheScreenIsNotTaken() {
        // The model is set before the screen is built, and the controller is kept so that pause
        // can be called.
        ShadowBuild.setModel("PDT-90P");
        ActivityController<MesCapacityWcSelectActivity> screen = Robolectric.buildActivity(MesCapacityWcSelectActivity.class,
                AppTestSupport.tapCompanyApp("机台产能管理")).setup().visible();
        EditText search = AppTestSupport.firstShown(screen.get().getWindow().getDecorView(), EditText.class);
        // the user leaves the screen; the handheld's scanner then reads a card
        screen.pause();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.android.server.scannerservice.broadcast").putExtra("scannerdata", "RC-9"));
        // Idling the main looper runs any scanner receiver still registered, so the search field
        // must stay empty afterwards.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", search.getText().toString());
    }
}
