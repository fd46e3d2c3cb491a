/*
 * Drives the purchase stock-in edit screen on top of the payment-date edit activity, keeping a
 * handheld scanner service running for the screen's lifetime. For stock-in templates, a set-value
 * callback reacts to field changes. A new supplier makes the config presenter load that supplier's
 * list. A change to the purchase amount or the distribution method spreads the purchase fee over
 * the first entry view's rows into original_purchase_cost. A custom presenter builds the submit
 * payload whenever a ud_is_klx field exists, and submitValidate copies the header stock onto every
 * row before checking that the two purchase fee values match.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.purchaseStock;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.commonModule.form.model.BackResultModel;
import com.jw.iworker.commonModule.form.view.TemplateLayout;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateLayoutTagModel;
import com.jw.iworker.commonModule.form.view.formWidgets.BaseFormView;
import com.jw.iworker.commonModule.form.view.formWidgets.FormEntryTitleView;
import com.jw.iworker.commonModule.form.view.formWidgets.FromDropDownBoxView;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsHeaderControlEntryModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsItemValControlModel;
import com.jw.iworker.commonModule.iWorkerTools.custom.PaymentReceipts.ToolsPaymentDateEditActivity;
import com.jw.iworker.commonModule.iWorkerTools.custom.purchaseStock.presenter.PurchaseConfigPresenter;
import com.jw.iworker.commonModule.iWorkerTools.model.IWorkerTemplateManager;
import com.jw.iworker.commonModule.iWorkerTools.plugins.ToolsSetValueCallbackPlugin;
import com.jw.iworker.commonModule.iWorkerTools.presenter.EditTemplatePresenter;
import com.jw.iworker.device.pda.server.QS3505PDAService;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * iWorker 采购入库界面
 */
public class ToolsPurchaseStockInEditActivity extends ToolsPaymentDateEditActivity {

    /**
     * Created in initView and shared by two paths: the layout's pre-click handling and
     * getSupplierCustomScan, which fills or clears its supplier entry list, so initView must run
     * before any supplier change arrives.
     */
    private PurchaseConfigPresenter configPresenter;
    /**
     * Supplier id last sent to the presenter. Starting empty makes the first non-blank supplier
     * always trigger a request, and resetting it on a blank supplier lets the same supplier be
     * requested again later.
     */
    private String lastSupplierId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with stopPDAService in onDestroy so the scanner service lives exactly as long as
        // this screen.
        QS3505PDAService.startPDAService();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        QS3505PDAService.stopPDAService();
    }

    @Override
    protected void initView() {
        super.initView();
        configPresenter = new PurchaseConfigPresenter();
        // The same presenter instance handles pre-clicks and later receives supplier requests, so
        // the list it loads is the one those clicks see.
        templateLayout.getTemplateLayout().setPreClickPlugin(configPresenter);
    }

    @Override
    public void initTemplateLayout(final TemplateBean templateBean) {
        super.initTemplateLayout(templateBean);
        // The callback is added only for the stock-in bill type; other templates shown here keep
        // the parent's behaviour. A null object key would throw here.
        if (templateBean.getObject_key().equals(ErpCommonEnum.BillType.PURCHASE_STOCK_IN.getObject_key())) {
            templateLayout.getTemplateLayout().addSetValueCallbackPlugin(new ToolsSetValueCallbackPlugin() {
                @Override
                public void onSetValue(BaseFormView formView, String dbFieldName, String resultValue) {
                    // Both purchase_amount and the distribution method trigger the same
                    // recalculation, so changing either one re-spreads the fee with the current
                    // values of both.
                    if ("supplier_id".equals(dbFieldName)) {
                        ToolsPurchaseStockInEditActivity.this.getSupplierCustomScan(resultValue);
                    } else if ("purchase_amount".equals(dbFieldName)) {
                        handlePurchaseFee();
                    } else if ("bill_amount_distribute_method_name".equals(dbFieldName)) {
                        handlePurchaseFee();
                    }

                }
            });
        }
    }

    @Override
    protected EditTemplatePresenter initPresenter() {
        // Only payload assembly is overridden; everything else comes from EditTemplatePresenter.
        return new EditTemplatePresenter(this, IWorkerTemplateManager.getInstance()) {
            @Override
            protected String initResultData(Map<String, Object> params, List<BackResultModel> backResultModelList, long bill_id, String objectKey) {
                // Without a ud_is_klx field on the layout, the parent builds the payload
                // unchanged.
                if (templateLayout.getTemplateLayout().getToolsViewForDbFieldName("ud_is_klx") == null) {
                    return super.initResultData(params, backResultModelList, bill_id, objectKey);
                }
                // The result is a JSON array of entry objects followed by a single header object
                // shaped as {structure:"header", object_data_key, data:{...}}, with deletions
                // passed separately through params.
                JSONArray dataAry = new JSONArray();
                JSONObject dataInfoObject = new JSONObject();
                String deleteData = null;
                String structure;
                JSONObject headDataJson = new JSONObject();
                headDataJson.put("structure", "header");
                JSONObject infoJsonObject = new JSONObject();
                infoJsonObject.put("id", correlationId.get("header"));
                // company_id falls back to 0 when the preference is absent.
                infoJsonObject.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", Long.valueOf(0)));
                for (BackResultModel backResultModel : backResultModelList) {
                    String values = backResultModel.getValues();
                    String delValues = backResultModel.getDeleteValues();
                    // A model without values is skipped entirely, so its delete values are ignored
                    // as well.
                    if (values == null) {
                        continue;
                    }
                    // An absent or blank key is overwritten, so the first non-blank
                    // object_data_key among models with values wins.
                    if (!headDataJson.containsKey("object_data_key") || StringUtils.isBlank(headDataJson.getString("object_data_key"))) {
                        headDataJson.put("object_data_key", backResultModel.getObject_data_key());
                    }
                    // Input type 65 carries an entry JSON holding a "data" array plus optional
                    // deletions. Type 67 is merged into the header info, and any other type
                    // becomes a header field named by its db field name.
                    if (backResultModel.getInput_type() == 65) {
                        // 入库单
                        if (ErpCommonEnum.BillType.PURCHASE_STOCK_IN.getObject_key().equals(objectKey)) {
                            JSONObject itemObj = JSONObject.parseObject(values);
                            JSONArray tmpArr = new JSONArray();
                            JSONArray entryArr = itemObj.getJSONArray("data");
                            for (int i = 0; i < entryArr.size(); i++) {
                                JSONObject data = entryArr.getJSONObject(i);
                                // A row is kept only if it is flagged as an old goods model or has
                                // a non-empty source_entry_id, and its qty also parses above zero.
                                // Example: {source_entry_id:"12", qty:"0"} is dropped, while
                                // {is_type_old_good_model:true, qty:"3"} is kept.
                                boolean isOldGood = data.containsKey("is_type_old_good_model") && data.getBooleanValue("is_type_old_good_model");
                                boolean hasSourceId = data.containsKey("source_entry_id") && !TextUtils.isEmpty(data.getString("source_entry_id"));
                                if (isOldGood || hasSourceId) {
                                    String qtyStr = data.getString("qty");
                                    if (StringUtils.isNotBlank(qtyStr) && ErpNumberHelper.converDouble(qtyStr) > 0) {
                                        tmpArr.add(data);
                                    }
                                }
                            }
                            itemObj.put("data", tmpArr);
                            dataAry.add(itemObj);
                        } else {
                            dataAry.add(JSONObject.parseObject(values));
                        }
                        // Each key's array is copied into dataInfoObject, so a later entry model
                        // with the same key replaces an earlier one.
                        if (delValues != null) {
                            JSONObject deleteObj = JSONObject.parseObject(delValues);
                            for (String key : deleteObj.keySet()) {
                                dataInfoObject.put(key, deleteObj.getJSONArray(key));
                            }
                        }
                    } else if (backResultModel.getInput_type() == 67) {
                        // putAll overwrites same-named keys already in the header info, and header
                        // fields processed afterwards can overwrite these in turn.
                        infoJsonObject.putAll(JSON.parseObject(values));
                    } else {
                        String dbFieldName = backResultModel.getDb_field_name();
                        if (StringUtils.isBlank(dbFieldName)) {
                            continue;
                        }
                        structure = backResultModel.getStructure();
                        // Fields whose structure is not "header" contribute nothing to the
                        // payload.
                        if (StringUtils.isNotBlank(structure) && structure.equals("header")) {
                            infoJsonObject.put(dbFieldName, values);
                        }
                    }
                }
                // These are set after the loop, so they override any bill_id or data_id that came
                // from the models.
                infoJsonObject.put("bill_id", bill_id);
                infoJsonObject.put("data_id", bill_id);
                headDataJson.put("data", infoJsonObject);
                dataAry.add(headDataJson);
                // delete_data is added to params only when at least one deletion key exists;
                // otherwise params is left untouched.
                if (dataInfoObject.size() > 0) {
                    deleteData = dataInfoObject.toJSONString();
                    params.put("delete_data", deleteData);
                }
                return dataAry.toJSONString();
            }
        };
    }

    private void getSupplierCustomScan(String supplier_id) {
        //供应商变化请求下拉
        if (!StringUtils.isBlank(supplier_id)) {
            //判断两次供应商Id是否相同
            if (!lastSupplierId.equals(supplier_id)) {
                lastSupplierId = supplier_id;
                configPresenter.getCodeOrderBySupplier(ToolsPurchaseStockInEditActivity.this, supplier_id);
            }
        } else {
            lastSupplierId = "";
            configPresenter.getSupplierEntryList().clear();
        }
    }

    @Override
    public void initTemplateData(JSONObject dataObject) {
        super.initTemplateData(dataObject);
        // Loading saved bill data with a supplier already chosen fetches that supplier's list at
        // once, instead of waiting for a field change.
        if (dataObject.containsKey("supplier_id") && StringUtils.isNotBlank(dataObject.getString("supplier_id"))) {
            getSupplierCustomScan(dataObject.getString("supplier_id"));
        }

    }

    @Override
    public void initTemplateData(TemplateBean templateBean, JSONObject templateModel) {
        super.initTemplateData(templateBean, templateModel);
        // This applies the same supplier lookup when the form is filled from a template model.
        if (templateModel.containsKey("supplier_id") && StringUtils.isNotBlank(templateModel.getString("supplier_id"))) {
            getSupplierCustomScan(templateModel.getString("supplier_id"));
        }
    }

    private void handlePurchaseFee() {
        //获取hearder模版
        TemplateLayout headerLayout = new ArrayList<>(getTemplateLayoutMap().values()).get(0);
        //获取采购费用
        double purchaseAmount = ErpNumberHelper.converDouble(headerLayout.getToolsViewValForDbFieldName("purchase_amount"));
        // A zero, negative or unparsable amount leaves the existing row costs as they are.
        if (purchaseAmount <= 0) {
            return;
        }
        //获取明细
        List<FormEntryTitleView> formEntryTitleView = headerLayout.getFormEntryTitleView();
        if (CollectionUtils.isEmpty(formEntryTitleView)) {
            return;
        }
        // Only the first entry view receives the distributed fee.
        FormEntryTitleView entryTitleView = formEntryTitleView.get(0);
        JSONArray dataArr = entryTitleView.getResultDataArr();
        if (CollectionUtils.isEmpty(dataArr)) {
            return;
        }
        //获取分摊方式
        String distributeMethod = checkCurDistributeMethod();
        // Stays null for any method other than DATA or DATQ, including no selection, so nothing is
        // written.
        JSONArray newDataArr = null;
        //按照金额计算
        if ("DATA".equalsIgnoreCase(distributeMethod)) {
            newDataArr = handleAmountModel(dataArr, purchaseAmount);
        }
        //按照数量计算
        else if ("DATQ".equalsIgnoreCase(distributeMethod)) {
            newDataArr = handleQtyModel(dataArr, purchaseAmount);
        }
        if (CollectionUtils.isNotEmpty(newDataArr)) {
            String target_item_key = null;
            // This finds the item key of the original_purchase_cost column. Without that column
            // the method returns before refreshing the view.
            for (TemplateViewItemBean bean : entryTitleView.getEntryItemBeanList()) {
                if ("original_purchase_cost".equalsIgnoreCase(bean.getDb_field_name())) {
                    target_item_key = bean.getItem_key();
                    break;
                }
            }
            if (target_item_key == null) {
                return;
            }
            // The rows are written back first. A single control model with action 7 for the cost
            // column is then passed with the full template data to setBackSend.
            entryTitleView.setViewData(newDataArr.toJSONString());
            List<ToolsHeaderControlEntryModel> list = new ArrayList<>();
            ToolsHeaderControlEntryModel bean = new ToolsHeaderControlEntryModel();
            list.add(bean);
            ArrayList<ToolsItemValControlModel> toolsItemValControlModels = new ArrayList<>();
            ToolsItemValControlModel model = new ToolsItemValControlModel();
            toolsItemValControlModels.add(model);
            bean.setToolsItemValControlModels(toolsItemValControlModels);
            model.setAction(7);
            model.setItem_key(target_item_key);
            entryTitleView.setBackSend(list, headerLayout.getTemplateAllData());
        }
    }

    private JSONArray handleAmountModel(JSONArray originDataArr, double purchaseAmount) {
        // Weights each row by its original_amount; handleQtyModel does the same with qty.
        return calRefreshPurFee("original_amount", originDataArr, purchaseAmount);
    }

    /**
     * Rows lacking the weight field add nothing to the total and keep their old
     * original_purchase_cost. Rows are updated in place and the same array is returned; a zero
     * total returns null and changes nothing.
     */
    private JSONArray calRefreshPurFee(String dbFieldName, JSONArray dataArr, double purchaseAmount) {
        //计算总金额
        double totalVal = 0;
        for (Object item : dataArr) {
            JSONObject bean = (JSONObject) item;
            if (bean.containsKey(dbFieldName)) {
                try {
                    // Parse failures are swallowed, so an unreadable value simply adds nothing to
                    // the total.
                    totalVal += bean.getDoubleValue(dbFieldName);
                } catch (Exception e) {
                }
            }
        }
        // This guards the division below; a total of zero means no row can receive a share.
        if (totalVal == 0) {
            return null;
        }
        for (int i = 0; i < dataArr.size(); i++) {
            JSONObject itemJs = dataArr.getJSONObject(i);
            //计算每行的金额
            if (itemJs.containsKey(dbFieldName)) {
                try {
                    double curTotal = itemJs.getDoubleValue(dbFieldName);
                    // The result is not rounded. Example: a fee of 80 with qty weights of 1 and 3
                    // gives a total of 4 and costs of 20 and 60. When every weighted row parses,
                    // the shares sum to the fee.
                    itemJs.put("original_purchase_cost", curTotal / totalVal * purchaseAmount);
                } catch (Exception e) {
                }
            }
        }
        return dataArr;
    }

    private JSONArray handleQtyModel(JSONArray originDataArr, double purchaseAmount) {
        return calRefreshPurFee("qty", originDataArr, purchaseAmount);
    }

    private String checkCurDistributeMethod() {
        String method = null;
        // Returns the "method" value of the selected dropdown option. It yields null when the
        // field is missing, is not a dropdown, or has no such value, and handlePurchaseFee then
        // does nothing.
        BaseFormView distributeView = templateLayout.getTemplateLayout().getToolsViewForDbFieldName("bill_amount_distribute_method_name");
        if (distributeView != null && distributeView instanceof FromDropDownBoxView) {
            FromDropDownBoxView selectBoxView = (FromDropDownBoxView) distributeView;
            JSONObject methodObject = selectBoxView.getSelectModel().getValueObject();
            if (methodObject != null && methodObject.containsKey("method")) {
                method = methodObject.getString("method");
            }
        }
        return method;
    }

    @Override
    protected boolean submitValidate() {
        List<FormEntryTitleView> formEntryTitleView;
        BaseFormView stockFormView = templateLayout.getTemplateLayout().getToolsViewForDbFieldName("stock_name");
        BaseFormView stockIDFormView = templateLayout.getTemplateLayout().getToolsViewForDbFieldName("stock_id");
        // Both stock fields must exist and the stock id must be non-blank. Every row of the first
        // entry view then gets the header's stock_name and stock_id, overwriting any row-level
        // values before the fee check.
        if (stockIDFormView != null && stockFormView != null) {
            String stockId = stockIDFormView.getBackResultModel().getValues();
            String stockName = stockFormView.getBackResultModel().getValues();
            formEntryTitleView = templateLayout.getTemplateLayout().getFormEntryTitleView();
            if (StringUtils.isNotBlank(stockId) && CollectionUtils.isNotEmpty(formEntryTitleView)) {
                FormEntryTitleView dataView = formEntryTitleView.get(0);
                // The rows are parsed from the view's current values, changed, and written back
                // through setViewData.
                JSONObject dataJs = JSONObject.parseObject(dataView.getBackResultModel().getValues());
                JSONArray dataArr = dataJs.getJSONArray("data");
                JSONArray array = new JSONArray();
                for (int i = 0; i < dataArr.size(); i++) {
                    JSONObject js = dataArr.getJSONObject(i);
                    js.put("stock_name", stockName);
                    js.put("stock_id", stockId);
                    array.add(js);
                }
                dataView.setViewData(array.toJSONString());
            }
        }
        Collection<TemplateLayout> valueLayout = getTemplateLayoutMap().values();
        if (CollectionUtils.isEmpty(valueLayout)) {
            return true;
        }
        // The first layout in the map is again treated as the header.
        TemplateLayout headLayout = new ArrayList<>(valueLayout).get(0);
        double infoPurchaseFee = ErpNumberHelper.converDouble(headLayout.getToolsViewValForDbFieldName("purchase_amount"));
        // With no purchase fee, this returns true at once, without calling super.submitValidate.
        if (infoPurchaseFee == 0) {
            return true;
        }
        TemplateLayoutTagModel headEntryTemplateKey = headLayout.getTagNumModel();
        // The header purchase_amount is compared exactly, as doubles, with the value stored under
        // item key "headerrwrljm" in the layout's tag-num model.
        double entryPurchaseFee = ErpNumberHelper.converDouble(headLayout.getToolsViewValForItemKey(headEntryTemplateKey, "headerrwrljm"));
        if (entryPurchaseFee != infoPurchaseFee) {
            // The toast reads "purchase fees inconsistent" and blocks submission.
            ToastUtils.showLong("采购费用不一致");
            return false;
        }
        // The parent's validation runs only after both fee values match.
        return super.submitValidate();
    }

}
