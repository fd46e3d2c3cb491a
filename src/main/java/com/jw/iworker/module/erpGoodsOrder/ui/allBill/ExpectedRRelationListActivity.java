/*
 * Lists expected-return bills tied to one related record (a customer, business, project or
 * contract) that is passed in as a BillListTypeModel. getExpectedRIntent packs the model into the
 * launch intent. initView sets billType, runs the parent setup, then calls initIntent, which turns
 * the model into extraParam: an id and name pair. extraParam both filters the list request in
 * getParam and is handed to the new-template screen. When extraParam is empty, getParam falls back
 * to relation_type "customer".
 */
package com.jw.iworker.module.erpGoodsOrder.ui.allBill;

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
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.ppc.contract.model.BillListTypeModel;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 关联预收账款列表
 */
public class ExpectedRRelationListActivity extends ErpBillListActivity {

    /**
     * Extra key under which the BillListTypeModel travels from getExpectedRIntent to initIntent,
     * whichever of the four relation types it holds.
     */
    public static final String EXTRA_PARAM_CONTRACT_TYPE = "extra_param_customer";
    /**
     * Filled only by initIntent; it stays empty when no model was passed, which makes getParam use
     * the default customer relation.
     */
    private JSONObject extraParam = new JSONObject();
    private BillListTypeModel typeModel;

    /**
     * Builds the launch intent with the model and a bill_id; the model is read back later with
     * getSerializableExtra.
     */
    public static Intent getExpectedRIntent(Activity activity, long bill_id,
                                            BillListTypeModel model) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_PARAM_CONTRACT_TYPE, model);
        intent.putExtra("bill_id",bill_id);
        intent.setClass(activity,ExpectedRRelationListActivity.class);
        return intent;
    }


    @Override
    protected void initView() {
        billType = ErpCommonEnum.BillType.EXPECTED_RETURN;
        super.initView();
        objectKey = billType.getObject_key();
        // initIntent fills extraParam and sets the title; the click listener below reads
        // extraParam only when it is tapped.
        initIntent();
        // The add button is shown unless the caller passes next_list_page_is_allow_add as false.
        if (getIntent().getBooleanExtra("next_list_page_is_allow_add",true)) {
            setRightImageRes(R.drawable.new_select, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = ToolsHelper.getToolsNewTemplateIntent(activity,
                            billType.getObject_key());
                    // Only a non-empty filter is forwarded to the template screen, copied into a
                    // new JSONObject and sent as a string under template_other_param, for example
                    // {"project_id":7,"project_name":"X"}.
                    if(CollectionUtils.isNotEmpty(extraParam)){
                        intent.putExtra("template_other_param",new JSONObject(extraParam).toString());
                    }
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Plain pass-through to the parent implementation.
     */
    @Override
    public TextView setRightText(String text, View.OnClickListener listener) {
        return super.setRightText(text, listener);
    }

    private void initIntent() {
        Intent intent = getIntent();
        if(intent.hasExtra(EXTRA_PARAM_CONTRACT_TYPE)){
            typeModel = (BillListTypeModel)intent.getSerializableExtra(EXTRA_PARAM_CONTRACT_TYPE);
            long id = typeModel.getId();
            String name = typeModel.getName();
            // Clearing first means extraParam holds only the pair for the current model.
            extraParam.clear();
            // filter the list by the related record
            switch (typeModel.getType()) {
                case CUSTOMER:
                    extraParam.put("customer_id",id);
                    extraParam.put("customer_name",name);
                    break;
                case BUSINESS:
                    extraParam.put("business_id",id);
                    extraParam.put("business_name",name);
                    break;
                case PROJECT:
                    extraParam.put("project_id",id);
                    extraParam.put("project_name",name);
                    break;
                // For contracts, the name is stored as contract_bill_no rather than under a *_name
                // key; a type outside these four cases leaves extraParam empty.
                case CONTRACT:
                    extraParam.put("contract_id",id);
                    extraParam.put("contract_bill_no",name);

                    break;
            }
        }
        String title = intent.getStringExtra("title");
        // A null or blank title falls back to the expected_return_money string.
        if (!StringUtils.isNotBlank(title)) {
            setText(getString(R.string.expected_return_money));
        } else {
            setText(title);
        }

    }
    @Override
    protected void getListData() {
        getDataForService(page);
    }

    public void getDataForService(int pageNo) {
        // The relation-list endpoint feeds showBillToolsData on success and errorNet on a Volley
        // error.
        NetworkLayerApi.getHandlerSelectRelationList(getParam(pageNo),
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        showBillToolsData(response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        errorNet(error);
                    }
                });
    }

    private Map<String,Object> getParam(int pageNo){
        long company_id=(Long) PreferencesUtils.getPreferenceValue("iworker.company_id",0L);
        Map<String,Object> params = new HashMap<>();
        params.put("company_id",company_id);
        params.put("start_index",pageNo);
        params.put("page_size", 10);
        params.put("object_key", billType.getObject_key());
        // With a project model, other_params becomes {"project_id":7,"project_name":"X"}; with no
        // model, it is {"relation_type":"customer"}.
        if (extraParam.size()>0){
            params.put("other_params", extraParam.toJSONString());
        }else {

            JSONObject object = new JSONObject();
            object.put("relation_type", "customer");
            params.put("other_params", object.toJSONString());
        }
        return params;
    }

    @Override
    protected int getActivityTag() {
        // Uses the same activity tag as ExpectedRListActivity.
        return R.integer.ExpectedRListActivity;
    }
}
