/*
 * Shows a row of five payment buttons, each disabled until the store's supported pay configuration
 * enables it. A click is mapped to a pay action constant; a set listener receives that action,
 * otherwise this view starts a settlement screen itself and passes the current trade order as a
 * sticky EventBus event. setTradeOrderBean enables the buttons: it reads the pay configuration,
 * then turns off WeChat and Alipay when the amount due is zero.
 */
package com.jw.iworker.module.erpSystem.cashier.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.jw.iworker.R;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpSystem.cashier.CashierConstans;
import com.jw.iworker.module.erpSystem.cashier.bean.StoreBaseInfoBean;
import com.jw.iworker.module.erpSystem.cashier.bean.TradeOrderBean;
import com.jw.iworker.module.erpSystem.cashier.dataRepertory.CashierConfigManager;
import com.jw.iworker.module.erpSystem.cashier.module.cashier.CashierMemberSettleActivity;
import com.jw.iworker.module.erpSystem.cashier.module.cashier.CashierSettleActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.ViewUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CashierPayTypeLayout extends FrameLayout implements View.OnClickListener {

    private OnOperatingListener onOperatingActionListener;
    private Button mBtnCash;
    private Button mBtnBankCard;
    private Button mBtnPrepaidCard;
    private Button mBtnWechat;
    private Button mBtnAlipay;
    private Button mBtnSetting;
    private Context content;
    private TradeOrderBean tradeOrderBean;

    public CashierPayTypeLayout(Context context) {
        super(context);
        init(context);
    }

    public CashierPayTypeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CashierPayTypeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        content = context;
        View.inflate(getContext(), R.layout.widget_new_cashier_bottom_pay_type, this);
        mBtnCash = (Button) findViewById(R.id.widget_operating_cash_btn);
        mBtnBankCard = (Button) findViewById(R.id.widget_operating_bank_card_btn);
        mBtnPrepaidCard = (Button) findViewById(R.id.widget_operating_prepaid_card_btn);
        mBtnAlipay = (Button) findViewById(R.id.widget_operating_alipay_btn);
        mBtnWechat = (Button) findViewById(R.id.widget_operating_wechat_btn);

        mBtnCash.setOnClickListener(this);
        mBtnBankCard.setOnClickListener(this);
        mBtnPrepaidCard.setOnClickListener(this);
        mBtnAlipay.setOnClickListener(this);
        mBtnWechat.setOnClickListener(this);;
        // Every button starts disabled; only showPayBtnAction enables them.
        mBtnCash.setEnabled(false);
        mBtnBankCard.setEnabled(false);
        mBtnPrepaidCard.setEnabled(false);
        mBtnAlipay.setEnabled(false);
        mBtnWechat.setEnabled(false);
        setPadding(ViewUtils.dip2px(18.0F), 0, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // Any id outside the five buttons does nothing.
        switch (v.getId()) {
            case R.id.widget_operating_cash_btn:
                onAction(CashierConstans.ACTION_PAY_TYPE_CASH);
                break;
            case R.id.widget_operating_bank_card_btn:
                onAction(CashierConstans.ACTION_PAY_TYPE_BANKCARD);
                break;
            case R.id.widget_operating_prepaid_card_btn:
                onAction(CashierConstans.ACTION_PAY_TYPE_PREPAID_CARD);
                break;
            case R.id.widget_operating_wechat_btn:
                onAction(CashierConstans.ACTION_PAY_TYPE_WECHAT);
                break;
            case R.id.widget_operating_alipay_btn:
                onAction(CashierConstans.ACTION_PAY_TYPE_ALIPAY);
                break;
            default:
                break;
        }
    }

    /**
     * 设置点击事件
     */
    public void setOnOperatingActionListener(OnOperatingListener onOperatingActionListener) {
        this.onOperatingActionListener = onOperatingActionListener;
    }

    /**
     * A listener takes over completely; this view navigates to a settlement screen itself only
     * when no listener is set.
     */
    private void onAction(int actionType) {
        if (onOperatingActionListener != null) {
            onOperatingActionListener.onAction(actionType);
        } else {
            //直接支付
            if(actionType != CashierConstans.ACTION_PAY_TYPE_PREPAID_CARD) {
                toSettleActivity(actionType);
            }else {
                //会员预存卡跳转会员结算界面
                toMemberSettleActivity();
            }

        }

    }

    //订单通过粘性事件传递给结算界面
    private void toSettleActivity(int actionType) {
        // Posted as sticky before the activity starts, so the settlement screen can still receive
        // the order when it subscribes later.
        EventBus.getDefault().postSticky(tradeOrderBean);
        Intent intent = new Intent(getContext(), CashierSettleActivity.class);
        intent.putExtra("intent_key_for_action_pay_type", actionType);
        getContext().startActivity(intent);
    }

    private void toMemberSettleActivity(){
        EventBus.getDefault().postSticky(tradeOrderBean);
        Intent intent = new Intent(getContext(), CashierMemberSettleActivity.class);
        getContext().startActivity(intent);
    }

    public void setTradeOrderBean(TradeOrderBean tradeOrderBean) {
        this.tradeOrderBean = tradeOrderBean;
        //控制按钮可用性
        showPayBtnAction();
        if (tradeOrderBean != null) {
            TradeOrderBean.TradeOrderHeader header = tradeOrderBean.getHeader();
            if (header != null) {
                double value = 0;
                // Pre-sale bills are judged by deposit and other bills by discounted total; for
                // example, a pre-sale order with a deposit of 0 disables WeChat and Alipay even
                // when its total is positive.
                if (ErpCommonEnum.BillType.PRE_SALE_BILL.getObject_key().equals(header.getObject_key())) {
                    value = header.getDeposit_amt();
                } else {
                    value = header.getDiscount_total_amt();
                }
                // Exact comparison with zero; any nonzero amount, even a negative one, keeps those
                // two buttons as the configuration left them.
                if (value == 0) {
                    mBtnWechat.setEnabled(false);
                    mBtnAlipay.setEnabled(false);
                }
            }
        }
    }

    /**
     * 展示支付按钮
     */
    private void showPayBtnAction(){
        List<StoreBaseInfoBean.StoreItemPayConfig> payList = CashierConfigManager.getInstance().getSupportPayConfigList();
        if(CollectionUtils.isNotEmpty(payList)){
            for (StoreBaseInfoBean.StoreItemPayConfig itemPayConfig : payList){
                String payName = itemPayConfig.getName();
                // Each configured name enables at most one button; names that match no pay type
                // are ignored.
                if(ErpCommonEnum.PayType.CASH.getType().equals(payName)){
                    mBtnCash.setEnabled(true);
                }else if(ErpCommonEnum.PayType.BANKCARD.getType().equals(payName)){
                    mBtnBankCard.setEnabled(true);
                }else if(ErpCommonEnum.PayType.MEMBERCARD.getType().equals(payName)){
                    mBtnPrepaidCard.setEnabled(true);
                }else if(ErpCommonEnum.PayType.WEIXIN.getType().equals(payName)){
                    mBtnWechat.setEnabled(true);
                }else if(ErpCommonEnum.PayType.ALIPAY.getType().equals(payName)){
                    mBtnAlipay.setEnabled(true);
                }
            }
        }
    }
}
