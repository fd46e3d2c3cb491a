/*
 * Runs the screen for a multi-party phone call that is in progress. Participants from the
 * application's PrepareCallInfo fill a four-column grid. A Timer calls syncState every three
 * seconds to pull the overall call state, the conference mute flag and each member's call and mute
 * state from the server. While IworkerApplication.isCalling is false, removing a member or adding
 * a contact changes only the local list; during a call they also go to the server. Recall, member
 * mute and mute-all always send a request, keyed by the saved session, while a phone edit stays
 * local. onPause writes the list and mute_type back to the application and pauses polling during a
 * call, and onResume restarts it.
 */
package com.jw.iworker.module.chat.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commons.OnSimpleDialogClickInvoke;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.chat.bean.MultiUserTalkState;
import com.jw.iworker.module.chat.info.PrepareCallInfo;
import com.jw.iworker.module.chat.info.UserSimpleInfo;
import com.jw.iworker.module.chat.ui.adapter.MultPrepareAdapter;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class MultHomeCallActivity extends BaseActivity{


    /**
     * The first poll runs at once, with a 0 ms delay, then repeats every 3000 ms.
     */
    private static final long DELAY_TIME = 0L;
    private static final long PERIOD_TIME = 3000L;

    private Timer lTimer;
    /**
     * Ready-made poll task. stopTimer cancels and clears it, and java.util.Timer refuses to
     * schedule a cancelled task, so startTimer builds a fresh one whenever this is null.
     */
    private TimerTask mTimerTask = new TimerTask() {
        @Override
        public void run() {
            syncState();
        }
    };
    /**
     * Participant list read from the application in initView and handed to the adapter in
     * initEvent; later reads go through the adapter's data.
     */
    private List<UserSimpleInfo> lUserSimpleInfos;
    private LinearLayoutManager mLinearLayoutManager;
    private RecyclerView mRecyclerView;
    private MultPrepareAdapter mMultCallAdapter;
    private ImageButton mStartOrStopBtn;
    private MultPrepareAdapter.OnMultActionInvoke multActionInvoke;
    private TextView setRightText;
    /**
     * Progress dialog shown while talk_state is RINGING. It is kept non-null so repeated RINGING
     * polls don't stack dialogs, and it is cleared on DILA_CALL or when the start/stop button is
     * pressed.
     */
    private MaterialDialog mCallManagerDialog=null;

    /**
     * Codes compared against both the server's talk_state and each member's call_state, and stored
     * as UserSimpleInfo state; checkManagerState and setPositionUserState give each code its
     * handling.
     */
    public static final int EDITING=0;
    public static final int RINGING=1;
    public static final int DILA_CALL=2;
    public static final int REDIL_ACALL=3;
    public static final int NO_RESPONCE=4;


    @Override
    protected void initView() {

        PrepareCallInfo mPrepareCallInfo=IworkerApplication.getInstance().getmPrepareCallInfo();
        mute_type=mPrepareCallInfo.getMute_type();
        lUserSimpleInfos=mPrepareCallInfo.getlUserSimpleInfos();
        setText(getString(R.string.is_mult_call));
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // mute_type 0 picks the first right-title label and any other value picks the second;
        // setMuteAll's success swaps them.
        setRightText=setRightText(mute_type==0? "会场静音":"取消静音", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMuteAll();
            }
        });
        mStartOrStopBtn= (ImageButton) findViewById(R.id.start_mult_call);
        mStartOrStopBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pressing the button always drops any manager dialog. Only during a call does it
                // clear isCalling, at once and before the server answers, and ask stopTalk to end
                // the call; that request's success stops polling and finishes the screen.
                if(mCallManagerDialog!=null){
                    mCallManagerDialog.dismiss();
                    mCallManagerDialog=null;
                }
                if(IworkerApplication.isCalling){
                    IworkerApplication.isCalling=false;
                    stopTalk();
                }

            }
        });


    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        mRecyclerView= (RecyclerView) findViewById(R.id.mult_phone_recycler);
        // Four columns per row; the field is typed as LinearLayoutManager, which GridLayoutManager
        // extends.
        mLinearLayoutManager=new GridLayoutManager(activity,4);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mMultCallAdapter=new MultPrepareAdapter(activity);
        mRecyclerView.setAdapter(mMultCallAdapter);
        mMultCallAdapter.refreshUsers(lUserSimpleInfos);
        // Polling starts here. Any later startTimer call does nothing while lTimer is still set,
        // so polls are not doubled.
        startTimer();
        // The button opens in its end-call look; reSetMultCall later switches it to the start
        // look.
        mStartOrStopBtn.setBackgroundResource(R.drawable.mult_end_btn);
        mStartOrStopBtn.setImageResource(R.mipmap.mult_call_end);
        multActionInvoke=new MultPrepareAdapter.OnMultActionInvoke() {
            @Override
            public View firstUser(UserSimpleInfo info,int position) {
                // Looks the view up on the activity layout, so info and position play no part.
                return findViewById(R.id.item_user);
            }

            @Override
            public void remove(UserSimpleInfo info, int position) {
                // Outside a call the member is dropped from the list at once; during a call,
                // removeUserFromTalk drops it only in the server's success callback.
                if(!IworkerApplication.isCalling){
                    mMultCallAdapter.removeUser(info.getId()+"");
                }else {
                    removeUserFromTalk(info.getId() + "", info.getPhone());
                }
            }

            @Override
            public void recall(UserSimpleInfo info, int position) {
                // Sent whatever isCalling is; the member's new state arrives with a later poll.
                recallTalk(info.getId()+"",info.getPhone());
            }

            @Override
            public void edit(UserSimpleInfo info, final int position) {
                PromptManager.showEditTextDialog(MultHomeCallActivity.this, R.string.is_plz_input_phone, 0, R.string.is_mult_call_input_phone, new OnSimpleDialogClickInvoke() {
                    @Override
                    public void onInputOkInvoke(CharSequence inputMsg) {
                        // A valid number replaces the phone of the row at the captured position,
                        // in the local list only, with no request sent; an invalid one only raises
                        // a toast.
                        if(StringUtils.isMobile(inputMsg.toString())){
                            ((UserSimpleInfo) mMultCallAdapter.getDataAtPosition(position)).setPhone(inputMsg.toString());
                            mMultCallAdapter.notifyDataSetChanged();
                        }else {
                            ToastUtils.showShort("请输入正确的电话号码");
                        }
                    }
                });
            }

            @Override
            public void muteMember(UserSimpleInfo info, int position) {
                    // Any is_mute other than 0 counts as muted, so 0 sends 1 and 1 sends 0. The
                    // local flag is not touched here; the next sync overwrites it from the
                    // server's is_mute.
                    int muteValue=0;
                    if(info.getIs_mute()==0){
                        muteValue=1;
                    }else {
                        muteValue=0;
                    }

                    setMuteMember(info.getId()+"",muteValue+"");
            }


        };
        mMultCallAdapter.setOnMultActionInvoke(multActionInvoke);
    }

    @Override
    protected int getActivityTag() {
        return R.integer.MultPrepareCallActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.mult_prepare_call_layout;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 17 is handled, with extras carrying the chosen contact's name, id,
        // phone and url.
        if (requestCode == 17) {
            if (data != null) {
                String userName = data.getStringExtra("extra.param.user.name.key");
                final String userId = data.getStringExtra("extra.param.user.id.key");
                String contactPhone = data.getStringExtra("extra.param.id.key");
                String userUrl = data.getStringExtra("url");
                final UserSimpleInfo lUserSimpleInfo=new UserSimpleInfo();
                // A missing or non-numeric id extra makes Long.parseLong throw here.
                lUserSimpleInfo.setId(Long.parseLong(userId));
                lUserSimpleInfo.setPhone(contactPhone);
                lUserSimpleInfo.setName(userName);
                lUserSimpleInfo.setUrl(userUrl);
                // Outside a call the contact joins the local list unless its id is already
                // present, with no phone check. During a call it is marked -1, the same marker
                // setPositionUserState stores for server state EDITING, and it is also appended on
                // the server.
                if(!IworkerApplication.isCalling){
                    if(!isContains(lUserSimpleInfo)){
                        mMultCallAdapter.refreshAddUsers(lUserSimpleInfo);
                    }
                }else {
                    lUserSimpleInfo.setState(-1);
                    // A phone that is not a mobile number must be typed in first. The duplicate
                    // check runs only after the typed number passes, and an invalid entry adds
                    // nothing.
                    if(!StringUtils.isMobile(contactPhone)){
                        PromptManager.showEditTextDialog(MultHomeCallActivity.this, R.string.is_plz_input_phone, 0, R.string.is_mult_call_input_phone, new OnSimpleDialogClickInvoke() {
                            @Override
                            public void onInputOkInvoke(CharSequence inputMsg) {
                                if(StringUtils.isMobile(inputMsg.toString())){
                                    if(!isContains(lUserSimpleInfo)){
                                        lUserSimpleInfo.setPhone(inputMsg.toString());
                                        mMultCallAdapter.refreshAddUsers(lUserSimpleInfo);
                                        appendUserToMultiTalk(userId,inputMsg.toString());
                                    }
                                }else {
                                    ToastUtils.showShort("请输入正确的电话号码");
                                }
                            }
                        });
                    }else {
                        if(!isContains(lUserSimpleInfo)){
                            mMultCallAdapter.refreshAddUsers(lUserSimpleInfo);
                            appendUserToMultiTalk(userId,contactPhone);
                        }
                    }

                }

            }
        }


    }

    /**
     * Linear scan of the adapter's current rows by id; it returns true on the first match and
     * false for an empty list.
     */
    private boolean isContains(UserSimpleInfo lUserSimpleInfo) {
        List<UserSimpleInfo> lUserSimpleInfos=mMultCallAdapter.getData();
        for(UserSimpleInfo mUserSimpleInfo:lUserSimpleInfos){
            if(mUserSimpleInfo.getId()==lUserSimpleInfo.getId()){
                return true;
            }
        }
        return false;
    }

    public void reSetMultCall(){
        // Flips the flag instead of setting it. When syncState reaches this during a call,
        // isCalling becomes false and syncState's final check then finishes the activity.
        IworkerApplication.isCalling=!IworkerApplication.isCalling;
        // Every row is reset to EDITING before a single notifyDataSetChanged redraws the grid.
        for (int i=0;i<mMultCallAdapter.getData().size();i++){
                ((UserSimpleInfo) mMultCallAdapter.getDataAtPosition(i)).setState(EDITING);
        }
        if(lTimer!=null){
            lTimer.cancel();
        }
        mMultCallAdapter.notifyDataSetChanged();
        mStartOrStopBtn.setBackgroundResource(R.drawable.mult_start_btn);
        mStartOrStopBtn.setImageResource(R.mipmap.mult_call_start);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(IworkerApplication.isCalling){
            startTimer();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Writes the adapter's current rows and mute_type back, so a later initView reading
        // PrepareCallInfo starts from the latest list and mute state.
        IworkerApplication.getInstance().setmPrepareCallInfo(new PrepareCallInfo(mMultCallAdapter.getData(),mute_type));
        // Polling is stopped while hidden only during a call; onResume restarts it under the same
        // condition.
        if(IworkerApplication.isCalling){
            stopTimer();
        }

    }

    /**
     * Called when the server reports state EDITING or when stopTalk succeeds: polling stops first,
     * then the screen closes.
     */
    public void  updateToStop(){
        stopTimer();
        finish();
    }

    private void stopTimer() {
        // Both the timer and the task are nulled, not just cancelled, so startTimer knows to build
        // a new Timer and task; a cancelled Timer or task cannot be scheduled again.
        if(lTimer!=null){
            lTimer.cancel();
            lTimer=null;
        }
        if(mTimerTask!=null){
            mTimerTask.cancel();
            mTimerTask=null;
        }
    }

    private void startTimer(){
        // A non-null lTimer means polling is already set up, so the call is a no-op.
        if(lTimer == null){
            lTimer = new Timer();
            if(mTimerTask == null)
            {
                mTimerTask = new TimerTask(){
                    @Override
                    public void run() {

                        syncState();
                    }
                };
            }

            if(lTimer != null && mTimerTask != null ){
                lTimer.schedule(mTimerTask, DELAY_TIME, PERIOD_TIME);
            }

        }

    }

    private void checkManagerState(int talk_state) {
        // Codes outside 0 to 3, such as NO_RESPONCE, are ignored for the call as a whole.
        switch (talk_state){
            case REDIL_ACALL:
                if(mCallManagerDialog!=null&&(mCallManagerDialog.isShowing())){
                    mCallManagerDialog.dismiss();
                }
                // A redial state takes every row back to EDITING and shows the start look through
                // reSetMultCall.
                reSetMultCall();
                break;
            case DILA_CALL:
                if(mCallManagerDialog!=null&&(mCallManagerDialog.isShowing())){
                    mCallManagerDialog.dismiss();
                }
                // Clearing the reference lets a later RINGING poll show a fresh dialog.
                mCallManagerDialog=null;
                break;
            case EDITING:
                if(mCallManagerDialog!=null&&(mCallManagerDialog.isShowing())){
                    mCallManagerDialog.dismiss();
                }
                // EDITING from the server ends the call here: the flag is cleared, and
                // updateToStop stops polling and finishes.
                IworkerApplication.isCalling=false;
                updateToStop();
                break;
            case RINGING:
                // The dialog is shown only once per RINGING spell; later polls with the same state
                // find it set and skip.
                if(mCallManagerDialog==null){
                    mCallManagerDialog=PromptManager.showIndeterminateProgressDialog(MultHomeCallActivity.this,R.string.is_mult_talk_manager,null);
                }
                break;
        }
    }


    /**
     * 判断通话人员状态
     */
    private void checkUserState(List<MultiUserTalkState> findHomeInfos) {

        // Server entries whose id is not in the grid get null back and are skipped, so their
        // is_mute is ignored; one notifyDataSetChanged then covers all the changes.
        for(int i=0;i<findHomeInfos.size();i++){
            MultiUserTalkState lMultiUserTalkState =findHomeInfos.get(i);
            UserSimpleInfo info = setPositionUserState(lMultiUserTalkState.getUser_id(),lMultiUserTalkState.getCall_state());
            if(info != null)
            {
                info.setIs_mute(lMultiUserTalkState.getIs_mute());
            }
        }
        mMultCallAdapter.notifyDataSetChanged();
    }

    /**
     * 设置用户状态
     */
    private UserSimpleInfo setPositionUserState(long user_id,int state) {
        // The first row with a matching id wins; -1 marks no match.
        int position=-1;
        for(int j=0;j<mMultCallAdapter.getData().size();j++){
            if(((UserSimpleInfo) mMultCallAdapter.getDataAtPosition(j)).getId()==user_id){
                position=j;
                break;
            }
        }
        UserSimpleInfo info = null;
        if(position!=-1){
            info =(UserSimpleInfo) mMultCallAdapter.getDataAtPosition(position);
            // Codes 1 to 4 are copied unchanged, while 0 is stored as -1. For example, user 42
            // with call_state 0 ends with state -1, and a call_state of 7 leaves the row's state
            // as it was but still returns the row.
            switch (state){
                case NO_RESPONCE:
                    info.setState(NO_RESPONCE);
                    break;
                case REDIL_ACALL:
                    info.setState(REDIL_ACALL);
                    break;
                case DILA_CALL:
                    info.setState(DILA_CALL);
                    break;
                case RINGING:
                    info.setState(RINGING);
                    break;
                case EDITING:
                    info.setState(-1);
                    break;
            }
        }
        return info;
    }


    /**
     * Conference mute state. It is set from PrepareCallInfo in initView, replaced by talk_is_mute
     * on every sync, and read by the title label, setMuteAll and onPause.
     */
    private int mute_type=1;

    //从服务器获取通话状况
    private void syncState() {

        Map<String,Object> params=new HashMap<>();
        // Every request carries the saved session preference, or "-1" when none is stored.
        params.put("session_id", PreferencesUtils.getPreferenceValue("session","-1"));
        NetworkLayerApi.syncMultiTalkState(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if(response!=null){
                    List<MultiUserTalkState> lMultiUserTalkStates=new ArrayList<>();
                    // talk_state is handled before the member list, so an EDITING state may
                    // already have called finish before the rows are updated.
                    checkManagerState( response.getIntValue("talk_state"));
                    mute_type=response.getIntValue("talk_is_mute");
                    JSONArray data=response.getJSONArray("data");
                    // Each entry of the data array becomes one MultiUserTalkState, kept in server
                    // order.
                    for(int i=0;i< data.size();i++){
                        MultiUserTalkState mMultiUserTalkState=MultiUserTalkState.parse(data.getJSONObject(i));
                        lMultiUserTalkStates.add(mMultiUserTalkState);
                    }
                    checkUserState(lMultiUserTalkStates);
                }
                // This check runs even for a null response: once isCalling is false, whether from
                // this poll or elsewhere, the screen closes.
                if(!IworkerApplication.isCalling){
                    finish();
                }
            }
        });
    }

    /**
     * 追加参会人员
     */
    private void appendUserToMultiTalk(String id, String phones) {

        // The reply is ignored; the new member's state comes from later polls.
        Map<String,Object> params=new HashMap<>();
        params.put("user_id",id);
        params.put("phone", phones);
        params.put("session_id", PreferencesUtils.getPreferenceValue("session","-1"));
        NetworkLayerApi.appendUserToMultiTalk(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
            }
        });
    }

    /**
     * 重呼
     */
    private void recallTalk(String user_id, String phone) {

        Map<String,Object> params=new HashMap<>();
        params.put("user_id",user_id);
        // The phone goes under "phones" here, unlike the "phone" key in appendUserToMultiTalk; the
        // reply is ignored.
        params.put("phones", phone);
        params.put("session_id", PreferencesUtils.getPreferenceValue("session","-1"));
        NetworkLayerApi.recallMultiTalk(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
            }
        });
    }

    /**
     * 通话成员静音
     */
    private void setMuteMember(String user_id, String is_mute) {
        Map<String,Object> params=new HashMap<>();
        params.put("user_id",user_id);
        // The value is the per-member target from muteMember, 0 or 1, not the conference-wide
        // mute_type field.
        params.put("mute_type", is_mute);
        params.put("session_id", PreferencesUtils.getPreferenceValue("session","-1"));
        NetworkLayerApi.setMuteMember(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
            }
        });

    }
    /**
     * 全部静音
     *
     */
    private void setMuteAll() {

        final MaterialDialog dialog = PromptManager.showIndeterminateProgressDialog(MultHomeCallActivity.this,"");
        Map<String,Object> params=new HashMap<>();
        // Requests the opposite of the current conference state: 0 asks for 1, and any other value
        // asks for 0.
        params.put("talk_mute_type",(mute_type==0?1:0));
        params.put("session_id", PreferencesUtils.getPreferenceValue("session","-1"));
        NetworkLayerApi.setMuteAll(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (setRightText != null){
                    // mute_type still holds the pre-request value, so the label picked is the one
                    // for the new state; mute_type itself changes only when the next sync reads
                    // talk_is_mute.
                    setRightText.setText(mute_type==0? "取消静音":"会场静音");
                }
                dialog.dismiss();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the label stays as it was and the progress dialog is closed.
                ToastUtils.showNetErrorToast();
                dialog.dismiss();
            }
        });
    }




    /**
     * 移除成员
     */
    private void removeUserFromTalk(final String user_id, String phones) {
        Map<String,Object> params=new HashMap<>();
        params.put("user_id",user_id);
        params.put("phones", phones);
        params.put("session_id", PreferencesUtils.getPreferenceValue("session","-1"));
        NetworkLayerApi.removeUserFromMulitTalk(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The row leaves the grid only in the success callback, keyed by the same id
                // string that was sent.
                mMultCallAdapter.removeUser(user_id);
            }
        });
    }
    private void stopTalk() {
        Map<String,Object> params=new HashMap<>();
        params.put("session_id", PreferencesUtils.getPreferenceValue("session","-1"));
        NetworkLayerApi.stopMulitTalk(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                    // Polling stops and the screen finishes only once the server confirms; the
                    // button already cleared isCalling.
                    updateToStop();
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Timer.cancel also discards the scheduled poll task, so no sync runs after the activity
        // is destroyed.
        if(lTimer!=null){
            lTimer.cancel();
            lTimer=null;
        }
    }

}
