/*
 * A popup-style cashier screen that shows the return orders linked to a bill in a left table and
 * the goods of the selected order in a right table. The presenter owns the order list and the
 * current selection. Both adapters read their row counts and data straight from the presenter, so
 * one notifyDataSetChanged call redraws both tables and the footer (pay type, total, status). A
 * left-row tap stores the selection in the presenter and then triggers that refresh. Further pages
 * load through the left table's refresh listener, which is set in initEvent and uses
 * mLeftOrderTableView, so getContentView must assign that field first.
 */
package com.jw.iworker.module.erpSystem.cashier.module.cashier;

import android.app.Presentation;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jw.iworker.R;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpSystem.cashier.base.BasePopupStyleMvpActivity;
import com.jw.iworker.module.erpSystem.cashier.bean.RelatedReturnOrderDetailBean;
import com.jw.iworker.module.erpSystem.cashier.bean.ReturnOrderBean;
import com.jw.iworker.module.erpSystem.cashier.dataRepertory.CashierConfigManager;
import com.jw.iworker.module.erpSystem.cashier.mvp.contract.RelatedOrderReturnListContrat;
import com.jw.iworker.module.erpSystem.cashier.mvp.model.CashierOrderModel;
import com.jw.iworker.module.erpSystem.cashier.mvp.presenter.RelatedOrderReturnListPresenter;
import com.jw.iworker.module.erpSystem.cashier.widget.CashierTableView;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.pullRecycler.BaseListAdapter;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;
import com.jw.iworker.widget.pullRecycler.PullRecycler;

import java.util.List;

/**
 * Implements the list view contract, so the presenter can call back into it for header views, row
 * holders and notifyDataSetChanged.
 */
public class CashierRelatedOrderReturnListActivity
        extends BasePopupStyleMvpActivity<RelatedOrderReturnListPresenter>
        implements RelatedOrderReturnListContrat.RelatedOrderReturnListView {
    private CashierTableView mLeftOrderTableView;
    private CashierTableView mRightDetailTableView;
    /**
     * Neither adapter holds data of its own; getDataCount and each bind read the presenter's
     * current state.
     */
    private BaseListAdapter leftOrderAdapter;
    private BaseListAdapter rightProductListAdapter;
    /**
     * The three footer fields are filled only from the presenter's current order, in
     * notifyDataSetChanged.
     */
    private TextView mTvPayType;
    private TextView mTvOrderReturnTotal;
    private TextView mTvOrderReturnStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the value is already in place while the base class's
        // onCreate runs.
        isHideVirtualKey = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View getContentView() {
        View contentView = View.inflate(this, R.layout.act_cashier_related_order_return_bill, null);
        //左侧列表
        mLeftOrderTableView = (CashierTableView) findViewById(R.id.cashier_order_return_left_order_table_view);
        mRightDetailTableView = (CashierTableView) findViewById(R.id.cashier_order_return_right_detail_table_view);
        //init left order list
        mLeftOrderTableView = (CashierTableView) contentView.findViewById(R.id.cashier_order_return_left_order_table_view);
        mLeftOrderTableView.setAllowDrawLineFlag(false, false, false, false);
        mLeftOrderTableView.setSeparatorColor(0xffdddddd);
        mLeftOrderTableView.addHeadColumnView(getLeftTableHeader());
        leftOrderAdapter = new BaseListAdapter() {
            @Override
            protected BaseViewHolder onCreateItemView(ViewGroup parent) {
                return getLeftOrderViewHolder();
            }

            @Override
            protected int getDataCount() {
                // The count falls back to 0 while the presenter's list is still null, so the table
                // draws empty instead of failing.
                List<ReturnOrderBean> orderReturnResultList = getPresenter().getOrderReturnResultList();
                return orderReturnResultList != null ? orderReturnResultList.size() : 0;
            }
        };
        mLeftOrderTableView.setAdapter(leftOrderAdapter);
        // Paging is on and pull-to-refresh is off; more rows arrive only through the refresh
        // listener registered in initEvent.
        mLeftOrderTableView.enableLoadMore(true);
        mLeftOrderTableView.enablePullToRefresh(false);

        mRightDetailTableView = (CashierTableView) contentView.findViewById(R.id.cashier_order_return_right_detail_table_view);
        mRightDetailTableView.setAllowDrawLineFlag(false, false, true, false);
        mRightDetailTableView.setSeparatorColor(0xffdddddd);
        mRightDetailTableView.addHeadColumnView(getRightTableHeader());
        rightProductListAdapter = new BaseListAdapter() {
            @Override
            protected BaseViewHolder onCreateItemView(ViewGroup parent) {
                return getRightDetailedViewHolder();
            }

            @Override
            protected int getDataCount() {
                // The right table's rows are the goods of whichever order the presenter marks
                // current, or none when no order is current.
                ReturnOrderBean currentOrderBean = getPresenter().getCurrentOrderBean();
                return currentOrderBean != null ? currentOrderBean.getGoods().size() : 0;
            }
        };
        mRightDetailTableView.setOnlyDrawHeadViewVerticalLine(true);
        mRightDetailTableView.setAdapter(rightProductListAdapter);
        mRightDetailTableView.enableLoadMore(false);
        mRightDetailTableView.enablePullToRefresh(false);
        // Touching the detail table moves focus onto the table itself, pulling it off any row's
        // EditText. Returning false lets the event carry on to the table's normal scrolling and
        // click handling.
        mRightDetailTableView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // take focus when the detail table is touched
                mRightDetailTableView.setFocusable(true);
                mRightDetailTableView.setFocusableInTouchMode(true);
                mRightDetailTableView.requestFocus();
                return false;
            }
        });
        mTvPayType = (TextView) contentView.findViewById(R.id.cashier_order_return_list_pay_type_tv);
        mTvOrderReturnStatus = (TextView) contentView.findViewById(R.id.cashier_order_return_list_order_status_tv);
        mTvOrderReturnTotal = (TextView) contentView.findViewById(R.id.cashier_order_return_list_pay_total_tv);
        return contentView;
    }


    @Override
    protected String getPopupTitle() {
        return getString(R.string.popup_title_relative_order_view);
    }

    @Override
    protected RelatedOrderReturnListPresenter loadPresenter() {
        return new RelatedOrderReturnListPresenter(this, CashierOrderModel.getInstance());
    }

    @Override
    protected void initEvent() {
        mLeftOrderTableView.setOnRecyclerRefreshListener(new PullRecycler.OnRecyclerRefreshListener() {
            @Override
            public void onRefresh(int reflashFlag) {
                // The flag is passed through unchanged; the presenter uses it to decide what to
                // fetch for the bill.
                getPresenter().getOrderReturnListForBillId(reflashFlag);
            }
        });
    }

    @Override
    public LinearLayout getLeftTableHeader() {
        // The left table gets no header view.
        return null;
    }

    @Override
    public BaseViewHolder getLeftOrderViewHolder() {
        View leftOrderItemView = View.inflate(this, R.layout.item_cashier_temp_order_left, null);
        // Inflating with a null parent leaves the row without layout params, so full width and
        // wrapped height are set here for the RecyclerView.
        leftOrderItemView.setLayoutParams(new RecyclerView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return new BaseViewHolder(leftOrderItemView) {
            @Override
            protected void onItemClick(View view, int position) {
                // The selection is stored first, so the redraw that follows sees it: the
                // highlighted left row, the right table's goods and the footer all change
                // together.
                getPresenter().setSelected(position);
                notifyDataSetChanged();
            }

            @Override
            protected void onBindViewHolder(int position) {
                View selectedBlockView = itemView.findViewById(R.id.item_cashier_temp_order_left_selected_block);
                TextView serialNumberTv = (TextView) itemView.findViewById(R.id.item_cashier_temp_order_left_serial_number);
                TextView orderNoTv = (TextView) itemView.findViewById(R.id.item_cashier_temp_order_left_order_no);
                ReturnOrderBean bean = getPresenter().getOrderReturnResultList().get(position);
                // Row numbers are 1-based: position 0 is shown as genrateRowNo(1).
                serialNumberTv.setText(CashierTableView.genrateRowNo(position + 1));
                orderNoTv.setText(bean.getBill_no());
                // The selected row gets a light blue background and a visible marker block. Every
                // other row is reset to transparent with the marker hidden, because recycled
                // holders keep the look of their last bind.
                if (getPresenter().checkIsSelected(position)) {
                    itemView.setBackgroundColor(0xffd9ebff);
                    selectedBlockView.setVisibility(View.VISIBLE);
                } else {
                    itemView.setBackgroundColor(Color.TRANSPARENT);
                    selectedBlockView.setVisibility(View.INVISIBLE);
                }
            }
        };
    }

    @Override
    public BaseViewHolder getRightDetailedViewHolder() {
        // Uses the same layout as the header from getRightTableHeader, so row cells line up under
        // the header columns.
        LinearLayout orderReturnDetailItemView = (LinearLayout) View.inflate(this, R.layout.cashier_item_order_return_view, null);
        orderReturnDetailItemView.setLayoutParams(new RecyclerView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return new ProductDetailViewHolder(orderReturnDetailItemView);
    }

    @Override
    public LinearLayout getRightTableHeader() {
        LinearLayout rightTableHeaderView = (LinearLayout) View.inflate(this, R.layout.cashier_item_order_return_view, null);
        // The alpha byte is 00, so this background is fully transparent even though its RGB part
        // matches the even-row colour.
        rightTableHeaderView.setBackgroundColor(0x00f5f8fb);
        rightTableHeaderView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        TextView allowBackNumTv = (TextView) rightTableHeaderView.findViewById(R.id.cashish_item_order_return_allow_back_num_tv);
        // The header reuses the row layout, so its allowed-back-quantity column is relabelled with
        // the actual-quantity title.
        allowBackNumTv.setText(R.string.text_actual_quantity_title);
        return rightTableHeaderView;
    }

    @Override
    public void notifyDataSetChanged() {
        // Both adapters are refreshed, because a change of selection alters both the left
        // highlight and the right table's contents.
        leftOrderAdapter.notifyDataSetChanged();
        rightProductListAdapter.notifyDataSetChanged();
        ReturnOrderBean currentOrderBean = getPresenter().getCurrentOrderBean();
        if (currentOrderBean != null) {
            // An unknown pay type code gives null, and then the pay type text is left as it was.
            // The footer also keeps its old text when no order is current.
            ErpCommonEnum.PayType payType = ErpCommonEnum.getPayTypeForCode(currentOrderBean.getPay_type_code());
            if (payType != null) {
                mTvPayType.setText(payType.getName());
            }
            // The bill amount is shown with 2 decimals.
            mTvOrderReturnTotal.setText(ErpNumberHelper.getKeepDecimalNumStr(currentOrderBean.getBill_amount(), 2));
            mTvOrderReturnStatus.setText(currentOrderBean.getPayment_status_name());
        }
    }

    @Override
    public void setLoadProgressLayout(boolean loading) {

    }

    @Override
    protected Presentation initPresentation() {
        return null;
    }

    @Override
    protected boolean allowOutPopupClose() {
        return false;
    }

    //订单信息详情
    class ProductDetailViewHolder extends BaseViewHolder {
        private TextView lineNumTv;
        private TextView productNoTv;
        private TextView productNameTv;
        private TextView productNumTv;
        private TextView productPriceTv;
        private EditText numEt;
        private EditText amountEt;
        private CheckBox ckIsChecked;

        public ProductDetailViewHolder(View itemView) {
            super(itemView);
            ckIsChecked = (CheckBox) itemView.findViewById(R.id.cashish_item_order_return_line_selected_ck);
            lineNumTv = (TextView) itemView.findViewById(R.id.cashish_item_order_return_line_num_tv);
            productNoTv = (TextView) itemView.findViewById(R.id.cashish_item_order_return_product_no_tv);
            productNameTv = (TextView) itemView.findViewById(R.id.cashish_item_order_return_product_name_tv);
            productNumTv = (TextView) itemView.findViewById(R.id.cashish_item_order_return_product_num_tv);
            productPriceTv = (TextView) itemView.findViewById(R.id.cashish_item_order_return_product_price_tv);
            numEt = (EditText) itemView.findViewById(R.id.cashish_item_order_return_allow_back_num_et);
            amountEt = (EditText) itemView.findViewById(R.id.cashish_item_order_return_allow_back_amount_et);

            // Text colours and visibility are set once here, not per bind, because none of them
            // depend on the row's data.
            productNoTv.setTextColor(getResources().getColor(R.color.black_333));
            productNameTv.setTextColor(getResources().getColor(R.color.black_333));
            productNumTv.setTextColor(getResources().getColor(R.color.black_333));
            productPriceTv.setTextColor(getResources().getColor(R.color.black_333));
            // The TextView versions of the quantity and amount cells are hidden so that only the
            // EditTexts below show those values.
            itemView.findViewById(R.id.cashish_item_order_return_allow_back_num_tv).setVisibility(View.GONE);
            itemView.findViewById(R.id.cashish_item_order_return_allow_back_amount_tv).setVisibility(View.GONE);

            ckIsChecked.setVisibility(View.GONE);
            ViewUtils.setEditTextReadOnly(amountEt, false);
            ViewUtils.setEditTextReadOnly(numEt, false);
            numEt.setVisibility(View.VISIBLE);
            amountEt.setVisibility(View.VISIBLE);

        }

        @Override
        protected void onItemClick(View view, int position) {

        }

        @Override
        protected void onBindViewHolder(int position) {
            // The line container is made visible on every bind.
            View lineContainerView = itemView.findViewById(R.id.cashish_item_order_return_line_container);
            lineContainerView.setVisibility(View.VISIBLE);
            // Alternates the background by row: position 0 gets 0xfff5f8fb and position 1 gets
            // 0xffeff2f5.
            handleLineColor(position, itemView);
            lineNumTv.setText(CashierTableView.genrateRowNo(position + 1));
            ReturnOrderBean currentOrderBean = getPresenter().getCurrentOrderBean();
            if (currentOrderBean != null) {
                List<RelatedReturnOrderDetailBean.RelatedReturnOrderGoodEntryBean> goods = currentOrderBean.getGoods();
                // Nothing is bound when the current order has no goods.
                if (!CollectionUtils.isEmpty(goods)) {
                    RelatedReturnOrderDetailBean.RelatedReturnOrderGoodEntryBean item = goods.get(position);
                    productNoTv.setText(item.getSku_no() + "");
                    // Only an is_free value of exactly "1" marks a free item. Such an item's name
                    // gets the prefix "[赠品]", so a sku named "Tea" shows as "[赠品]Tea".
                    boolean isFree = "1".equals(item.getIs_free());
                    String freeProductHeader = isFree ? "[赠品]" : "";
                    String productSkuName = freeProductHeader + item.getSku_name();
                    productNameTv.setText(productSkuName);
                    boolean isWeight = item.is_weighing();
                    // Weighed items get the measure unit name from the weight config after the
                    // quantity. Other items show the quantity alone.
                    String num = ErpNumberHelper.subZeroAndDot(item.getQty()) + (isWeight ? CashierConfigManager.getInstance().getWeightConfigInfo().getMeasure_unit_name() : "");
                    productNumTv.setText(num);
                    productPriceTv.setText(ErpNumberHelper.getKeepDecimalNumStr(item.getPrice(), 2));
                    // The quantity EditText shows the same quantity without the unit, and the
                    // amount is shown with 2 decimals like the price.
                    numEt.setText(ErpNumberHelper.subZeroAndDot(item.getQty()));
                    amountEt.setText(ErpNumberHelper.getKeepDecimalNumStr(item.getAmount(), 2));
                }
            }
        }
    }

    private void handleLineColor(int position, View currentView) {
        // Odd positions take the darker shade and even positions the lighter one, which gives the
        // striped rows.
        if (position % 2 == 1) {
            currentView.setBackgroundColor(0xffeff2f5);
        } else {
            currentView.setBackgroundColor(0xfff5f8fb);
        }
    }

    @Override
    protected int getActivityTag() {
        // Returns the tag for this screen from an integer resource.
        return R.integer.CashierRelatedOrderReturnListActivity;
    }
}
