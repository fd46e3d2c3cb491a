/*
 * A selectable payment-method row with an icon, a title and an amount field that stays hidden
 * until the row is turned on. Tapping the row flips payAmountEtEnable and calls refreshViewStatus.
 * That call either colours the row and opens the keyboard on the now-visible field, or greys the
 * row out, clears the field and hides it. Typed changes reach the registered
 * AmountEditTextChangeCallBack through the ErpUtils text callback set up in setEditTextAccuracy,
 * and clearing the field fires the callback directly. The owning screen reads getPayAmountEtEnable
 * and getPayAmount to total and submit amounts, and attaches a PayConfig to tell rows apart.
 */
package com.jw.iworker.module.erpGoodsOrder.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.util.KeyBoardUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.payManager.bean.PayConfig;

/**
 * Des:混支付方式合item
 */
public class MixPayItemView extends RelativeLayout implements View.OnClickListener{
    private View toplineView;
    private View bottomlineView;
    private ImageView payLeftImg;
    private TextView payTitleTv;
    private EditText payAmountEt;
    /**
     * Flipped only by onClick; refreshViewStatus changes the view but not this flag, so the flag
     * the owner reads reflects taps alone.
     */
    private boolean payAmountEtEnable;
    private PayConfig payConfig;
    /**
     * Built from a zero-saturation matrix, so the icon is drawn in grayscale while the row is off.
     */
    private ColorFilter grayColorFilter;
    private AmountEditTextChangeCallBack callBack ;

    public MixPayItemView(Context context) {
        super(context);
        initView(context,null);
    }

    public MixPayItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    public MixPayItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MixPayItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context,attrs);
    }

    private void initView(Context context, AttributeSet attributeSet){
        // Built first because setLeftIconGrayFilter(true), called further down, uses it.
        grayColorFilter=getGrayColorFilter();
        LayoutInflater.from(context).inflate(R.layout.mix_pay_item_layout,this);
        // With the one-argument constructor attrs is null, so every attribute falls back to its
        // default: no title, hint or icon, top line hidden, bottom line shown.
        TypedArray typedArray = context.obtainStyledAttributes ( attributeSet, R.styleable.MixPayItemView);
        toplineView = findViewById(R.id.top_line_view);
        bottomlineView = findViewById(R.id.bottom_line_view);
        payLeftImg = (ImageView) findViewById(R.id.pay_left_icon);
        payTitleTv = (TextView) findViewById(R.id.pay_title_tv);
        payAmountEt = (EditText) findViewById(R.id.pay_amount_et);
        // Values are read by position within the MixPayItemView styleable, so these indices must
        // follow the order in which its attributes are declared.
        CharSequence title = typedArray.getText(2);
        CharSequence hint = typedArray.getText(1);
        Drawable icon = typedArray.getDrawable(0);
        boolean showTopLine = typedArray.getBoolean(4,false);
        boolean showBottomLine = typedArray.getBoolean(3,true);
        typedArray.recycle();
        // The field starts disabled and, further down, hidden, matching payAmountEtEnable starting
        // false.
        payAmountEt.setEnabled(false);
        if (showTopLine){
            toplineView.setVisibility(VISIBLE);
        }else {
            toplineView.setVisibility(GONE);
        }
        if (showBottomLine){
            bottomlineView.setVisibility(VISIBLE);
        }else {
            bottomlineView.setVisibility(GONE);
        }
        // An icon or title given in XML is shown greyed, since rows start off.
        if (icon!=null){
            payLeftImg.setImageDrawable(icon);
            setLeftIconGrayFilter(true);
        }
        if (title!=null){
            payTitleTv.setText(title);
            setPayTitleGrayColor();
        }
        if (hint!=null){
            payAmountEt.setHint(hint);
        }
        setEditTextAccuracy(payAmountEt);
        // The whole row is the tap target; the field itself can only be reached once it is shown.
        setOnClickListener(this);
        payAmountEt.setVisibility(GONE);
    }

    /**
     * 设置title的颜色为灰色
     */
    public  void setPayTitleGrayColor(){
        payTitleTv.setTextColor(getResources().getColor(R.color.gray));
    }

    /**
     * 设置title的颜色为黑色
     */
    public  void setPayTitleBlackColor(){
        payTitleTv.setTextColor(getResources().getColor(R.color.text_black_color));
    }


    /**
     * 设置左边图标灰色解码
     */
    public void setLeftIconGrayFilter(boolean needGrayFilter){
        if (needGrayFilter){
            payLeftImg.setColorFilter(grayColorFilter);
        }else {
            payLeftImg.setColorFilter(null);
        }
    }

    /**
     * 获取灰色滤镜
     */
    private ColorMatrixColorFilter getGrayColorFilter() {
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        return new ColorMatrixColorFilter(cm);
    }

    /**
     * 设置精度
     */
    private void setEditTextAccuracy(final EditText editText){
        ErpUtils.setEditTextAccuracy(editText, 2, 7, new ErpUtils.EditTextCallBack() {
            @Override
            public void callBack(CharSequence s) {
                // Text changes made while the field lacks focus are ignored, which is why
                // refreshViewStatus calls the callback itself after clearing the text.
                if (!editText.hasFocus()) {
                    return;
                }
                if (!StringUtils.checkNumIsValid(s + "")) {
                    if (callBack!=null){
                        callBack.callBack();
                    }
                } else {
                    if (callBack!=null){
                        callBack.callBack();
                    }
                }
            }
        });
    }

    /**
     * 设置EditText输入监听
     */
    public void setAmountEditTextChangeCallBack(AmountEditTextChangeCallBack callBack){
        this.callBack = callBack;
    }


    @Override
    public void onClick(View view) {
        // Each tap flips the state: the first tap turns the row on and focuses the field, and a
        // second tap turns it off and clears the field.
        payAmountEtEnable = !payAmountEtEnable;
        refreshViewStatus(payAmountEtEnable);
    }

    /**
     * 刷新View视图
     */
    public void refreshViewStatus(boolean editEnableStatus){
        // Disabling clears the text and then notifies the callback, so the owner's total and
        // remaining amount refresh straight away.
        payAmountEt.setEnabled(editEnableStatus);
        if (editEnableStatus){
            setLeftIconGrayFilter(false);
            setPayTitleBlackColor();
        }else {
            setLeftIconGrayFilter(true);
            setPayTitleGrayColor();
            payAmountEt.setText("");
            if (callBack!=null){
                callBack.callBack();
            }
        }
        payAmountEt.setVisibility(editEnableStatus?VISIBLE:GONE);
        // Focus is requested only after the field is made visible, since a GONE view cannot take
        // focus; the keyboard is then opened on it.
        if (editEnableStatus){
            payAmountEt.setFocusable(true);
            payAmountEt.setFocusableInTouchMode(true);
            payAmountEt.requestFocus();
            KeyBoardUtils.openKeybord(payAmountEt,getContext());
        }
    }

    public void setPayConfig(PayConfig payConfig){
        this.payConfig = payConfig;
    }

    public PayConfig getPayConfig(){
        return payConfig;
    }

    /**
     * A blank field, or text that is not a number, counts as 0. Any other text is parsed as a double.
     */
    public double getPayAmount(){
        try {
            return StringUtils.isNotBlank(payAmountEt.getText().toString())? Double.parseDouble(payAmountEt.getText()+""):0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public boolean getPayAmountEtEnable(){
        return payAmountEtEnable;
    }

    /**
     * A null title is ignored and the current one kept; a new title is greyed because rows start
     * off.
     */
    public void setPayTitle(String title){
        if (title!=null){
            payTitleTv.setText(title);
            setPayTitleGrayColor();
        }
    }

    public void setPayHintText(String hintText){
        if (hintText!=null){
            payAmountEt.setHint(hintText);
        }
    }

    public interface AmountEditTextChangeCallBack{
        void callBack();
    }
}
