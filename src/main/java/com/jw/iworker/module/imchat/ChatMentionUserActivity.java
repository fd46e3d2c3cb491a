/*
 * Loads the member list of the group identified by link_id from the local Realm into a vertical
 * list. As in the image history screen, initRecyclerView must run before loadLocalData, since
 * loading fills the shared data list and notifies the adapter. Picking a member ends the activity
 * with RESULT_OK and that member's id and name.
 */
package com.jw.iworker.module.imchat;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jw.iworker.R;
import com.jw.iworker.commons.DividerItemDecoration;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.New.MyMessageGroup;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.imchat.adapter.ChatMentionUserAdapter;

import io.realm.Realm;

import java.util.ArrayList;

/**
 * 群聊@某人：列出 "link_id" 群的成员，点选后把 "userId" 和 "name" 返回给聊天页面。
 */
public class ChatMentionUserActivity extends BaseActivity {
    private RecyclerView recyclerview;
    private ChatMentionUserAdapter mAdapter;
    private String mLinkId;
    private ArrayList<MyUser> data;

    @Override
    protected void initView() {
        setText("选择提醒的人");
        setLeftDefault();
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
    }

    @Override
    protected void initEvent() {
        // Read in initEvent so the query in initData can use it.
        mLinkId = getIntent().getStringExtra("link_id");
    }

    @Override
    protected void initData() {
        initRecyclerView(R.layout.item_chat_mention_user);
        loadLocalData();
    }

    private void loadLocalData() {
        Realm realm = DbHandler.getRealm();
        // Takes the first group with that link_id. A missing group or a null member list leaves
        // the list empty.
        MyMessageGroup group = realm.where(MyMessageGroup.class).equalTo("link_id", mLinkId).findFirst();
        data.clear();
        if (group != null && group.getGroup_users() != null) {
            // Copies the members out of Realm so the list does not follow later database changes.
            data.addAll(realm.copyFromRealm(group.getGroup_users()));
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initRecyclerView(int layoutId) {
        data = new ArrayList<>();
        mAdapter = new ChatMentionUserAdapter(layoutId, data);
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerview.setAdapter(mAdapter);
        // Draws a divider between rows.
        recyclerview.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the same data list the adapter shows.
                MyUser user = data.get(position);
                Intent intent = new Intent();
                intent.putExtra("userId", user.getId());
                intent.putExtra("name", user.getName());
                // A result is set only when a member is picked.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected int getActivityTag() {
        return R.integer.ChatMentionUserActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chat_mention_user;
    }
}
