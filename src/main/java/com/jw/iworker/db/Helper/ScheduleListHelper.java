/*
 * Converts a schedule-list JSON entry into a detached ScheduleListModel. singleInfoWithDictionary
 * takes the integer id and starts from a copy of the record findById returns for it, or from a new
 * model carrying only that id. updatePostWithDictionary then overwrites each field whose key is
 * present. The user and picture objects are passed to UserHelper and PostPicturesHelper. The Realm
 * is closed only after that nested parsing, and the model is returned without being saved.
 */
package com.jw.iworker.db.Helper;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.model.New.ScheduleListModel;

import io.realm.Realm;

public class ScheduleListHelper extends DbHelper {
    public static ScheduleListModel singleInfoWithDictionary(JSONObject object) {
        // The id is read as an int through getIntValue, so a missing or null id becomes 0.
        int id = object.getIntValue("id");
        ScheduleListModel scheduleListModel;
        // The Realm and the lookup are reached through CustomerHelper's static members, while the
        // Realm is closed with the closeReadRealm this class inherits.
        Realm realm = CustomerHelper.getRealm();
        ScheduleListModel findSchedule = CustomerHelper.findById(realm, ScheduleListModel.class, id);
        if (null == findSchedule) {
            scheduleListModel = new ScheduleListModel();
            scheduleListModel.setId(id);

        } else {
            // copyFromRealm returns an unmanaged copy, so the updates below touch only this
            // instance, which stays valid once the Realm is closed.
            scheduleListModel = realm.copyFromRealm(findSchedule);
        }

        updatePostWithDictionary(scheduleListModel, object);
        closeReadRealm(realm);
        return scheduleListModel;
    }

    /**
     * Only present keys are applied, and keys missing from the JSON keep the copied values. A
     * present key with a JSON null still overwrites, with null for getString and 0, 0.0 or false
     * for the value getters. For example, {"id":3,"priority":2} on a stored entry changes only
     * priority.
     */
    private static void updatePostWithDictionary(ScheduleListModel scheduleListModel, JSONObject object) {
        if (object.containsKey("end_date")) {
            // end_date, start_date, created_at, lastreply, limit_day and leave_days are read as
            // doubles, while remind1_time stays a string.
            scheduleListModel.setEnd_date(object.getDoubleValue("end_date"));
        }
        if (object.containsKey("linked_flow")) {
            scheduleListModel.setLinked_flow(object.getString("linked_flow"));
        }
        if (object.containsKey("created_at")) {
            scheduleListModel.setCreated_at(object.getDoubleValue("created_at"));
        }
        if (object.containsKey("text")) {
            scheduleListModel.setText(object.getString("text"));
        }
        if (object.containsKey("task_type")) {
            scheduleListModel.setTask_type(object.getString("task_type"));
        }
        if (object.containsKey("remind1_time")) {
            scheduleListModel.setRemind1_time(object.getString("remind1_time"));
        }
        if (object.containsKey("lastreply")) {
            scheduleListModel.setLastreply(object.getDoubleValue("lastreply"));
        }
        if (object.containsKey("source")) {
            scheduleListModel.setSource(object.getString("source"));
        }
        if (object.containsKey("address")) {
            scheduleListModel.setAddress(object.getString("address"));
        }
        if (object.containsKey("start_date")) {
            scheduleListModel.setStart_date(object.getDoubleValue("start_date"));
        }
        if (object.containsKey("plan_id")) {
            // plan_id, task_id, leave_id and groupid use getLongValue, so values beyond the int
            // range are kept, unlike the int id used for the lookup.
            scheduleListModel.setPlan_id(object.getLongValue("plan_id"));
        }
        if (object.containsKey("task_id")) {
            scheduleListModel.setTask_id(object.getLongValue("task_id"));
        }
        if (object.containsKey("leave_id")) {
            scheduleListModel.setLeave_id(object.getLongValue("leave_id"));
        }
        if (object.containsKey("groupid")) {
            scheduleListModel.setGroupid(object.getLongValue("groupid"));
        }
        if (object.containsKey("limit_day")) {
            scheduleListModel.setLimit_day(object.getDoubleValue("limit_day"));
        }
        if (object.containsKey("leave_days")) {
            scheduleListModel.setLeave_days(object.getDoubleValue("leave_days"));
        }

        if (object.containsKey("plan_type")) {
            scheduleListModel.setPlan_type(object.getIntValue("plan_type"));
        }
        if (object.containsKey("state")) {
            scheduleListModel.setState(object.getIntValue("state"));
        }
        if (object.containsKey("relation_type")) {
            scheduleListModel.setRelation_type(object.getIntValue("relation_type"));
        }
        if (object.containsKey("is_media")) {
            scheduleListModel.setIs_media(object.getIntValue("is_media"));
        }
        if (object.containsKey("priority")) {
            scheduleListModel.setPriority(object.getIntValue("priority"));
        }
        if (object.containsKey("apptype")) {
            scheduleListModel.setApptype(object.getIntValue("apptype"));
        }
        if (object.containsKey("point")) {
            scheduleListModel.setPoint(object.getIntValue("point"));
        }
        if (object.containsKey("comments")) {
            scheduleListModel.setComments(object.getIntValue("comments"));
        }
        // lng and lat are stored as doubles. A JSON null for either becomes 0.0, which the model
        // cannot tell apart from a real zero coordinate.
        if (object.containsKey("lng")) {
            scheduleListModel.setLng(object.getDoubleValue("lng"));
        }
        if (object.containsKey("lat")) {
            scheduleListModel.setLat(object.getDoubleValue("lat"));
        }
        if (object.containsKey("has_attend")) {
            scheduleListModel.setHas_attend(object.getBooleanValue("has_attend"));
        }
        if (object.containsKey("if_can_evaluate")) {
            scheduleListModel.setIf_can_evaluate(object.getBooleanValue("if_can_evaluate"));
        }
        if (object.containsKey("if_can_restart")) {
            scheduleListModel.setIf_can_restart(object.getBooleanValue("if_can_restart"));
        }
        if (object.containsKey("if_can_urge")) {
            scheduleListModel.setIf_can_urge(object.getBooleanValue("if_can_urge"));
        }
        if (object.containsKey("if_can_finish")) {
            scheduleListModel.setIf_can_finish(object.getBooleanValue("if_can_finish"));
        }
        if (object.containsKey("if_can_edit")) {
            scheduleListModel.setIf_can_edit(object.getBooleanValue("if_can_edit"));
        }
        if (object.containsKey("if_can_transfer")) {
            scheduleListModel.setIf_can_transfer(object.getBooleanValue("if_can_transfer"));
        }

        if (object.containsKey("is_whole")) {
            scheduleListModel.setIs_whole(object.getBooleanValue("is_whole"));
        }
        if (object.containsKey("is_sms_remind")) {
            scheduleListModel.setIs_sms_remind(object.getBooleanValue("is_sms_remind"));
        }
        if (object.containsKey("is_complete_data")) {
            scheduleListModel.setIs_complete_data(object.getBooleanValue("is_complete_data"));
        }
        if (object.containsKey("group_can_view")) {
            scheduleListModel.setGroup_can_view(object.getBooleanValue("group_can_view"));
        }
        if (object.containsKey("if_can_delete")) {
            scheduleListModel.setIf_can_delete(object.getBooleanValue("if_can_delete"));
        }
        if (object.containsKey("user")) {
            JSONObject user = object.getJSONObject("user");
            if (null != user) {
                scheduleListModel.setUser(UserHelper.userWithDictionary(user));
            }
        }
        // "picture" is a single object here, not an array, so it yields one picture rather than a
        // list.
        if (object.containsKey("picture")) {
            JSONObject pictures = object.getJSONObject("picture");
            if (null != pictures) {
                scheduleListModel.setPicture(PostPicturesHelper.postPicturesWithDictionary(pictures));
            }
        }
        // task_post_id is read as an int through getIntValue, unlike the long ids above.
        if (object.containsKey("task_post_id")) {
            scheduleListModel.setTask_post_id(object.getIntValue("task_post_id"));
        }

    }
}
