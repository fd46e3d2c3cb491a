/*
 * Shows a multi-line text value read-only. initWidgetView inflates form_multi_input and disables
 * the editor, and setViewData and backAction both write incoming text into it. In detail mode,
 * which only the Context/boolean constructor turns on, the whole view hides when the text is blank
 * and shows again when it is not. getResultValues returns null, so this widget contributes no
 * value.
 */
package com.jw.iworker.commonModule.form.view.formWidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;
import com.jw.iworker.util.StringUtils;

public class FormDetailMultiView extends BaseFormView<String> {
    /**
     * Left false by every other constructor, so those instances never change their own visibility.
     */
    private boolean isDetail;

    public FormDetailMultiView(Context context) {
        super(context);
    }

    public FormDetailMultiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FormDetailMultiView(Context context, boolean isDetail) {
        super(context);
        this.isDetail = isDetail;
    }
    public FormDetailMultiView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    /**
     * Both stay null until initWidgetView runs; before then setViewData and backAction do nothing,
     * and setBottomLineVisible returns early.
     */
    private EditText etValue;
    private View bottomLine;
    @Override
    protected void initWidgetView(TemplateViewItemBean templateViewItemBean) {
        View view = View.inflate(getContext(),R.layout.form_multi_input,null);
        TextView title = (TextView)view.findViewById(R.id.form_multi_input_title_tv);
        bottomLine = view.findViewById(R.id.bottom_line_view);
        etValue = (EditText)view.findViewById(R.id.form_multi_input_editor_et);
        // Disabling the editor and removing its focus keeps the text from being edited or opening
        // a keyboard.
        etValue.setEnabled(false);
        etValue.setFocusable(false);
        View view_is_neccessary = view.findViewById(R.id.widget_form_left_is_require_ic);
        TextView tvEditor = (TextView)view.findViewById(R.id.form_multi_input_editor_value);
        title.setText(templateViewItemBean.getName());
        // The required marker is only switched on here; otherwise it keeps the visibility the
        // layout gives it.
        if(templateViewItemBean.isNeed_data()){
            view_is_neccessary.setVisibility(View.VISIBLE);
        }
        addView(view);
    }

    @Override
    protected void backAction(String backData) {
        if(etValue != null){
            etValue.setText(backData);
            // A blank value hides the whole widget, while a non-blank one makes it visible again,
            // so a reused view recovers after an earlier blank.
            if (isDetail && StringUtils.isBlank(backData)) {
                setVisibility(GONE);
            }else if (isDetail){
                setVisibility(VISIBLE);
            }
        }
    }


    @Override
    public void setViewData(String content) {
        if(etValue != null){
            etValue.setText(content);
            // Same visibility rule as backAction, so both entry points leave the view in the same
            // state.
            if (isDetail && StringUtils.isBlank(content)) {
                setVisibility(GONE);
            }else if (isDetail){
                setVisibility(VISIBLE);
            }

        }
    }

    @Override
    public boolean validForm() {
        return false;
    }

    @Override
    protected String getResultValues() {
        return null;
    }

    @Override
    public void handleViewContentToColor(int colorId) {
        etValue.setTextColor(getResources().getColor(colorId));
    }

    @Override
    public void setBottomLineVisible(boolean isVisible){
        if(bottomLine == null){
            return;
        }
        if(isVisible == true){
            bottomLine.setVisibility(View.VISIBLE);
        }else{
            bottomLine.setVisibility(View.GONE);
        }
    }
}
