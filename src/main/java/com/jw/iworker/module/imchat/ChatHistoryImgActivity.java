/*
 * Reads one conversation's image messages from the local Realm, copies them out, and shows them in
 * a four-column grid. initData must call initRecyclerView before loadLocalData, because loading
 * fills the data list and notifies mAdapter, and both are created in initRecyclerView. The tap
 * handler builds its URL array from that same filtered list, so a grid position equals an index in
 * the array.
 */
package com.jw.iworker.module.imchat;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jw.iworker.R;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.New.MyMessage;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.chat.chatUtil.MessageType;
import com.jw.iworker.module.imchat.adapter.ChatHistoryImgAdapter;
import com.jw.iworker.module.publicModule.ui.ImageShowActivity;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;

/**
 * Shows the picture messages of one conversation ("link_id") as a grid, newest first. A tap opens
 * the pictures in ImageShowActivity at the tapped one.
 */
public class ChatHistoryImgActivity extends BaseActivity {
    private RecyclerView recyclerview;
    private ChatHistoryImgAdapter mAdapter;
    private String mLinkId;
    private ArrayList<MyMessage> data;

    @Override
    protected void initView() {
        setText("图片");
        setLeftDefault();
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
    }

    @Override
    protected void initEvent() {
        // Read in initEvent so the query in initData can use it; it is null when the extra is
        // missing.
        mLinkId = getIntent().getStringExtra("link_id");
    }

    @Override
    protected void initData() {
        initRecyclerView(R.layout.item_chat_searchimg);
        loadLocalData();
    }

    private void loadLocalData() {
        Realm realm = DbHandler.getRealm();
        // Filters on both the conversation's link_id and the image message type, then sorts by
        // created_at, newest first.
        RealmResults<MyMessage> results = realm.where(MyMessage.class).equalTo("link_id", mLinkId).equalTo("type", MessageType.IMAGE_MESSAGE).findAll();
        results = results.sort("created_at", Sort.DESCENDING);
        data.clear();
        // copyFromRealm turns the results into unmanaged objects, so the list no longer follows
        // database changes.
        for (MyMessage message : realm.copyFromRealm(results)) {
            // Only messages that carry a picture can be shown.
            if (message.getPictures() != null && message.getPictures().size() > 0) {
                data.add(message);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initRecyclerView(int layoutId) {
        // This list is shared with the adapter. loadLocalData clears and refills this same
        // instance, and the adapter reads from it.
        data = new ArrayList<>();
        mAdapter = new ChatHistoryImgAdapter(layoutId, data);
        // Four columns per row.
        recyclerview.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Uses each message's first picture's original URL. Example: with three messages,
                // tapping the second opens three URLs at position 1.
                String[] urls = new String[data.size()];
                for (int i = 0; i < data.size(); i++) {
                    urls[i] = data.get(i).getPictures().get(0).getOriginal_pic();
                }
                Intent intent = new Intent(ChatHistoryImgActivity.this, ImageShowActivity.class);
                intent.putExtra("url", urls);
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
    }

    @Override
    protected int getActivityTag() {
        return R.integer.ChatHistoryImgActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chat_searchimg;
    }
}
