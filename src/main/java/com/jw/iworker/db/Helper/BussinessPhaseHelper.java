/*
 * Builds a MyBusinessPhase from a JSON object, matching its "id" against any stored phase, and
 * returns either a fresh object or a detached copy updated from the keys present. BusinessHelper
 * uses it for a business's nested "phase" value.
 */
package com.jw.iworker.db.Helper;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.model.New.MyBusinessPhase;

import io.realm.Realm;

public class BussinessPhaseHelper extends DbHelper {

    public static MyBusinessPhase businessPhaseWithDictionary(JSONObject dict){
        MyBusinessPhase returnData = null;
        int bussiness_id = dict.getIntValue("id");
        // The Realm is obtained through CustomerHelper.getRealm, and as in the other helpers it
        // goes to closeReadRealm once the object is filled.
        Realm realm = CustomerHelper.getRealm();
        returnData = findById(realm, MyBusinessPhase.class, bussiness_id);
        if(returnData == null){
            returnData = new MyBusinessPhase();
            returnData.setId(bussiness_id);
        }else {
            returnData = realm.copyFromRealm(returnData);
        }
        updateBusinessPhaseWithDictJson(returnData,dict);
        closeReadRealm(realm);
        return returnData;
    }

    /**
     * Only present keys overwrite fields. Here company_id is read as a long and leave_year is
     * mapped, unlike the phase updater in BusinessHelper.
     */
    private static void updateBusinessPhaseWithDictJson(MyBusinessPhase businessPhase,JSONObject dict){
        if (dict.containsKey("name")){
            businessPhase.setName(dict.getString("name"));
        }
        if(dict.containsKey("grade")){
            businessPhase.setGrade(dict.getIntValue("grade"));
        }
        if(dict.containsKey("state")){
            businessPhase.setState(dict.getIntValue("state"));
        }
        if(dict.containsKey("company_id")){
            businessPhase.setCompany_id(dict.getLongValue("company_id"));
        }
        if (dict.containsKey("type")){
            businessPhase.setType(dict.getString("type"));
        }
        if(dict.containsKey("default_value")){
            businessPhase.setDefault_value(dict.getString("default_value"));
        }
        if(dict.containsKey("is_used")){
            businessPhase.setIs_used(dict.getIntValue("is_used"));
        }
        if (dict.containsKey("leave_year")){
            businessPhase.setLeave_year(dict.getString("leave_year"));
        }
    }
}
