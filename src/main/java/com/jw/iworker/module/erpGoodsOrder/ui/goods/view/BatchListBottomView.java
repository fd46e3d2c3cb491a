/*
 * A bottom bar holding a count label, a text label and cancel and confirm buttons, inflated from a
 * layout when the view is built. The two buttons stay hidden until a listener is set. Their clicks
 * are forwarded to that listener's onCancel or onSure.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.goods.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jw.iworker.R;

public class BatchListBottomView extends FrameLayout{

    private TextView count;
    private TextView sure;
    private TextView cancel;
    private TextView textString;
    private OnBtnActionListener listener;

    /**
     * A non-null listener makes both buttons visible. Passing null later does not hide them again,
     * but their clicks then do nothing because each handler checks for null.
     */
    public void setOnPickerBottomBtnActionListener(OnBtnActionListener listener) {
        this.listener = listener;
        if(listener!=null){
            cancel.setVisibility(View.VISIBLE);
            sure.setVisibility(View.VISIBLE);
        }
    }

    public BatchListBottomView(Context context) {
        super(context);
        init(context);
    }

    public TextView getTextString() {
        return textString;
    }

    public TextView getCount() {
        return count;
    }
    public TextView getCancel(){
        return cancel;
    }
    public TextView getSure(){
        return sure;
    }

    public BatchListBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BatchListBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        inflate(context, R.layout.picker_list_bottom_layout,this);
        count=getViewById(R.id.picker_list_count);
        textString=getViewById(R.id.text_string);
        cancel=getViewById(R.id.picker_list_cancel);
        sure=getViewById(R.id.picker_list_sure);
        // init runs from every constructor, before any setter can be called, so the listener is
        // always null here and both buttons always start GONE.
        if(listener==null){
            cancel.setVisibility(View.GONE);
            sure.setVisibility(View.GONE);
        }
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onCancel();
                }
            }
        });
        sure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onSure();
                }
            }
        });
    }

    public void setCount(String countString){
        count.setText(countString);
    }

    /**
     * The cast is unchecked because of erasure, so a view of the wrong type fails with
     * ClassCastException where the caller assigns the result, outside this try.
     */
    protected <T extends View> T getViewById(int id) {
        try {
            return (T) findViewById(id);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * The callback for the two buttons; each method is called once per click while a listener is
     * set.
     */
    public interface OnBtnActionListener{
        void onCancel();
        void onSure();
    }

}
