package com.jw.iworker.module.salary.activity;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jw.iworker.AppTestSupport;
import com.jw.iworker.module.application.ui.activity.ApplicationMainActivity;
import com.jw.iworker.stubserver.AppServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The salary screen asks for the password and has the server check it: a wrong one is refused, the account's opens the
 * salary detail, which says it has no wage rows while no payroll is brought in.
 */
@RunWith(RobolectricTestRunner.class)
public class SalaryVerifyActivityTest {

    /**
     * Set fresh in setUp and stopped in tearDown, so no test sees another's recorded requests.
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
    public void checkedPasswordOpensTheSalary() {
        SalaryVerifyActivity activity = Robolectric.buildActivity(SalaryVerifyActivity.class, new Intent()).setup().visible().get();
        // The same dialog instance is clicked three times, so the test can check it stays open
        // after each refusal.
        MaterialDialog gate = (MaterialDialog) ShadowDialog.getLatestDialog();
        // An empty field is tried first and is only expected to raise the prompt toast.
        gate.getActionButton(DialogAction.POSITIVE).performClick();
        waitFor("the ask for a password", () -> "请输入密码".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue("the gate stays open for the password", gate.isShowing());
        gate.getInputEditText().setText("wage-pass-1");
        gate.getActionButton(DialogAction.POSITIVE).performClick();
        waitFor("the refusal", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Null means the wrong password started no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue("the same dialog stays open for a retry", gate.isShowing());

        gate.getInputEditText().setText(AppTestSupport.PASSWORD);
        gate.getActionButton(DialogAction.POSITIVE).performClick();
        Intent detail = AppTestSupport.waitForStartedActivity(activity);
        assertEquals(SalaryDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Index 1 is the second validate request received. The wrong password's comes first, so
        // the empty click must have sent none.
        assertEquals(AppTestSupport.PASSWORD, server.received("account/validate_password.json").get(1).get("password"));
        waitFor("the gate to close", activity::isFinishing);

        // with no payroll brought in yet, the salary detail says it has no wage rows
        SalaryDetailActivity salary = Robolectric.buildActivity(SalaryDetailActivity.class, detail).setup().visible().get();
        waitFor("the empty wage sheet", () -> AppTestSupport.showsText(salary.getWindow().getDecorView(), "暂无工资明细"));
    }

    /** Back on the salary after Home, the user cancels the password asked again: the home screen opens once. */
    @Test
    public void cancellingThePasswordAfterHomeOpensTheHomeScreenOnce() {
        ActivityController<SalaryDetailActivity> salary = Robolectric.buildActivity(SalaryDetailActivity.class, new Intent()).setup().visible();
        // A close-system-dialogs broadcast with reason homekey stands for pressing Home. Idling
        // the main looper lets its receiver run before the lifecycle replay.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idle();
        // Replays leaving and returning to the screen, which is expected to start the home verify
        // screen.
        salary.pause().stop().restart().start().resume();
        Intent verify = AppTestSupport.waitForStartedActivity(salary.get());
        assertEquals(SalaryHomeVerifyActivity.class.getName(), verify.getComponent().getClassName());
        ActivityController<SalaryHomeVerifyActivity> gate = Robolectric.buildActivity(SalaryHomeVerifyActivity.class, verify).setup().visible();

        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        assertTrue(gate.get().isFinishing());
        // Destroying after the finish also records any start made during teardown.
        gate.pause().stop().destroy();
        int homes = 0;
        // Drains every recorded start and counts only those for the home screen, so a duplicate
        // start yields 2 and fails the check.
        for (Intent started; (started = shadowOf(gate.get()).getNextStartedActivity()) != null; ) {
            homes += ApplicationMainActivity.class.getName().equals(started.getComponent().getClassName()) ? 1 : 0;
        }
        assertEquals(1, homes);
    }
}
