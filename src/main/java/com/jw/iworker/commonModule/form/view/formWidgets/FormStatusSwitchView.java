/*
 * Adds a switch-styled CheckBox to the right side of a titled row and reports its state as the
 * text "true" or "false". The field isChecked mirrors the box through its change listener, and
 * getResultValues reads that field.
 */
package com.jw.iworker.commonModule.form.view.formWidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;

public class FormStatusSwitchView extends NormalFromView<Integer> {

    /**
     * Starts false, matching the setChecked(false) call on the new box.
     */
    private boolean isChecked;

    public FormStatusSwitchView(Context context) {
        super(context);
    }

    public FormStatusSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FormStatusSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initWidgetView(TemplateViewItemBean formWidgetModel) {
        // A new box is created on every initWidgetView call and added to the right container.
        CheckBox checkBox = new CheckBox(getContext());
        checkBox.setButtonDrawable(R.drawable.check_box_switch_open);
        checkBox.setChecked(false);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                FormStatusSwitchView.this.isChecked = isChecked;
            }
        });
        getBaseStyleContentLayout().addViewToRightContainer(checkBox);
        getBaseStyleContentLayout().setTitle(formWidgetModel.getName());
    }

    @Override
    protected String getResultValues() {
        // Example: a checked switch returns "true", an untouched one returns "false".
        return Boolean.toString(isChecked);
    }

    @Override
    public boolean validForm() {
        return true;
    }

    @Override
    protected void backAction(Integer backResultModel) {

    }

    @Override
    public void setViewData(String value) {

    }
}
