/*
 * Shows a pull-to-refresh list of platform entries fetched from the server, and opens
 * SinglePlatformActivity for a tapped entry. The base activity's hooks do the setup: initView
 * finds the views, initEvent wires the adapter and listeners, and initData starts the first load.
 * Pull-to-refresh, the reload button and initData all fetch through loadDataFromServer. It uses
 * the swipe indicator's refreshing state as a guard so that only one request runs at a time.
 * ListStatusLayout is told the outcome of each request so it can show either the list or a status
 * view.
 */
package com.jw.iworker.module.platform.ui;

import android.content.Intent;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSONArray;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commons.DividerItemDecoration;
import com.jw.iworker.commons.RecyclerItemClick;
import com.jw.iworker.db.Helper.PlatformHelper;
import com.jw.iworker.db.model.New.MyPlatformInfo;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.platform.ui.adapter.PlatformAdapter;
import com.jw.iworker.widget.ListStatusLayout;

import java.util.ArrayList;
import java.util.List;

public class PlatformActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{
    private RecyclerView mPlatFormRecyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private List<MyPlatformInfo> platformModels;
    private PlatformAdapter mPlatformAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ListStatusLayout mListStatusLayout;

    @Override
    protected void initView() {
        mPlatFormRecyclerView = (RecyclerView) findViewById(R.id.plat_form_recycleView);
        mSwipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipe_refresh_widget);
        mSwipeRefreshLayout.setProgressViewOffset(true, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        mListStatusLayout = (ListStatusLayout)findViewById(R.id.list_status_layout);
        // The status layout starts in state 4, and the reload handler sets the same state again
        // before it refetches.
        mListStatusLayout.setStatus(4);
    }

    @Override
    protected void initEvent() {
        setText(getString(R.string.is_platform_title));
        mPlatformAdapter = new PlatformAdapter();
        layoutManager = new LinearLayoutManager(getApplicationContext());
        mPlatFormRecyclerView.setLayoutManager(layoutManager);
        mPlatFormRecyclerView.setAdapter(mPlatformAdapter);
        mPlatFormRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // A tap passes the entry's id and title as the extras "platform_id" and "platform_title",
        // which SinglePlatformActivity reads back under the same keys.
        mPlatformAdapter.setOnItemClickListener(new RecyclerItemClick() {
            @Override
            public void onItemClick(int position) {
                Intent i = new Intent(PlatformActivity.this,SinglePlatformActivity.class);
                i.putExtra("platform_id",mPlatformAdapter.getDataWithPosition(position).getId());
                i.putExtra("platform_title",mPlatformAdapter.getDataWithPosition(position).getTitle());
                startActivity(i);
            }
        });
        mListStatusLayout.setOnReloadListener(new ListStatusLayout.OnReloadClickListener() {
            @Override
            public void onReloadClick(View view) {
                mListStatusLayout.setStatus(4);
                onRefresh();
            }
        });
        mPlatFormRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll state change hides the refresh indicator. This also clears the flag
                // that loadDataFromServer checks, so a later refresh can start a new request.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });

    }

    @Override
    protected void initData() {
        loadDataFromServer();
    }



    private void loadDataFromServer() {
        // The refreshing flag is the only guard against overlapping requests: if the indicator is
        // already showing, the call does nothing. The flag is set true before the request and
        // cleared in both callbacks.
        if(!mSwipeRefreshLayout.isRefreshing()){
            mSwipeRefreshLayout.setRefreshing(true);
            NetworkLayerApi.requestPlatform(new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray jsonArray) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    List<MyPlatformInfo> platforminfos = new ArrayList<>();
                    // A null array leaves the adapter's data untouched, but the status check below
                    // still runs on whatever the adapter held before.
                    if(jsonArray != null){
                        for (int i=0; i<jsonArray.size(); i++){
                            platforminfos.add(PlatformHelper.platforminfoWithDictionary(jsonArray.getJSONObject(i)));
                        }
                        // Parsed items replace the adapter's existing data.
                        mPlatformAdapter.getData().clear();
                        mPlatformAdapter.addList(platforminfos);
                    }
                    // This runs for every successful response, so the status layout sees the final
                    // list; for example, an empty array clears the list and leaves zero items for
                    // the check.
                    mListStatusLayout.checkListDataSetStatus(mPlatformAdapter.getData(), 1);

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    // On failure the existing items stay in the adapter, and both the error and
                    // that list are handed to the status layout.
                    mListStatusLayout.checkListDataIsException(volleyError, mPlatformAdapter.getData());
                }
            });
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_platform_layout;
    }

    @Override
    protected int getActivityTag() {
        return R.integer.PlatformActivity;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onRefresh() {
        // SwipeRefreshLayout has already turned its indicator on when it calls onRefresh, so the
        // flag is cleared first. Without this, the guard in loadDataFromServer would see a refresh
        // in progress and skip the request.
        mSwipeRefreshLayout.setRefreshing(false);
        loadDataFromServer();
    }
}
