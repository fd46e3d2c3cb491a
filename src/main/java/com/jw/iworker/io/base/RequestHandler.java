/*
 * Builds Volley JSON requests and adds them to the shared MySingletonQueue, and runs multipart
 * file uploads on an AsyncTask. Most entry points first check connectivity: when offline and an
 * error listener is given, they report the is_net_not_use message at once and send nothing. GET
 * variants give the parameter map to VersionUtils.commitParamRequest and then append it
 * URL-encoded to the query string. Queued requests normally pass through addRequestToQueue, which
 * logs the method, URL, headers and body before queueing with a timeout. Upload results are parsed
 * by ResponseCodeHandler and delivered to the success or error listener on the UI thread.
 */
package com.jw.iworker.io.base;

import android.os.AsyncTask;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.FileUtils;
import com.jw.iworker.util.NetworkUtil;
import com.jw.iworker.util.VersionUtils;
import com.orhanobut.logger.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RequestHandler {
    private static final String TAG = "RequestHandler";
    /**Time out of data*/
    public static final int DEFAULT_TIME_OUT = 30 * 1000;

    public RequestHandler() {
    }

    /**
     * Returns an unqueued GET request, or null when offline with an error listener set; callers
     * queue it themselves. The parameter map ends up both in the URL and in the request
     * constructor.
     */
    public static Request getJsonObjectRequestObj(String url,
                                                        Map<String, Object> params,
                                                        com.android.volley.Response.Listener<JSONObject> listener,
                                                        com.android.volley.Response.ErrorListener errorListener) {
        // The check depends on errorListener: with a null listener, the request is built and sent
        // even when the network is down.
        if (!NetworkUtil.isNetworkConnected(IworkerApplication.getContext()) && errorListener != null) {
            final String errorInfo=IworkerApplication.getContext().getString(R.string.is_net_not_use);
            errorListener.onErrorResponse(new VolleyError(errorInfo));
            return null;
        }
        Map<String,Object> paramsHashMap = params;
        if(paramsHashMap == null){
            // A null map is replaced so commitParamRequest and the URL encoding always have a map
            // to work on.
            paramsHashMap = new HashMap<>();
        }
        // This runs before encoding, so anything it adds to the map ends up in the query string.
        VersionUtils.commitParamRequest(paramsHashMap);
        url = getRequest(url, paramsHashMap);
        Request request = new JsonObjectRequest(Request.Method.GET, url, paramsHashMap, listener, errorListener);
        return request;
    }

    /**
     * GET方式,请求参数JsonObject
     *
     * @param url           URL
     * @param params        请求参数
     * @param listener      成功响应事件
     * @param errorListener 错误响应事件
     */
    public static void getJsonObjectRequest(String url,int timeOut, Map<String, Object> params,
                                            com.android.volley.Response.Listener<JSONObject> listener, com.android.volley.Response.ErrorListener errorListener) {
        // Null means the offline error was already reported, so nothing is queued.
        Request request = getJsonObjectRequestObj(url, params, listener, errorListener);
        if(request != null) {
            addRequestToQueue(request, timeOut);
        }
    }

    /**
     * GET方式,请求参数JsonObject
     *
     * @param url           URL
     * @param params        请求参数
     * @param listener      成功响应事件
     * @param errorListener 错误响应事件
     */
    public static void getJsonObjectRequest(String url, Map<String, Object> params,
                                            com.android.volley.Response.Listener<JSONObject> listener, com.android.volley.Response.ErrorListener errorListener) {
        Request request = getJsonObjectRequestObj(url, params, listener, errorListener);
        if(request != null) {
            addRequestToQueue(request, DEFAULT_TIME_OUT);
        }
    }

    /**
     * Unlike the GET builders, this does not call commitParamRequest, does not replace a null map
     * and adds nothing to the URL. The map goes only to the JsonObjectRequest constructor.
     */
    public static JsonObjectRequest postJsonObjectRequestObj(String url,
                                                             Map<String, Object> params,
                                                             com.android.volley.Response.Listener<JSONObject> listener,
                                                             com.android.volley.Response.ErrorListener errorListener) {
        if (!NetworkUtil.isNetworkConnected(IworkerApplication.getContext()) && errorListener != null) {
            errorListener.onErrorResponse(new VolleyError(IworkerApplication.getContext().getString(R.string.is_net_not_use)));
            return null;
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, params, listener, errorListener);
        return jsonObjectRequest;
    }

    /**
     * POST方式,请求参数JsonObject
     *
     * @param url           URL
     * @param params        请求参数
     * @param listener      成功响应事件
     * @param errorListener 错误响应事件
     */
    public static void postJsonObjectRequest(String url,Map<String, Object> params,
                                             com.android.volley.Response.Listener<JSONObject> listener, com.android.volley.Response.ErrorListener errorListener) {
        JsonObjectRequest jsonObjectRequest = postJsonObjectRequestObj(url, params, listener, errorListener);
        if(jsonObjectRequest != null) {
            // Queued with DEFAULT_TIME_OUT through the one-argument helper.
            addRequestToQueue(jsonObjectRequest);
        }
    }

    /**
     * POST方式,请求参数JsonObject
     *
     * @param url           URL
     * @param params        请求参数
     * @param listener      成功响应事件
     * @param errorListener 错误响应事件
     */
    public static void postJsonObjectRequest(String url,int timeout, Map<String, Object> params,
                                             com.android.volley.Response.Listener<JSONObject> listener, com.android.volley.Response.ErrorListener errorListener) {
        JsonObjectRequest jsonObjectRequest = postJsonObjectRequestObj(url, params, listener, errorListener);
        if(jsonObjectRequest != null) {
            addRequestToQueue(jsonObjectRequest, timeout);
        }
    }

    /**
     * GET方式,请求参数JsonObjectArray
     *
     * @param url           URL
     * @param params        请求参数
     * @param listener      成功响应事件
     * @param errorListener 错误响应事件
     */

    public static JsonArrayRequest getJsonArrayRequestObj(String url, Map<String, Object> params
            , com.android.volley.Response.Listener<JSONArray> listener, com.android.volley.Response.ErrorListener errorListener) {
        // Same offline rule as the JSON-object GET builder: null is returned only after the error
        // listener has been called.
        if (!NetworkUtil.isNetworkConnected(IworkerApplication.getContext()) && errorListener != null) {
            final String errorInfo =IworkerApplication.getContext().getString(R.string.is_net_not_use);
            errorListener.onErrorResponse(new VolleyError(errorInfo));
            return null;
        }
        Map<String,Object> paramsOther = params;
        if(paramsOther == null){
            paramsOther = new HashMap<>();
        }
        // The same map is then encoded into the URL and passed to the JsonArrayRequest
        // constructor.
        VersionUtils.commitParamRequest(paramsOther);
        url = getRequest(url, paramsOther);
        JsonArrayRequest jsonObjectRequest = new JsonArrayRequest(

                Request.Method.GET, url, paramsOther, listener, errorListener);
        return jsonObjectRequest;
    }

    public static void getJsonArrayRequest(String url, Map<String, Object> params,
                                           com.android.volley.Response.Listener<JSONArray> listener, com.android.volley.Response.ErrorListener errorListener) {
        JsonArrayRequest jsonObjectRequest = getJsonArrayRequestObj(url, params, listener, errorListener);
        if(jsonObjectRequest != null) {
            addRequestToQueue(jsonObjectRequest, DEFAULT_TIME_OUT);
        }
    }

    public static void getJsonArrayRequest(String url, int timeout, Map<String, Object> params,
                                           com.android.volley.Response.Listener<JSONArray> listener, com.android.volley.Response.ErrorListener errorListener) {
        JsonArrayRequest jsonObjectRequest = getJsonArrayRequestObj(url, params, listener, errorListener);

        if(jsonObjectRequest != null) {
            addRequestToQueue(jsonObjectRequest, timeout);
        }
    }

    /**
     * POST方式,请求参数JsonObjectArray
     *
     * @param url           URL
     * @param params        请求参数
     * @param listener      成功响应事件
     * @param errorListener 错误响应事件
     */
    public static void postJsonArrayRequest(String url, Map<String, Object> params,
                                            com.android.volley.Response.Listener<JSONArray> listener, com.android.volley.Response.ErrorListener errorListener) {
        // Unlike the other senders, this adds the request directly to the queue without networkLog
        // and through the queue's one-argument add, so no explicit timeout is set here.
        if (!NetworkUtil.isNetworkConnected(IworkerApplication.getContext()) && errorListener != null) {
            errorListener.onErrorResponse(new VolleyError(IworkerApplication.getContext().getString(R.string.is_net_not_use)));
            return;
        }
        JsonArrayRequest jsonObjectRequest = new JsonArrayRequest(

                Request.Method.POST, url, params, listener, errorListener);
        MySingletonQueue.getRequestQueue(IworkerApplication.getContext())
                .add(jsonObjectRequest);
    }

    /**
     * socket GET获取方式，请求参数JsonObjectArray
     *
     * @param url           URL
     * @param params        请求参数
     * @param listener      成功响应事件
     * @param errorListener 错误响应事件
     */
    public static void getSocketJsonArrayRequest(String url, Map<String, Object> params,
                                                 com.android.volley.Response.Listener<JSONArray> listener, com.android.volley.Response.ErrorListener errorListener) {
        if (!NetworkUtil.isNetworkConnected(IworkerApplication.getContext()) && errorListener != null) {
            errorListener.onErrorResponse(new VolleyError(IworkerApplication.getContext().getString(R.string.is_net_not_use)));
            return;
        }
        // params is not given to commitParamRequest here. getRequest leaves the URL unchanged when
        // params is null or empty.
        url = getRequest(url, params);
        SocketJsonArrayRequest jsonObjectRequest = new SocketJsonArrayRequest(

                Request.Method.GET, url, params, listener, errorListener);
        // Also queued directly, so no log entry is written for socket requests.
        MySingletonQueue.getRequestQueue(IworkerApplication.getContext())
                .add(jsonObjectRequest);
    }

    /**
     * The upload in doInBackground runs off the UI thread. The success or error listener is called
     * in onPostExecute on the UI thread. The URL reaches doInBackground as params[0].
     */
    public static void postJsonObjectRequestForFile(final String url, final Map<String, Object> parameters,
                                                    final List<FileItem> files,
                                                    final com.android.volley.Response.Listener<JSONObject> successListener,
                                                    final com.android.volley.Response.ErrorListener errorListener) {
        AsyncTask<String, Void, Response> asyncTask = new AsyncTask<String, Void, Response>() {
            @Override
            protected Response doInBackground(String... params) {
                Response result = PostFileRequest.httpPostFile(params[0], parameters, files);
                return result;
            }

            @Override
            protected void onPostExecute(Response result) {
                // Dropping the GUID for this URL means the next upload to it gets a fresh
                // post_token GUID, since that GUID is only created when absent.
                if(IworkerApplication.mGuidMap.containsKey(url)){
                    IworkerApplication.mGuidMap.remove(url);
                }
                // A null JSONObject, whether from a failed request or a null result, counts as
                // failure.
                JSONObject jsonObject = ResponseCodeHandler.parseJsonObjectResponse(result);
                if (jsonObject != null) {
                    if (successListener != null) {
                        successListener.onResponse(jsonObject);
                    }
                } else {
                    if (errorListener != null) {
                        String message = IworkerApplication.getContext().getResources()
                                .getString(R.string.is_post_file_failed);

                        // The default failure text is replaced by the server's "msg" field when
                        // the reply parses as JSON. If result is null or unparsable, the exception
                        // is caught and the default text is kept.
                        try {
                            org.json.JSONObject JSONObject = result.asJSONObject();
                            if (JSONObject != null && JSONObject.has("msg")) {
                                message = JSONObject.getString("msg");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        errorListener.onErrorResponse(new VolleyError(message));
                    }

                }
                super.onPostExecute(result);
            }
        };
        asyncTask.execute(url);
    }

    public static void postJsonArrayRequestForFile(final String url, final Map<String, Object> parameters,
                                                    final List<FileItem> files,
                                                    final com.android.volley.Response.Listener<JSONArray> successListener,
                                                    final com.android.volley.Response.ErrorListener errorListener) {
        AsyncTask<String, Void, Response> asyncTask = new AsyncTask<String, Void, Response>() {
            @Override
            protected Response doInBackground(String... params) {
                Response result = PostFileRequest.httpPostFile(params[0], parameters, files);
                return result;
            }

            @Override
            protected void onPostExecute(Response result) {
                // Array variant of the upload. It leaves mGuidMap untouched and always reports the
                // fixed is_post_file_failed text on failure.
                JSONArray jsonObject = ResponseCodeHandler.parseJsonArrayResponse(result);
                if (jsonObject != null) {
                    if (successListener != null) {
                        successListener.onResponse(jsonObject);
                    }
                } else {
                    if (errorListener != null) {
                        errorListener.onErrorResponse(new VolleyError(
                                IworkerApplication.getContext().getResources()
                                        .getString(R.string.is_post_file_failed)));
                    }

                }
                super.onPostExecute(result);
            }
        };
        asyncTask.execute(url);
    }

    private static String getRequest(String url, Map<String, Object> requestList) {
        if (requestList != null && requestList.size() > 0) {
            String content = encodeUrlParameters(requestList);
            if (url.indexOf("?") == -1) {
                url = url + "?";
            } else {
                url = url + "&";
            }

            url = url + content;
        }
        return url;
    }

    /**
     * 将map集合的键值对转化成：key=value&key=value 的形式 用于拼接GET请求的URL参数
     */
    private static String encodeUrlParameters(Map<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        Iterator<Map.Entry<String, Object>> it = params.entrySet().iterator();
        try {
            while (it.hasNext()) {
                Map.Entry<String, Object> entry = it.next();
                // Keys and values are each UTF-8 URL-encoded, so "&", "=" and spaces inside them
                // cannot break the pairs. A null value is encoded as the text "null".
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
                sb.append("=");
                sb.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
                sb.append("&");
            }

            // 最后一个&符号去除
            if (sb.length() > 0 && sb.lastIndexOf("&") == sb.length() - 1) {
                // Only the final separator is removed, so {a:1, b:2} yields "a=1&b=2".
                sb.delete(sb.lastIndexOf("&"), sb.length());
            }

            return sb.toString();
        } catch (UnsupportedEncodingException e) {
            // The UnsupportedEncodingException is rethrown unchecked, so callers of the GET
            // builders do not have to handle it.
            throw new RuntimeException("Get方式组合,参数错误");
        }
    }

    /**
     * The request is logged before queueing, so the log reflects exactly what is sent.
     */
    private static void addRequestToQueue(Request request, int timeOut) {
        networkLog(request);
        MySingletonQueue.getRequestQueue(IworkerApplication.getContext()).add(request, timeOut);
    }

    private static void addRequestToQueue(Request request) {
        networkLog(request);
        MySingletonQueue.getRequestQueue(IworkerApplication.getContext()).add(request,DEFAULT_TIME_OUT);
    }

    private static void networkLog(Request request){
        try {
            // Any method other than GET is labeled "POST". The body is decoded as UTF-8 for
            // display only; the request itself is not changed.
            Logger.v("发送请求\nmethod：%s\nurl:%s\nheaders:%s\nbody:%s"
                    ,request.getMethod() == Request.Method.GET ? "GET" : "POST"
                    ,request.getUrl()
                    ,request.getHeaders()
                    ,new String(request.getBody(),"UTF-8"));
            // Each call appends three lines to the log file: the time, the method and the body.
            FileUtils.writeFile("请求时间:"+DateUtils.getCreateTime(System.currentTimeMillis()),true);
            FileUtils.writeFile("发送请求method:"+(request.getMethod() == Request.Method.GET ? "GET" : "POST"),true);
            FileUtils.writeFile("请求参数params:"+new String(request.getBody(),"UTF-8"),true);
        } catch (AuthFailureError authFailureError) {
            authFailureError.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
