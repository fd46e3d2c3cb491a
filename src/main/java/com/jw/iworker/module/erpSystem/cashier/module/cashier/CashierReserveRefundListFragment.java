/*
 * Shows a paged list of pre-sale refund bills, which can be filtered by a member or by a source
 * bill number taken from the fragment arguments. initData reads that filter before the base list
 * setup runs. onRefresh resets or keeps the page counter and calls getListData. getListData sends
 * the parameters built by prepareParam and appends each returned page to the shared mListData.
 * ViewHolder then renders rows from mListData by position, with alternating row colours and
 * amounts kept to two decimals.
 */
package com.jw.iworker.module.erpSystem.cashier.module.cashier;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.R;
import com.jw.iworker.io.HttpResponseListener;
import com.jw.iworker.io.exception.HttpResponseException;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierReserveRefundListBean;
import com.jw.iworker.module.erpSystem.cashier.mvp.model.CashierOrderModel;
import com.jw.iworker.module.erpSystem.cashier.widget.CashierTableView;
import com.jw.iworker.module.erpSystem.dashBoard.base.BaseListFragment;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CashierReserveRefundListFragment extends BaseListFragment<CashierReserveRefundListBean>{

    /**
     * One-based page index sent as start_index; it advances only after a non-empty page arrives,
     * so a failed or empty load asks for the same page again next time.
     */
    private int page =1;
    /**
     * Zero means no member filter; prepareParam adds the customer_id condition only when this is
     * positive.
     */
    private long memberId=0;//会员退款
    private String sourceBilllNumber;

    @Override
    public void initData() {
        // Because of the else-if, a member id in the arguments wins and the source bill number is
        // then never read, so at most one filter comes from the arguments.
        if(getArguments() !=null){
            if(getArguments().containsKey("intent_key_for_member_id")){
                memberId= getArguments().getLong("intent_key_for_member_id",0);
            }else if(getArguments().containsKey("intent_key_for_source_bill_no")){
                sourceBilllNumber = getArguments().getString("intent_key_for_source_bill_no");
            }
        }
        // Runs after the filter fields are set, so any load the base class starts from here
        // already carries the filter.
        super.initData();
    }

    @Override
    protected int getFragmentTag() {
        return R.integer.CashierReserveRefundListFragment;
    }

    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent) {
        View baseView = LayoutInflater.from(getContext()).inflate(R.layout.acti_cashier_reserve_refund_fragment_item_layout, parent, false);
        return new ViewHolder(baseView);
    }

    @Override
    protected View addFixedHeadView() {
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.act_cashier_reserve_refund_fragment_header_layout, null, false);
        headerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewUtils.dip2px(36)));
        return headerView;
    }

    @Override
    public void onRefresh(int action) {
        // 1: pull-to-refresh, reload from the first page
        if(action == 1){
            page =1;
            // Clearing and notifying before the request empties the list at once, so stale rows do
            // not stay on screen while the first page loads.
            mListData.clear();
            getAdapter().notifyDataSetChanged();
            getListData();
        }else {
            getListData();
        }
    }

    private void getListData() {
        CashierOrderModel.getInstance().getReserveRefundBillListData(prepareParam(), new HttpResponseListener<List<CashierReserveRefundListBean>>() {
            @Override
            public void onSuccess(List<CashierReserveRefundListBean> data) {
                // An empty or null result leaves page unchanged but still notifies, so the view
                // can end its refresh state.
                if(CollectionUtils.isNotEmpty(data)){
                    mListData.addAll(data);
                    page++;
                }
                notifyDataSetChanged();
            }

            @Override
            public void onFailure(HttpResponseException error) {
                // Stops the refresh indicator on error as well; the rows already loaded are kept.
                onRefreshCompleted();
                ToastUtils.showShort(error.getMessage());
            }
        });
    }

    /**
     * Filters go out as a JSON array string under other_params. Each entry has value, filed and
     * where keys, with "eq" for equality. With memberId 42 the array holds one customer_id entry
     * and no source_bill_no entry. With no filter it is an empty array.
     */
    private Map<String, Object> prepareParam() {
        Map<String,Object> requestMap = new HashMap<>();
        JSONArray jsonArray = new JSONArray();
        if(memberId>0){
            JSONObject memberJson = new JSONObject();
            memberJson.put("value", memberId);
            memberJson.put("filed", "customer_id");
            memberJson.put("where", "eq");
            jsonArray.add(memberJson);
        }
        if(StringUtils.isNotBlank(sourceBilllNumber)){
            JSONObject numberJson = new JSONObject();
            numberJson.put("value", sourceBilllNumber);
            numberJson.put("filed", "source_bill_no");
            numberJson.put("where", "eq");
            jsonArray.add(numberJson);
        }
        requestMap.put("other_params",jsonArray.toJSONString());
        requestMap.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0l));
        // A fixed page size of 25 rows per request.
        requestMap.put("page_size",25);
        requestMap.put("start_index", page);
        requestMap.put("object_key", "bill_return_presale");
        return requestMap;
    }

    /**
     * Inner, non-static class, so each holder reads the fragment's current mListData directly at
     * bind time.
     */
    class ViewHolder extends BaseViewHolder{
        private TextView mTvSerialNumber;
        private TextView mTvBillNumber;
        private TextView mTvActualAmount;
        private TextView mTvDonationMinus;
        private TextView mTvTotalAmount;
        private TextView mTvRefundType;
        private TextView mTvRefundTime;
        private LinearLayout mLLReserveRefund;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvSerialNumber = itemView.findViewById(R.id.item_cashier_reserve_refund_serial_number);
            mTvBillNumber = itemView.findViewById(R.id.item_cashier_reserve_refund_product_no);
            mTvActualAmount = itemView.findViewById(R.id.item_cashier_reserve_refund_actual_amount);
            mTvDonationMinus = itemView.findViewById(R.id.item_cashier_reserve_refund_donation_minus);
            mTvTotalAmount = itemView.findViewById(R.id.item_cashier_reserve_refund_total_amount);
            mTvRefundType = itemView.findViewById(R.id.item_cashier_reserve_refund_pay_type);
            mTvRefundTime = itemView.findViewById(R.id.item_cashier_reserve_refund_time);
            mLLReserveRefund = itemView.findViewById(R.id.ll_detail_reserve_refund);
        }

        @Override
        protected void onBindViewHolder(int position) {
            mTvSerialNumber.setText(CashierTableView.genrateRowNo(position + 1));
            // Every text is blanked first because holders are recycled; without this, a position
            // outside the data would show the previous row's values.
            mTvBillNumber.setText("");
            mTvActualAmount.setText("");
            mTvDonationMinus.setText("");
            mTvTotalAmount.setText("");
            mTvRefundType.setText("");
            mTvRefundTime.setText("");
            // Odd positions, that is the second, fourth and so on, get the tinted background and
            // even ones white, giving striped rows counted from the first data row.
            if (position % 2 == 1) {
                mLLReserveRefund.setBackgroundColor(Color.parseColor("#eff2f5"));
            } else {
                mLLReserveRefund.setBackgroundColor(Color.WHITE);
            }

            // The bounds check guards against a position that has no matching entry in mListData,
            // for example while the list is being cleared on refresh.
            if(position >=0 && position < mListData.size()){
                CashierReserveRefundListBean bean = mListData.get(position);
                String billNumber = bean.getBill_no();
                String actualAmount = ErpNumberHelper.getKeepDecimalNumStr(bean.getDeposit_amt(), 2);
                String donationMinus =  ErpNumberHelper.getKeepDecimalNumStr(bean.getDonation_amount(), 2);
                String totalAmount = ErpNumberHelper.getKeepDecimalNumStr(bean.getBill_amount(), 2);
                String payType = bean.getPay_type_name();
                // build_date is multiplied by 1000 before formatting, so it is treated as seconds;
                // 1600000000 becomes 1600000000000 ms.
                String refundTime = DateUtils.format(bean.getBuild_date()*1000L, "yyyy-MM-dd HH:mm:ss");

                mTvBillNumber.setText(billNumber);
                mTvActualAmount.setText(actualAmount);
                mTvDonationMinus.setText(donationMinus);
                mTvTotalAmount.setText(totalAmount);
                mTvRefundType.setText(payType);
                mTvRefundTime.setText(refundTime);
            }
        }

        @Override
        protected void onItemClick(View v, int position) {

        }
    }
}
