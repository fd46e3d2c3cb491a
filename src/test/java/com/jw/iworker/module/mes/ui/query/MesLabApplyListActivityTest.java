package com.jw.iworker.module.mes.ui.query;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.stubserver.AppServerStandIn;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.widget.MyFormView;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The laboratory list of reported cards opens a test application for the tapped card, which sends the card's quantity and the typed batch, sample and note; the application is then checked out: its row names its fields, its check table takes a typed value and it is judged; 加工送检 lists the processing bills to send, not the application, and its search of a card keeps that card's bill. */
@RunWith(RobolectricTestRunner.class)
public class MesLabApplyListActivityTest {

    private static final String OBJECT_KEY = "bill_mes_rc_jobreport";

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
    public void tappingAReportedCardStartsATestApplication() {
        Map<String, Object> params = new HashMap<>();
        params.put("object_key", OBJECT_KEY);
        params.put("rc_no", "RC-401");
        params.put("operate_date", 1700000000);
        params.put("uqty", 9);
        final JSONObject[] saved = new JSONObject[1];
        NetworkLayerApi.sendHandlerSaveData(params, response -> saved[0] = response,
                error -> { throw new AssertionError(error); });
        waitFor("the saved card", () -> saved[0] != null);

        // the user opens 报工送检 from the company's apps
        Intent intent = AppTestSupport.tapCompanyApp("报工送检");
        MesLabApplyListActivity activity = Robolectric.buildActivity(MesLabApplyListActivity.class, intent)
                .setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        waitFor("the card", () -> AppTestSupport.rowOf(list, "RC-401") != null);

        AppTestSupport.rowOf(list, "RC-401").findViewById(R.id.content).performClick();

        Intent apply = AppTestSupport.waitForStartedActivity(activity);
        assertEquals(MesLabApplyCreatedActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals("bill_mes_lab_inspec_apply", apply.getStringExtra("object_key"));
        assertEquals(saved[0].getString("id"), String.valueOf(apply.getExtras().get("id")));

        // the application is made out for the card by the account; the batch, sample and note rows take typed words and send them with it
        MesLabApplyCreatedActivity application = Robolectric.buildActivity(MesLabApplyCreatedActivity.class, apply).setup().visible().get();
        View batch = application.findViewById(R.id.tv_batch_no);
        waitFor("the application's card", () -> AppTestSupport.showsText(application.getWindow().getDecorView(), "RC-401"));
        assertTrue(AppTestSupport.showsText(application.findViewById(R.id.tv_apply_user_name), AppTestSupport.ACCOUNT));
        ((EditText) batch.findViewById(R.id.edit_value)).setText("B-7");
        ((EditText) application.findViewById(R.id.tv_sample_no).findViewById(R.id.edit_value)).setText("S-3");
        ((EditText) application.findViewById(R.id.tv_note).findViewById(R.id.edit_value)).setText("urgent");
        application.findViewById(R.id.right_text_tv).performClick();
        // the application answered and handled by its form (it closes), not only received, before the check-out list is opened
        waitFor("the application", application::isFinishing);
        String saveData = server.received("erp_client_tools/handler_new_commit_data.json").get(0).get("save_data");
        assertTrue(saveData.contains("\"batch_no\":\"B-7\""));
        assertTrue(saveData.contains("\"sample_no\":\"S-3\""));
        assertTrue(saveData.contains("\"note\":\"urgent\""));
        // the card's quantity is sent for testing
        assertEquals(9.0, com.alibaba.fastjson.JSONArray.parseArray(saveData).getJSONObject(0).getJSONObject("data").getDoubleValue("uqty"), 0);

        // the application becomes an inspection to check out; its row names its fields
        MesLabCheckOutListActivity checkOuts = Robolectric.buildActivity(MesLabCheckOutListActivity.class,
                AppTestSupport.tapCompanyApp("送检出库")).setup().visible().get();
        waitFor("the check-out", () -> AppTestSupport.rowOf(checkOuts.findViewById(R.id.recyclerview), "RC-401") != null);
        waitFor("the count", () -> AppTestSupport.showsText(checkOuts.getWindow().getDecorView(), "送检出库(1)"));
        View row = AppTestSupport.rowOf(checkOuts.findViewById(R.id.recyclerview), "RC-401");
        assertEquals("申请人", ((TextView) row.findViewById(R.id.mes_lvlti_eighth).findViewById(R.id.tv_name)).getText().toString());
        assertTrue(AppTestSupport.showsText(row.findViewById(R.id.mes_lvlti_eighth), AppTestSupport.ACCOUNT));
        row.findViewById(R.id.content).performClick();
        Intent invited = AppTestSupport.waitForStartedActivity(checkOuts);

        // the check-out lists the company's lab check items; the first takes a value, it is judged qualified and sent
        MesLabCheckOutInvitedActivity check = Robolectric.buildActivity(MesLabCheckOutInvitedActivity.class, invited).setup().visible().get();
        MyFormView table = check.findViewById(R.id.scrollable_panel);
        waitFor("the check items", () -> AppTestSupport.showsText(table, "外观"));
        // the check-value cell (column 5) of the item has a size a finger can tap
        RecyclerView cells = (RecyclerView) ((ViewGroup) AppTestSupport.row(table.getContentView(), 0)).getChildAt(1);
        View cell = cells.findViewHolderForAdapterPosition(4).itemView;
        assertTrue(cell.getHeight() > 0 && cell.getWidth() > 0);
        cell.performClick();
        MaterialDialog input = (MaterialDialog) ShadowDialog.getLatestDialog();
        input.getInputEditText().setText("1.5");
        input.getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(AppTestSupport.showsText(cell, "1.5"));
        check.findViewById(R.id.inspec_suggestion_name).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.sure_layout).performClick();
        check.findViewById(R.id.right_text_tv).performClick();
        // the check answered and handled by its screen (it closes), not only received, before its record is read
        waitFor("the checked inspection", check::isFinishing);
        assertEquals("合格", server.records("erp_client_tools:bill_mes_lab_inspec").get(0).get("inspec_suggestion_name"));
        assertTrue(String.valueOf(server.records("erp_client_tools:bill_mes_lab_inspec").get(0).get("entrys")).contains("1.5"));

        // 加工送检 lists the processing bills to send (as the production system gives them), not the application made
        AppTestSupport.saveRecord("bill_mes_lab_inspec_apply", "apply_bill_no", "AP-1", "rc_no", "RC-501", "operate_date", 1700000000,
                "sku_no", "SK-7", "sku_name", "washer");
        AppTestSupport.saveRecord("bill_mes_lab_inspec_apply", "apply_bill_no", "AP-2", "rc_no", "RC-502", "operate_date", 1700000000,
                "sku_no", "SK-8", "sku_name", "spring");
        MesLabApplyListActivity processing = Robolectric.buildActivity(MesLabApplyListActivity.class,
                AppTestSupport.tapCompanyApp("加工送检")).setup().visible().get();
        RecyclerView bills = processing.findViewById(R.id.recyclerview);
        waitFor("the processing bills", () -> AppTestSupport.rowOf(bills, "AP-1") != null && AppTestSupport.rowOf(bills, "AP-2") != null
                && AppTestSupport.showsText(processing.getWindow().getDecorView(), "加工送检(2)"));
        assertEquals(2, bills.getAdapter().getItemCount());
        // a search of a card (流转卡号) lists and counts its bill alone
        AppTestSupport.firstShown(processing.getWindow().getDecorView(), EditText.class).setText("RC-502");
        processing.findViewById(R.id.mes_serch_image_hint_iv).performClick();
        waitFor("its bill alone", () -> bills.getAdapter().getItemCount() == 1 && AppTestSupport.rowOf(bills, "AP-2") != null
                && AppTestSupport.showsText(processing.getWindow().getDecorView(), "加工送检(1)"));
    }
}
