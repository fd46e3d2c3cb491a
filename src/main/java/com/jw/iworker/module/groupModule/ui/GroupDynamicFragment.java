/*
 * Lists a group's posts in a swipe-to-refresh list and uses the local database as the list's only
 * source. Network responses are saved with DbHandler, and the list is then rebuilt from a local
 * query filtered by groupid, never straight from the response. Pulling down asks for posts after
 * the newest shown item (since_time); loading more asks for posts before the oldest (max_time).
 * After each response the local reload shows the old count plus the new count. Tapping a post
 * opens a task or status detail screen, and an OK result reloads the list.
 */
package com.jw.iworker.module.groupModule.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONArray;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commons.RecyclerItemClick;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.MyPostHelper;
import com.jw.iworker.db.manager.StatusManager;
import com.jw.iworker.db.manager.UserManager;
import com.jw.iworker.db.model.New.MyPost;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseFragment;
import com.jw.iworker.module.dynamicState.ui.StatusDetailsActivity;
import com.jw.iworker.module.dynamicState.ui.adapter.StatusAdapter;
import com.jw.iworker.module.task.ui.TaskDetailActivity;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.widget.MySwipeRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupDynamicFragment extends BaseFragment {

    private MySwipeRefreshLayout mMySwipeRefreshLayout;
    private long mGroupId;
    /**
     * Created in initView and used by initEvent, prepareParams and every reload, so initView must
     * run before the others.
     */
    private StatusAdapter statusAdapter;

    public static GroupDynamicFragment newInstance(long groupId) {
        GroupDynamicFragment groupDynamicFragment = new GroupDynamicFragment();

        Bundle bundle = new Bundle();
        bundle.putLong("groupId", groupId);
        groupDynamicFragment.setArguments(bundle);

        return groupDynamicFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mGroupId = bundle.getLong("groupId");
        }
    }

    @Override
    protected int getResourceId() {
        return R.layout.flow_all_layout;
    }

    @Override
    protected void initView() {
        statusAdapter = new StatusAdapter(getContext());

        mMySwipeRefreshLayout = (MySwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);

        // Sets a grey list background and removes the item dividers.
        mMySwipeRefreshLayout.getRecyclerView()
                .setBackgroundColor(getResources().getColor(R.color.grey1_f5f5f5));
        mMySwipeRefreshLayout.removeItemDecoration();
    }

    @Override
    protected void initEvent() {
        statusAdapter.setOnItemClickListener(new RecyclerItemClick() {
            @Override
            public void onItemClick(int position) {
                try {
                    MyPost myPost = (MyPost) statusAdapter.getDataAtPosition(position);

                    // Posts with apptype 2 open the task detail screen; all others open the status
                    // detail screen with their type name and author name.
                    if (myPost.getApptype() == 2) {
                        Intent intent = new Intent(getActivity(), TaskDetailActivity.class);
                        intent.putExtra("extra.param.type.key", myPost.getId());
                        intent.putExtra("user_url",myPost.getUser().getProfile_image_url());
                        startActivityForResult(intent, 161);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), StatusDetailsActivity.class);
                        intent.putExtra("postid", myPost.getId());
                        intent.putExtra("postname", StatusManager.getStatusTypeName(myPost));
                        intent.putExtra("apptype", myPost.getApptype());
                        intent.putExtra("name", UserManager.getName(myPost.getUser()));
                        startActivityForResult(intent, 193);
                    }
                } catch (Exception ex) {

                }
            }
        });
        mMySwipeRefreshLayout.setAdapter(statusAdapter);
        // The refresh callbacks go through MyRefreshInvoke, which holds this fragment only weakly.
        mMySwipeRefreshLayout.setRefreshAction(new MyRefreshInvoke(this), false);
    }

    @Override
    protected int getFragmentTag() {
        return R.integer.GroupDynamicFragment;
    }

    @Override
    protected void initData() {
        // The first screen shows at most 10 cached posts, and the true flag then starts a network
        // fetch.
        loadDataFromLocal(10, true);
    }

    /**
     * count caps how many cached posts are shown, and hasLocal decides whether a network fetch
     * follows. When the query returns null, neither the list update nor the fetch happens.
     */
    private void loadDataFromLocal(int count, boolean hasLocal) {
        List<MyPost> myPostList = DbHandler.findAllWithEqual(MyPost.class,
                "lastreply", "groupid", mGroupId);


        if (myPostList != null) {
            List<MyPost> tempList ;
            if (myPostList.size() > count) {
                // Keeps the first count entries of the query result.
                tempList = myPostList.subList(0, count);
            } else {
                tempList = myPostList;
            }
            statusAdapter.refreshWithLocalData(tempList);
            if (hasLocal) {
                // Network responses call back here with false, so a reload never starts another
                // fetch.
                loadDataFromNet(false);
            }
        }
    }

    @Override
    public void refresh() {
        super.refresh();
        loadDataFromNet(false);
    }

    private void loadDataFromNet(final boolean loadMore) {
        final Map<String, Object> param = prepareParams(loadMore);
        NetworkLayerApi.requestGroupDynamicList(param, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // The refresh animation is dismissed on both the success path and the error path.
                mMySwipeRefreshLayout.disMissRefreshAnimation();
                if(response!=null){
                    for(int i = 0;i<response.size();i++){
                        // Each post is saved to the database; the list is then rebuilt from the
                        // database, not from this response.
                        DbHandler.add(MyPostHelper.postWithDictionary(response.getJSONObject(i)));
                    }
                }
                int newCount = response != null ? response.size() : 0;
                // For example, with 10 posts shown and 4 returned, the list is reloaded with up to
                // 14 cached posts.
                loadDataFromLocal(newCount+statusAdapter.getItemCount(),false);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mMySwipeRefreshLayout.disMissRefreshAnimation();
            }
        });
    }

    /**
     * Every request asks for 10 posts. The time bound is taken from the oldest item for load-more
     * and from the newest item for refresh.
     */
    private Map<String, Object> prepareParams(boolean loadMore) {
        Map<String, Object> param = new HashMap<>();

        param.put("count", 10);
        param.put("group_id", mGroupId);

        long sinceTime = 0;
        // When the list is empty the bound stays 0, so both modes send 0.
        if(statusAdapter.getItemCount()!=0) {
            if (loadMore) {
                MyPost myPost = (MyPost) statusAdapter.getDataAtPosition(statusAdapter.getItemCount() - 1);
                // The last item's lastreply is converted to a long and divided by 1000; for
                // example, 1,500,000,000,000 becomes 1,500,000,000.
                sinceTime = DateUtils.mDoubletoLong(myPost.getLastreply())/1000;
            } else {
                MyPost myPost = (MyPost) statusAdapter.getDataAtPosition(0);
                sinceTime = DateUtils.mDoubletoLong(myPost.getLastreply())/1000;
            }
        }
        // Load-more sends the bound as max_time and refresh sends it as since_time; exactly one of
        // the two keys is set.
        if(loadMore){
            param.put("max_time",sinceTime);
        }else{
            param.put("since_time",sinceTime);
        }
        return param;
    }

    /**
     * Holds the fragment through a WeakReference so the refresh layout does not keep it alive;
     * once it has been collected, refresh calls do nothing.
     */
    private static class MyRefreshInvoke implements MySwipeRefreshLayout.RefreshInterface {
        private WeakReference<GroupDynamicFragment> mGroupListActivityWeakReference;

        private MyRefreshInvoke(GroupDynamicFragment groupListActivity) {
            mGroupListActivityWeakReference = new WeakReference<>(groupListActivity);
        }

        @Override
        public void refreshNew() {
            if (mGroupListActivityWeakReference != null) {
                GroupDynamicFragment groupDynamicFragment = mGroupListActivityWeakReference.get();
                if (groupDynamicFragment != null) {
                    groupDynamicFragment.loadDataFromNet(false);
                }
            }
        }

        @Override
        public void refreshMore() {
            if (mGroupListActivityWeakReference != null) {
                GroupDynamicFragment groupDynamicFragment = mGroupListActivityWeakReference.get();
                if (groupDynamicFragment != null) {
                    groupDynamicFragment.loadDataFromNet(true);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode==Activity.RESULT_OK){
            // On an OK result from either detail screen, the list reloads from the cache at its
            // current size, then fetches newer posts.
            loadDataFromLocal(statusAdapter.getItemCount(),true);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
