/*
 * Shows the activity timeline of one project, customer or business opportunity. In directory mode,
 * it shows a timeline filtered by date type and optionally by a single user or organisation.
 * loadData turns since/max bounds into request parameters and passes each response to
 * statusShowDetail, which appends entries whose id is not yet in the adapter and then ends the
 * refresh animation. onItemClick opens a detail screen chosen by the entry's apptype.
 * onActivityResult applies a user or organisation filter picked on another screen, renames the
 * title and clears the list.
 */
package com.jw.iworker.module.ppc.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.ToolsHelper;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.db.Helper.MyProjectDynamicHelper;
import com.jw.iworker.db.manager.FlowManager;
import com.jw.iworker.db.manager.StatusManager;
import com.jw.iworker.db.manager.UserManager;
import com.jw.iworker.db.model.New.MyFlow;
import com.jw.iworker.db.model.New.MyPost;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.dynamicState.ui.StatusDetailsActivity;
import com.jw.iworker.module.flow.ui.FlowDetailsActivity;
import com.jw.iworker.module.ppc.adapter.DynamicListAdapter;
import com.jw.iworker.module.ppc.bean.MyProjectDynamicModel;
import com.jw.iworker.module.ppc.ui.base.BasePPCListActivity;
import com.jw.iworker.module.task.ui.TaskDetailActivity;
import com.jw.iworker.module.workplan.ui.WorkPlanDetailActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.IntegerUtils;
import com.jw.iworker.util.PopupWindowUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 动态列表
 */
public class DynamicListActivity extends BasePPCListActivity<MyProjectDynamicModel> {

    /**
     * Selected user filter, where -1 means none. onActivityResult sets this or mScheduleOrgId and
     * resets the other to -1, so at most one of them is positive.
     */
    private long mScheduleUserId = -1;
    /**
     * Selected organisation filter, where -1 means none. loadData sends it only when no user
     * filter is positive.
     */
    private long mScheduleOrgId = -1;
    /**
     * Localized timeline title, kept so onActivityResult can build "<name>的<title>" after a filter
     * is chosen.
     */
    private String dynamicTitleName;

    @Override
    protected void initView() {
        super.initView();
        updateUIByPermission();
    }

    /**
     * Stores the title string during initView, before any result from a filter screen can use it.
     */
    private void updateUIByPermission() {
        dynamicTitleName = getResources().getString(R.string.is_trender);
        setText(dynamicTitleName);
    }

    /**
     * maxTime > 0 means older entries are being loaded, and only max_time is sent; otherwise
     * since_time is sent. Both arrive in milliseconds and are divided by 1000, so 1700000000000
     * becomes 1700000000. Page size is 10.
     */
    @Override
    protected void loadData(final long sinceTime, final long maxTime) {

        Map<String, Object> param = new HashMap<String, Object>();
        param.put("count", 10);
        // Outside directory mode, the request is tied to postId with module 1, and pbcType picks
        // the endpoint. A pbcType other than 5, 4 or 13 sends no request.
        if (!directoryType) {
            param.put("post_id", postId);
            param.put("module", 1);

            if (maxTime > 0) {
                param.put("max_time", maxTime / 1000);
            } else {
                param.put("since_time", sinceTime / 1000);
            }

            // 5: 项目, 4: 客户, 13: 商机
            if (pbcType == 5) {

                NetworkLayerApi.loadProjectTimeLine(param, new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        statusShowDetail(response, maxTime);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        checkListDataIsException(error);
                    }
                });
            } else if (pbcType == 4) {

                NetworkLayerApi.loadCustomerTimeLine(param, new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        statusShowDetail(response, maxTime);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        checkListDataIsException(error);
                    }
                });

            } else if (pbcType == 13) {

                NetworkLayerApi.loadBusinessTimeLine(param, new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        statusShowDetail(response, maxTime);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        checkListDataIsException(error);
                    }
                });
            }
        } else {

            if (maxTime > 0) {
                param.put("max_time", maxTime / 1000);
            } else {
                param.put("since_time", sinceTime / 1000);
            }

            // Directory mode adds the chosen date type and at most one owner filter: user_id when
            // a user is selected, else org_id when an organisation is selected, else neither.
            param.put("date_type", directoryDate.getTime_type());

            if (mScheduleUserId > 0) {
                param.put("user_id", mScheduleUserId);
            } else if (mScheduleOrgId > 0) {
                param.put("org_id", mScheduleOrgId);
            }

            NetworkLayerApi.getDirectoryPostData(param, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    // In directory mode, a null body skips statusShowDetail entirely.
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
    }

    @Override
    protected void statusShowDetail(JSONArray response, long maxTime) {
        if (response != null) {
            List<MyProjectDynamicModel> myProjectDynamicModels = new ArrayList<MyProjectDynamicModel>();
            for (int i = 0; i < response.size(); i++) {
                JSONObject object = response.getJSONObject(i);
                if (object != null) {
                    MyProjectDynamicModel dynamicModel = MyProjectDynamicHelper.projectDynamicWithJson(object);

                    List<MyProjectDynamicModel> dataList = adapter.getData();
                    // With an empty adapter, every parsed entry is taken.
                    if (adapter.getItemCount() > 0) {
                        boolean isExist = false;
                        for (int j = 0; j < dataList.size(); j++) {
                            if (dynamicModel.getId() == dataList.get(j).getId()) {
                                isExist = true;
                                break;
                            }
                        }
                        if (!isExist) {
                            myProjectDynamicModels.add(dynamicModel);
                        }

                    } else {
                        myProjectDynamicModels.add(dynamicModel);
                    }

                }
            }

            if (adapter != null && adapter.getData() != null) {
                adapter.getData().addAll(myProjectDynamicModels);
                adapter.notifyDataSetChanged();
            }
        }

        // Also reached for a null response, so any running refresh animation is stopped and the
        // empty state is re-checked.
        if (recyclerView.isRefreshing()) {
            recyclerView.disMissRefreshAnimation();
        }

        checkListDataIsEmpty();

    }

    @Override
    protected void onItemClick(MyProjectDynamicModel mDynamicModel, int position) {
        // apptype picks the screen: 1, 6, 8 and 9 go to status details, 10 to a work plan, 2 to a
        // task, 7 and 11 to a flow, and 12 to a payback detail. Other values open nothing.
        int apptype = mDynamicModel.getApptype();
        Intent intent = new Intent();
        switch (apptype) {
            case 1:
            case 6:
            case 8:
            case 9:
                // A temporary MyPost carries only apptype, user and the parsed id, so
                // StatusManager and UserManager can derive the title and name extras.
                MyPost mPost = new MyPost();
                mPost.setApptype(apptype);
                mPost.setUser(mDynamicModel.getUser());
                mPost.setId(IntegerUtils.parse(mDynamicModel.getId()));
                intent.setClass(DynamicListActivity.this, StatusDetailsActivity.class);
                intent.putExtra("postid", mPost.getId());
                intent.putExtra("postname", StatusManager.getStatusTypeName(mPost));
                intent.putExtra("apptype", mPost.getApptype());
                intent.putExtra("name", UserManager.getName(mPost.getUser()));
                startActivityForResult(intent, 225);
                break;
            case 10:
                intent = new Intent(DynamicListActivity.this, WorkPlanDetailActivity.class);
                intent.putExtra("id", mDynamicModel.getId());
                startActivityForResult(intent, 17);
                break;
            case 2:
                intent.setClass(DynamicListActivity.this, TaskDetailActivity.class);
                intent.putExtra("user_url", mDynamicModel.getUser().getProfile_image_url());
                intent.putExtra("id", mDynamicModel.getId());
                startActivityForResult(intent, 225);
                break;
            case 7:
            case 11:
                // Flows follow the same pattern. The image and name extras are added only when the
                // entry has a user, and the result is requested with code 0.
                MyFlow mFlow = new MyFlow();
                mFlow.setId(IntegerUtils.parse(mDynamicModel.getId()));
                mFlow.setApptype(mDynamicModel.getApptype());
                mFlow.setUser(mDynamicModel.getUser());
                mFlow.setWf_name(mDynamicModel.getWf_name());
                intent.setClass(DynamicListActivity.this, FlowDetailsActivity.class);
                intent.putExtra("postid", mFlow.getId());
                intent.putExtra("postname", FlowManager.getFlowTypeName(mFlow.getApptype(), mFlow.getWf_name()));
                intent.putExtra("apptype", mFlow.getApptype());
                MyUser myUser = mFlow.getUser();
                if (myUser != null) {
                    intent.putExtra("user_url", myUser.getProfile_image_url());
                    intent.putExtra("name", UserManager.getName(myUser));
                }
                startActivityForResult(intent, 0);
                break;
            case 12:
                // Payback entries are built the same way but are opened through ToolsHelper
                // instead of a local intent.
                MyFlow paybackFlow = new MyFlow();
                paybackFlow.setId(IntegerUtils.parse(mDynamicModel.getId()));
                paybackFlow.setApptype(mDynamicModel.getApptype());
                paybackFlow.setUser(mDynamicModel.getUser());
                paybackFlow.setWf_name(mDynamicModel.getWf_name());
                ToolsHelper.startReturnMoneyDetail(activity, paybackFlow, 225);
                break;
            default:
                break;
        }
    }

    @Override
    protected BaseRecyclerViewAdapter getAdapter() {
        return new DynamicListAdapter(getBaseContext());
    }

    @Override
    protected void setRightImageRes() {
        // The right-hand button opens a grid popup anchored to the list view.
        setRightImageRes(R.drawable.new_select, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupWindowUtils.showHomePageGridView(3, DynamicListActivity.this, recyclerView);
            }
        });

    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.is_trender);
    }

    /**
     * Acts only on request 161 with RESULT_OK and data. A user pick carries a name map and a list
     * of ids; the first id becomes the user filter and the org filter is cleared. An organisation
     * pick carries "is_select_resout" and sets the org filter, with 0 if the id extra is missing,
     * while clearing the user filter.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 161 && resultCode == Activity.RESULT_OK && data != null) {
            if (data.hasExtra("extra.param.obj1.key")) {
                HashMap<Long, String> names = (HashMap<Long, String>) data.getSerializableExtra("extra.param.obj1.key");
                List<Long> data_select = (List<Long>) data.getSerializableExtra("extra.param.obj.key");
                if (CollectionUtils.isNotEmpty(data_select)) {
                    // Only the first selected id is used. With an empty selection, the filters and
                    // title stay as they were, but the list is still cleared below.
                    mScheduleUserId = data_select.get(0);
                    mScheduleOrgId = -1;
                    String mUsername = names.get(mScheduleUserId);
                    ((TextView) findViewById(R.id.title_tv)).setText(mUsername.concat("的" + dynamicTitleName));
                }
            } else if (data.hasExtra("is_select_resout")) {
                mScheduleOrgId = data.getLongExtra("resout_orgID", 0);
                mScheduleUserId = -1;
                String departname = data.getStringExtra("resout_orgName");
                ((TextView) findViewById(R.id.title_tv)).setText(departname.concat("的" + dynamicTitleName));
            }
            // Clears the rows for every handled result, so entries from the previous filter are
            // not shown. This method itself starts no new request.
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getActivityTag() {
        return R.integer.DynamicListActivity;
    }
}
