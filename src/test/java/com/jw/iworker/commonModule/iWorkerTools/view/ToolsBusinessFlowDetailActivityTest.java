package com.jw.iworker.commonModule.iWorkerTools.view;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.AppTestSupport;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.businessFlow.TaskFlowBusinessFlowListActivity;
import com.jw.iworker.stubserver.AppServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/**
 * E2: a bill submitted for review with its reviewers (the user at two levels) waits for the first of them; its flow,
 * listed among the flows, shows the bill's fields and lets the reviewer audit it, which passes it to the next level and
 * then approves it.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolsBusinessFlowDetailActivityTest {

    static final String OBJECT_KEY = "bill_order_purchaseing";

    private AppServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.loggedIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Submits a bill of the supplier for review by the app's own submit call, with the user as its reviewer at each level; gives its flow's intent. */
    static Intent submittedForReview(String supplier, int levels) {
        AppTestSupport.companyDataLoaded();
        Map<String, Object> params = new HashMap<>();
        params.put("object_key", OBJECT_KEY);
        params.put("save_data", "[{\"structure\":\"header\",\"data\":{\"bill_no\":\"PO-7\",\"supplier_name\":\"" + supplier + "\"}}]");
        StringBuilder reviewers = new StringBuilder();
        for (int level = 1; level <= levels; level++) {
            reviewers.append(reviewers.length() == 0 ? "[" : ",").append("{\"level_no\":").append(level).append(",\"user_id\":1}");
        }
        params.put("audit_user", reviewers.append("]").toString());
        JSONObject[] kept = new JSONObject[1];
        NetworkLayerApi.sendHandlerNewCommitData(params, response -> kept[0] = response, error -> { throw new AssertionError(error); });
        waitFor("the submitted bill", () -> kept[0] != null);
        return new Intent().putExtra("bill_detail_post_id", kept[0].getLongValue("id")).putExtra("object_key", OBJECT_KEY)
                .putExtra("data_id", kept[0].getString("id"));
    }

    @Test
    public void theReviewerAuditsTheSubmittedBill() {
        submittedForReview("华东五金", 2);
        // the flow is listed among the flows; its row opens it
        TaskFlowBusinessFlowListActivity flows = Robolectric.buildActivity(TaskFlowBusinessFlowListActivity.class).setup().visible().get();
        View list = flows.getWindow().getDecorView();
        waitFor("the bill's flow", () -> AppTestSupport.rowShowing(list, "PO-7") != null);
        AppTestSupport.rowShowing(list, "PO-7").performClick();
        Intent intent = AppTestSupport.waitForStartedActivity(flows);
        assertEquals(ToolsBusinessFlowDetailActivity.class.getName(), intent.getComponent().getClassName());
        ToolsBusinessFlowDetailActivity activity = Robolectric.buildActivity(ToolsBusinessFlowDetailActivity.class, intent).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        waitFor("the bill's field", () -> AppTestSupport.showsTextContaining(root, "华东五金"));
        Map<String, Object> bill = server.records("erp_client_tools:" + OBJECT_KEY).get(0);

        waitFor("the audit action", () -> activity.findViewById(13) != null && activity.findViewById(13).isShown());
        activity.findViewById(13).performClick();
        waitFor("the flow at its second level", () -> "2".equals(String.valueOf(bill.get("current_level"))));
        waitFor("the audit action again", () -> activity.findViewById(13) != null && activity.findViewById(13).isShown());
        activity.findViewById(13).performClick();
        waitFor("the bill approved", () -> "1".equals(String.valueOf(bill.get("state"))));
        assertEquals("3", String.valueOf(bill.get("bill_status")));
    }
}
