/*
 * Builds a detached ProjectType from JSON. It starts from a copy of the record findById returns
 * for the JSON id, or from a new object with that id. It then overwrites type and name only when
 * those keys are present, and closes the Realm before returning.
 */
package com.jw.iworker.db.Helper;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.model.New.ProjectType;

import io.realm.Realm;

public class ProjectTypeHelper extends DbHelper{

    public static ProjectType projectTypeWithDictionary(JSONObject object){
        long id = object.getLongValue("id");
        ProjectType type;
        Realm realm = getRealm();
        ProjectType findType = findById(realm, ProjectType.class, id);
        if(null == findType){
            type = new ProjectType();
            type.setId(id);
        }else{
            type = realm.copyFromRealm(findType);
        }
        updateProjectTypeWithDictJson(type, object);
        closeReadRealm(realm);
        return type;
    }

    private static void updateProjectTypeWithDictJson(ProjectType type, JSONObject object){
        if (object.containsKey("type")) {
            type.setType(object.getString("type"));
        }
        if (object.containsKey("name")) {
            type.setName(object.getString("name"));
        }

    }
}
