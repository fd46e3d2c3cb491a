package com.jw.iworker.module.homepage.ui.myselfModule;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.module.more.ui.ChangePasswordActivity;
import com.jw.iworker.stubserver.AppServerStandIn;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job A7: from the settings, change the account's password. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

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
    public void passwordIsChangedFromTheSettings() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.iworker_password_layout).performClick();
        Intent toChange = shadowOf(settings).getNextStartedActivity();
        assertEquals(ChangePasswordActivity.class.getName(), toChange.getComponent().getClassName());

        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class, toChange).setup().get();
        ((EditText) change.findViewById(R.id.etOripassword)).setText(AppTestSupport.PASSWORD);
        ((EditText) change.findViewById(R.id.etNewPassword)).setText("better12");
        ((EditText) change.findViewById(R.id.etVerifyPassword)).setText("better12");
        change.findViewById(R.id.right_text_tv).performClick();
        waitFor("the password screen to close", change::isFinishing);
        Map<String, String> sent = server.received("account/modify_password.json").get(0);
        assertEquals(AppTestSupport.PASSWORD, sent.get("old_password"));
        assertEquals("better12", sent.get("new_password"));
        assertEquals("better12", sent.get("check_password"));
    }
}
