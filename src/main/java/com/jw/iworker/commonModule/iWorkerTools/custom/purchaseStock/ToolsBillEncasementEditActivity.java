/*
 * Builds the edit screen for an existing packing bill on top of the generic template form. After
 * bill data loads, a consignment-sourced bill asks the server to convert its source data, and the
 * goods list from that reply fills originalGoodList. An event with code 3 can fill that list and
 * the source key as well. The submit button uses them to block goods not found on the source bill,
 * then shows a progress dialog and sends the edit. The custom presenter writes entry objects, a
 * header holding the bill's ids, and a separate delete_data parameter. A set-value plugin mirrors
 * customer_name into base_customer.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.purchaseStock;

import android.text.TextUtils;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.form.model.BackResultModel;
import com.jw.iworker.commonModule.form.view.formWidgets.BaseFormView;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBillDetailModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsEventBusModel;
import com.jw.iworker.commonModule.iWorkerTools.model.IWorkerTemplateManager;
import com.jw.iworker.commonModule.iWorkerTools.plugins.ToolsSetValueCallbackPlugin;
import com.jw.iworker.commonModule.iWorkerTools.presenter.EditTemplatePresenter;
import com.jw.iworker.commonModule.iWorkerTools.view.EditTemplateActivity;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsEventBusManagementCenter;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.JSONParseUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 包装单编辑窗口
 */

public class ToolsBillEncasementEditActivity extends EditTemplateActivity {
    private MaterialDialog dialog;
    /**
     * Filled either from an event-code-3 payload or, asynchronously, from the convert reply in
     * getSourceBillData; whichever arrives last wins.
     */
    private List<Long> originalGoodList;
    /**
     * 源单id字段
     */
    private long sourceBillId = 0;
    /**
     * 源单数据
     */
    private ToolsBillDetailModel originalPushBillData;

    /**
     * Set from the loaded bill data and again from any event-code-3 payload.
     */
    private String sourceObjectKey = "";

    @Override
    protected void initEvent() {
        super.initEvent();
        // Submit checks consignment goods first, then validates and sends the edit.
        setRightText(R.string.is_submit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 *  来源单为委托销售出库单并且有源单数据时，
                 *  若最终提交的商品列表里面有源单不存在的商品，就不允许提交
                 */
                if (ErpCommonEnum.BillType.BILL_CONSIGNMENT_NOTE.getObject_key().equals(sourceObjectKey)) {
                    // Here sourceBillId can be non-zero from the loaded bill alone, so the check
                    // also applies when no event has delivered source data.
                    if (originalPushBillData != null || sourceBillId != 0) {
                        // If the convert reply has not arrived yet, originalGoodList may still be
                        // null when it is passed to the helper.
                        if (!ToolsBillEncasementHelper.isAllowSubmit(originalGoodList, ToolsBillEncasementHelper.getSubmitGood(templateLayout))) {
                            return;
                        }
                    }
                }

                // Node data is read on every submit that gets past the goods check, even when
                // validation then fails.
                mAppointLayout.getNodeData();
                if (editTemplatePresenter != null && submitValidate()) {
                    // The progress dialog is stored in the inherited materialDialog field before
                    // the request is sent.
                    materialDialog = PromptManager.showIndeterminateProgressDialog(ToolsBillEncasementEditActivity.this, getString(R.string.is_posting));
                    editTemplatePresenter.sendEditBillToNet(templateLayout,
                            mAppointLayout, toolsBullAuditLayout, postId, dataId);
                }

            }
        });
    }

    @Override
    public void initEventManagerCenter() {
        super.initEventManagerCenter();
        ToolsEventBusManagementCenter mToolsEventBusManagementCenter = getToolsEventBusManagementCenter();
        if (mToolsEventBusManagementCenter != null) {
            mToolsEventBusManagementCenter.setHandleToolsEventListener(new ToolsEventBusManagementCenter.HandleToolsEventListener() {
                @Override
                public boolean handleEventAndIsInterrupt(int eventCode, ToolsEventBusModel eventBusModel) {
                    // Every branch returns false, so the event is never marked as interrupted and
                    // is only used to record source data.
                    if (eventCode != 3) {
                        return false;
                    }
                    if (eventBusModel.getEventObject() == null) {
                        return false;
                    }
                    originalPushBillData = (ToolsBillDetailModel) eventBusModel.getEventObject();
                    sourceObjectKey = ToolsBillEncasementHelper.getSourceObjectKey(originalPushBillData);
                    originalGoodList = ToolsBillEncasementHelper.getOriginalPushGood(originalPushBillData);
                    return false;
                }
            });
        }
    }

    @Override
    public void initTemplateData(TemplateBean templateBean, JSONObject jsonObject) {
        // Both initTemplateData overloads run the source lookup after the superclass has loaded
        // the data, so either loading path sets it up.
        super.initTemplateData(templateBean, jsonObject);
        getSourceBillData(jsonObject);
    }

    @Override
    public void initTemplateData(JSONObject jsonObject) {
        super.initTemplateData(jsonObject);
        getSourceBillData(jsonObject);
    }

    /**
     * Reads the source key and id from the bill JSON, then asks the convert API for the source
     * goods; the result lands later in originalGoodList.
     */
    private void getSourceBillData(JSONObject jsonObject) {
        sourceObjectKey = ToolsBillEncasementHelper.getSourceObjectKey(jsonObject);
        // Only bills sourced from a consignment note need the source goods, so the key is kept but
        // nothing is requested for others.
        if (!ErpCommonEnum.BillType.BILL_CONSIGNMENT_NOTE.getObject_key().equals(sourceObjectKey)) {
            return;
        }
        sourceBillId = ToolsBillEncasementHelper.getSourceBillId(jsonObject);
        // A zero source id means there is no source bill to convert, and sourceBillId stays 0 so
        // the submit check stays off.
        if (sourceBillId == 0) {
            return;
        }
        // Parameters name the packing bill as the target, pass the bill's source_rule_key ("" if
        // missing), use direction select and add the current company_id (0 if unset).
        String ruleKey = JSONParseUtils.getStringValue(jsonObject, "source_rule_key", "");
        JSONArray convertData = ToolsBillEncasementHelper.getConvertData(jsonObject);
        Map<String, Object> paras = new HashMap<>();
        paras.put("object_key", ErpCommonEnum.BillType.BILL_ENCASEMENT.getObject_key());
        paras.put("rule_key", ruleKey);
        paras.put("direction", "select");
        paras.put("need_convert_data", convertData.toJSONString());
        paras.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        // The request is asynchronous; until a reply comes, submit uses whatever originalGoodList
        // already holds.
        NetworkLayerApi.toolsHandlerBillConvert(paras, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    try {
                        JSONObject convert_data = response.getJSONObject("convert_data");
                        if (convert_data == null) {
                            return;
                        }
                        JSONArray entrys = convert_data.getJSONArray("entrys");
                        if (CollectionUtils.isEmpty(entrys)) {
                            return;
                        }
                        int size = entrys.size();
                        for (int i = 0; i < size; i++) {
                            JSONObject entry = entrys.getJSONObject(i);
                            String structure = JSONParseUtils.getStringValue(entry, "structure", "");
                            // Only entries with structure entry1 supply goods; if several exist,
                            // the last one's list is kept.
                            if ("entry1".equals(structure)) {
                                JSONArray data = entry.getJSONArray("data");
                                originalGoodList = ToolsBillEncasementHelper.getGoodListFromJsonArray(data);
                            }
                        }
                    } catch (Exception e) {
                        // A malformed reply is only logged, leaving originalGoodList unchanged.
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error only shows a toast; the bill can still be submitted.
                ToastUtils.showShort(error.getMessage());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected EditTemplatePresenter initPresenter() {
        // The presenter is subclassed so the saved JSON carries the bill's ids and deleted rows.
        return new EditTemplatePresenter(ToolsBillEncasementEditActivity.this, IWorkerTemplateManager.getInstance()) {

            @Override
            protected String initResultData(Map<String, Object> map, List<BackResultModel> list, long billId, String object_key) {
                JSONArray entrys = new JSONArray();
                JSONObject delete_data = new JSONObject();
                JSONObject header = new JSONObject();
                header.put("structure", "header");
                JSONObject data = new JSONObject();

                // The header id comes from correlationId under header, and company_id from
                // preferences, before any form field is read.
                data.put("id", correlationId.get("header"));
                data.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));

                for (BackResultModel model : list) {
                    String values = model.getValues();
                    String delete = model.getDeleteValues();
                    // Unlike the create screen, a null value skips the model entirely instead of
                    // writing an empty string.
                    if (values == null) {
                        continue;
                    }
                    if (!header.containsKey("object_data_key") || StringUtils.isBlank(header.getString("object_data_key"))) {
                        header.put("object_data_key", model.getObject_data_key());
                    }
                    if (model.getInput_type() == 65) {
                        // Here rows are filtered only for purchase-stock-in bills; packing-bill
                        // entries are sent with all rows.
                        if (ErpCommonEnum.BillType.PURCHASE_STOCK_IN.getObject_key().equals(object_key)) {
                            //采购入库单,保存时只保存数量>0的原有数据或源单数据
                            JSONObject jsonObject = JSONObject.parseObject(values);
                            JSONArray ndata = new JSONArray();
                            JSONArray data1 = jsonObject.getJSONArray("data");
                            for (int n = 0; n < data1.size(); n++) {
                                JSONObject object = data1.getJSONObject(n);
                                boolean isOld = object.containsKey("is_type_old_good_model") && object.getBooleanValue("is_type_old_good_model");
                                boolean isEdit = object.containsKey("source_entry_id") && !TextUtils.isEmpty(object.getString("source_entry_id"));
                                if (isOld || isEdit) {
                                    String qty = object.getString("qty");
                                    if (StringUtils.isNotBlank(qty) && ErpNumberHelper.converDouble(qty) > 0) {
                                        ndata.add(object);
                                    }
                                }
                            }
                            jsonObject.put("data", ndata);
                            entrys.add(jsonObject);
                        } else {
                            entrys.add(JSONObject.parseObject(values));
                        }
                        // Each key of a model's delete JSON is copied into delete_data, so a later
                        // model with the same key replaces the earlier array.
                        if (delete != null) {
                            JSONObject jsonObject = JSONObject.parseObject(delete);
                            for (String key : jsonObject.keySet()) {
                                delete_data.put(key, jsonObject.getJSONArray(key));
                            }
                        }
                        continue;
                    }
                    if (model.getInput_type() == 67) {
                        // Input-type-67 values are merged into the header data without a blank
                        // check, overwriting earlier fields with the same name.
                        data.putAll(JSON.parseObject(values));
                        continue;
                    }
                    String db_field_name = model.getDb_field_name();
                    if (StringUtils.isBlank(db_field_name)) {
                        continue;
                    }
                    String structure = model.getStructure();
                    if (StringUtils.isNotBlank(structure) && structure.equals("header")) {
                        data.put(db_field_name, values);
                    }
                }
                // bill_id and data_id are written after the loop, so they override any form fields
                // of the same name.
                data.put("bill_id", billId);
                data.put("data_id", billId);
                header.put("data", data);
                entrys.add(header);
                // delete_data is added to the caller's map only when some model reported
                // deletions.
                if (delete_data.size() > 0) {
                    map.put("delete_data", delete_data.toJSONString());
                }
                return entrys.toJSONString();
            }
        };
    }

    @Override
    public void initTemplateLayout(TemplateBean templateBean) {
        super.initTemplateLayout(templateBean);
        if (templateBean.getObject_key().equals(ErpCommonEnum.BillType.BILL_ENCASEMENT.getObject_key())) {
            // On this screen the plugin is registered on the layout returned by
            // templateLayout.getTemplateLayout().
            templateLayout.getTemplateLayout().addSetValueCallbackPlugin(new ToolsSetValueCallbackPlugin() {
                @Override
                public void onSetValue(BaseFormView value, String title_db_field_name, String setValue) {
                    // Whenever customer_name is set, the same value is copied into the
                    // base_customer view if the form has one.
                    if ("customer_name".equals(title_db_field_name)) {
                        BaseFormView baseCustomer = value.getTemplateLayout().getToolsViewForDbFieldName("base_customer");
                        if (baseCustomer != null) {
                            baseCustomer.setViewData(setValue);
                        }
                    }
                }
            });
        }
    }
}
