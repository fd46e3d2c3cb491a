package com.jw.iworker.hybrid.config;

/**
 * Description : hybrid 系统常用定义
 * <br/>
 */

public interface HybridConstant {

    //用于WebViewActivity显示控制的
    String INTENT_WEBVIEW_URL = "intent_webview_url";
    String INTENT_WEBVIEW_TITLE = "intent_webview_title";
    String INTENT_WEBVIEW_IS_SHOW_TITLE = "intent_webview_is_show_title";

    /**
     * ret 0 with msg "success" marks a successful callback result.
     */
    int RET_SUCCESS = 0;
    String RET_MSG_0 = "success";

    String GET_PARAM = "params";
    String GET_CALLBACK = "callback";

    //全局事件监听控制
    String GLOBAL_EVENT_ONRESUME = "onResume";

}
