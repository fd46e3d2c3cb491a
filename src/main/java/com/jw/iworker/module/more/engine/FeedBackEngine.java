/*
 * Submits user feedback, optionally with attached files, to the suggestion endpoint. sendFeedBack
 * wraps the text with app version and device details through getSuggestionMsg and posts it through
 * HttpRequestHandler.updateCreateData. Success shows a toast and closes the activity; failure
 * shows the returned error text as a toast.
 */
package com.jw.iworker.module.more.engine;

import android.os.Build;

import com.jw.iworker.R;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.entity.FeedBackEntity;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.homepage.engine.BaseEngine;
import com.jw.iworker.net.FileItem;
import com.jw.iworker.net.HttpRequestHandler;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.AppUtils;
import com.jw.iworker.util.PromptManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FeedBackEngine extends BaseEngine {
	private INetService<FeedBackEntity> iNetService;

	public FeedBackEngine(BaseActivity activity) {
		super(activity);
	}

	public void sendFeedBack(String msgs, List<FileItem> files) {
		iNetService = new NetService<>(activity);
		List<PostParameter> listPostParameters = new ArrayList<>();
		// The content field carries the prefixed text, not the raw message, so the server sees
		// version and device data with every entry.
		listPostParameters.add(new PostParameter("content", getSuggestionMsg(msgs)));
		HttpRequestHandler.updateCreateData(activity, URLConstants.getUrl("account/suggestion.json"), listPostParameters, files, new HttpRequestHandler.IResponse() {
			@Override
			public void onResponse(JSONObject response) {
				PromptManager.showToast(activity.getApplicationContext(), R.string.is_send_issue_success);
				// Only success finishes the activity, so a failed send leaves the typed feedback
				// in place.
				activity.finish();
			}

			@Override
			public void onErrorResponse(String response) {
				PromptManager.showToast(activity.getApplicationContext(), response);
			}
		});
	}

	/**
	 * Builds version tag, then device tag, then the message; for example version 3.0, model X, SDK
	 * 19, release 4.4 and message hi give "#iWorker:3.0##Android:X,19,4.4#:hi".
	 */
	private String getSuggestionMsg(String msgs) {
		String temp = "";
		String versionString = "#iWorker:" + AppUtils.getVersionName(activity.getApplicationContext()) + "#";
		String osString = "#Android:" + Build.MODEL + "," + Build.VERSION.SDK + "," + Build.VERSION.RELEASE + "#:";
		temp = versionString + osString + msgs;
		return temp;
	}

}
