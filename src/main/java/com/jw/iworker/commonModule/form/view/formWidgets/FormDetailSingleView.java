/*
 * Displays a single, usually numeric, value read-only in a form row. initWidgetView sets the
 * title, hides the arrow, shows any "unit" from the JSON config, and creates a
 * ToolsNumberControlModel that ToolsControlsConfigCenter.getUnitPrecision fills for this view.
 * setViewData and backAction both store the value, reformat it with ErpUtils.getStringFormat when
 * a unit precision is set, and display the model's formatted text. getResultValues returns the
 * stored text with commas stripped, and setDecimalForLayout sets the precision and redisplays.
 */
package com.jw.iworker.commonModule.form.view.formWidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.form.model.ToolsNumberControlModel;
import com.jw.iworker.commonModule.form.view.FormBaseStyleLayout;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsControlsConfigCenter;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.util.StringUtils;

public class FormDetailSingleView extends NormalFromView<String> {

    private String value = "";
    /**
     * Created only in initWidgetView when a layout exists; setViewData and backAction create a
     * default one if it is still null.
     */
    public ToolsNumberControlModel toolsNumberControlModel;

    private boolean isDetail;
    public FormDetailSingleView(Context context) {
        super(context);
    }

    public FormDetailSingleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FormDetailSingleView(Context context, boolean isDetail) {
        super(context);
        this.isDetail = isDetail;
    }


    public FormDetailSingleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    @Override
    protected void initView() {
        super.initView();
        // Allows the shown value to wrap onto a second line.
        formBaseStyleLayout.setRightTvLines(2);

    }
    @Override
    protected void initWidgetView(TemplateViewItemBean templateViewItemBean) {
        FormBaseStyleLayout formBaseStyleLayout = getBaseStyleContentLayout();
        // With no layout, nothing is configured, including the number model, which is why the
        // setters create it on demand.
        if (formBaseStyleLayout != null){
            formBaseStyleLayout.setTitle(templateViewItemBean.getName());
            formBaseStyleLayout.setRightArrowIvVisibility(View.GONE);
            setSpecialData(templateViewItemBean.getItem_config());
            toolsNumberControlModel = new ToolsNumberControlModel();
            ToolsControlsConfigCenter.getUnitPrecision(this,getTemplateLayout(),toolsNumberControlModel,templateViewItemBean);
        }
    }

    @Override
    protected void backAction(String backData) {
        this.value = backData;
        if (toolsNumberControlModel == null){
            toolsNumberControlModel = new ToolsNumberControlModel();
        }
        // The stored value becomes the precision-formatted string, not the raw input; the display
        // passes it further through getFormatValue.
        if (toolsNumberControlModel.isSetUnitPrecision()){
            this.value =  ErpUtils.getStringFormat(value,toolsNumberControlModel.getUnitPrecision());
        }
        getBaseStyleContentLayout().setValue(toolsNumberControlModel.getFormatValue(value),getResources().getColor(R.color.black1_666666));
    }

    @Override
    protected String getResultValues() {
        // Strips grouping commas from the stored field itself, so "1,234.50" becomes "1234.50"
        // both for the return value and for later calls.
        if(value != null && value.contains(",")){
            value = value.replace(",","");
        }
        return value;
    }

    @Override
    public void setViewData(String content) {
        this.value = content;
        if (toolsNumberControlModel == null){
            toolsNumberControlModel = new ToolsNumberControlModel();
        }
        if (toolsNumberControlModel.isSetUnitPrecision()){
            // Formats the raw content argument rather than the field, with the same result since
            // the field was just set to it.
            this.value =  ErpUtils.getStringFormat(content,toolsNumberControlModel.getUnitPrecision());
        }
        getBaseStyleContentLayout().setValue(toolsNumberControlModel.getFormatValue(value),getResources().getColor(R.color.black1_666666));
    }

    @Override
    public boolean validForm() {
        // Always false; the value is shown, not entered.
        return false;
    }
    private void setSpecialData(String data){
        // A "unit" is applied only when the config is non-blank and contains that key; the unit
        // text is shown beside the value.
        if (StringUtils.isNotBlank(data)){
            JSONObject jsonObject = JSONObject.parseObject(data);
            if (jsonObject.containsKey("unit")){
                String unit = jsonObject.getString("unit");
                getBaseStyleContentLayout().setUnitTvData(unit);
            }
        }
    }

    /**
     * Overrides the precision with iNums and reruns setViewData so the current content is
     * reformatted; the model must already exist, which initWidgetView or an earlier setter call
     * ensures.
     */
    public void setDecimalForLayout(int iNums, String content){
        toolsNumberControlModel.setUnitPrecision(iNums);
        this.setViewData(content);
    }
}
