/*
 * Merges a server JSON object into a detached MyTaskGrade. The stored row with the same id is
 * copied out of Realm, or a new object is made, and only the keys present (point, user, eva_user,
 * desc) overwrite its fields. A null user or eva_user object keeps the old value, and nothing is
 * written to Realm here.
 */
package com.jw.iworker.db.Helper;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.module.publicModule.ui.bean.MyTaskGrade;

import io.realm.Realm;

public class MyTaskGradeHelper extends DbHelper {
    public static MyTaskGrade gradeWithDictionary(JSONObject dic){
        // The static getRealm is reached through MySurveyQuestHelper; this Realm is closed with
        // closeReadRealm once the merge is done.
        Realm realm= MySurveyQuestHelper.getRealm();
        long id =dic.getLongValue("id");
        MyTaskGrade taskGrade=(MyTaskGrade)findById(realm,MyTaskGrade.class,id);
        MyTaskGrade result=null;
        if(taskGrade == null){
            result=new MyTaskGrade();
            result.setId(id);
        }else {
            result=realm.copyFromRealm(taskGrade);
        }
        upDataWithDictionary(result,dic);
        closeReadRealm(realm);
        return result;
    }
    private static void upDataWithDictionary(MyTaskGrade taskGrade,JSONObject dic){
        if(dic.containsKey("point")){
            taskGrade.setPoint(dic.getString("point"));
        }
        if(dic.containsKey("user")){
            JSONObject userJson=dic.getJSONObject("user");
            if(userJson != null ){
                taskGrade.setUser(UserHelper.userWithDictionary(userJson));
            }
        }
        if(dic.containsKey("eva_user")){
            JSONObject userJson=dic.getJSONObject("eva_user");
            if(userJson != null ){
                taskGrade.setEva_user(UserHelper.userWithDictionary(userJson));
            }
        }
        if(dic.containsKey("desc")){
            taskGrade.setDesc(dic.getString("desc"));
        }

    }
}
