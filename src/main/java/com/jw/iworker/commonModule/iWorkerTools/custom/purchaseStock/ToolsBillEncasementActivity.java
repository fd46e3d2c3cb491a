/*
 * Builds the create screen for a packing bill on top of the generic template form. A custom
 * presenter turns the form's result models into a JSON array of entry objects followed by one
 * header object. An event listener records the source bill pushed in with event code 3, keeping
 * its object key and goods list. The submit button reads those two fields to block
 * consignment-sourced bills whose goods differ from the source. A set-value plugin mirrors
 * customer_name into base_customer, and a failure with response code 2 offers to resend with
 * is_continue set.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.purchaseStock;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.form.model.BackResultModel;
import com.jw.iworker.commonModule.form.view.formWidgets.BaseFormView;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBillDetailModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsEventBusModel;
import com.jw.iworker.commonModule.iWorkerTools.model.IWorkerTemplateManager;
import com.jw.iworker.commonModule.iWorkerTools.plugins.ToolsSetValueCallbackPlugin;
import com.jw.iworker.commonModule.iWorkerTools.presenter.NewTemplatePresenter;
import com.jw.iworker.commonModule.iWorkerTools.view.NewTemplateActivity;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsEventBusManagementCenter;
import com.jw.iworker.io.base.ResponseCodeHandler;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.util.StringUtils;

import java.util.List;

/**
 * 包装开单窗口
 */

public class ToolsBillEncasementActivity extends NewTemplateActivity {
    /**
     * Long values the helper extracts from the source bill's goods; null until event code 3
     * arrives, and compared with the submitted goods on submit.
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
     * Object key of the bill this one was pushed from; while it stays empty the consignment check
     * on submit is skipped.
     */
    private String sourceObjectKey = "";


    @Override
    protected NewTemplatePresenter initPresenter() {
        // The presenter is subclassed only to replace how form results are serialised for saving.
        return new NewTemplatePresenter(this, IWorkerTemplateManager.getInstance()) {
            @Override
            protected String initResultData(List<BackResultModel> list, String object_key, boolean bool) {
                // When the form has no view for the ud_is_klx field, serialisation is left
                // entirely to the superclass; the custom layout below applies only to forms that
                // contain it.
                BaseFormView value = ToolsBillEncasementActivity.this.templateLayout.getToolsViewForDbFieldName("ud_is_klx");
                if (value == null) {
                    return super.initResultData(list, object_key, bool);
                }
                int size = list.size();
                // The result is a JSON array with one entry per input-type-65 model that has a
                // value, in list order, and a single header entry appended last.
                JSONArray entrys = new JSONArray();
                JSONObject header = new JSONObject();
                header.put("structure", "header");
                JSONObject data = new JSONObject();
                for (int i = 0; i < size; i++) {
                    BackResultModel model = list.get(i);
                    String values = model.getValues();
                    // Null values become "", so input-type 65 and 67 models without a value are
                    // skipped, while header fields are still written with an empty string.
                    if (values == null) {
                        values = "";
                    }
                    // The key is replaced while it is missing or blank, so the first model with a
                    // non-blank object_data_key fixes it for the header.
                    if (!header.containsKey("object_data_key") || StringUtils.isBlank(header.getString("object_data_key"))) {
                        header.put("object_data_key", model.getObject_data_key());
                    }
                    if (model.getInput_type() == 65) {
                        if (StringUtils.isNotBlank(values)) {
                            // Rows are filtered only for purchase-stock-in or packing bills when
                            // bool is false; in every other case the parsed entry is added
                            // unchanged.
                            if ((ErpCommonEnum.BillType.PURCHASE_STOCK_IN.getObject_key().equals(object_key) || ErpCommonEnum.BillType.BILL_ENCASEMENT.getObject_key().equals(object_key)) && !bool) {
                                //采购入库单/包装单,保存时只保存数量>0的原有数据或源单数据
                                JSONObject jsonObject = JSONObject.parseObject(values);
                                JSONArray ndata = new JSONArray();
                                JSONArray data1 = jsonObject.getJSONArray("data");
                                // A row is kept only if it is an old goods row or has a
                                // source_entry_id, and its qty is above zero; e.g. rows {qty "2",
                                // source_entry_id "9"}, {qty "0", old}, {qty "5"} keep just the
                                // first.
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
                                // Only the data array is replaced; every other key of the parsed
                                // entry is sent as it was.
                                jsonObject.put("data", ndata);
                                entrys.add(jsonObject);
                            } else {
                                entrys.add(JSONObject.parseObject(values));
                            }

                        }
                        continue;
                    }
                    if (model.getInput_type() == 67) {
                        if (StringUtils.isNotBlank(values)) {
                            // Input-type-67 values are JSON objects whose keys are merged into the
                            // header data, overwriting any same-named field written earlier.
                            data.putAll(JSON.parseObject(values));
                        }
                        continue;
                    }
                    String db_field_name = model.getDb_field_name();
                    if (StringUtils.isBlank(db_field_name)) {
                        continue;
                    }
                    String structure = model.getStructure();
                    // Fields from models whose structure is not header are dropped here.
                    if (StringUtils.isNotBlank(structure) && structure.equals("header")) {
                        data.put(db_field_name, values);
                    }
                }
                header.put("data", data);
                entrys.add(header);
                return entrys.toJSONString();
            }
        };
    }

    @Override
    public void setTemplateTitle(String title) {
        super.setTemplateTitle(title);
        // The right-hand button is rebound to submit each time a title is set.
        setRightText(R.string.is_submit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 *  来源单为委托销售出库单并且有源单数据时，
                 *  若最终提交的商品列表里面有源单不存在的商品，就不允许提交
                 */
                if (ErpCommonEnum.BillType.BILL_CONSIGNMENT_NOTE.getObject_key().equals(sourceObjectKey)) {
                    // The goods check runs only once source data is present, so a bill with a
                    // consignment key but no source data is submitted without it.
                    if (originalPushBillData != null || sourceBillId != 0) {
                        // When the helper refuses the goods list, the click ends here and nothing
                        // is sent.
                        if (!ToolsBillEncasementHelper.isAllowSubmit(originalGoodList, ToolsBillEncasementHelper.getSubmitGood(templateLayout))) {
                            return;
                        }
                    }
                }

                // Sending happens only when a presenter exists and the form validates.
                if (newTemplatePresenter != null && submitValidate()) {
                    newTemplatePresenter.sendBillToNet(templateLayout, mAppointLayout, toolsBullAuditLayout);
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
                    // Every branch returns false, so this listener only records source data and
                    // never marks the event as interrupted.
                    if (eventCode != 3) {
                        return false;
                    }
                    if (eventBusModel.getEventObject() == null) {
                        return false;
                    }
                    // The payload is cast straight to ToolsBillDetailModel, so event code 3 must
                    // carry that type.
                    originalPushBillData = (ToolsBillDetailModel) eventBusModel.getEventObject();
                    sourceObjectKey = ToolsBillEncasementHelper.getSourceObjectKey(originalPushBillData);
                    originalGoodList = ToolsBillEncasementHelper.getOriginalPushGood(originalPushBillData);
                    return false;
                }
            });
        }
    }

    @Override
    public void initTemplateLayout(TemplateBean templateBean) {
        super.initTemplateLayout(templateBean);
        // The customer mirroring is registered only for packing-bill templates.
        if (templateBean.getObject_key().equals(ErpCommonEnum.BillType.BILL_ENCASEMENT.getObject_key())) {
            templateLayout.addSetValueCallbackPlugin(new ToolsSetValueCallbackPlugin() {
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

    @Override
    public void networkFailure() {
        super.networkFailure();
        int currentCode = ResponseCodeHandler.getCurrentCode();
        String errorMsg = ResponseCodeHandler.getMessage();
        // Only response code 2 opens the dialog that resends with is_continue = 1; other failures
        // get only the superclass handling.
        if(currentCode == 2){
            final JSONObject otherParam = new JSONObject();
            otherParam.put("is_continue", 1);
            initOtherParamDialog(errorMsg, otherParam);
        }
    }
}
