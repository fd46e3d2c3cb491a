/*
 * Volley request that reads the reply as a JSON object and delivers the value under its "data" key
 * as a raw List. The constructor stores the method, URL and parameters, sets the OAuth consumer
 * and loads any saved token. Volley then calls getHeaders to sign the request and getParams for
 * the body, runs parseNetworkResponse off the main thread, and passes the result to
 * deliverResponse.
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
import java.util.List;
import java.util.Map;

public class ListRequest extends Request<List> {

	String methodStr = "GET";
	String url = null;
	private String authorization;

	private OAuth oauth = null;

	private OAuthToken oauthToken = null;

	private com.android.volley.Response.Listener<List> mListener;

	private Map<String, String> mHeader = new HashMap<String, String>();
	
	/**
	 * The caller's list is kept as is: the same list feeds both the OAuth signature and the form
	 * body, so the signed parameters match the ones sent.
	 */
	private List<PostParameter> mParamMap = new ArrayList<PostParameter>();

	/**
	 * json返回的假如是数组，则method调用此方法
	 * @param method 请求类型
	 * @param url
	 * @param params 请求参数
	 * @param listener
	 * @param errorListener
	 */
	public ListRequest(int method, String url, List<PostParameter> params,
                       com.android.volley.Response.Listener<List> listener,
                       com.android.volley.Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		this.mListener = listener;
		this.mParamMap = params;
		this.url = url;
		// Volley's Request.Method.GET is 0, so only GET is signed as "GET"; every other method,
		// PUT and DELETE included, is signed as "POST".
		methodStr = method == 0 ? "GET" : "POST";
		setOAuthConsumer("YOUR_CONSUMER_KEY",
				"YOUR_CONSUMER_SECRET");

		// Runs after the consumer is set. oauthToken is filled only when both saved parts are
		// non-blank; otherwise it stays null.
		resetServiceToken();
	}

	@Override
	protected void deliverResponse(List array) {
		mListener.onResponse(array);

	}

	/**
	 * 参数设置
	 *
	 * @param consumerKey
	 * @param consumerSecret
	 */
	public void setOAuthConsumer(String consumerKey, String consumerSecret) {
		// A null or empty key or secret leaves oauth unchanged, and getHeaders throws if no
		// consumer was ever set.
		if (consumerKey == null || consumerSecret == null
				|| consumerKey.length() == 0 || consumerSecret.length() == 0) {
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
		// The header is rebuilt each time Volley asks for headers, from the current oauthToken
		// (which may be null), and stored in the shared mHeader map.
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
				// When names repeat, only the last value is kept, because the map overwrites
				// earlier entries.
				paramsMap.put(e.getName(), e.getValue());
			}
		}
		return paramsMap;
	}

	@Override
	protected com.android.volley.Response<List> parseNetworkResponse(NetworkResponse response) {

		com.android.volley.Response<List> result = null;

		try {
			String jsonString = new String(response.data,
					HttpHeaderParser.parseCharset(response.headers));

			// The body is parsed as a generic Map, so "data" is whatever Gson built for it. A
			// reply without a "data" key gives a successful null result.
			Map map = GsonBuilder.getGson().fromJson(jsonString, new TypeToken<Map>() {}.getType());


			List array = (List) map.get("data");


			result = com.android.volley.Response.success(array,
					HttpHeaderParser.parseCacheHeaders(response));

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			// Only an unsupported charset ends up here; other failures are not caught in this
			// method.
			result = com.android.volley.Response.error(new ParseError(e));
		}

		// An error response when the declared charset is unsupported.
		return result;

	}

	/**
	 *  读取已保存的 token 与 token secret 并设置到请求中
	 */
	public void resetServiceToken(){
		IworkerApplication.getInstance();
		String tk = PreferencesUtils.getToken(IworkerApplication.getContext());

		IworkerApplication.getInstance();
		String ts = PreferencesUtils.getTokenSecret(IworkerApplication.getContext());

		if (!StringUtils.isBlank(tk) && !StringUtils.isBlank(ts)) {
			setToken(tk, ts);
		}
	}
}
