/*
 * Shows the list of chat groups stored in the local Realm database. It pulls pages from the
 * network through ChatGroupEngine, paging by the date of the first or last row shown. Every
 * network callback and every local edit ends in loadLocalData, which re-queries Realm, sorts the
 * rows and trims them to a row count before handing them to the adapter. Swipe actions delete, pin
 * or unpin a row in Realm, and socket listeners trigger a reload while the screen is resumed. The
 * code needs initView to run before initEvent, because initEvent uses the views found there. It
 * also needs the adapter to exist before onResume.
 */
package com.jw.iworker.module.chat.ui;

import android.app.Activity;
import android.content.Intent;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jw.iworker.widget.swipe.SwipeLayout;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commons.DividerItemDecoration;
import com.jw.iworker.commons.RecyclerItemClickListener;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.ChatGroupListModel;
import com.jw.iworker.db.model.New.MyMessage;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.chat.chatUtil.MessageParam;
import com.jw.iworker.module.chat.engine.ChatGroupEngine;
import com.jw.iworker.module.chat.engine.CreateChatEngine;
import com.jw.iworker.module.chat.engine.RemoveMessageEngine;
import com.jw.iworker.module.chat.listener.EditGroupInfoListener;
import com.jw.iworker.module.chat.ui.adapter.ChatGroupListAdapter;
import com.jw.iworker.module.globeNetwork.SocketChatChangeListener;
import com.jw.iworker.module.globeNetwork.SocketRedChangeListener;
import com.jw.iworker.module.publicModule.ui.SelectDGOUserActivity;
import com.jw.iworker.net.OnNetDataBack;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public  class ChatGroupActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener ,SocketChatChangeListener,SocketRedChangeListener{
    /**
     * Request code sent when opening the user picker; onActivityResult only acts on results that
     * carry this code.
     */
    public static final int CREATE_CHAT_REQUEST_CODE  =1;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private LinearLayoutManager mLinearLayoutManager;
    private RecyclerView mRecyclerView;
    private ChatGroupEngine mChatGroupEngine;
    private ChatGroupListAdapter mChatGroupListAdapter;
    /**
     * Paging anchor passed to the engine: the first row's date on refresh, the last row's date on
     * load-more. It stays 0 until the list has rows. If the list later empties, it keeps its
     * previous value.
     */
    private double  mTime = 0;
    private Intent  lIntent;
    private ChatGroupListModel lChatGroupListModel;
    private RemoveMessageEngine mRemoveMessageEngine;
    private EditGroupInfoListener lEditGroupInfoListener;
    /**
     * Opened in initData and closed in onDestroy. loadLocalData reads through it, so that method
     * must not run before this field is set.
     */
    private Realm globeRealm;


    @Override
    protected int getLayoutResId() {
        return R.layout.chat_group_layout;
    }
    protected void initView() {
        setText(getString(R.string.is_MyprivateMessage));
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setRightImageRes(R.drawable.new_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent lIntent = new Intent(ChatGroupActivity.this, SelectDGOUserActivity.class);

                // For this company type, the picker is limited to users from the linked outside
                // company and uses an alternate layout.
                if (PreferencesUtils.getCompanyType(ChatGroupActivity.this.getBaseContext())){
                    lIntent.putExtra("user_id_can_view",PreferencesUtils.getOutCompanyLink(ChatGroupActivity.this.getBaseContext()));
                    lIntent.putExtra("user_id_can_view_boolean",true);
                    lIntent.putExtra("select_holder_layout", 2);
                }
                startActivityForResult(lIntent, CREATE_CHAT_REQUEST_CODE);

            }
        });

        mSwipeRefreshLayout  = (SwipeRefreshLayout)findViewById(R.id.swipe_refresh_widget) ;
        mRecyclerView =(RecyclerView)findViewById(R.id.recyclerview);
        mLinearLayoutManager = new LinearLayoutManager(getApplicationContext());



    }

    @Override
    protected void initEvent() {

        mChatGroupEngine = new ChatGroupEngine(getApplicationContext());
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The end offset of the refresh spinner is 24dp converted to pixels; for example, at
        // density 2 it is 48px.
        mSwipeRefreshLayout.setProgressViewOffset(true, 0,
                (int) TypedValue
                        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources()
                                .getDisplayMetrics()));
        mLinearLayoutManager = new LinearLayoutManager(getApplicationContext());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        mChatGroupListAdapter  = new ChatGroupListAdapter();
        mRecyclerView.setAdapter(mChatGroupListAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newStatus) {
                super.onScrollStateChanged(recyclerView, newStatus);
                // Loads the next page once scrolling stops on the last row. For example, with 10
                // items the last visible position 9 gives 9 + 1 == 10. It is skipped while a
                // refresh is running, because loadNetData sets the refreshing flag and a second
                // request would overlap.
                if (newStatus == RecyclerView.SCROLL_STATE_IDLE
                        && mLinearLayoutManager.findLastVisibleItemPosition() + 1 == mChatGroupListAdapter
                        .getItemCount()) {
                    if (!mSwipeRefreshLayout.isRefreshing()) {
                        loadNetData(true);
                    }
                }
            }
        });

        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, MotionEvent event) {
               // Each row is cast to SwipeLayout. A closed row opens the chat on any tap. On an
               // open row, only taps left of the action area navigate. For example, an action
               // layout at left 600 with width 200 gives a limit of 400, so a tap at x 350 opens
               // the chat and x 450 does not.
               SwipeLayout viewGroup = (SwipeLayout)view;
                if(viewGroup.getOpenStatus()== SwipeLayout.Status.Close) {
                    navigationToModule(position);
                }else {

                    float dx = event.getX();
                    int left = findViewById(R.id.action_layout).getLeft()-findViewById(R.id.action_layout).getWidth();
                    if(dx <= left){
                        navigationToModule(position);
                    }
                }

            }
        }));

        mChatGroupListAdapter.setOnMessageItemAction(new ChatGroupListAdapter.OnChatGroupItemAction() {
            @Override
            public void delete(ChatGroupListModel chatGroupListModel) {
                // The removal engine is created lazily on the first delete and then reused.
                if (mRemoveMessageEngine == null) {
                    mRemoveMessageEngine = new RemoveMessageEngine(getApplicationContext());
                }
                MaterialDialog lMaterialDialog = PromptManager.showIndeterminateProgressDialog(ChatGroupActivity.this, R.string.is_deleting, null);
                // The server removal runs with the progress dialog handed to the engine. The local
                // rows with the same link_id are deleted straight after, without waiting for the
                // server call to finish.
                mRemoveMessageEngine.remove(true, "", chatGroupListModel.getLink_id(), lMaterialDialog);
                Realm realm = DbHandler.getRealm();
                realm.beginTransaction();
                realm.where(ChatGroupListModel.class).equalTo("link_id", chatGroupListModel.getLink_id()).findAll().clear();
                realm.commitTransaction();
                // Reloads one row fewer, since one row was just removed; for example, 12 shown
                // becomes 11.
                loadLocalData(mChatGroupListAdapter.getItemCount()-1);
            }
            @Override
            public void top(ChatGroupListModel chatGroupListModel) {
                Realm realm = DbHandler.getRealm();
                realm.beginTransaction();
                // Realm only allows this change inside a transaction. copyToRealmOrUpdate then
                // writes the row, replacing the existing one that has the same primary key.
                chatGroupListModel.setIs_top(true);
                realm.copyToRealmOrUpdate(chatGroupListModel);
                realm.commitTransaction();
                // Reloads the same number of rows so the re-sorted list moves the pinned row to
                // the top.
                loadLocalData(mChatGroupListAdapter.getItemCount());
            }

            @Override
            public void cancleTop(ChatGroupListModel chatGroupListModel) {
                Realm realm = DbHandler.getRealm();
                realm.beginTransaction();
                chatGroupListModel.setIs_top(false);
                realm.copyToRealmOrUpdate(chatGroupListModel);
                realm.commitTransaction();
                loadLocalData(mChatGroupListAdapter.getItemCount());
            }


        });
    }
    @Override
    protected void initData() {
        globeRealm =  DbHandler.getRealm();
        loadNetData(false);

    }

    @Override
    protected void onResume() {
        // Shows 10 rows when the list is empty, otherwise the current count; for example, 25 shown
        // reloads 25.
        loadLocalData(mChatGroupListAdapter.getItemCount()==0? 10:mChatGroupListAdapter.getItemCount());
        // Registered here and unregistered in onPause, so socket updates only reach this screen
        // while it is in the foreground.
        IworkerApplication.getInstance().mServiceManager.registerChatListener(this);
        IworkerApplication.getInstance().mServiceManager.registerHomeRedListener(this);
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        IworkerApplication.getInstance().mServiceManager.unRegisterChatListener(this);
        IworkerApplication.getInstance().mServiceManager.unRegisterHomeRedListener(this);
    }

    private void navigationToModule(int position) {
        // Any position without a model opens nothing.
        lChatGroupListModel = mChatGroupListAdapter.getDataAtPosition(position);
        if (lChatGroupListModel != null) {
            lIntent= new Intent(this, ChatDetailsActivity.class);
            lIntent.putExtra("link_id", lChatGroupListModel.getLink_id());
            // A null or empty title is replaced by a fixed default group name.
            lIntent.putExtra("link_name", (lChatGroupListModel.getTitle()==null || lChatGroupListModel.getTitle().equals("")) ? "群聊": lChatGroupListModel.getTitle());
            lIntent.putExtra("link_mult", lChatGroupListModel.is_multi_prv());
            startActivity(lIntent);
        }

    }
    private void loadNetData(boolean isLoadMore) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
        // getDate() is parsed as a double, so a date string that is not numeric throws
        // NumberFormatException here.
        if(mChatGroupListAdapter.getItemCount()!=0){
            mTime=Double.parseDouble(mChatGroupListAdapter.getDataAtPosition(isLoadMore? (mChatGroupListAdapter.getItemCount()-1):0).getDate());
        }
          mChatGroupEngine.getChatGroup(mTime, isLoadMore, mChatGroupListAdapter, mSwipeRefreshLayout, new OnNetDataBack() {
              @Override
              public void OnNetDataBack(int refreshDataCount) {
                  // The engine reports how many new rows it stored, and the visible count grows by
                  // that amount; for example, 20 shown plus 10 new gives 30.
                  loadLocalData(mChatGroupListAdapter.getItemCount()+refreshDataCount);
              }
          });

    }
    private void loadLocalData(int count) {
        // Sorts by date descending, then by is_top descending. In this Realm API the false
        // argument means descending.
        RealmResults<ChatGroupListModel> realmResults = globeRealm.where(ChatGroupListModel.class).findAll();
        realmResults.sort("date", false);
        realmResults.sort("is_top", false);

        // The results are copied into an ArrayList so they can be trimmed with subList. When count
        // is at least the number of rows, every row is shown.
        List<ChatGroupListModel> chatGroupListModelArrayList = new ArrayList<ChatGroupListModel>(realmResults);
        ChatGroupListAdapter mChatGroupListAdapter = this.mChatGroupListAdapter;
        if (chatGroupListModelArrayList.size() > count) {
            chatGroupListModelArrayList = chatGroupListModelArrayList.subList(0, count);
        }
        mChatGroupListAdapter.notifyDataChange(chatGroupListModelArrayList);
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a successful picker result that carries data. The selected user ids are
        // read from the extra and passed to CreateChatEngine to create the chat.
        if (resultCode == Activity.RESULT_OK && requestCode == CREATE_CHAT_REQUEST_CODE && data!=null){
            List<Integer> ids = (List<Integer>) data.getSerializableExtra("extra.param.obj.key");
            MessageParam lMessageParam = new MessageParam();
            lMessageParam.setUserIds(ids);
         new CreateChatEngine(this).create(lMessageParam);
        }


    }
    @Override
    public void onRefresh() {
        loadNetData(false);
    }

    @Override
    public void onChatRefresh(MyMessage cmm) {

        // The socket callback is posted to the UI thread, because loadNetData touches the refresh
        // view and the adapter. A chat event re-fetches from the network.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadNetData(false);
            }
        });
    }

    @Override
    public void onRedRefresh() {
        // A red-dot event only re-reads local data, at the current row count.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadLocalData(mChatGroupListAdapter.getItemCount());
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Back always finishes this screen directly.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where initData never ran, so there is no Realm to close.
        if (globeRealm != null) {
            globeRealm.close();
        }
    }
}
