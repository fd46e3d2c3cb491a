/*
 * Builds ErpGoodsTypeModel objects from server JSON and reads stored goods types back through
 * DbHandler to walk a parent-child kind tree. Types are grouped by their parentid field. Listing
 * one level means fetching every type whose parentid equals a given id. Going back up means first
 * loading a type by its id, then listing the level its parentid points to. The by-id lookups
 * return the stored model or null, so callers must handle an unknown id.
 */
package com.jw.iworker.module.erpGoodsOrder.helper;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsTypeModel;

import io.realm.RealmModel;

import java.util.List;

public class ErpGoodsTypeHelper {
    /**
     * 服务器服务商品种类 json（拉取服务商品种类列表 接口）
     * @param dic
     * @return
     */
    public static ErpGoodsTypeModel getGoodsTypeWithDic(JSONObject dic){
        // A new model is always returned. A null dic yields one with only default field values,
        // and any key absent from dic leaves that field untouched rather than cleared.
        ErpGoodsTypeModel model = new ErpGoodsTypeModel();
        if (dic != null) {
            if (dic.containsKey("id")) {
                model.setId(dic.getLongValue("id"));
            }
            if (dic.containsKey("data_id")) {
                model.setData_id(dic.getLongValue("data_id"));
            }
            if (dic.containsKey("company_id")) {
                model.setCompany_id(dic.getLongValue("company_id"));
            }
            if (dic.containsKey("company_name")) {
                model.setCompany_name(dic.getString("company_name"));
            }
            if (dic.containsKey("parentid")) {
                model.setParentid(dic.getLongValue("parentid"));
            }
            if (dic.containsKey("parentname")) {
                model.setParentname(dic.getString("parentname"));
            }
            if (dic.containsKey("long_name")) {
                model.setLong_name(dic.getString("long_name"));
            }
            if(dic.containsKey("long_id")) {
                model.setLong_id(dic.getString("long_id"));
            }
            if (dic.containsKey("name")) {
                model.setName(dic.getString("name"));
            }
            if (dic.containsKey("child_count")) {
                model.setChild_count(dic.getIntValue("child_count"));
            }
            if(dic.containsKey("unit_id")) {
                model.setUnit_id(dic.getLongValue("unit_id"));
            }
            if (dic.containsKey("unit")) {
                // The unit is stored with a leading space, so "kg" becomes " kg". A key present
                // with a JSON null value gives the text " null".
                model.setUnit(" " + dic.getString("unit"));
            }
            if (dic.containsKey("unit_decimal")) {
                model.setUnit_decimal(dic.getString("unit_decimal"));
            }
            if (dic.containsKey("is_detail")) {
                model.setIs_detail(dic.getIntValue("is_detail"));
            }
            if (dic.containsKey("property_name")) {
                model.setProperty_name(dic.getString("property_name"));
            }
        }
        return model;
    }

    /**
     * 获取显示类型的所有数据，一级还是二级 kind
     * @param parentid kind parentid 标识等级，若parentid = 0，等级为 kind 一级， 否则为二级
     * @return
     */

    public static List<ErpGoodsTypeModel> getShowTypeForData(long parentid){

        // Matches on exact equality of parentid, so passing a type's own id returns only its
        // direct children, not deeper levels.
        return DbHandler.findAllWithEqual(ErpGoodsTypeModel.class, "parentid", parentid);
    }

    /**
     * // 获取上一级一览，再次点击回到上一级 kind
     * @param kind_id
     * @return
     */
    public static List<ErpGoodsTypeModel> getBackShowTypeForData(long kind_id){

        // Example: if kind 12 has parentid 3, the result is every type with parentid 3, that is
        // kind 12 and its siblings. An unknown kind_id returns null rather than an empty list.
        RealmModel parentModel = DbHandler.findById(ErpGoodsTypeModel.class, kind_id);
        if (parentModel != null) {
           return getShowTypeForData(((ErpGoodsTypeModel) parentModel).getParentid());
        }
        return null;
    }

    /**
     * // 本地 获取单条数据
     * @param kind_id
     * @return
     */

    public static ErpGoodsTypeModel getGoodsTypeModelForLocal(long kind_id){
        ErpGoodsTypeModel typeModel = (ErpGoodsTypeModel)DbHandler.findById(ErpGoodsTypeModel.class, kind_id);
        if (typeModel != null) {
               return typeModel;
        }
        return null;
    }

    /**
     * Same DbHandler.findById lookup as getGoodsTypeModelForLocal and getGoodsTypeForData. The id
     * passed is the one that is loaded; it is not resolved to its parent here.
     */
    public static ErpGoodsTypeModel getParentModel(long kind_id){
        ErpGoodsTypeModel parentTypeModel = (ErpGoodsTypeModel)DbHandler.findById(ErpGoodsTypeModel.class, kind_id);
        if (parentTypeModel != null) {
            return parentTypeModel;
        }
        return null;

    }

    /**
     * 根据 id 获取种类 kind
     * @param kind_id
     * @return
     */
    public static ErpGoodsTypeModel getGoodsTypeForData(long kind_id){

          return (ErpGoodsTypeModel)DbHandler.findById(ErpGoodsTypeModel.class, kind_id);


    }
}
