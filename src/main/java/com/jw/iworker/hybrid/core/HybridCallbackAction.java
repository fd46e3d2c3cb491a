/*
 * Sends results back to the page by calling a named JS function. The overloads wrap ret, msg and
 * data in a ReturnModel, serialize it with fastjson and pass it as the single argument. The string
 * overload checks its inputs and hops onto the Activity's UI thread. Pages use evaluateJavascript
 * from KitKat on, and a javascript: URL before that.
 */
package com.jw.iworker.hybrid.core;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.jw.iworker.hybrid.config.ReturnModel;

/**
 * Description : 回调JS方法的映射
 * <br/>
 */

public class HybridCallbackAction {
    /**
     * webView 回调js方法
     * @param webView
     * @param methodName
     * @param param
     * @param <T>
     */
    public static <T> void jsCallbackAction(WebView webView, String methodName, ReturnModel<T> param) {
        // The JSON text is inserted as a JS object literal argument.
        String strParam = JSON.toJSONString(param);
        jsCallbackAction( webView,methodName ,strParam);
    }

    public static void jsCallbackAction(WebView webView, String methodName,int ret ,String msg) {
        ReturnModel<String> param = new ReturnModel<>();
        param.setRet(ret);
        param.setMsg(msg);
        jsCallbackAction(webView,methodName,param);

    }
    public static void jsCallbackAction(WebView webView, String methodName,int ret ,String msg ,String data) {
        ReturnModel<String> param = new ReturnModel<>();
        param.setRet(ret);
        param.setMsg(msg);
        param.setData(data);
        jsCallbackAction(webView,methodName,param);

    }

    public static void jsCallbackAction(final WebView webvew, final String methodName, final String param) {
        // A missing callback name or WebView is logged and dropped, so requests without a callback
        // need no special handling.
        if (TextUtils.isEmpty(methodName) || webvew == null) {
            Log.e("webview exception:", "The webview or js callback method is empty!");
            return;
        }
        // The WebView must have been created with an Activity context, or this cast fails.
        Activity activity = (Activity) webvew.getContext();
        // Callbacks aimed at a finishing Activity are dropped silently.
        if (activity != null && activity instanceof Activity && !activity.isFinishing()) {
            // Requests are intercepted off the UI thread, but WebView script calls must run on it,
            // so this hop is needed.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        webvew.evaluateJavascript(genrateJsCallbackInfo(methodName, param), new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                            /*Do nothing*/
                            }
                        });
                    } else {
                        webvew.loadUrl("javascript:" + genrateJsCallbackInfo(methodName, param));
                    }
                }
            });
        }

    }

    /**
     * Builds a plain call expression: methodName "cb" with param "{}" gives "cb({})". param is not
     * escaped, so it must already be a valid JS expression.
     */
    private static String genrateJsCallbackInfo(String methodName, String param) {
        StringBuffer sb = new StringBuffer();
        sb.append(methodName).append("(").append(param).append(")");
        return sb.toString();
    }

    /**
     * Calls the function with no argument, as "cb()". There is no null check and no UI-thread hop,
     * so the caller must already be on the UI thread.
     */
    public static void jsCallbackAction(WebView view, String methodName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            view.evaluateJavascript(genrateJsCallbackInfo(methodName, ""), new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                            /*Do nothing*/
                }
            });
        } else {
            view.loadUrl("javascript:" + genrateJsCallbackInfo(methodName, ""));
        }
    }

    /**
     * Holds a JS snippet in a public field.
     */
    public static class JSCallBackInfo {
        public String js;

        public JSCallBackInfo(String js) {
            this.js = js;
        }
    }

}
