/*
 * Builds a detached PatrolStore keyed by patrol_store_id. The stored row is found and copied out
 * of Realm, or a new object is created, then title, detail_view_key and object_key are overwritten
 * only when present. The class extends DbHandler and reaches findByKey and closeReadRealm through
 * TaskAssignHelper's static methods.
 */
package com.jw.iworker.db.Helper;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.module.task.ui.model.PatrolStore;

import io.realm.Realm;

public class PatrolStoreHelper extends DbHandler {
    public static PatrolStore storeWithDictionary(JSONObject dic){
        long id=dic.getLongValue("patrol_store_id");
        Realm realm=getRealm();
        // Matching is on the patrol_store_id field; a missing key reads as 0, so lookup and
        // creation use id 0.
        PatrolStore patrolStore=(PatrolStore) TaskAssignHelper.findByKey(realm,PatrolStore.class,"patrol_store_id",id);
        PatrolStore storeResult=null;
        if(patrolStore == null){
            storeResult=new PatrolStore();
            storeResult.setPatrol_store_id(id);
        }else {
            storeResult=realm.copyFromRealm(patrolStore);
        }
        updataStoreDictionary(storeResult,dic);
        // Closed after the merge, which only calls setters on the detached copy.
        TaskAssignHelper.closeReadRealm(realm);
        return storeResult;
    }
    private static void updataStoreDictionary(PatrolStore patrolStore,JSONObject dic){
        if(dic.containsKey("title")){
            patrolStore.setTitle(dic.getString("title"));
        }
        if(dic.containsKey("detail_view_key")){
            patrolStore.setDetail_view_key(dic.getString("detail_view_key"));
        }
        if(dic.containsKey("object_key")){
            patrolStore.setObject_key(dic.getString("object_key"));
        }

    }

}
