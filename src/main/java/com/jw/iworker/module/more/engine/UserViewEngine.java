/*
 * Fetches one user's profile by id from the user info endpoint. The result is saved to the local
 * database through DbHandler and then handed to the caller's listener; a failed request only shows
 * a network error toast and never calls the listener.
 */
package com.jw.iworker.module.more.engine;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.module.more.dao.UserInfo;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class UserViewEngine {

	private INetService iNetService;
	public UserViewEngine(Context context){
		 // The service is created once per engine and reused for every showUser call.
		 iNetService = new NetService(context);
	}
	public void showUser(int mUserId, final Response.Listener listener) {
		iNetService.getRequest(URLConstants.getUrl(URLConstants.USER_INFO_URL), UserInfo.class, getListParameter(mUserId), new Response.Listener<UserInfo>() {
			@Override
			public void onResponse(UserInfo userinfo) {
				// Saving and forwarding both depend on a listener, so a call with a null listener
				// sends the request but stores nothing.
				if (listener != null) {
					DbHandler.add(userinfo.getData());
					listener.onResponse(userinfo);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				ToastUtils.showNetErrorToast();
			}
		});
	}

	private List<PostParameter> getListParameter(int mUserId) {
		List<PostParameter> mListParameter = new ArrayList<PostParameter>();
		// The request carries the id as a single user_id parameter.
		mListParameter.add(new PostParameter("user_id", mUserId));
		return mListParameter;
	}

}
