/*
 * Builds a MyInformation home-message entry from JSON, keyed by its "type" string rather than a
 * numeric id. A stored record of that type is copied out of Realm; otherwise a new one is created.
 * updateHomeWithDict then overwrites only the fields present in the JSON. Nothing is written back
 * to the database here.
 */
package com.jw.iworker.db.Helper;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.model.New.MyInformation;

import io.realm.Realm;

public class MyInformationHelper extends DbHelper {
    /**
     * 按 type 取出已有记录或新建, 再用 number、message、date、company_id、user_id、ext_url 更新
     */
    public static MyInformation homeMessageWithDictionary(JSONObject dict){
        String type = dict.getString("type");
        Realm realm = getRealm();
        MyInformation myMessageInfo = (MyInformation) findByElement(realm,MyInformation.class,"type",type);
        MyInformation messageInfo;
        if(myMessageInfo == null){
            messageInfo = new MyInformation();
            messageInfo.setType(type);
        }else{
            // The copy is detached, so later setters do not touch the stored record, and fields
            // missing from the JSON keep their stored values.
            messageInfo = realm.copyFromRealm(myMessageInfo);
        }

        updateHomeWithDict(messageInfo,dict);
        closeReadRealm(realm);
        return messageInfo;
    }

    private static void updateHomeWithDict(MyInformation messageInfo,JSONObject dict){
        if(dict.containsKey("number")){
            // getInteger and getDouble return boxed values, so a key present with a JSON null
            // passes null to the setter rather than 0.
            Integer number = dict.getInteger("number");
            messageInfo.setNumber(number);
        }

        if(dict.containsKey("message")){
            String message = dict.getString("message");
            messageInfo.setMessage(message);
        }

        if(dict.containsKey("date")){
            Double date = dict.getDouble("date");
            messageInfo.setDate(date);
        }

        if(dict.containsKey("company_id")){
            long company_id= dict.getLongValue("company_id");
            messageInfo.setCompany_id(company_id);
        }

        if(dict.containsKey("user_id")){
            String user_id= dict.getString("user_id");
            messageInfo.setUser_id(user_id);
        }


        if(dict.containsKey("ext_url")){
            String ext_url= dict.getString("ext_url");
            messageInfo.setExt_url(ext_url);
        }
    }
}
