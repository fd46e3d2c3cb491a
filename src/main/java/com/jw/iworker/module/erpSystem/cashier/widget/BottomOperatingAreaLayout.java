/*
 * Hosts the cashier screen's bottom row of payment and function buttons and turns each tap into an
 * integer action code from CashierConstans for one registered listener. Every constructor inflates
 * the same layout and wires all eleven buttons to this view's single click handler, which maps
 * button ids to action codes. The five payment buttons start hidden. Callers reveal them per
 * payment type string through showPayBtn or setPayBtnShowStatus, and notifyCartChange enables them
 * only while the cart holds products. Visibility and enabled state are set separately, so a
 * payment button needs both before a tap reaches it.
 */
package com.jw.iworker.module.erpSystem.cashier.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.jw.iworker.R;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpSystem.cashier.CashierConstans;
import com.jw.iworker.module.erpSystem.cashier.bean.CartBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CartProductBean;

/**
 * POS:底部操作区域
 */

public class BottomOperatingAreaLayout extends RelativeLayout implements View.OnClickListener {

    //现金
    private Button mBtnCash;
    //     银行卡
    private Button mBtnBankCard;
    //     会员卡
    private Button mBtnPrepaidCard;
    private Button mBtnAlipay;
    private Button mBtnWechat;

    //     退货
    private Button mBtnOrderRefunds;
    //     会员
    private Button mBtnMember;
    //     交易查询
    private Button mBtnTradesQuery;
    private Button mBtnReserveQuery;
    //     对账
    private Button mBtnCashierCheck;
    //     设置
    private Button mBtnSetting;
    /**
     * Only one listener is held, so setting another replaces it, and taps made while it is null
     * are dropped.
     */
    private OnOperatingListener onOperatingActionListener;


    /**
     * All three constructors call init, so a view created from code or from XML gets the same
     * inflated children and wiring.
     */
    public BottomOperatingAreaLayout(Context context) {
        super(context);
        init();
    }

    public BottomOperatingAreaLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BottomOperatingAreaLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates the layout with this view as root, so findViewById below searches only the inflated
     * children. The casts assume each id is a Button in that layout.
     */
    private void init() {
        inflate(getContext(), R.layout.widget_cashier_bottom_operating_area_layout, this);
        mBtnCash = (Button) findViewById(R.id.widget_operating_cash_btn);
        mBtnBankCard = (Button) findViewById(R.id.widget_operating_bank_card_btn);
        mBtnPrepaidCard = (Button) findViewById(R.id.widget_operating_prepaid_card_btn);
        mBtnAlipay = (Button) findViewById(R.id.widget_operating_alipay_btn);
        mBtnWechat = (Button) findViewById(R.id.widget_operating_wechat_btn);

        mBtnOrderRefunds = (Button) findViewById(R.id.widget_operating_order_refunds_btn);
        mBtnMember = (Button) findViewById(R.id.widget_operating_member_btn);
        mBtnTradesQuery = (Button) findViewById(R.id.widget_operating_trades_query_btn);
        mBtnReserveQuery = (Button) findViewById(R.id.widget_operating_reserve_btn);
        mBtnCashierCheck = (Button) findViewById(R.id.widget_operating_cashier_check_btn);
        mBtnSetting = (Button) findViewById(R.id.widget_operating_setting_btn);

        mBtnCash.setOnClickListener(this);
        mBtnBankCard.setOnClickListener(this);
        mBtnPrepaidCard.setOnClickListener(this);
        mBtnAlipay.setOnClickListener(this);
        mBtnWechat.setOnClickListener(this);

        mBtnOrderRefunds.setOnClickListener(this);
        mBtnMember.setOnClickListener(this);
        mBtnTradesQuery.setOnClickListener(this);
        mBtnReserveQuery.setOnClickListener(this);
        mBtnCashierCheck.setOnClickListener(this);
        mBtnSetting.setOnClickListener(this);

        //隐藏支付按钮
        mBtnCash.setVisibility(GONE);
        mBtnBankCard.setVisibility(GONE);
        mBtnPrepaidCard.setVisibility(GONE);
        mBtnAlipay.setVisibility(GONE);
        mBtnWechat.setVisibility(GONE);

    }

    /**
     * Ids not listed in the switch fall through without action, and each case forwards exactly one
     * action code.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.widget_operating_cash_btn:
                //现 金
                onAction(CashierConstans.ACTION_PAY_TYPE_CASH);
                break;
            case R.id.widget_operating_prepaid_card_btn:
                //会员卡
                onAction(CashierConstans.ACTION_PAY_TYPE_PREPAID_CARD);
                break;
            case R.id.widget_operating_bank_card_btn:
                //银行卡
                onAction(CashierConstans.ACTION_PAY_TYPE_BANKCARD);
                break;
            case R.id.widget_operating_alipay_btn:
                onAction(CashierConstans.ACTION_PAY_TYPE_ALIPAY);
                break;
            case R.id.widget_operating_wechat_btn:
                onAction(CashierConstans.ACTION_PAY_TYPE_WECHAT);
                break;
            case R.id.widget_operating_order_refunds_btn:
                //退货
                onAction(CashierConstans.ACTION_ORDER_REFUNDSD);
                break;
            case R.id.widget_operating_member_btn:
                //会员
                onAction(CashierConstans.ACTION_MEMBER);
                break;
            case R.id.widget_operating_trades_query_btn:
                //交易查询
                onAction(CashierConstans.ACTION_TRADES_QUERY);
                break;
            case R.id.widget_operating_reserve_btn:
                //预约查询
                onAction(CashierConstans.ACTION_RESERVE);
                break;
            case R.id.widget_operating_cashier_check_btn:
                //收银对账
                onAction(CashierConstans.ACTION_CASHIER_CHECK);
                break;
            case R.id.widget_operating_setting_btn:
                //设置
                onAction(CashierConstans.ACTION_SETTING);
                break;
        }
    }

    public void setOnOperatingActionListener(OnOperatingListener onOperatingActionListener) {
        this.onOperatingActionListener = onOperatingActionListener;
    }

    /**
     * Holds the null check in one place for every button, so onClick can call it without guarding
     * each case.
     */
    private void onAction(int action) {
        if (onOperatingActionListener != null) {
            onOperatingActionListener.onAction(action);
        }
    }


    /**
     * The changed product argument is unused, and button state depends only on the cart as a
     * whole.
     */
    public void notifyCartChange(CartProductBean mCartProductBean, CartBean mCartBean) {
        refreshBtnStatus(mCartBean);
    }

    /**
     * Enables all five payment buttons when the cart is non-null and has a non-null product list
     * of size at least one, and disables them otherwise. For example, an empty product list or a
     * null cart disables every payment button. Only enabled state changes here, so a hidden button
     * stays hidden.
     */
    private void refreshBtnStatus(CartBean mCartBean) {
        if (mCartBean != null && mCartBean.getProducts() != null && mCartBean.getProducts().size() > 0) {
            mBtnCash.setEnabled(true);
            mBtnBankCard.setEnabled(true);
            mBtnPrepaidCard.setEnabled(true);
            mBtnAlipay.setEnabled(true);
            mBtnWechat.setEnabled(true);
        } else {
            mBtnCash.setEnabled(false);
            mBtnBankCard.setEnabled(false);
            mBtnPrepaidCard.setEnabled(false);
            mBtnAlipay.setEnabled(false);
            mBtnWechat.setEnabled(false);

        }
    }

    /**
     * Shortcut for setPayBtnShowStatus with showStatus true. There is no matching hide method, so
     * hiding goes through setPayBtnShowStatus with false.
     */
    public void showPayBtn(String payType) {
        setPayBtnShowStatus(payType, true);
    }

    /**
     * Matches payType against each ErpCommonEnum.PayType type string by calling equals on the enum
     * value. A null or unknown payType therefore selects no button, and the call changes nothing.
     */
    public void setPayBtnShowStatus(String payType, boolean showStatus) {
        Button button = null;
        if (ErpCommonEnum.PayType.BANKCARD.getType().equals(payType)) {
            button = mBtnBankCard;
        } else if (ErpCommonEnum.PayType.CASH.getType().equals(payType)) {
            button = mBtnCash;
        } else if (ErpCommonEnum.PayType.WEIXIN.getType().equals(payType)) {
            button = mBtnWechat;
        } else if (ErpCommonEnum.PayType.ALIPAY.getType().equals(payType)) {
            button = mBtnAlipay;
        } else if (ErpCommonEnum.PayType.MEMBERCARD.getType().equals(payType)) {
            button = mBtnPrepaidCard;
        }


        if (button != null) {
            // Uses GONE rather than INVISIBLE, so a hidden button frees its space in the layout.
            button.setVisibility(showStatus ? VISIBLE : GONE);
        }
    }


}
