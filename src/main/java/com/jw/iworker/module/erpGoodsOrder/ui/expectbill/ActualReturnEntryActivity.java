/*
 * Entry screen for an actual return bill, built on the template entry screen. After the base class
 * adds its template layouts, it switches on four amount fields through setEnabledBySelf(true) in
 * every entry item view held in viewMap.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.expectbill;

import com.jw.iworker.commonModule.form.view.TemplateLayout;
import com.jw.iworker.commonModule.form.view.formWidgets.BaseFormView;
import com.jw.iworker.commonModule.form.view.formWidgets.StoreToolsEntryItemView;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsEntryTemplateActivity;

/**
 * 实际回款单录入
 */
public class ActualReturnEntryActivity extends ToolsEntryTemplateActivity {

    @Override
    protected void addTemplateLayout(boolean isSet, boolean isActivityInIt) {
        // The base call comes first, so the loop then walks whatever item views viewMap holds once
        // the layouts have been added.
        super.addTemplateLayout(isSet,isActivityInIt);
        for (StoreToolsEntryItemView storeToolsEntryItemView : viewMap.values()) {
            // Null values in the map are skipped.
            if(storeToolsEntryItemView != null ){
                TemplateLayout currentTemplateLayout = storeToolsEntryItemView.getTemplateLayout();
                // A field missing from an item's template comes back null and is skipped, so an
                // item with only some of the four fields still gets those fields enabled.
                BaseFormView this_repay_amount = currentTemplateLayout.getToolsViewForDbFieldName("this_repay_amount");
                if(this_repay_amount != null){
                    this_repay_amount.setEnabledBySelf(true);
                }
                BaseFormView this_prepayment = currentTemplateLayout.getToolsViewForDbFieldName("this_prepayment");
                if(this_prepayment != null){
                    this_prepayment.setEnabledBySelf(true);
                }
                BaseFormView back_amount = currentTemplateLayout.getToolsViewForDbFieldName("back_amount");
                if(back_amount != null){
                    back_amount.setEnabledBySelf(true);
                }
                BaseFormView pre_back_amount = currentTemplateLayout.getToolsViewForDbFieldName("pre_back_amount");
                if(pre_back_amount != null){
                    pre_back_amount.setEnabledBySelf(true);
                }
            }
        }
    }
}
