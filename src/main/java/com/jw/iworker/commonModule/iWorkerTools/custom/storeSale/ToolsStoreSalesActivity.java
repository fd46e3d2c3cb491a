/*
 * Runs the store-sale form. It tracks the chosen store, store name and member from field set-value
 * callbacks and event-bus value pushes. It loads the store's payment settings when a store id
 * arrives, and re-prices entry goods when the member changes. Submitting branches on the store's
 * record type: record-only mode first opens payment selection, then resubmits with the chosen
 * payments and the summed entry amount once a result returns; cashier mode saves the bill, then
 * opens payment selection with the returned bill id. Pay parameters go into the presenter's shared
 * waitSubmitPayParams map right before each network call, and curSubmitStatus, set just before the
 * call, decides in networkSuccessfully whether to close the screen or move on to payment.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.storeSale;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.form.view.formWidgets.BaseFormView;
import com.jw.iworker.commonModule.form.view.formWidgets.FormEntryTitleView;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsEventBusModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsHeaderControlEntryModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsItemValControlModel;
import com.jw.iworker.commonModule.iWorkerTools.model.IWorkerTemplateManager;
import com.jw.iworker.commonModule.iWorkerTools.plugins.IToolsViewPreClickPlugin;
import com.jw.iworker.commonModule.iWorkerTools.plugins.ToolsSetValueCallbackPlugin;
import com.jw.iworker.commonModule.iWorkerTools.presenter.NewTemplatePresenter;
import com.jw.iworker.commonModule.iWorkerTools.view.NewTemplateActivity;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsEventBusManagementCenter;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpSystem.cashier.bean.EventBusBean;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.EventBusUtils;
import com.jw.iworker.util.MainHandler;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.payManager.PayManagerUtil;
import com.jw.iworker.util.payManager.activity.PaymentSelectActivity;
import com.jw.iworker.util.payManager.bean.PayConfig;
import com.jw.iworker.util.payManager.bean.StorePaySettingInfo;
import com.jw.iworker.util.payManager.payInterface.IPayCallBack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 门店销售工具
 */

public class ToolsStoreSalesActivity extends NewTemplateActivity {

    /**
     * Boxed and null until a member value parses as a long; it is sent as class_id in the price
     * request and as the member_id extra of the payment page, so either may carry null.
     */
    private Long memberId;
    /**
     * Zero means no store chosen: submitBeforeCheck refuses to submit on 0, and selectStoreAction
     * only fetches pay settings for a positive id.
     */
    private long storeId;
    private String storeName;
    /**
       是否显示切换门店后，表体是数据将被清空的提示信息
     */
    private boolean isShowChangeStoreTip;
    private boolean isShowChangeMemberTip;

    /**
     * Reset to null at the start of every fetch and filled only on success, so submitBillData only
     * runs its branches once settings for the current store have arrived.
     */
    private StorePaySettingInfo storePaySettingInfo;
    //payment select
    //当记录方式为“记录并选择支付方式”时，选择的支付方式和金额
    private List<PayConfig> recordModeSelectedPayInfos;
    //记录方式为“记录并选择支付方式”，是否已经选择过支付方式
    private boolean isSelectedRecordModePayInfos;

    /**
     * Marks which call is in flight: -1 none, 1 staging save, 2 record-only final send, 3 cashier
     * save. networkSuccessfully reads it to pick the follow-up.
     */
    private int curSubmitStatus = -1;

    /**
     * Holds the value read at the last submit; a missing or non-numeric field sets it to 0.
     */
    private float discountTotalAmt;

    @Override
    public void setTemplateTitle(String title) {
        setText(title);
        // The submit button may open the payment page first instead of sending; see
        // submitBillData.
        setRightText(R.string.is_submit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitBillData();
            }
        });
        // Staging skips the store and pay-setting checks and all pay parameters; it still
        // refreshes discountTotalAmt and sets status 1 so a successful save closes the screen.
        setRightStaging(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDiscountTotalAmt();
                curSubmitStatus = 1;
                newTemplatePresenter.saveBillToNet(templateLayout,mAppointLayout,toolsBullAuditLayout,getString(R.string.is_posting));
            }
        });
    }

    /**
     * 门店销售工具提交单据
     */
    private void submitBillData(){
        // Fails when no store is set or its pay settings have not loaded; the second case also
        // starts a new fetch, so a later tap can succeed.
        boolean submitBeforeValidDate = submitBeforeCheck();
        if(!submitBeforeValidDate){
            return;
        }
        // Read before branching because both modes use it as the amount to pay.
        getDiscountTotalAmt();
        // Record-only mode takes two passes: the first opens payment selection, and the second,
        // run from onActivityResult, sends the bill with the chosen payments.
        if(storePaySettingInfo.getRecord_type_id() == StorePaySettingInfo.PAY_RECORD_TYPE_ID_FOR_ONLY_SAVE) {//“纯记录”模式
            if(CollectionUtils.isEmpty(recordModeSelectedPayInfos)){//用户没有选择过支付方式

                // Bill id 0 because no bill has been saved yet; a RESULT_OK with pay data stores
                // the selection and calls this method again.
                toChoosePaymentPage(0,discountTotalAmt);
            } else {
                // The presenter merges this map into the header data and then clears it when it
                // builds the request, so entries must be put right before the send.
                Map<String, Object> waitSubmitPayParams = ((ToolsStoreSalesPresenter) newTemplatePresenter).getWaitSubmitPayParams();
                waitSubmitPayParams.put("record_type_id",StorePaySettingInfo.PAY_RECORD_TYPE_ID_FOR_ONLY_SAVE);
                waitSubmitPayParams.put("record_type_name",storePaySettingInfo != null ? storePaySettingInfo.getRecord_type_name() : "");
                waitSubmitPayParams.put("pay_detail_json",PayManagerUtil.getPayDetailJsonParamsStr(recordModeSelectedPayInfos,discountTotalAmt));
                ((ToolsStoreSalesPresenter) newTemplatePresenter).otherPayParamsHandle(recordModeSelectedPayInfos);
                //计算表单合计值
                double sumAmount = 0;
                // Sums each entry view's "amount" column; e.g. entries totalling 30 and 12.5 give
                // bill_amount 42.5. With no entry views it sends 0.
                List<FormEntryTitleView> formEntryTitleView = templateLayout.getFormEntryTitleView();
                if(CollectionUtils.isNotEmpty(formEntryTitleView)){
                    for (FormEntryTitleView entryTitleView : formEntryTitleView) {
                        sumAmount += entryTitleView.getEntrySumValuesForDbFieldName("amount");
                    }
                }
                waitSubmitPayParams.put("bill_amount",sumAmount);
                // Set before sending so that networkSuccessfully case 2 shows the success toast
                // and closes.
                curSubmitStatus = 2;
                newTemplatePresenter.sendBillToNet(templateLayout,mAppointLayout,toolsBullAuditLayout);

            }
        }else if(storePaySettingInfo.getRecord_type_id() == StorePaySettingInfo.PAY_RECORD_TYPE_ID_FOR_CASHIER){//“原收银模式”

            // Cashier mode needs a positive amount; a blank or non-numeric discount field was
            // already turned into 0 and is rejected here.
            if(discountTotalAmt <=0){
                ToastUtils.showShort(getString(R.string.erp_sale_bill_discount_total_amt_no_equal_0));
                return;
            }

            Map<String, Object> waitSubmitPayParams = ((ToolsStoreSalesPresenter) newTemplatePresenter).getWaitSubmitPayParams();
            waitSubmitPayParams.put("record_type_id",StorePaySettingInfo.PAY_RECORD_TYPE_ID_FOR_CASHIER);
            waitSubmitPayParams.put("record_type_name",storePaySettingInfo != null ? storePaySettingInfo.getRecord_type_name() : "");
            curSubmitStatus = 3;
            // Saves rather than sends; on success networkSuccessfully case 3 opens the payment
            // page with the new bill id.
            newTemplatePresenter.saveBillToNet(templateLayout,mAppointLayout,toolsBullAuditLayout,getString(R.string.is_posting));

        }
    }

    /**
     * 获取优惠总金额。
     */
    private void getDiscountTotalAmt(){
        // e.g. "12.50" gives 12.5; a null or non-numeric value throws inside the try and leaves 0.
        String discount_total_amt = templateLayout.getToolsViewValForDbFieldName("discount_total_amt");
        try {
            discountTotalAmt = Float.parseFloat(discount_total_amt);
        } catch (Exception e) {
            discountTotalAmt = 0;
            e.printStackTrace();
        }
    }


    //跳转到收款选择页面
    private void toChoosePaymentPage(long billId,float pay_amount){
        Intent intent = new Intent();
        intent.setClass(this, PaymentSelectActivity.class);
        // Passes the sale-bill object key and the current store and member so the payment page can
        // load that store's pay options.
        intent.putExtra("object_key", ErpCommonEnum.BillType.SALE_BILL.getObject_key());
        intent.putExtra("bill_id", billId);
        intent.putExtra("pay_amount",pay_amount);
        intent.putExtra("store_id",storeId);
        intent.putExtra("member_id",memberId);
        intent.putExtra("store_name", storeName);
        // Request code 225 is the one onActivityResult handles.
        startActivityForResult(intent, 225);
    }

    @Override
    protected void initView() {
        super.initView();
        // Intercepts clicks on the store-name field to warn that changing store clears the entry
        // rows; returning true stops the normal click.
        templateLayout.setPreClickPlugin(new IToolsViewPreClickPlugin() {
            @Override
            public boolean onClickAndIsIntercept(BaseFormView baseFormView) {
                TemplateViewItemBean toolsViewItemModel = baseFormView.getFormWidgetModel();
                String db_field_name = toolsViewItemModel.getDb_field_name();
                String name = toolsViewItemModel.getName();
                if(TextUtils.isEmpty(db_field_name)) {
                    return false;
                }
                String fieldValue = templateLayout.getToolsViewValForDbFieldName(db_field_name);
                // An empty store name means no store yet, so the first selection opens without a
                // prompt.
                if(ToolsStoreSalesPresenter.DBFIELDNAME_STORE_NAME.equalsIgnoreCase(db_field_name)&&!TextUtils.isEmpty(fieldValue)){
                    if(isShowChangeStoreTip ){
                        PromptManager.showTheCustomDialog(ToolsStoreSalesActivity.this, "切换" + name + "将导致表体被清空，是否继续？",getString(R.string.is_Friendlydialogtext), getString(R.string.is_ensure),getString(R.string.member_button_cancel), new PromptManager.TheCustomInterface() {
                            @Override
                            public void onSureClick() {
                                // Cleared before performClick so the re-dispatched click passes
                                // this plugin without prompting again; it is set true again once a
                                // new store id is set.
                                isShowChangeStoreTip = false;
                                clearEntryDataAction();
                                baseFormView.performClick();
                            }
                            @Override
                            public void onCloseClick() {}
                        });
                        return true;
                    }
                }
                return false;
            }
        });
        // Routes set values by db field name: store id updates the store and its pay settings,
        // store name is kept for the payment page, and member id triggers re-pricing.
        templateLayout.addSetValueCallbackPlugin(new ToolsSetValueCallbackPlugin() {
            @Override
            public void onSetValue(BaseFormView baseFormView, String fieldDbName, String val) {
                if(ToolsStoreSalesPresenter.DBFIELDNAME_STORE.equals(fieldDbName)){
                    isShowChangeStoreTip = true;
                    selectStoreAction(val);
                }else if(ToolsStoreSalesPresenter.DBFIELDNAME_STORE_NAME.equals(fieldDbName)){
                    isShowChangeMemberTip = true;
                    storeName = val;
                }else if(ToolsStoreSalesPresenter.DBFIELDNAME_MEMBER.equals(fieldDbName)){
                    selectMemberAction(val);
                }
            }
        });
    }

    /**
     * Clears only widgets of input type 65 that are FormEntryTitleView, which are the entry
     * tables; header fields keep their values.
     */
    private void clearEntryDataAction() {
        List<BaseFormView> listBaseFormView = templateLayout.getListBaseFormView();
        if(CollectionUtils.isEmpty(listBaseFormView))return;
        for (BaseFormView baseFormView : listBaseFormView) {
            if(baseFormView.getFormWidgetModel() != null){
                if(baseFormView.getFormWidgetModel().getInput_type() == 65
                   && baseFormView instanceof FormEntryTitleView){
                    ((FormEntryTitleView) baseFormView).clearEntryData();
                }
            }
        }
    }

    @Override
    protected NewTemplatePresenter initPresenter() {
        return new ToolsStoreSalesPresenter(this, IWorkerTemplateManager.getInstance());
    }

    @Override
    protected ToolsEventBusManagementCenter createToolsEventBusManagementCenter() {
        // Adds store handling to the value-push event: when a pushed value sets the store id
        // field, it is treated as a store selection.
        return new ToolsEventBusManagementCenter(){

            @Override
            protected void handleEvent_code_1(ToolsEventBusModel eventBusModel) {
                super.handleEvent_code_1(eventBusModel);
                ToolsHeaderControlEntryModel eventObject = (ToolsHeaderControlEntryModel) eventBusModel.getEventObject();
                if(eventObject == null)return;
                List<ToolsItemValControlModel> toolsItemValControlModels = eventObject.getToolsItemValControlModels();
                if(CollectionUtils.isEmpty(toolsItemValControlModels))return;
                int size = toolsItemValControlModels.size();
                for (int i = 0 ; i < size;i++) {
                    ToolsItemValControlModel toolsItemValControlModel = toolsItemValControlModels.get(i);
                    // Only set-value actions (action 2) are checked, and the loop stops at the
                    // first one whose item maps to store_id.
                    if(toolsItemValControlModel.getAction() == 2){//设值动作　
                        String db_field_name = templateLayout.getDbFieldNameForItemKey(toolsItemValControlModel.getItem_key());
                        if(ToolsStoreSalesPresenter.DBFIELDNAME_STORE.equals(db_field_name)){
                            isShowChangeStoreTip = true;
                            Object objValues = toolsItemValControlModel.getValuesObject();
                            // The pushed value is cast to String; null becomes "", which
                            // selectStoreAction ignores.
                            selectStoreAction(objValues != null ? (String) objValues : "");
                            break;
                        }
                    }


                }
            }
        };
    }

    //选中会员存值。
    private void selectMemberAction(String storeIdStr) {
        // An empty value keeps the previous member; a non-numeric one throws, is logged, and also
        // keeps the previous member with no re-pricing.
        if(TextUtils.isEmpty(storeIdStr))return;
        try{
            memberId = Long.parseLong(storeIdStr);
            //若会员改变，商品的价格也要随之改变。
            memberGoodPriceHandle();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    //会员改变后，重新获取表体商品的价格。
    private void memberGoodPriceHandle(){
        List<FormEntryTitleView> formEntryTitleView = templateLayout.getFormEntryTitleView();
        // Each entry view with goods rows gets its own price request.
        for (FormEntryTitleView entryView : formEntryTitleView) {
            JSONArray goodsDataArray = entryView.getGoodsDataArray();
            if(goodsDataArray != null && goodsDataArray.size()>0){
                dealSwitcherMember(goodsDataArray);
            }
        }
    }

    /**
     * Collects sku_id only for rows with is_free 0, so gift rows keep their price; e.g. rows [sku
     * 5 free 0, sku 7 free 1] request prices for [5] only.
     */
    private void dealSwitcherMember(JSONArray goodsDataArray){
        int size = goodsDataArray.size();
        JSONObject jsonObject;
        JSONArray jsonArray= new JSONArray();
        for (int i =0 ; i < size ; i++){
            jsonObject = goodsDataArray.getJSONObject(i);
            if(jsonObject == null) continue;
            int is_free = jsonObject.getIntValue("is_free");
            // 是否为赠品，0-不是赠品
            if(is_free == 0){
                jsonArray.add(jsonObject.getLongValue("sku_id"));
            }
        }
        refreshAdapterToGetPrice(jsonArray,goodsDataArray);

    }
    /**
     * No request is made when there is no non-gift sku, so an all-gift table is left unchanged.
     */
    private void refreshAdapterToGetPrice(JSONArray skuIds,final JSONArray goodsDataArray) {
        Map<String,Object> map=new HashMap<>();
        // Company id comes from preferences, with 0 as the default when it is absent.
        long companyId= (Long) PreferencesUtils.getPreferenceValue("iworker.company_id",0l);
        if(skuIds!=null&&skuIds.size()>0){
            map.put("object_key",objectKey);
            map.put("company_id",companyId);
            map.put("sku_ids",skuIds.toJSONString());
            map.put("class_id",memberId);
            map.put("store_id", storeId);
            // Prices are asked for the member as class store_member, scoped to the current store.
            map.put("class_name", "store_member");
            NetworkLayerApi.getSkuPriceList(map, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    // Each returned price is matched by its id to a row's sku_id, and that row is
                    // changed in place; e.g. price 9.9 with qty 3 sets price 9.9 and amount 29.7
                    // through the two-decimal helper.
                    if(response!=null&&response.size()>0){
                        int skuResponseSize = response.size() ;
                        int goodsCurSize = goodsDataArray.size();
                        JSONObject skuPriceObj;
                        JSONObject goodsCurObj;
                        for(int i = 0 ; i < skuResponseSize ; i++){
                            skuPriceObj = response.getJSONObject(i);
                            for(int j = 0 ; j< goodsCurSize ; j++){
                                goodsCurObj = goodsDataArray.getJSONObject(j);
                                long id = skuPriceObj.getLongValue("id");
                                long skuId = goodsCurObj.getLongValue("sku_id");
                                if(id == skuId) {
                                    if(skuPriceObj == null) continue;
                                    double price = skuPriceObj.getDoubleValue("price");//单价
                                    double qty = goodsCurObj.getDoubleValue("qty");
                                    // 替换价格
                                    goodsCurObj.put("price",price);
                                    //替换金额。
                                    double amount = ErpNumberHelper.calculateGoodTotalAndkeepTwoDecimalNum(price,qty);
                                    goodsCurObj.put("amount",amount);
                                    // Stops at the first matching row, so when a sku appears in
                                    // several rows only the first gets the new price.
                                    break;
                                }
                            }
                        }
                    }
                }
            }, new Response.ErrorListener() {
                // On failure the entry rows are cleared so no stale price stays.
                @Override
                public void onErrorResponse(VolleyError error) {
                    ToastUtils.showShort("获取会员价格失败，表体已清空");
                    clearEntryDataAction();
                }
            });
        }
    }


    //选中门店存值。
    private void selectStoreAction(String storeIdStr) {
        // Same parse rules as the member value; ids that are not positive are stored but no pay
        // settings are fetched.
        if(TextUtils.isEmpty(storeIdStr))return;
        try{
            storeId = Long.parseLong(storeIdStr);
            if(storeId > 0){
                getStorePayInfo();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    //如果选择了门店，无论是一开始选择的还是后来选择的，要重新获取门店的配置。
    private void getStorePayInfo() {
        // Cleared first so a submit made while the request is pending is blocked by
        // submitBeforeCheck rather than using the previous store's settings.
        storePaySettingInfo = null;
        if(0 == storeId) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        long companyId = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0l);
        map.put("company_id", companyId);
        map.put("store_id",storeId);
        PayManagerUtil.getPayBasicInfo(map, new IPayCallBack<StorePaySettingInfo, String>() {
            @Override
            public void onSuccess(StorePaySettingInfo storePaySettingInfo) {
                ToolsStoreSalesActivity.this.storePaySettingInfo = storePaySettingInfo;
                // Settings with an empty pay list are still kept, and only a warning is shown.
                if(ToolsStoreSalesActivity.this.storePaySettingInfo != null && CollectionUtils.isEmpty(ToolsStoreSalesActivity.this.storePaySettingInfo.getPay_info())) {
                    ToastUtils.showLong(getResources().getString(R.string.no_set_payconfig_tip));
                }
            }
            @Override
            public void onError(String error) {
                ToastUtils.showShort(error);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; on cancel recordModeSelectedPayInfos stays as it was, so the
        // next submit in record-only mode opens the page again if none were chosen.
        if(resultCode == Activity.RESULT_OK){
            switch (requestCode){
                case 225:
                    if(data != null){
                        StorePaySettingInfo payInfo = (StorePaySettingInfo) data.getSerializableExtra("pay_intent_key_mix_data");
                        if(payInfo != null){
                            recordModeSelectedPayInfos = payInfo.getPay_info();
                            isSelectedRecordModePayInfos = true;
                            //支付各种信息选择完成就再次调用提交单据。
                            MainHandler.getInstance().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    submitBillData();
                                }
                            },150);
                        }else {
                            ToastUtils.showShort("未选择一个支付方式");
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     提交调接口之前必要的验证。
     */
    private boolean submitBeforeCheck(){
        // Store id 0 stops submission before the pay-settings check.
        if(storeId == 0){
            ToastUtils.showShort("未设置门店");
            return false;
        }else{
            if(storePaySettingInfo != null){
                return true;
            }else{
                ToastUtils.showShort(getString(R.string.check_store_pay_config));
                getStorePayInfo();//门店支付配置有可能请求失败，这边再请求一次。
                return false;
            }
        }
    }

    @Override
    public void networkSuccessfully(JSONObject json) {
        // With isPush the result code 233 is set on every success, before the status switch.
        if (isPush) {
            setResult(233);
        }
        // Cases 1 and 2 post event 800002 and finish without calling super; case 3 and any other
        // status fall through to the parent handler.
        switch (curSubmitStatus){
            case 1:
                EventBusUtils.post(new EventBusBean(800002, objectKey));
                finish();
                return;
            case 2:
            ToastUtils.showShort("提交成功");
                EventBusUtils.post(new EventBusBean(800002, objectKey));
                finish();
                return;
            case 3:
                ToastUtils.showShort("生成单据成功，跳转支付界面");
                if(json != null && json.containsKey("id")){
                    // Without an "id" in the reply the payment page is not opened.
                    toChoosePaymentPage(json.getLong("id"),discountTotalAmt);
                }
                break;

        }
        super.networkSuccessfully(json);

    }

}
