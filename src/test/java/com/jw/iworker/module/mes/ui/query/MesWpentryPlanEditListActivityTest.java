package com.jw.iworker.module.mes.ui.query;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.module.mes.ui.query.module.MesRcWpentryPlanModel;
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
import org.robolectric.shadows.ShadowToast;

/**
 * The plan edit list shows the route cards' processes to dispatch (without a failure toast), searches them, opens
 * one for editing, and after its line is saved shows what is dispatched and what is left; the plan query lists the saved
 * plan with its own number as 派工单号.
 */
@RunWith(RobolectricTestRunner.class)
public class MesWpentryPlanEditListActivityTest {

    private AppServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.loggedIn();
        PreferencesUtils.putPreferenceValue("iworker.company_id", 1L);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void tappingAPlanOpensItsEditor() {
        // the route cards' processes to dispatch, kept through the app's own save call
        long cutting = AppTestSupport.saveRecord("bill_mes_rc_wpentry_plan", "rc_bill_no", "RC-101", "order_no", "1", "sku_name", "bolt",
                "wp_name", "cutting", "jobbill_uqty", "10");
        AppTestSupport.saveRecord("bill_mes_rc_wpentry_plan", "rc_bill_no", "RC-102", "order_no", "2", "sku_name", "nut",
                "wp_name", "welding", "jobbill_uqty", "6");
        Intent intent = AppTestSupport.tapCompanyApp("入库计划编辑");
        MesWpentryPlanEditListActivity activity = Robolectric.buildActivity(MesWpentryPlanEditListActivity.class, intent)
                .setup().visible().get();
        RecyclerView list = AppTestSupport.firstList(activity);
        waitFor("two plans", () -> list.getAdapter().getItemCount() == 2);
        assertNull(ShadowToast.getTextOfLatestToast());

        // a search for a card that has no plan empties the list; a blank search shows both again
        EditText search = activity.findViewById(R.id.mes_search_tv);
        search.setText("RC-9");
        activity.findViewById(R.id.mes_serch_image_hint_iv).performClick();
        waitFor("no plan", () -> list.getAdapter().getItemCount() == 0);
        search.setText("");
        activity.findViewById(R.id.mes_serch_image_hint_iv).performClick();
        waitFor("two plans again", () -> list.getAdapter().getItemCount() == 2);

        AppTestSupport.rowOf(list, "RC-101").performClick();

        Intent editor = AppTestSupport.waitForStartedActivity(activity);
        assertEquals(MesWpentryPlanEditDetailActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(cutting, ((MesRcWpentryPlanModel) editor.getSerializableExtra("choseplaneedit")).getId());

        // 4 of the 10 dispatched on the plan's line, saved
        MesWpentryPlanEditDetailActivity plan = Robolectric.buildActivity(MesWpentryPlanEditDetailActivity.class, editor)
                .setup().visible().get();
        RecyclerView lines = plan.findViewById(R.id.main_recycler);
        waitFor("the plan's line", () -> lines.getAdapter() != null && lines.getAdapter().getItemCount() == 2);
        AppTestSupport.row(lines, 0).findViewById(R.id.edit_qty).performClick();
        View keys = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        keys.findViewById(R.id.btn_4).performClick();
        keys.findViewById(R.id.btn_sure).performClick();
        plan.findViewById(R.id.btn_mes_wp_plan_edit_save).performClick();
        waitFor("the plan saved", plan::isFinishing);

        // back on the list, the plan shows 4 dispatched and 6 left
        shadowOf(activity).receiveResult(editor, shadowOf(plan).getResultCode(), shadowOf(plan).getResultIntent());
        waitFor("the plan's dispatch", () -> AppTestSupport.rowOf(list, "RC-101") != null
                && AppTestSupport.showsText(AppTestSupport.rowOf(list, "RC-101").findViewById(R.id.mcl_mes_wp_plan_edit_item_exe_jobbill_uqty), "4.0"));
        assertEquals(true, AppTestSupport.showsText(AppTestSupport.rowOf(list, "RC-101")
                .findViewById(R.id.mcl_mes_wp_plan_edit_item_subplus_jobbill_uqty), "6.0"));

        // 入库计划查询 lists the plan with its own number as 派工单号 (not the card's process sequence), found by that number
        Object number = server.records("mes:bill_mes_rc_wpentry_plan").get(0).get("bill_no");
        MesWpentryPlanQueryControlActivity query = Robolectric.buildActivity(MesWpentryPlanQueryControlActivity.class,
                AppTestSupport.tapCompanyApp("入库计划查询")).setup().visible().get();
        RecyclerView plans = AppTestSupport.firstList(query);
        waitFor("the plan", () -> AppTestSupport.rowOf(plans, "RC-101") != null);
        assertEquals(true, AppTestSupport.showsText(AppTestSupport.rowOf(plans, "RC-101").findViewById(R.id.mes_wpentry_plan_query_1),
                String.valueOf(number)));
        EditText byNumber = query.findViewById(R.id.mes_search_tv);
        byNumber.setText("NO-404");
        query.findViewById(R.id.mes_serch_image_hint_iv).performClick();
        waitFor("no plan of that number", () -> plans.getAdapter().getItemCount() == 0);
        byNumber.setText(String.valueOf(number));
        query.findViewById(R.id.mes_serch_image_hint_iv).performClick();
        waitFor("the plan by its number", () -> AppTestSupport.rowOf(plans, "RC-101") != null);
    }

    @Test
    public void aScanAfterTheUserLeftTheListIsNotSearched() {
        ShadowBuild.setModel("PDT-90P");
        ActivityController<MesWpentryPlanEditListActivity> screen = Robolectric.buildActivity(MesWpentryPlanEditListActivity.class,
                AppTestSupport.tapCompanyApp("入库计划编辑")).setup().visible();
        // the user leaves the list; the handheld's scanner then reads a card
        screen.pause();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.android.server.scannerservice.broadcast").putExtra("scannerdata", "RC-9"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", ((EditText) screen.get().findViewById(R.id.mes_search_tv)).getText().toString());
    }
}
