/*
 * Keeps the payment state for a sale-return bill: the store's pay settings fetched by store id,
 * the record type id, and the pay methods chosen on the payment screen. sendBillToNet checks the
 * form, which means uploads must be finished and required fields filled, and then builds a request
 * map. The map's save_data comes from initSaveResultData, and the map is posted through the
 * template model with the outcome reported to the view. initSaveResultData packs product rows and
 * header fields into a JSON array and adds pay fields to the header, depending on the record type
 * and whether a source bill number exists.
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
import com.jw.iworker.commonModule.iWorkerTools.model.IWorkerTemplateManager;
import com.jw.iworker.commonModule.iWorkerTools.presenter.NewTemplatePresenter;
import com.jw.iworker.commonModule.iWorkerTools.view.viewinterface.ToolsNewTemplateInterface;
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

public class ErpCreateSaleBackBillPresenter extends NewTemplatePresenter {
    /**
     * Set by the activity from event data, then overwritten by each successful store pay-settings
     * fetch, and read when the header is built.
     */
    private Integer recordTypeId;
    /**
     * Null until getStorePaySettingForNet succeeds, and the activity's submit check depends on it.
     */
    private StorePaySettingInfo storePaySettingInfo;
    /**
     * Starts as an empty list, and the activity opens the payment picker only while this list is
     * empty.
     */
    private List<PayConfig> recordModePayInfo = new ArrayList<>();

    public ErpCreateSaleBackBillPresenter(ToolsNewTemplateInterface view, IWorkerTemplateManager model) {
        super(view, model);
    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * 默认发送提交审核
     */
    @Override
    public void sendBillToNet(Object mToolsManager, ToolsBusinessFlowNodeLayout mAppointLayout, ToolsBullAuditLayout mToolsBullAuditLayout) {
        // A null form manager or executor layout makes the method return without any message.
        if (mToolsManager == null || mAppointLayout == null) {
            return;
        }

        if (mToolsManager instanceof TemplateLayout) {
            TemplateLayout templateLayout = (TemplateLayout) mToolsManager;
            //附件正在上传 不允许提交
            if (templateLayout.isLoadingUp()) {
                ToastUtils.showShort("还有附件正在上传，请稍等");
                return;
            }

            ReturnResultModel returnResultModel = templateLayout.getReturnResultModel();
            if (returnResultModel != null) {
                List<BackResultModel> backResultModels = returnResultModel.getData();
                // Stops at the first required field whose value is blank and names it in a toast.
                for (BackResultModel backResultModel : backResultModels != null ? backResultModels : new ArrayList<BackResultModel>()) {
                    if (backResultModel.isNeed_data() && StringUtils.isBlank(backResultModel.getValues())) {
                        ToastUtils.showLong(backResultModel.getTitle() + "为必录项");
                        return;
                    }
                }
                // A null data list sends nothing, because the loop above has already run over an
                // empty list.
                if (backResultModels != null) {
                    Map<String, Object> map = new HashMap<>();
                    // The company id is read from preferences and falls back to 0.
                    map.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
                    map.put("object_key", mTemplateBean.getObject_key());
                    map.put("save_data", initSaveResultData(backResultModels));
                    map.put("view_key", mTemplateBean.getView_key());
                    // Template id and executor nodes are added only for a template id greater than
                    // 0.
                    if (mTemplateBean.getTemplate_id() > 0) {
                        map.put("template_id", mTemplateBean.getTemplate_id());
                        map.put("executor", mAppointLayout.getNodeData());
                    }
                    JSONArray sendAuditUser = mToolsBullAuditLayout.getSendAuditUser();
                    if(sendAuditUser != null){
                        map.put("audit_user", sendAuditUser);
                    }
                    V.showLoadDialog("提交中...");
                    M.sendToolsBillToNet(map, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject jsonObject) {
                            // The view handles the response before the loading dialog is hidden,
                            // and the error path hides it as well.
                            V.networkSuccessfully(jsonObject);
                            V.hideLoadDialog();
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            V.networkFailure();
                            ToastUtils.showNetErrorToast();
                            V.hideLoadDialog();
                        }
                    });
                }
            }
        }
    }




    /**
     *  structure = “header” 时，data里存的是同字段，
     *  structure = “x table”时，data里存的是同字段数组
     *
     * @param backResultModels
     */
    private String initSaveResultData(List<BackResultModel> backResultModels) {
        // Example output: the product-entry rows first, then one element of the form
        // {"structure":"header","data":{...}} holding the header fields and any pay fields.
        int size = backResultModels.size();
        String structure;
        String keyName;
        String value;
        JSONArray resultData = new JSONArray();
        //默认header
        JSONObject headerJson = new JSONObject();
        headerJson.put("structure", "header");
        JSONObject headerJsonData = new JSONObject();
        for (int i = 0; i < size; i++) {
            BackResultModel backResultModel = backResultModels.get(i);
            value = backResultModel.getValues();
            // Only null values are skipped, so empty strings still go into the result.
            if (value == null) {
                continue;
            }
            // A type-65 value is parsed as a JSON object and added whole as its own array element,
            // without using its field name or structure.
            if (backResultModel.getInput_type() == 65){
                JSONObject bodyJsonData = JSONObject.parseObject(value);
                resultData.add(bodyJsonData);
            }else{
                keyName = backResultModel.getDb_field_name();
                if (StringUtils.isBlank(keyName)){
                    continue;
                }
                structure = backResultModel.getStructure();
                // Fields whose structure is anything other than header are dropped from the saved
                // data.
                if (StringUtils.isNotBlank(structure) && structure.equals("header")) {
                    headerJsonData.put(keyName, value);
                }
            }

        }
        /*
        仅保存模式
        手动设置支付参数
         */
        if(null != recordTypeId && recordTypeId == StorePaySettingInfo.PAY_RECORD_TYPE_ID_FOR_ONLY_SAVE
                && CollectionUtils.isNotEmpty(recordModePayInfo)){

            // getDoubleValue returns 0 when discount_total_amt is missing, so the pay detail is
            // built against zero.
            Double billAmount = headerJsonData.getDoubleValue("discount_total_amt");
            headerJsonData.put("record_type_id", StorePaySettingInfo.PAY_RECORD_TYPE_ID_FOR_ONLY_SAVE);
            headerJsonData.put("pay_detail_json",
                    PayManagerUtil.getPayDetailJsonParamsStr(recordModePayInfo, billAmount.doubleValue()));
            //重新设置单据金额
            double payAmount = PayManagerUtil
                    .getPayAmountJsonParamsStr(recordModePayInfo, billAmount);
            // Both amount fields are replaced with the amount PayManagerUtil computes from the
            // chosen methods, so they can differ from the amount typed in the form.
            headerJsonData.put("bill_amount",payAmount);
            headerJsonData.put("discount_total_amt", payAmount);

            otherPayParamsHandle(recordModePayInfo, headerJsonData);
        }

        /*
        源单号为空
        并且是收银才可以自定义录入退款金额
         */
        String sourceBillId = headerJsonData.containsKey("source_bill_no") ?
                headerJsonData.getString("source_bill_no") : "";
        // The cashier fields are added only when source_bill_no is missing or empty, and only for
        // the cashier record type.
        if(TextUtils.isEmpty(sourceBillId)){
            if (null != recordTypeId && recordTypeId == StorePaySettingInfo.PAY_RECORD_TYPE_ID_FOR_CASHIER){
                headerJsonData.put("record_type_id", StorePaySettingInfo.PAY_RECORD_TYPE_ID_FOR_CASHIER);
                // The record type name comes from the fetched store settings, or is empty if
                // nothing has been fetched.
                headerJsonData.put("record_type_name", null != storePaySettingInfo ? storePaySettingInfo.getRecord_type_name() : "");
                // getDouble returns null for a missing field, and in that case bill_amount and
                // discount_total_amt are both written as null.
                Double billAmount = headerJsonData.getDouble("discount_total_amt");
                headerJsonData.put("pay_type_code",ErpCommonEnum.PayType.CASH.getType());
                headerJsonData.put("pay_type_name",ErpCommonEnum.PayType.CASH.getName());
                headerJsonData.put("bill_amount", billAmount);
                headerJsonData.put("discount_total_amt",billAmount);
                // Cashier returns are always saved with cash as the pay type and payment status 1
                // with a fixed status name.
                headerJsonData.put("payment_status_id", 1);
                headerJsonData.put("payment_status_name", "已退款");
            }
        }
        headerJson.put("data", headerJsonData);
        resultData.add(headerJson);

        return resultData.toJSONString();
    }

    /**
     * Asks for the store's pay settings with the preference company id, and a null store id makes
     * no request.
     */
    public void getStorePaySettingForNet(final Long storeId) {
        if (null == storeId){
            return;
        }
        Map<String,Object> params = new HashMap<>();
        params.put("company_id", ((Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L)).longValue());
        params.put("store_id", storeId);
        PayManagerUtil.getPayBasicInfo(params, new IPayCallBack<StorePaySettingInfo, String>() {
            @Override
            public void onSuccess(StorePaySettingInfo data) {
                // The result is stored even when it is null, and on non-null settings the record
                // type id is replaced with the store's.
                storePaySettingInfo = data;
                if (storePaySettingInfo != null) {
                    setRecordTypeId(storePaySettingInfo.getRecord_type_id());
                }
                // Warns when the store has settings but no pay methods, which matches the check
                // submitBeforeCheck applies later.
                if (storePaySettingInfo != null && CollectionUtils.isEmpty(storePaySettingInfo.getPay_info())){
                    ToastUtils.showLong(IworkerApplication.getContext()
                            .getResources().getString(R.string.no_set_payconfig_tip));
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }

    public StorePaySettingInfo getStorePayInfo() {
        return storePaySettingInfo;
    }

    public Integer getRecordTypeId() {
        return recordTypeId;
    }

    public void setRecordTypeId(Integer recordTypeId) {
        this.recordTypeId = recordTypeId;
    }

    public void setRecordModePayInfo(List<PayConfig> pay_info) {
        // The given list itself is stored, and a null or empty list makes the activity open the
        // payment picker again on submit.
        this.recordModePayInfo = pay_info;
    }

    public List<PayConfig> getRecordModePayInfo() {
        return recordModePayInfo;
    }

    public void otherPayParamsHandle(List<PayConfig> pay_info, JSONObject headerJsonData) {
        if(CollectionUtils.isEmpty(pay_info)){
            return;
        }
        // 单一支付方式写入其名称和编码，多种支付方式记为混合支付
        if(pay_info.size() == 1){
            PayConfig payConfig = pay_info.get(0);
            String payTypeName = payConfig.getPay_type_name();
            // The pay type code is taken from the config's getName and the display name from
            // getPay_type_name. In the mixed case only the name is written and pay_type_code is
            // left as it was.
            String payTypeCode = payConfig.getName();
            headerJsonData.put("pay_type_name",payTypeName);
            headerJsonData.put("pay_type_code", payTypeCode);

        }else{
            headerJsonData.put("pay_type_name",ErpCommonEnum.PayType.MIXED.getName());
        }
    }
}
