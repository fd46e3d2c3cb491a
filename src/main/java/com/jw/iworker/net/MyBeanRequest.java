/*
 * Volley request that parses the reply into a BaseEntity subclass given by clazz, signed with the
 * same OAuth header scheme as the other request types. If the full parse fails, only the shared
 * ret, msg and time fields are read into a new clazz instance. When the parsed ret is 21315, an
 * intent is broadcast unless PreferencesUtils.getOtherUserIsLogin reports true. Every decode or
 * parse failure reaches the error listener as a ParseError.
 */
package com.jw.iworker.net;

import android.content.Intent;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.entity.BaseEntity;
import com.jw.iworker.net.oauth.OAuth;
import com.jw.iworker.net.oauth.OAuthToken;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.util.GsonBuilder;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyBeanRequest<T extends BaseEntity> extends Request<T> {

	String methodStr = "GET";
	String url = null;
	private String authorization;

	private OAuth oauth = null;

	private OAuthToken oauthToken = null;

	private com.android.volley.Response.Listener<T> mListener;

	private Map<String, String> mHeader = new HashMap<String, String>();
	
	private List<PostParameter> mParamMap = new ArrayList<PostParameter>();
	
	/**
	 * Target type for Gson and for the no-argument construction in the fallback path.
	 */
	private Class<T> clazz;

	/**
	 * @param method
	 *            请求类型
	 * @param url
	 * @param clazz
	 *            解析类型的class
	 * @param params
	 *            请求参数
	 * @param listener
	 * @param errorListener
	 */
	public MyBeanRequest(int method, String url, Class<T> clazz, List<PostParameter> params,
                         com.android.volley.Response.Listener<T> listener,
                         com.android.volley.Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		this.mListener = listener;
		this.mParamMap = params;
		this.clazz = clazz;
		this.url = url;
		// Volley's GET is 0, so only GET is signed as "GET"; all other methods are signed as
		// "POST".
		methodStr = method == 0 ? "GET" : "POST";
		setOAuthConsumer("YOUR_CONSUMER_KEY",
				"YOUR_CONSUMER_SECRET");

		// Loads the stored token only when both the token and the secret are non-blank; otherwise
		// signing goes ahead with a null token.
		resetServiceToken();
	}

	@Override
	protected void deliverResponse(T t) {
		mListener.onResponse(t);

	}

	/**
	 * 参数设置
	 *
	 * @param consumerKey
	 * @param consumerSecret
	 */
	public void setOAuthConsumer(String consumerKey, String consumerSecret) {
		if (consumerKey == null || consumerSecret == null
				|| consumerKey.length() == 0 || consumerSecret.length() == 0) {
			// An empty or null value leaves oauth as it was, and getHeaders throws while it is
			// null.
			return;
		}
		oauth = new OAuth(consumerKey, consumerSecret);
	}

	public OAuthToken setToken(String token, String tokenSecret) {

		oauthToken = new OAuthToken(token, tokenSecret);
		return oauthToken;
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		if (null == oauth) {
			throw new IllegalStateException(
					"Neither user ID/password combination nor OAuth consumer key/secret combination supplied");
		}
		// Recomputed on each call with the current token and stored in mHeader.
		authorization = oauth.generateAuthorizationHeader(methodStr, url,
				mParamMap, oauthToken);
		mHeader.put("Authorization", authorization);
		return mHeader;

	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		Map<String, String> paramsMap = new HashMap<String, String>();
		if (mParamMap != null) {
			for (PostParameter e : mParamMap) {
				// Repeated names keep only the last value.
				paramsMap.put(e.getName(), e.getValue());
			}
		}
		return paramsMap;
	}

	@Override
	protected com.android.volley.Response<T> parseNetworkResponse(NetworkResponse response) {

		// Uses the app's shared Gson, so the target type gets the same settings as other parsing
		// in the app.
		Gson mg = GsonBuilder.getGson();

		String jsonString = null;

		try {
			jsonString = new String(response.data,
					HttpHeaderParser.parseCharset(response.headers));
		} catch (Exception e) {
			// An undecodable body goes to the error listener as a ParseError.
			e.printStackTrace();
			return com.android.volley.Response.error(new ParseError(e));
		}

		try {
			T t = null;
			try {
				t = mg.fromJson(jsonString, clazz);
			}catch (Exception e){
				// 解析失败时按 BaseEntity 解析，只保留 ret、msg、time
				BaseEntity baseEntity = mg.fromJson(jsonString, BaseEntity.class);
				try {
					// newInstance needs an accessible no-argument constructor. If it fails, t
					// stays null, the setters below throw, and the outer catch returns a
					// ParseError.
					t = clazz.newInstance();// 创建
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				t.setMsg(baseEntity.getMsg());
				t.setRet(baseEntity.getRet());
				t.setTime(baseEntity.getTime());

			}

			// Checked for both full and fallback parses. The entity is still returned as a
			// success, so the listener also sees this ret.
			if (t.getRet() == 21315) {

				IworkerApplication.getInstance();
				if (!PreferencesUtils.getOtherUserIsLogin(IworkerApplication.getContext())) {
					// 广播token过期
					Intent it = new Intent();
					it.setAction("public.receiver.action.token.expired");
					IworkerApplication.getInstance();
					IworkerApplication.getContext().sendBroadcast(it);
				}
			}

			return com.android.volley.Response.success(t,
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (Exception e) {
			// Any failure in the fallback or the ret check, including a null entity when Gson
			// reads an empty body, becomes a ParseError for the error listener.
			return com.android.volley.Response.error(new ParseError(e));
		}

	}

	/**
	 * 读取已保存的 token 与 token secret 并设置到请求中
	 */
	public void resetServiceToken() {
		IworkerApplication.getInstance();
		String tk = PreferencesUtils
				.getToken(IworkerApplication.getContext());

		IworkerApplication.getInstance();
		String ts = PreferencesUtils.getTokenSecret(IworkerApplication
				.getContext());

		if (!StringUtils.isBlank(tk) && !StringUtils.isBlank(ts)) {
			setToken(tk, ts);
		}
	}
}
