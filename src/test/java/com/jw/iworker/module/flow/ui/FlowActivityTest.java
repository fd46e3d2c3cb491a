package com.jw.iworker.module.flow.ui;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.module.more.ui.SignatureWriteActivity;
import com.jw.iworker.module.myFlow.ui.FlowListActivity;
import com.jw.iworker.module.publicModule.ui.NewCommentActivity;
import com.jw.iworker.stubserver.AppServerStandIn;
import com.jw.iworker.widget.AtEditText;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The approval-flow list shows the flows the server holds (all of those fetched at once); tapping one opens its detail, where its approver approves it with a handwritten signature or sends it back; a reply is listed under the flow. */
@RunWith(RobolectricTestRunner.class)
public class FlowActivityTest {

    private AppServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.loggedIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aSignedApprovalAndASentBackFlow() throws Exception {
        // flows a colleague started, waiting for the user's approval
        String colleague = colleague();
        AppTestSupport.seed(server, "workflow/create.json", "text", "Sick leave 1 day", "apptype", 7,
                "wf_name", "Leave", "source", "web", "created_at", 1700000000, "lastreply", 1700000000,
                "audit_user", "[{\"level_no\":1,\"user_id\":1}]", "user", colleague);
        AppTestSupport.seed(server, "workflow/create.json", "text", "Annual leave 3 days", "apptype", 7,
                "wf_name", "Leave", "source", "web", "created_at", 1700000000, "lastreply", 1700000000,
                "audit_user", "[{\"level_no\":1,\"user_id\":1}]", "user", colleague);
        // a seal request started from the company's custom template as its form posts it, approved with a handwritten signature
        AppTestSupport.seed(server, "workflow/create.json", "status", "Seal the supply contract", "flow_id", 3,
                "field_ids", "[31]", "field_values", "[\"Supply contract\"]", "audit_user", "[{\"level_no\":1,\"user_id\":1}]", "user", colleague);
        long sealId = (long) server.records("workflow").get(0).get("id");
        FlowActivity activity = Robolectric.buildActivity(FlowActivity.class, new Intent()).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        // the three flows, fetched at once, are all listed
        for (String text : new String[]{"Seal the supply contract", "Annual leave 3 days", "Sick leave 1 day"}) {
            waitFor("the flow row " + text, () -> AppTestSupport.rowOf(AppTestSupport.firstList(activity), text) != null);
        }

        // the custom flow is listed with its template's name
        assertTrue(AppTestSupport.showsText(AppTestSupport.rowShowing(root, "Seal the supply contract"), "用印申请"));
        AppTestSupport.rowShowing(root, "Seal the supply contract").performClick();
        Intent detail = AppTestSupport.waitForStartedActivity(activity);
        assertEquals(FlowDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(sealId, detail.getLongExtra("postid", 0));

        // the user is the flow's approver: its detail is under review and offers approve and send back
        FlowDetailsActivity details = Robolectric.buildActivity(FlowDetailsActivity.class, detail).setup().visible().get();
        View detailRoot = details.getWindow().getDecorView();
        waitFor("the approver's actions", () -> AppTestSupport.showsTextContaining(detailRoot, "审核中")
                && AppTestSupport.showsText(detailRoot, "同意") && AppTestSupport.showsText(detailRoot, "退回"));
        AppTestSupport.clickShowing(detailRoot, "同意");
        Intent toSign = AppTestSupport.waitForStartedActivity(details);
        assertEquals(SignatureWriteActivity.class.getName(), toSign.getComponent().getClassName());
        File signature = File.createTempFile("signature", ".png");
        try (FileOutputStream out = new FileOutputStream(signature)) {
            Bitmap.createBitmap(60, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(details).receiveResult(toSign, Activity.RESULT_OK, new Intent().putExtra("file_path", signature.getPath()));
        // the signed approval answered and handled by the detail (it shows the flow passed), not only received
        waitFor("the signed approval shown", () -> AppTestSupport.showsTextContaining(detailRoot, "已通过"));
        assertEquals("1", String.valueOf(server.records("workflow").get(0).get("state")));
        assertEquals(String.valueOf(sealId), server.received("workflow/select_audit_agree.json").get(0).get("post_id"));

        // the leave is sent back to its starter with a reason
        Intent leave = new Intent(detail).putExtra("postid", (long) server.records("workflow").get(1).get("id"));
        FlowDetailsActivity leaveDetails = Robolectric.buildActivity(FlowDetailsActivity.class, leave).setup().visible().get();
        View leaveRoot = leaveDetails.getWindow().getDecorView();
        waitFor("the send-back action", () -> AppTestSupport.showsText(leaveRoot, "退回"));
        AppTestSupport.clickShowing(leaveRoot, "退回");
        MaterialDialog reason = (MaterialDialog) ShadowDialog.getLatestDialog();
        reason.getInputEditText().setText("Busy week, pick other days");
        reason.getActionButton(DialogAction.POSITIVE).performClick();
        // the send-back answered and handled by the detail (it shows it sent back), not only received
        waitFor("the sent-back state shown", () -> AppTestSupport.showsTextContaining(leaveRoot, "已打回"));
        assertEquals("0", String.valueOf(server.records("workflow").get(1).get("current_level")));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // laid out with its text measured as drawn, so the reply's row is bound
    public void aReplyIsListedUnderTheFlow() throws Exception {
        // a colleague's leave, waiting for the user's approval
        AppTestSupport.seed(server, "workflow/create.json", "text", "Sick leave 1 day", "apptype", 7, "wf_name", "Leave",
                "audit_user", "[{\"level_no\":1,\"user_id\":1}]", "user", colleague());
        FlowActivity flows = Robolectric.buildActivity(FlowActivity.class, new Intent()).setup().visible().get();
        waitFor("the flow row", () -> AppTestSupport.rowShowing(flows.getWindow().getDecorView(), "Sick leave 1 day") != null);
        AppTestSupport.rowShowing(flows.getWindow().getDecorView(), "Sick leave 1 day").performClick();
        Intent detail = AppTestSupport.waitForStartedActivity(flows);
        FlowDetailsActivity details = Robolectric.buildActivity(FlowDetailsActivity.class, detail).setup().visible().get();
        View root = details.getWindow().getDecorView();
        waitFor("the reply action", () -> AppTestSupport.showsText(root, "回复"));
        AppTestSupport.clickShowing(root, "回复");
        NewCommentActivity reply = Robolectric.buildActivity(NewCommentActivity.class, AppTestSupport.waitForStartedActivity(details)).setup().visible().get();
        ((AtEditText) reply.findViewById(R.id.status_content_edittext)).getEditTextView().setText("Fine by me");
        reply.findViewById(R.id.right_text_tv).performClick();
        waitFor("the reply sent", reply::isFinishing);

        // the flow opened again: its text, then the 评论 title, then the reply
        FlowDetailsActivity again = Robolectric.buildActivity(FlowDetailsActivity.class, detail).setup().visible().get();
        View againRoot = again.getWindow().getDecorView();
        waitFor("the reply listed", () -> {
            // laid out as the screen's next frame does, so the list holds its rows
            againRoot.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            againRoot.layout(0, 0, 480, 800);
            return AppTestSupport.showsText(againRoot, "Fine by me");
        });
        assertTrue(top(againRoot, "Sick leave 1 day") < top(againRoot, "评论"));
        assertTrue(top(againRoot, "评论") < top(againRoot, "Fine by me"));
    }

    /** A colleague, Zhao Min, as a flow names its starter. */
    private String colleague() throws Exception {
        AppTestSupport.seed(server, "users/create.json", "name", "Zhao Min", "state", 1, "is_external", false, "company_id", 1);
        return "{\"id\":" + server.records("users").get(0).get("id") + ",\"name\":\"Zhao Min\"}";
    }

    /** The top, on the screen, of the shown text under root reading text. */
    private static int top(View root, String text) {
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText()) && root.isShown()) {
            int[] at = new int[2];
            root.getLocationInWindow(at);
            return at[1];
        }
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            int found = top(((android.view.ViewGroup) root).getChildAt(i), text);
            if (found >= 0) {
                return found;
            }
        }
        return -1;
    }

    @Test
    public void theOlderFlowListShowsItsTabsWithoutASearchBar() {
        // the older generation's screens tag their requests with the top activity of the running task
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), FlowListActivity.class);
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
        FlowListActivity flows = Robolectric.buildActivity(FlowListActivity.class, new Intent()).setup().visible().get();
        View root = flows.getWindow().getDecorView();
        // it reads only its tabs and pages: no 搜索 bar that does nothing
        assertTrue(AppTestSupport.showsText(root, "待审批"));
        assertFalse(AppTestSupport.showsText(root, "搜索"));
    }
}
