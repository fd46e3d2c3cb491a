/*
 * Runs a popup-style screen for refunding a trade order. The user types a bill number; the search
 * is handed to the presenter, and the left table lists the orders it found. The right table lists
 * the return lines of the presenter's current order, taken from a map keyed by row position. Each
 * checked row lets the user edit the return quantity and refund amount, and text watchers write
 * these edits straight into the presenter's beans. Submit runs the presenter's check, totals the
 * checked lines into a refund popup, and that popup's confirm sends the return request. All data
 * lives in the presenter, and both adapters read counts and items from it again on every
 * notifyDataSetChanged.
 */
package com.jw.iworker.module.erpSystem.cashier.module.cashier;

import android.app.Presentation;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jw.iworker.R;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpSystem.cashier.base.BasePopupStyleMvpActivity;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierReturnOrderConverDetailBean;
import com.jw.iworker.module.erpSystem.cashier.bean.OrderReturnGoodBean;
import com.jw.iworker.module.erpSystem.cashier.bean.TradeOrderBean;
import com.jw.iworker.module.erpSystem.cashier.dataRepertory.CashierConfigManager;
import com.jw.iworker.module.erpSystem.cashier.module.cashier.popup.CashierOrderRefundPopupWindow;
import com.jw.iworker.module.erpSystem.cashier.mvp.contract.OrderReturnContrat;
import com.jw.iworker.module.erpSystem.cashier.mvp.model.CashierOrderModel;
import com.jw.iworker.module.erpSystem.cashier.mvp.presenter.OrderReturnPresenter;
import com.jw.iworker.module.erpSystem.cashier.widget.CashierTableView;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToolsUnitUtil;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.pullRecycler.BaseListAdapter;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.util.List;
import java.util.Map;

/**
 * Implements the order-return view contract, so the presenter calls back into
 * notifyDataSetChanged, showOrderInfo and refreshActionView as search and selection results
 * arrive.
 */
public class CashierOrderReturnMvpActivity extends BasePopupStyleMvpActivity<OrderReturnPresenter> implements OrderReturnContrat.IOrderReturnView, View.OnClickListener {

    public static final String INTENT_TRADE_ORDER_INFO = "trade_order_info";

    private EditText mEtSearchInput;
    private CashierTableView mLeftOrderTableView;
    private BaseListAdapter leftOrderAdapter;
    private BaseListAdapter rightProductListAdapter;
    private TextView mTvPayType;
    private TextView mTvOrderAmount;
    private TextView mTvPaidInAmount;
    private TextView mTvUseDespositAmt;
    private Button mBtnSubmit;
    private Button mBtnCancel;

    private CashierTableView mRightDetailTableView;
    /**
     * Created at the end of getContentView, and initEvent registers its button listener on it, so
     * the popup must already exist before initEvent runs.
     */
    private CashierOrderRefundPopupWindow cashierOrderRefundPopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the flag already holds false while the base class's
        // own onCreate runs.
        isHideVirtualKey = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected OrderReturnPresenter loadPresenter() {
        // Binds the presenter to this view and to the single shared CashierOrderModel instance.
        return new OrderReturnPresenter(this,CashierOrderModel.getInstance());
    }

    @Override
    protected View getContentView() {
        View view = View.inflate(this, R.layout.act_cashier_order_return, null);
        mEtSearchInput = (EditText)view.findViewById(R.id.cashier_tradeslist_no_input_et);
        mLeftOrderTableView = (CashierTableView)view.findViewById(R.id.cashier_order_return_left_order_table_view);
        mLeftOrderTableView.setAllowDrawLineFlag(false, false, false, false);
        mLeftOrderTableView.setSeparatorColor(0xffdddddd);
        // Passes the result of getLeftTableHeader, which is null, so the left table is given no
        // header row of its own.
        mLeftOrderTableView.addHeadColumnView(getLeftTableHeader());
        leftOrderAdapter = new BaseListAdapter() {
            @Override
            protected BaseViewHolder onCreateItemView(ViewGroup parent) {
                return getLeftOrderViewHolder();
            }
            @Override
            protected int getDataCount() {
                // The row count follows the presenter's search result list; a null list counts as
                // zero rows.
                List<TradeOrderBean> lists = getPresenter().getTransResultList();
                return lists!=null?lists.size():0;
            }
        };
        mLeftOrderTableView.setAdapter(leftOrderAdapter);
        mLeftOrderTableView.enableLoadMore(false);
        mLeftOrderTableView.enablePullToRefresh(false);

        mRightDetailTableView = (CashierTableView)view.findViewById(R.id.cashier_order_return_right_detail_table_view);
        mRightDetailTableView.setAllowDrawLineFlag(false, false, true, true);
        mRightDetailTableView.setSeparatorColor(0xffdddddd);
        mRightDetailTableView.addHeadColumnView(getRightTableHeader());
        rightProductListAdapter = new BaseListAdapter() {
            @Override
            protected BaseViewHolder onCreateItemView(ViewGroup parent) {
                return getRightDetailedViewHolder();
            }
            @Override
            protected int getDataCount() {
                // Rows appear only when there is a current order and its return map is non-empty;
                // otherwise the table shows zero rows, even if one of the two is present.
                TradeOrderBean tradeOrderBean = getPresenter().getCurrentOrderBean();
                Map<Integer, OrderReturnGoodBean> map = getPresenter().getReturnInfo();
                if (tradeOrderBean!=null && !CollectionUtils.isEmpty(map)) {
                    return map.size();
                }
                return 0;
            }
        };
        mRightDetailTableView.setOnlyDrawHeadViewVerticalLine(true);
        mRightDetailTableView.setAdapter(rightProductListAdapter);
        mRightDetailTableView.enableLoadMore(false);
        mRightDetailTableView.enablePullToRefresh(false);
        // Touching the table makes the table itself focusable and gives it focus, taking focus
        // away from any row field; returning false still leaves the event to the table's normal
        // touch and scroll handling.
        mRightDetailTableView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mRightDetailTableView.setFocusable(true);
                mRightDetailTableView.setFocusableInTouchMode(true);
                mRightDetailTableView.requestFocus();
                return false;
            }
        });


        mTvPayType = (TextView) view.findViewById(R.id.cashier_tradeslist_pay_type_tv);
        mTvOrderAmount = (TextView) view.findViewById(R.id.cashier_tradeslist_order_amount_tv);
        mTvPaidInAmount = (TextView) view.findViewById(R.id.cashier_tradeslist_pay_in_amount_tv);
        mTvUseDespositAmt = (TextView) view.findViewById(R.id.cashier_tradeslist_order_use_deposit_amt_tv);
        mBtnSubmit = (Button) view.findViewById(R.id.cashier_order_return_submit_btn);
        mBtnCancel = (Button) view.findViewById(R.id.cashier_order_return_cancel_btn);
        // Both buttons start hidden; refreshActionView shows the submit button once return details
        // arrive.
        mBtnSubmit.setVisibility(View.GONE);
        mBtnCancel.setVisibility(View.GONE);
        ViewUtils.setEditTextGetFoucs(mEtSearchInput);
        cashierOrderRefundPopupWindow = new CashierOrderRefundPopupWindow(this);
        return view;
    }

    @Override
    protected String getPopupTitle() {
        return getString(R.string.popup_title_order_refund_bill);
    }

    @Override
    protected void initEvent() {
        mBtnSubmit.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
        mEtSearchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mEtSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the key-up of a search or Enter action searches, so one press does not
                // search twice. A search action that comes without a key event also searches.
                if ((keyEvent==null && i== EditorInfo.IME_ACTION_SEARCH)
                        || (keyEvent!=null && keyEvent.getAction()== KeyEvent.ACTION_UP && (i== EditorInfo.IME_ACTION_SEARCH
                        ||keyEvent.getKeyCode()==KeyEvent.KEYCODE_ENTER))) {
                    searchAction();
                    return true;
                }
                return false;
            }
        });
        // Also searches on an Enter key-up that arrives as a raw key event rather than an editor
        // action, and consumes that event by returning true.
        mEtSearchInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if(event.getKeyCode() == KeyEvent.KEYCODE_ENTER &&  event.getAction() == KeyEvent.ACTION_UP){
                    searchAction();
                    return true;
                }
                return false;
            }
        });
        cashierOrderRefundPopupWindow.setOnBtnClickListener(new CashierOrderRefundPopupWindow.SubmitDialogBtnListener() {
            @Override
            public void onSubmit() {
                // Confirming the refund popup is the only place in this class that sends the
                // return request; the cancel callback does nothing.
                getPresenter().sendOrderReturnRequest();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Trims the input first, so an input of spaces only is treated as blank and shows a toast
     * instead of searching.
     */
    private void searchAction(){
        String input = mEtSearchInput.getText().toString().trim();
        if (StringUtils.isNotBlank(input)) {
            getPresenter().startSearch(input);
        }else {
            toast("搜索的单据编号不能为空");
        }
    }

    @Override
    protected Presentation initPresentation() {
        // Returning null gives this screen no secondary-display presentation.
        return null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cashier_order_return_cancel_btn:
                finish();
                break;
            case R.id.cashier_order_return_submit_btn:
                alertReturnSubmitInfo();
                break;
        }
    }

    @Override
    public void alertReturnSubmitInfo() {
        boolean result = getPresenter().postReturnOrderCheck();
        if (!result) {
            return;
        }
        List<OrderReturnGoodBean> orderReturnGoodBeanList = getPresenter().getFilterSelectedReturnResults();
        if (CollectionUtils.isNotEmpty(orderReturnGoodBeanList)) {
            double total_back_qty_num = 0;
            double total_back_amount_num = 0;
            for(OrderReturnGoodBean tmp:orderReturnGoodBeanList){
                if (tmp.isChecked() && tmp.getBack_qty() > 0) {
                    total_back_qty_num += 1;
                    total_back_amount_num += tmp.getRefund_amount();
                }
            }
            // Looks up the pay type from the current order's code; an unknown code yields null, so
            // the popup gets an empty name.
            ErpCommonEnum.PayType  payType = ErpCommonEnum.getPayTypeForCode(getPresenter().getCurrentOrderBean().getPay_type_code());
            String payTypeName = payType!=null?payType.getName():"";
            // The line count is formatted with subZeroAndDot, and the amount is formatted to two
            // decimals with getKeepDecimalNumStr, before the popup is shown over the window's
            // decor view.
            cashierOrderRefundPopupWindow.setData(ErpNumberHelper.subZeroAndDot(total_back_qty_num),
                    ErpNumberHelper.getKeepDecimalNumStr(total_back_amount_num, 2),payTypeName);
            cashierOrderRefundPopupWindow.show(getWindow().getDecorView());
        }
    }

    @Override
    public BaseViewHolder getLeftOrderViewHolder() {
        View view = View.inflate(this,R.layout.item_cashier_temp_order_left,null);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        return new BaseViewHolder(view) {
            @Override
            protected void onItemClick(View item, int position) {
                // Stores the clicked index in the presenter, then refreshes both tables so the
                // highlight and the right-hand lines follow the new selection.
                getPresenter().setSelected(position);
                notifyDataSetChanged();
            }

            @Override
            protected void onBindViewHolder(int position) {
                View verticalLine = itemView.findViewById(R.id.item_cashier_temp_order_left_selected_block);
                TextView serialNumberIv = (TextView) itemView.findViewById(R.id.item_cashier_temp_order_left_serial_number);
                TextView orderNoIv = (TextView) itemView.findViewById(R.id.item_cashier_temp_order_left_order_no);
                TradeOrderBean bean = getPresenter().getTransResult(position);
                serialNumberIv.setText(CashierTableView.genrateRowNo(position+1));
                if (bean!=null) {
                    orderNoIv.setText(bean.getBill_no());
                }
                serialNumberIv.setText(CashierTableView.genrateRowNo(position+1));
                // The selected row gets a tinted background and a visible selection bar. Other
                // rows turn white, and their bar is made INVISIBLE rather than GONE so its space
                // is kept.
                if (getPresenter().checkIsSelected(position)) {
                    itemView.setBackgroundColor(0xffd9ebff);
                    verticalLine.setVisibility(View.VISIBLE);
                } else {
                    itemView.setBackgroundColor(Color.WHITE);
                    verticalLine.setVisibility(View.INVISIBLE);
                }
            }
        };
    }

    @Override
    public BaseViewHolder getRightDetailedViewHolder() {
        // Rows use the same layout as the header built in getRightTableHeader, so the row columns
        // line up under the header columns.
        LinearLayout  view = (LinearLayout)View.inflate(this,R.layout.cashier_item_order_return_view,null);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ProductDetailViewHolder(view);
    }

    @Override
    public LinearLayout getRightTableHeader() {
        // Reuses the row layout as the header and replaces the allowed-quantity label with a fixed
        // text. The line-number cell is INVISIBLE so the column keeps its width. The header
        // checkbox sends its state to the presenter's setAllSelectedStatus.
        LinearLayout itemView = (LinearLayout) View.inflate(this, R.layout.cashier_item_order_return_view, null);
        itemView.setBackgroundColor(0xfff5f8fb);
        itemView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView allowBackNumTv = (TextView) itemView.findViewById(R.id.cashish_item_order_return_allow_back_num_tv);
        allowBackNumTv.setText("实退数量");
        itemView.findViewById(R.id.cashish_item_order_return_line_container).setVisibility(View.VISIBLE);
        itemView.findViewById(R.id.cashish_item_order_return_line_num_tv).setVisibility(View.INVISIBLE);
        CheckBox ckIsChecked = (CheckBox)itemView.findViewById(R.id.cashish_item_order_return_line_selected_ck);
        ckIsChecked.setVisibility(View.VISIBLE);
        ckIsChecked.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                getPresenter().setAllSelectedStatus(isChecked);
            }
        });
        return itemView;
    }

    @Override
    public void setLoadProgressLayout(boolean visible) {

    }

    @Override
    public void notifyDataSetChanged() {
        leftOrderAdapter.notifyDataSetChanged();
        mLeftOrderTableView.onRefreshComplete();
        rightProductListAdapter.notifyDataSetChanged();
    }

    @Override
    public void showOrderInfo(TradeOrderBean item) {
        // Only a non-null order triggers a redraw; a null one leaves the tables as they are.
        if (item != null) {
            notifyDataSetChanged();
        }
    }

    @Override
    public void refreshActionView(CashierReturnOrderConverDetailBean item) {
        boolean isHideBtn = item == null;
        mBtnSubmit.setVisibility(isHideBtn ? View.GONE : View.VISIBLE);
        if (!isHideBtn) {
            CashierReturnOrderConverDetailBean.CashierReturnOrderConverDetailHeaderBean headerBean = item.getHeader();
            if (headerBean != null) {
                String payName = headerBean.getData().getPay_type_name();
                String orderTotalAmt = headerBean.getData().getDiscount_total_amt();
                double paidPayAmt = 0;
                double orderPayAmt = 0;
                // If either parse throws, the rest of the try block is skipped, so orderTotalAmt
                // keeps its raw string (or "" when empty). Also, paidPayAmt or orderPayAmt may
                // stay 0, which makes the paid field fall back to the order total.
                try {
                    paidPayAmt = Double.parseDouble(headerBean.getData().getPaid_in_amount());
                    orderPayAmt = Double.parseDouble(headerBean.getData().getDiscount_total_amt());
                    orderTotalAmt = ErpNumberHelper.getKeepDecimalNumStr(orderPayAmt,2);
                } catch (Exception e) {
                    e.printStackTrace();
                    orderTotalAmt = TextUtils.isEmpty(orderTotalAmt) ? "" : orderTotalAmt;
                }
                mTvPayType.setText(!TextUtils.isEmpty(payName)?payName:"");
                mTvOrderAmount.setText(orderTotalAmt);
                // show the paid amount only when it is a partial payment of the order total
                mTvPaidInAmount.setText(paidPayAmt>0 && paidPayAmt<orderPayAmt?ErpNumberHelper.getKeepDecimalNumStr(paidPayAmt,2):orderTotalAmt);

            }
            TradeOrderBean tradeOrderBean = getPresenter().getCurrentOrderBean();
            // The deposit amount comes from the presenter's current order header, not from item,
            // and the field is left unchanged when that header is null.
            if (item!=null && tradeOrderBean.getHeader()!=null) {
                double availableDepositAmt = tradeOrderBean.getHeader().getAvailable_deposit_amt();
                mTvUseDespositAmt.setText(ErpNumberHelper.getKeepDecimalNumStr(availableDepositAmt,2));
            }

        }
    }

    @Override
    protected boolean allowOutPopupClose() {
        // Returns false to the base class's outside-close check for this popup.
        return false;
    }

    @Override
    protected int getActivityTag() {
        return R.integer.OrderReturnMvpActivity;
    }

    @Override
    public LinearLayout getLeftTableHeader() {
        // The left table is built without a header view.
        return null;
    }

    /**
     * Binds one return line from the presenter's map. Each bind rewires the row's text watchers to
     * the bound position, so edits land on the bean for that position.
     */
    class ProductDetailViewHolder extends BaseViewHolder {

        private CheckBox ckIsChecked;
        private TextView lineNumTv;
        private TextView productNoTv;
        private TextView productNameTv;
        private TextView productNumTv;
        private TextView productPriceTv;
        private EditText numEt;
        private EditText amountEt;


        public ProductDetailViewHolder(View itemView) {
            super(itemView);
            ckIsChecked = (CheckBox)itemView.findViewById(R.id.cashish_item_order_return_line_selected_ck);
            lineNumTv = (TextView)itemView.findViewById(R.id.cashish_item_order_return_line_num_tv);
            productNoTv = (TextView)itemView.findViewById(R.id.cashish_item_order_return_product_no_tv);
            productNameTv = (TextView)itemView.findViewById(R.id.cashish_item_order_return_product_name_tv);
            productNumTv = (TextView)itemView.findViewById(R.id.cashish_item_order_return_product_num_tv);
            productPriceTv = (TextView)itemView.findViewById(R.id.cashish_item_order_return_product_price_tv);
            numEt = (EditText) itemView.findViewById(R.id.cashish_item_order_return_allow_back_num_et);
            amountEt = (EditText)itemView.findViewById(R.id.cashish_item_order_return_allow_back_amount_et);
            // The text colors do not vary by row, so they are set once per holder instead of on
            // every bind.
            productNoTv.setTextColor(getResources().getColor(R.color.black_333));
            productNameTv.setTextColor(getResources().getColor(R.color.black_333));
            productNumTv.setTextColor(getResources().getColor(R.color.black_333));
            productPriceTv.setTextColor(getResources().getColor(R.color.black_333));
        }

        @Override
        protected void onItemClick(View item, int position) {

        }

        @Override
        protected void onBindViewHolder(final int position) {
            // Visibility and the read-only state are reset on every bind, because a recycled row
            // may have had its fields hidden or made read-only by an earlier line.
            View checkBoxFrameLayout = itemView.findViewById(R.id.cashish_item_order_return_line_container);
            checkBoxFrameLayout.setVisibility(View.VISIBLE);
            checkBoxFrameLayout.findViewById(R.id.cashish_item_order_return_line_selected_ck).setVisibility(View.VISIBLE);
            checkBoxFrameLayout.findViewById(R.id.cashish_item_order_return_line_num_tv).setVisibility(View.VISIBLE);
            itemView.findViewById(R.id.cashish_item_order_return_allow_back_num_tv).setVisibility(View.GONE);
            itemView.findViewById(R.id.cashish_item_order_return_allow_back_amount_tv).setVisibility(View.GONE);
            numEt.setVisibility(View.VISIBLE);
            amountEt.setVisibility(View.VISIBLE);
            ViewUtils.setEditTextReadOnly(numEt,false);
            ViewUtils.setEditTextReadOnly(amountEt,false);
            // drop the watchers bound for a previous position before attaching new ones
            if (numEt.getTag()!=null && numEt.getTag() instanceof ChangeTextWatcher) {
                numEt.removeTextChangedListener((ChangeTextWatcher)numEt.getTag());
            }
            if (amountEt.getTag()!=null && amountEt.getTag() instanceof ChangeTextWatcher) {
                amountEt.removeTextChangedListener((ChangeTextWatcher)amountEt.getTag());
            }
            // The bind-time position is captured, so typing updates that position's bean. Text
            // that does not parse, such as an empty field while the user is editing, throws; the
            // exception is printed and back_qty keeps its last value.
            ChangeTextWatcher ckQtyTextWatcher = new ChangeTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        getPresenter().getReturnInfoForMap(position).setBack_qty(Double.parseDouble(s.toString()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            // The refund amount is parsed and kept to two decimals with getKeepDecimalNumDouble
            // before being stored; text that does not parse leaves refund_amount unchanged.
            ChangeTextWatcher ckPriceTextWatcher = new ChangeTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        getPresenter().getReturnInfoForMap(position).setRefund_amount(ErpNumberHelper.getKeepDecimalNumDouble(Double.parseDouble(s.toString()),2));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            // The tag holds the watcher, so the next bind of this recycled view can find it and
            // remove it.
            numEt.setTag(ckQtyTextWatcher);
            amountEt.setTag(ckPriceTextWatcher);
            // The watchers are attached before the setText calls below, so those calls also fire
            // them and write the values shown into the bean. For example, a back_qty of 0 is
            // stored as the displayed order quantity.
            numEt.addTextChangedListener(ckQtyTextWatcher);
            amountEt.addTextChangedListener(ckPriceTextWatcher);

            handleLineColor(position, itemView);
            lineNumTv.setText(position+1+"");
            TradeOrderBean tradeOrderBean = getPresenter().getCurrentOrderBean();
            // The return map is keyed by row position, the same key the watchers pass to
            // getReturnInfoForMap.
            OrderReturnGoodBean bean = getPresenter().getReturnInfo().get(position);
            if (tradeOrderBean!=null && bean !=null) {
                productNoTv.setText(bean.getSku_no());
                String productName = "";
                // A line whose is_free is "1" gets a fixed marker before its name.
                productName = ("1".equals(bean.getIs_free())?"[赠品]":"") + bean.getSku_name();
                productNameTv.setText(productName);
                boolean isWeighing = bean.is_weighing();
                // Quantity and price come from ToolsUnitUtil using the sale-bill object key.
                // Weighed items append the measure unit name from the weight configuration.
                double purOrderNum = ToolsUnitUtil.getPostCorrectQty(bean,ErpCommonEnum.BillType.SALE_BILL.getObject_key());
                String productNum = ErpNumberHelper.subZeroAndDot(purOrderNum)
                        + (isWeighing? CashierConfigManager.getInstance().getWeightConfigInfo().getMeasure_unit_name():"");
                productNumTv.setText(productNum);
                double purOrderPrice = ToolsUnitUtil.getPosCorrectPrice(bean,ErpCommonEnum.BillType.SALE_BILL.getObject_key());
                productPriceTv.setText(ErpNumberHelper.getKeepDecimalNumStr(purOrderPrice,2));
                String ciNum = "";
                // A positive back_qty is shown as it is; otherwise the full order quantity is the
                // default. For example, ordered 3 with back_qty 0 shows "3", and with back_qty 1
                // shows "1".
                if (bean.getBack_qty()>0) {
                    ciNum = ErpNumberHelper.subZeroAndDot(bean.getBack_qty());
                } else {
                    ciNum = ErpNumberHelper.subZeroAndDot(purOrderNum);
                }
                numEt.setText(ciNum);
                // Checked rows mark both fields selected and pass true to setEditTextReadOnly. The
                // amount field shows refund_amount, or the line amount while refund_amount is 0:
                // amount 20 with refund 0 shows "20", and with refund 15 shows "15".
                if (bean.isChecked()) {
                    numEt.setSelected(true);
                    amountEt.setSelected(true);
                    ViewUtils.setEditTextReadOnly(numEt,true);
                    ViewUtils.setEditTextReadOnly(amountEt,true);
                    amountEt.setText(ErpNumberHelper.subZeroAndDot(bean.getRefund_amount()==0?bean.getAmount():bean.getRefund_amount()));
                } else {
                    amountEt.setText(ErpNumberHelper.subZeroAndDot(bean.getAmount()));
                    numEt.setSelected(false);
                    amountEt.setSelected(false);
                }
                ckIsChecked.setChecked(bean.isChecked());
                // Unchecked rows hide both fields with INVISIBLE, so the columns keep their width.
                if (!bean.isChecked()) {
                    numEt.setVisibility(View.INVISIBLE);
                    amountEt.setVisibility(View.INVISIBLE);
                }
            }

            // A click listener is used rather than a checked-change listener, so the setChecked
            // call during binding does not send a selection to the presenter; only a user click
            // does, and that click refreshes both tables.
            ckIsChecked.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean isChecked = ckIsChecked.isChecked();
                    getPresenter().setReturnGoodIsSelected(position,isChecked);
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Alternates row backgrounds by position: odd rows get the lighter color and even rows,
     * including row 0, get 0xffeff2f5.
     */
    private void handleLineColor(int i, View container) {
        if (i % 2 == 1) {
            container.setBackgroundColor(0xfff5f8fb);
        } else {
            container.setBackgroundColor(0xffeff2f5);
        }
    }

    /**
     * Leaves beforeTextChanged and onTextChanged empty, so each binding only needs
     * afterTextChanged. The distinct type also lets onBindViewHolder tell its own watchers apart
     * from any other view tag.
     */
    abstract class ChangeTextWatcher implements TextWatcher{
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }
    }

}
