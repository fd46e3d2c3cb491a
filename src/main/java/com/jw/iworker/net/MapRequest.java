/*
 * Volley request that parses the whole JSON reply into a Map and delivers it to the listener. It
 * is signed with an OAuth header built from the method, URL, parameters and any saved token. The
 * constructor sets the consumer and token before Volley calls getHeaders, getParams and then
 * parseNetworkResponse off the main thread.
 */
package com.jw.iworker.net;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.reflect.TypeToken;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.net.oauth.OAuth;
import com.jw.iworker.net.oauth.OAuthToken;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.util.GsonBuilder;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MapRequest extends Request<Map> {

	String methodStr = "GET";
	String url = null;
	private String authorization;

	private OAuth oauth = null;

	private OAuthToken oauthToken = null;

	private com.android.volley.Response.Listener<Map> mListener;

	private Map<String, String> mHeader = new HashMap<String, String>();
	
	/**
	 * The constructor replaces this with the caller's list, which both the signature and the form
	 * body then use.
	 */
	private List<PostParameter> mParamMap = new ArrayList<PostParameter>();

	/**
	 * @param method 请求类型
	 * @param url
	 * @param params 请求参数
	 * @param listener
	 * @param errorListener
	 */
	public MapRequest(int method, String url, List<PostParameter> params, com.android.volley.Response.Listener<Map> listener,
                      com.android.volley.Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		this.mListener = listener;
		this.mParamMap = params;
		this.url = url;
		// Request.Method.GET is 0, so GET is signed as "GET" and every other method as "POST".
		methodStr = method == 0 ? "GET" : "POST";
		setOAuthConsumer("YOUR_CONSUMER_KEY",
				"YOUR_CONSUMER_SECRET");

		// Loads the stored token only when both the token and the secret are non-blank; otherwise
		// oauthToken stays null and the header is signed without it.
		resetServiceToken();
	}

	@Override
	protected void deliverResponse(Map response) {
		mListener.onResponse(response);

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
			// Returns without changing oauth when either value is null or empty; getHeaders then
			// throws IllegalStateException if oauth is still null.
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
		// Rebuilt on each call from the current parameters and token, then written into the shared
		// mHeader map.
		authorization = oauth.generateAuthorizationHeader(methodStr, url,
				mParamMap, oauthToken);
		mHeader.put("Authorization", authorization);
		return mHeader;

	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		Map<String, String> paramsMap = new HashMap<String, String>();
		if (mParamMap != null) {
			// Flattens the list into a map; a repeated name keeps its last value.
			for (PostParameter e : mParamMap) {
				paramsMap.put(e.getName(), e.getValue());
			}
		}
		return paramsMap;
	}

	@Override
	protected com.android.volley.Response<Map> parseNetworkResponse(NetworkResponse response) {

		com.android.volley.Response<Map> result = null;

		try {
			String jsonString = new String(response.data,
					HttpHeaderParser.parseCharset(response.headers));

			// A LinkedHashMap is requested, so the top-level keys stay in the order they appear in
			// the reply.
			Map map = GsonBuilder.getGson().fromJson(jsonString, new TypeToken<LinkedHashMap>() {}.getType());

			result = com.android.volley.Response.success(map,
					HttpHeaderParser.parseCacheHeaders(response));

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			// Reached only when the response charset cannot be decoded.
			result = com.android.volley.Response.error(new ParseError(e));
		}

		// A parse error if the charset cannot be decoded.
		return result;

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
