/*
 * These tests cover picking a new customer's contact from the phone's contacts. contactsPage
 * registers a fake contacts provider, then walks from the CRM screen through the new-customer form
 * to the 联系人 page. bookOpenedFrom taps 从通讯录选择, goes through the permission library's
 * BridgeActivity, grants READ_CONTACTS and returns the intent for the screen opened next. The
 * first test only checks that this screen is the address book. The second filters the book, picks
 * a row and sends the book's result back to the 联系人 page, which must then show the picked name and
 * number.
 */
package com.jw.iworker.module.ppc.ui.activity;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.provider.ContactsContract;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.stubserver.AppServerStandIn;
import com.yanzhenjie.permission.bridge.BridgeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

/** A new customer's 联系人 page's 从通讯录选择 asks for the contacts permission and, granted, opens the phone's contacts; the row picked fills the contact. */
@RunWith(RobolectricTestRunner.class)
public class CreateCustomerEntryActivityTest {

    private AppServerStandIn server;

    @Before
    public void setUp() throws Exception {
        // The user is logged in before the home data loads, and tests here may rely on that loaded
        // state.
        server = AppTestSupport.loggedIn();
        // The CRM screens opened later start with the home data already loaded.
        AppTestSupport.homeLoaded();
        // a bound service is the app's own, as the manifest declares it (not Robolectric's stand-in binder)
        System.setProperty("robolectric.bindRealServices", "true");
    }

    @After
    public void tearDown() {
        // The system property is global to the JVM, so it is cleared here to keep later test
        // classes on Robolectric's default binder.
        System.clearProperty("robolectric.bindRealServices");
        server.stop();
    }

    @Test
    public void contactsAreAskedForThenOpened() {
        // The address book must be the screen started once the permission is granted.
        assertEquals(AddressBookActivity.class.getName(), bookOpenedFrom(contactsPage()).getComponent().getClassName());
    }

    @Test
    public void theContactShownAfterASearchIsTheOnePicked() {
        CreateCustomerEntryActivity contacts = contactsPage();
        Intent opened = bookOpenedFrom(contacts);
        AddressBookActivity book = Robolectric.buildActivity(AddressBookActivity.class, opened).setup().visible().get();
        ((EditText) book.findViewById(R.id.search_et)).setText("139");
        // The list is read after the search text is set, and the filter result is awaited on the
        // next line.
        ListView rows = book.findViewById(R.id.contact_lv);
        // Idling the main looper runs the filtering that setText posted, before the rows are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        // "139" matches only 13900000000 and not 13800000000, so 李四 is the single remaining row.
        assertEquals(1, rows.getChildCount());
        assertTrue(AppTestSupport.showsText(rows.getChildAt(0), "李四"));
        rows.performItemClick(rows.getChildAt(0), 0, rows.getItemIdAtPosition(0));
        // Robolectric does not deliver activity results by itself. The book's result code and
        // intent are passed back with the original intent, so the request code matches the one the
        // page used.
        shadowOf(contacts).receiveResult(opened, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
        assertTrue(AppTestSupport.showsText(contacts.getWindow().getDecorView(), "李四"));
        assertTrue(AppTestSupport.showsText(contacts.getWindow().getDecorView(), "13900000000"));
    }

    /** 客户 → + → the new customer's 联系人 page. */
    private CreateCustomerEntryActivity contactsPage() {
        // the phone's contacts, which the permission library reads to check the permission granted
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new PhoneContacts());
        // The CRM screen is built from an empty Intent, with no extras.
        CustomerRelationManageActivity crm = Robolectric.buildActivity(CustomerRelationManageActivity.class, new Intent()).setup().visible().get();
        // The header's right icon opens the new-customer form.
        crm.findViewById(R.id.right_iv).performClick();
        NewCreateCustomerActivity form = Robolectric.buildActivity(NewCreateCustomerActivity.class, AppTestSupport.waitForStartedActivity(crm))
                .setup().visible().get();
        // clickShowing reports whether it clicked, so waitFor retries until the 联系人 row has been
        // drawn.
        waitFor("the customer form's contacts", () -> AppTestSupport.clickShowing(form.getWindow().getDecorView(), "联系人"));
        return Robolectric.buildActivity(CreateCustomerEntryActivity.class, AppTestSupport.waitForStartedActivity(form))
                .setup().visible().get();
    }

    /** 从通讯录选择, the contacts permission granted: the screen it opens. */
    private Intent bookOpenedFrom(CreateCustomerEntryActivity contacts) {
        waitFor("从通讯录选择", () -> AppTestSupport.clickShowing(contacts.getWindow().getDecorView(), "从通讯录选择"));
        // the permission library's bridge asks for the permission, which the user grants
        Intent ask = AppTestSupport.waitForStartedActivity(contacts);
        // The first screen started is the permission bridge, not the address book.
        assertEquals(BridgeActivity.class.getName(), ask.getComponent().getClassName());
        // The bridge is set up but never made visible, since it only relays the permission
        // request.
        BridgeActivity bridge = Robolectric.buildActivity(BridgeActivity.class, ask).setup().get();
        // The bridge's permission request is recorded as an ACTION_REQUEST_PERMISSIONS intent.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, AppTestSupport.waitForStartedActivity(bridge).getAction());
        // The permission is granted in the shadow application first, so checks made after the
        // callback find it held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // The callback reuses the request code the bridge actually asked with, so the bridge
        // accepts it as its own answer.
        bridge.onRequestPermissionsResult(shadowOf(bridge).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.READ_CONTACTS}, new int[]{PackageManager.PERMISSION_GRANTED});
        // With the permission granted, the page starts its next screen, which is returned for the
        // caller to check.
        return AppTestSupport.waitForStartedActivity(contacts);
    }

    /** The phone's contacts: 张三 13800000000, then 李四 13900000000. */
    public static class PhoneContacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes the caller's projection, so it answers whatever columns the
            // permission library or the book asks for.
            MatrixCursor cursor = new MatrixCursor(projection);
            String[][] book = {{"张三", "13800000000"}, {"李四", "13900000000"}};
            for (int i = 0; i < book.length; i++) {
                MatrixCursor.RowBuilder row = cursor.newRow();
                for (String column : projection) {
                    // Each column gets its own value: display_name gets the name, data1 the
                    // number, photo_id 0, and any other column the row's 1-based index. For
                    // example, _id is 1 for 张三 and 2 for 李四.
                    row.add(column.equals("display_name") ? book[i][0] : column.equals("data1") ? book[i][1] : column.equals("photo_id") ? 0 : i + 1);
                }
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Only query is used; every write and type method returns an empty result.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
