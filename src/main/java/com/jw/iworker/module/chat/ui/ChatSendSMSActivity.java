/*
 * Lets the user pick coworkers who have a work mobile number and hands those numbers, with a
 * message from the launching intent, to an SMS app. initData reads the "link_id" and "message"
 * extras and then registers a Realm change listener. That listener fills the list with users from
 * an asynchronous query, leaving out the logged-in user. Tapping a row toggles that user's number
 * in a map keyed by user id, and the confirm button joins the selected numbers into one send
 * intent. The listener is removed in onDestroy.
 */
package com.jw.iworker.module.chat.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.jw.iworker.R;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.chat.ui.adapter.ChatSendSMSAdapter;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.logWidget.LogListView;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ChatSendSMSActivity extends BaseActivity{

    private LogListView mSendNumbserLv;
    private ChatSendSMSAdapter chatSendSMSAdapter ;
    private List<MyUser> mChatNumbserData = new ArrayList<>();
    private String mLinkId ;
    private String message ;
    /**
     * Maps a selected user id to that user's work mobile. The same map instance is handed to the
     * adapter after every toggle.
     */
    private Map<Long,String> mHasSelectUser = new HashMap<>() ;

    /**
     * Kept as a field so onDestroy can detach the listener from the same results object.
     */
    private RealmResults realmResults;
    private RealmChangeListener mRealmChangeListener;
    /**
     * Working copy, replaced on each change notification and then copied into mChatNumbserData.
     */
    private List<MyUser> mListUser =new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.act_chat_send_sms_layout;
    }

    @Override
    protected int getActivityTag() {
        return R.integer.ChatSendSMSActivity;
    }

    @Override
    protected void initView() {
        mSendNumbserLv = (LogListView)findViewById(R.id.act_send_sms_lv);
        chatSendSMSAdapter = new ChatSendSMSAdapter(getBaseContext());
        mSendNumbserLv.setAdapter(chatSendSMSAdapter);

    }

    @Override
    protected void initEvent() {
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back leaves with RESULT_CANCELED, so the caller gets no selection.
                Intent intent = new Intent(ChatSendSMSActivity.this,ConversationListActivity.class) ;
                setResult(Activity.RESULT_CANCELED, intent);
                finish();
            }
        });
        setText(getString(R.string.is_pleaseSelect));
        setRightText(R.string.is_positive_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paraSendSMS();
            }
        });
        mSendNumbserLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions outside the data list are ignored.
                if(position>= 0 && position < mChatNumbserData.size()){
                    MyUser user = mChatNumbserData.get(position);
                    if(null !=user && StringUtils.isNotBlank(user.getWork_mobile())){
                        // Only rows with a non-blank work mobile can be toggled. Other rows are
                        // disabled.
                        view.setEnabled(true);
                        detalSelectData(user);
                    }else{
                        view.setEnabled(false);
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent() ;
        if(null!=intent.getExtras()){
             mLinkId = intent.getExtras().getString("link_id");
             message = intent.getExtras().getString("message");

        }
        processNetReturns();
    }


    /**
     * Toggles the user: an id already in the map is removed, otherwise id and number are added.
     * Tapping user 7 twice leaves the map without 7. An empty map goes straight to the add branch.
     */
    private void detalSelectData(MyUser user){
        if(null!= mHasSelectUser && mHasSelectUser.size()>0){
            boolean hasKeyId = false ;
            Iterator it = mHasSelectUser.keySet().iterator();
            long userId = user.getId();
            while(it.hasNext()){
                long keyId = (long)it.next();
                if(keyId == userId){
                    hasKeyId = true ;
                    break;
                }
            }
            if(hasKeyId) {
                mHasSelectUser.remove(userId) ;
            }else{
                mHasSelectUser.put(userId,user.getWork_mobile()) ;
            }
        }else{
            mHasSelectUser.put(user.getId(),user.getWork_mobile()) ;
        }
        // Passes the shared map to the adapter and redraws so the selection state updates.
        chatSendSMSAdapter.setDataSelect(mHasSelectUser);
        chatSendSMSAdapter.notifyDataSetChanged();

    }

    /**
     * Joins the non-blank numbers with ";", for example "123;" then "123;456;". It then drops the
     * trailing separator to give "123;456". If every number is blank, nothing is sent. An empty
     * selection only shows a toast.
     */
    private void paraSendSMS (){
        if(null!=mHasSelectUser && mHasSelectUser.size()>0){
            StringBuffer stringBuffer = new StringBuffer() ;
            for( long key:mHasSelectUser.keySet()){
                String workMobile = mHasSelectUser.get(key) ;
                if(StringUtils.isNotBlank(workMobile)){
                    stringBuffer.append(workMobile + ";");
                }
            }
            if(stringBuffer.length()>0){
                sendSMS(stringBuffer.substring(0,stringBuffer.length()-1),message);
            }
        }else{
            ToastUtils.showShort(getString(R.string.act_SMS_send_sure));
        }
    }

    private void sendSMS(String smsReceiverN, String smsBodyStr) {
        try {
            // Recipients are joined with ";" into one smsto URI. This only opens the SMS app with
            // the numbers and text filled in. If it cannot be started, the user is told with a
            // toast.
            Uri smsToUri = Uri.parse("smsto:" + smsReceiverN);
            Intent mIntent = new Intent(Intent.ACTION_SENDTO, smsToUri);
            mIntent.putExtra("sms_body", smsBodyStr);
            startActivity(mIntent);
        } catch (Exception e) {
           e.printStackTrace();
           ToastUtils.showShort("没有可发送短信的应用");
        }

    }

    private void processNetReturns(){
        // The query runs asynchronously, so the list is filled in the change listener rather than
        // here.
        realmResults = DbHandler.findAsyncResultByNamesValue(MyUser.class,"state","is_external" ,1, false) ;
        mRealmChangeListener = new RealmChangeListener() {
            @Override
            public void onChange(Object element) {
                // Copies the live results into a plain list before merging them into mListUser.
                List<MyUser>temp = new ArrayList<MyUser>(realmResults);
                CollectionUtils.replaceUsers(mListUser,temp);
                // Falls back to 0 when no user id is stored.
                long userid =(long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L);
                // Leave the logged-in user out of the list
                for ( MyUser user : mListUser){
                    if (null != user && user.getId() == userid){
                        // Removing inside the for-each loop only works because the loop breaks at
                        // once. Iterating further would throw ConcurrentModificationException.
                        mListUser.remove(user);
                        break;
                    }
                }
                mChatNumbserData.clear();
                mChatNumbserData.addAll(mListUser) ;
                chatSendSMSAdapter.setData(mChatNumbserData);;
            }
        };
        realmResults.addChangeListener(mRealmChangeListener);
    }

    @Override
    protected void onDestroy() {
        // Both fields are set together in processNetReturns. The check covers a destroy that
        // happens before they are assigned.
        if (null != realmResults && null != mRealmChangeListener) {
            realmResults.removeChangeListener(mRealmChangeListener);
        }
        super.onDestroy();
    }
}
