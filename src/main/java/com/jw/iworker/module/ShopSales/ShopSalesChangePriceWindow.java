/*
 * Shows a full-screen popup for changing a cart item's unit price in one of three linked modes: a
 * discount in tenths, an amount taken off, or the final price. showInCenter resets the state from
 * the goods model's sale price, switches to discount mode and shows the window. Tapping a title
 * switches mode and loads that mode's current value into the edit field. Each change in the field
 * recomputes the other two values from oldPrice and rewrites the two result labels. Submit hands
 * priceAfter and the cart item to the listener, and cancel only notifies it.
 */
package com.jw.iworker.module.ShopSales;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.util.ToolsUnitUtil;

public class ShopSalesChangePriceWindow extends PopupWindow {
    private Context context;
    private InputMethodManager inputMethodManager;

    private TextView discountTitle;
    private TextView reducePriceTitle;
    private TextView priceAfterTitle;

    private TextView priceBeforeText;
    private TextView operateFirstTip;
    private TextView operateSecondTip;
    private TextView secondOperateText;
    private TextView thirdOperateText;

    private TextView submitText;
    private TextView cancelText;

    private ShopSalesEditText operateEdit;

    private ErpGoodsModel good;
    private CartGoodModel cartGood;

    /**
     * Sale price read when the window opens; every mode computes from it, and it never changes
     * while the window is shown.
     */
    private double oldPrice;
    /**
     * Discount in tenths of the price: 10 keeps the full price, and 8 charges 80%.
     */
    private double discount=10;
    private double reducePrice=0;
    private double priceAfter;

    /**
     * Selects which value the edit field holds; only the three operate methods change it, and
     * textChange branches on it.
     */
    private int state;
    private static final int DISCOUNT =0;
    private static final int REDUCE_PRICE=1;
    private static final int PRICE_AFTER=2;

    private ChangePriceListener changePriceListener;


    public ShopSalesChangePriceWindow(Activity context) {
        super(context);
        this.context = context;
        initPopupWindow();

    }

    private void initPopupWindow() {
        // The views must be inflated and bound before the listeners and the mode methods can touch
        // them.
        setContentView(initContentLayout());
        setOutsideTouchable(true);
        setTouchable(true);
        setFocusable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        setBackgroundDrawable(dw);
        // Used by showInCenter to toggle the soft keyboard when the window opens.
        inputMethodManager=(InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
    }

    private View initContentLayout() {
        View contentView= LayoutInflater.from(context).inflate(R.layout.shop_sales_change_price_layout,null);
        discountTitle=contentView.findViewById(R.id.discount_title_text);
        reducePriceTitle=contentView.findViewById(R.id.price_reduce_title_text);
        priceAfterTitle=contentView.findViewById(R.id.price_after_title_text);
        priceBeforeText=contentView.findViewById(R.id.price_before_text);
        operateFirstTip=contentView.findViewById(R.id.operate_tip_first_text);
        operateSecondTip=contentView.findViewById(R.id.operate_tip_second_text);
        operateEdit=contentView.findViewById(R.id.operate_edit);
        secondOperateText=contentView.findViewById(R.id.second_operate_text);
        thirdOperateText=contentView.findViewById(R.id.third_operate_text);
        cancelText=contentView.findViewById(R.id.cancel_text);
        submitText=contentView.findViewById(R.id.submit_text);

        discountTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                discountOperate();
            }
        });

        reducePriceTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reducePriceOperate();
            }
        });

        priceAfterTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                priceAfterOperate();
            }
        });

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(changePriceListener!=null){
                    changePriceListener.cancel();
                }
            }
        });

        submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(changePriceListener!=null){
                    changePriceListener.submit(priceAfter,cartGood);
                }
            }
        });

        operateEdit.setTextChangeListener(new ShopSalesEditText.TextChangeListener() {


            // Treats count as the value of the current mode and derives the other two from
            // oldPrice. With oldPrice 50: discount 8 gives 8/10*50 = 40, so it shows minus 10 and
            // 40 after. A reduction of 5 gives 45 and a discount of 45/50*10 = 9. A final price of
            // 40 gives a discount of 8 and minus 10.
            @Override
            public void textChange(double count) {
                double dis;
                double price;
                double priceAf;
                price=oldPrice;
                if(state==DISCOUNT){
                    dis=count;
                    discount=dis;
                    priceAf=dis/10*price;
                    // Both derived prices go through getKeepDecimalNumDouble with PRICE_DECIMAL,
                    // so the labels and the submitted price use the same precision.
                    reducePrice= ErpNumberHelper.getKeepDecimalNumDouble(price-priceAf,ShopSalesActivity.PRICE_DECIMAL);
                    priceAfter=ErpNumberHelper.getKeepDecimalNumDouble(priceAf,ShopSalesActivity.PRICE_DECIMAL);
                    secondOperateText.setText("减"+ ErpUtils.getStringFormat(reducePrice,ShopSalesActivity.PRICE_DECIMAL)+"元");
                    thirdOperateText.setText("减价后"+ErpUtils.getStringFormat(priceAfter,ShopSalesActivity.PRICE_DECIMAL)+"元");


                }else if(state==REDUCE_PRICE){

                    // In this mode only priceAfter and discount are stored; reducePrice keeps its
                    // earlier value.
                    priceAfter=ErpNumberHelper.getKeepDecimalNumDouble(oldPrice-count,ShopSalesActivity.PRICE_DECIMAL);
                    discount=ErpNumberHelper.getKeepDecimalNumDouble(priceAfter/price*10,ShopSalesActivity.PRICE_DECIMAL);
                    secondOperateText.setText("打"+discount+"折");
                    thirdOperateText.setText("减价后"+ErpUtils.getStringFormat(priceAfter,ShopSalesActivity.PRICE_DECIMAL)+"元");
                }else if(state==PRICE_AFTER){

                    priceAfter=count;
                    discount=ErpNumberHelper.getKeepDecimalNumDouble(priceAfter/price*10,ShopSalesActivity.PRICE_DECIMAL);
                    reducePrice=ErpNumberHelper.getKeepDecimalNumDouble(oldPrice-count,ShopSalesActivity.PRICE_DECIMAL);
                    secondOperateText.setText("打"+discount+"折");
                    thirdOperateText.setText("减"+ErpUtils.getStringFormat(reducePrice,ShopSalesActivity.PRICE_DECIMAL)+"元");
                }
            }
        });
        return contentView;

    }

    /**
     * Highlights the discount title and greys the other two. It then fills the edit field with the
     * stored discount and selects all of it, so the first key typed replaces the old value.
     */
    private void discountOperate(){
        state=DISCOUNT;
        discountTitle.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        reducePriceTitle.setTextColor(context.getResources().getColor(R.color.gray));
        priceAfterTitle.setTextColor(context.getResources().getColor(R.color.gray));
        priceBeforeText.setText(ErpUtils.getStringFormat(oldPrice,ShopSalesActivity.PRICE_DECIMAL));
        operateEdit.setLimit(ShopSalesActivity.PRICE_DECIMAL);
        operateEdit.setCount(discount);
        operateEdit.selectAll();
        operateFirstTip.setText("打");
        operateSecondTip.setText("折");
    }

    /**
     * Same as discountOperate, but the field holds the amount taken off and the labels read "减 …
     * 元".
     */
    private void reducePriceOperate(){
        state=REDUCE_PRICE;
        discountTitle.setTextColor(context.getResources().getColor(R.color.gray));
        reducePriceTitle.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        priceAfterTitle.setTextColor(context.getResources().getColor(R.color.gray));
        priceBeforeText.setText(ErpUtils.getStringFormat(oldPrice,ShopSalesActivity.PRICE_DECIMAL));
        operateEdit.setLimit(ShopSalesActivity.PRICE_DECIMAL);
        operateEdit.setCount(reducePrice);
        operateEdit.selectAll();
        operateFirstTip.setText("减");
        operateSecondTip.setText("元");
    }

    /**
     * Same pattern again, with the field holding the final price.
     */
    private void priceAfterOperate(){
        state=PRICE_AFTER;
        discountTitle.setTextColor(context.getResources().getColor(R.color.gray));
        reducePriceTitle.setTextColor(context.getResources().getColor(R.color.gray));
        priceAfterTitle.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        priceBeforeText.setText(ErpUtils.getStringFormat(oldPrice,ShopSalesActivity.PRICE_DECIMAL));
        operateEdit.setLimit(ShopSalesActivity.PRICE_DECIMAL);
        operateEdit.setCount(priceAfter);
        operateEdit.selectAll();
        operateFirstTip.setText("减价后");
        operateSecondTip.setText("元");
    }



    public void setGood(ErpGoodsModel good) {
        this.good = good;
    }

    /**
     * Returns without showing the window when the cart item or its goods model is null. The sale
     * price is read twice into priceAfter and oldPrice, and discount and reducePrice are reset, so
     * every opening starts at "no change". These must be set before discountOperate, which
     * displays oldPrice and loads discount into the field.
     */
    public void showInCenter(CartGoodModel cartGood,View root) {
        if (cartGood == null||cartGood.getGoodModel()==null) {
            return;
        }
        this.good = cartGood.getGoodModel();
        this.cartGood=cartGood;
        discount=10;
        reducePrice=0;
        priceAfter = ToolsUnitUtil.getCorrectPrice(good, ErpCommonEnum.BillType.SALE_BILL.getObject_key());
        oldPrice=ToolsUnitUtil.getCorrectPrice(good, ErpCommonEnum.BillType.SALE_BILL.getObject_key());
        discountOperate();
        // Toggles the soft keyboard with the HIDE_NOT_ALWAYS flag before the window is shown.
        inputMethodManager.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
        showAtLocation(root, Gravity.CENTER, 0, 0);

    }

    /**
     * Does the same reset as the other overload but checks only that cartGood is not null, and
     * does not toggle the keyboard.
     */
    public void showInCenter(double changePrice,CartGoodModel cartGood,View root) {
        if(cartGood==null){
            return;
        }
        this.good = cartGood.getGoodModel();
        this.cartGood=cartGood;
        discount=10;
        reducePrice=0;
        priceAfter = ToolsUnitUtil.getCorrectPrice(good, ErpCommonEnum.BillType.SALE_BILL.getObject_key());
        oldPrice=ToolsUnitUtil.getCorrectPrice(good, ErpCommonEnum.BillType.SALE_BILL.getObject_key());
        discountOperate();
        showAtLocation(root, Gravity.CENTER, 0, 0);

    }


    public ChangePriceListener getChangePriceListener() {
        return changePriceListener;
    }

    public void setChangePriceListener(ChangePriceListener changePriceListener) {
        this.changePriceListener = changePriceListener;
    }

    /**
     * The callback for the two buttons; submit receives the last computed priceAfter together with
     * the cart item passed to showInCenter.
     */
    public interface ChangePriceListener{

        void cancel();
        void  submit(double price,CartGoodModel cartGoodModel);
    }



}
