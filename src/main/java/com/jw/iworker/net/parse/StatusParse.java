/*
 * Turns a JSON status-list response into StatusModel objects. parseStatusModel checks the
 * top-level ret code and walks the data array, handing each element to prase. prase copies scalar
 * fields and deserializes the nested user, group and relation data with the shared Gson instance.
 * It then builds a title and content string whose form depends on apptype. Title strings carry
 * HTML font markup, so whatever displays them must render those tags.
 */
package com.jw.iworker.net.parse;

import com.google.gson.Gson;
import com.jw.iworker.db.manager.UserManager;
import com.jw.iworker.db.model.GroupModel;
import com.jw.iworker.db.model.StatusModel;
import com.jw.iworker.db.model.UserModel;
import com.jw.iworker.db.model.pbcModel.MyProjectRelationData;
import com.jw.iworker.util.GsonBuilder;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatusParse {

	/**
	 * Returns null in three cases: null input, a non-zero ret (after calling
	 * ToastUtils.showServerDataError), and any JSONException. Otherwise it returns a list with one
	 * model per data element, in array order.
	 */
	public static List<StatusModel> parseStatusModel(String resultString) {
		List<StatusModel> list = null;
		try {
			if (resultString == null) {
				return list;
			}
			JSONObject object = new JSONObject(resultString);
			JSONArray jsonArray = null;
			// A missing or non-numeric ret reads as 0 and is treated as success.
			int ret = object.optInt("ret");
			if (ret != 0) {
				ToastUtils.showServerDataError();
			} else {
				jsonArray = object.optJSONArray("data");
				list = new ArrayList<>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject childrenObject = (JSONObject) jsonArray.get(i);
					StatusModel model = prase(childrenObject);
					list.add(model);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// A JSONException part-way through the loop discards the models already parsed instead
			// of returning a partial list.
			list = null;
		}
		return list;
	}

	public static StatusModel prase(JSONObject childrenObject)
			throws JSONException {
		StatusModel model = new StatusModel();
		// created_at and lastreply must hold numeric text, because their raw string goes straight
		// to Double.parseDouble.
		model.setCreatedTime(Double.parseDouble(childrenObject.optString("created_at")));
		model.setId(childrenObject.optInt("id"));
		model.setIs_media(childrenObject.optInt("is_media"));
		model.setComments(childrenObject.optInt("comments"));
		model.setSource(childrenObject.optString("source"));
		model.setLastreplyTime(Double.parseDouble(childrenObject.optString("lastreply")));
		model.setApptype(childrenObject.optInt("apptype"));
		model.setGroupid(childrenObject.optInt("groupid"));
		model.setIf_can_praise(childrenObject.optBoolean("if_can_praise"));
		model.setPraises(childrenObject.optInt("praises"));
		String userString;
		// user is mandatory: getString throws JSONException when it is absent, and
		// parseStatusModel then returns null for the whole response.
		userString = childrenObject.getString("user");
		Gson gson = GsonBuilder.getGson();
		UserModel user = gson.fromJson(userString, UserModel.class);
		model.setUser(user);
		model.setSound_url(childrenObject.optString("sound_url"));
		if (childrenObject.has("group")) {
			model.setGroup(gson.fromJson(childrenObject.getString("group"), GroupModel.class));
		}
		if(childrenObject.has("relation_data")){
			model.setRelation_data(gson.fromJson(childrenObject.getString("relation_data"), MyProjectRelationData.class));
		}

		if(childrenObject.has("files") && childrenObject.getString("files") != null) {
			model.setIsFiles(true);
		}

		if(childrenObject.has("pictures")) {
			model.setPictures(childrenObject.optJSONArray("pictures") == null?0:childrenObject.optJSONArray("pictures").length());
		}

		// Cases 1, 8 and 9 dereference group, so elements of those types must carry it. Cases 1,
		// 6, 8 and 9 read text with getString, so they need it present. Any other apptype leaves
		// title and content unset.
		switch (model.getApptype()) {
		case 1:
			// The bracketed label defaults to the group name. A non-blank business name from
			// relation_data takes precedence, then a non-blank customer name.
			String str = model.getGroup().getName();
			if(model.getRelation_data() != null && StringUtils.isNotBlank(model.getRelation_data().getBusiness_name()))
				str = model.getRelation_data().getBusiness_name();
			else if(model.getRelation_data() != null && StringUtils.isNotBlank(model.getRelation_data().getCustomer_name()))
				str = model.getRelation_data().getCustomer_name();
			model.setTitle(UserManager.getName(model.getUser())
					+ "<font color=#999999>【"
					+ str + "】</font>");
			model.setContent(childrenObject.getString("text"));
			break;
		case 2:
			if(childrenObject.has("text")){
				model.setTitle(childrenObject.optString("text"));
			}

			if (childrenObject.has("assigns")) {
				StringBuffer buffer = new StringBuffer();
				JSONArray jsonArray;
				jsonArray = childrenObject.optJSONArray("assigns");
				for (int i = 0, len = jsonArray.length(); i < len; i++) {
					JSONObject jsonObject = (JSONObject) jsonArray.get(i);
					int status = jsonObject.optInt("state");
					UserModel assignModel = gson.fromJson(jsonObject.optJSONObject("user").toString(), UserModel.class);
					// State 0 shows the plain name; any other state wraps it in a green font tag.
					// Each name is followed by two spaces, so states 0 and 1 for A and B give "A
					// <font size='10sp' color='#45bf7b'>B</font>  ".
					buffer.append(status==0?assignModel.getName()+"  ":"<font size='10sp' color='#45bf7b'>" +
							assignModel.getName()+"</font>  ");
				}
				model.setContent(buffer.toString());
			} else {
				model.setContent("");
			}

			break;
		case 6:
			model.setTitle(UserManager.getName(model.getUser()));
			model.setContent(childrenObject.getString("text"));
			break;
		case 8:
		case 9:
			model.setTitle(UserManager.getName(model.getUser())
					+ "<font color=#999999>【"
					+ model.getGroup().getName() + "】</font>");
			model.setContent(childrenObject.getString("text"));
			break;
		default:
			break;
		}
		return model;
	}
}
