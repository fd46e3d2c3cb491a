/*
 * Exercises registration. RegisterVerifyCodeActivity posts the phone to account/register_code.json
 * and starts RegisterActivity. The form checks the code at account/check_register_code.json, posts
 * account, key, password, full name, company and company type to account/register.json, and then
 * starts LoginActivity. Each full flow logs in with the new account and reads the user and company
 * names back from preferences; the first also counts the new company's colleagues on
 * CompanyManagementActivity. Every RegisterActivity built is added to forms so tearDown, after
 * stopping the server, can unsubscribe its countdown through reflection.
 */
package com.jw.iworker.module.login.ui;

import static com.jw.iworker.AppTestSupport.waitFor;
import static com.jw.iworker.AppTestSupport.waitForStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.module.homepage.ui.myselfModule.CompanyManagementActivity;
import com.jw.iworker.stubserver.AppServerStandIn;
import com.jw.iworker.util.PreferencesUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import rx.Subscription;

/**
 * Register a new account and its company with the code sent by SMS, then log in with it: its company has it as
 * its one active colleague.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterVerifyCodeActivityTest {

    private AppServerStandIn server;

    /**
     * Every RegisterActivity a test builds must be added here, or its countdown keeps running into
     * later tests.
     */
    private final List<RegisterActivity> forms = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // the form's resend countdown (an interval ticking on the main thread for 30 s, which the screen never
        // stops) would otherwise go on laying out this test's form during the tests that follow
        Field countDown = RegisterActivity.class.getDeclaredField("subscribe");
        countDown.setAccessible(true);
        // Each collected form's subscription is cast to rx Subscription and unsubscribed, stopping
        // its ticks.
        for (RegisterActivity form : forms) {
            ((Subscription) countDown.get(form)).unsubscribe();
        }
    }

    @Test
    public void codeIsAskedForAccountThenAccountAndCompanyAreRegistered() throws Exception {
        // a colleague of another company (the stand-in's own)
        AppTestSupport.seed(server, "users/create.json", "name", "Zhao Min", "state", 1, "is_external", false, "company_id", 1);
        // The seeded colleague belongs to company 1, so the final count of one shows that only the
        // new company's own members are counted.
        RegisterVerifyCodeActivity ask = Robolectric.buildActivity(RegisterVerifyCodeActivity.class).setup().get();
        ((EditText) ask.findViewById(R.id.user_number_et)).setText("13800001111");
        // Clicking sends the phone typed above and moves on to the form.
        ask.findViewById(R.id.get_check_number_btn).performClick();
        Intent toForm = waitForStartedActivity(ask);
        assertEquals(RegisterActivity.class.getName(), toForm.getComponent().getClassName());
        assertEquals("13800001111", server.received("account/register_code.json").get(0).get("account"));

        // Built from toForm so the phone sent from the first screen reaches the form; it is then
        // recorded in forms for tearDown.
        RegisterActivity form = Robolectric.buildActivity(RegisterActivity.class, toForm).setup().get();
        forms.add(form);
        ((EditText) form.findViewById(R.id.edit_register_code)).setText("12345");
        ((EditText) form.findViewById(R.id.edit_username)).setText("Li Lei");
        ((EditText) form.findViewById(R.id.edit_password)).setText("secret1");
        ((EditText) form.findViewById(R.id.edit_company_name)).setText("Harbour Works");
        // ll_choose_business picks a company type; the registration is later only required to
        // contain company_type_id, whatever its value.
        form.findViewById(R.id.ll_choose_business).performClick();
        form.findViewById(R.id.register_complete_btn).performClick();

        // Both the code check and the registration are read only after the form has started login.
        Intent toLogin = waitForStartedActivity(form);
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        assertEquals("12345", server.received("account/check_register_code.json").get(0).get("code"));
        Map<String, String> registered = server.received("account/register.json").get(0);
        assertEquals("13800001111", registered.get("account"));
        // The typed code is posted again on registration under the name key.
        assertEquals("12345", registered.get("key"));
        assertEquals("secret1", registered.get("password"));
        assertEquals("Li Lei", registered.get("fullname"));
        assertEquals("Harbour Works", registered.get("company"));
        assertTrue(registered.containsKey("company_type_id"));

        // the new account logs in on the log-in screen it was sent to, into its own company
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText("13800001111");
        ((EditText) login.findViewById(R.id.password)).setText("secret1");
        login.findViewById(R.id.check_box).performClick();
        login.findViewById(R.id.btn_login).performClick();
        waitForStartedActivity(login);
        // The company and user names come from preferences written during login, so they reflect
        // what the server answered for the new account.
        assertEquals("Harbour Works", PreferencesUtils.getCompanyName(login));
        assertEquals("Li Lei", PreferencesUtils.getUserName(login));

        // on home, the new company's management counts its one colleague, the new account, active
        // (the screen counts the colleagues home has loaded: it is opened again until they are)
        AppTestSupport.homeLoaded();
        waitFor("the new company's colleagues", () -> {
            CompanyManagementActivity manage = Robolectric.buildActivity(CompanyManagementActivity.class).setup().visible().get();
            // Both labels must show their expected text on the same freshly built screen for the
            // wait to end.
            return AppTestSupport.showsText(manage.findViewById(R.id.company_pointers_tv), "1位同事")
                    && AppTestSupport.showsText(manage.findViewById(R.id.verify_user_num_textview), "1人");
        });
    }

    @Test
    public void valuesTypedWithEnterRegisterAnAccountThatLogsIn() throws Exception {
        // each value typed and then Enter pressed, as a keyboard does: the fields keep one line, the typed value
        RegisterVerifyCodeActivity ask = Robolectric.buildActivity(RegisterVerifyCodeActivity.class).setup().get();
        // The phone is typed through typeAndPressEnter, like the form fields below.
        typeAndPressEnter(ask.findViewById(R.id.user_number_et), "13822223333");
        ask.findViewById(R.id.get_check_number_btn).performClick();
        Intent toForm = waitForStartedActivity(ask);
        assertEquals("13822223333", server.received("account/register_code.json").get(0).get("account"));

        RegisterActivity form = Robolectric.buildActivity(RegisterActivity.class, toForm).setup().get();
        forms.add(form);
        // Code, company and name are typed with Enter; the password is set without it.
        typeAndPressEnter(form.findViewById(R.id.edit_register_code), "64120");
        typeAndPressEnter(form.findViewById(R.id.edit_company_name), "Lotus Dental");
        typeAndPressEnter(form.findViewById(R.id.edit_username), "Gao Yan");
        ((EditText) form.findViewById(R.id.edit_password)).setText("secret1");
        form.findViewById(R.id.ll_choose_business).performClick();
        form.findViewById(R.id.register_complete_btn).performClick();
        Intent toLogin = waitForStartedActivity(form);
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        // Exact equality fails if an Enter became part of a value: a code field that took it as
        // text would post "64120\n" rather than "64120".
        Map<String, String> registered = server.received("account/register.json").get(0);
        assertEquals("13822223333", registered.get("account"));
        assertEquals("64120", registered.get("key"));
        assertEquals("Gao Yan", registered.get("fullname"));
        assertEquals("Lotus Dental", registered.get("company"));

        // the phone as typed logs in, into the new company
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText("13822223333");
        ((EditText) login.findViewById(R.id.password)).setText("secret1");
        login.findViewById(R.id.check_box).performClick();
        login.findViewById(R.id.btn_login).performClick();
        waitForStartedActivity(login);
        assertEquals("Lotus Dental", PreferencesUtils.getCompanyName(login));
        assertEquals("Gao Yan", PreferencesUtils.getUserName(login));
    }

    /**
     * Focus is taken first so the key events reach this field, and the cursor is set at the end of
     * the text so an Enter that inserted anything would land after the value. ACTION_DOWN then
     * ACTION_UP make one full press, and idling runs whatever the Enter triggered.
     */
    private static void typeAndPressEnter(EditText field, String text) {
        field.requestFocus();
        field.setText(text);
        field.setSelection(text.length());
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void shortPasswordOrCodeIsRefusedWithoutAsking() {
        // Opened straight on the form with an account extra, since only the form's own checks are
        // under test.
        Intent intent = new Intent().putExtra("account", "13800001111");
        RegisterActivity form = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        forms.add(form);
        ((EditText) form.findViewById(R.id.edit_username)).setText("Li Lei");
        ((EditText) form.findViewById(R.id.edit_company_name)).setText("Harbour Works");
        // The company type is chosen so that only the password or the code can be what fails.
        form.findViewById(R.id.ll_choose_business).performClick();
        ((EditText) form.findViewById(R.id.edit_register_code)).setText("12345");
        ((EditText) form.findViewById(R.id.edit_password)).setText("12345");
        // The first press has a five-character password and a five-digit code; the second has a
        // seven-character password and a four-digit code. Neither press may reach
        // check_register_code.json.
        form.findViewById(R.id.register_complete_btn).performClick();
        ((EditText) form.findViewById(R.id.edit_password)).setText("secret1");
        ((EditText) form.findViewById(R.id.edit_register_code)).setText("1234");
        form.findViewById(R.id.register_complete_btn).performClick();
        // the form refuses the short code (it asks for the code) on the press itself, before anything is sent
        waitFor("the refusal", () -> form.getString(R.string.is_plz_input_verify_code).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(server.received("account/check_register_code.json").isEmpty());
        // A null next started activity means neither press moved on to login.
        assertEquals(null, shadowOf(form).getNextStartedActivity());
    }
}
