/*
 * Lists every phone entry from the device contacts, sorted by sort_key, and returns the tapped
 * contact's name and cleaned-up number to the calling activity. The query cursor is opened in
 * initEvent, backs the list adapter for the life of the screen, and is closed in onDestroy.
 */
package com.jw.iworker.module.myCustomer.ui;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.provider.ContactsContract;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import android.telephony.PhoneNumberUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jw.iworker.R;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.util.Logger;
import com.jw.iworker.util.ToastUtils;

public class AddressBookActivity extends BaseActivity {
    /**
     * Extra keys under which the chosen name and number are put into the result Intent.
     */
    public static String SCHEDULE_CUSTOMER_NAME="schedule_customer_name";
    public static String SCHEDULE_CUSTOMER_MOBILE="schedule_customer_mobile";

    /**
     * Result code passed to setResult instead of RESULT_OK, so the caller has to compare against
     * this value.
     */
    public static final int SCHEDULE_RETURN_NUMBER=1001;
    /**
     * Columns shown on each row, mapped in order onto tv_name and tv_number.
     */
    private static final String[] PHONES_PROJECTION = new String[] {
            android.provider.ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            android.provider.ContactsContract.CommonDataKinds.Phone.NUMBER };
    private Cursor cursor;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_address_book;
    }

    @Override
    protected void initView() {
        setText("通讯录");
        setLeftDefault();
    }

    @Override
    protected void initEvent() {
        ContentResolver resolver = getContentResolver();
        // A null projection loads all columns, so the click handler can look up display name and
        // number by column name.
        cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null,
                "sort_key asc");
        final ListView listView = (ListView) findViewById(R.id.listView);
        SimpleCursorAdapter adapter=new SimpleCursorAdapter(this,R.layout.item_address_book,cursor ,PHONES_PROJECTION,
                new int[]{R.id.tv_name,R.id.tv_number});
        listView.setAdapter(adapter);

         listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
             @Override
             public void onItemClick(AdapterView<?> adapterView, View view, int postion, long id) {
                 CursorWrapper cursorWrapper = (CursorWrapper) listView.getItemAtPosition(postion);
                 int nameIndex = cursorWrapper.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
                 int numIndex = cursorWrapper.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                 // Entries without a number are ignored silently: no result is set and no toast is
                 // shown.
                 if(!cursorWrapper.isNull(numIndex)){
                     String mobile = cursorWrapper.getString(numIndex);
                     String name = cursorWrapper.getString(nameIndex);

                     // The character class removes hyphens, vertical bars and spaces, e.g. "+86
                     // 123-4567" becomes "+861234567", and the +86 prefix check below then yields
                     // "1234567".
                     mobile=mobile.replaceAll("[-| ]","");
                     Logger.d("number="+mobile);
                     Logger.d("names="+name);

                     boolean isMobile=PhoneNumberUtils.isGlobalPhoneNumber(mobile);
                     if(isMobile){
                         Intent intent=new Intent();
                         if(mobile.startsWith("+86"))
                         {
                             mobile=mobile.substring(3);
                         }
                         intent.putExtra(SCHEDULE_CUSTOMER_NAME,name);
                         intent.putExtra(SCHEDULE_CUSTOMER_MOBILE,mobile);
                         setResult(SCHEDULE_RETURN_NUMBER,intent);
                         finish();
                     }
                     else {
                         ToastUtils.showShort("您选中的联系人，电话号码不符合格式");
                     }
                 }
             }
         });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded so a null query result or an already closed cursor is skipped.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }
}
