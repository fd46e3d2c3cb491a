/*
 * Shows which users have read a chat message and which have not, in two grids with count headers.
 * initData reads the link id and message id from the intent extras and the company id from
 * preferences. getDetailMessageForNet then requests the read state, and detailNetTOShow turns the
 * "read" and "unread" arrays into users for the two adapters. Both grids start hidden and are
 * shown only when their list is non-empty. Tapping a user opens that user's profile.
 */
package com.jw.iworker.module.chat.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.db.Helper.UserHelper;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.chat.ui.adapter.EditChatGroupAdapter;
import com.jw.iworker.module.more.ui.UserViewActivity;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.FixedGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatReadUserActivity extends BaseActivity {
    private EditChatGroupAdapter mReadChatGroupAdapter;
    private EditChatGroupAdapter mNoReadChatGroupAdapter;
    private FixedGridView mReadLV, mNoReadLV;
    private TextView mReadTv, mUnReadTv;
    /**
     * The three request parameters are set in initData. All of them must pass the check in
     * getDetailMessageForNet before any request is made.
     */
    private String link_id;
    private long message_id;//消息id
    private long mCompany_id;//公司id
    public static final int SHOW_USER_MESSAGE = 19;
    /**
     * Extra keys that callers use to pass the conversation link id and the message id.
     */
    public static String MESSAGE_LINK_ID = "message_linl_id";
    public static String MESSAGE_ID = "message_id";

    @Override
    protected void initView() {
        setText(getString(R.string.message_read_title));
        mReadLV = (FixedGridView) findViewById(R.id.message_read_fv);
        mNoReadLV = (FixedGridView) findViewById(R.id.message_no_read_fv);
        mUnReadTv = (TextView) findViewById(R.id.act_chat_message_no_read_tv);
        mReadTv = (TextView) findViewById(R.id.act_chat_message_read_tv);
        mReadChatGroupAdapter = new EditChatGroupAdapter(getApplicationContext());
        mNoReadChatGroupAdapter = new EditChatGroupAdapter(getApplicationContext());
        mReadLV.setAdapter(mReadChatGroupAdapter);
        mNoReadLV.setAdapter(mNoReadChatGroupAdapter);
        // Both grids stay hidden until detailNetTOShow finds at least one user for them.
        mReadLV.setVisibility(View.GONE);
        mNoReadLV.setVisibility(View.GONE);
    }

    @Override
    protected void initEvent() {
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mReadLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores positions outside the adapter's current data before getItem is called.
                if (position < 0 || position >= mReadChatGroupAdapter.getCount()) {
                    return;
                }
                handleReadClick(position, true);
            }
        });
        mNoReadLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position < 0 || position >= mNoReadChatGroupAdapter.getCount()) {
                    return;
                }
                handleReadClick(position, false);
            }
        });
    }

    /**
     * isRead picks the adapter to read the tapped user from, so the position is looked up in the
     * grid that was tapped.
     */
    private void handleReadClick(int position, boolean isRead) {
        MyUser users;
        if (isRead) {
            users = (MyUser) mReadChatGroupAdapter.getItem(position);
        } else {
            users = (MyUser) mNoReadChatGroupAdapter.getItem(position);
        }
        Intent intent = new Intent(ChatReadUserActivity.this, UserViewActivity.class);
        intent.putExtra("user_id", users.getId());
        startActivityForResult(intent, SHOW_USER_MESSAGE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_chat_read_message_layout;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Without extras, link_id stays null and both ids stay 0, so the request below is refused
        // with a toast.
        if (intent.getExtras() != null) {
            link_id = intent.getExtras().getString(MESSAGE_LINK_ID);
            message_id = intent.getExtras().getLong(MESSAGE_ID, 0);
            mCompany_id = (long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0l);
        }
        getDetailMessageForNet();
    }

    /***
     * 获取已读消息
     */
    private void getDetailMessageForNet() {
        // A blank link id or a non-positive message or company id shows a toast and sends nothing.
        // For example, a missing MESSAGE_ID yields 0 and stops here.
        if (StringUtils.isBlank(link_id) || message_id <= 0 || mCompany_id <= 0) {
            ToastUtils.showShort(getString(R.string.message_unread_message_param));
            return;
        }
        NetworkLayerApi.getChatReadMessageForNet(getParam(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                if (jsonObject != null) {
                    detailNetTOShow(jsonObject);
                }
            }
        }, new Response.ErrorListener() {
            // Errors are ignored: the grids stay hidden and the headers keep their layout text.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    private Map<String, Object> getParam() {
        Map<String, Object> params = new HashMap<>();
        params.put("company_id", mCompany_id);
        params.put("link_id", link_id);
        params.put("message_id", message_id);
        return params;
    }

    private void detailNetTOShow(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        try {
            if (jsonObject.containsKey("read")) {
                List<MyUser> readUsers = new ArrayList<>();
                JSONArray jsonArray = jsonObject.getJSONArray("read");
                if (jsonArray != null && jsonArray.size() > 0) {

                    // The logged-in user is left out of the read list only, so the header counts
                    // the others. For example, four readers including the user show "(3)".
                    long userId = (long) PreferencesUtils.getPreferenceValue("iworker.userid", 0l);
                    for (int i = 0, j = jsonArray.size(); i < j; i++) {
                        MyUser myUser = UserHelper.userWithDictionary(jsonArray.getJSONObject(i));
                        if (myUser != null) {
                            if (myUser.getId() != userId) {
                                readUsers.add(myUser);
                            }
                        }
                    }
                }
                // When nobody but the current user has read the message, the grid stays hidden
                // while the header still shows "(0)".
                if (readUsers.size() > 0) {
                    mReadLV.setVisibility(View.VISIBLE);
                }
                mReadTv.setText(getString(R.string.message_read_hint) + "(" + readUsers.size() + ")");
                mReadChatGroupAdapter.setData(readUsers);
            }
            if (jsonObject.containsKey("unread")) {
                List<MyUser> unreadUsers = new ArrayList<>();
                JSONArray jsonArray = jsonObject.getJSONArray("unread");
                if (jsonArray != null && jsonArray.size() > 0) {
                    for (int i = 0, j = jsonArray.size(); i < j; i++) {
                        // Unread users are added as parsed, with no exclusion of the logged-in
                        // user.
                        MyUser myUser = UserHelper.userWithDictionary(jsonArray.getJSONObject(i));
                        if (myUser != null) {
                            unreadUsers.add(myUser);
                        }
                    }
                }
                if (unreadUsers.size() > 0) {
                    mNoReadLV.setVisibility(View.VISIBLE);
                }
                mUnReadTv.setText(getString(R.string.message_no_read_hint) + "(" + unreadUsers.size() + ")");
                mNoReadChatGroupAdapter.setData(unreadUsers);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    protected int getActivityTag() {
        return R.integer.ChatReadUserActivity;
    }
}
