/*
 * A tab strip form widget, 56dp high, whose tabs come from the radio_list_content array inside
 * item_config. The tab marked with is-check 1 starts checked, falling back to the first tab.
 * Clicking a tab records its index and posts event code 1 on the EventBus. That event carries this
 * widget's item key and the tab's actions, converted into value control models. Incoming values
 * are ignored, since backAction and setViewData do nothing.
 */
package com.jw.iworker.commonModule.form.view.formWidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.commonModule.form.model.RadioListItemModle;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsEventBusModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsHeaderControlEntryModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsItemValControlModel;
import com.jw.iworker.module.filter.view.filterWidgets.DateRangeRadioGroup;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ViewUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Tab strip built from radio_list_content. Its result is the id of the checked tab: the configured one until a tab is clicked.
 */
public class FromNewTabsView extends BaseFormView<String>{
    private DateRangeRadioGroup radioGroup;

    private List<RadioListItemModle> radioList;

    /**
     * Index into radioList of the checked tab. getResultValues checks its range before use.
     */
    private int currentIndex = 0;

    public FromNewTabsView(Context context) {
        super(context);
    }

    public FromNewTabsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FromNewTabsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initWidgetView(TemplateViewItemBean viewItemBean) {
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewUtils.dip2px(56)));
        radioGroup = new DateRangeRadioGroup(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        params.leftMargin = ViewUtils.dip2px(10);
        addView(radioGroup,params);
        String itemConfig = viewItemBean.getItem_config();
        JSONObject jsonObject = JSONObject.parseObject(itemConfig);
        getRadioList(jsonObject);
        setRadioButton();
    }

    /**
     * A null config or blank radio_list_content leaves radioList null, so setRadioButton adds no
     * tabs.
     */
    private void getRadioList(JSONObject jsonObject){
        if(jsonObject == null){
            return;
        }
        String listContent = jsonObject.getString("radio_list_content");
        if(StringUtils.isBlank(listContent)){
            return;
        }
        JSONArray listArray = JSONArray.parseArray(listContent);
        radioList = RadioListItemModle.parseFromJsonArray(listArray);
    }

    private void setRadioButton(){
        if(CollectionUtils.isEmpty(radioList)){
            return;
        }
        // When several tabs are flagged, the last one wins. For example, flags [0,1,1] check tab
        // 2, and no flags leave tab 0.
        int size = radioList.size();
        String[] tabs = new String[size];
        int position = 0;
        for(int i=0;i<size;i++){
            RadioListItemModle modle = radioList.get(i);
            String name = modle.getName();
            tabs[i] = name;
            if(modle.getIsCheck() == 1){
                position = i;
            }
        }
        radioGroup.setItemText(tabs);
        radioGroup.setChecked(position);
        currentIndex = position;
        radioGroup.setOnItemClickListener(new DateRangeRadioGroup.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                if(CollectionUtils.isEmpty(radioList)){
                    return;
                }
                // Positions outside the list are dropped, so dispatchEvent never reads past
                // radioList.
                if(position >= 0 && position < radioList.size()){
                    dispatchEvent(position);
                }
            }
        });
    }

    /**
     * currentIndex is updated before the event is posted, so the result already holds the clicked
     * tab while listeners react.
     */
    private void dispatchEvent(int index){
        currentIndex = index;
        List<ToolsItemValControlModel> controlModels =
                RadioListItemModle.Action.changeToValControlModel(radioList.get(index).getActions());
        ToolsHeaderControlEntryModel entryModel = new ToolsHeaderControlEntryModel();
        String itemKey = getFormWidgetModel().getItem_key();
        entryModel.setItemKey(itemKey);
        entryModel.setToolsItemValControlModels(controlModels);
        ToolsEventBusModel eventBusModel = new ToolsEventBusModel();
        eventBusModel.setEventCode(1);
        eventBusModel.setEventObject(entryModel);
        EventBus.getDefault().post(eventBusModel);
    }

    @Override
    protected void backAction(String dateStr) {

    }

    @Override
    protected String getResultValues() {
        // Returns "" for no tabs, an index out of range or a null item, so the result is never
        // null from these checks.
        if(CollectionUtils.isEmpty(radioList)){
            return "";
        }
        if(currentIndex < 0 || currentIndex >= radioList.size()){
            return "";
        }
        RadioListItemModle modle = radioList.get(currentIndex);
        if(modle == null){
            return "";
        }
        return modle.getId();
    }

    @Override
    public void setViewData(String viewData) {

    }

    @Override
    public boolean validForm() {
        return false;
    }

}
