/*
 * Shows a paged list of expected-return bills (billType EXPECTED_RETURN) loaded from the
 * relation-list endpoint, and can also act as a picker. initView fixes billType and objectKey.
 * initData reads the intent extras: a picker flag, a title and an optional date filter.
 * getListData passes the current page to getDataForService, which sends the map from getParam and
 * hands the JSON response to showBillToolsData. When launched with a non-zero
 * "extra.param.obj.key" long, tapping a row returns that bill to the caller as a Parameter and a
 * ParameterReturn instead of using the parent's click handling.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.allBill;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.ToolsHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsListBaseBean;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.model.ErpFlowModel;
import com.jw.iworker.module.flow.returnMoney.model.ParameterReturn;
import com.jw.iworker.module.ppc.ui.activity.CustomerRelationManageActivity;
import com.jw.iworker.module.publicModule.ui.bean.Parameter;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class ExpectedRListActivity extends ErpBillListActivity {
    /**
     * Optional date filter taken from the "SINGLE_DIRECTORY_type" extra; it stays null when the
     * extra is absent, and then getParam sends no date_type.
     */
    private CustomerRelationManageActivity.DirectoryDate dateType;
    /**
     * A non-zero value means the caller wants the tapped row back; 0, the default when the extra
     * is missing, keeps the parent's click behaviour.
     */
    private long needToReplay;
    @Override
    protected void initView() {
        // Assigned before super.initView so the field already holds EXPECTED_RETURN during the
        // parent's setup; objectKey is copied from it afterwards.
        billType = ErpCommonEnum.BillType.EXPECTED_RETURN;
        super.initView();
        objectKey=billType.getObject_key();
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        // Read as a long flag only; the result intent later reuses the same key to carry a
        // Parameter.
        needToReplay = intent.getLongExtra("extra.param.obj.key",0);
        String title = intent.getStringExtra("title");
        // A null or blank title falls back to the expected_return_money string resource.
        if (!StringUtils.isNotBlank(title)){
            setText(getString(R.string.expected_return_money));
        }else {
            setText(title);
        }
        if (intent.hasExtra("SINGLE_DIRECTORY_type")){
            dateType = (CustomerRelationManageActivity.DirectoryDate) intent.getSerializableExtra("SINGLE_DIRECTORY_type");
        }
        // The right image button opens the new-template screen for this bill type's object key.
        setRightImageRes(R.drawable.new_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolsHelper.jumpToolsNewTemplate(activity, billType.getObject_key());
            }
        });
    }

    @Override
    protected void getListData() {
       getDataForService(page);
    }

    @Override
    public boolean getAddBtnShow() {
        // Hides the parent's add button, so new bills are created only through the right image
        // button.
        return false;
    }

    @Override
    protected boolean onItemClickSelf(ToolsListBaseBean item) {
        // A null item, or a screen not opened as a picker, goes to the parent's handling.
        if (null == item || 0 == needToReplay) {
            return super.onItemClickSelf(item);
        }
        // The row's initial_data JSON is parsed into an ErpFlowModel; if parsing yields null, the
        // parent handles the tap.
        ErpFlowModel model = JSONObject.parseObject(item.getInitial_data(), ErpFlowModel.class);
        if (model == null) {
            return super.onItemClickSelf(item);
        }
        Intent intent = new Intent();
        Parameter parameter = new Parameter();
        parameter.setId(model.getId());
        // The amount is turned into text by appending an empty string, so the caller gets the
        // amount as the display name.
        parameter.setName(model.getAmount() + "");
        intent.putExtra("extra.param.obj.key", parameter);
        // The model is round-tripped through a JSON string so that its fields land on
        // ParameterReturn properties with matching names.
        JSONObject object = (JSONObject) JSONObject.toJSON(model);
        intent.putExtra("extra_intent_associated_string",
                JSON.parseObject(object.toString(),ParameterReturn.class));
        // The result is set before finish so the caller receives RESULT_OK with both extras.
        setResult(RESULT_OK, intent);
        finish();
        return true;
    }

    public void getDataForService(int pageNo) {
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
        // The company id comes from preferences and falls back to 0 when none is stored.
        long company_id=(Long) PreferencesUtils.getPreferenceValue("iworker.company_id",0L);
        Map<String,Object> params = new HashMap<>();
        params.put("company_id",company_id);
        // start_index carries the page value passed in, and each request asks for 10 rows.
        params.put("start_index",pageNo);
        params.put("page_size", 10);
        params.put("object_key", billType.getObject_key());
        if (null != dateType){
            params.put("date_type", dateType.getTime_type());
        }
        // other_params is always sent as the string {"relation_type":"customer"}.
        JSONObject object = new JSONObject();
        object.put("relation_type", "customer");
        params.put("other_params", object.toJSONString());
        return params;
    }
    @Override
    protected int getActivityTag() {
        return R.integer.ExpectedRListActivity;
    }
}
