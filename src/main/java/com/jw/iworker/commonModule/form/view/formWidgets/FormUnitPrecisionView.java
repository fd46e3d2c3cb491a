/*
 * Shows a precision value as text and broadcasts it as an integer on EventBus so other form items
 * can react. backAction and setViewData both display the text first and then call
 * detailPrecisionMeesage. That method posts a CommonEventModel under event code 7, keyed by this
 * item and addressed to the item's target_items. The displayed text is also what getResultValues
 * returns.
 */
package com.jw.iworker.commonModule.form.view.formWidgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.jw.iworker.commonModule.form.model.CommonEventModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsEventBusModel;

import org.greenrobot.eventbus.EventBus;

public class FormUnitPrecisionView extends NormalFromView<String> {

    private static final String TAG = "FormUnitPrecisionView";



    public FormUnitPrecisionView(Context context) {
        super(context);
    }

    public FormUnitPrecisionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FormUnitPrecisionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initWidgetView(TemplateViewItemBean model) {
        if (getBaseStyleContentLayout() != null) {
            getBaseStyleContentLayout().setTitle(model.getName());
        }
    }

    @Override
    protected void backAction(String model) {
        getBaseStyleContentLayout().setValue(model);
        try {
            // Any parse failure, such as empty or non-numeric text, is caught and printed, so the
            // text is shown but no event is sent.
            detailPrecisionMeesage(Integer.parseInt(model), getFormWidgetModel().getTarget_items());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected String getResultValues() {
        return getBaseStyleContentLayout().getValue();
    }

    /**
     * The model carries the form's tag number, this item's key, the value as a decimal string,
     * send type 108 and action type 1. For example, input "2" posts entry "2" with acceptKey set
     * to the target_items value.
     */
    private void detailPrecisionMeesage(int precisionValue,String acceptKey){
        TemplateViewItemBean itemToolsModel = getFormWidgetModel();
        CommonEventModel eventModel = new CommonEventModel();
        eventModel.setTagNumModel(getBackResultModel().getTagNumModel());
        eventModel.setKey(itemToolsModel.getItem_key());
        eventModel.setEntryString(String.valueOf(precisionValue));
        eventModel.setSendInputType(108);
        eventModel.setAcceptKey(acceptKey);
        eventModel.setActionType(1);
        ToolsEventBusModel busModel = new ToolsEventBusModel();
        busModel.setEventCode(7);
        busModel.setEventObject(eventModel);
        EventBus.getDefault().post(busModel);
    }


    @Override
    public void setViewData(String model) {
        getBaseStyleContentLayout().setValue(model);
        // Only empty text maps to 0. Other text that does not parse as an integer sends no event;
        // the exception is only printed.
        try {
            detailPrecisionMeesage(Integer.parseInt(TextUtils.isEmpty(model)?"0":model), getFormWidgetModel().getTarget_items());
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean validForm() {
        return false;
    }


}
