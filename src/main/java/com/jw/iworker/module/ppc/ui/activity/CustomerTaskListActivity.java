/*
 * Shows a paged list of tasks from the directory task endpoint, ten per request, optionally
 * narrowed to one selected user or organisation. loadData builds the query from the time bounds
 * and the filter fields. Its callback hands the JSON array to statusShowDetail, which parses each
 * entry, appends only ids not already present and ends any refresh. When the current user can see
 * others, the title opens a selector; onActivityResult stores the pick in mScheduleUserId or
 * mScheduleOrgId and then empties the list. Tapping a row opens task details only for apptype 2.
 */
package com.jw.iworker.module.ppc.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.db.Helper.MyProjectDynamicHelper;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.ppc.adapter.CustomerTaskListAdapter;
import com.jw.iworker.module.ppc.bean.MyProjectDynamicModel;
import com.jw.iworker.module.ppc.ui.base.BasePPCListActivity;
import com.jw.iworker.module.publicModule.ui.SelectDGOUserActivity;
import com.jw.iworker.module.task.ui.TaskDetailActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PermissionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 任务 - 二级页面
 */
public class CustomerTaskListActivity extends BasePPCListActivity<MyProjectDynamicModel> {

    /**
     * Title text used both for the plain title and for the clickable one.
     */
    private String  taskTitleName ;
    /**
     * Selected user filter; -1 means none, and only positive values reach the request. Setting it
     * resets mScheduleOrgId to -1.
     */
    private long mScheduleUserId = -1;
    /**
     * Selected organisation filter with the same -1 convention; it is sent only when no positive
     * user id is set.
     */
    private long mScheduleOrgId = -1;

    @Override
    protected void initView() {
        super.initView();
        updateUIByPermission();
    }

    private void updateUIByPermission() {
        taskTitleName = getResources().getString(R.string.is_customer_directory_worker_task);
        // Both sets are keyed by the stored current user id, with 0L as the default when none is
        // stored.
        final Set<Long> permissionUsers = PermissionUtils.getPermissionUsers((Long) PreferencesUtils.getPreferenceValue("iworker.userid", 0l));
        final Set<Long> permissionOrgs = PermissionUtils.getPermissionOrgs((Long) PreferencesUtils.getPreferenceValue("iworker.userid", 0l));
        // A selector is offered only for more than one visible user or at least one visible
        // organisation; otherwise the title is plain text.
        if (permissionUsers.size() > 1 || permissionOrgs.size() > 0) {
            setText(taskTitleName, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CustomerTaskListActivity.this, SelectDGOUserActivity.class);
                    // Visible user ids are joined with commas, so ids 3 and 8 become "3,8".
                    intent.putExtra("user_id_can_view", StringUtils.join(permissionUsers,",") );
                    intent.putExtra("user_id_can_view_boolean" , true);
                    intent.putExtra("select_holder_layout" , 1);
                    intent.putExtra("single_user", true);
                    // Organisation ids are copied into an ArrayList so they can be sent as a
                    // Serializable extra.
                    List<Long> orgLong = new ArrayList<>();
                    orgLong.addAll(permissionOrgs);
                    intent.putExtra("select_org_value" ,(Serializable)  orgLong);
                    // onActivityResult applies a selection only for this request code, 161.
                    startActivityForResult(intent, 161);
                }
            });
        }else {
            setText(taskTitleName);
        }
    }
    @Override
    protected int getActivityTag() {
        // Returns the identifier of the integer resource, not its value.
        return R.integer.OtherTage;
    }
    @Override
    protected void loadData(final long since_time, final long max_time) {
        Map<String, Object> params = new HashMap<>();
        params.put("count", 10);
        // Only directory mode triggers a request.
        if (directoryType) {
            // A positive max_time pages backward, and otherwise since_time is used. Milliseconds
            // are cut to whole seconds, so 12345 becomes 12.
            if (max_time > 0) {
                params.put("max_time", max_time / 1000);
            } else {
                params.put("since_time", since_time / 1000);
            }
            params.put("date_type", directoryDate.getTime_type());
            // A chosen user wins over an organisation; when neither is positive, no filter key is
            // sent.
            if (mScheduleUserId > 0){
                params.put("user_id", mScheduleUserId);
            }else if (mScheduleOrgId > 0){
                params.put("org_id", mScheduleOrgId);
            }
            NetworkLayerApi.getDirectoryTaskData(params, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    // A null body skips statusShowDetail entirely, including its refresh and empty
                    // handling.
                    if (null != response) {
                        statusShowDetail(response, max_time);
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
        // An empty array still passes this check: the loop adds nothing, but the refresh still
        // ends and emptiness is re-checked.
        if (null != response) {
            List<MyProjectDynamicModel> listData = new ArrayList<>();
            for (int i = 0; i < response.size(); i++) {
                JSONObject object = response.getJSONObject(i);
                if (null != object) {
                    MyProjectDynamicModel task = MyProjectDynamicHelper.projectDynamicWithJson(object);
                    // Every new item is checked by id against all rows already shown, and only
                    // unseen ids are kept. For example, if the adapter holds 5 and 7 and the
                    // response brings 7 and 9, only 9 is added.
                    List<MyProjectDynamicModel> adpterData = adapter.getData();
                    boolean isCompered = true;
                    if (adapter.getItemCount() > 0) {
                        for (int j = 0; j < adpterData.size(); j++) {
                            MyProjectDynamicModel old = adpterData.get(j);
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
            // Collected items are appended after the existing rows and the whole list is redrawn.
            if (null != adapter && null != adapter.getData()) {
                adapter.getData().addAll(listData);
                adapter.notifyDataSetChanged();
            }
        }
        // Ends the pull-to-refresh animation even when nothing new arrived.
        if (recyclerView.isRefreshing()) {
            recyclerView.disMissRefreshAnimation();
        }
        checkListDataIsEmpty();
    }

    @Override
    protected void onItemClick(MyProjectDynamicModel model, int position) {
        // Only rows with apptype 2 open TaskDetailActivity; rows of any other type do nothing when
        // tapped.
        if (model.getApptype() == 2) {
            Intent intent = new Intent();
            intent.setClass(this, TaskDetailActivity.class);
            intent.putExtra("user_url", model.getUser().getProfile_image_url());
            intent.putExtra("id", model.getId());
            // This handler has no branch for request code 225, so the detail result only reaches
            // the superclass.
            startActivityForResult(intent, 225);
        }
    }

    @Override
    protected BaseRecyclerViewAdapter getAdapter() {
        return new CustomerTaskListAdapter(getBaseContext());
    }

    @Override
    protected void setRightImageRes() {

    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.is_customer_directory_worker_task);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The filter changes only on a successful selector result (code 161) that carries data.
        if (requestCode == 161 && resultCode == RESULT_OK && null != data) {
            // For a user pick, only the first returned id is used, in line with the single-user
            // mode, and the organisation filter is cleared.
            if (data.hasExtra("extra.param.obj1.key")){
                HashMap usersMap = (HashMap) data.getSerializableExtra("extra.param.obj1.key");
                List<Long> userIds = (List<Long>) data.getSerializableExtra("extra.param.obj.key");
                if (CollectionUtils.isNotEmpty(userIds)) {
                    mScheduleUserId = userIds.get(0);
                    mScheduleOrgId = -1;
                    // The name is looked up with the Long id, and the title becomes that name plus
                    // a suffix.
                    String userName = (String) usersMap.get(mScheduleUserId);

                    TextView title = (TextView) findViewById(R.id.title_tv);
                    title.setText(userName.concat("的任务"));
                }
            }else if (data.hasExtra("is_select_resout")){
                // For an organisation pick the id defaults to 0 when missing, which loadData
                // treats as no filter; the user filter is reset.
                mScheduleOrgId = data.getLongExtra("resout_orgID", 0);
                mScheduleUserId = -1;
                String mOrgName = data.getStringExtra("resout_orgName");
                TextView title = (TextView) findViewById(R.id.title_tv);
                title.setText(mOrgName.concat("的任务"));
            }
            // After either pick the rows for the old filter are discarded.
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
    }
}
