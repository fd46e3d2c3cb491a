/*
 * A popup-style list of the refund bills tied to a member, shown in a pull-to-refresh recycler
 * under a fixed column header. The presenter owns the list; the adapter reads its size and each
 * row reads its item by position, so the list and the adapter must only change together. initEvent
 * makes each refresh or page request ask the presenter to load that page from the network, and the
 * presenter answers through notifyDataSetChanged, which redraws the rows and ends the refresh
 * indicator. The header and the row views reuse the recharge-detail layouts, with the header
 * labels rewritten as refund columns.
 */
package com.jw.iworker.module.erpSystem.cashier.module.member;

import android.app.Presentation;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.module.erpSystem.cashier.base.BasePopupStyleMvpActivity;
import com.jw.iworker.module.erpSystem.cashier.bean.MemberRefundRechangeBillBean;
import com.jw.iworker.module.erpSystem.cashier.mvp.contract.RelatedRechargeRefundListContrat;
import com.jw.iworker.module.erpSystem.cashier.mvp.model.CashierMemberModel;
import com.jw.iworker.module.erpSystem.cashier.mvp.presenter.RelatedRechargeRefundListPresenter;
import com.jw.iworker.module.erpSystem.cashier.widget.CashierTableView;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.pullRecycler.BaseListAdapter;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;
import com.jw.iworker.widget.pullRecycler.PullRecycler;

/**
 *
 * 会员关联的充值退款单据列表Activity
 *
 */
public class CashierMemberRelatedRechargeRefundActivity extends BasePopupStyleMvpActivity<RelatedRechargeRefundListPresenter> implements RelatedRechargeRefundListContrat.RelatedRechargeRefundListView {
    private PullRecycler mPullRecycler;
    /**
     * The header sits outside the recycler, so it stays in place while rows scroll.
     */
    private FrameLayout mFixedHeaderLayout;//固定表头容器

    private BaseListAdapter adapter;

    @Override
    protected RelatedRechargeRefundListPresenter loadPresenter() {
        return new RelatedRechargeRefundListPresenter(this, CashierMemberModel.getInstance());
    }

    @Override
    protected View getContentView() {
        View view = View.inflate(this, R.layout.frg_base_list, null);
        mPullRecycler = (PullRecycler) view.findViewById(R.id.swipeRefreshLayout);
        mPullRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Item count and row data both come from the presenter's list rather than from adapter
        // storage.
        adapter = new BaseListAdapter() {
            @Override
            protected BaseViewHolder onCreateItemView(ViewGroup parent) {
                View view1 = View.inflate(CashierMemberRelatedRechargeRefundActivity.this, R.layout.act_cashier_member_detail_charge_item,null);
                // Rows are fixed at 36dp, the same height given to the header, so the columns line
                // up.
                view1.setLayoutParams( new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,ViewUtils.dip2px(36)));
                return new ViewHolder(view1);
            }

            @Override
            protected int getDataCount() {
                return getPresenter().getListData().size();
            }
        };
        mPullRecycler.setAdapter(adapter);
        mFixedHeaderLayout = (FrameLayout) view.findViewById(R.id.act_base_list_fixed_header_container);
        // Reuses the recharge-detail header layout; each label below replaces the layout's text
        // with its refund meaning.
        View headerView = View.inflate(this, R.layout.act_cashier_member_detail_charge_header, null);
        TextView mTvBillNo = (TextView)headerView.findViewById(R.id.member_recharge_bill_no_tv);
        TextView mTvRealCharge = (TextView)headerView.findViewById(R.id.member_recharge_actual_amount_tv);
        TextView mTvDonationCharge = (TextView)headerView.findViewById(R.id.member_recharge_gift_amount_tv);
        TextView mTtotolAmount = (TextView)headerView.findViewById(R.id.member_recharge_total_amount_tv);
        TextView mTvBillDate = (TextView)headerView.findViewById(R.id.member_recharge_time_tv);
        TextView mTvPayType = (TextView)headerView.findViewById(R.id.member_recharge_pay_type_tv);
        mTvBillNo.setText("退款单号");
        mTvRealCharge.setText("退款金额");
        mTvDonationCharge.setText("赠送扣除");
        mTtotolAmount.setText("合计");
        mTvBillDate.setText("退款时间");
        mTvPayType.setText("退款方式");
        headerView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,ViewUtils.dip2px(36)));
        mFixedHeaderLayout.addView(headerView);
        return view;
    }

    @Override
    protected String getPopupTitle() {
        return IworkerApplication.getContext().getString(R.string.member_recharge_refund_related_list_title);
    }

    @Override
    protected void initEvent() {
        // The page number comes from PullRecycler and is passed unchanged to the presenter.
        mPullRecycler.setRecyclerListener(new PullRecycler.OnRecyclerRefreshListener() {
            @Override
            public void onRefresh(int currentPage) {
                getPresenter().getListDataForNet(currentPage);
            }
        });
    }

    /**
     * Called by the presenter after a load; it refreshes the rows first, then ends the refresh
     * animation.
     */
    @Override
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
        mPullRecycler.onRefreshCompleted();
    }

    @Override
    protected boolean allowOutPopupClose() {
        return false;
    }

    @Override
    protected Presentation initPresentation() {
        return null;
    }

    /**
     * Binds one refund bill to a row of the recharge-detail item layout.
     */
    class ViewHolder extends BaseViewHolder{
        private TextView mSerialNumText;//序号
        private TextView mProductNumText;//单号
        private TextView mRealChargeText;//退款金额
        private TextView mGiftChargeText;//赠送扣除
        private TextView mTotalChargeText;//合计
        private TextView mChargeTimeText;//退款时间
        private TextView mPayTypeText;//支付方式
        private LinearLayout mllDetatlCharge;
        public ViewHolder(View view) {
            super(view);
            mSerialNumText = (TextView)view.findViewById(R.id.item_cashier_detail_charge_serial_number);
            mProductNumText = (TextView)view.findViewById(R.id.item_cashier_detail_charge_product_no);
            mRealChargeText = (TextView)view.findViewById(R.id.item_cashier_detail_charge_real_charge);
            mGiftChargeText = (TextView)view.findViewById(R.id.item_cashier_detail_charge_gift_charge);
            mTotalChargeText = (TextView)view.findViewById(R.id.item_cashier_detail_charge_total_charge);
            mChargeTimeText = (TextView)view.findViewById(R.id.item_cashier_detail_charge_time);
            mPayTypeText = (TextView)view.findViewById(R.id.item_cashier_detail_charge_pay_type);
            mllDetatlCharge = (LinearLayout) view.findViewById(R.id.ll_detail_charge);
        }

        @Override
        protected void onBindViewHolder(int position) {
            // Columns map as: bill_amount to refund amount, refund_donation_amount to donation
            // deducted, refund_amount to total; each is shown with two decimals.
            MemberRefundRechangeBillBean item = getPresenter().getListData().get(position);
            String billPrice = ErpNumberHelper.getKeepDecimalNumStr(item.getBill_amount(),2);
            String donationPrice = ErpNumberHelper.getKeepDecimalNumStr(item.getRefund_donation_amount(),2);
            String totalPrice = ErpNumberHelper.getKeepDecimalNumStr(item.getRefund_amount(),2);
            // Row numbers start at 1, so position 0 is passed as 1.
            mSerialNumText.setText(CashierTableView.genrateRowNo(position+1));
            mProductNumText.setText(item.getBill_no());
            mRealChargeText.setText(billPrice);
            mGiftChargeText.setText(donationPrice);
            mTotalChargeText.setText(totalPrice);
            mPayTypeText.setText(item.getPay_type_name());
            // build_date is in seconds and is multiplied by 1000 for the millisecond formatter;
            // the long literal keeps the product in long arithmetic.
            String buildDate = DateUtils.format(item.getBuild_date() * 1000L, "yyyy-MM-dd HH:mm");
            mChargeTimeText.setText(buildDate);
            // Stripes rows: even positions (0, 2, …) are white, odd positions get the shaded
            // color. Both branches set a color, so a recycled view never keeps the previous row's
            // stripe.
            if ((position % 2 == 1)) {
                mllDetatlCharge.setBackgroundColor(Color.parseColor("#eff2f5"));
            } else {
                mllDetatlCharge.setBackgroundColor(Color.WHITE);
            }
        }

        /**
         * Rows do nothing when tapped.
         */
        @Override
        protected void onItemClick(View view, int position) {
        }
    }

    /**
     * Same tag resource as the refund screen.
     */
    @Override
    protected int getActivityTag() {
        return R.integer.OtherTage;
    }
}
