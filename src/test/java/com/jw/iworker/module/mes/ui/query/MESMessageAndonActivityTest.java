package com.jw.iworker.module.mes.ui.query;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.stubserver.AppServerStandIn;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.wheel.JW_WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An Andon alert of the company's type picked on the wheel is raised, kept, and the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class MESMessageAndonActivityTest {

    private static final String SAVE = "mes/mes_save_andeng_message.json";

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
    public void raisesAnAlertOfThePickedType() {
        Intent intent = AppTestSupport.applicationIntent("bill_mes_message_andon", "andon", "bill_mes_message_andon", "");
        MESMessageAndonActivity activity = Robolectric.buildActivity(MESMessageAndonActivity.class, intent).setup().visible().get();
        // the type's picker opens once the alert options are answered (a tap before that does nothing, so the user taps again)
        pick(activity, R.id.create_message_andeng_cr, 1);

        activity.findViewById(R.id.btn_jobandneg).performClick();

        // the alert answered and handled by the screen (it closes), not only received
        waitFor("the screen to close", activity::isFinishing);
        JSONObject alert = JSONObject.parseObject(server.received(SAVE).get(0).get("savadata"));
        assertEquals(1, alert.getIntValue("type_id"));
        assertEquals("缺料", alert.getString("type_name"));
        assertEquals("缺料", server.records("mes:bill_mes_message_andon").get(0).get("type_name"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void raisesAnAlertAtAProcessOfTheKeptRouteCards() {
        AppTestSupport.saveRecord("bill_mes_rc_wpentry_plan", "rc_bill_no", "RC-101", "order_no", "10", "sku_name", "bolt",
                "wp_id", "7", "wp_name", "cutting", "jobbill_uqty", "10");
        Intent intent = AppTestSupport.applicationIntent("bill_mes_message_andon", "andon", "bill_mes_message_andon", "");
        MESMessageAndonActivity activity = Robolectric.buildActivity(MESMessageAndonActivity.class, intent).setup().visible().get();
        pick(activity, R.id.create_message_andeng_cr, 1);
        // the process wheel lists the route card's process after its "无"
        pick(activity, R.id.create_wpname_cr, 1);

        activity.findViewById(R.id.btn_jobandneg).performClick();
        waitFor("the screen to close", activity::isFinishing);
        JSONObject alert = JSONObject.parseObject(server.received(SAVE).get(0).get("savadata"));
        assertEquals(7, alert.getIntValue("wp_id"));
        assertEquals("cutting", alert.getString("wp_name"));
    }

    /** Taps the field until its picker opens (it opens once the options are answered) and takes its item at index. */
    private static void pick(MESMessageAndonActivity activity, int field, int index) {
        View row = activity.findViewById(field);
        assertTrue(row.isShown());
        waitFor("the picker of the field", () -> {
            row.performClick();
            PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return shown != null && shown.isShowing();
        });
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        JW_WheelView wheel = picker.getContentView().findViewById(R.id.first_wheelview);
        wheel.setCurrentItem(index);
        nudge(wheel);
        picker.getContentView().findViewById(R.id.sure_layout).performClick();
    }

    /** A short slow drag that ends where it began: the wheel settles and reports its item. */
    private static void nudge(View wheel) {
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 10, 160, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, 100, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 10, 100, 0));
    }
}
