package com.jw.iworker.module.mes.ui.query;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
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

/** G6: work-in-process transfer out finds the typed card's checks and opens the chosen one. */
@RunWith(RobolectricTestRunner.class)
public class MesWpTransferOutListActivityTest {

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
    public void searchedChecksOpenTheTransferOut() {
        server.answer("mes/get_mes_wp_transfer_list.json", "{\"page\":1,\"IsIntelligentScheduling_value\":0,\"job_check_list\":["
                + "{\"id\":81,\"bill_no\":\"CK-81\"},{\"id\":82,\"bill_no\":\"CK-82\"}]}");
        Intent intent = AppTestSupport.applicationIntent("bill_mes_rc_jobcheck", "transfer out", "bill_mes_rc_jobcheck", "");
        MesWpTransferOutListActivity activity = Robolectric.buildActivity(MesWpTransferOutListActivity.class, intent)
                .setup().visible().get();

        ((EditText) activity.findViewById(R.id.mes_search_content_tv)).setText(" RC-8 ");
        activity.findViewById(R.id.mes_serch_image_hint_iv).performClick();
        RecyclerView list = AppTestSupport.firstList(activity);
        waitFor("the searched checks", () -> server.received("mes/get_mes_wp_transfer_list.json").stream()
                .anyMatch(p -> "RC-8".equals(p.get("search_content"))) && list.getAdapter().getItemCount() == 2);
        AppTestSupport.clickRow(list, 1);

        Intent detail = AppTestSupport.waitForStartedActivity(activity);
        assertEquals(MesWpTransferOutDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(82L, ((MesjobcheckModel) detail.getSerializableExtra("choosejobcheck")).getId());
    }
}
