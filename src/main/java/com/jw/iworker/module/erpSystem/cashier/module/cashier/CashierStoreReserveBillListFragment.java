/*
 * Shows a two-table cashier screen for presale orders: the left table lists orders held by the
 * presenter, the right table lists the goods lines of the presenter's selected order, and a footer
 * shows that order's pay type, payment status, deposit amounts and action buttons. The presenter
 * owns the order list and the current selection, and the adapters read both on every bind. The
 * presenter pushes changes back through notifyDataSetChanged, onRefreshComplete,
 * setLoadProgressLayout and refreshSelectedOrderAttachInfo. Button clicks either call the
 * presenter (close, print, search) or open another activity with data from the selected order.
 */
package com.jw.iworker.module.erpSystem.cashier.module.cashier;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.io.HttpResponseListener;
import com.jw.iworker.io.exception.HttpResponseException;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpSystem.cashier.base.BaseMvpExtendsFragment;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierMemberPriceParseBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierPayParamsBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierReserveOrderBean;
import com.jw.iworker.module.erpSystem.cashier.bean.TradeOrderBean;
import com.jw.iworker.module.erpSystem.cashier.dataRepertory.CashierConfigManager;
import com.jw.iworker.module.erpSystem.cashier.dataRepertory.MemberPriceManager;
import com.jw.iworker.module.erpSystem.cashier.mvp.contract.CashierReserveOrderListContrat;
import com.jw.iworker.module.erpSystem.cashier.mvp.model.CashierReserveOrderModel;
import com.jw.iworker.module.erpSystem.cashier.mvp.model.FrontCashierModel;
import com.jw.iworker.module.erpSystem.cashier.mvp.presenter.CashierReserveOrderListPresenter;
import com.jw.iworker.module.erpSystem.cashier.widget.CashierColorButton;
import com.jw.iworker.module.erpSystem.cashier.widget.CashierTableView;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToolsUnitUtil;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.pullRecycler.BaseListAdapter;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;
import com.jw.iworker.widget.pullRecycler.PullRecycler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the view for CashierReserveOrderListPresenter and as the single click listener for every
 * footer button, dispatching on view id in onClick.
 */
public class CashierStoreReserveBillListFragment extends BaseMvpExtendsFragment<CashierReserveOrderListPresenter> implements CashierReserveOrderListContrat.ICashierReserveOrderListView, View.OnClickListener {
    private RelativeLayout mTopContainer;
    private EditText mEtSearchInput;              //搜索框
    private CashierTableView mTableViewLeftOrder; //左侧Table
    private CashierTableView mTableViewRightOrder;//右侧Table
    private CashierColorButton mBtnRelationRefundBtn;//相关退货单
    private CashierColorButton mBtnRelationSalesBtn; //相关销售单
    private CashierColorButton mBtnPrint;         //打印
    /**
     * Shown for each order that is not in the ZF status, but enabled only when
     * refreshSelectedOrderAttachInfo finds the refund conditions met.
     */
    private CashierColorButton mBtnRefund;        //退货
    private CashierColorButton mBtnPay;           //支付
    private ImageView mImgQueryPay;               //查询
    private CashierColorButton mBtnTakeDelivery;  //提货
    private CashierColorButton mBtnCloseOrder;    //关闭
    private CashierColorButton mBtnSearch;        //搜索

    private TextView mTvPayType;
    private TextView mTvPayStatus;
    private TextView mTvPayDepositAmount;
    private TextView mTvAvailableDepositAmount;

    /**
     * Row count comes from the presenter's order list; rebuilt rows are bound by
     * getLeftOrderViewHolder.
     */
    private BaseListAdapter leftOrderAdapter;
    /**
     * Row count comes from the combined entries of the presenter's selected order, so it is 0
     * while nothing is selected.
     */
    private BaseListAdapter rightDetailAdapter;
    private View mLoadProgressLayout;
    /**
     * When false on becoming visible, setUserVisibleHint reloads the selected order's detail; it
     * is reset to false after each visible call.
     */
    private boolean firstEnterFlag;

    @Override
    public void onClick(View v) {
        // Each case reads the presenter's current selection at click time, not at the time the
        // buttons were last shown.
        switch (v.getId()) {
            case R.id.cashier_reserve_search_btn:
                searchAction(mEtSearchInput.getText().toString());
                break;
            case R.id.cashier_reserve_close_order_btn:
                // Asks for confirmation because a closed order can no longer be paid; only the
                // positive button reaches the presenter.
                PromptManager.showSimpleSubmitDialog(getActivity(), getString(R.string.text_tip), "是否关闭此订单,关闭后将不能再发起支付", new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        //去关闭订单
                        getPresenter().cancelledOrder();
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        dialog.dismiss();
                    }
                });
                break;
            // Orders that carry a customer load that customer's member price plans before the
            // delivery screen opens; orders without one open it directly.
            case R.id.cashier_reserve_take_delivery_btn:
                long customerId = getMemberId();
                // A customer id of 0 means none was found or it could not be converted, as
                // returned by getMemberId.
                if (customerId > 0) {
                    toGetMemberPricePlan(customerId);
                } else {
                    toTakeDeliveryActivity();
                }
                break;
            case R.id.cashier_reserve_order_print_btn:
                getPresenter().printReserveOrder();
                break;
            case R.id.cashier_reserve_order_refund_btn:
                refundAction();
                break;
            case R.id.cashier_reserve_order_pay_btn:
                payAction();
                break;
            case R.id.cashier_reserve_order_query_result:
                jumpToQueryResult();
                break;
            case R.id.cashier_reserve_relation_sales_bill_btn:
                jumpToRelationSalesBillList();
                break;
            case R.id.cashier_reserve_relation_refund_btn:
                jumpToRelationRefundBillList();
                break;
        }
    }

    /**
     * Reads an optional member id from the fragment arguments (default 0) and hands it to the
     * presenter as a list filter before super.initData() runs.
     */
    @Override
    public void initData() {
        if (getArguments() != null) {
            long memberId = getArguments().getLong("intent_key_for_member_id", 0);
            getPresenter().setFilterMemberId(memberId);
        }
        super.initData();
    }


    /**
     * Returns the selected order's customer id, or 0 when there is no selection, no header, or the
     * conversion throws, so callers can test "> 0" for a known customer.
     */
    private long getMemberId() {
        CashierReserveOrderBean selectReserveOrder = getPresenter().getSelectedOrder();
        TradeOrderBean.TradeOrderHeader orderHeader = null;
        if (selectReserveOrder != null) {
            orderHeader = selectReserveOrder.getHeader();
        }
        long customerId = 0;
        if (orderHeader != null) {
            try {
                // A conversion failure is caught and printed, leaving customerId at 0 rather than
                // aborting the click.
                customerId = Long.valueOf(orderHeader.getCustomer_id());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return customerId;
    }

    /**
     * Fetches every price plan (all_plan = 1) for this company, store and customer, stores the
     * result in MemberPriceManager, and only then opens the delivery screen; on failure the
     * loading dialog is closed and the server message toasted, and the delivery screen is not
     * opened.
     */
    private void toGetMemberPricePlan(long customerId) {
        showLoadDialog(IworkerApplication.getContext().getString(R.string.cashier_loading_member_price_plan));
        Map<String, Object> param = new HashMap<>();
        // The company id comes from saved preferences with 0 as the fallback.
        long companyId = (long) PreferencesUtils.getPreferenceValue("iworker.company_id", (long) 0);
        param.put("company_id", companyId);
        // The timestamp is in whole seconds, e.g. 1700000000123 ms becomes 1700000000.
        long currentTime = System.currentTimeMillis() / 1000;
        param.put("timestamp", currentTime);
        param.put("store_id", CashierConfigManager.getInstance().getStoreId());
        param.put("all_plan", 1);
        param.put("customer_id", customerId);
        FrontCashierModel.getInstance().getStoreMemberPrice(param, new HttpResponseListener<CashierMemberPriceParseBean>() {
            @Override
            public void onSuccess(CashierMemberPriceParseBean response) {
                hideLoadDialog();
                // Must run before toTakeDeliveryActivity so the delivery screen can read the
                // loaded plans.
                MemberPriceManager.getInstance().initMemberPriceProgram(response);
                toTakeDeliveryActivity();
            }

            @Override
            public void onFailure(HttpResponseException responseException) {
                hideLoadDialog();
                toast(responseException.getMessage());
            }
        });
    }


    /**
     * 跳转至相关销售单列表
     */
    private void jumpToRelationSalesBillList() {
        // Uses the order's own bill_no, not the header's, as the source bill number; nothing opens
        // when it is null or empty.
        String billNo = null;
        if (getPresenter().getSelectedOrder() != null) {
            billNo = getPresenter().getSelectedOrder().getBill_no();
        }
        if (!TextUtils.isEmpty(billNo)) {
            Intent intent = new Intent(getActivity(), TradesListMvpActivity.class);
            intent.putExtra("intent_key_for_source_bill_no", billNo);
            startActivity(intent);
        }
    }

    /**
     * 跳转至相关退货单列表
     */
    private void jumpToRelationRefundBillList() {
        // Same rule as the sales list: no selected order or an empty bill number means no
        // navigation.
        String billNo = null;
        if (getPresenter().getSelectedOrder() != null) {
            billNo = getPresenter().getSelectedOrder().getBill_no();
        }
        if (!TextUtils.isEmpty(billNo)) {
            Intent intent = new Intent(getActivity(), CashierReserveRefundListActivity.class);
            intent.putExtra("intent_key_for_source_bill_no", billNo);
            startActivity(intent);
        }
    }

    /**
     * 跳转至支付界面,支付结果查询
     */
    private void jumpToQueryResult() {
        // Builds pay parameters from the selected order's header and marks them query-only, so the
        // pay screen checks an earlier payment's result instead of starting a new one.
        CashierReserveOrderBean mPaidOrder = getPresenter().getSelectedOrder();
        if (mPaidOrder == null) {
            return;
        }
        CashierPayParamsBean mPayParamsBean = new CashierPayParamsBean();
        // The amount is passed as its string form, e.g. 128.5 becomes "128.5".
        mPayParamsBean.setBillAmount(mPaidOrder.getHeader().getBill_amount() + "");
        mPayParamsBean.setPayType(mPaidOrder.getHeader().getPay_type_code());
        mPayParamsBean.setBillNo(mPaidOrder.getHeader().getBill_no());
        mPayParamsBean.setBillTypeName(mPaidOrder.getHeader().getBill_type_name());
        mPayParamsBean.setBillId(mPaidOrder.getHeader().getId());
        mPayParamsBean.setObjectKey(mPaidOrder.getHeader().getObject_key());
        mPayParamsBean.setToQuery(true);
        Intent intent = new Intent(getActivity(), CashierPayActivity.class);
        intent.putExtra("intent_key_pay_params_bean", mPayParamsBean);
        startActivity(intent);
    }

    /**
     * 支付
     */
    private void payAction() {
        // Needs both a selection and a header; the whole order object is passed to the pay-type
        // screen.
        CashierReserveOrderBean mOrderToPaid = getPresenter().getSelectedOrder();
        if (mOrderToPaid == null || mOrderToPaid.getHeader() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), CashierSelectPayTypeActivity.class);
        intent.putExtra("intent_key_for_order_info", mOrderToPaid);
        startActivity(intent);
    }

    /**
     * 退货
     */
    private void refundAction() {
        // Same guard as payAction; the refund screen receives the whole selected order.
        CashierReserveOrderBean mOrderToPaid = getPresenter().getSelectedOrder();
        if (mOrderToPaid == null || mOrderToPaid.getHeader() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), CashierStoreReserveRefundActivity.class);
        intent.putExtra("intent_key_for_order_info", mOrderToPaid);
        startActivity(intent);
    }

    /**
     * 提货
     */
    private void toTakeDeliveryActivity() {
        // Passes the selected order's id as a string under the bill id key; it is reached from the
        // take-delivery button, either directly or after the member price plans load.
        Intent intent = new Intent(getActivity(), CashierPresaleActionActivity.class);
        intent.putExtra("intent_key_for_bill_id", getPresenter().getSelectedOrder().getId() + "");
        startActivity(intent);
    }

    /**
     * Search text is handed unchanged to the presenter; the footer button, the header's search key
     * and the Enter key all end here.
     */
    private void searchAction(String keyWords) {
        getPresenter().searchReserveOrder(keyWords.toString());
    }

    @Override
    public void refreshSelectedOrderAttachInfo(CashierReserveOrderBean mSellectedOrder) {
        //先隐藏所有操作按钮
        mBtnCloseOrder.setVisibility(View.GONE);
        mBtnTakeDelivery.setVisibility(View.GONE);
        mBtnPrint.setVisibility(View.GONE);
        mBtnRefund.setVisibility(View.GONE);
        mBtnPay.setVisibility(View.GONE);
        mImgQueryPay.setVisibility(View.GONE);
        TradeOrderBean.TradeOrderHeader orderHeader = mSellectedOrder.getHeader();
        if (orderHeader != null) {
            // Everything in this branch applies only to orders whose status is not ZF.
            if (!ErpCommonEnum.BILL_STATUS.BILL_STATUS_ZF.getCode().equals(orderHeader.getBill_status())) {
                boolean isPayFlag = mSellectedOrder.getHeader().getPayment_status_id() == 0;
                boolean isAlreadPayFlag = mSellectedOrder.getHeader().getPayment_status_id() == 1;
                String billStatus = mSellectedOrder.getHeader().getBill_status();
                // True for the Z and ZC statuses; the query-result icon stays hidden for those.
                boolean closedIsExpiredFlag = (ErpCommonEnum.BILL_STATUS.BILL_STATUS_Z.getCode().equals(billStatus) || ErpCommonEnum.BILL_STATUS.BILL_STATUS_ZC.getCode().equals(billStatus));
                // The query icon shows for any status other than Z/ZC while payment_status_id is
                // not 1, e.g. status QR with payment status 0 shows it.
                if (!closedIsExpiredFlag && orderHeader.getPayment_status_id() != 1) {
                    mImgQueryPay.setVisibility(View.VISIBLE);
                } else {
                    mImgQueryPay.setVisibility(View.GONE);
                }
                ErpCommonEnum.PayType payType = ErpCommonEnum.getPayTypeForCode(orderHeader.getPay_type_code());
                // A pay type code with no known enum value shows "-".
                mTvPayType.setText(payType != null ? payType.getName() : "-");
                mTvPayStatus.setText(mSellectedOrder.getHeader().getPayment_status_name());
                // Print is offered only once paid (status 1); pay is offered only while status is
                // 0, so other status ids show neither.
                mBtnPrint.setVisibility(isAlreadPayFlag ? View.VISIBLE : View.GONE);
                mBtnPay.setVisibility(isPayFlag ? View.VISIBLE : View.GONE);
                int paymentStatusId = mSellectedOrder.getHeader().getPayment_status_id();
                double paidDepositAmount = mSellectedOrder.getHeader().getRemaining_deposit_amt();
                mBtnRefund.setVisibility(View.VISIBLE);
                // Refund is usable only when the status is QR, payment status is 1 and the
                // remaining deposit is above zero; e.g. a paid QR order with 0 remaining shows the
                // button greyed out.
                boolean isRefundActiveState = ErpCommonEnum.BILL_STATUS.BILL_STATUS_QR.getCode().equals(billStatus) && (paymentStatusId == 1) && (paidDepositAmount > 0);
                if (isRefundActiveState) {
                    mBtnRefund.setEnabled(true);
                } else {
                    mBtnRefund.setEnabled(false);
                }
                // Close is offered only in the QR status and only while unpaid; in every other
                // status it stays hidden from the reset above.
                if (ErpCommonEnum.BILL_STATUS.BILL_STATUS_QR.getCode().equals(orderHeader.getBill_status())) {
                    mBtnCloseOrder.setVisibility(isPayFlag ? View.VISIBLE : View.GONE);
                }
                // Take delivery needs a paid order whose all-out flag is present and false; a null
                // flag hides the button.
                mBtnTakeDelivery.setVisibility((isAlreadPayFlag && mSellectedOrder.getProductIsAllOut() != null && !mSellectedOrder.getProductIsAllOut()) ? View.VISIBLE : View.GONE);
                mBtnRelationSalesBtn.setVisibility(View.VISIBLE);
            } else {
                mTvPayStatus.setText(orderHeader.getBill_status_name());
            }
            //处理支付描述
            String strDepositAmount = ErpNumberHelper.getKeepDecimalNumStr(orderHeader.getDeposit_amt(), 2);
            double strDonationAmount = ErpNumberHelper.getKeepDecimalNumDouble(orderHeader.getDonation_amount(), 2);
            StringBuilder builder = new StringBuilder();
            builder.append(strDepositAmount).append(strDonationAmount > 0 ? "\n(+" + strDonationAmount + ")" : "");
            mTvPayDepositAmount.setText(builder.toString());
            // The available label shows the remaining deposit, the same amount the refund rule
            // checks.
            mTvAvailableDepositAmount.setText(ErpNumberHelper.getKeepDecimalNumStr(orderHeader.getRemaining_deposit_amt(), 2));
        }
    }

    @Override
    public void onRefreshComplete() {
        mTableViewLeftOrder.onRefreshComplete();
        mTableViewRightOrder.onRefreshComplete();
    }

    @Override
    public BaseViewHolder getLeftOrderViewHolder() {
        View itemView = View.inflate(getActivity(), R.layout.item_cashier_temp_order_left, null);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new BaseViewHolder(itemView) {
            @Override
            protected void onBindViewHolder(int position) {
                View mSelectLine = itemView.findViewById(R.id.item_cashier_temp_order_left_selected_block);
                TextView tvNumber = (TextView) itemView.findViewById(R.id.item_cashier_temp_order_left_serial_number);
                TextView tvOrderNo = (TextView) itemView.findViewById(R.id.item_cashier_temp_order_left_order_no);
                // Indexes the presenter's list directly; the adapter count above keeps the
                // position inside its size.
                CashierReserveOrderBean tradeOrderBean = getPresenter().getOrderList().get(position);
                // Displayed numbers are 1-based, so position 0 shows as row 1.
                tvNumber.setText(CashierTableView.genrateRowNo(position + 1));
                // The header's bill number wins over the order's own when a header exists; a blank
                // result shows the placeholder label.
                String orderNo = tradeOrderBean.getBill_no();
                if (tradeOrderBean.getHeader() != null) {
                    orderNo = tradeOrderBean.getHeader().getBill_no();
                }
                tvOrderNo.setText(StringUtils.isBlank(orderNo) ? "暂存单" : orderNo);
                //处理选项变化时,头部背景色变化
                boolean isSelect = getPresenter().checkIsSelected(position);
                if (isSelect) {
                    itemView.setBackgroundColor(0xffd9ebff);
                    mSelectLine.setVisibility(View.VISIBLE);
                } else {
                    itemView.setBackgroundColor(Color.TRANSPARENT);
                    mSelectLine.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            protected void onItemClick(View view, int position) {
                // Shows the blocking loading dialog before asking the presenter to switch the
                // selection.
                setLoadProgressLayout(true);
                getPresenter().setSelected(position);
            }
        };
    }

    @Override
    public BaseViewHolder getRightDetailedViewHolder() {
        View itemView = View.inflate(getActivity(), R.layout.item_cashier_resevre_list_right, null);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dip2px(42)));
        return new BaseViewHolder(itemView) {
            @Override
            protected void onBindViewHolder(int position) {
                // Colours rows by position, so the stripes follow the row number.
                handleLineColor(position, itemView);
                TextView tvRowNumber = (TextView) itemView.findViewById(R.id.item_cashier_resevre_list_right_serial_number);
                tvRowNumber.setText(CashierTableView.genrateRowNo(position + 1));
                CashierReserveOrderBean selectedOrder = getPresenter().getSelectedOrder();
                TextView tvProductName = (TextView) itemView.findViewById(R.id.item_cashier_trade_list_right_product_name);
                TextView tvReservedNum = (TextView) itemView.findViewById(R.id.item_cashier_trade_list_right_reserved_num);
                TextView tvOutNum = (TextView) itemView.findViewById(R.id.item_cashier_trade_list_right_out_num);
                TextView tvOutStatus = (TextView) itemView.findViewById(R.id.item_cashier_trade_list_right_out_status);
                // Binds only when the selected order has combined entries; the adapter count is 0
                // otherwise, so no row is created.
                if (CollectionUtils.isNotEmpty(selectedOrder.getCombinEntrys())) {
                    TradeOrderBean.TradeOrderEntryGoodBean entryGoodBean = selectedOrder.getCombinEntrys().get(position);
                    // Both quantities are converted for the sale bill object key before display,
                    // and trailing zeros are trimmed, e.g. 2.0 shows as 2.
                    double reservedQty = ToolsUnitUtil.getPostCorrectQty(entryGoodBean, ErpCommonEnum.BillType.SALE_BILL.getObject_key());
                    double outQty = ToolsUnitUtil.getPostCorrectReturnQty(entryGoodBean, ErpCommonEnum.BillType.SALE_BILL.getObject_key());
                    // Free items get the "[赠品] " prefix on the name; quantities are shown the same
                    // way in both branches.
                    if (!entryGoodBean.is_free()) {
                        tvProductName.setText(entryGoodBean.getSku_name());
                        tvReservedNum.setText(ErpNumberHelper.trimLastZero(reservedQty));
                        tvOutNum.setText(ErpNumberHelper.trimLastZero(outQty));
                    } else {
                        tvProductName.setText("[赠品] " + entryGoodBean.getSku_name());
                        tvReservedNum.setText(ErpNumberHelper.trimLastZero(reservedQty));
                        tvOutNum.setText(ErpNumberHelper.trimLastZero(outQty));
                    }
                    // A null delivery state shows as empty text rather than "null".
                    tvOutStatus.setText(entryGoodBean.getDelivery_state() != null ? entryGoodBean.getDelivery_state() : "");
                }
            }

            @Override
            protected void onItemClick(View view, int position) {
            }
        };
    }

    /**
     * Positions 1, 3, 5 (displayed rows 2, 4, 6) get the grey-blue stripe; positions 0, 2, 4 are
     * white.
     */
    private void handleLineColor(int position, View itemView) {
        if (position % 2 == 1) // 偶数行
        {
            itemView.setBackgroundColor(0xffeff2f5);
        } else { // 奇数行
            itemView.setBackgroundColor(Color.WHITE);
        }
    }

    @Override
    public LinearLayout getLeftTableHeader() {
        LinearLayout layout = (LinearLayout) View.inflate(getActivity(), R.layout.widget_cashier_tableview_search, null);
        final EditText searchEt = (EditText) layout.findViewById(R.id.cashier_tableview_header_input_et);
        //搜索框监听事件
        searchEt.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEt.setHint("输入预售单号");
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The soft-keyboard search action fires on key-up, or once when it arrives without
                // a KeyEvent.
                if ((event == null || KeyEvent.ACTION_UP == event.getAction()) && actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchAction(searchEt.getText().toString());
                    return true;
                }
                return false;
            }
        });
        // Covers hardware or soft Enter keys that reach the view as key events; acting only on
        // key-up runs the search once per press.
        searchEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    searchAction(searchEt.getText().toString());
                    return true;
                }
                return false;
            }
        });
        return layout;
    }

    @Override
    public LinearLayout getRightTableHeader() {
        LinearLayout mLlayoutContainer = (LinearLayout) View.inflate(getActivity(), R.layout.item_cashier_resevre_list_right, null);
        mLlayoutContainer.findViewById(R.id.item_cashier_resevre_list_right_serial_number).setVisibility(View.INVISIBLE);
        mLlayoutContainer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dip2px(42)));
        return mLlayoutContainer;
    }

    @Override
    public void notifyDataSetChanged() {
        leftOrderAdapter.notifyDataSetChanged();
        rightDetailAdapter.notifyDataSetChanged();
        onRefreshComplete();
    }

    @Override
    public void setLoadProgressLayout(boolean visible) {
        if (visible) {
            showLoadDialog("加载中...", false);
        } else {
            hideLoadDialog();
        }
    }

    @Override
    protected CashierReserveOrderListPresenter loadPresenter() {
        return new CashierReserveOrderListPresenter(this, new CashierReserveOrderModel());
    }

    @Override
    protected void initView() {
        mTopContainer = (RelativeLayout) findViewById(R.id.cashier_reserve_top_tab_container);
        mEtSearchInput = (EditText) findViewById(R.id.cashier_reserve_search_input_et);
        mTableViewLeftOrder = (CashierTableView) findViewById(R.id.cashier_reserve_left_order_table_view);
        mTableViewRightOrder = (CashierTableView) findViewById(R.id.cashier_reserve_right_detail_table_view);
        mBtnRelationSalesBtn = (CashierColorButton) findViewById(R.id.cashier_reserve_relation_sales_bill_btn);
        mBtnRelationRefundBtn = (CashierColorButton) findViewById(R.id.cashier_reserve_relation_refund_btn);
        mBtnPrint = (CashierColorButton) findViewById(R.id.cashier_reserve_order_print_btn);
        mBtnRefund = (CashierColorButton) findViewById(R.id.cashier_reserve_order_refund_btn);
        mBtnTakeDelivery = (CashierColorButton) findViewById(R.id.cashier_reserve_take_delivery_btn);
        mBtnCloseOrder = (CashierColorButton) findViewById(R.id.cashier_reserve_close_order_btn);
        mBtnSearch = (CashierColorButton) findViewById(R.id.cashier_reserve_search_btn);
        mBtnPay = (CashierColorButton) findViewById(R.id.cashier_reserve_order_pay_btn);
        mImgQueryPay = (ImageView) findViewById(R.id.cashier_reserve_order_query_result);
        mTvPayType = (TextView) findViewById(R.id.cashier_order_pay_type_tv);
        mTvPayStatus = (TextView) findViewById(R.id.cashier_order_status_tv);
        mTvPayDepositAmount = (TextView) findViewById(R.id.cashier_order_paid_deposit_amount_tv);
        mTvAvailableDepositAmount = (TextView) findViewById(R.id.cashier_order_available_deposit_total_tv);
        mLoadProgressLayout = findViewById(R.id.load_progress_layout);
        mLoadProgressLayout = findViewById(R.id.load_progress_layout);

        //初始化左侧表格
        mTableViewLeftOrder.setAllowDrawLineFlag(false, false, false, false);
        mTableViewLeftOrder.setHeadViewBottomLineFlag(false);
        mTableViewLeftOrder.setSeparatorColor(0xffdddddd);
        mTableViewLeftOrder.setSeparatorWidth(1);
        mTableViewLeftOrder.addHeadColumnView(getLeftTableHeader());
        // Row count is 0 when the presenter's list is null, so the table can bind before any data
        // arrives.
        leftOrderAdapter = new BaseListAdapter() {

            @Override
            protected BaseViewHolder onCreateItemView(ViewGroup parent) {
                return getLeftOrderViewHolder();
            }

            @Override
            protected int getDataCount() {
                return getPresenter().getOrderList() != null ? getPresenter().getOrderList().size() : 0;
            }

        };
        mTableViewLeftOrder.setAdapter(leftOrderAdapter);
        // Pull-to-refresh and load-more on the left table pass their status straight to the
        // presenter.
        mTableViewLeftOrder.setOnRecyclerRefreshListener(new PullRecycler.OnRecyclerRefreshListener() {
            @Override
            public void onRefresh(int status) {
                getPresenter().onRefresh(status);
            }
        });

        //初始化右侧表格
        mTableViewRightOrder.addHeadColumnView(getRightTableHeader());
        // The right table draws only header vertical lines, keeping the detail grid light.
        mTableViewRightOrder.setAllowDrawLineFlag(false, false, true, false);
        mTableViewRightOrder.setOnlyDrawHeadViewVerticalLine(true);
        rightDetailAdapter = new BaseListAdapter() {

            @Override
            protected BaseViewHolder onCreateItemView(ViewGroup parent) {
                return getRightDetailedViewHolder();
            }

            @Override
            protected int getDataCount() {
                // Counts the combined entries of the selected order; no selection or an empty list
                // yields 0 rows.
                CashierReserveOrderBean selectedOrder = getPresenter().getSelectedOrder();
                int dataCount = 0;
                if (selectedOrder != null) {
                    List<TradeOrderBean.TradeOrderEntryGoodBean> pList = getPresenter().getSelectedOrder().getCombinEntrys();
                    if (CollectionUtils.isNotEmpty(pList)) {
                        dataCount = pList.size();
                    }
                }
                return dataCount;
            }
        };
        mTableViewRightOrder.setAdapter(rightDetailAdapter);
        // The detail table shows a single order's lines, so paging and pull-to-refresh are turned
        // off.
        mTableViewRightOrder.enableLoadMore(false);
        mTableViewRightOrder.enablePullToRefresh(false);
        mTableViewRightOrder.setSeparatorColor(0xffdddddd);
        mTableViewRightOrder.setSeparatorWidth(1);
        //这里设置输入法回车键搜索
        mEtSearchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        ViewUtils.setEditTextGetFoucs(mEtSearchInput);
        // Hidden here; refreshSelectedOrderAttachInfo sets these per order.
        mBtnPrint.setVisibility(View.GONE);
        mBtnTakeDelivery.setVisibility(View.GONE);
        mBtnCloseOrder.setVisibility(View.GONE);
        mBtnPay.setVisibility(View.GONE);
        mBtnRefund.setVisibility(View.GONE);
        mTopContainer.setVisibility(View.GONE);
    }

    @Override
    protected void initEvent() {
        mBtnSearch.setOnClickListener(this);
        mBtnCloseOrder.setOnClickListener(this);
        mBtnTakeDelivery.setOnClickListener(this);
        mBtnPrint.setOnClickListener(this);
        mBtnRefund.setOnClickListener(this);
        mBtnPay.setOnClickListener(this);
        mImgQueryPay.setOnClickListener(this);
        mBtnRelationSalesBtn.setOnClickListener(this);
        mBtnRelationRefundBtn.setOnClickListener(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (!firstEnterFlag) {
                CashierReserveOrderBean selectedOrder = getPresenter().getSelectedOrder();
                if (selectedOrder != null) {
                    getPresenter().getOrderDetail(selectedOrder);
                }
            }
            firstEnterFlag = false;
        }
    }

    /**
     * Public hook to reload the selected order's detail; any exception is caught and printed so a
     * caller is not interrupted.
     */
    public void refreshOrder() {
        try {
            CashierReserveOrderBean selectedOrder = getPresenter().getSelectedOrder();
            if (selectedOrder != null) {
                getPresenter().getOrderDetail(selectedOrder);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getFragmentTag() {
        return R.integer.CashierReserveOrderListActivity;
    }

    @Override
    protected int getResourceId() {
        return R.layout.act_cashier_reserve_order_list;
    }
}
