/*
 * Form widget that edits entry rows in a ToolsEntryPopwindow opened over the current screen.
 * jumpEntryTemplateActivity packs the widget's current state into an Intent that only serves as an
 * argument bundle for the popup. Both popup callbacks read the popup's send data and route it
 * through backAction. backAction passes the data to the superclass, pushes dataArray back into the
 * popup and refreshes the sum view.
 */
package com.jw.iworker.commonModule.iWorkerTools.popTest;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.jw.iworker.commonModule.form.model.BackResultModel;
import com.jw.iworker.commonModule.form.view.formWidgets.FormEntryTitleView;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsEventBusModel;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.widget.PopupWindowActivity;

import java.io.Serializable;

public class Widget_65_entry extends FormEntryTitleView{
    private ToolsEntryPopwindow entryPopwindow;

    public Widget_65_entry(Context context) {
        super(context);
        init();
    }

    public Widget_65_entry(Context context, boolean focus) {
        super(context, focus);
        init();
    }

    public Widget_65_entry(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Widget_65_entry(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor calls this right after super, so each instance gets its popup and both
     * listeners. Until then entryPopwindow is null, and onMessageEvent checks for that.
     */
    private void init(){
        entryPopwindow = new ToolsEntryPopwindow(getContext(),this);
        entryPopwindow.setOnBackListener(new PopupWindowActivity.OnBackListener() {
            @Override
            public void onBack() {
                String resultValue = entryPopwindow.getSendEntryData();
                backAction(resultValue);
            }
        });
        // Selecting closes the popup before its data is read, while the back callback reads the
        // data without dismissing; both end in backAction.
        entryPopwindow.setOnSelectedListener(new PopupWindowActivity.OnSelectedListener() {
            @Override
            public void onResult() {
                entryPopwindow.dismiss();
                String resultValue = entryPopwindow.getSendEntryData();
                backAction(resultValue);
            }
        });
    }

    @Override
    protected void backAction(String result) {
        super.backAction(result);
        // This runs after the superclass has handled the result, so the popup is resynced with
        // dataArray as it stands afterward, and the sum view is recalculated last.
        entryPopwindow.detailSelectData(dataArray);
        initSumView();
    }

    @Override
    protected void jumpEntryTemplateActivity(){
        TemplateViewItemBean model = getFormWidgetModel();
        if(model == null){
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("entry_name",model.getName());
        // Template views from templateLayoutSimulator are preferred when it exists and holds any;
        // otherwise entryItemBeanList is sent, even if null.
        if(templateLayoutSimulator != null && CollectionUtils.isNotEmpty(templateLayoutSimulator.getTemplateViews())){
            intent.putExtra("entry_template_data", (Serializable) templateLayoutSimulator.getTemplateViews());
        }else {
            intent.putExtra("entry_template_data", (Serializable) entryItemBeanList);
        }
        intent.putExtra("entry_structure",model.getStructure());
        intent.putExtra("view_key",model.getView_key());
        intent.putExtra("only_show",isDetail);
        intent.putExtra("entry_is_allow_add",entryItemIsAllowAdd);
        intent.putExtra("entry_is_allow_del",entryItemIsAllowDel);
        // The optional extras below are added only when their source is non-null; select_data is
        // the serialized getResultDataArrStr and is sent only when dataArray exists.
        if(sendDataArrStr != null){
            intent.putExtra("header_send_data",sendDataArrStr);
        }
        if(toolsHeaderControlEntryModels != null){
            intent.putExtra("item_val_control_model", (Serializable)toolsHeaderControlEntryModels);
        }
        if(dataArray != null){
            intent.putExtra("select_data",getResultDataArrStr());
        }
        BackResultModel backResultModel = getBackResultModel();
        intent.putExtra(RETURN_RESULT_MODEL, backResultModel);
        // The Intent is never started as an activity; it only carries these extras into the popup
        // before it is shown.
        entryPopwindow.initIntent(intent);
        entryPopwindow.show();
    }

    public void onMessageEvent(ToolsEventBusModel event) {
        if(entryPopwindow != null){
            entryPopwindow.onMessageEvent(event);
        }
    }
}
