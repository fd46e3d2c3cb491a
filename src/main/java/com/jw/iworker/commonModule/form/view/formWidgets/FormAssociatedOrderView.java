/*
 * Widget for picking associated orders. It shows the template item's title and the chosen value in
 * the base style layout. On tap, it either posts the computed post models on EventBus with code 5
 * or opens FormOrderTypeActivity. The chosen value comes back through setBackModel into backAction
 * and is kept as a string. setSelectItems also opens the picker and can add extra parameters built
 * from the selected items and the last post models.
 */
package com.jw.iworker.commonModule.form.view.formWidgets;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.commonModule.form.view.ToolsViewCommonHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.SelectKeyResultModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsEventBusModel;
import com.jw.iworker.commonModule.iWorkerTools.view.BatchNumber.ToolsBatchNumberListActivity;
import com.jw.iworker.commonModule.iWorkerTools.view.FormOrderTypeActivity;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsControlsConfigCenter;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.StringUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 *@Description  关联单据控件
 */
public class FormAssociatedOrderView extends NormalFromView<String> implements View.OnClickListener {
    /**
     * The shown value; backAction and setViewData set it and getResultValues returns it.
     */
    private String value;

    private List<SelectKeyResultModel> selectItems;

    public FormAssociatedOrderView(Context context) {
        super(context);
    }

    public FormAssociatedOrderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FormAssociatedOrderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initWidgetView(TemplateViewItemBean formWidgetModel) {
        // The title and click listener are applied only when the base style layout exists; without
        // it, taps do nothing.
        if (getBaseStyleContentLayout() != null){
            getBaseStyleContentLayout().setTitle(formWidgetModel.getName());
            setOnClickListener(this);
        }

    }

    @Override
    protected void backAction(String data) {
        this.value = data;
        getBaseStyleContentLayout().setValue(value);
    }

    @Override
    public String getResultValues() {
        return value;
    }


    @Override
    public void onClick(View view) {
        // A pre-click plugin can consume the tap, and then nothing else happens.
        if (preClickPlugin != null && preClickPlugin.onClickAndIsIntercept(this)) {
            return;
        }
        // Recomputes toolsPostDataModels. When that list is non-empty, the models are posted and
        // the picker is not opened here.
        detailDataProperty();

        if (CollectionUtils.isNotEmpty(toolsPostDataModels)){
            ToolsEventBusModel toolsEventBusModel = new ToolsEventBusModel();
            toolsEventBusModel.setEventCode(5);
            toolsEventBusModel.setEventObject(toolsPostDataModels);
            EventBus.getDefault().post(toolsEventBusModel);
            return;
        }
        jumpSelectBatchActivity(null);

    }
    private void jumpSelectBatchActivity(HashMap<String, Object> otherHashMap){
        // Tabs for the picker come from the item's data_property and are passed only when the list
        // is non-empty.
        List<String>  tabsList = ToolsControlsConfigCenter.handleAssociatedOrderTabs(getFormWidgetModel().getData_property());
        Intent intent = new Intent(getContext(), FormOrderTypeActivity.class);
        boolean is_multi = false;
        String itemConfig = getFormWidgetModel().getItem_config();
        // is_multi is true only when item_config holds the string "1" under is_multi.
        if (StringUtils.isNotBlank(itemConfig)) {
            JSONObject jsonObject = JSONObject.parseObject(itemConfig);
            if (jsonObject != null) {
                is_multi = "1".equals(jsonObject.getString("is_multi"));
            }
        }
        // Only for the two bill types named here, is_direct_return is also sent and takes the
        // value of is_multi.
        if(ErpCommonEnum.BillType.AP_PAYMENT_BILL.getObject_key().equals(getFormWidgetModel().getObject_key())||
                ErpCommonEnum.BillType.BILL_ACTUAL_RETURNED_MONEY.getObject_key().equals(getFormWidgetModel().getObject_key())){
            intent.putExtra("is_direct_return", is_multi);
        }
        intent.putExtra("is_multi", is_multi);
        intent.putExtra(OBJECT_KEY,getFormWidgetModel().getObject_key());
        intent.putExtra("db_field_name",getFormWidgetModel().getDb_field_name());
        if (otherHashMap!=null){
            //如果是单项的来的就是带其他的参数
            intent.putExtra(ToolsBatchNumberListActivity.HAS_OTHER_PARAM,otherHashMap);
        }
        if (CollectionUtils.isNotEmpty(tabsList)){
            intent.putExtra("tabs_list", (Serializable) tabsList);
        }
        // Adds the widget's result snapshot to the intent and starts the picker page.
        postReturnResultModelToPage(intent);
    }

    public void setViewData(String data) {
        this.value = data;
        getBaseStyleContentLayout().setValue(value);
    }

    @Override
    public boolean validForm() {
        return false;
    }

    @Override
    public void setSelectItems(List<SelectKeyResultModel> selectItems) {
        // A null or empty selection opens the plain picker. A non-empty one opens it only when
        // judgeDataStandard returns a map; a null map means nothing is opened.
        if (CollectionUtils.isNotEmpty(selectItems)){
            HashMap<String, Object> otherHashMap = judgeDataStandard(selectItems);
            if(otherHashMap!=null){
                 jumpSelectBatchActivity(otherHashMap);
            }
        }else {
            jumpSelectBatchActivity(null);
        }
    }

    private HashMap<String, Object>   judgeDataStandard(List<SelectKeyResultModel> selectItems){
        // Checks against toolsPostDataModels from the last detailDataProperty call and casts the
        // result to HashMap.
        return (HashMap<String, Object>) ToolsViewCommonHelper.judgeDataStandard(toolsPostDataModels, selectItems);
    }

}
