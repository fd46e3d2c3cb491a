/*
 * Shows the invitations the user has received, cached in the local Realm store through DbHandler,
 * with pull-to-refresh, load-more on scroll, and accept or decline on tap. Server pages are never
 * put straight into the adapter: each page is saved to the database, and the list is re-read
 * ordered by "date", so what is shown always mirrors local storage. makeParams asks for records
 * newer than the first shown item on refresh, or older than the last shown item when paging. The
 * right title button depends on global flags and permissions. Answering an invite posts to the
 * server and writes the returned state back into the cached record.
 */
package com.jw.iworker.module.invite.ui;

import android.content.Intent;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commons.DividerItemDecoration;
import com.jw.iworker.commons.OnDialogClickInvoke;
import com.jw.iworker.commons.RecyclerItemClick;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.InviteHelper;
import com.jw.iworker.db.model.New.MyInvite;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.invite.ui.adapter.InviteAdapter;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.PermissionUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.ListStatusLayout;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InviteActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView mRecyclerView;
    private InviteAdapter mInviteAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private LinearLayoutManager mLayoutManager;
    private ListStatusLayout mListStatusLayout;
    /**
     * Set in initEvent from PermissionUtils.canInviteExternal and used only to gate the
     * external-member button.
     */
    private boolean isCanInviteOutside;

    @Override
    protected void initView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.contact_listview);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
        mListStatusLayout = (ListStatusLayout) findViewById(R.id.list_status_layout);
        // Status 4 is set before the first load. The reload handler sets the same status before it
        // retries.
        mListStatusLayout.setStatus(4);
    }

    @Override
    protected void initEvent() {
        isCanInviteOutside = PermissionUtils.canInviteExternal();
        setText(R.string.is_invite);
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Under mNewUrlFlag == 1, the button appears only when mShenhuaFlag == 1 and external
        // invites are allowed. Otherwise it requires invite permission. When neither condition
        // holds, there is no right button.
        if (IworkerApplication.mNewUrlFlag == 1) {
            if(IworkerApplication.mShenhuaFlag == 1 && isCanInviteOutside){
                setRightText("邀请外部成员", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(InviteActivity.this,InviteShenhuaActivity.class);
                        startActivity(intent);
                    }
                });
            }

        } else {
            if(PermissionUtils.hasInvitePermission()){
                setRightText(R.string.is_invite, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toInvite();
                    }
                });
            }
        }

        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The spinner offset is 24dp converted to pixels for the screen density; at a density of
        // 2.0 that is 48 pixels.
        mSwipeRefreshLayout.setProgressViewOffset(true, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24.0f, getResources().getDisplayMetrics()));

        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mInviteAdapter = new InviteAdapter();
        mRecyclerView.setAdapter(mInviteAdapter);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Pages only when scrolling stops with the last item visible, no pull-refresh is
                // running, and the list is non-empty. An empty list is filled by the refresh path
                // instead.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&  mLayoutManager.findLastVisibleItemPosition() + 1 == mInviteAdapter.getItemCount()) {
                    if (!mSwipeRefreshLayout.isRefreshing() && mInviteAdapter.getItemCount() != 0) {
                        loadDataFromServer(true);
                    }
                }
            }
        });
        mInviteAdapter.setOnItemClickListener(new RecyclerItemClick() {
            @Override
            public void onItemClick(final int position) {
                final MyInvite inviteModel = (MyInvite) mInviteAdapter.getDataAtPosition(position);
                // Rows that fail canInvite, such as invites already answered, ignore taps.
                if (canInvite(inviteModel)) {
                    PromptManager.showIsAcceptInvite(InviteActivity.this, inviteModel.getCompanyName(), new OnDialogClickInvoke() {
                        @Override
                        public void onPositiveInvoke() {
                            toPostIsInvited(true,inviteModel.getInviteId(),position);
                        }

                        @Override
                        public void onNegativeInvoke() {
                            toPostIsInvited(false,inviteModel.getInviteId(),position);
                        }
                    });
                }
            }
        });
        mListStatusLayout.setOnReloadListener(new ListStatusLayout.OnReloadClickListener() {
            @Override
            public void onReloadClick(View view) {
                mListStatusLayout.setStatus(4);
                loadDataFromServer(false);
            }
        });
    }

    @Override
    protected void initData() {
        // Cached invites are shown first, up to 10, and then newer ones are requested from the
        // server.
        loadDataFromLocal(10);
        loadDataFromServer(false);
    }

    /**
     * Both outcomes stop the refresh spinner. For a non-empty response, each object becomes a
     * MyInvite and is saved. The list is then re-read with room for the new rows: 10 rows shown
     * plus 10 received reads up to 20 from the database. An empty response leaves the list
     * unchanged before the status check.
     */
    private void loadDataFromServer(final boolean isMore){
        NetworkLayerApi.requestInviteList(makeParams(isMore), new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                mSwipeRefreshLayout.setRefreshing(false);
                if (response != null && response.size() > 0) {
                    JSONObject inviteObj;
                    List<MyInvite> inviteList = new ArrayList<>();
                    for (int i=0; i<response.size(); i++) {
                        inviteObj = response.getJSONObject(i);
                        MyInvite invite = InviteHelper.inviteWithDictionary(inviteObj);
                        inviteList.add(invite);
                    }
                    DbHandler.addAll(inviteList);
                    // New rows land wherever their date places them in the database order, not
                    // necessarily at the end.
                    loadDataFromLocal(mInviteAdapter.getItemCount() + response.size());
                }
                mListStatusLayout.checkListDataSetStatus(mInviteAdapter.getData(), 1);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mSwipeRefreshLayout.setRefreshing(false);
                mListStatusLayout.checkListDataIsException(error, mInviteAdapter.getData());
            }
        });
    }

    /**
     * Requires a non-zero company id, a company name and a sender. The invite must also still be
     * unanswered, shown by state 0.
     */
    private boolean canInvite(MyInvite invite) {
        if (invite == null) return false;
        if (invite.getCompanyId() == 0
                || invite.getCompanyName() == null
                || invite.getSender() == null){
            return  false;
        }

        // only invites that have not been handled yet
        return invite.getInviteState() == 0;
    }

    /**
     * Reads every cached invite ordered by "date" and keeps only the first size rows. subList
     * gives a view over the query result, not a copy.
     */
    private void loadDataFromLocal(int size) {
        String[] fieldNames = new String[]{"date"};
        List<MyInvite> dbInviteList = DbHandler.findAllOrderBy(MyInvite.class, fieldNames);
        List<MyInvite> inviteList = dbInviteList;
        if (dbInviteList.size() > size) {
            inviteList = dbInviteList.subList(0, size);
        }
        mInviteAdapter.refreshWithLocalData(inviteList);
    }

    /**
     * Always asks for 10 records. Times come from DateUtils.mDoubletoLong divided by 1000; for
     * example, 123456000 becomes 123456. When paging an empty list, only count is sent. A refresh
     * on an empty list sends since_time 0.
     */
    private Map<String, Object> makeParams(boolean isMore) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("count", 10);
        if(isMore){
            if(mInviteAdapter.getData().size() > 0){
                MyInvite myInvite = (MyInvite) mInviteAdapter.getDataAtPosition(mInviteAdapter.getItemCount() - 1);
                paramMap.put("max_time", DateUtils.mDoubletoLong(myInvite.getDate()) / 1000);
            }
        }else {
            if(mInviteAdapter.getData().size() > 0) {
                MyInvite myInvite = (MyInvite) mInviteAdapter.getDataAtPosition(0);
                paramMap.put("since_time", DateUtils.mDoubletoLong(myInvite.getDate()) / 1000);
            }else {
                paramMap.put("since_time", 0);
            }

        }

        return paramMap;
    }
    @Override
    public void onRefresh() {
        loadDataFromServer(false);
    }
    /**
     * isInvited true accepts and false declines. The double-brace map is an anonymous HashMap
     * subclass that captures id. A toast is shown for any non-null response. The cached record is
     * updated only when the response has both invite_id and state and that record exists locally.
     */
    private void toPostIsInvited(final boolean isInvited, long id, final int position) {
        NetworkLayerApi.acceptInvite(this, isInvited, new HashMap<String, Object>() {{
            put("invite_id", id);
        }}, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null ) {
                    ToastUtils.showShort(getResources().getString(R.string.is_send_issue_success));
                    if (response.containsKey("invite_id") && response.containsKey("state")) {
                        long invite_id = response.getLongValue("invite_id");
                        MyInvite myInvite = (MyInvite) DbHandler.findById(MyInvite.class, "inviteId", invite_id);
                        if (myInvite != null) {
                            int state = response.getIntValue("state");
                            // Realm allows changes to a managed object only inside a transaction.
                            // Without begin and commit, setInviteState would throw.
                            Realm realm = DbHandler.getRealm();
                            realm.beginTransaction();
                            myInvite.setInviteState(state);
                            realm.commitTransaction();
                            // Re-reads the same number of rows so the changed row redraws with its
                            // new state.
                            loadDataFromLocal(mInviteAdapter.getItemCount());
                        }
                    }
                }
            }
        });
    }

    /**
     * Passes both permission results as the extras "out" and "invite" to the invite table screen.
     */
    private void toInvite() {
        Intent intent = new Intent();
        intent.putExtra("out", PermissionUtils.canInviteExternal());
        intent.putExtra("invite", PermissionUtils.hasInvitePermission());
        intent.setClass(InviteActivity.this, InviteTableActivity.class);
        startActivity(intent);
    }
    @Override
    protected int getActivityTag() {
        return R.integer.InviteActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_invite_layout;
    }


}
