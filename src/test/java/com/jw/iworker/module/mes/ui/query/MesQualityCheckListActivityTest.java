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

/**
 * 检验报工 (view qqhhsewg): the jobs are listed by their card (流转卡号) with their process, and a job opens its random
 * inspection (type 2); 质量检验 (another view) stays the card's first inspection (type 5).
 */
@RunWith(RobolectricTestRunner.class)
public class MesQualityCheckListActivityTest {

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
    public void inspectionReportListsCardsAndOpensTheRandomInspection() {
        AppTestSupport.homeLoaded();
        long card = AppTestSupport.saveRecord("bill_mes_rc_card", "rc_no", "RC-81", "rc_bill_no", "RC-81");
        AppTestSupport.saveRecord("bill_mes_rc_jobbill", "bill_no", "PG-81", "rc_no", "RC-81", "rc_id", card, "order_no", "MO-81",
                "wp_name", "cutting", "sku_no", "SK-81", "sku_name", "bolt", "product_detail", "M8", "prodesc", "deburr", "uqty", 5,
                "status_name", "待检验", "operate_date", 1765000000);
        MesQualityCheckListActivity list = Robolectric.buildActivity(MesQualityCheckListActivity.class,
                AppTestSupport.tapCompanyApp("检验报工")).setup().visible().get();
        View screen = list.getWindow().getDecorView();
        waitFor("the job", () -> AppTestSupport.rowOf(AppTestSupport.firstList(list), "RC-81") != null);
        View row = AppTestSupport.rowOf(AppTestSupport.firstList(list), "RC-81");
        // the card under 流转卡号, the order and process shown, no empty rows
        assertEquals(true, AppTestSupport.showsText(row.findViewById(R.id.label_1), "流转卡号")
                && AppTestSupport.showsText(row.findViewById(R.id.label_1), "RC-81"));
        assertEquals(true, AppTestSupport.showsText(row.findViewById(R.id.label_5), "MO-81.cutting"));
        assertEquals(java.util.Collections.emptyList(), AppTestSupport.emptyRows(row));

        // a card no job has finds none; its own card finds the job alone
        EditText search = AppTestSupport.firstShown(screen, EditText.class);
        search.setText("RC-99");
        list.findViewById(R.id.mes_serch_image_hint_iv).performClick();
        TextView title = list.findViewById(R.id.title_tv);
        waitFor("no job, none counted", () -> list.getData().isEmpty() && "检验报工(0)".equals(title.getText().toString()));
        search.setText("RC-81");
        list.findViewById(R.id.mes_serch_image_hint_iv).performClick();
        waitFor("the job again, counted", () -> list.getData().size() == 1 && "检验报工(1)".equals(title.getText().toString()));

        // the job opens its random inspection (type 2): the company's scheme gives its items for the job's process
        AppTestSupport.row(AppTestSupport.firstList(list), 0).findViewById(R.id.content).performClick();
        Intent items = AppTestSupport.waitForStartedActivity(list);
        assertEquals(MesQuInspecItemListActivity.class.getName(), items.getComponent().getClassName());
        assertEquals(2, items.getIntExtra("type_id", -1));
        MesQuInspecItemListActivity inspection = Robolectric.buildActivity(MesQuInspecItemListActivity.class, items).setup().visible().get();
        assertEquals("随机巡检项目", ((TextView) inspection.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("RC-81/SK-81/bolt/cutting", ((TextView) inspection.findViewById(R.id.create_quality_main_title_rl)).getText().toString());
        View table = inspection.getWindow().getDecorView();
        waitFor("the scheme's items", () -> AppTestSupport.showsText(table, "XJ-01") && AppTestSupport.showsText(table, "孔径"));
        // the table's rows (under its header) carry the items' standard and the job's process
        assertEquals(true, inspection.datas.get(2).contains("8±0.05mm") && inspection.datas.get(2).contains("cutting"));
        assertEquals(false, AppTestSupport.showsText(table, "SJ-01") || AppTestSupport.showsText(table, "ZJ-01"));
        assertEquals("2", server.received("mes/get_mesjobbill_report_or_check_quality_item_data.json").get(0).get("scheme_type_id"));
    }

    @Test
    public void qualityCheckStaysTheCardsFirstInspection() {
        AppTestSupport.homeLoaded();
        MesQualityCheckListActivity list = Robolectric.buildActivity(MesQualityCheckListActivity.class,
                AppTestSupport.tapCompanyApp("质量检验")).setup().visible().get();
        assertEquals(5, list.getType_id());
    }
}
