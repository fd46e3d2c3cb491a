/*
 * Invites one person whose name and phone were typed in, either as a company colleague or as an
 * outside member. It uses the same two POST endpoints and parameter shapes as the contact-list
 * invite, but with single-entry arrays. When the server replies, the caller's dialog is closed if
 * it is showing. A ret of 0 shows a success toast and pops InviteBySelfActivity off the
 * ActivityManager stack; any other reply shows a failure toast. The network-error path shows the
 * error text and does not touch the dialog.
 */
package com.jw.iworker.module.invite.engine;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.commons.ActivityManager;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.entity.BaseEntity;
import com.jw.iworker.module.invite.ui.InviteBySelfActivity;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class InviteBySelftEngine {
	private INetService iNetService;

	public InviteBySelftEngine(Context context) {
		iNetService = new NetService<>(context);
	}

	/**
	 * 添加内部联系
	 */
	public void inivteCompanyPerson(String name, String phone, final MaterialDialog pMaterialDialog) {
		iNetService.postRequest(URLConstants.getUrl(URLConstants.INVITE_CONTACT_COMPANY_INVITE), BaseEntity.class, prepareCompanyParams(name, phone), new Response.Listener<BaseEntity>() {
			@Override
			public void onResponse(BaseEntity object) {
	    	    // A null dialog, or one that is already closed, is left alone.
	    	    if (pMaterialDialog != null&&pMaterialDialog.isShowing()) {
	    	    	pMaterialDialog.dismiss();
    			}
	    	    
	    	     // Success requires a non-null reply with ret 0; a null reply falls through to the
	    	     // failure branch.
	    	     if (object != null&&object.getRet()==0) {
	    	    	ToastUtils.showShort("邀请成功");
	    	    	ActivityManager.getScreenManager().popOneActy(InviteBySelfActivity.class);
				}else {
					// The colleague invite shows the server's msg and falls back to a fixed text
					// when the reply or its msg is null; the outside invite below always uses the
					// fixed text.
					ToastUtils.showShort(object == null || object.getMsg() == null ? "邀请失败" : object.getMsg());
				}
	    	}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				ToastUtils.showShort(error.getMessage());
			}
		});
	}

	/**
	 * 添加外部联系人
	 */
	public void inivteOutSidePerson(String name, String phone, final MaterialDialog pMaterialDialog) {
		iNetService.postRequest(URLConstants.getUrl(URLConstants.INVITE_CONTACT_OUTSIDE_INVITE), BaseEntity.class, prepareOutSideParams(name,phone), new Response.Listener<BaseEntity>() {
			@Override
			public void onResponse(BaseEntity object) {
				if (pMaterialDialog != null&&pMaterialDialog.isShowing()) {
	    	    	pMaterialDialog.dismiss();
    			}
				if (object != null&&object.getRet()==0) {
	    	    	ToastUtils.showShort("邀请成功");
	    	    	ActivityManager.getScreenManager().popOneActy(InviteBySelfActivity.class);
				}else {
					ToastUtils.showShort("邀请失败");
				}
	    	     
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				ToastUtils.showShort(error.getMessage());
			}
		});
	}



	/**
	 * 内部联系人
	 */
	private List<PostParameter> prepareCompanyParams(String name, String phone) {
		List<PostParameter> list = new ArrayList<>();
		JSONArray  nameDetailJson = new JSONArray();
		JSONArray  phoneDetailJson = new JSONArray();
		// Puts the single name and the single phone each in a one-entry array, so Ann becomes
		// ["Ann"], which matches the array format the contact-list invite sends.
		nameDetailJson.put(name);
		phoneDetailJson.put(phone);
		list.add(new PostParameter("names", nameDetailJson.toString()));
		list.add(new PostParameter("accounts", phoneDetailJson.toString()));
		// active is sent as the string "1" here, while the contact-list invite passes an int.
		list.add(new PostParameter("active", "1"));
		return list;
	}

	private List<PostParameter> prepareOutSideParams(String name, String phone) {

		List<PostParameter> list = new ArrayList<>();
		list.add(new PostParameter("members", prepareOutString(name,phone)));
		return list;
	}

	/**
	 * 外部联系JSON转成String
	 */
	private String prepareOutString(String name, String phone) {
		JSONArray mDetailArray = new JSONArray();
		try {
			JSONObject json = new JSONObject();
			// The id is the current time in seconds, so 12,345 ms gives 12.
			json.put("id", System.currentTimeMillis() / (long) (1000));
			json.put("fullname", name);
			json.put("mobile", phone);
			json.put("user_type", 1);
			mDetailArray.put(json);
		} catch (Exception exception) {
			// 化成字符串失败, 先忽略该异常
		}

		return mDetailArray.toString();
	}
}
