/*
 * Supplier form built on the shared template screen: the title is set to the template name, and
 * the submit button passes the template, appoint and audit layouts plus a posting message to the
 * presenter's saveBillToNet.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.supplier;

import android.view.View;

import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.view.NewTemplateActivity;

public class NewSupplierToolsActivity extends NewTemplateActivity {
    @Override
    public void setTemplateTitle(String templateName) {
        setText(templateName);
        setRightText(R.string.is_submit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submitting does nothing while the presenter is still null.
                if (newTemplatePresenter != null) {
                    newTemplatePresenter.saveBillToNet(
                            templateLayout,
                            mAppointLayout,
                            toolsBullAuditLayout,
                            NewSupplierToolsActivity.this.getString(R.string.is_posting));
                }
            }
        });
    }
}
