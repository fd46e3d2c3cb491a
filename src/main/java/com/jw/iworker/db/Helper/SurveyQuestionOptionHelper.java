/*
 * Converts a survey option JSON object into a MySurveyQuestionOptionAnswer. It starts from a
 * detached copy of the stored record with the same id, or a new one holding only that id, then
 * overwrites title_id, all_num, title and type for each key present. Keys that are absent keep
 * their stored values.
 */
package com.jw.iworker.db.Helper;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.model.New.MySurveyQuestionOptionAnswer;

import io.realm.Realm;

public class SurveyQuestionOptionHelper extends DbHelper {

    public static MySurveyQuestionOptionAnswer surveyQuestPastWithJson(JSONObject json) {
        // A missing id reads as 0, which is then used both for the lookup and for the new object.
        long id = json.getLongValue("id");
        Realm realm = getRealm();
        MySurveyQuestionOptionAnswer realmObj = findById(realm, MySurveyQuestionOptionAnswer.class, id);
        MySurveyQuestionOptionAnswer surveyQuestion;

        if (realmObj == null) {
            surveyQuestion = new MySurveyQuestionOptionAnswer();
            surveyQuestion.setId(id);
        } else {
            surveyQuestion = realm.copyFromRealm(realmObj);
        }
        upDateSurveyQuestionWithJson(surveyQuestion, json);
        closeReadRealm(realm);
        return surveyQuestion;
    }

    private static void upDateSurveyQuestionWithJson(MySurveyQuestionOptionAnswer result, JSONObject json) {
        if (json.containsKey("title_id")) {
            result.setTitle_id(json.getIntValue("title_id"));
        }
        if (json.containsKey("all_num")) {
            result.setAll_num(json.getIntValue("all_num"));
        }
        if (json.containsKey("title")) {
            result.setTitle(json.getString("title"));
        }
        if (json.containsKey("type")) {
            result.setType(json.getIntValue("type"));
        }
    }
}
