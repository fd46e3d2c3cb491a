/*
 * Shows past multi-party chat groups in a pull-to-refresh list, filled first from the local
 * database and then from the server. initData shows up to ten stored groups and asks the server
 * for newer ones. Pulling down repeats that request, and scrolling to the last row asks for older
 * ones. Each server reply is written through DbHandler and the list is then rebuilt from the
 * database, so the adapter shows stored rows rather than the raw response. Tapping a row fetches
 * that group's members and hands them, with the row's link_id, to the hosting activity, which
 * onAttach casts to OnAddHeadImageViewListener.
 */
package com.jw.iworker.module.chat.ui;

import android.app.Activity;
import android.util.TypedValue;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commons.DividerItemDecoration;
import com.jw.iworker.commons.RecyclerItemClick;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.PrivateHelper;
import com.jw.iworker.db.model.New.MyMessageGroup;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseFragment;
import com.jw.iworker.module.chat.listener.OnAddHeadImageViewListener;
import com.jw.iworker.module.chat.ui.adapter.MultCallHistoryAdapter;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 此类需要继承BaseFragment
 */

public class MultCallHistoryFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @Override
    protected int getFragmentTag() {
        return R.integer.MultCallHistoryFragment;
    }

    @Override
    protected int getResourceId() {
        return R.layout.act_mult_call_history_layout;
    }

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLinearLayoutManager;
    private MultCallHistoryAdapter mMultCallHistoryAdapter;

    @Override
    protected void initView() {
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // initEvent builds a second manager; that later instance is the one attached to the
        // RecyclerView and queried by the scroll listener.
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
    }

    @Override
    protected void initEvent() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The spinner's end offset is 24dp converted to pixels for this screen, e.g. 72px at a
        // density of 3.0.
        mSwipeRefreshLayout.setProgressViewOffset(true,0,(int)TypedValue.
                applyDimension(TypedValue.COMPLEX_UNIT_DIP,24,getResources().getDisplayMetrics()));
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        mMultCallHistoryAdapter = new MultCallHistoryAdapter();
        mRecyclerView.setAdapter(mMultCallHistoryAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            //滑动时持续调用
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            //手指停下后调用
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more only when scrolling has stopped, the last visible row is the
                // adapter's final item (e.g. 10 items, last visible position 9, and 9 + 1 == 10),
                // and no refresh is already running.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && mLinearLayoutManager.findLastVisibleItemPosition() + 1 == mMultCallHistoryAdapter.getItemCount()
                        && !mSwipeRefreshLayout.isRefreshing()) {
                    loadChatGroupFromServer(true);
                }
            }
        });
        mMultCallHistoryAdapter.setOnItemClickListener(new RecyclerItemClick() {
            @Override
            public void onItemClick(int position) {
                // The tapped row supplies the link_id for the detail request, and the row is
                // marked selected before the request is sent.
                final MyMessageGroup lChatGroupListModel = (MyMessageGroup) mMultCallHistoryAdapter.getDataAtPosition(position);
                mMultCallHistoryAdapter.setSelectItemPosition(position);
                final MaterialDialog lMaterialDialog = PromptManager.showIndeterminateProgressDialog(getActivity(), R.string.is_lb_doAction, null);
                NetworkLayerApi.requestChatGroupDetail(new HashMap<String, Object>() {
                    {
                        this.put("link_id", lChatGroupListModel.getLink_id());
                        // company_id comes from preferences and falls back to 0L when it is unset.
                        this.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
                    }
                }, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject data) {
                        if (lMaterialDialog != null) {
                            lMaterialDialog.dismiss();
                        }
                        // The response is parsed only to read its member list; the link_id passed
                        // on comes from the tapped row, not from the response.
                        MyMessageGroup htmChatGroup = PrivateHelper.messageGroupWithDictionary(data);
                        // The listener is null after onDetach, so a reply that arrives after
                        // detachment is dropped.
                        if (mOnAddHeadImageViewListener != null) {
                            mOnAddHeadImageViewListener.addHeadImageView(htmChatGroup.getGroup_users(),lChatGroupListModel.getLink_id());
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (lMaterialDialog != null) {
                            lMaterialDialog.dismiss();
                        }
                        ToastUtils.showNetErrorToast();
                    }
                });
            }
        });
    }

    @Override
    protected void initData() {
        // Stored groups are shown first, so the list has content before the network call returns.
        loadLocalData(10);
        loadChatGroupFromServer(false);
    }




    /**
     * 加载聊天列表
     * @param isUp 是否是上拉加载
     */
    private void loadChatGroupFromServer(boolean isUp) {
        // The spinner runs for both pull-down refresh and load-more.
        if(mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
        // time stays 0 when the adapter is empty, so the first request sends since_time 0.
        double time = 0;
        if(mMultCallHistoryAdapter.getItemCount() != 0) {
            MyMessageGroup messageGroup;
            // Load-more uses the date of the last shown group as its cursor, and refresh uses the
            // date of the first one.
            if(isUp) {
                messageGroup = (MyMessageGroup) mMultCallHistoryAdapter.getData().get(mMultCallHistoryAdapter.getData().size() - 1);
            } else {
                messageGroup = (MyMessageGroup) mMultCallHistoryAdapter.getData().get(0);
            }
            time = messageGroup.getDate();
        }

        NetworkLayerApi.requestChatGroupList(prepareParams(time,isUp), new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray data) {
                // An empty reply only stops the spinner and leaves the list as it was.
                mSwipeRefreshLayout.setRefreshing(false);
                // Each returned group is stored and the list is rebuilt with a limit equal to the
                // reply size plus the rows shown at that pass, so the list can grow by the fetched
                // amount.
                for (int i = 0; i < data.size(); i++) {
                    DbHandler.add(PrivateHelper.messageGroupWithDictionary(data.getJSONObject(i)));
                    loadLocalData(data.size() + mMultCallHistoryAdapter.getItemCount());
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the list keeps its current rows; only a toast appears and the spinner
                // stops.
                ToastUtils.showNetErrorToast();
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * 加载本地数据
     */

    private void loadLocalData(int requestSize) {
        // Reads every stored group ordered by the date column and keeps the first requestSize of
        // them. For example, 25 stored with a limit of 10 shows items 0 to 9, while 8 stored shows
        // all 8.
        List<MyMessageGroup> list = DbHandler.findAllOrderBy(MyMessageGroup.class, new String[]{"date"});
        if(list.size() > requestSize) {
            List<MyMessageGroup> deleteList = list.subList(0, requestSize);
            mMultCallHistoryAdapter.refreshWithLocalData(deleteList);
        } else {
            mMultCallHistoryAdapter.refreshWithLocalData(list);
        }
    }

    @Override
    public void onRefresh() {
        // Pull-down refresh asks only for groups newer than the first shown one.
        loadChatGroupFromServer(false);
    }
    /**
     * The cursor goes under max_time for load-more and under since_time for refresh. For example,
     * isUp true with time 1.5E9 yields company_id plus max_time=1.5E9.
     */
    private Map<String ,Object> prepareParams(double time,boolean isUp) {
        Map<String ,Object> map = new HashMap<>();
        map.put("company_id",PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        if(isUp) {
            map.put("max_time",time);
        } else {
            map.put("since_time",time);
        }
        return map;
    }
    private OnAddHeadImageViewListener mOnAddHeadImageViewListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement OnAddHeadImageViewListener, or this cast throws
        // ClassCastException on attach.
        mOnAddHeadImageViewListener = (OnAddHeadImageViewListener)activity;
    }
    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference makes the detail callback skip the activity once the fragment is
        // detached.
        mOnAddHeadImageViewListener = null;
    }
}
