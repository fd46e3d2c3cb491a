/*
 * Shows a paged list of work-plan entries from the directory work-plan endpoint, ten per request,
 * optionally narrowed to one user or organisation chosen through the title. loadData returns early
 * outside directory mode; otherwise it builds the query and passes the result to statusShowDetail.
 * That method parses each entry, appends only unseen ids and ends any refresh. onActivityResult
 * handles two flows: a selector result (code 161) that sets one filter and empties the list, and a
 * detail-screen result (code 17) that removes a deleted row by id. Only apptype 10 rows open the
 * detail screen.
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
import com.jw.iworker.module.ppc.adapter.CustomerWorkPlanAdapter;
import com.jw.iworker.module.ppc.bean.MyProjectDynamicModel;
import com.jw.iworker.module.ppc.ui.base.BasePPCListActivity;
import com.jw.iworker.module.publicModule.ui.SelectDGOUserActivity;
import com.jw.iworker.module.workplan.ui.WorkPlanDetailActivity;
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
 * 工作日志 - 二级页面
 */
public class CustomerWorkPlanActivity extends BasePPCListActivity<MyProjectDynamicModel> {

    /**
     * Title text used for both the plain and the clickable title.
     */
    private String  workPlanTitleName ;
    /**
     * Selected user filter; -1 means none, and only positive values are sent. Setting it resets
     * the organisation filter to -1.
     */
    private long mScheduleUserId = -1;
    /**
     * Selected organisation filter with the same -1 convention; it is used only when no positive
     * user id is set.
     */
    private long mScheduleOrgId = -1;

    @Override
    protected void initView() {
        super.initView();
        updateUIByPermission();

    }

    private void updateUIByPermission() {
        workPlanTitleName = getResources().getString(R.string.is_customer_directory_worker_plan);
        // Both sets are keyed by the stored current user id, which defaults to 0L.
        final Set<Long> permissionUsers = PermissionUtils.getPermissionUsers((Long) PreferencesUtils.getPreferenceValue("iworker.userid", 0l));
        final Set<Long> permissionOrgs = PermissionUtils.getPermissionOrgs((Long) PreferencesUtils.getPreferenceValue("iworker.userid", 0l));
        // The selector appears only when there is more than one visible user or at least one
        // visible organisation.
        if (permissionUsers.size() > 1 || permissionOrgs.size() > 0) {
            setText(workPlanTitleName, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CustomerWorkPlanActivity.this, SelectDGOUserActivity.class);
                    // User ids are passed as a comma-joined string, so ids 3 and 8 become "3,8".
                    intent.putExtra("user_id_can_view", StringUtils.join(permissionUsers,",") );
                    intent.putExtra("user_id_can_view_boolean" , true);
                    intent.putExtra("select_holder_layout" , 1);
                    intent.putExtra("single_user", true);
                    List<Long> orgLong = new ArrayList<>();
                    // Organisation ids are copied into an ArrayList so they fit a Serializable
                    // extra.
                    orgLong.addAll(permissionOrgs);
                    intent.putExtra("select_org_value" ,(Serializable)  orgLong);
                    // The request code 161 must match the check in onActivityResult.
                    startActivityForResult(intent, 161); 
                }
            });
        }else {
            setText(workPlanTitleName);
        }
    }

    @Override
    protected void loadData(final long since_time,final long max_time) {
        Map<String, Object> params = new HashMap<>();
        params.put("count", 10);
        // Outside directory mode the method returns before the remaining parameters are added, so
        // no request is made.
        if (directoryType) {
            // A positive max_time pages backward, and otherwise since_time is sent. Both are
            // converted from milliseconds to whole seconds, so 12345 becomes 12.
            if (max_time > 0) {
                params.put("max_time", max_time / 1000);
            } else {
                params.put("since_time", since_time / 1000);
            }
        }else {
            return;
        }
        params.put("date_type", directoryDate.getTime_type());
        // The user filter takes priority over the organisation filter; when neither is positive,
        // no filter key is sent.
        if (mScheduleUserId > 0){
            params.put("user_id", mScheduleUserId);
        }else if (mScheduleOrgId > 0){
            params.put("org_id", mScheduleOrgId);
        }
        NetworkLayerApi.getDirectoryWorkPlanData(params, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // A null body bypasses statusShowDetail, so the refresh and empty handling do not
                // run for it.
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

    @Override
    protected void statusShowDetail(JSONArray response,long max_time) {
        // An empty array is still processed: nothing is added, but the refresh ends and emptiness
        // is re-checked.
        if (null != response) {
            List<MyProjectDynamicModel> listData = new ArrayList<>();
            for (int i = 0; i < response.size(); i++) {
                JSONObject object = response.getJSONObject(i);
                if (null != object) {
                    MyProjectDynamicModel task = MyProjectDynamicHelper.projectDynamicWithJson(object);
                    // Each new entry is matched by id against every row already present, and only
                    // unseen ids are collected. For example, if the adapter holds 5 and 7 and the
                    // response holds 7 and 9, only 9 is appended.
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
            // Collected entries are appended after the existing rows and the list is redrawn.
            if (null != adapter && null != adapter.getData()) {
                adapter.getData().addAll(listData);
                adapter.notifyDataSetChanged();
            }
        }
        // Ends the pull-to-refresh animation whether or not rows were added.
        if (recyclerView.isRefreshing()) {
            recyclerView.disMissRefreshAnimation();
        }
        checkListDataIsEmpty();
    }

    @Override
    protected void onItemClick(MyProjectDynamicModel model, int position) {
        // Only apptype 10 rows open WorkPlanDetailActivity. Request code 17 ties the tap to the
        // deletion branch in onActivityResult.
        if (model.getApptype() == 10) {
            Intent intent = new Intent(this, WorkPlanDetailActivity.class);
            intent.putExtra("id", model.getId());
            startActivityForResult(intent, 17);
        }
    }

    @Override
    protected BaseRecyclerViewAdapter getAdapter() {
        return new CustomerWorkPlanAdapter(getBaseContext());
    }

    @Override
    protected void setRightImageRes() {

    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.is_customer_directory_worker_plan);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The filter changes only on a confirmed selector result (code 161) that carries data.
        if (requestCode == 161 && resultCode == RESULT_OK && null != data) {
            // For a user pick, only the first id is used, matching the single-user mode, and the
            // organisation filter is cleared.
            if (data.hasExtra("extra.param.obj1.key")){
                HashMap usersMap = (HashMap) data.getSerializableExtra("extra.param.obj1.key");
                List<Long> userIds = (List<Long>) data.getSerializableExtra("extra.param.obj.key");
                if (CollectionUtils.isNotEmpty(userIds)) {
                    mScheduleUserId = userIds.get(0);
                    mScheduleOrgId = -1;
                    // The Long id is the key into the name map, and the title becomes the name
                    // plus a suffix.
                    String userName = (String) usersMap.get(mScheduleUserId);

                    TextView title = (TextView) findViewById(R.id.title_tv);
                    title.setText(userName.concat("的日志"));
                }
            }else if (data.hasExtra("is_select_resout")){
                // For an organisation pick the id defaults to 0 when missing, which loadData
                // treats as no filter; the user filter is reset.
                mScheduleOrgId = data.getLongExtra("resout_orgID", 0);
                mScheduleUserId = -1;
                String mOrgName = data.getStringExtra("resout_orgName");
                TextView title = (TextView) findViewById(R.id.title_tv);
                title.setText(mOrgName.concat("的日志"));
            }
            // Rows loaded under the previous filter are discarded.
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }else if (requestCode == 17 && resultCode == RESULT_OK && null != data) {
            long deleteId = data.getLongExtra("delete_id", 0);
            List<MyProjectDynamicModel> mData = adapter.getData();
            for (int i = 0; i < mData.size(); i++) {
                MyProjectDynamicModel model = mData.get(i);
                if (model.getId() == deleteId) {
                    // Breaking right after the removal means the index shift caused by remove
                    // never matters, and only the first matching row is removed.
                    mData.remove(i);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Override
    protected int getActivityTag() {
        // Returns the identifier of the integer resource, not its resolved value.
        return R.integer.CustomerWorkPlanActivity;
    }
}
