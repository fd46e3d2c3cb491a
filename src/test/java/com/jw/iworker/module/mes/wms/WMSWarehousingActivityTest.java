package com.jw.iworker.module.mes.wms;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.stubserver.AppServerStandIn;
import com.jw.iworker.util.PreferencesUtils;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** H2: putting a typed box into a typed location commits the combination and clears the scan. */
@RunWith(RobolectricTestRunner.class)
public class WMSWarehousingActivityTest {

    private static final String CODE_INFO = "wms_client_tools/get_wms_code_info.json";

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
    public void aBoxPutIntoALocationIsCommitted() {
        Intent intent = AppTestSupport.applicationIntent("derujgopeq", "into store", "wms_in", "");
        assertEquals(WMSWarehousingActivity.class.getName(), intent.getComponent().getClassName());
        WMSWarehousingActivity activity = Robolectric.buildActivity(WMSWarehousingActivity.class, intent).setup().visible().get();
        Button finish = activity.findViewById(R.id.btn_finish);

        server.answer(CODE_INFO, "[{\"id\":\"11\",\"code\":\"BOX-11\",\"number\":\"BOX-11\",\"object_key\":\"wms_box\",\"plan_id\":\"3\"}]");
        EditText box = activity.findViewById(R.id.edit_code1);
        box.setText("BOX-11");
        box.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor("the scanned box", () -> finish.getText().toString().endsWith("(1)"));

        server.answer(CODE_INFO, "[{\"id\":\"90\",\"code\":\"LOC-9\",\"number\":\"LOC-9\",\"name\":\"shelf 9\",\"plan_id\":\"3\"}]");
        EditText location = activity.findViewById(R.id.edit_code2);
        location.setText("LOC-9");
        location.onEditorAction(EditorInfo.IME_ACTION_DONE);

        waitFor("the combination", () -> !server.received("client/combination.json").isEmpty());
        Map<String, String> posted = server.received("client/combination.json").get(0);
        assertEquals(String.valueOf(WMSWarehousingActivity.Companion.getBOX_GROUP_ST()), posted.get("code_type"));
        assertTrue(posted.get("save_data").contains("LOC-9"));
        assertTrue(posted.get("save_data").contains("BOX-11"));
        waitFor("the cleared scan", () -> finish.getText().toString().endsWith("(0)"));
        assertEquals("header", server.received(CODE_INFO).get(1).get("structure"));
    }

    @Test
    public void aLocationOfAnotherPlanIsRefusedAndOneForAnyPlanTaken() {
        Intent intent = AppTestSupport.applicationIntent("derujgopeq", "into store", "wms_in", "");
        WMSWarehousingActivity activity = Robolectric.buildActivity(WMSWarehousingActivity.class, intent).setup().visible().get();
        Button finish = activity.findViewById(R.id.btn_finish);
        server.answer(CODE_INFO, "[{\"id\":\"11\",\"code\":\"BOX-11\",\"object_key\":\"wms_box\",\"plan_id\":\"3\"}]");
        type(activity, R.id.edit_code1, "BOX-11");
        waitFor("the scanned box", () -> finish.getText().toString().endsWith("(1)"));

        server.answer(CODE_INFO, "[{\"id\":\"91\",\"number\":\"LOC-91\",\"plan_id\":\"4\"}]");
        type(activity, R.id.edit_code2, "LOC-91");
        // the other plan's location refused by the screen (its lookup answered and handled) before the next answer is set
        waitFor("the other plan's location refused", () -> "扫描物料与已扫物料的物料规划不一致".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(2, server.received(CODE_INFO).size());
        server.answer(CODE_INFO, "[{\"id\":\"92\",\"number\":\"LOC-92\",\"plan_id\":\"-1\"}]");
        type(activity, R.id.edit_code2, "LOC-92");

        // the combination answered and handled by the screen (it clears the scan), not only received, before its count is read
        waitFor("the combination", () -> !server.received("client/combination.json").isEmpty() && finish.getText().toString().endsWith("(0)"));
        assertEquals(1, server.received("client/combination.json").size());
        String saveData = server.received("client/combination.json").get(0).get("save_data");
        assertTrue(saveData.contains("LOC-92"));
        assertTrue(!saveData.contains("LOC-91"));
    }

    private static void type(WMSWarehousingActivity activity, int field, String code) {
        EditText edit = activity.findViewById(field);
        edit.setText(code);
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }
}
