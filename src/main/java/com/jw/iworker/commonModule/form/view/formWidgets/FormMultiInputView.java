/*
 * Provides a titled multi-line text form field. initView inflates the layout and adds it as a
 * child. initWidgetView then fills in the title, the required mark and the default text from the
 * template. getResultValues reads the EditText back into value. validForm calls it first, so it
 * checks what is typed now rather than an earlier stored copy.
 */
package com.jw.iworker.commonModule.form.view.formWidgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

public class FormMultiInputView extends BaseFormView<String> {
    private TextView tvTitle;
    private View mutilView;
    private EditText etValue;
    private String value;
    private View mRequireIc;
    private View bottomLine;
    public FormMultiInputView(Context context) {
        super(context);

    }

    public FormMultiInputView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public FormMultiInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    protected void initView() {
        super.initView();
        // Inflated with no parent and added explicitly; initWidgetView dereferences these views,
        // so it depends on initView having run first.
        mutilView = View.inflate(getContext(), R.layout.form_multi_input,null);
        tvTitle = (TextView)mutilView.findViewById(R.id.form_multi_input_title_tv);
        etValue = (EditText)mutilView.findViewById(R.id.form_multi_input_editor_et);
        mRequireIc = mutilView.findViewById(R.id.widget_form_left_is_require_ic);
        bottomLine =mutilView.findViewById(R.id.bottom_line_view);
        addView(mutilView);
    }


    @Override
    protected void initWidgetView(TemplateViewItemBean itemBean) {
        tvTitle.setText(itemBean.getName());
        boolean isNeedData = itemBean.isNeed_data();
        // The required mark is only ever shown in this file, never hidden again.
        if(isNeedData){
            mRequireIc.setVisibility(VISIBLE);
        }
        String defaultValue = itemBean.getDefault_value();
        if(StringUtils.isNotBlank(defaultValue)){
            value = defaultValue;
            etValue.setText(defaultValue);
        }
    }

    @Override
    protected void backAction(String someVal) {
        // Stores the value without updating the EditText, so the next getResultValues overwrites
        // it with the typed text.
        value = someVal;
    }

    @Override
    protected String getResultValues() {
        EditText editText = (EditText) findViewById(R.id.form_multi_input_editor_et);
        // Refreshes value as a side effect; if the editor is missing it returns "" and leaves
        // value unchanged.
        return editText!=null?value = editText.getText().toString():"";
    }

    @Override
    public boolean validForm() {
        getResultValues();
        TemplateViewItemBean bean =  getFormWidgetModel();
        // Example: a required field named Remark with empty text shows the toast "Remark: 不能为空!"
        // and fails; TextUtils.isEmpty also treats null as empty.
        if(bean.isNeed_data() && TextUtils.isEmpty(value)){
            ToastUtils.showShort(bean.getName() +": 不能为空!");
            return false;
        }
        return true;
    }

    @Override
    public void setViewData(String viewData) {
        // Any exception, such as a missing editor, is only logged, and value has already been
        // replaced by then.
        try {
            value = viewData;
            EditText editText = (EditText) findViewById(R.id.form_multi_input_editor_et);
            editText.setText(value);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void setBottomLineVisible(boolean show) {
        if(bottomLine==null)return;
        if(show){
            bottomLine.setVisibility(View.VISIBLE);
        }else{
            bottomLine.setVisibility(View.GONE);
        }
    }


}
