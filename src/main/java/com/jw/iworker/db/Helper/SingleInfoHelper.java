/*
 * Turns a sign-in JSON object from the server into a MySignInfo, starting from a copy of the
 * stored record with the same id when one exists and otherwise from a new object carrying only
 * that id. Only keys present in the JSON overwrite fields, so absent keys keep their stored
 * values. Nested user, task, customer and picture objects are converted by their own helpers. The
 * realm is obtained before the lookup and handed to closeReadRealm only after the update, and
 * nothing is written back to the database here.
 */
package com.jw.iworker.db.Helper;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.model.New.MySignInfo;
import com.jw.iworker.db.model.New.MyUser;

import io.realm.Realm;

public class SingleInfoHelper extends DbHelper {

    public static MySignInfo singleInfoWithDictionary(JSONObject dic) {
        // A missing or null id yields 0 from getLongValue, so such input is looked up, and
        // created, with id 0.
        long id = dic.getLongValue("id");
        Realm realm = getRealm();
        MySignInfo realmObject = findById(realm, MySignInfo.class, id);
        MySignInfo returnItem;
        if (realmObject == null) {
            returnItem = new MySignInfo();
            returnItem.setId(id);
        } else {
            // copyFromRealm gives a detached copy, so the field changes below do not touch the
            // stored record, and the object stays usable after the realm goes to closeReadRealm.
            returnItem = realm.copyFromRealm(realmObject);
        }

        updateSingleInfoWithDictionary(returnItem, dic);
        closeReadRealm(realm);
        return returnItem;
    }

    private static void updateSingleInfoWithDictionary(MySignInfo singInfo, JSONObject dic) {
        if (dic.containsKey("user")) {
            JSONObject obj = dic.getJSONObject("user");
            if (obj != null) {
                MyUser user = UserHelper.userWithDictionary(obj);
                singInfo.setUser(user);
            }

        }

        if (dic.containsKey("lng")) {
            singInfo.setLng(dic.getDoubleValue("lng"));
        }

        if (dic.containsKey("lat")) {
            singInfo.setLat(dic.getDoubleValue("lat"));
        }
        if (dic.containsKey("address")) {
            singInfo.setAddress(dic.getString("address"));
        }

        if (dic.containsKey("date")) {
            singInfo.setDate(dic.getDoubleValue("date"));
            singInfo.setLastreply(dic.getDoubleValue("date"));
        }
        if (dic.containsKey("task_post_id")) {
            singInfo.setTask_post_id(dic.getLongValue("task_post_id"));
        }
        if (dic.containsKey("outing_post_id")) {
            singInfo.setOuting_post_id(dic.getLongValue("outing_post_id"));
        }
        if (dic.containsKey("post_comment_id")) {
            singInfo.setPost_comment_id(dic.getLongValue("post_comment_id"));
        }
        if (dic.containsKey("address_id")) {
            singInfo.setAddress_id(dic.getLongValue("address_id"));
        }
        if (dic.containsKey("company_name")) {
            singInfo.setCompany_name(dic.getString("company_name"));
        }

        // This is read after the top-level company_name, so a company object's name wins: with
        // company_name "A" and company {"company_name":"B"}, the result holds "B".
        if (dic.containsKey("company")) {
            JSONObject companyDic = dic.getJSONObject("company");
            if (companyDic != null) {
                if (companyDic.containsKey("id")) {
                    singInfo.setCompany_id(companyDic.getLongValue("id"));
                }
                if (companyDic.containsKey("company_name")) {
                    singInfo.setCompany_name(companyDic.getString("company_name"));
                }
            }
        }

        if (dic.containsKey("task")) {
            JSONObject obj = dic.getJSONObject("task");
            if (obj != null) {
                singInfo.setTask(TaskHelper.taskWithDictionary(obj));
            }

        }
        if (dic.containsKey("remarks")) {
            singInfo.setRemarks(dic.getString("remarks"));
        }
        if (dic.containsKey("attend_type")) {
            singInfo.setAttend_type(dic.getIntValue("attend_type"));
        }
        // Unlike the other nested objects, a store key holding null sets the field to null,
        // clearing any value taken from the stored copy. A non-null store is kept as JSON text
        // rather than converted.
        if (dic.containsKey("store")) {
            JSONObject obj = dic.getJSONObject("store");
            String storeJson = null;
            if (obj != null) {
                storeJson = obj.toJSONString();
            }
            singInfo.setStore(storeJson);
        }
        if (dic.containsKey("customer")) {
            JSONObject obj = dic.getJSONObject("customer");
            if (obj != null) {
                singInfo.setCustomer(CustomerHelper.customerWithDictionary(obj));
            }

        }

        if (dic.containsKey("picture")) {
            JSONObject obj = dic.getJSONObject("picture");
            if (obj != null) {
                singInfo.setPicture(PostPicturesHelper.postPicturesWithDictionary(obj));
            }

        }
    }

}
