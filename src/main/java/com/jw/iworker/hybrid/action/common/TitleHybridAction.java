/*
 * Parses the request param into a title model and posts it on the EventBus, ignoring action and
 * callback, the same way DocumentHybridAction.setTitle does.
 */
package com.jw.iworker.hybrid.action.common;

import android.webkit.WebView;

import com.jw.iworker.hybrid.param.title.BaseTitleParam;
import com.jw.iworker.hybrid.parse.TitleParamParse;

import org.greenrobot.eventbus.EventBus;

/**
 * Description : 标题原有的设置
 * <br/>
 */

public class TitleHybridAction  extends BaseHybridAction {
    @Override
    public void onAction(WebView webView, String action, String param, String jsmethod) {
        BaseTitleParam titleParam = TitleParamParse.parse(param);
        EventBus.getDefault().post(titleParam);
    }
}
