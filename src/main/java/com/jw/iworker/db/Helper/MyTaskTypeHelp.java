/*
 * Builds a detached MyTaskType keyed by the string "id". An existing row found with findByElement
 * is copied out of Realm, otherwise a new object takes that id. Only a present "name" key
 * overwrites the name, and a missing id is passed on as null.
 */
package com.jw.iworker.db.Helper;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.model.New.MyTaskType;

import io.realm.Realm;

public class MyTaskTypeHelp extends DbHelper {
    public static MyTaskType taskTypeWithDictionary(JSONObject dictionary){
        String types=dictionary.getString("id");
        Realm realm=getRealm();
        MyTaskType taskType=(MyTaskType) findByElement(realm,MyTaskType.class,"id",types);
        MyTaskType result=null;
        if(taskType == null){
            result=new MyTaskType();
            result.setId(types);
        }else {
            result=realm.copyFromRealm(taskType);
        }
        upDateTaskTypeWithDictJson(result,dictionary);
        closeReadRealm(realm);
        return result ;

    }
    private static void upDateTaskTypeWithDictJson(MyTaskType result,JSONObject dictionary){
        if(dictionary.containsKey("name")){
            result.setName(dictionary.getString("name"));
        }

    }
}
