/*
 * Specialises the detail-entry title row for tab-structured entries. postReturnResultModelToPage
 * adds tab flags to the intent and starts it. setViewData and backAction let the parent handle the
 * data, then clear the displayed text. getResultValues returns only the first row of the collected
 * results. Entry handling is skipped when the widget's structure is "header".
 */
package com.jw.iworker.commonModule.form.view.formWidgets;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.alibaba.fastjson.JSONArray;
import com.jw.iworker.commonModule.form.model.BackResultModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;

/**
 * 明细标题视图
 */

public class FormTabsTitleView extends FormEntryTitleView{
    public FormTabsTitleView(Context context) {
        super(context);
    }

    public FormTabsTitleView(Context context,boolean is_action_view) {
        super(context,is_action_view);
    }

    public FormTabsTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FormTabsTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void postReturnResultModelToPage(Intent intent) {
        // A null intent is ignored. The activity is started directly, carrying the back-result
        // model plus "entry_is_for_tabs" set to true and "entry_structure_default_int" set to 0.
        if (intent != null) {
            BackResultModel resultModel = getBackResultModel();
            intent.putExtra(RETURN_RESULT_MODEL, resultModel);
            intent.putExtra("entry_is_for_tabs", true);
            intent.putExtra("entry_structure_default_int", 0);

            getContext().startActivity(intent);
        }
    }
    @Override
    public void setViewData(String value) {
        super.setViewData(value);
        // Clearing after the parent call overwrites whatever summary the parent set.
        getBaseStyleContentLayout().setValue("");
    }

    @Override
    protected void backAction(String backResultModel) {
        super.backAction(backResultModel);
        getBaseStyleContentLayout().setValue("");
    }

    @Override
    public String getResultValues() {
        // When no simulator is set or the result array is empty, the previously held value is
        // returned unchanged. Otherwise value becomes the first row's JSON text and later rows are
        // not included.
        if(templateLayoutSimulator != null){
            JSONArray resultDataArr = getResultDataArr();
            if(resultDataArr != null && resultDataArr.size() > 0){
                value = resultDataArr.getJSONObject(0).toJSONString();
            }
        }
        return value;
    }

    @Override
    public void dealWithEntryItemBean(String entryJSONString, Object tag) {
        TemplateViewItemBean widgetModel = getFormWidgetModel();
        // The check ignores case, so "Header" is also skipped.
        if(widgetModel != null && "header".equalsIgnoreCase(widgetModel.getStructure())){
            return;
        }
        super.dealWithEntryItemBean(entryJSONString,tag);
    }
}
