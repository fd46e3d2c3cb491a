/*
 * Robolectric tests of the transfer out, transfer in and into-store screens, whose data comes from
 * checks saved through the check screens against a stub server. Each test sets the server's job
 * lists with server.answer before building any screen. The checks are then saved through
 * MESCheckManageActivity and MesJobCheckDetailActivity, and the transfer screens are built from
 * application intents, following each started intent into its detail screen by hand. Loads are
 * asynchronous, so each step waits on a visible condition, and some waits let the first page
 * arrive before a search runs. One test instead sends a scanner broadcast while the list is paused
 * and checks that the search field stays empty.
 */
package com.jw.iworker.module.mes.ui.query;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.module.mes.ui.query.module.MesjobcheckModel;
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

/**
 * A job's check saved in the app is found by its card in the transfer out, transferred out whole, then taken in
 * whole by the card's next process; nothing is left to transfer out or in.
 */
@RunWith(RobolectricTestRunner.class)
public class MesWpTransferOutListActivityTest {

    /**
     * Started fresh for each test and stopped after it.
     */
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
    public void aScanAfterTheUserLeftTheListIsNotSearched() {
        // Set before the list is built, so anything the list reads from the build model while it
        // is created already sees this value.
        ShadowBuild.setModel("PDT-90P");
        ActivityController<MesWpTransferOutListActivity> outList = Robolectric.buildActivity(MesWpTransferOutListActivity.class,
                AppTestSupport.applicationIntent("bill_mes_rc_jobcheck", "transfer out", "bill_mes_rc_jobcheck", "wp_transfer_out_list")).setup().visible();
        // the user leaves the list; the handheld then scans a card
        outList.pause();
        // Sent through the application, so any receiver still registered at this point would get
        // the card number.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.android.server.scannerservice.broadcast").putExtra("scannerdata", "RC-8"));
        // Runs the main looper's queued work, so a receiver that was still registered would have
        // acted before the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        // An empty search field shows the scanned card never reached the paused list.
        assertEquals("", AppTestSupport.firstShown(outList.get().getWindow().getDecorView(), EditText.class).getText().toString());
    }

    @Test
    public void aCheckIsTransferredOutAndIn() {
        // the card's jobs, as the MES gives them: cutting (to check), then painting
        server.answer("mes/get_mesjobcheck_data.json", "{\"page\":1,\"total\":1,\"job_list\":["
                + "{\"id\":31,\"bill_no\":\"JB-31\",\"rc_no\":\"RC-8\",\"sku_name\":\"bolt\",\"wp_name\":\"cutting\",\"wc_name\":\"line 1\",\"subplusuqty\":5}]}");
        server.answer("mes/get_mesjobbill_data.json", "{\"page\":1,\"total\":1,\"job_list\":["
                + "{\"id\":32,\"bill_no\":\"JB-32\",\"rc_no\":\"RC-8\",\"sku_name\":\"bolt\",\"wp_name\":\"painting\",\"wc_name\":\"line 2\",\"status_id\":0}]}");
        MESCheckManageActivity checks = Robolectric.buildActivity(MESCheckManageActivity.class,
                AppTestSupport.applicationIntent("base_mes_inpcinfo", "checks", "base_mes_inpcinfo", "iavuwjxw")).setup().visible().get();
        // the first page is shown before the search (a first page answered after the search adds its rows again)
        waitFor("the checks' first page", () -> AppTestSupport.rowCount(AppTestSupport.firstList(checks)) == 1);
        // Searching by the job's bill number starts the check detail without a row tap, so the
        // next wait expects a started activity.
        AppTestSupport.firstShown(checks.getWindow().getDecorView(), EditText.class).setText("JB-31");
        checks.findViewById(R.id.mes_serch_image_hint_iv).performClick();
        Intent detail = AppTestSupport.waitForStartedActivity(checks);
        MesJobCheckDetailActivity check = Robolectric.buildActivity(MesJobCheckDetailActivity.class, detail).setup().visible().get();
        // Saves the check; the detail finishing is taken as the save done.
        check.findViewById(R.id.btn_jobcheck).performClick();
        waitFor("the saved check", check::isFinishing);

        // the card's check is found in the transfer out and its 5 passed are transferred out
        Intent intent = AppTestSupport.applicationIntent("bill_mes_rc_jobcheck", "transfer out", "bill_mes_rc_jobcheck", "wp_transfer_out_list");
        MesWpTransferOutListActivity outList = Robolectric.buildActivity(MesWpTransferOutListActivity.class, intent).setup().visible().get();
        RecyclerView list = AppTestSupport.firstList(outList);
        // the first page is shown before the search (a first page answered after the search adds its rows again)
        waitFor("the first page", () -> AppTestSupport.rowCount(list) == 1);
        // The card number is typed with surrounding spaces, yet the wait below still expects the
        // card's one check.
        AppTestSupport.firstShown(outList.getWindow().getDecorView(), EditText.class).setText(" RC-8 ");
        outList.findViewById(R.id.mes_serch_image_hint_iv).performClick();
        waitFor("the card's check", () -> AppTestSupport.rowCount(list) == 1);
        AppTestSupport.clickRow(list, 0);
        Intent out = AppTestSupport.waitForStartedActivity(outList);
        assertEquals(MesWpTransferOutDetailActivity.class.getName(), out.getComponent().getClassName());
        // The detail receives the chosen check as a serializable extra.
        MesjobcheckModel passed = (MesjobcheckModel) out.getSerializableExtra("choosejobcheck");
        assertEquals("RC-8", passed.getRc_no());
        // 5.0 comes from job 31's subplusuqty of 5; the delta of 0 requires it exactly.
        assertEquals(5.0, passed.getTransfer_can_out_uqty(), 0);
        MesWpTransferOutDetailActivity transferOut = Robolectric.buildActivity(MesWpTransferOutDetailActivity.class, out).setup().visible().get();
        // The title bar's right text commits the transfer out.
        transferOut.findViewById(R.id.right_text_tv).performClick();
        waitFor("the transfer out", transferOut::isFinishing);

        // the transfer in finds the one transfer and opens it: 5 to take into the card's next process
        MesWpTransferInListActivity inList = openTransferIn();
        Intent in = AppTestSupport.waitForStartedActivity(inList);
        assertEquals(MesWpTransferInDetailActivity.class.getName(), in.getComponent().getClassName());
        // The 5 transferred out of cutting is what the next process is offered to take in.
        assertEquals(5.0, ((MesjobcheckModel) in.getSerializableExtra("choosejobcheck")).getTransfer_upwpout_uqty(), 0);
        MesWpTransferInDetailActivity transferIn = Robolectric.buildActivity(MesWpTransferInDetailActivity.class, in).setup().visible().get();
        waitFor("the next process", () -> AppTestSupport.showsText(transferIn.findViewById(R.id.create_wcname_in_cr), "line 2"));
        transferIn.findViewById(R.id.right_text_tv).performClick();
        waitFor("the transfer in", transferIn::isFinishing);

        // nothing is left to take in
        MesWpTransferInListActivity emptied = openTransferIn();
        // The title shows the count of transfers left; (0) after the string resource means none
        // remain.
        waitFor("the emptied count", () -> AppTestSupport.showsText(emptied.getWindow().getDecorView(),
                emptied.getString(R.string.application_name_for_mes_rc_wptransfer_in) + "(0)"));
    }

    @Test
    public void onlyTheTransferOutOfTheCardsLastProcessGoesIntoStore() {
        // the card's jobs, as the MES gives them: cutting, then painting, its last process; both checked in the app
        server.answer("mes/get_mesjobcheck_data.json", "{\"page\":1,\"total\":2,\"job_list\":["
                + "{\"id\":41,\"bill_no\":\"JB-41\",\"rc_no\":\"RC-9\",\"sku_name\":\"nut\",\"wp_name\":\"cutting\",\"wc_name\":\"line 1\",\"subplusuqty\":4},"
                + "{\"id\":42,\"bill_no\":\"JB-42\",\"rc_no\":\"RC-9\",\"sku_name\":\"nut\",\"wp_name\":\"painting\",\"wc_name\":\"line 2\",\"subplusuqty\":3}]}");
        MESCheckManageActivity checks = Robolectric.buildActivity(MESCheckManageActivity.class,
                AppTestSupport.applicationIntent("base_mes_inpcinfo", "checks", "base_mes_inpcinfo", "iavuwjxw")).setup().visible().get();
        RecyclerView jobs = AppTestSupport.firstList(checks);
        waitFor("the card's jobs", () -> AppTestSupport.rowCount(jobs) == 2);
        // Saves a check for each of the two rows in turn, waiting for each detail to finish before
        // the next tap.
        for (int row = 0; row < 2; row++) {
            AppTestSupport.clickRow(jobs, row);
            MesJobCheckDetailActivity check = Robolectric.buildActivity(MesJobCheckDetailActivity.class,
                    AppTestSupport.waitForStartedActivity(checks)).setup().visible().get();
            check.findViewById(R.id.btn_jobcheck).performClick();
            waitFor("the saved check", check::isFinishing);
        }

        // both checks are transferred out
        MesWpTransferOutListActivity outList = Robolectric.buildActivity(MesWpTransferOutListActivity.class,
                AppTestSupport.applicationIntent("bill_mes_rc_jobcheck", "transfer out", "bill_mes_rc_jobcheck", "wp_transfer_out_list")).setup().visible().get();
        RecyclerView toTransfer = AppTestSupport.firstList(outList);
        waitFor("the two checks", () -> AppTestSupport.rowCount(toTransfer) == 2);
        // Transfers out both checks, one row at a time.
        for (int row = 0; row < 2; row++) {
            AppTestSupport.clickRow(toTransfer, row);
            MesWpTransferOutDetailActivity transferOut = Robolectric.buildActivity(MesWpTransferOutDetailActivity.class,
                    AppTestSupport.waitForStartedActivity(outList)).setup().visible().get();
            transferOut.findViewById(R.id.right_text_tv).performClick();
            waitFor("the transfer out", transferOut::isFinishing);
        }

        // 仓库转入 holds the painting's transfer only, 车间转入 the cutting's (its one transfer opens at once)
        MesWpTransferInStoreListActivity store = Robolectric.buildActivity(MesWpTransferInStoreListActivity.class,
                AppTestSupport.applicationIntent("bill_mes_rc_wpentry_instore", "into store", "bill_mes_rc_wpentry_instore", "wp_transfer_instore_list"))
                .setup().visible().get();
        RecyclerView intoStore = AppTestSupport.firstList(store);
        // Waits for rows to arrive, then requires exactly one: only the painting transfer goes
        // into store.
        waitFor("the transfers into store", () -> AppTestSupport.rowCount(intoStore) > 0);
        assertEquals(1, AppTestSupport.rowCount(intoStore));
        assertNotNull(AppTestSupport.rowShowing(intoStore, "painting"));
        // The transfer in list holds only cutting's transfer and opens it at once.
        Intent in = AppTestSupport.waitForStartedActivity(openTransferIn());
        assertEquals("cutting", ((MesjobcheckModel) in.getSerializableExtra("choosejobcheck")).getWp_name());
    }

    @Test
    public void aCardTypedInTheHintedFieldAndSearchListsThatCardsChecksOnly() {
        // two jobs on two cards, as the MES gives them, both checked in the app
        server.answer("mes/get_mesjobcheck_data.json", "{\"page\":1,\"total\":2,\"job_list\":["
                + "{\"id\":51,\"bill_no\":\"JB-51\",\"rc_no\":\"RC-512\",\"sku_name\":\"bolt\",\"wp_name\":\"cutting\",\"wc_name\":\"line 1\",\"subplusuqty\":4},"
                + "{\"id\":52,\"bill_no\":\"JB-52\",\"rc_no\":\"RC-513\",\"sku_name\":\"nut\",\"wp_name\":\"welding\",\"wc_name\":\"line 2\",\"subplusuqty\":3}]}");
        MESCheckManageActivity checks = Robolectric.buildActivity(MESCheckManageActivity.class,
                AppTestSupport.applicationIntent("base_mes_inpcinfo", "checks", "base_mes_inpcinfo", "iavuwjxw")).setup().visible().get();
        RecyclerView jobs = AppTestSupport.firstList(checks);
        waitFor("the two jobs", () -> AppTestSupport.rowCount(jobs) == 2);
        for (int row = 0; row < 2; row++) {
            AppTestSupport.clickRow(jobs, row);
            MesJobCheckDetailActivity check = Robolectric.buildActivity(MesJobCheckDetailActivity.class,
                    AppTestSupport.waitForStartedActivity(checks)).setup().visible().get();
            check.findViewById(R.id.btn_jobcheck).performClick();
            waitFor("the saved check", check::isFinishing);
        }

        MesWpTransferOutListActivity outList = Robolectric.buildActivity(MesWpTransferOutListActivity.class,
                AppTestSupport.applicationIntent("bill_mes_rc_jobcheck", "transfer out", "bill_mes_rc_jobcheck", "wp_transfer_out_list")).setup().visible().get();
        RecyclerView list = AppTestSupport.firstList(outList);
        waitFor("both checks", () -> AppTestSupport.rowCount(list) == 2);
        // the screen's one search field, beside 扫描 and 搜索, says what it searches
        EditText search = AppTestSupport.firstShown(outList.getWindow().getDecorView(), EditText.class);
        // The hint names what the field searches.
        assertEquals("流转卡/派工单/物料/工序", search.getHint().toString());
        search.setText("RC-512");
        outList.findViewById(R.id.mes_serch_image_hint_iv).performClick();

        // Only RC-512's check should remain after the search.
        waitFor("that card's check only", () -> AppTestSupport.rowCount(list) == 1);
        // cutting is job 51, the one job on RC-512.
        assertNotNull(AppTestSupport.rowOf(list, "cutting"));
        // One EditText shown proves the screen has a single search field.
        assertEquals(1, AppTestSupport.shownCount(outList.getWindow().getDecorView(), EditText.class));
    }

    /**
     * Builds a new transfer in list each call, so it loads its data again from the server rather
     * than reusing an earlier screen.
     */
    private MesWpTransferInListActivity openTransferIn() {
        Intent intent = AppTestSupport.applicationIntent("bill_mes_rc_jobtransfer", "transfer in", "bill_mes_rc_jobtransfer", "wp_transfer_in_list");
        return Robolectric.buildActivity(MesWpTransferInListActivity.class, intent).setup().visible().get();
    }
}
