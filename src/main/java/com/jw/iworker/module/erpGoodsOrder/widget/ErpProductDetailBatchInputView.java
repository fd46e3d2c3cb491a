/*
 * A FrameLayout that inflates widget_prodcut_batch_input_view and switches between two batch
 * modes. One mode shows an editable batch-number field; every other mode shows a text link
 * carrying a count. setCartNum and setBatchNum each call setBatchMode first, so whichever of them
 * runs last decides which part is visible. By default, tapping the QR icon starts
 * CaptureBatchActivity for a result on the hosting Activity. setIvQrcodeLinkClick replaces that
 * default handler.
 */
package com.jw.iworker.module.erpGoodsOrder.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.widget.logWidget.LogEditText;
import com.jw.iworker.widget.scans.CaptureBatchActivity;

/**
 *  商品输入批次自定义View.
 */

public class ErpProductDetailBatchInputView extends FrameLayout implements View.OnClickListener {

    /**
     * Mode values passed to setBatchMode. Only BATCH_ONE_THING_MORE_CODE is tested by name; any
     * other value gives the link layout.
     */
    public static final int BATCH_ONE_THING_ONE_CODE = 0x0001;  //一物一码
    public static final int BATCH_ONE_THING_MORE_CODE = 0x0002; //一码多品

    private ImageView ivQrcodeLink;
    private TextView tvSelectLink;
    private TextView productNumTv;

    private LinearLayout etInputContainer;
    private EditText etInputBatch;
    private LogEditText batchNoEt;

    /**
     * Starts at 1, the same value as BATCH_ONE_THING_ONE_CODE. init never calls setBatchMode, so
     * both parts keep their layout visibility until the first mode call.
     */
    private int curBatchMode = 1;

    public ErpProductDetailBatchInputView(Context context) {
        this(context,null);
    }

    public ErpProductDetailBatchInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ErpProductDetailBatchInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflated without a parent and then added as this frame's only child.
        View rootView = View.inflate(getContext(), R.layout.widget_prodcut_batch_input_view,null);

        etInputContainer = (LinearLayout) rootView.findViewById(R.id.widget_product_batch_input_et_container);
        etInputBatch = (EditText) rootView.findViewById(R.id.widget_product_batch_input_et);

        ivQrcodeLink = (ImageView) rootView.findViewById(R.id.widget_product_batch_input_qrcode_iv);
        tvSelectLink = (TextView) rootView.findViewById(R.id.widget_product_batch_input_select_link_tv);

        ivQrcodeLink.setOnClickListener(this);

        addView(rootView);
    }

    /** 根据不同的批次处理模式来改变View */
    public void setBatchMode(int batchMode) {

        this.curBatchMode = batchMode;
        // Unknown values, such as 0 or 3, fall to the else branch and show the link.
        if(curBatchMode==BATCH_ONE_THING_MORE_CODE){ //一码多品，显示输入框
            etInputContainer.setVisibility(VISIBLE);
            tvSelectLink.setVisibility(GONE);
        }else{
            etInputContainer.setVisibility(GONE);
            tvSelectLink.setVisibility(VISIBLE);
        }

    }

    /**
     * Replaces this view as the icon's listener, so the default scan launch in onClick no longer
     * runs.
     */
    public void setIvQrcodeLinkClick(OnClickListener listener){
        ivQrcodeLink.setOnClickListener(listener);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.widget_product_batch_input_qrcode_iv:
                //扫描
                Intent intent = new Intent(getContext(), CaptureBatchActivity.class);
                ((Activity)getContext()).startActivityForResult(intent, 291);

                break;
        }
    }

    /** 根据不同的场景条件设置UI显示的信息 状态 */


    //设置购物车数量
    public void setCartNum(double cartNum) {
        setBatchMode(BATCH_ONE_THING_ONE_CODE);
        tvSelectLink.setClickable(false);
        // intValue truncates toward zero, so 2.7 is shown as "2", followed by two spaces.
        Double cartInt = new Double(cartNum);

        tvSelectLink.setText(cartInt.intValue()+"  ");
        tvSelectLink.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_jw_next_month_btn, 0);
        // The colour test uses the raw double, so 0.5 shows "0  " in the primary colour; only
        // exactly 0 gets the grey 666666 colour.
        if (cartNum != 0) {
            tvSelectLink.setTextColor(getResources().getColor(R.color.colorPrimary));

        } else {
            tvSelectLink.setTextColor(getResources().getColor(R.color.black1_666666));
        }
    }

    //设置批号
    public void setBatchNum(String number) {
        setBatchMode(BATCH_ONE_THING_MORE_CODE);
        etInputBatch.setText(number);
        int index;
        int editLen = etInputBatch.getText().length();
        // A text length is never negative, so index is always the full length and the cursor ends
        // up after the last character.
        index = editLen >=0 ? editLen:0;
        etInputBatch.setSelection(index);
    }

    //是否可以修改批号
    public void setCanPutBatchNum(boolean isCheck){
        if(isCheck){
            etInputBatch.setEnabled(true);
        }else{
            etInputBatch.setEnabled(false);
        }
    }

    //扫码入口的显示和隐藏
    public void setQrcodeLinkVisible(boolean isVisible){
        ivQrcodeLink.setVisibility( isVisible?VISIBLE:GONE);
    }

    /**
     * Returns the field's text even when the field is hidden in link mode.
     */
    public String getBatchNum() {
        return etInputBatch.getText().toString();
    }
}
