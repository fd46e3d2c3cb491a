package com.jw.iworker.module.erpSystem.cashier.module.setting;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.module.erpSystem.cashier.module.account.CashierLockScreenActivity;
import com.jw.iworker.module.erpSystem.cashier.module.cashier.FrontCashierActivity;
import com.jw.iworker.stubserver.AppServerStandIn;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The cashier settings' tabs open the store and POS device settings; the "other" tab saves the till's lock
 * password (double MD5) to the server; an empty one is not sent. The POS device tab binds the till by its device number
 * and reads the binding back. The ticket tab's closing lines and bar code, saved (the bar code on a second save), read
 * back on a new settings screen; the store tab offers the company's warehouses, and one chosen and submitted is read back;
 * the till opened again takes that warehouse for its goods and the kept ticket lines for its prints.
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

    @Test
    @Config(qualifiers = "w1280dp-h800dp-land")
    public void bindsTheTillAndReadsTheBindingBack() {
        // the till's device number, then its store loaded, as the settings are opened from the till
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "till-0001");
        FrontCashierActivity till = Robolectric.buildActivity(FrontCashierActivity.class).setup().visible().get();
        waitFor("the till's store", () -> AppTestSupport.showsText(till.getWindow().getDecorView(), "营业员: " + AppTestSupport.ACCOUNT));
        CashierSettingActivity activity = Robolectric.buildActivity(CashierSettingActivity.class).setup().visible().get();
        activity.findViewById(R.id.cashier_setting_device_rb).performClick();
        // a till not yet bound reads an empty binding: its store offered, the button still binds
        waitFor("the empty binding", () -> activity.findViewById(R.id.cashier_set_store_name_spi) != null
                && ((MaterialSpinner) activity.findViewById(R.id.cashier_set_store_name_spi)).getItems() != null);
        assertEquals("默认门店", ((MaterialSpinner) activity.findViewById(R.id.cashier_set_store_name_spi)).getItems().get(0));
        assertEquals(View.GONE, activity.findViewById(R.id.cashier_setting_bind_shopname_tv).getVisibility());
        TextView action = activity.findViewById(R.id.cashier_setting_device_submit_btn);
        assertTrue(action.isEnabled());

        ((EditText) activity.findViewById(R.id.cashier_setting_local_pos_name_et)).setText("Front till 1");
        action.performClick();
        // the binding kept is read back by the device number: bound, with its store and name
        waitFor("the binding read back", () -> "已绑定".equals(action.getText().toString()));
        assertFalse(action.isEnabled());
        assertEquals("Front till 1", ((EditText) activity.findViewById(R.id.cashier_setting_local_pos_name_et)).getText().toString());
        assertEquals("默认门店", ((TextView) activity.findViewById(R.id.cashier_setting_bind_shopname_tv)).getText().toString());
        assertEquals("till-0001", ((TextView) activity.findViewById(R.id.cashier_setting_device_no_tv)).getText().toString());
        java.util.List<Map<String, String>> reads = server.received("erp_client_tools/handler_select_one.json");
        assertEquals("till-0001", reads.get(reads.size() - 1).get("data_id"));
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-land")
    public void keepsTheTicketLayoutAndTheStoresWarehouse() {
        // a second warehouse kept besides a new company's default one; the till's store loaded, as the settings are opened from the till
        long backRoom = AppTestSupport.saveRecord("base_stock", "number", "CK002", "name", "Back room");
        FrontCashierActivity till = Robolectric.buildActivity(FrontCashierActivity.class).setup().visible().get();
        waitFor("the till's store", () -> AppTestSupport.showsText(till.getWindow().getDecorView(), "营业员: " + AppTestSupport.ACCOUNT));

        // the ticket's closing lines and its bar code saved, then read back on a new settings screen
        CashierSettingActivity activity = Robolectric.buildActivity(CashierSettingActivity.class).setup().visible().get();
        activity.findViewById(R.id.cashier_setting_print_ticket_rb).performClick();
        waitFor("the ticket settings", () -> activity.findViewById(R.id.cashier_setting_print_ticket_end_line1_et) != null);
        ((EditText) activity.findViewById(R.id.cashier_setting_print_ticket_end_line1_et)).setText("Thank you for shopping");
        ((EditText) activity.findViewById(R.id.cashier_setting_print_ticket_end_line2_et)).setText("Tel 0755-1234");
        activity.findViewById(R.id.cashier_setting_print_ticket_submit_btn).performClick();
        waitFor("the ticket saved", () -> "保存成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // the bar code forgotten at first: ticked on the lines read back and saved again, in place of the first
        android.widget.CheckBox barCode = activity.findViewById(R.id.cashier_setting_print_ticket_is_print_barcode_ck);
        waitFor("the lines read back", () -> "Tel 0755-1234".equals(((EditText) activity.findViewById(R.id.cashier_setting_print_ticket_end_line2_et)).getText().toString()));
        barCode.setChecked(true);
        ShadowToast.reset();
        activity.findViewById(R.id.cashier_setting_print_ticket_submit_btn).performClick();
        waitFor("the ticket saved again", () -> "保存成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        CashierSettingActivity again = Robolectric.buildActivity(CashierSettingActivity.class).setup().visible().get();
        again.findViewById(R.id.cashier_setting_print_ticket_rb).performClick();
        waitFor("the ticket read back", () -> again.findViewById(R.id.cashier_setting_print_ticket_end_line1_et) != null
                && "Thank you for shopping".equals(((EditText) again.findViewById(R.id.cashier_setting_print_ticket_end_line1_et)).getText().toString()));
        assertEquals("Tel 0755-1234", ((EditText) again.findViewById(R.id.cashier_setting_print_ticket_end_line2_et)).getText().toString());
        assertTrue(((android.widget.CheckBox) again.findViewById(R.id.cashier_setting_print_ticket_is_print_barcode_ck)).isChecked());

        // the store tab offers the store's warehouses, the default one chosen; the other one chosen and submitted is read back
        again.findViewById(R.id.cashier_setting_store_rb).performClick();
        waitFor("the store's warehouses", () -> again.findViewById(R.id.cashier_set_store_stock_spi) != null
                && ((MaterialSpinner) again.findViewById(R.id.cashier_set_store_stock_spi)).getItems() != null);
        MaterialSpinner warehouses = again.findViewById(R.id.cashier_set_store_stock_spi);
        // the company's warehouses, newest first, the store's default one chosen
        assertEquals(java.util.Arrays.asList("Back room", "默认仓库"), warehouses.getItems());
        assertEquals(1, warehouses.getSelectedIndex());
        // the spinner's drop-down lists the warehouses not chosen: Back room
        long now = android.os.SystemClock.uptimeMillis();
        warehouses.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        warehouses.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        android.widget.ListView dropDown = (android.widget.ListView) warehouses.getPopupWindow().getContentView();
        assertTrue(warehouses.getPopupWindow().isShowing());
        assertEquals("Back room", String.valueOf(dropDown.getAdapter().getItem(0)));
        dropDown.performItemClick(null, 0, 0);
        assertEquals("Back room", warehouses.getText().toString());
        ShadowToast.reset();
        again.findViewById(R.id.submit_btn).performClick();
        waitFor("the warehouse saved", () -> "保存成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        CashierSettingActivity third = Robolectric.buildActivity(CashierSettingActivity.class).setup().visible().get();
        third.findViewById(R.id.cashier_setting_store_rb).performClick();
        waitFor("the chosen warehouse read back", () -> third.findViewById(R.id.cashier_set_store_stock_spi) != null
                && ((MaterialSpinner) third.findViewById(R.id.cashier_set_store_stock_spi)).getItems() != null
                && ((MaterialSpinner) third.findViewById(R.id.cashier_set_store_stock_spi)).getSelectedIndex() == 0);

        // the till opened again sells from the chosen warehouse (its goods asked for of it) and prints the kept ticket lines
        Robolectric.buildActivity(FrontCashierActivity.class).setup().visible().get();
        com.jw.iworker.module.erpSystem.cashier.dataRepertory.CashierConfigManager config = com.jw.iworker.module.erpSystem.cashier.dataRepertory.CashierConfigManager.getInstance();
        waitFor("the till's warehouse", () -> "Back room".equals(config.getStoreBaseInfoBean().getStore_info().getDefault_stock_name())
                && config.getPrintTicketConfig() != null && "Tel 0755-1234".equals(config.getPrintTicketConfig().ticketEndLine2));
        assertEquals(String.valueOf(backRoom), config.getStoreBaseInfoBean().getStore_info().getDefault_stock_id());
        assertTrue(config.getPrintTicketConfig().isPrintOrderBarCode);
        waitFor("the till's goods of that warehouse", () -> {
            java.util.List<Map<String, String>> asked = server.received("erp_product/get_pos_sku.json");
            return !asked.isEmpty() && String.valueOf(backRoom).equals(asked.get(asked.size() - 1).get("stock_id"));
        });
    }
}
