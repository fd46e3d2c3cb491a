/*
 * Presents one amount row per configured payment method, lets the user turn on several and type an
 * amount in each, and returns the chosen split to the caller. initData reads the pay settings and
 * the amount due from the launching Intent. initMixPayItemView then maps each PayConfig to a
 * built-in row by name, or to a new row added under otherPaymentsContainer, and records the
 * matched rows in payItemViews. Each row's change callback recomputes the entered total and the
 * remaining amount. On submit, sendResultData copies each enabled, positive amount into its
 * PayConfig and returns the updated StorePaySettingInfo with RESULT_OK.
 */
package com.jw.iworker.module.erpGoodsOrder.ui;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.payManager.bean.PayConfig;
import com.jw.iworker.util.payManager.bean.StorePaySettingInfo;
import com.jw.iworker.widget.BottomLongButton;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 *<p/>
 *Description:混合支付
 */
public class MixPayActivity extends BaseActivity{

    public static int MIX_PAY_REQUEST_CODE = 0xf1;
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");

    private TextView shouldPayTv;
    private TextView totalPayTv;
    private TextView residualAmountPayTv;
    private MixPayItemView wechatMixPayView;
    private MixPayItemView aliMixPayView;
    private MixPayItemView cashMixPayView;
    private MixPayItemView bankcardMixPayView;
    private MixPayItemView membercardMixPayView;
    private BottomLongButton submitButton;
    private LinearLayout otherPaymentsContainer;


    /**
     * Rows that have a PayConfig, in configuration order; both the running total and the submitted
     * result iterate only this list, so a row absent from it is never counted.
     */
    private List<MixPayItemView> payItemViews = new ArrayList<>();
    private List<PayConfig> payConfigs;
    private List<PayConfig> resultPayConfigs;
    private StorePaySettingInfo paySettingInfo;

    /**
     * Amount due, from the "pay_amount" extra; it stays 0 when the extra is missing, and then the
     * remaining amount always shows "0".
     */
    private float shouldPay = 0;

    private double totalPay;

    @Override
    protected int getLayoutResId() {
        return R.layout.store_mix_pay_way_layout;
    }

    @Override
    protected void initView() {
        shouldPayTv = (TextView) findViewById(R.id.should_pay_tv);
        totalPayTv = (TextView) findViewById(R.id.total_pay_tv);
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
        // Built-in rows get the recalculation callback here; custom rows get theirs in
        // addCustomMixPayItemView when they are created.
        setMixPayViewCallBack(wechatMixPayView);
        setMixPayViewCallBack(aliMixPayView);
        setMixPayViewCallBack(cashMixPayView);
        setMixPayViewCallBack(bankcardMixPayView);
        setMixPayViewCallBack(membercardMixPayView);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               sendResultData();
            }
        });
    }

    private void sendResultData() {
        // A fresh list is built on each submit, so only rows that are currently enabled and hold
        // an amount above 0 are returned; a row that is enabled but left blank or at 0 is dropped.
        resultPayConfigs = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(payConfigs)){
            for (MixPayItemView payItemView:payItemViews){
                if (payItemView.getPayAmountEtEnable() && payItemView.getPayAmount()>0){
                    PayConfig payConfig = payItemView.getPayConfig();
                    // The PayConfig object from the settings is updated in place, so the returned
                    // paySettingInfo carries those same config objects with their amounts set.
                    payConfig.setAmount(payItemView.getPayAmount());
                    resultPayConfigs.add(payConfig);
                }
            }
        }
        // pay_info is replaced by the chosen subset, so the caller receives only the methods
        // actually used, e.g. cash 50 and WeChat 30 out of five configured methods.
        paySettingInfo.setPay_info(resultPayConfigs);
        Intent intent = new Intent();
        intent.putExtra("pay_intent_key_mix_data",paySettingInfo);
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent == null) return;
        // Rows are created only when the settings extra is present; without it payItemViews stays
        // empty and the totals remain 0.
        if (intent.hasExtra("store_pay_setting_data")){
            paySettingInfo = (StorePaySettingInfo) intent.getSerializableExtra("store_pay_setting_data");
            initMixPayItemView(paySettingInfo);
        }
        if (intent.hasExtra("pay_amount")){
            shouldPay = intent.getFloatExtra("pay_amount",0f);
            shouldPayTv.setText(ErpNumberHelper.getKeepDecimalNumStr(shouldPay,2));
        }
    }

    private void initMixPayItemView(StorePaySettingInfo paySettingInfo) {
        // Clearing both the container and the list first keeps a repeated call from stacking
        // duplicate custom rows or counting a row twice.
        otherPaymentsContainer.removeAllViews();
        payItemViews.clear();
        payConfigs = paySettingInfo.getPay_info();
        if (CollectionUtils.isNotEmpty(payConfigs)){
            for (PayConfig payConfig :
                    payConfigs) {
                String name = payConfig.getName();
                MixPayItemView itemView = null;
                // Matching is by exact name against the PayType values: each recognised name
                // reuses its fixed row from the layout, and any other name gets a new row. A name
                // that repeats in the list maps to the same row again, so that row is added to
                // payItemViews twice and keeps the last PayConfig.
                if (name.equals(ErpCommonEnum.PayType.CASH.getType())){
                    itemView = cashMixPayView;
                }else if (name.equals(ErpCommonEnum.PayType.ALIPAY.getType())){
                    itemView = aliMixPayView;
                }else if (name.equals(ErpCommonEnum.PayType.BANKCARD.getType())){
                    itemView = bankcardMixPayView;
                }else if (name.equals(ErpCommonEnum.PayType.MEMBERCARD.getType())){
                    itemView = membercardMixPayView;
                }else if (name.equals(ErpCommonEnum.PayType.WEIXIN.getType())){
                    itemView = wechatMixPayView;
                }else {
                    itemView = addCustomMixPayItemView(payConfig);
                }
                if (itemView!=null){
                    itemView.setVisibility(View.VISIBLE);
                    itemView.setPayConfig(payConfig);
                    payItemViews.add(itemView);
                }
            }
        }
    }

    private MixPayItemView addCustomMixPayItemView(PayConfig payConfig) {
        MixPayItemView customPayMixpayView = new MixPayItemView(MixPayActivity.this);
        customPayMixpayView.setPayTitle(payConfig.getPay_type_name());
        customPayMixpayView.setPayHintText("输入"+payConfig.getPay_type_name()+"金额");
        setMixPayViewCallBack(customPayMixpayView);
        // Starts the new row in the off state, which greys it and clears and hides its amount
        // field.
        customPayMixpayView.refreshViewStatus(false);
        otherPaymentsContainer.addView(customPayMixpayView);
        return customPayMixpayView;
    }

    private void setMixPayViewCallBack(MixPayItemView mixPayItemView){
        mixPayItemView.setAmountEditTextChangeCallBack(new MixPayItemView.AmountEditTextChangeCallBack() {
            @Override
            public void callBack() {
                // The total is recomputed from all rows on every change rather than adjusted step
                // by step, so enabling, editing or disabling any row gives a consistent total.
                totalPay = getCurInputTotal();
                totalPayTv.setText(ErpNumberHelper.getKeepDecimalNumStr(totalPay,2));
                // Example: with 100.00 due and 30 plus 50 entered, the total is 80.00 and the
                // remaining amount is 20.00; with 120 entered the difference is -20, and the label
                // shows "0" instead of a negative value.
                double residual = shouldPay - totalPay;
                residualAmountPayTv.setText(residual > 0? ErpNumberHelper.getKeepDecimalNumStr(residual,2):"0");
            }
        });
    }

    /**
     * Disabled rows are skipped even if text remains in them, and unparsable text counts as 0
     * through getPayAmount.
     */
    public double getCurInputTotal(){
        double sum = 0;
        for (MixPayItemView payItemView :
                payItemViews) {
            if (payItemView.getPayAmountEtEnable()){
                sum = sum + payItemView.getPayAmount();
            }
        }
        return sum;
    }

    @Override
    protected int getActivityTag() {
        return R.integer.MixPayActivity;
    }
}
