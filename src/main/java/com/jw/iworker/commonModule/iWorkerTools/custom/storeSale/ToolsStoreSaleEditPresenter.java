/*
 * Builds the JSON text submitted for a store-sale tool record. initResultData walks every field
 * result, adds each table field's parsed value as its own array element, and collects header
 * fields into a single header object that is appended last. Pay parameters are staged in a map by
 * otherPayParamsHandle and merged into that header during the build. The merge empties the map, so
 * pay configs must be staged again before each submit build that should carry them.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.storeSale;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.commonModule.form.model.BackResultModel;
import com.jw.iworker.commonModule.iWorkerTools.model.IWorkerTemplateManager;
import com.jw.iworker.commonModule.iWorkerTools.presenter.EditTemplatePresenter;
import com.jw.iworker.commonModule.iWorkerTools.view.viewinterface.EditToolsTemplateInterface;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.payManager.bean.PayConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ToolsStoreSaleEditPresenter extends EditTemplatePresenter {
    /**
     * Pending pay fields. initResultData copies them into the header and then clears them, so each
     * staged value is sent once.
     */
    private Map<String, Object> waitSubmitPayParams =  new HashMap<>();

    public ToolsStoreSaleEditPresenter(EditToolsTemplateInterface mToolsTemplateInterface, IWorkerTemplateManager templateManager) {
        super(mToolsTemplateInterface, templateManager);
    }

    @Override
    protected String initResultData(Map<String, Object> entryNewDatas, List<BackResultModel> allBackResultModel, long entryId, String structure) {
        //工具详情的格式[]
        int size = allBackResultModel.size();
        JSONArray jsonArray = new JSONArray();
        JSONObject deleteJsonObject = new JSONObject();
        //插入头部数据
        JSONObject headerTemplate = new JSONObject();
        headerTemplate.put("structure", "header");
        JSONObject headerData = new JSONObject();
        headerData.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        // The header "id" comes from the inherited correlationId map under the key "header".
        headerData.put("id", correlationId.get("header"));
        for (int i = 0; i < size; i++) {
            BackResultModel resultModel = allBackResultModel.get(i);
            String newDataJs = resultModel.getValues();
            //表体删除数据
            String deleteDataJs = resultModel.getDeleteValues();
            // A field whose values are null is skipped completely, including any delete values it
            // reports.
            if (newDataJs != null) {
                // Input type 65 marks a table. Its values become a separate array element. Its
                // deleted rows are merged by key into one object, and a later table reporting the
                // same key replaces the earlier array.
                if (resultModel.getInput_type() == 65) {
                    //表格
                    jsonArray.add(JSONObject.parseObject(newDataJs));
                    if (deleteDataJs != null) {
                        JSONObject deleteChildJsonObject = JSONObject.parseObject(deleteDataJs);
                        for (String key : deleteChildJsonObject.keySet()) {
                            deleteJsonObject.put(key, deleteChildJsonObject.getJSONArray(key));
                        }
                    }
                } else {
                    //头部
                    String dbFieldName = resultModel.getDb_field_name();
                    // A header field is kept only when db_field_name is non-blank and its
                    // structure is exactly "header". Its raw value string is stored under that
                    // column name.
                    if (StringUtils.isBlank(dbFieldName)) {
                        continue;
                    }
                    String structure0 = resultModel.getStructure();
                    if (StringUtils.isNotBlank(structure0) && structure0.equals("header")) {
                        headerData.put(dbFieldName, newDataJs);
                    }
                }
            }
        }
        // Pay parameters are merged after the field loop, so a staged pay_type_name overwrites a
        // header field with the same name.
        handlePayParams(headerData);
        // bill_id is written last and so wins over any field that is also named bill_id.
        headerData.put("bill_id", entryId);
        headerTemplate.put("data", headerData);
        jsonArray.add(headerTemplate);
        // delete_data is added to entryNewDatas only when some table reported deletions. Otherwise
        // the map is left untouched.
        if (deleteJsonObject.size() > 0) {
            entryNewDatas.put("delete_data", deleteJsonObject.toJSONString());
        }
        return jsonArray.toJSONString();
    }

    /**
     * 这里第一步可能需要处理一些别的数据，在进行处理格式
     *
     * @param headerData 头部数据
     */
    private void handlePayParams(JSONObject headerData) {
       putParamsForMap(headerData, waitSubmitPayParams);
    }

    /**
     * Copies all entries of params into headerData, then clears params.
     * @param headerData 头部数据
     * @param params pending parameters
     */
    private void putParamsForMap(JSONObject headerData, Map<String, Object> params) {
        // Nothing is copied and params keeps its entries when params is empty or headerData is
        // null.
        if (CollectionUtils.isNotEmpty(params)&&headerData != null) {
            for (Map.Entry<String, Object> item : params.entrySet()) {
                headerData.put(item.getKey(),item.getValue());
            }
            params.clear();
        }
    }

    /**
     * Returns the live map, so a caller's changes are picked up by the next initResultData call.
     */
    public Map<String, Object> getWaitSubmitPayParams() {
        return waitSubmitPayParams;
    }
    public void otherPayParamsHandle(List<PayConfig> pay){
        // A null or empty list leaves any previously staged pay values as they are.
        if (CollectionUtils.isEmpty(pay)) {
            return;
        }
        // One config sends both name and code. Several configs send only the mixed name, and a
        // pending pay_type_code is dropped.
        if (pay.size() == 1) {
            PayConfig payConfig = pay.get(0);
            String pay_type_name = payConfig.getPay_type_name();
            String name = payConfig.getName();
            // pay_type_name comes from the config's getPay_type_name, while pay_type_code is
            // filled from its getName.
            getWaitSubmitPayParams().put("pay_type_name", pay_type_name);
            getWaitSubmitPayParams().put("pay_type_code", name);
        } else {
            getWaitSubmitPayParams().put("pay_type_name", ErpCommonEnum.PayType.MIXED.getName());
            getWaitSubmitPayParams().remove("pay_type_code");
        }
    }
}
