package com.jw.iworker.start;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.stubserver.AppServerStandIn;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app's launcher activity (named by the manifest) under Robolectric, with the server
 * stand-in running on 127.0.0.1 chosen as the app's server (as the log-in screen's server switch
 * saves it); after the splash it starts the screen the launcher goes on to. Run by {@link StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void startLauncherActivity() throws Exception {
        AppServerStandIn server = AppTestSupport.startServer();
        try {
            System.out.println("server stand-in on " + server.getBaseUrl() + " (account "
                    + AppTestSupport.ACCOUNT + " / " + AppTestSupport.PASSWORD + ")");
            Context context = RuntimeEnvironment.getApplication();
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            assertNotNull("the manifest names no launcher activity", intent);
            Activity activity = start(intent);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                start(next);
            }
        } finally {
            server.stop();
        }
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("started " + activity.getClass().getName() + ", title: " + activity.getTitle());
        return activity;
    }
}
