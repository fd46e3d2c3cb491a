/*
 * Shows a paged list of customer-visit sign-in records from the server, optionally narrowed to one
 * user or one organization chosen in a picker. The base list activity drives paging through
 * loadData, which fetches only when directoryType is set. getSendParam builds each request from
 * the page bounds, the date type and whichever filter id is positive, and statusShowDetail merges
 * the parsed rows into the adapter. onActivityResult sets one of mScheduleUserId and
 * mScheduleOrgId, resets the other to -1 and clears the list, so later requests carry the new
 * filter. Tapping a row converts it to a LocationOneModel and opens the detail screen.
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
import com.jw.iworker.db.Helper.SingleInfoHelper;
import com.jw.iworker.db.model.New.MySignInfo;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.location.model.LocationOneModel;
import com.jw.iworker.module.location.ui.AttendDetailActivity;
import com.jw.iworker.module.location.ui.adapter.HomeAttendListAdapter;
import com.jw.iworker.module.ppc.ui.base.BasePPCListActivity;
import com.jw.iworker.module.publicModule.ui.SelectDGOUserActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PermissionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CustomerLocationListActivity extends BasePPCListActivity<MySignInfo>{

    private String attendTitleName;
    /**
     * -1 means no user filter. It is set from the picker result, and while it is positive it takes
     * precedence over mScheduleOrgId in getSendParam.
     */
    private long mScheduleUserId = -1;
    /**
     * -1 means no organization filter. It is sent only when no user filter is positive.
     */
    private long mScheduleOrgId = -1;
    @Override
    protected void initView() {
        super.initView();
        updateUIByPermission();
    }

    /**
     * The title becomes tappable only when the current user may view more than one user id or at
     * least one organization; otherwise it is plain text. The current user id is read from
     * preferences and defaults to 0L.
     */
    private void updateUIByPermission() {
        attendTitleName = getResources().getString(R.string.is_customer_directory_location);
        final Set<Long> permissionUsers = PermissionUtils.getPermissionUsers((Long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L));
        final Set<Long> permissionOrgs = PermissionUtils.getPermissionOrgs((Long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L));
        if(permissionUsers.size() > 1 || permissionOrgs.size() > 0){
            setText(attendTitleName,new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CustomerLocationListActivity.this, SelectDGOUserActivity.class);
                    // The picker gets the allowed user ids as one comma-joined string, single-user
                    // mode, and the allowed org ids as an ArrayList so they travel as a
                    // Serializable extra. Request code 161 routes the answer back to
                    // onActivityResult.
                    intent.putExtra("user_id_can_view", StringUtils.join(permissionUsers, ","));
                    intent.putExtra("user_id_can_view_boolean",true);
                    intent.putExtra("select_holder_layout",1);
                    intent.putExtra("single_user",true);
                    ArrayList<Long> arrayList = new ArrayList<>();
                    arrayList.addAll(permissionOrgs);
                    intent.putExtra("select_org_value", arrayList);
                    startActivityForResult(intent, 161);
                }
            });
        }else {
            setText(attendTitleName);
        }
    }

    @Override
    protected void setRightImageRes() {

    }

    @Override
    protected int getActivityTag() {
        return R.integer.CustomerLocationListActivity;
    }


    @Override
    protected void loadData(long since_time,long max_imte) {
        // When directoryType is false, no request is made at all.
        if(directoryType){
            //地址请求返回数据
            getLocationForNet(since_time, max_imte);
        }
    }

    @Override
    protected void onItemClick(MySignInfo data, int position) {
        // The row is read again from the adapter by position instead of using the data argument,
        // and a null row is ignored. Request code 193 is used for the detail screen.
        MySignInfo signInfo = (MySignInfo) adapter.getDataAtPosition(position);
        if (signInfo != null){
            Intent intent = new Intent(CustomerLocationListActivity.this,AttendDetailActivity.class);
            intent.putExtra("data",toChangeModel(signInfo));
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            startActivityForResult(intent, 193);
        }
    }

    @Override
    protected BaseRecyclerViewAdapter<MySignInfo> getAdapter() {
        return new HomeAttendListAdapter(getBaseContext());
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.is_customer_directory_location);
    }


    /**
     * 根据type请求location接口
     */
    private void getLocationForNet(long since_time,final long max_imte) {
        // The success callback passes max_imte on so that statusShowDetail knows whether this was
        // an older page; errors go to the base class's exception handling.
        NetworkLayerApi.getAttendCustomerData(getSendParam(since_time, max_imte), new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray array) {
                statusShowDetail(array, max_imte);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                checkListDataIsException(volleyError);
            }
        });
    }

    /**
     * Times arrive in milliseconds and are sent in seconds, for example max_imte 5000 becomes "5".
     * A positive max_imte asks for the page older than that time and is sent as a string;
     * otherwise since_time is sent as a number. The page size is fixed at 10.
     */
    private Map<String, Object> getSendParam(long since_time, long max_imte) {
        Map<String, Object> send_data = new HashMap<>();
        send_data.put("count", 10);
        send_data.put("date_type", directoryDate.getTime_type());
        if(max_imte > 0)
            send_data.put("max_time", String.valueOf(max_imte/1000));
        else
            send_data.put("since_time", since_time/1000);

        // With both ids at -1 or 0, no filter parameter is sent.
        if(mScheduleUserId > 0){
            send_data.put("user_id", mScheduleUserId);
        }else if(mScheduleOrgId > 0){
            send_data.put("org_id", mScheduleOrgId);
        }
        return send_data;
    }
    /**
     * 位置直接反馈回来的信息
     */
    @Override
    protected void statusShowDetail(JSONArray jsonArray,  long max_imte) {
        // A null array adds nothing but still stops the refresh animation and re-checks the empty
        // state. Parsed rows of an older page are appended to the end; newer rows replace any row
        // with the same id and go to the top.
        if (jsonArray!=null){
            // Null array elements are skipped; each object is parsed through SingleInfoHelper.
            List<MySignInfo> infos = new ArrayList<>();
            for(int i = 0; i < jsonArray.size(); i++){
                JSONObject info = jsonArray.getJSONObject(i);
                if(info!=null){
                    MySignInfo myTaskInfo = SingleInfoHelper.singleInfoWithDictionary(info);
                    infos.add(myTaskInfo);
                }
            }
            // If the adapter or its list is null, the parsed rows are dropped.
            if(adapter!=null&&adapter.getData()!=null){
                if (max_imte > 0) {
                    adapter.getData().addAll(infos);
                } else {
                    // Matching rows are removed before the prepend so that a refresh returning
                    // rows already shown does not duplicate them; appended older pages are not
                    // checked this way.
                    removeSameRows(adapter.getData(), infos);
                    adapter.getData().addAll(0, infos);
                }
                adapter.notifyDataSetChanged();
            }
        }
        if(recyclerView.isRefreshing()){
            recyclerView.disMissRefreshAnimation();
        }
        checkListDataIsEmpty();
    }

    /**
     * Removes every existing row whose id equals the id of any incoming row. Ids are compared
     * through their string forms, and a null on either side never matches. The cost is rows times
     * incoming rows.
     */
    private void removeSameRows(List<MySignInfo> data, List<MySignInfo> infos) {
        for (MySignInfo info : infos) {
            Iterator<MySignInfo> it = data.iterator();
            while (it.hasNext()) {
                MySignInfo row = it.next();
                if (row != null && info != null && String.valueOf(row.getId()).equals(String.valueOf(info.getId()))) {
                    it.remove();
                }
            }
        }
    }

    /**
     * Copies the sign-in fields into the model the detail screen takes. A missing picture,
     * customer or user gives empty strings and 0 ids instead of failing, and a null signInfo gives
     * an unfilled model.
     */
    private LocationOneModel toChangeModel(MySignInfo signInfo) {
        LocationOneModel locationOneModel = new LocationOneModel();
        if (signInfo != null) {
            locationOneModel.setId(signInfo.getId());
            locationOneModel.setLat(signInfo.getLat());
            locationOneModel.setLng(signInfo.getLng());
            locationOneModel.setAddress(signInfo.getAddress());
            locationOneModel.setAddress_id(signInfo.getAddress_id());
            locationOneModel.setBmiddle_pic(signInfo.getPicture() == null ? "" : signInfo.getPicture().getBmiddle_pic());
            locationOneModel.setDate(signInfo.getDate());
            locationOneModel.setmCustomerId(signInfo.getCustomer() == null ? 0 : signInfo.getCustomer().getId());
            locationOneModel.setmCustomerName(signInfo.getCustomer() == null ? "" : signInfo.getCustomer().getCustomer_name());
            locationOneModel.setPost_comment_id(signInfo.getPost_comment_id());
            locationOneModel.setOriginal_pic(signInfo.getPicture() == null ? "" : signInfo.getPicture().getOriginal_pic());
            locationOneModel.setThumbnail_pic(signInfo.getPicture() == null ? "" : signInfo.getPicture().getThumbnail_pic());
            // The task post id is copied only when it is positive and a task object is present;
            // otherwise the model keeps its own default.
            if(signInfo.getTask_post_id() > 0 && signInfo.getTask() != null){
                locationOneModel.setTask_post_id(signInfo.getTask_post_id());
            }
            locationOneModel.setOuting_post_id(signInfo.getOuting_post_id());
            locationOneModel.setUserId(signInfo.getUser() == null ? 0 : signInfo.getUser().getId());
            locationOneModel.setUserName(signInfo.getUser() == null ? "" : signInfo.getUser().getName());
            locationOneModel.setNode(signInfo.getRemarks());
        }
        return locationOneModel;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 161 is the request code used for the user or organization picker.
        if (requestCode == 161) {
            TextView titleTV = (TextView) findViewById(R.id.title_tv);
            if (resultCode == RESULT_OK && data != null) {
                // There are two result shapes. A user choice carries an id-to-name map plus an id
                // list; its first id becomes the filter and clears the org filter. An org choice
                // is flagged by is_select_resout and sets the org id (0 if the extra is absent)
                // while clearing the user filter. Either way the title becomes the chosen name
                // followed by the suffix.
                if (data.hasExtra("extra.param.obj1.key")) {
                    HashMap<Long, String> map = (HashMap<Long, String>) data.getSerializableExtra("extra.param.obj1.key");
                    List<Long> userIds = (List<Long>) data.getSerializableExtra("extra.param.obj.key");
                    if (CollectionUtils.isNotEmpty(userIds)) {
                        mScheduleUserId = userIds.get(0);
                        mScheduleOrgId = -1;
                        String attendString = map.get(mScheduleUserId);
                        titleTV.setText(attendString.concat("的客户拜访"));
                    }
                } else if(data.hasExtra("is_select_resout")){
                    mScheduleOrgId = data.getLongExtra("resout_orgID", 0);
                    mScheduleUserId = -1;
                    String  org_name = data.getStringExtra("resout_orgName");
                    titleTV.setText(org_name.concat("的客户拜访"));
                }
                // Any OK result with data clears the list, even when neither extra was present, so
                // that rows from the previous filter do not stay on screen.
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            }
        }
    }

}
