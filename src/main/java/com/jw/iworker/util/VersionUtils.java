/*
 * Supplies the client version string and the common client parameters added to requests. The
 * version is kept in a static field that getRequestVersionFlag may refresh from the installed
 * package.
 */
package com.jw.iworker.util;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.commons.URLConstants;

import java.util.Map;

public class VersionUtils {

    /**
     * Default version, overwritten by getRequestVersionFlag and kept for the rest of the process.
     */
    public static String versionName = "8.2.0";

	public static String getRequestVersionFlag(){
        String packageName = IworkerApplication.getContext().getPackageName();
        // Reads the installed versionName when the private cloud key is blank, the cached value is
        // empty, or the package is com.jw.iworker. Otherwise, and on a lookup failure, the cached
        // value is kept.
        if(StringUtils.isBlank(IworkerApplication.mPrivateCloudKey) || TextUtils.isEmpty(versionName) || packageName.equals("com.jw.iworker")){
    		try {
                versionName = IworkerApplication.getContext().getPackageManager().getPackageInfo(packageName, 0).versionName;
    		} catch (PackageManager.NameNotFoundException e) {
    		}
        }
		return versionName;
	}

	public static boolean isPrivate() {
		String packageName = IworkerApplication.getContext().getPackageName();
        // Any package name other than com.jw.iworker counts as private.
        if (packageName.equals("com.jw.iworker")) {
			return false;
		}
		return true;
	}

	public static void commitParamRequest(Map<String, Object> map) {
		map.put("client_version", VersionUtils.getRequestVersionFlag());
		map.put("client_id", URLConstants.CLIENT_ID);
		map.put("client_secret", URLConstants.CLIENT_SECRET);
		// Adds the access token only when a non-blank one is stored. The caller's map is modified
		// in place.
		String accesstoken = (String) PreferencesUtils.getPreferenceValue("iworker.accesstoken", "");
		if (StringUtils.isNotBlank(accesstoken)) {
			map.put("access_token", accesstoken);
		}
	}
}
