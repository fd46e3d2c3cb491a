/*
 * Classifies ERP sale promotions and turns them into rule models, description text and reduction
 * or gift amounts for the shop-sale flow. judgeSalesType maps activity type "满减满送"
 * (spend-threshold reduce/gift) to 0 and "限时打折" (limited-time discount) to 1. A separate field,
 * sale_type_id, decides scope: 0 is all goods, 1 is goods listed in the sale_scope JSON, 2 is
 * goods not listed. getScopeList feeds the product and cart filters with product ids parsed from
 * that scope. getSaleModelRulesModel parses sale_rule JSON into ErpGoodsSaleRuleModel entries
 * tagged with the promotion id. initPreferentialPic and getGiftRoofTimes compute, from a rule and
 * cart totals, the money reduced and how many times a gift threshold is met.
 */
package com.jw.iworker.module.ShopSales;

import android.os.Bundle;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpGoodsSaleRuleHelper;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsSaleModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsSaleRuleModel;
import com.jw.iworker.module.erpGoodsOrder.model.GiftGoodsBean;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopSalesPromotionHelp {

    /**
     * The same three values are compared against two different things. Against judgeSalesType's
     * result they mean 0 = 满减满送 and 1 = 限时打折; against sale_type_id they mean 0 = all goods, 1 =
     * listed goods and 2 = unlisted goods.
     */
    private final int SALETYEPALL = 0;         //全部优惠
    private final int SALETYPEPART = 1;        //部分优惠
    private final int SALETYPEOTHER = 2;      //其他优惠


    public ShopSalesPromotionHelp() {

    }

    /**
     * 筛选出满减满送类型的优惠
     * @param models
     * @return
     */
    public List<ErpGoodsSaleModel> getDifferentSalesPromotion(List<ErpGoodsSaleModel> models){
        // A null list comes back as null, while a non-null list always yields a new list. Null
        // elements and every type other than 满减满送 are dropped.
        if(models == null){
            return models;
        }
        List<ErpGoodsSaleModel> resultModel = new ArrayList<>();
        int size = models.size();
        for (int i = 0; i < size; i++) {
            ErpGoodsSaleModel erpGoodsSaleModel = models.get(i);
            if(erpGoodsSaleModel != null && judgeSalesType(erpGoodsSaleModel) == SALETYEPALL){
                resultModel.add(erpGoodsSaleModel);
            }
        }
        return resultModel;
    }

    /**
     * 判断优惠的类型
     * @param model
     * @return
     */
    public int judgeSalesType(ErpGoodsSaleModel model){
        // The activity type must equal one of the two strings exactly. A null model, a null type
        // or any other text gives -1, which no caller in this class treats as a valid type.
        if(model != null){
            String activity_type = model.getActivity_type();
            if(activity_type != null && activity_type.equals("满减满送")){
                return SALETYEPALL;
            }else if(activity_type != null && activity_type.equals("限时打折")){
                return SALETYPEPART;
            }
            return -1;
        }
        return -1;
    }

    /**
     * 获取该商品能享受的优惠
     * @param models
     * @param productIds  关联的商品的id
     * @return
     */
    public List<ErpGoodsSaleModel> getObtainSalesDataById(List<ErpGoodsSaleModel> models,List<Long> productIds){
        // Returns a new list, empty when either input is empty. Scope type 0 is always kept. Type
        // 1 is kept when any product id is in the scope, and type 2 when any product id is outside
        // it. Example: with scope [5, 8] and products [5, 9], type 1 matches on 5 and type 2
        // matches on 9. Any other sale_type_id is left out.
        List<ErpGoodsSaleModel> resultModel = new ArrayList<>();
        if(CollectionUtils.isNotEmpty(models) && CollectionUtils.isNotEmpty(productIds)) {
            int size = models.size();
            for (int i = 0; i < size; i++) {
                ErpGoodsSaleModel model = models.get(i);
                String saleScope = model.getSale_scope();
                int saleTypeId = model.getSale_type_id();
                // The else branches reset the flag on each miss. Because the loop breaks on the
                // first hit, the flag ends true only when some product matched.
                boolean is_contain_product_id = false;
                List<Long> saleScopeList = getScopeList(saleScope);
                if(saleTypeId == SALETYEPALL){
                    resultModel.add(model);
                }else if(saleTypeId == SALETYPEPART){
                    // getScopeList never returns null. With an empty or unparseable scope, type 1
                    // therefore never matches, and type 2 matches any product.
                    if(saleScopeList != null) {
                        for (Long productId : productIds) {
                            if (saleScopeList.contains(productId)) {
                                is_contain_product_id = true;
                                break;
                            }else{
                                is_contain_product_id = false;
                            }
                        }
                        if (is_contain_product_id) {
                            resultModel.add(model);
                        }
                    }
                }else if(saleTypeId == SALETYPEOTHER){
                    if(saleScopeList != null) {
                        for (Long productId : productIds) {
                            if (!saleScopeList.contains(productId)) {
                                is_contain_product_id = true;
                                break;
                            }else{
                                is_contain_product_id = false;
                            }
                        }
                        if (is_contain_product_id) {
                            resultModel.add(model);
                        }
                    }
                }
            }
        }
        return resultModel;
    }

    /**
     * 根据scope转为List<Long>
     * @param scopeString
     * @return
     */
    private List<Long> getScopeList(String scopeString){
        List<Long> resultModel = new ArrayList<>();
        if(StringUtils.isNotBlank(scopeString)){
            try{
                JSONArray jsonArray = JSONArray.parseArray(scopeString);
                int size = jsonArray.size();
                if(size > 0){
                    for (int i = 0; i < size; i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        Long productId = jsonObject.getLongValue("product_id");
                        resultModel.add(productId);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return resultModel;
    }

    /**
     * 将优惠转为规则列表，限时打折的规则排在前面
     * @param models
     * @return
     */
    public List<ErpGoodsSaleRuleModel> initSaleRuleModels(List<ErpGoodsSaleModel> models){
        List<ErpGoodsSaleRuleModel> resultModel = new ArrayList<>();
        if(CollectionUtils.isNotEmpty(models)){
            for (ErpGoodsSaleModel saleModel:models){
                int type = judgeSalesType(saleModel);
                if(type == SALETYEPALL){
                    List<ErpGoodsSaleRuleModel> saleRuleModels = getSaleModelRulesModel(saleModel);
                    resultModel.addAll(saleRuleModels);
                }else if(type == SALETYPEPART){
                    List<ErpGoodsSaleRuleModel> saleRuleModels = getSaleModelRulesModel(saleModel);
                    resultModel.addAll(0,saleRuleModels);
                }
            }
        }
        return resultModel;
    }

    /**
     * 获取单个优惠的规则列表
     * @param saleModel
     * @return
     */
    public List<ErpGoodsSaleRuleModel> getSaleRuleForPromotion(ErpGoodsSaleModel saleModel){
        // Returns null only for a null model. Otherwise the list covers just this promotion and
        // may be empty; inserting at 0 into an empty list is the same as appending.
        List<ErpGoodsSaleRuleModel> resultModel = null;
        if(saleModel != null){
            resultModel = new ArrayList<>();
            int type = judgeSalesType(saleModel);
            if(type == SALETYEPALL){
                List<ErpGoodsSaleRuleModel> saleRuleModels = getSaleModelRulesModel(saleModel);
                resultModel.addAll(saleRuleModels);
            }else if(type == SALETYPEPART){
                List<ErpGoodsSaleRuleModel> saleRuleModels = getSaleModelRulesModel(saleModel);
                resultModel.addAll(0,saleRuleModels);
            }
        }
        return resultModel;
    }

    /**
     * 根据一个优惠的model转为商品能享受的规则List<ErpGoodsSaleRuleModel>
     * @param saleModel
     * @return
     */
    private List<ErpGoodsSaleRuleModel> getSaleModelRulesModel(ErpGoodsSaleModel saleModel){
        // For 满减满送, sale_rule is a JSON array, and each element becomes one rule with sale type 0.
        // For 限时打折, sale_rule is a single JSON object giving one rule with sale type 1. Any
        // exception, such as bad JSON or null rule text, is printed, and the rules built so far
        // are returned.
        List<ErpGoodsSaleRuleModel> resultModel = new ArrayList<>();
        if(saleModel == null){
            return resultModel;
        }
        int type = judgeSalesType(saleModel);
        try{
           if(type == SALETYEPALL){
               String sale_rule = saleModel.getSale_rule();
               JSONArray jsonArray = JSONArray.parseArray(sale_rule);
               int size = jsonArray.size();
               for (int i = 0; i < size; i++) {
                   JSONObject jsonObject = jsonArray.getJSONObject(i);
                   ErpGoodsSaleRuleModel saleRuleModel = ErpGoodsSaleRuleHelper.initSaleRuleModelToJson(jsonObject);
                   saleRuleModel.setSaleType(0);
                   saleRuleModel.setSaleId(saleModel.getId());
                   // The tag joins the promotion id and the rule index. For example, the third
                   // rule of promotion 12 is tagged "12_2".
                   saleRuleModel.setTag(saleModel.getId()+"_"+i);
                   if(saleRuleModel != null){
                       resultModel.add(saleRuleModel);
                   }
               }
           }else if(type == SALETYPEPART){
               String sale_rule = saleModel.getSale_rule();
               JSONObject jsonObject = JSONObject.parseObject(sale_rule);
               ErpGoodsSaleRuleModel saleRuleModel = ErpGoodsSaleRuleHelper.initSaleRuleModelToJson(jsonObject);
               saleRuleModel.setSaleType(1);
               saleRuleModel.setSaleId(saleModel.getId());
               saleRuleModel.setTag(saleModel.getId()+"_"+0);
               if(saleRuleModel != null){
                   resultModel.add(0,saleRuleModel);
               }
           }
        }catch (Exception e){
            e.printStackTrace();
        }

        return resultModel;

    }

    /**
     * 比较ErpGoodsSaleModel 是否在 List<ErpGoodsSaleModel> 中（根据id）
     * @param lists
     * @param model
     * @return
     */
    public boolean toCompareGoodsSaleModel(List<ErpGoodsSaleModel> lists, ErpGoodsSaleModel model){
        // Returns true at the first element whose id compares equal with ==. It returns false for
        // an empty list, a null model or no match.
        boolean result = false;
        if(CollectionUtils.isNotEmpty(lists) && model != null){
            for (ErpGoodsSaleModel saleModel:lists) {
                if(saleModel.getId() == model.getId()){
                    return true;
                }
            }
        }

        return result;
    }

    /**
     * 整理商品在优惠中的优惠的描述
     * @param preferStr
     * @return
     */
    public String initFullReductionStr(String preferStr){
        // Builds the description in a fixed order: threshold, unit, discount, gift, then the
        // no-cap note. Example:
        // {"limit_roof":1,"limit_amount":100,"limit_condition":0,"discount_unit":0,"discount":10}
        // gives "每满100.0元减10.0元  上不封顶". Unparseable text yields the empty string, because result
        // is set only after every step succeeds.
        String result = "";
        try{
            StringBuffer stringBuffer = new StringBuffer();
            JSONObject jsonObject = JSONObject.parseObject(preferStr);
            //是否上不封顶
            int isFullCoverTop = 0;
            // A limit_roof of 1 makes the threshold read as repeating ("每满") and adds the no-cap
            // note at the end.
            if(jsonObject.containsKey("limit_roof")){
                isFullCoverTop = jsonObject.getIntValue("limit_roof");
            }
            if(jsonObject.containsKey("limit_amount")){
                if(isFullCoverTop == 1) {
                    stringBuffer.append("每满");
                }else{
                    stringBuffer.append("满");
                }
                stringBuffer.append(jsonObject.getDoubleValue("limit_amount"));
            }
            if(jsonObject.containsKey("limit_condition")){
                int conditionType = jsonObject.getIntValue("limit_condition");
                if(conditionType == 1){
                    stringBuffer.append("件");
                }else if(conditionType == 0){
                    stringBuffer.append("元");
                }
            }
            if(jsonObject.containsKey("discount_unit")){
                int discountUnit = jsonObject.getIntValue("discount_unit");
                //1代表是折扣
                if(jsonObject.containsKey("discount")){
                    double discount = jsonObject.getDoubleValue("discount");
                    // A zero or negative discount adds no text. A discount_unit of 1 is written as
                    // a 折 rate and 0 as a 元 reduction; other units add nothing.
                    if(discount > 0){
                        if(discountUnit == 1){
                            stringBuffer.append("打");
                            stringBuffer.append(discount);
                            stringBuffer.append("折");
                        }else if(discountUnit == 0){
                            stringBuffer.append("减");
                            stringBuffer.append(discount);
                            stringBuffer.append("元");
                        }
                    }
                }
            }
            if(jsonObject.containsKey("present_type")){
                int present_type = jsonObject.getIntValue("present_type");
                if(present_type == 0){
                    stringBuffer.append("  送赠品");
                }else if(present_type == 1){
                    stringBuffer.append(" 送赠品任意搭配");
                }
            }
            if(isFullCoverTop ==1){
                stringBuffer.append("  上不封顶");
            }
            result = stringBuffer.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 根据优惠找到商品中满足优惠的商品
     * @param cartGoodModels
     * @param erpGoodsSaleModel
     * @return
     */
    public List<CartGoodModel> calculateGoodsMeetSalesPromotion(List<CartGoodModel> cartGoodModels, ErpGoodsSaleModel erpGoodsSaleModel){
        // Returns null for an empty cart, a null promotion, or a sale_type_id other than 0, 1 or
        // 2. Type 0 returns the very list passed in. Types 1 and 2 return a new list of the
        // non-null goods whose id is, or is not, among the scope ids.
        List<CartGoodModel> resultModel = null;
        if(CollectionUtils.isNotEmpty(cartGoodModels) && erpGoodsSaleModel != null){
            String saleScope = erpGoodsSaleModel.getSale_scope();
            int saleTypeId = erpGoodsSaleModel.getSale_type_id();
            if(saleTypeId == SALETYEPALL){
                return cartGoodModels;
            }else{
                if(saleTypeId == SALETYPEPART){
                    List<Long> saleScopeList = getScopeList(saleScope);
                    resultModel = new ArrayList<>();
                    for (CartGoodModel cartGoodModel:cartGoodModels) {
                        if(cartGoodModel != null){
                            if(saleScopeList.contains(cartGoodModel.getId())){
                                resultModel.add(cartGoodModel);
                            }
                        }
                    }
                }else if(saleTypeId == SALETYPEOTHER){
                    List<Long> saleScopeList = getScopeList(saleScope);
                    resultModel = new ArrayList<>();
                    for (CartGoodModel cartGoodModel:cartGoodModels) {
                        if(cartGoodModel != null){
                            if(!saleScopeList.contains(cartGoodModel.getId())){
                                resultModel.add(cartGoodModel);
                            }
                        }
                    }
                }

            }
        }
        return resultModel;
    }


    /**
     * 计算商品能享受的优惠金额
     * @param cartGoods
     * @param model
     * @return
     */
    private double getDiscountsAmount(List<CartGoodModel> cartGoods,ErpGoodsSaleRuleModel model){
        // Sums getCurrentPrice and getSelectCount over the goods and passes both totals to
        // initPreferentialPic. The reduction is returned whether or not has_meet is set. It is 0
        // for an empty list, a null rule or an unmet threshold, since reduce_money only changes
        // once the threshold is met.
        if(CollectionUtils.isNotEmpty(cartGoods) && model != null){
            double money = 0d;
            double count = 0d;
            for (CartGoodModel cartGoodModel:cartGoods){
                money = money + cartGoodModel.getCurrentPrice();
                count = count + cartGoodModel.getSelectCount();
            }
            Bundle result = initPreferentialPic(money,count,model);
            boolean isMeet = result.getBoolean("has_meet",false);
            if(isMeet){
                return result.getDouble("reduce_money",0d);
            }
            return result.getDouble("reduce_money",0d);
        }
        return 0;
    }


    /**
     * 计算满足活动的优惠多少
     * @param money
     * @param count
     * @param model
     * @return
     */
    private Bundle initPreferentialPic(double money,double count, ErpGoodsSaleRuleModel model){
        // has_meet starts false. A limit_condition of 0 compares money with limit_amount and 1
        // compares count; other values leave the reduction at 0. With discount_unit 1 the
        // reduction is money × (1 − discount/10): for example, 200 at discount 8 gives 40.
        // Otherwise, limit_roof 0 reduces by discount once, and limit_roof 1 multiplies discount
        // by the factor from ErpNumberHelper.calculateGoodSalesPercentage. On an exception, the
        // bundle has no reduce_money entry.
        Bundle result = new Bundle();
        boolean is_meet = false;
        result.putBoolean("has_meet",is_meet);
        if(model != null){
            try {
                // 门槛金额 || 门槛件数
                double limit_amount = model.getLimit_amount();
                // 0:按金额，1:按件数
                int limit_condition = model.getLimit_condition();
                double reduce_money = 0;
                double discount = model.getDiscount();
                // 优惠类型 1：打折，0：减免
                int discount_unit = model.getDiscount_unit();
                // 优惠是否上不封顶 1:上不封顶，0：封顶
                int limit_roof = model.getLimit_roof();
                if(limit_condition == 0){
                    is_meet = money>=limit_amount?true:false;
                    if(is_meet){
                        result.putBoolean("has_meet",true);
                        if(discount_unit ==1){
                            //打几折
                            reduce_money = money*(1-(discount/10));
                        }else{
                            if(limit_roof == 0){
                                //封顶
                                reduce_money = reduce_money + discount;
                            }else if(limit_roof == 1){
                                //上不封顶
                                int amountScale = ErpNumberHelper.calculateGoodSalesPercentage(money/limit_amount);
                                reduce_money = reduce_money + amountScale * discount;
                            }
                        }
                    }
                }else if(limit_condition == 1){
                    is_meet = count>=limit_amount?true:false;
                    if(is_meet){
                        result.putBoolean("has_meet",true);
                        if(discount_unit ==1){
                            //打几折
                            reduce_money = money*(1-(discount/10));
                        }else{
                            if(limit_roof == 0){
                                //封顶
                                reduce_money = reduce_money + discount;
                            }else if(limit_roof == 1){
                                //上不封顶
                                int amountScale = ErpNumberHelper.calculateGoodSalesPercentage(count/limit_amount);
                                reduce_money = reduce_money + amountScale * discount;
                            }
                        }
                    }
                }
                result.putDouble("reduce_money",reduce_money);
                return result;
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 计算满足赠品发放多少
     * @param erpGoodsOrderModel
     * @param cartGoods
     */
    private void handlePresent(ErpGoodsSaleRuleModel erpGoodsOrderModel, List<CartGoodModel> cartGoods){
        // Totals price and count over the cart, parses the present JSON into GiftGoodsBean
        // objects, and asks getGiftRoofTimes how many times the threshold is met. Gift quantities
        // or the gift money are then derived from that number.
        if(CollectionUtils.isEmpty(cartGoods)){
            return;
        }
        List<GiftGoodsBean> resultPresent = new ArrayList<>();
        double goodsTotalPrice = 0d;
        double goodsTotalCount = 0d;
        for (CartGoodModel cartGoodModel:cartGoods){
            goodsTotalPrice = goodsTotalPrice + cartGoodModel.getCurrentPrice();
            goodsTotalCount = goodsTotalCount + cartGoodModel.getSelectCount();
        }
        double presentCount = 0;
        String present = erpGoodsOrderModel.getPresent();
        if(StringUtils.isNotBlank(present)){
            List<GiftGoodsBean> cartGoodModels = JSONArray.parseArray(present, GiftGoodsBean.class);
            // A present_type of 1 takes the money branch below; any other value scales each gift's
            // quantity.
            Boolean isPresent = erpGoodsOrderModel.getPresent_type() ==1;
            int giftRoofTimes = getGiftRoofTimes(erpGoodsOrderModel,goodsTotalPrice,goodsTotalCount);
            if(!isPresent){
                if(giftRoofTimes > 0){
                    resultPresent.clear();
                    if(CollectionUtils.isNotEmpty(cartGoodModels)){
                        // The copy is a new list holding the same bean objects, so setNum below
                        // changes the beans parsed from the JSON.
                        resultPresent.addAll(new ArrayList<>(cartGoodModels));
                    }
                    for (GiftGoodsBean giftGoodsBean:resultPresent) {
                        double amount = giftGoodsBean.getAmount();
                        // The quantity is amount × times. For example, a gift with amount 2 and a
                        // threshold met 3 times gets num 6.
                        double changeGiftNum = amount * (double)giftRoofTimes;
                        giftGoodsBean.setNum(changeGiftNum);
                        double giftPrice = giftGoodsBean.getAmount();
                    }
                }
            }else{
                double countAllPresent = 0d;
                if(erpGoodsOrderModel.getPresent_money()<=0){
                    presentCount = 0;
                }else{
                    // Gift money scales with the times met, e.g. a present_money of 5 met twice
                    // gives 10. A present_money of zero or less gives 0.
                    presentCount = erpGoodsOrderModel.getPresent_money() * (double)giftRoofTimes;
                }
                if(CollectionUtils.isNotEmpty(resultPresent)){
                    for (GiftGoodsBean giftGoodsBean:resultPresent) {
                        countAllPresent = countAllPresent + (giftGoodsBean.getAmount() * giftGoodsBean.getNum());
                    }
                    present = String.valueOf(countAllPresent);
                }else{
                    present = "0";
                }
                ErpUtils.getStringFormat(presentCount,2);
                ErpUtils.getStringFormat(present,2);
            }
        }
    }


    /**
     * 多少次的满足赠送
     * @param model
     * @param money
     * @param count
     * @return
     */
    public int getGiftRoofTimes(ErpGoodsSaleRuleModel model,double money,double count){
        // Compares money when limit_condition is 0, and count for any other value. An unmet
        // threshold or a limit_amount of 0 or less gives 0. A limit_roof of 0 caps the result at
        // 1; otherwise it is the whole-number quotient. Example: count 7 with limit 3 gives 2
        // without the cap, or 1 with it.
        int time = 0;
        double limit_amount = model.getLimit_amount();
        // 0:按金额，1:按件数
        int limit_condition = model.getLimit_condition();
        int limit_roof = model.getLimit_roof();

        double changeValue;

        changeValue = limit_condition == 0 ? money:count;
        boolean is_meet = changeValue >= limit_amount?true:false;
        // The limit_amount > 0 check keeps the division below from running with a zero limit.
        if(is_meet && limit_amount >0){
            if(limit_roof == 0){
                time = 1;
            }else{
                time = (int) (changeValue/limit_amount);
            }
        }

        return time;
    }


}
