/*
 * Shows the current user's groups, first from the local database and then from the server. Each
 * resume draws the stored rows through loadDataFromLocal, then calls loadDataFromNet. The server
 * reply is stamped with the user id, shown, and written back over the stored MyGroup rows.
 * Pull-to-refresh reaches loadDataFromNet through the weakly held MyRefreshInvoke. Tapping a row
 * opens that group's detail screen.
 */
package com.jw.iworker.module.groupModule.ui;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commons.RecyclerItemClick;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.GroupHelper;
import com.jw.iworker.db.model.New.MyGroup;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.groupModule.adapter.GroupListAdapter;
import com.jw.iworker.util.PermissionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.widget.MySwipeRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupListActivity extends BaseActivity {
    /**
     * Created in initView and shared by both loaders, so initView must run before initEvent and
     * onResume use it.
     */
    private GroupListAdapter groupListAdapter;
    /**
     * Both network listeners stop its refresh animation, so the spinner also ends when the request
     * fails.
     */
    private MySwipeRefreshLayout mySwipeRefreshLayout;

    @Override
    protected int getActivityTag() {
        return R.integer.GroupListActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_single_message;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        groupListAdapter = new GroupListAdapter();
        mySwipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
    }

    @Override
    protected void initEvent() {
        setText(R.string.is_group_title);
        setLeftDefault();
        // External users get no create button. The stored user id defaults to 0L when no id has
        // been saved.
        if (!PermissionUtils.isExternal(((Long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L)))) {
            setRightImageRes(R.drawable.ttitle_create_select, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(GroupListActivity.this, CreateGroupActivity.class);
                    // The result is not handled here; the list is reloaded anyway when onResume
                    // runs after the create screen closes.
                    startActivityForResult(intent, CreateGroupActivity.REQUEST_CODE);
                }
            });
        }
        groupListAdapter.setOnItemClickListener(new RecyclerItemClick() {
            @Override
            public void onItemClick(int position) {
                MyGroup myGroup = (MyGroup) groupListAdapter.getDataAtPosition(position);
                Intent intent = new Intent(GroupListActivity.this, GroupDetailActivity.class);
                // The detail screen gets the group id under this key and the name under "name".
                intent.putExtra("extra.param.type.key", myGroup.getId());
                intent.putExtra("name", myGroup.getName());
                startActivityForResult(intent, 161);
            }
        });
        mySwipeRefreshLayout.setAdapter(groupListAdapter);
        mySwipeRefreshLayout.setRefreshAction(new MyRefreshInvoke(this), false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including after the create and detail screens close,
        // so each visit shows stored data at once and then a fresh server copy.
        loadDataFromLocal(true);
    }

    /**
     * When refreshCloud is false, only the database is read and no request is sent.
     */
    private void loadDataFromLocal(boolean refreshCloud) {
        long currentUserId = (Long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L);
        // Only stored groups whose user_id equals the current user are returned, so rows saved for
        // another account stay hidden.
        List<MyGroup> localData = DbHandler.findAllWithEqual(MyGroup.class, "id",
                "user_id", currentUserId);

        groupListAdapter.refreshWithLocalData(localData);
        if (refreshCloud)
            loadDataFromNet();
    }

    private void loadDataFromNet() {
        Map<String, Object> params = new HashMap<>();
        Object currentUserId = PreferencesUtils.getPreferenceValue("iworker.userid", 0L);
        // The raw preference object is sent as-is; it is a Long, or 0L when no id is saved.
        params.put("user_id", currentUserId);
        NetworkLayerApi.requestGroupList(params, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                mySwipeRefreshLayout.disMissRefreshAnimation();
                // A null reply leaves the list and the database unchanged.
                if (null != response) {
                    ArrayList<MyGroup> myGroups = new ArrayList<>();
                    long currentUserId = (Long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L);

                    for (int i = 0; i < response.size(); i++) {
                        MyGroup myGroup = GroupHelper.groupWithDictionary(response.getJSONObject(i));
                        // Each group is stamped with the current user so the user_id filter in
                        // loadDataFromLocal finds it on the next resume.
                        myGroup.setUser_id(currentUserId);
                        myGroups.add(myGroup);
                    }
                    groupListAdapter.refreshWithLocalData(myGroups);
                    // deleteDB is called for the whole MyGroup class before addAll, so groups
                    // missing from the reply are not kept from an earlier load.
                    DbHandler.deleteDB(MyGroup.class);
                    DbHandler.addAll(myGroups);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                mySwipeRefreshLayout.disMissRefreshAnimation();
            }
        });
    }

    /**
     * Holds the activity weakly so a pending refresh does not leak it.
     */
    private static class MyRefreshInvoke implements MySwipeRefreshLayout.RefreshInterface {
        private WeakReference<GroupListActivity> mGroupListActivityWeakReference;

        private MyRefreshInvoke(GroupListActivity groupListActivity) {
            mGroupListActivityWeakReference = new WeakReference<>(groupListActivity);
        }

        @Override
        public void refreshNew() {
            if (mGroupListActivityWeakReference != null) {
                GroupListActivity groupListActivity = mGroupListActivityWeakReference.get();
                if (groupListActivity != null) {
                    groupListActivity.loadDataFromNet();
                }
            }
        }

        @Override
        public void refreshMore() {
            if (mGroupListActivityWeakReference != null) {
                GroupListActivity groupListActivity = mGroupListActivityWeakReference.get();
                if (groupListActivity != null) {
                    // The list has no paging, so a load-more gesture only stops the spinner.
                    groupListActivity.mySwipeRefreshLayout.setRefreshing(false);
                }
            }
        }
    }
}
