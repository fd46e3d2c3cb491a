/*
 * Builds Intents that open a web view screen or a comment reply screen. The two web view builders
 * mark the Intent with the URL source type. They then append a query string to the given address:
 * an encoded access token read from preferences, and optionally the encoded token secret and
 * consumer key and secret. The tools variant can also add company and client fields, and both
 * store the finished address and the title as extras.
 */
package com.jw.iworker.util;

import android.content.Context;
import android.content.Intent;

import com.jw.iworker.commons.URLConstants;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class IntentUtils {

	/**
	 * The url is followed directly by "?", so it is expected to carry no query string of its own;
	 * the token comes from the "iworker.token" preference, or an empty value when none is stored.
	 */
	public static Intent setWebViewIntent(Context mContext, @SuppressWarnings("rawtypes") Class cls, String url, String title, boolean mIsOauth) {
		Intent intent = new Intent(mContext, cls);
		WEB_VIEW_SOURCE_TYPE type = WEB_VIEW_SOURCE_TYPE.URL;
		intent.putExtra("type", type);
		StringBuffer mStringBuffer = new StringBuffer();

		try {
			mStringBuffer.append(url);
			mStringBuffer.append("?");
			mStringBuffer.append("access_token=" + URLEncoder.encode((String) PreferencesUtils.getPreferenceValue("iworker.token", ""), "UTF-8"));
			if (mIsOauth) {
				mStringBuffer.append("&token_secret="
						+ URLEncoder.encode((String) PreferencesUtils.getPreferenceValue("iworker.tokensecret", ""), "UTF-8"));
				mStringBuffer.append("&consumer_key=" + URLEncoder.encode(URLConstants.getOauthKey(), "UTF-8"));
				mStringBuffer.append("&consumer_secret=" + URLEncoder.encode(URLConstants.getOauthSecret(), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is a charset every Java platform must support, so this branch is not expected
			// to run.
			e.printStackTrace();
		}
		intent.putExtra("url", mStringBuffer.toString());
		intent.putExtra("title", title);
		return intent;
	}
	/**
	 * Unlike setWebViewIntent, this reads the token from "iworker.accesstoken" and, when isClient
	 * is set, also adds the current company id and the client fields.
	 */
	public static Intent setToolsWebViewIntent(Context mContext, @SuppressWarnings("rawtypes") Class cls, String url, String title, boolean isOauth,boolean isClient) {
		Intent intent = new Intent(mContext, cls);
		WEB_VIEW_SOURCE_TYPE type = WEB_VIEW_SOURCE_TYPE.URL;
		intent.putExtra("type", type);
		StringBuffer mStringBuffer = new StringBuffer();

		try {
			mStringBuffer.append(url);
			mStringBuffer.append("?");
			mStringBuffer.append("access_token=" + URLEncoder.encode((String) PreferencesUtils.getPreferenceValue("iworker.accesstoken", ""), "UTF-8"));
			if (isOauth) {
				mStringBuffer.append("&token_secret="
						+ URLEncoder.encode((String) PreferencesUtils.getPreferenceValue("iworker.tokensecret", ""), "UTF-8"));
				mStringBuffer.append("&consumer_key=" + URLEncoder.encode(URLConstants.getOauthKey(), "UTF-8"));
				mStringBuffer.append("&consumer_secret=" + URLEncoder.encode(URLConstants.getOauthSecret(), "UTF-8"));
			}
			if (isClient){
				mStringBuffer.append("&current_company_id=");
				// The company id is appended as is, without encoding, and is 0 when no value is
				// stored.
				mStringBuffer.append(PreferencesUtils.getPreferenceValue("iworker.company_id",0l));
				mStringBuffer.append("&client_id=YOUR_CLIENT_ID");
				mStringBuffer.append("&client_secret=YOUR_CLIENT_SECRET");
            }
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		intent.putExtra("url", mStringBuffer.toString());
		intent.putExtra("title", title);
		return intent;
	}

	/**
	 * Puts 0 as the type and the target id as extras for the given screen class.
	 */
	public static Intent setReplayCommentIntent(Context mContext, @SuppressWarnings("rawtypes") Class cls,long id) {
		Intent intent = new Intent(mContext, cls);
		intent.putExtra("extra.param.type.key", 0);
		intent.putExtra("extra.param.id.key", id);
		return intent;
		
	}
	
	/**
	 * Only URL is set by the builders here.
	 */
	public static enum WEB_VIEW_SOURCE_TYPE{
		HTML,MODEL,URL;
	}
}
