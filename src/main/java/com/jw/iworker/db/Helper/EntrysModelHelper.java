/*
 * Maps flow-configuration JSON into model objects. entrysPastWithJson builds one
 * CreateFlowConfigEntry per JSON object and converts each auditor through UserHelper.
 * getAuditScopeUserIds pulls the user ids out of an audit scope string. The two methods share no
 * state.
 */
package com.jw.iworker.db.Helper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.module.flow.ui.model.CreateFlowConfigEntry;

import java.util.ArrayList;
import java.util.List;

public class EntrysModelHelper {
    /**
     * Starts from a fresh entry, so absent keys keep the defaults of CreateFlowConfigEntry;
     * entryJson itself must be non-null.
     */
    public static CreateFlowConfigEntry entrysPastWithJson(JSONObject entryJson){
        CreateFlowConfigEntry entrys =new CreateFlowConfigEntry();
        if (entryJson.containsKey("id")) {
            entrys.setId(entryJson.getLongValue("id"));
        }
        if (entryJson.containsKey("level")) {
            entrys.setLevel(entryJson.getIntValue("level"));
        }
        if (entryJson.containsKey("audit_type")) {
            entrys.setAudit_type(entryJson.getIntValue("audit_type"));
        }
        if (entryJson.containsKey("audit_user")) {
            JSONArray auditUser = entryJson.getJSONArray("audit_user");
            // A null or empty array leaves audit_user unset, and null elements are skipped.
            if (auditUser!=null && auditUser.size()>0) {
                List<MyUser> users = new ArrayList<>();
                for (int i = 0; i < auditUser.size(); i++) {
                    JSONObject userJson = auditUser.getJSONObject(i);
                    if (userJson!=null) {
                        users.add(UserHelper.userWithDictionary(userJson));
                    }
                }
                entrys.setAudit_user(users);
            }
        }
        if (entryJson.containsKey("audit_scope")) {
            entrys.setAudit_scope(entryJson.getString("audit_scope"));
        }
        return entrys;
    }

    /**
     * Joins the entries of the user array in the auditScope JSON with commas, e.g. {"user":[3,7]}
     * gives "3,7". A null string, no user key or an empty array gives "". Any exception, such as
     * bad JSON or a null array or element, is printed and also yields "", because ids is only
     * assigned after the loop finishes.
     */
    public static String getAuditScopeUserIds(String auditScope) {
        String  ids = "";
        try {
            if (auditScope != null) {
                StringBuffer sb = new StringBuffer();
                JSONObject auditObj = JSONObject.parseObject(auditScope);
                if (auditObj != null&&auditObj.containsKey("user")) {
                    JSONArray jsonArray = auditObj.getJSONArray("user");
                    int size = jsonArray.size();
                    for (int i = 0; i < size; i++) {
                        String item = jsonArray.getString(i).toString();
                        sb.append(item + ",");
                    }
                    if(sb.length() > 0){
                        ids = sb.substring(0, sb.length() - 1);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ids;
    }
}
