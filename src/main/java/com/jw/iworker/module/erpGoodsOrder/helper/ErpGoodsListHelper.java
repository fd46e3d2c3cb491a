/*
 * Converts between the server's goods list JSON and lists of ErpGoodsModel. Parsing goes from the
 * page fields to the sku_list array and then to ErpGoodsDetailHelper.getGoodsWithDic for each
 * item. In the other direction, saved order lines in ErpNewGoodsModel form are turned back into
 * goods beans and grouped into purchased and free goods.
 */
package com.jw.iworker.module.erpGoodsOrder.helper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsListModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpNewGoodsModel;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ErpGoodsListHelper {

    /**
     * A null input still returns an empty list model, not null. Paging fields are copied only when
     * present.
     */
    public static ErpGoodsListModel getGoodsListWithDic(JSONObject jsonObject){
        ErpGoodsListModel listModel = new ErpGoodsListModel();
        if (jsonObject != null){
            if (jsonObject.containsKey("page")){
                listModel.setPage(jsonObject.getIntValue("page"));
            }
            if (jsonObject.containsKey("total")){
                listModel.setTotal(jsonObject.getIntValue("total"));
            }
            if (jsonObject.containsKey("pages")){
                listModel.setPages(jsonObject.getIntValue("pages"));
            }
            if (jsonObject.containsKey("sku_list")){
                // getGoodsModels returns null after a parse error, so sku_list can end up null
                // even though the key was present.
                listModel.setSku_list(getGoodsModels(jsonObject));
            }
        }
        return listModel;
    }

    /**
     * Builds one goods bean for each non-null sku_list entry. A missing or empty array gives an
     * empty list. Any exception prints the stack trace, shows a short toast and returns null
     * instead of a partial list.
     */
    public static List<ErpGoodsModel> getGoodsModels(JSONObject jsonObject){
        try {
            JSONArray jsonArray = jsonObject.getJSONArray("sku_list");
            List<ErpGoodsModel> modelListlist = new ArrayList<>();
            ErpGoodsModel goodsModel;
            if (jsonArray != null && jsonArray.size() > 0){
                for (int i = 0 ; i  < jsonArray.size() ; i ++){
                    JSONObject item = jsonArray.getJSONObject(i);
                    if (item != null){
                        goodsModel = ErpGoodsDetailHelper.getGoodsWithDic(item);
                        if (goodsModel != null){
                            modelListlist.add(goodsModel);
                        }
                    }
                }
            }
            return modelListlist;
        }catch (Exception e){
            e.printStackTrace();
            ToastUtils.showShort("数据结构异常");
        }
        return null;
    }


    /**
     * Converts order lines back into goods beans and groups them by whether they are free. It
     * returns null for a null or empty list. A map key is added only when its group has at least
     * one line, so a list of only purchased lines has no "free_goods" entry, and a list of only
     * nulls gives an empty map.
     */
    public static Map<String,List<ErpGoodsModel>> ErpMyOrderToGoodsListModel(List<ErpNewGoodsModel> list){
        if(CollectionUtils.isNotEmpty(list)){
            Map<String,List<ErpGoodsModel>> modelListlist = new HashMap<>();
            List<ErpGoodsModel> goodsModels = null;
            List<ErpGoodsModel> freeGoodsModels = null;
            for(ErpNewGoodsModel item : list){
                if(item == null)
                    continue;
                // The JSON round trip first copies every field whose name is the same in both
                // models. The setters below then fill the fields whose names differ.
                ErpGoodsModel goodsModel = JSON.parseObject(JSONObject.toJSON(item).toString(),ErpGoodsModel.class);
                goodsModel.setName(item.getSku_name());
                goodsModel.setParentname(item.getParentname());
                goodsModel.setProperty_value(item.getProperty_value());
                goodsModel.setNumber(item.getSku_no());
                goodsModel.setStripe_code(item.getSku_code());
                goodsModel.setId(item.getSku_id());
                // The model has only one picture URL, so it is used for all three picture sizes.
                goodsModel.setBmiddle_pic(item.getSku_pic());
                goodsModel.setOriginal_pic(item.getSku_pic());
                goodsModel.setThumbnail_pic(item.getSku_pic());
                goodsModel.setUnit(item.getUnit());
                goodsModel.setAddType(item.getAddType());
                goodsModel.setTaking_qty(item.getTaking_qty());
                // The order line's own id becomes entry_id, and the goods id comes from sku_id.
                // Its qty becomes the cart number.
                goodsModel.setEntry_id(item.getId());
                goodsModel.setStock_qty(item.getStock_qty());
                goodsModel.setCartnNumber(item.getQty());
                goodsModel.setBatch_number(item.getBatch_number());
                goodsModel.setIs_open_batch(item.getSku_is_open_batch());

                goodsModel.setBatch_type(item.getSku_batch_type());
                goodsModel.setBatch_number_rule_id(item.getSku_batch_number_rule_id());

                goodsModel.setStock_id(item.getStock_id());
                goodsModel.setStock_name(item.getStock_name());
                goodsModel.setData_id(item.getData_id());
                goodsModel.setPosition_name(item.getPosition_name());
                goodsModel.setPosition_id(item.getPosition_id());

                // Lines with is_free == 1 go into the free group, and all other lines go into the
                // buy group.
                if(item.getIs_free() == 1) {
                    if(freeGoodsModels == null)
                        freeGoodsModels = new ArrayList<>();
                    freeGoodsModels.add(goodsModel);
                } else {
                    if(goodsModels == null)
                        goodsModels = new ArrayList<>();
                    goodsModels.add(goodsModel);
                }
            }
            if(goodsModels != null){
                modelListlist.put("buy_goods",goodsModels);
            }
            if(freeGoodsModels != null) {
                modelListlist.put("free_goods",freeGoodsModels);
            }

            return modelListlist;
        }
        return null;
    }
}
