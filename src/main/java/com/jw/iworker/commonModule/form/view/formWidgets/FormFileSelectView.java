/*
 * A form widget with no view of its own. It wraps a `ToolsFileAndImageView` given through
 * `setFileSelectView`, reports that view's attachment text as its result and forwards bottom-line
 * visibility to it. Before a view is set, the result is an empty string and visibility calls do
 * nothing.
 */
package com.jw.iworker.commonModule.form.view.formWidgets;

import android.content.Context;
import android.util.AttributeSet;

import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;
import com.jw.iworker.commonModule.iWorkerTools.toolsWidgets.ToolsFileAndImageView;

public class FormFileSelectView extends BaseFormView {

    private ToolsFileAndImageView fileSelectView;

    public FormFileSelectView(Context context) {
        super(context);
    }

    public FormFileSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FormFileSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initWidgetView(TemplateViewItemBean widgetModel) {
    }

    @Override
    protected String getResultValues() {
        if (fileSelectView == null) {
            return "";
        }
        // The result is the attachment object's `toString()`. An attached view must return a
        // non-null attachment here.
        return fileSelectView.getAttachment().toString();
    }

    @Override
    protected void backAction(Object result) {
    }

    @Override
    public boolean validForm() {
        return false;
    }

    @Override
    public void setViewData(String data) {
    }

    public void setFileSelectView(ToolsFileAndImageView fileSelectView) {
        this.fileSelectView = fileSelectView;
    }

    /**
     * 设置底部分割线是否可见
     */
    @Override
    public void setBottomLineVisible(boolean bottomLineVisible) {
        // Ignored until a file view has been attached.
        if (fileSelectView != null) {
            fileSelectView.setBottomLineVisible(bottomLineVisible);
        }

    }
}
