/*
 * Turns a flow-list JSON response into AppFlowModel rows for the flow screen. parseFlow picks the
 * array by list type and hands each element to prase. prase copies the scalar fields, decodes the
 * nested "user" object with Gson and sets the linked-item flags. It then builds a display content
 * string from the app type, using FlowManager for approver names and state text. A JSONException
 * from any element discards the whole list.
 */
package com.jw.iworker.net.parse;

import com.google.gson.Gson;
import com.jw.iworker.db.manager.FlowManager;
import com.jw.iworker.db.model.AppFlowModel;
import com.jw.iworker.db.model.UserModel;
import com.jw.iworker.module.flow.ui.FlowActivity;
import com.jw.iworker.util.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppFlowParse {
	/**
	 * Returns null when json is null, when no non-empty array is found, or when a JSONException
	 * occurs; it never returns an empty list.
	 */
	public static List<AppFlowModel> parseFlow(FlowActivity.Type type, JSONObject json) {
		List<AppFlowModel> models = null;
		if (json == null) {
			return null;
		}
		try {
			JSONArray array;
			if (type == FlowActivity.Type.UN_FINISH) {
				// getJSONObject throws when "data" is absent or not an object, which lands in the
				// catch and yields null.
				array = json.getJSONObject("data").getJSONArray("create_data");
			} else {
				array = json.optJSONArray("data");
			}
			// Either branch falls back to the top-level "create_data" array when the chosen array
			// is missing or empty.
			if (array == null || array.length() == 0) {
				array = json.optJSONArray("create_data");
			}
			if (array != null && array.length() != 0) {
				models = new ArrayList<AppFlowModel>();
				for (int i = 0; i < array.length(); i++) {
					// Each element is cast to JSONObject and parsed in order, so the list keeps
					// the server's order.
					models.add(prase((JSONObject) array.get(i)));
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
			models = null;
		}
		return models;
	}

	public static AppFlowModel prase(JSONObject childrenObject)
			throws JSONException {
		AppFlowModel model = new AppFlowModel();
		// optString gives an empty string for a missing key, so an absent "created_at" makes
		// parseDouble throw NumberFormatException. An absent "lastreply" makes getDouble throw
		// JSONException.
		model.setCreatedTime(Double.parseDouble(childrenObject
				.optString("created_at")));
		model.setId(childrenObject.optInt("id"));
		model.setState(childrenObject.optInt("state"));
		model.setApptype(childrenObject.optInt("apptype"));
		model.setCurrentlevle(childrenObject.optInt("current_level"));
		// For app type 12 the title is "note" when that is non-empty, otherwise "text".
		if (model.getApptype() == 12) {
			model.setTitle(childrenObject.optString("note") == null
					|| childrenObject.optString("note").length() == 0 ? childrenObject
					.optString("text") : childrenObject.optString("note"));
		} else {
			model.setTitle(childrenObject.optString("text"));
		}
		model.setIs_media(childrenObject.optInt("is_media"));
		model.setComments(childrenObject.optInt("comments"));
		model.setSource(childrenObject.optString("source"));
		model.setLastreplyTime(childrenObject.getDouble("lastreply"));
		model.setGroupid(childrenObject.optInt("groupid"));
		model.setWf_name(childrenObject.optString("wf_name"));
		// getString throws when "user" is missing, which fails the whole parseFlow call; the
		// string is the nested object's JSON text, which Gson maps onto UserModel.
		String user = childrenObject.getString("user");
		Gson gson = GsonBuilder.getGson();
		UserModel userModel = gson.fromJson(user, UserModel.class);
		model.setUser(userModel);
		// The linked-item flags below are only ever set to true, either by a non-null object or by
		// a true "link_*" value; getBoolean throws if a "link_*" value is not a boolean.
		if (childrenObject.has("customer")
				&& !childrenObject.isNull("customer")) {
			model.setIsCustomer(true);
		}

		if (childrenObject.has("link_customer")
				&& childrenObject.getBoolean("link_customer")) {
			model.setIsCustomer(true);
		}

		if (childrenObject.has("project")
				&& !childrenObject.isNull("project")) {
			model.setIsProject(true);
		}
		if (childrenObject.has("link_project")
				&& childrenObject.getBoolean("link_project")) {
			model.setIsProject(true);
		}
		if (childrenObject.has("business")
				&& !childrenObject.isNull("business")) {
			model.setIsBusiness(true);
		}
		if (childrenObject.has("files")
				&& !childrenObject.isNull("files")) {
			model.setIsFiles(true);
		}
		if (childrenObject.has("pictures")) {
			// Stores the number of pictures; a present key holding a non-array value gives 0.
			model.setPictures(childrenObject.optJSONArray("pictures") == null ? 0
					: childrenObject.optJSONArray("pictures").length());
		}
		model.setLinked_task(childrenObject.optBoolean("link_task"));
		// Content text depends on the app type
		switch (model.getApptype()) {
		case 7:
			// 请假审批
			String leaveDays = childrenObject.optDouble("leave_days") + "天 ";
			String who = FlowManager.getAuditsNameString(childrenObject,
					model.getState(), model.getCurrentlevle());
			model.setContent(leaveDays + who
					+ FlowManager.getStateFinishText(model.getState(), model.getCurrentlevle()));
			break;
		case 3:
			String auditsName = "￥"
					+ childrenObject.optDouble("afr_amount");
			model.setContent(auditsName
					+ FlowManager.getAuditsNameString(childrenObject,
							model.getState(), model.getCurrentlevle())
					+ " "
					+ FlowManager.getStateFinishText(model.getState(), model
							.getCurrentlevle()));

			break;
		case 14:
			String fee = "￥ " + childrenObject.optDouble("feeapply_amount");
			model.setContent(fee
					+ FlowManager.getAuditsNameString(childrenObject,
							model.getState(), model.getCurrentlevle())
					+ " "
					+ FlowManager.getStateFinishText(model.getState(), model
							.getCurrentlevle()));
			break;
		case 6:
			model.setContent(childrenObject.getString("content"));
			break;
		case 11:
			// Type 11 in state 1 shows only the state text, without approver names.
			if(model.getState() == 1){
				model.setContent(FlowManager.getStateFinishText(model.getState(),
						model.getCurrentlevle()));	
			} else {
				model.setContent(FlowManager.getAuditsNameString(childrenObject,
						model.getState(), model.getCurrentlevle())
						+ " "
						+ FlowManager.getStateFinishText(model.getState(), model
								.getCurrentlevle()));
			}
			break;
		case 12:
			String amount = "￥ " + childrenObject.optDouble("amount");
			model.setContent(amount);
			break;
		}

		return model;
	}
}
