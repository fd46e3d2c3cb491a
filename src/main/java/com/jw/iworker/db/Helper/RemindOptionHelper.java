/*
 * Produces a detached MyRemindOption for a JSON object. The id, which is 0 when absent, picks
 * either a copy of the record findById returns or a new object holding that id. name and grade are
 * overwritten only if their keys appear, and the Realm is closed after the update.
 */
package com.jw.iworker.db.Helper;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.model.New.MyRemindOption;

import io.realm.Realm;

public class RemindOptionHelper extends DbHelper{

    public static MyRemindOption remindOptionWithDictionary(JSONObject object){
        long id = object.getLongValue("id");
        MyRemindOption option;
        Realm realm = getRealm();
        MyRemindOption findOption = findById(realm, MyRemindOption.class, id);
        if(null == findOption){
            option = new MyRemindOption();
            option.setId(id);
        }else{
            option = realm.copyFromRealm(findOption);
        }
        updateRemindOptionWithDictJson(option, object);
        closeReadRealm(realm);
        return option;
    }

    private static void updateRemindOptionWithDictJson(MyRemindOption option, JSONObject object){
        if (object.containsKey("name")) {
            option.setName(object.getString("name"));
        }
        if (object.containsKey("grade")) {
            option.setGrade(object.getIntValue("grade"));
        }

    }
}
