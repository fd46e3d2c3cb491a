/*
 * Runs the screen for creating a sale-return bill on top of the generic template activity, and
 * passes network work and save data to ErpCreateSaleBackBillPresenter. The store id can come from
 * a form value change, from pushed bill data or from an event-bus bill-detail event, and each
 * source asks the presenter to fetch that store's pay settings. Submitting first checks that a
 * store is chosen and that its pay settings include pay info. If the record type is the only-save
 * type and no pay methods are stored yet, it opens PaymentSelectActivity with the discount total
 * amount. The result stores the chosen methods on the presenter and runs submit again, which now
 * sends the bill directly because the pay list is no longer empty.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.saleBackBill;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.form.model.BackResultModel;
import com.jw.iworker.commonModule.form.view.formWidgets.BaseFormView;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBillDetailModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsEventBusModel;
import com.jw.iworker.commonModule.iWorkerTools.model.IWorkerTemplateManager;
import com.jw.iworker.commonModule.iWorkerTools.plugins.ToolsSetValueCallbackPlugin;
import com.jw.iworker.commonModule.iWorkerTools.presenter.NewTemplatePresenter;
import com.jw.iworker.commonModule.iWorkerTools.view.NewTemplateActivity;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsEventBusManagementCenter;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.MainHandler;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.payManager.PayConst;
import com.jw.iworker.util.payManager.activity.PaymentSelectActivity;
import com.jw.iworker.util.payManager.bean.PayConfig;
import com.jw.iworker.util.payManager.bean.StorePaySettingInfo;

import java.util.List;

public class ErpCreateSaleBackBillActivity extends NewTemplateActivity {
    /**
     * Null means no store is chosen. It is read by submitBeforeCheck and choosePayment, and
     * written by the form callback, pushed data, event code 3 and submitBeforeCheck's own
     * re-parse.
     */
    private Long storeId;
    /**
     * Set only from the store_name of an event code 3 header, so it can still be null when it is
     * passed to the payment screen.
     */
    private String storeName;

    @Override
    protected NewTemplatePresenter initPresenter() {
        // Every cast of newTemplatePresenter to ErpCreateSaleBackBillPresenter in this class
        // depends on this method returning that type.
        return new ErpCreateSaleBackBillPresenter(this, IWorkerTemplateManager.getInstance());
    }

    @Override
    protected void initView() {
        super.initView();
        // The callback fires for every field the form sets, but only a non-null store_id value
        // leads to a pay-settings fetch.
        templateLayout.addSetValueCallbackPlugin(new ToolsSetValueCallbackPlugin() {
            @Override
            public void onSetValue(BaseFormView baseFormView, String dbFieldName, String value) {
                if ("store_id".equals(dbFieldName) && value != null){
                    try {
                        // A non-numeric value makes parseLong throw, and the catch below leaves
                        // storeId as it was and skips the fetch.
                        storeId = Long.parseLong(value);
                        ((ErpCreateSaleBackBillPresenter)newTemplatePresenter).getStorePaySettingForNet(storeId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void initPushData() {
        super.initPushData();
        // Runs only when the screen was opened with pushed bill data, and reads store_id from that
        // bill's header JSON.
        if (isPush && toolsBillDetailModel != null){
            String header = toolsBillDetailModel.getHeader();
            if (TextUtils.isEmpty(header)){
                return;
            }
            try {
                JSONObject jsonObject = JSONObject.parseObject(header);
                if (jsonObject.containsKey("store_id")){
                    // If store_id is present but null, getLong gives null and the presenter's
                    // fetch returns at once on a null id.
                    storeId = jsonObject.getLong("store_id");
                    ((ErpCreateSaleBackBillPresenter)newTemplatePresenter).getStorePaySettingForNet(storeId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected ToolsEventBusManagementCenter createToolsEventBusManagementCenter() {
        return new ToolsEventBusManagementCenter(){
            @Override
            protected void handleEvent_code_3(ToolsEventBusModel mToolsEventBusModel) {
                super.handleEvent_code_3(mToolsEventBusModel);
                ToolsBillDetailModel toolsBillDetailModel = (ToolsBillDetailModel) mToolsEventBusModel.getEventObject();
                if (toolsBillDetailModel != null && !TextUtils.isEmpty(toolsBillDetailModel.getHeader())){
                    String billDetail = toolsBillDetailModel.getHeader();
                    try {
                        JSONObject jsonObject = JSON.parseObject(billDetail);
                        if (jsonObject.containsKey("record_type_id")) {
                            // This record type is only provisional: when the store fetch below
                            // succeeds, it overwrites the value with the store's own record type.
                            Integer recordTypeId = jsonObject.getInteger("record_type_id");
                            ((ErpCreateSaleBackBillPresenter)newTemplatePresenter).setRecordTypeId(recordTypeId);
                        }
                        if (jsonObject.containsKey("store_id")){
                            storeId = jsonObject.getLong("store_id");
                        }
                        if (jsonObject.containsKey("store_name")){
                            storeName = jsonObject.getString("store_name");
                        }
                        // If the header has no store_id, an id captured earlier is used, so the
                        // fetch can still run for the current store.
                        if (storeId != null){
                            ((ErpCreateSaleBackBillPresenter)newTemplatePresenter).getStorePaySettingForNet(storeId);
                        }
                    } catch (JSONException exception) {
                        exception.printStackTrace();
                    }
                }
            }

            @Override
            protected void handleEvent_code_2(ToolsEventBusModel mToolsEventBusModel) {
                super.handleEvent_code_2(mToolsEventBusModel);
                if (mToolsEventBusModel == null){
                    return;
                }
                BackResultModel backResultModel = (BackResultModel) mToolsEventBusModel.getEventObject();
                String key = backResultModel.getKey();
                BaseFormView baseFormView = templateLayout.getToolsViewForItemKey(key);
                int inputType = baseFormView.getFormWidgetModel().getInput_type();
                if (65 != inputType){ // 商品录入组件
                    return ;
                }
                Object object = backResultModel.getPostValues();
                if (object == null){
                    return;
                }
                String selectedProductValue = (String)object;
                if (TextUtils.isEmpty(selectedProductValue)){
                    return ;
                }
                try {
                    JSONObject jsonObject = JSON.parseObject(selectedProductValue);
                    // Sums the amount of each row in the data array. For example, rows with
                    // amounts 12.5 and 7.5 give 20.0, which is written to both discount_total_amt
                    // and bill_amount through getKeepDecimalNumStr with 2 decimals.
                    double totalAmt = 0;
                    if(jsonObject.containsKey("data")){
                        String data = jsonObject.getString("data");
                        JSONArray jsonArray = JSON.parseArray(data);
                        for(int i = 0;i<jsonArray.size();i++){
                            JSONObject itemJson = (JSONObject)jsonArray.get(i);
                            if(itemJson != null && itemJson.containsKey("amount")){
                                totalAmt += itemJson.getDouble("amount");
                            }
                        }
                    }
                    // A total of zero or less, including a selection with no data key, leaves both
                    // amount fields unchanged.
                    if(totalAmt > 0){
                        BaseFormView discountView = templateLayout.getToolsViewForDbFieldName("discount_total_amt");
                        if(discountView != null){
                            discountView.updateViewData(ErpNumberHelper.getKeepDecimalNumStr(totalAmt,2));
                        }
                        BaseFormView bill_amount = templateLayout.getToolsViewForDbFieldName("bill_amount");
                        if(bill_amount != null){
                            bill_amount.updateViewData(ErpNumberHelper.getKeepDecimalNumStr(totalAmt,2));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    @Override
    public void setTemplateTitle(String title) {
        setText(title);
        setRightText(R.string.is_submit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitOrder();
            }
        });
        // Staging saves through saveBillToNet with an empty string argument and skips
        // submitOrder's store and payment checks.
        setRightStaging(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (newTemplatePresenter != null) {
                    newTemplatePresenter.saveBillToNet(templateLayout, mAppointLayout, toolsBullAuditLayout,"");
                }
            }
        });
    }

    /**
     * Chooses between opening the payment picker and sending the bill, based on the presenter's
     * record type and the pay methods already picked.
     */
    private void submitOrder(){
        if (null == newTemplatePresenter){
            return;
        }
        if(!submitBeforeCheck()){
            return;
        }

        ErpCreateSaleBackBillPresenter myPresenter = (ErpCreateSaleBackBillPresenter) newTemplatePresenter;
        Integer recordTypeId = myPresenter.getRecordTypeId();
        // This list is empty until a payment result arrives, so on an only-save store the first
        // submit opens the picker and the second one sends.
        List<PayConfig> recordModePayInfo = myPresenter.getRecordModePayInfo();
        /*
        判断支付方式
         */
        if(null != recordTypeId && recordTypeId == StorePaySettingInfo.PAY_RECORD_TYPE_ID_FOR_ONLY_SAVE
                && CollectionUtils.isEmpty(recordModePayInfo)){
            /*
            当前销售门店id
             */
            templateLayout.getToolsViewValForDbFieldName("store_id");
            /*
            实际收款
             */
            String paymentStr = templateLayout.getToolsViewValForDbFieldName("discount_total_amt");
            // The amount comes from discount_total_amt, which event code 2 fills with the product
            // total.
            double payment = 0;
            if(null != paymentStr){
                try {
                    // If the text is not numeric, the parse throws and is caught here, so nothing
                    // opens and the same toast as for a missing amount is shown.
                    payment = Float.parseFloat(paymentStr);
                    // A zero amount shows the toast and stops without opening the payment screen.
                    if (payment == 0) {
                        ToastUtils.showShort("没有选择商品或商品退款总金额为0");
                        return;
                    }
                    // Bill id 0 is passed, and the amount is narrowed to float for the pay_amount
                    // extra.
                    choosePayment(objectKey, 0, (float) payment);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort("没有选择商品或商品退款总金额为0");
                }
            }else{
                ToastUtils.showShort("没有选择商品或商品退款总金额为0");
                return;
            }

        }else{
            /*
            其他支付方式
             */
            newTemplatePresenter.sendBillToNet(templateLayout, mAppointLayout, toolsBullAuditLayout);
        }
    }

    /**
     * Returns true only when a store id exists and the presenter holds pay settings with a
     * non-empty pay info list, and shows a toast for each failing case.
     */
    private boolean submitBeforeCheck(){
        try {
            String storeIdStr = templateLayout.getToolsViewValForDbFieldName("store_id");
            // The form's store_id is re-read at submit time, and a failed parse keeps whatever
            // storeId was set before.
            storeId = Long.parseLong(storeIdStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(storeId == null){
            ToastUtils.showShort("未选择门店");
            return false;
        }
        StorePaySettingInfo storePayInfo = ((ErpCreateSaleBackBillPresenter)newTemplatePresenter).getStorePayInfo();
        // Null settings mean no fetch has succeeded yet, so a new fetch starts and submit must be
        // pressed again after it finishes.
        if(storePayInfo == null){
            ToastUtils.showShort(getString(R.string.check_store_pay_config));
            ((ErpCreateSaleBackBillPresenter)newTemplatePresenter).getStorePaySettingForNet(storeId);
            return false;
        }

        if(storePayInfo != null && CollectionUtils.isEmpty(storePayInfo.getPay_info())){
            ToastUtils.showLong(IworkerApplication.getContext()
                    .getResources().getString(R.string.no_set_payconfig_tip));
            return false;
        }
        return true;
    }

    /**
     * Starts the payment picker with the bill's object key, id, amount and store, and the result
     * comes back in onActivityResult.
     */
    private void choosePayment(String objectKey, long billId, float amount) {
        if (storeId == null){
            ToastUtils.showShort("未选择门店");
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, PaymentSelectActivity.class);
        intent.putExtra("object_key", objectKey);
        intent.putExtra("bill_id", billId);
        intent.putExtra("pay_amount", amount);//单据的应收
        intent.putExtra("store_id", storeId);
        intent.putExtra("store_name", storeName);
        startActivityForResult(intent, PayConst.PAY_REQUEST_CODE_SELECT_PAYTYPE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles any returned intent for the payment request code, and reads the chosen methods
        // from the pay_intent_key_mix_data extra.
        if(requestCode == PayConst.PAY_REQUEST_CODE_SELECT_PAYTYPE && data!=null){ //销售退单支付回调
            StorePaySettingInfo mixStorePaySetting = (StorePaySettingInfo) data
                    .getSerializableExtra("pay_intent_key_mix_data");
            if(mixStorePaySetting != null){
                ((ErpCreateSaleBackBillPresenter)newTemplatePresenter).
                        setRecordModePayInfo(mixStorePaySetting.getPay_info());
                // Runs submit again after 150 ms. The presenter's pay list is now set, so
                // submitOrder goes to sendBillToNet instead of reopening the picker.
                MainHandler.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        submitOrder();
                    }
                },150);


            }else{
                ToastUtils.showShort("未选择一个支付方式");
            }
        }
    }
}
