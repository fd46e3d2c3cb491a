/*
 * Converts a TaskFlowDetailsModel into a Gson JsonObject by copying selected getters into
 * properties named after the model's fields. Scalars and strings go through addProperty. The user
 * and attend_record links are handed to the serialization context, so adapters registered for
 * UserModel and LocationModel decide how those parts look. Once this class is registered as the
 * adapter for TaskFlowDetailsModel, Gson calls serialize instead of reflecting over the fields.
 */
package com.jw.iworker.db.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * 序列化
 */

public class TaskFlowDetailsModelSerializer implements JsonSerializer<TaskFlowDetailsModel> {

    /**
     * Keeps no state, so one instance can serve any number of calls.
     */
    public TaskFlowDetailsModelSerializer() {
    }

    /**
     * Builds the object in a fixed key order and calls src's getters directly, so src must be
     * non-null. created_at, copy_user_num, copy_users, fields, files, is_whole, nodes and pictures
     * never reach the output. A new model field appears in the JSON only if a line is added here.
     */
    @Override
    public JsonElement serialize(TaskFlowDetailsModel src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject lJsonObject = new JsonObject();
        lJsonObject.addProperty("id", src.getId());
        // addProperty with a null String stores JSON null, so text, source and name keep their
        // keys even when unset.
        lJsonObject.addProperty("text", src.getText());
        lJsonObject.addProperty("is_media", src.getIs_media());
        lJsonObject.addProperty("comments", src.getComments());
        lJsonObject.addProperty("source", src.getSource());
        lJsonObject.addProperty("lastreply", src.getLastreply());
        lJsonObject.addProperty("apptype", src.getApptype());
        lJsonObject.addProperty("groupid", src.getGroupid());
        // context.serialize on a null user yields JsonNull, so the user key is present in every
        // output.
        lJsonObject.add("user", context.serialize(src.getUser()));
        lJsonObject.addProperty("group_can_view", src.isGroup_can_view());
        lJsonObject.addProperty("relation_type", src.getRelation_type());
        lJsonObject.addProperty("if_can_praise", src.isIf_can_praise());
        lJsonObject.addProperty("praises", src.getPraises());
        lJsonObject.addProperty("taskflow_id", src.getTaskflow_id());
        lJsonObject.addProperty("name", src.getName());
        lJsonObject.addProperty("state", src.getState());
        lJsonObject.addProperty("current_level", src.getCurrent_level());
        // Dates are written as raw double numbers, not as formatted date strings.
        lJsonObject.addProperty("start_date", src.getStart_date());
        lJsonObject.addProperty("end_date", src.getEnd_date());
        lJsonObject.addProperty("if_can_edit", src.isIf_can_edit());
        lJsonObject.addProperty("if_can_delete", src.isIf_can_delete());
        lJsonObject.addProperty("if_can_urge", src.isIf_can_urge());
        lJsonObject.addProperty("if_can_restart", src.isIf_can_restart());
        lJsonObject.addProperty("if_can_stop", src.isIf_can_stop());
        lJsonObject.addProperty("if_can_finish", src.isIf_can_finish());
        lJsonObject.addProperty("if_can_claim", src.isIf_can_claim());
        lJsonObject.addProperty("if_can_accept", src.isIf_can_accept());
        lJsonObject.addProperty("if_can_reject", src.isIf_can_reject());
        lJsonObject.addProperty("if_can_pause", src.isIf_can_pause());
        lJsonObject.addProperty("if_can_resume", src.isIf_can_resume());
        lJsonObject.addProperty("if_can_transfer", src.isIf_can_transfer());
        lJsonObject.addProperty("if_can_reply", src.isIf_can_reply());
        lJsonObject.addProperty("if_can_take_photo",src.isIf_can_take_photo());
        lJsonObject.addProperty("if_can_take_attend",src.isIf_can_take_attend());
        lJsonObject.add("attend_record",context.serialize(src.getAttend_record()));
        return lJsonObject;
    }


}
