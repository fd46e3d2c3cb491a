/*
 * Turns the JSON array returned for a converted return order into a flat list of
 * OrderReturnGoodBean line items. The public entry walks each group object in the array and reads
 * its structure and object_data_key once. It then hands every element of the group's data array to
 * the private per-item parser and stamps the group's two values onto each resulting bean. For the
 * first block of fields, the per-item parser copies only the keys that are present and leaves bean
 * defaults otherwise. It reads the price and unit fields through JSONParseUtils with an explicit
 * default for each.
 */
package com.jw.iworker.module.erpSystem.cashier.net.parse;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.module.erpSystem.cashier.bean.OrderReturnGoodBean;
import com.jw.iworker.util.JSONParseUtils;

import java.util.ArrayList;
import java.util.List;

public class CashierOrderParse {

    /**
     * Output order follows input order, group by group and then item by item. For example, two
     * groups with 2 and 3 items give five beans, and the first two carry the first group's
     * structure and key.
     */
    public static List<OrderReturnGoodBean> parseConverReturnOrderDetailInfo(JSONArray dataArray) {
        // Null or empty input returns null rather than an empty list, so callers must check for
        // null. A non-empty array whose groups have no data key returns an empty list instead.
        if (dataArray != null && dataArray.size() > 0) {
            List<OrderReturnGoodBean> orderReturnGoodBeans = new ArrayList<>();
            for (int i = 0; i < dataArray.size(); i++) {
                JSONObject goodJson = dataArray.getJSONObject(i);
                // An empty string is used when the group lacks the key, so such a group stamps an
                // empty string rather than null onto its beans.
                String structure = "";
                if (goodJson.containsKey("structure")) {
                    structure = goodJson.getString("structure");
                }
                String objectDataKey = "";
                if (goodJson.containsKey("object_data_key")) {
                    objectDataKey = goodJson.getString("object_data_key");
                }
                if (goodJson.containsKey("data")) {
                    JSONArray jsonArray = goodJson.getJSONArray("data");
                    for (int j = 0; j < jsonArray.size(); j++) {
                        OrderReturnGoodBean orderReturnGoodBean = parseConverReturnOrderGoodInfo(jsonArray.getJSONObject(j));
                        // Null items inside data are skipped rather than added, since the item
                        // parser returns null for them.
                        if (orderReturnGoodBean != null) {
                            orderReturnGoodBean.setStructure(structure);
                            orderReturnGoodBean.setObject_data_key(objectDataKey);
                            orderReturnGoodBeans.add(orderReturnGoodBean);
                        }
                    }
                }
            }
            return orderReturnGoodBeans;
        }
        return null;
    }


    /**
     * Returns null only for a null object. Otherwise a bean is always returned, even one built
     * from an object with none of the expected keys.
     */
    private static OrderReturnGoodBean parseConverReturnOrderGoodInfo(JSONObject jsonGood) {
        if (jsonGood != null) {
            OrderReturnGoodBean orderReturnGoodBean = new OrderReturnGoodBean();

            if (jsonGood.containsKey("sku_id")) {
                orderReturnGoodBean.setSku_id(jsonGood.getString("sku_id"));
            }

            if (jsonGood.containsKey("sku_name")) {
                orderReturnGoodBean.setSku_name(jsonGood.getString("sku_name"));
            }

            if (jsonGood.containsKey("sku_no")) {
                orderReturnGoodBean.setSku_no(jsonGood.getString("sku_no"));
            }

            if (jsonGood.containsKey("unit")) {
                orderReturnGoodBean.setUnit(jsonGood.getString("unit"));
            }

            // These numeric fields use fastjson getDoubleValue, which yields 0 for a present key
            // whose value is null.
            if (jsonGood.containsKey("unit_decimal")) {
                orderReturnGoodBean.setUnit_decimal(jsonGood.getDoubleValue("unit_decimal"));
            }
            if (jsonGood.containsKey("qty")) {
                orderReturnGoodBean.setQty(jsonGood.getDoubleValue("qty"));
            }
            if (jsonGood.containsKey("price")) {
                orderReturnGoodBean.setPrice(jsonGood.getDoubleValue("price"));
            }
            if (jsonGood.containsKey("amount")) {
                orderReturnGoodBean.setAmount(jsonGood.getDoubleValue("amount"));
            }
            if (jsonGood.containsKey("note")) {
                orderReturnGoodBean.setNote(jsonGood.getString("note"));
            }

            if (jsonGood.containsKey("sku_code")) {
                orderReturnGoodBean.setSku_code(jsonGood.getString("sku_code"));
            }
            if (jsonGood.containsKey("sku_pic")) {
                orderReturnGoodBean.setSku_pic(jsonGood.getString("sku_pic"));
            }
            if (jsonGood.containsKey("company_id")) {
                orderReturnGoodBean.setCompany_id(jsonGood.getString("company_id"));
            }
            if (jsonGood.containsKey("description")) {
                orderReturnGoodBean.setDescription(jsonGood.getString("description"));
            }
            if (jsonGood.containsKey("is_free")) {
                orderReturnGoodBean.setIs_free(jsonGood.getString("is_free"));
            }
            if (jsonGood.containsKey("source_bill_id")) {
                orderReturnGoodBean.setSource_bill_id(jsonGood.getString("source_bill_id"));
            }
            if (jsonGood.containsKey("source_entry_id")) {
                orderReturnGoodBean.setSource_entry_id(jsonGood.getString("source_entry_id"));
            }
            if (jsonGood.containsKey("source_object_key")) {
                orderReturnGoodBean.setSource_object_key(jsonGood.getString("source_object_key"));
            }
            if (jsonGood.containsKey("source_object_name")) {
                orderReturnGoodBean.setSource_object_name(jsonGood.getString("source_object_name"));
            }
            if (jsonGood.containsKey("stock_id")) {
                orderReturnGoodBean.setStock_id(jsonGood.getLong("stock_id"));
            }
            if (jsonGood.containsKey("stock_name")) {
                orderReturnGoodBean.setStock_name(jsonGood.getString("stock_name"));
            }
            //商品多位、副单位解析
            orderReturnGoodBean.setRetail_price(JSONParseUtils.getDoubleValue(jsonGood, "retail_price", 0));
            // Unlike the block above, these fields are always set. A missing key gets the default
            // passed as the third argument, so the bean's constructor value for them is always
            // overwritten.
            orderReturnGoodBean.setUnit_cost(JSONParseUtils.getDoubleValue(jsonGood, "unit_cost", 0));
            orderReturnGoodBean.setUsually_price(JSONParseUtils.getDoubleValue(jsonGood, "usually_price", 0));
            orderReturnGoodBean.setOld_price(JSONParseUtils.getDoubleValue(jsonGood, "old_price", 0));
            orderReturnGoodBean.setUsually_old_price(JSONParseUtils.getDoubleValue(jsonGood, "usually_old_price", 0));
            orderReturnGoodBean.setIs_open_multi_unit(JSONParseUtils.getIntValue(jsonGood, "is_open_multi_unit", 0));
            orderReturnGoodBean.setUnit_group_id(JSONParseUtils.getLongValue(jsonGood, "unit_group_id", 0));
            orderReturnGoodBean.setUnit_group_name(JSONParseUtils.getStringValue(jsonGood, "unit_group_name", ""));
            // Accuracy is kept as a String and defaults to "0", not to an empty string like the
            // name fields.
            orderReturnGoodBean.setUsually_unit_accuracy(JSONParseUtils.getStringValue(jsonGood, "usually_unit_accuracy", "0"));
            // Defaults to 1 rather than 0, the only default here that is neither zero nor empty,
            // since a rate of 1 is neutral under multiplication or division.
            orderReturnGoodBean.setUsually_unit_exchange_rate(JSONParseUtils.getDoubleValue(jsonGood, "usually_unit_exchange_rate", 1d));
            orderReturnGoodBean.setUsually_unit_id(JSONParseUtils.getLongValue(jsonGood, "usually_unit_id", 0));
            orderReturnGoodBean.setUsually_unit_name(JSONParseUtils.getStringValue(jsonGood, "usually_unit_name", ""));
            orderReturnGoodBean.setUsually_qty(JSONParseUtils.getDoubleValue(jsonGood, "usually_qty", 0));

            return orderReturnGoodBean;
        }
        return null;
    }


}
