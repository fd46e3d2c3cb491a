/*
 * Builds one form row of a left label and a right single-line LogEditText, and reads the value
 * back as a one-key JSONObject keyed by dbFiledName. Every constructor calls the overridable init,
 * so subclasses can reshape the row. setTextContent fills the row, and its three-argument form
 * also sets the key that getResult uses. addMiddleImageView rebuilds the row with an icon beside
 * the label. The entry-submit event of whichever edit text is current is forwarded to the listener
 * given to setCallBack.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.purchaseStock.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.custom.purchaseStock.model.PurchaseUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.BaseWidget.CallBack;
import com.jw.iworker.widget.logWidget.LogEditText;

public class PurchaseEditWidgetLayout extends LinearLayout {
    protected TextView textViewLeft;
    protected LogEditText textViewRight;
    /**
     * JSON key for getResult; only the three-argument setTextContent sets it, and the two-argument
     * form keeps the old value.
     */
    protected String dbFiledName;
    /**
     * Read when the edit text fires rather than when it is wired, so setCallBack may be called
     * before or after init or addMiddleImageView.
     */
    private CallBack<Boolean> callBack;

    public PurchaseEditWidgetLayout(Context context) {
        super(context);
        init(context);
    }

    public PurchaseEditWidgetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PurchaseEditWidgetLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Runs inside each constructor's superclass call, before any subclass field initializers.
     * Fields a subclass assigns here must not carry initializers, which would run later and
     * overwrite them.
     */
    protected void init(Context context) {
        setMinimumHeight(ViewUtils.dip2px(44));
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.white));

        // Label and edit text both get weight 1 in the default horizontal orientation, so they
        // share the row width evenly. The 36dp height fits inside the 44dp minimum row height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewUtils.dip2px(36));
        params.weight = 1;
        params.leftMargin = ViewUtils.dip2px(16);
        textViewLeft = new TextView(context);
        textViewLeft.setMaxLines(1);
        textViewLeft.setLayoutParams(params);
        addView(textViewLeft);

        textViewRight = new LogEditText(context);
        textViewRight.setSingleLine(true);
        // The anonymous listener looks up the outer callBack field on every submit and does
        // nothing while it is null.
        textViewRight.setEntrySubmit(new CallBack<Boolean>() {
            @Override
            public void callBack(Boolean o) {
                if(callBack != null){
                    callBack.callBack(o);
                }
            }
        });
        textViewRight.setTextColor(getResources().getColor(R.color.black1_666666));
        textViewRight.setBackgroundResource(android.R.drawable.edit_text);
        textViewRight.setMaxLines(1);
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewUtils.dip2px(36));
        params3.weight = 1;
        params3.rightMargin = ViewUtils.dip2px(16);
        textViewRight.setLayoutParams(params3);
        textViewRight.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        textViewRight.setPadding(ViewUtils.dip2px(8),0,ViewUtils.dip2px(8),0);
        addView(textViewRight);
    }

    public ImageView addMiddleImageView(){
        // Discards the views built by init, so any text already set is lost. The new views replace
        // textViewLeft and textViewRight and must be filled again.
        removeAllViews();
        LayoutParams mmparams = new LayoutParams(LayoutParams.MATCH_PARENT, ViewUtils.dip2px(36));
        mmparams.weight = 1;
        mmparams.leftMargin = ViewUtils.dip2px(16);
        LinearLayout mlinearLayout = new LinearLayout(getContext());
        mlinearLayout.setLayoutParams(mmparams);
        mlinearLayout.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams mlparams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mlparams.weight = 1;
        textViewLeft = new TextView(getContext());
        textViewLeft.setMaxLines(1);
        textViewLeft.setLayoutParams(mlparams);
        mlinearLayout.addView(textViewLeft);
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(R.mipmap.comment_restart);
        mlinearLayout.addView(imageView);
        // Keeps the icon 3 pixels off the edit text; this value is raw pixels, unlike the dip2px
        // sizes around it.
        mlinearLayout.setPadding(0,0,3,0);
        addView(mlinearLayout);
        textViewRight = new LogEditText(getContext());
        textViewRight.setSingleLine(true);
        textViewRight.setEntrySubmit(new CallBack<Boolean>() {
            @Override
            public void callBack(Boolean o) {
                if(callBack != null){
                    callBack.callBack(o);
                }
            }
        });
        textViewRight.setTextColor(getResources().getColor(R.color.black1_666666));
        textViewRight.setBackgroundResource(android.R.drawable.edit_text);
        textViewRight.setMaxLines(1);
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewUtils.dip2px(36));
        params3.weight = 1;
        params3.rightMargin = ViewUtils.dip2px(16);
        textViewRight.setLayoutParams(params3);
        textViewRight.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        textViewRight.setPadding(ViewUtils.dip2px(8),0,ViewUtils.dip2px(8),0);
        addView(textViewRight);

        // Handed back so the caller can attach its own handling; no click listener is set on the
        // icon here.
        return imageView;
    }


    public PurchaseEditWidgetLayout setTextContent(String left , String right){
        setLeftText(left);
        setRightText(right);
        return this;
    }
    public PurchaseEditWidgetLayout setTextContent(String dbFiledName ,String left , String right){
        this.dbFiledName = dbFiledName;
        setLeftText(left);
        setRightText(right);
        return this;
    }

    public JSONObject getResult(){
        JSONObject resultJson;
        String result = textViewRight.getText().toString();
        // Only the qty field is passed through PurchaseUtils.getNumberFormString before it is
        // stored; every other field keeps its raw text.
        if("qty".equals(dbFiledName)){
            result = PurchaseUtils.getNumberFormString(result);
        }
        resultJson = new JSONObject();
        resultJson.put(dbFiledName,result);
        return resultJson;
    }

    public PurchaseEditWidgetLayout setLeftText(String left){
        textViewLeft.setText(left);
        return this;
    }
    public PurchaseEditWidgetLayout setRightText(String right){
        textViewRight.setText(right);
        return this;
    }
    /**
     * A disabled field loses its edit-text frame and gets a transparent background, so it reads as
     * plain text. Enabling it restores the system edit-text drawable.
     */
    public void setRightTextEnable(boolean enable){
        if(enable){
            textViewRight.setBackgroundResource(android.R.drawable.edit_text);
        }else{
            textViewRight.setBackgroundColor(Color.TRANSPARENT);
        }
        textViewRight.setFocusable(enable);
        textViewRight.setClickable(enable);
        textViewRight.setEnabled(enable);
    }

    public void setCallBack(CallBack<Boolean> callBack) {
        this.callBack = callBack;
    }

    /**
     * Returns the current edit text, which is the one built by addMiddleImageView once that has
     * run; getTextViewRight returns the same field.
     */
    public LogEditText getRightEditText() {
        return textViewRight;
    }

    public String getDbFiledName() {
        return dbFiledName;
    }

    public LogEditText getTextViewRight() {
        return textViewRight;
    }

}
