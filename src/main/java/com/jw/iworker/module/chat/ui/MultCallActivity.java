/*
 * Builds and runs a multi-person voice meeting. Members come either from a list passed in the
 * "home" extra or from the chat group fetched by link id, and the current user is moved to the
 * top. The user picks 3 to 10 members and starts the meeting through MultCallEngine. Once
 * startMultCall runs, a Timer polls syncState every five seconds and mirrors the host state and
 * each member's call state into the adapter rows. The isStartMultCall flag decides whether the
 * button starts or stops the meeting. It also decides whether a newly picked person only joins the
 * local list or is also appended to the live meeting.
 */
package com.jw.iworker.module.chat.ui;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Response;
import com.jw.iworker.R;
import com.jw.iworker.commons.DividerItemDecoration;
import com.jw.iworker.commons.OnServerDataBack;
import com.jw.iworker.commons.OnSimpleDialogClickInvoke;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.SenderModel;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.chat.engine.EditChatMessageEngine;
import com.jw.iworker.module.chat.engine.MultCallEngine;
import com.jw.iworker.module.chat.info.ChatGroupInfo;
import com.jw.iworker.module.chat.info.MultTalkStateInfo;
import com.jw.iworker.module.chat.info.UserSimpleInfo;
import com.jw.iworker.module.chat.ui.adapter.MultCallAdapter;
import com.jw.iworker.module.publicModule.ui.SelectAtPeopleActivity;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MultCallActivity extends BaseActivity {

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLinearLayoutManager;
    private MultCallAdapter mMultCallAdapter;
    private  EditChatMessageEngine mEditChatMessageEngine;
    /**
     * Comes from either the "extra.param.type.key" or the "link_id" intent extra and is passed to
     * getChatGroupMessage and newTalk. When it is null, initData fetches no group.
     */
    private String mLinkId;//发起语音会议的link_id

    /**
     * Flipped to true as soon as a valid start is requested, before the server answers, and
     * flipped back only in reSetMultCall. A second tap while it is true therefore calls stop.
     */
    private boolean isStartMultCall = false;
    private MultCallEngine mMultCallEngine;//多人语音会议接口引擎
    private Button mStartOrStopBtn;//开始或者停止会议
    /**
     * Row state values written into UserSimpleInfo. EDITING is written on reset, and the others
     * are written by setPositionUserState.
     */
    public final static int EDITING = 0;  //编辑
    public final static int DILA_CALL = 2; //正在呼叫
    public final static int REDIL_ACALL = 3; //重新拨打
    public final static int NO_RESPONCE = 4; //无应答

    /**
     * The first poll runs immediately, then one poll every 5000 ms until the timer is cancelled.
     */
    private final static long DELAY_TIME = 0 ;//延迟0秒开始同步
    private final static long PERIOD_TIME = 5000;//设置同步间隔为5秒

    /**
     * Kept between polls so that repeated "waiting for host" states reuse a visible dialog instead
     * of stacking new ones.
     */
    private MaterialDialog mCallManagerDialog = null;
    private Timer lTimer;
    /**
     * Never scheduled directly. startMultCall wraps it in a fresh TimerTask each time, because
     * java.util.Timer refuses to schedule the same TimerTask instance twice.
     */
    private TimerTask mTimerTask = new TimerTask() {
        @Override
        public void run() {
            mMultCallEngine.syncState(new Response.Listener<MultTalkStateInfo>() {
                @Override
                public void onResponse(MultTalkStateInfo pMultTalkStateInfo) {
                    // Host state is handled before member states, so state 0 or 3 runs its finish
                    // or reset before the rows are updated from the same response.
                    checkManagerState(pMultTalkStateInfo.getData().getTalk_state());
                    checkUserState(pMultTalkStateInfo.getData().getData());
                }
            });
        }
    };
    /**
     * Adapter selection positions are read as indexes into this list, so it must stay in the same
     * order as the data last given to the adapter.
     */
    private ArrayList<UserSimpleInfo> lUserSimpleInfos = new ArrayList<UserSimpleInfo>();

    @Override
    protected int getLayoutResId() {
        return R.layout.mult_call_layout;
    }


    @Override
    protected void initView() {
        setText(getString(R.string.is_mult_call));
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setRightImageRes(R.drawable.addpeople_select, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it_select_assign_users = new Intent();
                it_select_assign_users.setClass(MultCallActivity.this, SelectAtPeopleActivity.class);
                // Request code 17 is the one onActivityResult checks to read the picked person.
                it_select_assign_users.putExtra("extra.param.type.key", 225);
                startActivityForResult(it_select_assign_users, 17);
            }
        });

        mStartOrStopBtn = (Button)findViewById(R.id.start_mult_call);
        mStartOrStopBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isStartMultCall){
                    mMultCallEngine.stop();
                }else{
                    // Positions are kept as decimal strings, such as "0" or "3", and
                    // getNewTalkIdsAndPhones matches them the same way.
                    List<String> lSelectPosints = mMultCallAdapter.getSelectPersonPositions();
                    // The bounds are inclusive. For example, 2 selected is rejected, while 3 and
                    // 10 are accepted.
                    if(lSelectPosints.size()<3){
                        ToastUtils.showShort("多人会议人数最少为3人");
                    }
                    else if(lSelectPosints.size()>10){
                        ToastUtils.showShort("多人会议人数最多为10人");
                    }
                    else{
                        // Ids and phones are captured at tap time, so the later checkCanTalk
                        // callback sends exactly this selection.
                        final String[] lStrings = getNewTalkIdsAndPhones();
                        mMultCallEngine.checkCanTalk(new OnServerDataBack() {
                            @Override
                            public void onDataBack(List<?> datas) {
                                mMultCallEngine.newTalk(mLinkId,lStrings[0],lStrings[1]);
                            }
                        });
                        isStartMultCall = !isStartMultCall;
                    }
                }

            }
        });
    }

    @Override
    protected void initEvent() {
        mMultCallEngine = new MultCallEngine(this);

        mSwipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipe_refresh_widget);
        mRecyclerView = (RecyclerView)findViewById(R.id.recyclerview);
        mLinearLayoutManager = new LinearLayoutManager(getApplicationContext());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addItemDecoration( new DividerItemDecoration(this,1));
        mMultCallAdapter = new MultCallAdapter();
        mRecyclerView.setAdapter(mMultCallAdapter);

        // There are two launch modes. One passes only a link id, and the group is fetched later.
        // The other, "home", passes a ready member list plus a link id.
        if(getIntent().hasExtra("extra.param.type.key")){
            mLinkId = getIntent().getStringExtra("extra.param.type.key");
            mEditChatMessageEngine = new EditChatMessageEngine(getApplicationContext());
        }else if(getIntent().hasExtra("home")){
            // If "link_id" is also present, initData still fetches the group, and that list
            // replaces the one taken here.
            lUserSimpleInfos = getIntent().getParcelableArrayListExtra("home");
            mLinkId = getIntent().getStringExtra("link_id");
            //把当前用户放置到列表首位
            sortUserInfo();
            mMultCallAdapter.refreshUsers(lUserSimpleInfos);
        }

        mMultCallAdapter.setOnMultActionInvoke(new MultCallAdapter.OnMultActionInvoke() {
            @Override
            public void remove(UserSimpleInfo pUserSimpleInfo,int position) {
                // The id becomes a string by concatenation; for example, 42 becomes "42". Remove
                // and recall go to the engine without changing the local list.
                mMultCallEngine.remove(pUserSimpleInfo.getId()+"",pUserSimpleInfo.getPhone());
            }

            @Override
            public void recall(UserSimpleInfo pUserSimpleInfo,int position) {
                mMultCallEngine.recall(pUserSimpleInfo.getId()+"",pUserSimpleInfo.getPhone());
            }

            @Override
            public void edit(UserSimpleInfo pUserSimpleInfo, final int position) {
                PromptManager.showEditTextDialog(MultCallActivity.this, R.string.is_plz_input_phone, 0, R.string.is_mult_call_input_phone, new OnSimpleDialogClickInvoke() {
                    @Override
                    public void onInputOkInvoke(CharSequence input) {
                        // The phone is changed only in the adapter row and only when
                        // StringUtils.isMobile accepts it. Nothing is sent to the server here.
                        if(StringUtils.isMobile(input.toString())){
                            ((UserSimpleInfo) mMultCallAdapter.getDataAtPosition(position)).setPhone(input.toString());
                            mMultCallAdapter.notifyDataSetChanged();
                        }else{
                            ToastUtils.showShort("请输入正确的电话号码");
                        }
                    }
                });
            }
        });

    }

    @Override
    protected void initData() {
        //拉取会话成员列表

        if(mLinkId!=null){
            // The group fetch runs only when a link id is known, and its response overwrites
            // lUserSimpleInfos.
            getGroupInfo();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Data is null when the picker closes without a result, and then nothing is added.
        if(requestCode == 17 && data != null){
            final String mAtNames = data.getStringExtra("extra.param.user.name.key");
            final String mAtIds = data.getStringExtra("extra.param.user.id.key");

            final String phones = data.getStringExtra("extra.param.id.key");
            final String url = data.getStringExtra("url");


            final UserSimpleInfo lUserSimpleInfo = new UserSimpleInfo();
            // The id extra must hold one numeric id, because Long.parseLong throws
            // NumberFormatException on null or non-numeric text.
            lUserSimpleInfo.setId( Long.parseLong(mAtIds));
            lUserSimpleInfo.setPhone(phones);
            lUserSimpleInfo.setName(mAtNames);
            lUserSimpleInfo.setUrl(url);
            // Before the call starts, a person is only added if not already in the list (by
            // equals), and nothing is sent to the server. During a call a person not yet listed
            // (by id) is added and appended right away.
            if(!isStartMultCall){
                if(!lUserSimpleInfos.contains(lUserSimpleInfo)){
                    lUserSimpleInfos.add(lUserSimpleInfo);
                    mMultCallAdapter.refreshAfterClear(lUserSimpleInfos);
                }
            }else{
                // A person whose id is already listed is ignored silently: no dialog, no append.
                for(UserSimpleInfo info:lUserSimpleInfos){
                    if(info.getId() == lUserSimpleInfo.getId()){
                        return;
                    }
                }
                // Without a valid mobile number, the person is added and appended only after a
                // valid number is typed. Invalid input only shows a toast and drops the person.
                if(!StringUtils.isMobile(phones)){
                    //电话号码没有的话
                    PromptManager.showEditTextDialog(this, R.string.is_plz_input_phone, 0, R.string.is_mult_call_input_phone, new OnSimpleDialogClickInvoke() {
                        @Override
                        public void onInputOkInvoke(CharSequence input) {
                            if(StringUtils.isMobile(input.toString())){
                                lUserSimpleInfo.setPhone(input.toString());
                                lUserSimpleInfos.add(lUserSimpleInfo);
                                mMultCallAdapter.refreshAfterClear(lUserSimpleInfos);
                                // The raw id extra string is sent, not the parsed long.
                                mMultCallEngine.append(mAtIds,input.toString());
                            }else{
                                ToastUtils.showShort("请输入正确的电话号码");
                            }
                        }
                    });
                }else{
                    lUserSimpleInfos.add(lUserSimpleInfo);
                    mMultCallAdapter.refreshAfterClear(lUserSimpleInfos);
                    mMultCallEngine.append(mAtIds,phones);
                }
            }
        }
    }

    /**
     * 获取会话的信息
     */
    private void getGroupInfo() {
        if(mEditChatMessageEngine == null){
            mEditChatMessageEngine = new EditChatMessageEngine(getApplicationContext());
        }
        mEditChatMessageEngine.getChatGroupMessage(mLinkId, new Response.Listener<ChatGroupInfo>(){
            @Override
            public void onResponse(ChatGroupInfo pChatGroupInfo) {
                // The whole list is rebuilt from the fetched group members, so earlier local
                // additions are replaced.
                lUserSimpleInfos = MultCallSelectPeopleActivity.makeCallPeople(transferSendModelToUserModel(pChatGroupInfo.getData().getGroup_users()));
                //把当前用户放置到列表首位
                sortUserInfo();
                mMultCallAdapter.refreshUsers(lUserSimpleInfos);
            }
        } );
    }

    /**
     * Each sender id is looked up in the local database and order is kept. An empty input gives an
     * empty list.
     */
    public List<MyUser> transferSendModelToUserModel(List<SenderModel> pSenderModel) {
        List<MyUser> lUserModels = new ArrayList<MyUser>();
        for(int i=0;i<pSenderModel.size();i++){
            // Group members with no local MyUser record are dropped from the call list.
            MyUser user = (MyUser) DbHandler.findById(MyUser.class, pSenderModel.get(i).getId());
            if(user!=null){
                lUserModels.add(user);
            }
        }
        return lUserModels;
    }
    /**
     * 选中的personid  和phone拼接格式
     */
    public String[] getNewTalkIdsAndPhones(){
        // Worked case: users at positions 0, 1 and 2 with ids 5, 7 and 9, with "0" and "2"
        // selected, give "[5,9]" and a matching phone string. At least one selection is assumed,
        // since deleteCharAt removes the last trailing comma.
        String[] idAndNames = new String[2];
        StringBuilder lIdBuilder = new StringBuilder("[");
        StringBuilder lPhoneBuilder = new StringBuilder("[");
        List<String> lSelectPoints = mMultCallAdapter.getSelectPersonPositions();
        for(int i=0;i<lUserSimpleInfos.size();i++){
            // Entries follow list order, not selection order, so ids and phones stay pairwise
            // aligned.
            if(lSelectPoints.contains(""+i)){
                lIdBuilder.append(lUserSimpleInfos.get(i).getId()).append(",");
                lPhoneBuilder.append(lUserSimpleInfos.get(i).getPhone()).append(",");
            }
        }
        lIdBuilder.deleteCharAt(lIdBuilder.length()-1);
        lPhoneBuilder.deleteCharAt(lPhoneBuilder.length()-1);
        lIdBuilder.append("]");
        lPhoneBuilder.append("]");

        idAndNames[0] = lIdBuilder.toString();
        idAndNames[1] = lPhoneBuilder.toString();
        return idAndNames;
    }

    /**
     * 把当前的人物置顶
     */
    public void sortUserInfo(){
        if(lUserSimpleInfos!=null){
            int position = -1;
            for(int i=0;i<lUserSimpleInfos.size();i++){
                // The first entry whose id equals the stored user id wins.
                if(lUserSimpleInfos.get(i).getId() ==  PreferencesUtils.getUserID(getApplicationContext())){
                    position = i;
                    break;
                }
            }
            // When the current user is not in the list, the order is left unchanged.
            if(position == -1){
                return;
            }
            UserSimpleInfo lUserSimpleInfo = lUserSimpleInfos.get(position);
            // The other entries shift down by one; for example, [A, B, Me, C] becomes [Me, A, B,
            // C].
            lUserSimpleInfos.remove(position);
            lUserSimpleInfos.add(0,lUserSimpleInfo);
        }
    }

    /**
     * 开始多人会议后 刷新UI
     */
    public void startMultCall(){
        //标记为呼叫中并重置每个人的状态
        mMultCallAdapter.isCalling = true;
        // Every row gets -1, the same value setPositionUserState writes for server state 0.
        for(int i=0;i<mMultCallAdapter.getData().size();i++){
            ((UserSimpleInfo) mMultCallAdapter.getDataAtPosition(i)).setState(-1);
        }
        //开启定时器
        lTimer = new Timer();
        // The wrapper lets the shared mTimerTask body run on every start, because a fresh
        // TimerTask is scheduled each time.
        lTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mTimerTask.run();
            }
        },DELAY_TIME,PERIOD_TIME);
        mMultCallAdapter.notifyDataSetChanged();
        mStartOrStopBtn.setText("停止会议");
    }

    /**
     * 结束多人会议后 刷新UI
     */
    public void reSetMultCall(){
        mMultCallAdapter.isCalling = false;
        // This toggles the flag rather than setting it to false, so it returns to the not-started
        // state only if it was true.
        isStartMultCall = !isStartMultCall;
        for(int i=0;i<mMultCallAdapter.getData().size();i++){
            ((UserSimpleInfo) mMultCallAdapter.getDataAtPosition(i)).setState(EDITING);
        }
        // Cancelling stops further polls. Unlike updateToStop, the reference is left non-null.
        if(lTimer!=null){
            lTimer.cancel();
        }
        mMultCallAdapter.notifyDataSetChanged();
        mStartOrStopBtn.setText("开始会议");
    }

    /**
     * 停止后关闭当前页面
     */
    public void updateToStop(){
        // The timer is cleared here so that onDestroy, which runs after finish, skips cancelling
        // it again.
        if(lTimer!=null){
            lTimer.cancel();
            lTimer = null;
        }
        finish();
    }

    /**
     * 同步主持人状态  0 编辑 1等待主持人接通 2正在视讯 3视讯结束
     */
    private void checkManagerState(int talk_state) {
        // Host states map as follows: 0 closes the page, 1 shows the waiting dialog, 2 hides it,
        // and 3 hides it and resets the meeting UI. Any other value changes nothing.
        switch (talk_state){
            case 0:
                if(mCallManagerDialog != null && mCallManagerDialog.isShowing()){
                    mCallManagerDialog.dismiss();
                }
                updateToStop();
                break;
            case 1:
                // A new dialog is shown only when none exists or the previous one is no longer
                // showing.
                if(mCallManagerDialog == null){
                    mCallManagerDialog = PromptManager.showIndeterminateProgressDialog(MultCallActivity.this,R.string.is_mult_talk_manager,null);
                }else if(mCallManagerDialog != null && !mCallManagerDialog.isShowing()){
                    mCallManagerDialog = PromptManager.showIndeterminateProgressDialog(MultCallActivity.this,R.string.is_mult_talk_manager,null);
                }

                break;
            case 2:
                if(mCallManagerDialog != null && mCallManagerDialog.isShowing()){
                    mCallManagerDialog.dismiss();
                }
                break;
            case 3:
                if(mCallManagerDialog != null && mCallManagerDialog.isShowing()){
                    mCallManagerDialog.dismiss();
                }
                reSetMultCall();
                break;
        }
    }

    /**
     * 同步 联系人状态  0 编辑 1正在呼叫 2正在通话 3重新呼叫成功 4无应答
     */
    private void checkUserState(List<MultTalkStateInfo.MultTalkState> pMultTalkStates) {
        // Each server entry updates the row with the same user id. The list is redrawn once after
        // all entries are applied.
        for(int i=0;i<pMultTalkStates.size();i++){
            MultTalkStateInfo.MultTalkState lMultTalkState = pMultTalkStates.get(i);
            setPositionUserState(lMultTalkState.getUser_id(),lMultTalkState.getCall_state());
        }
        mMultCallAdapter.notifyDataSetChanged();
    }

    /**
     * The first row whose id matches is used. Server states map as 0 to -1, 1 and 2 both to 2
     * (DILA_CALL), 3 to REDIL_ACALL and 4 to NO_RESPONCE. Any other state leaves the row
     * unchanged.
     */
    private void setPositionUserState(long userId,int state) {
        int position = -1;
        for(int i=0;i<mMultCallAdapter.getData().size();i++){
            if(((UserSimpleInfo) mMultCallAdapter.getDataAtPosition(i)).getId() == userId){
                position = i;
                break;
            }
        }
        switch (state){
            case 0:
               ((UserSimpleInfo) mMultCallAdapter.getDataAtPosition(position)).setState(-1);
               break;
            case 1:
                ((UserSimpleInfo) mMultCallAdapter.getDataAtPosition(position)).setState(2);
                break;
            case 2:
                ((UserSimpleInfo) mMultCallAdapter.getDataAtPosition(position)).setState(DILA_CALL);
                break;
            case 3:
                ((UserSimpleInfo) mMultCallAdapter.getDataAtPosition(position)).setState(REDIL_ACALL);
                break;
            case 4:
                ((UserSimpleInfo) mMultCallAdapter.getDataAtPosition(position)).setState(NO_RESPONCE);
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops polling once the page is destroyed, so the timer's thread no
        // longer calls syncState for it.
        if(lTimer!=null){
            lTimer.cancel();
            lTimer = null;
        }
    }
}
