package com.jw.iworker.module.erpSystem.cashier.module.setting;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.widget.EditText;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.module.erpSystem.cashier.module.account.CashierLockScreenActivity;
import com.jw.iworker.stubserver.AppServerStandIn;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * F7: the cashier settings' tabs open the store and POS device settings; the "other" tab saves the till's lock
 * password (double MD5) to the server; an empty one is not sent.
 */
@RunWith(RobolectricTestRunner.class)
public class CashierSettingActivityTest {

    private AppServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void savesTheLockPassword() {
        CashierSettingActivity activity = Robolectric.buildActivity(CashierSettingActivity.class).setup().visible().get();
        activity.findViewById(R.id.cashier_setting_store_rb).performClick();
        waitFor("the store settings", () -> activity.getSupportFragmentManager()
                .findFragmentById(R.id.cashier_setting_frg_container) instanceof CashierStoreSettingFragment);
        activity.findViewById(R.id.cashier_setting_device_rb).performClick();
        waitFor("the POS device settings", () -> activity.getSupportFragmentManager()
                .findFragmentById(R.id.cashier_setting_frg_container) instanceof PosDeviceSettingFragment);
        activity.findViewById(R.id.cashier_setting_other_rb).performClick();
        AppTestSupport.waitFor("the other settings", () -> activity.findViewById(R.id.lock_pwd_et) != null);
        activity.findViewById(R.id.submit_lockpwd_btn).performClick();
        ((EditText) activity.findViewById(R.id.lock_pwd_et)).setText("2468");
        activity.findViewById(R.id.submit_lockpwd_btn).performClick();

        // the save answered and handled by the settings (it says the password is set), not only received, before the requests are counted
        waitFor("the saved password", () -> activity.getString(R.string.cashier_tip_pwd_set_success).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, server.received("account/set_custom_store.json").size());
        Map<String, String> sent = server.received("account/set_custom_store.json").get(0);
        assertEquals(CashierLockScreenActivity.getLockPwdFieldName(), sent.get("key"));
        assertEquals(CashierLockScreenActivity.doubleMD5Encryption("2468"), sent.get("value"));
        assertNotEquals("2468", sent.get("value"));
    }
}
