/*
 * Creates an actual return bill on the generic new-template screen and hands the bill-specific
 * logic to a ToolsActualReturnManagementCenter. initView registers that center as the layout's
 * pre-click, pre-add and set-value plugin, and initData gives it the object key. When the template
 * arrives, the center's base configuration is applied only for the actual-returned-money object
 * key, and extra parameters are passed on when there are any. In push mode, the source bill header
 * and the first entry group are copied into the layout. On submit, the center's check must pass
 * before the base check runs.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.expectbill;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBean;
import com.jw.iworker.commonModule.iWorkerTools.presenter.ToolsBusinessHelp;
import com.jw.iworker.commonModule.iWorkerTools.view.NewTemplateActivity;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsEventBusManagementCenter;
import com.jw.iworker.db.Helper.PreferFlowTypeModelHelper;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.CreateItemUtils;

/**
 * 实际回款单新建页面
 */
public class ToolsCreateActualReturnedActivity extends NewTemplateActivity{
    /**
     * Assigned only in createToolsEventBusManagementCenter, so every other method here relies on
     * that factory having run first.
     */
    private ToolsActualReturnManagementCenter actualReturnManagementCenter;
    @Override
    protected void initView() {
        super.initView();
        templateLayout.setPreClickPlugin(actualReturnManagementCenter);
        templateLayout.setPreAddBeforePlugin(actualReturnManagementCenter);
        templateLayout.addSetValueCallbackPlugin(actualReturnManagementCenter);
    }

    @Override
    protected void initData() {
        super.initData();
        newTemplatePresenter.setNotInitValue(isPush);
        actualReturnManagementCenter.setObjectKey(objectKey);
        // Only for the actual-returned-money key does the flow-type preference at
        // RETURNED_MONEY_INDEX get increased, using the return-money label.
        if(ErpCommonEnum.BillType.BILL_ACTUAL_RETURNED_MONEY.getObject_key().equals(objectKey)){
            PreferFlowTypeModelHelper.preferFlowTypeIncreasing(CreateItemUtils.RETURNED_MONEY_INDEX,getString(R.string.flow_return_money),"");
        }
    }

    @Override
    protected ToolsEventBusManagementCenter createToolsEventBusManagementCenter() {
        actualReturnManagementCenter = new ToolsActualReturnManagementCenter();
        return actualReturnManagementCenter;
    }

    @Override
    public void getTemplateSuccessfully() {
        super.getTemplateSuccessfully();
        TemplateBean templateBean = newTemplatePresenter.getmTemplateBean();
        if(templateBean != null){
            String signObjectKey = templateBean.getObject_key();
            if(ErpCommonEnum.BillType.BILL_ACTUAL_RETURNED_MONEY.getObject_key().equals(signObjectKey)){
                actualReturnManagementCenter.initBaseAllConfig(templateLayout);
            }
        }
        initTemplateLayoutOtherParam();
    }

    /**
     * Does nothing when otherParam is null or empty. Otherwise the object key is set on the center
     * again before the parameters are applied to the layout.
     */
    private void initTemplateLayoutOtherParam() {
        if(CollectionUtils.isNotEmpty(otherParam)){
            actualReturnManagementCenter.setObjectKey(objectKey);
            actualReturnManagementCenter.initTemplateLayoutOtherParam(templateLayout,otherParam);
        }
    }


    @Override
    protected boolean submitValidate() {
        // The center's check runs first, and && short-circuits, so the base validation is skipped
        // whenever the center's check fails.
        return actualReturnManagementCenter.submitValidate() && super.submitValidate();
    }

    @Override
    public void initPushData(){
        // Runs only for a push that has a loaded source bill. The header reaches setSourceBillData
        // after the generic detail copy, and only the data array of the first entry group is
        // passed on. An empty entry list or an empty data array leaves the entries untouched.
        if (isPush && toolsBillDetailModel != null) {
            ToolsBusinessHelp.initBillDetail(toolsBillDetailModel, templateLayout);
            JSONObject headerJson = JSONObject.parseObject(toolsBillDetailModel.getHeader());
            actualReturnManagementCenter.setSourceBillData(templateLayout, headerJson);
            JSONArray jsonArray = JSONObject.parseArray(toolsBillDetailModel.getEntrys());
            if (CollectionUtils.isNotEmpty(jsonArray)) {
                JSONObject object = jsonArray.getJSONObject(0);
                JSONArray dataArray = object.getJSONArray("data");
                if (CollectionUtils.isNotEmpty(dataArray)) {
                    actualReturnManagementCenter.setSourceBillEntryData(templateLayout, dataArray);
                }
            }
        }
    }
}
