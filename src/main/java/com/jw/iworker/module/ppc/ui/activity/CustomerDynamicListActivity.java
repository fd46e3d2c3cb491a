/*
 * Shows customer dynamic posts in a paged list built on the base list activity. loadData sends the
 * paging time, the selected date type and either a chosen user or a chosen organisation, and hands
 * non-null responses to statusShowDetail. When the current user may view more than one user or any
 * organisation, the title opens a picker. The picker result sets exactly one of the two filters,
 * renames the title and clears the adapter. Tapping an item opens a detail screen chosen by its
 * apptype.
 */
package com.jw.iworker.module.ppc.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.ToolsHelper;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.db.manager.FlowManager;
import com.jw.iworker.db.manager.StatusManager;
import com.jw.iworker.db.manager.UserManager;
import com.jw.iworker.db.model.New.MyFlow;
import com.jw.iworker.db.model.New.MyPost;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.dynamicState.ui.StatusDetailsActivity;
import com.jw.iworker.module.flow.ui.FlowDetailsActivity;
import com.jw.iworker.module.ppc.adapter.CustomerDynamicListAdapter;
import com.jw.iworker.module.ppc.bean.MyProjectDynamicModel;
import com.jw.iworker.module.ppc.ui.base.BasePPCListActivity;
import com.jw.iworker.module.publicModule.ui.SelectDGOUserActivity;
import com.jw.iworker.module.task.ui.TaskDetailActivity;
import com.jw.iworker.module.workplan.ui.WorkPlanDetailActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.IntegerUtils;
import com.jw.iworker.util.PermissionUtils;
import com.jw.iworker.util.PopupWindowUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 客户动态列表页面
 */
public class CustomerDynamicListActivity extends BasePPCListActivity<MyProjectDynamicModel> {


    /**
     * -1 means no filter. loadData prefers the user filter over the org filter, and
     * onActivityResult sets one of them while resetting the other to -1.
     */
    private long mScheduleUserId = -1;
    private long mScheduleOrgId = -1;
    private String dynamicTitleName;


    @Override
    protected void initView() {
        super.initView();
        updateUIByPermission();
    }

    @Override
    protected int getActivityTag() {
        return R.integer.CustomerDynamicListActivity;
    }

    @Override
    protected void loadData(final long sinceTime, final long maxTime) {

        Map<String, Object> params = new HashMap<>();

        // Requests pages of 10 items.
        params.put("count", 10);

        // Times arrive in milliseconds and are sent in seconds, e.g. 5000 ms becomes 5. A positive
        // maxTime asks for items older than that time; otherwise since_time asks for newer ones.
        if (maxTime > 0) {
            params.put("max_time", maxTime / 1000);
        } else {
            params.put("since_time", sinceTime / 1000);
        }

        params.put("date_type", directoryDate.getTime_type());

        if (mScheduleUserId > 0) {
            params.put("user_id", mScheduleUserId);
        } else if (mScheduleOrgId > 0) {
            params.put("org_id", mScheduleOrgId);
        }

        NetworkLayerApi.getDirectoryPostData(params, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // A null response is ignored. Network errors go to checkListDataIsException
                // instead.
                if (response != null) {
                    statusShowDetail(response, maxTime);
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
    protected void onItemClick(MyProjectDynamicModel item, int position) {
        int apptype = item.getApptype();
        // Case 10 replaces this Intent with a new one, while the other cases reuse it through
        // setClass; unknown apptypes fall through to default and open nothing.
        Intent intent = new Intent();

        switch (apptype) {
            case 10:
                intent = new Intent(CustomerDynamicListActivity.this, WorkPlanDetailActivity.class);
                intent.putExtra("id", item.getId());
                startActivityForResult(intent, 17);
                break;
            case 7:
            case 11:
                MyFlow flow = new MyFlow();
                // The item id is converted with IntegerUtils.parse before it is put on the detail
                // Intent.
                flow.setId(IntegerUtils.parse(item.getId()));
                flow.setApptype(item.getApptype());
                flow.setUser(item.getUser());
                flow.setWf_name(item.getWf_name());
                intent.setClass(CustomerDynamicListActivity.this,
                        FlowDetailsActivity.class);
                intent.putExtra("postid", flow.getId());
                intent.putExtra("postname", FlowManager.getFlowTypeName(flow.getApptype(), flow.getWf_name()));
                intent.putExtra("apptype", flow.getApptype());

                // The avatar and name extras are added only when the item has a user, so flow
                // details can open without them.
                MyUser user = flow.getUser();
                if (user != null) {
                    intent.putExtra("user_url", user.getProfile_image_url());
                    intent.putExtra("name", UserManager.getName(user));
                }
                startActivityForResult(intent, 0);
                break;
            case 2:
                intent.setClass(this, TaskDetailActivity.class);
                intent.putExtra("user_url", item.getUser() != null ? item.getUser().getProfile_image_url() : "");
                intent.putExtra("id", item.getId());
                startActivityForResult(intent, 225);
                break;
            case 12:
                MyFlow monyeLow = new MyFlow();
                monyeLow.setId(IntegerUtils.parse(item.getId()));
                monyeLow.setApptype(item.getApptype());
                monyeLow.setUser(item.getUser());
                monyeLow.setWf_name(item.getWf_name());
                ToolsHelper.startReturnMoneyDetail(CustomerDynamicListActivity.this, monyeLow, 225);
                break;
            case 1:
            case 6:
            case 8:
            case 9:
                MyPost post = new MyPost();
                post.setApptype(apptype);
                post.setUser(item.getUser());
                post.setId(IntegerUtils.parse(item.getId()));
                intent.setClass(CustomerDynamicListActivity.this, StatusDetailsActivity.class);
                intent.putExtra("postid", post.getId());
                intent.putExtra("postname", StatusManager.getStatusTypeName(post));
                intent.putExtra("apptype", post.getApptype());
                intent.putExtra("name", UserManager.getName(post.getUser()));
                startActivityForResult(intent, 225);
                break;
            default:
                break;

        }
    }

    @Override
    protected BaseRecyclerViewAdapter getAdapter() {
        return new CustomerDynamicListAdapter(getBaseContext());
    }

    @Override
    protected void setRightImageRes() {
        setRightImageRes(R.drawable.new_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupWindowUtils.showHomePageGridView(3, CustomerDynamicListActivity.this, recyclerView);
            }
        });
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.is_customer_directory_according);
    }

    private void updateUIByPermission() {
        dynamicTitleName = getResources().getString(R.string.is_customer_directory_according);

        // Both permission sets are looked up for the stored user id, which defaults to 0 when the
        // preference is missing.
        final Set<Long> permission_user_ids = PermissionUtils.getPermissionUsers((Long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L));
        final Set<Long> permission_org_ids = PermissionUtils.getPermissionOrgs((Long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L));
        // At most one viewable user and no viewable organisations gives a plain title. Otherwise
        // the title opens the single-selection picker with the user ids joined by commas and the
        // org ids as a list, and its result returns under request code 161.
        if (permission_user_ids.size() <= 1 && permission_org_ids.size() <= 0) {
            setText(dynamicTitleName);
        } else {
            setText(dynamicTitleName, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CustomerDynamicListActivity.this, SelectDGOUserActivity.class);
                    intent.putExtra("user_id_can_view", StringUtils.join(permission_user_ids, ","));
                    intent.putExtra("user_id_can_view_boolean", true);
                    intent.putExtra("select_holder_layout", 1);
                    intent.putExtra("single_user", true);
                    List<Long> ss = new ArrayList<Long>();
                    ss.addAll(permission_org_ids);
                    intent.putExtra("select_org_value", (Serializable) ss);
                    startActivityForResult(intent, 161);
                }
            });
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker replies in one of two shapes: a user selection, which carries an id-to-name
        // map and an id list whose first id is used, or an organisation selection, which carries
        // an id and a name.
        if (requestCode == 161 && resultCode == Activity.RESULT_OK && data != null) {
            if (data.hasExtra("extra.param.obj1.key")) {
                Map<Long, String> user_names_map = (HashMap<Long, String>) data.getSerializableExtra("extra.param.obj1.key");
                List<Long> user_ids = (List<Long>) data.getSerializableExtra("extra.param.obj.key");
                if (CollectionUtils.isNotEmpty(user_ids)) {
                    mScheduleUserId = user_ids.get(0);
                    mScheduleOrgId = -1;
                    String user_name = user_names_map.get(mScheduleUserId);
                    TextView title = (TextView) findViewById(R.id.title_tv);
                    // The title becomes the chosen name followed by 的 and the base title text.
                    title.setText(user_name.concat("的" + dynamicTitleName));
                }
            } else if (data.hasExtra("is_select_resout")) {
                mScheduleOrgId = data.getLongExtra("resout_orgID", 0l);
                mScheduleUserId = -1;
                String org_name = data.getStringExtra("resout_orgName");
                TextView title = (TextView) findViewById(R.id.title_tv);
                title.setText(org_name.concat("的" + dynamicTitleName));
            }

            // Clears the current items and refreshes the view so rows from the previous filter are
            // no longer shown.
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
    }
}
