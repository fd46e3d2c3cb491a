/*
 * Routes intercepted URLs to handlers. Module URLs go to a freshly created action class, and
 * local-path URLs go to LocalPathForwardHybridAction.
 */
package com.jw.iworker.hybrid.core;

import android.webkit.WebView;

import com.jw.iworker.hybrid.action.common.BaseHybridAction;
import com.jw.iworker.hybrid.action.common.LocalPathForwardHybridAction;
import com.jw.iworker.hybrid.config.HybridActionMapping;

/**
 * Description : 协议钩子日分发中心
 * <br/>
 */

public class DispatchCenter {

    public static void hybridDispatcher(WebView webView, String cName, String action, String param, String jsCallback)
            throws IllegalAccessException, InstantiationException {
        // cName must be registered, because a null class fails at newInstance; the web client
        // checks the mapping before calling.
        Class hybridClass = HybridActionMapping.mapping(cName);
        // Each request gets a new instance, so actions keep no state between calls.
        BaseHybridAction action1 = (BaseHybridAction) hybridClass.newInstance();
        action1.onAction(webView, action, param, jsCallback);
    }

    public static void LocalResourceDispatcher(WebView webView, String url){
        LocalPathForwardHybridAction localPathForwardHybridAction = new LocalPathForwardHybridAction();
        localPathForwardHybridAction.onAction(webView,url);
    }
}
