/*
 * Compound view that inflates one promotion item layout into itself and exposes setters for the
 * promotion's name, time, type text and rule rows. The child views are looked up once in initView,
 * which every constructor reaches. Each setter writes to its child only if that lookup found it.
 */
package com.jw.iworker.widget.shopSale;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.jw.iworker.R;
import com.jw.iworker.widget.GoodsSalesPromotionLayout;
import com.jw.iworker.widget.logWidget.LogLinearLayout;
import com.jw.iworker.widget.logWidget.LogTextView;

public class ShopSalePromotionView extends LinearLayout {

    private LogTextView promotionNameTv;
    private LogTextView promotionTimeTv;
    private LinearLayout promotionRuleLy;
    private GoodsSalesPromotionLayout typeLy;


    public ShopSalePromotionView(Context context) {
        this(context,null);
    }

    public ShopSalePromotionView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ShopSalePromotionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Orientation is set before initView, so the inflated item added there gets vertical
        // default params: full width and wrapped height.
        setOrientation(VERTICAL);
        initView();
    }

    private void initView(){
        // Inflated with no parent, so the layout's root params are not applied; addView below
        // supplies the defaults.
        View  shopSalePromotionItem = inflate(getContext(), R.layout.shop_sale_promotion_item_layout,null);
        promotionNameTv = (LogTextView) shopSalePromotionItem.findViewById(R.id.preferential_name_text);
        promotionTimeTv = (LogTextView) shopSalePromotionItem.findViewById(R.id.preferential_time_text);
        promotionRuleLy = (LogLinearLayout)shopSalePromotionItem.findViewById(R.id.rule_container_layout);
        typeLy = (GoodsSalesPromotionLayout) shopSalePromotionItem.findViewById(R.id.goods_sales_type_tv);
        addView(shopSalePromotionItem);
    }

    public void setPromotionName(String name){
        if(null != promotionNameTv){
            promotionNameTv.setText(name);
        }
    }
    public void setPromotionTime(String time){
        if(null != promotionTimeTv){
            promotionTimeTv.setText(time);
        }
    }
    /**
     * Appends the given view to the rule container on each call; earlier rules stay.
     */
    public void setPromotionRuleLy(View view){
        if(null!=promotionRuleLy){
            promotionRuleLy.addView(view);
        }

    }

    public void setPromotionType(String type){
        if(null != typeLy){
            typeLy.setText(type);
        }
    }


}
