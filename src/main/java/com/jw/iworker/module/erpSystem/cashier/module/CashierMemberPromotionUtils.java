/*
 * Applies member pricing to cart lines and restores their prices. The list form stops early on a
 * null member or an empty list and calls the single-line form for each line. The single-line form
 * skips lines without a product id and hands the rest to MemberPriceManager.updatePrice. The
 * restore methods copy each line's backup price into its sale price.
 */
package com.jw.iworker.module.erpSystem.cashier.module;

import android.text.TextUtils;
import android.util.Log;

import com.jw.iworker.module.erpSystem.cashier.bean.CartProductBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierMemberBean;
import com.jw.iworker.module.erpSystem.cashier.dataRepertory.MemberPriceManager;
import com.jw.iworker.util.CollectionUtils;

import java.util.List;

public class CashierMemberPromotionUtils {


    public static void  handleMemberPromotionPrice(List<CartProductBean> cartProductBeans, CashierMemberBean cashierMemberBean){
        if(cashierMemberBean == null){
            return;
        }
        if(CollectionUtils.isEmpty(cartProductBeans)){
            return;
        }
        for(CartProductBean cartProductBean : cartProductBeans){
            // Each line is priced inside its own try block, so an exception on one line is logged
            // and the remaining lines are still priced.
            try {
                handleMemberPromotionPrice(cartProductBean,cashierMemberBean);
            }catch (Exception e){
                e.printStackTrace();
                Log.e(CashierMemberPromotionUtils.class.getSimpleName(), "handle member price error");
            }
        }
    }

    /**
     * 匹配查询到优选的满足条件的会员优惠数据，更新购物车商品的价格
     * @param cashierMemberBean
     */
    public static void handleMemberPromotionPrice(CartProductBean cartProductBean, CashierMemberBean cashierMemberBean){
        if(cashierMemberBean == null){
            return;
        }
        if(cartProductBean==null){
            return;
        }
        if(TextUtils.isEmpty(cartProductBean.getProduct_id())){//为任意商品时，不需要匹配价格
            return ;
        }
        // Rule lookup and the price change happen in MemberPriceManager; this method only filters
        // out null inputs and lines with an empty product id.
        MemberPriceManager.getInstance().updatePrice(cartProductBean,cashierMemberBean);
    }

    /**
     * 将CartProductBean 的销售价格重置为原始价格
     * @param cartProductBean
     */
    public static void restoreCartProductPrice(CartProductBean cartProductBean){
        if(cartProductBean != null){
            // A null entry is ignored, so the list form also tolerates null elements.
            cartProductBean.setPrice(cartProductBean.getBakPrice());
        }
    }

    /**
     * 将CartProductBean 的销售价格重置为原始价格
     * @param cartProductBeans
     */
    public static void  restoreCartProductPrice(List<CartProductBean> cartProductBeans){
        // A null or empty list does nothing.
        if(CollectionUtils.isNotEmpty(cartProductBeans)){
            for(CartProductBean cartProductBean : cartProductBeans){
               restoreCartProductPrice(cartProductBean);
            }
        }
    }
}
