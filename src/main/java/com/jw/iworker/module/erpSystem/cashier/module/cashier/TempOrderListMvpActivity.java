/*
 * Shows the cashier's temporary orders in a popup, with the orders in a left table and the
 * products of the selected order in a right table. Both adapters read their row counts and row
 * data from the presenter each time they bind, so the activity keeps no copy of the data. The
 * presenter's selected order is the state the two tables share. Tapping a left row sets that
 * selection and calls notifyDataSetChanged, which redraws both tables and shows the release and
 * delete buttons only while an order is selected. Release and delete go to the presenter and then
 * post an EventBus refresh event.
 */
package com.jw.iworker.module.erpSystem.cashier.module.cashier;

import android.app.Presentation;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jw.iworker.R;
import com.jw.iworker.module.erpSystem.cashier.CashierConstans;
import com.jw.iworker.module.erpSystem.cashier.base.BasePopupStyleMvpActivity;
import com.jw.iworker.module.erpSystem.cashier.bean.CartBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CartProductBean;
import com.jw.iworker.module.erpSystem.cashier.bean.EventBusBean;
import com.jw.iworker.module.erpSystem.cashier.module.WeightMeasureUtils;
import com.jw.iworker.module.erpSystem.cashier.mvp.contract.TempOrderListContrat;
import com.jw.iworker.module.erpSystem.cashier.mvp.model.TempOrderListModel;
import com.jw.iworker.module.erpSystem.cashier.mvp.presenter.TempOrderListPresenter;
import com.jw.iworker.module.erpSystem.cashier.widget.CashierTableView;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.pullRecycler.BaseListAdapter;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;
import com.jw.iworker.widget.pullRecycler.PullRecycler;

import io.realm.RealmList;

import org.greenrobot.eventbus.EventBus;

public class TempOrderListMvpActivity extends BasePopupStyleMvpActivity<TempOrderListPresenter> implements TempOrderListContrat.ITempOrderListView, View.OnClickListener {

    private CashierTableView leftOrderTableView;
    /**
     * Row data for this adapter comes from presenter.getTempOrderListData(); the adapter holds no
     * list of its own.
     */
    private BaseListAdapter leftOrderAdapter;
    private Button mBtnReleaseOrder;
    private Button mBtnDelOrder;
    private Button mBtnCancel;
    private CashierTableView rightDetailTableView;
    private BaseListAdapter rightDetailAdapter;

    @Override
    protected View getContentView() {
        // The button fields assigned here are used later by initEvent and notifyDataSetChanged, so
        // this method must run before either of them.
        View view = View.inflate(this, R.layout.act_cashier_temp_order_list, null);
        leftOrderTableView = (CashierTableView) view.findViewById(R.id.cashier_temporder_left_order_table_view);
        rightDetailTableView = (CashierTableView) view.findViewById(R.id.cashier_right_temporder_detailed_table_view);
        mBtnReleaseOrder = (Button) view.findViewById(R.id.cashier_temporder_release_order_btn);
        mBtnDelOrder = (Button)view.findViewById(R.id.cashier_temporder_del_order_btn);
        mBtnCancel = (Button)view.findViewById(R.id.cashier_temporder_cancel_btn);
        // All four line flags are false, so the order list draws no separators.
        leftOrderTableView.setAllowDrawLineFlag(false, false, false, false);
        leftOrderTableView.setOnRecyclerRefreshListener(new PullRecycler.OnRecyclerRefreshListener() {
            @Override
            public void onRefresh(int noCareParam) {
                // Completion is signalled as soon as presenter.onRefresh returns, so the indicator
                // does not wait for any later data change.
                getPresenter().onRefresh(noCareParam);
                leftOrderTableView.onRefreshComplete();
            }
        });
        leftOrderAdapter = new BaseListAdapter() {
            @Override
            protected BaseViewHolder onCreateItemView(ViewGroup parent) {
                return getLeftOrderViewHolder();
            }

            @Override
            protected int getDataCount() {
                // A null list counts as zero rows. The list is fetched again on each count query,
                // so a new list from the presenter shows up on the next notify.
                return null == getPresenter().getTempOrderListData() ? 0 : getPresenter().getTempOrderListData().size();
            }
        };
        leftOrderTableView.setAdapter(leftOrderAdapter);
        // Only load-more is enabled for the order list. Pull-to-refresh is turned off on the next
        // line.
        leftOrderTableView.enableLoadMore(true);
        leftOrderTableView.enablePullToRefresh(false);

        rightDetailTableView.setAllowDrawLineFlag(true, false, true, false);
        rightDetailTableView.setSeparatorColor(Color.parseColor("#DDDDDD"));
        rightDetailTableView.setSeparatorWidth(1);
        rightDetailTableView.setOnlyDrawHeadViewVerticalLine(true);
        // Only the right table gets a header. getLeftTableHeader returns null and is never added.
        rightDetailTableView.addHeadColumnView(getRightTableHeader());
        rightDetailAdapter = new BaseListAdapter() {
            @Override
            protected BaseViewHolder onCreateItemView(ViewGroup parent) {
                return getRightDetailedViewHolder();
            }

            @Override
            protected int getDataCount() {
                CartBean cartBean = getPresenter().getSelectedCartBean();
                // Zero rows when no order is selected or the selected order has no product list,
                // so the detail table stays empty until a left row is tapped.
                return null != cartBean && null != cartBean.getProducts() ? cartBean.getProducts().size() : 0;
            }
        };
        rightDetailTableView.setAdapter(rightDetailAdapter);
        rightDetailTableView.enableLoadMore(false);
        rightDetailTableView.enablePullToRefresh(false);
        // Both action buttons start hidden because nothing is selected yet. notifyDataSetChanged
        // shows them once a selection exists.
        mBtnReleaseOrder.setVisibility(View.GONE);
        mBtnDelOrder.setVisibility(View.GONE);
        return view;
    }

    @Override
    protected String getPopupTitle() {
        return getString(R.string.popup_title_temp_order_list);
    }

    @Override
    protected void initEvent() {
        mBtnReleaseOrder.setOnClickListener(this);
        mBtnDelOrder.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
    }

    @Override
    protected TempOrderListPresenter loadPresenter() {
        return new TempOrderListPresenter(this, new TempOrderListModel());
    }

    @Override
    public BaseViewHolder getLeftOrderViewHolder() {
        View view = View.inflate(this, R.layout.item_cashier_temp_order_left, null);
        // Inflating with a null parent leaves the row without layout params, so they are set here
        // to make the row span the full width.
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new BaseViewHolder(view) {
            @Override
            protected void onItemClick(View view, int position) {
                // The position indexes into the presenter's temp order list. Both tables are then
                // redrawn because the selection drives the highlight and the detail rows.
                getPresenter().setSelected(position);
                notifyDataSetChanged();
            }

            @Override
            protected void onBindViewHolder(int adapterPosition) {
                View item_cashier_temp_order_left_selected_block = itemView.findViewById(R.id.item_cashier_temp_order_left_selected_block);
                TextView item_cashier_temp_order_left_serial_number = (TextView) itemView.findViewById(R.id.item_cashier_temp_order_left_serial_number);
                TextView item_cashier_temp_order_left_order_no = (TextView) itemView.findViewById(R.id.item_cashier_temp_order_left_order_no);
                CartBean cartBean = getPresenter().getTempOrderListData().get(adapterPosition);
                CartBean selectCartBean = getPresenter().getSelectedCartBean();
                // Row numbers are 1-based: position 0 is labelled with genrateRowNo(1).
                item_cashier_temp_order_left_serial_number.setText(CashierTableView.genrateRowNo(adapterPosition + 1));
                item_cashier_temp_order_left_order_no.setText(cartBean.getOrderId());
                // Selection is matched by order id, ignoring case, not by position, so the
                // highlight stays on the same order even if rows shift.
                if (null != selectCartBean &&
                        selectCartBean.getOrderId().equalsIgnoreCase(cartBean.getOrderId())){
                    itemView.setBackgroundColor(0xffd9ebff);
                    item_cashier_temp_order_left_selected_block.setVisibility(View.VISIBLE);
                }else {
                    itemView.setBackgroundColor(Color.WHITE);
                    // INVISIBLE rather than GONE keeps the marker's space, so selected and
                    // unselected rows line up.
                    item_cashier_temp_order_left_selected_block.setVisibility(View.INVISIBLE);
                }
            }
        };
    }

    @Override
    public BaseViewHolder getRightDetailedViewHolder() {
        View view = View.inflate(this, R.layout.item_cashier_temp_order_right, null);
        // -1 is MATCH_PARENT. The row height is fixed at 36dp.
        view.setLayoutParams(new RecyclerView.LayoutParams(-1, ViewUtils.dip2px(36)));
        return new BaseViewHolder(view) {
            @Override
            protected void onBindViewHolder(final int position) {
                TextView item_cashier_temp_order_right_serial_number = (TextView)itemView.findViewById(R.id.item_cashier_temp_order_right_serial_number);
                TextView item_cashier_temp_order_right_product_no = (TextView)itemView.findViewById(R.id.item_cashier_temp_order_right_product_no);
                TextView item_cashier_temp_order_right_product_name = (TextView)itemView.findViewById(R.id.item_cashier_temp_order_right_product_name);
                TextView item_cashier_temp_order_right_product_num = (TextView)itemView.findViewById(R.id.item_cashier_temp_order_right_product_num);
                TextView item_cashier_temp_order_right_product_price = (TextView)itemView.findViewById(R.id.item_cashier_temp_order_right_product_price);
                TextView item_cashier_temp_order_right_product_total = (TextView)itemView.findViewById(R.id.item_cashier_temp_order_right_product_total);

                item_cashier_temp_order_right_serial_number.setText(CashierTableView.genrateRowNo(position + 1));
                // Binding only happens when getDataCount reported rows, and that requires a
                // selected order with a product list.
                RealmList<CartProductBean> datas = getPresenter().getSelectedCartBean().getProducts();
                if (CollectionUtils.isNotEmpty(datas)){
                    CartProductBean cartProductBean = datas.get(position);
                    item_cashier_temp_order_right_product_no.setText(cartProductBean.getProduct_no());
                    // Free items get the "[赠品]" prefix before their name.
                    item_cashier_temp_order_right_product_name.setText((cartProductBean.isFree()?"[赠品]":"") + cartProductBean.getName());
                    // Weighing products show their weight formatted by WeightMeasureUtils. Other
                    // products show num passed through ErpNumberHelper.subZeroAndDot.
                    item_cashier_temp_order_right_product_num.setText(cartProductBean.isWeighingProduct() ? WeightMeasureUtils.getWeightShowStr(cartProductBean.getWeight()) : ErpNumberHelper.subZeroAndDot(cartProductBean.getNum()));
                    // Price and line total are both shown with 2 decimal places.
                    item_cashier_temp_order_right_product_price.setText(ErpNumberHelper.getKeepDecimalNumStr(cartProductBean.getPrice(), 2));
                    item_cashier_temp_order_right_product_total.setText(ErpNumberHelper.getKeepDecimalNumStr(cartProductBean.getTotal(), 2));
                }
                // The background is applied after the texts on every bind, so a recycled row
                // always gets the stripe colour for its new position.
                handleLineColor(position, itemView);
            }

            @Override
            protected void onItemClick(View view, int position) {

            }
        };
    }

    @Override
    public LinearLayout getLeftTableHeader() {
        return null;
    }

    @Override
    public LinearLayout getRightTableHeader() {
        LinearLayout headView = (LinearLayout)View.inflate(this, R.layout.item_cashier_temp_order_right_head_view, null);
        // The header is full width and 42dp tall.
        headView.setLayoutParams(new LinearLayout.LayoutParams(-1, ViewUtils.dip2px(42)));
        return headView;
    }

    @Override
    public void setLoadProgressLayout(boolean loading) {

    }

    @Override
    public void notifyDataSetChanged() {
        // Both adapters are refreshed together because a selection change affects the highlight on
        // the left and the product rows on the right.
        leftOrderAdapter.notifyDataSetChanged();
        rightDetailAdapter.notifyDataSetChanged();
        CartBean selectCartBean = getPresenter().getSelectedCartBean();
        boolean canHandle = null != selectCartBean;
        // Release and delete are visible only while the presenter has a selected order.
        mBtnReleaseOrder.setVisibility(canHandle?View.VISIBLE:View.GONE);
        mBtnDelOrder.setVisibility(canHandle ? View.VISIBLE:View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cashier_temporder_release_order_btn:
                getPresenter().releaseOrder();
                // The event with EVENT_CODE_REFRESH_TEMP_ORDER_NUM is posted right after the
                // presenter call returns, so EventBus subscribers can update the temp order count.
                EventBus.getDefault().post(new EventBusBean(CashierConstans.EVENT_CODE_REFRESH_TEMP_ORDER_NUM));
                break;
            case R.id.cashier_temporder_del_order_btn:
                getPresenter().removeOrder();
                EventBus.getDefault().post(new EventBusBean(CashierConstans.EVENT_CODE_REFRESH_TEMP_ORDER_NUM));
                break;
            case R.id.cashier_temporder_cancel_btn:
                // Cancel only closes the popup and changes no order.
                finish();
                break;
        }
    }

    private void handleLineColor(int adapterPosition, View itemView) {
        final int oddLineColor = 0xFFEFF2F5;
        final int evenLineColor = Color.WHITE;
        // Odd positions get the grey-blue tint and even positions get white. For example, position
        // 1, labelled as row 2, is tinted.
        if (adapterPosition%2 == 1) {
            itemView.setBackgroundColor(oddLineColor);
        }else {
            itemView.setBackgroundColor(evenLineColor);
        }
    }

    @Override
    protected boolean allowOutPopupClose() {
        return false;
    }

    @Override
    protected int getActivityTag() {
        return R.integer.TempOrderListMvpActivity;
    }

    @Override
    protected Presentation initPresentation() {
        // No Presentation is supplied for a secondary display.
        return null;
    }
}
