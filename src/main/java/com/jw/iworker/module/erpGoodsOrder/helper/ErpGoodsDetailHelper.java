/*
 * Converts goods JSON from the server into the ErpGoodsModel and ErpNewGoodsModel beans, and
 * copies a goods bean into the newer stock model. It also reads and edits two JSON strings held on
 * ErpGoodsModel: batch_number, which holds batch attributes, and custom_params, which holds
 * per-template values such as "qty". All methods are static and keep no state, so the only shared
 * state is the model passed in, which several methods change in place. The JSON text is re-parsed
 * on each call and written back after each change, so an edit made through one method is seen by
 * the next one.
 */
package com.jw.iworker.module.erpGoodsOrder.helper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;
import com.jw.iworker.commonModule.iWorkerTools.custom.selectGoods.model.SimpleListTemplate;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpNewGoodsModel;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.StringUtils;

import java.util.Set;

public class ErpGoodsDetailHelper {

    /**
     * Fills the bean by serializing the JSON and reading it back, so fields whose names match are
     * copied automatically. It keeps the full source JSON, nulls included, as goodsOrigin. The
     * user_defined_fields and discount_price arrays are then stored as their JSON text, because
     * the setters take a String. A null json fails on the first line.
     */
    public static ErpGoodsModel getGoodsWithDic(JSONObject json){
        ErpGoodsModel model = JSON.parseObject(json.toJSONString(), ErpGoodsModel.class);
        model.setGoodsOrigin(JSONObject.toJSONString(json,SerializerFeature.WRITE_MAP_NULL_FEATURES));
        if (json.containsKey("user_defined_fields") && json.get("user_defined_fields") != null){
            model.setUser_defined_fields(json.getJSONArray("user_defined_fields").toJSONString());
        }
        if (json.containsKey("discount_price") && json.get("discount_price") != null){
            model.setDiscount_price(json.getJSONArray("discount_price").toJSONString());
        }
        return model;
    }
    public static ErpNewGoodsModel getStockGoodsWithDic(JSONObject json){
        return JSON.parseObject(json.toJSONString(), ErpNewGoodsModel.class);
    }

    /**
     * Copies a goods bean into the stock model field by field, because many names differ: name
     * becomes sku_name, number becomes sku_no, stripe_code becomes sku_code, id becomes sku_id and
     * bmiddle_pic becomes sku_pic.
     */
    public static ErpNewGoodsModel changeGoodsModel(ErpGoodsModel model){
        ErpNewGoodsModel newGoodsModel = new ErpNewGoodsModel();
        newGoodsModel.setSku_name(model.getName());
        newGoodsModel.setParentname(model.getParentname());
        newGoodsModel.setProperty_value(model.getProperty_value());
        newGoodsModel.setSku_no(model.getNumber());
        newGoodsModel.setSku_code(model.getStripe_code());
        newGoodsModel.setSku_id(model.getId());
        newGoodsModel.setSku_pic(model.getBmiddle_pic());
        newGoodsModel.setUnit(model.getUnit());
        newGoodsModel.setAddType(model.getAddType());
        // A zero taking quantity becomes 1, so the new line starts with one unit; any other value,
        // such as 3, is copied as it is.
        newGoodsModel.setTaking_qty(model.getTaking_qty() == 0 ?1:model.getTaking_qty());
        newGoodsModel.setBatch_number(model.getBatch_number());
        newGoodsModel.setUnit_decimal(model.getUnit_decimal());
        newGoodsModel.setSku_is_open_batch(model.getIs_open_batch());
        newGoodsModel.setSku_batch_type(model.getBatch_type());
        newGoodsModel.setSku_batch_number_rule_id(model.getBatch_number_rule_id());
        newGoodsModel.setUnit_group_name(model.getUnit_group_name());
        newGoodsModel.setUnit_group_id(model.getUnit_group_id());
        newGoodsModel.setBase_unit_id(model.getBase_unit_id());
        newGoodsModel.setBase_unit_name(model.getBase_unit_name());
        newGoodsModel.setUsually_unit_id(model.getUsually_unit_id());
        newGoodsModel.setUsually_unit_name(model.getUsually_unit_name());
        newGoodsModel.setUsually_unit_exchange_rate(model.getUsually_unit_exchange_rate());
        newGoodsModel.setUsually_unit_accuracy(model.getUsually_unit_accuracy());
        newGoodsModel.setIs_open_multi_unit(model.getIs_open_multi_unit());
        return newGoodsModel;
    }
    /**
     * Flattens a JSON object into "key:value" pairs joined by commas, so
     * {"color":"red","size":"L"} gives the pairs color:red and size:L joined by a comma. The pairs
     * come in the order of the object's key set.
     */
    public static String getPropertyValueString(String json){
        // The cast fails if the text parses to something other than an object, such as an array. A
        // null parse result returns "".
        JSONObject object = (JSONObject) JSONObject.parse(json);
        if(object==null)
        return "";
        StringBuffer buffer = new StringBuffer();
        Set<String> strings = object.keySet();
        if(strings == null){
            return "";
        }
        for(String key :strings){
            buffer.append(key+":");
            buffer.append(object.getString(key)+",");
        }
        // This drops the trailing comma. An empty object adds nothing, so the buffer does not end
        // with a comma and the method returns "".
        return buffer.toString().endsWith(",") ? buffer.substring(0,buffer.length()-1) : "";
    }
    /**
     * Returns the value stored under key in the model's batch_number JSON. It returns "" if the
     * model, key or batch JSON is blank, if the key is not found in any form, or if any exception
     * is thrown while parsing or reading.
     */
    public static String getBatchNumberItem(ErpGoodsModel model,String key){
        if(model == null || StringUtils.isBlank(key)){
            return "";
        }
        String batchNumber = model.getBatch_number();
        if(StringUtils.isBlank(batchNumber)){
            return "";
        }
        try {
            JSONObject jsonObject = JSONObject.parseObject(batchNumber);
            // A key that is present is returned straight away. Only when it is missing are the
            // alternative keys below tried.
            if(jsonObject.containsKey(key)){
                return jsonObject.getString(key);
            } else if("production_batch".equals(key)) {      //  商品库存老数据“生产批号”字段是"produce_batchno"
                String produceBatchNo = jsonObject.getString("produce_batchno");
                // The value is copied under the current key and batch_number is rewritten, so the
                // next lookup of this key on the same model finds it at once. The same write-back
                // is done for production_cycle and sku_no, but not for producing_area_name.
                jsonObject.put("production_batch", produceBatchNo);
                model.setBatch_number(jsonObject.toJSONString());
                return produceBatchNo;
            } else if("production_cycle".equals(key)) {     //  商品库存老数据“生产周期”字段是"produce_cycle"
                String produceCycle = jsonObject.getString("produce_cycle");
                jsonObject.put("production_cycle", produceCycle);
                model.setBatch_number(jsonObject.toJSONString());
                return produceCycle;
            } else if("producing_area_name".equals(key)) {  //  商品库存老数据“生产地”字段是"origin_place"
                return jsonObject.getString("origin_place");
            } else if("sku_no".equals(key)){             //商品库存老数据筛选单中"商品编码"字段是"batch_no"
                String skuNO=jsonObject.getString("batch_no");
                jsonObject.put("sku_no", skuNO);
                model.setBatch_number(jsonObject.toJSONString());
                return skuNO;
            }
        } catch (Exception e) {
            return "";
        }
        return "";
    }
    /**
     * 获得商品于模板中的数量
     * @param model
     * @return
     */
    public static double getGoodsCustomQty(ErpGoodsModel model){
        if(model == null)
            return 0;
        String ustomString = model.getCustom_params();
        if(StringUtils.isNotBlank(ustomString)){
            JSONObject jsonObject = JSONObject.parseObject(ustomString);
            if(jsonObject.containsKey("qty")){
                return ErpNumberHelper.converDouble(jsonObject.getString("qty"));
            }
        }
        return 0;
    }

    /**
     * 设置商品于模板中的数量
     * @param model
     * @return
     */
    public static boolean setGoodsCustomQty(ErpGoodsModel model,double qty){
        if(model == null)
            return false;
        String qtyString = ErpNumberHelper.getKeepDecimalNumStr(qty,model.getUnit_decimal());
        String ustomString = model.getCustom_params();
        // When there are no params yet, a new object holding only qty is created.
        if(!StringUtils.isNotBlank(ustomString)){
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("qty",qtyString);
            model.setCustom_params(jsonObject.toJSONString());
            return true;
        }else{
            JSONObject jsonObject = JSONObject.parseObject(ustomString);
            if(jsonObject != null){
                jsonObject.put("qty",qtyString);
                model.setCustom_params(jsonObject.toJSONString());
                return true;
            }
        }
        return false;
    }
    /**
     *  用于订货单时对下单数量的设置
     * @param model
     * @param qty
     * @param fieldName
     * @return
     */
    public static boolean setGoodsCustomDbFiledName(ErpGoodsModel model,String qty,String fieldName){
        if(model == null)
            return false;
        String customString = model.getCustom_params();
        if(!StringUtils.isNotBlank(customString)){
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(fieldName,qty);
            model.setCustom_params(jsonObject.toJSONString());
            return true;
        }else{
            JSONObject jsonObject = JSONObject.parseObject(customString);
            if(jsonObject != null){
                jsonObject.put(fieldName,qty);
                model.setCustom_params(jsonObject.toJSONString());
                return true;
            }
        }
        return false;
    }
    /**
     * 指定物品在模板内删除数量
     * @param model
     */
    public static void removeGoodsCustomQty(ErpGoodsModel model){
        if(model == null)
            return ;
        String ustomString = model.getCustom_params();
        if(StringUtils.isNotBlank(ustomString)){
            JSONObject jsonObject = JSONObject.parseObject(ustomString);
            if(jsonObject != null && jsonObject.containsKey("qty")){
                jsonObject.remove("qty");
                model.setCustom_params(jsonObject.toJSONString());
            }
        }
    }

    /**
     * 查找模板中 qty
     * @param simpleListTemplate
     * @return
     */
    public static  String getDbFiledNameLikeQTY(SimpleListTemplate simpleListTemplate){
        if(simpleListTemplate == null || !CollectionUtils.isNotEmpty(simpleListTemplate.getSimpleTemplates())){
            return null;
        }
        for(TemplateViewItemBean item : simpleListTemplate.getSimpleTemplates()){
            final String dbFieldName = item.getDb_field_name();
            if(dbFieldName.contains("qty")){
                return dbFieldName;
            }
        }
        return null;
    }
}
