/*
 * Turns a URL and a PostParameter list into one of several Volley request types (bean, JSON, Map
 * or List) and hands it to the shared MySingletonQueue. Every public method first checks
 * connectivity. When offline with a non-null error listener, it reports an ErrorException with
 * code 10010 and sends nothing. GET variants append the URL-encoded parameters to the URL, while
 * POST variants pass the list to the request to send as body fields.
 */
package com.jw.iworker.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commons.ErrorException;
import com.jw.iworker.entity.BaseEntity;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.NetworkUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class NetService<T extends BaseEntity> implements INetService<T> {
	private Context context;
	private MySingletonQueue serverQueue;

	public NetService(Context context) {
		this.context = context;
		serverQueue = MySingletonQueue.getRequestQueue(context);
	}

	@Override
	public void getRequest(String url, Class<T> clazz,
						   List<PostParameter> mParamMap,
						   Response.Listener<T> mListener, Response.ErrorListener listener) {
		// When offline but the error listener is null, this condition fails and the request is
		// still queued.
		if (!NetworkUtil.isNetworkConnected(IworkerApplication.getContext())
				&& listener != null) {
			listener.onErrorResponse(new ErrorException(
					context.getString(R.string.is_net_not_use), 10010));
		} else {
			// Parameters travel in the query string, so null is passed as the request's parameter
			// list.
			String encodeUrl =   getRequest(url, mParamMap);
			MyBeanRequest<T> request = new MyBeanRequest<T>(Request.Method.GET,
					encodeUrl, clazz, null, mListener, listener);
			serverQueue.addToRequestQueue(request);
		}
	}

	@Override
	public void postRequest(String url, Class<T> clazz,
							List<PostParameter> mParamMap,
							Response.Listener<T> mListener, Response.ErrorListener listener) {
		if (!NetworkUtil.isNetworkConnected(IworkerApplication.getContext())
				&& listener != null) {
			listener.onErrorResponse(new ErrorException(
					context.getString(R.string.is_net_not_use), 10010));
		} else {
			// The list goes to the request unchanged, for it to send as body fields.
			MyBeanRequest<T> request = new MyBeanRequest<T>(Request.Method.POST,
					url, clazz, mParamMap, mListener, listener);
			serverQueue.addToRequestQueue(request);
		}
	}

	@Override
	public void getStringRequest(String url,
								 List<PostParameter> mParamMap,
								 Response.Listener<JSONObject> mListener, Response.ErrorListener listener) {
		if (!NetworkUtil.isNetworkConnected(IworkerApplication.getContext())
				&& listener != null) {
			listener.onErrorResponse(new ErrorException(
					context.getString(R.string.is_net_not_use), 10010));
		}else{
			String encodeUrl = getRequest(url, mParamMap);
			// With a null list, MyJsonRequest signs only the encoded URL and sends no form fields.
			MyJsonRequest request = new MyJsonRequest(Request.Method.GET,
					encodeUrl, null, mListener, listener);
			serverQueue.addToRequestQueue(request);
		}
	}

	@Override
	public void postStringRequest(String url,
								  List<PostParameter> mParamMap,
								  Response.Listener<JSONObject> mListener,
								  Response.ErrorListener listener) {
		if (!NetworkUtil.isNetworkConnected(IworkerApplication.getContext())
				&& listener != null) {
			listener.onErrorResponse(new ErrorException(
					context.getString(R.string.is_net_not_use), 10010));
		}else{
			MyJsonRequest request = new MyJsonRequest(Request.Method.POST,
					url, mParamMap, mListener, listener);
			serverQueue.addToRequestQueue(request);
		}
	}

	@Override
	public void getMapRequest(String url,
							  List<PostParameter> mParamMap,
							  Response.Listener<Map> mapListener,
							  Response.ErrorListener listener) {
		if (!NetworkUtil.isNetworkConnected(IworkerApplication.getContext())
				&& listener != null) {
			listener.onErrorResponse(new ErrorException(
					context.getString(R.string.is_net_not_use), 10010));
		}else{
			String encodeUrl = getRequest(url, mParamMap);
			// Unlike the other GET methods, MapRequest receives the list as well as the URL that
			// already contains it.
			MapRequest request = new MapRequest(Request.Method.GET,
					encodeUrl, mParamMap, mapListener, listener);
			serverQueue.addToRequestQueue(request);
		}
	}

	@Override
	public void getListRequest(String url, List<PostParameter> mParamMap,
							   Response.Listener<List> listListener,
							   Response.ErrorListener errorlistener) {
		if (!NetworkUtil.isNetworkConnected(IworkerApplication.getContext())
				&& errorlistener != null) {
			errorlistener.onErrorResponse(new ErrorException(
					context.getString(R.string.is_net_not_use), 10010));
		}else{
			String encodeUrl = getRequest(url, mParamMap);
			ListRequest request = new ListRequest(Request.Method.GET,
					encodeUrl, mParamMap, listListener, errorlistener);
			serverQueue.addToRequestQueue(request);
		}
	}

	/**
	 * Appends the parameters to the URL as a query string. For example, "/api/list" with
	 * (page,"1") and (q,"a b") becomes "/api/list?page=1&q=a+b". A URL that already has "?" is
	 * extended with "&" instead.
	 */
	private String getRequest(String url, List<PostParameter> mParamMap) {
		// A null or empty list returns the URL unchanged, which also keeps encodeUrlParameters
		// from running on an empty list.
		if (mParamMap != null && mParamMap.size() > 0) {
			String urlParameter = encodeUrlParameters(mParamMap);
			if (url.indexOf("?") == -1) {
				url = url.concat("?");
			} else {
				url = url.concat("&");
			}
			url = url.concat(urlParameter);
		}
		return url;
	}


	private static String encodeUrlParameters(List<PostParameter> params) {
		StringBuilder sb = new StringBuilder();
		try {
			for (PostParameter p : params) {
				// Names and values are encoded as UTF-8 form data, with spaces as "+". A null name
				// or value makes URLEncoder throw NullPointerException, which is not caught here.
				sb.append(URLEncoder.encode(p.getName(), "UTF-8")).append("=")
						.append(URLEncoder.encode(p.getValue(), "UTF-8"))
						.append("&");
			}
			// Drops the trailing "&". The caller guarantees at least one parameter, so one is
			// always there.
			sb.delete(sb.length() - 1, sb.length());
			return sb.toString();
		} catch (UnsupportedEncodingException e) {
			// Java requires every platform to support UTF-8, so this branch is not reached in
			// practice.
			throw new RuntimeException("Get方式组合,参数错误");
		}
	}

}
