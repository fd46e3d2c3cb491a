/*
 * Builds a detached MyRemindOption, as used for a task's remind1 and remind2, from a JSON object.
 * It looks the option up by "id", copies a stored one out of Realm or creates a new one, then sets
 * name and grade only when those keys are present.
 */
package com.jw.iworker.db.Helper;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.model.New.MyRemindOption;

import io.realm.Realm;

public class TaskRemindHelp extends DbHelper {

    public static MyRemindOption taskRemindWithDictionary(JSONObject dictionary) {
        Realm realm = getRealm();
        // getLongValue reads a missing or null id as 0, so such JSON is matched against the record
        // with id 0.
        long remind_id = dictionary.getLongValue("id");
        MyRemindOption remindOption = (MyRemindOption) findById(realm, MyRemindOption.class, remind_id);
        if (remindOption == null) {
            remindOption = new MyRemindOption();
            remindOption.setId(remind_id);
        } else {
            remindOption = realm.copyFromRealm(remindOption);
        }
        updatakRemindModelWithDictJson(remindOption, dictionary);
        closeReadRealm(realm);
        return remindOption;
    }

    private static void updatakRemindModelWithDictJson(MyRemindOption remindOption, JSONObject jsonObject) {

        if (jsonObject.containsKey("name")) {
            remindOption.setName(jsonObject.getString("name"));
        }
        if (jsonObject.containsKey("grade")) {
            remindOption.setGrade(jsonObject.getIntValue("grade"));
        }

    }
}
