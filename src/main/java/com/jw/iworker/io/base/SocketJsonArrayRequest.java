/*
 * Volley request for the socket service that expects an array payload and signs each request with
 * an OAuth Authorization header. The constructor stores the parameters, sets the consumer key and
 * secret from URLConstants, and loads the stored service token. getHeaders then builds the header
 * from the HTTP method, URL, parameters and token, while getParams sends the same parameters as
 * strings. The response is parsed directly here, taking the "data" array without
 * ResponseCodeHandler's code check.
 */
package com.jw.iworker.io.base;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.io.oauth.OAuth;
import com.jw.iworker.io.oauth.OAuthToken;
import com.jw.iworker.module.globeNetwork.SocketConfig;
import com.jw.iworker.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class SocketJsonArrayRequest extends Request<JSONArray> {

    private com.android.volley.Response.Listener<JSONArray> mListener;
    private Map<String, String> mHeader = new HashMap<String, String>();
    private Map<String, Object> mParamMap = new HashMap<String, Object>();
    /**
     * Only "GET" or "POST" is used for signing, so every non-GET method is signed as POST.
     */
    String methodStr = "GET";
    String url = null;

    private OAuth oauth = null;
    private OAuthToken oauthToken = null;

    /**
     * A null paramMap keeps the empty map, so signing and getParams always have a map to iterate.
     */
    public SocketJsonArrayRequest(int method, String url, Map<String, Object> paramMap, com.android.volley.Response.Listener<JSONArray> listener, com.android.volley.Response.ErrorListener errorListener) {

        super(method, url, errorListener);
        this.mListener = listener;

        if (paramMap != null) {
            mParamMap = paramMap;
        }
        this.url = url;
        methodStr = method == Method.GET ? "GET" : "POST";

        // Must run before getHeaders: if the key or secret is null or empty, oauth stays null and
        // getHeaders throws IllegalStateException.
        setOAuthConsumer(URLConstants.getOauthKey(), URLConstants.getOauthSecret());
        resetServiceToken();
    }



    /**
     * A canceled request drops the reply without calling the listener.
     */
    @Override
    protected void deliverResponse(JSONArray response) {
        if (!isCanceled()) {
            mListener.onResponse(response);
        }
    }

    public void setOAuthConsumer(String consumerKey, String consumerSecret) {
        if (consumerKey != null && consumerSecret != null && consumerKey.length() != 0 && consumerSecret.length() != 0) {
            oauth = new OAuth(consumerKey, consumerSecret);
        }
    }

    /**
     * Replaces any token set before; the returned object is the same one used when signing.
     */
    public OAuthToken setToken(final String accessToken, final String accessTokenSecret) {
        oauthToken = new OAuthToken(accessToken, accessTokenSecret);
        return oauthToken;
    }


    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        if (oauth == null) {
            throw new IllegalStateException(
                    "Neither user ID/password combination nor OAuth consumer key/secret combination supplied");
        }


        // The signature covers the same mParamMap that getParams sends, so the two must stay in
        // step.
        String authorization = (oauth == null) ? null : oauth.generateAuthorizationHeader(methodStr, url, mParamMap, oauthToken);
        mHeader.put("Authorization", authorization);
        return mHeader;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<String, String>();
        Set<Map.Entry<String, Object>> entrySet = this.mParamMap.entrySet();
        // Values are converted with String.valueOf, so a null value is sent as the text "null".
        for (Map.Entry<String, Object> entry : entrySet) {
            String key = entry.getKey();
            params.put(key, String.valueOf(entry.getValue()));
        }

        return params;
    }

    @Override
    protected com.android.volley.Response<JSONArray> parseNetworkResponse(NetworkResponse response) {
        JSONObject jsonObject = null;
        try {
            jsonObject = JSON.parseObject(new String(response.data, HttpHeaderParser.parseCharset(response.headers)));
            return com.android.volley.Response.success(jsonObject.getJSONArray("data"), HttpHeaderParser
                    .parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the stored token pair; when either part is blank, oauthToken is left unchanged, which
     * is null for a new request.
     */
    public  void resetServiceToken() {
        String tokenStr = SocketConfig.getToken(IworkerApplication.getContext());
        String tokenSecretStr = SocketConfig.getTokenSecret(IworkerApplication.getContext());
        if (!StringUtils.isBlank(tokenStr) && !StringUtils.isBlank(tokenSecretStr)) {
            setToken(tokenStr,tokenSecretStr);
        }
    }
}
