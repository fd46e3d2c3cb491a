/*
 * Builds and shows a bottom popup that edits a caller-supplied list of gift goods. It holds a
 * running item count and money total (amount × num per item) next to the list.
 * showCartItemPopWindow stores the list and assembles the views, then computes the totals and
 * shows the window. Row plus/minus buttons go through refreshCartNum, delete goes through
 * removeCartView, and the clear button empties the list. Each of these paths ends in
 * judgeDataToView, which hands the list back to the adapter. On dismissal the adapter's list is
 * passed to the PopWindDissMissFace callback.
 */
package com.jw.iworker.module.erpGoodsOrder.ui;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.module.erpGoodsOrder.model.GiftGoodsBean;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PopupWindowUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.BaseWidget.ListItemAdapter;
import com.jw.iworker.widget.NumericUpDownLinearLayout;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 赠送商品详情弹出框
 */

public class GiftSelectPopupWindow {
    /**
     * Sum of num over all items; reset by shoppingCartDetail, then adjusted by deltas in
     * refreshCartNum and removeCartView.
     */
    private double cartNumber = 0;
    /**
     * Sum of amount × num over all items, maintained alongside cartNumber by the same methods.
     */
    private double mCartMoney;
    private TextView mCartCountTv;
    private LinearLayout mCartRedNumberView;
    private TextView mErpSendGoodsTv;
    private TextView mCartMoneyTv;
    /**
     * The list object passed to showCartItemPopWindow. Every clear, remove and setNum here changes
     * the caller's own list.
     */
    private List<GiftGoodsBean> mHasAddErpGoods;
    private ListItemAdapter<GiftGoodsBean> listItemAdapter;
    private PopWindDissMissFace popWindDissMissFace;
    /**
     * Upper limit checked only when a row's up button is pressed. Deletes and down steps are never
     * limited.
     */
    private double giftTotalValue; //可赠送总金额
    private PopupWindow popupWindow;

    private BaseActivity activity;

    public GiftSelectPopupWindow(BaseActivity activity) {
        this.activity = activity;
    }

    public void setPopWindDissMissFace(PopWindDissMissFace popWindDissMissFace) {
        this.popWindDissMissFace = popWindDissMissFace;
    }


    public List<GiftGoodsBean> getmHasAddErpGoods() {
        return mHasAddErpGoods;
    }

    /**
     * 显示购物车视图
     */
    public PopupWindow showCartItemPopWindow(List<GiftGoodsBean> mHasAddErpGoods, double giftTotalValue, View view, String selectName, View.OnClickListener onClickListener) {
        // Stores references, not copies, so the caller's list is the one that the popup's edits
        // change.
        this.mHasAddErpGoods = mHasAddErpGoods;
        this.giftTotalValue = giftTotalValue;
        loadingAdapter();
        // Stacks the clear header at the top, a 1px line below it, the list below the line, and
        // the cart bar pinned to the bottom.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        RelativeLayout parentRelative = new RelativeLayout(activity);
        parentRelative.setLayoutParams(layoutParams);
        parentRelative.setBackgroundColor(activity.getResources().getColor(R.color.white));
        //清空视图
        RelativeLayout.LayoutParams clearParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        View clearView = LayoutInflater.from(activity).inflate(R.layout.erp_cart_clear_layout, null);
        clearView.setLayoutParams(clearParams);
        // The id is required because the line's BELOW rule refers to it; without it the line and
        // list would overlap the header.
        clearView.setId(R.id.erp_cart_detail_heart);
        TextView clearTv = clearView.findViewById(R.id.erp_cart_clear_tv);
        clearTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties the caller's list and zeroes both totals. judgeDataToView then disables
                // the send button and hides the badge. Tapping clear on an empty or null list does
                // nothing.
                if (CollectionUtils.isNotEmpty(GiftSelectPopupWindow.this.mHasAddErpGoods)) {
                    GiftSelectPopupWindow.this.mHasAddErpGoods.clear();
                    mCartMoney = 0;
                    cartNumber = 0;
                    judgeDataToView();
                }
            }
        });
        parentRelative.addView(clearView);

        //线
        View lineView = new View(activity);
        RelativeLayout.LayoutParams parentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        parentParams.height = 1;
        parentParams.addRule(RelativeLayout.BELOW, R.id.erp_cart_detail_heart);
        lineView.setLayoutParams(parentParams);
        lineView.setId(R.id.erp_cart_detail_line_heart);
        lineView.setBackgroundColor(activity.getResources().getColor(R.color.line_color));
        parentRelative.addView(lineView);


        ListView listView = new ListView(activity);
        RelativeLayout.LayoutParams listLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The bottom margin reserves room so the cart bar, aligned to the parent bottom, does not
        // cover the last rows.
        listLayoutParams.bottomMargin = activity.getResources().getDimensionPixelSize(R.dimen.camara_photo_min_high);
        listLayoutParams.addRule(RelativeLayout.BELOW, R.id.erp_cart_detail_line_heart);
        parentRelative.addView(listView, listLayoutParams);

        View cartView = LayoutInflater.from(activity).inflate(R.layout.erp_goods_cart_show_layout, null);
        mCartCountTv = cartView.findViewById(R.id.count_tv);
        mCartMoneyTv = cartView.findViewById(R.id.erp_shopping_cart_money_tv);
        mErpSendGoodsTv = cartView.findViewById(R.id.erp_to_send_goods_tv);

        // The send action is entirely the caller's listener; this class only sets its label and
        // its enabled state.
        mErpSendGoodsTv.setOnClickListener(onClickListener);
        mErpSendGoodsTv.setText(selectName);

        mCartRedNumberView = cartView.findViewById(R.id.erp_cart_red_count);
        RelativeLayout cartRl = cartView.findViewById(R.id.erp_shopping_goods_rl);
        // Tapping the cart area closes the popup, which runs the dismiss listener below and
        // reports the list back.
        cartRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        RelativeLayout.LayoutParams cartLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        cartLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        parentRelative.addView(cartView, cartLayoutParams);

        if (listItemAdapter == null) {
            loadingAdapter();
        }
        listItemAdapter.setList(this.mHasAddErpGoods);
        listView.setAdapter(listItemAdapter);
        // Computes cartNumber and mCartMoney from the current items; the cart views must already
        // be inflated above.
        shoppingCartDetail();
        final int height = activity.getResources().getDimensionPixelSize(R.dimen.erp_pop_height);
        popupWindow = PopupWindowUtils.showSimplePopupWindow(activity, view, parentRelative, Gravity.BOTTOM, height);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Resets the background alpha to fully opaque, then reports the adapter's current
                // list if a callback was set.
                PopupWindowUtils.backgroundAlpha(1.0f);
                if (popWindDissMissFace != null && listItemAdapter != null)
                    popWindDissMissFace.disMissToGoods(listItemAdapter.getList());
            }
        });
        return popupWindow;
    }


    /**
     * adapter
     */
    private void loadingAdapter() {
        // Each call replaces the adapter. Rows reuse convertView, whose tag holds the ViewHold set
        // in its constructor.
        listItemAdapter = new ListItemAdapter<GiftGoodsBean>(IworkerApplication.getContext()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                final GiftGoodsBean item = listItemAdapter.getItem(position);
                ViewHold holder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(activity).inflate(R.layout.erp_swipe_shopp_cart_item_layout, null);
                    holder = new ViewHold(convertView);
                } else {
                    holder = (ViewHold) convertView.getTag();
                }
                holder.mTitle.setText(item.getProduct_name());
                holder.mPrice.setText("¥  " + ErpUtils.getPriceString(item.getAmount()));
                // The product id is stored as the delete button's tag so the shared click handler
                // knows which item to remove.
                holder.mDelete.setTag(item.getProduct_id());
                holder.mCartInventory.setText("X " + ErpUtils.getStringFormat(item.getNum(), item.getUnit_decimal()));
                // Typing is disabled, so counts change only through the up/down buttons handled
                // below.
                holder.mGoodsNum.setInputEnable(false);
                holder.mGoodsNum.setNumber(item.getNum());
                holder.mGoodsNum.setNumberFormat(ErpUtils.getDecimalFormat(item.getUnit_decimal()));
                final ViewHold viewHold = holder;
                // Listeners are set again on every bind so they capture this row's current item
                // when a recycled view is reused.
                holder.mGoodsNum.setUpDownButtonBack(new NumericUpDownLinearLayout.UpDownButtonBack() {
                    @Override
                    public void downClick() {
                        refreshCartNum(item.getProduct_id(), viewHold.mGoodsNum.getNumber());
                    }

                    @Override
                    public void upClick() {
                        // Rejects a step that would push the total past the gift limit. For
                        // example, with a total of 90, an amount of 15 and a limit of 100, 105 >
                        // 100 is rejected.
                        if (mCartMoney + item.getAmount() > giftTotalValue) {
                            ToastUtils.showShort("已经超出可赠送金额了。");
                            // Undoes the step by setting the widget one lower, and leaves the item
                            // and the totals unchanged.
                            viewHold.mGoodsNum.setNumber(viewHold.mGoodsNum.getNumber() - 1);
                        } else {
                            refreshCartNum(item.getProduct_id(), viewHold.mGoodsNum.getNumber());
                        }
                    }
                });
                holder.mDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removeCartView((String) v.getTag());
                    }
                });

                return convertView;
            }

            class ViewHold {

                TextView mTitle;
                TextView mPrice;
                TextView mCartInventory;
                TextView mDelete;
                NumericUpDownLinearLayout mGoodsNum;

                public ViewHold(View view) {
                    mDelete = view.findViewById(R.id.tv_delete);
                    mTitle = view.findViewById(R.id.erp_cart_item_title_tv);
                    mPrice = view.findViewById(R.id.erp_cart_item_price_tv);
                    mCartInventory = view.findViewById(R.id.erp_cart_item_inventory_tv);
                    mGoodsNum = view.findViewById(R.id.goods_cart_num_layout);
                    view.setTag(this);
                }
            }
        };
    }


    /**
     * Applies the change between an item's old and new num to both totals. For example, amount 5
     * with num going from 2 to 3 adds 1 to cartNumber and adds −10 + 15 = 5 to mCartMoney. An
     * unknown productId changes nothing except the adapter refresh.
     */
    private void refreshCartNum(String productId, double number) {
        for (GiftGoodsBean customerViewBean : mHasAddErpGoods) {
            if (customerViewBean.getProduct_id().equals(productId)) {
                cartNumber = cartNumber - customerViewBean.getNum() + number;
                mCartCountTv.setText(ErpUtils.getStringFormat(cartNumber, 0));
                mCartMoney = mCartMoney - customerViewBean.getNum() * customerViewBean.getAmount() + customerViewBean.getAmount() * number;
                mCartMoneyTv.setText("¥  " + ErpUtils.getStringFormat(mCartMoney));
                customerViewBean.setNum(number);
                // num has already been set to 0, so removeCartView's subtraction of num × amount
                // removes nothing more from the totals.
                if (number == 0)
                    removeCartView(productId);
                break;
            }
        }
        // Runs on every call, so the adapter is handed the list even when the id was not found.
        judgeDataToView();
    }

    /**
     * Removes the first item with the given product id and subtracts its num and amount × num from
     * the totals. Null entries are skipped.
     */
    private void removeCartView(String productId) {
        if (CollectionUtils.isNotEmpty(mHasAddErpGoods)) {
            int size = mHasAddErpGoods.size();
            for (int i = 0; i < size; i++) {
                GiftGoodsBean bean = mHasAddErpGoods.get(i);
                if (bean != null && bean.getProduct_id().equals(productId)) {
                    // The method returns right after the removal, so the loop never goes on with
                    // an index past the shortened list.
                    mHasAddErpGoods.remove(bean);
                    cartNumber = cartNumber - bean.getNum();
                    mCartMoney = mCartMoney - bean.getAmount() * bean.getNum();
                    DecimalFormat decimalFormat = new DecimalFormat("#,##0");
                    mCartCountTv.setText(decimalFormat.format(cartNumber));

                    DecimalFormat moneyFormat = new DecimalFormat("#,##0.00");
                    mCartMoneyTv.setText("¥  " + moneyFormat.format(mCartMoney));
                    judgeDataToView();
                    return;
                }
            }
        }
    }

    /**
     * Syncs the views after the list changes. An empty or null list disables send, hides the badge
     * and shows the money without the "¥" prefix. The check on mErpSendGoodsTv covers calls made
     * before the cart views exist.
     */
    private void judgeDataToView() {
        if (CollectionUtils.isEmpty(mHasAddErpGoods)) {
            if (mErpSendGoodsTv != null) {
                mErpSendGoodsTv.setEnabled(false);
                mCartRedNumberView.setVisibility(View.GONE);
                DecimalFormat moneyFormat = new DecimalFormat("#,##0.00");
                mCartMoneyTv.setText(moneyFormat.format(mCartMoney));
            }
        }
        if (listItemAdapter != null) {
            // Hands the current list back to the adapter after every change path (clear, step,
            // delete).
            listItemAdapter.setList(mHasAddErpGoods);
        }
    }

    /**
     * Called once per show, after the cart views are inflated. It sets the badge, the send state
     * and the totals text from scratch.
     */
    private void shoppingCartDetail() {
        // Sums count and money (amount × num) over all items, starting both totals from zero.
        cartNumber = 0;
        mCartMoney = 0;
        if (CollectionUtils.isNotEmpty(mHasAddErpGoods)) {
            for (GiftGoodsBean cartModel : mHasAddErpGoods) {
                // Example: items (amount 12.5, num 2) and (amount 3, num 1) give cartNumber 3,
                // shown as "3", and mCartMoney 28, shown as "28.00".
                cartNumber = cartNumber + cartModel.getNum();
                mCartMoney = mCartMoney + cartModel.getAmount() * cartModel.getNum();
            }
            if (mErpSendGoodsTv != null) {
                mErpSendGoodsTv.setEnabled(true);
                mCartRedNumberView.setVisibility(View.VISIBLE);
                DecimalFormat decimalFormat = new DecimalFormat("#,##0");
                mCartCountTv.setText(decimalFormat.format(cartNumber));
                DecimalFormat moneyFormat = new DecimalFormat("#,##0.00");
                mCartMoneyTv.setText(moneyFormat.format(mCartMoney));
            }
        } else {
            // An empty cart leaves both totals at zero, disables send and hides the count badge.
            mErpSendGoodsTv.setEnabled(false);
            mCartRedNumberView.setVisibility(View.GONE);
        }
    }


    /**
     * 弹出框消失接口
     */
    public interface PopWindDissMissFace {
        /**
         * Receives the adapter's list at the moment the popup is dismissed, after any clears,
         * steps or deletes.
         */
        void disMissToGoods(List<GiftGoodsBean> hasAddErpGoods);
    }
}
