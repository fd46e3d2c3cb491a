/*
 * Builds a detached MyOrganization from a JSON object. The row with the same id is copied out of
 * Realm, or a new object is created, then each present key overwrites one field.
 * other_manager_ids, a JSON array of ids, is flattened into a comma-separated string.
 */
package com.jw.iworker.db.Helper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.model.New.MyOrganization;

import io.realm.Realm;

public class OrganizationHelper extends DbHelper {

    public static MyOrganization OrganizationWithDictionary(JSONObject dic){
        // The id is read with getIntValue and widened to long, so it must fit in an int; a missing
        // id reads as 0.
        long id=dic.getIntValue("id");
        Realm realm=getRealm();
        MyOrganization organization=(MyOrganization) findById(realm,MyOrganization.class,id);
        MyOrganization result=null;
        if(organization == null){
            result=new MyOrganization();
            result.setId(id);
        }else {
            result=realm.copyFromRealm(organization);
        }
        updateOrganizationWithDic(result,dic);
        closeReadRealm(realm);

        return result;
    }
    private static void updateOrganizationWithDic(MyOrganization organization,JSONObject dic){
        if(dic.containsKey("parent")) {
            organization.setParent(dic.getLongValue("parent"));
        }
        if(dic.containsKey("order")) {
            organization.setOrder(dic.getIntValue("order"));
        }
        if(dic.containsKey("name")) {
            organization.setName(dic.getString("name"));
        }
        if(dic.containsKey("manager_id")) {
            organization.setManager_id(dic.getLongValue("manager_id"));
        }
        if(dic.containsKey("share_schedule")) {
            organization.setShare_schedule(dic.getBooleanValue("share_schedule"));
        }
        if(dic.containsKey("company_id")) {
            organization.setCompany_id(dic.getLongValue("company_id"));
        }
        if(dic.containsKey("other_manager_ids")) {
           JSONArray array=dic.getJSONArray("other_manager_ids");
            StringBuilder otherStr=new StringBuilder();
            // Example: [3, 17] builds "3,17," and becomes "3,17"; an empty array gives "", and a
            // null element reads as 0.
            for(int i=0;i<array.size();i++){
                Long count=array.getLongValue(i);
                otherStr.append(count);
                otherStr.append(",");
            }
            // Drop the trailing comma
            String manager = otherStr.length() > 0 ? otherStr.substring(0, otherStr.length() - 1) : "";
           organization.setOtherManager(manager);
        }
        if(dic.containsKey("status")) {
            organization.setStatus(dic.getIntValue("status"));
        }


    }

}
