/*
 * Shows a paged list of task flows from the directory task-flow endpoint, ten per request,
 * optionally narrowed to one chosen user or organisation. The base list class drives loading
 * through loadData. Its network callback feeds statusShowDetail, which parses each JSON object,
 * appends only items whose id is not already in the adapter, and then ends any refresh animation.
 * mScheduleUserId and mScheduleOrgId hold the shared filter state: the title click opens a
 * selector, and onActivityResult stores the pick, clears the other filter and empties the list. An
 * event bus message with code 800001 clears the list and reloads it from the start.
 */
package com.jw.iworker.module.ppc.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.db.Helper.MyTaskFlowHelper;
import com.jw.iworker.db.manager.UserManager;
import com.jw.iworker.db.model.New.MyTaskFlow;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.erpSystem.cashier.bean.EventBusBean;
import com.jw.iworker.module.ppc.ui.base.BasePPCListActivity;
import com.jw.iworker.module.publicModule.ui.SelectDGOUserActivity;
import com.jw.iworker.module.taskFlow.ui.TaskFlowDetailsActivity;
import com.jw.iworker.module.taskFlow.ui.adapter.TaskFlowListAdapter;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.EventBusUtils;
import com.jw.iworker.util.PermissionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 工作流 - 二级页面
 */
public class CustomerTaskFlowListActivity extends BasePPCListActivity<MyTaskFlow> {

    /**
     * Title text read in updateUIByPermission and used for both the plain title and the clickable
     * one.
     */
    private String taskFlowcostTitleName;
    /**
     * Request code for the detail screen opened by onItemClick; onActivityResult here has no
     * branch for it, so that result only reaches the superclass.
     */
    private static final int REQUEST_CODE_FOR_EDIT = 147;
    /**
     * Selected user filter; -1 means none, and loadData sends it only when positive. Whenever it
     * is set, mScheduleOrgId is reset to -1, so at most one filter is active.
     */
    private long mScheduleUserId = -1;
    /**
     * Selected organisation filter with the same -1 convention; loadData sends it only when no
     * positive user id is set.
     */
    private long mScheduleOrgId = -1;

    @Override
    protected void initView() {
        super.initView();
        updateUIByPermission();
    }

    private void updateUIByPermission() {
        taskFlowcostTitleName = getResources().getString(R.string.is_customer_directory_worker_task_flow);
        // Both sets are looked up from the stored current user id, which defaults to 0L when
        // nothing is stored; the cast assumes the preference holds a Long.
        final Set<Long> permissionUsers = PermissionUtils.getPermissionUsers((Long) PreferencesUtils.getPreferenceValue("iworker.userid", 0l));
        final Set<Long> permissionOrgs = PermissionUtils.getPermissionOrgs((Long) PreferencesUtils.getPreferenceValue("iworker.userid", 0l));
        // The selector is offered only when there is a choice: more than one visible user, for
        // example the current user plus one other, or at least one visible organisation. With
        // exactly one user and no organisations the title stays plain.
        if (permissionUsers.size() > 1 || permissionOrgs.size() > 0) {
            setText(taskFlowcostTitleName, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CustomerTaskFlowListActivity.this, SelectDGOUserActivity.class);
                    // Visible users travel as one comma-joined string, so ids 3 and 8 become
                    // "3,8".
                    intent.putExtra("user_id_can_view", StringUtils.join(permissionUsers,",") );
                    intent.putExtra("user_id_can_view_boolean" , true);
                    intent.putExtra("select_holder_layout" , 1);
                    intent.putExtra("single_user", true);
                    // Organisation ids are copied into an ArrayList so they can be passed as a
                    // Serializable extra.
                    List<Long> orgLong = new ArrayList<>();
                    orgLong.addAll(permissionOrgs);
                    intent.putExtra("select_org_value" ,(Serializable)  orgLong);

                    // 161 is the request code that onActivityResult checks before applying the
                    // selection.
                    startActivityForResult(intent, 161);
                }
            });
        }else{
            setText(taskFlowcostTitleName);
        }
    }

    @Override
    protected void loadData(final long since_time,final  long max_time) {
        Map<String, Object> params = new HashMap<>();
        params.put("count", 10);
        // Requests are issued only in directory mode; otherwise nothing is loaded.
        if (directoryType) {
            // A positive max_time asks for items before that point, and otherwise since_time is
            // sent. Both arrive in milliseconds and are sent as whole seconds by integer division,
            // so 12345 becomes 12.
            if (max_time > 0) {
                params.put("max_time", max_time / 1000);
            } else {
                params.put("since_time", since_time / 1000);
            }

            params.put("date_type", directoryDate.getTime_type());
            // The user filter takes precedence over the organisation filter; with both at -1
            // neither key is sent.
            if (mScheduleUserId > 0){
                params.put("user_id", mScheduleUserId);
            }else if (mScheduleOrgId > 0){
                params.put("org_id", mScheduleOrgId);
            }
            NetworkLayerApi.getDirectoryTaskFlowData(params, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    // A null body is dropped without calling statusShowDetail, so neither the
                    // refresh animation nor the empty check runs for it.
                    if (null != response) {
                        statusShowDetail(response,max_time);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    checkListDataIsException(error);
                }
            });
        }

    }

    @Override
    protected void statusShowDetail(JSONArray response,long max_time) {
        // A null or empty response skips parsing, but the code below still ends the refresh and
        // re-checks for emptiness.
        if (null != response && response.size() > 0) {
            List<MyTaskFlow> listData = new ArrayList<>();
            for (int i = 0; i < response.size(); i++) {
                JSONObject object = response.getJSONObject(i);
                if (null != object) {
                    MyTaskFlow task = MyTaskFlowHelper.taskFlowWithDictionary(object);
                    // Each parsed item is compared by id with every row already in the adapter,
                    // and only unseen ids are collected. For example, if the adapter holds ids 5
                    // and 7 and the response has 7 and 9, only 9 is appended.
                    List<MyTaskFlow> adpterData = adapter.getData();
                    boolean isCompered = true;
                    if (adapter.getItemCount() > 0) {
                        for (int j = 0; j < adpterData.size(); j++) {
                            MyTaskFlow old = adpterData.get(j);
                            if (task.getId() == old.getId()) {
                                isCompered = false;
                                break;
                            }
                        }
                        if (isCompered) {
                            listData.add(task);
                        }
                    } else {
                        listData.add(task);
                    }
                }
            }
            // New items go after the existing rows, in response order.
            if (null != adapter && null != adapter.getData()) {
                adapter.getData().addAll(listData);
                adapter.notifyDataSetChanged();
            }
        }
        // Ends the pull-to-refresh animation whether or not anything was added.
        if (recyclerView.isRefreshing()) {
            recyclerView.disMissRefreshAnimation();
        }
        checkListDataIsEmpty();
    }

    @Override
    protected void onItemClick(MyTaskFlow model, int position) {
        Intent intent = new Intent(this, TaskFlowDetailsActivity.class);
        // The detail screen receives the id, the name, the creator's avatar URL and the creator's
        // display name; model.getUser() must be non-null here.
        intent.putExtra("id", model.getId());
        intent.putExtra("task_flow_name", model.getName());
        intent.putExtra("user_url", model.getUser().getProfile_image_url());
        intent.putExtra("name", UserManager.getName(model.getUser()));
        startActivityForResult(intent, REQUEST_CODE_FOR_EDIT);
    }

    @Override
    protected BaseRecyclerViewAdapter getAdapter() {
        return new TaskFlowListAdapter(this);
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.is_customer_directory_worker_task_flow);
    }

    @Override
    protected void setRightImageRes() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The filter changes only on a confirmed result from the selector (code 161) that carries
        // data.
        if (requestCode == 161 && resultCode == RESULT_OK && null != data) {
            // For a user pick the result carries the selected id list plus a map from id to name.
            // Only the first id is used, matching the single-user mode the selector was opened in,
            // and the organisation filter is cleared.
            if (data.hasExtra("extra.param.obj1.key")){
                HashMap usersMap = (HashMap) data.getSerializableExtra("extra.param.obj1.key");
                List<Long> userIds = (List<Long>) data.getSerializableExtra("extra.param.obj.key");
                if (CollectionUtils.isNotEmpty(userIds)) {
                    mScheduleUserId = userIds.get(0);
                    mScheduleOrgId = -1;
                    // The map is queried with the Long id, and the returned name plus a suffix
                    // becomes the title.
                    String userName = (String) usersMap.get(mScheduleUserId);

                    TextView title = (TextView) findViewById(R.id.title_tv);
                    title.setText(userName.concat("的工作流"));
                }
            }else if (data.hasExtra("is_select_resout")){
                mScheduleOrgId = data.getLongExtra("resout_orgID", 0);
                mScheduleUserId = -1;
                String mOrgName = data.getStringExtra("resout_orgName");
                TextView title = (TextView) findViewById(R.id.title_tv);
                title.setText(mOrgName.concat("的工作流"));
            }
            // Both kinds of pick discard the current rows so results for the previous filter do
            // not remain.
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusBean eventBusBean) {
        // Events are delivered on the main thread, so the adapter is changed directly. Only code
        // 800001 acts: the list is cleared, then reloaded with since_time 0 and no max_time.
        if (null != eventBusBean && eventBusBean.getEventCode() == 800001) {
            if (null != adapter){
                adapter.clearAllData();
                adapter.notifyDataSetChanged();
                loadData(0,0);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration follows base creation and is undone in onDestroy, so events reach the
        // activity only during its lifetime.
        EventBusUtils.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Override
    protected int getActivityTag() {
        // Returns the resource identifier of the integer resource, not its resolved value.
        return R.integer.CustomerTaskListActivity;
    }
}
