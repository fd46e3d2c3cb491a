/*
 * Lists the phone's contacts, filters them as the user types, and sends the selected ones as an
 * invitation. initData reads the contacts on a new thread and posts the list to a static Handler,
 * which holds the activity weakly. The handler stores the list in contacts, sorts and shows it,
 * and reapplies any search text typed while loading. invite() strips separators from the selected
 * numbers and then sends one of two parameter shapes, chosen by the "type" extra: 1 gives the
 * outside-member JSON, and any other value gives the company name and account arrays.
 */
package com.jw.iworker.module.invite.ui;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.jw.iworker.R;
import com.jw.iworker.commons.Contacts;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.invite.ui.adapter.ContactsListAdapter;
import com.jw.iworker.module.invite.ui.bean.Contact;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.ContactsNameComparator;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContactsListActivity extends BaseActivity {
    private RecyclerView contactList;
    private ContactsListAdapter contactsListAdapter;
    private List<Contact> contacts;
    private EditText searchEditText;
    /**
     * Read from the "type" extra and defaulting to 0. A value of 1 selects the outside-member
     * request and format; any other value selects the company format.
     */
    private int mType = 0;
    /**
     * Assigned by the background runnable. It only ever holds the most recently sent message.
     */
    private Message message;
    @Override
    protected void initView() {
        contactList = (RecyclerView) findViewById(R.id.contact_listview);
        searchEditText = (EditText) findViewById(R.id.invite_search);
    }

    @Override
    protected void initEvent() {
        setText(R.string.is_contact_get);
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        setRightText(R.string.is_invite, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                invite();
            }
        });
        mType = getIntent().getIntExtra("type", 0);
        contactsListAdapter = new ContactsListAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        contactList.setLayoutManager(linearLayoutManager);
        contactList.setAdapter(contactsListAdapter);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A non-empty query empties the adapter and then shows the filtered list. Clearing
                // the query restores the full contacts list, which may still be null if loading
                // has not finished.
                if (editable != null && editable.length() > 0) {
                    if (CollectionUtils.isNotEmpty(contacts)) {
                        contactsListAdapter.clearAllData();
                    }
                    initDataSearch(editable.toString());
                } else {
                    contactsListAdapter.notifyDataAfterSearch(contacts);
                }
            }
        });
    }
    /**
     * Builds a match key for each contact: the lowercased first letter reported by
     * StringUtils.getChinesModel, followed by the name. A contact is kept if its key contains the
     * query, and the check is case-sensitive. For example, if the letter is "W" and the name is
     * "Wang", the key is "wWang", so the queries "w", "ww" and "Wa" all match.
     */
    private void initDataSearch(String temp) {
        // Returns before any load finishes without touching the adapter. The handler reruns this
        // search once the contacts arrive.
        if (contacts == null) return;
        String fullName;
        List<Contact> searchedList = new ArrayList<>();
        for (Contact contact : contacts) {
            // A null name becomes "" so that concat has a string to work on.
            fullName = contact.getName() != null ? contact.getName() : "";
            String firstAlphabet = StringUtils.getChinesModel(fullName).getFirstLetter().toLowerCase();
            fullName = firstAlphabet.concat(fullName);
            if (fullName.contains(temp)) {
                searchedList.add(contact);
            }
        }
        contactsListAdapter.refreshAfterClear(searchedList);
    }

    @Override
    protected void initData() {


        // The no-argument Handler binds to the looper of the calling thread, so handleMessage runs
        // on that thread.
        final MyHandler myHandler =new MyHandler(this);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The contact read runs off the calling thread. The list is sent in the message
                // and stored in the field by the handler on the UI thread.
                List<Contact> loaded = Contacts.getPhoneContacts(getApplicationContext());
                message = new Message();
                message.obj = loaded;
                myHandler.sendMessage(message);
            }
        };
        // Each call to initData starts its own thread.
        new Thread(runnable).start();
    }

    /**
     * Keeps contacts whose name starts with search, without the first-letter key. The result then
     * goes to notifyDataChanged, which also replaces the adapter's full list with this subset.
     */
    private void searchListData(String search) {
        if (contacts == null || search == null) {
            return;
        }
        List<Contact>  mSearchContack = new ArrayList<>();
        for (Contact contact: contacts) {
            if (contact.getName().startsWith(search)) {
                mSearchContack.add(contact);
            }
        }
        notifyDataChanged(mSearchContack);
    }

    @Override
    protected int getActivityTag() {
        return R.integer.ContactsListActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.contact_invite_layout;
    }

    private void invite() {

        // With nothing selected, a toast is shown and no request is sent.
        if (CollectionUtils.isEmpty(contactsListAdapter.getSelectData())) {
            ToastUtils.showShort(getResources().getString(R.string.is_show_invite_error));
            return;
        }
        // This rewrites the selected Contact objects in place. It must run before the params are
        // built so that both formats carry the cleaned numbers.
        formatContactTel(contactsListAdapter.getSelectData());
        // mType == 1 sets the endpoint flag and also picks the outside params. On success a toast
        // is shown and the screen finishes; no error listener is passed.
        NetworkLayerApi.invitePersonBySelf(this, mType == 1, mType == 1 ? prepareOutSideParams(contactsListAdapter.getSelectData()) : prepareCompanyParams(contactsListAdapter.getSelectData()), new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                ToastUtils.showShort(getString(R.string.is_invite_success));
                finish();
            }
        });

    }
    /**
     * Removes dashes and spaces from each number. For example, "138-0000 1111" becomes
     * "13800001111".
     */
    private void formatContactTel(List<Contact> contacts){
        if(contacts!=null && contacts.size()>0){
            for(int i=0;i<contacts.size();i++){
                String tel= contacts.get(i).getPhoneNumber().replace("-","").replace(" ","");
                contacts.get(i).setPhoneNumber(tel);
            }
        }
    }
    /**
     * flag true collects names and false collects phone numbers, in list order. Both calls skip
     * the same null entries, so names[i] and accounts[i] stay paired.
     */
    private String prepareString(List<Contact> contacts, boolean flag) {
        JSONArray jsonArray = new JSONArray();
        for (Contact model : contacts) {
            if(model != null){
                jsonArray.put(flag ? model.getName() : model.getPhoneNumber());
            }
        }
        return jsonArray.toString();
    }

    private Map<String, Object> prepareCompanyParams(List<Contact> contacts){
        Map<String, Object> replaceParam = new HashMap<>();
        replaceParam.put("accounts", prepareString(contacts, false));
        replaceParam.put("names", prepareString(contacts, true));
        // "active" is sent as the integer 1 here.
        replaceParam.put("active", 1);
        return replaceParam;
    }
    private Map<String, Object> prepareOutSideParams(List<Contact> contacts) {
        Map<String, Object> outerMap = new HashMap<>();
        outerMap.put("members", prepareOutString(contacts));
        return outerMap;
    }

    /**
     * Builds one member object per contact. The id is the current time in whole seconds, so
     * objects built within the same second share it, and user_type is fixed at 1. If a put throws,
     * the exception is swallowed and that contact is left out.
     */
    private String prepareOutString(List<Contact> contacts) {

        JSONArray array = new JSONArray();
        for (Contact model : contacts) {
            if (model!=null) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("id", System.currentTimeMillis()/1000);
                    object.put("fullname", model.getName());
                    object.put("mobile", model.getPhoneNumber());
                    object.put("user_type", 1);
                    array.put(object);
                } catch (Exception e) {}
            }
        }
        return array.toString();
    }

    /**
     * 刷新UI
     * @param mContacts
     */
    private void notifyDataChanged(List<Contact> mContacts){
        // A null list is ignored. If the comparator throws, the exception is swallowed and the
        // list is shown unsorted or only partly sorted.
        if (mContacts == null) return;
        try {
            Collections.sort(mContacts, new ContactsNameComparator());
        } catch (Exception e){
        }
        // Sorting works in place, so when called from the handler the contacts field itself ends
        // up sorted. The adapter's displayed list and full list are then that same object.
        contactsListAdapter.refresh(mContacts);
        contactsListAdapter.setmAllContack(mContacts);
    }
    /**
     * The handler is static and keeps only a weak reference, so a queued message does not hold a
     * finished activity in memory. If the activity is already collected, the message is dropped.
     */
    private static class MyHandler extends Handler {
        private WeakReference<ContactsListActivity> mContactsListActivityWeakReference;
        public MyHandler(ContactsListActivity contactsListActivity) {
            mContactsListActivityWeakReference = new WeakReference<>(contactsListActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mContactsListActivityWeakReference != null) {
                ContactsListActivity contactsListActivity = mContactsListActivityWeakReference.get();
                if (contactsListActivity != null) {
                    List<Contact> loaded = (List<Contact>) msg.obj;
                    // The list is stored before initDataSearch runs, because that method returns
                    // early while contacts is null.
                    contactsListActivity.contacts = loaded;
                    contactsListActivity.notifyDataChanged(loaded);
                    // Reapplies text typed during loading. The earlier afterTextChanged call found
                    // no contacts to filter.
                    Editable text = contactsListActivity.searchEditText.getText();
                    if (text != null && text.length() > 0) {
                        if (CollectionUtils.isNotEmpty(loaded)) {
                            contactsListActivity.contactsListAdapter.clearAllData();
                        }
                        contactsListActivity.initDataSearch(text.toString());
                    }
                }
            }
        }
    }
}
