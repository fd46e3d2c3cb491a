/*
 * Turns a flow-list response into FlowModel objects for the given screen type. parseFlow finds the
 * array of entries (data.create_data for UN_FINISH, otherwise data, falling back to a top-level
 * create_data) and passes each element to prase. prase copies the common fields, sets link flags
 * and builds a content line per apptype with FlowManager helpers.
 */
package com.jw.iworker.net.parse;

import com.jw.iworker.db.manager.FlowManager;
import com.jw.iworker.db.model.FlowModel;
import com.jw.iworker.db.model.UserModel;
import com.jw.iworker.module.flow.ui.FlowActivity;
import com.jw.iworker.util.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FlowParse {

	/**
	 * Returns null, not an empty list, for a null map, a missing or empty array, or any
	 * JSONException. Other exception types thrown by prase reach the caller.
	 */
	public static List<FlowModel> parseFlow(FlowActivity.Type pType, JSONObject map) {
		List<FlowModel> dataList = null;
		if (null == map)
			return dataList;

		try {
			JSONArray dataObjects;
			// For UN_FINISH, data must be an object holding a create_data array; anything else
			// throws, and the catch gives null.
			if(pType == FlowActivity.Type.UN_FINISH){
				JSONObject createFlows = map.getJSONObject("data");
				dataObjects = createFlows.getJSONArray("create_data");
			}else{
				dataObjects = map.optJSONArray("data");
			}
			// When the chosen array is missing or empty, a top-level create_data array is tried
			// instead.
			if (dataObjects == null ||dataObjects.length() == 0) {
				dataObjects = map.optJSONArray("create_data");
			}
			if (dataObjects == null || dataObjects.length() == 0)
				return null;
			dataList = new ArrayList<FlowModel>();
			for (int index = 0; index < dataObjects.length(); index++) {
				// The cast assumes each element is an object. A JSONException from any one element
				// discards the whole list.
				FlowModel mFlowModel = prase((JSONObject) dataObjects.get(index));
				dataList.add(mFlowModel);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			dataList = null;
		}
		return dataList;
	}

	/**
	 * created_at is parsed from text. A missing or non-numeric value throws
	 * NumberFormatException, which parseFlow does not catch. A missing lastreply gives 0.
	 */
	public static FlowModel prase(JSONObject childrenObject) throws JSONException {
		FlowModel mFlowModel = new FlowModel();
		mFlowModel.setCreatedTime(Double.parseDouble(childrenObject.optString("created_at")));
		mFlowModel.setId(childrenObject.optInt("id"));
		mFlowModel.setState(childrenObject.optInt("state"));
		mFlowModel.setApptype(childrenObject.optInt("apptype"));
		mFlowModel.setCurrentlevle(childrenObject.optInt("current_level"));
		// For apptype 12 the title is note when it is non-empty and text otherwise. optString
		// gives an empty string for a missing key, so the length test decides.
		if(mFlowModel.getApptype() == 12){
			mFlowModel.setTitle(childrenObject.optString("note") != null && childrenObject.optString("note").length() != 0 ? childrenObject.optString("note") : childrenObject.optString("text"));
		}else{
			mFlowModel.setTitle(childrenObject.optString("text"));
		}
		mFlowModel.setIs_media(childrenObject.optInt("is_media"));
		mFlowModel.setComments(childrenObject.optInt("comments"));
		mFlowModel.setSource(childrenObject.optString("source"));
		mFlowModel.setLastreplyTime(childrenObject.optDouble("lastreply", 0));
		mFlowModel.setGroupid(childrenObject.optInt("groupid"));
		mFlowModel.setWf_name(childrenObject.optString("wf_name"));
		// user is required: getString throws when it is missing, which ends the whole parseFlow
		// call with null. Its text is deserialized with Gson.
		String userString = childrenObject.getString("user");
		UserModel user = GsonBuilder.getGson().fromJson(userString, UserModel.class);
		mFlowModel.setUser(user);
		// 关联属性拆分
		if (childrenObject.has("customer")){
			// Any present non-null value sets the flag. The link_ keys below must hold booleans,
			// or getBoolean throws.
			if (!childrenObject.isNull("customer")){
				mFlowModel.setIsCustomer(true);
			}
		}
		if (childrenObject.has("link_customer")){
			if (childrenObject.getBoolean("link_customer")){
				mFlowModel.setIsCustomer(true);
			}
		}
		if (childrenObject.has("project")){
			if (!childrenObject.isNull("project")){
				mFlowModel.setIsProject(true);
			}
		}
		if (childrenObject.has("link_project")){
			if (childrenObject.getBoolean("link_project")){
				mFlowModel.setIsProject(true);
			}
		}
		if (childrenObject.has("business")){
			if (!childrenObject.isNull("business")){
				mFlowModel.setIsBusiness(true);
			}
		}
		if (childrenObject.has("files")){
			if (!childrenObject.isNull("files")){
				mFlowModel.setIsFiles(true);
			}
		}
		if (childrenObject.has("pictures")){
			// Stores a count: the length of the pictures array, or 0 when the value is not an
			// array.
			mFlowModel.setPictures(childrenObject.optJSONArray("pictures") == null ? 0 : childrenObject.optJSONArray("pictures").length());
		}
		mFlowModel.setLinked_task(childrenObject.optBoolean("link_task"));
		// Content is set only for apptypes 3, 6, 7, 11, 12 and 14; other types leave it unset.
		// Amounts use optDouble, so a missing amount prints NaN and a whole number prints with .0.
		// For example, afr_amount 120 gives ￥120.0 followed by the audits name and the state text.
		switch (mFlowModel.getApptype()) {
			// 这是报销的
		case 3:
			double mOptDouble = childrenObject.optDouble("afr_amount");
			String sum = "￥" + mOptDouble;
			String Name = FlowManager.getAuditsNameString(childrenObject, mFlowModel.getState(), mFlowModel.getCurrentlevle());
			String mContentBaoXiao = sum + Name + " " + FlowManager.getStateFinishText(mFlowModel.getState(), mFlowModel.getCurrentlevle());
			mFlowModel.setContent(mContentBaoXiao);
			break;
		case 6:
			// content is required for apptype 6; getString throws when it is missing.
			mFlowModel.setContent(childrenObject.getString("content"));
			break;
		case 7:
			// For example, leave_days 2 gives 2.0天 followed by the audits name and the state text.
			String sumTime =childrenObject.optDouble("leave_days") + "天 ";
			String nameTime = FlowManager.getAuditsNameString(childrenObject, mFlowModel.getState(), mFlowModel.getCurrentlevle());
			String mContentTime = sumTime + nameTime + FlowManager.getStateFinishText(mFlowModel.getState(), mFlowModel.getCurrentlevle());
			mFlowModel.setContent(mContentTime);

			break;
		case 11:
			// State 1 shows only the finish text; other states put the audits name and a space
			// before it.
			if (mFlowModel.getState() == 1) {
				String mFinigsState = FlowManager.getStateFinishText(mFlowModel.getState(), mFlowModel.getCurrentlevle());
				mFlowModel.setContent(mFinigsState);
			}else{
				String user1 = FlowManager.getAuditsNameString(childrenObject, mFlowModel.getState(), mFlowModel.getCurrentlevle());
				String content = user1 +" "+ FlowManager.getStateFinishText(mFlowModel.getState(), mFlowModel.getCurrentlevle());
				mFlowModel.setContent(content);
			}
			break;
		case 12:
			mFlowModel.setContent("￥ " + childrenObject.optDouble("amount"));
			break;
		case 14:
			double mMoneyBaoXiao = childrenObject.optDouble("feeapply_amount");
			String sumMoneyBaoXiao = "￥ " + mMoneyBaoXiao;
			String nameBaoXiao = FlowManager.getAuditsNameString(childrenObject, mFlowModel.getState(), mFlowModel.getCurrentlevle());
			String mContentBaoXiaoYunChuang =  sumMoneyBaoXiao + nameBaoXiao + " " +FlowManager.getStateFinishText(mFlowModel.getState(), mFlowModel.getCurrentlevle());
			mFlowModel.setContent(mContentBaoXiaoYunChuang);
			break;
		default:
			break;
		}
		return mFlowModel;
	}
	
}
