/*
 * Builds an ErpUserInfoStoresModel from the server's store-info JSON and attaches details of a
 * user held in the local database. Plain fields are copied key by key. The nested member_list
 * array goes through getStoreNumberForNet into ErpStoreNumberModel items, and stock_list is bound
 * by fastjson into ErpStockInfoModel items. After parsing, a MyUser is loaded via DbHandler using
 * the id saved under the "iworker.userid" preference, and that user's name and phone are copied
 * onto the model.
 */
package com.jw.iworker.module.erpGoodsOrder.helper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.module.erpGoodsOrder.model.ErpStockInfoModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpStoreNumberModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpUserInfoStoresModel;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ErpUserInfoStoreHelper {
    /**
     *  网络请求得到的用户仓储信息
     * @param object
     * @return
     */
    public static ErpUserInfoStoresModel getUserInfoFopDrc(JSONObject object){
       // A null object returns an empty model and also skips the user lookup, since every step
       // below sits inside the null check.
       ErpUserInfoStoresModel userInfoModel = new ErpUserInfoStoresModel();
        if (object != null) {
            if (object.containsKey("id")) {
                userInfoModel.setId(object.getLongValue("id"));
            }
            if (object.containsKey("company_id")) {
                userInfoModel.setCompany_id(object.getLongValue("company_id"));
            }
            if (object.containsKey("company_name")) {
                userInfoModel.setCompany_name(object.getString("company_name"));
            }
            if (object.containsKey("name")) {
                userInfoModel.setName(object.getString("name"));
            }
            if (object.containsKey("full_char")) {
                userInfoModel.setFull_char(object.getString("full_char"));
            }
            if (object.containsKey("first_char")) {
                userInfoModel.setFirst_char(object.getString("first_char"));
            }
            if (object.containsKey("store_status_id")) {
                userInfoModel.setStore_status_id(object.getLongValue("store_status_id"));
            }
            if (object.containsKey("store_status_name")) {
                userInfoModel.setStore_status_name(object.getString("store_status_name"));
            }
            if (object.containsKey("province")) {
                userInfoModel.setProvince(object.getString("province"));
            }
            if (object.containsKey("city")) {
                userInfoModel.setCity(object.getString("city"));
            }
            if (object.containsKey("county")) {
                userInfoModel.setCounty(object.getString("county"));
            }
            if (object.containsKey("address")) {
                userInfoModel.setAddress(object.getString("address"));
            }
            if (object.containsKey("master_id")) {
                userInfoModel.setMaster_id(object.getLongValue("master_id"));
            }
            if (object.containsKey("master_name")) {
                userInfoModel.setMaster_name(object.getString("master_name"));
            }
            if (object.containsKey("phone")) {
                userInfoModel.setPhone(object.getString("phone"));
            }
            if (object.containsKey("member_id")) {
                userInfoModel.setMember_id(object.getString("member_id"));
            }
            if (object.containsKey("member_name")) {
                userInfoModel.setMember_name(object.getString("member_name"));
            }
            if (object.containsKey("is_delete")) {
                // is_delete and is_master are read as ints. A key holding null gives 0 through
                // getIntValue.
                userInfoModel.setIs_delete(object.getIntValue("is_delete"));
            }
            if (object.containsKey("store_name")) {
                userInfoModel.setStore_name(object.getString("store_name"));
            }
            if (object.containsKey("default_stock_id")) {
                userInfoModel.setDefault_stock_id(object.getLongValue("default_stock_id"));
            }
            if (object.containsKey("default_stock_name")) {
                userInfoModel.setDefault_stock_name(object.getString("default_stock_name"));
            }
            if (object.containsKey("is_master")) {
                userInfoModel.setIs_master(object.getIntValue("is_master"));
            }

            if (object.containsKey("user_id")) {
                userInfoModel.setUser_id(object.getLongValue("user_id"));
            }

            if (object.containsKey("con_dept_id")) {
                userInfoModel.setCon_dept_id(object.getLongValue("con_dept_id"));
            }
            if (object.containsKey("con_dept_name")) {
                userInfoModel.setCon_dept_name(object.getString("con_dept_name"));
            }
            if (object.containsKey("members")) {
                // members is kept as its raw string value, while member_list is parsed into
                // objects.
                userInfoModel.setMembers(object.getString("members"));
            }
            if (object.containsKey("member_list")) {
                // If the key exists but holds null, getJSONArray returns null, the helper then
                // returns null, and member_list is left unset.
                JSONArray member_list = object.getJSONArray("member_list");
                List<ErpStoreNumberModel> storeModelList = getStoreNumberForNet(member_list);
                if (storeModelList != null) {
                    userInfoModel.setMember_list(storeModelList);
                }
            }
            // A malformed stock_list only prints a stack trace. stock_list stays unset, the fields
            // already copied are kept, and the method still goes on to the user lookup.
            try {
                if (object.containsKey("stock_list")) {
                    List<ErpStockInfoModel> stockInfoModels =
                            JSON.parseArray(object.getString("stock_list"), ErpStockInfoModel.class);
                    if (stockInfoModels != null) {
                        userInfoModel.setStock_list(stockInfoModels);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            // The preference default 0L is used when no id is stored. If no MyUser matches the id,
            // user_name and user_phone are left unset.
            MyUser myUser = (MyUser) DbHandler.findById(MyUser.class,
                    ((Long) PreferencesUtils.getPreferenceValue("iworker.userid", Long.valueOf(0L))).longValue());
            if (myUser != null) {
                userInfoModel.setUser_name(myUser.getName());
                // A blank or null phone is stored as an empty string, so user_phone is never null
                // once a user is found.
                if (StringUtils.isNotBlank(myUser.getPhone())) {
                    userInfoModel.setUser_phone(myUser.getPhone());
                } else {
                    userInfoModel.setUser_phone("");
                }
            }
        }
        return userInfoModel;
    }
    /**
     * 网络请求 member_list
     * @param jsonArray
     * @return
     */

    private static List<ErpStoreNumberModel>  getStoreNumberForNet(JSONArray jsonArray){
        // Returns null for a null array rather than an empty list. The caller checks for that to
        // leave member_list untouched.
        if (jsonArray != null) {
            List<ErpStoreNumberModel> modelList = new ArrayList<>();
            int length = jsonArray.size();
            JSONObject jsonObject = null;
            for (int i = 0; i < length; i++) {
                jsonObject = jsonArray.getJSONObject(i);
                // Null elements are skipped, so the result may hold fewer items than the array.
                if (jsonObject == null) {
                    continue;
                }
                ErpStoreNumberModel model = new ErpStoreNumberModel();
                if(jsonObject.containsKey("id")) {
                    model.setId(jsonObject.getLongValue("id"));
                }

                // This key is camelCase, unlike the snake_case keys used for the other fields, so
                // it is copied only when the JSON spells it fullName.
                if (jsonObject.containsKey("fullName")){
                    model.setFullName(jsonObject.getString("fullName"));
                }

                if (jsonObject.containsKey("first_char")) {
                    model.setFirst_char(jsonObject.getString("first_char"));
                }

                if (jsonObject.containsKey("full_char")) {
                    model.setFull_char(jsonObject.getString("full_char"));
                }
                modelList.add(model);
            }
            return modelList;
        }
        return null;
    }
}
