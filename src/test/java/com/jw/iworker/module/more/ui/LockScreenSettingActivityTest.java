/*
 * Walks the gesture lock through its screens with Robolectric, passing each screen's started
 * intent on to the next screen. The settings row opens LockScreenPwdActivity, where the same
 * pattern is drawn twice. The pattern is then stored under the "key.app.screen.lock.psd"
 * preference, encoded with DesUtils. LockScreenEnterActivity reads that preference and checks each
 * drawn pattern against it. The second test writes the preference directly and counts wrong
 * attempts: five leave the user logged in, and the sixth closes the screen and logs out. Both
 * tests draw through the same helper, which turns cell indices into finger touches.
 */
package com.jw.iworker.module.more.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.jw.iworker.R;
import com.jw.iworker.module.homepage.ui.HomePageActivity;
import com.jw.iworker.util.DesUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.widget.LockPatternView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Set a gesture lock in the settings, then unlock the app with it. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenSettingActivityTest {

    @Test
    public void patternIsSetTwiceThenUnlocksTheApp() throws Exception {
        LockScreenSettingActivity settings = Robolectric.buildActivity(LockScreenSettingActivity.class).setup().get();
        assertTrue(settings.findViewById(R.id.open_lock_screen_layout).isShown());
        settings.findViewById(R.id.open_lock_screen_layout).performClick();
        // Takes the intent that the click started and builds the next screen from it, so that
        // screen gets whatever extras the settings screen put in it.
        Intent toSet = shadowOf(settings).getNextStartedActivity();
        assertEquals(LockScreenPwdActivity.class.getName(), toSet.getComponent().getClassName());

        LockScreenPwdActivity set = Robolectric.buildActivity(LockScreenPwdActivity.class, toSet).setup().get();
        // The first drawing only records the pattern, so the screen stays open to ask for it
        // again.
        draw(set.findViewById(R.id.screen_lock_view), 0, 1, 2, 5);
        assertFalse(set.isFinishing());
        // The second, identical drawing confirms the pattern and closes the screen.
        draw(set.findViewById(R.id.screen_lock_view), 0, 1, 2, 5);
        assertTrue(set.isFinishing());
        // The stored value is the drawn cell indices written in order, so cells 0, 1, 2, 5 decode
        // to "0125".
        assertEquals("0125", DesUtils.decodeIgnoreException((String) PreferencesUtils.getPreferenceValue("key.app.screen.lock.psd", "")));

        LockScreenEnterActivity enter = Robolectric.buildActivity(LockScreenEnterActivity.class,
                new Intent().putExtra("type", "welcome")).setup().get();
        // Three cells that differ from the stored pattern leave the user on this screen and show
        // error_tv.
        draw(enter.findViewById(R.id.screen_lock_view), 0, 1, 2);
        assertTrue(enter.findViewById(R.id.error_tv).isShown());
        draw(enter.findViewById(R.id.screen_lock_view), 0, 1, 2, 5);
        assertEquals(HomePageActivity.class.getName(), shadowOf(enter).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sixthWrongPatternLogsTheUserOut() throws Exception {
        com.jw.iworker.stubserver.AppServerStandIn server = com.jw.iworker.AppTestSupport.loggedIn();
        try {
            // Stores the pattern in the encoded form the first test decodes, so the enter screen
            // has a pattern to check against.
            PreferencesUtils.putPreferenceValue("key.app.screen.lock.psd", DesUtils.encode("0125"));
            LockScreenEnterActivity enter = Robolectric.buildActivity(LockScreenEnterActivity.class,
                    new Intent().putExtra("type", "welcome")).setup().get();
            for (int i = 1; i <= 5; i++) {
                // The middle row (3, 4, 5) never matches "0125", so each pass counts as one wrong
                // attempt.
                draw(enter.findViewById(R.id.screen_lock_view), 3, 4, 5);
            }
            assertFalse(enter.isFinishing());
            assertTrue(com.jw.iworker.util.UserUtils.isUserLogin(enter));
            draw(enter.findViewById(R.id.screen_lock_view), 3, 4, 5);
            assertTrue(enter.isFinishing());
            assertFalse(com.jw.iworker.util.UserUtils.isUserLogin(enter));
        } finally {
            server.stop();
        }
    }

    /** Draws a pattern over the cells (row * 3 + column) with the finger, on a 900 x 900 view. */
    static void draw(View view, int... cells) {
        // Forces a 900 x 900 size so the cell centres worked out below fall inside the view's
        // cells, whatever size the activity gave it.
        view.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 900, 900);
        // Every event shares this down time, and each point's event time is one millisecond later
        // than the point before it.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            // Each cell is 300 px wide, and x and y are the cell's centre: cell 5 is column 2, row
            // 1, so x = 750 and y = 450.
            float x = 150 + 300 * (cells[i] % 3);
            float y = 150 + 300 * (cells[i] / 3);
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // Lifting the finger at the last cell ends the gesture; an empty cells array would throw
        // here.
        int last = cells[cells.length - 1];
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + cells.length, MotionEvent.ACTION_UP,
                150 + 300 * (last % 3), 150 + 300 * (last / 3), 0));
    }
}
