/*
 * Shows the goods picked for turning a presale order into a sale, along with the member, presale
 * number, deposit and amount labels, and keeps a CartBean in step with them. syncOperateGoods
 * turns every entry of the caller's map into a CartProductBean under the same position key.
 * refresh then rebuilds the cart's product list from the checked entries only, copying each
 * current quantity, and calculatTotal writes the totals back to the cart and the labels.
 * refreshConverInfo and setInputDepositAmt set the deposit to subtract, and both end in refresh.
 * The adapter reads the cart's product list directly, so each change to that list is followed by
 * notifyDataSetChanged.
 */
package com.jw.iworker.module.erpSystem.cashier.widget.PresaleLayout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jw.iworker.R;
import com.jw.iworker.module.erpSystem.cashier.bean.CartBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CartProductBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierMemberBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierReserveConverOrderBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierReseverGoodActionBean;
import com.jw.iworker.module.erpSystem.cashier.module.WeightMeasureUtils;
import com.jw.iworker.module.erpSystem.cashier.module.cashier.CashierNumberInputActivity;
import com.jw.iworker.module.erpSystem.cashier.mvp.model.CashierNewPresaleModel;
import com.jw.iworker.module.erpSystem.cashier.widget.RoundRectDrawable;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.pullRecycler.BaseListAdapter;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import io.realm.RealmList;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings(value = {"unchecked", "deprecation"})
public class PresaleProductListLayout extends FrameLayout {


    private RecyclerView mRvProductList;
    private TextView mTvReceivableTotal, mTvDiscount, mTvBindMemberNo, mTvPreSaleNo, mTvAvaiableDepositAmt;

    private BaseListAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    private LinearLayout mLlAmountShowContainer;
    private TextView mTvUseDepositAmt;
    private TextView mTvChangeDepositBtn;
    private TextView mTvTotalAmount;


    // Shared with the adapter and, through getCartBean, with callers; init gives it an empty
    // RealmList so getDataCount never meets a null list.
    private CartBean cartBean;
    // Remaining deposit of the converted order; it is the upper limit sent to the amount input
    // screen and the starting value of the deposit to use.
    private double sourceRemainingDepositAmt;
    // Deposit subtracted in calculatTotal; this field keeps the amount unrounded, while
    // setInputDepositAmt gives the cart a copy rounded to 2 places.
    private double useDepositAmt;
    private CashierMemberBean cashierMemberInfo;

    // Caller's item actions keyed by position; while it is null, refresh empties the cart and
    // returns early.
    private Map<Integer, CashierReseverGoodActionBean> operateGoods;
    // Converted beans under the same keys as operateGoods, unchecked ones included, so refresh can
    // add or drop an item without converting it again.
    private Map<Integer, CartProductBean> allCartProductBeans = new HashMap<>();

    public PresaleProductListLayout(Context context) {
        super(context);
        init();
    }

    public PresaleProductListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PresaleProductListLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        cartBean = new CartBean();
        cartBean.setProducts(new RealmList<>());
        View.inflate(getContext(), R.layout.widget_presale_goodlist_layout, this);
        mRvProductList = (RecyclerView) findViewById(R.id.widget_presale_product_list_rv);
        mLlAmountShowContainer = (LinearLayout) findViewById(R.id.widget_cart_product_list_amount_container_fl);
        mTvBindMemberNo = (TextView) findViewById(R.id.widget_cart_product_list_member_tv);
        mTvPreSaleNo = (TextView) findViewById(R.id.widget_cart_product_list_presale_no_tv);
        mTvTotalAmount = (TextView) findViewById(R.id.widget_cart_product_list_total_amount_tv);
        mTvDiscount = (TextView) findViewById(R.id.widget_cart_product_list_discount_amount_tv);
        mTvReceivableTotal = (TextView) findViewById(R.id.widget_cart_product_list_receivable_total_tv);
        mTvAvaiableDepositAmt = (TextView) findViewById(R.id.widget_cart_product_list_available_deposit_tv);
        mTvUseDepositAmt = (TextView) findViewById(R.id.widget_cart_product_list_use_deposit_tv);
        mTvChangeDepositBtn = (TextView) findViewById(R.id.widget_cart_product_list_change_deposit_tv);

        mRvProductList.setEnabled(false);
        linearLayoutManager = new LinearLayoutManager(getContext());
        mRvProductList.setLayoutManager(linearLayoutManager);
        adapter = new BaseListAdapter() {
            @Override
            protected BaseViewHolder onCreateItemView(ViewGroup parent) {
                View inflate = View.inflate(getContext(), R.layout.item_cashier_cart_product, null);
                inflate.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ProductViewHolder(inflate);
            }

            @Override
            protected int getDataCount() {
                // The item count follows the cart's product list, which refresh clears and refills
                // in place.
                return cartBean.getProducts().size();
            }
        };
        mRvProductList.setAdapter(adapter);
        mTvChangeDepositBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CashierNumberInputActivity.class);
                intent.putExtra("title", "输入预售抵扣金额");
                intent.putExtra("input_unit_decimal", 2);
                // The entered amount is capped at the remaining deposit rounded to 2 places. The
                // result returns to the hosting activity under request code 193, and the cast
                // needs this view's context to be an Activity, or a ClassCastException is thrown.
                intent.putExtra("max_limit_value", ErpNumberHelper.getKeepDecimalNumDouble(sourceRemainingDepositAmt, 2));
                ((Activity) getContext()).startActivityForResult(intent, 193);
            }
        });
    }


    // Drops the sale rule and every free item; it clears the discount label but leaves
    // discount_amt and the totals unchanged.
    private void clearCartSaleRule() {
        cartBean.setSale_rule_content("");
        cartBean.setSale_rule_name("");
        cartBean.setSale_rule_id("");

        // The iterator's own remove lets the list shrink while it is being walked without a
        // ConcurrentModificationException.
        Iterator<CartProductBean> iterator = cartBean.getProducts().iterator();
        while (iterator.hasNext()){
            CartProductBean good = iterator.next();
            if(good.isFree()){
                iterator.remove();
            }
        }

        adapter.notifyDataSetChanged();
        mTvDiscount.setText("");
    }


    public void refresh() {
        // The list is cleared before the null check, so with no operateGoods the cart ends up
        // empty, but the totals and the adapter are not refreshed.
        RealmList<CartProductBean> products = cartBean.getProducts();
        products.clear();
        if (operateGoods == null || operateGoods.entrySet() == null) {
            return;
        }
        Set<Map.Entry<Integer, CashierReseverGoodActionBean>> entries = operateGoods.entrySet();
        for (Map.Entry<Integer, CashierReseverGoodActionBean> entry : entries) {
            Integer pos = entry.getKey();
            CashierReseverGoodActionBean actionBean = entry.getValue();
            // Only checked entries reach the cart; their beans are the same instances held in
            // allCartProductBeans, so the quantity written here stays on them.
            if (actionBean.isChecked()) {
                double curQty = actionBean.getCurQty();
                CartProductBean cartProductBean = allCartProductBeans.get(pos);
                // Weighed goods take the quantity times 1000 as their weight (curQty 1.5 gives
                // weight 1500); other goods take it as num. The bean is found because
                // syncOperateGoods filled allCartProductBeans from the same map's keys.
                if (cartProductBean.isWeighingProduct()) {
                    cartProductBean.setWeight(curQty * 1000);
                } else {
                    cartProductBean.setNum(curQty);
                }
                products.add(cartProductBean);
            }
        }
        calculatTotal();
        adapter.notifyDataSetChanged();
    }


    /*
    * 刷新活动处理
    * 1、精度处理
    * 2、赠送处理为0
    * */
    public void promotionHandleRefresh() {
        // Free items get price 0 so their rows show no cost; calculatTotal leaves them out of the
        // total anyway.
        List<CartProductBean> products = cartBean.getProducts();
        for (CartProductBean cartProductBean : products) {
            if (cartProductBean.isFree()) {
                cartProductBean.setPrice(0);
            }
        }
        double discount_amt = cartBean.getDiscount_amt();
        double discount_total_amt = cartBean.getDiscount_total_amt();
        // Both discount amounts are rounded to 2 places before calculatTotal shows discount_amt
        // and recomputes discount_total_amt from it.
        cartBean.setDiscount_amt(ErpNumberHelper.getKeepDecimalNumDouble(discount_amt, 2));
        cartBean.setDiscount_total_amt(ErpNumberHelper.getKeepDecimalNumDouble(discount_total_amt, 2));
        calculatTotal();
        adapter.notifyDataSetChanged();
    }


    private void calculatTotal() {
        List<CartProductBean> list = cartBean.getProducts();
        double total = 0.00;
        // Sums getTotal over paid items only; an empty or null list gives 0.
        if (!CollectionUtils.isEmpty(list)) {
            for (CartProductBean bean : list) {
                if (!bean.isFree()) {
                    total += bean.getTotal();
                }
            }
        }
        // Rounds half up to 2 places, so a sum of 12.346 is stored and shown as 12.35.
        BigDecimal totalString = new BigDecimal(total);
        totalString = totalString.setScale(2, BigDecimal.ROUND_HALF_UP);
        cartBean.setTotal(totalString.doubleValue());
        mTvTotalAmount.setText("¥  " + totalString);
        mTvDiscount.setText("¥  " + ErpNumberHelper.getKeepDecimalNumStr(cartBean.getDiscount_amt(), 2));
        // Receivable is total minus discount minus deposit, floored at 0: 100 − 10 − 120 = −30
        // becomes 0. It is stored as discount_total_amt.
        double noRounded = cartBean.getTotal() - cartBean.getDiscount_amt()-useDepositAmt;
        if(noRounded<=0){
            noRounded = 0;
        }
        cartBean.setDiscount_total_amt(noRounded);
        mTvReceivableTotal.setText("¥  " + ErpNumberHelper.getKeepDecimalNumStr(noRounded, 2));
    }

    public CartBean getCartBean() {
        return cartBean;
    }

    // Rebuilds the converted beans from scratch on each call, converting through the
    // CashierNewPresaleModel singleton; a null map throws at entrySet.
    public void syncOperateGoods(Map<Integer, CashierReseverGoodActionBean> operateGoodsMap) {
        allCartProductBeans.clear();
        this.operateGoods = operateGoodsMap;
        Set<Map.Entry<Integer, CashierReseverGoodActionBean>> entries = operateGoods.entrySet();
        for (Map.Entry<Integer, CashierReseverGoodActionBean> entry : entries) {
            Integer pos = entry.getKey();
            CashierReseverGoodActionBean actionBean = entry.getValue();
            CartProductBean converCartGoodBean = CashierNewPresaleModel.getInstance().converCartGoodBean(actionBean);
            allCartProductBeans.put(pos, converCartGoodBean);
        }
        refresh();
    }

    // Clears only the rule fields; unlike clearCartSaleRule, it keeps free items and leaves the
    // list and labels as they are.
    public void clearSalesRule() {
        cartBean.setSale_rule_id("");
        cartBean.setSale_rule_name("");
        cartBean.setSale_rule_content("");
    }

    private class ProductViewHolder extends BaseViewHolder {
        private TextView productName;
        private TextView productNum;
        private TextView productAmount;
        private TextView productNo;
        private TextView productPrice;
        private TextView productPosition;
        private TextView productIsFreeFlag;

        public ProductViewHolder(View itemView) {
            super(itemView);
            productPosition = itemView.findViewById(R.id.widget_cashier_cart_position_tv);
            productIsFreeFlag = itemView.findViewById(R.id.widget_cashier_cart_free_product_flag);
            productName = itemView.findViewById(R.id.widget_cashier_cart_product_name);
            productNum = itemView.findViewById(R.id.widget_cashier_cart_product_num);
            productAmount = itemView.findViewById(R.id.widget_cashier_cart_product_amount);
            productNo = itemView.findViewById(R.id.widget_cashier_cart_product_no_tv);
            productPrice = itemView.findViewById(R.id.widget_cashier_cart_product_price_tv);
            // setBackground exists from API 16 (JELLY_BEAN), so older versions fall back to
            // setBackgroundDrawable with the same RoundRectDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                productIsFreeFlag.setBackground(new RoundRectDrawable(0xffFF0000, ViewUtils.dip2px(2)));
            } else {
                productIsFreeFlag.setBackgroundDrawable(new RoundRectDrawable(0xffFF0000, ViewUtils.dip2px(2)));
            }
        }

        @Override
        protected void onBindViewHolder(int position) {
            CartProductBean cartProductBean = cartBean.getProducts().get(position);
            productIsFreeFlag.setVisibility(cartProductBean.isFree() ? VISIBLE : GONE);
            // Row numbers start at 1.
            productPosition.setText("" + (position + 1));
            productNo.setText("编号: " + (!TextUtils.isEmpty(cartProductBean.getProduct_no()) ? cartProductBean.getProduct_no() : ""));
            productName.setText(cartProductBean.getName());
            productPrice.setText("单价:¥  " + ErpNumberHelper.subZeroAndDot(cartProductBean.getPrice()));
            // Weighed goods show their weight and amount through WeightMeasureUtils; counted goods
            // show a count and a price-times-count amount.
            if (cartProductBean.isWeighingProduct()) {
                productNum.setText("重量: " + WeightMeasureUtils.getWeightShowStr(cartProductBean.getWeight()));
                productAmount.setText("总价:¥  " + WeightMeasureUtils.getWeightProductAmountStr(cartProductBean.getWeight(), cartProductBean.getPrice()));
            } else {
                productNum.setText("数量: x" + ErpNumberHelper.subZeroAndDot(cartProductBean.getNum()));
                double productBeanTotal = cartProductBean.getPrice() * cartProductBean.getNum();
                // BigDecimal.valueOf takes each double's string form, so the rounding is half up
                // on the written digits: 2.675 × 1 shows 2.68, and 3.33 × 3 shows 9.99.
                BigDecimal bigDecimal = BigDecimal.valueOf(cartProductBean.getPrice()).multiply(BigDecimal.valueOf(cartProductBean.getNum()));
                bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
                productAmount.setText("总价:¥  " + ErpNumberHelper.subZeroAndDot(bigDecimal.doubleValue()));
            }
            // Reset on every bind because holders are reused across rows.
            itemView.setBackgroundColor(Color.TRANSPARENT);
        }

        @Override
        protected void onItemClick(View itemView, int pos) {
        }
    }


    // The member is stored even when null, but only a non-null member goes into the cart, and only
    // a named one updates the label. A null member leaves the earlier cart member and label in
    // place, and a null phone is shown as an empty string.
    public void setCashierMemberInfo(CashierMemberBean memberInfoBean) {
        this.cashierMemberInfo = memberInfoBean;
        if (memberInfoBean != null) {
            //为购物车初始化数据添加会员信息
            cartBean.setBindMember(cashierMemberInfo);
            if (!TextUtils.isEmpty(cashierMemberInfo.getName())) {
                String phone = "";
                if (cashierMemberInfo.getPhone() != null) {
                    phone = cashierMemberInfo.getPhone();
                }
                mTvBindMemberNo.setText(cartBean.getBindMember().getName() + " " + phone);
            }
        }
    }


    public void refreshConverInfo(CashierReserveConverOrderBean.CashierReserveConverOrderHeaderDataBean satelliteOrderDataBean) {
        String source_bill_no = satelliteOrderDataBean.getSource_bill_no();
        mTvPreSaleNo.setText(source_bill_no == null ? "" : source_bill_no);

        // By default the whole remaining deposit is used, both in the field and in the cart.
        this.sourceRemainingDepositAmt = satelliteOrderDataBean.getSource_remaining_deposit_amt();
        this.useDepositAmt = sourceRemainingDepositAmt;

        cartBean.setUseDepositAmt(sourceRemainingDepositAmt);
        mTvAvaiableDepositAmt.setText("¥  " + ErpNumberHelper.getKeepDecimalNumStr(sourceRemainingDepositAmt, 2));
        mTvUseDepositAmt.setText("¥  " + ErpNumberHelper.getKeepDecimalNumStr(sourceRemainingDepositAmt, 2));

        // With no deposit left, the change button is hidden, and nothing here shows it again.
        if (sourceRemainingDepositAmt == 0) {
            mTvChangeDepositBtn.setVisibility(View.GONE);
        }
        // refresh recomputes the receivable with the new deposit.
        refresh();
    }



    public void setInputDepositAmt(double newInputAmt) {
        // An exactly equal amount does nothing; otherwise refresh recomputes the receivable, so a
        // total of 80 with no discount and a deposit of 50 gives 30.
        if (useDepositAmt != newInputAmt) {
            this.useDepositAmt = newInputAmt;
            mTvUseDepositAmt.setText("¥  " + ErpNumberHelper.getKeepDecimalNumStr(newInputAmt, 2));
            cartBean.setUseDepositAmt(ErpNumberHelper.getKeepDecimalNumDouble(useDepositAmt, 2));
            refresh();
        }
    }
}
