/*
 * Builds a detached OrgChange keyed by company_id rather than id. The stored row is found with
 * findByKey and copied out of Realm, or a new object is made. since_time is overwritten only when
 * present, and a missing company_id gives key 0.
 */
package com.jw.iworker.db.Helper;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.model.New.OrgChange;

import io.realm.Realm;

public class OrgChangeHelper extends DbHelper {
    public static OrgChange orgChangeWithDictionary(JSONObject object){
        long company_id = object.getLongValue("company_id");
        Realm realm = getRealm();
        OrgChange orgChange = (OrgChange) findByKey(realm,OrgChange.class,"company_id",company_id);
        OrgChange result = null;
        if(orgChange == null){
            result = new OrgChange();
            result.setCompany_id(company_id);
        }else {
            result = realm.copyFromRealm(orgChange);
        }
        updateOrgChangeWithDict(result,object);
        closeReadRealm(realm);
        return result;

    }
    private static void updateOrgChangeWithDict(OrgChange orgChange,JSONObject object){
        if(object.containsKey("since_time")){
            // getDoubleValue turns a null since_time into 0.
            orgChange.setSince_time(object.getDoubleValue("since_time"));
        }
    }
}
