/*
 * Builds a detached ProjectType for one entry of project_types, merged onto the stored record with
 * the same id when one exists.
 */
package com.jw.iworker.db.Helper;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.model.New.ProjectType;

import io.realm.Realm;

public class BaseProjectTypeHelper extends DbHelper {
    public static ProjectType projectTypeWihtDictionary(JSONObject jsonObject){
        // getLongValue gives 0 when id is missing, so every entry without an id looks up and gets
        // id 0.
        long id = jsonObject.getLongValue("id");
        Realm realm = getRealm();
        ProjectType projectType = findById(realm,ProjectType.class,id);
        ProjectType currentProjectType = null;
        if(projectType==null){
            currentProjectType = new ProjectType();
            currentProjectType.setId(id);
        }else {
            currentProjectType = realm.copyFromRealm(projectType);
        }
        upDataWihtDictionary(currentProjectType,jsonObject);
        closeReadRealm(realm);
        return currentProjectType;
    }

    /**
     * type and name overwrite the earlier values only when their keys are present.
     */
    private static void upDataWihtDictionary(ProjectType projectType,JSONObject jsonObject){
        if (jsonObject.containsKey("type")){
            projectType.setType(jsonObject.getString("type"));
        }
        if (jsonObject.containsKey("name")){
            projectType.setName(jsonObject.getString("name"));
        }
    }
}
