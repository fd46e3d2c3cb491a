/*
 * Turns raw server replies into the payload callers want, and records the status code, message,
 * payload text and server time of the latest reply in static fields. Each of the four parse
 * methods decodes the body as a JSON object and hands it to handleCode. handleCode fills the
 * shared fields and returns true only for code 0, and only then is the "data" value returned;
 * otherwise the result is null. Codes for an expired token or a login elsewhere also fire a
 * broadcast. parseCodeAndMsg reads the code and message into a separate holder and leaves the
 * shared fields alone. Because the fields are static, any caller reading them sees whichever reply
 * was handled last.
 */
package com.jw.iworker.io.base;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commons.Constants;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.FileUtils;
import com.jw.iworker.util.StringUtils;
import com.orhanobut.logger.Logger;

import java.io.UnsupportedEncodingException;

public class ResponseCodeHandler {
    private static final String TAG = ResponseCodeHandler.class.getSimpleName();
    //预防任何未知错误
    public static final String DEFAULT_ERROR_MESSAGE = IworkerApplication.getContext().getResources().getString(R.string.iw_net_connect_failed);
    //预防任何未知服务错误
    public static final int SYSTEM_ERROR = 10000;


    /**
     * Overwritten by handleCode on each reply; if a reply has neither "msg" nor "error_code", the
     * previous reply's message stays in place.
     */
    public static String message = DEFAULT_ERROR_MESSAGE;
    /**
     * Set from the reply's "time" key; null when that key is absent.
     */
    public static String time = null;
    /**
     * Holds -1 until the first reply is handled; after that it holds the "ret" or "error_code"
     * value, or 0 when a reply has neither key.
     */
    private  static int currentCode =-1;
    /**
     * Raw text of the reply's "data", or of "rows" when there is no "data"; keeps its previous
     * value when both are absent.
     */
    private static String data = "";

    public static int getCurrentCode() {
        return currentCode;
    }
    public static String getDataStr(){
        return data;
    }
    public  static  String getMessage(){
        return message;
    }
    /**
     * True only when the last reply handled by handleCode carried code 10010; parseCodeAndMsg's
     * own use of that code does not update currentCode.
     */
    public static boolean isStatusNotExist(){
        return currentCode == DATA_NOT_EXIST;
    }

    public static String getTime() {
        return time;
    }

    private static final int DATA_NOT_EXIST = 10010;

    private static final int TOKEN_REFRESH_VALID = 21317; //token refresh过期
    private static final int TOKEN_ACCESS_VALID = 21316; // token access 过期
    private static final int ACCOUNT_LANDED_ELSEWHERE = 21315; // 账号在其他地方登陆

    /**
     * Volley path for array payloads: the body is decoded with the charset from the response
     * headers, logged, and appended with a timestamp to a file, and the "data" array is returned
     * with cache headers parsed from the response. Unlike the object variant, time is stored
     * before the code check, so it updates even for failed replies.
     */
    public static com.android.volley.Response<JSONArray> parseJsonArrayResponse(NetworkResponse response) {

        JSONObject jsonObject = null;
        try {
            jsonObject = JSON.parseObject(new String(response.data, HttpHeaderParser.parseCharset(response.headers)));
            // A body that parses to no object returns null before any shared field is touched.
            if (jsonObject==null){
                return null;
            }
            Logger.json(jsonObject.toJSONString());
            FileUtils.writeFile("响应时间:"+ DateUtils.getCreateTime(System.currentTimeMillis()), true);
            FileUtils.writeFile(jsonObject.toJSONString(),true);

            time = jsonObject.getString("time");

            if (handleCode(jsonObject)) {
                return com.android.volley.Response.success(jsonObject.getJSONArray("data"), HttpHeaderParser.parseCacheHeaders(response));
            } else {
                return null;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static com.android.volley.Response<JSONObject> parseJsonObjectResponse(NetworkResponse response) {
        JSONObject jsonObject = null;
        try {
            jsonObject = JSON.parseObject(new String(response.data, HttpHeaderParser.parseCharset(response.headers)));
            if (jsonObject==null){
                return null;
            }
            Logger.json(jsonObject.toJSONString());
            FileUtils.writeFile("响应时间:"+ DateUtils.getCreateTime(System.currentTimeMillis()), true);
            FileUtils.writeFile(jsonObject.toJSONString(),true);

            if (handleCode(jsonObject)) {
                // The payload may be a boolean, an object or anything else, and each case shapes
                // the result differently; for example {"ret":0,"data":true} returns the whole
                // reply, {"ret":0,"data":{"id":1}} returns {"id":1}, and {"ret":0,"data":[1,2]}
                // returns {"data":[1,2]}.
                Object data = jsonObject.get("data");
                time = jsonObject.getString("time");
                // The whole reply is returned so the listener can read the flag from its "data"
                // key.
                if (data instanceof  Boolean){
                    return com.android.volley.Response.success(jsonObject, HttpHeaderParser.parseCacheHeaders(response));
                }

                if (data instanceof JSONObject) {
                    return com.android.volley.Response.success(jsonObject.getJSONObject("data"), HttpHeaderParser.parseCacheHeaders(response));
                } else {
                    // Non-object payloads are wrapped under a "data" key so the listener still
                    // receives a JSONObject.
                    JSONObject jso = new JSONObject();
                    jso.put("data", data);
                    return com.android.volley.Response.success(jso, HttpHeaderParser.parseCacheHeaders(response));
                }
            } else {
                return null;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Non-Volley overload: it returns null for a null response or a non-zero code, and any
     * exception from reading or parsing is caught and also turned into null.
     */
    public static JSONObject parseJsonObjectResponse(Response response) {
        if (response == null) {
            return null;
        }
        try {
            JSONObject jsonObject = JSON.parseObject(response.asString());
            if (jsonObject==null){
                return null;
            }
            time = jsonObject.getString("time");
            if (handleCode(jsonObject)) {
                return jsonObject.getJSONObject("data");
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same flow as the object overload but returns the "data" array; any exception, including one
     * from reading the response, yields null.
     */
    public static JSONArray parseJsonArrayResponse(Response response) {
        try {
            JSONObject jsonObject = JSON.parseObject(response.asString());
            if (jsonObject==null){
                return null;
            }
            time = jsonObject.getString("time");

            if (handleCode(jsonObject)) {
                return jsonObject.getJSONArray("data");
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Copies the code, payload text and message from the reply into the shared static fields, then
     * decides whether the reply succeeded.
     */
    private static boolean handleCode(JSONObject jsonObject) {
        if (jsonObject == null) {
            com.jw.iworker.util.Logger.v("服务器返回数据为null,请检查Url是否正确,或者请求参数是否正确");
            return false;
        }

        // The code falls back to 0 when neither "ret" nor "error_code" is present, so such a reply
        // counts as success; for example {"data":[]} gives code 0 and returns true.
        int code = 0;
        if (jsonObject.containsKey("ret")) {
            code = jsonObject.getIntValue("ret");
        } else if (jsonObject.containsKey("error_code")) {
            code = jsonObject.getIntValue("error_code");
        }
        currentCode = code;

        if (jsonObject.containsKey("data")) {
           data = jsonObject.getString("data");
        } else if (jsonObject.containsKey("rows")) {
            data = jsonObject.getString("rows");
        }


        // When there is no "msg" but there is an "error_code" key, the text comes from "error";
        // for example {"error_code":21316,"error":"expired"} sets message to "expired" and then
        // triggers the token broadcast.
        if (jsonObject.containsKey("msg")) {
            message = jsonObject.getString("msg");
        } else if (jsonObject.containsKey("error_code")) {
            message = jsonObject.getString("error");
        }

        // Text that StringUtils reports blank is replaced by the default network-failure string.
        message = StringUtils.isBlank(message)?DEFAULT_ERROR_MESSAGE:message;

        // Only code 0 succeeds. The token-expiry codes and the logged-in-elsewhere code send the
        // token-expired broadcast, which logs the user out.
        switch (code) {
            case 0:
                return true;
            case TOKEN_ACCESS_VALID:
            case TOKEN_REFRESH_VALID:
            case ACCOUNT_LANDED_ELSEWHERE:
                notifyWithAccountLandedElseWhere(message);
                return false;
            default:
                return false;
        }
    }

    /**
     * Broadcasts the token-expired action with the server message under the "msg" extra; whatever
     * receiver is registered for that action decides what happens next.
     */
    private static void notifyWithAccountLandedElseWhere(String msg) {
        Intent intent = new Intent();
        intent.setAction(Constants.RECEIVER_ACTION_TOKEN_EXPIRED);
        intent.putExtra("msg", msg);
        IworkerApplication.getContext().sendBroadcast(intent);
    }

    /**
     * Repeats handleCode's key lookup without touching shared state; returns -1 for a null object
     * but 0 when neither key is present.
     */
    private static int parseResponseCode(JSONObject jsonObject) {
        int code = -1;
        if (jsonObject == null) {
            com.jw.iworker.util.Logger.v("服务器返回数据为null,请检查Url是否正确,或者请求参数是否正确");
            return code;
        }

        if (jsonObject.containsKey("ret")) {
            code = jsonObject.getIntValue("ret");
        } else if (jsonObject.containsKey("error_code")) {
            code = jsonObject.getIntValue("error_code");
        }
        return code;
    }

    /**
     * Returns "" for a null object, or when neither "msg" nor "error_code" is present.
     */
    private static String parseResponseMsg(JSONObject jsonObject) {
        String msg = "";
        if (jsonObject == null) {
            com.jw.iworker.util.Logger.v("服务器返回数据为null,请检查Url是否正确,或者请求参数是否正确");
            return msg;
        }

        if (jsonObject.containsKey("msg")) {
            msg = jsonObject.getString("msg");
        } else if (jsonObject.containsKey("error_code")) {
            msg = jsonObject.getString("error");
        }
        return msg;
    }


    /**
     * Reads only the code and message and leaves the static fields untouched. A charset that
     * cannot be decoded leaves the text null; an empty body, or text that fastjson fails to parse,
     * yields code 10010 with a fixed message.
     */
    public static HttpResponseCodeMsg parseCodeAndMsg(NetworkResponse response) {
        HttpResponseCodeMsg httpResponseCodeMsg;
        String jsonStr = null;
        try {
            jsonStr = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(jsonStr)) {
            httpResponseCodeMsg = new HttpResponseCodeMsg(DATA_NOT_EXIST, "数据异常");
        } else {
            JSONObject jsonObject;
            try {
                jsonObject = JSON.parseObject(jsonStr);
            } catch (RuntimeException e) {
                jsonObject = null;
            }
            if (jsonObject == null) {
                return new HttpResponseCodeMsg(DATA_NOT_EXIST, "数据异常");
            }
            // As in handleCode, a reply with neither key gives code 0.
            int code = 0;
            if (jsonObject.containsKey("ret")) {
                code = jsonObject.getIntValue("ret");
            } else if (jsonObject.containsKey("error_code")) {
                code = jsonObject.getIntValue("error_code");
            }
            String msg = "";
            if (jsonObject.containsKey("msg")) {
                msg = jsonObject.getString("msg");
            } else if (jsonObject.containsKey("error_code")) {
                msg = jsonObject.getString("error");
            }
            httpResponseCodeMsg = new HttpResponseCodeMsg(code, msg);
        }
        return httpResponseCodeMsg;
    }

    /**
     * Plain holder for the code and message pair returned by parseCodeAndMsg.
     */
    static class HttpResponseCodeMsg {
        public int code;
        public String msg;

        public HttpResponseCodeMsg(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }
    }
}
