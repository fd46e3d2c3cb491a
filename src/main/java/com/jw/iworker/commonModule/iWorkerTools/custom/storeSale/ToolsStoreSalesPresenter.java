/*
 * Builds the store-sale request body and holds the pay parameters that the activity stages for it.
 * The activity fills waitSubmitPayParams through getWaitSubmitPayParams and otherPayParamsHandle
 * just before a send or save. initResultData then copies them into the header data and empties the
 * map, so each staged set goes into one request only.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.storeSale;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.commonModule.form.model.BackResultModel;
import com.jw.iworker.commonModule.iWorkerTools.model.IWorkerTemplateManager;
import com.jw.iworker.commonModule.iWorkerTools.presenter.NewTemplatePresenter;
import com.jw.iworker.commonModule.iWorkerTools.view.viewinterface.ToolsNewTemplateInterface;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.payManager.bean.PayConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 门店销售工具presenter
 */

public class ToolsStoreSalesPresenter extends NewTemplatePresenter {

    /**
     * Shared with the activity through getWaitSubmitPayParams; emptied each time a request body is
     * built with it.
     */
    private Map<String,Object> waitSubmitPayParams = new HashMap<>();
    /**
     * Db field names the activity matches in its set-value and event callbacks.
     */
    static final String DBFIELDNAME_STORE = "store_id";
    static final String DBFIELDNAME_MEMBER = "customer_id";
    static final String DBFIELDNAME_STORE_NAME = "store_name";

    public ToolsStoreSalesPresenter(ToolsNewTemplateInterface toolsNewTemplateInterface, IWorkerTemplateManager iWorkerTemplateManager) {
        super(toolsNewTemplateInterface, iWorkerTemplateManager);
    }

    @Override
    protected String initResultData(List<BackResultModel> backResultModelList, String url) {
        // Output is a JSON array: one object per entry widget, followed by a final
        // {"structure":"header","data":{...}} object.
        int size = backResultModelList.size();
        JSONArray resultDatas = new JSONArray();
        JSONObject header = new JSONObject();
        header.put("structure", "header");
        JSONObject headData = new JSONObject();
        // Company id from preferences, 0 when unset; a form header field named company_id would
        // replace it.
        headData.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", Long.valueOf(0l)));
        for (int j = 0; j < size; j++) {
            BackResultModel model = backResultModelList.get(j);
            String values = model.getValues();
            if (values != null) {
                // Each input-type-65 value is parsed as one JSON object and added as its own array
                // element; a value that parses to null is skipped.
                if (model.getInput_type() == 65) {
                    JSONObject jsonObject = JSONObject.parseObject(values);
                    if (jsonObject != null) {
                        resultDatas.add(jsonObject);
                    }
                } else {
                    String db_field_name = model.getDb_field_name();
                    if (!StringUtils.isBlank(db_field_name)) {
                        String structure = model.getStructure();
                        // Other fields are kept only when their structure is "header" and they
                        // have a db field name; all the rest are dropped.
                        if(StringUtils.isNotBlank(structure)&&structure.equals("header")){
                            headData.put(db_field_name, values);
                        }
                    }
                }
            }
        }
        //处理支付信息参数。
        handlePayParams(headData);
        // headData already holds the staged pay params, put after the form fields, so they replace
        // any header field with the same name.
        header.put("data", headData);
        // Added last, so the header object always follows the entry objects.
        resultDatas.add(header);
        return resultDatas.toJSONString();
    }
    private void handlePayParams(JSONObject headerData){
        putParamsForMap(headerData,waitSubmitPayParams);
    }
    //向表头数据塞预制的参数。
    private void putParamsForMap(JSONObject headerData,Map<String ,Object> params){
        // With an empty map or a null header nothing is merged and the map is left as it is.
        if(CollectionUtils.isNotEmpty(params) && headerData != null){
            for (Map.Entry<String ,Object> entry : params.entrySet()) {
                headerData.put(entry.getKey(),entry.getValue());
            }
            params.clear();
        }
    }

    /**
     * Returns the live map, so callers' puts reach the next request body.
     */
    public Map<String, Object> getWaitSubmitPayParams() {
        return waitSubmitPayParams;
    }

    public void otherPayParamsHandle(List<PayConfig> recordModeSelectedPayInfos){
        if(CollectionUtils.isEmpty(recordModeSelectedPayInfos))return;
        // A single payment sends its pay_type_name and, as pay_type_code, its getName value.
        if(recordModeSelectedPayInfos.size() == 1){//单个支付方式，当为单个支付方式的时候把支付方式相关参数传给后台。
            PayConfig payConfig = recordModeSelectedPayInfos.get(0);
            String pay_type_name = payConfig.getPay_type_name();
            String code = payConfig.getName();
            getWaitSubmitPayParams().put("pay_type_name",pay_type_name);
            getWaitSubmitPayParams().put("pay_type_code",code);
        }else{
            // Several payments are sent as the mixed pay type, and any pay_type_code already
            // staged is removed so none is sent.
            getWaitSubmitPayParams().put("pay_type_name", ErpCommonEnum.PayType.MIXED.getName());
            getWaitSubmitPayParams().remove("pay_type_code");
        }
    }

}
