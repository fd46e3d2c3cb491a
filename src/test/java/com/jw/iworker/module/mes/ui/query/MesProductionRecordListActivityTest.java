/*
 * Robolectric tests that store production records through the app's own save call against a local
 * server, open MesProductionRecordListActivity, and check what its RecyclerView holds and shows.
 * setUp starts a fresh server before each test and tearDown stops it, so records never carry over
 * between tests. Each check polls with waitFor because loading is asynchronous, then runs layOut
 * before shows looks for visible texts. The title test swaps in a logged-in server and opens the
 * list through the company's apps instead of getMesIntent.
 */
package com.jw.iworker.module.mes.ui.query;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.application.model.NewApplicationModel;
import com.jw.iworker.module.application.parse.ApplicationMesHelper;
import com.jw.iworker.stubserver.AppServerStandIn;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The production record list (application grid entry cmnnwqiby) shows the stand-in's
 * records through BaseQuickAdapter, and pulling its SmartRefreshLayout reloads them.
 */
@RunWith(RobolectricTestRunner.class)
public class MesProductionRecordListActivityTest {

    /**
     * Used both on every saved record and on the application model, so the list opened from the
     * grid asks for the same bill type that saveRecord wrote.
     */
    private static final String OBJECT_KEY = "bill_mes_production_record";

    /**
     * Reassigned in workshopRecordListIsTitledWithTheApp, so tearDown always stops whichever
     * server is current.
     */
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
    public void listShowsTheServersRecords() {
        saveRecord("SC-001", "cutting");
        saveRecord("SC-002", "welding");
        MesProductionRecordListActivity activity = openFromApplicationGrid();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // Counts the adapter's data, not row views, because the list has no height and so no row
        // views until layOut runs.
        waitFor("two rows", () -> rows(list) == 2);
        // RecyclerView only creates its row views during layout, so without this pass shows would
        // find no TextView to match.
        layOut(list);
        // texts(list) is only the failure message, listing every text under the list and marking
        // hidden ones.
        assertTrue(texts(list), shows(list, "SC-001"));
        assertTrue(texts(list), shows(list, "welding"));
    }

    @Test
    public void pullingTheListDownReloadsIt() {
        saveRecord("SC-001", "cutting");
        MesProductionRecordListActivity activity = openFromApplicationGrid();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        waitFor("the first row", () -> rows(list) == 1);

        // Saved after the first load, so the list holds one row until the pull reloads it.
        saveRecord("SC-002", "welding");
        pullDown(activity.findViewById(R.id.refresh_layout));
        waitFor("the reloaded rows", () -> rows(list) == 2);
        layOut(list);
        assertTrue(texts(list), shows(list, "SC-002"));
    }

    /** The workshop production record app opens its list under the app's name. */
    @Test
    public void workshopRecordListIsTitledWithTheApp() throws Exception {
        // This test needs a logged-in server, so the one from setUp is stopped and the field
        // replaced, letting tearDown stop the new one.
        server.stop();
        server = AppTestSupport.loggedIn();
        Intent intent = AppTestSupport.tapCompanyApp("车间人员生产记录");
        android.app.Activity activity = Robolectric.buildActivity(
                com.jw.iworker.commonModule.iWorkerTools.view.ToolsListActivity.class, intent).setup().visible().get();
        // the title shown once the list's template is answered and handled, not only asked for
        waitFor("the list's template", () -> !server.received("erp_template/get_template_by_root_view_key.json").isEmpty()
                && "车间人员生产记录".equals(((TextView) activity.findViewById(R.id.title_tv)).getText().toString()));
    }

    /**
     * Sends one record through NetworkLayerApi.sendHandlerSaveData and blocks until a response
     * arrives; any error callback fails the test with an AssertionError, so a server must be
     * running first.
     */
    private void saveRecord(String billNo, String process) {
        Map<String, Object> params = new HashMap<>();
        params.put("object_key", OBJECT_KEY);
        params.put("bill_no", billNo);
        params.put("wp_name", process);
        // A one-element array lets the success lambda hand the response out, since lambdas can
        // only capture effectively final locals.
        final JSONObject[] saved = new JSONObject[1];
        NetworkLayerApi.sendHandlerSaveData(params, response -> saved[0] = response,
                error -> { throw new AssertionError(error); });
        waitFor("the saved record " + billNo, () -> saved[0] != null);
    }

    /**
     * Builds the model the application grid would hand over, then requires getMesIntent to accept
     * it and to target this list activity before the activity is created, started, resumed and
     * made visible.
     */
    private static MesProductionRecordListActivity openFromApplicationGrid() {
        NewApplicationModel application = new NewApplicationModel();
        application.setClassX("cmnnwqiby");
        application.setName("生产报工");
        application.setObject_key(OBJECT_KEY);
        Intent intent = new Intent();
        assertTrue(ApplicationMesHelper.Companion.get().getMesIntent(RuntimeEnvironment.getApplication(), application, intent));
        assertEquals(MesProductionRecordListActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MesProductionRecordListActivity.class, intent).setup().visible().get();
    }

    /**
     * Lays the list out at screen size. The generated activity_mes_common_list stacks every view id
     * its users look up above the list, which leaves the list no height on the test screen.
     */
    private static void layOut(RecyclerView list) {
        // Exact 1080 by 1920 specs give the list a fixed screen-sized area whatever its parent
        // layout asks for.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    private static int rows(RecyclerView list) {
        // Counts loaded records, laid out or not; the cast assumes the list's adapter is a
        // BaseQuickAdapter and throws ClassCastException otherwise.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /**
     * Depth-first search: true only for a TextView whose whole text equals the given one and which
     * is shown, so "SC-001" does not match "SC-0011" and a hidden match counts as absent.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The texts the list shows (for the failure message). */
    private static String texts(View view) {
        // Each TextView becomes one bracketed entry, e.g. "[SC-001]" or "[cutting (hidden)]";
        // groups join their children's entries in child order.
        if (view instanceof TextView) {
            return "[" + ((TextView) view).getText() + (view.isShown() ? "" : " (hidden)") + "]";
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    /**
     * Fakes a finger drag on the refresh layout: down near the top at the horizontal centre,
     * twenty moves and an up, all sharing one down time so they form one gesture.
     */
    private static void pullDown(View layout) {
        long start = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float y = 5;
        layout.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            // Twenty steps of 40 px take y from 5 to 805, with events 10 ms apart and the up at
            // 250 ms.
            y += 40;
            layout.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(start, start + 250, MotionEvent.ACTION_UP, x, y, 0));
    }
}
