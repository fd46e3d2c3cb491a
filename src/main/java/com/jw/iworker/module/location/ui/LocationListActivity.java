/*
 * Shows sign-in records for the logged-in user, or for users or an organisation chosen in a
 * picker, in a swipe-refresh list. initView seeds mSelectIds with the current user id from
 * preferences, and initData shows up to ten cached records of that user before starting a network
 * load. getData fetches records newer than the first shown one; refreshMore fetches records older
 * than the last shown one. Both save parsed records with DbHandler and pass them to the swipe
 * layout. onActivityResult changes mSelectIds and the title after a picker returns, clears the
 * list and reloads, so mSelectIds, mTitleName and the adapter's data are shared by every path.
 */
package com.jw.iworker.module.location.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commons.RecyclerItemClick;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.SingleInfoHelper;
import com.jw.iworker.db.Helper.UserHelper;
import com.jw.iworker.db.model.New.MyOrganization;
import com.jw.iworker.db.model.New.MySignInfo;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.location.model.LocationOneModel;
import com.jw.iworker.module.location.ui.adapter.HomeAttendListAdapter;
import com.jw.iworker.module.publicModule.ui.SelectDGOUserActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.PermissionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.widget.MySwipeRefreshLayout;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/*
 * 描述：签到记录
 * **/
public class LocationListActivity extends BaseActivity {
    /**
     * User ids whose records are requested, joined by StringUtils.getUserIds into the user_ids
     * parameter; starts with only the current user and is replaced or refilled in
     * onActivityResult.
     */
    private List<Long> mSelectIds = new ArrayList<>();
    private MySwipeRefreshLayout mSwipeRefreshLayout;
    private HomeAttendListAdapter mHomeAttendListAdapter;
    private String mTitleName;
    private MyHandler mMyHandler;
    /**
     * True for external users, who get a plain title; others go through isDisplayTitleLogo, which
     * may make the title open the user picker.
     */
    private Boolean is_out_comPany = false;

    @Override
    protected int getActivityTag() {
        return R.integer.LocationListActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_loaction_list_layout;
    }


    @Override
    protected void initView() {
        // The user id preference defaults to 0L, and the same lookup is repeated wherever the
        // current user is needed.
        is_out_comPany = PermissionUtils.isExternal((Long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L));
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSwipeRefreshLayout = (MySwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        mHomeAttendListAdapter = new HomeAttendListAdapter(getBaseContext());
        // The swipe layout holds the adapter, so later list updates go through
        // mSwipeRefreshLayout.notifyDataSetChanged instead of the adapter.
        mSwipeRefreshLayout.setAdapter(mHomeAttendListAdapter);

        mSelectIds.add((Long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L));
        String loginName = UserHelper.getLoginUserName();
        // Default title, the login name followed by "的签到"; isDisplayTitleLogo and onActivityResult
        // reuse or overwrite it.
        mTitleName = loginName.concat("的签到");


    }

    @Override
    protected void initEvent() {
        // The handler keeps only a weak reference to this activity; see MyHandler.
        mMyHandler = new MyHandler(this);
        mHomeAttendListAdapter.setOnItemClickListener(new RecyclerItemClick() {
            @Override
            public void onItemClick(int position) {
                // The row is converted to a LocationOneModel and sent as the "data" extra; this
                // uses the same request code 193 as the picker, and onActivityResult does not tell
                // the two apart by request code.
                MySignInfo mySignInfo = (MySignInfo) mHomeAttendListAdapter.getDataAtPosition(position);
                if (mySignInfo != null) {
                    Intent mIntent = new Intent(LocationListActivity.this, AttendDetailActivity.class);
                    mIntent.putExtra("data", toChangeModel(mySignInfo));
                    mIntent.addCategory(Intent.CATEGORY_DEFAULT);
                    startActivityForResult(mIntent, 193);
                }

            }
        });

    }

    @Override
    protected void initData() {
        // The title is set here, not in initView, because isDisplayTitleLogo also makes it
        // clickable when the user may view others.
        if (is_out_comPany) {
            setText(mTitleName);
        } else {
            isDisplayTitleLogo();
        }

        // Pull-down calls refreshNew, which loads newer records; loading more calls refreshMore,
        // which loads older ones.
        refreshInterface = new MySwipeRefreshLayout.RefreshInterface() {
            @Override
            public void refreshNew() {
                getData();
            }

            @Override
            public void refreshMore() {
                // The last shown record's date becomes max_time, with since_time 0, so getParamter
                // sends only max_time and the server returns records before that moment.
                MySignInfo mySignInfo = (MySignInfo) mHomeAttendListAdapter.getDataAtPosition(mHomeAttendListAdapter.getItemCount() - 1);
                NetworkLayerApi.requestLocationList(getParamter(StringUtils.getUserIds(mSelectIds), 0, DateUtils.mDoubletoLong(mySignInfo.getDate())), new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        mSwipeRefreshLayout.disMissRefreshAnimation();
                        // Null entries and entries that SingleInfoHelper cannot turn into a
                        // MySignInfo are skipped; the rest are saved, then handed to the layout
                        // with true, where getData passes false.
                        if (jsonObject.containsKey("create_data")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("create_data");
                            if (jsonArray != null && jsonArray.size() > 0) {
                                List dbModels = new ArrayList();
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    JSONObject mJsonObject = jsonArray.getJSONObject(i);
                                    if (mJsonObject != null) {
                                        MySignInfo mMySignInfo = SingleInfoHelper.singleInfoWithDictionary(mJsonObject);
                                        if (mMySignInfo != null) {
                                            dbModels.add(mMySignInfo);
                                        }
                                    }
                                }
                                DbHandler.addAll(dbModels);
                                mSwipeRefreshLayout.notifyDataSetChanged(dbModels, true);
                            }
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // On failure only the animation stops; the list keeps what it had.
                        mSwipeRefreshLayout.disMissRefreshAnimation();
                    }
                });

            }
        };
        // The callbacks are registered before the cached rows are shown and the first load starts.
        mSwipeRefreshLayout.setRefreshAction(refreshInterface, false);
        // Takes up to ten records ordered on date and keeps those of the current user, so fewer
        // may show: ten cached with four of this user shows four.
        List<MySignInfo> mySignInfos = DbHandler.findTopElements(MySignInfo.class, "date", 10);
        if (CollectionUtils.isNotEmpty(mySignInfos)) {
            long userid = (Long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L);
            List<MySignInfo> mMySignInfoList = new ArrayList();
            for (MySignInfo mMySignInfo : mySignInfos) {
                if (mMySignInfo != null && mMySignInfo.getUser() != null && mMySignInfo.getUser().getId() == userid) {
                    mMySignInfoList.add(mMySignInfo);
                }
            }
            //更新列表数据
            mSwipeRefreshLayout.notifyDataSetChanged(mMySignInfoList, false);
        }
        // Starts the first load only when no refresh is already running, so two requests do not
        // overlap.
        if (!mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(true);
            getData();
        }


    }

    /**
     * Kept as a field so onActivityResult can call refreshNew after a new selection.
     */
    MySwipeRefreshLayout.RefreshInterface refreshInterface;

    /**
     * Uses the first shown record's date as since_time so only newer records come back; with no
     * first record since_time stays 0. Parsed records are saved and passed to the layout with
     * false.
     */
    private void getData() {
        long since_time = 0;
        if (mHomeAttendListAdapter.getDataAtPosition(0) != null) {
            MySignInfo mySignInfo = (MySignInfo) mHomeAttendListAdapter.getDataAtPosition(0);
            since_time = DateUtils.mDoubletoLong(mySignInfo.getDate());
        } else {
            since_time = 0;
        }
        NetworkLayerApi.requestLocationList(getParamter(StringUtils.getUserIds(mSelectIds), since_time, 0L), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                mSwipeRefreshLayout.disMissRefreshAnimation();
                if (jsonObject.containsKey("create_data")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("create_data");
                    if (jsonArray != null && jsonArray.size() > 0) {
                        List dbModels = new ArrayList();
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JSONObject mJsonObject = jsonArray.getJSONObject(i);
                            if (mJsonObject != null) {
                                MySignInfo mMySignInfo = SingleInfoHelper.singleInfoWithDictionary(mJsonObject);
                                if (mMySignInfo != null) {
                                    dbModels.add(mMySignInfo);
                                }
                            }
                        }
                        DbHandler.addAll(dbModels);
                        mSwipeRefreshLayout.notifyDataSetChanged(dbModels, false);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The animation is stopped only for a non-null error.
                if (volleyError != null) {
                    mSwipeRefreshLayout.disMissRefreshAnimation();
                }
            }
        });
    }

    /**
     * Sends exactly one time bound: max_time when it is positive, otherwise since_time, even when
     * that is 0. Both are divided by 1000 with integer division, e.g. since_time 1,700,000,123,456
     * becomes 1,700,000,123. count is always 10.
     */
    private Map<String, Object> getParamter(String user_ids, long since_time, long max_tiem) {
        Map<String, Object> paramter = new HashMap<String, Object>();
        paramter.put("user_ids", user_ids);
        if (max_tiem > 0) {
            paramter.put("max_time", max_tiem / 1000);
        } else {
            paramter.put("since_time", since_time / 1000);
        }
        paramter.put("count", 10);
        return paramter;
    }

    /**
     * Copies a MySignInfo into the model given to AttendDetailActivity. A missing picture gives
     * empty strings for all three picture URLs, a missing customer gives id 0 and an empty name,
     * and a missing user gives 0 and an empty name. task_post_id is copied only when it is
     * positive and a task is attached; otherwise the model keeps its own default.
     */
    private LocationOneModel toChangeModel(MySignInfo mySignInfo) {
        LocationOneModel mLocationOneModel = new LocationOneModel();
        if (mySignInfo != null) {
            mLocationOneModel.setId(mySignInfo.getId());
            mLocationOneModel.setLat(mySignInfo.getLat());
            mLocationOneModel.setLng(mySignInfo.getLng());
            mLocationOneModel.setAddress(mySignInfo.getAddress());
            mLocationOneModel.setAddress_id(mySignInfo.getAddress_id());
            mLocationOneModel.setBmiddle_pic(mySignInfo.getPicture() == null ? "" : mySignInfo.getPicture().getBmiddle_pic());
            mLocationOneModel.setDate(mySignInfo.getDate());
            mLocationOneModel.setmCustomerId(mySignInfo.getCustomer() == null ? 0 : mySignInfo.getCustomer().getId());
            mLocationOneModel.setmCustomerName(mySignInfo.getCustomer() == null ? "" : mySignInfo.getCustomer().getCustomer_name());
            mLocationOneModel.setPost_comment_id(mySignInfo.getPost_comment_id());
            mLocationOneModel.setOriginal_pic(mySignInfo.getPicture() == null ? "" : mySignInfo.getPicture().getOriginal_pic());
            mLocationOneModel.setThumbnail_pic(mySignInfo.getPicture() == null ? "" : mySignInfo.getPicture().getThumbnail_pic());
            if(mySignInfo.getTask_post_id()>0&&mySignInfo.getTask()!=null){
                mLocationOneModel.setTask_post_id(mySignInfo.getTask_post_id());
            }
            mLocationOneModel.setOuting_post_id(mySignInfo.getOuting_post_id());
            mLocationOneModel.setUserId(mySignInfo.getUser()!=null?mySignInfo.getUser().getId():0l);
            mLocationOneModel.setUserName(mySignInfo.getUser()!=null?mySignInfo.getUser().getName():"");
            mLocationOneModel.setNode(mySignInfo.getRemarks());


        }
        return mLocationOneModel;
    }

    /**
     * Sets the plain title first, then reads the users and organisations the current user may
     * view.
     */
    private void isDisplayTitleLogo() {
        setText(mTitleName);
        final Set permissionUsers = PermissionUtils.getPermissionUsers(((Long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L)).longValue());
        final Set permissionOrgs = PermissionUtils.getPermissionOrgs(((Long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L)).longValue());
        // Only users who may view others get a clickable title to pick whose records to show
        if (permissionUsers.size() > 1) {
            // The picker gets the permitted user ids as a comma-joined string and is asked for a
            // single user; its result comes back under request code 193.
            setText(mTitleName, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent(LocationListActivity.this, SelectDGOUserActivity.class);
                    mIntent.putExtra("user_id_can_view", StringUtils.join(permissionUsers, ","));
                    mIntent.putExtra("user_id_can_view_boolean", true);
                    mIntent.putExtra("select_holder_layout", 1);
                    mIntent.putExtra("single_user", true);
                    List mLongList = new ArrayList();
                    // The Set is copied into an ArrayList so it can be passed as a Serializable
                    // extra.
                    mLongList.addAll(permissionOrgs);
                    mIntent.putExtra("select_org_value", (Serializable) mLongList);
                    startActivityForResult(mIntent, 193);
                }
            });
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK leaves the list and selection unchanged.
        if (resultCode == Activity.RESULT_OK) {
            // For request code 12576 only newer records are fetched, with no change to the
            // selection or the list.
            if (requestCode == 12576) {
                getData();
                return;
            }


            if (data != null) {
                // When the picker returns ids, its list object becomes mSelectIds.
                List<Long> selectIds = (List<Long>) data.getSerializableExtra("extra.param.obj.key");
                if (selectIds != null) {
                    mSelectIds = selectIds;
                }
                HashMap<Long, String> idNames = (HashMap<Long, String>) data.getSerializableExtra("extra.param.obj1.key");
                // The title changes only when exactly one name comes back; that name is looked up
                // by the first selected id.
                if (CollectionUtils.isNotEmpty(selectIds) && idNames != null && idNames != null && idNames.size() == 1) {
                    String title = idNames.get(selectIds.get(0)).concat("的签到");
                    TextView mTextView = (TextView) findViewById(R.id.title_tv);
                    mTextView.setText(title);
                }
                // An organisation choice overrides the user selection: the title takes the
                // organisation's name, and mSelectIds is refilled with the ids PermissionUtils
                // returns for that organisation.
                boolean is_select_resout = data.getBooleanExtra("is_select_resout", false);
                if (is_select_resout) {
                    long mlongravalue = data.getLongExtra("resout_orgID", 0l);
                    mTitleName = ((MyOrganization) DbHandler.findById(MyOrganization.class, mlongravalue)).getName().concat("的签到");
                    TextView mTextView = (TextView) findViewById(R.id.title_tv);
                    mTextView.setText(mTitleName);
                    if (mSelectIds != null) {
                        mSelectIds.clear();
                        mSelectIds.addAll(PermissionUtils.getOtherManagerAndMember(mlongravalue));
                    }
                    // Re-applies the title rules from initData so users who may view others keep a
                    // clickable title after it was replaced.
                    if (is_out_comPany) {
                        setText(mTitleName);
                    } else {
                        isDisplayTitleLogo();
                    }

                }
                // Clearing first keeps records of the previous selection out of the list and out
                // of the since_time that getData reads from position 0.
                mHomeAttendListAdapter.getData().clear();
                mHomeAttendListAdapter.notifyDataSetChanged();
                mSwipeRefreshLayout.disMissRefreshAnimation();
                // The running animation is stopped and a new one started to mark the fresh load
                // triggered through refreshNew.
                mSwipeRefreshLayout.setRefreshing(true);
                refreshInterface.refreshNew();
            }

        }
    }

    /**
     * Handler holding only a weak reference to the activity, so a pending message does not keep a
     * closed activity alive. handleMessage expects msg.obj to be a list whose first set is
     * permitted user ids and second is permitted organisation ids; it makes the title clickable
     * under the same rule as isDisplayTitleLogo.
     */
    private static class MyHandler extends Handler {
        private WeakReference<LocationListActivity> mLocationListActivityWeakReference;

        public MyHandler(LocationListActivity mLocationListActivity) {
            mLocationListActivityWeakReference = new WeakReference<>(mLocationListActivity);

        }

        @Override
        public void handleMessage(Message msg) {
            // If the activity has already been collected, the message is ignored.
            final LocationListActivity lLocationListActivity = mLocationListActivityWeakReference.get();
            if (lLocationListActivity != null) {
                List<Set> sets = (ArrayList<Set>) msg.obj;
                final Set<Long> permissionUsers = sets.get(0);
                final Set<Long> permissionOrgs = sets.get(1);
                // Only when more than one user may be viewed does the title open the single-user
                // picker.
                if (permissionUsers.size() > 1) {
                    long[] user_id_can_view = new long[permissionUsers.size()];
                    int i = 0;
                    for (Long item : permissionUsers) {
                        user_id_can_view[i++] = (long) item;
                    }
                    lLocationListActivity.setText(lLocationListActivity.mTitleName, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent mIntent = new Intent(lLocationListActivity, SelectDGOUserActivity.class);
                            mIntent.putExtra("user_id_can_view", StringUtils.join(permissionUsers, ","));
                            mIntent.putExtra("user_id_can_view_boolean", true);
                            mIntent.putExtra("select_holder_layout", 1);
                            mIntent.putExtra("single_user", true);
                            List<Long> mLongList = new ArrayList<Long>();
                            mLongList.addAll(permissionOrgs);
                            mIntent.putExtra("select_org_value", (Serializable) mLongList);
                            lLocationListActivity.startActivityForResult(mIntent, 193);
                        }
                    });
                }
            }
        }
    }
}
