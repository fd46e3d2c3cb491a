/*
 * Checks whether a bill's line items run past the customer's credit, builds the warning text for
 * that case, shows the confirm dialog, and loads the customer's credit values into the form. The
 * state these methods share is the set of TemplateLayout fields looked up by db field name.
 * getCustomerCreditData writes customer_credit_amount and credit_audit_status_id into the layout.
 * checkCustomerCreditIsExceed later reads those two fields along with the switch and strength
 * fields, then sums original_amount over every entry row. Its TipBean result tells the caller
 * whether the total exceeded the credit and whether the operation must stop.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.customerVerify;

import android.content.Context;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.form.view.TemplateLayout;
import com.jw.iworker.commonModule.form.view.formWidgets.BaseFormView;
import com.jw.iworker.commonModule.form.view.formWidgets.FormEntryTitleView;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.util.GlobalVariableUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.HashMap;
import java.util.List;

public class ToolsCustomerCreditVerifyHelper {

    public static final String VALID_STRENGTH_WARNING = "warning";
    /**
     * Value of credit_control_strength that genrateTipText treats as a hard stop: it sets the
     * cancel flag instead of offering to continue.
     */
    public static final String VALID_STRENGTH_CANCEL = "cancel";

    /**
     * True only when both is_open_credit_management and is_credit_warning read exactly "1". A null
     * layout, a missing field or any other value such as "true" gives false.
     */
    public static boolean checkBillIsNeedVerify(TemplateLayout templateLayout) {
        if (templateLayout != null) {
            String creditOpen = templateLayout.getToolsViewValForDbFieldName("is_open_credit_management");
            String creditWarning = templateLayout.getToolsViewValForDbFieldName("is_credit_warning");
            if ("1".equals(creditOpen) && "1".equals(creditWarning)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns a TipBean with both flags false and a null tip when checking is off, when there are
     * no entry views, or when the total stays within the credit.
     */
    public static TipBean checkCustomerCreditIsExceed(TemplateLayout templateLayout) {
        TipBean tipBean = new TipBean();
        if (!checkBillIsNeedVerify(templateLayout)) {
            return tipBean;
        }

        String credit = templateLayout.getToolsViewValForDbFieldName("customer_credit_amount");
        double creditVal = 0;
        // An empty, null or non-numeric credit is caught here and leaves creditVal at 0, so any
        // positive line total then counts as exceeding.
        try {
            creditVal = Double.parseDouble(credit);
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<FormEntryTitleView> formEntryTitleViewList = templateLayout.getFormEntryTitleView();
        if (formEntryTitleViewList == null) {
            return tipBean;
        }

        double originAmount = 0;
        // Adds up original_amount across every entry table and every row. A row that is not a
        // JSONObject, or that lacks the key, is skipped, and the cast failure is only logged.
        for (FormEntryTitleView titleView : formEntryTitleViewList) {

            JSONArray resultDataArr = titleView.getResultDataArr();
            if (resultDataArr != null && resultDataArr.size() > 0) {
                for (int j = 0; j < resultDataArr.size(); j++) {
                    try {
                        JSONObject jsonObject = (JSONObject) resultDataArr.get(j);
                        if (jsonObject != null && jsonObject.containsKey("original_amount")) {
                            originAmount += jsonObject.getDoubleValue("original_amount");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }


        // The comparison is strict. With a credit of 1000, a total of 1000 passes and a total of
        // 1000.01 is flagged.
        if (creditVal - originAmount < 0) {
            String auditStatusId = templateLayout.getToolsViewValForDbFieldName("credit_audit_status_id");
            String controlStrength = templateLayout.getToolsViewValForDbFieldName("credit_control_strength");
            genrateTipText(tipBean, auditStatusId, controlStrength, creditVal);
            tipBean.setExceedCredit(true);
        }

        return tipBean;
    }

    /**
     * @param auditStatusId 1为启用客户信用特批
     * @param creditControlStrength 信用控制强度
     */
    private static void genrateTipText(TipBean tipBean, String auditStatusId, String creditControlStrength, double creditVal) {
        // creditVal is printed through double's string form, so a credit of 1000 appears as
        // "1000.0" in the message.
        StringBuffer strBuffer = new StringBuffer("可用额度为 " + creditVal + ",已信用超标，");

        // The cancel strength is checked first, so it wins even when special approval is on. Only
        // this branch sets the cancel flag.
        if (VALID_STRENGTH_CANCEL.equals(creditControlStrength)) {
            strBuffer.append("不能完成操作。");
            tipBean.setCancel(true);
        } else if ("1".equals(auditStatusId)) {
            strBuffer.append("该客户已启用信用特批，是否继续完成操作？");
        } else {
            strBuffer.append("是否继续完成操作？");
        }

        tipBean.setTip(strBuffer.toString());
    }


    /**
     * The dialog cannot be dismissed with back or an outside tap, so the user must press a button.
     * It is returned so the caller can dismiss it later.
     */
    public static MaterialDialog showSubmitDialog(Context context, String tip, MaterialDialog.ButtonCallback buttonCallback) {
        return new MaterialDialog.Builder(context)
                .title("提示")
                .theme(Theme.LIGHT)
                .content(tip)
                .cancelable(false)
                .callback(buttonCallback)
                .positiveText(R.string.is_ensure)
                .neutralText(R.string.is_cancel)
                .show();
    }

    public interface GetCustomerCreditCallback {
        void onFinish();

        void onError(String error);
    }


    /**
     * Returns without sending a request, and without calling back, when callback is null or
     * customerId is empty.
     */
    public static void getCustomerCreditData(String customerId, final TemplateLayout templateLayout, final GetCustomerCreditCallback callback) {

        if (callback == null) {
            return;
        }

        if (TextUtils.isEmpty(customerId)) {
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("customer_id", customerId);
        params.put("company_id", GlobalVariableUtils.getCompanyId());

        NetworkLayerApi.getCustomerCreditData(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                if (response != null) {

                    if (response.containsKey("customer_id")) {
                        String customerIdVal = response.getString("customer_id");
                        // A response with an empty customer_id only triggers a toast; the fields
                        // below are still processed and onFinish still runs.
                        if (TextUtils.isEmpty(customerIdVal)) {
                            ToastUtils.showLong("该客户未设置信用额度，默认为0，如需继续正常做单请前往CRM模块客户资料设置信用额度");
                        }
                    }

                    if (response.containsKey("credit_amount_end")) {
                        String credit = response.getString("credit_amount_end");
                        BaseFormView baseFormView = templateLayout.getToolsViewForDbFieldName("customer_credit_amount");
                        if (baseFormView != null) {
                            // A credit that checkStrIsValid rejects is written as "0", so the
                            // later comparison still has a number to work with.
                            if (!StringUtils.checkStrIsValid(credit)) {
                                baseFormView.updateViewData("0");
                            } else {
                                baseFormView.updateViewData(credit);
                            }
                        }
                    }

                    if (response.containsKey("credit_audit_status_id")) {
                        String creditAuditStatusId = response.getString("credit_audit_status_id");
                        BaseFormView baseFormView = templateLayout.getToolsViewForDbFieldName("credit_audit_status_id");
                        // An invalid audit status leaves the existing field value in place rather
                        // than clearing it.
                        if (baseFormView != null && StringUtils.checkStrIsValid(creditAuditStatusId)) {
                            baseFormView.updateViewData(creditAuditStatusId);
                        }
                    }

                }

                // Runs even when the response is null, so the caller is always told the request
                // ended.
                callback.onFinish();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                callback.onError(error.getMessage());
            }
        });

    }

    /**
     * Result of checkCustomerCreditIsExceed. The tip is set only when isExceedCredit is true, and
     * isCancel is true only under the cancel strength.
     */
    static class TipBean {
        private boolean isCancel;
        private boolean isExceedCredit;
        private String tip;

        public boolean isCancel() {
            return isCancel;
        }

        public void setCancel(boolean cancel) {
            isCancel = cancel;
        }

        public boolean isExceedCredit() {
            return isExceedCredit;
        }

        public void setExceedCredit(boolean exceedCredit) {
            isExceedCredit = exceedCredit;
        }

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }
    }
}
