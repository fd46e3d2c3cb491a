/*
 * Extends the template bill editor for a store sale, keeping the store, member, store payment
 * settings and the chosen payments beside the form. Taps on a filled store or customer field are
 * intercepted to confirm clearing the entry rows. A newly picked customer reprices the rows, and a
 * newly picked store refetches payment settings. Submitting follows the store's record type:
 * record-only mode first opens the payment page and, when it returns, sends the bill with payment
 * parameters; cashier mode saves the bill first and opens the payment page with the returned id.
 * curSubmitStatus is set before each presenter call, and networkSuccessfully branches on it.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.storeSale;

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
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBean;
import com.jw.iworker.commonModule.iWorkerTools.model.IWorkerTemplateManager;
import com.jw.iworker.commonModule.iWorkerTools.plugins.IToolsViewPreClickPlugin;
import com.jw.iworker.commonModule.iWorkerTools.plugins.ToolsSetValueCallbackPlugin;
import com.jw.iworker.commonModule.iWorkerTools.presenter.EditTemplatePresenter;
import com.jw.iworker.commonModule.iWorkerTools.view.EditTemplateActivity;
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

public class ToolsEditStoreSalesActivity extends EditTemplateActivity {

    /**
     * Filled from the discount_total_amt field by getDiscountTotalAmt before each submit or
     * staging save. It is passed as the amount to pay.
     */
    private float discountTotalAmt;

    /**
     * Boxed, so it stays null until a customer_id is loaded or picked. It is sent as class_id in
     * the price query and as member_id to the payment page.
     */
    private Long memberId;

    /**
     * Zero means no store: submitBeforeCheck blocks submitting and getStorePayInfo skips the
     * request.
     */
    private long storeId;
    private String storeName;

    /**
     * Set when a non-zero store or customer is known. While set, a tap on the filled field asks
     * for confirmation first, and confirming clears the flag.
     */
    private boolean isShowChangeStoreTip;
    private boolean isShowChangeMemberTip;

    /**
     * Marks the network call in flight: -1 none, 1 staging save, 2 record-only send, 3 cashier
     * save.
     */
    private int curSubmitStatus = -1;

    /**
     * Reset to null at the start of each fetch and filled asynchronously; submitting is refused
     * while it is null.
     */
    private StorePaySettingInfo storePaySettingInfo;
    /**
     * Payments chosen on the payment page in record-only mode. Once it is non-empty, the next
     * submit sends the bill instead of reopening the page.
     */
    private List<PayConfig> recordModeSelectedPayInfos;

    @Override
    protected EditTemplatePresenter initPresenter() {
        // Later code casts editTemplatePresenter to ToolsStoreSaleEditPresenter for the payment
        // parameters, so this presenter type must stay.
        return new ToolsStoreSaleEditPresenter(this, IWorkerTemplateManager.getInstance());
    }

    @Override
    public void initTemplateData(JSONObject data) {
        super.initTemplateData(data);
        // Both overloads let the base class load the form first, then read the bill's own fields.
        initBillData(data);

    }

    @Override
    public void initTemplateData(TemplateBean templateBean, JSONObject entityData) {
        super.initTemplateData(templateBean, entityData);
        initBillData(entityData);
    }

    /**
     * A missing key leaves the current value. A zero store_id still triggers getStorePayInfo,
     * which only clears the settings and returns.
     */
    private void initBillData(JSONObject data){
        if(data != null){
            if(data.containsKey("store_id")){
                storeId = data.getLong("store_id");
                getStorePayInfo();
                if(storeId != 0){
                    isShowChangeStoreTip = true;
                }
            }
            if(data.containsKey("store_name")){
                storeName = data.getString("store_name");
            }
            if(data.containsKey("customer_id")){
                // getLong returns a boxed Long, so a null value is held rather than treated as a
                // member. The tip is armed only for a non-null, non-zero id.
                memberId = data.getLong("customer_id");
                if(memberId != null && memberId != 0){
                    isShowChangeMemberTip = true;
                }
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Returning true swallows the tap, so the field's own picker does not open. Returning
        // false lets it proceed.
        templateLayout.getTemplateLayout().setPreClickPlugin(new IToolsViewPreClickPlugin() {
            @Override
            public boolean onClickAndIsIntercept(final BaseFormView view) {
                String db_field_name = view.getFormWidgetModel().getDb_field_name();
                // Fields without a db field name are never intercepted.
                if(TextUtils.isEmpty(db_field_name)){
                    return false;
                }
                String value = templateLayout.getTemplateLayout().getToolsViewValForDbFieldName(templateLayout.getTemplateLayout().getTagNumModel(), db_field_name);
                // The dialog is shown only when the field already has a value and the tip is
                // armed. A first pick on an empty field goes straight through.
                if("store_name".equalsIgnoreCase(db_field_name) && !TextUtils.isEmpty(value) && isShowChangeStoreTip){
                    PromptManager.showTheCustomDialog(
                            ToolsEditStoreSalesActivity.this,
                            "切换公司将导致表体被清空，是否继续？", getString(R.string.is_Friendlydialogtext)
                            , getString(R.string.is_ensure), getString(R.string.member_button_cancel),
                            new PromptManager.TheCustomInterface() {
                                @Override
                                public void onCloseClick() {
                                }

                                @Override
                                public void onSureClick() {
                                    // The flag must be cleared before performClick. The repeated
                                    // click then passes back through this plugin, gets false, and
                                    // opens the picker instead of looping into the dialog.
                                    isShowChangeStoreTip = false;
                                    clearEntryDataAction();
                                    view.performClick();
                                }
                            }
                    );
                    // The tap is consumed until the user confirms.
                    return true;
                }else if("customer_name".equalsIgnoreCase(db_field_name) && !TextUtils.isEmpty(value) && isShowChangeMemberTip){
                    PromptManager.showTheCustomDialog(
                            ToolsEditStoreSalesActivity.this,
                            "更换会员将导致表体被清空，是否继续？", getString(R.string.is_Friendlydialogtext)
                            , getString(R.string.is_ensure), getString(R.string.member_button_cancel),
                            new PromptManager.TheCustomInterface() {
                                @Override
                                public void onCloseClick() {
                                }

                                @Override
                                public void onSureClick() {
                                    isShowChangeMemberTip = false;
                                    clearEntryDataAction();
                                    view.performClick();
                                }
                            }
                    );
                    return true;
                }else{
                    return false;
                }
            }
        });
        // Picking a store re-arms its tip and refetches payment settings. Picking a customer
        // re-arms its tip and reprices the current entry rows.
        templateLayout.getTemplateLayout().addSetValueCallbackPlugin(new ToolsSetValueCallbackPlugin() {
            @Override
            public void onSetValue(BaseFormView view,String dbFieldName, String val) {
                if("store_id".equals(dbFieldName)){
                    isShowChangeStoreTip = true;
                    selectStoreAction(val);
                }else if("store_name".equals(dbFieldName)){
                    // Only cached here, for the store_name extra sent to the payment page.
                    storeName = val;
                }else if("customer_id".equals(dbFieldName)){
                    isShowChangeMemberTip = true;
                    selectMemberAction(val);
                }
            }
        });
    }

    /**
     * Clears every form view whose input type is 65 and that is a FormEntryTitleView. Other views
     * with that type are skipped.
     */
    private void clearEntryDataAction(){
        List<BaseFormView> baseFormViewList = templateLayout.getTemplateLayout().getListBaseFormView();
        if(CollectionUtils.isNotEmpty(baseFormViewList)){
            for(BaseFormView baseFormView : baseFormViewList){
                if(baseFormView.getFormWidgetModel() != null && baseFormView.getFormWidgetModel().getInput_type() == 65){
                    if(baseFormView instanceof FormEntryTitleView){
                        ((FormEntryTitleView)baseFormView).clearEntryData();
                    }
                }
            }
        }
    }

    private void selectMemberAction(String tag){
        if(!TextUtils.isEmpty(tag)){
            try{
                // An id that is not a number is caught and logged; memberId keeps its old value
                // and no repricing happens.
                memberId = Long.parseLong(tag);
                memberGoodPriceHandle();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    private void memberGoodPriceHandle(){
        // Each entry view with a non-empty goods array is repriced by its own request.
        List<FormEntryTitleView> formEntryTitleViewList = templateLayout.getTemplateLayout().getFormEntryTitleView();
        if(formEntryTitleViewList != null){
            for(FormEntryTitleView formEntryTitleView : formEntryTitleViewList){
                JSONArray data_array = formEntryTitleView.getGoodsDataArray();
                if(data_array != null && data_array.size() > 0){
                    dealSwitcherMember(data_array);
                }
            }
        }
    }

    /**
     * 处理切换会员后重新获取商品价格
     */
    private void dealSwitcherMember(JSONArray goodsDataJsonArray) {
        // Rows with non-zero is_free are left out and keep their price. For example, rows A
        // (is_free 0) and B (is_free 1) send only A's sku_id.
        int size = goodsDataJsonArray.size();
        JSONArray skuIds = new JSONArray();
        for (int i = 0; i < size; i++) {
            JSONObject jsonObject = goodsDataJsonArray.getJSONObject(i);
            if (jsonObject != null && jsonObject.getIntValue("is_free") == 0) {
                skuIds.add(jsonObject.getLongValue("sku_id"));
            }
        }
        refreshAdapterToGetPrice(skuIds,goodsDataJsonArray);
    }

    private void refreshAdapterToGetPrice(final JSONArray skuIds, final JSONArray goodsLimitedData) {
        long companyId = (long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        Map<String, Object> priceParams = new HashMap<>();
        // An empty sku list sends no request, so the rows keep their prices.
        if (skuIds != null && skuIds.size() > 0) {
            priceParams.put("object_key", objectKey);
            priceParams.put("company_id", companyId);
            priceParams.put("sku_ids", skuIds.toJSONString());
            // The price is asked for the member class, keyed by the current member and store.
            priceParams.put("class_id", memberId);
            priceParams.put("store_id", storeId);
            priceParams.put("class_name", "store_member");
            NetworkLayerApi.getSkuPriceList(priceParams, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray resultData) {
                    if (resultData != null && resultData.size() > 0) {
                        int size = resultData.size();
                        int length = goodsLimitedData.size();
                        // For each returned price, only the first row whose sku_id equals the
                        // returned id is updated (break). A later row with the same sku and any
                        // row with no returned price keep their old values.
                        for (int i = 0; i < size; i++) {
                            JSONObject jsonObject = resultData.getJSONObject(i);
                            for (int j = 0; j < length; j++) {
                                JSONObject goodObject = goodsLimitedData.getJSONObject(j);
                                if (jsonObject.getLongValue("id") == goodObject.getLongValue("sku_id")) {
                                    double price = jsonObject.getDoubleValue("price");
                                    double qty = goodObject.getDoubleValue("qty");
                                    goodObject.put("price", price);
                                    // The row's amount is recomputed from the new price and its
                                    // existing qty; other row fields are untouched.
                                    double amount = ErpNumberHelper.calculateGoodTotalAndkeepTwoDecimalNum(price, qty);
                                    goodObject.put("amount", amount);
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

    /**
     * storeId is assigned for any parsed value, but payment settings are fetched only for a
     * positive id.
     */
    private void selectStoreAction(String tag){
        if(!TextUtils.isEmpty(tag)){
            try{
                storeId = Long.parseLong(tag);
                if(storeId > 0){
                    getStorePayInfo();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setTemplateTitle(String title) {
        setText(title);
        // Submit goes through the checks and the payment flow. Staging below saves without any
        // payment step.
        setRightText(R.string.is_submit, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitBillData();
            }
        });
        setRightStaging(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDiscountTotalAmt();
                // Status 1 makes networkSuccessfully post the refresh event and close the screen.
                curSubmitStatus = 1;
                editTemplatePresenter.saveEditBillToNet(templateLayout, mAppointLayout, toolsBullAuditLayout, postId, dataId);
            }
        });
    }

    /**
     * Also re-entered from onActivityResult after payments are chosen. If the record type matches
     * neither constant, nothing happens.
     */
    private void submitBillData(){

        if(!submitBeforeCheck()){
            return;
        }

        getDiscountTotalAmt();

        // Record-only mode works in two passes: pick payments, then send.
        if(storePaySettingInfo.getRecord_type_id() == StorePaySettingInfo.PAY_RECORD_TYPE_ID_FOR_ONLY_SAVE){
            //只记账
            if(CollectionUtils.isEmpty(recordModeSelectedPayInfos)){
                // Bill id 0 is passed because the bill has not been saved yet.
                toChoosePaymentPage(0,discountTotalAmt);
            }else{//已经选过支付方式，开始提交
                Map<String,Object> payParam = ((ToolsStoreSaleEditPresenter)editTemplatePresenter).getWaitSubmitPayParams();
                payParam.put("record_type_id",StorePaySettingInfo.PAY_RECORD_TYPE_ID_FOR_ONLY_SAVE);
                payParam.put("record_type_name",storePaySettingInfo != null ? storePaySettingInfo.getRecord_type_name() : "");
                payParam.put("pay_detail_json",PayManagerUtil.getPayDetailJsonParamsStr(recordModeSelectedPayInfos,discountTotalAmt));
                ((ToolsStoreSaleEditPresenter)editTemplatePresenter).otherPayParamsHandle(recordModeSelectedPayInfos);

                // bill_amount sums the amount column over all entry views. For example, views
                // summing 30 and 12.5 give 42.5.
                List<FormEntryTitleView> formEntryTitleViewList = templateLayout.getTemplateLayout().getFormEntryTitleView();
                double bill_amount = 0d;
                if(CollectionUtils.isNotEmpty(formEntryTitleViewList)){
                    for(FormEntryTitleView formEntryTitleView : formEntryTitleViewList){
                        bill_amount += formEntryTitleView.getEntrySumValuesForDbFieldName("amount");
                    }
                }
                payParam.put("bill_amount",bill_amount);

                // Status 2 makes a successful send show a toast, post the event and finish.
                curSubmitStatus = 2;
                editTemplatePresenter.sendEditBillToNet(templateLayout, mAppointLayout, toolsBullAuditLayout, postId, dataId);
            }
        }else if(storePaySettingInfo.getRecord_type_id() == StorePaySettingInfo.PAY_RECORD_TYPE_ID_FOR_CASHIER){
            // Cashier mode saves the bill first, so the payment page gets a real bill id.
            if(discountTotalAmt > 0){//金额大于0时先保存单据，再跳转支付
                Map<String,Object> payParam = ((ToolsStoreSaleEditPresenter)editTemplatePresenter).getWaitSubmitPayParams();
                payParam.put("record_type_id",StorePaySettingInfo.PAY_RECORD_TYPE_ID_FOR_CASHIER);
                payParam.put("record_type_name",storePaySettingInfo != null ? storePaySettingInfo.getRecord_type_name() : "");
                // Status 3 makes networkSuccessfully open the payment page with the saved id.
                curSubmitStatus = 3;
                editTemplatePresenter.saveEditBillToNet(templateLayout, mAppointLayout, toolsBullAuditLayout, postId, dataId);
            }else{
                // A discounted total of zero or less is refused with a toast and nothing is saved.
                ToastUtils.showShort(getString(R.string.erp_sale_bill_discount_total_amt_no_equal_0));
            }
        }
    }

    /**
     * If the field is empty or not a number, the exception is caught and the value is set to 0.
     */
    private void getDiscountTotalAmt(){
        String discountTotalAmtStr = templateLayout.getTemplateLayout().getToolsViewValForDbFieldName(templateLayout.getTemplateLayout().getTagNumModel(), "discount_total_amt");
        try{
            // For example, "88.50" gives 88.5. A null or non-numeric string throws, and the catch
            // sets 0.
            discountTotalAmt = Float.parseFloat(discountTotalAmtStr);
        }catch (Exception e){
            discountTotalAmt = 0;
            e.printStackTrace();
        }
    }

    private void toChoosePaymentPage(long bill_id,float pay_amount){
        Intent intent = new Intent();
        intent.setClass(ToolsEditStoreSalesActivity.this, PaymentSelectActivity.class);
        intent.putExtra("object_key",ErpCommonEnum.BillType.SALE_BILL.getObject_key());
        intent.putExtra("bill_id",bill_id);
        intent.putExtra("pay_amount",pay_amount);
        intent.putExtra("store_id",storeId);
        intent.putExtra("member_id",memberId);
        intent.putExtra("store_name", storeName);
        // Request code 225 is the one onActivityResult checks.
        startActivityForResult(intent, 225);
    }

    private boolean submitBeforeCheck(){
        if(storeId == 0){
            ToastUtils.showShort("未设置门店");
            return false;
        }else{
            // Missing settings start a new fetch, so a later tap can pass once it completes.
            if(storePaySettingInfo == null){
                ToastUtils.showShort(getString(R.string.check_store_pay_config));
                getStorePayInfo();
                return false;
            }
        }
        return true;
    }

    private void getStorePayInfo(){
        // Cleared before the request, so settings from a previous store are never used while the
        // new ones load or if the fetch fails.
        storePaySettingInfo = null;
        if(storeId == 0){
            return;
        }
        long company_id = (long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        Map<String,Object> params = new HashMap<>();
        params.put("company_id",company_id);
        params.put("store_id",storeId);
        PayManagerUtil.getPayBasicInfo(params, new IPayCallBack<StorePaySettingInfo, String>() {
            @Override
            public void onSuccess(StorePaySettingInfo result) {
                storePaySettingInfo = result;
                // A result with no pay_info is still stored, but the user gets a long warning
                // toast.
                if(storePaySettingInfo != null && CollectionUtils.isEmpty(storePaySettingInfo.getPay_info())){
                    ToastUtils.showLong(ToolsEditStoreSalesActivity.this.getResources().getString(R.string.no_set_payconfig_tip));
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
        // Only OK results of request 225 are handled. A null intent is ignored silently.
        if(resultCode == RESULT_OK && requestCode == 225){
            if(data != null){
                // This local shadows the field: only its pay_info list is kept, and the store's
                // settings field is unchanged.
                StorePaySettingInfo storePaySettingInfo = (StorePaySettingInfo)data.getSerializableExtra("pay_intent_key_mix_data");
                if(storePaySettingInfo != null){
                    recordModeSelectedPayInfos = storePaySettingInfo.getPay_info();
                    // submitBillData runs again after 150 ms on the main handler. In record-only
                    // mode, the now non-empty payment list sends it down the send branch.
                    MainHandler.getInstance().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            submitBillData();
                        }
                    },150);
                }else{
                    ToastUtils.showShort("未选择一个支付方式");
                }
            }
        }
    }

    @Override
    public void networkSuccessfully(JSONObject data) {
        // Result 233 is set on every success, whichever call succeeded.
        setResult(233);
        // Statuses 1 and 2 post event 800002 and finish without calling super. Status 3 opens
        // payment and falls through to super, as does any other status.
        if(curSubmitStatus == 1){
            EventBusUtils.post(new EventBusBean(800002,objectKey));
            finish();
            return;
        }else if(curSubmitStatus == 3){
            ToastUtils.showShort("生成单据成功，跳转支付界面");
            // With no id in the response, the payment page is not opened.
            if(data != null && data.containsKey("id")){
                toChoosePaymentPage(data.getLong("id"),discountTotalAmt);
            }
        }else if(curSubmitStatus == 2){
            ToastUtils.showShort("提交成功");
            EventBusUtils.post(new EventBusBean(800002,objectKey));
            finish();
            return;
        }
        super.networkSuccessfully(data);
    }
}
