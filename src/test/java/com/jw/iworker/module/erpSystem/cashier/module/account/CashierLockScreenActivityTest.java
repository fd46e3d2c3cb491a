package com.jw.iworker.module.erpSystem.cashier.module.account;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.module.erpSystem.cashier.dataRepertory.CashierConfigManager;
import com.jw.iworker.module.erpSystem.cashier.module.cashier.FrontCashierActivity;
import com.jw.iworker.module.erpSystem.cashier.module.setting.CashierSettingActivity;
import com.jw.iworker.stubserver.AppServerStandIn;
import com.jw.iworker.util.PreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The locked till opens only with the password set in the till's settings, whose double MD5 the server keeps. */
@RunWith(RobolectricTestRunner.class)
public class CashierLockScreenActivityTest {

    private AppServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        // Cleared before each test so a password left by an earlier run cannot satisfy the wait
        // for the saved password or unlock the till locally.
        CashierConfigManager.getInstance().saveLockPwd(null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void onlyTheServersPasswordUnlocksTheTill() {
        // the password is set in the till's settings; this device then forgets it, as another till of the store has none
        CashierSettingActivity settings = Robolectric.buildActivity(CashierSettingActivity.class).setup().visible().get();
        settings.findViewById(R.id.cashier_setting_other_rb).performClick();
        // The password field of the other-settings page is only found after its tab is clicked,
        // hence the wait.
        waitFor("the other settings", () -> settings.findViewById(R.id.lock_pwd_et) != null);
        ((EditText) settings.findViewById(R.id.lock_pwd_et)).setText("2468");
        settings.findViewById(R.id.submit_lockpwd_btn).performClick();
        waitFor("the password set", () -> CashierConfigManager.getInstance().getLockPwd() != null);
        // Dropped after the save so both checks below depend on the server's copy, not one kept on
        // the device.
        CashierConfigManager.getInstance().saveLockPwd(null);
        CashierLockScreenActivity activity = Robolectric.buildActivity(CashierLockScreenActivity.class).setup().visible().get();
        EditText pwd = activity.findViewById(R.id.act_cashier_lock_pwd_et);

        pwd.setText("1357");
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // The emptied field marks the refusal as handled; asserting earlier would show nothing
        // started only because no answer had come yet.
        waitFor("the server's answer", () -> pwd.getText().length() == 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(true, PreferencesUtils.getPreferenceValue("cashier_config_is_lock", false));

        pwd.setText("2468");
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // Waits because the cashier opens only after the server's answer arrives.
        Intent cashier = AppTestSupport.waitForStartedActivity(activity);
        assertEquals(FrontCashierActivity.class.getName(), cashier.getComponent().getClassName());
        assertFalse((Boolean) PreferencesUtils.getPreferenceValue("cashier_config_is_lock", true));
        assertEquals(1, server.received("account/get_custom_store.json").size());
    }
}
