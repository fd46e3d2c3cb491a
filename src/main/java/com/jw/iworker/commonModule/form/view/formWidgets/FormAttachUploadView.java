/*
 * Attachment upload widget that wraps an AttachShowView, forwards activity results to it and
 * exposes the chosen files through getFileItems. The value hooks do nothing and validation always
 * passes.
 */
package com.jw.iworker.commonModule.form.view.formWidgets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.jw.iworker.commonModule.form.view.AttachShowView;
import com.jw.iworker.commonModule.form.view.AttachType;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;
import com.jw.iworker.io.base.FileItem;

import java.util.List;

public class FormAttachUploadView extends BaseFormView<String> implements AttachType {

    private AttachShowView attachShowView;

    public FormAttachUploadView(Context context) {
        super(context);
    }

    public FormAttachUploadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FormAttachUploadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initView() {
        super.initView();
        setBackgroundColor(Color.WHITE);
        attachShowView = new AttachShowView(getContext());
        attachShowView.bindActivity((Activity) getContext());
        // The attachment view fills the width and wraps its height.
        addView(attachShowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void initWidgetView(TemplateViewItemBean formWidgetModel) {

    }

    @Override
    protected void backAction(String data) {

    }

    @Override
    protected String getResultValues() {
        // Snapshots from getBackResultModel carry null values; the files are read through
        // getFileItems instead.
        return null;
    }

    @Override
    public void setViewData(String data) {

    }

    @Override
    public boolean validForm() {
        // Always passes validation, whatever files are present.
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        attachShowView.onActivityResult(requestCode, resultCode, data);
    }

    public List<FileItem> getFileItems() {
        return attachShowView.getFileItems();
    }
}
