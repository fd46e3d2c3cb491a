/*
 * Shows a directory of customer-related categories, each row with a count or amount fetched from
 * the server for a date range, and opens the matching list screen when a row is tapped.
 * getInstance stores the DirectoryDate and date_type in the arguments; initData reads the
 * DirectoryDate back, and every opened screen receives it under "SINGLE_DIRECTORY_type". Each time
 * the fragment becomes visible, the counts are fetched again using date_type, written into the
 * rows, and passed on to the hosting CustomerRelationManageActivity. Each tap also logs an
 * analytics event named after the row.
 */
package com.jw.iworker.module.ppc.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.db.Helper.CustomerDirectoryHelper;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseFragment;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.ui.allBill.ContractListActivity;
import com.jw.iworker.module.erpGoodsOrder.ui.allBill.ErpBillListActivity;
import com.jw.iworker.module.erpGoodsOrder.ui.allBill.ExpectedRListActivity;
import com.jw.iworker.module.erpGoodsOrder.ui.baseActivity.ErpBaseActivity;
import com.jw.iworker.module.flow.returnMoney.view.ReturnMoneyListActivity;
import com.jw.iworker.module.ppc.bean.CustomerNumberBean;
import com.jw.iworker.module.ppc.ui.activity.CostListActivity;
import com.jw.iworker.module.ppc.ui.activity.CustomerDynamicListActivity;
import com.jw.iworker.module.ppc.ui.activity.CustomerListActivity;
import com.jw.iworker.module.ppc.ui.activity.CustomerLocationListActivity;
import com.jw.iworker.module.ppc.ui.activity.CustomerRelationManageActivity;
import com.jw.iworker.module.ppc.ui.activity.CustomerTaskFlowListActivity;
import com.jw.iworker.module.ppc.ui.activity.CustomerTaskListActivity;
import com.jw.iworker.module.ppc.ui.activity.CustomerWorkPlanActivity;
import com.jw.iworker.util.appAnalytics.AppAnalyticsUtil;
import com.jw.iworker.widget.ContentRelativeLayout;

import java.util.HashMap;

public class CustomerDirectoryFragment extends BaseFragment implements View.OnClickListener {

    /**
     * 新客户
     */
    private ContentRelativeLayout mNewCusotmerLayout;
    /**
     * 回款
     */
    private ContentRelativeLayout mReturnMoneyLayout;
    /**
     * 费用
     */
    private ContentRelativeLayout mExpenseLayout;


    /**
     * 预计回款
     */
    private ContentRelativeLayout mExpectedReturnLayout;

    /**
     * Row that opens the customer dynamic list; its figure comes from getPost_count.
     */
    private ContentRelativeLayout mAccordingLayout;

    /**
     * 定位
     */
    private ContentRelativeLayout mLocationLayout;
    /**
     * 日计划
     */
    private ContentRelativeLayout mWorkerPlanLayout;
    /**
     * 任务
     */
    private ContentRelativeLayout mTaskLayout;
    /**
     * 任务流
     */
    private ContentRelativeLayout mTaskFlowLayout;
    /**
     * 合同
     */
    private ContentRelativeLayout mContractLayout;
    /**
     * 客户订单
     */
    private ContentRelativeLayout mCustomerOrderLayout;


    /**
     * date_type and type both go into the arguments; type is read back in initData and date_type
     * when the counts are fetched.
     */
    public static CustomerDirectoryFragment getInstance(CustomerRelationManageActivity.DirectoryDate type, String date_type) {
        // The field is set directly as well as through the bundle, so it holds the value even
        // before getTitleValueForNet reads the arguments.
        CustomerDirectoryFragment e = new CustomerDirectoryFragment();
        e.date_type = date_type;
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", type);
        bundle.putString("date_type", date_type);
        e.setArguments(bundle);

        return e;
    }

    /**
     * Default used when the arguments carry no date_type.
     */
    private String date_type = "week";

    @Override
    protected void initView() {
        mNewCusotmerLayout = (ContentRelativeLayout) getViewById(R.id.new_cusotmer_layout);
        mReturnMoneyLayout = (ContentRelativeLayout) getViewById(R.id.directory_return_money_layout);
        mExpenseLayout = (ContentRelativeLayout) getViewById(R.id.directory_expense_layout);
        mExpectedReturnLayout = (ContentRelativeLayout) getViewById(R.id.expected_return_layout);


        mAccordingLayout = (ContentRelativeLayout) getViewById(R.id.directory_according_layout);
        mLocationLayout = (ContentRelativeLayout) getViewById(R.id.directory_location_layout);
        mWorkerPlanLayout = (ContentRelativeLayout) getViewById(R.id.directory_worker_plan_layout);
        mTaskLayout = (ContentRelativeLayout) getViewById(R.id.worker_task_layout);
        mTaskFlowLayout = (ContentRelativeLayout) getViewById(R.id.worker_task_flow_layout);
        mContractLayout = (ContentRelativeLayout) getViewById(R.id.crm_contract_item);
        mCustomerOrderLayout = (ContentRelativeLayout) getViewById(R.id.crm_customer_order_item);
    }

    @Override
    protected void initEvent() {
        mNewCusotmerLayout.setOnClickListener(this);
        mReturnMoneyLayout.setOnClickListener(this);
        mExpenseLayout.setOnClickListener(this);
        mExpectedReturnLayout.setOnClickListener(this);
        mAccordingLayout.setOnClickListener(this);
        mWorkerPlanLayout.setOnClickListener(this);
        mTaskLayout.setOnClickListener(this);
        mTaskFlowLayout.setOnClickListener(this);
        mLocationLayout.setOnClickListener(this);
        mContractLayout.setOnClickListener(this);
        mCustomerOrderLayout.setOnClickListener(this);

    }

    /**
     * Stays WEEK_DIRECTORY unless initData finds a "type" argument; it is passed to every list
     * screen this fragment opens.
     */
    private CustomerRelationManageActivity.DirectoryDate directoryDate = CustomerRelationManageActivity.DirectoryDate.WEEK_DIRECTORY;

    @Override
    public void onClick(View view) {
        // One intent per tap: each case sets the target screen and its extras, starts it, and
        // picks the analytics label.
        Intent intent = new Intent();
        String event;
        switch (view.getId()) {
            case R.id.new_cusotmer_layout:
                event = getString(R.string.event_new_customer);
                intent.setClass(getActivity(), CustomerListActivity.class);
                intent.putExtra("SINGLE_DIRECTORY_type", directoryDate);
                // The list screen gets both the NEW_CUSTOMER management type and the title to
                // display.
                intent.putExtra("customer_management_type", CustomerListActivity.Menagement_type.NEW_CUSTOMER);
                intent.putExtra("customer_management_name", "新客户");
                startActivity(intent);
                break;
            case R.id.directory_return_money_layout:
                event = getString(R.string.event_return_money);
                intent.setClass(getActivity(), ReturnMoneyListActivity.class);
                // SINGLE_DIRECTORY_REQUEST is sent by the return-money, expense, expected-return,
                // location, work-plan, task and task-flow rows, but not by the new-customer,
                // dynamic, contract or customer-order rows.
                intent.putExtra("SINGLE_DIRECTORY_REQUEST", true);
                intent.putExtra("SINGLE_DIRECTORY_type", directoryDate);
                startActivity(intent);
                break;
            case R.id.directory_expense_layout:
                event = getString(R.string.event_expense);
                intent.setClass(getActivity(), CostListActivity.class);
                intent.putExtra("SINGLE_DIRECTORY_REQUEST", true);
                intent.putExtra("SINGLE_DIRECTORY_type", directoryDate);
                startActivity(intent);
                break;
            case R.id.expected_return_layout:
                event = getString(R.string.event_expense);
                intent.setClass(getActivity(), ExpectedRListActivity.class);
                intent.putExtra("SINGLE_DIRECTORY_REQUEST", true);
                intent.putExtra("title", "预计回款");
                intent.putExtra("SINGLE_DIRECTORY_type", directoryDate);
                startActivity(intent);
                break;
            case R.id.directory_according_layout:
                event = getString(R.string.event_record);
                intent.setClass(getActivity(), CustomerDynamicListActivity.class);
                intent.putExtra("SINGLE_DIRECTORY_type", directoryDate);
                startActivity(intent);
                break;
            case R.id.directory_location_layout:
                event = getString(R.string.event_visit);
                intent.setClass(getActivity(), CustomerLocationListActivity.class);
                intent.putExtra("SINGLE_DIRECTORY_REQUEST", true);
                intent.putExtra("SINGLE_DIRECTORY_type", directoryDate);
                startActivity(intent);
                break;
            case R.id.directory_worker_plan_layout:
                event = getString(R.string.event_work_plan);
                intent.setClass(getActivity(), CustomerWorkPlanActivity.class);
                intent.putExtra("SINGLE_DIRECTORY_REQUEST", true);
                intent.putExtra("SINGLE_DIRECTORY_type", directoryDate);
                startActivity(intent);
                break;
            case R.id.worker_task_layout:
                event = getString(R.string.event_task);
                intent.setClass(getActivity(), CustomerTaskListActivity.class);
                intent.putExtra("SINGLE_DIRECTORY_REQUEST", true);
                intent.putExtra("SINGLE_DIRECTORY_type", directoryDate);
                startActivity(intent);
                break;
            case R.id.worker_task_flow_layout:
                event = getString(R.string.event_task_flow);
                intent.setClass(getActivity(), CustomerTaskFlowListActivity.class);
                intent.putExtra("SINGLE_DIRECTORY_REQUEST", true);
                intent.putExtra("SINGLE_DIRECTORY_type", directoryDate);
                startActivity(intent);
                break;
            case R.id.crm_contract_item:
                event = getString(R.string.event_contract);
                intent.setClass(getActivity(), ContractListActivity.class);
                intent.putExtra("SINGLE_DIRECTORY_type", directoryDate);
                intent.putExtra("root_view_key", "becnslwd");
                startActivity(intent);
                break;
            case R.id.crm_customer_order_item:
                event = getString(R.string.event_customer_order);
                intent.setClass(getActivity(), ErpBillListActivity.class);
                intent.putExtra("title", getString(R.string.erp_bill_type_customer_order));
                intent.putExtra("SINGLE_DIRECTORY_type", directoryDate);
                // The bill list is opened for the customer-order bill type, and is_relation is set
                // to true.
                intent.putExtra(ErpBaseActivity.ERP_BILL_TYPE, ErpCommonEnum.BillType.CUSTOMER_ORDER_BILL);
                intent.putExtra("is_relation", true);
                startActivity(intent);
                break;
            default:
                // An unknown view still reaches the analytics call, with an empty label after the
                // dash.
                event = "";
                break;
        }
        // The event name joins the host activity's simple class name and the label with a dash.
        AppAnalyticsUtil.eventAnalytics(getContext(), getContext().getClass().getSimpleName() + "-" + event);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            getTitleValueForNet();
        }

    }

    /**
     * date_type is read from the arguments on every call, so the argument value overrides the
     * field. Errors are ignored, so the rows keep whatever values they showed before.
     */
    public void getTitleValueForNet() {


        HashMap<String, Object> httpParams = new HashMap<>();
        Bundle args = getArguments();
        if (args != null && args.containsKey("date_type")) {
            date_type = args.getString("date_type");
        }
        httpParams.put("date_type", date_type);
        NetworkLayerApi.getDirectoryTitleData(httpParams, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                if (response != null) {
                    customerNumberBean = CustomerDirectoryHelper.getCustomerNumbserBeanForNet(response);
                    showNetToView(customerNumberBean);
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    /**
     * Last set of counts received; only the network response writes it.
     */
    private CustomerNumberBean customerNumberBean;

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        // Unlike BusinessFragment, a missing arguments bundle is tolerated and the WEEK_DIRECTORY
        // default is kept.
        if (bundle != null && bundle.containsKey("type")) {
            directoryDate = (CustomerRelationManageActivity.DirectoryDate) bundle.getSerializable("type");
        }

    }

    /**
     * Only mNewCusotmerLayout is checked because initView assigns all the rows together. The money
     * rows get a "¥   " prefix, and the contract and order counts go through String.valueOf before
     * being shown. The host activity receives the same bean only when it is a
     * CustomerRelationManageActivity.
     */
    public void showNetToView(CustomerNumberBean customerNumberBean) {
        if (customerNumberBean != null && mNewCusotmerLayout != null) {
            mNewCusotmerLayout.setRightTextViewText(customerNumberBean.getCustomer_count());
            mReturnMoneyLayout.setRightTextViewText("¥   " + customerNumberBean.getBacksection_count());
            mExpenseLayout.setRightTextViewText("¥   " + customerNumberBean.getAfr_count());
            mExpectedReturnLayout.setRightTextViewText("¥   " + customerNumberBean.getExpect_back_section_count());
            mAccordingLayout.setRightTextViewText(customerNumberBean.getPost_count());
            mLocationLayout.setRightTextViewText(customerNumberBean.getAttend_customers_count());
            mWorkerPlanLayout.setRightTextViewText(customerNumberBean.getWorkplan_count());
            mTaskLayout.setRightTextViewText(customerNumberBean.getTask_count());
            mTaskFlowLayout.setRightTextViewText(customerNumberBean.getTaskflow_count());
            mContractLayout.setRightTextViewText(String.valueOf(customerNumberBean.getContract_count()));
            mCustomerOrderLayout.setRightTextViewText(String.valueOf(customerNumberBean.getCustomer_order_count()));
            FragmentActivity fragmentActivity = getActivity();
            if (fragmentActivity instanceof CustomerRelationManageActivity) {
                ((CustomerRelationManageActivity) fragmentActivity).showNetToView(customerNumberBean);
            }
        }
    }

    @Override
    protected int getFragmentTag() {
        return R.integer.CustomerDirectoryFragment;
    }

    @Override
    protected int getResourceId() {
        // This layout must contain all eleven row ids looked up in initView.
        return R.layout.customer_directory_layout;
    }

}
