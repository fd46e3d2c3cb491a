/*
 * Robolectric tests that drive process feeding end to end against a stub server. Each test saves
 * an entry through the network layer and saves its material rows beneath it by parent id. It then
 * opens the feeding list, taps the entry and builds each following screen by hand from the intent
 * the previous one started, so every build waits for that start first. The server started in setUp
 * serves every test and is stopped in tearDown; feedWhole and saveEntry are the helpers the tests
 * share.
 */
package com.jw.iworker.module.mes.ui.query;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.stubserver.AppServerStandIn;
import com.jw.iworker.util.PreferencesUtils;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Process feeding lists the process entries; the feeding view opens the create screen, whose committed feed the card reads back. */
@RunWith(RobolectricTestRunner.class)
public class MesWpProcessFeedingListActivityTest {

    /**
     * Object key both of the records saveEntry stores and of the list screen's application intent,
     * so the list reads back what the tests save.
     */
    private static final String OBJECT_KEY = "bill_mes_rc_wpentry";

    private AppServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        // Stored as a long after the server starts and before any activity is built, so every
        // screen a test creates finds a company id in preferences.
        PreferencesUtils.putPreferenceValue("iworker.company_id", 1L);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void tappingAnEntryOfTheFeedingViewStartsItsFeeding() {
        // The two-argument overload gives this entry a batching quantity of 5.
        long entry = saveEntry("RC-91", "mixing");
        // the process's materials: the route card's bill of materials, as the production system gives it
        AppTestSupport.saveRecord("bill_mes_rc_wpentry_bom", "parentid", entry, "sku_id", "301", "sku_no", "M-301",
                "sku_name", "steel sheet", "bill_qty", "3", "bom_uqty", "1");
        // Saved after M-301, so the assertions below can expect M-301 in row 0.
        AppTestSupport.saveRecord("bill_mes_rc_wpentry_bom", "parentid", entry, "sku_id", "302", "sku_no", "M-302",
                "sku_name", "rivet", "bill_qty", "2", "bom_uqty", "1");
        // Parent id is the entry's id plus 100, which is no entry saved in this test, so this
        // material must not appear among the entry's two rows.
        AppTestSupport.saveRecord("bill_mes_rc_wpentry_bom", "parentid", entry + 100, "sku_id", "309", "sku_no", "M-309",
                "sku_name", "another process's glue", "bill_qty", "1", "bom_uqty", "1");
        Intent intent = AppTestSupport.applicationIntent(OBJECT_KEY, "feeding", OBJECT_KEY, "pxmqvnuh");
        MesWpProcessFeedingListActivity activity = Robolectric.buildActivity(MesWpProcessFeedingListActivity.class, intent)
                .setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // Exactly one entry was saved, so a count of 1 means the list has loaded.
        waitFor("the entry", () -> AppTestSupport.rowCount(list) == 1);

        // The click goes to the row's content view; the intent it starts is captured rather than
        // launched, and the next screen is built from it below.
        AppTestSupport.row(list, 0).findViewById(R.id.content).performClick();
        Intent created = AppTestSupport.waitForStartedActivity(activity);
        assertEquals(MesWpProcessFeedingCreatedActivity.class.getName(), created.getComponent().getClassName());
        // initial_data is a JSON string carrying the entry's fields, so the card number saved as
        // rc_bill_no is read back from it.
        assertEquals("RC-91", JSON.parseObject(created.getStringExtra("initial_data")).getString("rc_bill_no"));

        // the process's materials are listed by their numbers, in the bill's order (not another process's)
        MesWpProcessFeedingCreatedActivity feeding = Robolectric.buildActivity(MesWpProcessFeedingCreatedActivity.class, created)
                .setup().visible().get();
        View fed = feeding.findViewById(R.id.recyclerView);
        waitFor("the materials", () -> AppTestSupport.rowShowing(fed, "M-301") != null && AppTestSupport.rowShowing(fed, "M-302") != null);
        assertEquals(true, AppTestSupport.showsText(AppTestSupport.rowShowing(fed, "M-301"), "steel sheet"));
        // Fed quantity over the bill quantity: nothing fed yet, out of the bill_qty of 2,
        // formatted with two decimals.
        assertEquals(true, AppTestSupport.showsText(AppTestSupport.rowShowing(fed, "M-302"), "0.00/2.00"));
        // Two rows, not three: the glue saved under entry + 100 is left out.
        assertEquals(2, ((RecyclerView) fed).getAdapter().getItemCount());
        assertEquals(true, AppTestSupport.showsText(AppTestSupport.row((RecyclerView) fed, 0), "M-301"));

        // each material fed in one batch of what it takes, the feed committed: reopened, the card reads what was fed
        feedWhole(feeding, (RecyclerView) fed, 0);
        feedWhole(feeding, (RecyclerView) fed, 1);
        feeding.findViewById(R.id.commit).performClick();
        waitFor("the feed committed", feeding::isFinishing);
        // Rebuilt from the same intent, so the card loads again and its counts come from the
        // committed feed rather than from the first screen's memory: 3.00/3.00 and 2.00/2.00 mean
        // each material was fed its whole bill quantity.
        MesWpProcessFeedingCreatedActivity reopened = Robolectric.buildActivity(MesWpProcessFeedingCreatedActivity.class, created)
                .setup().visible().get();
        View refed = reopened.findViewById(R.id.recyclerView);
        waitFor("the fed counts", () -> AppTestSupport.rowShowing(refed, "3.00/3.00") != null
                && AppTestSupport.rowShowing(refed, "2.00/2.00") != null);

        // 工序投料详情 (the list's other views open it with the same entry) reads the feed: its batches, and no 提交 that does nothing
        MesWpProcessFeedingDetailActivity detail = Robolectric.buildActivity(MesWpProcessFeedingDetailActivity.class,
                new Intent().putExtra("initial_data", created.getStringExtra("initial_data"))).setup().visible().get();
        // The detail gets the same initial_data as the feeding screen; the rivet's batch row shows
        // the committed feed is what it reads.
        waitFor("the fed batches", () -> AppTestSupport.rowShowing(detail.findViewById(R.id.recyclerView), "rivet") != null);
        // Searches the whole window's text, so the label must be absent from every view shown.
        assertFalse(AppTestSupport.showsText(detail.getWindow().getDecorView(), "提交"));
    }

    @Test
    public void aDrawingOfOnlyAPdfOpensTheDrawingScreen() {
        // Saved with no material rows; only the id is needed by the detail screen.
        long entry = saveEntry("RC-92", "cutting");
        // the design system holds a PDF for the entry and no pictures
        server.answer("mes/get_drawing_img.json", "{\"attachment\":[{\"file_type\":\"pdf\",\"title\":\"part.pdf\","
                + "\"url\":\"" + server.getBaseUrl() + "/uploads/part.pdf\"}]}");
        // initial_data here carries only the entry's id, built as a JSON string by hand.
        MesWpProcessFeedingDetailActivity detail = Robolectric.buildActivity(MesWpProcessFeedingDetailActivity.class,
                new Intent().putExtra("initial_data", "{\"id\":" + entry + "}")).setup().visible().get();

        // The click must start an activity even though there are no pictures to show.
        detail.findViewById(R.id.item_label_10).performClick();
        Intent drawing = AppTestSupport.waitForStartedActivity(detail);
        assertEquals(MesDrawingActivity.class.getName(), drawing.getComponent().getClassName());
        // An empty JSON array: the single attachment is a PDF, so no picture entries are passed.
        assertEquals("[]", drawing.getStringExtra("img"));
    }

    @Test
    public void materialsFedInDecimalsMakingTheWholeAreCommitted() {
        // Batching quantity 0.8, split below into 0.1 and 0.7; summed as doubles, 0.1 + 0.7 gives
        // 0.7999999999999999, below 0.8, so this test pins that the commit still goes through.
        long entry = saveEntry("RC-92", "mixing", "0.8");
        AppTestSupport.saveRecord("bill_mes_rc_wpentry_bom", "parentid", entry, "sku_id", "311", "sku_no", "M-311",
                "sku_name", "resin", "bill_qty", "0.1", "bom_uqty", "1");
        AppTestSupport.saveRecord("bill_mes_rc_wpentry_bom", "parentid", entry, "sku_id", "312", "sku_no", "M-312",
                "sku_name", "hardener", "bill_qty", "0.7", "bom_uqty", "1");
        MesWpProcessFeedingListActivity activity = Robolectric.buildActivity(MesWpProcessFeedingListActivity.class,
                AppTestSupport.applicationIntent(OBJECT_KEY, "feeding", OBJECT_KEY, "pxmqvnuh")).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        waitFor("the entry", () -> AppTestSupport.rowCount(list) == 1);
        AppTestSupport.row(list, 0).findViewById(R.id.content).performClick();
        Intent created = AppTestSupport.waitForStartedActivity(activity);

        // 0.1 and 0.7 fed make the 0.8 the process takes, so the feed is committed
        MesWpProcessFeedingCreatedActivity feeding = Robolectric.buildActivity(MesWpProcessFeedingCreatedActivity.class, created)
                .setup().visible().get();
        RecyclerView fed = feeding.findViewById(R.id.recyclerView);
        // Waits on the adapter count, since the rows' text is not checked in this test.
        waitFor("the materials", () -> fed.getAdapter().getItemCount() == 2);
        feedWhole(feeding, fed, 0);
        feedWhole(feeding, fed, 1);
        feeding.findViewById(R.id.commit).performClick();
        // Finishing is taken as the sign that the commit succeeded.
        waitFor("the feed committed", feeding::isFinishing);
    }

    /** Taps the material's row, keeps the batch row offered (what the material takes) and comes back with it. */
    private static void feedWhole(MesWpProcessFeedingCreatedActivity feeding, RecyclerView materials, int position) {
        // Taps the material's row; the batch list it starts is captured as an intent.
        AppTestSupport.clickRow(materials, position);
        Intent batches = AppTestSupport.waitForStartedActivity(feeding);
        MesWpProcessFeedingBatchListActivity batchList = Robolectric.buildActivity(MesWpProcessFeedingBatchListActivity.class, batches)
                .setup().visible().get();
        // Commits the batch row as offered, which sets the batch list's result intent.
        batchList.findViewById(R.id.btn_commit).performClick();
        // The batch list and the feeding screen are built separately, so the batch list's result
        // is handed to the feeding screen through its shadow, with the intent of the request, as
        // onActivityResult would receive it.
        shadowOf(feeding).receiveResult(batches, Activity.RESULT_OK, shadowOf(batchList).getResultIntent());
    }

    private long saveEntry(String card, String process) {
        return saveEntry(card, process, "5");
    }

    /**
     * Saves an entry through the network layer and returns the id the server assigned; the
     * batching value is passed as a string.
     */
    private long saveEntry(String card, String process, String batching) {
        Map<String, Object> params = new HashMap<>();
        params.put("object_key", OBJECT_KEY);
        params.put("rc_bill_no", card);
        params.put("wp_name", process);
        params.put("order_no", "MO-91");
        params.put("sku_no", "P-91");
        params.put("sku_name", "cabinet");
        params.put("status_name", "started");
        params.put("batching_uqty", batching);
        // A one-element array so the lambda can store the response; null means the save has not
        // answered yet.
        final JSONObject[] saved = new JSONObject[1];
        // A failed save throws from the error callback instead of leaving waitFor to run out of
        // time.
        NetworkLayerApi.sendHandlerSaveData(params, response -> saved[0] = response,
                error -> { throw new AssertionError(error); });
        waitFor("the saved entry", () -> saved[0] != null);
        // getLongValue yields 0 if the response holds no id.
        return saved[0].getLongValue("id");
    }
}
