/*
 * A cashier screen that lists sales bills in a left table and shows the goods lines of the
 * selected bill in a right table. TradesListPresenter holds the order list, the selected order,
 * the search keywords and the member and source-bill filters, and the fragment only renders what
 * it exposes. Tapping a left row asks the presenter to select that order; the presenter then calls
 * back refreshSelectedOrderAttachInfo to set the action buttons and summary texts, and
 * notifyDataSetChanged to redraw both tables. Action buttons go through onClick to confirm
 * dialogs, the pay-type panel or other activities. Whenever the fragment becomes visible again, or
 * refreshOrder is called, the pay panel is dismissed and the selected order's detail is reloaded.
 */
package com.jw.iworker.module.erpSystem.cashier.module.cashier;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jw.iworker.R;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpSystem.cashier.base.BaseMvpExtendsFragment;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierPayParamsBean;
import com.jw.iworker.module.erpSystem.cashier.bean.TradeOrderBean;
import com.jw.iworker.module.erpSystem.cashier.dataRepertory.CashierConfigManager;
import com.jw.iworker.module.erpSystem.cashier.mvp.contract.TradesListContract;
import com.jw.iworker.module.erpSystem.cashier.mvp.model.CashierOrderModel;
import com.jw.iworker.module.erpSystem.cashier.mvp.presenter.TradesListPresenter;
import com.jw.iworker.module.erpSystem.cashier.widget.CashierPayTypeLayout;
import com.jw.iworker.module.erpSystem.cashier.widget.CashierTableView;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.pullRecycler.BaseListAdapter;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;
import com.jw.iworker.widget.pullRecycler.PullRecycler;

import java.util.List;

public class CashierStoreSalesBillListFragment extends BaseMvpExtendsFragment<TradesListPresenter> implements TradesListContract.ITradesListView,
        View.OnClickListener {

    private EditText mEtSearchInput;
    private CashierTableView mTableViewLeftOrder;
    private CashierTableView mTableViewRightOrder;
    /**
     * Its row count comes from the presenter's order list, so changing that list and then calling
     * notifyDataSetChanged is enough to redraw the left table.
     */
    private BaseListAdapter leftOrderAdapter;
    /**
     * Its row count is the number of combined entries of the presenter's selected order, which is
     * 0 when nothing is selected.
     */
    private BaseListAdapter rightDetailAdapter;
    /**
     * The overlay is shared by the progress bar and the pay-type panel; onClick toggles which of
     * the two is visible inside it.
     */
    private View mLoadProgressLayout;
    private View mLoadProgressBar;
    private CashierPayTypeLayout mCashierPayTypeBtn;
    private TextView mCashierPayCancelBtn;
    private View mCashierPayLayout;

    private TextView mTvPayType; //支付类型文本
    private TextView mTvPayTotal;//总计金额文本
    private TextView mTvOrderStatus; //订单状态文本
    private RelativeLayout mBtnContainer;
    private Button mBtnPrint;
    private Button mBtnPaid;
    private Button mBtnReturned;
    private Button mBtnCancel;
    private Button mBtnClose;
    private Button mBtnDel;
    private Button mBtnAssociatedReturnOrder;
    private ImageView mImgQuery; //查看支付状态按钮

    private TextView mTvOrderDiscount; //整单优惠
    private RelativeLayout mRlDiscountContainer;
    /**
     * Stays true until the first time setUserVisibleHint reports the fragment as visible, so that
     * first appearance does not trigger a reload of the selected order.
     */
    private boolean firstEnterFlag = true;


    @Override
    protected int getFragmentTag() {
        return R.integer.TradesListMvpActivity;
    }

    @Override
    protected int getResourceId() {
        return R.layout.act_cashier_trades_list;
    }

    @Override
    public void initData() {
        // Without an arguments bundle both filters keep whatever the presenter already holds. A
        // missing member id is read as 0. A missing source bill number is null, and a null value
        // keeps mEtSearchInput hidden in refreshSelectedOrderAttachInfo.
        if(getArguments()!=null){
            long memberId = getArguments().getLong("intent_key_for_member_id", 0);
            getPresenter().setFilterMemberId(memberId);
            String sourceBillNo = getArguments().getString("intent_key_for_source_bill_no");
            getPresenter().setFilterSourceBillNo(sourceBillNo);
        }
        // The filters are written to the presenter before super.initData runs, so they are already
        // in place when the base class's data setup starts.
        super.initData();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cashier_tradeslist_print_btn:
                //打印
                getPresenter().printTicket();
                break;
            // Closes the pay panel. setLoadProgressLayout(false) hides the whole overlay, and the
            // progress bar is made visible again because the paid case hid it; without this the
            // next use of the overlay for loading would show no bar.
            case R.id.cashier_pay_type_cancel_btn:
                setLoadProgressLayout(false);
                mLoadProgressBar.setVisibility(View.VISIBLE);
                mCashierPayLayout.setVisibility(View.GONE);
                break;
            case R.id.cashier_tradeslist_cancel_btn:
                cancelOrderAction();
                break;
            // Reuses the overlay to host the pay panel: the progress bar is hidden, the panel is
            // shown, and the selected order is handed to the panel as it is.
            case R.id.cashier_tradeslist_paid_btn:
                TradeOrderBean tradeOrderBean = getPresenter().getSelectedOrder();
                mCashierPayTypeBtn.setTradeOrderBean(tradeOrderBean);
                mLoadProgressLayout.setVisibility(View.VISIBLE);
                mLoadProgressBar.setVisibility(View.GONE);
                mCashierPayLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.cashier_tradeslist_returned_btn:
                // 退货
                if (getPresenter().getSelectedOrder() != null) {
                    Intent intent = new Intent(getActivity(), CashierOrderReturnMvpActivity.class);
                    intent.putExtra("trade_order_info", getPresenter().getSelectedOrder());
                    intent.putExtra("intent_key_saler_id", getPresenter().getSelectedOrder().getSaler_id());
                    startActivity(intent);
                }
                break;
            case R.id.cashier_tradeslist_close_btn:
                closeOrderAction();
                break;
            case R.id.cashier_tradeslist_del_btn:
                delOrderAction();
                break;
            // This button is shown only by refreshSelectedOrderAttachInfo, when the selected
            // order's header has a return quantity above 0.
            case R.id.cashier_tradeslist_look_return_order_btn:
                Intent intent = new Intent(getActivity(), CashierRelatedOrderReturnListActivity.class);
                intent.putExtra("intent_key_for_bill_id", getPresenter().getSelectedOrder().getId());
                startActivity(intent);
                break;
            case R.id.cashier_tradeslist_query_btn:
                // 跳转到支付界面查询支付结果
                jumpToQueryResult();
                break;
        }
    }

    /**
     * The presenter's delete runs only when the positive button is pressed; the negative button
     * just closes the dialog.
     */
    private void delOrderAction() {
        PromptManager.showSimpleSubmitDialog(getActivity(), getString(R.string.text_tip), "是否删除此订单？", new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        getPresenter().delOrderAction();
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        dialog.dismiss();
                    }
                }
        );
    }

    /**
     * Builds pay parameters from the selected order's header and opens CashierPayActivity with
     * setToQuery(true). The bill amount becomes text through string concatenation, so 12.5 is sent
     * as "12.5". Without a selection it returns and opens nothing.
     */
    private void jumpToQueryResult() {
        TradeOrderBean tradeOrderBean = getPresenter().getSelectedOrder();
        if (tradeOrderBean == null) {
            return;
        }
        CashierPayParamsBean payParamsBean = new CashierPayParamsBean();
        payParamsBean.setBillAmount(tradeOrderBean.getHeader().getBill_amount() + "");
        payParamsBean.setPayType(tradeOrderBean.getHeader().getPay_type_code());
        payParamsBean.setBillNo(tradeOrderBean.getHeader().getBill_no());
        payParamsBean.setBillTypeName(tradeOrderBean.getHeader().getBill_type_name());
        payParamsBean.setBillId(tradeOrderBean.getHeader().getId());
        payParamsBean.setObjectKey(tradeOrderBean.getHeader().getObject_key());
        payParamsBean.setToQuery(true);
        Intent intent = new Intent(getActivity(), CashierPayActivity.class);
        intent.putExtra("intent_key_pay_params_bean", payParamsBean);
        startActivity(intent);
    }

    /**
     * The prompt warns that a closed order cannot start a payment again; the presenter's close
     * runs only on the positive button.
     */
    private void closeOrderAction() {
        PromptManager.showSimpleSubmitDialog(getActivity(), getString(R.string.text_tip), "是否关闭此订单,关闭后将不能再发起支付", new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        getPresenter().closeOrderAction();
                        dialog.dismiss();
                    }


                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        dialog.dismiss();
                    }
                }
        );
    }

    @Override
    public void refreshSelectedOrderAttachInfo(TradeOrderBean orderBean) {
        // Every action button and the query icon are hidden first and then turned back on case by
        // case below. Later steps can still hide something an earlier step showed, for example the
        // record type check near the end. mBtnCancel is hidden here and no branch of this method
        // shows it again.
        mBtnContainer.setVisibility(View.VISIBLE);
        mLoadProgressLayout.setVisibility(View.GONE);

        mBtnPrint.setVisibility(View.GONE);
        mBtnReturned.setVisibility(View.GONE);
        mBtnCancel.setVisibility(View.GONE);
        mBtnClose.setVisibility(View.GONE);
        mBtnDel.setVisibility(View.GONE);
        mBtnPaid.setVisibility(View.GONE);
        mBtnAssociatedReturnOrder.setVisibility(View.GONE);
        mImgQuery.setVisibility(View.GONE); //默认隐藏

        String payType = orderBean.getPay_type_code(); //支付类型
        String payStatus = orderBean.getPayment_status_name();//支付状态

        mTvOrderStatus.setText(payStatus);
        // This first total is the bill amount. It is replaced by the header's discount total when
        // the header is present and the payment status name is not empty.
        mTvPayTotal.setText(ErpNumberHelper.getKeepDecimalNumStr(orderBean.getBill_amount(), 2));

        boolean isGoodsAllFree = checkGoodIsAllFree(orderBean); // 商品是否都为赠品，都为赠品则status为'-'


        TradeOrderBean.TradeOrderHeader tradeOrderHeader = orderBean.getHeader();

        if (tradeOrderHeader != null) {
            // The whole button logic runs only when the header exists and the payment status name
            // is not empty. Otherwise the screen shows just the status, the bill-amount total, the
            // pay type and possibly "-" for all-free orders.
            if (!TextUtils.isEmpty(payStatus)) {
                boolean isBillStatusZ = ErpCommonEnum.BILL_STATUS.BILL_STATUS_Z.getCode().equals(orderBean.getHeader().getBill_status());
                boolean isBillStatusZc = ErpCommonEnum.BILL_STATUS.BILL_STATUS_ZC.getCode().equals(orderBean.getHeader().getBill_status());

                // isSheetBill is true when the header's bill status equals the Z code or the ZC
                // code. It hides the query icon and enables the delete button further down.
                boolean isSheetBill = isBillStatusZ || isBillStatusZc;

                mTvPayTotal.setText(ErpNumberHelper.getKeepDecimalNumStr(orderBean.getHeader().getDiscount_total_amt(), 2));
                // 单据状态为作废时只显示单据状态名称
                boolean isPaid = ErpCommonEnum.BILL_STATUS.BILL_STATUS_ZF.getCode().equals(tradeOrderHeader.getBill_status());

                // Any payment status id other than 0 or 1 makes both flags false, so Close stays
                // hidden while Paid may still be shown.
                boolean isNoPayed = (orderBean.getHeader().getPayment_status_id() == 0);//0:未支付 1:已经支付
                boolean isPayed = (orderBean.getHeader().getPayment_status_id() == 1);
                //是否显示关闭按钮
                boolean isShowCloseBtn = ErpCommonEnum.BILL_STATUS.BILL_STATUS_QR.getCode().equals(tradeOrderHeader.getBill_status());

                // Worked case: status QR, payment id 0, not all free, return qty 0, status not Z
                // or ZC. Then the query icon, Paid and Close are visible, and Print, Returned and
                // the return-order button stay hidden.
                if (!isPaid) {
                    if (!isSheetBill && !isPayed) {
                        mImgQuery.setVisibility(View.VISIBLE); //单据未支付
                    }
                    mTvOrderStatus.setText(orderBean.getHeader().getPayment_status_name());
                    //存在退货数量时显示查看退货单按钮
                    boolean isShowLookReturnOrderButton = tradeOrderHeader.getReturn_qty() > 0;
                    mBtnAssociatedReturnOrder.setVisibility(isShowLookReturnOrderButton ? View.VISIBLE : View.GONE);
                    // Paid is hidden when the order is already paid, and also when every good is
                    // free, because there is nothing to collect.
                    mBtnPaid.setVisibility(isPayed || isGoodsAllFree ? View.GONE : View.VISIBLE);
                    mBtnPrint.setVisibility(isPayed ? View.VISIBLE : View.GONE);
                    boolean isAllRetuchOrder = checkGoodHasAllReturned(orderBean);  //如果是全部都已经退货就不显示出来
                    // Returned needs a paid order that still has quantity left to return, as
                    // computed by checkGoodHasAllReturned.
                    mBtnReturned.setVisibility(isPayed && !isAllRetuchOrder ? View.VISIBLE : View.GONE);
                    mBtnClose.setVisibility(isShowCloseBtn ? (isNoPayed && !isGoodsAllFree ? View.VISIBLE : View.GONE) : View.GONE);

                } else {
                    mTvOrderStatus.setText(tradeOrderHeader.getBill_status_name());
                }
                // From here on the header's pay type code is used, both for the delete check and
                // for the pay-type label below.
                payType = tradeOrderHeader.getPay_type_code();

                // This delete check also runs for ZF bills, because it sits outside the !isPaid
                // branch.
                if(isSheetBill && TextUtils.isEmpty(payType)){
                    mBtnDel.setVisibility(View.VISIBLE);
                }

                // Order discount plus available deposit, for example 5.0 + 20.0 = 25.0, which is
                // shown formatted to 2 decimals. The row is hidden when the sum is not above 0.
                double billDiscount = tradeOrderHeader.getDiscount_amt() + tradeOrderHeader.getAvailable_deposit_amt();

                mRlDiscountContainer.setVisibility(billDiscount > 0 ? View.VISIBLE : View.GONE);
                mTvOrderDiscount.setText(billDiscount > 0 ? ErpNumberHelper.getKeepDecimalNumStr(billDiscount, 2) : "");

                // A record type id of 1 hides Paid and the query icon whatever the payment state,
                // overriding the branch above.
                if(1L==tradeOrderHeader.getRecord_type_id()){
                    mBtnPaid.setVisibility(View.GONE);
                    mImgQuery.setVisibility(View.GONE);
                }
            }
        }

        // A code with no matching pay type, including a null code, leaves the label empty.
        ErpCommonEnum.PayType payTypeForCode = ErpCommonEnum.getPayTypeForCode(payType);
        mTvPayType.setText(payTypeForCode != null ? payTypeForCode.getName() : ""); //支付类型中文

        // This runs last, so for orders made up only of free goods the "-" overrides any status or
        // pay type set above.
        if (isGoodsAllFree) {
            mTvOrderStatus.setText("-"); //商品都为赠品时，状态为-
            mTvPayType.setText("-");
        }
        // The search input is shown whenever a source bill number filter is set, even an empty
        // one; it is hidden only when that filter is null.
        mEtSearchInput.setVisibility(getPresenter().getFilterSourceBillNo() == null?View.GONE:View.VISIBLE);
    }

    /**
     * A null order or a null entry list counts as not all free. Entries with null data are
     * skipped, so an order with no goods lines at all returns true. Example: one entry holding one
     * free good and one paid good returns false at the paid good.
     */
    private boolean checkGoodIsAllFree(TradeOrderBean orderBean) {
        if (orderBean == null || orderBean.getEntrys() == null) return false;
        List<TradeOrderBean.TradeOrderEntry> lists = orderBean.getEntrys();

        for (TradeOrderBean.TradeOrderEntry e : lists) {
            if (e.getData() == null) continue;
            for (TradeOrderBean.TradeOrderEntryGoodBean bean : e.getData()) {
                if (!bean.is_free()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 检查是否全部退货
     *
     * @param orderBean
     * @return true 全部退货， false 部分退货
     */
    private boolean checkGoodHasAllReturned(TradeOrderBean orderBean) {
        // The caller has already dereferenced orderBean, so only the header and the combined
        // entries are checked here. A missing header or an empty combined list counts as fully
        // returned, which keeps the Returned button hidden.
        TradeOrderBean.TradeOrderHeader tradeOrderHeader = orderBean.getHeader();
        List<TradeOrderBean.TradeOrderEntryGoodBean> lists = orderBean.getCombinEntrys();
        if (tradeOrderHeader == null || !CollectionUtils.isNotEmpty(lists)) return true;

        double billQty = tradeOrderHeader.getBill_qty();
        double returnQty = tradeOrderHeader.getReturn_qty();

        // Free-good quantities are added to the header's return quantity before the comparison.
        // Example: bill_qty 5, return_qty 3, one free good of qty 2 gives 3 + 2 = 5 ≥ 5, so the
        // result is true.
        for (TradeOrderBean.TradeOrderEntryGoodBean goodBean : lists) {
            if (goodBean.is_free()) {
                returnQty += goodBean.getQty();   //赠品需要特殊处理
            }
        }

        if (!(returnQty >= billQty)) {
            return false;
        }

        return true;
    }

    @Override
    public void clearAllData() {

        // The presenter's list is cleared in place; the left adapter reads its size from that same
        // list, so the table empties on the redraw.
        getPresenter().getOrderList().clear();
        notifyDataSetChanged();
        mTvPayType.setText("");
        mTvPayTotal.setText("");
        mTvOrderStatus.setText("");
    }

    @Override
    public void cancelOrderAction() {
        // The presenter's cancel runs only on the positive button.
        PromptManager.showSimpleSubmitDialog(getActivity(),
                getString(R.string.text_tip),
                getString(R.string.text_is_cancel_pay),
                new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        getPresenter().cancelOrderAction();
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        dialog.dismiss();
                    }
                }
        );
    }

    @Override
    public void onRefreshComplete() {
        // Ends any pull-to-refresh or load-more indicator on both tables.
        mTableViewLeftOrder.onRefreshComplete();
        mTableViewRightOrder.onRefreshComplete();
    }

    @Override
    public BaseViewHolder getLeftOrderViewHolder() {

        // The row is inflated without a parent, so its width and height are set here in code, as
        // full width and content height.
        View itemView = View.inflate(getActivity(), R.layout.item_cashier_temp_order_left, null);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new BaseViewHolder(itemView) {

            @Override
            protected void onItemClick(View view, int position) {
                // The loading dialog is shown before selection so the user gets feedback while the
                // presenter fetches the order.
                setLoadProgressLayout(true);
                getPresenter().setSelected(position);
            }

            @Override
            protected void onBindViewHolder(int position) {
                View selectedBlock = itemView.findViewById(R.id.item_cashier_temp_order_left_selected_block);
                TextView serialNumber = (TextView) itemView.findViewById(R.id.item_cashier_temp_order_left_serial_number);
                TextView orderNumber = (TextView) itemView.findViewById(R.id.item_cashier_temp_order_left_order_no);
                TradeOrderBean orderBean = getPresenter().getOrderList().get(position);
                // Row numbers are 1-based: the first row, at position 0, gets genrateRowNo(1).
                serialNumber.setText(CashierTableView.genrateRowNo(position + 1));
                String bill_no = orderBean.getBill_no();
                // The header's bill number is used when a header exists; a blank number shows the
                // text "暂存单" instead.
                if (orderBean.getHeader() != null) {//兼容以前的数据
                    bill_no = orderBean.getHeader().getBill_no();
                }
                orderNumber.setText(StringUtils.isBlank(bill_no)?"暂存单":bill_no);

                // The selected row gets a light blue background and a visible marker block. Other
                // rows reset both, because recycled views keep whatever was set last.
                if (getPresenter().checkIsSelected(position)) {
                    itemView.setBackgroundColor(0xffd9ebff);
                    selectedBlock.setVisibility(View.VISIBLE);
                } else {
                    itemView.setBackgroundColor(Color.TRANSPARENT);
                    selectedBlock.setVisibility(View.INVISIBLE);
                }

            }
        };
    }

    @Override
    public BaseViewHolder getRightDetailedViewHolder() {

        View itemView = View.inflate(getActivity(), R.layout.item_cashier_trade_right, null);
        // Detail rows have a fixed height of 36dp, converted to pixels.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, ViewUtils.dip2px(36)));
        return new BaseViewHolder(itemView) {
            @Override
            protected void onBindViewHolder(int position) {
                TextView serailNumber = (TextView) itemView.findViewById(R.id.item_cashier_trade_list_right_serial_number);
                TextView productNo = (TextView) itemView.findViewById(R.id.item_cashier_trade_list_right_product_no);
                TextView productName = (TextView) itemView.findViewById(R.id.item_cashier_trade_list_right_product_name);
                TextView productNum = (TextView) itemView.findViewById(R.id.item_cashier_trade_list_right_product_num);
                TextView productPrice = (TextView) itemView.findViewById(R.id.item_cashier_trade_list_right_product_price);
                TextView productTotal = (TextView) itemView.findViewById(R.id.item_cashier_trade_list_right_product_total);

                // The selected order is dereferenced without a check. Binding only happens when
                // getDataCount is above 0, which requires a selected order with combined entries.
                List<TradeOrderBean.TradeOrderEntryGoodBean> lists = getPresenter().getSelectedOrder().getCombinEntrys();
                if (CollectionUtils.isNotEmpty(lists)) {
                    TradeOrderBean.TradeOrderEntryGoodBean detailOrderBean =lists.get(position);
                    if(detailOrderBean != null){
                        productNo.setText(detailOrderBean.getSku_no());
                        // Free goods get a "[赠品]" prefix on their name.
                        productName.setText((detailOrderBean.is_free() ? "[赠品]" : "") + detailOrderBean.getSku_name());
                        boolean is_weighing = detailOrderBean.is_weighing();

                        // For weighed items the unit name is appended to the quantity text after
                        // subZeroAndDot runs. The quantity becomes text as Java prints it, for
                        // example 2.0 gives "2.0".
                        String productNumStr = ErpNumberHelper.subZeroAndDot(detailOrderBean.getQty() + "") + (is_weighing ? CashierConfigManager.getInstance().getWeightConfigInfo().getMeasure_unit_name() : "");

                        // Price and line amount are both formatted to 2 decimals through
                        // getKeepDecimalNumStr.
                        String productPriceStr = ErpNumberHelper.getKeepDecimalNumStr(detailOrderBean.getPrice(), 2);

                        String productTotalStr = ErpNumberHelper.getKeepDecimalNumStr(detailOrderBean.getAmount(), 2);

                        productNum.setText(productNumStr);
                        productPrice.setText(productPriceStr);
                        productTotal.setText(productTotalStr);
                    }
                }

                // The serial number and the stripe color are set even when the line data is null,
                // so a recycled row never keeps an old number or color.
                serailNumber.setText(CashierTableView.genrateRowNo(position + 1));
                handleLineColor(position, itemView);
            }

            @Override
            protected void onItemClick(View view, int position) {

            }
        };
    }

    private void handleLineColor(int position, View itemView) {
        // Odd positions get a grey-blue background and even ones white, so position 0 (row 1) is
        // white and position 1 (row 2) is grey-blue.
        if (position % 2 == 1) {
            itemView.setBackgroundColor(0xffeff2f5);
        } else {
            itemView.setBackgroundColor(Color.WHITE);
        }

    }

    @Override
    public LinearLayout getLeftTableHeader() {

        // Builds the search header for the left table; both listeners below send the field's text
        // to searchAction.
        LinearLayout header = (LinearLayout) View.inflate(getActivity(), R.layout.widget_cashier_tableview_search, null);
        final EditText searchEt = (EditText) header.findViewById(R.id.cashier_tableview_header_input_et);
        searchEt.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEt.setHint("输入售货单号");

        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Soft keyboards can send a null event, and those searches run too.
                // Requiring ACTION_UP keeps one key press from searching twice.
                if ((event == null || event.getAction() == KeyEvent.ACTION_UP)
                        && actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchAction(searchEt.getText().toString());
                    return true;
                }
                return false;
            }

        });
        //监听键盘上的实体按键回车事件
        searchEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of a hardware Enter searches, and returning true consumes that
                // event.
                if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    searchAction(searchEt.getText().toString());
                    return true;
                }
                return false;
            }
        });
        return header;
    }

    @Override
    public LinearLayout getRightTableHeader() {
        LinearLayout header = (LinearLayout) View.inflate(getActivity(), R.layout.item_cashier_trade_right_head, null);
        // The header row has a fixed height of 42dp, converted to pixels.
        header.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, ViewUtils.dip2px(42)));
        return header;
    }

    @Override
    public void notifyDataSetChanged() {
        // Both tables are redrawn together because the right table's row count depends on the
        // selection in the left one; the refresh indicators are then stopped.
        leftOrderAdapter.notifyDataSetChanged();
        rightDetailAdapter.notifyDataSetChanged();
        onRefreshComplete();
    }

    @Override
    public void setLoadProgressLayout(boolean show) {
        // Showing uses the loading dialog only. Hiding also removes the overlay layout, which is
        // how the cancel case in onClick closes the pay panel.
        if (show) {
            showLoadDialog("加载中...",false);
        } else {
            mLoadProgressLayout.setVisibility(View.GONE);
            hideLoadDialog();
        }
    }

    @Override
    protected TradesListPresenter loadPresenter() {
        // The presenter is given this fragment as its view and the CashierOrderModel singleton as
        // its model.
        return new TradesListPresenter(this, CashierOrderModel.getInstance());
    }

    @Override
    protected void initView() {

        mEtSearchInput = (EditText) findViewById(R.id.cashier_tradeslist_no_input_et);
        mTableViewLeftOrder = (CashierTableView) findViewById(R.id.cashier_tradeslist_left_order_table_view);
        mTableViewRightOrder = (CashierTableView) findViewById(R.id.cashier_tradeslist_right_detail_table_view);

        mLoadProgressLayout = findViewById(R.id.load_progress_layout);
        mLoadProgressBar = findViewById(R.id.load_progress_bar);
        mCashierPayTypeBtn = (CashierPayTypeLayout) findViewById(R.id.cashier_pay_type_btn);
        mCashierPayCancelBtn = (TextView) findViewById(R.id.cashier_pay_type_cancel_btn);

        mCashierPayLayout = findViewById(R.id.cashier_pay_type_layout);
        mTvPayType = (TextView) findViewById(R.id.cashier_tradeslist_pay_type_tv);
        mTvPayTotal = (TextView) findViewById(R.id.cashier_tradeslist_pay_total_tv);
        mTvOrderStatus = (TextView) findViewById(R.id.cashier_tradeslist_order_status_tv);
        mTvOrderDiscount = (TextView) findViewById(R.id.cashier_tradeslist_pay_discount_tv);
        mRlDiscountContainer = (RelativeLayout) findViewById(R.id.cashier_tradeslist_pay_discount_container);

        mBtnContainer = (RelativeLayout) findViewById(R.id.cashier_tradeslist_btn_container);
        mBtnPrint = (Button) findViewById(R.id.cashier_tradeslist_print_btn);
        mBtnPaid = (Button) findViewById(R.id.cashier_tradeslist_paid_btn);
        mBtnReturned = (Button) findViewById(R.id.cashier_tradeslist_returned_btn);
        mBtnCancel = (Button) findViewById(R.id.cashier_tradeslist_cancel_btn);
        mBtnClose = (Button) findViewById(R.id.cashier_tradeslist_close_btn);
        mBtnDel=(Button)findViewById(R.id.cashier_tradeslist_del_btn);
        mBtnAssociatedReturnOrder = (Button) findViewById(R.id.cashier_tradeslist_look_return_order_btn);
        mImgQuery = (ImageView) findViewById(R.id.cashier_tradeslist_query_btn);


        // The left table draws no outer lines, uses 1px grey separators and carries the search
        // header.
        mTableViewLeftOrder.setAllowDrawLineFlag(false, false, false, false);
        mTableViewLeftOrder.setSeparatorColor(0xffdddddd);
        mTableViewLeftOrder.setSeparatorWidth(1);
        mTableViewLeftOrder.addHeadColumnView(getLeftTableHeader());
        mTableViewLeftOrder.setHeadViewBottomLineFlag(false);
        leftOrderAdapter = new BaseListAdapter() {
            @Override
            protected BaseViewHolder onCreateItemView(ViewGroup parent) {
                return getLeftOrderViewHolder();
            }

            @Override
            protected int getDataCount() {
                // A null order list is treated as 0 rows.
                return getPresenter().getOrderList() != null ? getPresenter().getOrderList().size() : 0;
            }
        };
        mTableViewLeftOrder.setAdapter(leftOrderAdapter);
        mTableViewLeftOrder.setOnRecyclerRefreshListener(new PullRecycler.OnRecyclerRefreshListener() {
            @Override
            public void onRefresh(int status) {
                // The pull status is passed unchanged to the presenter, which decides whether to
                // reload or page.
                getPresenter().onRefresh(status);
            }
        });

        mTableViewRightOrder.addHeadColumnView(getRightTableHeader());
        mTableViewRightOrder.setAllowDrawLineFlag(false, false, true, false);
        mTableViewRightOrder.setOnlyDrawHeadViewVerticalLine(true);
        rightDetailAdapter = new BaseListAdapter() {
            @Override
            protected BaseViewHolder onCreateItemView(ViewGroup parent) {
                return getRightDetailedViewHolder();
            }

            @Override
            protected int getDataCount() {
                TradeOrderBean tradeOrderBean = getPresenter().getSelectedOrder();
                // Returning 0 when there is no selection keeps the detail binder from
                // dereferencing a null order.
                return (tradeOrderBean == null || tradeOrderBean.getCombinEntrys() == null) ? 0 : tradeOrderBean.getCombinEntrys().size();
            }
        };
        mTableViewRightOrder.setAdapter(rightDetailAdapter);
        // The right table's content depends only on the selection, so paging and pull-to-refresh
        // are turned off for it.
        mTableViewRightOrder.enableLoadMore(false);
        mTableViewRightOrder.enablePullToRefresh(false);

        mTableViewRightOrder.setSeparatorColor(0xffdddddd);
        mTableViewRightOrder.setSeparatorWidth(1);
        /**
         * 过滤输入框默认隐藏
         */
        mEtSearchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // The input starts hidden; refreshSelectedOrderAttachInfo shows it only when a source bill
        // filter is set.
        mEtSearchInput.setVisibility(View.GONE);
        ViewUtils.setEditTextGetFoucs(mEtSearchInput);
    }

    @Override
    protected void initEvent() {
        // onClick has no case for the overlay's id, so a tap on the overlay is consumed and does
        // nothing.
        mBtnPrint.setOnClickListener(this);
        mBtnReturned.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
        mBtnPaid.setOnClickListener(this);
        mBtnClose.setOnClickListener(this);
        mBtnDel.setOnClickListener(this);
        mBtnAssociatedReturnOrder.setOnClickListener(this);
        mLoadProgressLayout.setOnClickListener(this);
        mCashierPayCancelBtn.setOnClickListener(this);
        mImgQuery.setOnClickListener(this);

        /**
         * 这里手机软键盘的搜索 实体机软回车都触发请求
         */
        mEtSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A soft keyboard with a null event searches only when the action is search. A
                // real key event must be a key-up and be either the search action or Enter, so one
                // press searches once.
                if ((event == null && actionId == EditorInfo.IME_ACTION_SEARCH)
                        || (event != null && event.getAction() == KeyEvent.ACTION_UP
                        && (actionId == EditorInfo.IME_ACTION_SEARCH || event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
                    searchAction(mEtSearchInput.getText().toString());
                    return true;
                }
                return false;
            }
        });
        //监听键盘上的实体按键回车事件
        mEtSearchInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    searchAction(mEtSearchInput.getText().toString());
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Both paths reload through the presenter's initData. A non-blank query is trimmed and hides
     * the button container (INVISIBLE keeps its space) until the next
     * refreshSelectedOrderAttachInfo shows it again. A blank query clears the keywords and reloads
     * the unfiltered list.
     */
    private void searchAction(String keywords) {
        if (StringUtils.isNotBlank(keywords)) {
            mBtnContainer.setVisibility(View.INVISIBLE);
            getPresenter().setKeywords(keywords.trim());
            getPresenter().initData();
        } else {
            getPresenter().setKeywords("");
            getPresenter().initData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // From the second visible event on, performClick on the pay cancel button runs the cancel
        // case in onClick to close the pay panel, and the selected order's detail is then fetched
        // again to pick up changes made on other screens.
        if(isVisibleToUser){
            if(firstEnterFlag==false){
                mCashierPayCancelBtn.performClick();
                TradeOrderBean tradeOrderBean = getPresenter().getSelectedOrder();
                if (tradeOrderBean != null) {
                    getPresenter().getOrderDetail(tradeOrderBean);
                }
            }
            firstEnterFlag=false;
        }
    }

    /**
     * 刷新当前选中订单的数据
     */
    public  void refreshOrder(){
        // Same steps as the repeat-visibility path in setUserVisibleHint, but not tied to
        // visibility; any exception is caught and only printed.
        try {
            mCashierPayCancelBtn.performClick();
            TradeOrderBean tradeOrderBean = getPresenter().getSelectedOrder();
            if (tradeOrderBean != null) {
                getPresenter().getOrderDetail(tradeOrderBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
