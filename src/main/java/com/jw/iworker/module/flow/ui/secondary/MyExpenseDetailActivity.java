/*
 * Shows the expense lines of one flow as a read-only list, with paging and pull-to-refresh turned
 * off. initData takes the flow from a sticky EventBus event. If there is none, it loads the flow
 * from the database by the id extra, and it also reads the flow type and currency precision from
 * the intent. onRefresh then copies the flow's entry list into mListData, and each
 * ExpenseDetailHolder draws one entry's usage, amount, fee type, date range and remark. Rows are
 * bound only after onRefresh has found a non-null flow, because the holder and getCanUseAmountStr
 * both read mMyFlow without a check.
 */
package com.jw.iworker.module.flow.ui.secondary;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.R;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.New.MyExpenseDetail;
import com.jw.iworker.db.model.New.MyFlow;
import com.jw.iworker.module.base.BaseListActivity;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.module.flow.ui.widget.ProcessDescriptionLayout;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import io.realm.RealmList;

import org.greenrobot.eventbus.EventBus;

public class MyExpenseDetailActivity extends BaseListActivity<MyExpenseDetail> {
    /**
     * Intent extra keys: the flow id for the database fallback, the flow type, and the decimal
     * precision for amounts.
     */
    public static String EXPENSE_FLOW_ID = "expense_flow_id";
    public static String EXPENSE_FOW_TYPE = "expense_flow_type";
    public static String EXPENSE_CURRENCY_ACCURACY = "expense_currency_accuracy";
    /**
     * Flow whose entries are listed; set once in initData and read by every row.
     */
    private MyFlow mMyFlow;
    private int flowType;
    private int currencyAccuracy;

    @Override
    protected int getActivityTag() {
        return R.integer.MyExpenseDetailActivity;
    }

    @Override
    protected String getMiddleTitleText() {
        return "费用明细";
    }

    @Override
    protected void initView() {
        super.initView();
        enableLoadMore(false);
        enablePullToRefresh(false);
        setLeftDefault();
    }

    @Override
    protected void initData() {
        super.initData();
        // The sticky event is read before clearing, and removeAllStickyEvents drops every sticky
        // event, not only MyFlow.
        mMyFlow = EventBus.getDefault().getStickyEvent(MyFlow.class);
        EventBus.getDefault().removeAllStickyEvents();
        Intent mIntent = getIntent();
        if (mIntent != null) {
            flowType = mIntent.getIntExtra(EXPENSE_FOW_TYPE, 0);
            // Amounts use 2 decimal places when the caller passes no precision.
            currencyAccuracy = mIntent.getIntExtra(EXPENSE_CURRENCY_ACCURACY, 2);
            if (flowType == 3) {
                setText("报销明细");
            }

            // Falls back to a database lookup by id; a missing id extra looks up id 0.
            if (mMyFlow == null) {
                mMyFlow = (MyFlow) DbHandler.findById(MyFlow.class, mIntent.getLongExtra(EXPENSE_FLOW_ID, 0));
            }
        }
    }

    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent) {
        View view = View.inflate(activity, R.layout.expense_detail_item_layout, null);
        return new ExpenseDetailHolder(view);
    }

    @Override
    public void onRefresh(int tag) {
        RealmList<MyExpenseDetail> entry = null;
        if (mMyFlow != null) {
            entry = mMyFlow.getEntry();
        } else {
            // Without a flow the screen closes, and entry stays null, so nothing is added below.
            finish();
        }
        // An empty or null entry list leaves the list data untouched.
        if (CollectionUtils.isNotEmpty(entry)) {
            mListData.addAll(entry);
            onRefreshCompleted();
            notifyDataSetChanged();
        }
    }

    class ExpenseDetailHolder extends BaseViewHolder {

        private ProcessDescriptionLayout expenseUseLayout;
        private ProcessDescriptionLayout expenseNoteLayout;
        private ContentRelativeLayout expenseAmountLayout;
        private ContentRelativeLayout expenseTypeLayout;
        private ContentRelativeLayout expenseTimeLayout;
        private View dividerLine;

        public ExpenseDetailHolder(View itemView) {
            super(itemView);
            // Rows are display-only, so onItemClick is left empty.
            itemView.setClickable(false);
            itemView.setEnabled(false);
            expenseUseLayout = (ProcessDescriptionLayout) itemView.findViewById(R.id.expense_use);
            expenseNoteLayout = (ProcessDescriptionLayout) itemView.findViewById(R.id.expense_note);
            expenseAmountLayout = (ContentRelativeLayout) itemView.findViewById(R.id.expense_amount);
            expenseTypeLayout = (ContentRelativeLayout) itemView.findViewById(R.id.expense_type);
            expenseTimeLayout = (ContentRelativeLayout) itemView.findViewById(R.id.expense_time);
            dividerLine = itemView.findViewById(R.id.divider_line);
        }

        @Override
        protected void onItemClick(View view, int tag) {

        }

        @Override
        protected void onBindViewHolder(int position) {
            // Only the first row hides its top divider, so dividers appear between rows but not
            // above the first.
            if (position == 0) {
                dividerLine.setVisibility(View.GONE);
            } else {
                dividerLine.setVisibility(View.VISIBLE);
            }
            MyExpenseDetail expenseDetail = mListData.get(position);
            expenseUseLayout.setDescription(getString(R.string.expense_detail_use), expenseDetail.getUsage());
            String str = getCanUseAmountStr();
            // The remaining-budget suffix is appended only when the intent's flow type is 14;
            // other types show the formatted amount alone.
            expenseAmountLayout.setRightTextViewText(flowType == 14 ? ErpUtils.getThousands(expenseDetail.getAmount(), currencyAccuracy) + str : ErpUtils.getThousands(expenseDetail.getAmount(), currencyAccuracy));
            // The fee type is stored as a JSON string whose "name" is shown; which field it comes
            // from depends on the flow's app type (14 or 3).
            if (mMyFlow.getApptype() == 14) {
                JSONObject object = JSONObject.parseObject(expenseDetail.getFeeapply_fee_type());
                expenseTypeLayout.setRightTextViewText(object != null ? object.getString("name") : "");
            } else if (mMyFlow.getApptype() == 3) {
                JSONObject object = JSONObject.parseObject(expenseDetail.getAfr_fee_type());
                expenseTypeLayout.setRightTextViewText(object != null ? object.getString("name") : "");
            }
            // Both dates must be present; they are stored as numeric strings, parsed to double and
            // joined with "~".
            if (StringUtils.isNotBlank(expenseDetail.getBegin_date()) && StringUtils.isNotBlank(expenseDetail.getEnd_date())) {
                expenseTimeLayout.setRightTextViewText(DateUtils.mDetailTime(Double.parseDouble(expenseDetail.getBegin_date()), true) + "~" + DateUtils.mDetailTime(Double.parseDouble(expenseDetail.getEnd_date()), true));
            }
            expenseNoteLayout.setDescription(getString(R.string.expense_detail_note), expenseDetail.getRemark());
        }
    }

    /**
     * Reads can_use_amount from the first entry only, so every row gets the same suffix; for
     * example "500" gives "  （剩余预算500）", and an empty entry list gives "".
     */
    private String getCanUseAmountStr() {
        MyExpenseDetail expenseDetail = null;
        if (mMyFlow.getEntry() != null && CollectionUtils.isNotEmpty(mMyFlow.getEntry())) {
            expenseDetail = mMyFlow.getEntry().get(0);
        }
        String str = "";
        if (expenseDetail != null && StringUtils.checkStrIsValid(expenseDetail.getCan_use_amount())) {
            str += "  （剩余预算" + expenseDetail.getCan_use_amount() + "）";
        }
        return str;
    }
}
