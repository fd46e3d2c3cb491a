/*
 * Builds the detail screen for an expense application or reimbursement flow from one MyFlow
 * record. getInstance stores the post id and flowType in the arguments, and onCreate reads them
 * back, so the fragment expects to be created through that factory. initHeaderContentLayout fills
 * the header: it parses the JSON "pay" string for the applicant, currency and decimal accuracy,
 * and adds payment sections when flowType is 3. It also adds a detail-count row that opens
 * MyExpenseDetailActivity, plus custom fields read from a JSON array. initAssociateLayout adds
 * linked customer, project, business and workflow entries, then "查看" rows that open the linked
 * task, reimbursement or fee application.
 */
package com.jw.iworker.module.flow.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.R;
import com.jw.iworker.db.manager.FlowManager;
import com.jw.iworker.db.model.New.MyExpenseDetail;
import com.jw.iworker.db.model.New.MyFlow;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.module.flow.ui.model.ExpenseItem;
import com.jw.iworker.module.flow.ui.secondary.MyExpenseDetailActivity;
import com.jw.iworker.module.task.ui.TaskDetailActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.EventBusUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.Utils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.relativeUtils.HeaderItemLayout;
import com.jw.iworker.widget.relativeUtils.TitleAssociatedLayout;

import io.realm.RealmList;

import java.util.List;

/**
 *  费用申请，费用报销中费用信息
 * 添加关联客户、项目、商机 费用明细
 */
public class ExpenseFragment extends UINewBaseFragment {
    private int flowType; //过程类型
    /**
     * The linked post ids are saved by initAssociateLayout and read later by its click listeners,
     * so each listener opens the id stored on the last layout pass.
     */
    private long taskPostId = 0;
    private long linkExpenseId = 0;
    private long longApplyExpenseId = 0;

    /**
     * The bundle keys "id" and "flowType" must match the keys that onCreate reads.
     */
    public static ExpenseFragment getInstance(long mPostId , int flowType){
        ExpenseFragment fragment = new ExpenseFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("id",mPostId);
        bundle.putInt("flowType",flowType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // postId is an inherited field, so the base class gets the id from here.
        postId = getArguments().getLong("id");
        flowType = getArguments().getInt("flowType");
    }

    @Override
    protected void initHeaderContentLayout(final MyFlow mMyFlow, HeaderItemLayout layout) {
        // 标题
        layout.addTextView(Utils.fromHtml(FlowManager.getAtContent(mMyFlow.getText())),true);
        // 审批状态
        layout.addItemView("审批状态", Utils.fromHtml(FlowManager.getTypeString(mMyFlow.getApptype(),mMyFlow))).setTopLineIsShow();
        // The amounts use two decimal places unless the pay JSON supplies currency_accuracy.
        int mUserAccuracy = 2;
        String field_data_text = mMyFlow.getPay();
        if(StringUtils.isNotBlank(field_data_text)){
            JSONObject jsonObject = JSONObject.parseObject(field_data_text);
            // If the JSON has no currency_accuracy key, the applicant, date and currency rows are
            // all skipped, not only the accuracy override.
            if(jsonObject != null && jsonObject.containsKey("currency_accuracy")){
                mUserAccuracy = jsonObject.getIntValue("currency_accuracy");
                //报销人 / 申请人
                layout.addItemView(mMyFlow.getApptype() == 3 ?"报销人":"申请人", jsonObject.getString("user_name"));
                //报销日期
                if(mMyFlow.getApptype() == 3){
                    layout.addItemView("报销日期",DateUtils.mDetailTime(jsonObject.getDoubleValue("bill_date"),true));
                }
                //币别
                layout.addItemView("币别",jsonObject.getString("currency_name"));
            }
        }
        // For apptype 3 the amount comes from afr_amount, otherwise from feeapply_amount. Both are
        // formatted with the accuracy worked out above.
        layout.addItemView(mMyFlow.getApptype() == 3 ? "报销金额" :"费用金额", mMyFlow.getApptype() == 3 ? ErpUtils.getThousands(mMyFlow.getAfr_amount(), mUserAccuracy): ErpUtils.getThousands(mMyFlow.getFeeapply_amount(), mUserAccuracy));
        //费用承担部门
        layout.addItemView("费用承担部门", mMyFlow.getPay_org_name());
        RealmList<MyExpenseDetail> realmList = mMyFlow.getEntry();
        if(CollectionUtils.isNotEmpty(realmList)){
            String string = mMyFlow.getApptype() == 3 ? "报销明细" : "费用明细";
            // mUserAccuracy is reassigned above, so the anonymous listener needs this final copy.
            final int finalMUserAccuracy = mUserAccuracy;
            layout.addItemView(string, String.valueOf(realmList.size()), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The whole flow is posted as a sticky event, so the detail activity can pick
                    // it up after it starts. The id, flowType and accuracy also travel as intent
                    // extras.
                    EventBusUtils.postSticky(mMyFlow);

                    Intent intent = new Intent(getActivity(), MyExpenseDetailActivity.class);
                    intent.putExtra(MyExpenseDetailActivity.EXPENSE_FOW_TYPE,flowType);
                    intent.putExtra(MyExpenseDetailActivity.EXPENSE_FLOW_ID,mMyFlow.getId());
                    intent.putExtra(MyExpenseDetailActivity.EXPENSE_CURRENCY_ACCURACY, finalMUserAccuracy);
                    startActivity(intent);
                }
            }).setVisibleBottomLine(false);
        }

        // This checks the fragment's flowType argument, not the flow's apptype. The pay JSON is
        // parsed again here, so these three sections appear even when currency_accuracy was
        // missing, and then they use the default accuracy.
        if(flowType == 3 && StringUtils.isNotBlank(field_data_text)){
            JSONObject payObj = JSONObject.parseObject(field_data_text);
            addPaymentMessage(payObj, layout);
            addSourceBillMessage(payObj, layout, mUserAccuracy);
            addPayMessage(payObj, layout);
        }
        String mData_txt = mMyFlow.getField_data_text();
        if(StringUtils.isNotBlank(mData_txt)){
            // field_data_text is parsed as a JSON array of ExpenseItem. The gap and the fields are
            // added only when the list is non-empty.
            List<ExpenseItem> expenseItem = JSONArray.parseArray(mData_txt,ExpenseItem.class);
            if(CollectionUtils.isNotEmpty(expenseItem)){
                layout.addView(ViewUtils.addGap(getContext()));
                layout.addExpenseFileds(expenseItem);
            }
        }
    }

    private void addPaymentMessage(JSONObject mPayObj,HeaderItemLayout layout){
        // Each section starts with a separator line. Missing keys come back from fastjson
        // getString as null.
        layout.addCutOffLine();
        layout.addItemView("付款对象", mPayObj.getString("pay_user_name"));
        layout.addItemView("开户银行", mPayObj.getString("deposit_bank"));
        layout.addItemView("银行账号", mPayObj.getString("bank_account"));
    }

    private void addSourceBillMessage(JSONObject mSourceBillObj,HeaderItemLayout layout,int mUserAccuracy){
        layout.addCutOffLine();
        layout.addItemView("冲抵借款单", mSourceBillObj.getString("source_bill_no"));
        // fastjson getDoubleValue returns 0 for a missing key, so absent amounts show as a
        // formatted zero.
        layout.addItemView("冲抵金额", ErpUtils.getThousands(mSourceBillObj.getDoubleValue("original_flushing_amount"), mUserAccuracy));
        layout.addItemView("报销金额", ErpUtils.getThousands(mSourceBillObj.getDoubleValue("amount"), mUserAccuracy));
        layout.addItemView("实际报销金额", ErpUtils.getThousands(mSourceBillObj.getDoubleValue("original_actual_afr_amount"), mUserAccuracy));
    }

    private void addPayMessage(JSONObject mPayObj,HeaderItemLayout layout){
        layout.addCutOffLine();
        double mPayTime = mPayObj.getDoubleValue("pay_date");
        // A missing pay_date reads as 0. So any value of zero or less shows an empty date instead
        // of a formatted one.
        if (mPayTime <= 0){
            layout.addItemView("付款日期", "");
        }else{
            layout.addItemView("付款日期", DateUtils.mDetailTime(mPayTime, true));
        }
        layout.addItemView("付款账号", mPayObj.getString("pay_bank_account"));
    }

    @Override
    protected void initAssociateLayout(MyFlow mMyFlow, TitleAssociatedLayout associateLayout) {
        associateLayout.addCustomer(mMyFlow.getCustomer());
        associateLayout.addProject(mMyFlow.getProject());
        associateLayout.addBusiness(mMyFlow.getBusiness());

        // Related workflows are added before the link rows, so they appear above them.
        associateLayout.addRelationWorkflow(mMyFlow);

        if (mMyFlow.isLink_task()){
            // The id is stored in a field so the listener reads it when clicked.
            taskPostId = mMyFlow.getLink_task_postid();
            associateLayout.addItemView("关联任务", "查看",new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), TaskDetailActivity.class);
                    intent.putExtra("id",taskPostId);
                    startActivity(intent);
                }
            });
        }
        if (mMyFlow.isLink_afr()){
            linkExpenseId = mMyFlow.getLink_afr_postid();
            associateLayout.addItemView("关联报销", "查看",new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), FlowDetailsActivity.class);
                    intent.putExtra("postid",linkExpenseId);
                    intent.putExtra("postname","报销");
                    // The linked reimbursement opens in FlowDetailsActivity with apptype 3 and the
                    // "报销" name.
                    intent.putExtra("apptype",3);
                    startActivity(intent);
                }
            });
        }
        if (mMyFlow.isLink_feeapply()){
            longApplyExpenseId = mMyFlow.getLink_feeapply_postid();
            associateLayout.addItemView("关联费用申请", "查看",new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), FlowDetailsActivity.class);
                    intent.putExtra("postid",longApplyExpenseId);
                    intent.putExtra("postname","费用申请");
                    // The linked fee application uses apptype 14 with its own display name.
                    intent.putExtra("apptype",14);
                    startActivity(intent);
                }
            });
        }
        // This is called after every row has been added, so visibility reflects all the entries
        // above.
        associateLayout.refreshVisibility();
    }

    @Override
    protected int getFragmentTag() {
        // This integer resource id is what the fragment reports as its tag.
        return R.integer.ExpenseFragment;
    }
}
