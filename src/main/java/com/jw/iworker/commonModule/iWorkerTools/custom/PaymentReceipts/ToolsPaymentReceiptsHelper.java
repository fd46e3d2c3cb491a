/*
 * Computes a due date from payment terms and writes it into a date field of the form; both the
 * payment screens and the receipt screens call it.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.PaymentReceipts;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.commonModule.form.model.BackResultModel;
import com.jw.iworker.commonModule.form.view.TemplateLayout;
import com.jw.iworker.commonModule.form.view.formWidgets.BaseFormView;
import com.jw.iworker.commonModule.iWorkerTools.custom.purchaseStock.PaymentTermsHandleHelp;
import com.jw.iworker.commonModule.iWorkerTools.custom.purchaseStock.PaymentTermsModel;

public class ToolsPaymentReceiptsHelper {
    public static void dateHandle(BackResultModel model, TemplateLayout templateLayout, String conditionDbFieldName, String dateDbFieldName){
        // Only results for the condition field are handled, and results for other fields return at
        // once; conditionDbFieldName must be non-null.
        if (conditionDbFieldName.equals(model.getDb_field_name())) {
            // This cast sits outside the try, so a post value that is not a String throws out of
            // the method.
            String paymentTermsModelJsonString = (String) model.getPostValues();
            try {
                PaymentTermsModel paymentTermsModel = JSONObject.parseObject(paymentTermsModelJsonString, PaymentTermsModel.class);
                long handlerDate = PaymentTermsHandleHelp.handlerDate(System.currentTimeMillis(), paymentTermsModel);
                BaseFormView repayDateView = templateLayout.getToolsViewForDbFieldName(dateDbFieldName);
                // A result of 0 or less, or a missing date field, leaves the view untouched.
                if (repayDateView != null && handlerDate > 0){
                    // Milliseconds become whole seconds as text; for example, 86,400,500 ms gives
                    // "86400".
                    repayDateView.setViewData(String.valueOf(handlerDate / 1000));
                }
            } catch (Exception e) {
                // Parse or date errors are printed and swallowed, leaving the date field as it
                // was.
                e.printStackTrace();
            }
        }
    }
}
