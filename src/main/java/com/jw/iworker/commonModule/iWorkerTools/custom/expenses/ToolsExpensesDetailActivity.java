/*
 * Stops action code 23 on an expense bill's action bar when the bill header carries a non-zero
 * project id, and asks the server to validate the project budget for the header's data_id first.
 * If the check passes, action 23 is invoked again at once. If it fails, a budget popup appears,
 * and its two buttons re-invoke action 23 or action 17. The interceptor, the server callback and
 * the popup share the isShownBudgetExceededTip flag: it is raised just before each re-invoke so
 * the interceptor lets the action through, and it is cleared when the popup is dismissed.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.expenses;

import android.text.TextUtils;
import android.widget.PopupWindow;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBillDetailModel;
import com.jw.iworker.help.PopWindowViewHelper;
import com.jw.iworker.module.flow.ui.ErpDetailsActivity;
import com.jw.iworker.module.ppc.expectedReturn.model.ErpButton;
import com.jw.iworker.util.JSONParseUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.ActionLayout;

/**
 * Detail screen for expense bills. Before a submit, it can stop the action, show a loading
 * dialog and check the project budget when the bill header names a project.
 */
public class ToolsExpensesDetailActivity extends ErpDetailsActivity {
    /**
     * Created on the first failed budget check and reused for every later failure.
     */
    private ExpensesBudgetPopwindow projectBudgetPopwindow;
    private String projectId;
    /**
     * Both values come from the bill header in initBillAction. If parsing fails they keep their
     * previous values (null and 0 at first), and fastjson's getLongValue also gives 0 for a
     * missing data_id.
     */
    private long afrId;
    private MaterialDialog loadDialog;
    /**
     * While true, the interceptor returns false, so action 23 runs without another check. Only the
     * popup's dismiss listener clears it, so after a passed check it stays true for later clicks
     * as well.
     */
    private boolean isShownBudgetExceededTip;

    /**
     * Both buttons raise the flag before re-invoking, so the interceptor does not stop the action
     * a second time.
     */
    private void initBudgetPopwindow() {
        projectBudgetPopwindow = new ExpensesBudgetPopwindow(ToolsExpensesDetailActivity.this);
        projectBudgetPopwindow.setListener(new ExpensesProjectBudgetValidHelper.WarningActionListener() {
            @Override
            public void submitAction() {
                isShownBudgetExceededTip = true;
                actionLayout.invokeMethod(23);
            }

            @Override
            public void returnAction() {
                isShownBudgetExceededTip = true;
                actionLayout.invokeMethod(17);
            }
        });
        // Closing the popup re-arms the check for the next click and sets the activity layout back
        // to full opacity.
        projectBudgetPopwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isShownBudgetExceededTip = false;
                PopWindowViewHelper.setLayoutAlpha(ToolsExpensesDetailActivity.this, 1f);
            }
        });
    }

    @Override
    public void initBillAction(ErpButton erpButton, ToolsBillDetailModel billDetailModel, int billId) {
        // The base setup runs first, and everything after it only adds the budget interceptor.
        super.initBillAction(erpButton, billDetailModel, billId);
        // If there is no model or the header is empty, the interceptor is never installed, so
        // action 23 runs with no budget check.
        if (billDetailModel == null) {
            return;
        }
        String header = billDetailModel.getHeader();
        if (TextUtils.isEmpty(header)) {
            return;
        }
        // A header that is not valid JSON is only logged. On a first load projectId then stays
        // null, which turns the check off.
        try {
            JSONObject jsonObject = (JSONObject) JSONObject.parse(header);
            projectId = JSONParseUtils.getJsonObjString(jsonObject, "project_id");
            afrId = jsonObject.getLongValue("data_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        actionLayout.setActionBtnClickListner(new ActionLayout.ActionBtnClickListner() {
            @Override
            public boolean onBtnClickAndIsIntercept(int action) {
                // Returning true swallows the click, and returning false lets actionLayout carry
                // out the action. Only code 23 is ever intercepted.
                if (action == 23) {
                    if (TextUtils.isEmpty(projectId) || "0".equals(projectId) || isShownBudgetExceededTip) {
                        return false;
                    }
                    // throws if the project id is not numeric
                    Long.parseLong(projectId);
                    loadDialog = PromptManager.showMaterialLoadView(ToolsExpensesDetailActivity.this, getString(R.string.is_posting), true);
                    // A passed check resubmits at once; otherwise the popup offers the way on.
                    ExpensesProjectBudgetValidHelper.validProjectBudget(afrId, new Response.Listener<ExpensesProjectValidBean>() {
                        @Override
                        public void onResponse(ExpensesProjectValidBean response) {
                            if (response.getIs_pass() == 1) {
                                isShownBudgetExceededTip = true;
                                actionLayout.invokeMethod(23);
                            } else {
                                if (projectBudgetPopwindow == null) {
                                    initBudgetPopwindow();
                                }
                                projectBudgetPopwindow.show(response, actionLayout);
                            }
                            // The loading dialog is closed in both outcomes, after the re-invoke
                            // or after the popup is shown.
                            PromptManager.dismissDialog(loadDialog);
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // A failed request only shows the error text. The action is not
                            // carried out, so the user has to click again to retry.
                            ToastUtils.showLong(error.getMessage());
                            PromptManager.dismissDialog(loadDialog);
                        }
                    });
                    return true;
                }
                return false;
            }
        });
    }
}
