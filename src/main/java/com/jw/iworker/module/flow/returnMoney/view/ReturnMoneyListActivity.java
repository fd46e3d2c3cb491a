/*
 * Lists actual return-money flows in one of three modes picked from the launching intent. In
 * relation mode it pages through bill relation items using a page counter and a no-more-data flag.
 * Otherwise the base directoryType flag chooses between a customer-wide list, filtered by date and
 * by a chosen user or organization, and a list scoped to one associated customer, project,
 * business or expected return. Customer-wide and associated loads page by time, with since_id or
 * max_id turned into seconds. Every response goes through statusShowDetail, which converts rows to
 * MyFlow and appends only ids not already shown.
 */
package com.jw.iworker.module.flow.returnMoney.view;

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
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.db.Helper.FlowHelper;
import com.jw.iworker.db.model.New.MyFlow;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.flow.ui.FlowEnum;
import com.jw.iworker.module.ppc.adapter.MyProjectDynamicAdapter;
import com.jw.iworker.module.ppc.expectedReturn.model.RelationItemParamBean;
import com.jw.iworker.module.ppc.ui.base.BasePPCListActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 实际回款总表
 */

public class ReturnMoneyListActivity extends BasePPCListActivity<MyFlow> {

    /**
     * Set only by getAssociateRmData; it stays null in relation and directory modes, which decides
     * whether the add button passes associate parameters.
     */
    private FlowEnum.ActualRmAssociateType associateType;

    private long associateId;
    private String associateName;
    /**
     * Set after an empty page, so relation mode sends no further requests until a refresh.
     */
    private boolean noMoreData;
    /**
     * -1 means no user filter; a positive user id or org id set in onActivityResult narrows the
     * customer-wide list, and setting one resets the other to -1.
     */
    private long mScheduleUserId = -1l;
    private long mScheduleOrgId = -1l;
    /**
     * Page index used only in relation mode; it is reset to 1 on refresh and incremented after
     * each non-empty page.
     */
    private int page = 1;

    /**
     * True when the intent carries relation_bill_flag set to true; relation mode then overrides
     * both directory modes.
     */
    private boolean relationBillFlag;
    private RelationItemParamBean relationParam;

    @Override
    protected void initView() {
        super.initView();
        updateUIByPermission();
    }


    private String returnMoneyTitleName;
    private void updateUIByPermission() {
        returnMoneyTitleName = getResources().getString(R.string.actual_rm_module);
        setText(returnMoneyTitleName);
    }

    @Override
    protected void loadData(long since_id, long max_id) {
        // Relation mode ignores since_id and max_id and pages by its own counter.
        if( relationBillFlag ){
            getRelationData(relationParam);
            return;
        }
        if (!directoryType){
            getAssociateRmData(since_id, max_id);
        } else {
            getCustomerAllRmData(since_id, max_id);
        }
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // relation_param_bean is read only when relation_bill_flag is present; without it
        // relationParam stays null and getRelationData shows a missing-parameter toast.
        if( intent.hasExtra("relation_bill_flag") ){
            relationBillFlag = intent.getBooleanExtra("relation_bill_flag", false);
            if( intent.hasExtra("relation_param_bean") ){
                relationParam = (RelationItemParamBean) intent.getSerializableExtra("relation_param_bean");
            }
        }
        // The relation fields are assigned before the base initialization runs, so they are
        // already set for anything it starts.
        super.initData();

    }

    private void getRelationData(RelationItemParamBean paramsBean){
        // A pull-to-refresh restarts at page 1 and clears the stop flag before the check below.
        if( recyclerView.isRefreshing() ){
            page = 1;
            noMoreData = false;
        }
        if( noMoreData ){
            return;
        }
        if( paramsBean == null){
            ToastUtils.showShort("缺少请求参数");
            return ;
        }
        final Map<String, Object> params = new HashMap<>();
        params.put("object_key",paramsBean.getObject_key());
        params.put("current_object_key",paramsBean.getCurrent_object_key());
        // date_type is sent only when a directory date is set; the time-based loads below read it
        // without this check.
        if (directoryDate != null){
            params.put("date_type",directoryDate.getTime_type());
        }
        // relation
        params.put("rule_key",paramsBean.getRule_key());
        params.put("bill_id",paramsBean.getBill_id());
        params.put("direction",paramsBean.getDirection());
        // Relation paging is index-based, with 10 items per page, unlike the time-based paging of
        // the other modes.
        params.put("page_index",page);
        params.put("page_size",10);

        NetworkLayerApi.getBillRelationItems(params, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                if( response != null && response.size() > 0 ){
                    // Rows are appended through statusShowDetail with max_id 0, where duplicates
                    // by id are dropped.
                    page ++;
                    statusShowDetail(response,0L);
                } else {
                    // On an empty reply no rows are added, but the refresh ends and emptiness is checked.
                    noMoreData = true;
                    statusShowDetail(null,0L);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                checkListDataIsException(error);
            }
        });
    }

    private void getCustomerAllRmData(long since_id, long max_id){
        final Map<String, Object> params = new HashMap<>();
        params.put("date_type",directoryDate.getTime_type());
        // Timestamps are in milliseconds and are sent in seconds: max_id 1500000000000 becomes
        // max_time "1500000000". max_time is sent as a string while since_time stays a number.
        if( max_id > 0 ){
            params.put("max_time", String.valueOf(max_id / 1000));
        } else {
            params.put("since_time",since_id / 1000);
        }
        // A selected user wins over a selected organization; with neither set, no scope parameter
        // is sent.
        if( mScheduleUserId > 0 ){
            params.put("user_id",mScheduleUserId);
        } else if (mScheduleOrgId > 0){
            params.put("org_id",mScheduleOrgId);
        }
        loadDataFromServer(params, "customer_manage/backsection.json",max_id);

    }

    private void getAssociateRmData(long since_id, long max_id) {
        // 上一页传递过来点击的关联的是谁
        final Map<String, Object> associateRmDataMap = new HashMap<String, Object>();
        associateRmDataMap.put("count", 10);

        if (max_id > 0) {
            associateRmDataMap.put("max_time", "" + max_id / 1000);
        } else {
            associateRmDataMap.put("since_time", since_id / 1000);
        }
        Intent intent = getIntent();
        // The type, id and name are read from the intent on every load; the intent must carry
        // associate_type or the getTypeId call fails.
        associateType = (FlowEnum.ActualRmAssociateType) intent.getSerializableExtra("associate_type");
        // The enum supplies the extra keys, so each associate type reads its id and name under its
        // own keys.
        associateId = intent.getLongExtra(associateType.getTypeId(),0);
        associateName = intent.getStringExtra(associateType.getTypeName());
        String url = "";

        // Both expected-return types send the same item_type; a type not listed leaves url empty.
        switch (associateType) {
            case ASSOCIATE_CUSTOMER:// 点击的是客户，跳到从属于该客户的回款
                associateRmDataMap.put("customer", associateId);
                url = URLConstants.MYCUSTOMER_BACK_URL;
                break;
            case ASSOCIATE_PROJECT:// 点击的是项目，跳到从属于该项目的回款
                associateRmDataMap.put("project", associateId);
                url = URLConstants.MYPROJECT_BACK_URL;
                break;
            case ASSOCIATE_BUSINESS:// 关联商机
                associateRmDataMap.put("item_id", associateId);
                associateRmDataMap.put("item_type", "BUSINESS");
                url = URLConstants.RETURN_MONEY_LIST_URL;
                break;
            case ASSOCIATE_EXPECTED_RM:// 关联计划回款
                associateRmDataMap.put("item_id", associateId);
                associateRmDataMap.put("item_type", "EXPECT_BACKSECTION");
                url = URLConstants.RETURN_MONEY_LIST_URL;
                break;
            case BILL_EXPECT_RETURNED_MONEY:// 关联计划回款
                associateRmDataMap.put("item_id", associateId);
                associateRmDataMap.put("item_type", "EXPECT_BACKSECTION");
                url = URLConstants.RETURN_MONEY_LIST_URL;
                break;
        }

        loadDataFromServer(associateRmDataMap, url, max_id);
    }

    private void loadDataFromServer(final Map<String, Object> params,String url, final long max_id) {
        NetworkLayerApi.getActualReturnMoneyTimeLine(url, params, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                statusShowDetail(response,max_id);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                checkListDataIsException(volleyError);
            }
        });
    }

    @Override
    protected void statusShowDetail(JSONArray response, long max_id) {
        // Rows are added only when there is a response and an adapter with data; the refresh
        // animation and empty check below still run when there is not.
        if( response != null && adapter != null && adapter.getData() != null){
            List<MyFlow> responseList = new ArrayList<MyFlow>();
            for (int i = 0; i < response.size(); i++) {
                JSONObject json = response.getJSONObject(i);
                if (null != json) {
                    MyFlow flow = FlowHelper.singleInfoWithDictionary(json);
                    boolean isNew = true;
                    // Each incoming row is compared by id against all rows already shown, so
                    // overlapping pages add no duplicates; the cost grows with rows shown times
                    // rows received.
                    if (adapter.getItemCount() > 0) {
                        List<MyFlow> data = adapter.getData();
                        for (int j = 0; j < data.size(); j++) {
                            if (flow.getId() == data.get(j).getId()) {
                                isNew = false;
                                break;
                            }
                        }
                        if (isNew) {
                            responseList.add(flow);
                        }
                    } else {
                        responseList.add(flow);
                    }

                }
            }
            // New rows are always appended at the end, whatever max_id was.
            adapter.getData().addAll(responseList);
            adapter.notifyDataSetChanged();
        }
        if (recyclerView.isRefreshing()){
            recyclerView.disMissRefreshAnimation();
        }
        // Runs after every response, including empty or skipped ones, so the empty state stays
        // current.
        checkListDataIsEmpty();
    }

    @Override
    protected void onItemClick(MyFlow data, int position) {
        if (null == data) {
            return;
        }
        // Opens the return-money detail for the clicked flow with request code 225.
        ToolsHelper.startReturnMoneyDetail(activity, data, 225);
    }

    /**
     * 返回列表使用的adapter
     */
    @Override
    protected BaseRecyclerViewAdapter getAdapter() {
        return new MyProjectDynamicAdapter(getBaseContext());
    }


    @Override
    protected void setRightImageRes() {
        // The add button is shown unless the caller passes next_list_page_is_allow_add as false.
        boolean is_allow_add = getIntent().getBooleanExtra("next_list_page_is_allow_add",true);
        if (is_allow_add){

            final int right_image_ic = R.drawable.new_select;
            setRightImageRes(right_image_ic,new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    final Intent intent = ToolsHelper.getToolsNewTemplateIntent(activity,
                            ErpCommonEnum.BillType.BILL_ACTUAL_RETURNED_MONEY.getObject_key());

                    // Only in associated mode is the new record prefilled with the associate id
                    // and name, under the same keys the intent used.
                    if( associateType != null ){
                        JSONObject jsonObject =new JSONObject();
                        jsonObject.put(associateType.getTypeId(), associateId);
                        jsonObject.put(associateType.getTypeName(), associateName);
                        intent.putExtra("template_other_param",jsonObject.toString());
                    }
                    startActivityForResult(intent, 225);
                }
            });
        }


    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.actual_rm_module);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 161 with RESULT_OK and data is handled; a user pick and an
        // organization pick are exclusive branches.
        if (requestCode == 161 && resultCode == Activity.RESULT_OK && data != null) {
            if (data.hasExtra("extra.param.obj1.key")) {
                HashMap<Long, String> usersSelected = (HashMap<Long, String>) data
                        .getSerializableExtra("extra.param.obj1.key");
                List<Long> finallyId = (List<Long>) data.getSerializableExtra("extra.param.obj.key");
                if (CollectionUtils.isNotEmpty(finallyId)) {
                    // Only the first selected id is used; its name from the selection map builds
                    // the title.
                    mScheduleUserId = finallyId.get(0);
                    mScheduleOrgId = -1l;
                    String  title = usersSelected.get(finallyId.get(0)).concat("的回款");
                    TextView title_tv = (TextView) findViewById(R.id.title_tv);
                    title_tv.setText(title);
                }
            } else if (data.hasExtra("is_select_resout")) {
                // The organization id defaults to 0 when absent, which the positive check in
                // getCustomerAllRmData treats as no filter.
                mScheduleOrgId = data.getLongExtra("resout_orgID", 0);
                mScheduleUserId = -1l;
                String organizeName = data.getStringExtra("resout_orgName");
                String  title = organizeName.concat("的回款");
                TextView title_tv = (TextView) findViewById(R.id.title_tv);
                title_tv.setText(title);
            }
            // The list is cleared after a new user or organization is chosen, so rows from the old
            // filter are not shown.
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getActivityTag() {
        return R.integer.ReturnMoneyListActivity;
    }
}
