/*
 * Edits a sale-return bill on top of the generic template editor, with an ErpEditSaleBackPresenter
 * holding the store id, record type, the store's pay settings and any chosen payments. The store
 * id reaches the presenter from the form's store_id value callback or from the bill-detail header
 * event, and each time it is set the store's pay settings are fetched. Amounts returned by an
 * input-type-65 widget are summed into the discount total and bill amount fields. Submitting
 * checks the pay settings; for the save-only record type with no payment chosen yet it first opens
 * payment selection, then resubmits once a result comes back.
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
import com.jw.iworker.commonModule.form.view.TemplateLayout;
import com.jw.iworker.commonModule.form.view.formWidgets.BaseFormView;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBillDetailModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsEventBusModel;
import com.jw.iworker.commonModule.iWorkerTools.model.IWorkerTemplateManager;
import com.jw.iworker.commonModule.iWorkerTools.plugins.ToolsSetValueCallbackPlugin;
import com.jw.iworker.commonModule.iWorkerTools.presenter.EditTemplatePresenter;
import com.jw.iworker.commonModule.iWorkerTools.view.EditTemplateActivity;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsEventBusManagementCenter;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.MainHandler;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.payManager.PayConst;
import com.jw.iworker.util.payManager.activity.PaymentSelectActivity;
import com.jw.iworker.util.payManager.bean.PayConfig;
import com.jw.iworker.util.payManager.bean.StorePaySettingInfo;

import java.util.List;

/**
 * Every cast of editTemplatePresenter to ErpEditSaleBackPresenter depends on initPresenter
 * returning that type.
 */
public class ErpEditSaleBackBillActivity extends EditTemplateActivity {

    /**
     * Set only from the header event's store_name and passed on to payment selection; it stays
     * null if the header lacked it.
     */
    private String storeName;

    /**
     * Supplies the sale-return presenter that the casts below rely on.
     */
    @Override
    protected EditTemplatePresenter initPresenter() {
        return new ErpEditSaleBackPresenter(this, IWorkerTemplateManager.getInstance());
    }

    @Override
    protected void initView() {
        super.initView();
        // Registered after super.initView so the template layout already exists.
        templateLayout.getTemplateLayout().addSetValueCallbackPlugin(new ToolsSetValueCallbackPlugin() {
            @Override
            public void onSetValue(BaseFormView view, String dbFieldName, String value) {
                // Reacts only to the store field; any other field or a null value leaves the
                // presenter untouched.
                if ("store_id".equals(dbFieldName) && value != null) {
                    try {
                        // A non-numeric value throws here, so neither the store id nor the
                        // pay-setting fetch is updated.
                        Long id = Long.parseLong(value);
                        ((ErpEditSaleBackPresenter) editTemplatePresenter).setStoreId(id);
                        ((ErpEditSaleBackPresenter) editTemplatePresenter).getStorePaySettingForNet(id);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    protected ToolsEventBusManagementCenter createToolsEventBusManagementCenter() {
        // Code 3 carries the loaded bill detail and code 2 carries a widget's returned result;
        // both extend the base handling rather than replacing it.
        return new ToolsEventBusManagementCenter() {
            @Override
            protected void handleEvent_code_3(ToolsEventBusModel toolsEventBusModel) {
                // The base handling runs first, and the header is then read on top of it.
                super.handleEvent_code_3(toolsEventBusModel);
                ToolsBillDetailModel toolsBillDetailModel = (ToolsBillDetailModel) toolsEventBusModel.getEventObject();
                // Without a header string there is nothing to read the store or record type from.
                if (toolsBillDetailModel == null || TextUtils.isEmpty(toolsBillDetailModel.getHeader())) {
                    return;
                }
                String header = toolsBillDetailModel.getHeader();

                try {
                    ErpEditSaleBackPresenter presenter = (ErpEditSaleBackPresenter) editTemplatePresenter;
                    JSONObject jsonObject = JSON.parseObject(header);

                    // Each key is applied only when present, so missing keys keep whatever the
                    // presenter already held.
                    if (jsonObject.containsKey("record_type_id")) {
                        Integer record_type_id = jsonObject.getInteger("record_type_id");
                        presenter.setRecordTypeId(record_type_id);
                    }
                    if (jsonObject.containsKey("store_id")) {
                        Long storeId = jsonObject.getLong("store_id");
                        presenter.setStoreId(storeId);
                    }
                    if (jsonObject.containsKey("store_name")) {
                        storeName = jsonObject.getString("store_name");
                    }
                    // The store id may have come from this header or earlier from the store_id
                    // field; either way its pay settings are fetched.
                    if (presenter.getStoreId() != null) {
                        presenter.getStorePaySettingForNet(presenter.getStoreId());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void handleEvent_code_2(ToolsEventBusModel toolsEventBusModel) {
                // The base handling always runs, even though this override then returns on a null
                // event.
                super.handleEvent_code_2(toolsEventBusModel);
                if (toolsEventBusModel == null) return;
                BackResultModel resultModel = (BackResultModel) toolsEventBusModel.getEventObject();
                String html5ItemKey = resultModel.getKey();
                // Only a widget whose input type is 65 feeds the money totals; results from other
                // widgets are ignored here.
                if (65 == templateLayout.getTemplateLayout().getToolsViewForItemKey(html5ItemKey).getFormWidgetModel().getInput_type()) {
                    if (resultModel.getPostValues() != null) {
                        // The post values are expected to be a JSON string with a data array of
                        // entries.
                        String t5json = (String) resultModel.getPostValues();
                        if (!TextUtils.isEmpty(t5json)) {
                            try {
                                // Example: entries with amounts 12.5 and 7.5 plus one without an
                                // amount give 20.0; the entry lacking amount is skipped.
                                double totalMoney = 0;
                                JSONObject jsonObject = JSON.parseObject(t5json);
                                if (jsonObject.containsKey("data")) {
                                    JSONArray array = JSON.parseArray(jsonObject.getString("data"));
                                    for (int i = 0; i < array.size(); i++) {
                                        JSONObject object = (JSONObject) array.get(i);
                                        if (object != null && object.containsKey("amount")) {
                                            double temp = object.getDouble("amount").doubleValue();
                                            totalMoney = totalMoney + temp;
                                        }
                                    }
                                }
                                // A total of zero, including an empty or missing data array,
                                // leaves both fields unchanged.
                                if (totalMoney > 0) {
                                    // The same total, kept to 2 decimals, is written to both the
                                    // discount total and the bill amount fields.
                                    BaseFormView discountTotalAmtItemView = templateLayout.getTemplateLayout().getToolsViewForDbFieldName("discount_total_amt");
                                    if (discountTotalAmtItemView != null) {
                                        discountTotalAmtItemView.updateViewData(ErpNumberHelper.getKeepDecimalNumStr(totalMoney, 2));
                                    }
                                    BaseFormView billAmountTotalItemView = templateLayout.getTemplateLayout().getToolsViewForDbFieldName("bill_amount");
                                    if (billAmountTotalItemView != null) {
                                        billAmountTotalItemView.updateViewData(ErpNumberHelper.getKeepDecimalNumStr(totalMoney, 2));
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                }
            }
        };
    }

    @Override
    protected void initEvent() {
        // Back only closes the screen without saving.
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setRightText(R.string.is_submit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Node data is gathered before submitting.
                mAppointLayout.getNodeData();
                if (editTemplatePresenter != null) {
                    submitOrder();
                }
            }
        });
        setRightStaging(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editTemplatePresenter != null) {
                    // Staging saves the bill through the presenter without the pay-setting checks
                    // that submit performs.
                    materialDialog = PromptManager.showIndeterminateProgressDialog(ErpEditSaleBackBillActivity.this, getString(R.string.erp_is_purchase));
                    editTemplatePresenter.saveEditBillToNet(templateLayout, mAppointLayout, toolsBullAuditLayout, postId, dataId);
                }
            }
        });
    }

    /**
     * Either opens payment selection or sends the bill; onActivityResult calls it again after a
     * payment is chosen.
     */
    private void submitOrder() {
        if (editTemplatePresenter != null) {
            if (!submitBeforeCheck()) {
                return;
            }
            // The record type comes from the header event, so it is null if the header had none,
            // and the bill is then sent directly.
            Integer recordTypeId = ((ErpEditSaleBackPresenter) editTemplatePresenter).getRecordTypeId();
            List<PayConfig> recordModePayInfo = ((ErpEditSaleBackPresenter) editTemplatePresenter).getRecordModePayInfo();
            // Payment selection is needed only for the save-only record type while no payment has
            // been picked; once one is set, the next call takes the send branch.
            if (recordTypeId != null && (recordTypeId == StorePaySettingInfo.PAY_RECORD_TYPE_ID_FOR_ONLY_SAVE && CollectionUtils.isEmpty(recordModePayInfo))) {
                templateLayout.getTemplateLayout().getToolsViewValForDbFieldName("store_id");
                // The pay amount is taken from the discount total, which the input-type-65 result
                // fills in.
                String totoalMoney = templateLayout.getTemplateLayout().getToolsViewValForDbFieldName("discount_total_amt");
                if (totoalMoney != null) {
                    try {
                        float toalPayMoney = Float.parseFloat(totoalMoney);
                        // The bill id passed to payment selection is 0.
                        long billId = 0;
                        choosePayment(objectKey, billId, toalPayMoney);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showShort("请至少选择一个商品");
                    }
                } else {
                    ToastUtils.showShort("请至少选择一个商品");
                }
            } else {
                // The progress dialog is held in materialDialog while the presenter sends the
                // edited bill.
                materialDialog = PromptManager.showIndeterminateProgressDialog(ErpEditSaleBackBillActivity.this, getString(R.string.is_posting));
                editTemplatePresenter.sendEditBillToNet(templateLayout, mAppointLayout, toolsBullAuditLayout, postId, dataId);
            }
        }
    }

    /**
     * Returns true only when a store's pay settings are loaded and contain at least one pay entry.
     */
    private boolean submitBeforeCheck() {
        // Falls back to the store_id field when no callback or header has set the store yet.
        if (((ErpEditSaleBackPresenter) editTemplatePresenter).getStoreId() == null) {
            TemplateLayout layout = templateLayout.getTemplateLayout();
            try {
                // A missing or non-numeric field value is swallowed, so the store id stays null.
                Long aLong = Long.parseLong(layout.getToolsViewValForDbFieldName("store_id"));
                ((ErpEditSaleBackPresenter) editTemplatePresenter).setStoreId(aLong);
            } catch (Exception e) {
            }
        }
        StorePaySettingInfo storePaySettingInfo = ((ErpEditSaleBackPresenter) editTemplatePresenter).getStorePaySettingInfo();
        // If settings are not loaded yet, a fetch is started and the user must press submit again
        // once it completes.
        if (storePaySettingInfo == null) {
            ToastUtils.showShort(getString(R.string.check_store_pay_config));
            ((ErpEditSaleBackPresenter) editTemplatePresenter).getStorePaySettingForNet(((ErpEditSaleBackPresenter) editTemplatePresenter).getStoreId());
            return false;
        }
        // A loaded store with no configured payment methods blocks submission with a long toast.
        if (CollectionUtils.isEmpty(storePaySettingInfo.getPay_info())) {
            ToastUtils.showLong(IworkerApplication.getContext().getResources().getString(R.string.no_set_payconfig_tip));
            return false;
        }
        return true;
    }

    /**
     * Opens payment selection for the current store and expects the chosen pay data back in
     * onActivityResult.
     */
    private void choosePayment(String object_key, long id, float pay_amount) {
        Long storeId = ((ErpEditSaleBackPresenter) editTemplatePresenter).getStoreId();
        // Without a store id, payment selection is not started.
        if (storeId == null) {
            ToastUtils.showShort("未选择门店");
            return;
        }
        Intent intent = new Intent();
        intent.setClass(ErpEditSaleBackBillActivity.this, PaymentSelectActivity.class);
        intent.putExtra("object_key", object_key);
        // The bill id, pay amount and store id are put as long, float and Long extras
        // respectively, so the receiving screen must read them with matching types.
        intent.putExtra("bill_id", id);
        intent.putExtra("pay_amount", pay_amount);
        intent.putExtra("store_id", storeId);
        intent.putExtra("store_name", storeName);
        // The request code ties the result back to the check in onActivityResult.
        startActivityForResult(intent, PayConst.PAY_REQUEST_CODE_SELECT_PAYTYPE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled selection that returns no intent is ignored silently.
        if (requestCode == PayConst.PAY_REQUEST_CODE_SELECT_PAYTYPE && data != null) {
            StorePaySettingInfo paySettingInfo = (StorePaySettingInfo) data.getSerializableExtra("pay_intent_key_mix_data");
            if (paySettingInfo != null) {
                ((ErpEditSaleBackPresenter) editTemplatePresenter).setRecordModePayInfo(paySettingInfo.getPay_info());
                // Resubmits after a 150 ms delay on the main handler rather than directly inside
                // the result callback.
                MainHandler.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        submitOrder();
                    }
                }, 150);
            } else {
                // A result intent without pay data leaves the bill unsent and only shows a toast.
                ToastUtils.showShort("未选择一个支付方式");
            }
        }
    }
}
