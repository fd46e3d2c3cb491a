/*
 * Volley request that yields a fastjson JSONArray and signs every request with an OAuth
 * Authorization header. The constructor builds the OAuth consumer from URLConstants and loads the
 * stored token and secret from preferences. getHeaders signs the method, the URL and the same
 * parameter map that getParams sends. For POST it adds a post_token from the shared per-URL GUID
 * map, and parseNetworkResponse removes that entry, so retries before a response reuse one GUID.
 */
package com.jw.iworker.io.base;

import com.alibaba.fastjson.JSONArray;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.io.oauth.OAuth;
import com.jw.iworker.io.oauth.OAuthToken;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.VersionUtils;

import java.util.HashMap;
import java.util.Map;

public class JsonArrayRequest extends Request<JSONArray> {

	private com.android.volley.Response.Listener<JSONArray> mListener;
	private Map<String, String> mHeader;
    private Map<String,Object> mParamMap;

	String url = null;
	private OAuth oauth = null;
	private OAuthToken oauthToken = null;
	String methodStr = "GET";

	public JsonArrayRequest(int method, String url,
			Map<String, Object> paramMap,
			com.android.volley.Response.Listener<JSONArray> listener,
			com.android.volley.Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		this.mHeader = new HashMap<String, String>();
        this.mParamMap = new HashMap<String, Object>();

		//post方式，如果第一次执行，没有生成随机guid，生成防止token重发，
		if (method == Request.Method.POST) {
			// The GUID is created once per URL and reused by every POST to that URL until a
			// response for it is parsed.
			if (!IworkerApplication.mGuidMap.containsKey(url)) {
				IworkerApplication.mGuidMap
						.put(url, IworkerApplication.getMyUUID());
			}

			// 如果token存在并且secrect存在的情况下，才给post_token赋guid，
			String token = (String) PreferencesUtils.getPreferenceValue(
					"iworker.token","");
			String secret = (String) PreferencesUtils
					.getPreferenceValue("iworker.tokensecret","");
			if (paramMap != null && StringUtils.isNotBlank(token) && StringUtils.isNotBlank(secret)) {
                // Writes into the caller's map, and only when both token and secret are stored.
                paramMap.put("post_token", IworkerApplication.mGuidMap.get(url));

			}
		}

		this.mListener = listener;
        if(paramMap != null){
            // The map is kept after commitParamRequest, not copied, so later changes by the caller
            // also change what is signed and sent.
            VersionUtils.commitParamRequest(paramMap);
            this.mParamMap = paramMap;
        }
		this.url = url;

		// Any method other than GET is signed as POST; for example, a PUT request signs with
		// "POST".
		methodStr = method == Method.GET ? "GET" : "POST";

		setOAuthConsumer(URLConstants.getOauthKey(),
				URLConstants.getOauthSecret());
		resetServiceToken();
	}

	@Override
	protected void deliverResponse(JSONArray response) {
		if (!isCanceled()) {
			mListener.onResponse(response);
		}
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		if (this.oauth != null) {
			// The signature covers the same mParamMap that getParams sends, so the two stay
			// consistent only if the map is not changed between the calls.
			String authHeader = oauth.generateAuthorizationHeader(methodStr,
					url, this.mParamMap, this.oauthToken);
			this.mHeader.put("Authorization", authHeader);
		} else {
			// Reached when setOAuthConsumer got a null or empty key or secret, so oauth stayed
			// null.
			throw new IllegalStateException(
					"Neither user ID/password combination nor OAuth consumer key/secret combination supplied");
		}
		return this.mHeader;
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		Map<String, String> p = new HashMap<String, String>();
		for (Map.Entry<String, Object> e : this.mParamMap.entrySet()) {
			// Values are converted with String.valueOf, so a null value is sent as the text
			// "null".
			p.put(e.getKey(), String.valueOf(e.getValue()));
		}
		return p;
	}

	@Override
	protected com.android.volley.Response<JSONArray> parseNetworkResponse(
			NetworkResponse response) {

		// Removing the GUID here gives the next POST to this URL a fresh one.
		if (IworkerApplication.mGuidMap.containsKey(url)) {
			IworkerApplication.mGuidMap.remove(url);
		}
		com.android.volley.Response<JSONArray> responesT = ResponseCodeHandler
				.parseJsonArrayResponse(response);
		// A null parse result becomes a VolleyError that carries the server message from
		// parseCodeAndMsg.
		if (responesT == null) {
			return com.android.volley.Response.error(new VolleyError(
					ResponseCodeHandler.parseCodeAndMsg(response).msg));
		} else {
			return responesT;
		}
	}

	/**
	 * 设置OAuth Consumer Key Set.
	 * 
	 * @param consumerKey
	 * @param consumerSecret
	 */
	public void setOAuthConsumer(String consumerKey, String consumerSecret) {
		if (consumerKey == null || consumerSecret == null) {
			return;
		}
		if (consumerKey.length() == 0 || consumerSecret.length() == 0) {
			return;
		}
		oauth = new OAuth(consumerKey, consumerSecret);
	}

	public OAuthToken setToken(String token, String tokenSecret) {
		return oauthToken = new OAuthToken(token, tokenSecret);
	}

	public void resetServiceToken() {
		String token = (String) PreferencesUtils.getPreferenceValue(
				"iworker.token","");
		String secret = (String) PreferencesUtils.getPreferenceValue(
				"iworker.tokensecret","");
		// If either value is blank, oauthToken is left unchanged, which is null on a new request.
		if (!StringUtils.isBlank(token) && !StringUtils.isBlank(secret)) {
			setToken(token, secret);
		}
	}
}
