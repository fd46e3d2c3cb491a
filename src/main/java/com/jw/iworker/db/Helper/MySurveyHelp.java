/*
 * Turns survey JSON into a MySurvey. It starts from the stored record with the same id when one
 * exists, so keys missing from the JSON keep their stored values. Nested list entries are
 * converted by SurveyQuestionOptionHelper.
 */
package com.jw.iworker.db.Helper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.model.New.MySurvey;

import io.realm.Realm;
import io.realm.RealmList;

public class MySurveyHelp extends DbHelper {

    public static MySurvey surveyWithDictionary(JSONObject dict){

        // A missing id key gives 0 through getLongValue, and the lookup is then made with id 0.
        long id = dict.getLongValue("id");
        Realm realm = getRealm();
        MySurvey mySurvey = findById(realm,MySurvey.class,id);
        if(mySurvey == null){
            mySurvey = new MySurvey();
            mySurvey.setId(id);
        }else {
            // copyFromRealm gives an unmanaged copy. The setters below therefore need no write
            // transaction, and the object stays readable once the realm is closed.
            mySurvey = realm.copyFromRealm(mySurvey);
        }
        upDataWithDictionary(mySurvey,dict);
        closeReadRealm(realm);
        return mySurvey;
    }

    private static void upDataWithDictionary(MySurvey mySurvey ,JSONObject dict){

        if (dict.containsKey("class_type")){
            mySurvey.setClass_type(dict.getIntValue("class_type"));
        }

        if (dict.containsKey("type")){
            mySurvey.setType(dict.getIntValue("type"));
        }

        if (dict.containsKey("title")){
            mySurvey.setTitle(dict.getString("title"));
        }


        if (dict.containsKey("all_num")){
            mySurvey.setAll_num(dict.getIntValue("all_num"));
        }


        if (dict.containsKey("list")){

            JSONArray baseItem = dict.getJSONArray("list");
            // The list is replaced only when the array has elements; an empty array keeps the
            // existing list.
            if (baseItem != null &&baseItem.size()>0){
                RealmList itemList = new RealmList<>();
                for (int i=0; i<baseItem.size(); i++){
                    JSONObject baseDict = baseItem.getJSONObject(i);
                    if (baseDict != null){
                        itemList.add(SurveyQuestionOptionHelper.surveyQuestPastWithJson(baseDict));
                    }
                }
                mySurvey.setList(itemList);
            }

        }


    }
}
