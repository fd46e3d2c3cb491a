/*
 * Wraps a Volley request so that each call carries an OAuth Authorization header and its response
 * body is parsed into a JSONObject. The constructor installs consumer credentials and loads any
 * saved token from preferences. getHeaders then signs the HTTP method, URL and parameter list at
 * dispatch time, and getParams sends the same list as form fields. When parsing, a ret of 21315
 * while getOtherUserIsLogin is false sends a token-expired broadcast, but the JSON is still
 * delivered to the listener as a success.
 */
package com.jw.iworker.net;

import android.content.Intent;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.net.oauth.OAuth;
import com.jw.iworker.net.oauth.OAuthToken;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyJsonRequest extends Request<JSONObject> {

    String methodStr="GET";
    String url=null;
    private com.android.volley.Response.Listener<JSONObject> mListener;
    private String authorization;
    private OAuth oauth = null;
    private OAuthToken oauthToken = null;
    private Map<String,String> mHeader=new HashMap<String,String>();
    private List<PostParameter> mParamMap=new ArrayList<PostParameter>();

    @Override
    protected void deliverResponse(JSONObject jObject) {
        mListener.onResponse(jObject);
    }

    public MyJsonRequest(int method, String url, List<PostParameter> paramMap,com.android.volley.Response.Listener<JSONObject> listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mListener=listener;
        mParamMap=paramMap;
        this.url=url;
        // Volley's Method.GET is 0, so only GET signs as "GET"; POST and every other method code
        // are signed as "POST".
        methodStr=method==0?"GET":"POST";
        setOAuthConsumer("YOUR_CONSUMER_KEY","YOUR_CONSUMER_SECRET");
        // If no complete token is stored, oauthToken stays null and requests are signed with the
        // consumer credentials alone.
        resetServiceToken();
    }

    /** inner 设置OAuth */
    public void setOAuthConsumer(String consumerKey, String consumerSecret) {
        // A null or empty key or secret leaves oauth null, which makes getHeaders throw
        // IllegalStateException.
        if(null != consumerKey && null != consumerSecret && 0 != consumerKey.length() && 0 != consumerSecret.length()) {
            oauth = new OAuth(consumerKey, consumerSecret);
        }
    }

    /** 设置认证令牌 */
    public OAuthToken setToken(String token, String tokenSecret) {
        oauthToken = new OAuthToken(token, tokenSecret);
        return oauthToken;
    }
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        if (null == oauth) {
            throw new IllegalStateException("Neither user ID/password combination nor OAuth consumer key/secret combination supplied");
        }
        // The header is recomputed on every call. For GET requests built by NetService, mParamMap
        // is null because the parameters already sit in the URL being signed.
        authorization = oauth.generateAuthorizationHeader(methodStr, url, mParamMap,oauthToken);
        // The same map is reused, so each call overwrites the previous Authorization value.
        mHeader.put("Authorization", authorization);
        return mHeader;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> postParams = new HashMap<String, String>();
        // A null list yields an empty map; with duplicate names, the last value wins.
        if(mParamMap!=null) {
            for (PostParameter param : mParamMap) {
                postParams.put(param.getName(), param.getValue());
            }
        }
        return postParams;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            JSONObject jsonObject = new JSONObject(jsonString);
            // optInt gives 0 when "ret" is missing or not numeric, so such responses never trigger
            // the expiry broadcast.
            int ret = jsonObject.optInt("ret");
            if(ret == 21315 && !PreferencesUtils.getOtherUserIsLogin(IworkerApplication.getContext())){
                //token失效
                Intent it = new Intent();
                it.setAction("public.receiver.action.token.expired");
                IworkerApplication.getContext().sendBroadcast(it);
            }
            // Cache metadata is taken from the response headers, so Volley's cache can store this
            // result.
            return Response.success(jsonObject , HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return Response.error(new ParseError(e));
        }catch (JSONException e) {
            e.printStackTrace();
            return Response.error(new ParseError(e));
        }
    }

    /**
     * Reads the token pair from preferences. A blank token or secret leaves any previously set
     * token untouched.
     */
    public void resetServiceToken(){
        String mToken = PreferencesUtils.getToken(IworkerApplication.getContext());
        String mTokenSecret = PreferencesUtils.getTokenSecret(IworkerApplication.getContext());
        if (!StringUtils.isBlank(mToken) && !StringUtils.isBlank(mTokenSecret)) {
            setToken(mToken, mTokenSecret);
        }
    }
}
