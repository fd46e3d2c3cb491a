/*
 * Builds a FlowReplaceModel from a JSON object: the "id" picks the stored record, which is
 * detached with copyFromRealm, or else a new model with that id is made. The keys present in the
 * JSON then overwrite the copy's fields.
 */
package com.jw.iworker.db.Helper;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.model.New.FlowReplaceModel;

import io.realm.Realm;

public class FlowReplaceModelHelper extends DbHelper {
	public static FlowReplaceModel getFlowReplaceModelWithDic(JSONObject object){
		FlowReplaceModel flow = null;
		long id = object.getLongValue("id");
		Realm realm = getRealm();
		// If "id" is absent, fastjson's getLongValue yields 0, so the lookup and any new model use
		// id 0.
		FlowReplaceModel model = (FlowReplaceModel)findById(realm, FlowReplaceModel.class, id);
		if (null == model){
			flow = new FlowReplaceModel();
			flow.setId(id);
		}else{
			flow = realm.copyFromRealm(model);
		}
		updateFlowWithDic(flow,object);
		FlowHelper.closeReadRealm(realm);
		return flow;
	}

	private static FlowReplaceModel updateFlowWithDic(FlowReplaceModel replace,JSONObject object){
		// A field is set only when its key is present, so fields the JSON omits keep the stored
		// values.
		if (object.containsKey("post_id")) {
			replace.setPost_id(object.getLongValue("post_id"));
		}
		if (object.containsKey("type")) {
			replace.setType(object.getIntValue("type"));
		}
		return replace;
	}
}
