/*
 * Fetches the invitation notification list from the server in two directions: getInviteList asks
 * for entries newer than a sync time, and getMoreInviteList asks for entries older than a max
 * time. Both convert a millisecond timestamp to seconds and parse the reply with InviteParse. Both
 * stop the caller's refresh spinner on every outcome and pass a non-empty list to the callback
 * only when ret is 0. An empty list or a non-zero ret leads to no callback and no toast, while a
 * parse failure or a network error shows the network-error toast.
 */
package com.jw.iworker.module.invite.engine;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.commons.OnServerDataBack;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.entity.InviteEntity;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.parse.InviteParse;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 邀请列表
 */
public class InviteEngine {

	private INetService iNetService;

	public InviteEngine(Context context) {
		this.iNetService = new NetService<>(context);
	}

	public void getInviteList(final OnServerDataBack onServerDataBack, long syncLine, final SwipeRefreshLayout pSwipeRefreshLayout) {
		// syncLine is in milliseconds and is sent as whole seconds, so 1,234,567 becomes "1234";
		// the string is never blank, so prepareParams always sends since_time here.
		iNetService.getStringRequest(URLConstants.getUrl(URLConstants.INVITE_NOTIFICATION_URL), prepareParams(syncLine / 1000 + "", null), new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject data) {
				// The spinner is stopped before parsing, so it ends even when the reply is
				// rejected.
				if (pSwipeRefreshLayout != null) {
					pSwipeRefreshLayout.setRefreshing(false);
				}
				InviteEntity inviteEntity = InviteParse.parse(data.toString());
				if (inviteEntity == null) {
					ToastUtils.showNetErrorToast();
				} else if (inviteEntity.getRet() == 0 && inviteEntity.getData() != null && inviteEntity.getData().size() != 0) {
					if (onServerDataBack != null)
						onServerDataBack.onDataBack(inviteEntity.getData());
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (pSwipeRefreshLayout != null) {
					pSwipeRefreshLayout.setRefreshing(false);
				}
				ToastUtils.showNetErrorToast();
			}
		});
	}


	public void getMoreInviteList(final OnServerDataBack onServerDataBack, long rTime, final SwipeRefreshLayout pSwipeRefreshLayout) {
		// Passes an empty sync time so that prepareParams chooses the max_time branch, and rTime
		// 5,678,000 ms becomes "5678".
		iNetService.getStringRequest(URLConstants.getUrl(URLConstants.INVITE_NOTIFICATION_URL), prepareParams("", rTime / 1000 + ""), new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject data) {
				if (pSwipeRefreshLayout != null) {
					pSwipeRefreshLayout.setRefreshing(false);
				}
				InviteEntity inviteEntity = InviteParse.parse(data.toString());
				if (inviteEntity == null) {
					ToastUtils.showNetErrorToast();
				} else if (inviteEntity.getRet() == 0 && inviteEntity.getData() != null && inviteEntity.getData().size() != 0) {
					if (onServerDataBack != null)
						onServerDataBack.onDataBack(inviteEntity.getData());
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (pSwipeRefreshLayout != null) {
					pSwipeRefreshLayout.setRefreshing(false);
				}
				ToastUtils.showNetErrorToast();
			}
		});
	}

	/**
	 * Sends exactly one of the two keys: a blank synctime selects max_time, and anything else
	 * selects since_time; for example ("1234", null) sends since_time=1234 and ("", "5678") sends
	 * max_time=5678.
	 */
	private List<PostParameter> prepareParams(String synctime, String maxtime) {
		List<PostParameter> list = new ArrayList<>();
		if(StringUtils.isBlank(synctime)){
			list.add(new PostParameter("max_time", maxtime));
		}else{
			list.add(new PostParameter("since_time", synctime));
		}
		return list;
	}

}
