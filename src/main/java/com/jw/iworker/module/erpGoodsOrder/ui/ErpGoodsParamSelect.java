/*
 * Tracks which combination of property values is selected across one item's goods variants and
 * finds the variant that matches it. The constructor turns each model's property_value JSON into a
 * "key-value,key-value" string, using the keys of the starting JSON in their order. isCanSelect
 * checks a one-key change against these strings, and reChooseExistParam jumps to the first variant
 * that contains a given pair. getCurrentGoodsModel looks the model up by the current JSON.
 * currentJson starts as the same object as the starting JSON, so changing the selection also
 * changes that object.
 */
package com.jw.iworker.module.erpGoodsOrder.ui;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ErpGoodsParamSelect {

    private ErpGoodsModel currentGoods;
    private JSONObject currentJson;
    private JSONObject preJson;
    private List<String> paramList;
    /**
     * Keyed by the parsed property JSON. When two models have equal property values, the later one
     * replaces the earlier here, while both strings stay in paramList.
     */
    private Map<JSONObject,ErpGoodsModel> goodsModelMap;

    public ErpGoodsParamSelect(JSONObject pre, List<ErpGoodsModel> goodsModels){
        preJson = pre;
        currentJson = preJson;
        paramList = getParamListFromGoodsList(goodsModels);
    }

    /**
     * Only models whose property_value parses to an object with a non-null value for at least one
     * starting key are kept. The map is created lazily, so it stays null when no model qualifies.
     */
    private List<String> getParamListFromGoodsList(List<ErpGoodsModel> goodsModels){
        paramList = new ArrayList<>();
        for(ErpGoodsModel goodsModel : goodsModels){
            String property_value = goodsModel.getProperty_value();
            JSONObject jsonObject = JSON.parseObject(property_value);
            if(jsonObject != null){
                String param = joinParamToStringWithSeparator(jsonObject);
                if(param != null && param.length() > 0){
                    paramList.add(param);
                    if(goodsModelMap == null){
                        goodsModelMap = new HashMap<>();
                    }
                    goodsModelMap.put(jsonObject,goodsModel);
                }
            }
        }
        return paramList;
    }


    /**
     * 更改选中的属性值时不影响其它已选属性
     * @param key
     * @param value
     * @return true 表示有该组合的属性值可选，false表示没有此项
     */
    public boolean isCanSelect(String key,String value){
        // Works on a clone so the check leaves the selection unchanged. Only keys already in the
        // current JSON can be tested; any other key returns false.
        JSONObject copy = currentJson.clone();
        if(copy.containsKey(key)){
            copy.put(key,value);
            String newParam = joinParamToStringWithSeparator(copy);

            if(newParam != null && newParam.length() > 0 && paramList.contains(newParam)){
                return true;
            }
        }
        return false;
    }

    /**
     * Keys come from this.preJson rather than the argument, so every string uses the same key
     * order, and keys with null values are skipped. For example, {color:red, size:L} gives
     * "color-red,size-L" after the trailing comma is cut.
     */
    private String joinParamToStringWithSeparator(JSONObject preJson){
        String changedParam = "";
        Set<String> keySet = this.preJson.keySet();
        for (Object ob: keySet) {
            String key = ob.toString();
            String value = preJson.getString(key);
            if(value != null){
                String aParam = key + "-" + value+",";
                changedParam += aParam;
            }
        }
        if(changedParam.length() > 0){
            changedParam = changedParam.substring(0,changedParam.length()-1);
        }
        return changedParam;
    }

    /**
     * Updates only keys that already exist, without checking whether any variant has the resulting
     * combination.
     */
    public void resetSelectedParam(String key,String value){
        if(currentJson.containsKey(key)){
            currentJson.put(key,value);
        }
    }

    /**
     * 重新选择已有属性值
     * @param key
     * @param value
     */
    public void reChooseExistParam(String key,String value){
        // Wrapping the pair and each string in commas matches whole pairs only, so "size-L"
        // matches ",color-red,size-L," but not ",size-XL,". The first matching variant's pairs are
        // then all copied into the current selection.
        String selectStr = key + "-" + value;
        for (String param:paramList) {
            if(("," + param + ",").contains("," + selectStr + ",")){
                String[] split = param.split(",");
                for(String item:split){
                    String[] strings = item.split("-");
                    String keyStr = strings[0];
                    String valueStr = strings[1];
                    currentJson.put(keyStr,valueStr);
                }
                break;
            }
        }
    }

    public ErpGoodsModel getCurrentGoodsModel(){
        // Returns null when no variant was parsed, or when no variant matches the current JSON.
        return goodsModelMap == null ? null : goodsModelMap.get(currentJson);
    }

    public JSONObject getCurrentParamJson(){
        return currentJson;
    }
}
