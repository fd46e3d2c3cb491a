/*
 * A popup screen for taking delivery of a presale order and paying for it. It shows the order
 * number and a table of the order's goods, where each row has a checkbox and an editable quantity
 * to ship this time. Each row reads two presenter lists at the same index, the goods list and the
 * per-good operation list, so the two must stay aligned. Checking a row goes through the presenter
 * and then redraws the whole table, while typing a quantity writes straight into the row's
 * operation bean. The pay button calls the presenter's postSalesBill, and both navigation
 * callbacks start the next screen and then finish this one.
 */
package com.jw.iworker.module.erpSystem.cashier.module.cashier;

import android.app.Presentation;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jw.iworker.R;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpSystem.cashier.CashierConstans;
import com.jw.iworker.module.erpSystem.cashier.base.BasePopupStyleMvpActivity;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierReserveConverOrderBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierReseverGoodActionBean;
import com.jw.iworker.module.erpSystem.cashier.bean.ReserveConverGoodBean;
import com.jw.iworker.module.erpSystem.cashier.bean.TradeOrderBean;
import com.jw.iworker.module.erpSystem.cashier.mvp.contract.CashierReserveOrderEditContrat;
import com.jw.iworker.module.erpSystem.cashier.mvp.model.CashierReserveOrderModel;
import com.jw.iworker.module.erpSystem.cashier.mvp.presenter.CashierReserveOrderEditPresenter;
import com.jw.iworker.module.erpSystem.cashier.widget.CashierColorButton;
import com.jw.iworker.module.erpSystem.cashier.widget.CashierTableView;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.pullRecycler.BaseListAdapter;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CashierReserveOrderEditActivity extends BasePopupStyleMvpActivity<CashierReserveOrderEditPresenter> implements CashierReserveOrderEditContrat.CashierReserveOrderEditView, View.OnClickListener {


    private TextView mTvLeftOrderNo;
    private TextView mTvPayType;
    private TextView mTvPayStatus;
    private TextView mTvPayDepositAmount;
    private TextView mTvAvailableDepositAmount;
    private CashierColorButton mBtnDeliveryPay;
    private CashierTableView mTableViewRightOrder;
    private BaseListAdapter rightDetailAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the value is already in place when the base class's
        // onCreate runs.
        isHideVirtualKey = false;

        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean allowOutPopupClose() {
        // Returning false means a tap outside the popup does not close this screen.
        return false;
    }

    /**
     * 添加页面内容，供子activity实现
     *
     * @return :
     */
    @Override
    protected View getContentView() {
        View view = View.inflate(this, R.layout.act_cashier_reserve_order_edit_detail, null);
        //初始化控件
        mTableViewRightOrder = (CashierTableView) view.findViewById(R.id.cashier_reserve_right_detail_table_view);

        mTvLeftOrderNo = (TextView) view.findViewById(R.id.item_cashier_temp_order_left_order_no);
        mTvPayType = (TextView) view.findViewById(R.id.cashier_order_pay_type_tv);
        mTvPayStatus = (TextView) view.findViewById(R.id.cashier_order_status_tv);
        mTvPayDepositAmount = (TextView) view.findViewById(R.id.cashier_order_paid_deposit_amount_tv);
        mTvAvailableDepositAmount = (TextView) view.findViewById(R.id.cashier_order_available_deposit_total_tv);

        mBtnDeliveryPay = (CashierColorButton) view.findViewById(R.id.cashier_reserve_take_delivery_and_pay_btn);

        // The header is built from the same row layout as the items, which keeps the header and
        // row columns lined up.
        mTableViewRightOrder.addHeadColumnView(getRightTableHeader());
        mTableViewRightOrder.setAllowDrawLineFlag(false, false, true, false);
        mTableViewRightOrder.setOnlyDrawHeadViewVerticalLine(true);
        // The adapter holds no data of its own. Its row count comes from the presenter's goods
        // list, and a null list gives 0 rows. Every row view comes from
        // getRightDetailedViewHolder.
        rightDetailAdapter = new BaseListAdapter() {
            @Override
            protected BaseViewHolder onCreateItemView(ViewGroup parent) {
                return getRightDetailedViewHolder();
            }

            @Override
            protected int getDataCount() {
                return getPresenter().getResevreOrderGoodList() != null ? getPresenter().getResevreOrderGoodList().size() : 0;
            }
        };
        mTableViewRightOrder.setAdapter(rightDetailAdapter);

        // Paging and pull-to-refresh are both disabled. Even so, notifyDataSetChanged still calls
        // onRefreshComplete after each redraw.
        mTableViewRightOrder.enableLoadMore(false);
        mTableViewRightOrder.enablePullToRefresh(false);
        mTableViewRightOrder.setSeparatorColor(0xFFdddddd);
        mTableViewRightOrder.setSeparatorWidth(1);

        return view;
    }

    @Override
    protected CashierReserveOrderEditPresenter loadPresenter() {
        return new CashierReserveOrderEditPresenter(this, new CashierReserveOrderModel());
    }

    @Override
    protected void initEvent() {
        mBtnDeliveryPay.setOnClickListener(this);
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        // Only the take-delivery-and-pay button is routed here, and what happens next is left to
        // the presenter.
        if (v.getId() == R.id.cashier_reserve_take_delivery_and_pay_btn) {
            //进入支付模块
            getPresenter().postSalesBill();
        }
    }

    /**
     * The left-table hooks of the view contract return null, because this screen builds only the
     * right-hand goods table.
     */
    @Override
    public BaseViewHolder getLeftOrderViewHolder() {
        return null;
    }

    @Override
    public LinearLayout getLeftTableHeader() {
        return null;
    }

    @Override
    public BaseViewHolder getRightDetailedViewHolder() {
        // Each row is given a fixed height of 42dp, converted to pixels. It uses RecyclerView
        // layout params so it fits the table's list.
        View view = View.inflate(this, R.layout.item_cashier_resevre_detail_right, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewUtils.dip2px(42)));

        return new BaseViewHolder(view) {
            @Override
            protected void onBindViewHolder(int position) {
                handleLineColor(position, itemView);
                final CheckBox ckProductIsChecked = (CheckBox) itemView.findViewById(R.id.item_cashier_resevre_list_is_checked_ck);
                ckProductIsChecked.setVisibility(View.VISIBLE);

                TextView tvProductSerialNo = (TextView) itemView.findViewById(R.id.item_cashier_resevre_list_right_serial_number);
                tvProductSerialNo.setText((position + 1) + "");
                TextView tvProductName = (TextView) itemView.findViewById(R.id.item_cashier_trade_list_right_product_name);
                TextView tvProductReservedNum = (TextView) itemView.findViewById(R.id.item_cashier_trade_list_right_reserved_num);
                TextView tvProductPrice = (TextView) itemView.findViewById(R.id.item_cashier_trade_list_right_current_price);
                TextView tvProductOutNum = (TextView) itemView.findViewById(R.id.item_cashier_trade_list_right_out_num);
                TextView tvProductSurplusNum = (TextView) itemView.findViewById(R.id.item_cashier_trade_list_right_cur_out_num);
                tvProductSurplusNum.setVisibility(View.GONE);
                final TextView tvProductIsFinish = (TextView) itemView.findViewById(R.id.item_cashier_trade_list_right_out_status);
                final EditText etProductCurOutNum = (EditText) itemView.findViewById(R.id.item_cashier_trade_list_right_cur_out_num_et);
                etProductCurOutNum.setVisibility(View.VISIBLE);
                ViewUtils.setEditTextReadOnly(etProductCurOutNum, false);
                // The watcher reads this tag when the text changes, not the position captured at
                // bind time. A reused row view therefore writes to the bean of the row it
                // currently shows.
                etProductCurOutNum.setTag(position);

                List<ReserveConverGoodBean> resevreOrderGoodList = getPresenter().getResevreOrderGoodList();
                if (CollectionUtils.isNotEmpty(resevreOrderGoodList)) {
                    ReserveConverGoodBean reserveConverGoodBean = resevreOrderGoodList.get(position);
                    // The operation bean is taken at the same index as the goods entry, so
                    // getOperateGoods must have at least as many entries as the goods list.
                    CashierReseverGoodActionBean data = getPresenter().getOperateGoods().get(position);
                    double out_qty = data.getAlreadyOutQty();
                    double qty = reserveConverGoodBean.getQty();//预售数量
                    tvProductName.setText(reserveConverGoodBean.getSku_name());
                    tvProductReservedNum.setText(ErpNumberHelper.trimLastZero(qty));//预售数量
                    tvProductPrice.setText(data != null ? ErpNumberHelper.getKeepDecimalNumStr(data.getCurPrice(), 2) : "-");//当前价格
                    tvProductOutNum.setText(ErpNumberHelper.trimLastZero(out_qty));//已出库数量
                    // A good counts as complete when the already-shipped quantity reaches the
                    // presale quantity. For example, qty 5 with 5 out shows "已完成", and qty 5 with
                    // 3 out shows "未完成".
                    tvProductIsFinish.setText(out_qty >= qty ? "已完成" : "未完成");//完成状态
                    // A checked row shows curQty, or the reserved quantity while curQty is still
                    // 0; for example, curQty 0 and reseverQty 3 displays "3". An unchecked row
                    // clears the field and resets curQty to 0, so an unchecked good carries no
                    // quantity.
                    if (data.isChecked()) {
                        etProductCurOutNum.setSelected(true);
                        ViewUtils.setEditTextReadOnly(etProductCurOutNum, true);
                        etProductCurOutNum.setText(ErpNumberHelper.trimLastZero(data.getCurQty() == 0 ? data.getReseverQty() : data.getCurQty()));//当次出库数量
                    } else {
                        etProductCurOutNum.setText("");
                        data.setCurQty(0);
                        etProductCurOutNum.setSelected(false);
                    }
                    ckProductIsChecked.setChecked(data.isChecked());
                }

                // The click reads the checkbox's new state and hands it to the presenter with the
                // row position. It then redraws every row so the quantity field follows the new
                // selection.
                ckProductIsChecked.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean checked = ckProductIsChecked.isChecked();
                        getPresenter().setGoodIsSelected(position, checked);
                        notifyDataSetChanged();
                    }
                });

                // Each edit is parsed as a double, kept to two decimals and stored as the bean's
                // curQty. Empty or non-numeric text makes Double.parseDouble throw; that is caught
                // and printed, and curQty keeps its previous value.
                etProductCurOutNum.addTextChangedListener(new ChangeTextWatcher() {

                    @Override
                    public void afterTextChanged(Editable s) {
                        try {
                            if (etProductCurOutNum.getTag() != null) {
                                Integer tag = (Integer) etProductCurOutNum.getTag();
                                CashierReseverGoodActionBean actionBean = getPresenter().getOperateGoods().get(tag);
                                actionBean.setCurQty(ErpNumberHelper.getKeepDecimalNumDouble(Double.parseDouble(s.toString()), 2));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            protected void onItemClick(View view, int position) {

            }
        };
    }

    @Override
    public LinearLayout getRightTableHeader() {
        // The header reuses the row layout with the serial-number and checkbox columns hidden, at
        // the same 42dp height as the rows.
        LinearLayout linearLayout = (LinearLayout) View.inflate(this, R.layout.item_cashier_resevre_detail_right, null);
        linearLayout.findViewById(R.id.item_cashier_resevre_list_right_serial_number).setVisibility(View.GONE);
        linearLayout.findViewById(R.id.item_cashier_resevre_list_is_checked_ck).setVisibility(View.GONE);
        linearLayout.setLayoutParams(new RecyclerView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewUtils.dip2px(42)));

        return linearLayout;
    }

    /**
     * This is called both from row checkbox clicks and through the view contract. It redraws every
     * row from the presenter's current lists.
     */
    @Override
    public void notifyDataSetChanged() {
        rightDetailAdapter.notifyDataSetChanged();
        mTableViewRightOrder.onRefreshComplete();
    }


    private void handleLineColor(int position, View view) {
        // Odd and even positions get different background colors, which alternates the row
        // shading.
        if (position % 2 == 1) {
            view.setBackgroundColor(0xfff5f8fb);
        } else {
            view.setBackgroundColor(0xffeff2f5);
        }
    }

    @Override
    public void refreshOrderOtherInfo(CashierReserveConverOrderBean reserveMapBean) {
        // Only the order number label is filled here, taken from the header data's source bill
        // number.
        CashierReserveConverOrderBean.CashierReserveConverOrderHeaderBean header = reserveMapBean.getHeader();

        mTvLeftOrderNo.setText(header.getData().getSource_bill_no());//订单编号
    }

    @Override
    public void setLoadProgressLayout(boolean status) {

    }


    public List getSelectedGifts() {
        return null;
    }

    /**
     * A member-card payment opens the member settle screen. Every other type is mapped to a
     * pay-action constant and opens the general settle screen. In both cases the order is posted
     * as a sticky EventBus event before the next activity starts, so that screen can receive it
     * after it is created.
     */
    @Override
    public void toOrderSettleActivity(ErpCommonEnum.PayType payType, TradeOrderBean orderBean) {
        //跳转到结算
        if (payType.getType().equals(ErpCommonEnum.PayType.MEMBERCARD)) {
            Intent intent = new Intent(this, CashierMemberSettleActivity.class);
            EventBus.getDefault().postSticky(orderBean);
            startActivity(intent);
            finish();
        } else {//现金收款，银行卡收款, 支付宝收款, 微信收款
            // This stays -1 when the pay type matches none of the cash, Alipay, bank card or
            // WeChat types. The settle screen then receives -1 as its action type.
            int payForActionType = -1;
            if (payType.getType().equals(ErpCommonEnum.PayType.CASH)) {
                payForActionType = CashierConstans.ACTION_PAY_TYPE_CASH;
            } else if (payType.getType().equals(ErpCommonEnum.PayType.ALIPAY)) {
                payForActionType = CashierConstans.ACTION_PAY_TYPE_ALIPAY;
            } else if (payType.getType().equals(ErpCommonEnum.PayType.BANKCARD)) {
                payForActionType = CashierConstans.ACTION_PAY_TYPE_BANKCARD;
            } else if (payType.getType().equals(ErpCommonEnum.PayType.WEIXIN)) {
                payForActionType = CashierConstans.ACTION_PAY_TYPE_WECHAT;
            }
            Intent intent = new Intent(this, CashierSettleActivity.class);
            intent.putExtra("intent_key_for_action_pay_type", payForActionType);
            EventBus.getDefault().postSticky(orderBean);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void toSelectedPayTypeActivity(TradeOrderBean orderBean) {
        // A null order does nothing and leaves this screen open. Otherwise the order travels as an
        // intent extra, unlike the settle path, which uses EventBus.
        if (null != orderBean) {
            //跳转到选择支付方式的页面
            Intent intent = new Intent(this, CashierSelectPayTypeActivity.class);
            intent.putExtra("intent_key_for_order_info", orderBean);
            startActivity(intent);
            finish();//关闭该页面
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 只需实现afterTextChanged的文本监听器
     */
    public abstract static class ChangeTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    }

    /**
     * 获取activity的别名
     *
     * @return 别名
     */
    @Override
    protected int getActivityTag() {
        return R.integer.CashierReserveOrderEditActivity;
    }


    @Override
    protected String getPopupTitle() {
        return "预售单提货付款";
    }

    /**
     * Returning null gives this screen no secondary-display presentation.
     */
    @Override
    protected Presentation initPresentation() {
        return null;
    }
}
