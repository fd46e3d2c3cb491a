/*
 * A number form field that edits its value on a separate screen. Tapping opens
 * EditMoneyNumberActivity with the current value, and the returned text arrives in backAction.
 * Both backAction and setViewData store that text verbatim in value and display it, and
 * getResultValues returns it unchanged.
 */
package com.jw.iworker.commonModule.form.view.formWidgets;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;
import com.jw.iworker.module.publicModule.ui.EditMoneyNumberActivity;
import com.jw.iworker.util.ToastUtils;

import java.io.Serializable;

/**
 * 数字输入框
 */
public class FormPositiveNumberInputView extends NormalFromView<String> implements View.OnClickListener {

    /**
     * Stays null until backAction or setViewData sets it, even though the display starts at "0".
     */
    private String value;

    public FormPositiveNumberInputView(Context context) {
        super(context);
    }

    public FormPositiveNumberInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FormPositiveNumberInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initWidgetView(TemplateViewItemBean templateViewItemBean) {
        if(getBaseStyleContentLayout()!=null){
            getBaseStyleContentLayout().setOnClickListener(this);
            // Only the display shows "0". value remains null, so a required field fails validForm
            // until a value comes back.
            getBaseStyleContentLayout().setValue("0");
            getBaseStyleContentLayout().setTitle(templateViewItemBean.getName());
            getBaseStyleContentLayout().setValueMaxLength(30);
        }

    }

    @Override
    protected void backAction(String postValue) {
        value = postValue;
        getBaseStyleContentLayout().setValue(value);
    }

    @Override
    protected String getResultValues() {
        return value;
    }


    @Override
    public boolean validForm() {
        if (getFormWidgetModel().isNeed_data()) {
            // A required field with a null or empty value fails with a toast naming the field.
            if (TextUtils.isEmpty(value)) {

                ToastUtils.showShort(new StringBuilder()
                        .append(getFormWidgetModel().getName())
                        .append(": ")
                        .append("不能为空!")
                        .toString());
                return false;
            }
        }
        return true;
    }

    @Override
    public void onClick(View view) {

        Intent intent = new Intent(getContext(), EditMoneyNumberActivity.class);
        // The extra is a Serializable: Integer 0 when there is no value yet, otherwise the current
        // String.
        intent.putExtra("extra.param.obj.key", TextUtils.isEmpty(value) ? (Serializable) Integer.valueOf(0) : (Serializable) value);
        postReturnResultModelToPage(intent);
    }

    @Override
    public void setViewData(String allDatas) {
        value = allDatas;
        getBaseStyleContentLayout().setValue(value);
    }
}
