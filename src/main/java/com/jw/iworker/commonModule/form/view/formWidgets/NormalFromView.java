/*
 * An abstract base for form widgets that draw their row inside a FormBaseStyleLayout. initView
 * creates that layout with empty title and value and adds it as a child. Subclasses reach it
 * through getBaseStyleContentLayout. setData turns on the required flag when the bean needs data,
 * and the color and line methods pass straight through to the layout.
 */
package com.jw.iworker.commonModule.form.view.formWidgets;

import android.content.Context;
import android.util.AttributeSet;

import com.jw.iworker.commonModule.form.view.FormBaseStyleLayout;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;

public abstract class NormalFromView<BM> extends BaseFormView<BM> {

    protected FormBaseStyleLayout formBaseStyleLayout;

    public NormalFromView(Context context) {
        super(context);
    }

    public NormalFromView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public NormalFromView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    protected void initView() {
        // The layout exists only after this runs, so setData, setLineShowStatus and setValueColor
        // depend on initView having run first.
        super.initView();
        formBaseStyleLayout = FormBaseStyleLayout.createFormBaseStyleLayout(getContext(),"","", true);
        addView(formBaseStyleLayout);
    }

    @Override
    public void setData(TemplateViewItemBean viewItemBean) {
        super.setData(viewItemBean);
        // The flag is only turned on here and never cleared.
        if(viewItemBean.isNeed_data()){
            formBaseStyleLayout.setRequireFlat(true);
        }
    }

    public FormBaseStyleLayout getBaseStyleContentLayout(){
        return formBaseStyleLayout;
    }

    public void setLineShowStatus(boolean top,boolean bottom){
        formBaseStyleLayout.setLineShowStatus(top,bottom);
    }

    public void setValueColor(int color){
        formBaseStyleLayout.setValueColor(color);
    }

    @Override
    public void handleViewContentToColor(int colorRes) {
        // colorRes is a resource id; it is resolved to a color value before being applied.
        setValueColor(getResources().getColor(colorRes));
    }

    @Override
    public void setBottomLineVisible(boolean isShow) {
        if(formBaseStyleLayout != null){
            formBaseStyleLayout.setBottomLineVisible(isShow);
        }
    }

    public void loge(String content){

    }
}
