/*
 * A cashier cart view that keeps the current order in a CartBean and shows its products in a
 * RecyclerView, along with the sale number, the bound member, the discount and the amount due. It
 * also posts search-box keywords over EventBus. Products come in through notifyAddProduct and
 * leave through notifyDelProduct. Those two methods and row clicks all go through onCartChange,
 * which notifies the OnCartChangeListener and then refresh recalculates the total and redraws the
 * list. The adapter reads cartBean on every call, so when reset or setCartProductList swaps in
 * another cart, the list must be redrawn to follow it. curSelectedProduct tracks the row whose
 * selected flag is set, and weight input applies to that row.
 */
package com.jw.iworker.module.erpSystem.cashier.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jw.iworker.R;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.module.erpSystem.cashier.CashierConstans;
import com.jw.iworker.module.erpSystem.cashier.bean.CartBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CartProductBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierSecondDisplayOrderInfoBean;
import com.jw.iworker.module.erpSystem.cashier.bean.EventBusBean;
import com.jw.iworker.module.erpSystem.cashier.module.WeightMeasureUtils;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.pullRecycler.BaseListAdapter;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import io.realm.RealmList;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 购物车列表
 */

public class CartProductListLayout extends FrameLayout {

    private EditText mEtInput;  // 快捷输入栏
    private RecyclerView mRvProductList;

    private LinearLayout mLlAmountShowContainer;  // 总价显示栏

    private TextView mTvSaleNo;
    private TextView mTvBindMemberNo;
    private TextView mTvDiscount;  // 总优惠
    private TextView mTvTotal; // 显示应收
    public  View mResevreFlagView;
    private LinearLayoutManager linearLayoutManager;

    private BaseListAdapter adapter;

    /**
     * The only source for rows, totals and order fields. reset and setCartProductList replace it
     * as a whole, so callers should re-read it through getCartBean instead of keeping an old
     * reference.
     */
    private CartBean cartBean;

    private OnCartChangeListener onCartChangeListener;

    /**
     * The target of setProductWeight. It is null when no row is selected, for example after reset,
     * after restoring a held order, or after deleting the last product.
     */
    private CartProductBean curSelectedProduct;  // 当前选中的商品

    public CartProductListLayout(Context context) {
        super(context);
        init();
    }

    public CartProductListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CartProductListLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        // The product list is set to an empty RealmList so getDataCount and the total loop have a
        // list to read before anything is added.
        cartBean = new CartBean();
        cartBean.setProducts(new RealmList<CartProductBean>());

        View.inflate(getContext(), R.layout.widget_cashier_cart_goodlist_layout, this);

        mEtInput = (EditText) findViewById(R.id.widget_cart_product_list_input_et);
        mRvProductList = (RecyclerView) findViewById(R.id.widget_cart_product_list_rv);
        mLlAmountShowContainer = (LinearLayout) findViewById(R.id.widget_cart_product_list_amount_container_fl);
        mTvBindMemberNo = (TextView) findViewById(R.id.widget_cart_product_list_member_tv);
        mTvSaleNo = (TextView) findViewById(R.id.widget_cart_product_list_sale_no_tv);
        mTvDiscount = (TextView) findViewById(R.id.widget_cart_product_list_discount_price_tv);
        mTvTotal = (TextView) findViewById(R.id.widget_cart_product_list_receivable_total_tv);
        mResevreFlagView = findViewById(R.id.widget_cart_product_resevre_flag);


        mTvSaleNo.setText(cartBean.getOrderId());

        // 软键盘动作设置为搜索
        mEtInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        // 设置列表数据
        mRvProductList.setEnabled(false);
        linearLayoutManager = new LinearLayoutManager(getContext());
        mRvProductList.setLayoutManager(linearLayoutManager);
        // getDataCount reads cartBean at call time, so the adapter follows whichever cart is
        // current without being rebuilt.
        adapter = new BaseListAdapter() {
            @Override
            protected BaseViewHolder onCreateItemView(ViewGroup parent) {
                View view = View.inflate(getContext(), R.layout.item_cashier_cart_product, null);
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                return new CashierCartProductViewHolder(view);
            }

            @Override
            protected int getDataCount() {
                return cartBean.getProducts().size();
            }
        };

        mRvProductList.setAdapter(adapter);

        mEtInput.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Key code 3 and Enter both submit the keyword. The post happens only on
                // ACTION_UP, so one press sends one search event instead of one for down and one
                // for up. Returning false leaves the key to the EditText's normal handling.
                if (keyCode == 3 || keyCode == KeyEvent.KEYCODE_ENTER) {

                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        EventBus.getDefault().post(new EventBusBean(CashierConstans.EVENT_CODE_POST_SEARCH_PRODUCT_KEYWORDER_DATA, mEtInput.getText().toString()));
                    }

                }

                return false;
            }
        });

        // setBackground exists from API 16; older devices fall back to setBackgroundDrawable with
        // the same drawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mEtInput.setBackground(new RoundRectDrawable(Color.WHITE, 2));
        } else {
            mEtInput.setBackgroundDrawable(new RoundRectDrawable(Color.WHITE, 2));
        }

    }

    /**
     *  set select flag and rm old product flag
     */
    private void setSelectedFlag(int index) {

        // Every flag is cleared first, so at most the row at index stays selected. An out-of-range
        // index leaves nothing selected and notifies with a null product.
        clearModelSelectedStatus();

        // Example: deleting the only product leaves size 0, so index 0 fails this check and the
        // selection becomes null.
        if ( index< cartBean.getProducts().size() && index >= 0) {

            CartProductBean model = cartBean.getProducts().get(index);

            model.setSelected(true);

            curSelectedProduct = model;  // current select product

            onCartChange(model, cartBean);

        } else {  // not found select product .

            curSelectedProduct = null;

            onCartChange(null, cartBean);

        }

    }

    /**
     * 订单已选促销规则时 清除规则及赠品 并以空商品通知监听
     */
    private void onCartChange(CartProductBean model, CartBean cartBean) {

        // Any cart change while a sale rule is applied drops the rule and its free items. The
        // listener then gets a null product instead of the changed one. In both branches the
        // listener runs before refresh, so the total stored in cartBean has not yet been
        // recalculated when the listener reads it.
        if (!TextUtils.isEmpty(cartBean.getSale_rule_id())) {
            clearCartSaleRule();
            if (onCartChangeListener != null) {
                onCartChangeListener.onCartChange(null, cartBean);
            }
            refresh();

        } else {

            if (onCartChangeListener != null) {
                onCartChangeListener.onCartChange(model, cartBean);
            }

            refresh();

        }

    }

    /**
     * clear cart sale rule
     */
    private void clearCartSaleRule() {

        cartBean.setSale_rule_content("");
        cartBean.setSale_rule_name("");
        cartBean.setSale_rule_id("");

        // An explicit iterator is used so free items can be removed during the walk; removing
        // inside a for-each loop would throw ConcurrentModificationException.
        Iterator<CartProductBean> iterator = cartBean.getProducts().iterator();

        while (iterator.hasNext()) {
            CartProductBean model = iterator.next();
            if (model.isFree()) {
                iterator.remove();
            }
        }

        adapter.notifyDataSetChanged();

        // calculatTotal writes the discount only while a rule is set, so it must be blanked here
        // or the old discount would stay on screen.
        mTvDiscount.setText("");

    }

    private void clearModelSelectedStatus() {

        for (CartProductBean model : cartBean.getProducts()) {
            model.setSelected(false);
        }

    }

    /**
     * 添加售卖商品
     */
    public void notifyAddProduct(CartProductBean cartProductBean) {

        // A null bean is ignored. A non-null bean is always appended as a new row, even if the
        // same product is already in the cart.
        if (cartProductBean != null) {

            clearModelSelectedStatus();

            // Counted items always start at quantity 1. Weighed items keep whatever weight the
            // bean already carries.
            if (!cartProductBean.isWeighingProduct()) {
                cartProductBean.setNum(1);
            }

            addProduct(cartProductBean);

            // The new bean becomes the only selected row, because every flag was cleared before it
            // was added.
            cartProductBean.setSelected(true);

            curSelectedProduct = cartProductBean;

            onCartChange(cartProductBean, cartBean);

        }

    }

    /**
     * 删除购物车里的商品
     */
    public void notifyDelProduct(CartProductBean cartProductBean) {

        // After deletion, the selection moves to the last remaining row and the list scrolls
        // there. Example: with 3 products, deleting one leaves size 2, so index 1 is selected.
        // Deleting the last product gives -1, which is clamped to 0 and then treated as out of
        // range.
        if (cartProductBean != null) {

            // delete
            delProduct(cartProductBean);

            // set selected flag
            int index = getCartBean().getProducts().size() - 1;
            index = index > 0 ? index : 0;
            setSelectedFlag(index);
            ViewUtils.MoveToPosition(linearLayoutManager, mRvProductList, index);

        }

    }

    /**
     * 删除购物车里的商品
     */
    private void delProduct(CartProductBean cartProductBean) {
        // num and weight are zeroed before removal, so any caller still holding this bean sees it
        // emptied.
        cartProductBean.setNum(0);
        cartProductBean.setWeight(0);
        cartBean.getProducts().remove(cartProductBean);

    }

    private void addProduct(CartProductBean cartProductBean) {

        cartBean.getProducts().add(cartProductBean);
        // The list scrolls to the new last row. The clamp keeps the index at 0 or above, although
        // the list cannot be empty right after an add.
        int products_last_index = cartBean.getProducts().size() - 1;
        int index = products_last_index > 0 ? products_last_index : 0;
        ViewUtils.MoveToPosition(linearLayoutManager, mRvProductList, index);


    }

    /**
     * 订单内是否存在相同的商品 存在则数量加一并返回其位置
     */
    private int checkProductIsExists(CartProductBean cartProductBean) {

        // Matches the first product with an equal product_id and increments its num by one as a
        // side effect before returning its index. It returns -1 when the cart is empty or nothing
        // matches. Example: in cart [A, B], checking another B raises B's num by one and returns
        // 1.
        int products_size = cartBean.getProducts().size();

        // 如果产品数量为0
        if (products_size == 0) {
            return -1;
        } else {
            CartProductBean model;
            for (int i = 0; i < products_size; i++) {
                model  = cartBean.getProducts().get(i);
                if (cartProductBean.getProduct_id() == model.getProduct_id()) {
                    model.setNum(model.getNum() + 1);
                    return i;
                }
            }
        }
        // 不存在相同的商品
        return -1;
    }

    public void setOnCartChangeListener(OnCartChangeListener onCartChangeListener) {
        this.onCartChangeListener = onCartChangeListener;
    }

    /**
     * Totals are computed first, then the rows are redrawn, then the member line shows "name
     * phone", or "-" when no member is bound.
     */
    public void refresh() {

        calculatTotal();
        adapter.notifyDataSetChanged();

        // 更新会员
        if (cartBean.getBindMember() != null) {
            mTvBindMemberNo.setText(cartBean.getBindMember().getName() + " " + cartBean.getBindMember().getPhone());
        } else {
            mTvBindMemberNo.setText("-");
        }


    }

    // 计算总金额
    private void calculatTotal() {

        // 优惠促销价
        if (!TextUtils.isEmpty(cartBean.getSale_rule_id())) {

            // With a sale rule, both figures come from the cart's stored discount fields instead
            // of summing the items, and cartBean's total is left unchanged.
            mTvDiscount.setText("¥  " + ErpNumberHelper.getKeepDecimalNumStr(cartBean.getDiscount_amt(), 2));
            mTvTotal.setText("¥  " + ErpNumberHelper.getKeepDecimalNumStr(cartBean.getDiscount_total_amt(), 2));
            return;

        }

        // Without a rule, the total is the sum of each product's getTotal, rounded half up to two
        // places, stored back into cartBean and displayed.
        double total = 0;  // 总金额

        List<CartProductBean> products = cartBean.getProducts();

        if (!CollectionUtils.isEmpty(products)) {

            for (CartProductBean model : products) {
                total += model.getTotal();
            }

        }

        // new BigDecimal(double) keeps the exact binary value of the sum. Example: 0.1 + 0.2 gives
        // 0.30000000000000004, which rounds to 0.30 here.
        BigDecimal totalDecimal = new BigDecimal(total).setScale(2, BigDecimal.ROUND_HALF_UP);
        cartBean.setTotal(totalDecimal.doubleValue());
        mTvTotal.setText("¥  " + totalDecimal);

    }

    public void reset() {

        mTvBindMemberNo.setText("");

        mTvDiscount.setText("");

        // The new CartBean supplies a fresh order id for the sale number. The onCartChange call
        // that follows notifies the listener with no product, and its refresh rewrites the member
        // line as "-".
        cartBean = new CartBean();
        curSelectedProduct = null;
        mTvSaleNo.setText(cartBean.getOrderId());
        adapter.notifyDataSetChanged();

        onCartChange(null, cartBean);

    }

    public CartBean getCartBean() {
        return cartBean;
    }

    /**
     * 挂单调取
     */
    public void setCartProductList(CartBean cartBean) {

        // Restores a held order with nothing selected. Because the load goes through onCartChange,
        // a restored cart that carries a sale rule has that rule and its free items removed.
        this.cartBean = cartBean;
        curSelectedProduct = null;

        mTvSaleNo.setText(cartBean.getOrderId());

        onCartChange(null, cartBean);
        adapter.notifyDataSetChanged();

    }

    public void setProductWeight(int weight) {

        // If no selection is cached, the first product whose selected flag is set is adopted.
        if (curSelectedProduct == null) {

            List<CartProductBean> products = getCartBean().getProducts();
            if (CollectionUtils.isNotEmpty(products)) {

                for (CartProductBean model : products) {
                    if (model.isSelected()) {
                        curSelectedProduct = model;
                        break;
                    }
                }
            }
        }

        // Only weighed products take a weight. For counted products, and when nothing is selected,
        // the call does nothing.
        if (curSelectedProduct != null && curSelectedProduct.isWeighingProduct()) {

            curSelectedProduct.setWeight(weight);

            refresh();

        }

    }

    public CartProductBean getCurSelectProduct() {
        return curSelectedProduct;
    }

    public void setInputFocus() {
        ViewUtils.setEditTextGetFoucs(mEtInput);
    }

    /**
     * Binds each row from the current cartBean. A click on a row selects that product and notifies
     * the listener.
     */
    private class CashierCartProductViewHolder extends BaseViewHolder {

        private TextView productPosition;  // 序号
        private TextView productIsFreeFlag;  // 是否是赠品标示
        private TextView productName;
        private TextView productNum;
        private TextView productAmount;
        private TextView productNo;
        private TextView productPrice;


        public CashierCartProductViewHolder(View itemView) {
            super(itemView);

            productPosition = (TextView) itemView.findViewById(R.id.widget_cashier_cart_position_tv);
            productIsFreeFlag = (TextView) itemView.findViewById(R.id.widget_cashier_cart_free_product_flag);
            productName = (TextView) itemView.findViewById(R.id.widget_cashier_cart_product_name);
            productNum = (TextView) itemView.findViewById(R.id.widget_cashier_cart_product_num);
            productAmount = (TextView) itemView.findViewById(R.id.widget_cashier_cart_product_amount);
            productNo = (TextView) itemView.findViewById(R.id.widget_cashier_cart_product_no_tv);
            productPrice = (TextView) itemView.findViewById(R.id.widget_cashier_cart_product_price_tv);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                productIsFreeFlag.setBackground(new RoundRectDrawable(Color.RED, ViewUtils.dip2px(2)));
            } else {
                productIsFreeFlag.setBackgroundDrawable(new RoundRectDrawable(Color.RED, ViewUtils.dip2px(2)));
            }

        }

        @Override
        protected void onItemClick(View v, int position) {
            setSelectedFlag(position);
            adapter.notifyDataSetChanged();
        }

        @Override
        protected void onBindViewHolder(int position) {
            // position is 0-based in the list but shown 1-based as the row number.
            CartProductBean model = cartBean.getProducts().get(position);

            productIsFreeFlag.setVisibility(model.isFree() ? VISIBLE : GONE);

            productPosition.setText((position + 1) + "");

            productNo.setText("编号: " + (!TextUtils.isEmpty(model.getProduct_no()) ? model.getProduct_no() : ""));
            productName.setText(model.getName());
            productPrice.setText("单价:" + "¥  " + ErpUtils.getStringFormat(ErpNumberHelper.subZeroAndDot(model.getPrice()), 2));

            // A weighed row shows its weight and a weight-based amount. A counted row shows its
            // quantity and price times quantity, computed with BigDecimal.valueOf and rounded half
            // up. Example: price 2.5 and num 3 give 7.50 before formatting.
            if (model.isWeighingProduct()) {

                productNum.setText("重量: " + WeightMeasureUtils.getWeightShowStr(model.getWeight()));
                productAmount.setText("总价:" + "¥  " + WeightMeasureUtils.getWeightProductAmountStr(model.getWeight(), model.getPrice()));

            } else {

                productNum.setText("数量: " + "x" + ErpNumberHelper.subZeroAndDot(model.getNum()));

                BigDecimal totalDecimal = BigDecimal.valueOf(model.getPrice()).multiply(BigDecimal.valueOf(model.getNum())).setScale(2, BigDecimal.ROUND_HALF_UP);
                productAmount.setText("总价:" + "¥  " + ErpNumberHelper.subZeroAndDot(totalDecimal.doubleValue()));

            }

            // Both branches set the background because recycled holders keep the colour of the row
            // they showed before.
            if (model.isSelected()) {
                itemView.setBackgroundColor(0xffd9ebff);
            } else {
                itemView.setBackgroundColor(Color.TRANSPARENT);
            }

        }
    }


    /**
     * model is null when nothing is selected, or when a sale rule has just been cleared by the
     * change.
     */
    public interface OnCartChangeListener {
        void onCartChange(CartProductBean model, CartBean cartBean);
    }

    /**
     * 刷新订单类型 展示
     */
    public void refreshOrderTypeFlagView(boolean isReserve) {
        // Shows or hides the reserve-order marker, then runs a full refresh of totals and rows.
        mResevreFlagView.setVisibility(isReserve ? VISIBLE : GONE);
        refresh();
    }

    /**
     * Empties the search box and returns focus to it, ready for the next scan or keyword.
     */
    public void clearSearchEt() {
        mEtInput.setText("");
        setInputFocus();
    }

    public void hideSearchEt() {
        mEtInput.setVisibility(GONE);
    }

    /**
     * Writes the given display strings straight into the views without touching cartBean. A null
     * argument is ignored, and an empty field blanks its view. A later refresh overwrites the
     * member and total text again.
     */
    public void updateCartLayoutOrderInfo(CashierSecondDisplayOrderInfoBean orderInfoBean) {

        if (null != orderInfoBean) {

            if (!TextUtils.isEmpty(orderInfoBean.getMemberInfo())) {
                mTvBindMemberNo.setText(orderInfoBean.getMemberInfo());
            } else {
                mTvBindMemberNo.setText("");
            }
            if (!TextUtils.isEmpty(orderInfoBean.getTotal())) {
                mTvTotal.setText(orderInfoBean.getTotal());
            } else {
                mTvTotal.setText("");
            }
            if (!TextUtils.isEmpty(orderInfoBean.getDiscountAmount())) {
                mTvDiscount.setText(orderInfoBean.getDiscountAmount());
            } else {
                mTvDiscount.setText("");
            }
        }

    }
}
