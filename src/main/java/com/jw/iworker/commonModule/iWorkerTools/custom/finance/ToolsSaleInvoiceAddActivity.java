/*
 * Sales invoice creation screen. The title bar gets a submit action, which validates and then
 * sends the bill, and a staging action, which saves without validating. Validation applies only
 * after an invoice type is chosen. It then checks every row of every entry view for a tax rate and
 * for a sum amount that matches a positive amount.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.finance;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.form.view.formWidgets.FormEntryTitleView;
import com.jw.iworker.commonModule.iWorkerTools.view.NewTemplateActivity;
import com.jw.iworker.util.ToastUtils;

import java.util.List;

/**
 * 销售发票创建
 */
public class ToolsSaleInvoiceAddActivity extends NewTemplateActivity {


    @Override
    public void setTemplateTitle(final String title) {
        setText(title);
        setRightText(R.string.is_submit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both actions do nothing while the presenter is null.
                if (newTemplatePresenter != null) {
                    if (!submitValidate()) {
                        return;
                    }
                    newTemplatePresenter.sendBillToNet(templateLayout, mAppointLayout, toolsBullAuditLayout);
                }
            }
        });
        setRightStaging(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (newTemplatePresenter != null) {
                    // Staging skips submitValidate, so incomplete rows can still be saved; the
                    // is_posting string is passed to the presenter.
                    newTemplatePresenter.saveBillToNet(templateLayout, mAppointLayout, toolsBullAuditLayout, getString(R.string.is_posting));
                }
            }
        });
    }

    @Override
    protected boolean submitValidate() {
        // With no invoice type name, all checks are skipped and validation passes.
        String invoiceTypeName = templateLayout.getToolsViewValForDbFieldName("invoice_type_name");
        if (!TextUtils.isEmpty(invoiceTypeName)) {
            List<FormEntryTitleView> list = templateLayout.getFormEntryTitleView();
            for (FormEntryTitleView view : list) {
                try {
                    JSONArray jsonArray = view.getResultDataArr(); //获取View的全部数据
                    // A row fails if it lacks tax_rate, or if its amount is positive and
                    // sum_amount is present but null or zero. For example, amount 100 with
                    // sum_amount 0 fails, while amount 100 with no sum_amount key passes. Both
                    // failures show the same toast.
                    for (int a = 0; a < jsonArray.size(); a++) {
                        JSONObject jsonObject = (JSONObject) jsonArray.get(a); //逐行检查
                        if (null != jsonObject) {
                            if (!jsonObject.containsKey("tax_rate")) {
                                ToastUtils.showLong(getString(R.string.tip_tax_rate_not_set));
                                return false;
                            } else {
                                if(jsonObject.containsKey("amount")) {
                                    Double d = jsonObject.getDouble("amount");
                                    if(d != null && d > 0 && jsonObject.containsKey("sum_amount")) {
                                        Double d1 = jsonObject.getDouble("sum_amount");
                                        if(d1 == null || d1 != null && d1 == 0) {
                                            ToastUtils.showLong(getString(R.string.tip_tax_rate_not_set));
                                            return false;
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // An exception while reading a view is printed and the rest of that view's
                    // rows are skipped; checking goes on with the next view.
                    e.printStackTrace();
                }

            }
        }



        return true;
    }
}
