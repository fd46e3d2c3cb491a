/*
 * Activity for creating a bill, with a credit prompt that it raises on response code 7. When the
 * server replies with code 7, it shows the server message in a confirm dialog. On confirm, it
 * flags the presenter and resubmits the same form. Setting customer_name clears the flag, so the
 * next submit is checked again.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.customerVerify;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jw.iworker.commonModule.form.view.formWidgets.BaseFormView;
import com.jw.iworker.commonModule.iWorkerTools.model.IWorkerTemplateManager;
import com.jw.iworker.commonModule.iWorkerTools.plugins.ToolsSetValueCallbackPlugin;
import com.jw.iworker.commonModule.iWorkerTools.presenter.NewTemplatePresenter;
import com.jw.iworker.commonModule.iWorkerTools.view.NewTemplateActivity;
import com.jw.iworker.io.base.ResponseCodeHandler;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.ToastUtils;

public class ToolsCustomerVerifyBillAddActivity extends NewTemplateActivity {

    public static final String KEY_CUSTOMER_NAME = "customer_name";

    /**
     * Kept so that an earlier dialog is dismissed before a new one is shown, and so that it is
     * dismissed in onDestroy.
     */
    private MaterialDialog submitDialog;

    @Override
    protected NewTemplatePresenter initPresenter() {
        // The casts to ToolsCustomerVerifyAddPresenter below depend on this presenter type.
        return new ToolsCustomerVerifyAddPresenter(this, IWorkerTemplateManager.getInstance());
    }


    @Override
    protected void initView() {
        super.initView();

        templateLayout.addSetValueCallbackPlugin(new ToolsSetValueCallbackPlugin() {
            @Override
            public void onSetValue(BaseFormView baseFormView, String dbFieldName, String value) {
                // Matches customer_name case-insensitively and ignores null values.
                if (value != null && KEY_CUSTOMER_NAME.equalsIgnoreCase(dbFieldName)) {
                    // 重置信用超标提示标识， 等待提交再次校验提示
                    ((ToolsCustomerVerifyAddPresenter) newTemplatePresenter).setCheckCustomerCredit(false);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PromptManager.dismissDialog(submitDialog);
    }

    @Override
    public void networkFailure() {
        super.networkFailure();
        int currentCode = ResponseCodeHandler.getCurrentCode();
        String msg = ResponseCodeHandler.getMessage();

        // Only code 7 opens the confirm dialog, as a credit check (second argument true). Any
        // other code just shows the message in a toast.
        if (currentCode == 7) {
            initSubmitDialog(msg, true, false);
        } else {
            ToastUtils.showLong(msg);
        }
    }

    /**
     * 初始化提交对话框
     *
     * @param isCheckCustomerCredit 是否是信用检查
     * @param isCheckHandNegative   是确认手工负库存
     */
    private void initSubmitDialog(String msg, final boolean isCheckCustomerCredit, final boolean isCheckHandNegative) {

        // Dismissing the old dialog first keeps at most one prompt on screen.
        PromptManager.dismissDialog(submitDialog);
        submitDialog = ToolsCustomerCreditVerifyHelper.showSubmitDialog(this, msg, new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                super.onPositive(dialog);
                dialog.dismiss();
                // Each branch clears the other flag. If both arguments were true, the
                // negative-stock branch would run last and win.
                if (isCheckCustomerCredit) {
                    ((ToolsCustomerVerifyAddPresenter) newTemplatePresenter).setCheckCustomerCredit(true);
                    newTemplatePresenter.setCheckHandNegative(false);
                }
                if (isCheckHandNegative) {
                    ((ToolsCustomerVerifyAddPresenter) newTemplatePresenter).setCheckCustomerCredit(false);
                    newTemplatePresenter.setCheckHandNegative(true);
                }
                // Resubmits with the same layouts, so sendBillToNet repeats the upload and
                // required-field checks.
                newTemplatePresenter.sendBillToNet(templateLayout, mAppointLayout, toolsBullAuditLayout);
            }
        });
    }

}
