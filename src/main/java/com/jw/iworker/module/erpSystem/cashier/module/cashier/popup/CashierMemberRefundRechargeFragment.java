/*
 * Shows one member's refund bills as a paged table under a fixed header row. initData reads the
 * member id from the fragment arguments before the base list setup runs. Each refresh or load-more
 * sends the filters from getRequestParmas through CashierOrderModel and appends the returned bills
 * to the shared mListData. The page counter is reset by a full refresh and advanced only when a
 * non-empty batch arrives. ViewHolder renders each bill with two-decimal amounts, a seconds-based
 * timestamp converted to milliseconds, and alternating row shading.
 */
package com.jw.iworker.module.erpSystem.cashier.module.cashier.popup;

import android.graphics.Color;
import android.text.TextUtils;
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
import com.jw.iworker.module.erpSystem.cashier.bean.MemberRefundRechangeBillBean;
import com.jw.iworker.module.erpSystem.cashier.mvp.model.CashierOrderModel;
import com.jw.iworker.module.erpSystem.cashier.widget.CashierTableView;
import com.jw.iworker.module.erpSystem.dashBoard.base.BaseListFragment;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CashierMemberRefundRechargeFragment extends BaseListFragment<MemberRefundRechangeBillBean> {

    /**
     * Page counter sent as start_index. It starts at 1, is reset to 1 on a full refresh, and goes
     * up by one after each non-empty batch.
     */
    private int page=1;
    /**
     * When non-empty, adds a like filter on bill_no to the request. It starts empty, so by default
     * no bill-number filter is sent.
     */
    private String keywords="";
    /**
     * Value of the customer_id filter. It stays 0 when the fragment has no arguments.
     */
    private long memberId = 0;

    @Override
    public void initData() {
        // The id is read before super.initData() so it is already set for whatever the base setup
        // does next, including any load that builds request params.
        if(getArguments()!=null){
            memberId = getArguments().getLong("intent_key_for_member_id",0L);
        }
        super.initData();
    }
    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent) {
        View view = View.inflate(getActivity(), R.layout.act_cashier_member_detail_charge_item,null);
        // Fixed 36dp row height, the same height the header row gets in addFixedHeadView.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dip2px(36));
        view.setLayoutParams(params);
        return new ViewHolder(view);
    }

    @Override
    public void onRefresh(int type) {
        // type 1: reload from the first page
        if(type == 1){
            // Clearing and notifying before the request removes stale rows at once. Page-1 results
            // then replace the old list instead of being appended after it.
            page = 1;
            mListData.clear();
            getAdapter().notifyDataSetChanged();
            getMemberRefundRechargeBillListData();
        }else{
            // Any other type loads the next page using the current counter, and the results are
            // appended to the existing rows.
            getMemberRefundRechargeBillListData();
        }

    }

    @Override
    protected int getFragmentTag() {
        return 0;
    }

    @Override
    protected View addFixedHeadView() {
        View view = View.inflate(getActivity(),R.layout.act_cashier_member_detail_charge_header,null);
        TextView billNoTv = (TextView)view.findViewById(R.id.member_recharge_bill_no_tv);
        TextView actualAmountTv = (TextView)view.findViewById(R.id.member_recharge_actual_amount_tv);
        TextView giftAmountTv = (TextView)view.findViewById(R.id.member_recharge_gift_amount_tv);
        TextView totalAmountTv = (TextView)view.findViewById(R.id.member_recharge_total_amount_tv);
        TextView timeTv = (TextView)view.findViewById(R.id.member_recharge_time_tv);
        TextView payTypeTv = (TextView)view.findViewById(R.id.member_recharge_pay_type_tv);

        // The header layout is shared with the recharge view, so its labels are replaced in code
        // with the refund columns: bill number, refund amount, gift deduction, total, time and
        // method.
        billNoTv.setText("退款单号");
        actualAmountTv.setText("退款金额");
        giftAmountTv.setText("赠送扣除");
        totalAmountTv.setText("合计");
        timeTv.setText("退款时间");
        payTypeTv.setText("退款方式");

        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dip2px(36));
        view.setLayoutParams(params);
        return view;
    }

    @Override
    protected RecyclerView.ItemDecoration addItemDecoration() {
        // No item decoration is supplied; rows are told apart by the alternating backgrounds set
        // in onBindViewHolder.
        return null;
    }

    private void getMemberRefundRechargeBillListData(){
        CashierOrderModel.getInstance().getMemberRefundRechargeBillListData(getRequestParmas(), new HttpResponseListener<List<MemberRefundRechangeBillBean>>() {
            @Override
            public void onSuccess(List<MemberRefundRechangeBillBean> memberRefundRechangeBillBeans) {
                // An empty batch adds nothing and leaves page unchanged, so a later load-more asks
                // for the same start_index again.
                if(CollectionUtils.isNotEmpty(memberRefundRechangeBillBeans)){
                    mListData.addAll(memberRefundRechangeBillBeans);
                    page++;
                }
                notifyDataSetChanged();
            }

            @Override
            public void onFailure(HttpResponseException exception) {
                ToastUtils.showShort(exception.getMessage());
                // The list and page are left as they were, so a retry requests the same page.
                onRefreshCompleted();
            }
        });
    }
    /**
     * Builds the query. other_params is a JSON array of filter objects, each with value, filed and
     * where keys. For memberId 42 and empty keywords, it holds two filters: customer_id eq 42 and
     * payment_status_id eq 1.
     */
    private Map<String,Object> getRequestParmas(){
        Map<String,Object> params = new HashMap<String,Object>();
        JSONArray jsonArray=new JSONArray();
        JSONObject memberObject=new JSONObject();
        memberObject.put("value",memberId);
        memberObject.put("filed","customer_id");
        memberObject.put("where","eq");
        jsonArray.add(memberObject);
        JSONObject statusObject=new JSONObject();
        statusObject.put("value",1);
        statusObject.put("filed","payment_status_id");
        statusObject.put("where","eq");
        jsonArray.add(statusObject);
        if(!TextUtils.isEmpty(keywords)){
            JSONObject nameObject=new JSONObject();
            nameObject.put("value",keywords);
            nameObject.put("filed","bill_no");
            nameObject.put("where","like");
            jsonArray.add(nameObject);
        }
        params.put("other_params",jsonArray.toJSONString());
        // Company id comes from preferences and falls back to 0 when it is not stored.
        params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id",0L));
        params.put("page_size",25);
        // start_index carries the page counter (1, 2, 3...) rather than an item offset; each page
        // asks for 25 rows.
        params.put("start_index",page);
        params.put("object_key","bill_membership_refund");
        return params;
    }
    class ViewHolder extends BaseViewHolder{
        private TextView mSerialNumText;//序号
        private TextView mProductNumText;//单号
        private TextView mRealChargeText;//退款金额
        private TextView mGiftChargeText;// 赠送扣除
        private TextView mTotalChargeText;//合计金额
        private TextView mChargeTimeText;//退款时间
        private TextView mPayTypeText;//退款方式
        private LinearLayout mllDetatlCharge;
        public ViewHolder(View itemView) {
            super(itemView);
            mSerialNumText = (TextView) itemView.findViewById(R.id.item_cashier_detail_charge_serial_number);
            mProductNumText = (TextView) itemView.findViewById(R.id.item_cashier_detail_charge_product_no);
            mRealChargeText = (TextView) itemView.findViewById(R.id.item_cashier_detail_charge_real_charge);
            mGiftChargeText = (TextView) itemView.findViewById(R.id.item_cashier_detail_charge_gift_charge);
            mTotalChargeText = (TextView) itemView.findViewById(R.id.item_cashier_detail_charge_total_charge);
            mChargeTimeText = (TextView) itemView.findViewById(R.id.item_cashier_detail_charge_time);
            mPayTypeText = (TextView) itemView.findViewById(R.id.item_cashier_detail_charge_pay_type);
            mllDetatlCharge = (LinearLayout) itemView.findViewById(R.id.ll_detail_charge);
        }

        @Override
        protected void onBindViewHolder(int position) {
            MemberRefundRechangeBillBean itemBean = mListData.get(position);

            // Columns map as follows: refund amount from bill_amount, gift deduction from
            // refund_donation_amount, total from refund_amount. Each is formatted to 2 decimals.
            String mRealChargeTextStr = ErpNumberHelper.getKeepDecimalNumStr(itemBean.getBill_amount(),2);
            String mGiftChargeTextStr = ErpNumberHelper.getKeepDecimalNumStr(itemBean.getRefund_donation_amount(),2);
            String mTotalChargeTextStr = ErpNumberHelper.getKeepDecimalNumStr(itemBean.getRefund_amount(),2);
            // Row numbers are 1-based: position 0 is shown as row 1 through genrateRowNo.
            mSerialNumText.setText(CashierTableView.genrateRowNo(position+1));
            mProductNumText.setText(itemBean.getBill_no());
            mRealChargeText.setText(mRealChargeTextStr);
            mGiftChargeText.setText(mGiftChargeTextStr);
            mTotalChargeText.setText(mTotalChargeTextStr);
            mPayTypeText.setText(itemBean.getPay_type_name());
            // build_date is in seconds. Multiplying by 1000L makes the product a long in
            // milliseconds, so large second values cannot overflow int.
            String mChargeTimeTextStr = DateUtils.format(itemBean.getBuild_date()*1000L,"yyyy-MM-dd HH:mm:ss");
            mChargeTimeText.setText(mChargeTimeTextStr);
            // Odd positions (1, 3, 5...) get the light grey fill and even positions get white,
            // which gives striped rows.
            if (position%2==1){
                mllDetatlCharge.setBackgroundColor(Color.parseColor("#eff2f5"));
            }else {
                mllDetatlCharge.setBackgroundColor(Color.WHITE);
            }
        }
        @Override
        protected void onItemClick(View view, int position) {

        }
    }
}
