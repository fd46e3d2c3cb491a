/*
 * Builds the guide-load record for the current company. Unlike the other helpers, its id comes
 * from the "iworker.company_id" preference (default 0) rather than from the JSON, so there is one
 * record per company. An existing record is copied out, otherwise a new one is made, and status,
 * last_time, urls and paths from the JSON overwrite it.
 */
package com.jw.iworker.db.Helper;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.New.GuideLoadModel;
import com.jw.iworker.util.PreferencesUtils;

import io.realm.Realm;

public class GuideLoadHelper extends DbHelper {
	public static GuideLoadModel guideLoadModelWithDictionary(JSONObject object){
		GuideLoadModel load = null;
		long companyId = (Long)PreferencesUtils.getPreferenceValue("iworker.company_id",0l);
		Realm realm = getRealm();
		GuideLoadModel loadModel = (GuideLoadModel)DbHandler.findById(GuideLoadModel.class,companyId);
		if (null == loadModel){
			load = new GuideLoadModel();
			load.setId(companyId);
		}else{
			load = realm.copyFromRealm(loadModel);
		}
		updateGuideLoadWithDic(load,object);
		closeReadRealm(realm);
		return load;
	}

	private static void updateGuideLoadWithDic(GuideLoadModel load,JSONObject object){
		if (object.containsKey("status")) {
			load.setStatus(object.getIntValue("status"));
		}
		if (object.containsKey("last_time")) {
			load.setLast_time(object.getLongValue("last_time"));
		}
		// The "urls" and "paths" arrays are stored as their JSON text, so readers must parse the
		// string back into an array.
		if (object.containsKey("urls")) {
			load.setUrls(object.getJSONArray("urls").toString());
		}
		if (object.containsKey("paths")) {
			load.setPaths(object.getJSONArray("paths").toString());
		}
	}
}
