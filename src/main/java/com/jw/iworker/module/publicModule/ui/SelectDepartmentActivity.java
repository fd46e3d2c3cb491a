/*
 * Lets the user pick groups or organization departments and returns the picks to the caller.
 * initData reads the mode and any earlier selection from the intent extras. It then fills the list
 * from one of three sources: a list passed in the intent, a network group request, or the local
 * database after an organization-change check. Clicks toggle rows in mHasSelectData, which the
 * adapter uses to mark them; if a non-empty set of allowed group ids was passed, tapping a group
 * returns it at once as a single choice. The confirm button returns the whole selection, or shows
 * a toast when nothing is picked.
 */
package com.jw.iworker.module.publicModule.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.GroupHelper;
import com.jw.iworker.db.model.New.MyGroup;
import com.jw.iworker.db.model.New.MyOrganization;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.publicModule.ui.adapter.SelectDepartmentAdapter;
import com.jw.iworker.module.publicModule.ui.bean.SelectDepartmentData;
import com.jw.iworker.db.model.TaskFlowAssignModel;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择组织架构
 */
public class SelectDepartmentActivity extends BaseActivity implements AdapterView.OnItemClickListener{
    private ListView mSelectLv;
    private SelectDepartmentAdapter mDepartAdapter;
    /**
     * Rows currently shown. onItemClick looks rows up by position in this list, so it has to be
     * replaced together with the adapter's data.
     */
    List<SelectDepartmentData> mSelectList = new ArrayList<>();
    private ArrayList<SelectDepartmentData> mHasSelectData = new ArrayList<>();
    public static final int TYPE_GROUP = 0;
    public static final int TYPE_DEPARTMENT = 1;
    /**
     * When true, rows come from a TaskFlowAssignModel list in the intent instead of from the
     * network or the database.
     */
    private boolean is_dataSourceLocal = false;//表示数据源是否是本地添加的

    private int selectType = 0; //对应上面那俩变量，0表示选择分组，1表示选择组织架构
    public static final String IS_HAS_SELECT_GROUP_DATA = "is_has_select_group_data";//下发给该Activity 之前已经选择了的数据。
    public static final String IS_CAN_SELECT_IDS = "is_can_select_ids";
    /**
     * When non-null, groups from the server whose id is not in this list are dropped. When
     * non-empty, tapping a group returns it immediately instead of adding it to the selection.
     */
    private List<Long> canSelectGroupIds;//该列表中的才是可选的分组。

    public static final int SELECT_GROUP_SINGLE = 0X0E3;


    @Override
    protected int getActivityTag() {
        return R.integer.SelectDepartmentActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.select_department_layout;
    }

    @Override
    protected void initView() {
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setRightText(R.string.is_positive_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSelectData();
            }
        });
        mSelectLv = (ListView)findViewById(R.id.seelect_department_lv);
        mDepartAdapter = new SelectDepartmentAdapter(getBaseContext());
        mSelectLv.setAdapter(mDepartAdapter);
    }

    @Override
    protected void initEvent() {
        mSelectLv.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if(intent.getExtras() != null){
            // Defaults to TYPE_GROUP when the extra is absent. A value other than 0 or 1 matches
            // neither branch below, so the list stays empty.
            selectType = intent.getExtras().getInt("extra.param.type.key",TYPE_GROUP);
            is_dataSourceLocal = intent.getExtras().getBoolean("extra.param.type2.key",false);

            if(intent.hasExtra(IS_HAS_SELECT_GROUP_DATA)){
                // Replaces the empty default list with the caller's earlier picks so those rows
                // start marked.
                mHasSelectData = (ArrayList<SelectDepartmentData>) intent.getExtras().getSerializable(IS_HAS_SELECT_GROUP_DATA);
            }

            if(intent.hasExtra(IS_CAN_SELECT_IDS)){
                canSelectGroupIds = (List<Long>) intent.getExtras().getSerializable(IS_CAN_SELECT_IDS);
            }

        }
        if(selectType  == TYPE_GROUP) {
            //分组
            setText(getResources().getString(R.string.is_select_group));
            if (is_dataSourceLocal){
                // Local rows are read from "select_group_for_incoming" and all start unselected.
                // Marking them depends only on mHasSelectData.
                List<TaskFlowAssignModel> assertList = (List<TaskFlowAssignModel>)intent.getExtras().getSerializable("select_group_for_incoming");
                mSelectList = setHasSelectData(assertList);
                if(CollectionUtils.isNotEmpty(mSelectList)){
                    mDepartAdapter.setData(mSelectList);
                    mDepartAdapter.notifyDataSetChanged();
                }
            }else {
                Map params = new HashMap();
                // The stored current user id, or 0L when none is saved.
                params.put("user_id", PreferencesUtils.getPreferenceValue("iworker.userid", 0L));
                // Runs asynchronously, so rows appear only in the callback, after initData has
                // returned. A null or empty response leaves the list empty, and errors are
                // ignored.
                NetworkLayerApi.requestGroup(params, new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        if (response != null && response.size() > 0) {
                            List<MyGroup> myGroupsList = new ArrayList<MyGroup>();
                            long currentUserId = (Long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L);
                            for (int i = 0; i < response.size(); i++) {
                                JSONObject groupWithDictionary = response.getJSONObject(i);
                                if (groupWithDictionary != null) {
                                    MyGroup myGrouph = GroupHelper.groupWithDictionary(groupWithDictionary);
                                    if (myGrouph != null) {
                                        // Each kept group is stamped with the current user id,
                                        // whether or not the id filter applies.
                                        if(canSelectGroupIds!=null){
                                            if(canSelectGroupIds.contains(myGrouph.getId())){
                                                myGrouph.setUser_id(currentUserId);
                                                myGroupsList.add(myGrouph);
                                            }
                                        }else{
                                            myGrouph.setUser_id(currentUserId);
                                            myGroupsList.add(myGrouph);
                                        }

                                    }
                                }
                            }
                            showGroupAdapter(myGroupsList);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
            }


            // Runs right away, before any network reply arrives, so the adapter already holds the
            // earlier picks when the rows arrive later.
            if (CollectionUtils.isNotEmpty(mHasSelectData)) {
                mDepartAdapter.setHasSelectData(mHasSelectData);
                mDepartAdapter.notifyDataSetChanged();
            }
            //组织架构
        }else if(selectType  == TYPE_DEPARTMENT){
            setText(getResources().getString(R.string.is_select_department));
            if(is_dataSourceLocal){
                List<TaskFlowAssignModel> assertList = (List<TaskFlowAssignModel>)intent.getExtras().getSerializable("select_org_for_incoming");
                mSelectList = setHasSelectData(assertList);
                if(CollectionUtils.isNotEmpty(mSelectList)){
                    mDepartAdapter.setData(mSelectList);
                    mDepartAdapter.notifyDataSetChanged();
                }
                return;
            }else {
                // The response body is not read. On success, rows are loaded from the local
                // database, keeping only organizations whose status equals 1L; on error, nothing
                // is shown.
                NetworkLayerApi.checkOrgChange(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        List<MyOrganization> tempList = DbHandler.findAllWithEqual(MyOrganization.class, "status",1L);
                        mSelectList = setSelectDepartmentData(tempList);
                        if(CollectionUtils.isNotEmpty(mSelectList)){
                            mDepartAdapter.setData(mSelectList);
                            mDepartAdapter.notifyDataSetChanged();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
            }

        }
    }

    /**
     * An empty converted list leaves the adapter's previous data in place, but mSelectList is
     * still replaced.
     */
    private void showGroupAdapter(List<MyGroup> myGroupsList) {
        mSelectList = setSelectGroupData(myGroupsList);
        if(CollectionUtils.isNotEmpty(mSelectList)){
            mDepartAdapter.setData(mSelectList);
            mDepartAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Maps each non-null TaskFlowAssignModel to an unselected row tagged with the current
     * selectType. A null or empty input gives an empty list.
     */
    private List<SelectDepartmentData> setHasSelectData(List<TaskFlowAssignModel> assertList) {
        List<SelectDepartmentData> tempList = new ArrayList<>();
        if(CollectionUtils.isNotEmpty(assertList)){
            for(TaskFlowAssignModel tempModel: assertList){
                if(tempModel!=null){
                    SelectDepartmentData tempData = new SelectDepartmentData();
                    tempData.setId(tempModel.getId());
                    tempData.setName(tempModel.getName());
                    tempData.setType(selectType);
                    tempData.setIsSelected(false);
                    tempList.add(tempData);
                }
            }
        }
        return tempList;
    }

    /**
     * Each organization becomes an unselected TYPE_DEPARTMENT row with the same id and name.
     */
    private List<SelectDepartmentData> setSelectDepartmentData(List<MyOrganization> organizationList) {
        List<SelectDepartmentData> selectList = new ArrayList<>();
        if(CollectionUtils.isNotEmpty(organizationList)){
            for(MyOrganization tempOr: organizationList){
                SelectDepartmentData tempSe = new SelectDepartmentData();
                tempSe.setId(tempOr.getId());
                tempSe.setName(tempOr.getName());
                tempSe.setType(TYPE_DEPARTMENT);
                tempSe.setIsSelected(false);
                selectList.add(tempSe);
            }
        }
        return selectList;
    }

    /**
     * Group rows also carry their members' ids and names as two parallel lists in the same order.
     * Groups without members leave both lists unset.
     */
    private List<SelectDepartmentData> setSelectGroupData(List<MyGroup> organizationList) {
        List<SelectDepartmentData> selectList = new ArrayList<>();
        if(CollectionUtils.isNotEmpty(organizationList)){
            for(MyGroup tempOr: organizationList){
                SelectDepartmentData tempSe = new SelectDepartmentData();
                tempSe.setId(tempOr.getId());
                tempSe.setName(tempOr.getName());
                tempSe.setType(TYPE_GROUP);
                tempSe.setIsSelected(false);
                if(CollectionUtils.isNotEmpty(tempOr.getMembers())){
                    List<Long> mHasUserIdList = new ArrayList<>();
                    List<String> mHasUserUserList = new ArrayList<>();
                    for(MyUser mu :tempOr.getMembers()){
                        mHasUserIdList.add(mu.getId());
                        mHasUserUserList.add(mu.getName());
                    }
                    tempSe.setmHasUserIdList(mHasUserIdList);
                    tempSe.setmHasUserUserList(mHasUserUserList);
                }
                selectList.add(tempSe);
            }
        }
        return selectList;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions outside mSelectList are ignored.
        if(position >=0 && position < mSelectList.size()){
            SelectDepartmentData tempData = mSelectList.get(position);
            if(tempData != null) {

                if (tempData.getType() == TYPE_DEPARTMENT) {
                    //添加
                    toDoSelectData(tempData);
                } else if (tempData.getType() == TYPE_GROUP) {
                    // Single-choice mode returns the group's id and name plus
                    // select_group_result=true and closes the screen, bypassing the confirm
                    // button.
                    if (CollectionUtils.isNotEmpty(canSelectGroupIds)) {
                        //单选
                        Intent intent = new Intent();
                        intent.putExtra("result_groupID", tempData.getId());
                        intent.putExtra("result_groupName", tempData.getName());
                        intent.putExtra("select_group_result", true);

                        setResult(RESULT_OK, intent);
                        finish();
                        return;

                    } else {
                        //添加
                        toDoSelectData(tempData);
                    }
                }

                // Hands the updated selection back to the adapter so the tapped row's marker is
                // redrawn.
                if(mDepartAdapter != null && mHasSelectData != null){
                    mDepartAdapter.setHasSelectData(mHasSelectData);
                    mDepartAdapter.notifyDataSetChanged();
                }
            }
        }
    }


    /**
     * Toggles by id. A matching entry is removed and the method returns; otherwise the row is
     * appended. Example: with picks [5, 8], tapping 8 leaves [5], and tapping 3 gives [5, 3]. The
     * removal inside the for-each loop is followed at once by return, so the loop never advances
     * after changing the list.
     */
    private void toDoSelectData(SelectDepartmentData tempData) {
        if(tempData != null){

            if(CollectionUtils.isNotEmpty(mHasSelectData)){
                for(SelectDepartmentData tempModel:mHasSelectData){
                    if(tempModel.getId() == tempData.getId()){
                        mHasSelectData.remove(tempModel);
                        return;
                    }
                }
                mHasSelectData.add(tempData);
            }else{
                if(mHasSelectData != null){
                    mHasSelectData.add(tempData);
                }else{
                    // Covers the case where the incoming extra held null instead of a list.
                    mHasSelectData = new ArrayList<>();
                    mHasSelectData.add(tempData);
                }
            }
        }
    }


    private void sendSelectData() {
        // Checks the selection, not the shown rows, so confirming with nothing picked only shows a
        // toast naming groups or departments according to selectType.
        if(CollectionUtils.isEmpty(mHasSelectData)){
            if(selectType == TYPE_GROUP) {
                ToastUtils.showShort("请选择群组");
            }else if(selectType == TYPE_DEPARTMENT){
                ToastUtils.showShort("请选择部门");
            }

        }else{
            Intent intent = new Intent();
            // Uses the same key as the mode extra read in initData. putParcelableArrayListExtra
            // requires the rows to be Parcelable.
            intent.putParcelableArrayListExtra("extra.param.type.key",mHasSelectData);
            setResult(RESULT_OK,intent);
            finish();
        }
    }
}
