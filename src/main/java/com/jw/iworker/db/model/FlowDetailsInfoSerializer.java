/*
 * Turns a FlowDetailsInfo into a Gson JsonObject when this serializer is registered with Gson for
 * that type. Scalar values are copied with addProperty under fixed keys. Nested objects and lists
 * are handed back to the Gson context, which serializes them with whatever adapters that Gson
 * instance has for their types. Only the keys written here appear in the output, and any other
 * value held by the source object is left out.
 */
package com.jw.iworker.db.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.jw.iworker.module.flow.dao.FlowDetailsInfo;

import java.lang.reflect.Type;

public class FlowDetailsInfoSerializer implements JsonSerializer<FlowDetailsInfo>{
	/**
	 * Calls getters on src directly, so src must not be null. JsonObject keeps keys in the order
	 * they are added, so the output lists the scalar keys first and the nested values after them.
	 */
	public JsonElement serialize(FlowDetailsInfo src, Type typeOfSrc, JsonSerializationContext context) {
		JsonObject lJsonObject = new JsonObject();

		// The key strings form the JSON shape, so renaming a getter does not change the output but
		// editing a key here does. A null value is stored as JsonNull, and whether it then appears
		// in the final text depends on the Gson instance's null setting.
		lJsonObject.addProperty("id", src.getId());
		lJsonObject.addProperty("created_at", src.getCreated_at());
		lJsonObject.addProperty("text", src.getText());
		lJsonObject.addProperty("is_media", src.getIs_media());
		lJsonObject.addProperty("comments", src.getComments());
		lJsonObject.addProperty("source",src.getSource());
		lJsonObject.addProperty("lastreply", src.getLastreply());
		lJsonObject.addProperty("apptype", src.getApptype());
		lJsonObject.addProperty("groupid", src.getGroupid());
		// Boolean getters such as this one are written as JSON true or false, not as numbers or
		// strings.
		lJsonObject.addProperty("if_can_praise",src.isIf_can_praise());
		lJsonObject.addProperty("praises", src.getPraises());
		lJsonObject.addProperty("is_complete_data", src.is_complete_data());
		lJsonObject.addProperty("group_can_view", src.isGroup_can_view());
		lJsonObject.addProperty("relation_type", src.getRelation_type());
		lJsonObject.addProperty("feeapply_amount",  src.getFeeapply_amount());
		lJsonObject.addProperty("afr_id",  src.getAfr_id());
		lJsonObject.addProperty("afr_amount",  src.getAfr_amount());
		lJsonObject.addProperty("feeapply_id", src.getFeeapply_id());
		lJsonObject.addProperty("link_task",src.isLink_task());
		lJsonObject.addProperty("link_afr", src.isLink_afr());
		lJsonObject.addProperty("link_task_postid", src.getLink_task_postid());
		lJsonObject.addProperty("leave_id",src.getLeave_id());
		lJsonObject.addProperty("leave_days", src.getLeave_days());
		lJsonObject.addProperty("is_whole", src.is_whole());
		lJsonObject.addProperty("content", src.getContent());
		lJsonObject.addProperty("check_user_id", src.getCheck_user_id());
		lJsonObject.addProperty("back_date", src.getBack_date());
		lJsonObject.addProperty("amount", src.getAmount());
		lJsonObject.addProperty("note", src.getNote());
		lJsonObject.addProperty("wf_name", src.getWf_name());
		lJsonObject.addProperty("start_date", src.getStart_date());
		lJsonObject.addProperty("end_date", src.getEnd_date());
		lJsonObject.addProperty("state", src.getState());
		lJsonObject.addProperty("current_level", src.getCurrent_level());
		lJsonObject.addProperty("if_can_restart", src.isIf_can_restart());
		lJsonObject.addProperty("if_can_delete", src.isIf_can_delete());
		lJsonObject.addProperty("if_can_edit", src.isIf_can_edit());
		lJsonObject.addProperty("if_can_audit", src.isIf_can_audit());
		lJsonObject.addProperty("if_can_back",src.isIf_can_back());
		lJsonObject.addProperty("if_can_transfer", src.isIf_can_transfer());
		lJsonObject.addProperty("if_can_urge", src.isIf_can_urge());
		lJsonObject.addProperty("if_can_to_task", src.isIf_can_to_task());
		lJsonObject.addProperty("if_can_auditor_edit", src.isIf_can_auditor_edit());
		lJsonObject.addProperty("link_feeapply", src.isLink_feeapply());
		lJsonObject.addProperty("if_can_unaudit",  src.isIf_can_unaudit());
		lJsonObject.addProperty("if_can_to_afr", src.isIf_can_to_afr());
		lJsonObject.addProperty("linked_task", src.getLinked_task());


		// context.serialize runs Gson on each nested value using the adapters registered on that
		// Gson instance. A null value yields JsonNull, so the key is still added to the object.
		lJsonObject.add("business", context.serialize(src.getBusiness()));
		lJsonObject.add("customer", context.serialize(src.getCustomer()));
		lJsonObject.add("project", context.serialize(src.getProject()));
		lJsonObject.add("audits", context.serialize(src.getAudits()));
		lJsonObject.add("audit_entrys", context.serialize(src.getAudit_entrys()));
		lJsonObject.add("entry", context.serialize(src.getEntry()));
		lJsonObject.add("pay_org", context.serialize(src.getPay_org()));
		lJsonObject.add("pictures", context.serialize(src.getPictures()));
		lJsonObject.add("files", context.serialize(src.getFiles()));

		lJsonObject.add("fields", context.serialize(src.getFields()));
		lJsonObject.add("audit_user", context.serialize(src.getAudit_user()));
		lJsonObject.add("leave_type", context.serialize(src.getLeave_type()));
		lJsonObject.add("feeapply_fee_type", context.serialize(src.getFeeapply_fee_type()));
		lJsonObject.add("afr_fee_type", context.serialize(src.getAfr_fee_type()));
		lJsonObject.add("relation_data", context.serialize(src.getRelation_data()));
		lJsonObject.add("user", context.serialize(src.getUser()));
		return lJsonObject;
	}

}
