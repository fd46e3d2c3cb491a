package com.jw.iworker.module.mes.ui.query;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;

/** Device management lists the kept devices, finds one by the one search field and opens a device's monitoring sections; a device's camera opens its player. */
@RunWith(RobolectricTestRunner.class)
public class MesDeviceControlActivityTest {

    private AppServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        // Company id 1 is the value the camera player's URL is expected to end with.
        PreferencesUtils.putPreferenceValue("iworker.company_id", 1L);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void tappingADeviceOpensItsSections() {
        // the company's devices, kept through their form
        AppTestSupport.saveRecord("base_mes_routing", "number", "DV-201", "name", "press", "wc_name", "line 1");
        // lathe holds the record id that both the section screen's bill_id and the player URL must
        // carry.
        long lathe = AppTestSupport.saveRecord("base_mes_routing", "number", "DV-202", "name", "lathe", "wc_name", "line 2");
        Intent intent = AppTestSupport.tapCompanyApp("设备管理");
        MesDeviceControlActivity activity = Robolectric.buildActivity(MesDeviceControlActivity.class, intent)
                .setup().visible().get();
        RecyclerView list = AppTestSupport.firstList(activity);
        waitFor("two devices", () -> AppTestSupport.rowCount(list) == 2);
        // each row names its device, its number and work centre, and reads 停止 (no running data)
        View row = AppTestSupport.rowOf(list, "lathe");
        // No running data is seeded, so the row reads 停止.
        assertTrue(AppTestSupport.showsText(row, "DV-202") && AppTestSupport.showsText(row, "line 2") && AppTestSupport.showsText(row, "停止"));

        // one search field: a number no device has finds none, the lathe's finds it
        View screen = activity.getWindow().getDecorView();
        assertEquals(1, AppTestSupport.shownCount(screen, EditText.class));
        AppTestSupport.firstShown(screen, EditText.class).setText("DV-999");
        activity.findViewById(R.id.mes_serch_image_hint_iv).performClick();
        // A number matching no device raises the 未找到设备信息 toast.
        waitFor("none found", () -> "未找到设备信息".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        AppTestSupport.firstShown(screen, EditText.class).setText("DV-202");
        activity.findViewById(R.id.mes_serch_image_hint_iv).performClick();
        // Searching for DV-202 leaves a single row, the lathe.
        waitFor("the lathe alone", () -> AppTestSupport.rowCount(list) == 1 && AppTestSupport.rowOf(list, "lathe") != null);

        AppTestSupport.clickRow(list, 0);

        Intent sections = AppTestSupport.waitForStartedActivity(activity);
        assertEquals(MesDeviceControlSectionListActivity.class.getName(), sections.getComponent().getClassName());
        // Here bill_id is the device's own record id, not a department id.
        assertEquals(lathe, sections.getLongExtra("bill_id", 0));
    }

    @Test
    public void aCameraOpensItsPlayer() {
        // the company's devices, kept through their form, at their install positions
        AppTestSupport.saveRecord("base_mes_routing", "number", "DV-201", "name", "press", "install_position", "hall A");
        long lathe = AppTestSupport.saveRecord("base_mes_routing", "number", "DV-202", "name", "lathe", "install_position", "hall B");
        MesDeviceCameraListActivity cameras = Robolectric.buildActivity(MesDeviceCameraListActivity.class,
                AppTestSupport.tapCompanyApp("设备监控")).setup().visible().get();
        View screen = cameras.getWindow().getDecorView();
        // Cameras are listed by install position, so rows are found by that text.
        waitFor("both cameras", () -> AppTestSupport.rowShowing(screen, "hall A") != null && AppTestSupport.rowShowing(screen, "hall B") != null);

        // the lathe's camera opens its player page
        AppTestSupport.clickShowing(screen, "hall B");
        Intent player = AppTestSupport.waitForStartedActivity(cameras);
        assertEquals(MesCameraPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("hall B", player.getStringExtra("tools_title"));
        // The URL ends with the players path, the lathe's id and company id 1: an id of 2 would
        // give ?id=2&company_id=1.
        assertTrue(player.getStringExtra("url").endsWith("/outside/players?id=" + lathe + "&company_id=1"));
    }

    @Test
    public void aScanReadAfterLeavingTheScreenIsNotTaken() {
        // The model is set before the screen is built, and the controller is kept so that pause
        // can be called.
        ShadowBuild.setModel("PDT-90P");
        ActivityController<MesDeviceControlActivity> screen = Robolectric.buildActivity(MesDeviceControlActivity.class,
                AppTestSupport.tapCompanyApp("设备管理")).setup().visible();
        EditText search = AppTestSupport.firstShown(screen.get().getWindow().getDecorView(), EditText.class);
        // the user leaves the screen; the handheld's scanner then reads a card
        screen.pause();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.android.server.scannerservice.broadcast").putExtra("scannerdata", "RC-9"));
        // Idling the main looper runs any scanner receiver still registered, and the search field
        // must still be empty after it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", search.getText().toString());
    }
}
