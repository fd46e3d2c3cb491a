/*
 * Builds a new MyProjectDynamicModel from one JSON object. Each known key is copied only when it
 * is present, so absent keys leave the model's defaults untouched. Plain values are read with
 * fastjson's typed getters. Nested objects and arrays go to the matching helpers (user, group,
 * project, customer, task assigns, flow audits, files, pictures, remind option), and their results
 * are set on the model. No database lookup is made, so each call returns an independent instance.
 */
package com.jw.iworker.db.Helper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.model.New.MyFlowAudit;
import com.jw.iworker.db.model.New.MyTaskAssign;
import com.jw.iworker.db.model.New.PostFile;
import com.jw.iworker.db.model.New.PostPicture;
import com.jw.iworker.module.ppc.bean.MyProjectDynamicModel;

import java.util.ArrayList;
import java.util.List;

/**  
 * ClassName:  MyProjectDynamicHelper <br/>  
 * Function:    动态管理<br/>
 */
public class MyProjectDynamicHelper {

	/**
	 * The dict must be non-null, since containsKey is called on it first. A key that is present
	 * with a JSON null still reaches its setter: the primitive getters give 0, 0.0 or false, and
	 * getString gives null.
	 */
	public static MyProjectDynamicModel projectDynamicWithJson(JSONObject dict) {
		MyProjectDynamicModel dynamic = new MyProjectDynamicModel();
		if (dict.containsKey("id")) {
			dynamic.setId(dict.getLongValue("id"));
		}
		if (dict.containsKey("groupid")) {
			dynamic.setGroupid(dict.getLongValue("groupid"));
		}
		if (dict.containsKey("text")) {
			dynamic.setText(dict.getString("text"));
		}
		if (dict.containsKey("created_at")) {
			// created_at and lastreply are read as doubles, so a value such as 1.5 keeps its
			// fraction instead of being cut to a whole number.
			dynamic.setCreated_at(dict.getDoubleValue("created_at"));
		}
		if (dict.containsKey("lastreply")) {
			dynamic.setLastreply(dict.getDoubleValue("lastreply"));
		}
		if (dict.containsKey("source")) {
			dynamic.setSource(dict.getString("source"));
		}
		if (dict.containsKey("is_complete_data")) {
			dynamic.setIs_complete_data(dict.getBooleanValue("is_complete_data"));
		}
		if (dict.containsKey("group_can_view")) {
			dynamic.setGroup_can_view(dict.getBooleanValue("group_can_view"));
		}
		if (dict.containsKey("if_can_delete")) {
			dynamic.setIf_can_delete(dict.getBooleanValue("if_can_delete"));
		}
		if (dict.containsKey("is_sms_remind")) {
			dynamic.setIs_sms_remind(dict.getBooleanValue("is_sms_remind"));
		}
		if (dict.containsKey("if_can_edit")) {
			dynamic.setIf_can_edit(dict.getBooleanValue("if_can_edit"));
		}
		if (dict.containsKey("if_can_finish")) {
			dynamic.setIf_can_finish(dict.getBooleanValue("if_can_finish"));
		}
		if (dict.containsKey("if_can_restart")) {
			dynamic.setIf_can_restart(dict.getBooleanValue("if_can_restart"));
		}
		if (dict.containsKey("if_can_restart")) {
			dynamic.setIf_can_restart(dict.getBooleanValue("if_can_restart"));
		}
		if (dict.containsKey("if_can_evaluate")) {
			dynamic.setIf_can_evaluate(dict.getBooleanValue("if_can_evaluate"));
		}
		if (dict.containsKey("has_attend")) {
			dynamic.setHas_attend(dict.getBooleanValue("has_attend"));
		}
		if (dict.containsKey("is_whole")) {
			dynamic.setIs_whole(dict.getBooleanValue("is_whole"));
		}
		if (dict.containsKey("wf_name")) {
			dynamic.setWf_name(dict.getString("wf_name"));
		}
		if (dict.containsKey("relation_type")) {
			dynamic.setRelation_type(dict.getIntValue("relation_type"));
		}

		if (dict.containsKey("apptype")) {
			dynamic.setApptype(dict.getIntValue("apptype"));
		}

		if (dict.containsKey("comments")) {
			dynamic.setComments(dict.getIntValue("comments"));
		}
		if (dict.containsKey("task_id")) {
			dynamic.setTask_id(dict.getIntValue("task_id"));
		}
		if (dict.containsKey("state")) {
			dynamic.setState(dict.getIntValue("state"));
		}
		if (dict.containsKey("style")) {
			dynamic.setStyle(dict.getString("style"));
		}
		if (dict.containsKey("priority")) {
			dynamic.setPriority(dict.getIntValue("priority"));
		}
		if (dict.containsKey("limit_day")) {
			dynamic.setLimit_day(dict.getIntValue("limit_day"));
		}
		if (dict.containsKey("point")) {
			dynamic.setPoint(dict.getIntValue("point"));
		}
		if (dict.containsKey("current_level")) {
			dynamic.setCurrent_level(dict.getIntValue("current_level"));
		}
		if (dict.containsKey("feeapply_amount")) {
			// feeapply_amount is kept as text. A numeric JSON value such as 12.50 becomes its
			// string form through getString, and no arithmetic is done here.
			dynamic.setFeeapply_amount(dict.getString("feeapply_amount"));
		}
		if (dict.containsKey("start_date")) {
			dynamic.setStart_date(dict.getString("start_date"));
		}
		if (dict.containsKey("end_date")) {
			dynamic.setEnd_date(dict.getString("end_date"));
		}
		if (dict.containsKey("linked_flow")) {
			dynamic.setLinked_flow(dict.getString("linked_flow"));
		}
		if (dict.containsKey("task_type")) {
			dynamic.setTask_type(dict.getString("task_type"));
		}
		if (dict.containsKey("address")) {
			dynamic.setAddress(dict.getString("address"));
		}
		if (dict.containsKey("user")) {
			// getJSONObject returns null for an explicit JSON null, and the check below skips it
			// so the model's user stays unset. The same pattern is used for group, project and
			// customer.
			JSONObject userJson = dict.getJSONObject("user");
			if (userJson != null) {
				dynamic.setUser(UserHelper.userWithDictionary(userJson));
			}
		}
		if (dict.containsKey("group")) {
			JSONObject groupJson = dict.getJSONObject("group");
			if (groupJson != null) {
				dynamic.setGroup(GroupHelper.groupWithDictionary(groupJson));
			}
		}
		if (dict.containsKey("project")) {
			JSONObject projectJson = dict.getJSONObject("project");
			if (projectJson != null) {
				dynamic.setProject(ProjectHelper.projectWithDictionary(projectJson));
			}
		}
		if (dict.containsKey("customer")) {
			JSONObject customerJson = dict.getJSONObject("customer");
			if (customerJson != null) {
				dynamic.setCustomer(CustomerHelper.customerWithDictionary(customerJson));
			}
		}
		// The assigns list is set only when the array has at least one element, so an empty or
		// null array leaves the model's assigns at their default rather than an empty list. Null
		// elements are skipped: [a, null, b] gives a list of two converted assigns in their
		// original order.
		if (dict.containsKey("assigns")) {
			JSONArray assignsJsons = dict.getJSONArray("assigns");
			if (assignsJsons != null && assignsJsons.size() > 0) {
				List<MyTaskAssign> myTaskAssigns = new ArrayList<>();
				for (int i = 0; i < assignsJsons.size(); i++) {
					JSONObject myTaskAssignJson = assignsJsons.getJSONObject(i);
					if (myTaskAssignJson != null) {
						MyTaskAssign myTaskAssign = TaskAssignHelper.myTaskAssignWithDictionary(myTaskAssignJson);
						myTaskAssigns.add(myTaskAssign);
					}
				}
				dynamic.setAssigns(myTaskAssigns);
			}
		}

		// audit_entrys and audits are both converted by flowAuditPastWithJson and follow the same
		// empty and null rules as assigns. They land in separate model lists.
		if (dict.containsKey("audit_entrys")) {
			JSONArray audit_entrysJsons = dict.getJSONArray("audit_entrys");
			if (audit_entrysJsons != null && audit_entrysJsons.size() > 0) {
				List<MyFlowAudit> audit_entrys = new ArrayList<>();
				for (int i = 0; i < audit_entrysJsons.size(); i++) {
					JSONObject flowAuditJson = audit_entrysJsons.getJSONObject(i);
					if (flowAuditJson != null) {
						MyFlowAudit flowAudit = MyFlowAuditHelper.flowAuditPastWithJson(flowAuditJson);
						audit_entrys.add(flowAudit);
					}
				}
				dynamic.setAudit_entrys(audit_entrys);
			}
		}

		if (dict.containsKey("audits")) {
			JSONArray audits_Jsons = dict.getJSONArray("audits");
			if (audits_Jsons != null && audits_Jsons.size() > 0) {
				List<MyFlowAudit> audits_entrys = new ArrayList<>();
				for (int i = 0; i < audits_Jsons.size(); i++) {
					JSONObject flowAuditJson = audits_Jsons.getJSONObject(i);
					if (flowAuditJson != null) {
						MyFlowAudit flowAudit = MyFlowAuditHelper.flowAuditPastWithJson(flowAuditJson);
						audits_entrys.add(flowAudit);
					}
				}
				dynamic.setAudits(audits_entrys);
			}
		}

		// relation_data is stored as a string. getString turns a nested object or array into its
		// JSON text, so the raw structure is kept for later parsing.
		if (dict.containsKey("relation_data")) {
			dynamic.setRelation_data(dict.getString("relation_data"));
		}

		if (dict.containsKey("relation_simple_data")) {
			// Only the id and name of relation_simple_data are kept, flattened into two model
			// fields. A missing id becomes 0 and a missing name becomes null.
			JSONObject relation_simple_data = dict.getJSONObject("relation_simple_data");
			if (relation_simple_data != null) {
				dynamic.setRelation_simple_data_id(relation_simple_data.getLongValue("id"));
				dynamic.setRelation_simple_data_name(relation_simple_data.getString("name"));
			}
		}

		if (dict.containsKey("link_customer")) {
			dynamic.setLink_customer(dict.getBooleanValue("link_customer"));
		}
		if (dict.containsKey("praises")) {
			dynamic.setPraises(dict.getIntValue("praises"));
		}

		if (dict.containsKey("if_can_praise")) {
			dynamic.setIf_can_praise(dict.getBooleanValue("if_can_praise"));
		}

		if (dict.containsKey("link_project")) {
			dynamic.setLink_project(dict.getBooleanValue("link_project"));
		}

		if (dict.containsKey("link_flow")) {
			dynamic.setLink_flow(dict.getBooleanValue("link_flow"));
		}

		if (dict.containsKey("is_attend")) {
			dynamic.setIs_attend(dict.getBooleanValue("is_attend"));
		}
		if (dict.containsKey("is_media")) {
			dynamic.setIs_media(dict.getIntValue("is_media"));
		}

		// lng and lat are set separately, so a dict holding only one of them leaves the other at
		// its default.
		if (dict.containsKey("lng")) {
			dynamic.setLng(dict.getDoubleValue("lng"));
		}
		if (dict.containsKey("lat")) {
			dynamic.setLat(dict.getDoubleValue("lat"));
		}

		// Files are converted by PostFileHelper and set only for a non-empty array. Null elements
		// are dropped, so the list can be shorter than the array.
		if (dict.containsKey("files")) {
			JSONArray filessJsons = dict.getJSONArray("files");
			if (filessJsons != null && filessJsons.size() > 0) {
				List<PostFile> myTaskAssigns = new ArrayList<>();
				for (int i = 0; i < filessJsons.size(); i++) {
					JSONObject myTaskAssignJson = filessJsons.getJSONObject(i);
					if (myTaskAssignJson != null) {
						PostFile file = PostFileHelper.fileWithDictionary(myTaskAssignJson);
						myTaskAssigns.add(file);
					}
				}
				dynamic.setFiles(myTaskAssigns);
			}
		}

		if (dict.containsKey("pictures")) {
			JSONArray pictures_Json = dict.getJSONArray("pictures");
			// Pictures follow the same rules as files and are converted by PostPicturesHelper.
			if (pictures_Json != null && pictures_Json.size() > 0) {
				List<PostPicture> picturesLists = new ArrayList<>();
				for (int i = 0; i < pictures_Json.size(); i++) {
					JSONObject picturesJson = pictures_Json.getJSONObject(i);
					if (picturesJson != null) {
						PostPicture postPicture = PostPicturesHelper.postPicturesWithDictionary(picturesJson);
						picturesLists.add(postPicture);
					}
				}
				dynamic.setPictures(picturesLists);
			}
		}

		// Only the single remind1 object is read, and RemindOptionHelper converts it.
		if (dict.containsKey("remind1")) {
			JSONObject remind1 = dict.getJSONObject("remind1");
			if (remind1 != null) {
				dynamic.setRemind1(RemindOptionHelper.remindOptionWithDictionary(remind1));
			}
		}

		// The result is only built in memory; nothing is saved here.
		return dynamic;
	}
}
