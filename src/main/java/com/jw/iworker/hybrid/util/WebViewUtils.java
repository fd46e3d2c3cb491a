/*
 * Helpers for a hybrid WebView. They show a progress overlay, read the stored login values,
 * resolve a relative web path to a file in internal storage or the bundled assets/webapp folder,
 * and append login query parameters to a URL. They also keep a caller-owned map from event names
 * to JavaScript callback strings. Path lookups check internal storage first, so a file there wins
 * over the bundled asset of the same name. Events are stored and looked up under lower-cased
 * names, so event names match regardless of case.
 */
package com.jw.iworker.hybrid.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.jw.iworker.hybrid.config.HybridConfig;
import com.jw.iworker.hybrid.config.WebViewOauthModel;
import com.jw.iworker.hybrid.core.HybridCallbackAction;
import com.jw.iworker.hybrid.param.GlobalEventModel;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.FileUtils;
import com.jw.iworker.util.PreferencesUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WebViewUtils {

    public static void showProgressWindow(Context context, String title) {
        // Dismisses any HUD already showing for this context before showing the new one.
        dismissProgressWindow(context);
        SVProgressHUD.showWithStatus(context, title, SVProgressHUD.SVProgressHUDMaskType.BlackCancel);
    }

    public static void dismissProgressWindow(Context context) {
        if (SVProgressHUD.isShowing(context)) {
            SVProgressHUD.dismiss(context);
        }
    }

    public static WebViewOauthModel getOauthInfo(Context context) {
        WebViewOauthModel oauthModel = new WebViewOauthModel();
        // Missing preferences fall back to an empty token and zero ids, so the ids then become the
        // string "0".
        String token = (String) PreferencesUtils.getPreferenceValue("iworker.token", "");
        long company_id = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        long user_id = (Long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L);
        oauthModel.setToken(token);
        oauthModel.setCompany_id(company_id + "");
        oauthModel.setUser_id(user_id + "");
        return oauthModel;
    }

    /**
     * True only for a non-null path whose URI scheme is http or https in any letter case. Relative
     * paths have no scheme and return false.
     */
    public static boolean checkIsHttpResource(String path) {
        if (path != null) {
            Uri uri = Uri.parse(path);
            if (uri != null && uri.getScheme() != null && (uri.getScheme().equalsIgnoreCase("http") || uri.getScheme().equalsIgnoreCase("https"))) {
                return true;
            }
        }
        return false;
    }

    //assets/webapp/ 是当前webapp的静态资源存放的位置，有别于安装包中的代码资源文件路径 /assets/
    public static boolean checkLocalAssetsFileIsExists(Context context, String path) {
        if (path != null) {
            try {
                String localFullPath = "file:///android_asset/webapp/" + path;
                Uri uri = Uri.parse(localFullPath);
                // Keeping only the URI path drops any query or fragment. Removing
                // "/android_asset/" leaves the asset-relative name; e.g. "a/b.html?x=1" becomes
                // "webapp/a/b.html".
                localFullPath = uri.getPath().replaceAll( "/android_asset/", "");
                // Opening the asset is the existence test. A missing file throws IOException and
                // the method returns false. The stream is closed at once.
                context.getAssets().open(localFullPath).close();
                return true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static boolean checkInternalStorageFileIsExists(String path) {
        // Cuts off a query string before checking; e.g. "index.html?id=3" checks
        // INTERNAL_STORAGE_WEB_PATH + "index.html".
        if(!TextUtils.isEmpty(path) && path.contains("?")){
            return FileUtils.isFileExists(HybridConfig.INTERNAL_STORAGE_WEB_PATH + path.substring(0, path.indexOf('?')));
        }
        return FileUtils.isFileExists(HybridConfig.INTERNAL_STORAGE_WEB_PATH + path);
    }

    public static boolean checkAssetsAndInternalStorageFileIsExists(Context context, String path) {
        if (checkInternalStorageFileIsExists(path)) {
            return true;
        } else {
            return checkLocalAssetsFileIsExists(context, path);
        }
    }

    public static void checkWhiteList() {

    }

    /**
     * With internal storage checked first, returns LOAD_WEB_PATH plus the path, else the asset
     * URL, or null when neither holds the file. The path is appended with any query string intact.
     */
    public static String getValidFullWebPath(Context context, String path) {
        if (checkInternalStorageFileIsExists(path)) {
            return HybridConfig.LOAD_WEB_PATH + path;
        } else if (checkLocalAssetsFileIsExists(context, path)) {
            return "file:///android_asset/webapp/" + path;
        } else {
            return null;
        }
    }

    /**
     * Appends user_id, company_id and token, and params when given, as query parameters. It uses
     * "&" when the path already has a query and "?" otherwise; e.g. "a.html?x=1" becomes
     * "a.html?x=1&user_id=5&company_id=2&token=t". Values are appended as they are, not
     * URL-encoded. An empty path is returned unchanged.
     */
    public static String addOauthParamsToUrl(Context context, String path, String params) {
        if(TextUtils.isEmpty(path)){
            return path;
        }
        StringBuffer oauthPath = new StringBuffer(path);
        WebViewOauthModel oauthModel = WebViewUtils.getOauthInfo(context);
        Uri currentUri = Uri.parse(path);
        Set<String> params2 = currentUri.getQueryParameterNames();
        if (params2 != null && params2.size() > 0) {
            oauthPath.append("&");
        }else{
            oauthPath.append("?");
        }
        oauthPath.append("user_id=" + oauthModel.getUser_id());
        oauthPath.append("&company_id=" + oauthModel.getCompany_id());
        oauthPath.append("&token=" + oauthModel.getToken());
        if (!TextUtils.isEmpty(params))
            oauthPath.append("&params=" + params);
        String resultUrl = oauthPath.toString();
        if(resultUrl.startsWith("file://android_assets/")){
            resultUrl = resultUrl.replaceAll("file://","file:///");
        }
        return resultUrl;
    }

    public static String addOauthParamsToUrl(Context context, String path) {
        return addOauthParamsToUrl(context,path,null);
    }

    /**
     * Runs, in registration order, each callback stored under the lower-cased event name on the
     * given WebView. Nothing happens when the map or the list is empty.
     */
    public static void executeRegisterEvents(WebView webview, Map<String, List<String>> allRegisteredEvents, String event) {
        if (!CollectionUtils.isEmpty(allRegisteredEvents)) {
            List<String> actions = allRegisteredEvents.get(event.toLowerCase());
            if (!CollectionUtils.isEmpty(actions)) {
                for (String action : actions) {
                    HybridCallbackAction.jsCallbackAction(webview, action);
                }
            }
        }
    }

    /**
     * True only when the map holds a non-empty callback list under the lower-cased event name.
     */
    public static boolean checkRegEventIsExists(Map<String, List<String>> allRegisteredEvents, String event) {
        if (!CollectionUtils.isEmpty(allRegisteredEvents)) {
            List<String> actions = allRegisteredEvents.get(event.toLowerCase());
            if (!CollectionUtils.isEmpty(actions))
                return true;
            else
                return false;
        }
        return false;
    }

    /**
     * Adds the model's fun string under its lower-cased event name and skips duplicates. A null
     * model or an empty event name leaves the map untouched. An existing list is changed in place,
     * and a new list enters the map only when an action is added to it.
     */
    public static void registerEvent(WebView webview, Map<String, List<String>> allRegisteredEvents, GlobalEventModel eventModel) {
        if(eventModel==null)
            return;
        String event = eventModel.getEvent();
        String action = eventModel.getFun();
        List<String> actions = allRegisteredEvents.get(event == null ? null : event.toLowerCase());
        if (CollectionUtils.isEmpty(actions))
            actions = new ArrayList<String>();
        if(TextUtils.isEmpty(eventModel.getEvent())){
            return;
        }
        if (!actions.contains(action)) {
            actions.add(action);
            allRegisteredEvents.put(eventModel.getEvent().toLowerCase(), actions);
        }
    }
}
