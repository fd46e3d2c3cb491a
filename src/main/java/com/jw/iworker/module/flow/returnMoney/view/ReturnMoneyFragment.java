/*
 * Fills the detail screen of a single return-money flow with its fields and its links. The record
 * id is stored in the fragment arguments by getInstance and read back in onCreate. The base
 * fragment supplies a MyFlow to the two init methods, which add labelled rows to the header and
 * association layouts. Several rows get click listeners that open the linked expected return,
 * contract, business or bill list.
 */
package com.jw.iworker.module.flow.returnMoney.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.ToolsHelper;
import com.jw.iworker.db.model.New.MyFlow;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.module.flow.ui.UINewBaseFragment;
import com.jw.iworker.module.ppc.ui.activity.BussinessDetailActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.relativeUtils.HeaderItemLayout;
import com.jw.iworker.widget.relativeUtils.TitleAssociatedLayout;

/**
 * 描述：回款的fragment
 */
public class ReturnMoneyFragment extends UINewBaseFragment {

    /**
     * Stores the record id under "id" so onCreate can read it back after the fragment is
     * recreated.
     */
    public static ReturnMoneyFragment getInstance(long id){
        ReturnMoneyFragment fragment = new ReturnMoneyFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("id",id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fails if the fragment was created without arguments, so it must be built through
        // getInstance.
        postId = getArguments().getLong("id");
    }

    @Override
    protected int getFragmentTag() {
        return R.integer.ReturnMoneyFragment;
    }

    @Override
    public String getFlowToTaskContent() {
        return "";
    }

    @Override
    protected void initHeaderContentLayout(MyFlow mMyFlow, HeaderItemLayout headerLayout) {
        // Back date is formatted by DateUtils and amount_former is kept to 2 decimals.
        headerLayout.addItemView(getString(R.string.actual_rm_date),
                DateUtils.mDetailTime(mMyFlow.getBack_date(), true));
        headerLayout.addItemView(getString(R.string.actual_rm_amount),
                ErpNumberHelper.getKeepDecimalNumStr(mMyFlow.getAmount_former(),2));
        headerLayout.addItemView(getString(R.string.actual_rm_money_species),mMyFlow.getCurrency_name());
        // The receiving account row is added only when the account is not blank; the remaining
        // rows are always added.
        if (StringUtils.isNotBlank(mMyFlow.getReceive_account())){
            headerLayout.addItemView(getString(R.string.actual_rm_account),mMyFlow.getReceive_account());
        }
        headerLayout.addItemView(getString(R.string.salesman_name), mMyFlow.getSaler_fullname());
        headerLayout.addItemView(getString(R.string.remark_note), mMyFlow.getNote());
    }

    @Override
    protected void initAssociateLayout(final MyFlow mMyFlow, TitleAssociatedLayout associateLayout) {
        // expected return money
        String expectedRmTitle = getString(R.string.actual_rm_associated_expected_rm);
        String expectedRmValue = "无";
        View.OnClickListener expectedRmListener = null;
        // With no expected return linked, the row still shows "无" but gets a null listener and is
        // not clickable.
        if (mMyFlow.getExpect_backsection_id() > 0L){
            String date = "";
            // A zero or negative date is left as an empty string, so the text then starts with the
            // separator.
            if( mMyFlow.getExpect_backsection_date() > 0 ){
                date = DateUtils.mDetailTime(mMyFlow.getExpect_backsection_date(), true);
            }
            String currency_name = mMyFlow.getCurrency_name();
            // For example an amount of 500.0 with currency name CNY gives "<date> 预计回款 500.0 CNY";
            // a blank currency name leaves a trailing space.
            expectedRmValue = date + " 预计回款 " + mMyFlow.getExpect_backsection_amount()
                    + " " + (StringUtils.isNotBlank(currency_name) ? currency_name : "");
            expectedRmListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToolsHelper.jumpToolsErpDetail(getActivity(), mMyFlow.getExpect_backsection_id(),
                            ErpCommonEnum.BillType.EXPECTED_RETURN.getObject_key());
                }
            };
        }
        associateLayout.addItemView(expectedRmTitle, expectedRmValue, expectedRmListener);

        String associateTitle = getString(R.string.actual_rm_associate_business_type);
        String associateValue = "无";
        View.OnClickListener associateListener = null;
        // A linked contract takes precedence; the business is shown only when contract_id is not
        // positive.
        if (mMyFlow.getContract_id() > 0L){ // 关联的销售合同
            associateValue = "【销售合同】" + mMyFlow.getContract_bill_no();
            associateListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToolsHelper.jumpToolsErpDetail(getActivity(), mMyFlow.getContract_id(),
                            ErpCommonEnum.BillType.BILL_CONTRACT.getObject_key());
                }
            };
        } else if (mMyFlow.getBusiness_id() > 0L){ // 关联的商机
            associateValue = "【商机】" + mMyFlow.getBusiness_name();
            associateListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Business links open BussinessDetailActivity directly, while contract and
                    // expected-return links go through ToolsHelper.
                    Intent business_intent = new Intent(getActivity(),BussinessDetailActivity.class);
                    business_intent.putExtra("apptype_key", 13);
                    business_intent.putExtra("id",mMyFlow.getBusiness_id());
                    startActivity(business_intent);
                }
            };
        }
        associateLayout.addItemView(associateTitle, associateValue, associateListener);
        associateLayout.addCustomer(mMyFlow.getCustomer());

        // source_bill_data is parsed here only to count its entries; the click handler forwards
        // the raw string.
        final JSONArray backsection_data = JSONArray.parseArray(mMyFlow.getSource_bill_data());
        // The bill row needs both a customer and at least one parsed entry, and shows the entry
        // count as its value.
        if (mMyFlow.getCustomer() != null && CollectionUtils.isNotEmpty(backsection_data)) {
            associateLayout.addItemView("关联单据", backsection_data.size() + "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(),ReturnMoneyDetailErpBillActivity.class);
                    intent.putExtra("source_bill_data",mMyFlow.getSource_bill_data());
                    startActivity(intent);
                }
            });
        }
        associateLayout.addProject(mMyFlow.getProject());
        associateLayout.addRelationWorkflow(mMyFlow);
        // A gap view separates the auditor row from the association rows above it.
        if (mMyFlow.getAudit_user() != null){
            associateLayout.addView(ViewUtils.addGap(getContext()));
            associateLayout.addItemView(getString(R.string.audit_user), mMyFlow.getAudit_user().getName());
        }
        // Called after all rows are added so the layout's visibility reflects the final set of
        // rows.
        associateLayout.refreshVisibility();

    }

}
