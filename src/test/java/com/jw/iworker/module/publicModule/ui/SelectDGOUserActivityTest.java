/*
 * Exercises the user picker and the screens it opens: each test seeds data on the stub server or
 * sets its reply, builds the picker, follows the Intent the picker starts into the sub-screen, and
 * hands that screen's result code and data back with receiveResult. Picked ids return in the
 * result Intent's "extra.param.obj.key" extra, and the text editor uses the same key for its text.
 * Layout checks compare positions taken from getLocationInWindow.
 */
package com.jw.iworker.module.publicModule.ui;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.module.groupModule.ui.GroupListActivityTest;
import com.jw.iworker.stubserver.AppServerStandIn;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The user picker finds a colleague by his name typed in small letters; its 选择群组 lists the user's work groups (a group picked gives its members as the picked users), its 选择部门 the company's department tree; the shared text editor gives back the text typed. */
@RunWith(RobolectricTestRunner.class)
public class SelectDGOUserActivityTest {

    /**
     * Stub server for the running test, reassigned before each test and stopped after it, so
     * seeded users and groups are set up per test.
     */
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
    public void aWorkGroupPickedGivesItsMembers() throws Exception {
        // The key/value pairs after the path give the record's fields; the new user's id is then
        // read back from the server, not assumed.
        AppTestSupport.seed(server, "users/create.json", "name", "Zhao Min", "state", 1, "is_external", false, "company_id", 1);
        Object colleague = server.records("users").get(0).get("id");
        // The group is made through the group test's own form flow, with the colleague as its
        // member keyed by the id read back.
        GroupListActivityTest.makeGroupOnItsForm("周报小组", Collections.singletonMap((Long) colleague, "Zhao Min"));
        SelectDGOUserActivity picker = Robolectric.buildActivity(SelectDGOUserActivity.class).setup().visible().get();
        assertTrue(AppTestSupport.clickShowing(picker.getWindow().getDecorView(), "选择群组"));
        Intent toGroups = AppTestSupport.waitForStartedActivity(picker);
        // 选择群组 starts SelectDepartmentActivity, which here lists the user's work groups.
        SelectDepartmentActivity groups = Robolectric.buildActivity(SelectDepartmentActivity.class, toGroups).setup().visible().get();
        ListView list = groups.findViewById(R.id.seelect_department_lv);
        // A count of 1 plus the name shows the list holds this one group and no other.
        waitFor("the user's work group", () -> list.getCount() == 1 && AppTestSupport.showsText(list, "周报小组"));
        // the title bar (返回, its title, 确定) sits above the list
        for (int id : new int[]{R.id.left_iv, R.id.title_tv, R.id.right_text_tv}) {
            // at[1] is the control's top in the window; its top plus its height is its bottom,
            // which must not go below the list's top.
            int[] at = new int[2];
            groups.findViewById(id).getLocationInWindow(at);
            int[] listAt = new int[2];
            list.getLocationInWindow(listAt);
            assertTrue(groups.findViewById(id).isShown() && at[1] + groups.findViewById(id).getHeight() <= listAt[1]);
        }

        // Passing a row view built for position 0 to performItemClick selects the first group, as
        // a tap on it would.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        groups.findViewById(R.id.right_text_tv).performClick();
        shadowOf(picker).receiveResult(toGroups, shadowOf(groups).getResultCode(), shadowOf(groups).getResultIntent());
        picker.findViewById(R.id.right_text_tv).performClick();
        // The message argument prints the picked list if the check fails; contains compares
        // against the same id object read from the server.
        List<?> picked = (List<?>) shadowOf(picker).getResultIntent().getSerializableExtra("extra.param.obj.key");
        assertTrue(String.valueOf(picked), picked.contains(colleague));
    }

    @Test
    public void aColleagueIsFoundByHisNameTypedInSmallLetters() throws Exception {
        AppTestSupport.seed(server, "users/create.json", "name", "Zhao Min", "state", 1, "is_external", false, "company_id", 1);
        // Users are loaded before the picker is built, so its list has colleagues to show.
        AppTestSupport.usersLoaded();
        SelectDGOUserActivity picker = Robolectric.buildActivity(SelectDGOUserActivity.class).setup().visible().get();
        ListView list = picker.findViewById(R.id.Invite_AllListView);
        waitFor("the company's users", () -> AppTestSupport.showsTextContaining(list, "Zhao Min"));
        ((EditText) picker.findViewById(R.id.search_et)).setText("zhao");
        waitFor("the colleague found", () -> AppTestSupport.showsTextContaining(list, "Zhao Min"));
    }

    /** The company's outside users kept at home's first load: the one tapped in the outside-user picker's searched list is the one picked. */
    @Test
    public void theOutsideUserTappedInTheSearchedListIsPicked() {
        // The stub answers external/list.json with two outside users, ids 501 and 502.
        server.answer("external/list.json", "[{\"id\":501,\"name\":\"Wang Lei\",\"state\":1,\"is_external\":true},"
                + "{\"id\":502,\"name\":\"Zhou Yun\",\"state\":1,\"is_external\":true}]");
        AppTestSupport.homeLoaded();
        // Home's first load keeps the outside users in preferences under this key; the empty
        // default stands in while nothing is stored yet, and the wait ends once the stored text
        // contains 502.
        waitFor("the outside users kept", () -> String.valueOf(com.jw.iworker.util.PreferencesUtils.getPreferenceValue(
                "outside_user_ids_modle_json_key", "")).contains("502"));
        SelectOutSideUserActivity picker = Robolectric.buildActivity(SelectOutSideUserActivity.class).setup().visible().get();
        ListView list = picker.findViewById(R.id.select_user_gridview);
        ((EditText) picker.findViewById(R.id.search_et)).setText("zhou");
        assertEquals("Zhou Yun", ((com.jw.iworker.db.model.New.MyUser) list.getItemAtPosition(0)).getName());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        picker.findViewById(R.id.right_text_tv).performClick();
        // A list holding a single Long 502 is expected; an Integer 502 in the extra would not be
        // equal.
        assertEquals(Collections.singletonList(502L), shadowOf(picker).getResultIntent().getSerializableExtra("extra.param.obj.key"));
    }

    @Test
    public void aDepartmentPickedFromTheTreeIsShownPicked() throws Exception {
        AppTestSupport.homeLoaded();
        SelectDGOUserActivity picker = Robolectric.buildActivity(SelectDGOUserActivity.class).setup().visible().get();
        assertTrue(AppTestSupport.clickShowing(picker.getWindow().getDecorView(), "选择部门"));
        Intent toTree = AppTestSupport.waitForStartedActivity(picker);
        SelectNewOrgActivity tree = Robolectric.buildActivity(SelectNewOrgActivity.class, toTree).setup().visible().get();
        ListView rows = tree.findViewById(R.id.org_List);
        waitFor("the company's departments", () -> AppTestSupport.showsText(rows, "销售部") && AppTestSupport.showsText(rows, "总经办"));
        // a department row shows its open arrow beside its name, on one line
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (AppTestSupport.showsText(row, "总经办")) {
                int[] arrow = new int[2];
                row.findViewById(R.id.org_is_open_iv).getLocationInWindow(arrow);
                int[] name = new int[2];
                row.findViewById(R.id.org_name_tv).getLocationInWindow(name);
                // The two vertical spans overlap when each top lies above the other's bottom; for
                // example an arrow at 100 to 124 and a name at 104 to 130 overlap, so they count
                // as one line.
                assertTrue(arrow[1] < name[1] + row.findViewById(R.id.org_name_tv).getHeight()
                        && name[1] < arrow[1] + row.findViewById(R.id.org_is_open_iv).getHeight());
            }
        }

        assertTrue(AppTestSupport.clickShowing(rows, "销售部"));
        tree.findViewById(R.id.right_text_tv).performClick();
        shadowOf(picker).receiveResult(toTree, shadowOf(tree).getResultCode(), shadowOf(tree).getResultIntent());
        // The picked department's name now shows on the picker itself.
        assertTrue(AppTestSupport.showsText(picker.getWindow().getDecorView(), "销售部"));
    }

    @Test
    public void theTextEditorShowsItsTextBoxAloneAndGivesTheText() {
        // The title and default text extras set up the editor as a text editor, without the money
        // line.
        Intent toEdit = new Intent().putExtra(EditInformationActivity.EDIT_INFORMATION_TITLE, "备注")
                .putExtra(EditInformationActivity.EDIT_INFORMATION_DEFAULT_TEXT, "旧内容");
        EditInformationActivity editor = Robolectric.buildActivity(EditInformationActivity.class, toEdit).setup().visible().get();
        View screen = editor.getWindow().getDecorView();
        // Exactly one EditText may be shown on the whole screen.
        assertEquals(1, AppTestSupport.shownCount(screen, EditText.class));
        // the money line (请输入金额) is the money editor's alone
        assertFalse(editor.findViewById(R.id.formation_money_tv).isShown());
        AppTestSupport.firstShown(screen, EditText.class).setText("周五前交");
        editor.findViewById(R.id.right_text_tv).performClick();
        // The typed text, not the default 旧内容, comes back under the shared result key.
        assertEquals("周五前交", shadowOf(editor).getResultIntent().getStringExtra("extra.param.obj.key"));
    }
}
