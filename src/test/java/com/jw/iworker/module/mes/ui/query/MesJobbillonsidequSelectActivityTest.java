/*
 * Tests the 现场品质 list against a logged-in server session that is stopped after each test. One test
 * pauses the list on the handheld model and checks that a scanner broadcast received afterwards
 * leaves the search field empty. The other answers the first page with 10 of 25 jobs over 3 pages,
 * drags the list past its last row, and checks that a second request asks for page 2.
 */
package com.jw.iworker.module.mes.ui.query;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;

/** 现场品质 on a handheld (PDT-90P) searches what it scans only while the user is on it; its list loads more page by page. */
@RunWith(RobolectricTestRunner.class)
public class MesJobbillonsidequSelectActivityTest {

    /**
     * Comes from loggedIn(), and is both told what to answer and asked for the requests it
     * received.
     */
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
        // This is sent after pause(), so the field must stay empty.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.android.server.scannerservice.broadcast").putExtra("scannerdata", "RC-5"));
        shadowOf(Looper.getMainLooper()).idle();
        // The search field is found by its id et_search.
        assertEquals("", ((EditText) list.get().findViewById(R.id.et_search)).getText().toString());
    }

    /** Dragged at the end of its first page, 现场品质's list asks for the second page. */
    @Test
    public void loadingMoreAsksForThePageAfterTheOneShown() {
        StringBuilder jobs = new StringBuilder();
        for (int i = 1; i <= 10; i++) {
            // The loop builds 10 job objects, ids 1 to 10 with bill_no RC-1 to RC-10, joined by
            // commas.
            jobs.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"bill_no\":\"RC-").append(i).append("\"}");
        }
        // page 1 of pages 3 tells the list more pages exist, so loading more is allowed.
        server.answer("mes/get_mesjobbill_onside_data.json", "{\"page\":1,\"pages\":3,\"total\":25,\"job_list\":[" + jobs + "]}");
        MesJobbillonsidequSelectActivity list = Robolectric.buildActivity(MesJobbillonsidequSelectActivity.class,
                AppTestSupport.tapCompanyApp("现场品质")).setup().visible().get();
        RecyclerView rows = list.findViewById(R.id.my_refresh_recycle_view);
        // The adapter holds the 10 rows of page 1.
        waitFor("the first page", () -> rows.getAdapter().getItemCount() == 10);
        // the user scrolls to the last row and drags the list on up
        rows.scrollToPosition(9);
        // The main looper is idled so the scroll is laid out before the drag starts.
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, 100, 0));
        // A drag from y 300 up to y 100 over two seconds, with down, move and up events, pulls
        // past the end of the list.
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 10, 100, 0));
        waitFor("the next page", () -> server.received("mes/get_mesjobbill_onside_data.json").size() == 2);
        // The second request's page parameter is the string "2", one past the page shown.
        assertEquals("2", server.received("mes/get_mesjobbill_onside_data.json").get(1).get("page"));
    }
}
