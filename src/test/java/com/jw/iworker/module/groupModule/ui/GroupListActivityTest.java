package com.jw.iworker.module.groupModule.ui;

import static com.jw.iworker.AppTestSupport.waitFor;
import static com.jw.iworker.AppTestSupport.waitForStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.tabs.TabLayout;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.module.dynamicState.ui.CreateNewMessageActivity;
import com.jw.iworker.module.publicModule.ui.EditInformationActivity;
import com.jw.iworker.stubserver.AppServerStandIn;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The user creates a work group with two colleagues; it is listed and opens with its members listed; handed to
 * a colleague it can be left, and is listed no more; a post sent in a group is in its feed; its admin deletes a group
 * with the account's password.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupListActivityTest {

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
    public void createdGroupIsListedAndOpens() throws Exception {
        // Colleague id to name, filled from the seeded users and later handed to the member
        // picker's answer.
        Map<Long, String> colleagues = new HashMap<>();
        for (String name : new String[] {"Zhao Min", "Wang Li"}) {
            AppTestSupport.seed(server, "users/create.json", "name", name, "state", 1, "is_external", false, "company_id", 1);
            // Takes the id from the first users record after each seed.
            colleagues.put((Long) server.records("users").get(0).get("id"), name);
        }
        makeGroupOnItsForm("Design Crew", colleagues);

        // A fresh list screen loads the groups from the server, hence the wait for the row.
        GroupListActivity list = Robolectric.buildActivity(GroupListActivity.class).setup().visible().get();
        waitFor("the group row", () -> AppTestSupport.rowOf(AppTestSupport.firstList(list), "Design Crew") != null);
        AppTestSupport.rowOf(AppTestSupport.firstList(list), "Design Crew").performClick();
        Intent opened = waitForStartedActivity(list);
        assertEquals(GroupDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The group's server id is passed as a long extra and must match the stored group.
        assertEquals(server.records("groups").get(0).get("id"), opened.getLongExtra("extra.param.type.key", 0));
        assertEquals("Design Crew", opened.getStringExtra("name"));

        GroupDetailActivity group = Robolectric.buildActivity(GroupDetailActivity.class, opened).setup().visible().get();
        assertTrue(AppTestSupport.showsText(group.getWindow().getDecorView(), "Design Crew"));
        ((TabLayout) group.findViewById(R.id.tab_layout)).getTabAt(1).view.performClick();
        ListView members = group.findViewById(R.id.content_lv);
        // The members are the two picked colleagues plus the account itself as the group's
        // creator.
        waitFor("the members", () -> AppTestSupport.showsText(members, "Zhao Min") && AppTestSupport.showsText(members, "Wang Li")
                && AppTestSupport.showsText(members, AppTestSupport.ACCOUNT));

        // its creator hands it to Zhao Min, then (no longer its admin) leaves it: it is listed no more
        ((TabLayout) group.findViewById(R.id.tab_layout)).getTabAt(2).view.performClick();
        android.view.View root = group.getWindow().getDecorView();
        waitFor("the transfer row", () -> AppTestSupport.showsText(root, "移交群组"));
        // the cached group shows first; a user taps on once its loading dialog is gone
        android.app.Dialog loading = ShadowDialog.getLatestDialog();
        // The dialog is captured before waiting; a null dialog means none was shown, and the wait
        // ends at once.
        waitFor("the group loaded", () -> loading == null || !loading.isShowing());
        AppTestSupport.clickShowing(root, "移交群组");
        Intent toNewAdmin = waitForStartedActivity(group);
        // Looks up Zhao Min's id by name in the seeded map.
        long zhao = colleagues.entrySet().stream().filter(e -> e.getValue().equals("Zhao Min")).findFirst().get().getKey();
        // Answers the admin picker as if Zhao Min were chosen; the id is sent as a string.
        shadowOf(group).receiveResult(toNewAdmin, Activity.RESULT_OK, new Intent()
                .putExtra("extra.param.user.id.key", String.valueOf(zhao)).putExtra("extra.param.user.name.key", "Zhao Min"));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // After the handover the account is no longer admin, so leave shows and delete does not.
        waitFor("the leave row", () -> AppTestSupport.showsText(root, "离开群组") && !AppTestSupport.showsText(root, "解散群组"));
        AppTestSupport.clickShowing(root, "离开群组");
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Leaving closes the group screen.
        waitFor("the group left", group::isFinishing);
        // A second group gives the new list a row to wait for, so the missing Design Crew row is
        // checked only after the list has loaded.
        makeGroupOnItsForm("Night Shift", new HashMap<>());
        GroupListActivity after = Robolectric.buildActivity(GroupListActivity.class).setup().visible().get();
        waitFor("the user's other group", () -> AppTestSupport.rowOf(AppTestSupport.firstList(after), "Night Shift") != null);
        assertEquals(null, AppTestSupport.rowOf(AppTestSupport.firstList(after), "Design Crew"));
    }

    @Test
    public void postSentInTheGroupIsInItsFeed() throws Exception {
        makeGroupOnItsForm("Old Crew", new HashMap<>());
        // The server stores the id as a Long, which is unboxed here.
        long id = (long) server.records("groups").get(0).get("id");
        Intent toGroup = new Intent().putExtra("extra.param.type.key", id).putExtra("name", "Old Crew");
        GroupDetailActivity group = Robolectric.buildActivity(GroupDetailActivity.class, toGroup).setup().visible().get();
        // The group screen's "+" opens the post composer for this group.
        group.findViewById(R.id.right_iv).performClick();
        Intent toPost = waitForStartedActivity(group);
        CreateNewMessageActivity post = Robolectric.buildActivity(CreateNewMessageActivity.class, toPost).setup().visible().get();
        // The text goes into the first shown EditText inside the composer's tool area.
        AppTestSupport.firstShown(post.findViewById(R.id.layout_tool_num), EditText.class).setText("Crew meets at nine");
        post.findViewById(R.id.right_text_tv).performClick();
        waitFor("the post sent", post::isFinishing);

        // A fresh group screen loads the feed again, so the post must come from the server.
        GroupDetailActivity again = Robolectric.buildActivity(GroupDetailActivity.class, toGroup).setup().visible().get();
        android.view.View root = again.getWindow().getDecorView();
        waitFor("the post in the group's feed", () -> AppTestSupport.showsText(root, "Crew meets at nine"));
    }

    @Test
    public void adminDeletesTheGroupWithThePassword() throws Exception {
        makeGroupOnItsForm("Old Crew", new HashMap<>());
        long id = (long) server.records("groups").get(0).get("id");
        GroupDetailActivity group = Robolectric.buildActivity(GroupDetailActivity.class,
                new Intent().putExtra("extra.param.type.key", id).putExtra("name", "Old Crew")).setup().visible().get();
        ((TabLayout) group.findViewById(R.id.tab_layout)).getTabAt(2).view.performClick();
        android.view.View root = group.getWindow().getDecorView();
        waitFor("the delete row", () -> AppTestSupport.showsText(root, "解散群组"));
        AppTestSupport.clickShowing(root, "解散群组");
        MaterialDialog password = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The account's own password confirms the delete.
        password.getInputEditText().setText(AppTestSupport.PASSWORD);
        password.getActionButton(DialogAction.POSITIVE).performClick();
        waitFor("the group deleted", group::isFinishing);
        // The stored group is gone, not only the screen closed.
        assertTrue(server.records("groups").isEmpty());
    }

    /** A group opened while the server cannot be reached does not stay behind its loading dialog. */
    @Test
    public void groupOpenedWithoutTheServerLeavesItsLoadingDialog() throws Exception {
        makeGroupOnItsForm("Old Crew", new HashMap<>());
        long id = (long) server.records("groups").get(0).get("id");
        // Stopped before the group opens, so its requests fail; tearDown stops it again
        // afterwards.
        server.stop();
        GroupDetailActivity group = Robolectric.buildActivity(GroupDetailActivity.class,
                new Intent().putExtra("extra.param.type.key", id).putExtra("name", "Old Crew")).setup().visible().get();
        android.app.Dialog loading = ShadowDialog.getLatestDialog();
        // The loading dialog must close by itself after the failed load.
        waitFor("the loading dialog gone", () -> !loading.isShowing());
    }

    /** The user makes a work group on the list's "+" form: its name, and the colleagues the member picker answers. */
    public static void makeGroupOnItsForm(String groupName, Map<Long, String> colleagues) {
        // Builds a new list screen each call, so it can run several times in one test.
        GroupListActivity activity = Robolectric.buildActivity(GroupListActivity.class).setup().visible().get();
        activity.findViewById(R.id.right_iv).performClick();
        CreateGroupActivity create = Robolectric.buildActivity(CreateGroupActivity.class, waitForStartedActivity(activity)).setup().visible().get();
        create.findViewById(R.id.groupName_crl).performClick();
        // The name row starts the shared text editor screen.
        Intent toName = waitForStartedActivity(create);
        EditInformationActivity name = Robolectric.buildActivity(EditInformationActivity.class, toName).setup().visible().get();
        ((EditText) name.findViewById(R.id.formation_content_et)).setText(groupName);
        name.findViewById(R.id.right_text_tv).performClick();
        // Hands the editor's own result back to the create form, because Robolectric does not
        // deliver results between built activities.
        shadowOf(create).receiveResult(toName, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
        // With no colleagues, the member picker is skipped and the group is created with its name
        // only.
        if (!colleagues.isEmpty()) {
            create.findViewById(R.id.groupMember_crl).performClick();
            Intent toPick = waitForStartedActivity(create);
            // The picker's answer carries the ids as a list and the id-to-name map, both copied
            // from the given map.
            shadowOf(create).receiveResult(toPick, Activity.RESULT_OK, new Intent()
                    .putExtra("extra.param.obj.key", (Serializable) new ArrayList<>(colleagues.keySet()))
                    .putExtra("extra.param.obj1.key", new HashMap<>(colleagues)));
        }
        create.findViewById(R.id.right_text_tv).performClick();
        // The create form closes once the group has been created.
        waitFor("the group " + groupName + " created", create::isFinishing);
    }
}
