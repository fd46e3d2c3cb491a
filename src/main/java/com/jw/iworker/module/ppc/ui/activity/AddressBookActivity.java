/*
 * Shows the phone's contacts in a searchable list with a letter side bar, and hands the tapped
 * contact back to whoever opened the screen. Contacts are read once into mAllDataList and wrapped
 * in a ContactAdapter together with a first-letter index built from the same list; the search box
 * and the side bar both work through that adapter. A tap returns the contact's name and mobile in
 * one of two ways. If a BackResultModel was passed in, the pick is posted as a form event over
 * EventBus; otherwise it is returned as an activity result carrying the two SCHEDULE_ extras.
 */
package com.jw.iworker.module.ppc.ui.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.form.model.BackResultModel;
import com.jw.iworker.commonModule.form.view.formWidgets.BaseFormView;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsEventBusModel;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.ppc.adapter.ContactAdapter;
import com.jw.iworker.module.ppc.bean.MobileContact;
import com.jw.iworker.util.ContactUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.widget.MySideBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddressBookActivity extends BaseActivity implements AdapterView.OnItemClickListener, MySideBar.OnTouchingLetterChangedListener {

    private ListView mContactLv;

    /**
     * Full contact list as loaded from the device; the side bar handler does nothing while it is
     * still null.
     */
    protected ArrayList<MobileContact> mAllDataList;

    protected ContactAdapter mAdapter;

    private MySideBar mSidebar;

    private EditText mSearchEt;

    private ImageView mSearchClearIv;
    /**
     * Intent extra keys under which the picked contact's name and mobile are returned when no form
     * model was supplied.
     */
    public static String SCHEDULE_CUSTOMER_NAME = "schedule_customer_name";
    public static String SCHEDULE_CUSTOMER_MOBILE = "schedule_customer_mobile";
    /**
     * Form callback model; when present, the pick is posted over EventBus instead of returned
     * through setResult.
     */
    private BackResultModel backResultModel;

    @Override
    protected int getLayoutResId() {
        return R.layout.act_ppc_contact_listview;
    }

    @Override
    protected void initView() {
        setText("通讯录");
        setLeftDefault();
        mContactLv = (ListView) findViewById(R.id.contact_lv);
        mSearchEt = (EditText) findViewById(R.id.search_et);
        mSearchClearIv = (ImageView) findViewById(R.id.search_text_clear_iv);
        mSearchEt.setHint(getSearchEtHint());
        mSidebar = (MySideBar) findViewById(R.id.Invite_MySideBar);
        // Only callers that pass this extra set the model; without it backResultModel stays null
        // and the plain activity-result path is used.
        if (getIntent().hasExtra(BaseFormView.RETURN_RESULT_MODEL)){
            backResultModel= (BackResultModel) getIntent().getSerializableExtra(BaseFormView.RETURN_RESULT_MODEL);
        }
    }

    private String getSearchEtHint() {
        Resources resources = getResources();
        return resources.getString(R.string.is_search_hint);
    }

    @Override
    protected void initEvent() {
        mContactLv.setOnItemClickListener(this);
        mSearchClearIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mSearchEt.setText("");
                mAdapter.setFilter("");
            }
        });
        mSearchEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A non-empty query filters the adapter by the typed text, while an empty or null
                // Editable resets the filter to an empty string.
                if (mAdapter != null && s != null && s.length() > 0) {
                    mAdapter.setFilter(s.toString());
                } else {
                    mAdapter.setFilter("");
                }
            }
        });

        mSidebar.setOnTouchingLetterChangedListener(this);
    }

    @Override
    protected void initData() {
        mAllDataList = getListData();
        mAdapter = new ContactAdapter(this);
        // The adapter receives the contacts and the first-letter index computed from the same
        // list, so both must come from mAllDataList.
        mAdapter.setData(mAllDataList, mAdapter.initPinyinFirstLetters(mAllDataList));
        mContactLv.setAdapter(mAdapter);
    }

    /**
     * Copies each device contact's name and mobile into a MobileContact in the order ContactUtils
     * returns them; a null result gives an empty list rather than null.
     */
    protected ArrayList<MobileContact> getListData() {
        ArrayList<MobileContact> list = new ArrayList<MobileContact>();
        // 从联系人数据库获取姓名和电话
        List<ContactUtils.ContactInfo> mobileContacts = ContactUtils.getMobileContacts(this);
        if (mobileContacts != null) {
            for (ContactUtils.ContactInfo contactInfo : mobileContacts) {
                MobileContact mobileContact = new MobileContact();
                mobileContact.setName(contactInfo.contactName);
                mobileContact.setMobile(contactInfo.contactMobile);
                list.add(mobileContact);
            }
        }
        return list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MobileContact mobileContact = (MobileContact) mAdapter.getItem(position);
        // Form path: builds {"mobile_contacts":{"name":..., "work_mobile":...}} as the post
        // values. It then posts the model as event code 2 and closes the screen.
        if (backResultModel!=null){
            JSONObject postJson=new JSONObject();
            JSONObject fieldsJson=new JSONObject();
            fieldsJson.put("name",mobileContact.getName());
            fieldsJson.put("work_mobile",mobileContact.getMobile());
            postJson.put("mobile_contacts",fieldsJson);
            backResultModel.setPostValues(postJson.toJSONString());
            ToolsEventBusModel toolsEventBusModel=new ToolsEventBusModel();
            toolsEventBusModel.setEventCode(2);
            toolsEventBusModel.setEventObject(backResultModel);
            EventBus.getDefault().post(toolsEventBusModel);
            finish();
        }else {
            // Plain path: returns name and mobile under SCHEDULE_CUSTOMER_NAME and
            // SCHEDULE_CUSTOMER_MOBILE with RESULT_OK, then closes.
            Intent data = new Intent();
            data.putExtra(SCHEDULE_CUSTOMER_NAME, mobileContact.getName());
            data.putExtra(SCHEDULE_CUSTOMER_MOBILE, mobileContact.getMobile());
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        if (mAllDataList == null) {
            return;
        }
        // Scans the adapter's rows in order and stops at the first whose first letter starts with
        // the touched letter, ignoring case; touching "b" matches a row whose first letter is "B".
        // Blank first letters are skipped, which also keeps substring(0, 1) off an empty string.
        // With no match, position stays -1 and the list does not scroll.
        int position = -1;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            MobileContact mobileContact = (MobileContact) mAdapter.getItem(i);
            String firstLetter = mobileContact.getFirstLetter();
            if (StringUtils.isNotBlank(firstLetter) && firstLetter.substring(0, 1).equalsIgnoreCase(s)) {
                position = i;
                break;
            }
        }
        if (position > -1) {
            mContactLv.setSelection(position);
        }
    }
    @Override
    protected int getActivityTag() {
        return R.integer.AddressBookActivity;
    }
}
