/*
 * Declares the asynchronous request operations of the networking layer. Each method takes a URL
 * and a list of PostParameter values, and reports only through the Volley success and error
 * listeners it is given, since every method returns void. The GET and POST variants differ only in
 * the shape of the data handed to the success listener.
 */
package com.jw.iworker.net.requestInterface;

import com.android.volley.Response;
import com.jw.iworker.net.oauth.PostParameter;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public interface INetService<T> {

    /**
     * The class argument names the type T that the response is delivered as; the List and Map
     * variants deliver untyped collections instead.
     */
    void getRequest(String url, Class<T> clazz, List<PostParameter> requestParams,
                    Response.Listener<T> successListener, Response.ErrorListener errorListener);

    /**
     * The success listener receives a JSONObject, as it does for postStringRequest.
     */
    void getStringRequest(String url, List<PostParameter> requestParams,
                          Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener);

    void getListRequest(String url, List<PostParameter> requestParams,
                        Response.Listener<List> successListener, Response.ErrorListener errorListener);

    void getMapRequest(String url, List<PostParameter> requestParams,
                       Response.Listener<Map> successListener, Response.ErrorListener errorListener);

    void postRequest(String url, Class<T> clazz, List<PostParameter> requestParams,
                     Response.Listener<T> successListener, Response.ErrorListener errorListener);

    void postStringRequest(String url,List<PostParameter> requestParams,
                           Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener);

}
