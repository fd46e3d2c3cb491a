/*
 * Shows the bills attached to a voucher using only the list passed in the starting intent, with no
 * network request. Loading more and pull to refresh are off, and onRefresh just ends the refresh
 * state. The first bill's object name is passed to setText. Tapping a bill opens the detail screen
 * that ToolsHelper picks for its object key, except for seven bill types that only show a toast.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.finance;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.ToolsHelper;
import com.jw.iworker.commonModule.iWorkerTools.custom.finance.model.VoucherAttachBillBean;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsAllTemplateDetailActivity;
import com.jw.iworker.module.base.BaseListActivity;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.util.List;

/**
 *  这里传进来列表就好,不需要网络请求，在这里直接显示列表
 */
public class VoucherAttachBillListActivity extends BaseListActivity<VoucherAttachBillBean> {

    /**
     * Intent extra key; its value must be a Serializable List of VoucherAttachBillBean, cast
     * without a check.
     */
    public final static String VOUCHER_ATTACH_BILL = "voucher_attach_bill";
    private List<VoucherAttachBillBean> attachBills;

    @Override
    protected void initView() {
        super.initView();
        findViewById(R.id.refresh_layout_container).setBackgroundResource(R.color.popgray);
    }

    @Override
    protected void initData() {
        super.initData();
        // Paging and pull are off because all rows come from the intent.
        enableLoadMore(false);
        enablePullToRefresh(false);
        Intent intent = getIntent();
        if (intent.hasExtra(VOUCHER_ATTACH_BILL)) {
            attachBills = (List<VoucherAttachBillBean>)intent.getSerializableExtra(VOUCHER_ATTACH_BILL);
        }
        // With no extra or an empty list the screen stays empty and setText is not called.
        if (CollectionUtils.isNotEmpty(attachBills)) {
            mListData.addAll(attachBills);
            VoucherAttachBillBean firstBean = attachBills.get(0);
            if (firstBean != null) {
                // Only the first bill's object name is used, even if later bills belong to other
                // types.
                setText(firstBean.getObjectName());
            }
            notifyDataSetChanged();
        }
    }

    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(this).inflate(R.layout.voucher_attach_bill_list_item, parent, false);
        return new VBViewHolder(v);
    }

    @Override
    protected String getMiddleTitleText() {
        return getString(R.string.base_voucher_attach_bill_title);
    }

    @Override
    public void onRefresh(int touchFrom) {
        // Nothing to fetch, so only the refresh state is ended.
        onRefreshCompleted();
    }

    @Override
    protected RecyclerView.ItemDecoration addItemDecoration() {
        return null;
    }

    protected class VBViewHolder extends BaseViewHolder {

        TextView numberText;
        public VBViewHolder(View itemView) {
            super(itemView);
            numberText = itemView.findViewById(R.id.voucher_attach_bill_number);
        }

        @Override
        protected void onItemClick(View v, int position) {
            VoucherAttachBillBean bean = mListData.get(position);
            if (bean == null)   return;
            //去详情;
            if (filterBills(bean.getObjectKey()))   return;
            // The detail class comes from the bill's object key and is given that key and the bill
            // id.
            Intent intent = new Intent(VoucherAttachBillListActivity.this, ToolsHelper.getToolsDetailClass(bean.getObjectKey()));
            intent.putExtra(ToolsAllTemplateDetailActivity.OBJECT_KEY, bean.getObjectKey());
            intent.putExtra(ToolsAllTemplateDetailActivity.DATA_ID, bean.getBillID());
            startActivity(intent);
        }

        @Override
        protected void onBindViewHolder(int layoutPosition) {
            VoucherAttachBillBean bean = mListData.get(layoutPosition);
            if (bean == null)   return;
            numberText.setText(bean.getBillNumber());
        }
    }



    /**
     * Returns true and shows a function-in-development toast when the key matches one of the seven
     * listed bill types; any other key, null included, returns false.
     */
    private boolean filterBills(String objectKey) {
        if (ErpCommonEnum.BillType.BILL_FA_CARD.getObject_key().equals(objectKey)
                || ErpCommonEnum.BillType.ASSETS_VARIATION.getObject_key().equals(objectKey)
                || ErpCommonEnum.BillType.ASSETS_CLEAN_UP.getObject_key().equals(objectKey)
                || ErpCommonEnum.BillType.FA_CARRYOVER.getObject_key().equals(objectKey)
                || ErpCommonEnum.BillType.PLAN_DEPRECIATION.getObject_key().equals(objectKey)
                || ErpCommonEnum.BillType.BILL_BALANCE.getObject_key().equals(objectKey)
                || ErpCommonEnum.BillType.FA_DEPRECIATION_SUMMARY.getObject_key().equals(objectKey)) {
            //屏蔽功能;
            ToastUtils.showShort(R.string.function_is_developing_be_waiting_one);
            return true;
        }
        return false;
    }

    @Override
    protected int getActivityTag() {
        return R.integer.VoucherAttachBillListActivity;
    }
}
