/*
 * Cash collection for a shop sale: the screen shows the amount due, the cashier types the cash
 * received, and the change is recalculated on every edit. On submit the input is checked, then one
 * of three paths runs. recordSubmit saves the order together with its payment. registerSubmit
 * saves the bill first and then calls registerPay. registerPay is called directly when a saved
 * bill id already exists. Each outcome goes back to the caller through setResult with a
 * ShopSalesPayResultModel under "result_model". Server code 53 opens the parent's
 * inventory-warning dialog, and skipInventoryWarnAction then resends with is_check set to 1.
 */
package com.jw.iworker.module.ShopSales.pay;

import android.content.Intent;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.io.base.ResponseCodeHandler;
import com.jw.iworker.module.ShopSales.CartGoodModel;
import com.jw.iworker.module.ShopSales.ShopSalesActivity;
import com.jw.iworker.module.ShopSales.ShopSalesHeaderModel;
import com.jw.iworker.module.ShopSales.ShopSalesPayResultModel;
import com.jw.iworker.module.ShopSales.ShopSalesToolsHelp;
import com.jw.iworker.module.ShopSales.ShopSalesUtil;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.ErpConstacts;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.util.GlobalVariableUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.payManager.bean.PayBackBean;
import com.jw.iworker.util.payManager.bean.PayConfig;
import com.jw.iworker.util.payManager.bean.StorePaySettingInfo;
import com.jw.iworker.util.payManager.model.PayModel;
import com.jw.iworker.util.payManager.payInterface.IPayCallBack;
import com.jw.iworker.widget.logWidget.LogEditText;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopSalesCollectMoneyActivity extends SalesPayInventoryWarnActivity {
    private TextView submitText;
    private TextView shouldAcceptText;
    private LogEditText realAcceptText;
    private TextView shouldReturnText;

    /**
     * Settings for this payment method; its record type decides which submit path a first submit
     * takes.
     */
    private StorePaySettingInfo payInfo;
    private ShopSalesHeaderModel headerInfo;
    /**
     * Amount due, read from headerInfo in initData; it bounds validation, change and the recorded
     * amount.
     */
    private double totalPrice;
    private double realAccept;
    private List<CartGoodModel> cartGoods;
    private PayConfig payConfig;
    /**
     * When true, headerInfo already carries a saved bill id, so submitting only registers the
     * payment.
     */
    private boolean onlyRegister;
    /**
     * Zero means no bill has been saved yet. It is set from headerInfo when onlyRegister is true,
     * or from the save response in registerSubmit, and a non-zero value sends submit and
     * inventory-warning retries straight to registerPay.
     */
    long billId = 0;

    @Override
    protected int getActivityTag() {
        return R.integer.OtherTage;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.shop_sales_collect_money_activity;
    }

    @Override
    protected void initView() {
        submitText = (TextView) findViewById(R.id.submit_text);
        shouldAcceptText = (TextView) findViewById(R.id.receivable_money_text);
        realAcceptText = (LogEditText) findViewById(R.id.collect_money_edit);
        shouldReturnText = (TextView) findViewById(R.id.collect_money_text);
        // Keeps the soft keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    protected void initEvent() {
        setText("现金收款");
        setLeftDefault();
        submitText.setOnClickListener(view -> {
            double realAccept = ErpNumberHelper.converDouble(realAcceptText.getText().toString());
            // A shortfall of up to 1 is allowed: with 100 due, 99.5 passes (gap 0.5) but 98.5 is
            // rejected (gap 1.5).
            if((totalPrice - realAccept) > 1){
                ToastUtils.showShort("实际收款不能少于应收款1元");
            }else if(realAccept < 0){
                ToastUtils.showShort("实际收款不能为负");
            }else{
                // A bill already exists, so saving is skipped and only the payment is registered.
                if (billId > 0) {
                    registerPay(headerInfo.getId());
                } else {
                    // Only these two record types start a submit; any other record type makes the
                    // click do nothing.
                    if(payInfo.getRecord_type_id() == StorePaySettingInfo.PAY_RECORD_TYPE_ID_FOR_ONLY_SAVE){
                        recordSubmit();
                    }else if(payInfo.getRecord_type_id() == StorePaySettingInfo.PAY_RECORD_TYPE_ID_FOR_CASHIER){
                        registerSubmit();
                    }
                }
            }
        });
        // Runs on each change of the received amount and shows the change due, never below zero:
        // with 100 due, typing 120 shows 20 and typing 90 shows 0.
        ErpUtils.setEditTextAccuracy(realAcceptText, ShopSalesActivity.ACCURACY,7, new ErpUtils.EditTextCallBack() {
            @Override
            public void callBack(CharSequence charSequence) {
                double price = ErpNumberHelper.converDouble(charSequence.toString());
                double difference = price - totalPrice;
                if(difference < 0){
                    shouldReturnText.setText(ErpUtils.getStringFormat(0.0,ShopSalesActivity.ACCURACY));
                } else {
                    shouldReturnText.setText(ErpUtils.getStringFormat(difference,ShopSalesActivity.ACCURACY));
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Every extra is optional, but headerInfo is read unconditionally below, so the launching
        // intent must supply "header_info".
        Intent intent = getIntent();
        if(intent.hasExtra(ShopSalesPayActivity.PAY_INFO)){
            payInfo = (StorePaySettingInfo) intent.getSerializableExtra(ShopSalesPayActivity.PAY_INFO);
        }
        if(intent.hasExtra("header_info")){
            headerInfo = (ShopSalesHeaderModel) intent.getSerializableExtra("header_info");
        }
        if(intent.hasExtra("has_selected_goods")){
            cartGoods = (List<CartGoodModel>) intent.getSerializableExtra("has_selected_goods");
        }
        if(intent.hasExtra(ShopSalesPayActivity.PAY_CONFIG)){
            payConfig = (PayConfig) intent.getSerializableExtra(ShopSalesPayActivity.PAY_CONFIG);
        }
        if(intent.hasExtra(ShopSalesPayActivity.ONLY_REGISTER)){
            onlyRegister = intent.getBooleanExtra(ShopSalesPayActivity.ONLY_REGISTER,false);
        }
        if (onlyRegister) {
            billId = headerInfo.getId();
        }
        totalPrice = headerInfo.getTotalPrice();
        shouldAcceptText.setText(ErpUtils.getStringFormat(totalPrice,ShopSalesActivity.ACCURACY));
    }

    /**
     * Saves the order and its payment in one request, using the received amount capped at the
     * total as the payment amount.
     */
    private void recordSubmit() {
        showLoadDialog("订单提交中..", false);
        payConfig.setAmount(getResultAccept());
        Map<String, Object> params = ShopSalesToolsHelp.recordPrepareParam(headerInfo, cartGoods, payInfo, payConfig);
        JSONObject obj = new JSONObject();
        // is_check tells the server whether the inventory warning was already accepted; it travels
        // as a JSON string under other_params.
        obj.put("is_check", isSkipInventoryWarn ? 1 : 0);
        params.put("other_params", obj.toJSONString());
        NetworkLayerApi.sendHandlerNewCommitData(params, response -> {
            hideLoadDialog();
            dealWithRecordResponse(response);
        }, (Response.ErrorListener) error -> {
            hideLoadDialog();
            int code = ResponseCodeHandler.getCurrentCode();
            String message = ResponseCodeHandler.getMessage();
            // Code 53 is an inventory warning rather than a failure; confirming the dialog leads
            // to skipInventoryWarnAction, which sends this request again.
            if (53 == code) {
                showInventoryWarnDialog(message);
            } else {
                ToastUtils.showShort(error.getMessage());
            }
        });
    }

    private void dealWithRecordResponse(JSONObject response) {
        //没有待审核的操作, 直接跳转结果
        if (StringUtils.isBlank(ShopSalesUtil.getWaitService(response))) {
            jumpToResult(response);
            return;
        }
        //有待审核则判断默认仓库是否有负库存
        showLoadDialog(getString(R.string.select_stock_loading));
        // The result screen is reached only if the stock query succeeds. On failure, error 1005
        // from a known exception gets the negative-stock message, otherwise the server message is
        // shown, and in both cases the caller receives a failed result.
        ShopSalesUtil.queryNegativeStock(response, new ShopSalesUtil.StockQueryListener() {
            @Override
            public void netSuccess() {
                hideLoadDialog();
                if (response != null) {
                    jumpToResult(response);
                }
            }

            @Override
            public void netFailed(boolean isUnknownException, int errorCode, String message) {
                hideLoadDialog();
                if (!isUnknownException && errorCode == 1005) {
                    ToastUtils.showShort(getString(R.string.negative_stock_error_message));
                } else {
                    ToastUtils.showShort(message);
                }
                // The double amount is converted to Float by way of its string form.
                ShopSalesPayResultModel resultModel = new ShopSalesPayResultModel(false, Float.valueOf("" + getResultAccept()), "",
                        payConfig, onlyRegister, headerInfo,"");
                Intent intent = new Intent();
                intent.putExtra("result_model",resultModel);
                setResult(ErpConstacts.RESPONSE_CODE_FOR_PAY_FAIL,intent);
                finish();
            }
        });
    }

    /**
     * Reads bill_status and bill_no from the save response. Only the confirmed status returns a
     * success result and closes the screen; any other status leaves the screen open with no
     * feedback.
     */
    private void jumpToResult(JSONObject response) {
        if (response != null) {
            String status = null;
            if (response.containsKey("bill_status")) {
                status = response.getString("bill_status");
            }
            String billNo = null;
            if (response.containsKey("bill_no")) {
                 billNo = response.getString("bill_no");
            }
            double money = getResultAccept();
            if (ErpCommonEnum.BILL_STATUS.BILL_STATUS_QR.getCode().equals(status)) {
                ShopSalesPayResultModel resultModel = new ShopSalesPayResultModel(true, Float.valueOf("" + money), billNo,
                        payConfig, onlyRegister, headerInfo,"");
                Intent intent = new Intent();
                intent.putExtra("result_model", resultModel);
                setResult(ErpConstacts.RESPONSE_CODE_FOR_PAY_SUCCESS,intent);
                finish();
            }
        }
    }

    /**
     * Cashier path: saves the bill, keeps its id in billId and headerInfo, then registers the
     * payment against it.
     */
    private void registerSubmit() {
        showLoadDialog("订单提交中...", false);
        payConfig.setAmount(getResultAccept());
        Map<String,Object> maps = ShopSalesToolsHelp.recordPrepareParam(headerInfo,cartGoods,payInfo,payConfig);
        NetworkLayerApi.sendHandlerSaveData(maps,new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideLoadDialog();
                // A null response or a missing or zero id stops here silently after the dialog is
                // hidden.
                if (response == null){
                    return;
                }
                billId = ShopSalesUtil.getLongValue(response,"id",0L);
                if(billId == 0){
                    return;
                }
                // The outcome is marked unknown first, so leaving the screen before registerPay
                // completes tells the caller the bill exists but the payment is unconfirmed; a
                // later success or failure overwrites this.
                setResult(ErpConstacts.RESPONSE_CODE_FOR_PAY_UNKNOW);
                headerInfo.setId(billId);
                registerPay(billId);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideLoadDialog();
                ToastUtils.showShort(error.getMessage());
            }
        });
    }

    /**
     * Registers the cash payment for bill id. Status "10000" is the only success case; any other
     * status just hides the dialog and leaves the screen open.
     */
    private void registerPay(long id) {
        showLoadDialog("订单支付中..",false);
        PayModel.submitPay(registerPrepareParam(id), new IPayCallBack<PayBackBean,String>() {
            @Override
            public void onSuccess(PayBackBean payBackBean) {
                hideLoadDialog();
                if (payBackBean == null) {
                    return;
                }
                final String status = payBackBean.getStatus();
                if("10000".equals(status)){
                    ToastUtils.showShort("支付成功");
                    if(onlyRegister){
                        setResult(ErpConstacts.RESPONSE_CODE_FOR_PAY_UNKNOW);
                    }
                    double money = getResultAccept();
                    ShopSalesPayResultModel resultModel = new ShopSalesPayResultModel(true, Float.valueOf("" + money), payBackBean.getOrder_no(),
                            payConfig, onlyRegister, headerInfo,"");
                    Intent intent = new Intent();
                    intent.putExtra("result_model", resultModel);
                    setResult(ErpConstacts.RESPONSE_CODE_FOR_PAY_SUCCESS,intent);
                    finish();
                }
            }

            @Override
            public void onError(String error) {
                hideLoadDialog();
                // As in recordSubmit, code 53 opens the inventory warning and keeps the screen
                // open; every other error returns a failed result to the caller.
                int code = ResponseCodeHandler.getCurrentCode();
                String message = ResponseCodeHandler.getMessage();
                if (53 == code) {
                    showInventoryWarnDialog(message);
                } else {
                    ToastUtils.showShort(error);
                    double money = getResultAccept();
                    ShopSalesPayResultModel resultModel = new ShopSalesPayResultModel(false, Float.valueOf("" + money), "",
                            payConfig, onlyRegister, headerInfo,"");
                    Intent intent = new Intent();
                    intent.putExtra("result_model", resultModel);
                    setResult(ErpConstacts.RESPONSE_CODE_FOR_PAY_FAIL, intent);
                    finish();
                }
            }
        });

    }

    /**
     * Amount recorded as paid, capped at the total: with 100 due, 120 typed gives 100 and 99.5
     * typed gives 99.5.
     */
    private double getResultAccept() {
        double realAccept = ErpNumberHelper.converDouble(realAcceptText.getText().toString());
        if (realAccept > totalPrice) {
            return totalPrice;
        }
        return realAccept;
    }

    /**
     * Builds the payment request for a saved bill. The store, company and is_check values sit at
     * the top level, and the payment details are nested under data.
     */
    private Map<String, Object> registerPrepareParam(long id) {
        Map<String, Object> requestBody = new HashMap<>();
        requestBody.put("store_id", headerInfo.getStoreId());
        requestBody.put("is_pos", 0);
        requestBody.put("company_id", GlobalVariableUtils.getCompanyId());
        requestBody.put("is_check", isSkipInventoryWarn ? 1 : 0);
        JSONObject data = new JSONObject();
        data.put("store_id", headerInfo.getStoreId());
        data.put("store_name", headerInfo.getStoreName());
        data.put("pay_key", payConfig.getPay_key());
        data.put("pay_type_code", payConfig.getName());
        data.put("pay_secret", payConfig.getPay_secret());
        // member_id is sent only when the sale has a member attached.
        if (headerInfo.getMember() != null) {
            data.put("member_id", headerInfo.getMember().getId());
        }
        // Unlike the capped amount on payConfig, this is the raw typed value: 120 typed against
        // 100 due sends 120.
        data.put("paid_in_amount", ErpNumberHelper.converDouble(realAcceptText.getText().toString()));
        requestBody.put("data", data);
        requestBody.put("bill_id", id);
        requestBody.put("object_key", "bill_order_sale");
        return requestBody;
    }

    /**
     * Called after the inventory warning is accepted. It sets the flag read by both request
     * builders and by payConfig, then repeats whichever step raised the warning: registerPay when
     * a bill exists, otherwise recordSubmit.
     */
    @Override
    protected void skipInventoryWarnAction() {
        isSkipInventoryWarn = true;
        payConfig.setSkipInventoryWarn(true);
        if (billId > 0) {
            registerPay(billId);
        } else {
            recordSubmit();
        }
    }

    /**
     * The activity can be reused for a new sale, so per-sale state, including billId, is cleared
     * before initData reloads from the new intent; without this a stale bill id would send the new
     * sale straight to registerPay.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        totalPrice = 0;
        payInfo = null;
        headerInfo = null;
        cartGoods= null;
        payConfig = null;
        billId = 0;
        onlyRegister = false;
        initData();
    }
}
