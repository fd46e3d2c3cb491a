/*
 * Shows budget-overrun warnings from an ExpensesProjectValidBean in a bottom-anchored popup that
 * holds a locked-header table. The constructor inflates the layout and wires the three buttons
 * once. Each call to show() resets button visibility and the table, picks the agree or back button
 * from control_strength, fills in the text and table, dims the host Activity and displays the
 * popup. Agree and back dismiss the popup before calling the WarningActionListener, so the
 * listener must be set through setListener before the user can tap.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.expenses;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.help.PopWindowViewHelper;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DeviceUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.locktableview.LockTableView;
import com.jw.iworker.widget.locktableview.LockTableViewConfig;

import java.util.ArrayList;
import java.util.List;

public class ExpensesBudgetPopwindow extends PopupWindow {

    /**
     * Compared case-insensitively against control_strength. The same strings are also defined in
     * ExpensesProjectBudgetValidHelper.
     */
    public static final String STRENGTH_STOP = "stop";
    public static final String STRENGTH_WARNING = "warning";
    private TextView warnTextTv;
    private ViewGroup tableContainer;
    private View cancelBtn;
    private View agreeBtn;
    private View backBtn;
    private ExpensesProjectBudgetValidHelper.WarningActionListener listener;
    private Context mContext;

    public ExpensesProjectBudgetValidHelper.WarningActionListener getListener() {
        return listener;
    }

    public void setListener(ExpensesProjectBudgetValidHelper.WarningActionListener listener) {
        this.listener = listener;
    }

    /**
     * The context must be an Activity because show() casts it to one to dim the window.
     */
    public ExpensesBudgetPopwindow( Context context) {
        super(context);
        mContext = context;
        init();
    }
    private void init() {
        View rootView = View.inflate(mContext, R.layout.dialog_project_budget_info, null);
        warnTextTv = (TextView) rootView.findViewById(R.id.dialog_project_budget_warn_text);
        tableContainer = (ViewGroup) rootView.findViewById(R.id.dialog_project_budget_table_container);

        cancelBtn = rootView.findViewById(R.id.dialog_project_budget_cancel_btn);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses and never calls the listener.
                dismiss();
            }
        });
        agreeBtn = rootView.findViewById(R.id.dialog_project_budget_agree_btn);
        backBtn = rootView.findViewById(R.id.dialog_project_budget_back_btn);
        agreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.submitAction();
                }
            }
        });
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.returnAction();
                }
            }
        });
        // Setting a background, focus and outside-touchable together lets a tap outside the window
        // dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.menu_animation);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setContentView(rootView);
        setWidth(DeviceUtils.getDeviceWidth(mContext));
        // Full screen width and 70% of screen height; for example, a 1920px-tall screen gives
        // 1344px.
        setHeight((int) ((DeviceUtils.getDeviceHeight(mContext)*0.7)));
        update();
    }

    /**
     * Shows the popup with both the first row and the first column locked.
     */
    public void show(ExpensesProjectValidBean bean,View parent) {
        show(bean,parent,true,true);

    }
    /**
     * @param bean  校验的实体类
     * @param parent  锚点
     * @param lockFirstRow  表格是否固定第一行
     * @param lockFirstColumn   表格是否固定第一列
     */
    public void show(ExpensesProjectValidBean bean, View parent, boolean lockFirstRow, boolean lockFirstColumn) {
        // Minimum table width is the screen width minus 34dp converted to pixels. For example,
        // 1080px at 3x density gives 1080 - 102 = 978.
        int LineWidth = DeviceUtils.getDeviceWidth(IworkerApplication.getContext()) - ViewUtils.dip2px(17 * 2);
        // Both buttons are hidden and the table is cleared on every call, so nothing carries over
        // from a previous show.
        agreeBtn.setVisibility(View.GONE);
        backBtn.setVisibility(View.GONE);
        tableContainer.removeAllViews();
        // With a null bean or an empty warn list, the popup still opens, but with no table, both
        // optional buttons hidden and the warning text left from any earlier call.
        if (bean != null
                && CollectionUtils.isNotEmpty(bean.getWarn_list())) {
            String controlStrength = bean.getControl_strength();
            // Any other strength shows neither button, leaving only cancel.
            if (STRENGTH_WARNING.equalsIgnoreCase(controlStrength)) {
                //警告级别需要可以继续操作
                agreeBtn.setVisibility(View.VISIBLE);
            } else if (STRENGTH_STOP.equalsIgnoreCase(controlStrength)) {
                //管控级别，返回修改
                backBtn.setVisibility(View.VISIBLE);
            }
            String warnText = genrateWarnText(bean.getControl_strength());
            if (warnTextTv != null) {
                warnTextTv.setText(warnText);
            }
            //填充warn
            if (CollectionUtils.isNotEmpty(bean.getWarn_list())) {
                LockTableViewConfig config = new LockTableViewConfig();
                int[] leftMargins = {15,15, 15 + 30,15};
                int[] rightMargins = {15 + 30, 15, 15,15};
                config.setFirstColumnMargin(leftMargins);
                config.setOtherColumnMargin(rightMargins);
                // The first column is left-aligned and the value columns are right-aligned; all
                // are centred vertically.
                config.setFirstColumnGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
                config.setOtherColumnGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
                ArrayList<ArrayList<String>> tableData = genrateTableData(bean.getWarn_list());
                LockTableView lockTableView = new LockTableView(mContext, tableContainer, tableData)
                        .setLockFristColumn(lockFirstColumn)
                        .setLockFristRow(lockFirstRow)
                        .setMaxColumnWidth(120)
                        .setMinColumnWidth(20)
                        .setMinRowHeight(20)
                        .setMaxRowHeight(40)
                        .setTextViewSize(12)
                        .setNullableString("N/A")
                        .setTableContentTextColor(R.color.black_333)
                        .setTableViewMinWidth(LineWidth);
                lockTableView.show(config);
            }
        }
        // Dims the host Activity to 0.6 alpha. This cast fails unless mContext is an Activity.
        PopWindowViewHelper.setLayoutAlpha((Activity) mContext,0.6f);
        showAtLocation(parent, Gravity.BOTTOM,0,0);
    }

    /**
     * Suffixes appended to the base sentence, depending on the strength.
     */
    private final static String WORK_STRENGTH_WARNING = ",是否依然同意？";
    private final static String WORK_STRENGTH_STOP = ",无法通过审核";

    /**
     * Returns the base sentence plus the matching suffix. An empty or unrecognised strength
     * returns the base sentence alone.
     */
    private static String genrateWarnText(String controlStrength) {
        StringBuffer sb = new StringBuffer();
        sb.append("以下费用已超过预算");
        if (!TextUtils.isEmpty(controlStrength)) {
            if (STRENGTH_WARNING.equalsIgnoreCase(controlStrength)) {
                sb.append(WORK_STRENGTH_WARNING);
            } else if (STRENGTH_STOP.equalsIgnoreCase(controlStrength)) {
                sb.append(WORK_STRENGTH_STOP);
            }
        }
        return sb.toString();
    }

    /**
     * Builds a header row of three fixed labels, then one row per warning in the order fee type,
     * amount, remaining budget.
     */
    private ArrayList<ArrayList<String>> genrateTableData(List<ExpensesProjectValidBean.WarnListBean> dataList) {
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
}
