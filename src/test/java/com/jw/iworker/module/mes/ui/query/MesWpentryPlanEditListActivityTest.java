package com.jw.iworker.module.mes.ui.query;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.module.mes.ui.query.module.MesRcWpentryPlanModel;
import com.jw.iworker.stubserver.AppServerStandIn;
import com.jw.iworker.util.PreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** G8: the warehousing plan list shows the server's plans and opens one for editing. */
@RunWith(RobolectricTestRunner.class)
public class MesWpentryPlanEditListActivityTest {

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
    public void tappingAPlanOpensItsEditor() {
        server.answer("mes/mes_wpentry_plan_data.json", "{\"page\":1,\"total\":2,\"wp_list\":["
                + "{\"id\":101,\"bill_no\":\"PL-101\"},{\"id\":102,\"bill_no\":\"PL-102\"}]}");
        Intent intent = AppTestSupport.applicationIntent("bill_mes_rc_wpentry_plan", "plans", "bill_mes_rc_wpentry_plan", "");
        MesWpentryPlanEditListActivity activity = Robolectric.buildActivity(MesWpentryPlanEditListActivity.class, intent)
                .setup().visible().get();
        RecyclerView list = AppTestSupport.firstList(activity);
        waitFor("two plans", () -> list.getAdapter().getItemCount() == 2);

        AppTestSupport.clickRow(list, 0);

        Intent editor = AppTestSupport.waitForStartedActivity(activity);
        assertEquals(MesWpentryPlanEditDetailActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(101L, ((MesRcWpentryPlanModel) editor.getSerializableExtra("choseplaneedit")).getId());
    }
}
