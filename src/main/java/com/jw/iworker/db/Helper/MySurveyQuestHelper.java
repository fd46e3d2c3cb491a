/*
 * Loads the MySurveyQuest with the JSON id, or creates a new one. It detaches a found record with
 * copyFromRealm, then overwrites only the keys present in the JSON.
 */
package com.jw.iworker.db.Helper;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.model.New.MySurveyQuest;

import io.realm.Realm;

public class MySurveyQuestHelper extends DbHelper{

    public static MySurveyQuest surveyQuestWithDictionary(JSONObject dict){

        long id = dict.getLongValue("id");
        Realm realm = getRealm();
        // A found record keeps its stored values for keys absent from dict. A new object starts
        // from defaults with only its id set.
        MySurveyQuest mySurvey = findById(realm, MySurveyQuest.class,id);
        if(mySurvey == null){
            mySurvey = new MySurveyQuest();
            mySurvey.setId(id);
        }else {
            mySurvey = realm.copyFromRealm(mySurvey);
        }
        upDataWithDictionary(mySurvey,dict);
        closeReadRealm(realm);
        return mySurvey;
    }

    private static void upDataWithDictionary(MySurveyQuest mySurvey,JSONObject dict){

        if (dict.containsKey("title_id")){
            mySurvey.setTitle_id(dict.getIntValue("title_id"));
        }

        if (dict.containsKey("type")){
            mySurvey.setType(dict.getIntValue("type"));
        }

        if (dict.containsKey("options_id")){
            mySurvey.setOptions_id(dict.getIntValue("options_id"));
        }

        if (dict.containsKey("content")){
            mySurvey.setContent(dict.getString("content"));
        }
    }
}
