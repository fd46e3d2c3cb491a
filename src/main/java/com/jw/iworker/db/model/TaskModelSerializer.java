/*
 * Converts a TaskModel into a Gson JsonObject by reading each value through its getter. Scalar
 * fields become JSON primitives keyed by the model's field names. Linked objects and lists are
 * passed to the serialization context, so Gson's adapters for those types build the nested JSON.
 * It takes effect once registered with a GsonBuilder as the serializer for TaskModel, and it never
 * reads typeOfSrc.
 */
package com.jw.iworker.db.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class TaskModelSerializer implements JsonSerializer<TaskModel> {
    @Override
    public JsonElement serialize(TaskModel src, Type typeOfSrc, JsonSerializationContext context) {
        // JsonObject keeps insertion order, so the output lists the scalar properties first and
        // the nested objects after them, in the order they are added below.
        JsonObject lJsonObject = new JsonObject();
        // Primitive values are boxed and written unchanged: a task_id of 42 becomes "task_id": 42,
        // and a double created_at keeps its fractional part.
        lJsonObject.addProperty("task_id",src.getTask_id());
        lJsonObject.addProperty("apptype",src.getApptype());
        lJsonObject.addProperty("id",src.getId());
        // For a null String, addProperty stores a JsonNull member; this applies to text, source,
        // address, task_type, link_flow_name and remind2_time.
        lJsonObject.addProperty("text",src.getText());
        lJsonObject.addProperty("source",src.getSource());
        lJsonObject.addProperty("created_at",src.getCreated_at());
        lJsonObject.addProperty("comments",src.getComments());
        lJsonObject.addProperty("state",src.getState());
        lJsonObject.addProperty("lastreply",src.getLastreply());
        lJsonObject.addProperty("start_date",src.getStart_date());
        lJsonObject.addProperty("end_date",src.getEnd_date());
        lJsonObject.addProperty("is_whole",src.getIs_whole());
        lJsonObject.addProperty("if_can_edit",src.getIf_can_edit());
        lJsonObject.addProperty("if_can_delete",src.getIf_can_delete());
        lJsonObject.addProperty("if_can_finish",src.getIf_can_finish());
        lJsonObject.addProperty("if_can_restart",src.getIf_can_restart());
        lJsonObject.addProperty("if_can_urge",src.getIf_can_urge());
        lJsonObject.addProperty("if_can_transfer",src.getIf_can_transfer());
        lJsonObject.addProperty("if_can_evaluate",src.getIf_can_evaluate());
        lJsonObject.addProperty("has_attend",src.getHas_attend());
        lJsonObject.addProperty("lng",src.getLng());
        lJsonObject.addProperty("lat",src.getLat());
        lJsonObject.addProperty("address",src.getAddress());
        lJsonObject.addProperty("priority",src.getPriority());
        lJsonObject.addProperty("limit_day",src.getLimit_day());
        lJsonObject.addProperty("task_type",src.getTask_type());
        lJsonObject.addProperty("is_media",src.getIs_media());
        lJsonObject.addProperty("link_flow_name",src.getLink_flow_name());
        lJsonObject.addProperty("link_flow_postid",src.getLink_flow_postid());
        lJsonObject.addProperty("link_customer",src.getLink_customer());
        lJsonObject.addProperty("link_project",src.getLink_project());
        lJsonObject.addProperty("remind2_time",src.getRemind2_time());
        lJsonObject.addProperty("point",src.getPoint());
        lJsonObject.addProperty("link_flow",src.getLink_flow());
        lJsonObject.addProperty("is_attend",src.getIs_attend());
        // context.serialize turns a null link or list into JsonNull. Otherwise it serializes the
        // value by its runtime type, using whatever adapter the Gson instance has for that object
        // or element type.
        lJsonObject.add("files",context.serialize(src.getFiles()));
        lJsonObject.add("pictures",context.serialize(src.getPictures()));
        lJsonObject.add("list_evaluate",context.serialize(src.getList_evaluate()));
        lJsonObject.add("remind2",context.serialize(src.getRemind2()));
        lJsonObject.add("remind1",context.serialize(src.getRemind1()));
        lJsonObject.add("project",context.serialize(src.getProject()));
        lJsonObject.add("customer",context.serialize(src.getCustomer()));
        lJsonObject.add("business",context.serialize(src.getBusiness()));
        lJsonObject.add("user",context.serialize(src.getUser()));
        lJsonObject.add("assigns",context.serialize(src.getAssigns()));
        lJsonObject.add("media",context.serialize(src.getMedia()));
        lJsonObject.add("business",context.serialize(src.getBusiness()));
        return lJsonObject;
    }
}
