/*
 * Reads phone contacts from the Android contacts provider, sorted by sort key. Each row's number
 * is normalized into a ContactInfo with its display name. The photo is decoded but not stored on
 * the result.
 */
package com.jw.iworker.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import com.jw.iworker.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ContactUtils {
    /**
     * Column order here must match the index constants below, which the cursor reads by position.
     */
    private static final String[] PHONES_PROJECTION = new String[]{
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.PHOTO_ID, ContactsContract.CommonDataKinds.Phone.CONTACT_ID};

    private static final int PHONES_DISPLAY_NAME_INDEX = 0;
    private static final int PHONES_NUMBER_INDEX = 1;
    private static final int PHONES_PHOTO_ID_INDEX = 2;
    private static final int PHONES_CONTACT_ID_INDEX = 3;

    public static class ContactInfo implements Serializable{
        public String contactName;
        public String contactMobile;
        public Bitmap contactPhoto;
        public long contactid;
    }

    /**
     * Returns null when the query yields no cursor, and an empty list when no row has a number.
     * Rows with an empty number are skipped.
     */
    public static List<ContactInfo> getMobileContacts(Context context) {
        ContentResolver resolver = context.getContentResolver();
        Cursor phoneCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PHONES_PROJECTION, null, null, "sort_key asc");
        List<ContactInfo> contactList = null;
        if (phoneCursor != null) {
            contactList = new ArrayList<>();

            while (phoneCursor.moveToNext()) {

                String phoneNumber = phoneCursor.getString(PHONES_NUMBER_INDEX);

                if (TextUtils.isEmpty(phoneNumber))
                    continue;
                // Removes dashes, spaces and pipe characters, so "+86 138-1234-5678" becomes
                // "+8613812345678".
                phoneNumber = phoneNumber.replaceAll("[-| ]", "");
                // A global number starting with +86 loses that prefix, so "+8613812345678" becomes
                // "13812345678".
                if ( PhoneNumberUtils.isGlobalPhoneNumber(phoneNumber) && phoneNumber.startsWith("+86")) {
                    phoneNumber = phoneNumber.substring(3);
                }
                String contactName = phoneCursor.getString(PHONES_DISPLAY_NAME_INDEX);

                Long contactid = phoneCursor.getLong(PHONES_CONTACT_ID_INDEX);

                Long photoid = phoneCursor.getLong(PHONES_PHOTO_ID_INDEX);

                Bitmap contactPhoto = null;

                // A positive photo id decodes the contact's photo stream. Otherwise the default
                // drawable is decoded.
                if (photoid > 0) {
                    Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactid);
                    InputStream input = ContactsContract.Contacts.openContactPhotoInputStream(resolver, uri);
                    try {
                        contactPhoto = BitmapFactory.decodeStream(input);
                    } finally {
                        if (input != null) {
                            try {
                                input.close();
                            } catch (IOException ignored) {
                            }
                        }
                    }
                } else {
                    contactPhoto = BitmapFactory.decodeResource(context.getResources(), R.drawable.image_show_default);
                }

                ContactInfo contact = new ContactInfo();
                contact.contactName = contactName;
                contact.contactMobile = phoneNumber;

                contactList.add(contact);

            }
            // The cursor is closed only after the loop finishes.
            phoneCursor.close();

        }
        return contactList;
    }

}
