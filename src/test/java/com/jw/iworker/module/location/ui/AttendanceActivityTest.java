package com.jw.iworker.module.location.ui;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.stubserver.AppServerStandIn;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * C9: signing in at the office. The screen takes the phone's own last fix (the path it uses when
 * opened), turns it into map coordinates, and posts the sign-in with them.
 */
@RunWith(RobolectricTestRunner.class)
public class AttendanceActivityTest {

    private AppServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.loggedIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void signsInWithThePhonesLocation() {
        phoneHasAFix();
        AttendanceActivity activity = Robolectric.buildActivity(AttendanceActivity.class, new Intent()).setup().visible().get();
        SwipeRefreshLayout refresh = activity.findViewById(R.id.attendance_address_refresh_layout);
        waitFor("the screen to finish loading", () -> !refresh.isRefreshing());
        activity.findViewById(R.id.attendance_text).performClick();

        waitFor("the sign-in at the server", () -> server.received("attend/attend_sign_action.json").size() == 1);
        Map<String, String> signIn = server.received("attend/attend_sign_action.json").get(0);
        double lat = Double.parseDouble(String.valueOf(signIn.get("lat")));
        double lng = Double.parseDouble(String.valueOf(signIn.get("lng")));
        // GCJ-02 shifts a Shanghai WGS-84 fix by a few hundred metres (about -0.002 lat, +0.0045 lng)
        assertTrue("lat " + lat, Math.abs(lat - 31.2304) > 0.0005 && Math.abs(lat - 31.2304) < 0.01);
        assertTrue("lng " + lng, Math.abs(lng - 121.4737) > 0.0005 && Math.abs(lng - 121.4737) < 0.01);
        assertEquals(true, String.valueOf(signIn.get("attend_address")).contains("31.2"));
    }

    /** The phone's own last GPS fix in Shanghai, with the location permissions granted. */
    private static void phoneHasAFix() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }
}
