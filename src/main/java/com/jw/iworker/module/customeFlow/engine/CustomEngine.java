/*
 * Loads a custom flow template from the server. getModleForServer sends a GET request through
 * NetService with the template id as template_id, then passes the parsed CustomFlowEntity to the
 * caller's DataCallBack.
 */
package com.jw.iworker.module.customeFlow.engine;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.commons.UrlBaseConstants;
import com.jw.iworker.entity.CustomFlowEntity;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public    class    CustomEngine {
	
	private Context context;
		private INetService<CustomFlowEntity> service;

	public CustomEngine(Context context) {
		this.context = context;
		this.service = new NetService<CustomFlowEntity>(context);

	}

	public void getModleForServer(long id,final DataCallBack mDataCallBack) {

		List<PostParameter> parameters = new ArrayList<PostParameter>();
		parameters.add(new PostParameter("template_id",id));
		// The URL is built from the base, the version segment and the select path, in that order.
		service.getRequest(UrlBaseConstants.URLBASE
						+ UrlBaseConstants.URLVRESION+ URLConstants.SELECT_CUSTOME_FLOW_URL,
				CustomFlowEntity.class,
				parameters,
				new Response.Listener<CustomFlowEntity>() {
					@Override
					public void onResponse(CustomFlowEntity mCustomFlowEntity) {
						// The entity is passed on as parsed, without a null check.
						mDataCallBack.getDataFromServer(mCustomFlowEntity);
					}

				}, new Response.ErrorListener() {
			// On failure the error is shown and mDataCallBack is called with null.
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				ToastUtils.showNetErrorToast();
				mDataCallBack.getDataFromServer(null);
			}
		});
	}
	
	
	/**
	 * Called once per request, with the entity on success or with null after a network error, so
	 * implementations must handle null.
	 */
	public interface DataCallBack{
		void getDataFromServer(CustomFlowEntity mWatchSuppplyEntity);
	}


}
