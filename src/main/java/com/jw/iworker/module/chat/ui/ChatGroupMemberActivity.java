/*
 * Shows the members of a chat group in a searchable grid and lets the user add members, remove
 * them when the user is the manager, or open a member's profile. initData reads the member list
 * and link id from the launching intent, takes the first member as manager, appends placeholder
 * add and delete cells, and fills mSelectNamesMap. Tapping a placeholder starts
 * SelectDGOUserActivity for a result. onActivityResult turns the returned ids into a request and
 * calls the add or remove API. The server response goes through processNetReturns, which stores
 * the group and rebuilds the list, the map and the placeholders in that order.
 */
package com.jw.iworker.module.chat.ui;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.jw.iworker.R;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.PrivateHelper;
import com.jw.iworker.db.model.New.MyMessageGroup;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.chat.ui.adapter.EditChatGroupAdapter;
import com.jw.iworker.module.more.ui.UserViewActivity;
import com.jw.iworker.module.publicModule.ui.SelectDGOUserActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PermissionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.widget.FixedGridView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会话成员页面
 */
public class ChatGroupMemberActivity extends BaseActivity {
    private FixedGridView fixedGridView;
    /**
     * Grid contents: the members followed by the placeholder cells. It is the same list handed to
     * the adapter, so it is cleared and refilled in place.
     */
    List<MyUser> showUser;
    public static final String SHOW_MEMBER = "show_member";
    public static final int SHOW_USER_MESSAGE = 19;
    /**
     * Negative ids mark the placeholder add and delete cells, so the click handler can tell them
     * apart from member cells by id alone.
     */
    public static final long ID_ADD_BUTTON = -1;
    public static final long ID_DETELE_BUTTON = -2;

    public static final int ADD_CHAT_USER_REQUEST_CODE = 17;
    public static final int DETELE_CHAT_USER_REQUEST_CODE = 18;
    private EditText mSearchEt;
    private ImageView mSearchClearIv;
    private EditChatGroupAdapter mEditChatGroupAdapter;
    private String mLinkId;
    /**
     * Member id to name map. Its keys are the "already selected" ids passed to the picker and the
     * ids filtered out of an add result.
     */
    private HashMap<Long, String> mSelectNamesMap = new HashMap<>();

    /**
     * Set to 0 in a one-to-one chat, which keeps addDeleteButton from adding the delete cell,
     * because that method requires an id greater than 0.
     */
    private long mManagerUserId;//管理员id

    @Override
    protected void initView() {
        fixedGridView = (FixedGridView) findViewById(R.id.GridView01);
        fixedGridView.setBackgroundColor(Color.WHITE);
        fixedGridView.setCacheColorHint(0);
        mEditChatGroupAdapter = new EditChatGroupAdapter(getApplicationContext());
        fixedGridView.setAdapter(mEditChatGroupAdapter);
        mSearchEt = (EditText) findViewById(R.id.search_et);
        mSearchClearIv = (ImageView) findViewById(R.id.search_text_clear_iv);
    }

    @Override
    protected void initEvent() {
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
        setText("聊天成员");
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any empty text, including the empty string set by the clear icon, resets the
                // filter to "".
                if (mEditChatGroupAdapter != null && editable != null && editable.length() > 0) {
                    mEditChatGroupAdapter.setFilter(editable.toString());
                } else {
                    mEditChatGroupAdapter.setFilter("");
                }
            }
        });
        mSearchClearIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSearchEt.setText("");
            }
        });
        fixedGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Logged-in user id from preferences, 0 when none is stored. It is compared with
                // the manager id to gate deletion.
                long userId = (long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L);
                MyUser myUsers = (MyUser) parent.getItemAtPosition(position);
                // Deletion needs the current user to be the manager. The picker is limited to the
                // current member ids, joined by StringUtils.getUserIdsAddSplis.
                if (myUsers.getId() == ID_DETELE_BUTTON && mManagerUserId == userId) {
                    //删除
                    Intent intent = new Intent();
                    List<Long> userIds = new ArrayList<>();
                    for (Long otherId :
                            mSelectNamesMap.keySet()) {
                        userIds.add(otherId);
                    }
                    // When the map is empty, no picker is opened and the tap does nothing.
                    if (CollectionUtils.isNotEmpty(userIds)) {
                        intent.putExtra("user_id_can_view", StringUtils.getUserIdsAddSplis(userIds));
                        intent.putExtra("user_id_can_view_boolean", true);
                        intent.putExtra("select_holder_layout", 0);
                        intent.putExtra("select_show_state", true);
                        intent.setClass(ChatGroupMemberActivity.this, SelectDGOUserActivity.class);
                        startActivityForResult(intent, DETELE_CHAT_USER_REQUEST_CODE);
                    }
                } else if (myUsers.getId() == ID_ADD_BUTTON) {
                    //添加
                    Intent intent = new Intent();
                    // External users get a picker limited to the ids from getExt_viewer, in layout
                    // 2. Other users get the current members preselected by id and name.
                    if (PermissionUtils.isExternal((long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L))) {
                        intent.putExtra("user_id_can_view", getExt_viewer(userId));
                        intent.putExtra("user_id_can_view_boolean", true);
                        intent.putExtra("select_holder_layout", 2);
                    } else {
                        List<Long> userIds = new ArrayList<>();
                        for (Long otherId :
                                mSelectNamesMap.keySet()) {
                            userIds.add(otherId);
                        }
                        intent.putExtra("has_select_id", (Serializable) userIds);
                        intent.putExtra("has_select_name", mSelectNamesMap);
                    }
                    intent.setClass(ChatGroupMemberActivity.this, SelectDGOUserActivity.class);
                    startActivityForResult(intent, ADD_CHAT_USER_REQUEST_CODE);
                } else {
                    // Every other cell is a real member, so their profile is opened with that
                    // member's id.
                    Intent intent = new Intent(ChatGroupMemberActivity.this, UserViewActivity.class);
                    intent.putExtra("user_id", myUsers.getId());
                    startActivityForResult(intent, SHOW_USER_MESSAGE);
                }
            }
        });
    }

    /**
     * Builds a comma-separated id list from the logged-in user's stored ext_viewer JSON array:
     * each "id" other than the user's own, then ext_linker_id. For example, entries with ids 5 and
     * 9, userId 9 and linker 3 give "5,3". If the user is not in the local database, the result is
     * just the user's own id.
     */
    private String getExt_viewer(long userId) {
        StringBuffer stringBuffer = new StringBuffer();
        MyUser myUser = (MyUser) DbHandler.findById(MyUser.class, userId);
        if (myUser != null) {
            JSONArray jsonArray = JSON.parseArray(myUser.getExt_viewer());
            if (jsonArray != null && jsonArray.size() > 0) {
                for (Object object :
                        jsonArray) {
                    JSONObject json = (JSONObject) object;
                    if (json.containsKey("id")) {
                        long id = json.getLongValue("id");
                        if (id != userId) {
                            stringBuffer.append(id + ",");
                        }
                    }
                }
            }
            // The linker id is always appended last with no trailing comma. With an empty or
            // missing array, it is the whole result.
            stringBuffer.append( myUser.getExt_linker_id()+ "");
        } else {
            stringBuffer.append(String.valueOf(userId));
        }
        return stringBuffer.toString();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_chat_member_layout;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Without this extra nothing is loaded, and mLinkId stays null for later add and remove
        // requests.
        if (intent.hasExtra(SHOW_MEMBER)) {
            showUser = (List<MyUser>) intent.getSerializableExtra(SHOW_MEMBER);
            if (showUser != null) {
                // Order matters: the manager is read from the first element before the
                // placeholders are appended to the end of the list.
                mManagerUserId = showUser.get(0).getId();//第一个成员是管理员
                addDeleteButton();
                for (int i = 0, j = showUser.size(); i < j; i++) {
                    // containsKey keeps the first name seen when an id appears twice.
                    if (!mSelectNamesMap.containsKey(showUser.get(i).getId())) {
                        mSelectNamesMap.put(showUser.get(i).getId(), showUser.get(i).getName());
                    }
                }
                mEditChatGroupAdapter.setData(showUser);
            }
            mLinkId = getIntent().getStringExtra("link_id");
        }
    }

    /**
     * Always appends the add cell, and appends the delete cell only when a manager exists and is
     * the logged-in user. For example, manager 42 with user 42 gives members, then add, then
     * delete. With user 7, only the add cell is appended.
     */
    private void addDeleteButton() {
        MyUser myUsers = new MyUser();
        myUsers.setId(ID_ADD_BUTTON);
        showUser.add(myUsers);
        if (mManagerUserId > 0) {
            long userId = (long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L);
            if (mManagerUserId == userId) {
                MyUser myUsers2 = new MyUser();
                myUsers2.setId(ID_DETELE_BUTTON);
                showUser.add(myUsers2);
            }
        }
    }

    @Override
    protected int getActivityTag() {
        return R.integer.ChatGroupMemberActivity;
    }

    /**
     * user_ids is the bracketed list built in onActivityResult, such as "[8,9]". The response
     * replaces the shown members through processNetReturns. No error listener is passed.
     */
    private void addUserToGroup(String link_id, String user_ids) {
        Map<String, Object> params = new HashMap<>();
        params.put("link_id", link_id);
        params.put("user_ids", user_ids);
        params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        NetworkLayerApi.addUserToChatGroup(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                processNetReturns(jsonObject);
            }
        });
    }

    /**
     * @param isMulti 是多人还是一对一
     */
    private void removeUserFromGroup(String link_id, String user_ids, boolean isMulti) {
        Map<String, Object> params = new HashMap<>();
        params.put("link_id", link_id);
        if (isMulti) {//多人
            params.put("user_ids", user_ids);
        } else {//单人
            params.put("user_id", user_ids);
        }
        params.put("company_id", (long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0l));
        NetworkLayerApi.removeUserFromChatGroup(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                processNetReturns(jsonObject);
            }
        });
    }

    /**
     * Saves the returned group to the database, then rebuilds the screen state from it. The list
     * and map are cleared first, the manager is reset, members are re-added, and placeholders come
     * last so they stay at the end of the grid.
     */
    private void processNetReturns(JSONObject jsonObject) {
        MyMessageGroup myMessageGroup = PrivateHelper.messageGroupWithDictionary(jsonObject);
        DbHandler.add(myMessageGroup);
        showUser.clear();
        mSelectNamesMap.clear();
        List<MyUser> myUsersList = myMessageGroup.getGroup_users();
        boolean is_multi_prv = myMessageGroup.is_multi_prv();
        // In a multi-person chat, the manager is updated only when the returned member list is
        // non-empty. Otherwise the list stays empty and the old manager id is kept.
        if (is_multi_prv) {//多人
            if (myMessageGroup != null && CollectionUtils.isNotEmpty(myUsersList)) {
                mManagerUserId = myUsersList.get(0).getId();//第一个成员是管理员
                showUser.addAll(myUsersList);
            }
        } else {//单人
            // A one-to-one chat has no manager, so the delete cell is not added.
            mManagerUserId = 0;
            showUser.addAll(myUsersList);
        }
        // The map is refilled from the group users before addDeleteButton, so placeholder ids are
        // not among its keys here.
        List<MyUser> users1 = myMessageGroup.getGroup_users();
        for (int i = 0; i < users1.size(); i++) {
            if (!mSelectNamesMap.containsKey(users1.get(i).getId())) {
                mSelectNamesMap.put(users1.get(i).getId(), users1.get(i).getName());
            }
        }
        addDeleteButton();
        mEditChatGroupAdapter.setData(showUser);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled or failed picker leaves the group unchanged and sends no request.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == ADD_CHAT_USER_REQUEST_CODE && intent != null) {
            // The picker returns the chosen ids under this key.
            List<Long> userIds = (List<Long>) intent.getSerializableExtra("extra.param.obj.key");
            List<Long> addUserIds = new ArrayList<>();
            // Removes ids that are already members, so only new ones are sent. For example,
            // members {3,5} and picked [3,8,9] give [8,9].
            if (mEditChatGroupAdapter != null) {
                List<Long> hasUserIds = new ArrayList<>();
                for (Long otherId :
                        mSelectNamesMap.keySet()) {
                    hasUserIds.add(otherId);
                }
                for (Long id :
                        userIds) {
                    if (!hasUserIds.contains(id)) {
                        addUserIds.add(id);
                    }
                }
                userIds = addUserIds;
            }
            // Turns [8,9] into "[8,9," and then "[8,9]". When there are no new ids, the builder
            // holds only "[" and the request is still sent as "[]".
            StringBuilder stringBuilder = new StringBuilder("[");
            for (Long id : userIds) {
                stringBuilder.append(id).append(",");
            }
            // drop the trailing comma only when ids were appended, keeping the opening bracket
            if (stringBuilder.length() > 1) {
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }
            stringBuilder.append("]");
            addUserToGroup(mLinkId, stringBuilder.toString());
        } else if (requestCode == DETELE_CHAT_USER_REQUEST_CODE && intent != null) {
            //删除
            List<Long> userids = (List<Long>) intent.getExtras().get("extra.param.obj.key");
            HashMap<Long, String> userNames = (HashMap<Long, String>) intent.getExtras().get("extra.param.obj1.key");
            // The removed ids are joined by StringUtils.getUserIds and always sent under the
            // multi-member "user_ids" key.
            removeUserFromGroup(mLinkId, StringUtils.getUserIds(userids) + "", true);
        }
    }

}
