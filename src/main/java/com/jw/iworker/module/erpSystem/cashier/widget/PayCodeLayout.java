/*
 * Shows one pending payment: the order number, the original, discount, deposit and receivable
 * amounts, the payment type with its icon, and a QR code built from the bean's URL. setPayInfo is
 * the single entry point and redraws the view on each call. It resets both images first, so a
 * reused view cannot keep the previous payment's icon or code. The tip text is rewritten at the
 * end, so it replaces anything set through setTipText.
 */
package com.jw.iworker.module.erpSystem.cashier.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jw.iworker.R;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpSystem.cashier.bean.WaitPayInfoBean;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ViewUtils;

/**
 * 支付二维码支付码
 */

public class PayCodeLayout extends FrameLayout {

    /**
     * Kept for Glide's clear calls; the loads use getContext(), which returns the same context
     * passed to the constructor.
     */
    private Context context;

    private ImageView mIvPaytype;
    private ImageView mIvPayQrcode;
    private TextView mTvPayTip;

    private RelativeLayout mRlOrderNoContainer;
    //订单编号
    private TextView mTvPayOrderNo;
    //支付类型
    private TextView mTvPayType;
    //原价
    private TextView mTvPayOrderAmount;
    //优惠额
    private TextView mTvPayDiscountAmount;
    //实付额
    private TextView mTvPayFinalAmount;
    private RelativeLayout mRlDepositContainer;
    private TextView mTvDepositAmount;


    public PayCodeLayout(Context context) {
        this(context, null);
    }

    public PayCodeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayCodeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.widget_paycode_layout, this);
        mIvPaytype = (ImageView) findViewById(R.id.widget_paycode_paytype_img_iv);
        mIvPayQrcode = (ImageView) findViewById(R.id.widget_paycode_qrcode_img_iv);
        mTvPayTip = (TextView) findViewById(R.id.widget_paycode_tip_tv);

        mRlOrderNoContainer = (RelativeLayout) findViewById(R.id.widget_paycode_order_no_container);
        mTvPayOrderNo = (TextView) findViewById(R.id.widget_paycode_order_no_tv);
        mTvPayType = (TextView) findViewById(R.id.widget_paycode_pay_type_tv);
        mTvPayOrderAmount = (TextView) findViewById(R.id.widget_paycode_order_amount_tv);
        mTvPayDiscountAmount = (TextView) findViewById(R.id.widget_paycode_discount_amount_tv);
        mTvPayFinalAmount = (TextView) findViewById(R.id.widget_paycode_final_amount_tv);
        mRlDepositContainer = (RelativeLayout) findViewById(R.id.widget_paycode_deposit_amount_container);
        mTvDepositAmount = (TextView) findViewById(R.id.widget_paycode_deposit_amount_tv);

    }

    public void setTipText(String tip){
        mTvPayTip.setText(tip);
    }

    public void setPayInfo(final WaitPayInfoBean waitPayInfoBean){
        // A null bean leaves the previous payment on screen.
        if(waitPayInfoBean == null)return;
        // Hides both images and cancels any pending Glide loads, so an icon or code from the last
        // payment cannot appear late.
        mIvPayQrcode.setVisibility(GONE);
        mIvPaytype.setVisibility(GONE);
        Glide.with(context).clear(mIvPaytype);
        Glide.with(context).clear(mIvPayQrcode);
        mIvPayQrcode.setImageDrawable(null);

        // The order-number row is shown only when the number is non-empty.
        if(!TextUtils.isEmpty(waitPayInfoBean.getOrderNo())){
            mRlOrderNoContainer.setVisibility(VISIBLE);
            mTvPayOrderNo.setText(waitPayInfoBean.getOrderNo()!= null?waitPayInfoBean.getOrderNo():"");
        }else{
            mRlOrderNoContainer.setVisibility(GONE);
        }

        mTvPayOrderAmount.setText(waitPayInfoBean.getAmount()!= null?waitPayInfoBean.getAmount():"");
        // When the discount fails the numeric check, "0.00" is shown instead.
        if(StringUtils.checkNumIsValid(waitPayInfoBean.getDiscountAmount())){
            mTvPayDiscountAmount.setText(waitPayInfoBean.getDiscountAmount()!= null?waitPayInfoBean.getDiscountAmount():"");
        }else{
            mTvPayDiscountAmount.setText("0.00");
        }
        // The deposit row appears only for sale bills with a non-empty deposit amount; every other
        // bill type hides it.
        if(ErpCommonEnum.BillType.SALE_BILL.getObject_key().equals(waitPayInfoBean.getOrderObjectKey()) && !TextUtils.isEmpty(waitPayInfoBean.getDepositAmt())){
            mRlDepositContainer.setVisibility(VISIBLE);
            mTvDepositAmount.setText(waitPayInfoBean.getDepositAmt());
        }else{
            mRlDepositContainer.setVisibility(GONE);
        }
        mTvPayFinalAmount.setText(waitPayInfoBean.getReceivableAmount()!= null?waitPayInfoBean.getReceivableAmount():"");

        // getPayType() must not be null here, because its name feeds both the type label and the
        // tip.
        String payTypeName = waitPayInfoBean.getPayType().getName();
        mTvPayType.setText(payTypeName);

        ImageView payTypeIcon = mIvPaytype;
        payTypeIcon.setVisibility(View.GONE);
        // Only ALIPAY and WEIXIN have an icon; any other type leaves it hidden.
        if(waitPayInfoBean.getPayType() == ErpCommonEnum.PayType.ALIPAY){
            payTypeIcon.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(R.mipmap.icon_cashier_pay_alipay).into(payTypeIcon);

        }else if(waitPayInfoBean.getPayType() == ErpCommonEnum.PayType.WEIXIN){
            payTypeIcon.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(R.mipmap.icon_cashier_pay_weixin).into(payTypeIcon);

        }

        if(!TextUtils.isEmpty(waitPayInfoBean.getQrcodeUrl())){
            mIvPayQrcode.setVisibility(View.VISIBLE);
            // Runs after layout so that getWidth and getHeight hold real sizes. The bitmap is 1.5
            // times the view, so a 200×200 view gets a 300×300 code.
            mIvPayQrcode.post(new Runnable() {
                @Override
                public void run() {
                    String url = waitPayInfoBean.getQrcodeUrl();
                    Bitmap bitmap = ViewUtils.createQRImage(url, (int)(mIvPayQrcode.getWidth()*1.5), (int)(mIvPayQrcode.getHeight()*1.5));
                    mIvPayQrcode.setImageBitmap(bitmap);

                }
            });
        }else{
            mIvPayQrcode.setVisibility(View.GONE);
        }
        mTvPayTip.setText(String.format("请使用%s客户端扫描二维码支付", payTypeName));

    }

}
