/*
 * Works out member prices for cart items from rules loaded into a shared instance and kept as two
 * rule sets, store rules and organization rules. initMemberPriceProgram rebuilds both sets from
 * the parsed plans. updatePrice and getGoodMemberPrice ask the store set for a match first and the
 * organization set only when the store set finds none, then apply the match to the item through
 * updateCartProductPrice. Within a set the search runs in this order: the item's own id, its
 * category, the categories in its path, then the catch-all category "0". Each step is narrowed by
 * member level.
 */
package com.jw.iworker.module.erpSystem.cashier.dataRepertory;

import android.text.TextUtils;

import com.jw.iworker.module.erpSystem.cashier.bean.CartProductBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierMemberBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierMemberPriceBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierMemberPriceParseBean;
import com.jw.iworker.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemberPriceManager {

    private static MemberPriceManager memberPriceManager;

    public static String MEMBER_PROMOTION_TYPE_DISCOUNT_TYPE = "1";//'显示类型:1 打折 2 特价'

    public static String MEMBER_PROMOTION_TYPE_PRICE_TYPE = "2";//'显示类型:1 打折 2 特价'

    /**
     * Consulted before orgRule; stays empty until initMemberPriceProgram loads rules.
     */
    private MemberPriceHandleBean storeRule = new MemberPriceHandleBean();
    private MemberPriceHandleBean orgRule = new MemberPriceHandleBean();


    public static MemberPriceManager getInstance() {
        if (memberPriceManager == null) {
            // Locks on CashierConfigManager's class object, the same lock that class's getInstance
            // uses.
            synchronized (CashierConfigManager.class) {
                if (memberPriceManager == null) {
                    memberPriceManager = new MemberPriceManager();
                }
            }
        }
        return memberPriceManager;
    }


    public void initMemberPriceProgram(CashierMemberPriceParseBean bean) {
        // Both sets are replaced before the null check, so a null bean leaves empty sets and no
        // item gets a member price.
        storeRule= new MemberPriceHandleBean();
        orgRule = new MemberPriceHandleBean();
        if (bean == null) {
            return;
        }
        List<CashierMemberPriceBean> storePriceList = bean.getStore_plan();
        List<CashierMemberPriceBean> orgPriceList = bean.getOrg_plan();
        if (CollectionUtils.isNotEmpty(storePriceList)) {
            for (CashierMemberPriceBean memberPriceBean:
                    storePriceList) {
                storeRule.addRule(memberPriceBean);
            }
        }
        if (CollectionUtils.isNotEmpty(orgPriceList)) {
            for (CashierMemberPriceBean memberPriceBean:
                    orgPriceList) {
                orgRule.addRule(memberPriceBean);
            }
        }

    }


    public void destroy(){
        // Drops the shared instance. The next getInstance builds a new manager whose rule sets are
        // empty until initMemberPriceProgram runs.
        storeRule = null;
        orgRule = null;
        memberPriceManager = null;
    }


    /**
     * 更新指定购物车商品的价格
     */
    public void updatePrice(CartProductBean productBean, CashierMemberBean bindMember){
        if(productBean==null||bindMember==null){
            return;
        }
        String levelSeq = bindMember.getLevel_seq();
        // The member's level_seq is matched against rule levels. With no matching rule in either
        // set, the item's price is left as it was.
        CashierMemberPriceBean priceBean = storeRule.getMatchRule(productBean, levelSeq);
        if(priceBean==null){
            priceBean =  orgRule.getMatchRule(productBean,levelSeq);
        }
        if(priceBean!=null){
            updateCartProductPrice(priceBean,productBean);
        }
    }



    /**
     * 获取指定会员商品的会员价
     */
    public Double getGoodMemberPrice(CashierMemberBean bindMember, CartProductBean productBean) {
        if (bindMember == null || productBean == null) {
            return null;
        }
        String levelSeq = bindMember.getLevel_seq();
        CashierMemberPriceBean priceBean = storeRule.getMatchRule(productBean, levelSeq);
        if(priceBean==null){
            priceBean =  orgRule.getMatchRule(productBean,levelSeq);
        }

        if (priceBean != null) {
            // Writes the member price into the cart item as a side effect, then returns that new
            // price; null means no rule matched and the price was not touched.
            updateCartProductPrice(priceBean, productBean);
            return productBean.getPrice();
        }
        return null;
    }

    public static void updateCartProductPrice(CashierMemberPriceBean priceBean, CartProductBean productBean) {
        if (productBean == null) {
            return;
        }
        if (priceBean == null) {
            // A null rule resets the item to its retail price.
            productBean.setPrice(productBean.getRetail_price());
            return;
        }
        String type = priceBean.getType();
        double price = priceBean.getPrice();
        double discount = priceBean.getDiscount();
        // Type 1 scales the retail price by a percentage, e.g. retail 50 with discount 80 gives 50
        // × 0.8 = 40. Type 2 sets the rule's fixed price. Any other type leaves the price
        // unchanged.
        if (MEMBER_PROMOTION_TYPE_DISCOUNT_TYPE.equals(type)) {
            productBean.setPrice(productBean.getRetail_price() * (discount / 100));
        } else if (MEMBER_PROMOTION_TYPE_PRICE_TYPE.equals(type)) {
            productBean.setPrice(price);
        }
    }



    /**
     * 拆分store 和org 的规则
     */
    public class MemberPriceHandleBean{

        /**
         * 单独商品的规则 map
         */
        private   Map<String, List<CashierMemberPriceBean>> productRules = new HashMap<>();
        /**
         * 商品类目的规则map
         */
        private Map<String,List<CashierMemberPriceBean>> categoryrules = new HashMap<>();


        public void addRule(CashierMemberPriceBean ruleBean){
            if(ruleBean==null){
                return;
            }
            //如果商品id 有值,则 存入是 表示是单独商品,否则传入商品类目Id
            String sku_id = ruleBean.getSku_id();
            String sku_type_id = ruleBean.getSku_type_id();

            // An empty sku_id or a sku_id of "0" marks a category rule, and a rule with neither id
            // set is not stored. Several rules may share a key; they keep their insertion order.
            if(!TextUtils.isEmpty(sku_id)&&!"0".equals(sku_id)){
                //单独商品需留存
                List<CashierMemberPriceBean> list = productRules.get(sku_id);
                if(list==null){
                    list = new ArrayList<>();
                    productRules.put(sku_id,list);
                }
                list.add(ruleBean);//单独商品需留存
            }else if(!TextUtils.isEmpty(sku_type_id)){//以类目
                List<CashierMemberPriceBean> list = categoryrules.get(sku_type_id);
                if(list==null){
                    list = new ArrayList<>();
                    categoryrules.put(sku_type_id,list);
                }
                list.add(ruleBean);
            }
        }


        /**
         * 相匹配的价格规则
         */
        public CashierMemberPriceBean getMatchRule(CartProductBean cartProductBean,String levelSeq) {
            // Null ids become empty strings. addRule never stores an empty key, so an item missing
            // an id gets no match at that step.
            String productId = "";
            String typeId = "";
            String pathTypeId = "";//需要将 路径 拆分 列表形式 逐级匹配
            if(cartProductBean.getProduct_id()!=null){
                productId = cartProductBean.getProduct_id();
            }
            if(cartProductBean.getType_id()!=null){
                typeId = cartProductBean.getType_id();
            }
            if(cartProductBean.getLong_id()!=null){
                pathTypeId = cartProductBean.getLong_id();
            }

            List<CashierMemberPriceBean> productrules = productRules.get(productId);
            // A product rule for the member's level, or the product's level-0 default, wins before
            // any category rule is looked at.
            if(CollectionUtils.isNotEmpty(productrules)) {
                 for(CashierMemberPriceBean priceBean :productrules){
                     if(productId.equals(priceBean.getSku_id())){
                         //找到匹配的商品规则 如果等级一致，则返回规则
                         CashierMemberPriceBean memberPriceBean = getMemberLevelMatchProgram(productrules, levelSeq);
                         if (memberPriceBean != null) return memberPriceBean;
                     }
                 }
            }
            // With no category rules at all, none of the later steps can match.
            if(categoryrules.size()==0){
                return null;
            }
            //按商品所属类目进行匹配
            List<CashierMemberPriceBean> categoryRules = categoryrules.get(typeId);
            if (CollectionUtils.isNotEmpty(categoryRules))
                for (CashierMemberPriceBean ruleBean : categoryRules) {
                    if (typeId.equals(ruleBean.getSku_type_id())) {
                        CashierMemberPriceBean memberPriceBean = getMemberLevelMatchProgram(categoryRules, levelSeq);
                        if (memberPriceBean != null) return memberPriceBean;
                    }
                }

            String [] ids = null;
            if(!TextUtils.isEmpty(pathTypeId)){
                // The path is split on ';'. When it has at least three entries, the last two are
                // dropped and the rest reversed, so later entries are tried first; e.g.
                // "1;5;12;30" tries 5, then 1. Shorter paths skip this step.
                String [] originIds = pathTypeId.split(";");
                if(originIds.length>=3){
                    try {
                        ids = Arrays.copyOfRange(originIds, 0, originIds.length - 2);
                        // Arrays.asList is backed by ids, so reversing the list reverses the array
                        // in place.
                        Collections.reverse(Arrays.asList(ids));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
            if (ids!=null&&ids.length != 0)
                for (String id : ids) {
                    List<CashierMemberPriceBean> idRules = categoryrules.get(id);
                    if (idRules != null) {
                        CashierMemberPriceBean memberPriceBean = getMemberLevelMatchProgram(idRules, levelSeq);
                        if (memberPriceBean != null) return memberPriceBean;
                    }
                }

            // Last step: category key "0" holds the rules that apply to all goods.
            List<CashierMemberPriceBean> allRules = categoryrules.get("0");
            if (CollectionUtils.isNotEmpty(allRules)) {
                    // 查找会员 等级
                    return   getMemberLevelMatchProgram(allRules, levelSeq);
            }
            return null;
        }

        /**
         * Returns the first rule whose level equals levelSerq, otherwise the last level-0 rule in
         * the list. E.g. for levels [0, 3, 0], member "3" gets the second rule and member "2" the
         * third. A null levelSerq can only get the level-0 default, and null comes back when
         * neither exists.
         */
        private CashierMemberPriceBean getMemberLevelMatchProgram(List<CashierMemberPriceBean> rules,String levelSerq){
            CashierMemberPriceBean defaultPrice = null;
            if(CollectionUtils.isEmpty(rules)){
                return defaultPrice;
            }
            //根据会员等级来划分,遍历匹配到的等级来
            for (CashierMemberPriceBean ruleBean:rules) {
                //等级为 0 的规则作为默认规则
                String origin_member_level_seq = String.valueOf(ruleBean.getMember_level_seq());
                if(levelSerq!=null&&levelSerq.equals(origin_member_level_seq)){
                    return ruleBean;
                }
                if("0".equals(origin_member_level_seq)){
                    defaultPrice = ruleBean;
                }
            }
            return defaultPrice;
        }
    }
}
