/*
 * Runs the project budget check for an expense record and shows its result in a dialog.
 * validProjectBudget sends company_id and afr_id, parses the JSON reply into an
 * ExpensesProjectValidBean and passes it to the success listener. A null reply or a parse failure
 * reaches the error listener as an HttpResponseException; network errors pass through unchanged.
 * showWarningInfoDialog builds a MaterialDialog from the same layout the popup uses, sizes it to
 * the screen and fills its buttons and table from the bean, while WarningActionListener receives
 * the user's choice.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.expenses;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.io.exception.HttpResponseException;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DeviceUtils;
import com.jw.iworker.util.GlobalVariableUtils;
import com.jw.iworker.widget.locktableview.LockTableView;
import com.jw.iworker.widget.locktableview.LockTableViewConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExpensesProjectBudgetValidHelper {


    /**
     * Either listener may be null. If parsing yields a null bean, neither listener is called.
     */
    public static void validProjectBudget(long afrId, final Response.Listener<ExpensesProjectValidBean> successListener, final Response.ErrorListener errorListener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("company_id", GlobalVariableUtils.getCompanyId());
        params.put("afr_id",afrId);
        NetworkLayerApi.expenseProjectBudgetValid(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if(response != null) {
                    try {
                        // The response is serialised back to a string and bound to the bean by
                        // field name.
                        ExpensesProjectValidBean bean = JSON.parseObject(response.toString(), ExpensesProjectValidBean.class);
                        if(bean != null) {
                            if(successListener != null) {
                                successListener.onResponse(bean);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if(errorListener != null) {
                            // A parse failure is reported through the same error path as a network
                            // error, carrying the parser's message.
                            errorListener.onErrorResponse(new HttpResponseException(e.getMessage()));
                        }
                    }
                } else {
                    if(errorListener != null) {
                        errorListener.onErrorResponse(new HttpResponseException("获取项目预算验证数据失败"));
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(errorListener != null) {
                    errorListener.onErrorResponse(error);
                }
            }
        });
    }
    /**
     * These duplicate the popup's constants and are compared case-insensitively.
     */
    public static final String STRENGTH_STOP = "stop";
    public static final String STRENGTH_WARNING = "warning";

    /**
     * The dialog is already showing when it is returned, so the caller can keep it to dismiss it.
     * Passing false to customView means the view is not wrapped in a scroll view.
     */
    public static MaterialDialog showWarningInfoDialog(final Context context, final ExpensesProjectValidBean bean, final WarningActionListener listener) {
        final View rootView = View.inflate(context, R.layout.dialog_project_budget_info, null);
        final MaterialDialog dialog = new MaterialDialog.Builder(context)
                .customView(rootView, false)
                .theme(Theme.LIGHT)
                .canceledOnTouchOutside(false).show();
        // These params are read after show(), when the view has already been added to the dialog
        // and has layout params.
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        // 90% of screen width; for example, 1080px gives 972px.
        layoutParams.width = (int) (DeviceUtils.getDeviceWidth(context) * 0.9);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        rootView.setLayoutParams(layoutParams);
        WindowManager.LayoutParams dialogLayoutParams = dialog.getWindow().getAttributes();
        dialogLayoutParams.width = (int) (DeviceUtils.getDeviceWidth(context) * 0.9);
        // The window height is 60% of the screen; for example, 1920px gives 1152px.
        dialogLayoutParams.height = (int) (DeviceUtils.getDeviceHeight(context) * 0.6);
        dialog.getWindow().setAttributes(dialogLayoutParams);
        //一些初始化display
        rootView.findViewById(R.id.dialog_project_budget_cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        View agreeBtn = rootView.findViewById(R.id.dialog_project_budget_agree_btn);
        View backBtn = rootView.findViewById(R.id.dialog_project_budget_back_btn);
        // Without a listener, agree and back get no click handlers, while cancel always dismisses.
        if(listener != null) {
            agreeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    listener.submitAction();
                }
            });
            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    listener.returnAction();
                }
            });
        }


        if (bean != null
                && CollectionUtils.isNotEmpty(bean.getWarn_list())) {
            String controlStrength = bean.getControl_strength();
            // Any other strength leaves both buttons as the layout defines them.
            if (STRENGTH_WARNING.equalsIgnoreCase(controlStrength)) {
                //警告级别需要可以继续操作
                agreeBtn.setVisibility(View.VISIBLE);
            } else if (STRENGTH_STOP.equalsIgnoreCase(controlStrength)) {
                //管控级别，返回修改
                backBtn.setVisibility(View.VISIBLE);
            }
            TextView warnTextTv = (TextView) rootView.findViewById(R.id.dialog_project_budget_warn_text);
            genrateWarnText(warnTextTv, bean.getControl_strength());
            //填充warn
            if (CollectionUtils.isNotEmpty(bean.getWarn_list())) {
                // Uses the default config, unlike the popup, which sets margins and gravity.
                LockTableViewConfig config = new LockTableViewConfig();
                ArrayList<ArrayList<String>> tableData = genrateTableData(bean.getWarn_list());
                ViewGroup tableContainer = (ViewGroup) rootView.findViewById(R.id.dialog_project_budget_table_container);
                // A minimum column width of 30 and minimum row height of 16 differ from the
                // popup's 20 and 20, and no minimum table width is set.
                LockTableView lockTableView = new LockTableView(context, tableContainer, tableData)
                        .setLockFristColumn(true)
                        .setLockFristRow(true)
                        .setMaxColumnWidth(120)
                        .setMinColumnWidth(30)
                        .setMinRowHeight(16)
                        .setMaxRowHeight(40)
                        .setTextViewSize(12)
                        .setNullableString("N/A")
                        .setTableContentTextColor(R.color.black_333);
                lockTableView.show(config);
            }
        }
        return dialog;
    }

    private static void genrateWarnText(TextView textView, String controlStrength) {
    }

    /**
     * Builds the same header row and column order as the popup version.
     */
    private static ArrayList<ArrayList<String>> genrateTableData(List<ExpensesProjectValidBean.WarnListBean> dataList) {
        ArrayList<ArrayList<String>> table = new ArrayList<>();
        //表格头部
        ArrayList<String> tableHead = new ArrayList<>();
        tableHead.add("费用类型");
        tableHead.add("报销金额");
        tableHead.add("剩余可用预算");
        table.add(tableHead);
        //表格数据
        for (ExpensesProjectValidBean.WarnListBean rowBean : dataList) {
            ArrayList<String> rowData = new ArrayList<>();
            rowData.add(rowBean.getFee_type_name());
            rowData.add(rowBean.getFee_amount());
            rowData.add(rowBean.getCan_use_amount());
            table.add(rowData);
        }
        return table;
    }

    /**
     * submitAction is fired by the agree button, shown for "warning", and returnAction by the back
     * button, shown for "stop". Both callers dismiss before calling.
     */
    public interface WarningActionListener {
        void submitAction();

        void returnAction();
    }

}
