/*
 * Lists expense flow records in a paged, pull-to-refresh list built on the shared PPC list screen,
 * in one of two modes. When directoryType is false it loads the fees of the single record postId,
 * choosing the endpoint by pbcType. Otherwise it loads directory data filtered by date type and by
 * a chosen user or organisation. Both paths end in statusShowDetail, which appends only records
 * whose id is not already shown. A user or organisation picked in a returned selection swaps the
 * filter, retitles the page and empties the list.
 */
package com.jw.iworker.module.ppc.ui.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.db.Helper.FlowHelper;
import com.jw.iworker.db.manager.FlowManager;
import com.jw.iworker.db.manager.UserManager;
import com.jw.iworker.db.model.New.MyFlow;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.flow.ui.FlowDetailsActivity;
import com.jw.iworker.module.ppc.adapter.CostListAdapter;
import com.jw.iworker.module.ppc.ui.base.BasePPCListActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PopupWindowUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CostListActivity extends BasePPCListActivity<MyFlow> {
    private String costTitleName;
    /**
     * Selected user and organisation filters; -1 means unset. Each selection clears the other, so
     * at most one is positive.
     */
    private long mScheduleUserId = -1;

    private long mScheduleOrgId = -1;

    @Override
    protected void initView() {
        super.initView();
        updateUIByPermission();
    }

    private void updateUIByPermission() {
        Resources resources = getResources();
        costTitleName = resources.getString(R.string.is_cost);
        setText(costTitleName);
    }

    @Override
    protected void loadData(final long since_time, final long max_time) {
        Map<String, Object> params = new HashMap<>();
        // Each page asks for 10 records.
        params.put("count", 10);
        if (!directoryType) {
            params.put("post_id",postId);
            // Times arrive in milliseconds and are sent in seconds, so a max_time of 1700000000000
            // becomes "1700000000". A positive max_time is sent alone; otherwise since_time is
            // sent.
            if (max_time > 0) {
                params.put("max_time", String.valueOf(max_time / 1000));
            } else {
                params.put("since_time",String.valueOf(since_time / 1000));
            }
            Response.ErrorListener errorListener=new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    checkListDataIsException(error);
                }
            };
            Response.Listener listener=new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray jsonArray) {
                    statusShowDetail(jsonArray,max_time);
                }
            };
            // pbcType picks the endpoint: 5 for project fees, 4 for customer fees, 13 for business
            // fees. Any other value sends no request.
            if (pbcType == 5) {
                NetworkLayerApi.loadProjectFeeTimeLine(params,listener,errorListener);
            } else if (pbcType == 4) {
                NetworkLayerApi.loadCustomerFeeTimeLine(params,listener,errorListener);
            } else if (pbcType == 13) {
                NetworkLayerApi.loadBusinessFeeTimeLine(params,listener,errorListener);
            }
        } else {
            getDataForNet(params, since_time, max_time);
        }
    }

    /**
     * Adds the directory filters to params and returns the same map. These are the date type and
     * one time bound in seconds, plus user_id when a user is selected, or else org_id when an
     * organisation is.
     */
    private Map<String, Object> prepareGetParameters(Map<String, Object> params, long min_id, long max_id) {
        params.put("date_type", directoryDate.getTime_type());
        if (max_id > 0) {
            params.put("max_time", String.valueOf(max_id / 1000));
        } else {
            params.put("since_time", min_id / 1000);
        }
        if (mScheduleUserId > 0) {
            params.put("user_id", mScheduleUserId);
        } else if (mScheduleOrgId > 0) {
            params.put("org_id", mScheduleOrgId);
        }
        return params;
    }

    private void getDataForNet(Map<String, Object> params, final long min_id, final long max_id) {
        params = prepareGetParameters(params, min_id, max_id);
        NetworkLayerApi.getDirectoryAfrData(params, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray jsonArray) {
                statusShowDetail(jsonArray,max_id);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                checkListDataIsException(error);
            }
        });
    }

    /**
     * Converts each JSON object to a MyFlow and keeps it only if no record already in the adapter
     * has the same id, skipping null entries. For example, with ids 7 and 9 shown, a response of 9
     * and 12 appends only 12.
     */
    @Override
    protected void statusShowDetail(JSONArray response,long max_id) {
        if (response != null) {
            List<MyFlow> flowList = new ArrayList<>();
            for (int i = 0; i < response.size(); i++) {
                JSONObject jsonObject = response.getJSONObject(i);
                if (jsonObject != null) {
                    MyFlow flowModel = FlowHelper.singleInfoWithDictionary(jsonObject);
                    List<MyFlow> currentDatas = adapter.getData();
                    // New records are compared only with what the adapter already holds, not with
                    // other records from the same response.
                    if (adapter.getItemCount() > 0) {
                        boolean isInsertNewItem = true;
                        for (int temp = 0; temp < currentDatas.size(); temp++) {
                            MyFlow currentFlowModel = currentDatas.get(temp);
                            if (flowModel.getId() == currentFlowModel.getId()) {
                                isInsertNewItem = false;
                                break;
                            }
                        }
                        if (isInsertNewItem) {
                            flowList.add(flowModel);
                        }
                    } else {
                        flowList.add(flowModel);
                    }
                }
            }
            // Kept records are appended to the end of the adapter's list in response order.
            if (adapter != null && adapter.getData() != null) {
                adapter.getData().addAll(flowList);
                adapter.notifyDataSetChanged();
            }
        }
        // The refresh animation is stopped and the empty-state check runs even when the response
        // is null.
        if (recyclerView.isRefreshing()) {
            recyclerView.disMissRefreshAnimation();
        }
        checkListDataIsEmpty();
    }

    @Override
    protected void onItemClick(MyFlow flowModel, int position) {
        if (flowModel == null) return;
        int apptype = flowModel.getApptype();
        // Only apptype 3 and 14 open the flow details screen; taps on other types do nothing.
        switch (apptype) {
            case 3:
            case 14:
                Intent intent = new Intent();
                intent.setClass(this, FlowDetailsActivity.class);
                intent.putExtra("postid", flowModel.getId());
                // The title comes from FlowManager using the apptype and workflow name. The
                // creator's name and, when a user is present, the profile image URL go along with
                // it.
                intent.putExtra("postname", FlowManager.getFlowTypeName(flowModel.getApptype(), flowModel.getWf_name()));
                intent.putExtra("apptype", flowModel.getApptype());
                String name = UserManager.getName(flowModel.getUser());

                intent.putExtra("name", name);
                MyUser userModel = flowModel.getUser();
                if (userModel != null) {
                    intent.putExtra("user_url", userModel.getProfile_image_url());
                }
                // Started with request code 225, which this class's onActivityResult does not
                // handle.
                this.startActivityForResult(intent, 225);
                break;
        }
    }

    @Override
    protected BaseRecyclerViewAdapter getAdapter() {
        return new CostListAdapter(getBaseContext());
    }

    @Override
    protected void setRightImageRes() {
        setRightImageRes(R.drawable.new_select,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupWindowUtils.showHomePageGridView(4,CostListActivity.this, recyclerView);
            }
        });
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.is_cost);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 161 returns either a user selection, given as an id list plus an id-to-name map,
        // or an organisation marked by is_select_resout.
        if (requestCode == 161) {
            if (resultCode == RESULT_OK && data != null) {
                TextView titleView = (TextView) findViewById(R.id.title_tv);
                if (data.hasExtra("extra.param.obj1.key")) {
                    HashMap<Long, String> hashMap = (HashMap<Long, String>) data.getSerializableExtra("extra.param.obj1.key");
                    List<Long> mresultList = (List<Long>) data.getSerializableExtra("extra.param.obj.key");
                    if (CollectionUtils.isNotEmpty(mresultList)) {
                        // Only the first selected user is used. Its name from the map, followed by
                        // "的费用", becomes the page title.
                        long userId = mresultList.get(0);
                        mScheduleUserId = userId;
                        mScheduleOrgId = -1;
                        String titile = hashMap.get(userId);
                        titleView.setText(titile.concat("的费用"));

                    }
                } else if (data.hasExtra("is_select_resout")){
                    // An organisation pick sets the org filter to the returned id, or 0 if the
                    // extra is missing, and clears the user filter.
                    mScheduleOrgId=data.getLongExtra("resout_orgID",0);
                    mScheduleUserId=-1;
                    String orgName = data.getStringExtra("resout_orgName");
                    titleView.setText(orgName.concat("的费用"));
                }
                // After any OK result for 161 the shown records are cleared, so later loads fill
                // an empty list under the new filter.
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected int getActivityTag() {
        return R.integer.CostListActivity;
    }
}
