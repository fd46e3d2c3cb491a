/*
 * Keeps the source-bill fields, the first detail entry and the amount field of an actual-return or
 * AP payment form in step with the bills a user picks. setObjectKey must be called first, because
 * it sets the field names and item key that every later lookup uses; for any other object key they
 * stay empty. Picks arrive through handleEvent_code_3 and multiSelectData, which rebuild one of
 * three JSON arrays and pass it to refreshEntryData. refreshEntryData writes the total and the
 * entry's post values, then multiSelectEntryData fills the comma-joined source number, id and
 * object-key fields. onAddBeforeIntercept and onSetValue relay auto-filled values to parent views,
 * and initBaseAllConfig records the required views that submitValidate checks.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.expectbill;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.commonModule.form.model.BackResultModel;
import com.jw.iworker.commonModule.form.view.TemplateLayout;
import com.jw.iworker.commonModule.form.view.formWidgets.BaseFormView;
import com.jw.iworker.commonModule.form.view.formWidgets.FormEntryTitleView;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateLayoutTagModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBillDetailModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsEventBusModel;
import com.jw.iworker.commonModule.iWorkerTools.plugins.IToolsViewAddBeforePlugin;
import com.jw.iworker.commonModule.iWorkerTools.plugins.IToolsViewPreClickPlugin;
import com.jw.iworker.commonModule.iWorkerTools.plugins.ToolsSetValueCallbackPlugin;
import com.jw.iworker.commonModule.iWorkerTools.presenter.ToolsBusinessHelp;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsEventBusManagementCenter;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.New.MyBaseAll;
import com.jw.iworker.db.model.New.SendBackBaseConfig;
import com.jw.iworker.db.model.New.SendBackConfig;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.GlobalVariableUtils;
import com.jw.iworker.util.JSONParseUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ToolsActualReturnManagementCenter extends ToolsEventBusManagementCenter implements ToolsSetValueCallbackPlugin, IToolsViewPreClickPlugin, IToolsViewAddBeforePlugin{
    /**
     * Maps a target db field name to the parent view that should receive its value; filled by
     * onAddBeforeIntercept and read by onSetValue.
     */
    private HashMap<String,BaseFormView> huiZhaItemKey = new HashMap<>();
    /**
     * Last view passed to onClickAndIsIntercept; multiSelectData reads its db field name to decide
     * what kind of bill was picked, so a selection result is only routed correctly after a click.
     */
    private BaseFormView currentClickView;
    /**
     * Entries holding bill_id, bill_no, object_key, rule_key and company_id; multiSelectEntryData
     * appends them to source_bill_data and joins their numbers into source_invoice_no.
     */
    private JSONArray caigoufabaoBills = new JSONArray();//发票关联单据
    /**
     * Order rows; when this is non-empty, later refreshes treat the entry as order rows (isOrder
     * false).
     */
    private JSONArray dingdanBills = new JSONArray();//订单单据
    /**
     * Receipt bill rows, used when the order array is empty (isOrder true).
     */
    private JSONArray danjuBills = new JSONArray();//收款单据
    /**
     * Set together with the next four fields by setObjectKey; until then each is "", and the
     * isNotBlank checks on amountDbFiledName and amountFormDbFiledName skip their steps.
     */
    private String amountDbFiledName = "";
    private String sourceOrderDbFiledName = "";
    private String sourceBillItemKey = "";
    private String invoiceObjectKey = "";
    private String amountFormDbFiledName = "";
    /**
     * Set only by setSourceBillData from the saved form value, and read only by
     * setSourceBillEntryData to choose which array gets restored rows.
     */
    private boolean isPreBackAmountForm = false;//是否是预收款流程
    private String objectKey;

    /**
     * Views marked must-input by the latest setBackConfig call, which clears the list before
     * refilling it.
     */
    private ArrayList<BaseFormView> mustInputViews = new ArrayList<>();

    /**
     * 点击拦截(默认不拦截)
     *
     * @param toolsView
     * @return TRUE为拦截 ，FALSE 不拦截
     */
    @Override
    public boolean onClickAndIsIntercept(BaseFormView toolsView) {
        // Remembered so the later selection callback in multiSelectData knows which field opened
        // the picker.
        currentClickView = toolsView;
        //如果是收款明细列表
        if(toolsView instanceof FormEntryTitleView){
            FormEntryTitleView entryTitleView = (FormEntryTitleView) toolsView;
            entryTitleView.setEntryItemIsAllowAdd(false);
            entryTitleView.setEntryItemIsAllowDel(false);
        }
        return false;
    }

    @Override
    public void onAddBeforeIntercept(BaseFormView parentView, TemplateViewItemBean item) {
        String db_field_name = item.getDb_field_name();
        String item_key = item.getItem_key();

        // Only input types 33 and 109 are inspected; new_target_items is looked up under
        // wrap_data_property first, then under its mobile_config.
        if (item.getInput_type() == 33 || item.getInput_type() == 109) {
            JSONObject jsonObject = JSONParseUtils.getJsonObj(item.getItem_config(), "wrap_data_property", "new_target_items");
            if (jsonObject == null) {
                jsonObject = JSONParseUtils.getJsonObj(item.getItem_config(), "wrap_data_property", "mobile_config", "new_target_items");
            }
            if (CollectionUtils.isNotEmpty(jsonObject)) {
                // Each recognised key names the field its picked record fills; an unrecognised key
                // leaves field_name as "", which onSetValue never looks up because it ignores
                // blank field names.
                for (String key : jsonObject.keySet()) {
                    String field_name = "";
                    switch (key) {
                        case "bill_expect_returned_money"://预计收款自动带出预收款单号
                            field_name = "expect_backsection_no";
                            break;
                        case "base_crm_business"://商机自动带出商机名称
                            field_name = "business_name";
                            break;
                        case "bill_contract"://合同自动带出合同编号
                            field_name = "contract_bill_no";
                            break;
                        case "kehu"://回款表单客户
                            field_name = "customer_name";
                            break;
                    }
                    // A target equal to the item's own db field is not mapped, so a view is not
                    // registered to receive the value it sets itself.
                    if (!field_name.equals(db_field_name)) {
                        huiZhaItemKey.put(field_name, parentView);
                    }
                }
            }
        }
    }

    @Override
    public void onSetValue(BaseFormView parentView, String db_field_name, String values) {
        // Forwards a value only when the field was registered as a target in onAddBeforeIntercept.
        if (StringUtils.isNotBlank(db_field_name) && huiZhaItemKey.get(db_field_name) != null) {
            BaseFormView view = huiZhaItemKey.get(db_field_name);
            // Contract number and business name are forwarded only when non-blank, so an empty
            // value does not wipe a name already shown; every other target also receives blank
            // values.
            if (db_field_name.equals("contract_bill_no") || db_field_name.equals("business_name")) {
                if (StringUtils.isNotBlank(values)) {
                    view.updateViewData(values);
                }
            } else {
                view.updateViewData(values);
            }
        }
        // A change to the payment-form field resets the bill lists. A value containing 预 (the
        // pre-receipt flow) refreshes with the empty order array and isOrder false. For example,
        // the total becomes "0.0", source_bill_no and the order field become "", source_bill_data
        // keeps only the invoice entries, and the amount view is enabled again because no bills
        // remain.
        if(StringUtils.isNotBlank(amountFormDbFiledName) && amountFormDbFiledName.equals(db_field_name)){
            if(StringUtils.isNotBlank(values) && values.contains("预")){
                danjuBills.clear();
                dingdanBills.clear();
                refreshEntryData(parentView.getTemplateLayout(),0,dingdanBills,false);//有预收款流程刷新订单往来单位
            }else if(StringUtils.isNotBlank(values) && values.contains("直接")){
                danjuBills.clear();
                dingdanBills.clear();
                refreshEntryData(parentView.getTemplateLayout(),0,danjuBills,true);//无预收款刷新收款单
            }
        }
    }

    @Override
    protected void handleEvent_code_2(ToolsEventBusModel bean) {
        super.handleEvent_code_2(bean);
        BackResultModel resultModel = (BackResultModel) bean.getEventObject();
        // Only results from input type 65 trigger a recount, and each layout's first entry view is
        // then re-read.
        if (resultModel != null && resultModel.getInput_type() == 65) {
            for (TemplateLayoutTagModel model : templateLayoutMap.keySet()) {
                TemplateLayout layout = getLayoutByTagModel(model);
                List<FormEntryTitleView> entryViews = layout.getFormEntryTitleView();
                JSONArray jsonArray = entryViews.get(0).getGoodsDataArray();
                double amounts = 0;
                JSONArray addArray = new JSONArray();
                int length = jsonArray.size();
                boolean isPreBackAmount = false;
                // The prepayment choice is read from the live form value here, not from
                // isPreBackAmountForm.
                BaseFormView view = layout.getToolsViewForDbFieldName(amountFormDbFiledName);
                if(view != null){
                    String amountValue = view.getBackResultModel().getValues();
                    if(StringUtils.isNotBlank(amountValue) && amountValue.contains("预")){
                        isPreBackAmount = true; //是否是预收款流程
                    }
                }
                // Rows with a missing or zero relation_id are dropped and the rest are summed. For
                // example, rows (5, 100), (0, 40) and (7, 60) with back_amount, outside the
                // prepayment flow, keep two rows and total 160.
                for (int i = 0; i < length; i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    if (object.containsKey("relation_id") && object.getLongValue("relation_id") != 0) {
                        addArray.add(object);
                        // AP payment bills sum this_prepayment or this_repay_amount; other bills
                        // sum pre_back_amount or back_amount, matching the columns filled by
                        // getBillDate and getOrderCustomerBillDate.
                        if(ErpCommonEnum.BillType.AP_PAYMENT_BILL.getObject_key().equals(objectKey)){
                            amounts += object.getDoubleValue(isPreBackAmount ? "this_prepayment" : "this_repay_amount");
                        }else{
                            amounts += object.getDoubleValue(isPreBackAmount ? "pre_back_amount" : "back_amount");
                        }
                    }
                }
                // The kept rows are treated as receipt bills unless order rows are currently held.
                refreshEntryData(layout, amounts, addArray,CollectionUtils.isEmpty(dingdanBills));
            }
        }
    }

    /**
     * 带单回调
     * @param bean
     */
    @Override
    protected void handleEvent_code_3(ToolsEventBusModel bean) {
        ToolsBillDetailModel billDetailModel = (ToolsBillDetailModel) bean.getEventObject();
        Iterator<TemplateLayoutTagModel> keys = templateLayoutMap.keySet().iterator();
        List<String> selectBillJsons = billDetailModel.getSelect_data();
        while (keys.hasNext()) {
            TemplateLayout layout = getLayoutByTagModel(keys.next());
            // A multi-select result is applied to the first layout only, and the method then
            // returns without processing the header.
            if (CollectionUtils.isNotEmpty(selectBillJsons)) {
                multiSelectData(layout, selectBillJsons);
                return;
            }
            JSONObject header = JSONObject.parseObject(billDetailModel.getHeader());
            if (CollectionUtils.isNotEmpty(header)) {
                // Carrying from a business opportunity clears the contract id and number, and
                // carrying from a contract clears the business name and id, so the form is not
                // left linked to both.
                if("base_crm_business".equals(header.getString("source_object_key"))){//商机带单情况
                    if(layout.getToolsViewForDbFieldName("contract_id")!=null){
                        layout.getToolsViewForDbFieldName("contract_id").updateViewData("");
                    }
                    if(layout.getToolsViewForDbFieldName("contract_bill_no")!=null){
                        layout.getToolsViewForDbFieldName("contract_bill_no").updateViewData("");
                    }
                }else if("bill_contract".equals(header.getString("source_object_key"))){//合同带单情况
                    if(layout.getToolsViewForDbFieldName("business_name")!=null){
                        layout.getToolsViewForDbFieldName("business_name").updateViewData("");
                    }
                    if(layout.getToolsViewForDbFieldName("business_id")!=null){
                        layout.getToolsViewForDbFieldName("business_id").updateViewData("");
                    }
                }

                // The source_* keys are removed before ToolsBusinessHelp.initBillDetail receives
                // the header, because multiSelectEntryData in this class writes those fields.
                header.remove("source_bill_no");
                header.remove("source_bill_id");
                header.remove("source_object_key");
                header.remove("source_bill_data");
                billDetailModel.setHeader(header.toString());
                ToolsBusinessHelp.initBillDetail(billDetailModel, layout);
            }
        }

    }

    private void multiSelectData(TemplateLayout layout, List<String> selectBillJsons) {
        // The clicked field decides which array is rebuilt; the remaining branches depend on
        // setObjectKey having set sourceOrderDbFiledName.
        String db_field_name = currentClickView.getDbFieldName();
        // Invoice pick: only the invoice array is replaced, and the source fields are rewritten
        // from whichever order or receipt array is in use, with the total left as it is.
        if("source_invoice_no".equals(db_field_name)){
            caigoufabaoBills.clear();
            getInvoiceBillDate(selectBillJsons,caigoufabaoBills);
            multiSelectEntryData(layout, CollectionUtils.isEmpty(dingdanBills) ? danjuBills : dingdanBills,CollectionUtils.isEmpty(dingdanBills));
        }else if(sourceOrderDbFiledName.equals(db_field_name)) {
            danjuBills.clear();
            dingdanBills.clear();
            double amounts = getOrderCustomerBillDate(selectBillJsons,dingdanBills);
            refreshEntryData(layout, amounts, dingdanBills,false);
        }else {
            // Any other field, including a carry-bill view with a blank db field name, whose text
            // becomes the count of picked bills, for example "3".
            if(currentClickView != null && StringUtils.isBlank(currentClickView.getDbFieldName())){//带单
                currentClickView.updateViewData(selectBillJsons.size() + "");
            }
            danjuBills.clear();
            dingdanBills.clear();
            double amounts = getBillDate(selectBillJsons,danjuBills);
            refreshEntryData(layout, amounts, danjuBills,true);
        }
    }

    /**
     * Turns each picked order into an entry row, copying tax_bill_amount_basic into all three
     * amount columns and summing it. For example, orders of 100 and 250.5 return 350.5.
     */
    private double getOrderCustomerBillDate(List<String> selectBillJsons,JSONArray billArr) {
        double amounts = 0;
        for (String json : selectBillJsons) {
            JSONObject object = JSONObject.parseObject(json);
            JSONObject item = new JSONObject();
            // AP payment bills use the repay_amount, this_prepayment and this_repay_amount
            // columns; other bills use receivable_amount, back_amount and pre_back_amount.
            if(ErpCommonEnum.BillType.AP_PAYMENT_BILL.getObject_key().equals(objectKey)){
                item.put("relation_id",object.getString("id"));
                item.put("relation_bill_no", object.getString("bill_no"));
                item.put("repay_amount", object.getString("tax_bill_amount_basic"));
                item.put("this_prepayment", object.getString("tax_bill_amount_basic"));
                item.put("this_repay_amount", object.getString("tax_bill_amount_basic"));
                item.put("relation_bill_date", object.getString("bill_date"));
                item.put("relation_object_key", object.getString("object_key"));
                amounts += object.getDoubleValue("tax_bill_amount_basic");
            }else{
                item.put("relation_id",object.getString("id"));
                item.put("relation_bill_no", object.getString("bill_no"));
                item.put("receivable_amount", object.getString("tax_bill_amount_basic"));
                item.put("back_amount", object.getString("tax_bill_amount_basic"));
                item.put("pre_back_amount", object.getString("tax_bill_amount_basic"));
                item.put("relation_bill_date", object.getString("bill_date"));
                item.put("relation_object_key", object.getString("object_key"));
                amounts += object.getDoubleValue("tax_bill_amount_basic");
            }
            billArr.add(item);
        }
        return amounts;
    }

    private void getInvoiceBillDate(List<String> selectBillJsons,JSONArray invoiceBillArr) {
        for (String json : selectBillJsons) {
            JSONObject object = JSONObject.parseObject(json);
            JSONObject item = new JSONObject();
            // Prefers bill_id over id and bill_number over bill_no, so records from either shape
            // of picker give the same keys.
            item.put("bill_id",StringUtils.isNotBlank(object.getString("bill_id")) ? object.getString("bill_id") : object.getString("id"));
            item.put("bill_no", StringUtils.isNotBlank(object.getString("bill_number")) ? object.getString("bill_number") : object.getString("bill_no"));
            item.put("object_key", object.getString("object_key"));
            // Joins the source object key with this form's key; an object_key of sale_invoice
            // gives sale_invoice_to_ followed by the current objectKey.
            item.put("rule_key",item.getString("object_key") + "_to_" + objectKey);
            item.put("company_id", GlobalVariableUtils.getCompanyId());
            invoiceBillArr.add(item);
        }
    }

    /**
     * Builds receipt rows in the same column layout as getOrderCustomerBillDate, but with amounts
     * stored as numbers; a missing amount key adds 0 to the total.
     */
    private double getBillDate(List<String> selectBillJsons,JSONArray billArr) {
        double amounts = 0;
        for (String json : selectBillJsons) {
            JSONObject object = JSONObject.parseObject(json);
            // The id comes from bill_id when that is non-blank, otherwise from id; the bill number
            // prefers bill_number over bill_no.
            String idKey = StringUtils.isNotBlank(object.getString("bill_id")) ? "bill_id" : "id";
            String billId = object.getString(idKey);
            JSONObject item = new JSONObject();
            String billNoKey = StringUtils.isNotBlank(object.getString("bill_number")) ? "bill_number" : "bill_no";
            item.put("relation_bill_no", object.getString(billNoKey));
            item.put("relation_bill_date", object.getString("bill_date"));
            item.put("relation_id", billId);
            item.put("relation_object_key", object.getString("object_key"));
            if(ErpCommonEnum.BillType.AP_PAYMENT_BILL.getObject_key().equals(objectKey)){
                double amount = object.getDoubleValue("amount");
                amounts += amount;
                item.put("repay_amount", amount);
                item.put("this_repay_amount", amount);
                item.put("this_prepayment", amount);
            }else{
                // For non-AP bills, receive_amount_in takes precedence over receive_amount when it
                // is present.
                String amountKey = StringUtils.isNotBlank(object.getString("receive_amount_in")) ? "receive_amount_in" : "receive_amount";
                double amount = object.getDoubleValue(amountKey);
                amounts += amount;
                item.put("receivable_amount", amount);
                item.put("back_amount", amount);
                item.put("pre_back_amount", amount);
            }
            billArr.add(item);
        }
        return amounts;
    }

    private void multiSelectEntryData(TemplateLayout layout, JSONArray selectBillJsons, boolean isOrder) {
        JSONArray billArr = new JSONArray();
        int length = selectBillJsons.size();
        // sp is empty for the first non-null row and "," afterwards, so rows A1 and A2 give
        // "A1,A2" with no leading comma; null rows are skipped without adding a separator.
        String billNos = "", billIds = "", objectKeys = "", sp = "";
        for (int i = 0; i < length; i++) {
            JSONObject object = selectBillJsons.getJSONObject(i);
            if (object != null) {
                billNos += (sp + object.getString("relation_bill_no"));
                billIds += (sp + object.getString("relation_id"));
                objectKeys += (sp + object.getString("relation_object_key"));
                JSONObject item = new JSONObject();
                item.put("bill_id",object.getString("relation_id"));//回款流水id
                item.put("object_key", object.getString("relation_object_key"));
                item.put("bill_no", object.getString("relation_bill_no"));
                // Each row becomes a source reference whose rule_key is built the same way as in
                // getInvoiceBillDate.
                item.put("rule_key",item.getString("object_key") + "_to_" + objectKey);
                item.put("company_id", GlobalVariableUtils.getCompanyId());
                billArr.add(item);
                sp = ",";
            }
        }
        // Invoice references are appended after the order or receipt references, so
        // source_bill_data carries both kinds.
        billArr.addAll(caigoufabaoBills);

        //关联发票单
        String invoiceNos = "", sp2 = "";
        for (int k = 0; k < caigoufabaoBills.size(); k++) {
            JSONObject object = caigoufabaoBills.getJSONObject(k);
            if (object != null) {
                invoiceNos += (sp2 + object.getString("bill_no"));
                sp2 = ",";
            }
        }

        BaseFormView view = layout.getToolsViewForDbFieldName("source_invoice_no");
        if (view != null) {
            view.updateViewData(invoiceNos);
        }

        BaseFormView orderView = layout.getToolsViewForDbFieldName(sourceOrderDbFiledName);
        BaseFormView sourceView = layout.getToolsViewForDbFieldName("source_bill_no");
        BaseFormView tiaoYueView = layout.getToolsViewForItemKey(sourceBillItemKey);
        // With isOrder true, the joined numbers go to source_bill_no and, only if that view
        // exists, to the sourceBillItemKey view, and the order field is cleared; otherwise the
        // numbers go to the order field and both of those views are cleared.
        if(isOrder){
            if (sourceView != null) {
                sourceView.updateViewData(billNos);
                if(tiaoYueView != null){
                    tiaoYueView.updateViewData(billNos);
                }
            }
            if(orderView != null){
                orderView.updateViewData("");//订单为空
            }
        }else{
            if (sourceView != null) {
                sourceView.updateViewData("");//回款单为空
                if(tiaoYueView != null){
                    tiaoYueView.updateViewData("");
                }
            }
            if(orderView != null){
                orderView.updateViewData(billNos);
            }
        }


        view = layout.getToolsViewForDbFieldName("source_bill_id");
        if (view != null) {
            view.updateViewData(billIds);
        }
        view = layout.getToolsViewForDbFieldName("source_object_key");
        if (view != null) {
            view.updateViewData(objectKeys);
        }
        view = layout.getToolsViewForDbFieldName("source_bill_data");
        if (view != null) {
            view.updateViewData(billArr.toJSONString());
        }

        if(StringUtils.isNotBlank(amountDbFiledName)){
            view = layout.getToolsViewForDbFieldName(amountDbFiledName);
            if (view != null) {
                // The amount field stays editable only while no bill rows are selected; with any
                // row, the total is driven by the selection.
                boolean isEnable = CollectionUtils.getListCount(selectBillJsons) > 0 ? false : true;
                view.setEnabledBySelf(isEnable);
            }
        }

    }

    /**
     * 更改合计金额和子表数据
     *
     * @param amounts
     * @param selectBillJsons
     */
    private void refreshEntryData(TemplateLayout layout, double amounts, JSONArray selectBillJsons,boolean isOrder) {
        // An amount of -1 leaves the total untouched; otherwise the double is written as text, for
        // example 350.5 gives "350.5" and 0 gives "0.0".
        if(StringUtils.isNotBlank(amountDbFiledName) && amounts != -1){
            BaseFormView view = layout.getToolsViewForDbFieldName(amountDbFiledName);
            if (view != null) {
                view.updateViewData(amounts + "");
            }
        }
        List<FormEntryTitleView> entryViews = layout.getFormEntryTitleView();
        if (CollectionUtils.isNotEmpty(entryViews)) {
            FormEntryTitleView view1 = entryViews.get(0);
            JSONObject object = new JSONObject();
            // The entry view receives its rows wrapped as {"data":[...]} in the post values of its
            // own result model.
            object.put("data", selectBillJsons);
            BackResultModel backResultModel = view1.getBackResultModel();
            backResultModel.setPostValues(object.toJSONString());
            view1.setBackModel(backResultModel);

            // The source fields are refreshed only when the layout has an entry view.
            multiSelectEntryData(layout, selectBillJsons,isOrder);
        }
    }


    /**
     * 设置来源单据子表数据
     * @param layout
     * @param selectBillJsons
     */
    public void setSourceBillEntryData(TemplateLayout layout,JSONArray selectBillJsons){
        // Restores saved rows into the array matching the flow recorded by setSourceBillData,
        // which should run first because it clears the arrays and sets the flag read here.
        if(isPreBackAmountForm){//预收款流程
            dingdanBills.addAll(selectBillJsons);
        }else{
            danjuBills.addAll(selectBillJsons);

            // Outside the pre-receipt flow, the sourceBillItemKey view is given the saved
            // source_bill_no text.
            BaseFormView orderView = layout.getToolsViewForItemKey(sourceBillItemKey);
            BaseFormView billView = layout.getToolsViewForDbFieldName("source_bill_no");
            if (orderView != null && billView != null) {
                orderView.updateViewData(billView.getBackResultModel().getValues());
            }
        }

        if(StringUtils.isNotBlank(amountDbFiledName)){
            BaseFormView view = layout.getToolsViewForDbFieldName(amountDbFiledName);
            if (view != null) {
                // As in multiSelectEntryData, the amount field is locked once restored rows exist.
                boolean isEnable = CollectionUtils.getListCount(selectBillJsons) > 0 ? false : true;
                view.setEnabledBySelf(isEnable);
            }
        }
    }

    /**
     * 根据来源单据数据初始化发票单据
     * @param layout
     * @param object
     */
    public void setSourceBillData(TemplateLayout layout,JSONObject object) {
        JSONArray selectBillJsons = object.getJSONArray("source_bill_data");
        caigoufabaoBills.clear();
        dingdanBills.clear();
        danjuBills.clear();
        // The flow flag is taken from the saved value under amountFormDbFiledName, using the same
        // 预 test as onSetValue.
        String amountValue = object.getString(amountFormDbFiledName);
        isPreBackAmountForm = StringUtils.isNotBlank(amountValue) && amountValue.contains("预");

        // Only entries whose object_key equals invoiceObjectKey (sale_invoice or purchase_invoice,
        // per setObjectKey) are restored as invoice entries; the rest are left out of the invoice
        // array.
        for(int i=0;i<selectBillJsons.size();i++){
            JSONObject jsonObject = selectBillJsons.getJSONObject(i);
            String objectKey = jsonObject.getString("object_key");
            if(invoiceObjectKey.equals(objectKey)){
                caigoufabaoBills.add(jsonObject);
            }
        }
    }

    /**
     * 初始化回款，付款表单回款设置
     *
     * @param layout
     */
    public void initBaseAllConfig(TemplateLayout layout) {
        // Reads only the first stored MyBaseAll record, and returns without changes when none is
        // stored or no layout is given.
        List<MyBaseAll> baseAlls = DbHandler.findAll(MyBaseAll.class);
        if (CollectionUtils.isEmpty(baseAlls)) {
            return;
        }
        if (layout == null) {
            return;
        }
        MyBaseAll myBaseAll = baseAlls.get(0);
        if (myBaseAll != null) {
            RealmList<SendBackConfig> sendConfigs = myBaseAll.getBack_section();
            if (sendConfigs != null) {
                for (int i = 0; i < sendConfigs.size(); i++) {
                    SendBackConfig config = sendConfigs.get(i);
                    // Each config of type backsection is applied in turn; because setBackConfig
                    // clears mustInputViews, only the last such config's required views remain.
                    if (config != null && config.getType().equals("backsection")) {
                        setBackConfig(layout, config);
                    }
                }
            }
        }
    }

    public void setBackConfig(TemplateLayout layout, SendBackConfig config) {
        mustInputViews.clear();
        RealmList<SendBackBaseConfig> baseConfigs = config.getBack_base_config();
        int length = baseConfigs.size();
        for (int i = 0; i < length; i++) {
            SendBackBaseConfig baseConfig = baseConfigs.get(i);
            boolean is_show = baseConfig.is_show();
            boolean isMust_input = baseConfig.isMust_input();
            // Each known setting name controls one view (note, item key tefoal, base_pm_project,
            // saler_fullname or relation_name); other names are ignored.
            if (baseConfig.getName().equals("back_note")) {//备注
                setNeedData(layout.getToolsViewForDbFieldName("note"), is_show, isMust_input);
            } else if (baseConfig.getName().equals("back_customer")) {//客户
                setNeedData(layout.getToolsViewForItemKey("tefoal"), is_show, isMust_input);
            } else if (baseConfig.getName().equals("back_project")) {//项目
                setNeedData(layout.getToolsViewForDbFieldName("base_pm_project"), is_show, isMust_input);
            } else if (baseConfig.getName().equals("back_saler")) {//销售员
                setNeedData(layout.getToolsViewForDbFieldName("saler_fullname"), is_show, isMust_input);
            } else if (baseConfig.getName().equals("back_worker")) {//操作人
                setNeedData(layout.getToolsViewForDbFieldName("relation_name"), is_show, isMust_input);
            }
        }
    }

    /**
     * 是否显示必填项
     *
     * @param view
     * @param is_show
     */
    private void setNeedData(BaseFormView view, boolean is_show, boolean isMust_input) {
        if (view != null && view.getFormWidgetModel() != null) {
            TemplateViewItemBean item = view.getFormWidgetModel();
            // The model is changed and pushed back with setData only when visibility or
            // requiredness differs, so unchanged views are not reset.
            if(is_show != item.is_visible() || isMust_input != item.isNeed_data()){
                item.setIs_visible(is_show);
                item.setNeed_data(isMust_input);
                view.setData(item);
            }
            // Required views are collected even when nothing changed; a view that is absent from
            // the layout is skipped.
            if(isMust_input){
                mustInputViews.add(view);
            }
        }
    }

    public void setObjectKey(String key){
        objectKey = key;
        // Chooses the field names and keys for the two bill types; any other key leaves the
        // previous values, which are initially "".
        if (ErpCommonEnum.BillType.BILL_ACTUAL_RETURNED_MONEY.getObject_key().equals(objectKey)) {
            amountDbFiledName = "amount_former";
            sourceOrderDbFiledName = "source_order_customer_no";
            sourceBillItemKey = "hbcuqb";
            invoiceObjectKey = "sale_invoice";
            amountFormDbFiledName = "back_amount_form";
        }else if(ErpCommonEnum.BillType.AP_PAYMENT_BILL.getObject_key().equals(objectKey)) {
            amountDbFiledName = "pay_amount";
            sourceOrderDbFiledName = "source_order_no";
            sourceBillItemKey = "gdrbmv";
            invoiceObjectKey = "purchase_invoice";
            amountFormDbFiledName = "payment_form";
        }
    }

    public void initTemplateLayoutOtherParam(TemplateLayout layout, JSONObject values) {
        if(CollectionUtils.isNotEmpty(values)){
            // Copies each non-blank value into the view whose db field name equals the key; blank
            // values and keys without a view leave the form as it is.
            for(String key : values.keySet()){
                String value = values.getString(key);

                if(StringUtils.isNotBlank(value)){
                    BaseFormView view = layout.getToolsViewForDbFieldName(key);
                    if(view != null){
                        view.updateViewData(value);
                    }
                }
            }
        }
    }

    public boolean submitValidate(){
        // Stops at the first required view whose value is blank, shows "<title>为必填项" and returns
        // false; with no required views it returns true.
        for(BaseFormView view:mustInputViews){
            BackResultModel model = view.getBackResultModel();
            if(StringUtils.isBlank(model.getValues())){
                ToastUtils.showShort(model.getTitle() + "为必填项");
                return false;
            }
        }
        return true;
    }
}
