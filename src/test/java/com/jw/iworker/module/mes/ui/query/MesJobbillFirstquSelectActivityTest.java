package com.jw.iworker.module.mes.ui.query;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import android.os.Looper;
import android.widget.EditText;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;

/** 首件检验 and 现场品质, opened from the app grid, load their list templates and their lists with no error. */
@RunWith(RobolectricTestRunner.class)
public class MesJobbillFirstquSelectActivityTest {

    private AppServerStandIn server;

    @Before
    public void setUp() throws Exception {
        // The server's record of requests is what opensWithNoError reads through received(list) to
        // know the list was asked for.
        server = AppTestSupport.loggedIn();
        PreferencesUtils.putPreferenceValue("iworker.company_id", 1L);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theQualityScreensLoadTheirTemplatesAndShowNoError() {
        opensWithNoError("首件检验", MesJobbillFirstquSelectActivity.class, "首检", "mes/get_mesjobbillfirst_data.json");
        opensWithNoError("现场品质", MesJobbillonsidequSelectActivity.class, "巡检", "mes/get_mesjobbill_onside_data.json");
    }

    @Test
    public void aScanReadAfterLeavingTheScreenIsNotTaken() {
        // The model is set before the screen is built, so the screen is created as on that
        // handheld.
        ShadowBuild.setModel("PDT-90P");
        ActivityController<MesJobbillFirstquSelectActivity> screen = Robolectric.buildActivity(MesJobbillFirstquSelectActivity.class,
                AppTestSupport.tapCompanyApp("首件检验")).setup().visible();
        EditText search = screen.get().findViewById(R.id.bill_search_content);
        // the user leaves the screen; the handheld's scanner then reads a card
        screen.pause();
        // The broadcast carries the same action and extra name a handheld scanner read would use.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.android.server.scannerservice.broadcast").putExtra("scannerdata", "RC-9"));
        // Running the main looper delivers the broadcast to any receiver still registered; without
        // it the check below could pass only because nothing was delivered yet.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", search.getText().toString());
    }

    /**
     * The expected title differs from the grid label, for example "首件检验" opens a screen titled
     * "首检".
     */
    private void opensWithNoError(String app, Class<? extends Activity> screen, String title, String list) {
        Intent intent = AppTestSupport.tapCompanyApp(app);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(screen, intent).setup().visible().get();
        // the template is loaded (its loading dialog closed) and the list shown, empty: the stand-in keeps no such jobs
        waitFor(app + "'s template and list", () -> !ShadowDialog.getLatestDialog().isShowing() && !server.received(list).isEmpty()
                && activity.findViewById(R.id.iv_default_no_data).isShown());
        assertEquals(title, ((TextView) activity.findViewById(R.id.title_tv)).getText().toString());
        // Any toast raised during loading, such as an error message, makes this fail.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
