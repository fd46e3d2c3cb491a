/*
 * Turns a forward request into a HybridForwardParam and posts it on the EventBus for the hosting
 * screen. The "h5" action is passed through unchanged. Every other action is marked native, and
 * its query string is split into a map.
 */
package com.jw.iworker.hybrid.action.common;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.jw.iworker.hybrid.config.HybridConfig;
import com.jw.iworker.hybrid.param.HybridForwardParam;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class ForwardHybridAction extends BaseHybridAction {

    public static final String NATIVE = "native";
    public static final String H5 = "h5";
    public static final String H5_REFRESH = "h5_refresh";

    @Override
    public void onAction(WebView webView, String action, String param, String jsmethod) {
        HybridForwardParam forwardParam = JSON.parseObject(param, HybridForwardParam.class);
        // The callback name travels with the event so the receiver can answer the page later.
        forwardParam.setJsCallback(jsmethod);
        // Only the exact string "h5" counts as H5; a null, empty or other action falls to native.
        if (!TextUtils.isEmpty(action) && action.equals(H5)){
            //直接转发 透传给接收方
            forwardParam.setType(H5);
        }else {
            //针对其他跳转方式需要解析
            forwardParam.setType(NATIVE);
            Uri uri = Uri.parse(HybridConfig.SCHEME + "://" + forwardParam.getTopage() + "?" + forwardParam.getParams());
            Set<String> paramNames = uri.getQueryParameterNames();
            if (paramNames != null && !paramNames.isEmpty()){
                for (String paramName :  paramNames){
                    forwardParam.getMapParam().put(paramName,uri.getQueryParameter(paramName));
                }
            }
        }
        EventBus.getDefault().post(forwardParam);
    }

    /**
     * Posts a param the caller has already built, skipping all parsing.
     */
    public void onAction(WebView webView, HybridForwardParam param){
        EventBus.getDefault().post(param);
    }
}
