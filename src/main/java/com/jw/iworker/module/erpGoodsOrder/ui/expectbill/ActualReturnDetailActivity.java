/*
 * Detail screen for an actual return bill, built on the generic template detail screen. After the
 * base class sets up the bill actions, it reads the value shown in the back_amount_form field.
 * Depending on that value, it hides one of two source fields.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.expectbill;

import android.view.View;

import com.jw.iworker.commonModule.form.view.TemplateLayout;
import com.jw.iworker.commonModule.form.view.formWidgets.BaseFormView;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBillDetailModel;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsAllTemplateDetailActivity;
import com.jw.iworker.module.ppc.expectedReturn.model.ErpButton;
import com.jw.iworker.util.StringUtils;

/**
 * 实际回款单详情页面
 */
public class ActualReturnDetailActivity extends ToolsAllTemplateDetailActivity {

    /**
     * Calls the base first and then works on the current layout of dataTemplateLayout, so the
     * fields below are looked up after the base setup has run.
     */
    @Override
    public void initBillAction(ErpButton erpButton,ToolsBillDetailModel toolsBillDetailModel, int ronghejigouID){
        super.initBillAction(erpButton,toolsBillDetailModel,ronghejigouID);
        TemplateLayout currentTemplateLayout = dataTemplateLayout.getTemplateLayout();

        // Each lookup by database field name can return null when the template lacks that field,
        // so every view is checked before use.
        BaseFormView back_amount_form = currentTemplateLayout.getToolsViewForDbFieldName("back_amount_form");
        if(back_amount_form  != null){
            String backType = back_amount_form.getBackResultModel().getValues();
            // A value containing 预 hides source_bill_no, and a value containing 直接 hides
            // source_order_customer_no. Because 预 is tested first, a value containing both hides
            // only source_bill_no. A blank value, or any other value, hides nothing.
            if(StringUtils.isNotBlank(backType) && backType.contains("预")){
                BaseFormView source_bill_no = currentTemplateLayout.getToolsViewForDbFieldName("source_bill_no");
                if(source_bill_no != null){
                    source_bill_no.setVisibility(View.GONE);
                }
            }else if(StringUtils.isNotBlank(backType) && backType.contains("直接")){
                BaseFormView source_order_customer_no = currentTemplateLayout.getToolsViewForDbFieldName("source_order_customer_no");
                if(source_order_customer_no != null){
                    source_order_customer_no.setVisibility(View.GONE);
                }
            }

        }

    }
}
