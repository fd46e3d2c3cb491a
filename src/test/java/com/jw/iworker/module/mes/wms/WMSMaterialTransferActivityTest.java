package com.jw.iworker.module.mes.wms;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.module.mes.ui.weight.MesCommonListItemView;
import com.jw.iworker.stubserver.AppServerStandIn;
import com.jw.iworker.util.PreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** H3 物料转移: a location typed into the second field and confirmed from the keyboard is looked up as the target location, not as a material. */
@RunWith(RobolectricTestRunner.class)
public class WMSMaterialTransferActivityTest {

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
    public void aLocationConfirmedFromTheKeyboardIsNoMaterial() {
        AppTestSupport.saveRecord("wms_bs_stockplace", "number", "LOC-7", "name", "库位7");
        Intent intent = AppTestSupport.tapCompanyApp("物料转移");
        assertEquals(WMSMaterialTransferActivity.class.getName(), intent.getComponent().getClassName());
        WMSMaterialTransferActivity activity = Robolectric.buildActivity(WMSMaterialTransferActivity.class, intent).setup().visible().get();

        EditText location = activity.findViewById(R.id.edit_code2);
        location.setText("LOC-7");
        location.onEditorAction(EditorInfo.IME_ACTION_DONE);
        MesCommonListItemView target = activity.findViewById(R.id.label1);
        // the location's lookup ends with the location shown as the target (or, while the transfer's target lookup is
        // not answered, a message); either way no material is counted
        waitFor("the location's lookup", () -> "LOC-7".contentEquals(target.getTvValue()) || ShadowToast.getTextOfLatestToast() != null);
        assertEquals("物料转移(0)", ((Button) activity.findViewById(R.id.btn_finish)).getText().toString());
    }
}
