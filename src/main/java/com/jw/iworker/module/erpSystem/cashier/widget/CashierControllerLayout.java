/*
 * Builds the cashier screen from four child views inflated from one layout (a product picker, a
 * cart list, and middle and bottom operating areas) and wires them to each other. A tapped product
 * is turned into a cart line, gets member pricing when the cart has a bound member, and is added
 * to the cart. Each cart change then goes to both operating areas and to the outer listener.
 * Actions from the operating areas are forwarded to the single outer OnOperatingListener, and most
 * public methods simply delegate to the cart list.
 */
package com.jw.iworker.module.erpSystem.cashier.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.jw.iworker.R;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpSystem.cashier.CashierConstans;
import com.jw.iworker.module.erpSystem.cashier.bean.CartBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CartProductBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierMemberBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierSecondDisplayOrderInfoBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CategoryProductBean;
import com.jw.iworker.module.erpSystem.cashier.bean.ProductBean;
import com.jw.iworker.module.erpSystem.cashier.module.CashierMemberPromotionUtils;
import com.jw.iworker.module.erpSystem.cashier.widget.pageGridView.ProductSelectLayout;
import com.jw.iworker.util.CollectionUtils;

import java.util.List;

public class CashierControllerLayout extends FrameLayout {

    //产品选择区域
    private ProductSelectLayout mProductSelectLayout;
    //中部操作区域
    private MiddleOperatingAreaLayout mMiddleOpreatingAreaLayout;
    //底部操作区域
    private BottomOperatingAreaLayout mBottomOpreatingAreaLayout;
    //购物车数据展示
    private CartProductListLayout mCartProductListLayout;
    private OnOperatingListener onOperatingListener;
    /**
     * Optional extra listener, told about a tapped product only after that product is already in
     * the cart; set through setProductItemClickListener and may be null.
     */
    private ProductSelectLayout.OnProductItemClickListener mOnProductItemClickListener;
    /**
     * Last value passed to changeOrderTypeView; true selects the pre-sale bill type, false the
     * sale bill type.
     */
    private boolean isReveserOrderFlag;

    public CashierControllerLayout(Context context) {
        super(context);
        init();
    }

    public CashierControllerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CashierControllerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called from every constructor; inflating with this as the root makes the four children
     * findable by id right away, so callbacks can be bound once here.
     */
    private void init() {
        View.inflate(getContext(), R.layout.widget_cashier_controller_layout, this);

        mProductSelectLayout = (ProductSelectLayout) findViewById(R.id.widget_cashier_product_select);
        mMiddleOpreatingAreaLayout = (MiddleOperatingAreaLayout) findViewById(R.id.widget_cashier_middle_operating_area);
        mCartProductListLayout = (CartProductListLayout) findViewById(R.id.widget_cashier_cart_product_list);
        mBottomOpreatingAreaLayout = (BottomOperatingAreaLayout) findViewById(R.id.widget_cashier_bottom_operating_area);

        // Has to follow the findViewById calls, because every callback below dereferences the
        // child fields.
        bindRelationCallback();
    }

    /**
     * 各个子视图之间的关联回调
     */
    private void bindRelationCallback() {

        mProductSelectLayout.setProductItemClickListener(new ProductSelectLayout.OnProductItemClickListener() {
            @Override
            public void onProductItemClick(ProductBean productBean) {
                //添加到购物车
                CartProductBean cartProductBean = ProductBean.convertCartProductObject(productBean);
                //会员价处理
                CartBean cartData = mCartProductListLayout.getCartBean();
                // Member pricing runs only when the cart has data; with a null cart the product is
                // added at its converted price.
                if(cartData != null) {
                    CashierMemberBean memberBean = cartData.getBindMember();
                    // A failure inside member price handling is logged and swallowed, so the
                    // product still reaches the cart at whatever price it had.
                    try{
                        CashierMemberPromotionUtils.handleMemberPromotionPrice(cartProductBean, memberBean);
                    }catch (Exception e) {
                        e.printStackTrace();
                        Log.e(CashierMemberPromotionUtils.class.getSimpleName(), "member price handle error");
                    }
                }
                mCartProductListLayout.notifyAddProduct(cartProductBean);

                // Runs after notifyAddProduct, so the outer listener sees a cart that already
                // holds the product.
                if (mOnProductItemClickListener != null) {
                    mOnProductItemClickListener.onProductItemClick(productBean);
                }
            }
        });

        // Each cart change reaches both operating areas first; only then does the outer listener
        // get ACTION_CART_CHANGE.
        mCartProductListLayout.setOnCartChangeListener(new CartProductListLayout.OnCartChangeListener() {
            @Override
            public void onCartChange(CartProductBean cur, CartBean data) {
                mMiddleOpreatingAreaLayout.notifyCartChange(cur, data);
                mBottomOpreatingAreaLayout.notifyCartChange(cur, data);
                if (onOperatingListener !=null ) {
                    onOperatingListener.onAction(CashierConstans.ACTION_CART_CHANGE);
                }
            }
        });

        // Middle-area actions go to the outer listener first and the cart list refreshes
        // afterwards, so the redraw reflects whatever the outer handler changed.
        mMiddleOpreatingAreaLayout.setOnOperatingActionListener(new OnOperatingListener() {
            @Override
            public void onAction(int actionType) {
                if (onOperatingListener !=null ) {
                    onOperatingListener.onAction(actionType);
                }
                mCartProductListLayout.refresh();
            }
        });
        mMiddleOpreatingAreaLayout.setOnProductNumWeightChangeListener(new MiddleOperatingAreaLayout.OnProductNumWeightChangeListener() {
            @Override
            public void onProductNumWeightPriceChange(CartProductBean productBean) {
                if (productBean != null) {
                    // Weighing products are judged by weight and others by count; for example, a
                    // weighed item set to weight 0, or a counted item at num 0, is removed from
                    // the cart.
                    double value = productBean.isWeighingProduct() ? productBean.getWeight() : productBean.getNum();
                    if (value <= 0) {
                        //移除这个商品
                        mCartProductListLayout.notifyDelProduct(productBean);
                    }
                    // The refresh happens whether or not the line was removed, so an edited
                    // quantity or price is redrawn too.
                    mCartProductListLayout.refresh();
                }
            }

            @Override
            public void onCartClearAction(CartBean cartData) {
                // The cart list is reset only if the cart has at least one product; a null or
                // empty cart is left as is.
                if (cartData != null && !CollectionUtils.isEmpty(cartData.getProducts())) {
                    mCartProductListLayout.reset();
                }

            }
        });

        // Bottom-area actions are only forwarded; unlike the middle area, no cart refresh follows.
        mBottomOpreatingAreaLayout.setOnOperatingActionListener(new OnOperatingListener() {
            @Override
            public void onAction(int actionType) {
                if (onOperatingListener !=null ) {
                    onOperatingListener.onAction(actionType);
                }
            }
        });


    }

    /**
     * 产品数据设置
     */
    public void setCategoryProductData(List<CategoryProductBean> data) {
        // A null or empty list is ignored and the previously shown products stay.
        if (data != null && data.size() > 0) {
            mProductSelectLayout.setData(data);
        }
    }

    //购物车代码
    public CartBean getCartBean() {
        return mCartProductListLayout.getCartBean();
    }

    public void resetCartProductList() {
        mCartProductListLayout.reset();
    }

    public void setCartProductList(CartBean cartBean) {
        mCartProductListLayout.setCartProductList(cartBean);
    }

    /**
     * 设置上下文操作点击事件
     */
    public void setOnOperatingListener(OnOperatingListener onOperatingListener) {
        this.onOperatingListener = onOperatingListener;
    }

    //设置商品点击事件
    public void setProductItemClickListener(ProductSelectLayout.OnProductItemClickListener listener) {
        mOnProductItemClickListener = listener;
    }

    //修改商品重量
    public void setProductWeight(int weight) {
        mCartProductListLayout.setProductWeight(weight);
    }

    //获取当前选中的商品
    public CartProductBean getCurSelectProduct(){
        return mCartProductListLayout.getCurSelectProduct();
    }

    //更新购物车状态
    public void notifyProductListLayout(){
        mCartProductListLayout.refresh();
    }

    /**
     * 添加商品到购物车
     */
    public void addProductToCart(CartProductBean bean) {
        mCartProductListLayout.notifyAddProduct(bean);
    }

    /**
     * 清除商品查询
     */
    public void clearCartLayoutSearchEt(){
        mCartProductListLayout.clearSearchEt();
    }

    /**
     * 支付
     */
    public void showPayBtn(String payType){
        mBottomOpreatingAreaLayout.showPayBtn(payType);
    }

    /**
     * 让购物车获取焦点
     */
    public void setInputFocus(){
        mCartProductListLayout.setInputFocus();
    }

    /**
     * 设置临时订单号
     */
    public void setTempOrderNum(long count) {
        mMiddleOpreatingAreaLayout.setTempOrderNum(count);
    }

    /**
     * 更新副屏订单信息
     */
    public void updateCartLayoutOrderInfo(CashierSecondDisplayOrderInfoBean bigData){
        mCartProductListLayout.updateCartLayoutOrderInfo(bigData);
    }

    /**
     * 更新订单类型
     */
    public void changeOrderTypeView(boolean orderTypeFlag){
        // The cart returned by getCartBean is dereferenced without a check, so it must be non-null
        // when the order type changes.
        isReveserOrderFlag=orderTypeFlag;
        String type = "";
        // true maps to the pre-sale bill key and false to the sale bill key; that key becomes the
        // cart's current bill type before the cart view redraws its order-type flag.
        if(orderTypeFlag){
            type = ErpCommonEnum.BillType.PRE_SALE_BILL.getObject_key();
        }else{
            type = ErpCommonEnum.BillType.SALE_BILL.getObject_key();
        }
        mCartProductListLayout.getCartBean().setCurBillType(type);
        mCartProductListLayout.refreshOrderTypeFlagView(isReveserOrderFlag);
    }
}
