/*
 * Edits an actual return bill on the generic edit-template screen and uses the same
 * ToolsActualReturnManagementCenter plugins as the create screen, registered on the inner template
 * layout. The center gets the template's object key before the base lays out the fields, and gets
 * it again from the loaded header. Header and entry data loaded by the base are then passed to the
 * center as well. After a successful network load, base configuration is applied only for the
 * actual-returned-money key, and submission requires the center's validation first.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.expectbill;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBean;
import com.jw.iworker.commonModule.iWorkerTools.view.EditTemplateActivity;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsEventBusManagementCenter;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;

/**
 * 实际回款单编辑页面
 */
public class ToolsEditActualReturnedActivity extends EditTemplateActivity{
    private ToolsActualReturnManagementCenter actualReturnManagementCenter;

    @Override
    protected void initView() {
        super.initView();
        templateLayout.getTemplateLayout().setPreClickPlugin(actualReturnManagementCenter);
        templateLayout.getTemplateLayout().setPreAddBeforePlugin(actualReturnManagementCenter);
        templateLayout.getTemplateLayout().addSetValueCallbackPlugin(actualReturnManagementCenter);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void initTemplateLayout(TemplateBean templateBean) {
        // The key is set before the base call, so the center already holds the template's key
        // while the base builds the layout.
        actualReturnManagementCenter.setObjectKey(templateBean.getObject_key());
        super.initTemplateLayout(templateBean);
    }

    @Override
    protected ToolsEventBusManagementCenter createToolsEventBusManagementCenter() {
        actualReturnManagementCenter = new ToolsActualReturnManagementCenter();
        return actualReturnManagementCenter;
    }

    @Override
    public void initTemplateData(TemplateBean templateBean, JSONObject headerJson) {
        super.initTemplateData(templateBean,headerJson);
        // The object_key read from the loaded header replaces the key taken earlier from the
        // template.
        actualReturnManagementCenter.setObjectKey(headerJson.getString("object_key"));
        actualReturnManagementCenter.setSourceBillData(templateLayout.getTemplateLayout(),headerJson);
    }

    @Override
    public void setTemplateEntryData(String entryObjectKey, JSONArray entryData) {
        super.setTemplateEntryData(entryObjectKey,entryData);
        // Runs after the base has filled the entry rows, so the center receives the same entry
        // array the layout just used.
        actualReturnManagementCenter.setSourceBillEntryData(templateLayout.getTemplateLayout(),entryData);
    }


    @Override
    protected boolean submitValidate() {
        // The center's check runs first and short-circuits, so the base validation runs only when
        // the center's check succeeds.
        return actualReturnManagementCenter.submitValidate() && super.submitValidate();
    }

    @Override
    public void networkSuccessfully(JSONObject resulstObject) {
        super.networkSuccessfully(resulstObject);
        TemplateBean templateBean = editTemplatePresenter.getmTemplateBean();
        if(templateBean != null){
            String signObjectKey = templateBean.getObject_key();
            // Other object keys leave the center's base configuration unapplied, and so does a
            // null template bean.
            if(ErpCommonEnum.BillType.BILL_ACTUAL_RETURNED_MONEY.getObject_key().equals(signObjectKey)){
                actualReturnManagementCenter.initBaseAllConfig(templateLayout.getTemplateLayout());
            }
        }
    }
}
