/*
 * Supplier editing screen built on the shared template editor, overriding only its title-bar
 * actions. Back closes the screen. Submit collects the form's node data and, when a presenter
 * exists, shows a progress dialog and asks the presenter to save the bill over the network.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.supplier;

import android.view.View;

import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.view.EditTemplateActivity;
import com.jw.iworker.util.PromptManager;

public class EditSupplierToolsActivity extends EditTemplateActivity {
    @Override
    protected void initEvent() {
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditSupplierToolsActivity.this.finish();
            }
        });
        setRightText(R.string.is_submit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Node data is gathered before the presenter check, so it runs even when no save
                // follows.
                EditSupplierToolsActivity.this.mAppointLayout.getNodeData();
                if (editTemplatePresenter!=null){
                    // The progress dialog is kept in the inherited materialDialog field, not a
                    // local variable, so it stays reachable after this click handler returns.
                    materialDialog = PromptManager.showIndeterminateProgressDialog(EditSupplierToolsActivity.this,getString(R.string.erp_is_purchase));
                    editTemplatePresenter.saveEditBillToNet(templateLayout,mAppointLayout,toolsBullAuditLayout,postId,dataId);
                }
            }
        });
    }
}
