/*
 * Lets the user pick a phone contact and hands back its name and cleaned number. initEvent queries
 * every phone row of the device contacts, sorted by sort_key, and binds them to the list through a
 * cursor adapter. A row click reads the name and number from that same cursor, normalizes the
 * number and finishes with both as extras. The cursor is held in a field so it stays open while
 * the list is shown, and it is closed in onDestroy.
 */
package com.jw.iworker.module.ppc.ui;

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
import com.jw.iworker.util.ToastUtils;

public class AddressBookActivity extends BaseActivity{
    private Cursor cursor;

    //请求标识碼
    public static final int SCHEDULE_RETURN_NUMBER = 1001;
    //用户名称
    public static String SCHEDULE_CUSTOMER_NAME = "schedule_customer_name";
    //用户电话
    public static String SCHEDULE_CUSTOMER_MOBILE = "schedule_customer_mobile";

    /**
     * Column order must match the view id array given to the adapter: the display name goes to
     * tv_name and the number to tv_number.
     */
    private static final String[] PHONES_PROJECTION  = new String[] {
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER,};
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
        // A null projection returns every column, including the _id column that a cursor adapter
        // requires.
        cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null,
                "sort_key asc");
        final ListView listView = (ListView) findViewById(R.id.listView);

        SimpleCursorAdapter adapter = new SimpleCursorAdapter(this, R.layout.item_address_book, cursor, PHONES_PROJECTION,
                new int[]{
                        R.id.tv_name,
                        R.id.tv_number,
                });

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
                // The adapter returns its cursor moved to the clicked row, so the reads below
                // apply to that row.
                CursorWrapper c = (CursorWrapper) listView.getItemAtPosition(position);
                int nameFieldColumnIndex = c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                int numberFieldColumnIndex = c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);

                // Rows with no number are ignored without any message.
                if (!c.isNull(numberFieldColumnIndex)) {
                    String num = c.getString(numberFieldColumnIndex);
                    String name = c.getString(nameFieldColumnIndex);
                    // 去除空格等
                    num = num.replaceAll("[-| ]", "");
                    // The format check runs before the +86 prefix is dropped. For example, "+86
                    // 123-4567" becomes "+861234567" after stripping and "1234567" once the prefix
                    // is removed.
                    if (PhoneNumberUtils.isGlobalPhoneNumber(num)) {
                        Intent intent = new Intent();
                        if (num.startsWith("+86")) {
                            num = num.substring(3);
                        }
                        intent.putExtra(SCHEDULE_CUSTOMER_NAME, name);
                        intent.putExtra(SCHEDULE_CUSTOMER_MOBILE, num);
                        // 1001 is passed as the result code rather than RESULT_OK, so callers must
                        // compare resultCode with SCHEDULE_RETURN_NUMBER.
                        setResult(SCHEDULE_RETURN_NUMBER, intent);
                        finish();
                    } else {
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
        // Closing here ties the query's lifetime to the activity, since the list reads from the
        // cursor until then.
        if (cursor != null) {
            cursor.close();
        }
        super.onDestroy();
    }
}
