package com.jw.iworker.module.mes.wms;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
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

/** H3: all units of a typed box are moved into a typed target box. */
@RunWith(RobolectricTestRunner.class)
public class WMSTransferActivityTest {

    private static final String CODE_INFO = "wms_client_tools/get_wms_transfer_code_info.json";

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
    public void theSelectedUnitsMoveToTheTargetBox() {
        Intent intent = AppTestSupport.applicationIntent("dsfewuiejftu", "box transfer", "wms_bs_box", "");
        assertEquals(WMSTransferActivity.class.getName(), intent.getComponent().getClassName());
        WMSTransferActivity activity = Robolectric.buildActivity(WMSTransferActivity.class, intent).setup().visible().get();

        server.answer(CODE_INFO, "{\"id\":\"21\",\"number\":\"BOX-A\",\"wms_material_unit\":[{\"id\":501},{\"id\":502}]}");
        EditText from = activity.findViewById(R.id.edit_code1);
        from.setText("BOX-A");
        from.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor("the units of the box", () -> activity.getUnitData().size() == 2);
        activity.findViewById(R.id.btn_all_select).performClick();

        server.answer(CODE_INFO, "{\"id\":\"22\",\"number\":\"BOX-B\",\"name\":\"target\"}");
        EditText to = activity.findViewById(R.id.edit_code2);
        to.setText("BOX-B");
        to.onEditorAction(EditorInfo.IME_ACTION_DONE);

        waitFor("the transfer", () -> !server.received("wms_client_tools/wms_transfer.json").isEmpty());
        Map<String, String> posted = server.received("wms_client_tools/wms_transfer.json").get(0);
        assertEquals("BOX-A", posted.get("form_code"));
        assertEquals("22", posted.get("to_id"));
        assertTrue(posted.get("mu_ids").contains("501") && posted.get("mu_ids").contains("502"));
        waitFor("the cleared screen", () -> activity.getUnitData().isEmpty());
    }
}
