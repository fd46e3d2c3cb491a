/*
 * Tests the 委外检验 list against a logged-in server. Two checks are saved with cards RC-91 and RC-92,
 * and the title count and getData() are polled together. The test then searches an absent card,
 * which must list and count none, and then one card, which must list and count only its own check.
 */
package com.jw.iworker.module.mes.ui.query;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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

/** 委外检验: the outside checks kept are listed and counted in the title; a search of a card lists and counts only its check. */
@RunWith(RobolectricTestRunner.class)
public class MesOutsideCheckManageActivityTest {

    private AppServerStandIn server;

    @Before
    public void setUp() throws Exception {
        // Each test gets a new logged-in server, stopped in tearDown.
        server = AppTestSupport.loggedIn();
        PreferencesUtils.putPreferenceValue("iworker.company_id", 1L);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsAndCountsTheOutsideChecksAndFindsACard() {
        // The home screen data is loaded before the company app is tapped.
        AppTestSupport.homeLoaded();
        // two outside jobs to check, as the quality system gives them
        outsideCheck("91");
        outsideCheck("92");
        Intent intent = AppTestSupport.tapCompanyApp("委外检验");
        MesOutsideCheckManageActivity activity = Robolectric.buildActivity(MesOutsideCheckManageActivity.class, intent).setup().visible().get();
        TextView title = activity.findViewById(R.id.title_tv);
        View screen = activity.getWindow().getDecorView();
        // getData() and the title are polled together, so neither can pass on stale values.
        waitFor("both checks, counted", () -> activity.getData().size() == 2 && "委外检验(2)".equals(title.getText().toString()));
        View row = AppTestSupport.rowOf(AppTestSupport.firstList(activity), "RC-91");
        // The row shows the seeded order_no MO-91 and wp_name cutting joined as "MO-91-cutting",
        // along with the sku.
        assertEquals(true, AppTestSupport.showsText(row, "MO-91-cutting") && AppTestSupport.showsText(row, "SK-91"));
        // emptyRows must return an empty list, so every field on the row has a value.
        assertEquals(java.util.Collections.emptyList(), AppTestSupport.emptyRows(row));

        // a card none of them has finds none; the card of one finds it alone
        EditText search = AppTestSupport.firstShown(screen, EditText.class);
        search.setText("RC-99");
        activity.findViewById(R.id.mes_serch_image_hint_iv).performClick();
        // RC-99 matches neither saved check, so the data is empty and the title reads (0).
        waitFor("no check, none counted", () -> activity.getData().isEmpty() && "委外检验(0)".equals(title.getText().toString()));
        search.setText("RC-92");
        activity.findViewById(R.id.mes_serch_image_hint_iv).performClick();
        // The count drops to 1 only when the search returns RC-92 alone.
        waitFor("its check alone, counted", () -> activity.getData().size() == 1 && "委外检验(1)".equals(title.getText().toString()));
        assertEquals(true, AppTestSupport.showsText(AppTestSupport.row(AppTestSupport.firstList(activity), 0), "RC-92"));
    }

    /**
     * Saves one check whose card and bill number are both "RC-" plus n, with order "MO-" plus n
     * and sku "SK-" plus n, in status 待检验.
     */
    private static void outsideCheck(String n) {
        AppTestSupport.saveRecord("bill_mes_qu_inspec", "rc_no", "RC-" + n, "rc_bill_no", "RC-" + n, "order_no", "MO-" + n,
                "wp_name", "cutting", "sku_no", "SK-" + n, "sku_name", "bolt", "product_detail", "M8", "subplusuqty", "5",
                "emp_name", "Li", "status_name", "待检验", "operate_date", "1765000000");
    }
}
