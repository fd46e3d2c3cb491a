/*
 * Shows a centred popup in which the cashier picks how to pay for the order passed in the intent.
 * Every pay button starts disabled, and only those named in the store's supported pay
 * configuration are enabled. onCreate then disables Alipay and WeChat again when the amount due is
 * exactly zero. A tap is routed through onAction: a member card opens the member settlement
 * screen, and any other type opens the general settlement screen with an action code from
 * getPayTypeAction. The popup then finishes, so it does not stay in the back stack.
 */
package com.jw.iworker.module.erpSystem.cashier.module.cashier;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jw.iworker.R;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpSystem.cashier.CashierConstans;
import com.jw.iworker.module.erpSystem.cashier.base.BasePopupStyleActivity;
import com.jw.iworker.module.erpSystem.cashier.bean.StoreBaseInfoBean;
import com.jw.iworker.module.erpSystem.cashier.bean.TradeOrderBean;
import com.jw.iworker.module.erpSystem.cashier.dataRepertory.CashierConfigManager;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.ViewUtils;

import java.util.List;

public class CashierSelectPayTypeActivity extends BasePopupStyleActivity implements View.OnClickListener {
    private Button cancelBtn;
    private Button submitBtn;
    private LinearLayout cashPayBtn;
    private LinearLayout bankCardPayBtn;
    private LinearLayout memberPayBtn;
    private LinearLayout alipayPayBtn;
    private LinearLayout wechatPayBtn;
    private TradeOrderBean orderBean;
    /**
     * The amount due: the deposit for a pre-sale order, otherwise the discounted total.
     */
    private double payAmount;
    private boolean isReserveOrdrFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the base class already sees the value during its own
        // setup.
        isHideVirtualKey = false;
        super.onCreate(savedInstanceState);
        orderBean = (TradeOrderBean) getIntent().getSerializableExtra("intent_key_for_order_info");
        if(orderBean !=null && orderBean.getHeader() !=null){
            isReserveOrdrFlag = ErpCommonEnum.BillType.PRE_SALE_BILL.getObject_key().equals(orderBean.getHeader().getObject_key());
            if(isReserveOrdrFlag){
                payAmount = orderBean.getHeader().getDeposit_amt();
            }else {
                payAmount =orderBean.getHeader().getDiscount_total_amt();
            }
            // Exact comparison with zero. Because this comes after the config-based enabling in
            // getContentView, a zero amount overrides the store config for Alipay and WeChat only.
            // These two buttons must already be assigned by getContentView at this point.
            if(payAmount == 0.00){
                setEnabled(alipayPayBtn, false);
                setEnabled(wechatPayBtn, false);
            }
        }
    }

    @Override
    protected View getContentView() {
        setPopupGravity(Gravity.CENTER);
        setPopupWidthHeight(ViewUtils.dip2px(660), ViewUtils.dip2px(404));
        View mView = View.inflate(this, R.layout.popup_cashier_select_pay_type, null);
        cancelBtn = mView.findViewById(R.id.cashier_select_paytype_cancel_btn);
        submitBtn = mView.findViewById(R.id.cashier_select_paytype_submit_btn);
        cashPayBtn = mView.findViewById(R.id.widget_operating_cash_btn);
        memberPayBtn = mView.findViewById(R.id.widget_operating_prepaid_card_btn);
        bankCardPayBtn = mView.findViewById(R.id.widget_operating_bank_card_btn);
        alipayPayBtn = mView.findViewById(R.id.widget_operating_alipay_btn);
        wechatPayBtn = mView.findViewById(R.id.widget_operating_wechat_btn);
        cashPayBtn.setOnClickListener(this);
        bankCardPayBtn.setOnClickListener(this);
        memberPayBtn.setOnClickListener(this);
        alipayPayBtn.setOnClickListener(this);
        wechatPayBtn.setOnClickListener(this);
        // Everything starts disabled so that showPayBtnAction can enable only the configured
        // types; an empty or null config list leaves all five disabled.
        setEnabled(cashPayBtn,false);
        setEnabled(bankCardPayBtn,false);
        setEnabled(memberPayBtn,false);
        setEnabled(alipayPayBtn,false);
        setEnabled(wechatPayBtn,false);
        showPayBtnAction();
        return mView;
    }

    /**
     * 设置控件是否可点击
     * @param linearLayout
     * @param isEnabled
     */
    public void setEnabled(LinearLayout linearLayout, boolean isEnabled){
        // Only the layout and its direct children are toggled; views nested deeper keep their own
        // enabled state.
        linearLayout.setEnabled(isEnabled);
        int childSize = linearLayout.getChildCount();
        for (int i = 0; i < childSize; i++) {
            View childView = linearLayout.getChildAt(i);
            childView.setEnabled(isEnabled);
        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.widget_operating_cash_btn) {
            onAction(ErpCommonEnum.PayType.CASH);
        } else if (id == R.id.widget_operating_prepaid_card_btn) {
            onAction(ErpCommonEnum.PayType.MEMBERCARD);
        } else if (id == R.id.widget_operating_bank_card_btn) {
            onAction(ErpCommonEnum.PayType.BANKCARD);
        } else if (id == R.id.widget_operating_alipay_btn) {
            onAction(ErpCommonEnum.PayType.ALIPAY);
        } else if (id == R.id.widget_operating_wechat_btn) {
            onAction(ErpCommonEnum.PayType.WEIXIN);
        }
    }

    @Override
    protected boolean allowOutPopupClose() {
        return false;
    }

    @Override
    protected int getActivityTag() {
        return R.integer.CashierSelectPayTypeActivity;
    }

    @Override
    protected String getPopupTitle() {
        return "选择一种支付方式";
    }

    private void onAction(ErpCommonEnum.PayType payType){
        // Does nothing without an order or header, so a tap on an intent with no order has no
        // effect.
        if(orderBean ==null || orderBean.getHeader()==null)return;
        boolean isReserveFlag = ErpCommonEnum.BillType.PRE_SALE_BILL.getObject_key().equals(orderBean.getHeader().getObject_key());
        if(ErpCommonEnum.PayType.MEMBERCARD.getType().equals(payType.getType())){
            toMemberSettleActivity(isReserveFlag);
        }else {
            // Every type except member card goes here, each with an action code from
            // getPayTypeAction.
            toSettleActivity(payType, isReserveFlag);
        }
    }

    private void toSettleActivity(ErpCommonEnum.PayType payType, boolean isReserveOrderFlag){
        int action = getPayTypeAction(payType);
        Intent intent = new Intent(this,CashierSettleActivity.class);
        intent.putExtra("intent_key_for_is_reserve_flag", isReserveOrderFlag);
        intent.putExtra("intent_key_for_action_pay_type", action);
        intent.putExtra("intent_key_for_order_info", orderBean);
        startActivity(intent);
        // The settlement screen receives the same order object and reserve flag, and this popup
        // closes, so Back does not return to it.
        finish();
    }

    private int getPayTypeAction(ErpCommonEnum.PayType payType) {
        String payTypeStr = payType.getType();
        if (ErpCommonEnum.PayType.BANKCARD.getType().equals(payTypeStr)) {
            return CashierConstans.ACTION_PAY_TYPE_BANKCARD;
        } else if (ErpCommonEnum.PayType.CASH.getType().equals(payTypeStr)) {
            return CashierConstans.ACTION_PAY_TYPE_CASH;
        } else if (ErpCommonEnum.PayType.WEIXIN.getType().equals(payTypeStr)) {
            return CashierConstans.ACTION_PAY_TYPE_WECHAT;
        } else if (ErpCommonEnum.PayType.ALIPAY.getType().equals(payTypeStr)) {
            return CashierConstans.ACTION_PAY_TYPE_ALIPAY;
        } else if (ErpCommonEnum.PayType.MEMBERCARD.getType().equals(payTypeStr)) {
            return CashierConstans.ACTION_PAY_TYPE_PREPAID_CARD;
        }
        // Zero is returned for a type with no matching action constant.
        return 0;
    }

    private void toMemberSettleActivity(boolean isReserveOrderFlag){
        Intent intent = new Intent(this, CashierMemberSettleActivity.class);
        intent.putExtra("intent_key_for_is_reserve_flag", isReserveOrderFlag);
        intent.putExtra("intent_key_for_order_info", orderBean);
        startActivity(intent);
        finish();
    }

    /**
     * 动态展示支付方式按钮（现金、银行卡、储值卡、支付宝、微信）
     */
    private void showPayBtnAction(){
        List<StoreBaseInfoBean.StoreItemPayConfig> itemPayConfigList = CashierConfigManager.getInstance().getSupportPayConfigList();
        if(CollectionUtils.isNotEmpty(itemPayConfigList)) {
            // Matching uses the config item's name against each PayType's type string; names that
            // match no type are skipped. Duplicates just enable the same button again.
            for (StoreBaseInfoBean.StoreItemPayConfig itemConfig : itemPayConfigList) {
                String payName = itemConfig.getName();
                if(ErpCommonEnum.PayType.CASH.getType().equals(payName)){
                   setEnabled(cashPayBtn,true);
                }else if(ErpCommonEnum.PayType.BANKCARD.getType().equals(payName)){
                    setEnabled(bankCardPayBtn,true);
                }else if(ErpCommonEnum.PayType.MEMBERCARD.getType().equals(payName)){
                    setEnabled(memberPayBtn,true);
                }else if(ErpCommonEnum.PayType.WEIXIN.getType().equals(payName)){
                    setEnabled(wechatPayBtn,true);
                }else if(ErpCommonEnum.PayType.ALIPAY.getType().equals(payName)){
                    setEnabled(alipayPayBtn,true);
                }
            }
        }
    }

    /**
     * 根据类型改变支付方式的显隐状态
     * @param payType 支付类型
     * @param showStatus 显隐状态
     */
    public void setPayBtnShowStatus(ErpCommonEnum.PayType payType, boolean showStatus){
        // Changes only visibility, not the enabled state. GONE removes the button from the layout,
        // and a type that matches no button leaves everything unchanged.
        String payTypeStr = payType.getType();
        View payView = null;
        if(ErpCommonEnum.PayType.BANKCARD.getType().equals(payTypeStr)){
            payView = bankCardPayBtn;
        }else if(ErpCommonEnum.PayType.CASH.getType().equals(payTypeStr)){
            payView = cashPayBtn;
        }else if(ErpCommonEnum.PayType.WEIXIN.getType().equals(payTypeStr)){
            payView = wechatPayBtn;
        }else if(ErpCommonEnum.PayType.ALIPAY.getType().equals(payTypeStr)){
            payView = alipayPayBtn;
        }else if(ErpCommonEnum.PayType.MEMBERCARD.getType().equals(payTypeStr)){
            payView = memberPayBtn;
        }
        if(payView !=null){
            payView.setVisibility(showStatus? View.VISIBLE : View.GONE);
        }
    }

}
