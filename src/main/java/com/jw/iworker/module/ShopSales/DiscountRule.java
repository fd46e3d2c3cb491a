/*
 * Holds a price rule made of a type code and a numeric value, parsed from a JSON string by
 * getFromJsonString.
 */
package com.jw.iworker.module.ShopSales;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.util.StringUtils;

import java.io.Serializable;

public class DiscountRule implements Serializable {

    private String type;//1现价，2折扣
    private double discount;//数值 1-->100   某件商品 5 折 那么就是 --》 50
    


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }


    /**
     * Returns null for a blank string or when parsing yields null. A missing type defaults to "1"
     * and a missing discount to 0.
     */
    public static DiscountRule getFromJsonString (String dataString) {
        if (StringUtils.isBlank(dataString)) {
            return null;
        }
        JSONObject data = JSONObject.parseObject(dataString);
        if (data == null) {
            return null;
        }

        DiscountRule rule = new DiscountRule();
        String type = "1";
        if (data.containsKey("type")) {
            type = data.getString("type");
        }
        double discount = 0;
        if (data.containsKey("discount")) {
            discount = data.getDoubleValue("discount");
        }
        rule.setType(type);
        rule.setDiscount(discount);

        return rule;
    }
}
