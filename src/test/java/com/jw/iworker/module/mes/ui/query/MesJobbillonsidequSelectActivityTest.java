package com.jw.iworker.module.mes.ui.query;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;

/** 现场品质 on a handheld (PDT-90P) searches what it scans only while the user is on it. */
@RunWith(RobolectricTestRunner.class)
public class MesJobbillonsidequSelectActivityTest {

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
    public void aScanAfterTheUserLeftTheListIsNotSearched() {
        ShadowBuild.setModel("PDT-90P");
        ActivityController<MesJobbillonsidequSelectActivity> list = Robolectric.buildActivity(MesJobbillonsidequSelectActivity.class,
                AppTestSupport.tapCompanyApp("现场品质")).setup().visible();
        // the user leaves the list; the handheld then scans a card
        list.pause();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.android.server.scannerservice.broadcast").putExtra("scannerdata", "RC-5"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", ((EditText) list.get().findViewById(R.id.et_search)).getText().toString());
    }
}
