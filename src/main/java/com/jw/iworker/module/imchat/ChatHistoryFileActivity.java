/*
 * Lists the messages of one conversation whose type equals 3, newest first, and opens the file
 * viewer for a tapped row. initEvent reads the link_id extra, initData builds the list and adapter
 * and then loads from Realm, and the click handler hands the row's first file to the viewer
 * through the application instance rather than the intent.
 */
package com.jw.iworker.module.imchat;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commons.DividerItemDecoration;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.New.MyMessage;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.documenCenter.ui.FileViewActivity;
import com.jw.iworker.module.imchat.adapter.ChatHistoryFileAdapter;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;

public class ChatHistoryFileActivity extends BaseActivity{
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private ChatHistoryFileAdapter mAdapter;
    private String mLinkId;
    private ArrayList<MyMessage> data;

    @Override
    protected void initView() {
        setText("文件");
        setLeftDefault();
    }

    @Override
    protected void initEvent() {
        mLinkId = getIntent().getStringExtra("link_id");
    }

    @Override
    protected void initData() {
        // The data list and adapter are created here and loadLocalData fills them, so this order
        // has to stay.
        initRecyclerView(R.layout.item_chat_searchfile);
        loadLocalData();
    }

    private void loadLocalData(){
        Realm realm = DbHandler.getRealm();
        // Filters by the link_id from the intent and type 3, then re-sorts by created_at
        // descending.
        RealmResults<MyMessage> results = realm.where(MyMessage.class).equalTo("link_id", mLinkId ).equalTo("type",3).findAll();
        results = results.sort("created_at", Sort.DESCENDING );
        data.clear();
        // copyFromRealm yields detached copies, so the list is a snapshot taken at load time.
        data.addAll(realm.copyFromRealm(results));
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initRecyclerView(int layoutId) {
        data = new ArrayList<>();
        mAdapter = new ChatHistoryFileAdapter(layoutId,data);
        recyclerview.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        recyclerview.setAdapter(mAdapter);
        recyclerview.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ChatHistoryFileActivity.this,FileViewActivity.class);
                // get(0) requires the tapped message to carry at least one file; the viewer reads
                // it from the application instance since nothing is put on the intent.
                IworkerApplication.getInstance().setFilesModel(data.get(position).getFiles().get(0));
                startActivity(intent);
            }
        });
    }


    @Override
    protected int getActivityTag() {
        return R.integer.ChatHistoryFileActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chat_searchfile;
    }


}
