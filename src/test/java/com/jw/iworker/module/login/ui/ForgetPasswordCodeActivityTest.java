/*
 * Drives the forgotten-password flow through real activities under Robolectric, against a server
 * started before each test and stopped after it. The account typed on ForgetPasswordCodeActivity
 * is posted to account/forgot_password.json. The Intent that screen starts is fed unchanged into
 * ResetPasswordActivity, which posts the account, code and new password to
 * account/reset_password.json. LoginActivity then logs in with the new password. The second test
 * checks that differing password fields are refused before any request reaches the server.
 */
package com.jw.iworker.module.login.ui;

import static com.jw.iworker.AppTestSupport.waitFor;
import static com.jw.iworker.AppTestSupport.waitForStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.stubserver.AppServerStandIn;
import com.jw.iworker.util.PreferencesUtils;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Recover a forgotten password with the code sent to the account, then log in with the new one. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordCodeActivityTest {

    /**
     * One server per test; received(path) returns one map of posted fields per request to that
     * path, and the assertions read them back.
     */
    private AppServerStandIn server;

    @Before
    public void setUp() throws Exception {
        // Started before every test so the screens' requests go to it; JUnit runs tearDown even
        // when a test fails, so the server is always stopped.
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void codeIsAskedThenNewPasswordIsSet() {
        ForgetPasswordCodeActivity ask = Robolectric.buildActivity(ForgetPasswordCodeActivity.class).setup().visible().get();
        // one button shows: 下一步, the one the screen reads
        View screen = ask.getWindow().getDecorView();
        // Exactly one Button may be shown, and the next check requires it to be next_btn, so the
        // screen offers no other button to press.
        assertEquals(1, AppTestSupport.shownCount(screen, Button.class));
        assertSame(ask.findViewById(R.id.next_btn), AppTestSupport.firstShown(screen, Button.class));
        ((EditText) ask.findViewById(R.id.user_number_et)).setText(AppTestSupport.ACCOUNT);
        // The click sends the account, and waitForStartedActivity returns the Intent the screen
        // launched, which must target ResetPasswordActivity.
        ask.findViewById(R.id.next_btn).performClick();
        Intent toReset = waitForStartedActivity(ask);
        assertEquals(ResetPasswordActivity.class.getName(), toReset.getComponent().getClassName());
        // get(0) is the first request to that path, so this also fails if the screen never called
        // it.
        assertEquals(AppTestSupport.ACCOUNT, server.received("account/forgot_password.json").get(0).get("account"));

        // Built from toReset, the Intent the first screen started, so any extras it set reach the
        // reset screen unchanged.
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, toReset).setup().get();
        ((EditText) reset.findViewById(R.id.verify_code_edit)).setText("54321");
        ((EditText) reset.findViewById(R.id.user_password_et)).setText("newpass1");
        ((EditText) reset.findViewById(R.id.company_name_et)).setText("newpass1");
        // company_name_et gets the same value as user_password_et; the second test shows that
        // differing values there block the request, so it serves as the repeat of the password.
        reset.findViewById(R.id.register_complete_btn).performClick();
        // The request log is read only once the screen is closing, which marks the reset as
        // handled rather than merely started.
        waitFor("the reset screen to close", reset::isFinishing);
        Map<String, String> sent = server.received("account/reset_password.json").get(0);
        assertEquals(AppTestSupport.ACCOUNT, sent.get("account"));
        assertEquals("54321", sent.get("code"));
        assertEquals("newpass1", sent.get("password"));

        // the new password logs in
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText(AppTestSupport.ACCOUNT);
        ((EditText) login.findViewById(R.id.password)).setText("newpass1");
        // check_box is clicked before logging in, as the login tests do.
        login.findViewById(R.id.check_box).performClick();
        login.findViewById(R.id.btn_login).performClick();
        waitForStartedActivity(login);
        // A positive user id in preferences shows the login with newpass1 succeeded, so the server
        // took the reset password.
        assertTrue(PreferencesUtils.getUserID(login) > 0);
    }

    @Test
    public void differingPasswordsAreNotSent() {
        // Built straight from an Intent carrying an account extra, skipping the first screen,
        // because only the reset screen's own check is under test.
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class,
                new Intent().putExtra("account", "13800001111")).setup().get();
        ((EditText) reset.findViewById(R.id.verify_code_edit)).setText("54321");
        ((EditText) reset.findViewById(R.id.user_password_et)).setText("newpass1");
        ((EditText) reset.findViewById(R.id.company_name_et)).setText("newpass2");
        reset.findViewById(R.id.register_complete_btn).performClick();
        // the screen refuses it (it says the passwords differ) on the press itself, before anything is sent
        waitFor("the refusal", () -> "两次输入的密码不一致".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // An empty log for reset_password.json together with the screen still open is what proves
        // the check ran locally.
        assertTrue(server.received("account/reset_password.json").isEmpty());
        assertTrue(!reset.isFinishing());
    }
}
