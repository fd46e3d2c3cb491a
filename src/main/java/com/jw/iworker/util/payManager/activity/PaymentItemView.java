/*
 * Draws one selectable payment-method row: a radio image, an icon and a label inflated from
 * pay_ment_item_layout into this LinearLayout. The initial state comes from the payment_item XML
 * attributes. Callers later drive the row through setChecked, setIcon, setPaymentText and a
 * PayConfig slot that getConfig reads back.
 */
package com.jw.iworker.util.payManager.activity;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.util.payManager.bean.PayConfig;

public class PaymentItemView extends LinearLayout {

    private ImageView checkedIv, iconIv;
    private TextView paymentTextTv;

    private boolean isChecked;
    private PayConfig config;

    public PaymentItemView(Context context) {
        this(context, null);
    }

    public PaymentItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaymentItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the row is not clickable, the touch is consumed and dropped, so no click fires and
        // the parent does not handle it. Clickable rows fall through to normal handling.
        if (!isClickable()) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.pay_ment_item_layout, this,  true);
        checkedIv = (ImageView) findViewById(R.id.selected_radio_iv);
        iconIv = (ImageView) findViewById(R.id.icon_payment_iv);
        paymentTextTv = (TextView) findViewById(R.id.payment_text_tv);
        // Reading by raw index ties these calls to the declared order of the styleable. recycle
        // must come after all three reads.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.payment_item);
        // 属性下标: 0 图标, 1 是否选中, 2 支付文字
        setChecked(ta.getBoolean(1, false));
        setIcon(ta.getDrawable(0));
        setPaymentText(ta.getString(2));
        ta.recycle();
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        // The flag and the radio image change together; nothing here unchecks sibling rows.
        isChecked = checked;
        checkedIv.setBackgroundResource(isChecked ? R.mipmap.selected_radio_circle : R.mipmap.unselected_radio_circle);
    }

    public void setIcon(Drawable paymentIcon) {
        iconIv.setBackground(paymentIcon);
    }

    public void setPaymentText(String payText) {
        paymentTextTv.setText(payText);
    }

    public void setPaymentConfig(PayConfig payConfig) {
        this.config = payConfig;
    }

    public PayConfig getConfig() {
        return config;
    }
}
