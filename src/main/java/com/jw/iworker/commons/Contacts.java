/*
 * Queries the phone-number rows of the contacts provider for display name and number. Each row
 * that has a number becomes a Contact, with spaces and dashes removed from the number.
 */
package com.jw.iworker.commons;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.jw.iworker.module.invite.ui.bean.Contact;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the phone's contacts (name and number).
 */
public class Contacts {

    public static List<Contact> getPhoneContacts(Context context) {
        List<Contact> contacts = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                    null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String number = cursor.getString(1);
                    if (number == null) {
                        continue;
                    }
                    Contact contact = new Contact();
                    contact.setName(cursor.getString(0));
                    // For example, 12 34-56 becomes 123456; other characters such as + or brackets
                    // stay.
                    contact.setPhoneNumber(number.replace(" ", "").replace("-", ""));
                    contacts.add(contact);
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        } finally {
            // Closing in finally frees the cursor on both the normal and the exception path.
            if (cursor != null) {
                cursor.close();
            }
        }
        return contacts;
    }
}
