/*
 * Converts a task assignment JSON object into a MyTaskAssign keyed by assign_id rather than id,
 * reusing a detached copy of the stored row when one matches. State, update_date and the nested
 * user are overwritten only when present, and the user is built through UserHelper.
 */
package com.jw.iworker.db.Helper;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.model.New.MyTaskAssign;
import com.jw.iworker.db.model.New.MyUser;

import io.realm.Realm;

public class TaskAssignHelper extends DbHelper {

    public static MyTaskAssign myTaskAssignWithDictionary(JSONObject dic) {
        long assign_id = dic.getLongValue("assign_id");
        Realm realm = getRealm();
        MyTaskAssign realmObject = findByKey(realm, MyTaskAssign.class, "assign_id", assign_id);
        MyTaskAssign returnItem;
        if (realmObject == null) {
            returnItem = new MyTaskAssign();
            returnItem.setAssign_id(assign_id);
        } else {
            returnItem = realm.copyFromRealm(realmObject);
        }

        updateTaskAssignWithDictJson(returnItem, dic);
        closeReadRealm(realm);
        return returnItem;
    }

    private static void updateTaskAssignWithDictJson(MyTaskAssign assign, JSONObject json) {
        if (json.containsKey("state")) {
            assign.setState(json.getInteger("state"));
        }
        if (json.containsKey("update_date")) {
            assign.setUpdate_date(json.getString("update_date"));
        }
        // A user key holding null leaves the user from the stored copy in place instead of
        // clearing it.
        if (json.containsKey("user")) {
            JSONObject user_item = json.getJSONObject("user");
            if (user_item != null) {
                MyUser user = UserHelper.userWithDictionary(user_item);
                assign.setUser(user);
            }

        }
    }
}
