/*
 * Merges one custom workflow field JSON object into a detached MyCustomFlowField, reusing the
 * stored field with the same "id" when there is one. FlowsTemplateHelper calls it for each entry
 * of a template's "fields" array. Most attributes are kept as strings exactly as received, even
 * numeric-looking ones such as "order" or "company_id". Nested customer, project and user objects
 * go through their own helpers. "store" is kept as JSON text, and the organization picker is bound
 * directly by fastjson.
 */
package com.jw.iworker.db.Helper;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.model.New.MyCustomFlowField;
import com.jw.iworker.db.model.New.MyOrganization;
import com.jw.iworker.util.StringUtils;

import io.realm.Realm;

public class MyCustomFlowFieldHelper extends DbHelper {
	public static MyCustomFlowField CustomFlowFieldWithDictionary(JSONObject dic){
		MyCustomFlowField field = null;
		long id = dic.getLongValue("id");
		Realm realm = getRealm();
		MyCustomFlowField model = (MyCustomFlowField)findById(realm, MyCustomFlowField.class, id);
		if (null == model){
			field = new MyCustomFlowField();
			field.setId(id);
		}else{
			field = realm.copyFromRealm(model);
		}
		updateCustomFlowWithDicJson(field,dic);
		closeReadRealm(realm);
		return field;
	}

	private static void updateCustomFlowWithDicJson(MyCustomFlowField field,JSONObject dic){
		// getString turns non-string values into text, so a numeric workflow_id of 12 is stored as
		// "12".
		if (dic.containsKey("workflow_id")) {
			field.setWorkflow_id(dic.getString("workflow_id")); 
		}
		if (dic.containsKey("field_id")) {
			field.setField_id(dic.getString("field_id")); 
		}
		if (dic.containsKey("field_name")) {
			field.setField_name(dic.getString("field_name"));
		}

		if (dic.containsKey("field_type")) {
			field.setField_type(dic.getString("field_type"));
		}
		if (dic.containsKey("scale")) {
			field.setScale(dic.getString("scale"));
		}
		if (dic.containsKey("field_length")) {
			field.setField_length(dic.getString("field_length"));
		}

		if (dic.containsKey("field_value")) {
			field.setField_value(dic.getString("field_value"));
		}
		if (dic.containsKey("level")) {
			field.setLevel(dic.getString("level"));
		}
		if (dic.containsKey("company_id")) {
			field.setCompany_id(dic.getString("company_id"));
		}
		if (dic.containsKey("is_disable")) {
			field.setIs_disable(dic.getString("is_disable"));
		}
		if (dic.containsKey("order")) {
			field.setOrder(dic.getString("order"));
		}
		if (dic.containsKey("is_required")) {
			field.setIs_required(dic.getString("is_required"));
		}
		if (dic.containsKey("flow")) {
			field.setFlow(dic.getString("flow"));
		}
		if (dic.containsKey("option_value")) {
			field.setOption_value(dic.getString("option_value"));
		}

		// The customer and project objects are resolved by their own helpers. A JSON null under
		// either key keeps the stored value.
		if (dic.containsKey("customer")) {
			JSONObject dictionary = dic.getJSONObject("customer");
			if (null != dictionary){
				field.setCustomer(CustomerHelper.customerWithDictionary(dictionary));
			}
		}

		// The store object is saved as its JSON text rather than as a model, so readers must parse
		// it back.
		if (dic.containsKey("store")) {
			JSONObject dictionary = dic.getJSONObject("store");
			if (null != dictionary){
				field.setStore(dictionary.toString());
			}
		}
		// Only a supplier value that passes StringUtils.isNotBlank is stored. Otherwise the stored
		// supplier is kept.
		if (dic.containsKey("supplier")) {
			String sup = dic.getString("supplier");
			if (StringUtils.isNotBlank(sup)) {
				field.setSupplier(sup);
			}
		}
		if (dic.containsKey("project")) {
			JSONObject dictionary = dic.getJSONObject("project");
			if (null != dictionary){
				field.setProject(ProjectHelper.projectWithDictionary(dictionary));
			}
		}

		if (dic.containsKey("user_picker")) {
			JSONObject dictionary = dic.getJSONObject("user_picker");
			if (null != dictionary){
				// A failure while converting the picked user is caught and printed, so a bad
				// user_picker leaves that field as it was and the remaining keys are still
				// applied.
				try {
					field.setUser_picker(UserHelper.userWithDictionary(dictionary));
				}catch (Exception e){
					e.printStackTrace();
				}
			}
		}

		if (dic.containsKey("org_picker")) {
			JSONObject dictionary = dic.getJSONObject("org_picker");
			if (null != dictionary){
				try {
					// The organization object is turned into text and parsed again so that
					// fastjson binds it to MyOrganization by property names. A binding failure is
					// printed, and the field keeps its stored value.
					field.setOrg_picker(JSONObject.parseObject(dictionary.toJSONString(),MyOrganization.class));
				}catch (Exception e){
					e.printStackTrace();
				}
			}
		}

		if (dic.containsKey("if_disable_click")) {
			// getIntValue maps a JSON null to 0, so a present but null "if_disable_click" is
			// stored as 0.
			Integer if_disable_click = dic.getIntValue("if_disable_click");
			if (if_disable_click != null) {
				field.setIf_disable_click(if_disable_click);
			}
		}


	}
}
