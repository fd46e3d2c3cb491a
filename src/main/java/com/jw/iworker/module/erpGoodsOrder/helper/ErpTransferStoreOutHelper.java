/*
 * Parses server JSON into store models for goods transfers. One method fills an
 * ErpTransferStoreOutModel from a single object. The others turn an array of per-store stock
 * entries into ErpAssignStoreModel items and filter them by usable quantity. parseFromJsonArray
 * hands each non-null array element to getAssignStoreModelWithDic, and getHasRestCount can then be
 * applied to that list to keep only entries with stock left. Every method returns a new model or
 * list, never null.
 */
package com.jw.iworker.module.erpGoodsOrder.helper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.module.ShopSales.ShopSalesUtil;
import com.jw.iworker.module.erpGoodsOrder.model.ErpAssignStoreModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpTransferStoreOutModel;
import com.jw.iworker.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class ErpTransferStoreOutHelper {
    /**
     *  调出仓储点
     * @param jsonObject
     * @return
     */
    public static ErpTransferStoreOutModel parseTransferStoreOutModelWithDic(JSONObject jsonObject){
        // A null jsonObject yields an empty model. Each field is copied only when its key is
        // present, so missing keys keep the model's defaults.
        ErpTransferStoreOutModel outModel = new ErpTransferStoreOutModel();
        if (jsonObject != null) {
            if (jsonObject.containsKey("status_name")) {
                outModel.setStatus_name(jsonObject.getString("status_name"));
            }
            if (jsonObject.containsKey("address")) {
                outModel.setAddress(jsonObject.getString("address"));
            }
            if (jsonObject.containsKey("master_name")){
                outModel.setMaster_name(jsonObject.getString("master_name"));
            }
            if (jsonObject.containsKey("default_stock_id")){
                // default_stock_id is read as an int here, while company_id, master_id and id are
                // read as longs.
                outModel.setDefault_stock_id(jsonObject.getIntValue("default_stock_id"));
            }
            if (jsonObject.containsKey("company_id")){
                outModel.setCompany_id(jsonObject.getLongValue("company_id"));
            }
            if (jsonObject.containsKey("city")){
                outModel.setCity(jsonObject.getString("city"));
            }
            if (jsonObject.containsKey("phone")){
                outModel.setPhone(jsonObject.getString("phone"));
            }
            if (jsonObject.containsKey("county")){
                outModel.setCounty(jsonObject.getString("county"));
            }

            if (jsonObject.containsKey("province")){
                outModel.setProvince(jsonObject.getString("province"));
            }

            if (jsonObject.containsKey("first_char")){
                outModel.setFirst_char(jsonObject.getString("first_char"));
            }

            if (jsonObject.containsKey("master_id")){
                outModel.setMaster_id(jsonObject.getLongValue("master_id"));
            }

            if (jsonObject.containsKey("member_id")){
                outModel.setMember_id(jsonObject.getString("member_id"));
            }

            if (jsonObject.containsKey("status_id")){
                // status_id and stock_is_auto are read as Boolean values, unlike the numeric ids
                // around them.
                outModel.setStatus_id(jsonObject.getBoolean("status_id"));
            }

            if (jsonObject.containsKey("location")){
                outModel.setLocation(jsonObject.getString("location"));
            }

            if (jsonObject.containsKey("id")){
                outModel.setId(jsonObject.getLongValue("id"));
            }

            if (jsonObject.containsKey("default_stock_name")){
                outModel.setDefault_stock_name(jsonObject.getString("default_stock_name"));
            }

            if (jsonObject.containsKey("member_name")){
                outModel.setMember_name(jsonObject.getString("member_name"));
            }

            if (jsonObject.containsKey("full_char")){
                outModel.setFull_char(jsonObject.getString("full_char"));
            }

            if (jsonObject.containsKey("name")){
                outModel.setName(jsonObject.getString("name"));
            }

            if (jsonObject.containsKey("stock_is_auto")){
                outModel.setStock_is_auto(jsonObject.getBoolean("stock_is_auto"));
            }

            if (jsonObject.containsKey("store_type_id")){
                outModel.setStore_type_id(jsonObject.getString("store_type_id"));
            }
        }
        return outModel;


    }

    public static List<ErpAssignStoreModel> parseFromJsonArray(JSONArray jsonArray){
        List<ErpAssignStoreModel> modelList = new ArrayList<>();
        // An empty input gives an empty list, never null, so callers can iterate the result
        // directly.
        if (CollectionUtils.isEmpty(jsonArray)) {
            return modelList;
        }
        int length = jsonArray.size();
        JSONObject jsonObject = null;
        for (int i = 0; i < length; i++) {
            // Null entries are skipped, so the output can be shorter than the input and its
            // indexes need not line up with the array.
            jsonObject = jsonArray.getJSONObject(i);
            if (jsonObject == null) {
                continue;
            }
            ErpAssignStoreModel model = getAssignStoreModelWithDic(jsonObject);
            modelList.add(model);
        }
        return modelList;
    }

    /**
     * Returns a new list and leaves the input list unchanged. Only entries with can_user_qty
     * strictly above zero are kept.
     */
    public static List<ErpAssignStoreModel> getHasRestCount(List<ErpAssignStoreModel> assignStoreModels){
        List<ErpAssignStoreModel> modelList = new ArrayList<>();
        if (CollectionUtils.isEmpty(assignStoreModels)) {
            return modelList;
        }
        int length =assignStoreModels.size();
        ErpAssignStoreModel model = null;
        for (int i = 0; i < length; i++) {
            model = assignStoreModels.get(i);
            // Example: usable quantities 3.0, 0.0 and -1.5 keep only the first entry, because zero
            // and negative both count as no stock left.
            if (model.getCan_user_qty()> 0) {
                modelList.add(model);
            }
        }
        return modelList;
    }


    /**
     * No null check is made on jsonObject, so callers must pass a non-null object.
     * parseFromJsonArray filters out nulls before calling.
     */
    public static ErpAssignStoreModel getAssignStoreModelWithDic(JSONObject jsonObject){
        ErpAssignStoreModel storeModel = new ErpAssignStoreModel();
        if (jsonObject.containsKey("qty")) {
            storeModel.setQty(jsonObject.getDoubleValue("qty"));
        }
        if (jsonObject.containsKey("can_user_qty")) {
            storeModel.setCan_user_qty(jsonObject.getDoubleValue("can_user_qty"));
        }
        if (jsonObject.containsKey("sku_id")) {
            storeModel.setSku_id(jsonObject.getLongValue("sku_id"));
        }

        if (jsonObject.containsKey("stock_id")){
            storeModel.setStock_id(jsonObject.getLongValue("stock_id"));
        }

        if (jsonObject.containsKey("stock_name")) {
            storeModel.setStock_name(jsonObject.getString("stock_name"));
        }

        if (jsonObject.containsKey("stock_id")){
            storeModel.setStock_id(jsonObject.getLongValue("stock_id"));
        }

        if (jsonObject.containsKey("stock_name")) {
            storeModel.setStock_name(jsonObject.getString("stock_name"));
        }

        if (jsonObject.containsKey("unit")){
            // As in the goods type parser, the unit gets a leading space, so "pcs" becomes " pcs".
            // A JSON null value becomes " null".
            storeModel.setUnit(" " + jsonObject.getString("unit"));
        }

        if (jsonObject.containsKey("store_id")){
            storeModel.setStore_id(jsonObject.getLongValue("store_id"));
        }

        if (jsonObject.containsKey("store_name")) {
            storeModel.setStore_name(jsonObject.getString("store_name"));
        }
        if (jsonObject.containsKey("unit_decimal")){
            // unit_decimal is an int here, whereas ErpGoodsTypeHelper stores the same key as a
            // string.
            storeModel.setUnit_decimal(jsonObject.getIntValue("unit_decimal"));
        }

        // lng and lat are read as doubles. When absent, they keep the model's initial values.
        if (jsonObject.containsKey("lng")){
            storeModel.setLng(jsonObject.getDoubleValue("lng"));
        }
        if (jsonObject.containsKey("lat")){
            storeModel.setLat(jsonObject.getDoubleValue("lat"));
        }
        // Unlike the fields above, these three are set on every call, with "0", "" and 0L passed
        // to ShopSalesUtil as fallback values.
        storeModel.setIs_detail(ShopSalesUtil.getStringValue(jsonObject, "is_detail", "0"));
        storeModel.setPosition_name(ShopSalesUtil.getStringValue(jsonObject, "position_name", ""));
        storeModel.setPosition_id(ShopSalesUtil.getLongValue(jsonObject, "position_id", 0L));
        return storeModel;
    }

}
