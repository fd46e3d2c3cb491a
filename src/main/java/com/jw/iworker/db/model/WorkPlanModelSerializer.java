/*
 * Gson serializer that turns a WorkPlanModel into a JSON object by reading each value through its
 * getter and writing it under a fixed key. Scalar values go in with addProperty, while linked
 * objects and lists are handed back to the Gson context, so whatever adapters that Gson instance
 * has handle them. It takes effect only for a Gson instance it has been registered with.
 */
package com.jw.iworker.db.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class WorkPlanModelSerializer implements JsonSerializer<WorkPlanModel> {
    @Override
    public JsonElement serialize(WorkPlanModel src, Type typeOfSrc, JsonSerializationContext context) {
        // JsonObject keeps insertion order, so the output lists keys in this order; the keys
        // written here, not the Java field names, define the JSON shape.
        JsonObject lJsonObject = new JsonObject();
        lJsonObject.addProperty("id",src.getId());
        lJsonObject.addProperty("created_at",src.getCreated_at());
        lJsonObject.addProperty("evaluate_date",src.getEvaluate_date());
        lJsonObject.addProperty("start_date",src.getStart_date());
        lJsonObject.addProperty("end_date",src.getEnd_date());
        lJsonObject.addProperty("lastreply",src.getLastreply());
        lJsonObject.addProperty("text",src.getText());
        lJsonObject.addProperty("source",src.getSource());
        lJsonObject.addProperty("plan_type",src.getPlan_type());
        lJsonObject.addProperty("copy_user_count",src.getCopy_user_count());
        lJsonObject.addProperty("comments",src.getComments());
        lJsonObject.addProperty("content",src.getContent());
        lJsonObject.addProperty("apptype",src.getApptype());
        lJsonObject.addProperty("is_media",src.getIs_media());
        lJsonObject.addProperty("groupid",src.getGroupid());
        lJsonObject.addProperty("is_template",src.getIs_template());
        lJsonObject.addProperty("is_complete_data",src.is_complete_data());
        lJsonObject.addProperty("group_can_view",src.isGroup_can_view());
        lJsonObject.addProperty("if_can_edit",src.isIf_can_edit());
        lJsonObject.addProperty("if_can_delete",src.isIf_can_delete());
        lJsonObject.addProperty("if_can_evaluate",src.isIf_can_evaluate());
        lJsonObject.addProperty("if_can_view_eval_content",src.getIf_can_view_eval_content());
        lJsonObject.addProperty("relation_type",src.getRelation_type());
        lJsonObject.addProperty("plan_id",src.getPlan_id());
        lJsonObject.addProperty("relation_type",src.getRelation_type());
        lJsonObject.addProperty("state",src.getState());
        // A few keys are camelCase (evaluateDesc, evaluateDate) while most use underscores;
        // consumers must read these exact spellings.
        lJsonObject.addProperty("evaluateDesc",src.getEvaluateDesc());
        lJsonObject.addProperty("point",src.getPoint());
        // evaluateDate holds the same getEvaluate_date value as evaluate_date above, so the date
        // appears under both keys.
        lJsonObject.addProperty("evaluateDate",src.getEvaluate_date());
        lJsonObject.addProperty("link_customer",src.getLink_customer());
        lJsonObject.addProperty("link_project",src.getLink_project());
        lJsonObject.addProperty("link_flow",src.getLink_flow());
        lJsonObject.addProperty("is_attend",src.getIs_attend());
        lJsonObject.addProperty("lng",src.getLng());
        lJsonObject.addProperty("lat",src.getLat());
        // context.serialize turns a null value into JsonNull, so the key is added to the tree
        // either way; whether it is printed depends on the Gson instance's null setting.
        lJsonObject.add("questions", context.serialize(src.getQuestions()));
        lJsonObject.add("files", context.serialize(src.getFiles()));
        lJsonObject.add("pictures", context.serialize(src.getPictures()));
        lJsonObject.add("remind1", context.serialize(src.getRemind1()));
        lJsonObject.add("copy_to_users", context.serialize(src.getCopy_to_users()));
        lJsonObject.add("business", context.serialize(src.getBusiness()));
        lJsonObject.add("customer", context.serialize(src.getCustomer()));
        lJsonObject.add("project", context.serialize(src.getProject()));
        lJsonObject.add("user", context.serialize(src.getUser()));
        lJsonObject.add("evaluate_user", context.serialize(src.getEvaluate_user()));
        return lJsonObject;
    }
}
