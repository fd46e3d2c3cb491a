/*
 * Describes one promotion rule and builds it from fastjson JSON. A rule has a threshold by amount
 * or count, a reduction as money or as a discount, capped or uncapped accumulation, and optional
 * gifts. getFromJsonArray walks an array, skips null elements and passes each object to
 * getFromJsonObject. getFromJsonObject reads snake_case keys with defaults and uses
 * getPresentsFromJsonArray and getPresentFromJsonObject for the nested "present" list. The raw
 * JSON text is stored next to the parsed fields.
 */
package com.jw.iworker.module.ShopSales;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.util.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReduceRule implements Serializable {

    /**
     * All codes are compared as strings, so values read from JSON must match these exact texts.
     * fastjson's getString turns a numeric 0 into "0", so numeric and string JSON both match.
     */
    public static final String CONDITION_PRICE = "0";  //按金额
    public static final String CONDITION_COUNT = "1";  //按数量

    public static final String RESULT_PRICE = "0";  //金额
    public static final String RESULT_DISCOUNT = "1";  //折扣

    public static final String ROOF = "0";  //累计封顶
    public static final String NO_ROOF = "1";  //累计不封顶

    /**
     * These are the values of presentType. LIMIT_PRICE_PRESENT pairs with presentMoney as the
     * amount to exceed, and ALL_GIVE_PRESENT gives gifts every time the rule is met.
     */
    public static final String LIMIT_PRICE_PRESENT = "1";  //超过一定金额有赠品
    public static final String NO_PRESENT = "-1"; //无赠品
    public static final String ALL_GIVE_PRESENT = "0";  //每次都赠送

    private double limitAmount; //限制金额
    private String limitCondition;  //限制金额还是数量
    private String limitRoof;   //是否封顶

    /**
     * The meaning depends on discountUnit: with RESULT_PRICE it is a sum off, and with
     * RESULT_DISCOUNT it is a rate.
     */
    private double discount;    //折扣或减免金额
    private String discountUnit;    //减免单位：金额或折扣

    private String presentType; //赠送方式：-1.不赠送，1.超过一定价格赠送，0.每次都赠送
    private List<Present> present;  //赠送商品
    /**
     * The threshold read by LIMIT_PRICE_PRESENT rules. It is 0.0 when "present_money" is absent
     * from the JSON.
     */
    private double presentMoney;    //赠送限制金额

    /**
     * The full JSON text of the source object, set by getFromJsonObject. It keeps keys that this
     * class does not parse.
     */
    private String reduceRuleString;

    public ReduceRule() {
    }

    public String getPresentType() {
        return presentType;
    }

    public void setPresentType(String presentType) {
        this.presentType = presentType;
    }

    public double getLimitAmount() {
        return limitAmount;
    }

    public void setLimitAmount(double limitAmount) {
        this.limitAmount = limitAmount;
    }

    public String getLimitCondition() {
        return limitCondition;
    }

    public void setLimitCondition(String limitCondition) {
        this.limitCondition = limitCondition;
    }

    public String getLimitRoof() {
        return limitRoof;
    }

    public void setLimitRoof(String limitRoof) {
        this.limitRoof = limitRoof;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public String getDiscountUnit() {
        return discountUnit;
    }

    public void setDiscountUnit(String discountUnit) {
        this.discountUnit = discountUnit;
    }

    public double getPresentMoney() {
        return presentMoney;
    }

    public void setPresentMoney(double presentMoney) {
        this.presentMoney = presentMoney;
    }

    public List<Present> getPresent() {
        return present;
    }

    public void setPresent(List<Present> present) {
        this.present = present;
    }

    public String getReduceRuleString() {
        return reduceRuleString;
    }

    public void setReduceRuleString(String reduceRuleString) {
        this.reduceRuleString = reduceRuleString;
    }

    public static class Present implements Serializable {
        private long productId; //商品ID
        private String productName; //商品名称
        private String unit;    //单位
        private int unitDecimal;    //单位精度
        private String mainPicUrl;  //图片链接
        /**
         * The gift quantity taken from "amount", defaulting to 0.0.
         */
        private double amount;  //分配数量
        private String isOpenBatch; //是否开启批次
        private String batchType;   //批次类型
        private String picThumbnail;    //缩略图片

        /**
         * Neither field is set by getPresentFromJsonObject, so both stay 0 on parsed gifts until
         * other code fills them.
         */
        private double selectCount; //参与促销商品数量
        private double time;    //满足赠送条件次数

        public Present() {
        }

        public long getProductId() {
            return productId;
        }

        public void setProductId(long productId) {
            this.productId = productId;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public int getUnitDecimal() {
            return unitDecimal;
        }

        public void setUnitDecimal(int unitDecimal) {
            this.unitDecimal = unitDecimal;
        }

        public String getMainPicUrl() {
            return mainPicUrl;
        }

        public void setMainPicUrl(String mainPicUrl) {
            this.mainPicUrl = mainPicUrl;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public String getIsOpenBatch() {
            return isOpenBatch;
        }

        public void setIsOpenBatch(String isOpenBatch) {
            this.isOpenBatch = isOpenBatch;
        }

        public String getBatchType() {
            return batchType;
        }

        public void setBatchType(String batchType) {
            this.batchType = batchType;
        }

        public String getPicThumbnail() {
            return picThumbnail;
        }

        public void setPicThumbnail(String picThumbnail) {
            this.picThumbnail = picThumbnail;
        }

        public double getSelectCount() {
            return selectCount;
        }

        public void setSelectCount(double selectCount) {
            this.selectCount = selectCount;
        }

        public double getTime() {
            return time;
        }

        public void setTime(double time) {
            this.time = time;
        }
    }


    /* JSON转为对象 */

    public static List<ReduceRule> getFromJsonArray(JSONArray array) {
        List<ReduceRule> rules = new ArrayList<>();
        // An array that CollectionUtils.isEmpty reports as empty gives back a new empty list. The
        // method never returns null.
        if (CollectionUtils.isEmpty(array)) {
            return rules;
        }

        // The size is read once. Null elements are skipped and the order is kept, so the input
        // [ruleA, null, ruleB] gives two rules.
        for (int i = 0, size = array.size(); i < size; i++) {
            JSONObject object = array.getJSONObject(i);
            if (object != null) {
                ReduceRule reduceRule = getFromJsonObject(object);
                if (reduceRule != null) {
                    rules.add(reduceRule);
                }
            }
        }
        return rules;
    }


    public static ReduceRule getFromJsonObject(JSONObject object) {
        if (object == null) {
            return null;
        }
        ReduceRule reduceRule = new ReduceRule();
        // A missing numeric key falls back to 0.0 and a missing string key falls back to "". A key
        // that is present but holds JSON null still yields a null string from getString, so string
        // fields can be null.
        double limitAmount = ShopSalesUtil.getDoubleValue(object, "limit_amount", 0.0);
        String limitCondition = object.containsKey("limit_condition") ?
                object.getString("limit_condition") : "";
        String limitRoof = object.containsKey("limit_roof") ?
                object.getString("limit_roof") : "";

        double discount = ShopSalesUtil.getDoubleValue(object, "discount", 0.0);
        String discountUnit = object.containsKey("discount_unit") ?
                object.getString("discount_unit") : "";

        String presentType = object.containsKey("present_type") ?
                object.getString("present_type") : "";

        // When "present" is absent, null is passed on. The isEmpty check in
        // getPresentsFromJsonArray is the only guard before array.size() is called.
        JSONArray present = object.containsKey("present") ?
                object.getJSONArray("present") : null;
        List<ReduceRule.Present> presents = getPresentsFromJsonArray(present);

        double presentMoney = ShopSalesUtil.getDoubleValue(object, "present_money", 0.0);

        reduceRule.setLimitAmount(limitAmount);
        reduceRule.setLimitCondition(limitCondition);
        reduceRule.setLimitRoof(limitRoof);
        reduceRule.setDiscount(discount);
        reduceRule.setDiscountUnit(discountUnit);
        reduceRule.setPresentMoney(presentMoney);
        reduceRule.setPresentType(presentType);
        reduceRule.setPresent(presents);
        // fastjson's toString serialises the whole object back to JSON text.
        reduceRule.setReduceRuleString(object.toString());

        return reduceRule;
    }

    public static List<Present> getPresentsFromJsonArray(JSONArray array) {
        List<Present> presents = new ArrayList<>();
        if (CollectionUtils.isEmpty(array)) {
            return presents;
        }

        for (int i = 0, size = array.size(); i < size; i++) {
            JSONObject object = array.getJSONObject(i);
            if (object != null) {
                Present present = getPresentFromJsonObject(object);
                if (present != null) {
                    presents.add(present);
                }
            }
        }

        return presents;
    }

    public static Present getPresentFromJsonObject(JSONObject object) {
        if (object == null) {
            return null;
        }
        // product_id defaults to 0L and unit_decimal to 0. getIntValue also gives 0 when the key
        // holds null.
        long productId = ShopSalesUtil.getLongValue(object, "product_id", 0L);
        String productName = object.containsKey("product_name") ? object.getString("product_name") : "";
        String unit = object.containsKey("unit") ? object.getString("unit") : "";
        int unitDecimal = object.containsKey("unit_decimal") ? object.getIntValue("unit_decimal") : 0;
        String mainPicUrl = object.containsKey("main_pic_url") ? object.getString("main_pic_url") : "";
        double amount = ShopSalesUtil.getDoubleValue(object, "amount", 0.0);
        String isOpenBatch = object.containsKey("is_open_batch") ? object.getString("is_open_batch") : "";
        String batchType = object.containsKey("batch_type") ? object.getString("batch_type") : "";
        String picThumbnail = object.containsKey("pic_thumbnail") ? object.getString("pic_thumbnail") : "";

        // selectCount and time are left at 0 here.
        Present present = new Present();
        present.setProductId(productId);
        present.setProductName(productName);
        present.setUnit(unit);
        present.setUnitDecimal(unitDecimal);
        present.setMainPicUrl(mainPicUrl);
        present.setAmount(amount);
        present.setIsOpenBatch(isOpenBatch);
        present.setBatchType(batchType);
        present.setPicThumbnail(picThumbnail);

        return present;
    }
}
