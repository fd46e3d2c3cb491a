/*
 * Builds a Volley request that sends a parameter map as form fields and returns the parsed
 * fastjson JSONObject. Each call is signed with an OAuth Authorization header. For POST, the
 * constructor takes a per-URL guid from the application-wide map and adds it as post_token when a
 * stored token pair exists. It then lets VersionUtils add its parameters and prepares the OAuth
 * consumer and token. Volley then calls getHeaders to sign over the same map that getParams
 * stringifies. parseNetworkResponse frees the URL's guid and hands decoding to
 * ResponseCodeHandler.
 */
package com.jw.iworker.io.base;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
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

public class JsonObjectRequest extends Request<JSONObject> {
	
	private Listener<JSONObject> mListener;
	
	private Map<String, String> mHeader = new HashMap<String , String>();
	
    /**
     * Starts as an empty map, so signing and getParams still work when the constructor gets null.
     * Otherwise it holds the caller's own map, already changed by the constructor.
     */
    private Map<String, Object> mParamMap = new HashMap<String, Object>();
    
    /**
     * The constructor sets GET only for Method.GET and POST for every other method, so for example
     * Method.PUT is signed as POST.
     */
    String methodStr = "GET";
    
    
    
    /**
	 * 根据请求类型设置不同的请求类型
	 * 
	 * @param methoed
	 *            请求类型
	 * @param url
	 *            URL地址
	 * @param paramMap
	 *            请求参数
	 * @param listener
	 *            成功回调
	 * @param errorListener
	 *            失败回调
	 */
	public JsonObjectRequest(int methoed, String url,
			Map<String, Object> paramMap, Listener<JSONObject> listener,
			ErrorListener errorListener) {
		super(methoed, url, errorListener);
		if (methoed == Method.POST) {
			// One guid per URL stays in the shared map until parseNetworkResponse removes it, so
			// POSTs to the same URL sent before a response arrives carry the same post_token.
			if(!IworkerApplication.mGuidMap.containsKey(url)){
				IworkerApplication.mGuidMap.put(url,IworkerApplication.getMyUUID());
			}
			String token = (String) PreferencesUtils.getPreferenceValue(
					"iworker.token", "");
			String tokenSecret = (String) PreferencesUtils.getPreferenceValue(
					"iworker.tokensecret", "");
			// post_token is added only when a map was passed and both stored values are non-blank.
			// It is added before signing, so the signature covers it.
			if (paramMap != null && StringUtils.isNotBlank(token)
					&& StringUtils.isNotBlank(tokenSecret)) {
				paramMap.put("post_token", IworkerApplication.mGuidMap.get(url));
			}
		}
		this.mListener = listener;
		if (paramMap != null) {
			VersionUtils.commitParamRequest(paramMap);
			this.mParamMap = paramMap;
		}
		
		this.url = url;
		this.methodStr = methoed == Method.GET ? "GET" : "POST";
		setOAuthConsumer(URLConstants.getOauthKey(), URLConstants.getOauthSecret());
		resetServiceToken();
	}
	
	/**
     * 网络请求成功时回调
     */
    @Override
    protected void deliverResponse(JSONObject response) {
        // A null result reaches neither listener, and a canceled request skips the success
        // listener.
        if (response == null) return;
        if (!isCanceled()) {
            if (this.mListener != null) {
                this.mListener.onResponse(response);
            }
        }
    }

	String url = null;
    
	private OAuth oauth = null;
	private OAuthToken oauthToken = null;
	
	public void setOAuthConsumer(String consumerKey, String consumerSecret) {
		if (consumerKey != null && consumerSecret != null
				&& consumerKey.length() != 0 && consumerSecret.length() != 0) {
			oauth = new OAuth(consumerKey, consumerSecret);
		}
	}

	public OAuthToken setToken(String key, String secret) {
		oauthToken = new OAuthToken(key, secret);

		return oauthToken;
	}
	
    /**
     * 添加密钥Token和公钥Secret参数
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
    	// oauth stays null when the key or secret from URLConstants is null or empty, so every
    	// send of such a request fails here.
    	if (oauth == null) {
			throw new IllegalStateException(
					"Neither user ID/password combination nor OAuth consumer key/secret combination supplied");
		}
		// Signs over methodStr, the constructor's URL, the map that getParams sends, and
		// oauthToken, which is null when no token pair is stored.
		String header = oauth.generateAuthorizationHeader(methodStr, url, mParamMap, oauthToken);

		mHeader.put("Authorization", header);
        return mHeader;
    }

    /**
     * 发送Post请求需要的数据
     */
    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
      
      Map<String, String> params = new HashMap<String, String>();
      
      for (Map.Entry<String, Object> entry : mParamMap.entrySet()) {
    	  	// Each value goes through String.valueOf, so a null value is sent as the text null.
    	  	params.put(entry.getKey(), String.valueOf(entry.getValue()));
      }
      return params;
    }

    /**
     * 处理性响应数据并回调的方法
     */
    @Override
    protected Response<JSONObject> parseNetworkResponse( NetworkResponse response) {
        
    	// Removing the URL's guid here means the next POST to this URL gets a fresh post_token.
    	if(IworkerApplication.mGuidMap.containsKey(url)){
    		IworkerApplication.mGuidMap.remove(url);
    	}
    	
    	Response<JSONObject> resp = ResponseCodeHandler.parseJsonObjectResponse(response);
    	if (resp == null) {
    		// When ResponseCodeHandler builds no result, the error carries the message it parses
    		// from the response's code and message.
    		return Response.error(new VolleyError(ResponseCodeHandler.parseCodeAndMsg(response).msg));
    	} else {
			return resp;// JsonObjectRequest已重写deliverResponse方法
		}

    }

	public void resetServiceToken() {
		String token = (String) PreferencesUtils.getPreferenceValue(
				"iworker.token", "");
		String tokenSecret = (String) PreferencesUtils.getPreferenceValue(
				"iworker.tokensecret", "");
		// The token is replaced only when both stored values are non-blank. Otherwise oauthToken
		// keeps its earlier value, which is null for a new request.
		if (!StringUtils.isBlank(token) && !StringUtils.isBlank(tokenSecret)) {
			setToken(token, tokenSecret);
		}
	}

}
