/*
 * Converts one flow-audit JSON object into a MyFlowAudit. flowAuditPastWithJson looks the record
 * up by "id" and takes a detached copy if it exists, or starts a new one. upDateFlowAuditWithJson
 * then overwrites only the keys present in the JSON, and a nested "user" object is parsed through
 * UserHelper. The result is not saved here: callers get an unmanaged object.
 */
package com.jw.iworker.db.Helper;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.model.New.MyFlowAudit;
import com.jw.iworker.db.model.New.MyUser;

import io.realm.Realm;

public class MyFlowAuditHelper extends DbHelper {

    public static MyFlowAudit flowAuditPastWithJson(JSONObject dict){
        long id = dict.getLongValue("id");
        Realm realm = getRealm();
        MyFlowAudit myflow = (MyFlowAudit) findById(realm,MyFlowAudit.class,id);
        MyFlowAudit flowAudit;
        // A missing "id" key yields 0 from getLongValue, so such input is looked up, and created,
        // as id 0.
        if(myflow == null){
            flowAudit = new MyFlowAudit();
            flowAudit.setId(id);
        }else{
            // copyFromRealm returns a detached copy, so the setters below change only this object
            // and not the stored row.
            flowAudit = realm.copyFromRealm(myflow);
        }

        upDateFlowAuditWithJson(flowAudit,dict);
        closeReadRealm(realm);
        return flowAudit;
    }

    private static void upDateFlowAuditWithJson(MyFlowAudit flowAudit,JSONObject dict){
        // Keys absent from dict keep the copied values; a key present with a JSON null sets
        // numeric fields to 0 and string fields to null.
        if(dict.containsKey("flow_id")){
            long flow_id = dict.getLongValue("flow_id");
            flowAudit.setFlow_id(flow_id);
        }

        if(dict.containsKey("audit_type")){
            int audit_type= dict.getIntValue("audit_type");
            flowAudit.setAudit_type(audit_type);
        }

        if(dict.containsKey("audit_date")){
            long audit_date = dict.getLongValue("audit_date");
            flowAudit.setAudit_date(audit_date);
        }

        if(dict.containsKey("state")){
            int state = dict.getIntValue("state");
            flowAudit.setState(state);
        }

        if(dict.containsKey("level")){
            int level = dict.getIntValue("level");
            flowAudit.setLevel(level);
        }

        if(dict.containsKey("audit_scope")){
            String audit_scope= dict.getString("audit_scope");
            flowAudit.setAudit_scope(audit_scope);
        }

        if(dict.containsKey("user")){
            JSONObject userDict = dict.getJSONObject("user");
            if(userDict!=null){
                MyUser user = UserHelper.userWithDictionary(userDict);
                flowAudit.setUser(user);
            }
        }
    }
}
