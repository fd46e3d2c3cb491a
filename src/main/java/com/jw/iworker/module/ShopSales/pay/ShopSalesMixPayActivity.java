/*
 * Collects a split payment for a shop sale across several payment methods and submits the sales
 * order. initData reads the pay settings, header, cart goods and pay config from the launching
 * intent. It then builds one amount row for each configured method: built-in rows for the known
 * types, and rows added in code for any other name. Any row's amount change recomputes the
 * received and remaining amounts. On submit, the received total is checked against the amount due
 * and the save payload is built from rows with positive amounts. The server reply leads to a
 * success result, a negative stock query, or an inventory warning that can resubmit with the check
 * skipped.
 */
package com.jw.iworker.module.ShopSales.pay;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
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
import com.jw.iworker.module.erpGoodsOrder.ui.MixPayItemView;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.payManager.PayManagerUtil;
import com.jw.iworker.util.payManager.PaymentType;
import com.jw.iworker.util.payManager.bean.PayConfig;
import com.jw.iworker.util.payManager.bean.StorePaySettingInfo;
import com.jw.iworker.widget.BottomLongButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 混合支付页面
 */
public class ShopSalesMixPayActivity extends SalesPayInventoryWarnActivity {
    /**
     * Store payment settings: its pay_info list decides which rows appear, and its record type
     * name and id go into the order header; when null, no rows are built.
     */
    private StorePaySettingInfo payInfo;
    private List<CartGoodModel> cartGoods;
    private ShopSalesHeaderModel headerInfo;
    /**
     * Passed back unchanged inside the result model; the loop in prepareParam declares a local of
     * the same name that shadows it.
     */
    private PayConfig payConfig;
    private TextView hasPayText;  //实收金额
    private TextView shouldPayTv, residualAmountPayTv;//应收金额
    /**
     * Fixed rows from the layout; a row is shown only when pay_info names its type.
     */
    private MixPayItemView wechatMixPayView, aliMixPayView, cashMixPayView, bankcardMixPayView, membercardMixPayView;
    private LinearLayout otherPaymentsContainer;//自定义方式容器
    private BottomLongButton submitButton;
    /**
     * Rows in use, in pay_info order; both the running total and the payload read only this list.
     */
    private List<MixPayItemView> payItemViews = new ArrayList<>();

    /**
     * Amount due, taken from the header's total price; the upper bound for the submit checks and
     * the base of the remaining amount.
     */
    private double shouldPay;

    @Override
    protected int getLayoutResId() {
        return R.layout.store_mix_pay_way_layout;
    }

    @Override
    protected void initView() {

        shouldPayTv = (TextView) findViewById(R.id.should_pay_tv);
        hasPayText = (TextView) findViewById(R.id.total_pay_tv);
        residualAmountPayTv = (TextView) findViewById(R.id.total_pay_residual_amount_tv);

        wechatMixPayView = (MixPayItemView) findViewById(R.id.wechat_mix_pay_view);
        aliMixPayView = (MixPayItemView) findViewById(R.id.ali_mix_pay_view);
        cashMixPayView = (MixPayItemView) findViewById(R.id.cash_mix_pay_view);
        bankcardMixPayView = (MixPayItemView) findViewById(R.id.bankcard_mix_pay_view);
        membercardMixPayView = (MixPayItemView) findViewById(R.id.membercard_mix_pay_view);

        submitButton = (BottomLongButton) findViewById(R.id.submit_btn);
        otherPaymentsContainer = (LinearLayout) findViewById(R.id.other_payments_container);

        setText("混合支付");
    }

    @Override
    protected void initEvent() {
        setLeftDefault();
        setMixPayViewCallBack(wechatMixPayView);
        setMixPayViewCallBack(aliMixPayView);
        setMixPayViewCallBack(cashMixPayView);
        setMixPayViewCallBack(bankcardMixPayView);
        setMixPayViewCallBack(membercardMixPayView);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the displayed total instead of recomputing it, so it relies on the row
                // callbacks having kept that text current.
                double resultAccept = ErpNumberHelper.converDouble(hasPayText.getText().toString());
                // The accepted range is due - 1 <= received <= due, e.g. due 100.00 accepts 99.00
                // to 100.00 but rejects 98.50 because the gap of 1.50 exceeds 1. The negative
                // check is only reached when the gap stays within 1, e.g. due 0.50 and received
                // -0.20.
                if (resultAccept > shouldPay) {
                    ToastUtils.showShort("实际收款不能大于应收款");
                    return;
                } else if (shouldPay - resultAccept > 1) {
                    ToastUtils.showShort("实际收款不能少于应收款1元");
                    return;
                }else if(resultAccept < 0){
                    ToastUtils.showShort("实际收款不能为负");
                    return;
                } else {
                    subMit();
                }

            }
        });
    }

    @Override
    protected int getActivityTag() {
        return R.integer.MixPayActivity;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if(intent == null){
            return;
        }
        // Each extra is optional, and a missing one leaves its field null.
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
        // headerInfo is dereferenced here without a check, so the intent must carry header_info.
        shouldPay = headerInfo.getTotalPrice();
        shouldPayTv.setText(ErpUtils.getStringFormat(shouldPay,ShopSalesActivity.ACCURACY));
        initMixPayItemView();
    }

    /**
     * 混合支付项目，根据配置显示
     */
    private void initMixPayItemView() {
        // Clears the custom container and the row list first so a second call does not add the
        // same rows twice.
        otherPaymentsContainer.removeAllViews();
        payItemViews.clear();
        if (payInfo == null) return;
        List<PayConfig> pay_info = payInfo.getPay_info();
        if (CollectionUtils.isNotEmpty(pay_info)) {
            for (PayConfig model : pay_info) {
                String payModelName = model.getName();
                MixPayItemView currentView = null;
                // Matching is on the config's name; any name that matches none of the five known
                // types becomes a custom row, so every config yields a row.
                if(payModelName.equals(ErpCommonEnum.PayType.CASH.getType())){
                    currentView = cashMixPayView;
                }else if(payModelName.equals(ErpCommonEnum.PayType.ALIPAY.getType())){
                    currentView = aliMixPayView;
                }else if(payModelName.equals(ErpCommonEnum.PayType.BANKCARD.getType())){
                    currentView = bankcardMixPayView;
                }else if(payModelName.equals(ErpCommonEnum.PayType.MEMBERCARD.getType())){
                    currentView = membercardMixPayView;
                }else if(payModelName.equals(ErpCommonEnum.PayType.WEIXIN.getType())){
                    currentView = wechatMixPayView;
                }else {
                    currentView = addCustomMixPayItemView(model);
                }
                if( currentView != null){
                    currentView.setVisibility(View.VISIBLE);
                    // The config stored on the row is read back in prepareParam to build the
                    // payment details.
                    currentView.setPayConfig(model);
                    payItemViews.add(currentView);
                }

            }
        }
    }


    /**
     * 加载自定义项的输入对象
     */
    private MixPayItemView addCustomMixPayItemView(PayConfig model) {
        // Custom rows are built in code, titled with the config's pay type name, wired to the same
        // total callback and appended to the container in pay_info order.
        MixPayItemView customMixPayItemView = new MixPayItemView(ShopSalesMixPayActivity.this);
        customMixPayItemView.setPayTitle(model.getPay_type_name());
        customMixPayItemView.setPayHintText("输入" + model.getPay_type_name() + "金额");
        setMixPayViewCallBack(customMixPayItemView);
        customMixPayItemView.refreshViewStatus(false);
        otherPaymentsContainer.addView(customMixPayItemView);
        return customMixPayItemView;
    }

    private void setMixPayViewCallBack(MixPayItemView customMixPayItemView) {
        customMixPayItemView.setAmountEditTextChangeCallBack(new MixPayItemView.AmountEditTextChangeCallBack() {
            @Override
            public void callBack() {
                // Example: due 100 with 60 and 50 entered shows a received amount of 110.00 and a
                // remaining amount of "0", since a negative remainder is clamped; submit then
                // rejects the 110.
                double currentInputValue = getCurInputTotal();
                hasPayText.setText(ErpNumberHelper.getKeepDecimalNumStr(currentInputValue,2));
                double residualAmount = shouldPay - currentInputValue;
                residualAmountPayTv.setText(residualAmount > 0 ? ErpNumberHelper.getKeepDecimalNumStr(residualAmount,2) : "0");
            }
        });
    }


    /**
     * 获得当前输入的的累计值
     */
    public double getCurInputTotal() {
        // Sums only rows whose amount field is enabled, matching the filter used when building the
        // payload.
        double totalValue = 0.0d;
        for (MixPayItemView view : payItemViews) {
            if (view.getPayAmountEtEnable()) {
                totalValue += view.getPayAmount();
            }
        }
        return totalValue;
    }

    /**
     * Builds the save request: the header and entry objects in save_data, the optional
     * delete_data, and the view and object keys plus the inventory check flag.
     */
    private Map<String,Object> prepareParam(){
        Map<String,Object> param = new HashMap<>();
        JSONArray jsonArray = new JSONArray();

        JSONObject headerJS = ShopSalesToolsHelp.getHeaderJson(headerInfo, cartGoods);
        JSONObject entryJs = ShopSalesToolsHelp.getEntryJson(headerInfo, cartGoods);
        // Payment fields go into the header's nested "data" object, while discount_total_amt is
        // put on the outer header object.
        JSONObject headerData = headerJS.getJSONObject("data");

        headerData.put("record_type_name", payInfo.getRecord_type_name());
        headerData.put("pay_type_name", PaymentType.MIX.getName());
        headerData.put("pay_type_code", PaymentType.MIX.getCode());
        List<PayConfig> payConfigs = new ArrayList<>();

        double hasMixPayDetailTotal = 0;

        for (MixPayItemView view : payItemViews) {
            // Only enabled rows with an amount above zero become payment details; setting the
            // amount writes into the config object the row holds.
            if (view.getPayAmountEtEnable() && view.getPayAmount() > 0) {
                PayConfig payConfig = view.getPayConfig();
                payConfig.setAmount(view.getPayAmount());
                payConfigs.add(payConfig);
                hasMixPayDetailTotal += payConfig.getAmount();
            }
        }
        // Sends the detail list together with its sum, e.g. cash 60 plus card 39.5 gives 99.5.
        headerData.put("pay_detail_json", PayManagerUtil.getPayDetailJsonParamsStr(payConfigs, hasMixPayDetailTotal));
        headerData.put("record_type_id", payInfo.getRecord_type_id());
        // Uses the full amount due, not the received sum, which can be up to 1 lower.
        headerJS.put("discount_total_amt", shouldPay);


        jsonArray.add(headerJS);
        jsonArray.add(entryJs);
        param.put("save_data", jsonArray);

        // delete_data is added only when there are removed goods to send.
        JSONObject delData = ShopSalesToolsHelp.getRemoveGood(headerInfo, cartGoods);
        if (delData != null) {
            param.put("delete_data", delData);
        }

        param.put("audit_user", new JSONArray());
        param.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));

        // Takes the sixth view key, so the header's view key array must have at least six entries.
        param.put("view_key", headerInfo.getViewKeys()[5]);
        param.put("object_key", "bill_order_sale");
        JSONObject jsonParam = new JSONObject();
        // is_check becomes 1 after the user chose to skip the inventory warning.
        jsonParam.put("is_check", isSkipInventoryWarn ? 1 : 0);
        param.put("other_params", jsonParam.toJSONString());

        return param;
    }

    private void subMit() {

        // Hides the soft keyboard and shows the loading dialog before building and sending the
        // request.
        ShopSalesUtil.closeSofrInput(activity);
        showLoadDialog("订单提交中..", false);

        Map<String, Object> param = prepareParam();
        if(param == null){
            return;
        }

        NetworkLayerApi.sendHandlerNewCommitData(param, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject result) {
                hideLoadDialog();
                dealWithRecordResponse(result);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideLoadDialog();
                // The code and message come from ResponseCodeHandler's static state rather than
                // from the VolleyError; code 53 opens the inherited inventory warning dialog.
                int currentCode = ResponseCodeHandler.getCurrentCode();
                String message = ResponseCodeHandler.getMessage();
                if (53 == currentCode) {//库存预警
                    showInventoryWarnDialog(message);
                } else {
                    ToastUtils.showShort(error.getMessage());
                }
            }
        });
    }

    /**
     * 提交后对返回结果的分析
     */
    private void dealWithRecordResponse(JSONObject response) {
        // With no pending service in the reply, the result is handled at once; otherwise a
        // negative stock query runs first.
        String waitService = ShopSalesUtil.getWaitService(response);
        if (StringUtils.isBlank(waitService)) {
            jumpToResult(response);
        } else {
            showLoadDialog(getString(R.string.select_stock_loading));
            ShopSalesUtil.queryNegativeStock(response, new ShopSalesUtil.StockQueryListener() {

                @Override
                public void netSuccess() {
                    hideLoadDialog();
                    if (response != null ) {
                        jumpToResult(response);
                    }

                }

                @Override
                public void netFailed(boolean isTimeOut,int statusCode, String msg) {
                    hideLoadDialog();
                    // Only a non-timeout status 1005 shows the negative stock message; any other
                    // failure shows the server's message.
                    if (isTimeOut || statusCode != 1005) {
                        ToastUtils.showShort(msg);
                    } else {
                        ToastUtils.showShort(getString(R.string.negative_stock_error_message));
                    }
                    // Float.valueOf parses the double's string form; the fail result carries an
                    // empty bill number and success false, then the page closes with the fail
                    // code.
                    ShopSalesPayResultModel resultModel = new ShopSalesPayResultModel(false, Float.valueOf(getResultAccept() + ""), "",
                            payConfig, false, headerInfo,"混合支付");
                    Intent intent = new Intent();
                    intent.putExtra("result_model", resultModel);
                    setResult(ErpConstacts.RESPONSE_CODE_FOR_PAY_FAIL, intent);
                    finish();
                }
            });
        }
    }

    /**
     * 单据已确认时返回支付结果并关闭页面
     */
    private void jumpToResult(JSONObject response) {
        if(response != null){
            // A missing key gives null, which never equals the confirmed code, so nothing happens.
            String billStatus = response.containsKey("bill_status")? response.getString("bill_status") : null;
            String billNo = response.containsKey("bill_no") ? response.getString("bill_no") : null;
            double resultAccept = getResultAccept();
            // Only a confirmed bill ends the page; any other status leaves it open with the
            // loading dialog already hidden.
            if(ErpCommonEnum.BILL_STATUS.BILL_STATUS_QR.getCode().equals(billStatus)){
                ShopSalesPayResultModel resultModel = new ShopSalesPayResultModel(true, Float.valueOf(resultAccept + ""), billNo,
                        payConfig, false, headerInfo,"混合支付");
                Intent intent = new Intent();
                intent.putExtra("result_model", resultModel);
                setResult(ErpConstacts.RESPONSE_CODE_FOR_PAY_SUCCESS, intent);
                finish();
            }
        }
    }

    /**
     * Same source as the submit check: the displayed received total, parsed back to a double.
     */
    private double getResultAccept() {
        return  ErpNumberHelper.converDouble(hasPayText.getText().toString());
    }

    @Override
    protected void skipInventoryWarnAction() {
        // Sets the inherited flag and resubmits, so prepareParam sends is_check 1 this time.
        isSkipInventoryWarn = true;
        subMit();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //清除以前的数据。重新拿一次
        payInfo = null;
        headerInfo = null;
        cartGoods = null;
        payConfig = null;
        shouldPay = 0;
        initData();
    }



}
