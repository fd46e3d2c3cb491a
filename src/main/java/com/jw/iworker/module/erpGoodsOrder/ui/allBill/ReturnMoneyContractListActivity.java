/*
 * Lists contract bills (BILL_CONTRACT) page by page through the select-list endpoint. When the
 * caller passed a non-zero "extra.param.obj.key", it returns the tapped contract. initView fixes
 * billType and objectKey, and initData reads the flag and the title. onItemClickSelf packs the
 * chosen bill's id and bill number into a Parameter and a ParameterReturn. Every tap finishes the
 * screen, whether or not a result was set.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.allBill;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsListBaseBean;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.model.ErpFlowModel;
import com.jw.iworker.module.flow.returnMoney.model.ParameterReturn;
import com.jw.iworker.module.publicModule.ui.bean.Parameter;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class ReturnMoneyContractListActivity extends ErpBillListActivity{
    /**
     * Non-zero when the caller asked for the tapped contract; the default is 0 when the extra is
     * missing.
     */
    private long needToReplay;
    @Override
    protected void initView() {
        // Set before super.initView so billType is already BILL_CONTRACT during the parent's
        // setup.
        billType= ErpCommonEnum.BillType.BILL_CONTRACT;
        super.initView();
        objectKey = billType.getObject_key();
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        needToReplay = intent.getLongExtra("extra.param.obj.key",0);
        String title = intent.getStringExtra("title");
        // A null or blank title falls back to the crm_contract string.
        if (!StringUtils.isNotBlank(title)){
            setText(getString(R.string.crm_contract));
        }else {
            setText(title);
        }
        setLeftDefault();
    }

    @Override
    protected void getListData() {
        getDataForService(page);
    }

    @Override
    public boolean getAddBtnShow() {
        return false;
    }

    @Override
    protected boolean onItemClickSelf(ToolsListBaseBean item) {
        // A result is set only when the item is non-null, the flag is non-zero and parsing yields
        // a model; otherwise finish runs with no result set, so the caller sees RESULT_CANCELED
        // unless it was set elsewhere.
        if (null != item && 0 != needToReplay){
            ErpFlowModel model = JSONObject.parseObject(item.getInitial_data(), ErpFlowModel.class);
            if (model != null) {
                Intent intent = new Intent();
                Parameter parameter = new Parameter();
                parameter.setId(model.getId());
                // The display name here is the contract's bill number, not an amount.
                parameter.setName(model.getBill_no());
                intent.putExtra("extra.param.obj.key", parameter);
                // The JSON round trip copies fields onto ParameterReturn by matching property
                // names.
                JSONObject object = (JSONObject) JSONObject.toJSON(model);
                intent.putExtra("extra_intent_associated_string", JSON.parseObject(object.toString(),ParameterReturn.class));
                setResult(RESULT_OK, intent);
            }
        }
        // finish and return true run for every tap; the parent's click handling is never used.
        finish();
        return true;
    }

    public void getDataForService(int pageNo) {
        NetworkLayerApi.getHandlerSelectList(getParam(pageNo),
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

    /**
     * The request carries only company, page, page size 10 and object key, with no other_params
     * filter.
     */
    private Map<String,Object> getParam(int pageNo){
        long company_id=(Long) PreferencesUtils.getPreferenceValue("iworker.company_id",0L);
        Map<String,Object> params = new HashMap<>();
        params.put("company_id",company_id);
        params.put("start_index",pageNo);
        params.put("page_size", 10);
        params.put("object_key",billType.getObject_key());
        return params;
    }

    @Override
    protected int getActivityTag() {
        // Returns the ContactsListActivity tag rather than a contract-specific one.
        return R.integer.ContactsListActivity;
    }
}
