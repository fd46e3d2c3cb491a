/*
 * Turns a page's back request into a HybridBackParam EventBus post, which HybridWebviewFragment
 * answers by stepping back in WebView history; method, params and callback are ignored.
 */
package com.jw.iworker.hybrid.action;

import android.webkit.WebView;

import com.jw.iworker.hybrid.action.common.BaseHybridAction;
import com.jw.iworker.hybrid.param.HybridBackParam;

import org.greenrobot.eventbus.EventBus;

public class BackHybridAction extends BaseHybridAction {
    @Override
    public void onAction(WebView view, String method, String params, String callback) {
        EventBus.getDefault().post(new HybridBackParam());
    }
}
