/*
 * Searches locally stored chat history in two modes chosen by the linkId extra: without it, it
 * lists conversations whose title matches and, per conversation, how many messages contain the
 * query; with it, it lists the matching messages of that one conversation. initView reads the
 * mode, initEvent builds the list and adapter for that mode only, and initData runs a search for
 * any text passed in. search() rebuilds the shared list from Realm and notifies the adapter,
 * driven by the text watcher, the IME search key and the clear button.
 */
package com.jw.iworker.module.imchat;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jw.iworker.R;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.PrivateHelper;
import com.jw.iworker.db.model.New.MyMessage;
import com.jw.iworker.db.model.New.MyMessageGroup;
import com.jw.iworker.help.MyTextWatcher;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.imchat.adapter.ChatHistoryByGroup;
import com.jw.iworker.module.imchat.adapter.ChatHistoryDetailAdapter;
import com.jw.iworker.module.imchat.adapter.ChatHistoryGroupAdapter;
import com.jw.iworker.module.imchat.bean.ChatHistoryBean;
import com.jw.iworker.module.imchat.bean.ChatHistorySection;
import com.jw.iworker.util.CollectionUtils;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class ChatHistoryActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.search_text_clear_iv)
    ImageView searchTextClearIv;
    @BindView(R.id.recylerView)
    RecyclerView recylerView;
    /**
     * Empty or null selects the all-conversations mode; otherwise searches, clicks and the
     * image/file buttons are limited to this conversation.
     */
    private String groupId;
    private ChatHistoryGroupAdapter mGroupAdapter;
    private ChatHistoryDetailAdapter mDetailAdapter;
    /**
     * Section rows for the all-conversations mode, headers included, so adapter positions index it
     * directly; it stays null in the other mode.
     */
    private List<ChatHistorySection> groupData;
    /**
     * Rows for the single-conversation mode; only created when groupId is non-empty, so code
     * touching it has to check the mode first.
     */
    private List<ChatHistoryBean> detailData;
    @BindView(R.id.search_img)
    Button searchImg;
    @BindView(R.id.search_file)
    Button searchFile;
    @BindView(R.id.search_rl)
    RelativeLayout searchRl;

    @Override
    protected void initView() {
        setText("搜索");
        setLeftDefault();
        // initRecylerView reads groupId to choose which list and adapter to create, so this value
        // has to be in place before that runs.
        groupId = getIntent().getStringExtra("linkId");
        // The image and file shortcut bar is hidden in the all-conversations mode, where there is
        // no single conversation to pass on.
        if (TextUtils.isEmpty(groupId)) {
            searchRl.setVisibility(View.GONE);
        }else{
            searchRl.setVisibility(View.VISIBLE);
        }
        searchTextClearIv.setClickable(true);
        searchEt.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEt.addTextChangedListener(new MyTextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Clearing the text empties whichever list the current mode owns instead of
                // querying with an empty string.
                if(TextUtils.isEmpty(s)){
                    if(TextUtils.isEmpty(groupId)){
                        groupData.clear();
                        mGroupAdapter.notifyDataSetChanged();
                    }else{
                        detailData.clear();
                        mDetailAdapter.notifyDataSetChanged();
                    }
                }else if(!TextUtils.isEmpty(groupId)){
                    search();
                }
                searchTextClearIv.setVisibility(TextUtils.isEmpty(s)?View.GONE:View.VISIBLE);
                // The image/file bar shows only while the box is empty and a conversation is
                // selected.
                searchRl.setVisibility(TextUtils.isEmpty(s) && !TextUtils.isEmpty(groupId) ?View.VISIBLE:View.GONE);
            }
        });
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                }
                // Returning false lets the editor carry on with its default handling of the
                // action.
                return false;
            }
        });

    }


    @Override
    protected void initEvent() {
        // Creates the list and adapter for the current mode; the text watcher and search() use
        // them, so they must exist before any text is entered.
        initRecylerView(R.layout.homepage_message_new_item);
    }


    @Override
    protected void initData() {
        String search = getIntent().getStringExtra("search");
        if (!TextUtils.isEmpty(search)) {
            // append fires afterTextChanged, which in single-conversation mode already calls
            // search(); the explicit call below is what runs the query in the all-conversations
            // mode.
            searchEt.append(search);
            search();
        }

    }

    /**
     * Rebuilds the current mode's list from Realm using the box text as a substring filter, then
     * refreshes the adapter; the whole list is replaced on every call.
     */
    private void search() {
        Realm realm = DbHandler.getRealm();
        if (TextUtils.isEmpty(groupId)) {
            groupData.clear();
            // Title hits: conversations whose title contains the query, newest date first, each
            // added as a section item after one header.
            RealmResults<MyMessageGroup> myMessageGroupByGroup = realm.where(MyMessageGroup.class).contains("title", searchEt.getText().toString()).findAll().sort("date", Sort.DESCENDING);
            // The header is added only when at least one title matches, so an empty result leaves
            // no stray header.
            if(!CollectionUtils.isEmpty(myMessageGroupByGroup)){
                groupData.add(new ChatHistorySection(true,"群聊"));
            }
            for (MyMessageGroup group : myMessageGroupByGroup) {
                ChatHistoryByGroup chatHistoryByGroup = new ChatHistoryByGroup();
                chatHistoryByGroup.setGroupHeader(group.getProfile_image_url());
                chatHistoryByGroup.setGroupId(group.getLink_id());
                chatHistoryByGroup.setGroupName(group.getTitle());
                chatHistoryByGroup.setGroupText(group.getMessage());
                groupData.add(new ChatHistorySection(chatHistoryByGroup, true));
            }
            // Message hits across all conversations, limited to rows with sendStatus 1 and
            // is_system 0 whose text contains the query, newest first.
            RealmResults<MyMessage> messages = realm.where(MyMessage.class).equalTo("sendStatus", 1).equalTo("is_system", 0).contains("text", searchEt.getText().toString()).findAll().sort("created_at", Sort.DESCENDING);
            // LinkedHashMap keeps first-seen order, and since messages arrive newest first each
            // conversation is placed by its most recent match; for example matches in A, B, A give
            // A with count 2, then B with count 1.
            HashMap<String, ChatHistoryByGroup> linkIdMap = new LinkedHashMap<>();
            if (messages.size() > 0) {
                groupData.add(new ChatHistorySection(true,"聊天记录"));
                for (MyMessage msg : messages) {
                    if (!linkIdMap.containsKey(msg.getLink_id())) {
                        // Title and avatar come from the locally stored group for this link id;
                        // the first message of a conversation creates its entry with count 1.
                        MyMessageGroup myMessageGroup = PrivateHelper.getLocalMessageGroupById(msg.getLink_id());
                        ChatHistoryByGroup chatHistoryByGroup = new ChatHistoryByGroup();
                        chatHistoryByGroup.setGroupHeader(myMessageGroup.getProfile_image_url());
                        chatHistoryByGroup.setGroupId(msg.getLink_id());
                        chatHistoryByGroup.setGroupName(myMessageGroup.getTitle());
                        chatHistoryByGroup.setMsgCount(1);
                        linkIdMap.put(msg.getLink_id(), chatHistoryByGroup);
                    } else {
                        ChatHistoryByGroup chatHistoryByGroup = linkIdMap.get(msg.getLink_id());
                        // Later messages of the same conversation only raise its count.
                        chatHistoryByGroup.addCount();
                    }
                }
                for (String key :linkIdMap.keySet() ){
                    // The second argument is false here and true for title hits above; the click
                    // handler branches on isGroupByName to tell these rows apart.
                    groupData.add(new ChatHistorySection(linkIdMap.get(key),false));
                }
            }
            mGroupAdapter.notifyDataSetChanged();
        }else{
            detailData.clear();
            // Same filters as the global query plus link_id, so only this conversation's matching
            // messages are listed, newest first.
            RealmResults<MyMessage> messages = realm.where(MyMessage.class).equalTo("sendStatus", 1).equalTo("is_system", 0).contains("text", searchEt.getText().toString()).equalTo("link_id",groupId).findAll().sort("created_at", Sort.DESCENDING);
            for (MyMessage message : messages){
                ChatHistoryBean chatHistoryBean = new ChatHistoryBean();
                chatHistoryBean.setMsg(message);
                detailData.add(chatHistoryBean);
            }
            mDetailAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Installs a vertical list and exactly one of the two adapters, chosen by groupId, each with
     * its own click handling.
     */
    protected void initRecylerView(int layoutId) {
        recylerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        if(!TextUtils.isEmpty(groupId)){
            detailData = new ArrayList<>();
            mDetailAdapter = new ChatHistoryDetailAdapter(detailData);
            mDetailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent();
                    if(TextUtils.isEmpty(groupId)){
                        intent.setClass(ChatHistoryActivity.this,ChatHistoryActivity.class);
                        intent.putExtra("search",searchEt.getText().toString());
                        intent.putExtra("linkId",detailData.get(position).getGroup().getGroupId());
                    }else {
                        // Opens the chat at the tapped message: searchId carries its id, and
                        // link_name falls back to a default title when the stored title is null or
                        // empty.
                        intent.setClass(ChatHistoryActivity.this,ImChatActivity.class);
                        MyMessageGroup myMessageGroup = PrivateHelper.getLocalMessageGroupById(groupId);
                        intent.putExtra("link_id",groupId);
                        intent.putExtra("link_name",(myMessageGroup.getTitle()!=null && !"".equals(myMessageGroup.getTitle()))?myMessageGroup.getTitle():"群聊");
                        intent.putExtra("link_mult",myMessageGroup.is_multi_prv());
                        // personCount is sent only for multi-person chats with a known member
                        // list.
                        if(myMessageGroup.is_multi_prv()&& myMessageGroup.getGroup_users()!=null){
                            intent.putExtra("personCount",myMessageGroup.getGroup_users().size());
                        }
                        intent.putExtra("searchId",detailData.get(position).getMsg().getId());
                    }
                    startActivity(intent);
                }
            });
            recylerView.setAdapter(mDetailAdapter);
        }else{
            groupData = new ArrayList<>();
            mGroupAdapter = new ChatHistoryGroupAdapter(R.layout.chathistory_item, R.layout.item_add_friend_header, groupData);
            mGroupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ChatHistorySection chatHistorySection = groupData.get(position);
                    // Header rows ignore taps; positions include headers, so
                    // groupData.get(position) is the tapped row.
                    if(!chatHistorySection.isHeader){
                        Intent intent = new Intent();
                        if(chatHistorySection.isGroupByName()){
                            // Title hits open the conversation itself, with the same title
                            // fallback and member count rules as the detail list.
                            intent.setClass(ChatHistoryActivity.this,ImChatActivity.class);
                            MyMessageGroup myMessageGroup = PrivateHelper.getLocalMessageGroupById(groupData.get(position).t.getGroupId());
                            intent.putExtra("link_id",groupData.get(position).t.getGroupId());
                            intent.putExtra("link_name",(myMessageGroup.getTitle()!=null && !"".equals(myMessageGroup.getTitle()))?myMessageGroup.getTitle():"群聊");
                            intent.putExtra("link_mult",myMessageGroup.is_multi_prv());
                            if(myMessageGroup.is_multi_prv() && myMessageGroup.getGroup_users()!=null){
                                intent.putExtra("personCount",myMessageGroup.getGroup_users().size());
                            }
                        }else{
                            // Message-count rows reopen this screen with the current query and
                            // that conversation's id, which puts the new screen in
                            // single-conversation mode and reruns the search there.
                            intent.setClass(ChatHistoryActivity.this,ChatHistoryActivity.class);
                            intent.putExtra("search",searchEt.getText().toString());
                            intent.putExtra("linkId",groupData.get(position).t.getGroupId());
                        }
                        startActivity(intent);
                    }
                }
            });
            recylerView.setAdapter(mGroupAdapter);
        }
    }

    /**
     * Bound through ButterKnife to the clear icon and the image and file buttons.
     */
    @OnClick({R.id.search_text_clear_iv,R.id.search_img,R.id.search_file})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.search_img:
                Intent searchImg = new Intent(this,ChatHistoryImgActivity.class);
                // groupId is passed as link_id; these buttons are only shown in
                // single-conversation mode, where it is non-empty.
                searchImg.putExtra("link_id",groupId);
                startActivity(searchImg);
                break;
            case R.id.search_file:
                Intent searchFile = new Intent(this,ChatHistoryFileActivity.class);
                searchFile.putExtra("link_id",groupId);
                startActivity(searchFile);
                break;
            case R.id.search_text_clear_iv:
                // Emptying the box goes through the text watcher, which clears the current list
                // and shows the image/file bar again.
                searchEt.setText("");
                break;
        }
    }

    @Override
    protected int getActivityTag() {
        return R.integer.ChatHistoryActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_chathistory_layout;
    }
}
