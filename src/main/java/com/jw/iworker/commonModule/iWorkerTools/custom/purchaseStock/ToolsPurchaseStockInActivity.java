/*
 * A purchase stock-in bill screen built on the payment-date add screen. It ties a PDA scanning
 * service to the activity lifecycle and installs a config presenter as the layout's pre-click
 * plugin. It also builds the submit JSON, dropping some table rows for stock-in and encasement
 * bills. Before submit it copies the chosen warehouse into each row and checks the purchase fee
 * against a table total. For stock-in templates, a set-value callback reacts to supplier changes
 * by loading supplier data, and to fee or method changes by sharing the fee across rows by amount
 * or by quantity.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.purchaseStock;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.commonModule.form.model.BackResultModel;
import com.jw.iworker.commonModule.form.view.TemplateLayout;
import com.jw.iworker.commonModule.form.view.formWidgets.BaseFormView;
import com.jw.iworker.commonModule.form.view.formWidgets.FormEntryTitleView;
import com.jw.iworker.commonModule.form.view.formWidgets.FromDropDownBoxView;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsHeaderControlEntryModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsItemValControlModel;
import com.jw.iworker.commonModule.iWorkerTools.custom.PaymentReceipts.ToolsPaymentDateAddActivity;
import com.jw.iworker.commonModule.iWorkerTools.custom.purchaseStock.presenter.PurchaseConfigPresenter;
import com.jw.iworker.commonModule.iWorkerTools.model.IWorkerTemplateManager;
import com.jw.iworker.commonModule.iWorkerTools.plugins.ToolsSetValueCallbackPlugin;
import com.jw.iworker.commonModule.iWorkerTools.presenter.NewTemplatePresenter;
import com.jw.iworker.device.pda.server.QS3505PDAService;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ToolsPurchaseStockInActivity extends ToolsPaymentDateAddActivity {
    /**
     * Key used both in the pushed bill's header JSON and as the db field name checked in the
     * set-value callback.
     */
    public static final String SUPPLIER_ID="supplier_id";
    /**
     * Holds the supplier id last sent for lookup, so setting the same supplier again does not
     * fetch twice; starting empty means the first non-blank id always fetches.
     */
    private String lastSupplierId="";
    private PurchaseConfigPresenter configPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the stop call in onDestroy, so the scanning service runs only while this
        // screen exists.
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
        // getSupplierCustomScan dereferences configPresenter, so it must be created here before
        // any supplier value is handled.
        configPresenter=new PurchaseConfigPresenter();
        templateLayout.setPreClickPlugin(configPresenter);
    }

    @Override
    protected NewTemplatePresenter initPresenter() {
        return new NewTemplatePresenter(this, IWorkerTemplateManager.getInstance()) {
            @Override
            protected String initResultData(List<BackResultModel> mlist, String judgeBillType, boolean shouldStaffCostSelf) {//返回构造数据
                // Only templates that contain a ud_is_klx field use this custom build; all others
                // take the default result from the parent presenter.
                final BaseFormView isKlxView = ToolsPurchaseStockInActivity.this.templateLayout.getToolsViewForDbFieldName("ud_is_klx");
                if (isKlxView == null) {
                    return super.initResultData(mlist, judgeBillType, shouldStaffCostSelf);
                }
                // The result is a JSON array holding one object per non-empty table field,
                // followed by one header object whose data merges form and header fields.
                int size = mlist.size();
                JSONArray resultArr = new JSONArray();
                JSONObject headerModel = new JSONObject();//表头结构
                headerModel.put("structure", "header");
                JSONObject dataModel = new JSONObject();//表头字段
                for (int i = 0; i < size; i++) {
                    BackResultModel backResultModel = mlist.get(i);
                    String values = backResultModel.getValues();
                    if (values == null) {
                        values = "";
                    }
                    // Each model overwrites object_data_key while the stored value is blank, so it
                    // ends as the first non-blank key, or the last blank one if none is set.
                    if (!headerModel.containsKey("object_data_key") || StringUtils.isBlank(headerModel.getString("object_data_key"))) {
                        headerModel.put("object_data_key", backResultModel.getObject_data_key());
                    }
                    if (backResultModel.getInput_type() == 65) {//　表格类型
                        if (StringUtils.isNotBlank(values)) {//　有数据
                            // For stock-in or encasement bills when shouldStaffCostSelf is false,
                            // a row is kept only if it is flagged as an old good model or has a
                            // non-blank source_entry_id, and its qty converts to more than zero.
                            // For example, a row with a source id and qty "2" stays, while one
                            // with qty "0" or with neither flag nor source id is dropped.
                            if ((ErpCommonEnum.BillType.PURCHASE_STOCK_IN.getObject_key().equals(judgeBillType) || ErpCommonEnum.BillType.BILL_ENCASEMENT.getObject_key().equals(judgeBillType)) &&!shouldStaffCostSelf) {
                                JSONObject object = JSONObject.parseObject(values);
                                JSONArray dataArr = new JSONArray();
                                JSONArray data=object.getJSONArray("data");
                                for(int j=0;j<data.size();j++){
                                    JSONObject jsonObject=data.getJSONObject(j);
                                    boolean isOldGoodModel=jsonObject.containsKey("is_type_old_good_model")&&jsonObject.getBooleanValue("is_type_old_good_model");
                                    boolean containsSourceId=jsonObject.containsKey("source_entry_id")&&!TextUtils.isEmpty(jsonObject.getString("source_entry_id"));
                                    if(isOldGoodModel||containsSourceId){
                                        String qty=jsonObject.getString("qty");
                                        if(StringUtils.isNotBlank(qty)&& ErpNumberHelper.converDouble(qty)>0){
                                            dataArr.add(jsonObject);
                                        }
                                    }
                                }
                                // The table object keeps its other keys; only its data array is
                                // replaced by the filtered rows.
                                object.put("data",dataArr);
                                resultArr.add(object);
                            } else {
                                resultArr.add(JSONObject.parseObject(values));
                            }
                        }
                    }  else if (backResultModel.getInput_type() == 67) {//　表单类型
                        if (StringUtils.isNotBlank(values)) {
                            // Form values are merged flat into the header data, so a key repeated
                            // by a later form overwrites an earlier one.
                            dataModel.putAll(JSON.parseObject(values));
                        }
                    } else {
                        String dbFieldName = backResultModel.getDb_field_name();
                        if (StringUtils.isBlank(dbFieldName)) {
                            continue;
                        }
                        String structure = backResultModel.getStructure();
                        // Plain fields enter the header data only when their structure is exactly
                        // "header"; fields with another or a blank structure are dropped.
                        if (StringUtils.isNotBlank(structure) && structure.equals("header")) {
                            dataModel.put(dbFieldName, (Object) values);
                        }
                    }
                }
                headerModel.put("data", dataModel);
                // The header object is always appended last, even when its data is empty.
                resultArr.add(headerModel);
                return resultArr.toJSONString();
            }
        };
    }

    /**
     * Returns false only when the purchase fee and the table total differ; every other path,
     * including a missing layout or a zero fee, allows submit.
     */
    @Override
    protected boolean submitValidate() {
        //将入库仓库写入明细，并判断采购费用是否一致
        BaseFormView stockNameView = templateLayout.getToolsViewForDbFieldName("stock_name");//入库仓库NAME
        BaseFormView stockIdView = templateLayout.getToolsViewForDbFieldName("stock_id");//入库仓库id
        if(stockIdView!=null){
            if(stockNameView!=null){
                String stockId=stockIdView.getBackResultModel().getValues();
                String stockName=stockNameView.getBackResultModel().getValues();
                List<FormEntryTitleView> entryTitleViewList = templateLayout.getFormEntryTitleView();
                // Only the first entry table is updated, and only when a stock id is set and a
                // table exists; the stock name is written even if it is blank.
                if (StringUtils.isNotBlank(stockId)&&CollectionUtils.isNotEmpty(entryTitleViewList)) {
                    FormEntryTitleView tableItemView = entryTitleViewList.get(0);
                    // Every row gets the header's stock_id and stock_name, and the table is
                    // reloaded from the rebuilt array.
                    JSONObject jsonObject = JSONObject.parseObject(tableItemView.getBackResultModel().getValues());
                    JSONArray tableValues = jsonObject.getJSONArray("data");
                    JSONArray data = new JSONArray();
                    for (int j = 0; j < tableValues.size(); j++) {
                        JSONObject itemValue = tableValues.getJSONObject(j);
                        itemValue.put("stock_name",stockName);
                        itemValue.put("stock_id",stockId);
                        data.add(itemValue);
                    }
                    tableItemView.setViewData(data.toJSONString());
                }
            }
        }
        Collection<TemplateLayout> layouts = getTemplateLayoutMap().values();
        if (CollectionUtils.isEmpty(layouts)) {
            return true;
        }
        ArrayList<TemplateLayout> layoutList = new ArrayList<>(layouts);
        // The checks read the first layout in the map's iteration order, which may differ from the
        // templateLayout field used above.
        TemplateLayout templateLayout = layoutList.get(0);
        double purAmount = ErpNumberHelper.converDouble(templateLayout.getToolsViewValForDbFieldName("purchase_amount"));
        // A fee that converts to 0.0 skips the comparison entirely.
        if (purAmount == 0.0) {
            return true;
        }
        //　入库表体总金额
        double total = ErpNumberHelper.converDouble(templateLayout.getToolsViewValForItemKey(templateLayout.getTagNumModel(), "headerrwrljm"));
        // Exact double comparison: a fee of 100.0 against a total of 100.0 passes, while 100.0
        // against 99.99 shows a toast and blocks submit.
        if(total!=purAmount){
            ToastUtils.showLong("采购费用不一致");
            return false;
        }
        return true;
    }

    /**
     * After the parent loads pushed data, a non-blank supplier id in the pushed header starts the
     * supplier lookup, just as editing the supplier field would.
     */
    @Override
    public void initPushData() {
        super.initPushData();
        if (isPush) {
            if (toolsBillDetailModel != null) {
                String header = toolsBillDetailModel.getHeader();
                if (StringUtils.isNotBlank(header)) {
                    JSONObject headerObject = JSONObject.parseObject(header);
                    if (headerObject.containsKey(SUPPLIER_ID) && StringUtils.isNotBlank(headerObject.getString(SUPPLIER_ID))) {
                        getSupplierCustomScan(headerObject.getString(SUPPLIER_ID));
                    }
                }
            }
        }
    }

    /**
     * A blank id resets the remembered id and clears the presenter's supplier entry list. A new id
     * is stored and fetched, and a repeat of the last id does nothing; for example, setting A,
     * then A, then B fetches twice.
     */
    private void getSupplierCustomScan(String curSupplierId) {
        if(StringUtils.isBlank(curSupplierId)){
            lastSupplierId="";
            configPresenter.getSupplierEntryList().clear();
            return;
        }
        if(!lastSupplierId.equals(curSupplierId)){
            lastSupplierId=curSupplierId;
            configPresenter.getCodeOrderBySupplier(ToolsPurchaseStockInActivity.this,curSupplierId);
        }
    }

    /**
     * The set-value callback is added only for purchase stock-in templates; a blank object key
     * shows a toast and registers nothing.
     */
    @Override
    public void initTemplateLayout(TemplateBean templateBean) {
        super.initTemplateLayout(templateBean);
        if(StringUtils.isBlank(templateBean.getObject_key())){
            ToastUtils.showShort("模板拉取异常");
            return;
        }
        if(templateBean.getObject_key().equals(ErpCommonEnum.BillType.PURCHASE_STOCK_IN.getObject_key())){
            templateLayout.addSetValueCallbackPlugin(new ToolsSetValueCallbackPlugin() {
                @Override
                public void onSetValue(BaseFormView baseFormView, String dbFieldName, String value) {
                    if(SUPPLIER_ID.equals(dbFieldName)){
                        getSupplierCustomScan(value);
                    }else if("purchase_amount".equals(dbFieldName)){
                        handlePurchaseFee();
                    }else if("bill_amount_distribute_method_name".equals(dbFieldName)){
                        handlePurchaseFee();
                    }
                }
            });
        }
    }

    /**
     * Splits the header purchase fee over the first table's rows into original_purchase_cost. It
     * then reloads the table and sends a column control for that field with the template data.
     */
    private void handlePurchaseFee() {
        ArrayList<TemplateLayout> layouts = new ArrayList<>(getTemplateLayoutMap().values());
        TemplateLayout firstLayout=layouts.get(0);
        //计算采购总费用
        double purchaseFee = ErpNumberHelper.converDouble(firstLayout.getToolsViewValForDbFieldName("purchase_amount"));
        // A fee of zero or less leaves the rows unchanged.
        if(purchaseFee<=0){
            return;
        }
        // 获取清单
        List<FormEntryTitleView> entryTitleViewList = firstLayout.getFormEntryTitleView();
        if (CollectionUtils.isEmpty(entryTitleViewList)) {
            return;
        }
        FormEntryTitleView tableItemView = entryTitleViewList.get(0);
        JSONArray dataArr=tableItemView.getResultDataArr();
        if(CollectionUtils.isEmpty(dataArr)){
            return;
        }
        // The method is matched case-insensitively; a null or any other value leaves the result
        // null, so the method returns.
        String distributeMethod=checkCurDistributeMethod();
        JSONArray resultDataArr = null;
        if ("DATA".equalsIgnoreCase(distributeMethod)) {
            resultDataArr = handleAmountModel(dataArr, purchaseFee);
        }else if ("DATQ".equalsIgnoreCase(distributeMethod)) {
            resultDataArr = handleQtyModel(dataArr, purchaseFee);
        }
        if(!CollectionUtils.isNotEmpty(resultDataArr)){
            return;
        }
        String curTagNum=null;
        // Finds the item key of the original_purchase_cost column; a table without that column
        // gets no update.
        for(TemplateViewItemBean itemBean:tableItemView.getEntryItemBeanList()){
            if("original_purchase_cost".equalsIgnoreCase(itemBean.getDb_field_name())){
                curTagNum=itemBean.getItem_key();
                break;
            }
        }
        if(curTagNum==null){
            return;
        }
        tableItemView.setViewData(resultDataArr.toJSONString());
        List<ToolsHeaderControlEntryModel>toolsHeaderControlEntryModels=new ArrayList<>();
        // Builds one control entry holding one item control for that column with action 7, then
        // passes it to setBackSend.
        ToolsHeaderControlEntryModel entryModel = new ToolsHeaderControlEntryModel();
        toolsHeaderControlEntryModels.add(entryModel);
        ArrayList<ToolsItemValControlModel>itemValControlModels=new ArrayList<>();
        ToolsItemValControlModel valControlModel = new ToolsItemValControlModel();
        itemValControlModels.add(valControlModel);
        entryModel.setToolsItemValControlModels(itemValControlModels);
        valControlModel.setAction(7);
        valControlModel.setItem_key(curTagNum);
        tableItemView.setBackSend(toolsHeaderControlEntryModels, firstLayout.getTemplateAllData());
    }

    private JSONArray handleAmountModel(JSONArray dataArr, double purchaseFee) {
        return calRefreshPurFee("original_amount", dataArr, purchaseFee);
    }

    // 按各行所占比例分摊采购费用
    private JSONArray calRefreshPurFee(String tagKey,JSONArray dataArr,double purchaseFee){
        double total=0.0;
        for(Object item:dataArr){
            JSONObject curModel=(JSONObject) item;
            if(curModel.containsKey(tagKey)){
                try {
                    total+= curModel.getDoubleValue(tagKey);
                }catch (Exception e){

                }
            }
        }
        if(total==0){
            return null;
        }
        for(int i=0;i<dataArr.size();i++){
            JSONObject curModel=dataArr.getJSONObject(i);
            if(curModel.containsKey(tagKey)){
                try {
                    double curVal= curModel.getDoubleValue(tagKey);
                    double curFee=curVal/total*purchaseFee;
                    curModel.put("original_purchase_cost", curFee);
                } catch (Exception e) {

                }
            }
        }
        return dataArr;
    }

    /**
     * Same split as by amount, but each row's qty is used as its weight.
     */
    private JSONArray handleQtyModel(JSONArray dataArr, double purchaseFee) {
        return calRefreshPurFee("qty", dataArr, purchaseFee);
    }

    /**
     * Reads the method key from the selected dropdown value. It returns null if the field is
     * missing, is not a dropdown, has no value object, or lacks a method key.
     */
    private String checkCurDistributeMethod() {
        BaseFormView distributeView = templateLayout.getToolsViewForDbFieldName("bill_amount_distribute_method_name");
        if(distributeView==null){
            return null;
        }
        if (!(distributeView instanceof FromDropDownBoxView)) {
            return null;
        }
        FromDropDownBoxView dropDownBoxView=(FromDropDownBoxView) distributeView;
        JSONObject selectVal=dropDownBoxView.getSelectModel().getValueObject();
        if(selectVal==null){
            return null;
        }
        if (!selectVal.containsKey("method")) {
            return null;
        }
        return selectVal.getString("method");
    }
}
