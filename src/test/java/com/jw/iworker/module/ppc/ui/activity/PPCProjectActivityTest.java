/*
 * Drives the project screens end to end under Robolectric against a stub server, which setUp
 * obtains logged in and tearDown stops after each test. Each step builds one activity, takes the
 * Intent the previous screen started, and builds the next activity from it. Editors and pickers
 * opened for a result get their result handed back by the test with receiveResult, because
 * separately built activities are not chained. The stub server's stored "project" records supply
 * the id that the list, the detail and the expense screens must carry. Two private helpers walk
 * the view tree depth first and read ContentRelativeLayout form rows by their left text.
 */
package com.jw.iworker.module.ppc.ui.activity;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.module.flow.ui.CreateExpenseActivity;
import com.jw.iworker.module.publicModule.ui.EditInformationActivity;
import com.jw.iworker.stubserver.AppServerStandIn;
import com.jw.iworker.widget.AtEditText;
import com.jw.iworker.widget.ContentRelativeLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * The user makes a project on the company's project form (its name typed, the user its manager and member); the
 * project screen lists it; tapping it opens its detail, numbered by the server, whose members row lists its members; its
 * 编辑 renames it, and the list shows the one project by its new name. An expense claim made on the 费用报销 form with
 * the project picked as its 项目 is counted and listed on the project's 费用统计.
 */
@RunWith(RobolectricTestRunner.class)
public class PPCProjectActivityTest {

    /**
     * Stub server for the running test, reassigned in setUp before every test so that tearDown
     * stops the one this test used.
     */
    private AppServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.loggedIn();
    }

    @After
    public void tearDown() {
        // JUnit runs @After even when the test fails, so the server is always stopped before the
        // next test sets up its own.
        server.stop();
    }

    @Test
    public void aProjectMadeOnTheFormIsListedAndOpens() {
        AppTestSupport.homeLoaded();
        // setup() runs create, start and resume; visible() attaches the window, so the views have
        // a layout and isShown reflects it.
        PPCProjectActivity activity = Robolectric.buildActivity(PPCProjectActivity.class, new Intent()).setup().visible().get();
        // right_iv is the list's "+" that starts the project form; waitForStartedActivity hands
        // back the Intent it started, and the form is built from that Intent.
        activity.findViewById(R.id.right_iv).performClick();
        CreateProjectActivity form = Robolectric.buildActivity(CreateProjectActivity.class, AppTestSupport.waitForStartedActivity(activity))
                .setup().visible().get();
        View formRoot = form.getWindow().getDecorView();
        // The form's rows come from the company's template, so labels are read only once the
        // members and attachments rows appear, and not before the template is in.
        waitFor("the project form", () -> AppTestSupport.showsText(formRoot, "项目成员") && AppTestSupport.showsText(formRoot, "添加附件"));
        // each field of the company's form shows once (the template's fields, its members, its attachments)
        List<String> labels = rowLabels(formRoot, new ArrayList<>());
        // A LinkedHashSet drops repeats but keeps first-seen order, so the list equals its
        // de-duplicated copy only if no label repeats; for example [A, B, A] becomes [A, B] and
        // the assertion fails.
        assertEquals(new ArrayList<>(new LinkedHashSet<>(labels)), labels);
        // containsAll checks only that these labels are present; their order and any further
        // template rows are not checked.
        assertEquals(true, labels.containsAll(Arrays.asList("项目名称", "负责人", "开始日期", "结束日期", "客户", "项目金额", "项目描述", "项目成员", "添加附件")));
        // confirmed with no name, the form stays and says the name is wanted
        form.findViewById(R.id.right_text_tv).performClick();
        // String.valueOf turns a missing toast into the text "null" instead of throwing, so the
        // wait simply keeps failing until the expected toast shows.
        waitFor("the name asked for", () -> "项目名称不能为空".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(false, form.isFinishing());
        // clickShowing's boolean serves as the wait's condition, so the wait ends once the name
        // row was found and clicked.
        waitFor("the name row", () -> AppTestSupport.clickShowing(formRoot, "项目名称"));
        // The name row is opened for a result; the same Intent is passed back in receiveResult so
        // that Robolectric can match the result to the form's request code.
        Intent nameScreen = shadowOf(form).getNextStartedActivityForResult().intent;
        EditInformationActivity name = Robolectric.buildActivity(EditInformationActivity.class, nameScreen).setup().visible().get();
        ((EditText) name.findViewById(R.id.formation_content_et)).setText("River fit-out");
        name.findViewById(R.id.right_text_tv).performClick();
        // The editor's own result Intent, which carries the typed name, is delivered as RESULT_OK,
        // the way a real return to the form would deliver it.
        shadowOf(form).receiveResult(nameScreen, Activity.RESULT_OK, shadowOf(name).getResultIntent());
        form.findViewById(R.id.right_text_tv).performClick();
        // The form finishing after a second confirm, now with a name, is taken as the sign that
        // the project was saved.
        waitFor("the project made", form::isFinishing);
        // The id is read as text and then parsed, so a number or a string stored by the stub gives
        // the same long.
        long id = Long.parseLong(String.valueOf(server.records("project").get(0).get("id")));

        // A fresh list screen is built so that it loads after the project exists on the server.
        PPCProjectActivity projects = Robolectric.buildActivity(PPCProjectActivity.class, new Intent()).setup().visible().get();
        View root = projects.getWindow().getDecorView();
        waitFor("the project", () -> AppTestSupport.rowShowing(root, "River fit-out") != null);
        // its last line is its dates beside their caption 项目日期, not above it
        ViewGroup lines = (ViewGroup) ((ViewGroup) AppTestSupport.rowShowing(root, "River fit-out").findViewById(R.id.cart_mobile_custom_layout)).getChildAt(0);
        // The last child of the row's first inner group is the date line checked below.
        View dateLine = lines.getChildAt(lines.getChildCount() - 1);
        assertEquals(true, AppTestSupport.showsText(dateLine, "项目日期"));
        // Side by side, the caption and the value layout share a top; if the dates were stacked
        // under the caption, the value's top would sit lower by about the caption's height.
        assertEquals(dateLine.findViewById(R.id.line_mobile_name_tv).getTop(), dateLine.findViewById(R.id.line_mobile_lin_layout).getTop());
        AppTestSupport.rowShowing(root, "River fit-out").performClick();
        Intent detail = AppTestSupport.waitForStartedActivity(projects);
        assertEquals(ProjectDetailActivity.class.getName(), detail.getComponent().getClassName());
        // With a default of 0, a missing "id" extra fails the comparison with the server's id.
        assertEquals(id, detail.getLongExtra("id", 0));

        ProjectDetailActivity project = Robolectric.buildActivity(ProjectDetailActivity.class, detail).setup().visible().get();
        View shown = project.getWindow().getDecorView();
        // The manager row shows demo, the logged-in user, who was left as the manager.
        waitFor("the project's name and manager", () -> AppTestSupport.showsText(shown, "River fit-out") && AppTestSupport.showsText(shown, "demo"));
        // its 项目编号, which the form leaves to the server, is the number the project was given (XM and its id)
        waitFor("the project's number", () -> AppTestSupport.showsText(shown, "项目编号") && AppTestSupport.showsText(shown, "XM" + id));
        // its footer leads to the project's posts, 动态
        waitFor("the 动态 footer", () -> AppTestSupport.showsText(shown, "动态"));
        // The members row opens a separate screen, whose Intent is checked for its target class
        // before that screen is built.
        waitFor("the members row", () -> AppTestSupport.clickShowing(shown, "成员"));
        Intent members = AppTestSupport.waitForStartedActivity(project);
        assertEquals(ProjectMemberListActivity.class.getName(), members.getComponent().getClassName());
        ProjectMemberListActivity team = Robolectric.buildActivity(ProjectMemberListActivity.class, members).setup().visible().get();
        // The check is confined to the members list, so demo shown elsewhere on the screen cannot
        // satisfy it.
        View list = team.findViewById(R.id.company_members_lv);
        waitFor("the member", () -> AppTestSupport.showsText(list, "demo"));

        // 编辑 on its detail, the name changed: the project list shows the one project, by its new name
        waitFor("the detail's 编辑", () -> AppTestSupport.clickShowing(shown, "编辑"));
        // 编辑 starts the same CreateProjectActivity used to make projects, now filled from the
        // existing project.
        CreateProjectActivity edit = Robolectric.buildActivity(CreateProjectActivity.class, AppTestSupport.waitForStartedActivity(project))
                .setup().visible().get();
        View editRoot = edit.getWindow().getDecorView();
        // Renaming starts only after the form has filled in the stored name, so the old value
        // cannot overwrite the typed one.
        waitFor("the project's name on the form", () -> AppTestSupport.showsText(editRoot, "River fit-out"));
        // No wait is needed here, because the wait above already proved the form's rows are shown.
        AppTestSupport.clickShowing(editRoot, "项目名称");
        Intent renameScreen = shadowOf(edit).getNextStartedActivityForResult().intent;
        EditInformationActivity rename = Robolectric.buildActivity(EditInformationActivity.class, renameScreen).setup().visible().get();
        ((EditText) rename.findViewById(R.id.formation_content_et)).setText("River refit");
        rename.findViewById(R.id.right_text_tv).performClick();
        shadowOf(edit).receiveResult(renameScreen, Activity.RESULT_OK, shadowOf(rename).getResultIntent());
        // Confirming the edited form saves it; finishing again marks the save as done.
        edit.findViewById(R.id.right_text_tv).performClick();
        waitFor("the project edited", edit::isFinishing);
        PPCProjectActivity edited = Robolectric.buildActivity(PPCProjectActivity.class, new Intent()).setup().visible().get();
        View editedRoot = edited.getWindow().getDecorView();
        waitFor("the edited project", () -> AppTestSupport.rowShowing(editedRoot, "River refit") != null);
        // Exactly one row means the edit changed the stored project instead of making a second
        // one.
        assertEquals(1, AppTestSupport.rowCount(AppTestSupport.firstList(edited)));
        // No row still shows the old name either.
        assertNull(AppTestSupport.rowShowing(editedRoot, "River fit-out"));
    }

    @Test
    public void itsExpenseClaimIsListedUnderItsCosts() throws Exception {
        AppTestSupport.homeLoaded();
        // a project made on the project form (the project list's "+"), its name typed
        PPCProjectActivity made = Robolectric.buildActivity(PPCProjectActivity.class, new Intent()).setup().visible().get();
        made.findViewById(R.id.right_iv).performClick();
        CreateProjectActivity form = Robolectric.buildActivity(CreateProjectActivity.class, AppTestSupport.waitForStartedActivity(made))
                .setup().visible().get();
        waitFor("the name row", () -> AppTestSupport.clickShowing(form.getWindow().getDecorView(), "项目名称"));
        Intent nameScreen = shadowOf(form).getNextStartedActivityForResult().intent;
        EditInformationActivity name = Robolectric.buildActivity(EditInformationActivity.class, nameScreen).setup().visible().get();
        ((EditText) name.findViewById(R.id.formation_content_et)).setText("River fit-out");
        name.findViewById(R.id.right_text_tv).performClick();
        shadowOf(form).receiveResult(nameScreen, Activity.RESULT_OK, shadowOf(name).getResultIntent());
        form.findViewById(R.id.right_text_tv).performClick();
        waitFor("the project made", form::isFinishing);
        // The id is kept so that the detail later opened from the list can be checked to be this
        // same project.
        long id = Long.parseLong(String.valueOf(server.records("project").get(0).get("id")));
        // a claim of 120 made on the 费用报销 form, its 项目 picked from the project list
        CreateExpenseActivity claim = Robolectric.buildActivity(CreateExpenseActivity.class, new Intent()).setup().visible().get();
        View claimRoot = claim.getWindow().getDecorView();
        // The 项目 row exists only after the expense form has built itself from the template, so it
        // is not tapped before then.
        waitFor("the expense template", () -> expenseTemplateLoaded(claim));
        waitFor("the claim's 项目 row", () -> AppTestSupport.clickShowing(claimRoot, "项目"));
        Intent pick = shadowOf(claim).getNextStartedActivityForResult().intent;
        // The project list is built from the picker Intent, so tapping a row finishes it with a
        // result instead of opening the detail, as the next wait shows.
        PPCProjectActivity projects = Robolectric.buildActivity(PPCProjectActivity.class, pick).setup().visible().get();
        View listRoot = projects.getWindow().getDecorView();
        waitFor("the project to pick", () -> AppTestSupport.rowShowing(listRoot, "River fit-out") != null);
        AppTestSupport.rowShowing(listRoot, "River fit-out").performClick();
        waitFor("the project picked", projects::isFinishing);
        // The picked project comes back to the claim as if the list had returned to it.
        shadowOf(claim).receiveResult(pick, Activity.RESULT_OK, shadowOf(projects).getResultIntent());
        ((AtEditText) claim.findViewById(R.id.atEditText)).getEditTextView().setText("Site survey trip");
        // The amount row opens a popup keypad; keys 1, 2 and 0 and then btn_sure enter 120.
        claim.findViewById(R.id.cost_detail_item_amount).performClick();
        // The keypad is found through the latest PopupWindow that the application shadow recorded,
        // not through the activity's own views.
        View keys = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        keys.findViewById(R.id.btn_1).performClick();
        keys.findViewById(R.id.btn_2).performClick();
        keys.findViewById(R.id.btn_0).performClick();
        keys.findViewById(R.id.btn_sure).performClick();
        claim.findViewById(R.id.cost_detail_item_type).performClick();
        AppTestSupport.pickApprover(claim, 1L, AppTestSupport.ACCOUNT);
        // right_text_tv sends the claim; the claim form finishing marks it as sent.
        claim.findViewById(R.id.right_text_tv).performClick();
        waitFor("the claim sent", claim::isFinishing);

        // the project's 费用统计 counts it and lists it, by its maker, amount and kind
        PPCProjectActivity opened = Robolectric.buildActivity(PPCProjectActivity.class, new Intent()).setup().visible().get();
        View openedRoot = opened.getWindow().getDecorView();
        waitFor("the project", () -> AppTestSupport.rowShowing(openedRoot, "River fit-out") != null);
        AppTestSupport.rowShowing(openedRoot, "River fit-out").performClick();
        Intent detail = AppTestSupport.waitForStartedActivity(opened);
        assertEquals(id, detail.getLongExtra("id", 0));
        ProjectDetailActivity project = Robolectric.buildActivity(ProjectDetailActivity.class, detail).setup().visible().get();
        View shown = project.getWindow().getDecorView();
        // rowLabelled is called again after the null check; the row's right-hand text must be
        // exactly "1", one claim counted.
        waitFor("the 费用统计 row counting the claim", () -> rowLabelled(shown, "费用统计") != null && "1".equals(rowLabelled(shown, "费用统计").getText()));
        rowLabelled(shown, "费用统计").performClick();
        Intent costs = AppTestSupport.waitForStartedActivity(project);
        assertEquals(CostListActivity.class.getName(), costs.getComponent().getClassName());
        CostListActivity list = Robolectric.buildActivity(CostListActivity.class, costs).setup().visible().get();
        View costRoot = list.getWindow().getDecorView();
        // Each claim row carries its kind, so the row showing 费用报销 is the claim made above.
        waitFor("the claim listed", () -> AppTestSupport.rowShowing(costRoot, "费用报销") != null);
        View row = AppTestSupport.rowShowing(costRoot, "费用报销");
        // The amount only has to be contained in the row text, so a form such as 120.00 also
        // passes.
        assertEquals(true, AppTestSupport.showsText(row, "demo") && AppTestSupport.showsTextContaining(row, "120"));
        // One row only: the claim is listed once, and nothing else is listed against the project.
        assertEquals(1, AppTestSupport.rowCount(AppTestSupport.firstList(list)));
    }

    /** The expense form has built itself from the company's template: its 费用类型 row shows the template's required mark. */
    private static boolean expenseTemplateLoaded(CreateExpenseActivity form) {
        // The search is scoped to the type row, and isShown holds only when the mark and all its
        // ancestors are visible and attached.
        return form.findViewById(R.id.cost_detail_item_type).findViewById(R.id.tv_leftTextRedView).isShown();
    }

    /** The shown row under view labelled label, or null. */
    private static ContentRelativeLayout rowLabelled(View view, String label) {
        // A matching row is returned without searching inside it; rows that are not shown, or that
        // carry another label, fall through to the child search.
        if (view instanceof ContentRelativeLayout && view.isShown() && label.equals(((ContentRelativeLayout) view).getLeftText())) {
            return (ContentRelativeLayout) view;
        }
        // Because the loop condition includes the instanceof test, a leaf view runs no passes;
        // children are searched in index order, and the first match found depth first wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ContentRelativeLayout row = rowLabelled(((ViewGroup) view).getChildAt(i), label);
            if (row != null) {
                return row;
            }
        }
        // Null means no shown row under view has exactly this label.
        return null;
    }

    /** The labels of the shown form rows under view, top to bottom. */
    private static List<String> rowLabels(View view, List<String> labels) {
        // A shown row is recorded and its children are skipped, so a row's inner views add no
        // labels; a row that is not shown is still a ViewGroup, so its children are walked.
        if (view instanceof ContentRelativeLayout && view.isShown()) {
            labels.add(((ContentRelativeLayout) view).getLeftText());
        } else if (view instanceof ViewGroup) {
            // Children are visited in index order, which gives the top-to-bottom order only while
            // the form stacks its rows vertically.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                rowLabels(((ViewGroup) view).getChildAt(i), labels);
            }
        }
        // The same list passed in is filled and returned, so a caller should pass a new, empty
        // list.
        return labels;
    }
}
