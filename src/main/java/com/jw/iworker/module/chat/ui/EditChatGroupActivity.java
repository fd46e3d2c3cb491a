/*
 * Runs the settings screen for one chat, named by the "link_id" intent extra: the member grid,
 * group name, no-disturb switch, manager change, history search, report and exit. Each server
 * answer that carries the group goes through processNetReturns. It saves the group locally,
 * rebuilds the grid data (members plus add/delete placeholder cells), refreshes the name and
 * no-disturb views, and refills mSelectNamesMap, the member id-to-name map that every user
 * selector is seeded or limited with. Grid and row clicks open selectors with
 * startActivityForResult, and onActivityResult turns their picks into add, remove, create-chat or
 * manager-change requests. processNetReturns uses the adapter built in initEvent and the views
 * found in initView, so both must be set up before any response arrives.
 */
package com.jw.iworker.module.chat.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commons.ActivityStack;
import com.jw.iworker.commons.OnSimpleDialogClickInvoke;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.PrivateHelper;
import com.jw.iworker.db.model.New.MyMessageGroup;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.chat.listener.EditGroupInfoListener;
import com.jw.iworker.module.chat.ui.adapter.EditChatGroupAdapter;
import com.jw.iworker.module.imchat.ChatHistoryActivity;
import com.jw.iworker.module.imchat.ImChatActivity;
import com.jw.iworker.module.more.ui.UserViewActivity;
import com.jw.iworker.module.publicModule.ui.SelectDGOUserActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PermissionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.FixedGridView;

import io.realm.RealmList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditChatGroupActivity extends BaseActivity {
    /**
     * SHOW_MEMBER and SHOW_USER_MESSAGE both equal 19, so onActivityResult treats an OK result
     * from either screen the same way and reloads the group.
     */
    public static final int SHOW_MEMBER = 19;
    /**
     * Negative sentinel ids mark the placeholder cells that addDeleteButton appends after the
     * members; the grid click listener compares against them to tell the cells apart from users.
     */
    public static final long ID_ADD_BUTTON = -1L;
    public static final long ID_DETELE_BUTTON = -2L;
    public static final int SHOW_USER_MESSAGE = 19;
    /**
     * Request codes let onActivityResult route each selector's result to the add, delete or
     * manager-change branch.
     */
    public static final int ADD_CHAT_USER_REQUEST_CODE = 17;
    public static final int DETELE_CHAT_USER_REQUEST_CODE = 18;
    public static final int CHANGE_MANAGER = 20;

    private FixedGridView mGridView;
    private EditChatGroupAdapter mEditChatGroupAdapter;
    private ContentRelativeLayout mGroupNameContentRelativeLayout;
    private ContentRelativeLayout mGroupMessageNoDisturb;
    private ContentRelativeLayout mSearchMsg;

    private String mLinkId;
    /**
     * Read from the "link_mult" extra; when false, the name row and exit button are hidden, and
     * added users start a new chat instead of joining this one.
     */
    private boolean isMultChat;
    /**
     * Mirrors the no-disturb state: the row click flips it, and controlPush overwrites it with the
     * server value on each response.
     */
    private boolean mHasNoPlush = false;
    private TextView lookAllMemberTv;

    private MyMessageGroup mChatGroupInfo;
    /**
     * Holds every member's id and name, not just the 40 shown, so selectors can preselect or be
     * limited to the whole group.
     */
    private HashMap<Long,String> mSelectNamesMap = new HashMap<>();

    /**
     * Grid cells in order: members (capped at 40 in multi-person groups), then the add cell, then
     * the delete cell only when the current user is the manager.
     */
    private List<MyUser> mAllShowData = new ArrayList<MyUser>();
    private TextView mExitBtn;
    private int numColumns;
    private View mBlankView;
    private MyUser managerUser;
    private ContentRelativeLayout mChangeGroupManager;
    /**
     * Set only when a multi-person group reports a manager and keeps its previous value otherwise;
     * its default of 0 keeps the delete cell hidden until a manager is known.
     */
    private long mManagerUserId;

    @Override
    protected int getLayoutResId() {
        return R.layout.edit_chat_group;
    }

    @Override
    protected void initView() {
        setText(getString(R.string.is_chat_setting));
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditChatGroupActivity.this.finish();
            }
        });
        // Five columns; the same value drives the blank-view decision at the end of
        // processNetReturns.
        numColumns = 5;
        mGridView = (FixedGridView) findViewById(R.id.chat_group_grid_view);
        mGridView.setBackgroundColor(Color.WHITE);
        mGridView.setCacheColorHint(0);
        mGridView.setNumColumns(numColumns);
        mGroupNameContentRelativeLayout = (ContentRelativeLayout) findViewById(R.id.group_name);
        mGroupMessageNoDisturb = (ContentRelativeLayout) findViewById(R.id.group_message_not_disturb);
        mChangeGroupManager = (ContentRelativeLayout)findViewById(R.id.change_private_manager);
        mSearchMsg = (ContentRelativeLayout)findViewById(R.id.search_msg);
        mBlankView = findViewById(R.id.blank_view);
        // The no-disturb state is shown by the row's right image, not by text.
        mGroupMessageNoDisturb.setRightTextViewText("");
        lookAllMemberTv = (TextView)findViewById(R.id.look_all_chat_member_tv);
        mExitBtn = (TextView)findViewById(R.id.chatting_mutip_exit_btn);
        findViewById(R.id.report).setOnClickListener(v -> startActivity(new Intent(this, ChatReportActivity.class)));

    }

    @Override
    protected void initEvent() {
        // Every request on this screen is keyed by this link id.
        mLinkId = getIntent().getStringExtra("link_id");
        isMultChat = getIntent().getBooleanExtra("link_mult",false);
        mGroupMessageNoDisturb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Updates the UI first, then tells the server; if the request fails, the error
                // callback in setMessagePushForServer switches the image back.
                mHasNoPlush = !mHasNoPlush;
                controlPush(mHasNoPlush);
                setMessagePushForServer(mHasNoPlush);
            }
        });
        // Default image until the first server response calls controlPush with the real state.
        mGroupMessageNoDisturb.setRightImageView(R.mipmap.whole_day_no);
        if(!isMultChat){
            mGroupNameContentRelativeLayout.setVisibility(View.GONE);
            mExitBtn.setVisibility(View.GONE);
        }
        mSearchMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EditChatGroupActivity.this, ChatHistoryActivity.class);
                intent.putExtra("linkId", mLinkId);
                startActivity(intent);
            }
        });

        mExitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the current user's id from preferences as a string; the default is 0 if
                // none is stored.
                exitFromGroup(mLinkId,""+(long)PreferencesUtils.getPreferenceValue("iworker.userid", 0L));
            }
        });
        lookAllMemberTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The member list exists only after the first detail response, so until then this
                // click does nothing; the full list is passed, not only the 40 shown, and the
                // member screen's result reloads the group.
                if(mChatGroupInfo != null){
                    List<MyUser> myUsers = new ArrayList<MyUser>();
                    myUsers.addAll(mChatGroupInfo.getGroup_users());
                    Intent intent = new Intent();
                    intent.setClass(EditChatGroupActivity.this,ChatGroupMemberActivity.class);
                    intent.putExtra("show_member", (Serializable) myUsers);
                    intent.putExtra("link_id",mLinkId);
                    EditChatGroupActivity.this.startActivityForResult(intent,SHOW_MEMBER);
                }
            }
        });
            mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    long userId = (long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L);
                    MyUser ui = (MyUser) parent.getItemAtPosition(position);
                    // The delete cell acts only for the manager; it collects current member ids so
                    // the selector offers only members, and it opens nothing if the map is empty.
                    if (ui.getId() == ID_DETELE_BUTTON&&(mManagerUserId==userId)) {
                        Intent intent = new Intent();
                        List<Long> user_id = new ArrayList<Long>();
                        for(long UserId:mSelectNamesMap.keySet()){
                            user_id.add(UserId);
                        }
                        if (CollectionUtils.isNotEmpty(user_id)) {
                            intent.putExtra("user_id_can_view", StringUtils.getUserIdsAddSplis(user_id));
                            intent.putExtra("user_id_can_view_boolean", true);
                            intent.putExtra("select_holder_layout", 0);
                            intent.putExtra("select_show_state", true);
                            intent.putExtra("im_persion_edit", 1);
                            intent.setClass(EditChatGroupActivity.this, SelectDGOUserActivity.class);
                            EditChatGroupActivity.this.startActivityForResult(intent,DETELE_CHAT_USER_REQUEST_CODE);
                        }
                    } else if (ui.getId() == ID_ADD_BUTTON) {
                        Intent intent = new Intent();
                        // External users may pick only from their allowed viewers plus their
                        // linker (see getExt_viewer); internal users get the normal selector with
                        // current members preselected by id and name.
                        if(PermissionUtils.isExternal((long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L))){
                            intent.putExtra("user_id_can_view",getExt_viewer(userId));
                            intent.putExtra("user_id_can_view_boolean", true);
                            intent.putExtra("select_holder_layout", 2);
                        }else{
                            List<Long> user_id = new ArrayList<Long>();
                            for(long UserId:mSelectNamesMap.keySet()){
                                user_id.add(UserId);
                            }
                            intent.putExtra("has_select_id", (Serializable) user_id);
                            intent.putExtra("has_select_name", mSelectNamesMap);
                        }
                        // im_persion_edit is 0 for adding here and 1 for the delete selector
                        // above.
                        intent.putExtra("im_persion_edit", 0);
                        intent.setClass(EditChatGroupActivity.this, SelectDGOUserActivity.class);
                        EditChatGroupActivity.this.startActivityForResult(intent, ADD_CHAT_USER_REQUEST_CODE);
                    }else{
                        // Any other cell is a real member and opens their profile.
                        Intent intent = new Intent(EditChatGroupActivity.this, UserViewActivity.class);
                        intent.putExtra("user_id", ui.getId());
                        startActivityForResult(intent,SHOW_USER_MESSAGE);
                    }
                }
            });

        mGroupNameContentRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PromptManager.showEditTextDialog(EditChatGroupActivity.this, R.string.is_edit_group_name,
                        R.string.is_edit_group_name_notice, R.string.is_default_edit_group_name, new OnSimpleDialogClickInvoke() {

                            @Override
                            public void onInputOkInvoke(CharSequence value) {
                                // Empty or missing input is ignored, and no rename request is
                                // sent.
                                if (value == null || value.length() == 0) {
                                    return;
                                }
                                updateGroupTitle(mLinkId, value.toString());
                            }

                        });

            }
        });
        // Created here and used by processNetReturns, which calls setData on it, so this must run
        // before any group response is handled.
        mEditChatGroupAdapter = new EditChatGroupAdapter(getApplicationContext());

        mGridView.setAdapter(mEditChatGroupAdapter);
        mChangeGroupManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The manager picker is limited to current members and allows a single choice;
                // nothing opens if the member map is empty.
                Intent intent = new Intent();
                List<Long> user_id = new ArrayList<Long>();
                for(long UserId:mSelectNamesMap.keySet()){
                    user_id.add(UserId);
                }
                if (CollectionUtils.isNotEmpty(user_id)) {
                    intent.putExtra("user_id_can_view", StringUtils.getUserIdsAddSplis(user_id));
                    intent.putExtra("user_id_can_view_boolean", true);
                    intent.putExtra("select_holder_layout", 0);
                    intent.putExtra("select_show_state", true);
                    intent.putExtra("single_user", true);
                    intent.setClass(EditChatGroupActivity.this, SelectDGOUserActivity.class);
                    startActivityForResult(intent,CHANGE_MANAGER);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The first group detail load; everything on the screen is filled from its response.
        getGroupDetail();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
            // Cancelled or failed selections are ignored.
            if(resultCode == Activity.RESULT_OK){
                if(requestCode == ADD_CHAT_USER_REQUEST_CODE&&intent!=null){
                    List<Long> userIds = (List<Long>) intent.getSerializableExtra("extra.param.obj.key");

                    // A multi-person chat sends only newly picked ids: members {1,2} and a pick of
                    // [2,3,4] give user_id [3,4], then the string "[3,4]".
                    if (isMultChat) {
                        List<Long> user_id = new ArrayList<Long>();
                        if(mEditChatGroupAdapter!=null){
                            List<Long> olduserId = new ArrayList<Long>();
                            for(long UserId:mSelectNamesMap.keySet()){
                                olduserId.add(UserId);
                            }
                            for(long id:userIds){
                                if(!olduserId.contains(id)){
                                    user_id.add(id);
                                }
                            }
                        }else{
                            user_id = userIds;
                        }
                        // If every picked user is already a member, no request is made; this also
                        // keeps the trailing-comma removal below from running on "[".
                        if (user_id.isEmpty()) {
                            return;
                        }
                        // Builds a bracketed, comma-separated list and then replaces the last
                        // comma with "]".
                        String ids = "[";
                        for(long id:user_id){
                            ids = ids + id +",";
                        }
                        ids = ids.substring(0,ids.length()-1)+"]";
                        addUserToGroup(mLinkId,ids);
                    } else {
                        // A one-to-one chat is not changed; the picked users are merged with the
                        // current participants and a new chat is created: participants [1,5] and a
                        // pick of [7] give [7,1,5].
                        if(mChatGroupInfo!=null){
                            RealmList<MyUser> realmList = mChatGroupInfo.getGroup_users();
                            if(realmList!=null){
                            for (int i = 0; i < realmList.size(); i++) {
                                long userId = realmList.get(i).getId();
                                if (!userIds.contains(userId)) {
                                    userIds.add(realmList.get(i).getId());
                                }
                            }
                            createChatMessage(userIds);
                            }
                        }

                    }
                }else if(requestCode==DETELE_CHAT_USER_REQUEST_CODE&&intent!=null){
                    // Removes the picked users in one request; the response is the updated group
                    // and is fed to processNetReturns.
                    List<Long> userIds = (List<Long>) intent.getExtras().get("extra.param.obj.key");
                    HashMap<Long, String> selectMap = (HashMap<Long, String>) intent.getExtras()
                            .get("extra.param.obj1.key");
                    removeUserFromGroup(mLinkId, "" + StringUtils.getUserIds(userIds), true);

                }else if (requestCode==SHOW_MEMBER){
                    // Members may have changed on the member screen, so the group is fetched
                    // again.
                    getGroupDetail();
                }else if(requestCode==CHANGE_MANAGER){
                    // Unlike the other branches this does not check intent for null, so it relies
                    // on the single-user selector returning at least one id; the first id's name
                    // fills the confirm dialog.
                    List<Long> userIds = (List<Long>) intent.getSerializableExtra("extra.param.obj.key");
                    HashMap<Long, String> selectMap = (HashMap<Long, String>) intent.getSerializableExtra("extra.param.obj1.key");
                    HashMap<Long, String> userProfileMap = (HashMap<Long, String>) intent.getSerializableExtra("user_profile_url_img");
                    long userId = userIds.get(0);
                    String name = selectMap.get(userId);
                    showChangeManagerConfirmDialog(userId , name);
                }
            }
    }

    /**
     * Only the positive button sends the request; the negative button just closes the dialog.
     */
    private void showChangeManagerConfirmDialog(final long newManagerId,String userName) {
        new MaterialDialog.Builder(EditChatGroupActivity.this)
                .theme(Theme.LIGHT)
                .content(getString(R.string.change_chat_group_manager_first_tip)
                        + " " + userName + " " + getString(R.string.change_chat_group_manager_second_tip))
                .positiveText(R.string.is_ensure)
                .negativeText(R.string.is_cancel)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        submitChangeManagerOnline(newManagerId);
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                    }
                }).show();

    }

    /**
     * Reads the link id from mChatGroupInfo, so a group must already be loaded; the same id is
     * sent as both link_id and post_id, and the new manager id as a string.
     */
    private void submitChangeManagerOnline(long newManagerId) {
        final Map<String, Object> params = new HashMap<>();
        params.put("company_id",(long)PreferencesUtils.getPreferenceValue("iworker.company_id",0L));
        String link_id = mChatGroupInfo.getLink_id();
        params.put("link_id",link_id);
        params.put("post_id",link_id);
        params.put("to_user_id",""+newManagerId);
        NetworkLayerApi.changeGroupChatManager(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // The success toast needs a "data" field that is true, but the group is reloaded
                // in every case so the screen shows the manager the server actually holds.
                if (jsonObject != null && jsonObject.containsKey("data")
                        && jsonObject.getBoolean("data") ) {
                    ToastUtils.showShort(getString(R.string.change_chat_group_manager_success));
                }
                getGroupDetail();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures show Volley's message and leave the screen unchanged.
                ToastUtils.showShort(error.getMessage());
            }
        });

    }

    /**
     * Passes this activity to the network layer, which handles the created chat; this screen does
     * not refresh afterwards.
     */
    private void createChatMessage(List<Long> userids) {
        Map<String,Object> params = new HashMap<String, Object>();
        params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        params.put("user_ids", StringUtils.getUserIds(userids));
        NetworkLayerApi.createChatMessage(this,params);
    }

    /**
     * Reloads the group from the server (EditChatMessageEngine calls it after an edit).
     */
    public void getData() {
        getGroupDetail();
    }

    private void getGroupDetail() {
        // The anonymous HashMap subclass fills its entries in an instance initializer, reading
        // mLinkId when the request is built.
        NetworkLayerApi.requestChatGroupDetail(new HashMap<String, Object>() {
            {
                put("link_id", mLinkId);
                put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
            }
        }, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // Null responses are skipped and there is no error listener, so a failed load
                // leaves the current data on screen.
                if (jsonObject != null) {
                    processNetReturns(jsonObject);
                }
            }
        });
    }

    private void exitFromGroup(String linkId,String userId){
        Map<String,Object> params = new HashMap<>();
        params.put("link_id",linkId);
        params.put("user_id",userId);
        params.put("company_id",PreferencesUtils.getPreferenceValue("iworker.company_id",0L));
        NetworkLayerApi.exitChatGroup(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // On any response the screen closes, open ImChatActivity instances are removed
                // from the activity stack, and the group's local row is deleted by link id; the
                // response body is not checked.
                EditChatGroupActivity.this.finish();
                ActivityStack.getActivityStack().clearActivity(ImChatActivity.class);
                DbHandler.delete(MyMessageGroup.class,"link_id",linkId);
            }
        });
    }

    private void removeUserFromGroup(String linkId, String userIds,
                                     boolean multi) {
        Map<String, Object> params = new HashMap<>();
        params.put("link_id", linkId);
        // multi picks the plural "user_ids" key for a list and "user_id" for a single id; this
        // class always passes true.
        if (multi) {
            params.put("user_ids", userIds);
        } else {
            params.put("user_id", userIds);
        }
        params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        NetworkLayerApi.removeUserFromChatGroup(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                processNetReturns(jsonObject);
            }
        });
    }

    private void addUserToGroup(String linkId, String userIds) {
        Map<String,Object> params = new HashMap<>();
        params.put("link_id", linkId);
        params.put("user_ids",userIds);
        params.put("company_id",PreferencesUtils.getPreferenceValue("iworker.company_id",0L));
        // The add response holds the updated group, so it goes straight to processNetReturns
        // instead of a second detail request.
        NetworkLayerApi.addUserToChatGroup(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                processNetReturns(jsonObject);
            }
        });
    }

    private void updateGroupTitle(String linkId, final String title) {
        Map<String,Object> params = new HashMap<>();
        params.put("link_id", linkId);
        params.put("title", title);
        params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        NetworkLayerApi.updateChatGruopTitle(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // Reloads the group so the name row shows the saved title, and broadcasts the new
                // title so other screens can update theirs.
                getGroupDetail();
                sendBroadcast(EditGroupInfoListener.getTitleIntent(title));
            }
        });
    }

    /**
     * Must run after the members are added so the placeholders are the last cells; the add cell is
     * always added, the delete cell only when a known manager id equals the current user.
     */
    private void addDeleteButton() {
        MyUser ui = new MyUser();
        ui.setId(ID_ADD_BUTTON);
        mAllShowData.add(ui);
        if(mManagerUserId>0&&mManagerUserId==(long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L)){
            ui = new MyUser();
            ui.setId(ID_DETELE_BUTTON);
            mAllShowData.add(ui);
        }
    }

    private void controlPush(boolean hasNoPush) {
        // Keeps the flag in step with the image, so the next toggle starts from the shown state.
        mHasNoPlush = hasNoPush;
        if (mGroupMessageNoDisturb != null) {
            if (hasNoPush) {
                mGroupMessageNoDisturb.setRightImageView(R.mipmap.whole_day_yes);
            } else {
                mGroupMessageNoDisturb.setRightImageView(R.mipmap.whole_day_no);
            }
        }
    }

    private void setMessagePushForServer(boolean noDisturb) {
        NetworkLayerApi.setModelPush(getSetPushParam(noDisturb), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                if (jsonObject != null) {
                    // The response is treated as the full group and reprocessed, which re-syncs
                    // the switch with the server value.
                    processNetReturns(jsonObject);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Reverts only the UI to the opposite of the requested value; nothing is sent
                // again.
                controlPush(!noDisturb);
            }
        });
    }

    private HashMap<String, Object> getSetPushParam(boolean noDisturb) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        long companyId = (long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        params.put("company_id", companyId);
        // The server takes 1 for no-disturb on and 0 for off.
        params.put("value", noDisturb ? 1 : 0);
        params.put("link_id", mLinkId);
        return params;
    }

    private void processNetReturns(JSONObject jsonObject) {
        // Parses the group and saves it through DbHandler before touching the UI, so the local
        // copy matches what is shown.
        MyMessageGroup group = PrivateHelper.messageGroupWithDictionary(jsonObject);
        DbHandler.add(group);
        controlPush(group.isDisable_push());

        mChatGroupInfo = group;
        // Both collections are cleared before rebuilding, so repeated responses do not duplicate
        // cells or names.
        mAllShowData.clear();
        mSelectNamesMap.clear();
        RealmList<MyUser> realmList = mChatGroupInfo.getGroup_users();
        // Hidden by default; it is shown below only when a multi-person group has more than 40
        // members.
        lookAllMemberTv.setVisibility(View.GONE);

            if (mChatGroupInfo!= null) {
                if(mChatGroupInfo.is_multi_prv()){
                    MyUser managerUser = group.getManagerUser();
                    if(managerUser!=null){
                        mManagerUserId = managerUser.getId();
                        // Only the manager sees the change-manager row.
                        if (mManagerUserId==(long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L)) {
                            mChangeGroupManager.setVisibility(View.VISIBLE);
                        }else{
                            mChangeGroupManager.setVisibility(View.GONE);
                        }
                    }
                    if(CollectionUtils.isNotEmpty(realmList)){
                        // With 45 members the grid gets the first 40 and the "look all" link
                        // appears; the name map below still receives all 45.
                        if(realmList.size()>40){
                            lookAllMemberTv.setVisibility(View.VISIBLE);
                            mAllShowData.addAll(realmList.subList(0, 40));
                        }else{
                            mAllShowData.addAll(realmList);
                        }
                    }
                } else {
                    // One-to-one chats show every participant with no cap.
                    mAllShowData.addAll(realmList);
                }
            }
            mGroupNameContentRelativeLayout.setRightTextViewText(group.getTitle());
            RealmList<MyUser> userInfos = group.getGroup_users();
            // Built from the full member list; if an id repeats, the first name seen is kept.
            for(int i=0;i<userInfos.size();i++){
                if(!mSelectNamesMap.containsKey(userInfos.get(i).getId())){
                    mSelectNamesMap.put(userInfos.get(i).getId(), userInfos.get(i).getName());
                }
            }
        addDeleteButton();
        mEditChatGroupAdapter.setData(mAllShowData);
        // The blank view shows when the cells fill whole rows or fit on one row: 3 members plus
        // add gives 4 (shown); 8 plus add and delete gives 10 (shown); 40 plus add and delete
        // gives 42, and 42 % 5 = 2, so it is hidden.
        if(mAllShowData.size()%numColumns==0 || mAllShowData.size()<=numColumns ){
            mBlankView.setVisibility(View.VISIBLE);
        } else {
            mBlankView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the id list an external user may pick from: ids from the user's ext_viewer JSON
     * array, without their own id, then their linker id. With ext_viewer [{"id":3},{"id":9}], user
     * 9 and linker 12, the result is "3,12". If the user is not in the local database, only their
     * own id is returned.
     */
    private String getExt_viewer(long userId) {
        StringBuffer buffer = new StringBuffer();
        MyUser myUser = (MyUser) DbHandler.findById(MyUser.class, userId);
        if (myUser != null) {
            JSONArray array = JSON.parseArray(myUser.getExt_viewer());
            // A null or empty array adds no ids, and the linker id is still appended.
            if (array != null && array.size() > 0) {
                for (Object o : array) {
                    JSONObject obj = (JSONObject) o;
                    if (obj.containsKey("id")) {
                        long id = obj.getLongValue("id");
                        if (id == userId) {
                            continue;
                        }
                        buffer.append(id + ",");
                    }
                }
            }
            buffer.append(String.valueOf(myUser.getExt_linker_id()));
        } else {
            buffer.append(String.valueOf(userId));
        }
        return buffer.toString();
    }

    @Override
    protected int getActivityTag() {
        return R.integer.EditChatGroupActivity;
    }
}
