/*
 * Runs the inspection flow end to end. A box is received through 采购收货, its line is opened from the
 * 工艺质检报工 list, and the inspection form is filled and submitted. Both tests share three helpers:
 * inspectionOfABoxOfEight for this setup, typeOkUqty to enter 合格数量 on the popup keypad, and
 * submitted to press 提交 and parse the header of the last save call the server received. Each test
 * compares what the form shows with what it sent.
 */
package com.jw.iworker.module.mes.wms;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.module.mes.ui.weight.MesCommonDetailItemView;
import com.jw.iworker.stubserver.AppServerStandIn;
import com.jw.iworker.util.PreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 来料质检 (工艺质检报工's inspection of a received unit): a split result is typed on the keypad and submitted. */
@RunWith(RobolectricTestRunner.class)
public class WesProcessQualityActivityTest {

    private AppServerStandIn server;

    @Before
    public void setUp() throws Exception {
        // Set up with a login, as the flow's first step loads the home screen and opens tiles from
        // it.
        server = AppTestSupport.loggedIn();
        PreferencesUtils.putPreferenceValue("iworker.company_id", 1L);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void sixGoodAndTwoBadOfEightAreTypedAndSubmitted() {
        WesProcessQualityActivity inspection = inspectionOfABoxOfEight();
        // 质检结果 合格, then 合格数量 6 on the keypad leaves 2 不合格
        inspection.findViewById(R.id.inspect_result).performClick();
        // With 8 received and 6 typed, the form derives 不合格 as 8 − 6 = 2.
        typeOkUqty(inspection, R.id.btn_6);
        assertEquals(6.0, Double.parseDouble(((MesCommonDetailItemView) inspection.findViewById(R.id.ok_uqty)).getText()), 0);
        assertEquals(2.0, Double.parseDouble(((MesCommonDetailItemView) inspection.findViewById(R.id.unok_uqty)).getText()), 0);

        // The submitted header must carry the same split that the form showed.
        JSONObject header = submitted(inspection);
        assertEquals(6.0, header.getDoubleValue("ok_uqty"), 0);
        assertEquals(2.0, header.getDoubleValue("unok_uqty"), 0);
    }

    @Test
    public void nineGoodOfEightKeepsAndSendsEight() {
        WesProcessQualityActivity inspection = inspectionOfABoxOfEight();
        inspection.findViewById(R.id.inspect_result).performClick();
        // 9 is more than the 8 received.
        typeOkUqty(inspection, R.id.btn_9);
        // The toast is compared directly as a CharSequence; a missing toast keeps the check false
        // until the warning shows.
        waitFor("the cap's word", () -> "填写数量不可大于收货总数".equals(ShadowToast.getTextOfLatestToast()));
        // The field is held at the cap of 8 instead of the typed 9.
        assertEquals(8.0, Double.parseDouble(((MesCommonDetailItemView) inspection.findViewById(R.id.ok_uqty)).getText()), 0);

        JSONObject header = submitted(inspection);
        assertEquals(8.0, header.getDoubleValue("ok_uqty"), 0);
        // The cap leaves 8 − 8 = 0 不合格 in what is sent.
        assertEquals(0.0, header.getDoubleValue("unok_uqty"), 0);
    }

    /** A box of 8 washers received through 采购收货, opened for inspection from 工艺质检报工. */
    private WesProcessQualityActivity inspectionOfABoxOfEight() {
        // The home screen is loaded first, before any company tile is tapped.
        AppTestSupport.homeLoaded();
        // a box of 8 washers from the supplier, received through 采购收货
        AppTestSupport.saveRecord("bill_mes_pack_box", "code", "BX-6", "sku_no", "S-6", "sku_name", "washer", "uqty", "8",
                "verification_status_id", "1");
        WmsReceivingActivity receiving = Robolectric.buildActivity(WmsReceivingActivity.class, AppTestSupport.tapCompanyApp("采购收货")).setup().visible().get();
        // The search is only used once getFromTemplateViews is non-null.
        waitFor("the scan template", () -> receiving.getFromTemplateViews() != null);
        ((EditText) receiving.findViewById(R.id.mes_serch_et)).setText("BX-6");
        receiving.findViewById(R.id.mes_serch_image_hint_iv).performClick();
        // One row for BX-6, an 8-washer box saved with verification_status_id 1.
        waitFor("the scanned box", () -> receiving.getMData().size() == 1);
        receiving.findViewById(R.id.btn_commit).performClick();
        // The list empties only after 提交 is answered, so the received line exists before the
        // inspection list is opened.
        waitFor("the box received", () -> receiving.getMData().isEmpty());

        // 工艺质检报工 opens the received line's inspection
        WesProcessQualityListActivity list = Robolectric.buildActivity(WesProcessQualityListActivity.class,
                AppTestSupport.tapCompanyApp("工艺质检报工")).setup().visible().get();
        // The line is found by its sku name, washer, and clicking its content view starts the
        // form.
        waitFor("the received line", () -> AppTestSupport.rowOf(AppTestSupport.firstList(list), "washer") != null);
        AppTestSupport.rowOf(AppTestSupport.firstList(list), "washer").findViewById(R.id.content).performClick();
        Intent form = AppTestSupport.waitForStartedActivity(list);
        WesProcessQualityActivity inspection = Robolectric.buildActivity(WesProcessQualityActivity.class, form).setup().visible().get();
        // ZJ-01 on screen shows the check items have loaded before any field is touched.
        waitFor("the check items", () -> AppTestSupport.showsText(inspection.getWindow().getDecorView(), "ZJ-01"));
        return inspection;
    }

    /** 合格数量: the digit key, then 确定. */
    private static void typeOkUqty(WesProcessQualityActivity inspection, int digit) {
        // Tapping ok_uqty opens the keypad as the latest popup window; one digit and btn_sure
        // enter a one-digit count.
        inspection.findViewById(R.id.ok_uqty).performClick();
        View keys = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        keys.findViewById(digit).performClick();
        keys.findViewById(R.id.btn_sure).performClick();
    }

    /** 提交, then the header the inspection sent. */
    private JSONObject submitted(WesProcessQualityActivity inspection) {
        // right_text_tv is the 提交 action, and isFinishing marks the save as answered.
        inspection.findViewById(R.id.right_text_tv).performClick();
        waitFor("the inspection saved", inspection::isFinishing);
        // Takes the last save_data received, parses it as a JSON array, and returns the data
        // object of its first element as the header.
        return JSON.parseArray(server.received("erp_client_tools/handler_save_data.json")
                .get(server.received("erp_client_tools/handler_save_data.json").size() - 1).get("save_data")).getJSONObject(0).getJSONObject("data");
    }
}
