/*
 * Reads per-category counts from a JSON object into a CakendarPostBean, without touching the
 * database.
 */
package com.jw.iworker.db.Helper;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.module.mySchedule.bean.CakendarPostBean;

public class CakendarPostBeanHelper {

	@SuppressWarnings("unused")
	public static CakendarPostBean parsingCakendarPostBeanForJson(JSONObject dict){
		if(dict!=null){
			CakendarPostBean bean = new CakendarPostBean();
			if(dict.containsKey("workplan")){
				bean.setWorkplan(dict.getJSONObject("workplan").getIntValue("count"));
			}
			if(dict.containsKey("taskflow")){
				bean.setTaskflow(dict.getJSONObject("taskflow").getIntValue("count"));
			}
			if(dict.containsKey("attend")){
				bean.setAttend(dict.getJSONObject("attend").getIntValue("count"));
			}
			if(dict.containsKey("leave")){
				bean.setLeave(dict.getJSONObject("leave").getIntValue("count"));
			}
			if(dict.containsKey("task")){
				bean.setTask(dict.getJSONObject("task").getIntValue("count"));
			}
			return bean;
		}else{
			return null;
		}
	}
}
