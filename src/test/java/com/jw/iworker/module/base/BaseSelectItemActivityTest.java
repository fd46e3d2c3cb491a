/*
 * A Robolectric test opens the single-choice picker with a title and two devices and reports the
 * phone's model as DT40. It then sends the scanner broadcast with the code DEV-7 and checks that
 * the picker finishes with RESULT_OK and returns the item whose name is DEV-7.
 */
package com.jw.iworker.module.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.module.base.model.SelectItemBean;
import com.jw.iworker.stubserver.AppServerStandIn;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

/** The single-choice picker (as the lab application's 选择设备编号 opens it) takes the item whose name holds the code a handheld (DT40) scans. */
@RunWith(RobolectricTestRunner.class)
public class BaseSelectItemActivityTest {

    private AppServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aScannedCodePicksTheItemNamedByItNotANamelessOne() {
        // ShadowBuild makes Build.MODEL read DT40 for this test, matching the handheld the scan
        // comes from.
        ShadowBuild.setModel("DT40");
        // the devices' numbers: the first device has none
        ArrayList<SelectItemBean> devices = new ArrayList<>();
        // The nameless device comes first, so the scan has to pass over an item whose name is null
        // to reach DEV-7.
        devices.add(new SelectItemBean(null, "1"));
        devices.add(new SelectItemBean("DEV-7", "2"));
        Intent intent = new Intent().putExtra(BaseSelectItemActivity.TITLE, "选择设备编号")
                .putExtra(BaseSelectItemActivity.SELECT_ARR, devices);
        BaseSelectItemActivity picker = Robolectric.buildActivity(BaseSelectItemActivity.class, intent).setup().visible().get();

        // the handheld's scanner reads DEV-7
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.intent.ACTION_DECODE_DATA").putExtra("barcode_string", "DEV-7"));
        // Idling the main looper runs the queued broadcast delivery; without it the picker would
        // not have received the scan when the assertions read its state.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The returned SelectItemBean must carry id 2, the DEV-7 device's id, not 1.
        assertEquals("2", ((SelectItemBean) shadowOf(picker).getResultIntent().getSerializableExtra(BaseSelectItemActivity.SELECT_ITEM)).getId());
    }
}
