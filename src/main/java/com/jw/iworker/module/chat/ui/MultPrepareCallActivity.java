/*
 * Runs a phone conference screen for three to ten members. It builds the member grid from intent
 * extras, a fetched chat group or contacts picked on another screen, then asks the server to start
 * the talk and follows its progress by polling. The session id returned when the talk is created
 * is kept in preferences under "session", and every later request (poll, add, recall, mute,
 * remove, stop) sends it. While IworkerApplication.isCalling is true, a Timer calls syncState at
 * once and then every three seconds; each reply goes to checkManagerState for the whole talk and
 * to setPositionUserState for each member. onPause stops polling and stores the member list and
 * mute value on the application, and onResume restarts polling if the call is still flagged.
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
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.PrivateHelper;
import com.jw.iworker.db.model.New.MyMessageGroup;
import com.jw.iworker.db.model.New.MyUser;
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

/**
 * Member actions from MultPrepareAdapter change only the local list before a call, and become
 * server requests during one.
 */
public class MultPrepareCallActivity extends BaseActivity{

    private RecyclerView mRecyclerView;
    /**
     * Holds a four-column GridLayoutManager, which is a subclass of LinearLayoutManager, so the
     * field type accepts it.
     */
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Display states stored on each member through setState; setPositionUserState maps server
     * call_state values 1 to 4 onto the same numbers, and reSetMultCall puts every member back to
     * EDITING.
     */
    public static final int EDITING = 0;
    public static final int RINGING = 1;
    public static final int DILA_CALL = 2;
    public static final int REDIL_ACALL = 3;
    public  static final int NO_RESPONCE = 4;

    private MultPrepareAdapter mMultCallAdapter;
    private MaterialDialog mCallManagerDialog = null;

    private ImageButton mStartOrStopBtn;

    private List<UserSimpleInfo> lUserSimpleInfos;

    private Timer lTimer;    //接收定时器，化拨号为自动化
    /**
     * Created when the field is set up so the first startTimer can schedule it; stopTimer cancels
     * it and sets it to null, and startTimer then builds a new one, because a cancelled TimerTask
     * cannot be scheduled again.
     */
    private TimerTask mTimerTask = new TimerTask() {
        @Override
        public void run() {
            syncState();
        }
    };

    /**
     * Chat group link id from the intent; when it is non-null, initData fetches the group's
     * members, and newMultiTalk sends it along when the talk is created.
     */
    private String mLinkId;

    private static final long PERIOD_TIME = 3000;   //交互间隔

    /**
     * With no delay, the first poll runs as soon as the timer is scheduled, and later polls follow
     * every PERIOD_TIME milliseconds.
     */
    private static final long DELAY_TIME = 0;

    /**管理员禁言标记**/
    private int mute_type = 1;

    /**
     * Title-bar label that toggles muting for the whole talk; its text is chosen from mute_type
     * here and again after each successful setMuteAll.
     */
    private TextView setRightText;

    @Override
    protected int getActivityTag() {
        return R.integer.MultPrepareCallActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.mult_prepare_call_layout;
    }

    @Override
    protected void initView() {
        setText(getString(R.string.is_mult_call));
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The label text depends on mute_type: one string when the value is 0, the other for any
        // other value.
        setRightText = setRightText(mute_type == 0 ? "取消静音" : "会场静音",new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setMuteAll();
            }
        });
        // The label is hidden when no call is in progress; a successful newMultiTalk shows it.
        if(!IworkerApplication.isCalling)setRightText.setVisibility(View.GONE);
        mStartOrStopBtn = (ImageButton) findViewById(R.id.start_mult_call);
        mStartOrStopBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any open progress dialog is closed and the reference cleared, so that a later
                // talk_state 1 poll can show a new one.
                PromptManager.dismissDialog(mCallManagerDialog);
                mCallManagerDialog = null;
                // Pressed during a call, the flag is cleared at once and stopTalk asks the server
                // to end the session; the screen closes only when that request succeeds.
                if(IworkerApplication.isCalling){
                    IworkerApplication.isCalling = false;
                    stopTalk();
                }else{
                    // The member count must be between 3 and 10. For example, 2 members or 11
                    // members each stop here with a toast and no request is sent.
                    int count = mMultCallAdapter.getItemCount();
                    if(count<3){
                        ToastUtils.showShort("多人会议人数最少为3人");
                        return;
                    }
                    if(count>10){
                        ToastUtils.showShort("多人会议人数最多为10人");
                        return;
                    }
                    // Every member must have a non-null phone that StringUtils.isMobile accepts;
                    // the first failure names that member in a toast and aborts the start.
                    for (UserSimpleInfo info:(List<UserSimpleInfo>) mMultCallAdapter.getData()) {
                        boolean isError = info.getPhone() == null ? true : (StringUtils.isMobile(info.getPhone()) ? false : true);
                        if (isError){
                            ToastUtils.showShort(info.getName()+"的号码错误");
                            return;
                        }
                    }
                    // The checks above guarantee that getNewTalkIdsAndPhones finds at least one
                    // valid entry, so its bracket trimming always works on a non-empty list.
                    String[] idsAndPhones = getNewTalkIdsAndPhones();
                    newMultiTalk(idsAndPhones);
                }
            }
        });
    }

    @Override
    protected void initEvent() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        mLinearLayoutManager = new GridLayoutManager(activity, 4);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mMultCallAdapter = new MultPrepareAdapter(activity);
        mRecyclerView.setAdapter(mMultCallAdapter);
        // Two ways to open the screen. With only a link id, the members come from getGroupDetail.
        // With "home", a parcelable member list is shown at once; if "link_id" is also present,
        // initData fetches the group and replaces that list.
        if (getIntent().hasExtra("extra.param.type.key")){
            mLinkId = getIntent().getStringExtra("extra.param.type.key");
        }else if (getIntent().hasExtra("home")){
            lUserSimpleInfos = getIntent().getParcelableArrayListExtra("home");
            mLinkId = getIntent().getStringExtra("link_id");
            sortUserInfo();
            mMultCallAdapter.refreshUsers(lUserSimpleInfos);
        }
        multActionInvoke = new MultPrepareAdapter.OnMultActionInvoke() {
            @Override
            public View firstUser(UserSimpleInfo prepareInfo, int position) {
                // Looks up item_user in the activity's view hierarchy and ignores the arguments.
                return findViewById(R.id.item_user);
            }

            @Override
            public void remove(UserSimpleInfo prepareInfo, int position) {
                // Before a call, removal is local only. During a call, the member leaves the list
                // only after the server accepts removeUserFromTalk.
                if (!IworkerApplication.isCalling){
                    mMultCallAdapter.removeUser(prepareInfo.getId()+"");
                }else{
                    removeUserFromTalk(prepareInfo.getId()+"",prepareInfo.getPhone());
                }

            }

            @Override
            public void recall(UserSimpleInfo prepareInfo, int position) {
                recallTalk(prepareInfo.getId()+"",prepareInfo.getPhone());
            }

            @Override
            public void edit(UserSimpleInfo item, final int position) {
                // The dialog callback keeps the captured position, so on OK it updates whichever
                // entry sits at that position at that moment. Input that isMobile rejects leaves
                // the phone unchanged.
                PromptManager.showEditTextDialog(MultPrepareCallActivity.this, R.string.is_plz_input_phone, 0, R.string.is_mult_call_input_phone, new OnSimpleDialogClickInvoke() {
                    @Override
                    public void onInputOkInvoke(CharSequence input) {
                        if (StringUtils.isMobile(input.toString())){
                            UserSimpleInfo userSimpleInfo = (UserSimpleInfo) mMultCallAdapter.getDataAtPosition(position);
                            userSimpleInfo.setPhone(input.toString());
                            mMultCallAdapter.notifyDataSetChanged();
                        }else {
                            ToastUtils.showShort("请输入正确的电话号码");
                        }
                    }
                });
            }

            @Override
            public void muteMember(UserSimpleInfo item, int position) {
                // This local variable shadows the field and holds the opposite of the member's
                // is_mute: 0 becomes 1, and any other value becomes 0. The new value shows on
                // screen only after a later poll.
                int mute_type = item.getIs_mute() == 0 ? 1 : 0;
                setMuteMember(item.getId()+"",mute_type+"");

            }
        };
        mMultCallAdapter.setOnMultActionInvoke(multActionInvoke);
    }

    @Override
    protected void initData() {
        if (mLinkId != null){
            getGroupDetail();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 17 comes from a contact picker. The user id extra must be a decimal string,
        // because Long.parseLong throws on null or on non-numeric text.
        if (requestCode == 17){
            if (data != null ){
                final String userName = data.getStringExtra("extra.param.user.name.key");
                final String userId = data.getStringExtra("extra.param.user.id.key");
                final String phone = data.getStringExtra("extra.param.id.key");
                final String url = data.getStringExtra("url");
                final UserSimpleInfo lUserSimpleInfo = new UserSimpleInfo();
                lUserSimpleInfo.setId(Long.parseLong(userId));
                lUserSimpleInfo.setPhone(phone);
                lUserSimpleInfo.setName(userName);
                lUserSimpleInfo.setUrl(url);
                // Outside a call, a picked user is added only if no member with the same id
                // exists; nothing goes to the server.
                if (!IworkerApplication.isCalling){
                    if (!isContains(lUserSimpleInfo)){
                        mMultCallAdapter.refreshAddUsers(lUserSimpleInfo);
                    }
                }else {
                    // During a call, the new member starts in the same -1 state that startMultCall
                    // gives everyone, until the polls report a real call_state.
                    lUserSimpleInfo.setState(-1);
                    // A new member whose phone isMobile rejects must first get a valid number
                    // typed in. Only then is the member added locally and sent to
                    // appendUserToMultiTalk.
                    if (!isContains(lUserSimpleInfo) && !StringUtils.isMobile(phone)){
                        PromptManager.showEditTextDialog(MultPrepareCallActivity.this, R.string.is_plz_input_phone, 0, R.string.is_mult_call_input_phone, new OnSimpleDialogClickInvoke() {
                            @Override
                            public void onInputOkInvoke(CharSequence input) {
                                if (StringUtils.isMobile(input.toString())){
                                    lUserSimpleInfo.setPhone(input.toString());
                                    mMultCallAdapter.refreshAddUsers(lUserSimpleInfo);
                                    appendUserToMultiTalk(userId,input.toString());
                                }else {
                                    ToastUtils.showShort("请输入正确的电话号码");
                                }
                            }
                        });

                    }else{
                        // This branch is also reached for users already in the list, whatever
                        // their phone; the isContains check makes those a no-op.
                        if (!isContains(lUserSimpleInfo)) {
                            mMultCallAdapter.refreshAddUsers(lUserSimpleInfo);
                            appendUserToMultiTalk(userId,phone);
                        }
                    }
                }
            }
        }
    }

    /**
     * Matches only on id, so two entries with the same person and different phones count as
     * duplicates.
     */
    private boolean isContains(UserSimpleInfo lUserSimpleInfo){
        for (UserSimpleInfo info:(List<UserSimpleInfo>) mMultCallAdapter.getData()) {
            if (info.getId() == lUserSimpleInfo.getId()) return true;
        }
        return false;
    }

    private void getGroupDetail(){
        // company_id comes from preferences with a default of 0L. No error listener is passed, so
        // a failed fetch leaves the grid as it was.
        NetworkLayerApi.requestChatGroupDetail(new HashMap<String, Object>(){{
                    put("link_id",mLinkId);
                    put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id",0L));
                }},
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        MyMessageGroup group = PrivateHelper.messageGroupWithDictionary(response);
                        // Group users are resolved against the local database first, so a member
                        // with no stored MyUser row is left out of the call list.
                        lUserSimpleInfos = MultCallSelectPeopleActivity.makeCallPeople(transferSendModelToUserModel(group.getGroup_users()));
                        sortUserInfo();
                        mMultCallAdapter.refreshUsers(lUserSimpleInfos);
                    }
                });
    }

    /**
     * Returns the stored MyUser for each group user id, skipping ids that DbHandler.findById
     * cannot find. For example, three group users with one missing row yield a list of two.
     */
    public List<MyUser> transferSendModelToUserModel(List<MyUser> group_users){
        List<MyUser> list  = new ArrayList<>();
        for (int i = 0;i<group_users.size();i++){
           MyUser info = (MyUser) DbHandler.findById(MyUser.class,group_users.get(i).getId());
            if (info != null){
                list.add(info);
            }
        }
        return list;
    }

    /**
     * Builds two bracketed, comma-separated lists from members with valid phones, keeping ids and
     * phones in the same order. For example, members 5, 7 and 9 give "[5,7,9]" and their phones in
     * that order. The trailing comma is removed before the closing bracket is added.
     */
    public String[] getNewTalkIdsAndPhones(){
        StringBuilder ids = new StringBuilder("[");
        StringBuilder phones = new StringBuilder("[");
        List<UserSimpleInfo> lists = mMultCallAdapter.getData();

        for (int i = 0;i<lists.size();i++){
            UserSimpleInfo info = lists.get(i);
            if (info.getPhone() != null && StringUtils.isMobile(info.getPhone())){
                ids.append(lists.get(i).getId()+",");
                phones.append(lists.get(i).getPhone()+",");
            }
        }
        // If no member qualified, this would delete the opening bracket, leaving only "]". The
        // start button checks every phone before calling this method.
        ids.deleteCharAt(ids.length() - 1);
        phones.deleteCharAt(phones.length() - 1);
        ids.append("]");
        phones.append("]");
        return new String[]{ids.toString(),phones.toString()};
    }

    public void setlUserSimpleInfos(ArrayList<UserSimpleInfo> lUserSimpleInfos) {
        this.lUserSimpleInfos = lUserSimpleInfos;
    }

    private MultPrepareAdapter.OnMultActionInvoke multActionInvoke;

    /** Moves the current user to the front of the list. */
    public void sortUserInfo(){
        // The current user's id is read from "iworker.userid", with a default of 0L. For example,
        // [A, B, Me, C] becomes [Me, A, B, C]. If the current user is not in the list, the order
        // stays unchanged.
        if (lUserSimpleInfos != null){
            int position = -1;
            for (int i = 0;i<lUserSimpleInfos.size();i++){
                if (lUserSimpleInfos.get(i).getId() == ((Long) PreferencesUtils.getPreferenceValue("iworker.userid",0L))){
                    position = i;
                    break;
                }
            }
            if (position == -1) return;
            UserSimpleInfo myInfo = lUserSimpleInfos.get(position);
            lUserSimpleInfos.remove(position);
            lUserSimpleInfos.add(0,myInfo);
        }
    }

    public void startMultCall(){
        // Sets the application-wide flag first, because the adapter callbacks and onResume/onPause
        // branch on it. Every member then gets state -1 until a poll reports it.
        IworkerApplication.isCalling = true;
        for (int i = 0;i<mMultCallAdapter.getData().size();i++){
            ((UserSimpleInfo)mMultCallAdapter.getDataAtPosition(i)).setState(-1);
        }
        // startTimer calls Timer.schedule, which throws IllegalStateException if the task is
        // already scheduled; the catch keeps such a failure from escaping, though the steps after
        // it in this block are then skipped.
        try {
            startTimer();
            mMultCallAdapter.notifyDataSetChanged();
            mStartOrStopBtn.setBackgroundResource(R.drawable.mult_end_btn);
            mStartOrStopBtn.setImageResource(R.mipmap.mult_call_end);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public  void reSetMultCall(){
        // The call has ended, so the flag is cleared whatever its value on entry.
        IworkerApplication.isCalling = false;
        for (int i = 0;i<mMultCallAdapter.getData().size();i++){
            ((UserSimpleInfo)mMultCallAdapter.getDataAtPosition(i)).setState(EDITING);
        }
        // Stops polling while keeping the screen open, so the member list can be edited and the
        // call started again.
        stopTimer();
        mMultCallAdapter.notifyDataSetChanged();
        mStartOrStopBtn.setBackgroundResource(R.drawable.mult_start_btn);
        mStartOrStopBtn.setImageResource(R.mipmap.mult_call_start);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Polling resumes only while a call is flagged, matching onPause, which stops it under the
        // same condition.
        if (IworkerApplication.isCalling) {
            startTimer();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The dialog is dismissed so it is not left attached to a paused screen. Clearing the
        // reference lets a later talk_state 1 poll show a fresh one.
        if (mCallManagerDialog != null && mCallManagerDialog.isShowing()){
            mCallManagerDialog.dismiss();
            mCallManagerDialog = null;
        }
        // Stores the current members and the last known mute value on the application each time
        // the screen pauses, whether or not a call is running.
        IworkerApplication.getInstance().setmPrepareCallInfo(new PrepareCallInfo(mMultCallAdapter.getData(),mute_type));
        if (IworkerApplication.isCalling){
            stopTimer();
        }
    }

    /**
     * Reached when a poll reports talk_state 0, or after the server accepts stopTalk. It stops
     * polling before closing the screen.
     */
    public void updateToStop(){
        stopTimer();
        finish();
    }

    /**
     * Both references are set to null because a cancelled Timer or TimerTask cannot be reused;
     * startTimer then builds new ones.
     */
    private void stopTimer(){
        if (lTimer != null) {
            lTimer.cancel();
            lTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    /**
     * Runs syncState on the Timer's background thread, first after DELAY_TIME and then every
     * PERIOD_TIME, which is 3000 ms. Volley delivers the responses on the main thread, where the
     * views are updated.
     */
    private void startTimer(){
        if (lTimer == null) {
            lTimer = new Timer();
        }

        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    syncState();
                }
            };
        }

        if(lTimer != null && mTimerTask != null )
            lTimer.schedule(mTimerTask, DELAY_TIME, PERIOD_TIME);
    }

    /**
     * talk_state 0 stops polling and finishes the activity. 1 shows the progress dialog unless one
     * is already held. 2 hides the dialog and drops the reference, so a later 1 shows a new one.
     * 3 hides it and resets the member list. Any other value does nothing.
     */
    private void checkManagerState(int stateCode){
        switch (stateCode){
            case 0:
                updateToStop();
                break;
            case 1:
                if (mCallManagerDialog == null){
                    mCallManagerDialog = PromptManager.showIndeterminateProgressDialog(this, R.string.is_mult_talk_manager, null);
                }
                break;
            case 2:
                if (mCallManagerDialog != null && mCallManagerDialog.isShowing()){
                    mCallManagerDialog.dismiss();
                }
                mCallManagerDialog = null;
                break;
            case 3:
                if (mCallManagerDialog != null && mCallManagerDialog.isShowing()){
                    mCallManagerDialog.dismiss();
                }
                reSetMultCall();
                break;
            default:
                break;
        }
    }

    /**
     * Members in the reply whose user_id is not in the list are skipped. The grid is redrawn once,
     * after all entries have been applied.
     */
    private void checkUserState(List<MultiUserTalkState> states){
        for (int i = 0;i<states.size();i++){
            MultiUserTalkState state = states.get(i);
            UserSimpleInfo userSimpleInfo = setPositionUserState(state.getUser_id(),state.getCall_state());
            if (userSimpleInfo != null){
                // The mute flag is copied even when call_state had no mapping, because
                // setPositionUserState still returns the matched member.
                userSimpleInfo.setIs_mute(state.getIs_mute());
            }
        }
        mMultCallAdapter.notifyDataSetChanged();
    }

    /**
     * Finds the first member with this id and translates the server's call_state. 0 becomes -1,
     * and 1 to 4 become RINGING, DILA_CALL, REDIL_ACALL and NO_RESPONCE. For example, call_state 2
     * for user 42 sets DILA_CALL on that tile. Any other value leaves the state unchanged. Returns
     * null when the id is not listed.
     */
    private UserSimpleInfo setPositionUserState(long userId,int callState){
        int position = -1;
        for (int i = 0;i<mMultCallAdapter.getData().size();i++){
            if (((UserSimpleInfo)mMultCallAdapter.getDataAtPosition(i)).getId() == userId){
                position = i;
                break;
            }
        }
        if (position != -1){
            UserSimpleInfo userSimpleInfo = ((UserSimpleInfo)mMultCallAdapter.getDataAtPosition(position));
            switch (callState){
                case 0:
                    userSimpleInfo.setState(-1);
                    break;
                case 1:
                    userSimpleInfo.setState(RINGING);
                    break;
                case 2:
                    userSimpleInfo.setState(DILA_CALL);
                    break;
                case 3:
                    userSimpleInfo.setState(REDIL_ACALL);
                    break;
                case 4:
                    userSimpleInfo.setState(NO_RESPONCE);
                    break;
            }
            return userSimpleInfo;
        }else{
           return null;
        }
    }

    /**创建通话*/
    private void newMultiTalk(String[] idsAndPhones){
        // The progress dialog stays up until either callback closes it; the poll later uses the
        // same field for its own dialog.
        mCallManagerDialog = PromptManager.showIndeterminateProgressDialog(this, R.string.is_mult_talk_manager, null);
        Map<String,Object> params = new HashMap<>();
        if (mLinkId != null) params.put("link_id",mLinkId);
        params.put("user_ids",idsAndPhones[0]);
        params.put("phones",idsAndPhones[1]);

        NetworkLayerApi.newMultTalk(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (mCallManagerDialog != null) {
                    mCallManagerDialog.dismiss();
                    mCallManagerDialog = null;
                }
                // The mute label is shown as soon as the server answers, even before the response
                // is checked for null.
                setRightText.setVisibility(View.VISIBLE);
                if (response != null){
                    // The "data" value is the session id that every later request sends as
                    // session_id.
                    PreferencesUtils.putPreferenceValue("session",response.getString("data"));
                    startMultCall();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mCallManagerDialog != null) {
                    mCallManagerDialog.dismiss();
                    mCallManagerDialog = null;
                }
                ToastUtils.showNetErrorToast();
            }
        });
    }

    /**
     * Before any talk has been created, the session id defaults to "-1". talk_state is handled
     * before the member states, so a state of 0 finishes the screen while this reply's members are
     * still applied afterwards.
     */
    private void syncState(){
        Map<String,Object> params = new HashMap<>();
        params.put("session_id",PreferencesUtils.getPreferenceValue("session","-1"));
        NetworkLayerApi.syncMultiTalkState(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null){
                    checkManagerState(response.getIntValue("talk_state"));
                    // Overwritten by each poll; setMuteAll reads this field to pick the value it
                    // requests next.
                    mute_type = response.getIntValue("talk_is_mute");
                    JSONArray jsonArray = response.getJSONArray("data");
                    List<MultiUserTalkState> lUserTalkStates = new ArrayList<>();
                    for (int i = 0;i<jsonArray.size();i++){
                        lUserTalkStates.add(MultiUserTalkState.parse(jsonArray.getJSONObject(i)));
                    }
                    checkUserState(lUserTalkStates);
                }
            }
        });
    }

    /**
     * The response is ignored; the member's progress reaches the grid through later syncState
     * polls.
     */
    private void appendUserToMultiTalk(String userId,String phone){
        Map<String,Object> params = new HashMap<>();
        params.put("user_id",userId);
        params.put("phone",phone);
        params.put("session_id",PreferencesUtils.getPreferenceValue("session","-1"));
        NetworkLayerApi.appendUserToMultiTalk(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

            }
        });
    }

    /**
     * Sends the phone under the key "phones"; the response is ignored, and the redial shows up
     * through later polls.
     */
    private void recallTalk(String userId,String phone){
        Map<String,Object> params = new HashMap<>();
        params.put("user_id",userId);
        params.put("phones",phone);
        params.put("session_id",PreferencesUtils.getPreferenceValue("session","-1"));
        NetworkLayerApi.recallMultiTalk(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

            }
        });
    }

    /**
     * mute_type here is the requested is_mute value, 1 or 0, passed as a string; the grid reflects
     * it only after a later poll.
     */
    private void setMuteMember(String userId,String mute_type){
        Map<String,Object> params = new HashMap<>();
        params.put("user_id",userId);
        params.put("mute_type",mute_type);
        params.put("session_id",PreferencesUtils.getPreferenceValue("session","-1"));
        NetworkLayerApi.setMuteMember(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

            }
        });
    }

    private void setMuteAll(){
        // Modal progress dialog, dismissed in both the success and the error callback.
        final MaterialDialog dialog = PromptManager.showIndeterminateProgressDialog(MultPrepareCallActivity.this, "");
        Map<String,Object> params = new HashMap<>();
        // Requests the opposite of the last polled mute_type. On success the field takes the
        // requested value and the label below is set from it.
        final int talk_mute_type = mute_type == 0 ? 1:0;
        params.put("talk_mute_type",talk_mute_type);
        params.put("session_id",PreferencesUtils.getPreferenceValue("session","-1"));
        NetworkLayerApi.setMuteAll(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                mute_type = talk_mute_type;
                setRightText.setText(mute_type == 0 ? "取消静音" : "会场静音");
                dialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showNetErrorToast();
                dialog.dismiss();
            }
        });
    }

    /**
     * The member is removed from the adapter only after the server answers, so a failed request
     * leaves the tile in place.
     */
    private void removeUserFromTalk(final String user_id,String phone){
        Map<String,Object> params = new HashMap<>();
        params.put("user_id",user_id);
        params.put("phones",phone);
        params.put("session_id",PreferencesUtils.getPreferenceValue("session","-1"));
        NetworkLayerApi.removeUserFromMulitTalk(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                mMultCallAdapter.removeUser(user_id);
            }
        });
    }

    /**
     * Ending is driven by the server's answer. isCalling was already cleared by the button
     * handler, and updateToStop stops polling and closes the screen.
     */
    private void stopTalk(){
        Map<String,Object> params = new HashMap<>();
        params.put("session_id",PreferencesUtils.getPreferenceValue("session","-1"));
        NetworkLayerApi.stopMulitTalk(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                updateToStop();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the Timer stops all its future runs, including the pending TimerTask. Any
        // progress dialog still open is closed with the screen.
        if (lTimer != null){
            lTimer.cancel();
            lTimer = null;
        }
        PromptManager.dismissDialog(mCallManagerDialog);
    }
}
