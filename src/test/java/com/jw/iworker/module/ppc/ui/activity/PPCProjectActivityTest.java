package com.jw.iworker.module.ppc.ui.activity;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.module.publicModule.ui.EditInformationActivity;
import com.jw.iworker.stubserver.AppServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * D3: the user makes a project on the company's project form (its name typed, the user its manager and member); the
 * project screen lists it; tapping it opens its detail, numbered by the server, whose members row lists its members.
 */
@RunWith(RobolectricTestRunner.class)
public class PPCProjectActivityTest {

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
    public void aProjectMadeOnTheFormIsListedAndOpens() {
        AppTestSupport.homeLoaded();
        PPCProjectActivity activity = Robolectric.buildActivity(PPCProjectActivity.class, new Intent()).setup().visible().get();
        activity.findViewById(R.id.right_iv).performClick();
        CreateProjectActivity form = Robolectric.buildActivity(CreateProjectActivity.class, AppTestSupport.waitForStartedActivity(activity))
                .setup().visible().get();
        View formRoot = form.getWindow().getDecorView();
        waitFor("the project form", () -> AppTestSupport.clickShowing(formRoot, "项目名称"));
        Intent nameScreen = shadowOf(form).getNextStartedActivityForResult().intent;
        EditInformationActivity name = Robolectric.buildActivity(EditInformationActivity.class, nameScreen).setup().visible().get();
        ((EditText) name.findViewById(R.id.formation_content_et)).setText("River fit-out");
        name.findViewById(R.id.right_text_tv).performClick();
        shadowOf(form).receiveResult(nameScreen, Activity.RESULT_OK, shadowOf(name).getResultIntent());
        form.findViewById(R.id.right_text_tv).performClick();
        waitFor("the project made", form::isFinishing);
        long id = Long.parseLong(String.valueOf(server.records("project").get(0).get("id")));

        PPCProjectActivity projects = Robolectric.buildActivity(PPCProjectActivity.class, new Intent()).setup().visible().get();
        View root = projects.getWindow().getDecorView();
        waitFor("the project", () -> AppTestSupport.rowShowing(root, "River fit-out") != null);
        // its last line is its dates beside their caption 项目日期, not above it
        ViewGroup lines = (ViewGroup) ((ViewGroup) AppTestSupport.rowShowing(root, "River fit-out").findViewById(R.id.cart_mobile_custom_layout)).getChildAt(0);
        View dateLine = lines.getChildAt(lines.getChildCount() - 1);
        assertEquals(true, AppTestSupport.showsText(dateLine, "项目日期"));
        assertEquals(dateLine.findViewById(R.id.line_mobile_name_tv).getTop(), dateLine.findViewById(R.id.line_mobile_lin_layout).getTop());
        AppTestSupport.rowShowing(root, "River fit-out").performClick();
        Intent detail = AppTestSupport.waitForStartedActivity(projects);
        assertEquals(ProjectDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(id, detail.getLongExtra("id", 0));

        ProjectDetailActivity project = Robolectric.buildActivity(ProjectDetailActivity.class, detail).setup().visible().get();
        View shown = project.getWindow().getDecorView();
        waitFor("the project's name and manager", () -> AppTestSupport.showsText(shown, "River fit-out") && AppTestSupport.showsText(shown, "demo"));
        // its 项目编号, which the form leaves to the server, is the number the project was given (XM and its id)
        waitFor("the project's number", () -> AppTestSupport.showsText(shown, "项目编号") && AppTestSupport.showsText(shown, "XM" + id));
        // its footer leads to the project's posts, 动态
        waitFor("the 动态 footer", () -> AppTestSupport.showsText(shown, "动态"));
        waitFor("the members row", () -> AppTestSupport.clickShowing(shown, "成员"));
        Intent members = AppTestSupport.waitForStartedActivity(project);
        assertEquals(ProjectMemberListActivity.class.getName(), members.getComponent().getClassName());
        ProjectMemberListActivity team = Robolectric.buildActivity(ProjectMemberListActivity.class, members).setup().visible().get();
        View list = team.findViewById(R.id.company_members_lv);
        waitFor("the member", () -> AppTestSupport.showsText(list, "demo"));
    }
}
