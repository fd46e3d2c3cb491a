/*
 * Runs a popup screen for taking delivery of, and paying for, goods on a presale order. The
 * presenter holds the order's goods and one action bean per row. This activity draws them in a
 * table where each row can be checked and given a pick-up quantity. Every check or quantity edit
 * goes back to the presenter and then to refreshProductListLayout, which drops any promotion
 * already applied. The bottom button first sends the cart to promotion selection and then submits
 * it, and the presenter answers through the view callbacks further down. From onCreate until
 * onDestroy, a task repeats every 2.5 seconds to hide the system navigation keys.
 */
package com.jw.iworker.module.erpSystem.cashier.module.cashier;

import android.app.Activity;
import android.app.Presentation;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jw.iworker.R;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpSystem.cashier.base.BasePopupStyleMvpActivity;
import com.jw.iworker.module.erpSystem.cashier.bean.CartBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierMemberBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierReserveConverOrderBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierReseverGoodActionBean;
import com.jw.iworker.module.erpSystem.cashier.bean.ReserveConverGoodBean;
import com.jw.iworker.module.erpSystem.cashier.bean.TradeOrderBean;
import com.jw.iworker.module.erpSystem.cashier.mvp.contract.CashierNewPresaleActionContrat;
import com.jw.iworker.module.erpSystem.cashier.mvp.model.CashierNewPresaleModel;
import com.jw.iworker.module.erpSystem.cashier.mvp.model.PromotionSelectModel;
import com.jw.iworker.module.erpSystem.cashier.mvp.presenter.CashierNewPresalePresenter;
import com.jw.iworker.module.erpSystem.cashier.widget.CashierColorButton;
import com.jw.iworker.module.erpSystem.cashier.widget.CashierTableView;
import com.jw.iworker.module.erpSystem.cashier.widget.PresaleLayout.PresaleProductListLayout;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.MainHandler;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.ToolsUnitUtil;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.pullRecycler.BaseListAdapter;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CashierPresaleActionActivity extends BasePopupStyleMvpActivity<CashierNewPresalePresenter> implements CashierNewPresaleActionContrat.ICashierNewReserveView {

    /**
     * Request code that pairs both promotion-selection launches in initEvent with the matching
     * branch of onActivityResult.
     */
    public static final int REQUEST_CODE_SELECT_PROMOTION = 68;
    private CashierTableView mTableViewRightOrder;
    private BaseListAdapter rightDetailAdapter;
    private PresaleProductListLayout mProductListLayout;
    private TextView mTvSelectPromotion, mTvSelectPromotionDesc;
    private CashierColorButton mBtnDeliveryPay;

    @Override
    protected CashierNewPresalePresenter loadPresenter() {
        return new CashierNewPresalePresenter(this, CashierNewPresaleModel.getInstance());
    }

    @Override
    protected boolean allowOutPopupClose() {
        return false;
    }

    @Override
    protected int getActivityTag() {
        return R.integer.OtherTage;
    }

    @Override
    protected View getContentView() {
        View view = View.inflate(this, R.layout.act_cashier_new_presale, null);
        mTableViewRightOrder = view.findViewById(R.id.cashier_reserve_right_detail_table_view);
        mProductListLayout = view.findViewById(R.id.cashier_new_presale_product_list_layout);
        mTvSelectPromotion = view.findViewById(R.id.cashier_reserve_select_promotion_tv);
        mTvSelectPromotionDesc = view.findViewById(R.id.cashier_reserve_select_promotion_desc_tv);
        mBtnDeliveryPay = view.findViewById(R.id.cashier_reserve_take_delivery_and_pay_btn);

        // The header is inflated from the same row layout the data rows use, so its columns line
        // up with theirs.
        mTableViewRightOrder.addHeadColumnView(getRightTableHeader());
        mTableViewRightOrder.setAllowDrawLineFlag(false, false, true, false);
        mTableViewRightOrder.setOnlyDrawHeadViewVerticalLine(true);
        // The adapter keeps no data of its own: it reads the count from the presenter's order
        // goods list on every call, giving 0 while that list is null, and each bind looks rows up
        // by position.
        rightDetailAdapter = new BaseListAdapter() {
            @Override
            protected BaseViewHolder onCreateItemView(ViewGroup viewGroup) {
                return getRightDetailedViewHolder();
            }

            @Override
            protected int getDataCount() {
                return getPresenter().getResevreOrderGoodList() != null ? getPresenter().getResevreOrderGoodList().size() : 0;
            }

        };
        mTableViewRightOrder.setAdapter(rightDetailAdapter);
        mTableViewRightOrder.enableLoadMore(false);
        mTableViewRightOrder.enablePullToRefresh(false);
        mTableViewRightOrder.setSeparatorColor(0xffdddddd);
        mTableViewRightOrder.setSeparatorWidth(1);
        // Promotion controls are shown, and the button relabelled, only when promotion rules
        // exist; otherwise the button keeps the text from the layout.
        if (PromotionSelectModel.getInstance().hasPromotionRules()) {
            mTvSelectPromotion.setVisibility(View.VISIBLE);
            mTvSelectPromotionDesc.setVisibility(View.VISIBLE);
            mBtnDeliveryPay.setText("选择促销");
        }
        return view;
    }


    /**
     * Builds the header row: the serial-number column is hidden and a select-all checkbox is shown
     * in its place.
     */
    public LinearLayout getRightTableHeader() {
        LinearLayout rightHead = (LinearLayout) View.inflate(this, R.layout.item_cashier_resevre_detail_right, null);
        View serialNumberTv = rightHead.findViewById(R.id.item_cashier_resevre_list_right_serial_number);
        serialNumberTv.setVisibility(View.GONE);
        final CheckBox allSelectedCheckBox = rightHead.findViewById(R.id.item_cashier_resevre_list_is_checked_ck);
        allSelectedCheckBox.setVisibility(View.VISIBLE);
        allSelectedCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isChecked = allSelectedCheckBox.isChecked();
                // Only the checked state is passed to the presenter; this listener does not redraw
                // the rows itself.
                getPresenter().setAllItemSelected(isChecked);
            }
        });
        // 42dp matches the height given to each data row, so header and rows share one row height.
        rightHead.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dip2px(42.0F)));
        return rightHead;
    }

    /**
     * 右侧列表viewHolder
     */
    public BaseViewHolder getRightDetailedViewHolder() {
        View view = View.inflate(this, R.layout.item_cashier_resevre_detail_right, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dip2px(42.0F)));
        return new BaseViewHolder(view) {

            @Override
            protected void onItemClick(View view, int i) {

            }

            @Override
            protected void onBindViewHolder(final int position) {
                // Rows alternate between two background shades by even and odd position.
                handleLineColor(position, itemView);
                final CheckBox ckProductIsChecked = itemView.findViewById(R.id.item_cashier_resevre_list_is_checked_ck);
                ckProductIsChecked.setVisibility(View.VISIBLE);
                TextView serialNumberTv = itemView.findViewById(R.id.item_cashier_resevre_list_right_serial_number);
                // Serial numbers are 1-based, so position 0 shows "1".
                serialNumberTv.setText((position + 1) + "");

                final TextView productNameTv = itemView.findViewById(R.id.item_cashier_trade_list_right_product_name);
                final TextView reserveNumTv = itemView.findViewById(R.id.item_cashier_trade_list_right_reserved_num);
                final TextView curPriceTv = itemView.findViewById(R.id.item_cashier_trade_list_right_current_price);
                final TextView outNumTv = itemView.findViewById(R.id.item_cashier_trade_list_right_out_num);
                TextView curOutNumTv = itemView.findViewById(R.id.item_cashier_trade_list_right_cur_out_num);
                // The read-only quantity text is hidden and the EditText is shown instead. Its
                // read-only state is reset on every bind because a recycled holder keeps the
                // previous row's state; checked rows switch it again further down.
                curOutNumTv.setVisibility(View.GONE);
                TextView outStatusTv = itemView.findViewById(R.id.item_cashier_trade_list_right_out_status);
                final EditText curOutNumEt = itemView.findViewById(R.id.item_cashier_trade_list_right_cur_out_num_et);
                curOutNumEt.setVisibility(View.VISIBLE);
                ViewUtils.setEditTextReadOnly(curOutNumEt, false);
                // The watcher from this holder's last bind is kept in the EditText's tag and
                // removed here. Without this, a recycled field would pile up watchers, each still
                // writing to the row it was first bound to.
                if (curOutNumEt.getTag() != null && curOutNumEt.getTag() instanceof CashierReserveOrderEditActivity.ChangeTextWatcher) {
                    curOutNumEt.removeTextChangedListener((TextWatcher) curOutNumEt.getTag());
                }
                // The new watcher captures this bind's position, so typing updates only the action
                // bean at that index.
                CashierReserveOrderEditActivity.ChangeTextWatcher mTextWatcher = new CashierReserveOrderEditActivity.ChangeTextWatcher() {

                    @Override
                    public void afterTextChanged(Editable editable) {
                        try {
                            CashierReseverGoodActionBean bean = getPresenter().getOperateGoods().get(position);
                            Double curQty = 0.0;
                            // An empty field counts as a quantity of 0. Text that does not parse,
                            // such as ".", throws and is caught below, so nothing is stored.
                            if (!TextUtils.isEmpty(editable)) {
                                curQty = Double.parseDouble(editable.toString());
                            }
                            double reserveQty = bean.getReseverQty();
                            double outQty = bean.getAlreadyOutQty();
                            double balanceQty = reserveQty - outQty;
                            // The quantity is capped at reserved minus already taken: with 10
                            // reserved and 4 out, the balance is 6. Typing 7 shows the toast and
                            // returns, so the bean keeps its previous quantity while the field
                            // still shows 7.
                            if (curQty > balanceQty) {
                                ToastUtils.showLong("不得超出剩余可提数量 " + ErpNumberHelper.trimLastZero(balanceQty));
                                return;
                            }
                            // The quantity is stored to two decimals. The layout refresh that
                            // follows also clears any applied promotion, so the discount must be
                            // chosen again.
                            bean.setCurQty(ErpNumberHelper.getKeepDecimalNumDouble(curQty, 2));
                            refreshProductListLayout();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                };
                // The goods list and the presenter's operate goods are both looked up by this same
                // position, so each row pairs an order line with its action bean.
                List<ReserveConverGoodBean> list = getPresenter().getResevreOrderGoodList();
                if (CollectionUtils.isNotEmpty(list)) {
                    ReserveConverGoodBean converGoodBean = list.get(position);
                    CashierReseverGoodActionBean bean = getPresenter().getOperateGoods().get(position);
                    double alreadyOutQty = bean.getAlreadyOutQty();
                    // This corrected quantity fills the reserved column and sets the status. With
                    // 5 corrected and 5 already out, alreadyOutQty >= postCorrectQty, so the row
                    // shows the completed label.
                    double postCorrectQty = ToolsUnitUtil.getPostCorrectQty(converGoodBean, ErpCommonEnum.BillType.SALE_BILL.getObject_key());
                    productNameTv.setText((converGoodBean.isFreeProduct() ? "[赠品]" : "") + converGoodBean.getSku_name());
                    reserveNumTv.setText(ErpNumberHelper.getKeepDecimalNumStr(postCorrectQty, 2));
                    curPriceTv.setText(bean != null ? ErpNumberHelper.getKeepDecimalNumStr(bean.getCurPrice(), 2) : "-");
                    outNumTv.setText(ErpNumberHelper.getKeepDecimalNumStr(alreadyOutQty, 2));
                    outStatusTv.setText(alreadyOutQty >= postCorrectQty ? "已完成" : "未完成");
                    // A checked row shows its current quantity, falling back to the reserved
                    // quantity when that is 0: with curQty 0 and 8 reserved, the field shows "8".
                    // The fallback is display only, because the bean's curQty is not changed here.
                    if (bean.isChecked()) {
                        curOutNumEt.setSelected(true);
                        ViewUtils.setEditTextReadOnly(curOutNumEt, true);
                        curOutNumEt.setText(ErpNumberHelper.trimLastZeroStr(bean.getCurQty() == 0 ? bean.getReseverQty() : bean.getCurQty()));
                    } else {
                        // An unchecked row has its field cleared and its quantity zeroed, so
                        // unchecked rows carry no pick-up quantity.
                        curOutNumEt.setText("");
                        bean.setCurQty(0.0);
                        curOutNumEt.setSelected(false);
                    }
                    ckProductIsChecked.setChecked(bean.isChecked());
                }
                // The watcher is attached after the setText calls above, so a rebind (a scroll)
                // neither refreshes the layout nor drops the applied promotion; only typing does.
                curOutNumEt.setTag(mTextWatcher);
                curOutNumEt.addTextChangedListener(mTextWatcher);

                ckProductIsChecked.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A checkbox click updates the presenter's selection, redraws the whole
                        // table so the row's field switches state, and refreshes the layout, which
                        // also clears any applied promotion.
                        boolean checked = ckProductIsChecked.isChecked();
                        getPresenter().setGoodIsSelected(position, checked);
                        notifyDataSetChanged();
                        refreshProductListLayout();
                    }
                });
                curOutNumEt.setOnKeyListener(keyListener);
            }
        };
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The navigation keys are hidden again after back handling, because the system may show
        // them.
        ViewUtils.hideVirtualKeyArea(getWindow());
    }

    private void handleLineColor(int position, View view) {
        if (position % 2 == 1) {
            view.setBackgroundColor(0xfff5f8fb);
        } else {
            view.setBackgroundColor(0xffeff2f5);
        }
    }

    /**
     * Shared by every quantity field: Back and Enter both hide the navigation keys. Returning
     * false lets the key go on to its normal handling.
     */
    View.OnKeyListener keyListener = new View.OnKeyListener() {

        @Override
        public boolean onKey(View view, int i, KeyEvent keyEvent) {
            if (i == KeyEvent.KEYCODE_BACK) {
                ViewUtils.hideVirtualKeyArea(getWindow());
            } else if (i == KeyEvent.KEYCODE_ENTER) {
                ViewUtils.hideVirtualKeyArea(getWindow());
            }
            return false;
        }
    };

    @Override
    protected void initEvent() {
        mBtnDeliveryPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set true only after a promotion result comes back and is cleared by
                // any refresh. Until a promotion is handled, a shop with rules goes to selection
                // first: the cart is posted as a sticky event for the selection screen to read.
                boolean handlePromotionsFlag = getPresenter().isHandlePromotionsFlag();
                boolean hasPromotionRules = PromotionSelectModel.getInstance().hasPromotionRules();
                if (!handlePromotionsFlag && hasPromotionRules) {//促销活动
                    EventBus.getDefault().postSticky(mProductListLayout.getCartBean());
                    Intent intent = new Intent(CashierPresaleActionActivity.this, PromotionSelectActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_SELECT_PROMOTION);
                } else {//付款
                    // Once a promotion is handled, or when no rules exist, the sticky cart is
                    // removed and the cart is submitted through the presenter.
                    EventBus.getDefault().removeStickyEvent(CartBean.class);
                    getPresenter().submitOrder(mProductListLayout.getCartBean());
                }
            }
        });
        // Hidden here whatever the rules, although getContentView shows it when rules exist; its
        // click listener checks for rules itself before opening selection.
        mTvSelectPromotion.setVisibility(View.GONE);
        mTvSelectPromotion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PromotionSelectModel.getInstance().hasPromotionRules()) {
                    EventBus.getDefault().postSticky(mProductListLayout.getCartBean());
                    Intent intent = new Intent(CashierPresaleActionActivity.this, PromotionSelectActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_SELECT_PROMOTION);
                }
            }
        });
    }

    @Override
    public void notifyDataSetChanged() {
        rightDetailAdapter.notifyDataSetChanged();
        // Ends any refresh state on the table after the rows are rebound.
        mTableViewRightOrder.onRefreshComplete();
    }

    @Override
    public void refreshOrderOtherInfo(CashierReserveConverOrderBean convertOrderBean) {
        // Order info that is null, or that has no header data, leaves the layout unchanged.
        if (convertOrderBean == null) {
            return;
        }
        CashierReserveConverOrderBean.CashierReserveConverOrderHeaderBean header = convertOrderBean.getHeader();
        if (header == null || header.getData() == null) {
            return;
        }
        mProductListLayout.refreshConverInfo(header.getData());
    }

    @Override
    public void bindMember(CashierMemberBean memberInfo) {
        // A null member leaves the member already shown on the layout in place.
        if (memberInfo == null) {
            return;
        }
        mProductListLayout.setCashierMemberInfo(memberInfo);
    }

    @Override
    public void syncOperateGoods(Map<Integer, CashierReseverGoodActionBean> operateGoods) {
        mProductListLayout.syncOperateGoods(operateGoods);
    }

    @Override
    public void toSelectedPayTypeActivity(TradeOrderBean tradeOrder) {
        if (tradeOrder == null) {
            return;
        }
        // The trade order goes to the pay-type screen as an extra, and this screen finishes so
        // back does not return to it.
        Intent intent = new Intent(this, CashierSelectPayTypeActivity.class);
        intent.putExtra("intent_key_for_order_info", tradeOrder);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the number-input result code is read, and then only with data. The deposit comes
        // from "input_result", defaulting to 0, and the refresh that follows also clears any
        // applied promotion.
        if (requestCode == 193) {
            if (resultCode == CashierNumberInputActivity.RESPONSE_CODE_CASHIER_NUMBER_INPUT) {//定金
                if (data != null) {
                    double mInputDepositAmt = data.getDoubleExtra("input_result", 0d);
                    mProductListLayout.setInputDepositAmt(mInputDepositAmt);
                    refreshProductListLayout();
                }
            }
        } else if (requestCode == REQUEST_CODE_SELECT_PROMOTION) {
            // Cancelling selection leaves the flag, the description and the button as they were.
            if (resultCode == Activity.RESULT_CANCELED) {
                return;
            }
            CartBean bean = mProductListLayout.getCartBean();
            // The rule name is shown only when both the rule id and its content are non-empty.
            if (!TextUtils.isEmpty(bean.getSale_rule_id()) && !TextUtils.isEmpty(bean.getSale_rule_content())) {
                String sale_rule_name = bean.getSale_rule_name();
                String sale_rule_content = bean.getSale_rule_content();
                mTvSelectPromotionDesc.setText(sale_rule_name);
            }
            // The flag is set before the clicks below, so performClick goes to the submit branch
            // rather than reopening selection.
            getPresenter().setHandlePromotionsFlag(true);
            // Unlike refresh() in refreshProductListLayout, this keeps the chosen promotion on the
            // cart.
            mProductListLayout.promotionHandleRefresh();
            mBtnDeliveryPay.setText("确定");
            // If the selection screen reports that no promotion was picked, or the cart still has
            // no rule id (with a toast), submission starts at once; otherwise the user confirms
            // with the relabelled button.
            if (data != null && data.getBooleanExtra("intent_key_is_no_select_promotion_action", false)) {
                mBtnDeliveryPay.performClick();
            } else if (TextUtils.isEmpty(bean.getSale_rule_id())) {
                ToastUtils.showShort("没有匹配到促销活动");
                mBtnDeliveryPay.performClick();
            }
        }
    }

    @Override
    public void refreshProductListLayout() {
        // Any change to the goods or the deposit invalidates the promotion. The flag, the
        // description, the sales rule and the discount are all reset before the layout is redrawn.
        getPresenter().setHandlePromotionsFlag(false);
        mTvSelectPromotionDesc.setText("");
        mProductListLayout.clearSalesRule();
        mProductListLayout.getCartBean().setDiscount_amt(0d);
        mProductListLayout.refresh();
        // The button goes back to its select-promotion label only when rules exist, since only
        // then does a click go to selection.
        if (PromotionSelectModel.getInstance().hasPromotionRules()) {
            mBtnDeliveryPay.setText("选择促销");
        }
    }

    @Override
    protected Presentation initPresentation() {
        // No secondary-display presentation is used.
        return null;
    }

    @Override
    protected String getPopupTitle() {
        return "预售单提货付款";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The navigation keys are hidden each time the screen returns to the foreground.
        ViewUtils.hideVirtualKeyArea(getWindow());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the repeating hide task 2.5 seconds after creation.
        MainHandler.getInstance().postDelayed(hideBottomKeyTask, 2500);
    }

    /**
     * The task reschedules itself 2500 ms after each run, so it keeps repeating until onDestroy
     * removes it.
     */
    Runnable hideBottomKeyTask = new Runnable() {
        @Override
        public void run() {
            ViewUtils.hideVirtualKeyArea(getWindow());
            MainHandler.getInstance().postDelayed(hideBottomKeyTask, 2500);
        }
    };

    @Override
    protected void onDestroy() {
        // Pending runs are removed before teardown; otherwise the task would keep rescheduling
        // itself and holding this activity.
        MainHandler.getInstance().removeCallbacks(hideBottomKeyTask);
        super.onDestroy();
    }
}
