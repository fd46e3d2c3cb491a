/*
 * Turns a JSON object of counters into TopicSummary entries keyed by the TopicSummaryType type
 * strings. Each present counter is created or refreshed by its type and passed to DbHandler.add.
 * The overtime, running, taskflow and flow counters are also returned in a list in that fixed
 * order. Visibility comes from CreateItemUtils menu checks, and external users, judged from the
 * stored user id, are treated differently for the flow and rate counters.
 */
package com.jw.iworker.db.Helper;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.New.TopicSummary;
import com.jw.iworker.util.CreateItemUtils;
import com.jw.iworker.util.PermissionUtils;
import com.jw.iworker.util.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class TopicSummaryHelper extends DbHelper {

    /**
     * Returns null for a null dict and an empty list when none of the keys are present. Counter
     * values are kept as strings.
     */
    public static List<TopicSummary> topicSummarysWithDict(JSONObject dict) {

        if(dict != null){

            ArrayList<TopicSummary> arrayList = new ArrayList<TopicSummary>();

            // The user id is read from preferences with a default of 0L and cast to Long before
            // the external-user check.
            boolean isExternal = PermissionUtils.isExternal((Long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L));
            if(dict.containsKey(TopicSummaryType.OVER_TIME_TASK.getType())){
                TopicSummary summary = topicSummaryWithDict(TopicSummaryType.OVER_TIME_TASK,dict.getString(TopicSummaryType.OVER_TIME_TASK.getType()));
                summary.setIs_gone(CreateItemUtils.itemMenuHasModel(CreateItemUtils.TASK_INDEX));
                arrayList.add(summary);
            }
            if(dict.containsKey(TopicSummaryType.RUNNING_TASK.getType())){
                TopicSummary summary = topicSummaryWithDict(TopicSummaryType.RUNNING_TASK,dict.getString(TopicSummaryType.RUNNING_TASK.getType()));
                summary.setIs_gone(CreateItemUtils.itemMenuHasModel(CreateItemUtils.TASK_INDEX));
                arrayList.add(summary);
            }
            if(dict.containsKey(TopicSummaryType.TASK_FLOW_NUMS.getType())){
                TopicSummary summary = topicSummaryWithDict(TopicSummaryType.TASK_FLOW_NUMS,dict.getString(TopicSummaryType.TASK_FLOW_NUMS.getType()));
                summary.setIs_gone(CreateItemUtils.itemMenuHasModel(CreateItemUtils.TASK_FLOW_INDEX));
                arrayList.add(summary);
            }
            if(dict.containsKey(TopicSummaryType.FLOW_NUMS.getType())){
                TopicSummary summary = topicSummaryWithDict(TopicSummaryType.FLOW_NUMS,dict.getString(TopicSummaryType.FLOW_NUMS.getType()));
                // For an external user is_gone is always false for the approval counter, whatever
                // the menu check says.
                summary.setIs_gone(isExternal?false:CreateItemUtils.itemMenuHasModel(CreateItemUtils.FLOW_INDEX));
                arrayList.add(summary);
            }

            if(dict.containsKey("total")){
                JSONObject jsonObject = dict.getJSONObject("total");
                // The monthly "rate" value sits inside the nested "total" object. It is stored
                // only for users who are not external and is not added to the returned list, so
                // callers see it only through the stored TopicSummary.
                if(jsonObject != null && jsonObject.containsKey(TopicSummaryType.RETURN_MONEY.getType())){
                    if(!isExternal){
                        TopicSummaryHelper.topicSummaryWithDict(TopicSummaryType.RETURN_MONEY,jsonObject.getString(TopicSummaryType.RETURN_MONEY.getType()));
                    }

                }
            }
            return arrayList;
        }
        return null;
    }

    /**
     * Reuses the stored summary with the same "type" when there is one, copying it out of Realm so
     * it can be changed outside a transaction. It then overwrites name, type and number. The realm
     * is closed before the object goes to DbHandler.add.
     */
    private static TopicSummary topicSummaryWithDict(TopicSummaryType type,String number){

        Realm realm =getRealm();
        TopicSummary topicSummary = (TopicSummary) findByElement(realm,TopicSummary.class,"type",type.getType());
        TopicSummary newSummary;
        if(topicSummary == null){
            newSummary = new TopicSummary();
        }else {
            newSummary = realm.copyFromRealm(topicSummary);
        }
        newSummary.setName(type.getTitle());
        newSummary.setType(type.getType());
        newSummary.setNumber(number);
        closeReadRealm(realm);
        DbHandler.add(newSummary);
        return newSummary;
    }

    /**
     * Each constant pairs the JSON key, which is also the stored type used for lookup, with a
     * Chinese display title.
     */
    public enum TopicSummaryType {
        OVER_TIME_TASK("overtime","超期"),
        RUNNING_TASK("running","任务"),
        FLOW_NUMS("flow_nums","审批"),
        TASK_FLOW_NUMS("taskflow_nums","工作流"),
        RETURN_MONEY("rate","本月回款");

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String type;
        private String title;
        private TopicSummaryType(String type,String title){
            this.type = type;
            this.title = title;
        }
    }
}
