/*
 * Shows a labelled single-line text field. initView inflates the layout into this view and caches
 * its children. initWidgetView then sets the title, required marker, unit, placeholder and default
 * text, and attaches a TextWatcher that keeps value equal to the edited text. Value is also
 * replaced by picker results (backAction, backRefreshView) and by setViewData. onClick opens an
 * edit screen seeded with the current text. validForm rejects an empty value when the widget is
 * marked as needing data.
 */
package com.jw.iworker.commonModule.form.view.formWidgets;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.form.model.BackResultModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;
import com.jw.iworker.module.publicModule.ui.EditInformationActivity;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

public class FormSingleInputView extends BaseFormView<String> implements View.OnClickListener {

    private View singleView;
    private TextView tvTitle;
    private EditText valueEv;
    private String value;
    private TextView unitView;
    private ImageView mRightArrowIv;
    private View rightImgClick;

    private boolean isDetail;
    private View bottomLine;

    public FormSingleInputView(Context context) {
        super(context);
    }


    public FormSingleInputView(Context context, boolean isDetail) {
        super(context);
        this.isDetail = isDetail;
    }

    public FormSingleInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FormSingleInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        // The base initView runs before this layout is inflated.
        super.initView();
        // The layout is inflated with this view as its root, so its children become children of
        // this widget. That is why rightImgClick can be found through this view directly.
        singleView = View.inflate(getContext(), R.layout.form_single_input_view, this);
        tvTitle = (TextView) singleView.findViewById(R.id.widget_form_left_title);
        valueEv = (EditText) singleView.findViewById(R.id.widget_form_right_value);
        unitView = (TextView) singleView.findViewById(R.id.input_unit_tv);
        mRightArrowIv = (ImageView) singleView.findViewById(R.id.view_right_arrow);
        rightImgClick = findViewById(R.id.right_click);
        bottomLine = singleView.findViewById(R.id.widget_form_bottom_line);
    }

    @Override
    protected void initWidgetView(TemplateViewItemBean formWidgetModel) {
        View isRequiredIc = singleView.findViewById(R.id.widget_form_left_is_require_ic);
        tvTitle.setText(formWidgetModel.getName());
        // The red required marker and validForm's empty check both follow need_data.
        boolean need_data = formWidgetModel.isNeed_data();
        isRequiredIc.setVisibility(need_data ? View.VISIBLE : View.GONE);
        // setSpecialData and setHintText each parse item_config separately: one for the unit, one
        // for the placeholder.
        setSpecialData(formWidgetModel.getItem_config());
        // The arrow stays hidden until setRightArrowToOTher(resId, listener) shows it.
        setRightArrowIvVisibility(View.GONE);
        String default_value = formWidgetModel.getDefault_value();
        if (StringUtils.isNotBlank(default_value)) {
            value = default_value;
            valueEv.setText(value);
        }
        // The watcher is added after the default text is set. Every later setText, from
        // backAction, backRefreshView or setViewData, passes through afterTextChanged and re-sets
        // value to the same text.
        valueEv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit replaces value with the full current text.
                value = s.toString();
            }
        });
        setHintText(formWidgetModel);

    }


    /**
     * 设置提示文本
     */
    private void setHintText(TemplateViewItemBean model) {
        String dataProperty = model.getItem_config();
        if (TextUtils.isEmpty(dataProperty)) {
            return;
        }
        JSONObject param = JSONObject.parseObject(dataProperty);
        if (param == null) {
            return;
        }
        // The placeholder is applied only when present and not blank; otherwise the layout's own
        // hint stays.
        if (param.containsKey("placeholder")) {
            boolean blank = StringUtils.isNotBlank(param.getString("placeholder"));
            if (blank) {
                valueEv.setHint(param.getString("placeholder"));
            }

        }
    }

    @Override
    protected void backAction(String value) {
        this.value = value;
        valueEv.setText(this.value);
    }

    @Override
    protected String getResultValues() {
        return value;
    }

    @Override
    public boolean validForm() {
        getResultValues();
        TemplateViewItemBean tempBean = getFormWidgetModel();
        // Only null or "" count as empty, so whitespace-only text passes. A failure shows a toast
        // with the widget name and returns false.
        if (tempBean.isNeed_data() && TextUtils.isEmpty(value)) {
            ToastUtils.showShort(getFormWidgetModel().getName() + ": 不能为空!");
            return false;
        }
        return true;
    }

    @Override
    protected void backRefreshView(BackResultModel<String> backModel) {
        // A null model is ignored. A model with null posted values clears the field.
        if (backModel != null) {
            String postValues = backModel.getPostValues();
            this.value = postValues;
            valueEv.setText(postValues);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(getContext(), EditInformationActivity.class);
        intent.putExtra("title", getFormWidgetModel().getName());
        // The current text is sent only when non-empty, so the edit screen starts blank otherwise.
        if (!TextUtils.isEmpty(value)) {
            intent.putExtra("value", value);
        }
        postReturnResultModelToPage(intent);
    }

    @Override
    public void setViewData(String value) {
        this.value = value;
        valueEv.setText(value);
    }

    private void setSpecialData(String itemConfig) {
        // The unit view is only ever made visible here. With no "unit" key, its layout visibility
        // is left as is.
        if (StringUtils.isNotBlank(itemConfig)) {
            JSONObject itemJSON = JSONObject.parseObject(itemConfig);
            if (itemJSON.containsKey("unit")) {
                String unit = itemJSON.getString("unit");
                unitView.setVisibility(VISIBLE);
                unitView.setText(unit);
            }
        }
    }

    private void setRightArrowIvVisibility(int visibility) {
        mRightArrowIv.setVisibility(visibility);
    }

    public void setRightArrowToOTher(int resId) {
        mRightArrowIv.setImageResource(resId);
    }

    /**
     * Shows the given icon and wires both the icon and the wider right_click area to the same
     * listener: the area forwards its click through performClick. Returns the icon so callers can
     * adjust it further.
     */
    public ImageView setRightArrowToOTher(int resId, OnClickListener rightContainerOnClickListener) {
        mRightArrowIv.setImageResource(resId);
        mRightArrowIv.setVisibility(VISIBLE);
        mRightArrowIv.setOnClickListener(rightContainerOnClickListener);
        rightImgClick.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mRightArrowIv.performClick();
            }
        });
        rightImgClick.setVisibility(VISIBLE);
        return mRightArrowIv;
    }

    /**
     * 是否显示底部的线条
     */
    @Override
    public void setBottomLineVisible(boolean visible) {
        // Returns quietly if called before initView has found the line.
        if (bottomLine == null) {
            return;
        }
        if (visible) {
            bottomLine.setVisibility(VISIBLE);
        } else {
            bottomLine.setVisibility(GONE);
        }
    }
}
