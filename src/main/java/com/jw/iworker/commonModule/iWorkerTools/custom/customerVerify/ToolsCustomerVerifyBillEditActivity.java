/*
 * Activity for editing a bill, with the same credit prompt as the create screen. Response code 7
 * opens a confirm dialog. On confirm, it sets the credit flag on the edit presenter and resubmits
 * through sendEditBillToNet with postId and dataId. Changing customer_name clears the flag. After
 * the template loads, it copies the configured credit control strength into the
 * credit_control_strength field, which checkCustomerCreditIsExceed reads.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.customerVerify;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.form.view.formWidgets.BaseFormView;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBeanHelper;
import com.jw.iworker.commonModule.iWorkerTools.model.IWorkerTemplateManager;
import com.jw.iworker.commonModule.iWorkerTools.plugins.ToolsSetValueCallbackPlugin;
import com.jw.iworker.commonModule.iWorkerTools.presenter.EditTemplatePresenter;
import com.jw.iworker.commonModule.iWorkerTools.view.EditTemplateActivity;
import com.jw.iworker.io.base.ResponseCodeHandler;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.ToastUtils;

public class ToolsCustomerVerifyBillEditActivity extends EditTemplateActivity {


    /**
     * Kept so that an earlier dialog is dismissed before a new one is shown, and so that it is
     * dismissed in onDestroy.
     */
    private MaterialDialog submitDialog;

    @Override
    protected EditTemplatePresenter initPresenter() {
        // The casts to ToolsCustomerVerifyEditPresenter below depend on this presenter type.
        return new ToolsCustomerVerifyEditPresenter(this, IWorkerTemplateManager.getInstance());
    }


    @Override
    protected void initView() {
        super.initView();

        // The field callback is attached to the inner layout, which is the one that holds the form
        // fields.
        templateLayout.getTemplateLayout().addSetValueCallbackPlugin(new ToolsSetValueCallbackPlugin() {
            @Override
            public void onSetValue(BaseFormView baseFormView, String dbFieldName, String value) {
                // Uses the same customer_name key as the create screen, matched
                // case-insensitively, and ignores null values.
                if (value != null && ToolsCustomerVerifyBillAddActivity.KEY_CUSTOMER_NAME.equalsIgnoreCase(dbFieldName)) {
                    // 重置信用超标提示标识， 等待提交再次校验提示
                    ((ToolsCustomerVerifyEditPresenter) editTemplatePresenter).setCheckCustomerCredit(false);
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
    public void initTemplateLayout(TemplateBean templateBean) {
        super.initTemplateLayout(templateBean);
        // Runs after the base setup, so the credit_control_strength field exists when it is looked
        // up.
        parseCustomerCreditConfig(templateBean);
    }

    @Override
    public void networkFailure() {
        super.networkFailure();
        int currentCode = ResponseCodeHandler.getCurrentCode();
        String code_tip = ResponseCodeHandler.getMessage();

        // Only code 7 opens the confirm dialog; any other code just shows the message in a toast.
        if (currentCode == 7) {
            initSubmitDialog(code_tip);
        } else {
            ToastUtils.showLong(code_tip);
        }
    }


    /**
     * 初始化提交对话框
     */
    private void initSubmitDialog(String msg) {
        // Dismissing the old dialog first keeps at most one prompt on screen.
        PromptManager.dismissDialog(submitDialog);
        submitDialog = ToolsCustomerCreditVerifyHelper.showSubmitDialog(this, msg, new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                super.onPositive(dialog);
                dialog.dismiss();

                ((ToolsCustomerVerifyEditPresenter) editTemplatePresenter).setCheckCustomerCredit(true);

                mAppointLayout.getNodeData();
                if (editTemplatePresenter != null) {
                    // The progress dialog is stored in the inherited materialDialog field before
                    // the request is sent.
                    materialDialog = PromptManager.showIndeterminateProgressDialog(ToolsCustomerVerifyBillEditActivity.this, getString(R.string.is_posting));
                    editTemplatePresenter.sendEditBillToNet(templateLayout, mAppointLayout, toolsBullAuditLayout, postId, dataId);
                }
            }
        });
    }


    /**
     * Looks up the control-strength message for this template's view key and writes it into the
     * form. A null template bean does nothing.
     */
    private void parseCustomerCreditConfig(TemplateBean templateBean) {
        if (templateBean != null) {
            String message = TemplateBeanHelper.getInfoMessage(templateBean.getView_key(), "info.customer_credit.control_strength");
            BaseFormView baseFormView = templateLayout.getTemplateLayout().getToolsViewForDbFieldName("credit_control_strength");
            // Templates without a credit_control_strength field are left unchanged.
            if (baseFormView != null) {
                baseFormView.updateViewData(message);
            }
        }
    }

}
