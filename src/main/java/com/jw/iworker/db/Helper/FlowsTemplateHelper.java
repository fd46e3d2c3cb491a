/*
 * Turns a workflow template JSON object into a detached MyFlowTemplate. The stored record for "id"
 * is copied out of Realm, or a new template gets that id. Each key present in the JSON then
 * replaces the matching field. Nested "file" and "fields" entries are converted through
 * PostFileHelper and MyCustomFlowFieldHelper. Nothing is written back to Realm here, so the caller
 * must save the result if it wants it stored.
 */
package com.jw.iworker.db.Helper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.model.New.MyCustomFlowField;
import com.jw.iworker.db.model.New.MyFlowTemplate;

import io.realm.Realm;
import io.realm.RealmList;

public class FlowsTemplateHelper extends DbHelper {
	public static MyFlowTemplate sendFlowsTemplateWithDictionary(JSONObject dic){
		MyFlowTemplate flow = null;
		long id = dic.getLongValue("id");
		Realm realm = getRealm();
		MyFlowTemplate model = (MyFlowTemplate)findById(realm, MyFlowTemplate.class, id);
		if (null == model){
			flow = new MyFlowTemplate();
			flow.setId(id);
		}else{
			// copyFromRealm gives an unmanaged copy, so the setters below can run outside a write
			// transaction and the object stays usable after the Realm is handed to closeReadRealm.
			flow = realm.copyFromRealm(model);
		}
		updateFlowsTemplateWithDictJson(flow,dic);
		closeReadRealm(realm);
		return flow;
	}

	private static void updateFlowsTemplateWithDictJson(MyFlowTemplate flow,JSONObject dic){
		if (dic.containsKey("auditor_modify")) {
			flow.setAuditor_modify(dic.getIntValue("auditor_modify"));
		}
		if (dic.containsKey("state")) {
			flow.setState(dic.getIntValue("state"));
		}
		if (dic.containsKey("level")) {
			flow.setLevel(dic.getIntValue("level"));
		}
		if (dic.containsKey("type")) {
			flow.setType(dic.getString("type"));
		}
		if (dic.containsKey("wf_name")) {
			flow.setWf_name(dic.getString("wf_name"));
		}
		if (dic.containsKey("remark")) {
			flow.setRemark(dic.getString("remark"));
		}
		// A "file" key holding JSON null leaves the current file in place instead of clearing it.
		if (dic.containsKey("file")) {
			JSONObject dictionary = dic.getJSONObject("file");
			if (null != dictionary) {
				flow.setFile(PostFileHelper.fileWithDictionary(dictionary));
			}
		}
		// An absent, null or empty "fields" array leaves the existing field list untouched. Null
		// entries inside the array are skipped, so three entries with one null give a list of two.
		if (dic.containsKey("fields")) {
			JSONArray array = dic.getJSONArray("fields");
			if (null != array && array.size() > 0) {
				RealmList<MyCustomFlowField> list = new RealmList<MyCustomFlowField>();
				for (int i = 0; i < array.size(); i++) {
					JSONObject dictionary = array.getJSONObject(i);
					if (null != dictionary) {
						MyCustomFlowField myCompany = MyCustomFlowFieldHelper.CustomFlowFieldWithDictionary(dictionary);
						list.add(myCompany);
					}
				}
				flow.setFields(list);
			}
		}
		if (dic.containsKey("entrys")) {
			flow.setEntrys(dic.getString("entrys"));
		}
	}
}
