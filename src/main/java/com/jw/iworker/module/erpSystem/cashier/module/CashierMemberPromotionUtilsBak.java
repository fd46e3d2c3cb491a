/*
 * Chooses a member price rule for each cart line from the rule list held by CashierConfigManager
 * and writes the resulting sale price into the line. The single-line method first filters rules by
 * the member's level. It then sorts the remaining rules into three buckets: rules naming this
 * product id, rules naming the product's own type or the nearest ancestor type parsed from its
 * long id, and catch-all rules whose sku id and type id are both "0". The buckets are tried in
 * that order through batchMatchUpdatePrice, and the first bucket that applies a price ends the
 * search.
 */
package com.jw.iworker.module.erpSystem.cashier.module;

import android.text.TextUtils;

import com.jw.iworker.module.erpSystem.cashier.bean.CartProductBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierMemberBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierMemberPriceBean;
import com.jw.iworker.module.erpSystem.cashier.dataRepertory.CashierConfigManager;
import com.jw.iworker.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class CashierMemberPromotionUtilsBak {


    /**
     * No exception is caught here, so a failure on one line stops the loop and leaves the earlier
     * lines already repriced.
     */
    public static void  handleMemberPromotionPrice(List<CartProductBean> cartProductBeans, CashierMemberBean cashierMemberBean){
        if(cashierMemberBean == null){
            return;
        }
        if(CollectionUtils.isEmpty(cartProductBeans)){
            return;
        }
        for(CartProductBean cartProductBean : cartProductBeans){
            handleMemberPromotionPrice(cartProductBean,cashierMemberBean);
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
        // A null member level makes the level filter below pass every rule.
        String level_seq = cashierMemberBean.getLevel_seq();

        if(cartProductBean==null){
            return;
        }
        if(TextUtils.isEmpty(cartProductBean.getProduct_id())){//为任意商品时，不需要匹配价格
            return ;
        }
        // When no rules are configured the method returns at once, and the line keeps whatever
        // price it already had.
        List<CashierMemberPriceBean> cashierMemberPriceBeans = CashierConfigManager.getInstance().getCashierMemberPriceBeans();
        if(CollectionUtils.isEmpty(cashierMemberPriceBeans)){
            return ;
        }
        String curProductId = cartProductBean.getProduct_id();
        String curProductTypeId = cartProductBean.getType_id();
        //获取当前商品的类型id,按照从类型：二级 -》类型：一级的顺序生成数组
        String []curProductTypeIdArr = null;
        String longId = cartProductBean.getLong_id();
        // Splitting on ';' and keeping all but the last two segments gives the ancestor type ids:
        // for "a;b;c;d" the copy is [a, b]. A long id with fewer than three segments leaves the
        // array null, so only product, exact-type and catch-all rules can match.
        if(!TextUtils.isEmpty(longId)){//这里将long_id 拆分，获取到和购物车中商品对应的该商品所属的类型信息
            String []longIdTemp = longId.split(";");
            if(longIdTemp.length >= 3){
                try {
                    //去掉当前商品对应的所属类型信息，只需要商品所属类型信息
                    int curProductTypeIdLevel = longIdTemp.length -2;
                    // Arrays.asList wraps this same array, so the reverse that follows reorders
                    // curProductTypeIdArr in place; [a, b] becomes [b, a], with index 0 holding
                    // the nearest ancestor.
                    curProductTypeIdArr = Arrays.copyOfRange(longIdTemp,0,curProductTypeIdLevel);
                    //将数组结果从尾反转数组，从最小层级的类型信息开始遍历
                    Collections.reverse(Arrays.asList(curProductTypeIdArr));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }

        List<CashierMemberPriceBean> forProductPriceBeans = new ArrayList<>();//sku_id 为商品id的优惠数据
        List<CashierMemberPriceBean> forTypePriceBeans = new ArrayList<>();//sku_id为0 sku_type_id 为非0的类型数据
        List<CashierMemberPriceBean> forAnyTypePriceBeans = new ArrayList<>();//sku_id为0 sku_type_id 为 0的数据
        for(CashierMemberPriceBean cashierMemberPriceBean : cashierMemberPriceBeans){
            //===>优先级 针对会员级别
            // 1、members_level_seq = 交易级别
            // 2、member_level_seq = 0 （任意级别）

            //首先确保得到是指定购买会员优惠价格的商品
            //0代表任意会员级别
            int member_level_seq = cashierMemberPriceBean.getMember_level_seq();
            // A rule is kept when its level is 0, when the member has no level, or when the
            // decimal text of its level equals the member's. For member level "2", rules at level
            // 0 or 2 pass and a rule at level 3 is skipped.
            if(member_level_seq!=0 && level_seq != null && !level_seq.equals("" + member_level_seq)){//下一条数据
                continue;
            }

            boolean categoryOneMatch = false;
            //===>优先级2、新增的商品优惠数据优先级最高 sku_id为商品id
            String curPromotionSkuId = cashierMemberPriceBean.getSku_id();
            // A product-id rule goes only into the product bucket; the continue stops it from also
            // landing in the type or catch-all bucket.
            if(!TextUtils.isEmpty(curPromotionSkuId) && !"0".equals(curPromotionSkuId) && curPromotionSkuId.equals(curProductId)){
                //存储当前商品匹配到的优惠数据
                forProductPriceBeans.add(cashierMemberPriceBean);
                continue;
            }

            //====>优先级3、当前商品的类型匹配到的价格，从该商品所属类型开始向上遍历
            String curPromotionTypeId = cashierMemberPriceBean.getSku_type_id();//当前优惠价格类型id
            if(!TextUtils.isEmpty(curPromotionTypeId) && !"0".equals(curPromotionTypeId) && curPromotionTypeId.equals(curProductTypeId)){
                //匹配到精确的是当前类型的优惠价格
                if(!forTypePriceBeans.isEmpty() && !curProductTypeId.equals(forTypePriceBeans.get(0).getSku_type_id())){
                    forTypePriceBeans.clear();
                }
                // If the bucket already holds exact-type rules, clearCheckAddList swaps in this
                // rule only when the bucket contains an any-level rule; otherwise this rule is not
                // added.
                clearCheckAddList(forTypePriceBeans,cashierMemberPriceBean);
                // The flag is set even when the rule was not added, so the rule still skips the
                // ancestor and catch-all checks.
                categoryOneMatch = true;
            }

            //已经匹配到商品或者类型
            if(categoryOneMatch){
                continue;
            }


            // Ancestor matching runs only when a type array was parsed and the rule did not match
            // the product's own type.
            if(curProductTypeIdArr != null){
                //未匹配到精确的当前类型的优惠价格,查询对应父级类型的优惠价格，取最近的上层的优惠价格
                try {
                    //当前遍历数据对应的类型
                    String tempPromotionTypeId = cashierMemberPriceBean.getSku_type_id();
                    for(String tempProductTypeId : curProductTypeIdArr){
                        if(!TextUtils.isEmpty(tempPromotionTypeId) && tempPromotionTypeId.equals(tempProductTypeId)){
                            //匹配到当前商品最小层级的类型id对应的优惠数据，直接存入list中
                            if(forTypePriceBeans.size()==0){
                                forTypePriceBeans.add(cashierMemberPriceBean);
                                categoryOneMatch = true;
                            }else {//如果list中已经添加了上一类元素，比较当前的类型匹配的id和已经添加的类型的id的对应数组的位置
                                CashierMemberPriceBean lastTypePriceBean = forTypePriceBeans.get(0);
                                // Positions are indexes in the reversed array, so a smaller index
                                // means a closer ancestor. If the product's own type is not in the
                                // array, a rule kept from the exact-type step yields -1 here, and
                                // no ancestor rule can pass the test below. Example: with array
                                // [b, a] and an a-rule already in the bucket at position 1, a
                                // b-rule at position 0 passes 0 <= 1 and is offered to
                                // clearCheckAddList.
                                int lastPositionInCurrTypeIdArr = getCurArrPosition(lastTypePriceBean.getSku_type_id(),curProductTypeIdArr);
                                int curPositionInCurrTypeIdArr = getCurArrPosition(tempPromotionTypeId,curProductTypeIdArr);
                                if(curPositionInCurrTypeIdArr <= lastPositionInCurrTypeIdArr){//新的匹配到的类型在对应的数组中的位置相比之已经match到的类型，位置更高，直接修改为新类型的优惠数据
                                    clearCheckAddList(forTypePriceBeans,cashierMemberPriceBean);
                                    categoryOneMatch = true;
                                }
                            }
                        }
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            //已经匹配到当前层级之上的类型
            if(categoryOneMatch){
                continue;
            }

            //===>优先级4、任意商品，任意类型，任意级别
            String sku_type_id = cashierMemberPriceBean.getSku_type_id();

            // Only a rule whose sku id and type id are both the string "0" counts as catch-all.
            // Rules with empty ids, or with a type outside the product's chain, fall into no
            // bucket.
            if(!TextUtils.isEmpty(curPromotionSkuId) && !TextUtils.isEmpty(sku_type_id) && "0".equals(sku_type_id) && "0".equals(curPromotionSkuId)){
                forAnyTypePriceBeans.add(cashierMemberPriceBean);
            }

        }

        //====>优先级 针对会员级别
        // 1、members_level_seq = 交易级别
        // 2、member_level_seq = 0 （任意级别）

        //====>优先级1、新增的商品优惠数据优先级最高 sku_id为商品id
        if(!TextUtils.isEmpty(curProductId) && !"0".equals(curProductId) && CollectionUtils.isNotEmpty(forProductPriceBeans)){
            if(batchMatchUpdatePrice(cartProductBean,cashierMemberBean,forProductPriceBeans)){
                return;
            }
        }
        //====>优先级2、当前商品的类型匹配到的价格，从该商品所属类型开始向上遍历
        if( !TextUtils.isEmpty(curProductTypeId) && !"0".equals(curProductTypeId) && CollectionUtils.isNotEmpty(forTypePriceBeans)){
            if(batchMatchUpdatePrice(cartProductBean,cashierMemberBean,forTypePriceBeans)){
                return;
            }
        }

        //====>优先级 3、任意商品，任意类型，任意级别
        if(CollectionUtils.isNotEmpty(forAnyTypePriceBeans)){
            if(batchMatchUpdatePrice(cartProductBean,cashierMemberBean,forAnyTypePriceBeans)){
                return;
            }
        }
    }


    /**集合为空时添加cashierMemberPriceBean；集合中含任意会员级别的数据时，清空集合再添加cashierMemberPriceBean
     *
     * @param cashierMemberPriceBeans
     * @param cashierMemberPriceBean
     */
    private static void clearCheckAddList(List<CashierMemberPriceBean> cashierMemberPriceBeans,CashierMemberPriceBean cashierMemberPriceBean){
        if(CollectionUtils.isEmpty(cashierMemberPriceBeans)){
            cashierMemberPriceBeans.add(cashierMemberPriceBean);
            return;
        }
        boolean hasAnyMembers = false;
        for(CashierMemberPriceBean bean : cashierMemberPriceBeans){
            if(bean.getMember_level_seq() == 0){
                hasAnyMembers = true;
            }
        }
        // When no entry has level 0, the list stays as it is and the new rule is not added.
        if(hasAnyMembers){
            cashierMemberPriceBeans.clear();
            cashierMemberPriceBeans.add(cashierMemberPriceBean);
        }
    }

    /**获取targetString在targetStrings(类型数组)中的位置
     *
     * @param targetString
     * @param targetStrings
     * @return 返回-1 未找到
     */
    private static int getCurArrPosition(String targetString,String []targetStrings){
        if(targetStrings != null){

            for(int i = 0; i< targetStrings.length; i++){
                // Null entries are skipped and a null target never matches, so both cases give -1.
                if(targetStrings[i]!=null && targetStrings[i].equals(targetString)){
                    return i;
                }
            }
        }
        return -1;
    }

    /**遍历集合，按照优先级执行
     * 1、匹配会员级别和集合中的优惠数据相同
     * 2、如果没有相匹配的，找任意会员级别集合的优
     * @param cartProductBean
     * @param cashierMemberPriceBeans
     */
    private static boolean batchMatchUpdatePrice(CartProductBean cartProductBean, CashierMemberBean cashierMemberBean, Collection<CashierMemberPriceBean> cashierMemberPriceBeans){
        // An empty collection reports true without changing the price; the callers above only pass
        // non-empty buckets.
        if(CollectionUtils.isEmpty(cashierMemberPriceBeans)){
            return true;
        }
        CashierMemberPriceBean anyMemberLevelPrice = null;//任意级别
        for(CashierMemberPriceBean cashierMemberPriceBean : cashierMemberPriceBeans){
            int levelSeq = cashierMemberPriceBean.getMember_level_seq();
            // The first rule whose level text equals the member's level is applied at once;
            // otherwise the last level-0 rule seen is kept as the fallback. Example: member level
            // "2" with rules [level 0 price 8, level 2 price 7] gets 7, and with [level 0 price 8,
            // level 0 price 9] it gets 9. A null member level never matches here, so only level-0
            // rules can apply.
            if(String.valueOf(levelSeq).equals(cashierMemberBean.getLevel_seq())){
                updateCartProductPrice(cashierMemberPriceBean,cartProductBean);
                return true;
            }else if(levelSeq == 0){
                anyMemberLevelPrice = cashierMemberPriceBean;
            }
        }
        if(anyMemberLevelPrice!=null){
            updateCartProductPrice(anyMemberLevelPrice,cartProductBean);
            return true;
        }
        return false;
    }

    /**更新购物车中对应产品的销售价格
     *
     * @param cashierMemberPriceBean
     * @param cartProductBean
     */
    public static void updateCartProductPrice(CashierMemberPriceBean cashierMemberPriceBean,CartProductBean cartProductBean){
        if(cartProductBean == null){
            return;
        }
        String type = cashierMemberPriceBean.getType();
        double price = cashierMemberPriceBean.getPrice();
        double discount = cashierMemberPriceBean.getDiscount();
        // The discount type treats discount as a percentage of the retail price: retail 50 with
        // discount 80 gives 40. The price type sets the rule's fixed price, and any other type
        // leaves the price unchanged.
        if(CashierMemberPriceBean.MEMBER_PROMOTION_TYPE_DISCOUNT_TYPE.equals(type)){
            // Because the base is the retail price and not the current price, applying the same
            // discount again does not compound it.
            double resultPrice = cartProductBean.getRetail_price() * (discount / 100);
            cartProductBean.setPrice(resultPrice);
        }else if(CashierMemberPriceBean.MEMBER_PROMOTION_TYPE_PRICE_TYPE.equals(type)){
            cartProductBean.setPrice(price);
        }
    }



    /**
     * 将CartProductBean 的销售价格重置为原始价格
     * @param cartProductBean
     */
    public static void restoreCartProductPrice(CartProductBean cartProductBean){
        if(cartProductBean != null){
            cartProductBean.setPrice(cartProductBean.getBakPrice());
        }
    }

    /**
     * 将CartProductBean 的销售价格重置为原始价格
     * @param cartProductBeans
     */
    public static void  restoreCartProductPrice(List<CartProductBean> cartProductBeans){
        // A null or empty list does nothing, and null elements are skipped by the single-line
        // form.
        if(CollectionUtils.isNotEmpty(cartProductBeans)){
            for(CartProductBean cartProductBean : cartProductBeans){
                restoreCartProductPrice(cartProductBean);
            }
        }
    }
}
