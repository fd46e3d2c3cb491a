/*
 * Loads an existing sale-return bill into the edit template, then rebuilds and submits it when the
 * user saves. detailViewData fills the view and the inherited correlationId map. If the header has
 * a store, it starts an asynchronous fetch of that store's payment settings. The result lands in
 * storePaySettingInfo and recordTypeId. On save, sendEditBillToNet validates the form and calls
 * initSaveResultData, which reads those fields to decide which payment keys to add to the header.
 * A save made before the settings arrive therefore sees a null recordTypeId and adds no payment
 * fields.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.saleBackBill;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.form.model.BackResultModel;
import com.jw.iworker.commonModule.form.model.ReturnResultModel;
import com.jw.iworker.commonModule.form.view.TemplateLayout;
import com.jw.iworker.commonModule.form.view.ToolsBullAuditLayout;
import com.jw.iworker.commonModule.form.view.ToolsBusinessFlowNodeLayout;
import com.jw.iworker.commonModule.form.view.formWidgets.ToolsDetailDataVolumeView;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBillDetailHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBillDetailModel;
import com.jw.iworker.commonModule.iWorkerTools.model.IWorkerTemplateManager;
import com.jw.iworker.commonModule.iWorkerTools.presenter.EditTemplatePresenter;
import com.jw.iworker.commonModule.iWorkerTools.view.viewinterface.EditToolsTemplateInterface;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.payManager.PayManagerUtil;
import com.jw.iworker.util.payManager.bean.PayConfig;
import com.jw.iworker.util.payManager.bean.StorePaySettingInfo;
import com.jw.iworker.util.payManager.payInterface.IPayCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ErpEditSaleBackPresenter extends EditTemplatePresenter {

    /**
     * Set by the success callback of getStorePaySettingForNet, even to null; the save reads only
     * its record type name, and only in cashier mode.
     */
    private StorePaySettingInfo storePaySettingInfo;
    /**
     * Null until settings load or the setter runs; it is compared with two StorePaySettingInfo
     * constants to pick the payment handling in initSaveResultData, and the null check there comes
     * before unboxing.
     */
    private Integer recordTypeId;
    /**
     * Starts empty and is replaced through the setter; it is read only when recordTypeId equals
     * the record-only constant.
     */
    private List<PayConfig> recordModePayInfo = new ArrayList<>();
    private Long storeId;

    public ErpEditSaleBackPresenter(EditToolsTemplateInterface view, IWorkerTemplateManager model) {
        super(view, model);
    }

    @Override
    public void sendEditBillToNet(Object bll, ToolsBusinessFlowNodeLayout toolsBusinessFlowNodeLayout, ToolsBullAuditLayout auditLayout, long postId, long billId) {
        // These guards return without any message, so a wrong view type or a missing flow layout
        // silently sends nothing.
        if (bll == null || toolsBusinessFlowNodeLayout == null || !(bll instanceof ToolsDetailDataVolumeView)) {
            return;
        }
        ToolsDetailDataVolumeView dateView = (ToolsDetailDataVolumeView) bll;
        TemplateLayout template = dateView.getTemplateLayout();
        // Blocks the submit while attachments are still uploading, so unfinished upload values are
        // never sent.
        if (template.isLoadingUp()) {
            ToastUtils.showShort("还有附件正在上传，请稍等");
            return;
        }
        ReturnResultModel resultModel = template.getReturnResultModel();
        if (resultModel == null) {
            return;
        }
        List<BackResultModel> params = resultModel.getData();
        if (params == null) {
            return;
        }
        // Stops at the first required field whose value is blank and names it in a toast; later
        // fields are not checked.
        for (BackResultModel param : params) {
            if (param.isNeed_data() && StringUtils.isBlank(param.getValues())) {
                ToastUtils.showLong(param.getTitle() + "为必录项");
                return;
            }
        }
        Map<String, Object> editBillToNet = new HashMap<>();
        // Company id comes from preferences and defaults to 0 when none is stored.
        long comanyId = (long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0l);
        editBillToNet.put("company_id", comanyId);
        editBillToNet.put("object_key", mTemplateBean.getObject_key());
        // initSaveResultData may also add "delete_data" to this same map, and save_data is sent as
        // a JSON string rather than an array.
        editBillToNet.put("save_data", initSaveResultData(editBillToNet, params,billId));
        editBillToNet.put("view_key", mTemplateBean.getView_key());
        // The template id and executor nodes are sent only when the template id is positive.
        if (mTemplateBean.getTemplate_id() > 0) {
            editBillToNet.put("template_id", mTemplateBean.getTemplate_id());
            editBillToNet.put("executor", toolsBusinessFlowNodeLayout.getNodeData());
        }
        if (postId > 0) {
            editBillToNet.put("post_id", postId);
        }
        JSONArray users = auditLayout.getSendAuditUser();
        if (users != null) {
            editBillToNet.put("audit_user", users);
        }
        // On success the raw response goes to the view; on failure the view is told and a generic
        // network toast is shown.
        M.sendToolsBillToNet(editBillToNet, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                V.networkSuccessfully(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                V.networkFailure();
                ToastUtils.showNetErrorToast();
            }
        });
    }

    /**
     * Returns save_data as a JSON string holding each detail field's parsed object first and one
     * {"structure":"header","data":{...}} entry last. For example, one detail field plus two
     * header fields give a two-element array with the header second.
     */
    private Object initSaveResultData(Map<String, Object> editBillToNet, List<BackResultModel> params,long billId) {
        int count = params.size();
        JSONArray result = new JSONArray();
        JSONObject deleteObject = new JSONObject();
        JSONObject headerData = new JSONObject();
        headerData.put("structure", "header");
        JSONObject headerDetail = new JSONObject();
        // The header id comes from correlationId, which detailViewData fills when the bill is
        // loaded.
        headerDetail.put("id", correlationId.get("header"));
        for (int i = 0; i < count; i++) {
            BackResultModel resultModel = params.get(i);
            String values = resultModel.getValues();
            String deleteValues = resultModel.getDeleteValues();
            // A field with null values is skipped entirely, including any delete values it holds.
            if (values == null) {
                continue;
            }
            // 明细类型的字段
            if (resultModel.getInput_type() == 65) {
                result.add(JSONObject.parseObject(values));
                // Deleted rows are merged key by key, so if two detail fields share a key, the
                // later field's array replaces the earlier one.
                if (deleteValues != null) {
                    JSONObject deleteJson = JSONObject.parseObject(deleteValues);
                    Set<String> keys = deleteJson.keySet();
                    for (String key : keys) {
                        deleteObject.put(key, deleteJson.getJSONArray(key));
                    }
                }
                continue;
            }
            String field = resultModel.getDb_field_name();
            if (StringUtils.isBlank(field)) {
                continue;
            }
            String structure = resultModel.getStructure();
            // Only fields whose structure is "header" reach the header object; other non-detail
            // fields are dropped.
            if (StringUtils.isNotBlank(structure) && structure.equals("header")) {
                headerDetail.put(field, values);
            }
        }
        if (null != recordTypeId && (recordTypeId == StorePaySettingInfo.PAY_RECORD_TYPE_ID_FOR_ONLY_SAVE )) {
            //商户开启了纯记录模式，并且选择了支付方式
            if (CollectionUtils.isNotEmpty(recordModePayInfo)) {
                // getDoubleValue yields 0 when discount_total_amt is missing, so the pay helpers
                // then work from 0.
                Double discountTotalAmt = headerDetail.getDoubleValue("discount_total_amt");
                headerDetail.put("record_type_id", StorePaySettingInfo.PAY_RECORD_TYPE_ID_FOR_ONLY_SAVE);
                headerDetail.put("pay_detail_json",
                        PayManagerUtil.getPayDetailJsonParamsStr(recordModePayInfo, discountTotalAmt.doubleValue()));
                double computePayAmount = PayManagerUtil.getPayAmountJsonParamsStr(recordModePayInfo, discountTotalAmt);
                //把单据总额更改为收款通道集合的收款金额
                headerDetail.put("bill_amount", computePayAmount);
                headerDetail.put("discount_total_amt", computePayAmount);

                // This runs after the amounts are set and adds only the pay type name and code.
                otherPayParamsHandle(recordModePayInfo, headerDetail);

            }
        }
        //如果没有关联单据信息，则按收款处理
        String sourceBillNo = headerDetail.containsKey("source_bill_no") ? headerDetail.getString("source_bill_no") : "";
        // A missing, null or empty source bill number all count as no linked bill.
        if(TextUtils.isEmpty(sourceBillNo)) {
            if (null != recordTypeId && (recordTypeId == StorePaySettingInfo.PAY_RECORD_TYPE_ID_FOR_CASHIER)) {
                headerDetail.put("record_type_id", StorePaySettingInfo.PAY_RECORD_TYPE_ID_FOR_CASHIER);
                headerDetail.put("record_type_name",
                        storePaySettingInfo != null ? storePaySettingInfo.getRecord_type_name() : "");

                // getDouble returns null when the key is absent, so both totals below would then
                // be null. Otherwise a total of "120.5" is written back as 120.5.
                Double discountTotalAmt = headerDetail.getDouble("discount_total_amt");

                headerDetail.put("pay_type_code", ErpCommonEnum.PayType.CASH.getType());
                headerDetail.put("pay_type_name", ErpCommonEnum.PayType.CASH.getName());
                headerDetail.put("bill_amount", discountTotalAmt);
                headerDetail.put("discount_total_amt", discountTotalAmt);
                // Cashier mode without a source bill marks the bill as paid in cash with payment
                // status 1.
                headerDetail.put("payment_status_id", 1);
                headerDetail.put("payment_status_name", "已退款");
            }
        }
        // bill_id is written last, so it overrides any form field of the same name.
        headerDetail.put("bill_id",billId);
        headerData.put("data", headerDetail);
        result.add(headerData);

        // delete_data is sent only when at least one detail field listed rows to delete.
        if (deleteObject.size() > 0) {
            editBillToNet.put("delete_data", deleteObject.toJSONString());
        }
        return result.toJSONString();
    }

    public StorePaySettingInfo getStorePaySettingInfo() {
        return storePaySettingInfo;
    }

    public void setStorePaySettingInfo(StorePaySettingInfo storePaySettingInfo) {
        this.storePaySettingInfo = storePaySettingInfo;
    }

    public Integer getRecordTypeId() {
        return recordTypeId;
    }

    public void setRecordTypeId(Integer recordTypeId) {
        this.recordTypeId = recordTypeId;
    }

    public List<PayConfig> getRecordModePayInfo() {
        return recordModePayInfo;
    }

    /**
     * Stores the given list itself; the next save reads whatever list is held at that moment.
     */
    public void setRecordModePayInfo(List<PayConfig> recordModePayInfo) {
        this.recordModePayInfo = recordModePayInfo;
    }

    /**
     * 获取支付设置
     */
    public void getStorePaySettingForNet(Long storeId) {
        // A null store id sends no request, so any earlier settings stay in place.
        if (null != storeId) {
            long companyId = (long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
            Map<String, Object> params = new HashMap<>();
            params.put("company_id", companyId);
            params.put("store_id", storeId);

            PayManagerUtil.getPayBasicInfo(params, new IPayCallBack<StorePaySettingInfo, String>() {
                @Override
                public void onSuccess(StorePaySettingInfo storePaySettingInfo) {
                    // The field is replaced even by a null result, but recordTypeId is updated
                    // only when the result is non-null, so an earlier record type can outlive it.
                    ErpEditSaleBackPresenter.this.storePaySettingInfo = storePaySettingInfo;
                    if (ErpEditSaleBackPresenter.this.storePaySettingInfo != null) {
                        ErpEditSaleBackPresenter.this.setRecordTypeId(ErpEditSaleBackPresenter.this.storePaySettingInfo.getRecord_type_id());
                    }

                    if (ErpEditSaleBackPresenter.this.storePaySettingInfo != null) {
                        // An empty pay config list only shows a tip; the record type set above
                        // still applies.
                        if (CollectionUtils.isEmpty(ErpEditSaleBackPresenter.this.storePaySettingInfo.getPay_info())) {
                            ToastUtils.showLong(IworkerApplication.getContext().getResources().getString(R.string.no_set_payconfig_tip));
                        }
                    }
                }

                @Override
                public void onError(String error) {
                    // On error only the message is shown, and the payment fields keep their
                    // earlier values.
                    ToastUtils.showShort(error);
                }
            });
        }
    }

    @Override
    protected void detailViewData(JSONObject result, TemplateBean templateBean, ToolsDetailDataVolumeView view) {
        if (result == null || templateBean == null) {
            return;
        }
        try {
            ToolsBillDetailModel detailModel = ToolsBillDetailHelper.parsingToolsBillDetail(result);
            String headerStr = detailModel.getHeader();
            String entrysStr = detailModel.getEntrys();
            if (StringUtils.isNotBlank(headerStr)) {
                JSONObject header = JSONObject.parseObject(headerStr);
                if (header != null) {
                    // getLongValue gives 0 when the header has no id, and that 0 is then sent as
                    // the header id on save.
                    correlationId.put("header", header.getLongValue("id"));
                    V.initTemplateData(templateBean, header);

                    //如果有门店，获取支付设置
                    if (header.containsKey("store_id")) {
                        Long targetStoreId = header.getLong("store_id");
                        if (null != targetStoreId) {
                            this.setStoreId(targetStoreId);
                            // The fetch is asynchronous; this method returns before the payment
                            // settings are known.
                            getStorePaySettingForNet(targetStoreId);
                        }
                    }
                }
            }
            if (StringUtils.isNotBlank(entrysStr)) {
                JSONArray entrys = JSONArray.parseArray(entrysStr);
                int detailCount = entrys.size();
                for (int i = 0; i < detailCount; i++) {
                    JSONObject item = entrys.getJSONObject(i);
                    String name = "";
                    if (item.containsKey("name")) {
                        name = item.getString("name");
                    }
                    if (item.containsKey("structure")) {
                        // When an entry has both keys, "structure" wins over "name".
                        name = item.getString("structure");
                    }
                    JSONArray itemData = null;
                    if (item.containsKey("data")) {
                        itemData = item.getJSONArray("data");
                    }
                    // Entries lacking a name or a data array are not passed to the view.
                    if (StringUtils.isNotBlank(name) && itemData != null) {
                        V.setTemplateEntryData(name, itemData);
                    }
                }
            }
            if (StringUtils.isNotBlank(templateBean.getWorkflow_template())) {
                judgeAuditAppoint();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    /**
     * A single config supplies both the pay type name and the code (taken from getName). Several
     * configs set only the mixed name, leaving any earlier pay_type_code unchanged; an empty list
     * changes nothing.
     */
    public void otherPayParamsHandle(List<PayConfig> payConfigList, JSONObject headerDetail) {
        if (CollectionUtils.isEmpty(payConfigList)) {
            return;
        }

        if (payConfigList.size() == 1) {
            PayConfig payConfig = payConfigList.get(0);
            String payTypeName = payConfig.getPay_type_name();
            String payTypeCode = payConfig.getName();

            headerDetail.put("pay_type_name", payTypeName);
            headerDetail.put("pay_type_code", payTypeCode);
        } else {
            headerDetail.put("pay_type_name", ErpCommonEnum.PayType.MIXED.getName());
        }
    }

}
