package com.jw.iworker.module.salary.activity;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jw.iworker.AppTestSupport;
import com.jw.iworker.stubserver.AppServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * C11: the salary screen asks for the password and has the server check it: a wrong one is refused, the account's opens the
 * salary detail, which says it has no wage rows while no payroll is brought in.
 */
@RunWith(RobolectricTestRunner.class)
public class SalaryVerifyActivityTest {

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
        MaterialDialog gate = (MaterialDialog) ShadowDialog.getLatestDialog();
        gate.getActionButton(DialogAction.POSITIVE).performClick();
        waitFor("the ask for a password", () -> "请输入密码".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue("the gate stays open for the password", gate.isShowing());
        gate.getInputEditText().setText("wage-pass-1");
        gate.getActionButton(DialogAction.POSITIVE).performClick();
        waitFor("the refusal", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue("the same dialog stays open for a retry", gate.isShowing());

        gate.getInputEditText().setText(AppTestSupport.PASSWORD);
        gate.getActionButton(DialogAction.POSITIVE).performClick();
        Intent detail = AppTestSupport.waitForStartedActivity(activity);
        assertEquals(SalaryDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(AppTestSupport.PASSWORD, server.received("account/validate_password.json").get(1).get("password"));
        waitFor("the gate to close", activity::isFinishing);

        // with no payroll brought in yet, the salary detail says it has no wage rows
        SalaryDetailActivity salary = Robolectric.buildActivity(SalaryDetailActivity.class, detail).setup().visible().get();
        waitFor("the empty wage sheet", () -> AppTestSupport.showsText(salary.getWindow().getDecorView(), "暂无工资明细"));
    }
}
