/*
 * Fills a brand-new ScheduleIndex from JSON on every call, with no id, lookup or Realm access.
 * Keys missing from the JSON therefore leave the new object's defaults rather than any stored
 * values. Each count key is read with getIntValue, which gives 0 for a JSON null.
 */
package com.jw.iworker.db.Helper;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.model.New.ScheduleIndex;

public class ScheduleIndexHelper extends DbHelper{
    public static ScheduleIndex sendScheduleIndexWithDictionary(JSONObject object){
        ScheduleIndex index = new ScheduleIndex();
        updateScheduleIndexWithDictJson(index,object);
        return index;
    }
    private static void updateScheduleIndexWithDictJson(ScheduleIndex index,JSONObject object){
        if (object.containsKey("task")) {
            index.setTask(object.getIntValue("task"));
        }
        if (object.containsKey("attend")) {
            index.setAttend(object.getIntValue("attend"));
        }
        if (object.containsKey("leave")) {
            index.setLeave(object.getIntValue("leave"));
        }
        if (object.containsKey("day")) {
            index.setDay(object.getIntValue("day"));
        }
        if (object.containsKey("week")) {
            index.setWeek(object.getIntValue("week"));
        }
        if (object.containsKey("month")) {
            index.setMonth(object.getIntValue("month"));
        }
        if (object.containsKey("all_task_state")) {
            index.setAll_task_state(object.getIntValue("all_task_state"));
        }
        if (object.containsKey("all_taskflow_state")) {
            index.setAll_taskflow_state(object.getIntValue("all_taskflow_state"));
        }
        if (object.containsKey("taskflow")) {
            // taskflow alone uses getInteger, which returns a boxed Integer and so passes null
            // through for a JSON null instead of turning it into 0.
            index.setTaskflow(object.getInteger("taskflow"));
        }

    }
}
