/*
 * Reads settings from the iworker raw properties resource and exposes them by key. It also holds
 * preference key names and a stored super path that, when set, overrides getString. getInstance
 * builds a new object each time, so the resource is read again on every call.
 */
package com.jw.iworker.util;

import android.content.Context;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class Configuration {

	/**
	 * Name of the preference entry that holds the super path. getSuperPath reads it with an empty
	 * string as the default.
	 */
	public static String SUPER_PATH = "da_bao_lu_jin_g";

	public static String getSuperPath() {
        return (String) PreferencesUtils.getPreferenceValue(SUPER_PATH,"");
	}

	public static String getDefaultSuperPath() {
		return "";
	}

	public final static String KEY_IS_PRIVATE_SHOW_GUIDE = "iworker.private.show.guide";
	public final static String KEY_IS_PRIVATE_SHOW_ABOUT = "iworker.private.show.about";
	public final static String KEY_IP = "iworker.ip";
	public final static String KEY_WORKERFORCE_FLAG = "iworker.workerforce.flag";
	public final static String KEY_PRIVATE_CLOUD_KEY = "iworker.private.cloud.key";
	
	public final static String KEY_PUBLIC_CLOUD = "iworker.public.cloud";
	public final static String KEY_SHARE_PERMISSION_FLAG = "iworker.share.permission.flag";

	public final static String KEY_NEW_URL_FLAG = "iworker.new.url.flag";

	public final static String KEY_SHENHUA_FLAG = "iworker.shenhua.flag";

	private final Properties properties;

	/**
	 * A load failure is only logged, which leaves the properties empty, so later lookups return
	 * null or 0.
	 */
	private Configuration(Context context) {

		properties = new Properties();
		InputStream in = null;
		try {
			in = context.getResources()
					.openRawResource(R.raw.iworker);
			properties.load(in);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		if (properties == null) {
			ToastUtils.showShort("load the properties file 'iworker' failed");
		}
	}

	public static Configuration getInstance(Context context) {
		return new Configuration(context);
	}

	/**
	 * A non-blank super path is returned for every key, in place of the property value.
	 */
	public String getString(String key) {
		String superUrl = getSuperPath();
		if(StringUtils.isNotBlank(superUrl)){
			return superUrl;
		}
		return properties.getProperty(key);
	}

	/**
	 * Reads the property directly and ignores the super path.
	 */
	public String getProperIp(String key) {

		return properties.getProperty(key);

	}

	/**
	 * Returns the value as an int only when it is an Integer or a numeric string. Anything else,
	 * including a missing key, gives 0.
	 */
	public int getInteger(String key) {
		Object object = getObject(key);
		if (object instanceof Integer) {
			return ((Integer) object).intValue();
		} else if (object instanceof String && StringUtils.isNumeric((String) object)) {
			return IntegerUtils.parse(object);
		}
		return 0;
	}

	public Object getObject(String key) {
		return properties.getProperty(key);
	}

	/**
	 * Returns the first id unless IworkerApplication.mNewUrlFlag equals 1.
	 */
	public static String getWxAppId(){
		if (IworkerApplication.mNewUrlFlag != 1) {
			return  "WX_APP_ID_PLACEHOLDER";
		} else {
			return "WX_APP_ID_NEW_URL_PLACEHOLDER";
		}
	}
}
