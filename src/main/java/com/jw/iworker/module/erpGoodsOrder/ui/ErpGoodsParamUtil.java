/*
 * A LinearLayout compound view that pairs a property name label with a MultiLineRadioGroup of its
 * values. The layout erp_goods_param_unit is inflated in the constructor to fill both child views,
 * and the other methods forward to those views.
 */
package com.jw.iworker.module.erpGoodsOrder.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.widget.MultiLineRadioGroup;

public class ErpGoodsParamUtil extends LinearLayout {
    private Context context;
    private View mView;
    private TextView paramName;
    private MultiLineRadioGroup multiLineGroup;

    public ErpGoodsParamUtil(Context context) {
        this(context, null);
    }

    public ErpGoodsParamUtil(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here. init must run before any setter, because each setter uses the
     * inflated children.
     */
    public ErpGoodsParamUtil(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    /**
     * Forwards the flag unchanged to setChoiceMode on the group.
     */
    public void setIsSingle(boolean isSingle){
        multiLineGroup.setChoiceMode(isSingle);
    }

    private void init() {
        mView = LayoutInflater.from(context).inflate(R.layout.erp_goods_param_unit,this,true);
        paramName = (TextView) mView.findViewById(R.id.paramName);
        multiLineGroup = (MultiLineRadioGroup) mView.findViewById(R.id.multiLineRadioGroup);
    }

    public void setOnCheckChangedListener(MultiLineRadioGroup.OnCheckedChangedListener onCheckedChangedListener){
        multiLineGroup.setOnCheckChangedListener(onCheckedChangedListener);
    }

    public void setParamName(String name){
        paramName.setText(name);
    }

    /**
     * The tag is stored on the group itself; the getter returns it as a string, or "" when no tag
     * is set.
     */
    public void setMultiLineGroupTag(String tag){
        multiLineGroup.setTag(tag);
    }

    public String getMultiLineGroupTag(){
        return multiLineGroup.getTag() != null ? multiLineGroup.getTag().toString() : "";
    }

    /**
     * Each call appends one more value to the group.
     */
    public void addParam(String param){
        multiLineGroup.append(param);
    }

    public MultiLineRadioGroup getMultiLineGroup(){
        return multiLineGroup;
    }
}
